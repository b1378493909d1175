/*
 * Drives the editor's paint layer under Robolectric and reads rendered pixels to check colour,
 * width, erasure and opacity. The tests open the brush panel, tap brushes and drag strokes across
 * the paint view. The helpers share the editor and paint view set up before each test: stroke
 * draws a horizontal line through x = 120, and strokeWidth measures that column. Further tests
 * build a SmoothingResampler, the brush registry entries and the brush selection screen directly.
 */
package com.seldetro.textdesign.editor;

import static com.seldetro.textdesign.editor.TestSupport.click;
import static com.seldetro.textdesign.editor.TestSupport.drag;
import static com.seldetro.textdesign.editor.TestSupport.idle;
import static com.seldetro.textdesign.editor.TestSupport.open;
import static com.seldetro.textdesign.editor.TestSupport.render;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldetro.textdesign.editor.drawing.Brush;
import com.seldetro.textdesign.editor.drawing.BrushRegistry;
import com.seldetro.textdesign.editor.drawing.SmoothingResampler;
import com.seldetro.textdesign.editor.widget.SizePopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PaintTest {
    /**
     * The exact pixel colour the marker brush is expected to leave.
     */
    private static final int MARKER = Color.parseColor("#DB014D");
    private MyNameArt editor;
    private View paint;

    @Before
    public void setUp() {
        TestSupport.startApp();
        editor = open(MyNameArt.class, new Intent());
        paint = editor.findViewById(R.id.paint_view);
    }

    /** Opens the brush panel and taps the second brush of its bar, the marker. */
    private void takeTheMarker() {
        click(editor, R.id.lay_brush);
        RecyclerView bar = editor.findViewById(R.id.hsv_brush_bar);
        bar.getChildAt(1).performClick();
        // Lets the click's posted work finish before any stroke is drawn.
        idle();
    }

    private void stroke(float y) {
        // Five points from x = 40 to x = 200 at height y, so x = 120 is the middle point and lies
        // well inside the stroke.
        drag(paint, 40, y, 80, y, 120, y, 160, y, 200, y);
    }

    /** How many pixels of the column at x = 120 are painted. */
    private int strokeWidth() {
        Bitmap painted = render(paint);
        int width = 0;
        // Counts every non-transparent pixel over the full height, so when two strokes are on the
        // view, both are counted.
        for (int y = 0; y < painted.getHeight(); y++)
            if (Color.alpha(painted.getPixel(120, y)) > 0)
                width++;
        return width;
    }

    private void slide(int seekBarId, int progress) {
        SeekBar seekBar = editor.findViewById(seekBarId);
        // Calls the listener as a user drag would: start, a change with fromUser true, then stop.
        // setProgress alone reports fromUser false.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(seekBar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(seekBar);
        seekBar.setProgress(progress);
        listener.onProgressChanged(seekBar, progress, true);
        listener.onStopTrackingTouch(seekBar);
    }

    @Test
    public void theBrushPanelListsTheBrushesButTheEraserAndPaintsWithTheChosenOne() {
        click(editor, R.id.lay_brush);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ll_brush).getVisibility());
        RecyclerView bar = editor.findViewById(R.id.hsv_brush_bar);
        // The bar holds one item fewer than the registry returns, because the eraser is left out
        // of it.
        assertEquals(BrushRegistry.getBrushes(editor, 0).size() - 1, bar.getAdapter().getItemCount());

        bar.getChildAt(1).performClick();
        stroke(100);
        // A default-size stroke at y = 100 colours its centre line but does not reach 40 pixels
        // below.
        assertEquals(MARKER, render(paint).getPixel(120, 100));
        assertEquals(Color.TRANSPARENT, render(paint).getPixel(120, 140));
    }

    @Test
    public void eraseWipesThePaint() {
        takeTheMarker();
        stroke(100);
        click(editor, R.id.erase_paint);
        stroke(100);
        // Zero painted pixels means the first stroke is gone and the stroke drawn after the erase
        // button leaves nothing either.
        assertEquals(0, strokeWidth());
    }

    @Test
    public void aLargerSizePaintsAWiderStroke() {
        takeTheMarker();
        stroke(100);
        int narrow = strokeWidth();
        // The size goes to progress 100 and the second stroke sits at y = 300, away from the
        // first, so both strokes count in one column.
        slide(R.id.sizePopupSeekbar, 100);
        stroke(300);
        int both = strokeWidth();
        // both - narrow is the wide stroke alone; for example, a narrow width of 8 needs a wide
        // one above 24.
        assertTrue(both - narrow > 3 * narrow);
    }

    @Test
    public void opacityShowsItsValueAndPaintsThrough() {
        takeTheMarker();
        SeekBar opacity = editor.findViewById(R.id.opacityPopupSeekbar);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(opacity).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(opacity);
        // Starting the touch must show the opacity popup, which is fetched as the application's
        // latest popup window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        opacity.setProgress(50);
        listener.onProgressChanged(opacity, 50, true);
        assertEquals("50", ((TextView) popup.getContentView().findViewById(R.id.opacityPopupText)).getText().toString());
        listener.onStopTrackingTouch(opacity);

        stroke(100);
        int pixel = render(paint).getPixel(120, 100);
        // Progress 50 is expected to give about half of 255, that is 127.5, so alpha 127 is
        // checked with a tolerance of 2.
        assertEquals(127, Color.alpha(pixel), 2);
    }

    @Test
    public void aSizePopupTakesThePopupSize() {
        // An empty anonymous subclass, so only the base constructor decides the width.
        PopupWindow popup = new SizePopupWindow(editor) {
        };
        assertEquals(editor.getResources().getDimensionPixelSize(R.dimen.popup_width), popup.getWidth());
    }

    /** A finger that moves, then rests: the next segment's lengths are evenly spaced. */
    @Test
    public void theSmoothedStrokeWeighsAnEvenSegmentByItsSpeed() {
        // The three hooks are emptied, so the test sees only what process and getPoint compute.
        SmoothingResampler resampler = new SmoothingResampler() {
            @Override
            protected void finish() {
            }

            @Override
            protected void addPoint(float x, float y) {
            }

            @Override
            protected void addTimedPoint(float x, float y, float t) {
            }
        };
        // The columns are action, x and event time, and y stays 0: the finger moves 10 pixels in
        // the first 20 ms, then rests for 20 ms.
        float[][] touches = {{MotionEvent.ACTION_DOWN, 0, 0}, {MotionEvent.ACTION_MOVE, 10, 20}, {MotionEvent.ACTION_MOVE, 10, 40}};
        for (float[] touch : touches) {
            MotionEvent event = MotionEvent.obtain(0, (long) touch[2], (int) touch[0], touch[1], 0, 0);
            resampler.process(event);
            event.recycle();
        }
        float[] point = new float[3];
        assertTrue(resampler.getPoint(5f, point));
        assertEquals(1 / 3f, point[2], 1e-4f);
    }

    @Test
    public void aBrushStyleLoadsTheValuesItDeclares() {
        // getAllBrushes includes the eraser at index 0, unlike the panel bar, and the spray at
        // index 5.
        Brush eraser = BrushRegistry.getAllBrushes(editor)[0];
        assertEquals("Eraser", eraser.name);
        assertEquals(0, eraser.kind);
        assertEquals(1, eraser.blendMode);
        assertEquals(R.drawable.tip_round, eraser.tipResIds[0]);
        assertEquals(R.drawable.tip_round, eraser.iconResId);
        assertEquals(4f, eraser.minSize, 0f);
        assertEquals(60f, eraser.maxSize, 0f);
        assertEquals(0.15f, eraser.spacing, 0f);
        Brush spray = BrushRegistry.getAllBrushes(editor)[5];
        assertEquals("Spray", spray.name);
        assertEquals(1, spray.getKind());
        // colorResId is compared with a colour value, not a resource id.
        assertEquals(Color.parseColor("#009688"), spray.colorResId);
        assertEquals(R.drawable.tip_soft, spray.tipResIds[0]);
    }

    @Test
    public void theBrushScreenReturnsThePickedBrush() {
        // Opened with brushId 8 and brushType 1, the list shows two entries: the first has a
        // transparent background and the second a non-zero colour.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrushSelectActivity.class)
                .putExtra("brushId", 8).putExtra("brushType", 1);
        BrushSelectActivity screen = open(BrushSelectActivity.class, intent);
        RecyclerView list = (RecyclerView) screen.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) list.getChildAt(0).getBackground()).getColor());
        assertTrue(((ColorDrawable) list.getChildAt(1).getBackground()).getColor() != 0);

        list.getChildAt(0).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Tapping the first entry finishes with RESULT_OK and brushId 5, not the 8 that was passed
        // in.
        assertEquals(5, shadowOf(screen).getResultIntent().getIntExtra("brushId", -1));
    }
}
