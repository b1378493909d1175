package com.seldetro.textdesign.editor.drawing;

import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;

/**
 * Base class for touch input resamplers.
 */
public abstract class TouchResampler {

	/**
	 * Called after every stroke.
	 */
	protected abstract void finish();
	protected abstract void addPoint(float x, float y);
	protected abstract void addTimedPoint(float x, float y, float t);

	protected void startStroke(float x, float y, long t) {
		addPoint(x, y);
	}

	/**
	 * historical is true for every MOVE sample, including the current one, and false only for the
	 * UP sample.
	 */
	protected void addSample(float x, float y, long t, boolean historical) {
		addTimedPoint(x, y, (float) t);
	}

	protected void endStroke() {
		finish();
	}

	public void process(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		// Times are measured from the down event, so each stroke starts near zero.
		long t = event.getEventTime() - event.getDownTime();
		// Masking drops the pointer index bits so only the action is compared.
		int action = Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ? event.getActionMasked() : (event.getAction() & MotionEvent.ACTION_MASK);
		switch (action) {

      /*
       * ACTION_DOWN: first touch of a new stroke
       * ACTION_UP: the last touch of the current stroke
       * ACTION_MOVE: the stroke continues
       */
			case MotionEvent.ACTION_DOWN: {
				Log.d("TouchResampler", "ACTION_DOWN");
				startStroke(x, y, t);
				break;
			}

			case MotionEvent.ACTION_MOVE: {
				Log.d("TouchResampler", "ACTION_MOVE");
				int hist = event.getHistorySize();
				// Batched historical samples are passed oldest first, before the current position,
				// which keeps time order.
				for (int i=0; i < hist; i++)
					addSample(event.getHistoricalX(i), event.getHistoricalY(i), event.getHistoricalEventTime(i) - event.getDownTime(), true);
				addSample(x, y, t, true);
				break;
			}

			case MotionEvent.ACTION_UP: {
				Log.d("TouchResampler", "ACTION_UP");
				// The UP position is added as a non-historical sample before finish runs through
				// endStroke.
				addSample(x, y, t, false);
				endStroke();
				break;
			}

			default:
				break;
		}
	}

	/**
	 * Writes the point at the given position into coordinate.
	 * @return false if there is no point
	 */
	public boolean getPoint(float i, float[] coordinate) {
		return false;
	}
}
