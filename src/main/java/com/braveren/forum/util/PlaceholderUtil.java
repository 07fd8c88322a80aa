package com.braveren.forum.util;

/**
 * 占位工具
 */
public final class PlaceholderUtil {

}
