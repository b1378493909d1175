/*
 * Loads the fixed list of brush styles once, keeps them in static state, and splits them into two
 * lists by Brush.getKind. The getters load the brushes on first use, so later calls return the
 * same cached lists and array.
 */
package com.seldetro.textdesign.editor.drawing;

import android.content.Context;
import android.os.SystemClock;

import com.seldetro.textdesign.editor.R;

import java.util.ArrayList;
import java.util.List;

public class BrushRegistry {

  private static List<Brush> kindZeroBrushes = new ArrayList<Brush>();
  private static List<Brush> otherKindBrushes = new ArrayList<Brush>();

  private static int[] brushStyleIds = new int[]{
      R.style.Brush_Finger, R.style.B7, R.style.B1, R.style.B2, R.style.B3,
      R.style.B9, R.style.B4, R.style.B5, R.style.B10, R.style.B6
  };
  private static Brush[] brushes;

  /**
   * A sortKind of 0 returns the kind-zero list and any other value returns the other list; the
   * caller gets the shared list itself, not a copy.
   */
  public static List<Brush> getBrushes(Context context, int sortKind) {
    if (brushes == null)
      load(context);
    return sortKind == 0 ? kindZeroBrushes : otherKindBrushes;
  }

  public static Brush[] getAllBrushes(Context context) {
    if (brushes == null)
      load(context);
    return brushes;
  }

  /**
   * The brush style parsings is a one time job across app launch only once.
   */
  public static final void load(Context context) {
    // This guard keeps a repeated call from parsing the styles again and adding every brush to the
    // lists a second time.
    if (brushes == null) {
      SystemClock.elapsedRealtime();
      brushes = Brush.loadBrushes(context, brushStyleIds);
      SystemClock.elapsedRealtime();

      for (Brush b: brushes)
        (b.getKind() == 0 ? kindZeroBrushes : otherKindBrushes).add(b);//0 kind - category
    }
  }
}
