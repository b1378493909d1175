/*
 * A drawing view with two full-size bitmaps: the committed paint layer and the stroke in progress.
 * Touch events go to a SmoothingResampler subclass, which stamps the tinted brush tip into the
 * stroke bitmap at fixed distances along the path. When the stroke ends, it merges the stroke into
 * the paint layer at the drawing alpha. onDraw shows both and applies the same merge to the live
 * stroke, so it looks as it will once committed. Touches are refused until setBrush has been
 * called and the view has a size.
 */
package com.seldetro.textdesign.editor.drawing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Holds the painted layer: a touch stroke stamps the brush's tip along the smoothed path,
 * every spacing step, tinted with the drawing colour; the stroke joins the layer at the drawing alpha.
 */
public class PaintView extends View {
  private static final int TIP_PIXELS = 64;
  /**
   * DST_OUT cuts the source's alpha out of what lies beneath, so a brush with a non-zero blendMode
   * erases instead of painting.
   */
  private static final PorterDuffXfermode WIPE = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);

  private final Paint stampPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
  private final Paint strokePaint = new Paint();
  private final StrokeResampler resampler = new StrokeResampler();
  private final RectF stampRect = new RectF();
  private Bitmap paintBitmap;
  private Canvas paintCanvas;
  private Bitmap strokeBitmap;
  private Canvas strokeCanvas;
  private Brush brush;
  private Bitmap tip;
  private float alpha = 1f;

  public PaintView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setDrawingColor(Color.BLACK);
  }

  public void setBrush(Brush brush) {
    this.brush = brush;
    Drawable drawable = ContextCompat.getDrawable(getContext(), brush.tipResIds[0]);
    // The first tip drawable is rasterised once to 64x64 px and is scaled to the brush size on
    // each stamp.
    tip = Bitmap.createBitmap(TIP_PIXELS, TIP_PIXELS, Bitmap.Config.ARGB_8888);
    drawable.setBounds(0, 0, TIP_PIXELS, TIP_PIXELS);
    drawable.draw(new Canvas(tip));
  }

  public void setDrawingColor(int color) {
    // SRC_IN keeps the tip's alpha shape but replaces its colour, so any tip image paints in the
    // chosen colour.
    stampPaint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
  }

  /** @param alpha range [0,1] */
  public void setDrawingAlpha(float alpha) {
    this.alpha = alpha;
  }

  /** @param size range [0,1] of the brush's size range */
  public void setDrawingScaledSize(float size) {
    brush.setSizeFraction(size);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    if (w > 0 && h > 0) {
      paintBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
      paintCanvas = new Canvas(paintBitmap);
      strokeBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
      strokeCanvas = new Canvas(strokeBitmap);
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (paintBitmap == null)
      return;
    // The offscreen layer confines DST_OUT to the two bitmaps, so an erasing stroke does not cut
    // through whatever was drawn beneath the view.
    int layer = canvas.saveLayer(null, null);
    canvas.drawBitmap(paintBitmap, 0, 0, null);
    canvas.drawBitmap(strokeBitmap, 0, 0, strokePaint());
    canvas.restoreToCount(layer);
  }

  /** How the stroke joins the layer: at the drawing alpha, wiping for a brush with a blend mode. */
  private Paint strokePaint() {
    // An alpha of 0.5 gives 127 here, because the cast truncates 127.5.
    strokePaint.setAlpha((int) (255 * alpha));
    strokePaint.setXfermode(brush != null && brush.blendMode != 0 ? WIPE : null);
    return strokePaint;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (brush == null || paintCanvas == null)
      return false;
    resampler.process(event);
    invalidate();
    return true;
  }

  private void stamp(float x, float y) {
    float half = brush.size / 2f;
    stampRect.set(x - half, y - half, x + half, y + half);
    strokeCanvas.drawBitmap(tip, null, stampRect, stampPaint);
  }

  private class StrokeResampler extends SmoothingResampler {
    private final float[] point = new float[3];
    private float distance;

    @Override
    protected void addPoint(float x, float y) {
      distance = 0f;
      stamp(x, y);
    }

    @Override
    protected void addTimedPoint(float x, float y, float t) {
      // Spacing is a fraction of the brush size: spacing 0.25 at size 40 gives a stamp every 10
      // px. The 1 px floor keeps the loop finite when the product is 0.
      float step = Math.max(1f, brush.spacing * brush.size);
      while (getPoint(distance + step, point)) {
        distance += step;
        stamp(point[0], point[1]);
      }
    }

    @Override
    protected void finish() {
      paintCanvas.drawBitmap(strokeBitmap, 0, 0, strokePaint());
      strokeBitmap.eraseColor(Color.TRANSPARENT);
    }
  }
}
