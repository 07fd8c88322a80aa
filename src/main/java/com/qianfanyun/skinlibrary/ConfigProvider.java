/*
 * Lazily builds a static singleton that reads the skin JSON asset once and parses it with fastjson
 * into a SkinConfig. getConfig then returns that same object on every call.
 */
package com.qianfanyun.skinlibrary;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.qianfanyun.skinlibrary.bean.config.SkinConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 皮肤配置：读取 assets 中的 skin_config.json，只解析一次
 */
public class ConfigProvider {

    private static final String CONFIG_FILE = "skin_config.json";

    private static volatile ConfigProvider instance;

    private final SkinConfig config;

    private ConfigProvider(Context context) {
        config = JSON.parseObject(readAsset(context, CONFIG_FILE), SkinConfig.class);
    }

    public static ConfigProvider getInstance(Context context) {
        // Double-checked locking; volatile on instance makes the fully built object visible to
        // other threads. Only the first successful call's context is used.
        if (instance == null) {
            synchronized (ConfigProvider.class) {
                if (instance == null) {
                    instance = new ConfigProvider(context);
                }
            }
        }
        return instance;
    }

    public SkinConfig getConfig() {
        return config;
    }

    private static String readAsset(Context context, String name) {
        // A missing or unreadable asset throws IllegalStateException out of the constructor, so
        // instance stays null and the next getInstance tries again.
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read asset " + name, e);
        }
    }
}
