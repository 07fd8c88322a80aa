package com.qianfanyun.base.entity.photo;

public class FileEntity {
}
