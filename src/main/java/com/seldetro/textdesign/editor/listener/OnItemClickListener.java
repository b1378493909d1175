/*
 * Callback for a tapped saved picture, given its file path.
 */
package com.seldetro.textdesign.editor.listener;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, String path, int position);
}
