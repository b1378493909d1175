/*
 * Shows 24 font choices, each label drawn in its own typeface loaded from the app's assets, and
 * reports the tapped choice to the hosting activity. onCreateView looks up every label and every
 * enclosing row, sets label N's typeface from AppState.fontPaths[N-1], and registers this fragment
 * as the click handler on the rows only. onClick turns the tapped row's id into a zero-based
 * index, stores it in the shared MyNameArt.fontIndex, and passes the same index to
 * listener.onFontSelected; onAttach sets that listener from the host activity. Each row stores the
 * same index that was used to load its label's typeface, so the host is told the font the user
 * saw.
 */
package com.seldetro.textdesign.editor;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.seldetro.textdesign.editor.utils.AppState;

/**
 * Implements OnClickListener so that one handler serves all 24 rows, which onClick tells apart by
 * view id.
 */
public class FontSelectionFragment extends Fragment implements View.OnClickListener {

    /**
     * The root of the inflated layout; every label and row below is looked up within it.
     */
    View rootView;
    /**
     * Set in onAttach and called once per click, after fontIndex has been updated.
     */
    FontSelectionListener listener;
    /**
     * The tappable rows font_1 to font_24. These, not the labels, are registered for clicks, so
     * onClick switches on their ids.
     */
    RelativeLayout fontContainer1;
    RelativeLayout fontContainer2;
    RelativeLayout fontContainer3;
    RelativeLayout fontContainer4;
    RelativeLayout fontContainer5;
    RelativeLayout fontContainer6;
    RelativeLayout fontContainer7;
    RelativeLayout fontContainer8;
    RelativeLayout fontContainer9;
    RelativeLayout fontContainer10;
    RelativeLayout fontContainer11;
    RelativeLayout fontContainer12;
    RelativeLayout fontContainer13;
    RelativeLayout fontContainer14;
    RelativeLayout fontContainer15;
    RelativeLayout fontContainer16;
    RelativeLayout fontContainer17;
    RelativeLayout fontContainer18;
    RelativeLayout fontContainer19;
    RelativeLayout fontContainer20;
    RelativeLayout fontContainer21;
    RelativeLayout fontContainer22;
    RelativeLayout fontContainer23;
    RelativeLayout fontContainer24;
    /**
     * The preview labels font1 to font24. Only their typeface is set, and they are never
     * registered for clicks themselves.
     */
    TextView fontLabel1;
    TextView fontLabel2;
    TextView fontLabel3;
    TextView fontLabel4;
    TextView fontLabel5;
    TextView fontLabel6;
    TextView fontLabel7;
    TextView fontLabel8;
    TextView fontLabel9;
    TextView fontLabel10;
    TextView fontLabel11;
    TextView fontLabel12;
    TextView fontLabel13;
    TextView fontLabel14;
    TextView fontLabel15;
    TextView fontLabel16;
    TextView fontLabel17;
    TextView fontLabel18;
    TextView fontLabel19;
    TextView fontLabel20;
    TextView fontLabel21;
    TextView fontLabel22;
    TextView fontLabel23;
    TextView fontLabel24;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fonts_english_layout, container, false);

        // Ids without an underscore (font1 and so on) name the labels. Ids with an underscore
        // (font_1 and so on) name the rows, which are looked up next.
        fontLabel1 = (TextView) rootView.findViewById(R.id.font1);
        fontLabel2 = (TextView) rootView.findViewById(R.id.font2);
        fontLabel3 = (TextView) rootView.findViewById(R.id.font3);
        fontLabel4 = (TextView) rootView.findViewById(R.id.font4);
        fontLabel5 = (TextView) rootView.findViewById(R.id.font5);
        fontLabel6 = (TextView) rootView.findViewById(R.id.font6);
        fontLabel7 = (TextView) rootView.findViewById(R.id.font7);
        fontLabel8 = (TextView) rootView.findViewById(R.id.font8);
        fontLabel9 = (TextView) rootView.findViewById(R.id.font9);
        fontLabel10 = (TextView) rootView.findViewById(R.id.font10);
        fontLabel11 = (TextView) rootView.findViewById(R.id.font11);
        fontLabel12 = (TextView) rootView.findViewById(R.id.font12);
        fontLabel13 = (TextView) rootView.findViewById(R.id.font13);
        fontLabel14 = (TextView) rootView.findViewById(R.id.font14);
        fontLabel15 = (TextView) rootView.findViewById(R.id.font15);
        fontLabel16 = (TextView) rootView.findViewById(R.id.font16);
        fontLabel17 = (TextView) rootView.findViewById(R.id.font17);
        fontLabel18 = (TextView) rootView.findViewById(R.id.font18);
        fontLabel19 = (TextView) rootView.findViewById(R.id.font19);
        fontLabel20 = (TextView) rootView.findViewById(R.id.font20);
        fontLabel21 = (TextView) rootView.findViewById(R.id.font21);
        fontLabel22 = (TextView) rootView.findViewById(R.id.font22);
        fontLabel23 = (TextView) rootView.findViewById(R.id.font23);
        fontLabel24 = (TextView) rootView.findViewById(R.id.font24);

        // findViewById returns null for an id the layout lacks, and the matching
        // setOnClickListener call below would then throw. The layout therefore has to define all
        // 24 rows.
        fontContainer1 = (RelativeLayout) rootView.findViewById(R.id.font_1);
        fontContainer2 = (RelativeLayout) rootView.findViewById(R.id.font_2);
        fontContainer3 = (RelativeLayout) rootView.findViewById(R.id.font_3);
        fontContainer4 = (RelativeLayout) rootView.findViewById(R.id.font_4);
        fontContainer5 = (RelativeLayout) rootView.findViewById(R.id.font_5);
        fontContainer6 = (RelativeLayout) rootView.findViewById(R.id.font_6);
        fontContainer7 = (RelativeLayout) rootView.findViewById(R.id.font_7);
        fontContainer8 = (RelativeLayout) rootView.findViewById(R.id.font_8);
        fontContainer9 = (RelativeLayout) rootView.findViewById(R.id.font_9);
        fontContainer10 = (RelativeLayout) rootView.findViewById(R.id.font_10);
        fontContainer11 = (RelativeLayout) rootView.findViewById(R.id.font_11);
        fontContainer12 = (RelativeLayout) rootView.findViewById(R.id.font_12);
        fontContainer13 = (RelativeLayout) rootView.findViewById(R.id.font_13);
        fontContainer14 = (RelativeLayout) rootView.findViewById(R.id.font_14);
        fontContainer15 = (RelativeLayout) rootView.findViewById(R.id.font_15);
        fontContainer16 = (RelativeLayout) rootView.findViewById(R.id.font_16);
        fontContainer17 = (RelativeLayout) rootView.findViewById(R.id.font_17);
        fontContainer18 = (RelativeLayout) rootView.findViewById(R.id.font_18);
        fontContainer19 = (RelativeLayout) rootView.findViewById(R.id.font_19);
        fontContainer20 = (RelativeLayout) rootView.findViewById(R.id.font_20);
        fontContainer21 = (RelativeLayout) rootView.findViewById(R.id.font_21);
        fontContainer22 = (RelativeLayout) rootView.findViewById(R.id.font_22);
        fontContainer23 = (RelativeLayout) rootView.findViewById(R.id.font_23);
        fontContainer24 = (RelativeLayout) rootView.findViewById(R.id.font_24);

        // each label previews its font in that font
        fontLabel1.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), AppState.fontPaths[0]));
        // Indexes 0 to 23 are read, so AppState.fontPaths needs at least 24 entries. Label N reads
        // index N-1; for example, fontLabel10 uses fontPaths[9]. getActivity() is non-null here
        // because onCreateView runs while the fragment is attached.
        fontLabel2.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), AppState.fontPaths[1]));
        fontLabel3.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), AppState.fontPaths[2]));
        fontLabel4.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), AppState.fontPaths[3]));
        fontLabel5.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), AppState.fontPaths[4]));
        fontLabel6.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), AppState.fontPaths[5]));
        fontLabel7.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), AppState.fontPaths[6]));
        fontLabel8.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), AppState.fontPaths[7]));
        fontLabel9.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), AppState.fontPaths[8]));
        fontLabel10.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), AppState.fontPaths[9]));
        fontLabel11.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), AppState.fontPaths[10]));
        fontLabel12.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), AppState.fontPaths[11]));
        fontLabel13.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), AppState.fontPaths[12]));
        fontLabel14.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), AppState.fontPaths[13]));
        fontLabel15.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), AppState.fontPaths[14]));
        fontLabel16.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), AppState.fontPaths[15]));
        fontLabel17.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), AppState.fontPaths[16]));
        fontLabel18.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), AppState.fontPaths[17]));
        fontLabel19.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), AppState.fontPaths[18]));
        fontLabel20.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), AppState.fontPaths[19]));
        fontLabel21.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), AppState.fontPaths[20]));
        fontLabel22.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), AppState.fontPaths[21]));
        fontLabel23.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), AppState.fontPaths[22]));
        fontLabel24.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), AppState.fontPaths[23]));

        // Only the rows are registered, all with this fragment as their handler. A tap is
        // therefore reported with the row's id, never the label's.
        fontContainer1.setOnClickListener(this);
        fontContainer2.setOnClickListener(this);
        fontContainer3.setOnClickListener(this);
        fontContainer4.setOnClickListener(this);
        fontContainer5.setOnClickListener(this);
        fontContainer6.setOnClickListener(this);
        fontContainer7.setOnClickListener(this);
        fontContainer8.setOnClickListener(this);
        fontContainer9.setOnClickListener(this);
        fontContainer10.setOnClickListener(this);
        fontContainer11.setOnClickListener(this);
        fontContainer12.setOnClickListener(this);
        fontContainer13.setOnClickListener(this);
        fontContainer14.setOnClickListener(this);
        fontContainer15.setOnClickListener(this);
        fontContainer16.setOnClickListener(this);
        fontContainer17.setOnClickListener(this);
        fontContainer18.setOnClickListener(this);
        fontContainer19.setOnClickListener(this);
        fontContainer20.setOnClickListener(this);
        fontContainer21.setOnClickListener(this);
        fontContainer22.setOnClickListener(this);
        fontContainer23.setOnClickListener(this);
        fontContainer24.setOnClickListener(this);

        return rootView;
    }

    /**
     * The cast below throws ClassCastException at attach time if the host activity does not
     * implement FontSelectionListener. onAttach runs before onCreateView, so listener is set
     * before any row can be tapped.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // the host implements FontSelectionListener
        listener = (FontSelectionListener) getActivity();
    }

    @Override
    public void onClick(View view) {
        // Row font_N maps to index N-1, the same index its label's typeface was loaded from. For
        // example, tapping font_17 stores 16, which is the index of AppState.fontPaths[16] that
        // fontLabel17 previews.
        switch (view.getId()) {

            case R.id.font_1:
                // The shared field is written before the listener call, so any code that reads
                // MyNameArt.fontIndex during onFontSelected sees the new index.
                MyNameArt.fontIndex = 0;
                break;
            case R.id.font_2:
                MyNameArt.fontIndex = 1;
                break;
            case R.id.font_3:
                MyNameArt.fontIndex = 2;
                break;
            case R.id.font_4:
                MyNameArt.fontIndex = 3;
                break;
            case R.id.font_5:
                MyNameArt.fontIndex = 4;
                break;
            case R.id.font_6:
                MyNameArt.fontIndex = 5;
                break;
            case R.id.font_7:
                MyNameArt.fontIndex = 6;
                break;
            case R.id.font_8:
                MyNameArt.fontIndex = 7;
                break;
            case R.id.font_9:
                MyNameArt.fontIndex = 8;
                break;
            case R.id.font_10:
                MyNameArt.fontIndex = 9;
                break;
            case R.id.font_11:
                MyNameArt.fontIndex = 10;
                break;
            case R.id.font_12:
                MyNameArt.fontIndex = 11;
                break;
            case R.id.font_13:
                MyNameArt.fontIndex = 12;
                break;
            case R.id.font_14:
                MyNameArt.fontIndex = 13;
                break;
            case R.id.font_15:
                MyNameArt.fontIndex = 14;
                break;
            case R.id.font_16:
                MyNameArt.fontIndex = 15;
                break;
            case R.id.font_17:
                MyNameArt.fontIndex = 16;
                break;
            case R.id.font_18:
                MyNameArt.fontIndex = 17;
                break;
            case R.id.font_19:
                MyNameArt.fontIndex = 18;
                break;
            case R.id.font_20:
                MyNameArt.fontIndex = 19;
                break;
            case R.id.font_21:
                MyNameArt.fontIndex = 20;
                break;
            case R.id.font_22:
                MyNameArt.fontIndex = 21;
                break;
            case R.id.font_23:
                MyNameArt.fontIndex = 22;
                break;
            // This is the last case, so stored indexes run from 0 to 23, inside the 24 paths read
            // in onCreateView.
            case R.id.font_24:
                MyNameArt.fontIndex = 23;
                break;
        }

        // With no default case, an unrecognized id leaves fontIndex unchanged and the host is
        // notified with the previous index. Nothing in this fragment marks the chosen row; the
        // host only receives the index.
        listener.onFontSelected(MyNameArt.fontIndex);
    }
}
