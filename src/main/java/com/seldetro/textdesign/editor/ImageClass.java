/*
 * Shows a one-line text entry whose hint comes from hint(), which subclasses such as
 * EnglishKeyboard override. Tapping OK copies the typed text into the static MyNameArt.inputText
 * and closes with RESULT_OK, so the caller reads the text from that field, not from an Intent.
 */
package com.seldetro.textdesign.editor;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

/**
 * Text entry for a name in Telugu letters: OK hands the text to the editor in MyNameArt.inputText.
 */
public class ImageClass extends Activity {
    EditText editText;

    protected String hint() {
        return "మీ పేరు రాయండి";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_entry);
        editText = (EditText) findViewById(R.id.edit_text);
        editText.setHint(hint());
        findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyNameArt.inputText = editText.getText().toString();
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
