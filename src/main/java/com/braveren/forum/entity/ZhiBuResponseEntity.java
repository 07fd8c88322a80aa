/*
 * A type with no declared members; its instances hold no data.
 */
package com.braveren.forum.entity;

public class ZhiBuResponseEntity {
}
