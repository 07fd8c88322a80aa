package com.braveren.forum.activity.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.qianfanyun.base.entity.photo.PhotoPreviewEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import imageloader.ImageLoader;

/**
 * 聊天图片的预览：显示列表里 position 那张
 */
public class PhotoSeeAndSaveChatActivity extends Activity {

    public static void navToActivity(Context context, List<PhotoPreviewEntity> photos, int position, boolean hideNum) {
        Intent intent = new Intent(context, PhotoSeeAndSaveChatActivity.class);
        intent.putExtra("photo_list", (Serializable) new ArrayList<>(photos));
        intent.putExtra("position", position);
        intent.putExtra("hide_num", hideNum);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        setContentView(imageView);
        List<PhotoPreviewEntity> photos = (List<PhotoPreviewEntity>) getIntent().getSerializableExtra("photo_list");
        int position = getIntent().getIntExtra("position", 0);
        if (photos != null && position >= 0 && position < photos.size()) {
            ImageLoader.INSTANCE.loadImage(imageView, photos.get(position).src);
        }
    }
}
