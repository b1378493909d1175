/*
 * Lists the stickers, stores the tapped one's position in the static MyNameArt.stickerIndex and
 * finishes with RESULT_OK and an intent without extras.
 */
package com.seldetro.textdesign.editor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The sticker picker: entries 0-29 of MyNameArt.stickerDrawables.
 */
public class StickersActivity extends androidx.appcompat.app.AppCompatActivity implements View.OnClickListener {
   /**
    * The array position is the stored index: bgWhite gives 0, bg1 gives 1 and bg29 gives 29.
    */
   private static final int[] stickerIds = new int[]{R.id.bgWhite, R.id.bg1, R.id.bg2, R.id.bg3, R.id.bg4, R.id.bg5,
           R.id.bg6, R.id.bg7, R.id.bg8, R.id.bg9, R.id.bg10, R.id.bg11, R.id.bg12, R.id.bg13, R.id.bg14, R.id.bg15,
           R.id.bg16, R.id.bg17, R.id.bg18, R.id.bg19, R.id.bg20, R.id.bg21, R.id.bg22, R.id.bg23, R.id.bg24,
           R.id.bg25, R.id.bg26, R.id.bg27, R.id.bg28, R.id.bg29};

   public void onClick(View view) {
      // The scan does not stop at the first match, and it leaves stickerIndex unchanged when no
      // entry matches.
      for (int index = 0; index < stickerIds.length; index++) {
         if (stickerIds[index] == view.getId())
            MyNameArt.stickerIndex = index;
      }

      this.setResult(RESULT_OK, new Intent(this.getApplicationContext(), MyNameArt.class));
      this.finish();
   }

   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.stickers);
      for (int id : stickerIds)
         this.findViewById(id).setOnClickListener(this);
   }
}
