// Stand-in for the sticker view library (not served): a small working replacement.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/** Holds and draws stickers; a tap selects the one under the finger, a drag moves it. */
public class StickerView extends FrameLayout {
    private final List<Sticker> stickers = new ArrayList<>();
    private Sticker handlingSticker;
    private OnStickerOperationListener listener;
    private boolean locked;
    private boolean constrained;
    private float lastX, lastY;
    private boolean dragged;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnStickerOperationListener {
        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);
    }

    public StickerView setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
        return this;
    }

    public StickerView setLocked(boolean locked) {
        this.locked = locked;
        return this;
    }

    public StickerView setConstrained(boolean constrained) {
        this.constrained = constrained;
        return this;
    }

    /** Adds the sticker in the middle of the view and selects it. */
    public StickerView addSticker(Sticker sticker) {
        sticker.matrix.setTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        stickers.add(sticker);
        handlingSticker = sticker;
        invalidate();
        return this;
    }

    /** Redraws after a sticker of this view was changed. */
    public boolean replace(Sticker sticker) {
        invalidate();
        return stickers.contains(sticker);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers)
            sticker.draw(canvas);
    }

    /**
     * This stub only selects and drags. Unlike the library, it has no pinch zoom, rotation or
     * corner icons, so the delete, zoom, flip and double-tap callbacks are never called here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked)
            return false;
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handlingSticker = null;
                for (int i = stickers.size() - 1; i >= 0 && handlingSticker == null; i--)
                    if (stickers.get(i).contains(x, y))
                        handlingSticker = stickers.get(i);
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (handlingSticker != null && (x != lastX || y != lastY)) {
                    float dx = x - lastX, dy = y - lastY;
                    if (constrained) {
                        // keep the sticker's corner inside the view
                        float[] corner = {0, 0};
                        handlingSticker.matrix.mapPoints(corner);
                        dx = Math.max(-corner[0], Math.min(getWidth() - corner[0], dx));
                        dy = Math.max(-corner[1], Math.min(getHeight() - corner[1], dy));
                    }
                    handlingSticker.matrix.postTranslate(dx, dy);
                    dragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (handlingSticker != null && listener != null) {
                    if (dragged)
                        listener.onStickerDragFinished(handlingSticker);
                    else
                        listener.onStickerClicked(handlingSticker);
                }
                break;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return handlingSticker != null;
    }
}
