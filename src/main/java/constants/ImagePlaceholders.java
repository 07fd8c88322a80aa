package constants;

import com.braveren.forum.R;

/**
 * 图片加载时随机取用的占位色
 */
public class ImagePlaceholders {
    /** 圆角图片用 */
    public static final int[] roundedPlaceholders = {R.color.placeholder_1, R.color.placeholder_2, R.color.placeholder_3,
            R.color.placeholder_4, R.color.placeholder_5, R.color.placeholder_6, R.color.placeholder_7};
    /** 直角图片用 */
    public static final int[] placeholders = roundedPlaceholders;
}
