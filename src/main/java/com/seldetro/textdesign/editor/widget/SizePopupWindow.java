/*
 * Popup that shows a size as a circle whose diameter equals the value, with the number written on
 * the circle when it fits.
 */
package com.seldetro.textdesign.editor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class SizePopupWindow extends ValuePopupWindow {
	private TextView sizeText;
	private CircleView circle;
	
	protected SizePopupWindow(Context context) {
		super(context);
	}
	
	@Override
	protected void showValue(float value) {
		// Hides the number when the text size is larger than the radius; for example, a value of
		// 20 gives radius 10, so text of size 14 is hidden.
		if (sizeText.getTextSize() > value / 2f) {
			sizeText.setVisibility(View.GONE);
		}
		else {
			sizeText.setVisibility(View.VISIBLE);
			sizeText.setText(Integer.toString((int) (value)));
		}
		circle.setCircleRadius(value / 2f);
	}
	
	
	public static class CircleView extends View {
		private Paint paint;
		private float radius;

		public CircleView(Context context, AttributeSet attrs) {
			super(context, attrs);
			paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			
		}
		
		private void setCircleColor(int color) {
			paint.setColor(color);
			invalidate();
		}
		
		private void setCircleRadius(float radius) {
			this.radius = radius;
			invalidate();
		}
		
		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			
			// Draws the circle centred in the canvas with the radius from the last setCircleRadius
			// call.
			canvas.drawCircle(canvas.getWidth() / 2, canvas.getHeight() / 2, radius, paint);
			
		}
	}
	
}
