/*
 * Appends a clickable, coloured, non-underlined link name to a SpannableStringBuilder and hands
 * the result to a TextView. linkSpan builds the span, and addLink places it over the appended text
 * and turns on link movement so clicks reach it.
 */
package com.qianfanyun.base.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.braveren.forum.util.AppChannel;

/**
 * 在一段文字后接上一个可点的链接名，点了用应用的链接打开方式打开
 */
public class LinkSpanUtils {

    public static void addLink(Context context, TextView textView, SpannableStringBuilder builder, String name, String url,
                               int colorRes) {
        // Example: if the builder holds "Read " (length 5) and the name is "terms", the span
        // covers 5 to 10. EXCLUSIVE_EXCLUSIVE keeps text added later at either edge outside the
        // link.
        int start = builder.length();
        builder.append(name);
        builder.setSpan(linkSpan(context, url, colorRes), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
        // Without LinkMovementMethod the TextView does not pass touches to ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** 链接的样式（颜色，无下划线），点了用应用的链接打开方式打开 url */
    public static ClickableSpan linkSpan(Context context, String url, int colorRes) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Navigation starts from the clicked view's context, not the context captured in
                // linkSpan.
                AppChannel.jump(widget.getContext(), url, false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The colour resource is looked up again on every redraw, using the context passed
                // to linkSpan.
                ds.setColor(ContextCompat.getColor(context, colorRes));
                ds.setUnderlineText(false);
            }
        };
    }
}
