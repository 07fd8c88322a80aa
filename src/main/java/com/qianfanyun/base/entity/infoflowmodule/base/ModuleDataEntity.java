/*
 * Container for module page data; its nested DataEntity has no fields.
 */
package com.qianfanyun.base.entity.infoflowmodule.base;

/**
 * 模块化页面的数据
 */
public class ModuleDataEntity {

    public static class DataEntity {
    }
}
