/*
 * Shows up to nine image attachments as a grid of reused FashionYcImageview cells, which this
 * ViewGroup sizes and places itself. setImagesWithMode, or setImages for mode 0, does the setup
 * work: it stores the list in attaches, sets the single-image ratio and the row count, adds or
 * removes children to match the list, and calls requestLayout. onMeasure then derives itemWidth
 * and itemHeight from attaches, mode and ratio. onLayout places each child and binds it with its
 * corner flags. The fields attaches, rows, ratio, mode and dataId carry state from the setter into
 * both passes, and until the setter runs both passes return early.
 */
package com.quadalio.module.adapter.a_121;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.qianfanyun.base.entity.AttachesEntity;
import com.wangjing.utilslibrary.DeviceUtils;
import com.wangjing.utilslibrary.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * _______description:九宫格
 */
public class FashionYcNineGridView extends ViewGroup {
    /**
     * Images currently shown, at most nine. It is null until the first non-empty bind, and
     * onMeasure and onLayout check for null to skip their work.
     */
    public List<AttachesEntity> attaches;
    /**
     * Replaced in the constructor with half the screen width, and again in onMeasure for a single
     * image, where it caps both that image's width and its height.
     */
    public int maxSingleWidth = 250;
    public int itemWidth;
    public int itemHeight;

    //比例 0表示普通流，1表示大长图 2.38095
    public static final float singleImageRatio = 2.38095f;
    /**
     * Width over height of the only image; onMeasure reads it only when exactly one image is
     * shown.
     */
    public float ratio = 1.0f;
    public int mode = 0;
    // 行数
    public int rows;
    // 列数
    public int columns;
    /**
     * Id of the bound data; onLayout compares it with the view tag to decide whether cells must be
     * rebound.
     */
    public int dataId = 0;
    public int spacing;
    /**
     * Cells indexed by position. This class only adds to the pool, so children removed from the
     * layout stay here and are reused later.
     */
    public List<FashionYcImageview> imageViews;
    public static final int maxImages = 9;
    public static final int columnCount = 3;
    public static final int maxColumns = 3;
    public Context context;
    public FashionYcImageview.ItemClickListener listener;

    public FashionYcNineGridView(Context context) {
        this(context, null);
    }

