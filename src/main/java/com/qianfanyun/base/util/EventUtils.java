/*
 * Posts any event object on the default greenrobot EventBus instance.
 */
package com.qianfanyun.base.util;

import de.greenrobot.event.EventBus;

public class EventUtils {

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
