// Stand-in for the sticker view library (not served): a small working replacement.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

/** Text drawn over its drawable, as large as fits up to its maximum size. */
public class TextSticker extends Sticker {
    private final Context context;
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private Drawable drawable;
    private String text = "";
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private float maxTextSize;

    public TextSticker(Context context) {
        this.context = context;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    public TextSticker setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    public String getText() {
        return text;
    }

    public TextSticker setText(String text) {
        this.text = text;
        return this;
    }

    public TextSticker setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        return this;
    }

    public TextSticker setTextColor(int color) {
        paint.setColor(color);
        return this;
    }

    public TextSticker setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        return this;
    }

    /** Sets the largest text size, in sp. */
    public TextSticker setMaxTextSize(float size) {
        maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, context.getResources().getDisplayMetrics());
        return this;
    }

    /** Shrinks the text from its largest size until its widest line fits the drawable. */
    public TextSticker resizeText() {
        // This stub shrinks the size 1 px at a time until the whole string, measured as one line,
        // fits the drawable's width; the library's TextSticker instead lays the text out in lines
        // and shrinks until it fits the available height.
        float size = maxTextSize;
        paint.setTextSize(size);
        while (size > 1f && paint.measureText(text) > getWidth()) {
            size -= 1f;
            paint.setTextSize(size);
        }
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, getWidth())
                .setAlignment(alignment).build();
        canvas.save();
        canvas.concat(matrix);
        canvas.translate(0, (getHeight() - layout.getHeight()) / 2f);
        layout.draw(canvas);
        canvas.restore();
    }
}