    public FashionYcNineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FashionYcNineGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        spacing = DisplayUtils.dp2px(context, 2);
        imageViews = new ArrayList<FashionYcImageview>();
        this.context = context;
        maxSingleWidth = DeviceUtils.getScreenWidth(context) / 2;
    }

    /**
     * Returns the pooled cell at index i, or creates a new one and appends it. Callers must ask
     * for indices in order, because a new cell goes to the end of the pool, not to position i. In
     * both cases the overflow count is reset to -1, so a reused cell drops any count left from an
     * earlier list.
     */
    public final FashionYcImageview getImageView(int i) {
        if (i < imageViews.size()) {
            imageViews.get(i).setOverflowCount(-1);
            return imageViews.get(i);
        } else {
            FashionYcImageview imageView = new FashionYcImageview(getContext());
            imageView.setOverflowCount(-1);
            imageViews.add(imageView);
            return imageView;
        }
    }

    public void setImagesWithMode(int id, List<AttachesEntity> tImageInfo, int mode, FashionYcImageview.ItemClickListener itemClickListener) {
        this.dataId = id;
        this.mode = mode;
        this.listener = itemClickListener;
        List<AttachesEntity> images = null;
        // A list longer than nine is cut to a subList view of its first nine items. The full
        // tImageInfo size is still read further down to compute the overflow count.
        if (tImageInfo != null && tImageInfo.size() > maxImages) {
            images = tImageInfo.subList(0, maxImages);
        } else {
            images = tImageInfo;
        }

        // Null or empty input hides the grid and leaves attaches and the children unchanged.
        if (images == null || images.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        final int length = images.size();
        // The ratio is used only for a single image. Mode 1 forces the fixed long-image ratio.
        // Otherwise the image's own width over height is used, or 1 (square) when either side is
        // 0.
        if (length == 1) {
            if (this.mode == 1) {
                setRatio(singleImageRatio);
            } else if (images.get(0).getWidth() != 0 && images.get(0).getHeight() != 0) {
                setRatio(images.get(0).getWidth() * 1.0f / images.get(0).getHeight());
            } else {
                setRatio(1);
            }
        }
        columns = columnCount;
        // rows is length divided by 3, rounded up: 7 images give 2 + 1 = 3 rows, and 6 images give
        // exactly 2.
        rows = (length / columnCount) + (length % columnCount == 0 ? 0 : 1);

        // On the first bind, each image gets a child. On later binds the existing children are
        // kept and only the difference is added or removed; going from 5 images to 3, for example,
        // removes children 3 and 4.
        if (attaches == null) {
            for (int i = 0; i < images.size(); i++) {
                addView(getImageView(i), generateDefaultLayoutParams());
            }
        } else {
            int childNum = attaches.size();
            // 复用的格子清掉上次数据留下的隐藏图片数
            for (int i = 0; i < childNum && i < length; i++) {
                imageViews.get(i).setOverflowCount(-1);
            }
            if (childNum > length) {
                removeViews(length, childNum - length);
            } else if (childNum < length) {
                for (int i = childNum; i < length; i++) {
                    addView(getImageView(i), generateDefaultLayoutParams());
                }
            }
        }
        // the last visible cell shows how many images are hidden
        if (tImageInfo.size() > maxImages) {
            // With 12 images, the cell at index 8 gets 12 - 9 + 1 = 4, which counts that cell plus
            // the three hidden images. That cell exists because nine children were added above.
            imageViews.get(maxImages - 1).setOverflowCount(tImageInfo.size() - maxImages + 1);
        }
        // attaches is set only after the child count matches the list, because onLayout casts
        // getChildAt(i) for each index of attaches.
        attaches = images;
        requestLayout();
    }

    public void setImages(int id, List<AttachesEntity> tImageInfo, FashionYcImageview.ItemClickListener itemClickListener) {
        setImagesWithMode(id, tImageInfo, 0, itemClickListener);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (attaches == null) {
            return;
        }
        // The tag holds the dataId from the previous layout pass, auto-unboxed from Integer. If
        // the bounds are unchanged and the id is the same, rebinding is skipped. The tag is
        // written before that check, so the next pass always compares against the current id.
        final int cId = getTag() != null ? (int) getTag() : 0;
        //根据data决定是否要重新layout
        setTag(dataId);

        if (!changed && cId == dataId) {
            return;
        }

        final int childNum = attaches.size();
        // Two or four images use two columns and any other count uses three. The cells keep the
        // itemWidth that onMeasure computed for three columns whenever more than one image is
        // shown.
        if (childNum == 4 || childNum == 2) {
            columns = 2;
        } else {
            columns = columnCount;
        }
        for (int i = 0; i < childNum; i++) {
            final int rowNum = i / columns;
            final int columnNum = i % columns;
            final int pl = getPaddingLeft();
            final int pt = getPaddingTop();
            final int cl = pl + (columnNum * (itemWidth + spacing));
            final int ct = pt + (rowNum * (itemHeight + spacing));
            final int cr = cl + itemWidth;
            final int cb = ct + itemHeight;
            final FashionYcImageview iv = (FashionYcImageview) getChildAt(i);
            iv.layout(cl, ct, cr, cb);
            // With 5 images in three columns, the last row is (5 - 1) / 3 = 1. Index 0 is
            // top-left, index 2 is top-right and index 3 is bottom-left. Index 4 is bottom-right
            // because it is the last child, not because it sits in the last column.
            final boolean isTopLeft = rowNum == 0 && columnNum == 0;
            final boolean isTopRight = rowNum == 0 && columnNum == (columns - 1);
            final boolean isBottomLeft = rowNum == ((childNum - 1) / columns) && columnNum == 0;
            final boolean isBottomRight = rowNum == ((childNum - 1) / columns)
                    && i == (childNum - 1);
            if (childNum == 1) {
                iv.bindImages(attaches, mode, i, true, true, true, true, listener);
            } else {
                iv.bindImages(attaches, mode, i, isTopLeft, isTopRight, isBottomLeft,
                        isBottomRight, listener);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int measureWidth = width - getPaddingLeft() - getPaddingRight();
        if (attaches == null) {
            return;
        }
        // A single image gets 55% of the screen width in mode 0 and 80% in other modes, clamped to
        // the space inside the padding. On a 1080 px screen in mode 0 with 1000 px of room,
        // itemWidth is 594.
        if (attaches.size() == 1) {
            if (mode == 0) {
                maxSingleWidth = (int) (DeviceUtils.getScreenWidth(context) * 0.55f);
            } else {
                maxSingleWidth = DeviceUtils.getScreenWidth(context) * 4 / 5;
            }

            if (maxSingleWidth <= measureWidth) {
                itemWidth = maxSingleWidth;
            } else {
                itemWidth = measureWidth;
            }

            itemHeight = (int) (itemWidth / ratio);
            // A tall image is capped at maxSingleWidth in height, and its width is shrunk by the
            // same factor but to no less than 30%. With width 594 and ratio 0.5, the height of
            // 1188 becomes 594 and the width 297. With ratio 0.1, the factor 0.1 is raised to 0.3,
            // giving a cell 178 wide and 594 high.
            if (itemHeight > maxSingleWidth) {
                float ratio = maxSingleWidth * 1.0f / itemHeight;
                if (ratio < 0.3) {
                    itemWidth = (int) (itemWidth * 0.3f);
                } else {
                    itemWidth = (int) (itemWidth * ratio);
                }
                itemHeight = maxSingleWidth;
            }
        } else {
            // Several images share three equal square columns with two gaps between them: 1000 px
            // of room and 6 px spacing give (1000 - 12) / 3 = 329.
            itemWidth = (measureWidth - spacing * (maxColumns - 1)) / maxColumns;
            itemHeight = itemWidth;
        }
        // The height is rows cells plus the gaps between them plus the vertical padding; the width
        // is the size the parent offered.
        setMeasuredDimension(width,
                itemHeight * rows + spacing * (rows - 1) + getPaddingTop() + getPaddingBottom());
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

}
