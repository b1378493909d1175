/*
 * Shows the bundled backgrounds plus camera, gallery and plain-colour choices. It records the
 * tapped one in the static MyNameArt.selectedMode and closes with RESULT_OK. The returned intent
 * carries no extras, so the choice reaches the caller only through that field.
 */
package com.seldetro.textdesign.editor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The background picker: sets MyNameArt.selectedMode to 111 (camera), 222 (gallery),
 * 333 (plain colour) or n (bundled background n).
 */
public class BgsActivity extends androidx.appcompat.app.AppCompatActivity implements View.OnClickListener {
   /**
    * Layout ids in display order; position i holds background i + 1, so bg1 gives mode 1 and bg10
    * gives mode 10.
    */
   private static final int[] backgroundIds = new int[]{R.id.bg1, R.id.bg2, R.id.bg3, R.id.bg4, R.id.bg5, R.id.bg6,
           R.id.bg7, R.id.bg8, R.id.bg9, R.id.bg10};

   public void onClick(View view) {
      int id = view.getId();
      if (id == R.id.bg_camera) {
         MyNameArt.selectedMode = 111;
      } else if (id == R.id.bg_gallery) {
         MyNameArt.selectedMode = 222;
      } else if (id == R.id.bg_color) {
         MyNameArt.selectedMode = 333;
      } else {
         // An id that matches none of the entries leaves selectedMode at its previous value.
         for (int n = 1; n <= backgroundIds.length; n++) {
            if (backgroundIds[n - 1] == id)
               MyNameArt.selectedMode = n;
         }
      }

      this.setResult(RESULT_OK, new Intent(this.getApplicationContext(), MyNameArt.class));
      this.finish();
   }

   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.bgs);
      this.findViewById(R.id.bg_camera).setOnClickListener(this);
      this.findViewById(R.id.bg_gallery).setOnClickListener(this);
      this.findViewById(R.id.bg_color).setOnClickListener(this);
      for (int id : backgroundIds)
         this.findViewById(id).setOnClickListener(this);
   }
}
