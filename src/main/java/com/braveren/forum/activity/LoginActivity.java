/*
 * Login screen. It prefills the account from the intent's username or the last saved account, and
 * shows a freeze reason when opened for a frozen account. It offers password login plus QQ, WeChat
 * and Weibo login through ThirdPartyLoginUtil. Password login disables the button and posts the
 * request through LoginApi, with LoginRequestCallback handling the reply. On success a LoginEvent
 * goes out on the app bus and the screen closes; on cancel or failure the button is enabled again.
 * The static getImAccount logs in to IM only if the same user is still logged in.
 */
package com.braveren.forum.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.braveren.forum.MyApplication;
import com.braveren.forum.R;
import com.braveren.forum.util.LoginHelper;
import com.braveren.forum.util.LoginRequestCallback;
import com.braveren.forum.util.ThirdPartyLoginUtil;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.quadalio.qfim.core.QfImCore;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.dbhelper.model.UserLoginEntity;
import com.wangjing.utilslibrary.LogUtils;

import db.LoginApi;
import events.LoginEvent;
import http.BaseHttpCallback;
import network.ApiClient;
import retrofit2.Call;
import sp.SpUtils;
import user.UserManager;

/**
 * 登录页：账号密码登录，QQ、微信、微博登录；带 account_freeze 打开时显示账号冻结的原因
 */
public class LoginActivity extends BaseActivity {

    private EditText accountView;
    private EditText passwordView;
    private Button loginButton;

    @Override
    protected void setAppTheme() {
        setStatusBarIconDark(true);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        accountView = findViewById(R.id.et_login_account);
        passwordView = findViewById(R.id.et_login_password);
        loginButton = findViewById(R.id.btn_login);

        String account = getIntent().getStringExtra("username");
        if (TextUtils.isEmpty(account)) {
            // Falls back to the last account saved under LoginHelper's key, or to an empty field.
            account = SpUtils.getInstance().getString(LoginHelper.KEY_LAST_ACCOUNT, "");
        }
        accountView.setText(account);

        if (getIntent().getBooleanExtra("account_freeze", false)) {
            String reason = getIntent().getStringExtra("account_freeze_reason");
            TextView reasonView = findViewById(R.id.tv_login_freeze_reason);
            // A default freeze message stands in when no reason was passed.
            reasonView.setText(TextUtils.isEmpty(reason) ? getString(R.string.login_account_freeze) : reason);
            reasonView.setVisibility(View.VISIBLE);
        }
        loginButton.setOnClickListener(v -> login());
        // 三方登录，成功后关闭本页
        findViewById(R.id.btn_login_qq).setOnClickListener(v -> ThirdPartyLoginUtil.loginWithQq(this, this, true));
        findViewById(R.id.btn_login_wechat).setOnClickListener(v -> ThirdPartyLoginUtil.loginWithWechat(this, this, true));
        findViewById(R.id.btn_login_weibo).setOnClickListener(v -> ThirdPartyLoginUtil.loginWithWeibo(this, this, true));
    }

    private void login() {
        String account = accountView.getText().toString().trim();
        // The password is not trimmed, so spaces are kept as typed.
        String password = passwordView.getText().toString();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            Toast.makeText(this, R.string.login_input_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabled against repeated submits; every callback path except success enables it again,
        // and success finishes the page.
        loginButton.setEnabled(false);
        LoginHelper.LoginCallback callback = new LoginHelper.LoginCallback() {
            @Override
            public void onCancel() {
                loginButton.setEnabled(true);
            }

            @Override
            public void onFailure(String msg) {
                loginButton.setEnabled(true);
            }

            @Override
            public void onSuccess() {
                MyApplication.getBus().post(new LoginEvent(true));
                finish();
            }
        };
        // The request callback also receives the account, the password, this activity and a new
        // UserLoginEntity with uid 0, all passed as given.
        ApiClient.getInstance().create(LoginApi.class).login(account, password)
                .enqueue(new LoginRequestCallback(account, password, "", callback, this, new UserLoginEntity(0, account, password, "")));
    }

    /**
     * 向服务端取登录用户的 IM 账号，保存后连接 IM。
     * fromMain 为 true 时是首页为已登录的当前用户取（uid 传 -1），否则是刚登录的 uid；
     * 取回时登录的已不是这个用户则不保存
     */
    public static void getImAccount(boolean fromMain, int uid) {
        // With fromMain the uid argument is ignored and the current user is expected; for example,
        // fromMain true with uid -1 checks the logged-in uid.
        int expectedUid = fromMain ? UserManager.getInstance().getUid() : uid;
        ApiClient.getInstance().create(LoginApi.class).getImAccount().enqueue(new BaseHttpCallback<BaseEntity<UserDataEntity>>() {
            @Override
            public void onSuc(BaseEntity<UserDataEntity> result) {
                UserDataEntity data = result.getData();
                // The reply must match the expected uid, and so must the current user, so a user
                // switch while the request was in flight saves nothing; an empty IM account is not
                // saved either.
                if (data.getUser_id() == expectedUid && UserManager.getInstance().getUid() == expectedUid
                        && !TextUtils.isEmpty(data.getIm_account())) {
                    UserManager.getInstance().setImAccount(data.getIm_account());
                    QfImCore.INSTANCE.login(data.getIm_account());
                }
            }

            @Override
            public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable e, int code) {
                // Failures are only logged, and this code makes no retry.
                LogUtils.d("获取IM账号失败：" + e);
            }

            @Override
            public void onOtherRet(BaseEntity<UserDataEntity> result, int ret) {
                LogUtils.d("获取IM账号失败：" + result.getText());
            }

            @Override
            public void onAfter() {
            }
        });
    }
}
