package com.seldetro.textdesign.editor;

import android.os.Bundle;

import androidx.e.a.o;

import com.seldetro.textdesign.editor.brush.BrushFragment;

public class BrushSelectActivity extends androidx.e.a.e {
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_brush_select);
      BrushFragment fragment = BrushFragment.newInstance(this.getIntent().getIntExtra("brushId", 0), this.getIntent().getIntExtra("brushType", 0));
      o transaction = this.j().a();
      transaction.a(R.id.container, fragment);
      transaction.c();
   }
}
