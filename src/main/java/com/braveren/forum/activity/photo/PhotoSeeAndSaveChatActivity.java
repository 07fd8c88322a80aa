package com.braveren.forum.activity.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.braveren.forum.R;
import com.bumptech.glide.Glide;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.photo.PhotoPreviewEntity;

import java.util.List;

/**
 * 大图浏览：photo_list（图片列表的 JSON）中的第 position 张；hide_num 为 false 时显示“第几张/共几张”
 */
public class PhotoSeeAndSaveChatActivity extends BaseActivity {

    /**
     * photos travel as a JSON string. position is 0-based and must fall within the list.
     */
    public static void navToActivity(Context context, List<PhotoPreviewEntity> photos, int position, boolean hideNum) {
        Intent intent = new Intent(context, PhotoSeeAndSaveChatActivity.class);
        intent.putExtra("photo_list", JSON.toJSONString(photos));
        intent.putExtra("position", position);
        intent.putExtra("hide_num", hideNum);
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void setAppTheme() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_photo_see_and_save_chat);
        List<PhotoPreviewEntity> photos = JSON.parseArray(getIntent().getStringExtra("photo_list"), PhotoPreviewEntity.class);
        int position = getIntent().getIntExtra("position", 0);
        PhotoPreviewEntity photo = photos.get(position);
        // big_src is preferred; src is used when it is empty.
        Glide.with(this).load(TextUtils.isEmpty(photo.big_src) ? photo.src : photo.big_src)
                .into((ImageView) findViewById(R.id.iv_photo));
        TextView num = findViewById(R.id.tv_photo_num);
        // Shown 1-based: position 2 of 5 photos reads "3/5".
        num.setText((position + 1) + "/" + photos.size());
        // hide_num true hides the counter; the default shows it.
        num.setVisibility(getIntent().getBooleanExtra("hide_num", false) ? View.GONE : View.VISIBLE);
    }
}
