/*
 * Robolectric tests of the editor's text flow. Each test opens the editor with fresh app state and
 * usually adds text through the text dialog and a keyboard screen. It then checks the resulting
 * TextSticker by rendering the sticker view and counting pixels of one colour. The style tests
 * also go through AddStyleActivity's pager of font and colour fragments and hand its result back
 * to the editor. MyNameArt and AppState hold static fields that outlive a test, so setUp resets
 * them before the editor opens.
 */
package com.seldetro.textdesign.editor;

import static com.seldetro.textdesign.editor.TestSupport.click;
import static com.seldetro.textdesign.editor.TestSupport.countPixels;
import static com.seldetro.textdesign.editor.TestSupport.drag;
import static com.seldetro.textdesign.editor.TestSupport.idle;
import static com.seldetro.textdesign.editor.TestSupport.open;
import static com.seldetro.textdesign.editor.TestSupport.render;
import static com.seldetro.textdesign.editor.TestSupport.returnResult;
import static com.seldetro.textdesign.editor.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.seldetro.textdesign.editor.utils.AppState;
import com.xiaopo.flying.sticker.TextSticker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TextTest {
    private MyNameArt editor;

    @Before
    public void setUp() {
        TestSupport.startApp();
        // Static fields keep values from earlier tests; clearing the sticker and setting black
        // text makes every test start from the same state that later assertions count against.
        AppState.currentTextSticker = null;
        MyNameArt.textColor = Color.BLACK;
        editor = open(MyNameArt.class, new Intent());
    }

    /** Text button, keyboard choice, text entry and OK, back in the editor. */
    private void addText(int keyboardId, Class<? extends Activity> keyboard, String text) {
        click(editor, R.id.lay_text);
        ShadowDialog.getLatestDialog().findViewById(keyboardId).performClick();
        // peek leaves the request in the queue, because returnResult later takes it with
        // getNextStartedActivityForResult to deliver the keyboard's answer.
        Intent entry = shadowOf(editor).peekNextStartedActivityForResult().intent;
        assertEquals(keyboard.getName(), entry.getComponent().getClassName());
        Activity screen = open(keyboard, entry);
        ((EditText) screen.findViewById(R.id.edit_text)).setText(text);
        click(screen, R.id.ok);
        // The keyboard screen returns OK even for empty text, as in emptyTextAsksForText; the
        // editor decides what to do with it.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Delivers the keyboard's result to the editor, whose handling creates the sticker.
        returnResult(screen, editor);
    }

    private Bitmap stickers() {
        return render(editor.findViewById(R.id.sticker_view));
    }

    @Test
    public void enteredTextBecomesATextSticker() {
        addText(R.id.english_check, EnglishKeyboard.class, "Ravi");
        assertEquals("Ravi", MyNameArt.inputText);
        TextSticker sticker = AppState.currentTextSticker;
        assertEquals("Ravi", sticker.getText());
        // Black is the colour setUp chose, so any black pixel means the text was drawn.
        assertTrue(countPixels(stickers(), Color.BLACK) > 0);

        AppState.currentTextSticker = null;
        View stickerView = editor.findViewById(R.id.sticker_view);
        float x = stickerView.getWidth() / 2f, y = stickerView.getHeight() / 2f;
        // Four values give a tap: last is 2, so i=0 sends DOWN and i=2 sends UP at the centre,
        // where the sticker is expected; the tap must select the same sticker again.
        drag(stickerView, x, y, x, y);
        assertSame(sticker, AppState.currentTextSticker);
    }

    @Test
    public void emptyTextAsksForText() {
        // The Telugu choice opens ImageClass instead of EnglishKeyboard.
        addText(R.id.telugu_check, ImageClass.class, "");
        assertEquals("Add Text", ShadowToast.getTextOfLatestToast());
        assertNull(AppState.currentTextSticker);
    }

    @Test
    public void styleAppliesTheChosenFontAndColourToTheSelectedText() {
        addText(R.id.english_check, EnglishKeyboard.class, "Ravi");
        Bitmap before = stickers();

        click(editor, R.id.lay_font_style);
        AddStyleActivity style = open(AddStyleActivity.class, started(editor, AddStyleActivity.class));
        TextView preview = style.findViewById(R.id.previewText);
        assertEquals("Ravi", preview.getText().toString());
        ViewPager pager = style.findViewById(R.id.viewpager);
        // instantiateItem hands back the fragment the pager already holds at that position, so its
        // view can be clicked.
        FontSelectionFragment fonts = (FontSelectionFragment) pager.getAdapter().instantiateItem(pager, 0);
        fonts.getView().findViewById(R.id.font_3).performClick();
        // The third English font button gives index 2.
        assertEquals(2, MyNameArt.fontIndex);
        assertNotNull(preview.getTypeface());

        pager.setCurrentItem(1);
        // Idling lets the pager create the colour page's fragment before it is fetched.
        idle();
        ColorSelectionFragment colors = (ColorSelectionFragment) pager.getAdapter().instantiateItem(pager, 1);
        colors.getView().findViewById(R.id.color4).performClick();
        assertEquals(Color.parseColor("#2196F3"), preview.getCurrentTextColor());
        click(style, R.id.add_text);

        returnResult(style, editor);
        Bitmap after = stickers();
        // No black pixels remain, so the new colour replaced the old one throughout.
        assertEquals(0, countPixels(after, Color.BLACK));
        assertTrue(countPixels(after, Color.parseColor("#2196F3")) > 0);
        // Compared with the earlier render, the font change must also alter the drawing.
        assertFalse(after.sameAs(before));
    }

    @Test
    public void teluguTextGetsTheTeluguFonts() {
        addText(R.id.telugu_check, ImageClass.class, "రవి");
        click(editor, R.id.lay_font_style);
        AddStyleActivity style = open(AddStyleActivity.class, started(editor, AddStyleActivity.class));
        ViewPager pager = style.findViewById(R.id.viewpager);
        TeluguFontFragment fonts = (TeluguFontFragment) pager.getAdapter().instantiateItem(pager, 0);
        fonts.getView().findViewById(R.id.font_1).performClick();
        // For Telugu text the first font button gives index 24, not a low English index.
        assertEquals(24, MyNameArt.fontIndex);
    }

    @Test
    public void styleAndColourNeedASelectedText() {
        click(editor, R.id.lay_font_style);
        assertEquals("Please select text first", ShadowToast.getTextOfLatestToast());
        click(editor, R.id.lay_font_color);
        // Each button shows its own toast, so two were shown, and neither started an activity.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void colourDialogSetsTheSelectedTextColour() {
        addText(R.id.english_check, EnglishKeyboard.class, "Ravi");
        // The dialog's positive button applies the colour held in textColor, so red is set before
        // the dialog opens.
        MyNameArt.textColor = Color.RED;
        click(editor, R.id.lay_font_color);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(countPixels(stickers(), Color.RED) > 0);
        assertEquals(0, countPixels(stickers(), Color.BLACK));
    }
}
