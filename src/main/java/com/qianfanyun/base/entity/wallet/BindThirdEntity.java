/*
 * Declares an empty outer class and an empty static nested data class, neither holding fields.
 */
package com.qianfanyun.base.entity.wallet;

public class BindThirdEntity {
    public static class BindThirdData {
    }
}
