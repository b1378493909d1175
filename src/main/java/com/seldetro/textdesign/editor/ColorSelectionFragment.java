/*
 * Lets the user pick a fill color from ten fixed swatches or from an AmbilWarnaDialog color
 * picker, and reports each pick to the hosting activity. Both paths write the chosen value into
 * the shared MyNameArt.fillColor and then call listener.onColorSelected with that field, so the
 * host receives the value just stored. Both paths use the listener that onAttach sets, which the
 * fragment lifecycle runs before any click. paintSwatches uses the swatch views that onCreateView
 * looks up. Swatch clicks also redraw the swatch row to mark the chosen one; custom picks leave
 * the row as it is.
 */
package com.seldetro.textdesign.editor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Implements OnClickListener so that one handler serves all ten swatches, which it tells apart by
 * view id.
 */
public class ColorSelectionFragment extends Fragment implements View.OnClickListener {

    /**
     * The ten preset swatches. Each shows a ColorDrawable of its color, and paintSwatches swaps
     * the clicked one for the selected-marker image.
     */
    ImageView colorSwatch1;
    ImageView colorSwatch2;
    ImageView colorSwatch3;
    ImageView colorSwatch4;
    ImageView colorSwatch5;
    ImageView colorSwatch6;
    ImageView colorSwatch7;
    ImageView colorSwatch8;
    ImageView colorSwatch9;
    ImageView colorSwatch10;
    ImageView customColorButton;

    /**
     * Set in onAttach from the host activity, and read by both the swatch path and the
     * custom-color path after they update MyNameArt.fillColor.
     */
    FontSelectionListener listener;
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.font_colors_fragment, container, false);

        customColorButton = (ImageView) rootView.findViewById(R.id.custom_color);
        customColorButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The picker opens on the current MyNameArt.fillColor, so it starts from the last
                // color chosen, whether preset or custom.
                new AmbilWarnaDialog(getActivity(), MyNameArt.fillColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {

                    // Cancelling leaves fillColor as it was and does not notify the host.
                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {

                    }

                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {

                        // The value is stored before the host is notified, so the host and the
                        // next opening of the picker see the same color. The swatch markers are
                        // not touched here, so a swatch marked earlier stays marked.
                        MyNameArt.fillColor = color;
                        listener.onColorSelected(MyNameArt.fillColor);

                    }


                }).show();
            }
        });

        colorSwatch1 = (ImageView) rootView.findViewById(R.id.color1);
        colorSwatch2 = (ImageView) rootView.findViewById(R.id.color2);
        colorSwatch3 = (ImageView) rootView.findViewById(R.id.color3);
        colorSwatch4 = (ImageView) rootView.findViewById(R.id.color4);
        colorSwatch5 = (ImageView) rootView.findViewById(R.id.color5);
        colorSwatch6 = (ImageView) rootView.findViewById(R.id.color6);
        colorSwatch7 = (ImageView) rootView.findViewById(R.id.color7);
        colorSwatch8 = (ImageView) rootView.findViewById(R.id.color8);
        colorSwatch9 = (ImageView) rootView.findViewById(R.id.color9);
        colorSwatch10 = (ImageView) rootView.findViewById(R.id.color10);

        // Only these ten views reach this fragment's onClick. The custom button has its own
        // anonymous listener, so onClick never sees its id.
        colorSwatch1.setOnClickListener(this);
        colorSwatch2.setOnClickListener(this);
        colorSwatch3.setOnClickListener(this);
        colorSwatch4.setOnClickListener(this);
        colorSwatch5.setOnClickListener(this);
        colorSwatch6.setOnClickListener(this);
        colorSwatch7.setOnClickListener(this);
        colorSwatch8.setOnClickListener(this);
        colorSwatch9.setOnClickListener(this);
        colorSwatch10.setOnClickListener(this);

        return rootView;
    }

    /**
     * The cast below throws ClassCastException at attach time if the host activity does not
     * implement FontSelectionListener.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // the host implements FontSelectionListener
        listener = (FontSelectionListener) getActivity();
    }

    // repaints all swatches, then marks the clicked one as selected
    void paintSwatches(View view) {

        // These hex strings must match those in onClick one for one, so that a swatch shows the
        // color that clicking it stores; for example, color4 both draws and stores "#2196F3".
        // Repainting all ten first clears the marker from the previously chosen swatch.
        colorSwatch1.setImageDrawable(new ColorDrawable(Color.parseColor("#F44346")));
        colorSwatch2.setImageDrawable(new ColorDrawable(Color.parseColor("#FFEB3B")));
        colorSwatch3.setImageDrawable(new ColorDrawable(Color.parseColor("#FF9500")));
        colorSwatch4.setImageDrawable(new ColorDrawable(Color.parseColor("#2196F3")));
        colorSwatch5.setImageDrawable(new ColorDrawable(Color.parseColor("#4CAF50")));
        colorSwatch6.setImageDrawable(new ColorDrawable(Color.parseColor("#FF5722")));
        colorSwatch7.setImageDrawable(new ColorDrawable(Color.parseColor("#009688")));
        colorSwatch8.setImageDrawable(new ColorDrawable(Color.parseColor("#F91E63")));
        colorSwatch9.setImageDrawable(new ColorDrawable(Color.parseColor("#000000")));
        colorSwatch10.setImageDrawable(new ColorDrawable(Color.parseColor("#795548")));

        ((ImageView) view).setImageResource(R.drawable.color_selected);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // Each case maps a swatch id to the same string that paintSwatches draws on that
            // swatch. With no default case, an id outside the ten leaves fillColor unchanged, but
            // the host is still notified below.
            case R.id.color1:
                MyNameArt.fillColor = Color.parseColor("#F44346");
                break;
            case R.id.color2:
                MyNameArt.fillColor = Color.parseColor("#FFEB3B");
                break;
            case R.id.color3:
                MyNameArt.fillColor = Color.parseColor("#FF9500");
                break;
            case R.id.color4:
                MyNameArt.fillColor = Color.parseColor("#2196F3");
                break;
            case R.id.color5:
                MyNameArt.fillColor = Color.parseColor("#4CAF50");
                break;
            case R.id.color6:
                MyNameArt.fillColor = Color.parseColor("#FF5722");
                break;
            case R.id.color7:
                MyNameArt.fillColor = Color.parseColor("#009688");
                break;
            case R.id.color8:
                MyNameArt.fillColor = Color.parseColor("#F91E63");
                break;
            case R.id.color9:
                MyNameArt.fillColor = Color.parseColor("#000000");
                break;
            case R.id.color10:
                MyNameArt.fillColor = Color.parseColor("#795548");
                break;
        }

        // The call runs after the switch, so the host receives the value just stored.
        listener.onColorSelected(MyNameArt.fillColor);

        // Repainting runs last. The cast to ImageView inside it holds because only the ten
        // swatches are registered with this handler.
        paintSwatches(view);
    }
}
