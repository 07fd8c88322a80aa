/*
 * Handles the server's reply to an account-and-password login and completes the login locally. On
 * ret 0 it either stores the user at once or, if someone is already logged in, logs them out first
 * and lets UserLoginCallback finish the same steps. Other ret codes and network failures end in
 * callback.onFailure. The constructor's fields carry the credentials and the listener through to
 * that later stage.
 */
package com.braveren.forum.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.qianfanyun.base.entity.BaseEntity;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.dbhelper.model.UserLoginEntity;
import com.braveren.forum.R;
import com.braveren.forum.activity.LoginActivity;
import com.braveren.forum.wedgit.dialog.TipDialog;

import http.BaseHttpCallback;
import retrofit2.Call;
import user.UserManager;

public class LoginRequestCallback extends BaseHttpCallback<BaseEntity<UserDataEntity>> {
    /**
     * Public and final so UserLoginCallback can reuse the credentials and callback once the logout
     * finishes.
     */
    public final String account;
    public final String password;
    public final String token;
    public final LoginHelper.LoginCallback callback;
    public final Context context;
    public final UserLoginEntity loginEntity;

    public LoginRequestCallback(String account, String password, String token, LoginHelper.LoginCallback callback, Context context, UserLoginEntity entity) {
        this.account = account;
        this.password = password;
        this.token = token;
        this.callback = callback;
        this.context = context;
        this.loginEntity = entity;
    }

    @Override
    public void onAfter() {

    }

    @Override
    public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable t, int errorCode) {
        if (this.callback != null) {
            this.callback.onFailure("网络请求失败");
        }
    }

    @Override
    public void onOtherRet(BaseEntity<UserDataEntity> data, int errorCode) {
        // Codes 4 and 5 report failure with an empty message and show nothing. Code 1008 also
        // opens a dialog. Any other code shows the server text as a toast and passes it on.
        if (data.getRet() == 4) {
            if (this.callback != null) {
                this.callback.onFailure("");
            }
        } else if (data.getRet() == 5) {
            if (this.callback != null) {
                this.callback.onFailure("");
            }
        } else if (data.getRet() == 1008){
            //账号失效 重新登录
            TipDialog dialog = TipDialog.create(context);
            dialog.title("安全提示")
                    .content("账号信息已失效，请重新登录")
                    .contentColor(ContextCompat.getColor(context, R.color.color_account_dialog_content))
                    .confirmText("确定")
                    .confirmColor(ContextCompat.getColor(context, R.color.color_account_dialog_confirm));
            dialog.show();
            // The listener is attached after show(). Confirm opens LoginActivity pre-filled with
            // the stored user name and with check_login false, then dismisses the dialog.
            dialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("username", loginEntity.getUserName());
                    intent.putExtra("check_login", false);
                    context.startActivity(intent);
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
            // The failure callback fires at once, before the user taps the dialog.
            if (this.callback != null) {
                this.callback.onFailure("");
            }
        } else {
            Toast.makeText(context, "" + data.getText(), Toast.LENGTH_SHORT).show();
            if (this.callback != null) {
                this.callback.onFailure(data.getText());
            }
        }
    }

    @Override
    public void onSuc(BaseEntity<UserDataEntity> data) {
        // Ret 0 is the only case handled here; any other value reaching onSuc does nothing.
        if (data.getRet() == 0) {
            UserDataEntity dataEntity = data.getData();
            // Direct branch order: save credentials and profile, call getImAccount, notify the
            // listener, then record the account.
            if (UserManager.getInstance().isLogin()) {
                //当前账号处于登录状态
                LoginHelper.logout(new UserLoginCallback(this, dataEntity));
            } else {
                //当前为非登录状态，登录成功直接使用
                LoginHelper.saveUserInfo(dataEntity, account, password, token);
                LoginHelper.saveUserData(dataEntity);
                LoginActivity.getImAccount(false, dataEntity.getUser_id());
                if (callback != null) {
                    callback.onSuccess();
                }
                LoginHelper.recordLoginAccount(account, dataEntity.getUser_id());
            }
        }
    }
}
