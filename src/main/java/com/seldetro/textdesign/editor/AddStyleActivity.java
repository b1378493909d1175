/*
 * Edits the style of the current text sticker. A preview TextView starts with
 * AppState.currentTextSticker's text, and a two-page ViewPager holds a font page and a color page.
 * The FontSelectionListener callbacks onFontSelected and onColorSelected restyle the preview and
 * raise change flags. Nothing is returned in extras: on OK the flags and the preview text are
 * copied into MyNameArt's static fields. The result is set to RESULT_OK only when the text is
 * non-empty, and the activity then finishes.
 */
package com.seldetro.textdesign.editor;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.seldetro.textdesign.editor.utils.AppState;

import java.util.ArrayList;
import java.util.List;

public class AddStyleActivity extends AppCompatActivity implements FontSelectionListener {
   /**
    * Static, so its value outlives this activity; the OK handler sets it back to 1 whenever
    * non-empty text is returned.
    */
   public static int editState = 1;
   TextView okButton;
   TextView previewText;
   Typeface previewTypeface;
   private Toolbar toolbar;
   private TabLayout tabLayout;
   private ViewPager viewPager;
   /**
    * Set by the selection callbacks and copied to MyNameArt only when OK is pressed, so leaving by
    * other means keeps MyNameArt's flags as they were.
    */
   boolean fontChanged = false;
   boolean colorChanged = false;
   /**
    * Tracks the visible page; it starts true because the font page sits at position 0 and is shown
    * first.
    */
   boolean fontTabSelected = true;
   /**
    * Icons in tab order: index 0 is the font tab and index 1 the color tab.
    */
   private int[] tabIcons = new int[]{R.drawable.ic_font, R.drawable.text_color_picker};

   /**
    * Adds the font fragment first and the color fragment second; fontTabSelected and setupTabIcons
    * both rely on that order. When MyNameArt.hasLatinText is 0 the font page is a
    * TeluguFontFragment, otherwise a FontSelectionFragment.
    */
   private void setupViewPager(ViewPager pager) {
      AddStyleActivity.StylePagerAdapter adapter = new AddStyleActivity.StylePagerAdapter(this.getSupportFragmentManager());
      ColorSelectionFragment colorFragment;
      if (MyNameArt.hasLatinText == 0) {
         adapter.addFragment(new TeluguFontFragment(), "Font");
         colorFragment = new ColorSelectionFragment();
      } else {
         adapter.addFragment(new FontSelectionFragment(), "Font");
         colorFragment = new ColorSelectionFragment();
      }

      adapter.addFragment(colorFragment, "Color");
      pager.setAdapter(adapter);
      pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
         public void onPageSelected(int position) {
            // Position 0 is the font page, so any other position counts as the color page.
            AddStyleActivity.this.fontTabSelected = position == 0;
         }

         public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
         }

