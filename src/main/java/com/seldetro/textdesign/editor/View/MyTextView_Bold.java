/*
 * A TextView that keeps the typeface resolved from its XML attributes and asks for its bold style,
 * so a font family set in the layout is kept.
 */
package com.seldetro.textdesign.editor.View;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that shows its text in bold.
 */
public class MyTextView_Bold extends AppCompatTextView {
    public MyTextView_Bold(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(getTypeface(), Typeface.BOLD);
    }
}
