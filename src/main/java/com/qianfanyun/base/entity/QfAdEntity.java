/*
 * Ad entry with no fields, used as the element type of the site settings' share-layer ad list.
 */
package com.qianfanyun.base.entity;

public class QfAdEntity {
}
