/*
 * Lays out a post's image attachments in one of five puzzle layouts, chosen by how many
 * attachments the post has. setData is the single entry point: it builds a click handler for the
 * post, clears the frame and calls the add method that matches the count. Every count of five or
 * more shares the five-slot layout plus a "+N" badge. The two- to five-image layouts are inflated
 * once, cached in fields, and on later calls get new listeners and images in the same views; the
 * single-image layout is inflated again on each call. Every tap goes to the shared clickListener
 * with the slot's index, except on a single video post, which jumps straight to the post's target.
 */
package com.quadalio.module.adapter.a_121;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.quadalio.module.R;
import com.qianfanyun.base.entity.AttachesEntity;
import com.qianfanyun.base.entity.infoflowmodule.InfoFlowPaiEntity;
import com.qianfanyun.base.wedgit.AspectRatioImageView;
import com.wangjing.utilslibrary.DisplayUtils;
import com.wangjing.utilslibrary.StringUtils;

import constants.ImagePlaceholders;

import imageloader.DisplayOptionsBuilder;
import imageloader.ImageLoader;

import java.util.List;
import java.util.Random;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import com.braveren.forum.util.AppChannel;

import com.bumptech.glide.load.MultiTransformation;

public class FashionPuzzleImageView extends FrameLayout {
    /**
     * The multi-image containers are built on first use and reused on later binds; singleContainer
     * is overwritten by a fresh inflate each time a one-image post is bound.
     */
    public ViewGroup singleContainer;
    public ViewGroup twoImageContainer;
    public ViewGroup threeImageContainer;
    public ViewGroup fourImageContainer;
    public ViewGroup fiveImageContainer;
    /**
     * Kept for inflating layouts and for the jump that a tapped video performs.
     */
    public Context context;
    /**
     * Picks placeholder drawables; each image slot draws its own index, so neighbouring slots can
     * show different placeholders.
     */
    public Random random = new Random();
    /**
     * Rebuilt from the post on every setData; the click listeners created in the add methods read
     * this field at tap time, so they reach the handler of the most recently bound post.
     */
    public FashionYcImageview.ItemClickListener clickListener;

    public FashionPuzzleImageView(Context context) {
        this(context, null);
    }

