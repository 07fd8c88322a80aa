/*
 * Stand-in for a listener of Umeng one-key login (com.umeng.umverify), a sign-in service not rebuilt here: the
 * result of preparing the login page for the SIM's carrier.
 */
package com.umeng.umverify.listener;

public interface UMPreLoginResultListener {
    void onTokenSuccess(String carrier);

    void onTokenFailed(String carrier, String result);
}
