/*
 * Stand-in for a listener of Umeng one-key login (com.umeng.umverify), a sign-in service not rebuilt here: the
 * results of the environment check and of the login token, as a JSON text with "code" and "msg".
 */
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
