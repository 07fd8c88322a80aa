/*
 * An image view for one attachment of a post, plus the click handler that the puzzle layouts
 * share. bindImages stores the attachment list and this view's index, turns four corner flags into
 * one Glide corner type, and loads the image at that index with a random placeholder; a tap then
 * reports the index to the listener. onDraw paints over the loaded image: a "GIF" tag in the
 * bottom-right corner when that attachment's URL is a GIF, and a dimmed layer with "+N" once
 * setOverflowCount has set a positive count. PhotoClickHandler turns a reported index into a jump,
 * a photo preview or an ad click with statistics, depending on the post.
 */
package com.quadalio.module.adapter.a_121;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.fastjson.JSON;
import com.braveren.forum.util.AppChannel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.qianfanyun.base.entity.AttachesEntity;
import com.qianfanyun.base.entity.infoflowmodule.InfoFlowPaiEntity;
import com.qianfanyun.base.entity.photo.PhotoPreviewEntity;
import com.qianfanyun.base.util.AdStatUtils;
import com.wangjing.utilslibrary.ActivityStack;
import com.wangjing.utilslibrary.ClickUtils;
import com.wangjing.utilslibrary.DisplayUtils;

import constants.ImagePlaceholders;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import media.GifUtils;

import router.Router;

import com.bumptech.glide.load.MultiTransformation;

/**
 * 时尚样式的图像控件
 */
public class FashionYcImageview extends AppCompatImageView implements View.OnClickListener {
    public int mode = 0;//0 普通流，1 大长图
    public ItemClickListener itemClickListener;
    /**
     * Index into attaches of the image this view shows and reports on click; onDraw checks it
     * against the list size.
     */
    public int position;
    public List<AttachesEntity> attaches = new ArrayList<>();
    public Paint paint;
    public int overflowCount = -1;//隐藏图片数目
    public Paint overlayPaint;//隐藏图片数目蒙层画笔
    public Random random = new Random();
    /**
     * Field initializers run after the superclass constructor, so getContext() is already set, and
     * the three sizes depend on each other in declaration order. With density 3.0: 25 dp gives 75
     * px wide, 45 px high, and a text size of 31 px.
     */
    public int gifBoxWidth = dpToPx(getContext(), 25);
    public int gifBoxHeight = (int) (gifBoxWidth * 0.6f);
    public int gifTextSize = (int) (gifBoxHeight * 0.7f);

    public FashionYcImageview(Context context) {
        this(context, null);
    }

