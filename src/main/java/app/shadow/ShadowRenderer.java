/*
 * Construction sets the base color to black through setShadowColor, makes clearPaint transparent,
 * and builds a dithered fill blurPaint that sparePaint then copies. setShadowColor derives three
 * colors from one input and puts the first of them on shadowPaint.
 */
package app.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

// Holds the paints, path and colors used to draw a shadow.
public class ShadowRenderer {
  /**
   * These static arrays are shared by every instance. Each colors array has the same length as its
   * positions array: 3 for ambient and 4 for spot.
   */
  public static final int[] ambientColors = new int[3];
  public static final float[] ambientPositions = new float[] {0.0f, 0.5f, 1f};
  public static final int[] spotColors = new int[4];
  public static final float[] spotPositions = new float[] {0.0f, 0.0f, 0.5f, 1f};
  public final Path shadowPath = new Path();
  public Paint clearPaint = new Paint();
  public final Paint shadowPaint = new Paint();
  public final Paint blurPaint;
  public final Paint sparePaint;

  public int ambientColor;
  public int spotColor;
  public int outlineColor;

  public ShadowRenderer() {
    setShadowColor(Color.BLACK);
    clearPaint.setColor(Color.TRANSPARENT);
    blurPaint = new Paint(Paint.DITHER_FLAG);
    blurPaint.setStyle(Paint.Style.FILL);
    sparePaint = new Paint(blurPaint);
  }

  public void setShadowColor(int color) {
    ambientColor = d0.a_2.c(color, 0x44);
    spotColor = d0.a_2.c(color, 0x14);
    outlineColor = d0.a_2.c(color, 0);
    shadowPaint.setColor(ambientColor);
  }
}
