/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.qianfanyun.base.entity.reward;

public class RewardInfoEntity {
}
