/*
 * Checks ConfigProvider against the config shipped with the app: getConfig returns one cached
 * object, the fourth module has a message badge and the first does not. Every icon name the layout
 * modules use must resolve to a mipmap drawable through ResourcesHelper.
 */
package com.qianfanyun.skinlibrary;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.qianfanyun.base.util.ModuleUtils;
import com.qianfanyun.skinlibrary.bean.config.Entrance;
import com.qianfanyun.skinlibrary.bean.config.Module;
import com.qianfanyun.skinlibrary.resource.ResourcesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConfigProviderTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theShippedConfigIsReadOnceAndOnlyTheMessageTabHasABadge() {
        // Getting the same instance twice shows the config is parsed once and then cached.
        assertSame(ConfigProvider.getInstance(context).getConfig(), ConfigProvider.getInstance(context).getConfig());
        List<Module> modules = ConfigProvider.getInstance(context).getConfig().getLayout_setting().getModules();
        assertTrue(ModuleUtils.hasMessageBadge(modules.get(3)));
        assertFalse(ModuleUtils.hasMessageBadge(modules.get(0)));
    }

    @Test
    public void everyIconNameResolvesToADrawable() {
        List<String> names = new ArrayList<>();
        for (Module module : ConfigProvider.getInstance(context).getConfig().getLayout_setting().getModules()) {
            // Publish modules give their own icon and one per entrance; other modules give the
            // selected and unselected tab icons, plus the publish icon when isShow_publish is 1.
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
            // The icon name is the assertion message, so a failure names the missing icon.
            assertNotNull(name, ResourcesHelper.getDrawableByResEntry(context, "mipmap", name));
        }
        // An unknown name gives null, so the non-null checks above really test resolution.
        assertNull(ResourcesHelper.getDrawableByResEntry(context, "mipmap", "no_such_icon"));
    }
}
