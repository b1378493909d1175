package com.seldetro.textdesign.editor.drawing;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

/**
 * A {@link TouchResampler} which uses a {@link Path} with quadratic bezier spline segments
 * to smooth the input.
 */
public abstract class SmoothingResampler extends TouchResampler {
	/**
	 * Path lengths at the start, control point and end of the current segment. Together they form
	 * the quadratic that maps length to the curve parameter.
	 */
	private float startLen, midLen, totalLen;
	private float prevLen;
	private float startCtrl, endCtrl, lastCtrl; // the times at the start, middle and end of the current segment
	private float lastTime;
	private float lastMidTime;
	
	private PointF lastPoint = new PointF();
	
	private float[] posTan = new float[2];
	
	private final Path path = new Path();
	private final PathMeasure pathMeasure = new PathMeasure();

	/**
	 * Finds the parameter at which the quadratic bezier with the given start, middle
	 * and end values reaches y.
	 * 
	 * @param start terminal value
	 * @param mid middle value
	 * @param end terminal value
	 * @param y input value to find position for
	 * @return parameter of the curve at y.
	 */
	private static float solveT(float start, float mid, float end, float y) {		
		// coefficients of the quadratic in the curve parameter
		final float a = start + -2 * mid + end;
		// The curve minus y gives a*t^2 - 2*b*t + c = 0, and the + root is taken. Example: s 0,
		// mid 5, end 10 and y 5 give a 0, b -5, c -5, so t is 0.5.
		final float b = start + -mid; 
		final float c = start - y;
		// a linear curve when a is zero
		return a==0 ? (c / (2 * b)) : ((b + (float)Math.sqrt(b*b - a*c)) / a);
	}
	
	/**
	 * Returns the ratio of the derivatives of the quadratic beziers (s, c, e) and
	 * (sx, ex, cx) at parameter wx.
	 * 
	 * @param s terminal value
	 * @param c middle "control" value
	 * @param e terminal value
	 * @param sx terminal value x
	 * @param ex middle value x
	 * @param cx terminal value x
	 * @param wx the curve parameter
	 */
	private static float solveWeight(float s, float c, float e, float sx, float ex, float cx, float wx) {
		return ((s - 2f * c + e) * wx - (s - c)) / ((sx - 2f * ex + cx) * wx - (sx - ex));
	}
	
	@Override
	protected void startStroke(float x, float y, long t) {
		path.reset();
		path.moveTo(x, y);
		lastPoint.set(x, y);
		startLen = midLen = totalLen = prevLen = 0f;
		lastTime = lastMidTime = startCtrl = endCtrl = lastCtrl = 0;
		super.startStroke(x, y, t);
	}
	
	@Override
	protected void addSample(float x, float y, long t, boolean first) {
		// Each segment runs from the previous midpoint to the midpoint of the last two samples,
		// with the previous sample as control. The path therefore trails the input by half a
		// sample. Example: samples (0,0) then (10,0) end the curve at (5,0).
		path.quadTo(lastPoint.x, lastPoint.y, (lastPoint.x + x) / 2f, (lastPoint.y + y) / 2f);
		lastPoint.set(x, y);
		
		pathMeasure.setPath(path, false);
		final float len = pathMeasure.getLength();
		
		// Segment ends sit halfway between samples, so their times do too.
		final float midTime = (lastTime + t) / 2f;
		
		if (first) {
			// totalLen of zero means this is the first segment since startStroke. Its control and
			// end then sit at a quarter and a half of len and of midTime.
			if (totalLen == 0f) {
				startLen = 0f;
				midLen = len / 4f;
				totalLen = len / 2f;
				startCtrl = 0f;
				endCtrl = midTime / 4f;
				lastCtrl = midTime / 2f;
			}
			else {
				startLen = totalLen;
				midLen = prevLen;
				totalLen = (prevLen + len) / 2f;
				startCtrl = lastCtrl;
				endCtrl = lastMidTime;
				lastCtrl = (lastMidTime + midTime) / 2f;
			}
			prevLen = len;
			lastMidTime = midTime;
			
			super.addSample(x, y, t, first);
		}
		else {
			// On the final sample the segment reaches the real last point, so it ends at the full
			// path length and at lastTime.
			startLen = totalLen;
			midLen = prevLen;
			totalLen = len;
			startCtrl = lastCtrl;
			endCtrl = lastMidTime;
			lastCtrl = lastTime;
			
			super.addSample(x, y, (long)lastTime, first);
		}
		
		lastTime = t;
	}

	@Override
	public boolean getPoint(float pos, float[] point) {
		// There is no point until the path has length, and positions past the current end are
		// rejected.
		if (totalLen == 0f) {
			return false;
		}
		else if (pos > totalLen)
			return false;

		pathMeasure.getPosTan(pos, posTan, null);
		point[0] = posTan[0];
		point[1] = posTan[1];
		
		final float s = startLen, c = midLen, e = totalLen;
		final float t = solveT(s,c,e, pos);

		// The weight is the ratio of the length curve's slope to the time curve's slope at t, that
		// is, path length per unit time.
		point[2] = solveWeight(s,c,e, startCtrl, endCtrl, lastCtrl, t);
		
		
		return true;
	}
}
