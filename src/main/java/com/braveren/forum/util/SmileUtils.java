/*
 * Wraps chat text in a SpannableStringBuilder, turning null into empty. The TextView variant also
 * gives each web-address match a clickable link span in the given color.
 */
package com.braveren.forum.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.widget.TextView;

import com.qianfanyun.base.util.LinkSpanUtils;

import java.util.regex.Matcher;

/**
 * 聊天文字：表情文字原样显示；带 TextView 的形式还把文中的链接标色并可点，点了用应用的链接打开方式打开
 */
public class SmileUtils {

    public static SpannableStringBuilder getSmiledText(Context context, String text) {
        return new SpannableStringBuilder(text == null ? "" : text);
    }

    public static SpannableStringBuilder getSmiledText(Context context, String text, TextView textView, int colorRes) {
        SpannableStringBuilder builder = getSmiledText(context, text);
        // Patterns.WEB_URL also matches bare domains such as example.com, so these become links
        // too.
        Matcher matcher = Patterns.WEB_URL.matcher(builder);
        boolean hasLink = false;
        while (matcher.find()) {
            builder.setSpan(LinkSpanUtils.linkSpan(context, matcher.group(), colorRes), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            hasLink = true;
        }
        // The movement method is set only when a link was found, so plain text keeps the view's
        // own touch handling.
        if (hasLink && textView != null) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return builder;
    }
}
