/*
 * Fragment dialog that shows one piece of text. setContent stores the text in the fragment
 * arguments, and onCreateView reads it back into the layout's text view.
 */
package com.braveren.forum.wedgit.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.braveren.forum.R;

/**
 * 显示一段文字的弹窗
 */
public class DisplayTextDialog extends DialogFragment {

    private static final String KEY_CONTENT = "content";

    /**
     * 要显示的文字，在 show 之前调用
     */
    public void setContent(String content) {
        // Keeping the text in arguments rather than in a field lets it survive when the system
        // recreates the fragment. The new Bundle replaces any earlier arguments.
        Bundle args = new Bundle();
        args.putString(KEY_CONTENT, content);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog is null when the fragment is used as a plain embedded fragment, so the
        // no-title flag is only requested on a real dialog.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_display_text, container, false);
        TextView contentView = view.findViewById(R.id.tv_display_text);
        // With no arguments the view gets null, which shows as empty text.
        contentView.setText(getArguments() == null ? null : getArguments().getString(KEY_CONTENT));
        return view;
    }
}
