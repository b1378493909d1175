package com.seldetro.textdesign.editor;

/**
 * Interface for communicating font selections and previews between the Fragments and Activities
 */

interface FontSelectionListener {
    void onFontSelected(int fontId);

    void onFontPreviewChanged(int previewId);
}
