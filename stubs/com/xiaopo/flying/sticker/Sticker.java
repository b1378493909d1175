// Stand-in for the sticker view library (not served): a small working replacement.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

/** A drawable placed on a StickerView by its matrix. */
public abstract class Sticker {
    final Matrix matrix = new Matrix();

    public abstract Drawable getDrawable();

    public int getWidth() {
        return getDrawable().getIntrinsicWidth();
    }

    public int getHeight() {
        return getDrawable().getIntrinsicHeight();
    }

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        Drawable drawable = getDrawable();
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        canvas.restore();
    }

    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= getWidth() && point[1] <= getHeight();
    }
}