    public FashionYcImageview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FashionYcImageview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Precondition: position must be a valid index into list, since the URL is read with
     * get(position). Any true corner flag selects the rounded placeholder set and a 10 dp radius;
     * with all four flags false, the view uses the square placeholders and only a center crop.
     */
    public void bindImages(List<AttachesEntity> list, int mode, int position, boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight, ItemClickListener imageClick) {
        this.itemClickListener = imageClick;
        this.attaches = list;
        this.mode = mode;
        this.position = position;
        int imgHolder;
        if (topLeft || bottomLeft || topRight || bottomRight) {
            imgHolder = ImagePlaceholders.roundedPlaceholders[random.nextInt(7)];//随机背景
        } else {
            imgHolder = ImagePlaceholders.placeholders[random.nextInt(7)];//随机背景
        }

        boolean haveRoundRect = topLeft || bottomLeft || topRight || bottomRight;
        int radius = haveRoundRect ? DisplayUtils.dp2px(getContext(), 10f) : 0;
        // ALL is kept when all four flags are set, and also for any combination not listed below,
        // such as top-left with bottom-right.
        RoundedCornersTransformation.CornerType cornerType = RoundedCornersTransformation.CornerType.ALL;
        if (!(topLeft && topRight && bottomLeft && bottomRight)) {//圆角
            if (topLeft && bottomLeft && !topRight && !bottomRight) {
                cornerType = RoundedCornersTransformation.CornerType.LEFT;
            } else if (topLeft && !bottomLeft && !topRight && !bottomRight) {
                cornerType = RoundedCornersTransformation.CornerType.TOP_LEFT;
            } else if (!topLeft && !bottomLeft && topRight && bottomRight) {
                cornerType = RoundedCornersTransformation.CornerType.RIGHT;
            } else if (!topLeft && !bottomLeft && topRight && !bottomRight) {
                cornerType = RoundedCornersTransformation.CornerType.TOP_RIGHT;
            } else if (!topLeft && bottomLeft && !topRight && bottomRight) {
                cornerType = RoundedCornersTransformation.CornerType.BOTTOM;
            } else if (!topLeft && bottomLeft && !topRight && !bottomRight) {
                cornerType = RoundedCornersTransformation.CornerType.BOTTOM_LEFT;
            } else if (!topLeft && !bottomLeft && !topRight && bottomRight) {
                cornerType = RoundedCornersTransformation.CornerType.BOTTOM_RIGHT;
            }
        }
        MultiTransformation<Bitmap> transformation;
        // With no rounded corner the chain is only CenterCrop; otherwise the rounding runs on the
        // cropped bitmap.
        if (radius == 0)
            transformation = new MultiTransformation<>(new CenterCrop());
        else
            transformation = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(radius, 0, cornerType));
        Glide.with(this).load(attaches.get(position).getUrl()).transform(transformation)
                .placeholder(imgHolder).error(imgHolder).into(this);
        // The view is its own click listener and forwards position to itemClickListener.
        setOnClickListener(this);

    }

    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 25 dp at density 2.625 gives
        // 65.625, then 66.
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public void onClick(View view) {
        if (null != itemClickListener) {
            itemClickListener.onItemClick(position);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The "" + prefix turns a null URL into the text "null" instead of passing null to isGif;
        // the size check keeps get(position) in range if the list shrank after binding.
        if ((attaches != null && attaches.size() > position && GifUtils.isGif("" + attaches.get(position).getUrl()))) {
            //给GIF打上标记
            if (paint == null) {
                paint = new Paint();
                paint.setAntiAlias(true);
                paint.setTextSize(gifTextSize);
            }
            int w = getWidth();
            int h = getHeight();
            paint.setColor(Color.parseColor("#6082AA"));
            // The box sits flush with the bottom-right corner; the text starts 20% into the box's
            // width, with its baseline at 75% of the box's height.
            canvas.drawRect(w - gifBoxWidth, h - gifBoxHeight, w, h, paint);
            paint.setColor(Color.WHITE);
            canvas.drawText("GIF", w - (gifBoxWidth * 0.8f), h - (gifBoxHeight * 0.25f), paint);
        }
        // Both the default -1 and zero skip the overlay.
        if (overflowCount > 0) {
            //绘制隐藏图片数目
            if (overlayPaint == null) {
                overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                overlayPaint.setColor(Color.WHITE);
                overlayPaint.setTextSize(DisplayUtils.sp2px(getContext(), 21f));
                overlayPaint.setTextAlign(Paint.Align.CENTER);
            }
            // drawColor fills the whole canvas over the image with a translucent black.
            canvas.drawColor(Color.parseColor("#64000000"));
            int xPos = (getWidth() / 2);
            // Shifts the baseline so that the text's glyph box is centered: with a height of 200,
            // top -40 and bottom 10, yPos = 100 - (-30 / 2) = 115.
            float yPos = (getHeight() / 2) - ((overlayPaint.getFontMetrics().bottom + overlayPaint.getFontMetrics().top) / 2);
            canvas.drawText("+" + overflowCount, xPos, yPos, overlayPaint);
        }
    }

    //设置隐藏图片数目
    public void setOverflowCount(int overflowCount) {
        // Only stored; the count appears on the view's next draw.
        this.overflowCount = overflowCount;
    }

    public interface ItemClickListener {
        /**
         * 单个图片点击回调
         *
         * @param position 点击图片所在位置
         */
        void onItemClick(int position);
    }

    /**
     * 一个内置的处理图片类点击事件的回调函数
     */
    public static class PhotoClickHandler implements ItemClickListener {
        public InfoFlowPaiEntity pai;

        public PhotoClickHandler(InfoFlowPaiEntity pai) {
            this.pai = pai;
        }

        @Override
        public void onItemClick(int position) {
            // For non-ad posts, a single attachment of type 2 jumps to that attachment's target,
            // returning early when ClickUtils.isFastClick() reports true; any other case opens the
            // preview at the tapped index.
            if (pai.getIs_ad() != 1) {// 非广告 查看大图
                if (pai.getAttaches().size() == 1 && pai.getAttaches().get(0).getType() == 2) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    AppChannel.jump(ActivityStack.getTopActivity(),
                            pai.getAttaches().get(0).getDirect(), false);
                } else {
                    List<PhotoPreviewEntity> pictures = new ArrayList<>();
                    for (int k = 0; k < pai.getAttaches().size(); k++) {

                        PhotoPreviewEntity photo = new PhotoPreviewEntity();
                        // Each preview entry uses the square URL as its small source and big_url
                        // for the full image, one per attachment in list order, so the tapped
                        // index lines up with the preview list.
                        photo.src = pai.getAttaches().get(k).getUrl_square();
                        photo.big_src = pai.getAttaches().get(k).getBig_url();
                        pictures.add(photo);

                    }
                    // An empty attachment list builds no entries and so navigates nowhere.
                    if (pictures.size() > 0)
                        Router.build("photoseeandsavechat").with("photo_list",
                                JSON.toJSONString(pictures)).with("position", position).with("hide_num", false).navigate(ActivityStack.getTopActivity());
                }
            } else {//点击的广告
                if (pai.getIs_ad() == 1) {
                    // Ad posts jump using the ad's target type, id and URL, then record the click
                    // with two statistics calls.
                    Router.jump(ActivityStack.getTopActivity(), pai.getTo_type(), "" + pai.getTo_id(),
                            "", pai.getTo_url(), 0, "");
                    // 广告统计
                    AdStatUtils.statClick(ActivityStack.getTopActivity(), 0, "5_2",
                            String.valueOf(pai.getId()));
                    AdStatUtils.statEvent(pai.getId(), "5_2",
                            "");
                } else {
                    Router.build("side/").with("id", "" + pai.getId()).navigate(ActivityStack.getTopActivity());

                }
            }
        }
    }
}
