/*
 * An outer type whose only member is an empty static nested data type.
 */
package com.braveren.forum.entity.my;

public class MyRewardBalanceEntity {
    public static class MyRewardBalanceData {
    }
}
