/*
 * Shows a picker of 18 image swatches, a white one plus bg1 to bg17, all handled by one click
 * listener. A tap writes a sticker index into the static MyNameArt.stickerIndex, then sets
 * RESULT_OK with an intent that carries no extras and finishes. The choice travels only through
 * that static field, not through the result intent. onCreate has to register every swatch for its
 * taps to reach onClick.
 */
package com.seldetro.textdesign.editor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class Couples extends androidx.appcompat.app.AppCompatActivity implements View.OnClickListener {
   /**
    * Held only to register this activity as each view's click listener; nothing else reads them.
    */
   ImageView swatch1;
   ImageView swatch10;
   ImageView swatch11;
   ImageView swatch12;
   ImageView swatch13;
   ImageView swatch14;
   ImageView swatch15;
   ImageView swatch16;
   ImageView swatch17;
   ImageView swatch2;
   ImageView swatch3;
   ImageView swatch4;
   ImageView swatch5;
   ImageView swatch6;
   ImageView swatch7;
   ImageView swatch8;
   ImageView swatch9;
   ImageView swatchWhite;

   /**
    * Maps the tapped id to a sticker index: white gives 30 and bgN gives 30 + N, so bg1 gives 31
    * and bg17 gives 47.
    */
   public void onClick(View view) {
      int id = view.getId();
      // unknown ids leave the selection unchanged but still close the screen
      selection: {
         int index;
         if (id != R.id.bgWhite) {
            switch(id) {
            case R.id.bg10:
               index = 40;
               break;
            case R.id.bg11:
               index = 41;
               break;
            case R.id.bg12:
               index = 42;
               break;
            case R.id.bg13:
               index = 43;
               break;
            case R.id.bg14:
               index = 44;
               break;
            case R.id.bg15:
               index = 45;
               break;
            case R.id.bg16:
               index = 46;
               break;
            case R.id.bg17:
               index = 47;
               break;
            case R.id.bg1:
               index = 31;
               break;
            case R.id.bg2:
               index = 32;
               break;
            case R.id.bg3:
               index = 33;
               break;
            case R.id.bg4:
               index = 34;
               break;
            case R.id.bg5:
               index = 35;
               break;
            case R.id.bg6:
               index = 36;
               break;
            case R.id.bg7:
               index = 37;
               break;
            case R.id.bg8:
               index = 38;
               break;
            case R.id.bg9:
               index = 39;
               break;
            default:
               // Jumps past the assignment below, so index needs no default value for Java's
               // definite-assignment check.
               break selection;
            }
         } else {
            index = 30;
         }

         // Static, so the value stays set after this activity is gone and is read from there.
         MyNameArt.stickerIndex = index;
      }

      // RESULT_OK is sent for every tap, including ids the switch does not know.
      this.setResult(RESULT_OK, new Intent(this.getApplicationContext(), MyNameArt.class));
      this.finish();
   }

   /**
    * Each findViewById must find its id in R.layout.couples; a missing view leaves its field null
    * and the matching setOnClickListener call throws.
    */
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.couples);
      this.swatchWhite = (ImageView)this.findViewById(R.id.bgWhite);
      this.swatch1 = (ImageView)this.findViewById(R.id.bg1);
      this.swatch2 = (ImageView)this.findViewById(R.id.bg2);
      this.swatch3 = (ImageView)this.findViewById(R.id.bg3);
      this.swatch4 = (ImageView)this.findViewById(R.id.bg4);
      this.swatch5 = (ImageView)this.findViewById(R.id.bg5);
      this.swatch6 = (ImageView)this.findViewById(R.id.bg6);
      this.swatch7 = (ImageView)this.findViewById(R.id.bg7);
      this.swatch8 = (ImageView)this.findViewById(R.id.bg8);
      this.swatch9 = (ImageView)this.findViewById(R.id.bg9);
      this.swatch10 = (ImageView)this.findViewById(R.id.bg10);
      this.swatch11 = (ImageView)this.findViewById(R.id.bg11);
      this.swatch12 = (ImageView)this.findViewById(R.id.bg12);
      this.swatch13 = (ImageView)this.findViewById(R.id.bg13);
      this.swatch14 = (ImageView)this.findViewById(R.id.bg14);
      this.swatch15 = (ImageView)this.findViewById(R.id.bg15);
      this.swatch16 = (ImageView)this.findViewById(R.id.bg16);
      this.swatch17 = (ImageView)this.findViewById(R.id.bg17);
      this.swatchWhite.setOnClickListener(this);
      this.swatch1.setOnClickListener(this);
      this.swatch2.setOnClickListener(this);
      this.swatch3.setOnClickListener(this);
      this.swatch4.setOnClickListener(this);
      this.swatch5.setOnClickListener(this);
      this.swatch6.setOnClickListener(this);
      this.swatch7.setOnClickListener(this);
      this.swatch8.setOnClickListener(this);
      this.swatch9.setOnClickListener(this);
      this.swatch10.setOnClickListener(this);
      this.swatch11.setOnClickListener(this);
      this.swatch12.setOnClickListener(this);
      this.swatch13.setOnClickListener(this);
      this.swatch14.setOnClickListener(this);
      this.swatch15.setOnClickListener(this);
      this.swatch16.setOnClickListener(this);
      this.swatch17.setOnClickListener(this);
   }
}
