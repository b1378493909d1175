/*
 * Shows one BrushFragment in R.id.container, created in onCreate from the launching intent's int
 * extras "brushId" and "brushType", each 0 when absent.
 */
package com.seldetro.textdesign.editor;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.seldetro.textdesign.editor.brush.BrushFragment;

public class BrushSelectActivity extends FragmentActivity {
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_brush_select);
      // Both extras are read as ints, so values put in with another type also fall back to 0.
      BrushFragment fragment = BrushFragment.newInstance(this.getIntent().getIntExtra("brushId", 0), this.getIntent().getIntExtra("brushType", 0));
      FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
      transaction.add(R.id.container, fragment);
      transaction.commit();
   }
}
