package com.seldetro.textdesign.editor;

/**
 * Interface for communicating font and colour selections between the Fragments and Activities
 */

interface FontSelectionListener {
    /**
     * fontId is an index into AppState.fontPaths, for example 24 to 47 from the Telugu picker.
     */
    void onFontSelected(int fontId);

    void onColorSelected(int color);
}
