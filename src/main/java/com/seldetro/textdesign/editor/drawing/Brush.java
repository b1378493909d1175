/*
 * Describes one drawing brush and fills its public fields from a style resource through the Brush
 * styleable. loadBrushes builds an array of brushes, one per style id, and gives each brush its
 * position in that array as its index. After loading, the size helpers convert between an absolute
 * size and a fraction of the minSize..maxSize range.
 */
package com.seldetro.textdesign.editor.drawing;

import android.content.Context;
import android.content.res.TypedArray;

import com.seldetro.textdesign.editor.R;

public class Brush {
  /**
   * Set once from the brush's position in the array that loadBrushes builds, so it stays valid as
   * an array index.
   */
  public final int index;

  public String name;
  public int iconResId;
  public int kind;
  public float size;
  public float minSize;
  public float maxSize;
  public float spacing;
  public float hardness;
  public float opacity;
  public float flow;
  public float jitter;
  public float smoothing;
  public float scatterX;
  public float scatterY;
  public int blendMode;
  public int textureResId;
  public boolean dither;
  public int sizeMode;
  public float fadeStart;
  public float fadeEnd;
  public int tiltSource;
  public int tiltMode;
  public int[] tipResIds;
  public boolean useTilt;
  public boolean useTexture;
  public int colorResId;
  public boolean lockSize;
  public boolean lockAlpha;
  public boolean lockRotation;
  public boolean lockFlow;
  public float paintMin;
  public float paintMax;
  public float paintStart;
  public float paintEnd;
  public int repeatCount;
  public float rotation;
  public float rotationJitter;

  public Brush(int index) {
    this.index = index;
  }

  // styleable indices of the tip resources
  private static int[] attrIndices = new int[] {
      30, 31, 32, 33, 34, 35, 36, 37, 38, 39
  };

  /**
   * Reads each value by its position in the styleable array, falling back to a default when the
   * style leaves it unset, so the order of the reads does not matter.
   */
  private void loadAttributes(TypedArray a) {
    scatterX = a.getFloat(0, 0.0f);
    scatterY = a.getFloat(1, 0.0f);
    blendMode = a.getInt(2, 0);
    jitter = a.getFloat(3, 0.0f);
    spacing = a.getFloat(4, 0.0f);
    repeatCount = a.getInt(5, 1);
    rotation = a.getFloat(6, 0.0f);
    rotationJitter = a.getFloat(7, 0.0f);

    kind = a.getInt(8, 0);
    textureResId = a.getResourceId(13, 0);

    dither = a.getBoolean(15, false);

    hardness = a.getFloat(16, 0.0f);
    flow = a.getFloat(17, 0.0f);
    opacity = a.getFloat(18, 0.0f);

    smoothing = a.getFloat(23, 0.0f);

    sizeMode = a.getInt(24, 0);
    fadeStart = a.getFloat(25, 0.0f);
    fadeEnd = a.getFloat(26, 0.0f);

    tiltMode = a.getInt(27, 0);
    tiltSource = a.getInt(28, 0);

    // Counts the consecutive tip entries that have a resource, stopping at the first missing one;
    // with tips at the first three positions, tipResIds ends up with length 3.
    for (int i = 0; i < attrIndices.length; i++) {
      if (a.getResourceId(attrIndices[i], 0) != 0)
        tipResIds = new int[i + 1];
      else
        break;
    }

    // Fills the array sized above, in the same order as attrIndices.
    for (int i = 0; i < tipResIds.length; i++)
      tipResIds[i] = a.getResourceId(attrIndices[i], 0);

    maxSize = a.getDimension(42, 0.0f);
    minSize = a.getDimension(43, 0.0f);
    name = a.getString(44);
    iconResId = a.getResourceId(46, 0);
    size = a.getDimension(47, 0.0f);

    paintMin = a.getFloat(48, 0.0f);
    paintMax = a.getFloat(49, 0.0f);
    paintStart = a.getFloat(50, 0.0f);
    paintEnd = a.getFloat(51, 0.0f);

    lockSize = a.getBoolean(54, false);
    lockAlpha = a.getBoolean(55, false);
    lockRotation = a.getBoolean(56, false);
    lockFlow = a.getBoolean(57, false);
    useTexture = a.getBoolean(59, false);
    useTilt = a.getBoolean(58, false);

    // Holds the value that getColor returns, with 0 as the default.
    colorResId = a.getColor(9, 0);
  }

  /*
   * Loads one brush for each of the given brush style resources.
   */
  public static Brush[] loadBrushes(Context context, int[] brushStyleIds) {
    final Brush[] brushes = new Brush[brushStyleIds.length];
    for (int i = 0; i < brushes.length; i++) {
      Brush brush = new Brush(i);
      // Each style is resolved against R.styleable.Brush, and the TypedArray is recycled straight
      // after reading because Android pools these arrays.
      TypedArray a = context.obtainStyledAttributes(brushStyleIds[i], R.styleable.Brush);
      brush.loadAttributes(a);
      a.recycle();
      brushes[i] = brush;
    }
    return brushes;
  }

  /**
   * Linear interpolation between the two limits; with minSize 2 and maxSize 10, a fraction of 0.5
   * gives 6.
   */
  public float sizeForFraction(float f) {
    return minSize + f * (maxSize - minSize);
  }

  public int getKind() {
    // Folds every nonzero kind into 1, so callers only ever see two categories.
    return (kind == 0 ? 0 : 1);
  }

  /**
   * returns the current size as a fraction of the range between minSize and maxSize.
   */
  public float getSizeFraction() {
    // Inverse of sizeForFraction; with size 6 on the range 2..10 it returns 0.5.
    return (size - minSize) / (maxSize - minSize);
  }

  /**
   * @param f range [0,1]
   * @return true if size was changed
   */
  public boolean setSizeFraction(float f) {
    // Clamps the fraction first, so an input of 1.5 sets the size to maxSize.
    if (f < 0.0f) f = 0.0f;
    else if (f > 1.0f) f = 1.0f;
    float s = sizeForFraction(f);
    // Returns false when the clamped result equals the current size.
    if (size != s) {
      size = s;
      return true;
    }
    return false;
  }

  @Override
  public String toString() {
    // Builds a debug string from the scatter values, blend mode, name, dither flag and tip ids.
    return "Brush " + scatterX + ", " + scatterY + ", " + blendMode + ", " + name + ", "
        + dither + ", " + tipResIds.length + ", " + (tipResIds.length == 1 ? tipResIds[0] :
        (tipResIds[0] + "/" + tipResIds[1]));
  }
}
