/*
 * Source-retained annotation holding int constants for the picture selection mode.
 */
package photo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 图片选择模式
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PhotoSelectMode {

    /**
     * Minus one marks that no mode has been chosen.
     */
    int MODE_UNSET = -1;
    int MODE_SINGLE = 0;
    int MODE_MULTIPLE = 1;
}
