/*
 * Stand-in for a listener of Umeng one-key login (com.umeng.umverify), a sign-in service not rebuilt here: clicks on
 * the login page, which this stand-in does not show.
 */
package com.umeng.umverify.listener;

import android.content.Context;

public interface UMAuthUIControlClickListener {
    void onClick(String code, Context context, String json);
}
