package com.seldetro.textdesign.editor;

/**
 * Text entry for a name in Latin letters.
 */
public class EnglishKeyboard extends ImageClass {
    @Override
    protected String hint() {
        return "Enter your name";
    }
}
