package com.qianfanyun.skinlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;

import com.qianfanyun.base.util.ModuleUtils;
import com.qianfanyun.skinlibrary.bean.config.Entrance;
import com.qianfanyun.skinlibrary.bean.config.LayoutSetting;
import com.qianfanyun.skinlibrary.bean.config.Module;
import com.qianfanyun.skinlibrary.bean.config.Publish;
import com.qianfanyun.skinlibrary.bean.config.Tab;
import com.qianfanyun.skinlibrary.resource.ResourcesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConfigProviderTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void readsTheShippedSkinConfigOnce() {
        assertSame(ConfigProvider.getInstance(context).getConfig(), ConfigProvider.getInstance(context).getConfig());
        LayoutSetting layout = ConfigProvider.getInstance(context).getConfig().getLayout_setting();

        List<Module> modules = layout.getModules();
        List<String> types = new ArrayList<>();
        for (Module module : modules) {
            types.add(module.getType());
        }
        assertEquals(Arrays.asList("community", "tribe", "publish", "message", "define", "define"), types);
        assertEquals("首页", modules.get(0).getTab_name());
        assertEquals(1, modules.get(0).isShow_publish());
        assertEquals(0, modules.get(1).isShow_publish());
        assertEquals("black", modules.get(0).getStatusbar_icon_color());
        assertEquals("white", modules.get(1).getStatusbar_icon_color());

        Publish publish = modules.get(2).getPublish();
        assertEquals(1, publish.getType());
        assertEquals(2, publish.getPublish_list().size());
        assertEquals("braveren://forumpublish", publish.getPublish_list().get(0).getDirect());

        assertEquals(1, modules.get(4).getDefine_direct_type());
        assertEquals("https://www.example.com/", modules.get(4).getDefine_direct_url());
        assertEquals(2, modules.get(5).getDefine_direct_type());
        assertNotNull(modules.get(5).getDefine_direct_url());

        assertTrue(ModuleUtils.hasMessageBadge(modules.get(3)));
        assertFalse(ModuleUtils.hasMessageBadge(modules.get(0)));

        Tab tab = layout.getTab();
        assertEquals(1, tab.getStyle());
        assertEquals(Color.WHITE, Color.parseColor(tab.getColor_bottom_bg()));
        Color.parseColor(tab.getColor_bottom_item_selected());
        Color.parseColor(tab.getColor_bottom_item_unselected());
    }

    @Test
    public void everyIconNameResolvesToADrawable() {
        List<String> names = new ArrayList<>();
        for (Module module : ConfigProvider.getInstance(context).getConfig().getLayout_setting().getModules()) {
            if ("publish".equals(module.getType())) {
                names.add(module.getPublish().getIcon());
                for (Entrance entrance : module.getPublish().getPublish_list()) {
                    names.add(entrance.getIcon());
                }
            } else {
                names.add(module.getTab_icon().getSelect());
                names.add(module.getTab_icon().getUnselect());
                if (module.isShow_publish() == 1) {
                    names.add(module.getPublish_icon());
                }
            }
        }
        for (String name : names) {
            assertNotNull(name, ResourcesHelper.getDrawableByResEntry(context, "mipmap", name));
        }
        assertNull(ResourcesHelper.getDrawableByResEntry(context, "mipmap", "no_such_icon"));
    }
}
