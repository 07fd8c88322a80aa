/*
 * Declares an empty outer class and an empty static nested data class, neither holding fields.
 */
package com.qianfanyun.base.entity.wallet;

public class MyWithdrawalEntity {
    public static class MyWithdrawalData {
    }
}
