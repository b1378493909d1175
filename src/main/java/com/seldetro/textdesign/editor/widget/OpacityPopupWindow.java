/*
 * Popup that shows a seek bar value as a whole number in a text view inflated from the opacity
 * layout.
 */
package com.seldetro.textdesign.editor.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.seldetro.textdesign.editor.R;

public class OpacityPopupWindow extends ValuePopupWindow {
	private TextView valueText;

	public OpacityPopupWindow(Context context) {
		super(context);
		View layout = LayoutInflater.from(context).inflate(R.layout.opacity_popup, null);
		valueText = (TextView) layout.findViewById(R.id.opacityPopupText);		
		setContentView(layout);
	}

	@Override
	protected void showValue(float value) {
		// The value is truncated, not rounded, so 42.7 is shown as "42".
		valueText.setText(Integer.toString((int) value));
	}
}