         public void onPageScrollStateChanged(int state) {
         }
      });
   }

   /**
    * Must run after tabLayout.setupWithViewPager has created the tabs; before that getTabAt
    * returns null and this throws.
    */
   private void setupTabIcons() {
      this.tabLayout.getTabAt(0).setIcon(this.tabIcons[0]);
      this.tabLayout.getTabAt(1).setIcon(this.tabIcons[1]);
   }

   /**
    * Loads the font from the app assets at AppState.fontPaths[index]; an index outside the array
    * throws, and a missing asset makes createFromAsset throw as well.
    */
   public void onFontSelected(int index) {
      this.previewTypeface = Typeface.createFromAsset(this.getAssets(), AppState.fontPaths[index]);
      this.previewText.setTypeface(this.previewTypeface);
      this.fontChanged = true;
   }

   /**
    * Colors the preview with MyNameArt.fillColor and marks the color as changed for the OK
    * handler.
    */
   public void onColorSelected(int color) {
      this.previewText.setTextColor(MyNameArt.fillColor);
      this.colorChanged = true;
   }

   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.add_text_activity);
      this.toolbar = (Toolbar)this.findViewById(R.id.toolbar);
      this.setSupportActionBar(this.toolbar);
      this.previewText = (TextView)this.findViewById(R.id.previewText);
      // Registered before the initial setText, so a starting text of 50 or more characters is also
      // shrunk to 25 scaled pixels.
      this.previewText.addTextChangedListener(new TextWatcher() {
         public void afterTextChanged(Editable editable) {
         }

         public void beforeTextChanged(CharSequence text, int start, int count, int after) {
         }

         public void onTextChanged(CharSequence text, int start, int before, int count) {
            if (text.toString().length() >= 50) {
               AddStyleActivity.this.previewText.setTextSize(25.0F);
            }

         }
      });
      // Requires AppState.currentTextSticker to be set before this activity starts.
      this.previewText.setText(AppState.currentTextSticker.getText().toString());
      this.okButton = (TextView)this.findViewById(R.id.add_text);
      this.okButton.setText("OK");
      this.okButton.setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            // The flags are published on every tap, even when the text is empty and no result is
            // set.
            MyNameArt.fontChanged = AddStyleActivity.this.fontChanged;
            MyNameArt.colorChanged = AddStyleActivity.this.colorChanged;
            Intent resultIntent;
            AddStyleActivity activity;
            String text;
            // Both branches take the same steps: non-empty text is stored in MyNameArt.inputText,
            // the preview is cleared and RESULT_OK is reported; with empty text no result is set,
            // so the caller gets the default RESULT_CANCELED.
            if (AddStyleActivity.this.fontTabSelected) {
               if (!AddStyleActivity.this.previewText.getText().toString().isEmpty()) {
                  text = AddStyleActivity.this.previewText.getText().toString();
                  (new Intent()).putExtra("TEXT", text);
                  MyNameArt.inputText = AddStyleActivity.this.previewText.getText().toString();
                  // Cleared only after the text has been read into MyNameArt.inputText; clearing
                  // earlier would store an empty string.
                  AddStyleActivity.this.previewText.setText("");
                  activity = AddStyleActivity.this;
                  resultIntent = new Intent(activity.getApplicationContext(), MyNameArt.class);
                  activity.setResult(RESULT_OK, resultIntent);
                  AddStyleActivity.editState = 1;
               }
            } else if (!AddStyleActivity.this.previewText.getText().toString().isEmpty()) {
               text = AddStyleActivity.this.previewText.getText().toString();
               (new Intent()).putExtra("TEXT", text);
               MyNameArt.inputText = AddStyleActivity.this.previewText.getText().toString();
               AddStyleActivity.this.previewText.setText("");
               activity = AddStyleActivity.this;
               resultIntent = new Intent(activity.getApplicationContext(), MyNameArt.class);
               activity.setResult(RESULT_OK, resultIntent);
               AddStyleActivity.editState = 1;
            }

            // Runs for empty text too, so OK always closes the screen.
            AddStyleActivity.this.finish();
         }
      });
      this.viewPager = (ViewPager)this.findViewById(R.id.viewpager);
      // The pager gets its adapter before setupWithViewPager, which builds the tabs from the
      // adapter's page titles.
      this.setupViewPager(this.viewPager);
      this.tabLayout = (TabLayout)this.findViewById(R.id.tabs);
      this.tabLayout.setupWithViewPager(this.viewPager);
      this.setupTabIcons();
   }

   /**
    * Keeps fragments and titles in two parallel lists filled by addFragment, so index i in each
    * describes the same page; positions at or beyond getCount throw from the list lookups.
    */
   class StylePagerAdapter extends FragmentPagerAdapter {
      private final List<Fragment> fragments = new ArrayList<>();
      private final List<String> titles = new ArrayList<>();

      public StylePagerAdapter(FragmentManager fragmentManager) {
         super(fragmentManager);
      }

      public Fragment getItem(int position) {
         return this.fragments.get(position);
      }

      public void addFragment(Fragment fragment, String title) {
         this.fragments.add(fragment);
         this.titles.add(title);
      }

      public int getCount() {
         return this.fragments.size();
      }

      public CharSequence getPageTitle(int position) {
         return this.titles.get(position);
      }
   }
}
