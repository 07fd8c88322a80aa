/*
 * Dialog whose whole content is one image view. showQrCode loads the given image URL into that
 * view and shows the dialog, and a tap on the image closes it.
 */
package com.braveren.forum.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import imageloader.ImageLoader;

/**
 * 放大显示二维码的弹窗，点击关闭
 */
public class QrCodeDialog extends Dialog {
    private final ImageView qrCodeView;

    public QrCodeDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        qrCodeView = new ImageView(context);
        // With MATCH_PARENT width and WRAP_CONTENT height, this lets the view's height follow the
        // image's aspect ratio.
        qrCodeView.setAdjustViewBounds(true);
        qrCodeView.setOnClickListener(v -> dismiss());
        setContentView(qrCodeView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void showQrCode(String url) {
        ImageLoader.INSTANCE.loadImage(qrCodeView, url);
        show();
    }
}
