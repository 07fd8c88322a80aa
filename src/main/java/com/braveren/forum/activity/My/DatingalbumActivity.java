package com.braveren.forum.activity.My;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.braveren.forum.R;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.my.PhotoInfoEntity;

import java.util.List;

import imageloader.ImageLoader;

/**
 * 交友相册：extra data 中的照片依次显示（isAllVisible 为 false 时只显示第一张）
 */
public class DatingalbumActivity extends BaseActivity {

    @Override
    protected void setAppTheme() {
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void init(Bundle savedInstanceState) {
        setTitle(R.string.dating_album);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        // Entries with a video_url are skipped entirely; only photos are shown.
        List<PhotoInfoEntity> data = (List<PhotoInfoEntity>) getIntent().getSerializableExtra("data");
        boolean allVisible = getIntent().getBooleanExtra("isAllVisible", false);
        for (PhotoInfoEntity photo : data) {
            if (TextUtils.isEmpty(photo.getVideo_url())) {
                ImageView image = new ImageView(this);
                ImageLoader.INSTANCE.loadImage(image, photo.getBig_url());
                // Each photo is full width and a fixed 600 px high.
                list.addView(image, LinearLayout.LayoutParams.MATCH_PARENT, 600);
                // The break comes after the first photo is added, so when not all visible exactly
                // one photo shows.
                if (!allVisible) {
                    break;
                }
            }
        }
        TextView count = new TextView(this);
        // Counted before the text view is added, so it equals the number of photos: 3 photos give
        // "title 3". The text is then inserted on top.
        count.setText(getString(R.string.dating_album) + " " + list.getChildCount());
        list.addView(count, 0);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }
}
