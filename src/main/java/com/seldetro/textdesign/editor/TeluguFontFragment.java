/*
 * Shows 24 font samples from the fonts_telugu_layout resource and reports the one the user taps to
 * the host activity. onCreateView inflates the layout, draws each preview TextView in its own
 * typeface loaded from AppState.fontPaths entries 24 through 47, and makes this fragment the click
 * handler for each of the 24 item containers. onAttach stores the host activity as the
 * FontSelectionListener; the fragment lifecycle runs it before onCreateView, so the listener is
 * set before any tap arrives. onClick maps the tapped container to its font index, writes that
 * index to the shared static MyNameArt.fontIndex, and passes the same value to onFontSelected.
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

public class TeluguFontFragment extends Fragment implements View.OnClickListener{
    /**
     * The inflated layout, used for every findViewById lookup below and returned to the fragment
     * manager.
     */
    View rootView;
    /**
     * Tappable containers with ids font_1 to font_24; each one routes its clicks to onClick, which
     * tells them apart by id.
     */
    RelativeLayout fontItem1,fontItem2,fontItem3,fontItem4,fontItem5,fontItem6,fontItem7,fontItem8,
            fontItem9,fontItem10,fontItem11,fontItem12,fontItem13,fontItem14,fontItem15,fontItem16,
            fontItem17,fontItem18,fontItem19,fontItem20,fontItem21,fontItem22,fontItem23,fontItem24;
    /**
     * Sample text views with ids font1 to font24 (no underscore); fontPreviewN is drawn in
     * AppState.fontPaths[N + 23].
     */
    TextView fontPreview1,fontPreview2,fontPreview3,fontPreview4,fontPreview5,fontPreview6,fontPreview7,fontPreview8,fontPreview9,fontPreview10,
            fontPreview11,fontPreview12,fontPreview13,fontPreview14,fontPreview15,fontPreview16,fontPreview17,fontPreview18,fontPreview19,fontPreview20,
            fontPreview21,fontPreview22,fontPreview23,fontPreview24;
    /**
     * The host activity, cast in onAttach; it stays null until then.
     */
    FontSelectionListener fontListener;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fonts_telugu_layout, container, false);
        // Each id must exist in the layout; a missing one leaves the field null, and the
        // setTypeface call below then throws a NullPointerException.
        fontPreview1 = (TextView) rootView.findViewById(R.id.font1);
        fontPreview2 = (TextView) rootView.findViewById(R.id.font2);
        fontPreview3 = (TextView) rootView.findViewById(R.id.font3);
        fontPreview4 = (TextView) rootView.findViewById(R.id.font4);
        fontPreview5 = (TextView) rootView.findViewById(R.id.font5);
        fontPreview6 = (TextView) rootView.findViewById(R.id.font6);
        fontPreview7 = (TextView) rootView.findViewById(R.id.font7);
        fontPreview8 = (TextView) rootView.findViewById(R.id.font8);
        fontPreview9 = (TextView) rootView.findViewById(R.id.font9);
        fontPreview10 = (TextView) rootView.findViewById(R.id.font10);
        fontPreview11 = (TextView) rootView.findViewById(R.id.font11);
        fontPreview12 = (TextView) rootView.findViewById(R.id.font12);
        fontPreview13 = (TextView) rootView.findViewById(R.id.font13);
        fontPreview14 = (TextView) rootView.findViewById(R.id.font14);
        fontPreview15 = (TextView) rootView.findViewById(R.id.font15);
        fontPreview16 = (TextView) rootView.findViewById(R.id.font16);
        fontPreview17 = (TextView) rootView.findViewById(R.id.font17);
        fontPreview18 = (TextView) rootView.findViewById(R.id.font18);
        fontPreview19 = (TextView) rootView.findViewById(R.id.font19);
        fontPreview20 = (TextView) rootView.findViewById(R.id.font20);
        fontPreview21 = (TextView) rootView.findViewById(R.id.font21);
        fontPreview22 = (TextView) rootView.findViewById(R.id.font22);
        fontPreview23 = (TextView) rootView.findViewById(R.id.font23);
        fontPreview24 = (TextView) rootView.findViewById(R.id.font24);

        // The containers are looked up separately from the previews because clicks are handled on
        // the whole row, not only on its text.
        fontItem1 = (RelativeLayout) rootView.findViewById(R.id.font_1);
        fontItem2 = (RelativeLayout) rootView.findViewById(R.id.font_2);
        fontItem3 = (RelativeLayout) rootView.findViewById(R.id.font_3);
        fontItem4 = (RelativeLayout) rootView.findViewById(R.id.font_4);
        fontItem5 = (RelativeLayout) rootView.findViewById(R.id.font_5);
        fontItem6 = (RelativeLayout) rootView.findViewById(R.id.font_6);
        fontItem7 = (RelativeLayout) rootView.findViewById(R.id.font_7);
        fontItem8 = (RelativeLayout) rootView.findViewById(R.id.font_8);
        fontItem9 = (RelativeLayout) rootView.findViewById(R.id.font_9);
        fontItem10 = (RelativeLayout) rootView.findViewById(R.id.font_10);
        fontItem11 = (RelativeLayout) rootView.findViewById(R.id.font_11);
        fontItem12 = (RelativeLayout) rootView.findViewById(R.id.font_12);
        fontItem13 = (RelativeLayout) rootView.findViewById(R.id.font_13);
        fontItem14 = (RelativeLayout) rootView.findViewById(R.id.font_14);
        fontItem15 = (RelativeLayout) rootView.findViewById(R.id.font_15);
        fontItem16 = (RelativeLayout) rootView.findViewById(R.id.font_16);
        fontItem17 = (RelativeLayout) rootView.findViewById(R.id.font_17);
        fontItem18 = (RelativeLayout) rootView.findViewById(R.id.font_18);
        fontItem19 = (RelativeLayout) rootView.findViewById(R.id.font_19);
        fontItem20 = (RelativeLayout) rootView.findViewById(R.id.font_20);
        fontItem21 = (RelativeLayout) rootView.findViewById(R.id.font_21);
        fontItem22 = (RelativeLayout) rootView.findViewById(R.id.font_22);
        fontItem23 = (RelativeLayout) rootView.findViewById(R.id.font_23);
        fontItem24 = (RelativeLayout) rootView.findViewById(R.id.font_24);

        // Previews are offset by 24 into the shared font table, for example fontPreview1 uses
        // entry 24 and fontPreview24 uses entry 47; onClick must use the same offset so the font a
        // user sees is the font that gets selected. Each call loads a new Typeface from the app
        // assets, and a path with no matching asset makes createFromAsset throw, so the view is
        // never built.
        fontPreview1.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), AppState.fontPaths[24]));
        fontPreview2.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),AppState.fontPaths[25]));
        fontPreview3.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), AppState.fontPaths[26]));
        fontPreview4.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), AppState.fontPaths[27]));
        fontPreview5.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), AppState.fontPaths[28]));
        fontPreview6.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), AppState.fontPaths[29]));
        fontPreview7.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), AppState.fontPaths[30]));
        fontPreview8.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), AppState.fontPaths[31]));
        fontPreview9.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),AppState.fontPaths[32]));
        fontPreview10.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), AppState.fontPaths[33]));
        fontPreview11.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), AppState.fontPaths[34]));
        fontPreview12.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), AppState.fontPaths[35]));
        fontPreview13.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), AppState.fontPaths[36]));
        fontPreview14.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), AppState.fontPaths[37]));
        fontPreview15.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), AppState.fontPaths[38]));
        fontPreview16.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), AppState.fontPaths[39]));
        fontPreview17.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), AppState.fontPaths[40]));
        fontPreview18.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), AppState.fontPaths[41]));
        fontPreview19.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),AppState.fontPaths[42]));
        fontPreview20.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), AppState.fontPaths[43]));
        fontPreview21.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), AppState.fontPaths[44]));
        fontPreview22.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), AppState.fontPaths[45]));
        fontPreview23.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), AppState.fontPaths[46]));
        fontPreview24.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), AppState.fontPaths[47]));

        // One shared handler serves all 24 containers, so adding a font means adding both a
        // listener here and a case in onClick.
        fontItem1.setOnClickListener(this);
        fontItem2.setOnClickListener(this);
        fontItem3.setOnClickListener(this);
        fontItem4.setOnClickListener(this);
        fontItem5.setOnClickListener(this);
        fontItem6.setOnClickListener(this);
        fontItem7.setOnClickListener(this);
        fontItem8.setOnClickListener(this);
        fontItem9.setOnClickListener(this);
        fontItem10.setOnClickListener(this);
        fontItem11.setOnClickListener(this);
        fontItem12.setOnClickListener(this);
        fontItem13.setOnClickListener(this);
        fontItem14.setOnClickListener(this);
        fontItem15.setOnClickListener(this);
        fontItem16.setOnClickListener(this);
        fontItem17.setOnClickListener(this);
        fontItem18.setOnClickListener(this);
        fontItem19.setOnClickListener(this);
        fontItem20.setOnClickListener(this);
        fontItem21.setOnClickListener(this);
        fontItem22.setOnClickListener(this);
        fontItem23.setOnClickListener(this);
        fontItem24.setOnClickListener(this);

        return rootView;
    }

    /**
     * Casts the host activity to the listener; a host that does not implement
     * FontSelectionListener fails here with a ClassCastException, not later on a click.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        fontListener = (FontSelectionListener) getActivity();
    }

    /**
     * Turns a tap into a font index and hands it to the host; the index is stored on MyNameArt
     * before the callback, so the activity can read it from either place.
     */
    @Override
    public void onClick(View view) {

    // Each container id maps to its row number plus 23, for example a tap on font_3 sets fontIndex
    // to 26, the entry whose typeface fontPreview3 shows.
    switch (view.getId()){
        case R.id.font_1:
            MyNameArt.fontIndex = 24;
            break;
        case R.id.font_2:
            MyNameArt.fontIndex = 25;
            break;
        case R.id.font_3:
            MyNameArt.fontIndex = 26;
            break;
        case R.id.font_4:
            MyNameArt.fontIndex = 27;
            break;
        case R.id.font_5:
            MyNameArt.fontIndex = 28;
            break;
        case R.id.font_6:
            MyNameArt.fontIndex = 29;
            break;
        case R.id.font_7:
            MyNameArt.fontIndex = 30;
            break;
        case R.id.font_8:
            MyNameArt.fontIndex = 31;
            break;
        case R.id.font_9:
            MyNameArt.fontIndex = 32;
            break;
        case R.id.font_10:
            MyNameArt.fontIndex = 33;
            break;
        case R.id.font_11:
            MyNameArt.fontIndex = 34;
            break;
        case R.id.font_12:
            MyNameArt.fontIndex = 35;
            break;
        case R.id.font_13:
            MyNameArt.fontIndex = 36;
            break;
        case R.id.font_14:
            MyNameArt.fontIndex = 37;
            break;
        case R.id.font_15:
            MyNameArt.fontIndex = 38;
            break;
        case R.id.font_16:
            MyNameArt.fontIndex = 39;
            break;
        case R.id.font_17:
            MyNameArt.fontIndex = 40;
            break;
        case R.id.font_18:
            MyNameArt.fontIndex = 41;
            break;
        case R.id.font_19:
            MyNameArt.fontIndex = 42;
            break;
        case R.id.font_20:
            MyNameArt.fontIndex = 43;
            break;
        case R.id.font_21:
            MyNameArt.fontIndex = 44;
            break;
        case R.id.font_22:
            MyNameArt.fontIndex = 45;
            break;
        case R.id.font_23:
            MyNameArt.fontIndex = 46;
            break;
        case R.id.font_24:
            MyNameArt.fontIndex = 47;
            break;
        // An unknown id leaves MyNameArt.fontIndex unchanged, so the callback below repeats
        // whatever index was selected before.
        default:
            break;

    }
        // Reached after every tap, whether or not the id matched a case; the listener receives
        // exactly the value now held in MyNameArt.fontIndex.
        fontListener.onFontSelected(MyNameArt.fontIndex);
    }

}
