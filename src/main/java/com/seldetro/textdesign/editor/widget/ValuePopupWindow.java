/*
 * Base popup that displays a numeric value. The constructor sets a fixed size and background from
 * resources. setValue sends each value through mapValue and then to the showValue method of the
 * subclass.
 */
package com.seldetro.textdesign.editor.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.PopupWindow;

import com.seldetro.textdesign.editor.R;

public abstract class ValuePopupWindow extends PopupWindow {

	public ValuePopupWindow(Context context) {
		super(context);
		// Runs during construction, so width, height and background are set before a subclass adds
		// its content.
		applyLayout(context);
	}
	
	/**
	 * Displays the given value.
	 */
	protected abstract void showValue(float value);
	
	protected void applyLayout(Context context) {
		int width = (int) context.getResources().getDimensionPixelSize(R.dimen.popup_width);
		int height = (int) context.getResources().getDimensionPixelSize(R.dimen.popup_height);
		setWidth(width);
		setHeight(height);

		Drawable d = context.getResources().getDrawable(R.color.colorAccent);
		setBackgroundDrawable(d);
	}
	
	/**
	 * Identity by default; a subclass can override it to convert the raw value before it is shown.
	 */
	protected float mapValue(float value) {
		return value;
	}
	
	/**
	 * Final, so each update goes through mapValue before it reaches showValue.
	 */
	public final void setValue(float value) {
		showValue(mapValue(value));
	}
}
