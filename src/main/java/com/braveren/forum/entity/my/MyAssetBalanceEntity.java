/*
 * Holds only a nested static data type, and neither declares any members.
 */
package com.braveren.forum.entity.my;

public class MyAssetBalanceEntity {
    public static class MyAssetBalanceData {
    }
}
