/*
 * Callback for a tapped brush, with its view and adapter position.
 */
package com.seldetro.textdesign.editor.listener;

import android.view.View;

import com.seldetro.textdesign.editor.drawing.Brush;

public interface OnBrushClickListener {
    void onBrushClick(View view, Brush brush, int position);
}