    public FashionPuzzleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FashionPuzzleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The frame fills its parent's width and takes its height from whichever puzzle layout is
        // added.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Precondition: pai must be non-null, since getAttaches is called on it first.
     */
    public void setData(InfoFlowPaiEntity pai) {
        List<AttachesEntity> attaches = pai.getAttaches();
        // Assigned before the empty check, so even a hidden frame holds a handler for the current
        // post.
        clickListener = new FashionYcImageview.PhotoClickHandler(pai);
        // A null or empty attachment list hides the whole frame and leaves the earlier children
        // attached; they are not seen because the frame is GONE.
        if (attaches == null || attaches.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Detaches whichever layout was shown before. Cached containers need this: adding a view
        // that still has a parent throws IllegalStateException, so binding the same count twice
        // would fail without this step.
        removeAllViews();
        if (attaches.size() == 1) {
            addSingleImage(attaches.get(0), pai);
            return;
        }

        if (attaches.size() == 2) {
            addTwoImagePuzzle(attaches.get(0), attaches.get(1));
            return;
        }

        if (attaches.size() == 3) {
            addThreeImagePuzzle(attaches.get(0), attaches.get(1), attaches.get(2));
            return;
        }

        if (attaches.size() == 4) {
            addFourImagePuzzle(attaches.get(0), attaches.get(1), attaches.get(2), attaches.get(3));
            return;
        }

        // Five or more attachments: only the first five are displayed and the total size is passed
        // for the badge, e.g. 8 attachments show slots 0 to 4 and "+3".
        addFiveImagePuzzle(attaches.get(0), attaches.get(1), attaches.get(2), attaches.get(3), attaches.get(4), attaches.size());
    }

    /**
     * 单张图片
     */
    public final void addSingleImage(AttachesEntity attachesEntity, InfoFlowPaiEntity pai) {
        // Inflating with attachToRoot false returns the layout root without adding it, so the
        // addView at the end is what places it in the frame.
        singleContainer = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_puzzle_1, this, false);
        AspectRatioImageView imageView = singleContainer.findViewById(R.id.imageView);
        ImageView video = singleContainer.findViewById(R.id.imv_play);
        // Width over height as a float; a zero height gives Infinity, or NaN when the width is
        // zero too, and the clamp below handles both.
        float ratio = ((float) attachesEntity.getWidth()) / attachesEntity.getHeight();
        float theRatio = 1.0f;
        // Clamps the ratio into [1, 2.5]: 1000×200 gives 5.0, capped to 2.5; 600×800 gives 0.75,
        // raised to 1.0; 800×500 keeps 1.6. Infinity takes the first branch and NaN the second.
        if (ratio > 2.5f) {
            theRatio = 2.5f;
        } else if (ratio < 1f || Float.isNaN(ratio)) {
            theRatio = 1.0f;
        } else {
            theRatio = ratio;
        }
        // nextInt(7) yields 0 to 6, so roundedPlaceholders must hold at least seven entries or
        // this throws ArrayIndexOutOfBoundsException; the same holds for every placeholder pick
        // below.
        int imgHolder = ImagePlaceholders.roundedPlaceholders[random.nextInt(7)];
        // A post counts as a video only when it has a video object whose URL is non-empty; a video
        // with an empty URL is treated as a plain image.
        boolean is_video = pai.getVideo() != null && StringUtils.isEmpty(pai.getVideo().getUrl()) == false;

        if (is_video) {
            video.setVisibility(VISIBLE);
        } else {
            video.setVisibility(GONE);
        }
        // A video post skips the shared handler and jumps to the post's own target; a plain image
        // opens slot 0 through clickListener.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_video) {
                    AppChannel.jump(context, pai.getDirect(), false);
                } else {
                    clickListener.onItemClick(0);
                }
            }
        });


        imageView.setRatio(theRatio);
        // Loaded through ImageLoader with the same random placeholder for both the loading and the
        // error state, while the multi-image layouts call Glide directly.
        ImageLoader.INSTANCE.loadImage(imageView, attachesEntity.getUrl(), DisplayOptionsBuilder.newBuilder().placeholder(imgHolder).error(imgHolder).cornerRadius(10).build());
        addView(singleContainer);
    }

    /**
     * 五拼图
     */
    public final void addFiveImagePuzzle(AttachesEntity attachesEntity0, AttachesEntity attachesEntity1,
                                    AttachesEntity attachesEntity2, AttachesEntity attachesEntity3,
                                    AttachesEntity attachesEntity4, int size) {
        // Inflated only on the first bind with five or more attachments; later binds reuse the
        // same views and overwrite their listeners, badge and images.
        if (fiveImageContainer == null) {
            fiveImageContainer = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_puzzle_5, this, false);
        }
        AspectRatioImageView imageView0 = fiveImageContainer.findViewById(R.id.imageView_0);
        AspectRatioImageView imageView1 = fiveImageContainer.findViewById(R.id.imageView_1);
        AspectRatioImageView imageView2 = fiveImageContainer.findViewById(R.id.imageView_2);
        AspectRatioImageView imageView3 = fiveImageContainer.findViewById(R.id.imageView_3);
        AspectRatioImageView imageView4 = fiveImageContainer.findViewById(R.id.imageView_4);
        TextView tvNum = fiveImageContainer.findViewById(R.id.tv_img_num);
        // The badge counts the attachments beyond the five shown. At exactly five it is hidden,
        // and because the container is reused, this else branch is what clears a badge left by an
        // earlier, larger post.
        if (size > 5) {
            tvNum.setVisibility(VISIBLE);
            tvNum.setText("+" + (size - 5));
        } else {
            tvNum.setVisibility(GONE);
        }
        // Each slot reports its fixed index 0 to 4, which PhotoClickHandler uses as the starting
        // position in the preview list.
        imageView0.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(0);
            }
        });
        imageView1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(1);
            }
        });
        imageView2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(2);
            }
        });
        imageView3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(3);
            }
        });
        imageView4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(4);
            }
        });
        // Only three slots get rounded corners: slot 0 on its left side, slot 2 top-right and slot
        // 4 bottom-right, while slots 1 and 3 are only center-cropped. CenterCrop runs first, so
        // the corners are cut from the cropped bitmap; the radius is 10 dp converted to pixels.
        MultiTransformation<Bitmap> transformation0 = new MultiTransformation<>(new CenterCrop(),
                new RoundedCornersTransformation(DisplayUtils.dp2px(context, 10f), 0, RoundedCornersTransformation.CornerType.LEFT));
        MultiTransformation<Bitmap> transformation1 = new MultiTransformation<>(new CenterCrop());
        MultiTransformation<Bitmap> transformation2 = new MultiTransformation<>(new CenterCrop(),
                new RoundedCornersTransformation(DisplayUtils.dp2px(context, 10f), 0, RoundedCornersTransformation.CornerType.TOP_RIGHT));
        MultiTransformation<Bitmap> transformation3 = new MultiTransformation<>(new CenterCrop());
        MultiTransformation<Bitmap> transformation4 = new MultiTransformation<>(new CenterCrop(),
                new RoundedCornersTransformation(DisplayUtils.dp2px(context, 10f), 0, RoundedCornersTransformation.CornerType.BOTTOM_RIGHT));


        // Each slot draws its own placeholder and uses it for both its loading and its error
        // state.
        int imgHolder0 = ImagePlaceholders.roundedPlaceholders[random.nextInt(7)];
        int imgHolder1 = ImagePlaceholders.roundedPlaceholders[random.nextInt(7)];
        int imgHolder2 = ImagePlaceholders.roundedPlaceholders[random.nextInt(7)];
        int imgHolder3 = ImagePlaceholders.roundedPlaceholders[random.nextInt(7)];
        int imgHolder4 = ImagePlaceholders.roundedPlaceholders[random.nextInt(7)];
        // Glide.with(view) ties each request to that view's lifecycle, and into replaces any
        // request still pending on the view from an earlier bind.
        Glide.with(imageView0).load(attachesEntity0.getUrl()).transform(transformation0)
                .placeholder(imgHolder0).error(imgHolder0).into(imageView0);
        Glide.with(imageView1).load(attachesEntity1.getUrl()).transform(transformation1)
                .placeholder(imgHolder1).error(imgHolder1).into(imageView1);
        Glide.with(imageView2).load(attachesEntity2.getUrl()).transform(transformation2)
                .placeholder(imgHolder2).error(imgHolder2).into(imageView2);
        Glide.with(imageView3).load(attachesEntity3.getUrl()).transform(transformation3)
                .placeholder(imgHolder3).error(imgHolder3).into(imageView3);
        Glide.with(imageView4).load(attachesEntity4.getUrl()).transform(transformation4)
                .placeholder(imgHolder4).error(imgHolder4).into(imageView4);

        addView(fiveImageContainer);
    }

    /**
     * 四拼图
     */
    public final void addFourImagePuzzle(AttachesEntity attachesEntity0, AttachesEntity attachesEntity1,
                                    AttachesEntity attachesEntity2, AttachesEntity attachesEntity3) {
        // Cached like the five-slot container: inflated once, then rebound.
        if (fourImageContainer == null) {
            fourImageContainer = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_puzzle_4, this, false);
        }
        AspectRatioImageView imageView0 = fourImageContainer.findViewById(R.id.imageView_0);
        AspectRatioImageView imageView1 = fourImageContainer.findViewById(R.id.imageView_1);
        AspectRatioImageView imageView2 = fourImageContainer.findViewById(R.id.imageView_2);
        AspectRatioImageView imageView3 = fourImageContainer.findViewById(R.id.imageView_3);

        imageView0.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(0);
            }
        });
        imageView1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(1);
            }
        });
        imageView2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(2);
            }
        });
        imageView3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(3);
            }
        });
        // Rounding here: slot 0 on its left side, slot 1 top-right and slot 3 bottom-right; slot 2
        // is only center-cropped.
        MultiTransformation<Bitmap> transformation0 = new MultiTransformation<>(new CenterCrop(),
                new RoundedCornersTransformation(DisplayUtils.dp2px(context, 10f), 0, RoundedCornersTransformation.CornerType.LEFT));
        MultiTransformation<Bitmap> transformation1 = new MultiTransformation<>(new CenterCrop(),
                new RoundedCornersTransformation(DisplayUtils.dp2px(context, 10f), 0, RoundedCornersTransformation.CornerType.TOP_RIGHT));
        MultiTransformation<Bitmap> transformation2 = new MultiTransformation<>(new CenterCrop());
        MultiTransformation<Bitmap> transformation3 = new MultiTransformation<>(new CenterCrop(),
                new RoundedCornersTransformation(DisplayUtils.dp2px(context, 10f), 0, RoundedCornersTransformation.CornerType.BOTTOM_RIGHT));


        int imgHolder0 = ImagePlaceholders.roundedPlaceholders[random.nextInt(7)];
        int imgHolder1 = ImagePlaceholders.roundedPlaceholders[random.nextInt(7)];
        int imgHolder2 = ImagePlaceholders.roundedPlaceholders[random.nextInt(7)];
        int imgHolder3 = ImagePlaceholders.roundedPlaceholders[random.nextInt(7)];
        Glide.with(imageView0).load(attachesEntity0.getUrl()).transform(transformation0)
                .placeholder(imgHolder0).error(imgHolder0).into(imageView0);
        Glide.with(imageView1).load(attachesEntity1.getUrl()).transform(transformation1)
                .placeholder(imgHolder1).error(imgHolder1).into(imageView1);
        Glide.with(imageView2).load(attachesEntity2.getUrl()).transform(transformation2)
                .placeholder(imgHolder2).error(imgHolder2).into(imageView2);
        Glide.with(imageView3).load(attachesEntity3.getUrl()).transform(transformation3)
                .placeholder(imgHolder3).error(imgHolder3).into(imageView3);

        addView(fourImageContainer);
    }

    /**
     * 三拼图
     */
    public final void addThreeImagePuzzle(AttachesEntity attachesEntity0, AttachesEntity attachesEntity1, AttachesEntity attachesEntity2) {
        // Cached like the other multi-image containers.
        if (threeImageContainer == null) {
            threeImageContainer = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_puzzle_3, this, false);
        }
        AspectRatioImageView imageView0 = threeImageContainer.findViewById(R.id.imageView_0);
        AspectRatioImageView imageView1 = threeImageContainer.findViewById(R.id.imageView_1);
        AspectRatioImageView imageView2 = threeImageContainer.findViewById(R.id.imageView_2);

        imageView0.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(0);
            }
        });
        imageView1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(1);
            }
        });
        imageView2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(2);
            }
        });
        // All three slots are rounded: slot 0 on its left side, slot 1 top-right and slot 2
        // bottom-right.
        MultiTransformation<Bitmap> transformation0 = new MultiTransformation<>(new CenterCrop(),
                new RoundedCornersTransformation(DisplayUtils.dp2px(context, 10f), 0, RoundedCornersTransformation.CornerType.LEFT));
        MultiTransformation<Bitmap> transformation1 = new MultiTransformation<>(new CenterCrop(),
                new RoundedCornersTransformation(DisplayUtils.dp2px(context, 10f), 0, RoundedCornersTransformation.CornerType.TOP_RIGHT));
        MultiTransformation<Bitmap> transformation2 = new MultiTransformation<>(new CenterCrop(),
                new RoundedCornersTransformation(DisplayUtils.dp2px(context, 10f), 0, RoundedCornersTransformation.CornerType.BOTTOM_RIGHT));


        int imgHolder0 = ImagePlaceholders.roundedPlaceholders[random.nextInt(7)];
        int imgHolder1 = ImagePlaceholders.roundedPlaceholders[random.nextInt(7)];
        int imgHolder2 = ImagePlaceholders.roundedPlaceholders[random.nextInt(7)];
        Glide.with(imageView0).load(attachesEntity0.getUrl()).transform(transformation0)
                .placeholder(imgHolder0).error(imgHolder0).into(imageView0);
        Glide.with(imageView1).load(attachesEntity1.getUrl()).transform(transformation1)
                .placeholder(imgHolder1).error(imgHolder1).into(imageView1);
        Glide.with(imageView2).load(attachesEntity2.getUrl()).transform(transformation2)
                .placeholder(imgHolder2).error(imgHolder2).into(imageView2);
        addView(threeImageContainer);
    }

    /**
     * 两张图片拼图
     */
    public final void addTwoImagePuzzle(AttachesEntity attachesEntity0, AttachesEntity attachesEntity1) {
        // Cached like the other multi-image containers.
        if (twoImageContainer == null) {
            twoImageContainer = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_puzzle_2, this, false);
        }
        AspectRatioImageView imageView0 = twoImageContainer.findViewById(R.id.imageView_0);
        AspectRatioImageView imageView1 = twoImageContainer.findViewById(R.id.imageView_1);
        imageView0.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(0);
            }
        });
        imageView1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(1);
            }
        });
        // Slot 0 is rounded on its left side and slot 1 on its right side, each after
        // center-cropping.
        MultiTransformation<Bitmap> transformation0 = new MultiTransformation<>(new CenterCrop(),
                new RoundedCornersTransformation(DisplayUtils.dp2px(context, 10f), 0, RoundedCornersTransformation.CornerType.LEFT));
        MultiTransformation<Bitmap> transformation1 = new MultiTransformation<>(new CenterCrop(),
                new RoundedCornersTransformation(DisplayUtils.dp2px(context, 10f), 0, RoundedCornersTransformation.CornerType.RIGHT));

        int imgHolder0 = ImagePlaceholders.roundedPlaceholders[random.nextInt(7)];
        int imgHolder1 = ImagePlaceholders.roundedPlaceholders[random.nextInt(7)];
        Glide.with(imageView0).load(attachesEntity0.getUrl()).transform(transformation0)
                .placeholder(imgHolder0).error(imgHolder0).into(imageView0);
        Glide.with(imageView1).load(attachesEntity1.getUrl()).transform(transformation1)
                .placeholder(imgHolder1).error(imgHolder1).into(imageView1);
        // addView runs last, after the listeners and loads are set on the detached container.
        addView(twoImageContainer);
    }
}
