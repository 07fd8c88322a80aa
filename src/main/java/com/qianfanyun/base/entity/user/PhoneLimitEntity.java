/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.qianfanyun.base.entity.user;

public class PhoneLimitEntity {
}
