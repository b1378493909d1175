/*
 * Seek bar that can show a ValuePopupWindow while the user drags it. It always registers its own
 * internal listener with the framework and forwards every event to the listener that client code
 * sets. The popup appears when tracking starts, follows changes made by the user, and is dismissed
 * when tracking stops.
 */
package com.seldetro.textdesign.editor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

public class PopupSeekBar extends AppCompatSeekBar {
	private SeekBar.OnSeekBarChangeListener changeListener;
	private ValuePopupWindow valuePopup;
	
	/**
	 * Forwards each event to the client listener first, then updates the popup; either one can be
	 * null.
	 */
	private SeekBar.OnSeekBarChangeListener internalListener = new SeekBar.OnSeekBarChangeListener() {
		
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			if (changeListener != null)
				changeListener.onStopTrackingTouch(seekBar);

			if (valuePopup != null)
				valuePopup.dismiss();
		}
		
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			if (changeListener != null)
				changeListener.onStartTrackingTouch(seekBar);

			if (valuePopup != null) {
				valuePopup.setValue(seekBar.getProgress());
				valuePopup.showAtLocation(PopupSeekBar.this, Gravity.CENTER, 0, 0);
			}
		}
		
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			if (changeListener != null)
				changeListener.onProgressChanged(seekBar, progress, fromUser);
						
			// Changes made in code do not update the popup, only changes made by the user's drag.
			if (fromUser && valuePopup != null)
				valuePopup.setValue(progress);
		}
	};

    public PopupSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Installs the internal listener at construction, so the popup works even when no client
        // listener is ever set.
        setOnSeekBarChangeListener(null);
    }


    @Override
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener l) {
        // The framework only ever holds the internal listener; the argument, which may be null, is
        // stored for forwarding.
        super.setOnSeekBarChangeListener(internalListener);
    	changeListener = l;
    }
    
    public void setValuePopupWindow(ValuePopupWindow popup) {
    	valuePopup = popup;
    }
    
}
