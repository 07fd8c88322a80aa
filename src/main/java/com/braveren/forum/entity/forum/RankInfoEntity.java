/*
 * Declares a type with no fields or methods, so instances hold nothing.
 */
package com.braveren.forum.entity.forum;

public class RankInfoEntity {
}
