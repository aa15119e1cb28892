/*
 * Chooses once, at class load, how strokes are built, and forwards every createStroke call to that
 * factory. If a NativeStroke can be created with its no-argument constructor, a fallback factory
 * is used; it tries NativeStroke and drops back to java.awt.BasicStroke for plain strokes or on
 * failure. Otherwise a factory that only ever builds BasicStroke is used. Both factories pass the
 * join code through LineJoin.swapBevelAndRound and map the end cap with LineCap.mapAnchorToCap.
 */
package com.aspose.imaging.internal.graphics;

import com.aspose.imaging.internal.graphics2.LineCap;
import com.aspose.imaging.internal.graphics2.LineJoin;
import com.aspose.imaging.internal.strokes.NativeStroke;
import com.aspose.imaging.internal.support.TraceWriter;

import java.awt.BasicStroke;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;

final class StrokeFactories {
  static StrokeFactory defaultFactory;

  static {
    try {
      // Any exception from this probe selects BasicStrokeFactory; isNativeSupported reports which
      // branch was taken.
      com.aspose.imaging.internal.strokes.NativeStroke.class.newInstance();
      defaultFactory = new FallbackStrokeFactory();
    } catch (Exception ex) {
      defaultFactory = new BasicStrokeFactory();
    }
  }

  private StrokeFactories(){

  }

  /**
   * End-cap codes 1, 2, 3 and 17 to 20 count as special; a special start or end cap forces the
   * NativeStroke path.
   */
  private static boolean isSpecialCap(int endCap) {
    return endCap == 20 || endCap == 19 || endCap == 18 || endCap == 17 || endCap == 3 || endCap == 1 || endCap == 2;
  }

  public static boolean isNativeSupported() {
    return !(defaultFactory instanceof BasicStrokeFactory);
  }

  public static Stroke createStroke(float thickness, int startCap, int endCap, int lineJoin, float miterLimit, float[] dash, float dashOffset, int dashCap, AffineTransform customStartCap, AffineTransform customEndCap, int dashOffsetUnit, GraphicsRenderer graphics) {
    return defaultFactory.createStroke(thickness, startCap, endCap, lineJoin, miterLimit, dash, dashOffset, dashCap, customStartCap, customEndCap, dashOffsetUnit, graphics);
  }

  public static Stroke createStroke(float thickness, int startCap, int endCap, int lineJoin, float miterLimit, float[] dash, float dashOffset, AffineTransform customStartCap, AffineTransform customEndCap, int dashOffsetUnit) {
    return defaultFactory.createStroke(thickness, startCap, endCap, lineJoin, miterLimit, dash, dashOffset, customStartCap, customEndCap, dashOffsetUnit);
  }

  interface StrokeFactory {
    Stroke createStroke(float thickness, int startCap, int endCap, int lineJoin, float miterLimit, float[] dash, float dashOffset, int dashCap, AffineTransform customStartCap, AffineTransform customEndCap, int dashOffsetUnit, GraphicsRenderer graphics);

    Stroke createStroke(float thickness, int startCap, int endCap, int lineJoin, float miterLimit, float[] dash, float dashOffset, AffineTransform customStartCap, AffineTransform customEndCap, int dashOffsetUnit);
  }

  /**
   * Builds only BasicStroke, which has a single cap for both ends, so the start cap, dash cap,
   * custom caps, dash offset unit and graphics are ignored and the end cap decides.
   */
  static final class BasicStrokeFactory implements StrokeFactory {
    @Override
    public Stroke createStroke(float thickness, int startCap, int endCap, int lineJoin, float miterLimit, float[] dash, float dashOffset, int dashCap, AffineTransform customStartCap, AffineTransform customEndCap, int dashOffsetUnit, GraphicsRenderer graphics) {
      return new BasicStroke(thickness, LineCap.mapAnchorToCap(endCap), LineJoin.swapBevelAndRound(lineJoin), miterLimit, dash, dashOffset);
    }

    @Override
    public Stroke createStroke(float thickness, int startCap, int endCap, int lineJoin, float miterLimit, float[] dash, float dashOffset, AffineTransform customStartCap, AffineTransform customEndCap, int dashOffsetUnit) {
      // Delegates with dash cap 0 and no graphics.
      return createStroke(thickness, startCap, endCap, lineJoin, miterLimit, dash, dashOffset, 0, customStartCap, customEndCap, dashOffsetUnit, null);
    }
  }

  static final class FallbackStrokeFactory implements StrokeFactory {
    @Override
    public Stroke createStroke(float thickness, int startCap, int endCap, int lineJoin, float miterLimit, float[] dash, float dashOffset, int dashCap, AffineTransform customStartCap, AffineTransform customEndCap, int dashOffsetUnit, GraphicsRenderer graphics) {
      // Plain solid strokes without custom caps or transforms can use BasicStroke directly
      if (dashCap == 0 && (dash == null || dash.length < 2) && dashOffsetUnit == 0 && (customEndCap == null || customEndCap.isIdentity()) && (customStartCap == null || customStartCap.isIdentity()) && !StrokeFactories.isSpecialCap(startCap) && !StrokeFactories.isSpecialCap(endCap))
        return new BasicStroke(thickness, LineCap.mapAnchorToCap(endCap), LineJoin.swapBevelAndRound(lineJoin), 1.8F * miterLimit - 0.799F, dash, dashOffset);
      // Reached for dashed strokes with at least two dash entries, non-zero dash cap or dash
      // offset unit, non-identity custom caps, or special caps. When the plain path above is taken
      // instead, it scales the miter limit as 1.8 × m − 0.799, so 10 becomes 17.201.
      try {
        return new NativeStroke(thickness, startCap, endCap, LineJoin.swapBevelAndRound(lineJoin), miterLimit, dash, dashOffset, dashCap, customStartCap, customEndCap, dashOffsetUnit, graphics);
      } catch (Exception ex) {
        // After logging the exception, it builds a BasicStroke with the unscaled miter limit, so
        // the line is still drawn.
        TraceWriter.writeException(ex);
        return new BasicStroke(thickness, LineCap.mapAnchorToCap(endCap), LineJoin.swapBevelAndRound(lineJoin), miterLimit, dash, dashOffset);
      }
    }

    @Override
    public Stroke createStroke(float thickness, int startCap, int endCap, int lineJoin, float miterLimit, float[] dash, float dashOffset, AffineTransform customStartCap, AffineTransform customEndCap, int dashOffsetUnit) {
      // This overload has no plain shortcut and always tries NativeStroke first, falling back to
      // BasicStroke on any exception.
      try {
        return new NativeStroke(thickness, startCap, endCap, LineJoin.swapBevelAndRound(lineJoin), miterLimit, dash, dashOffset, customStartCap, customEndCap, dashOffsetUnit);
      } catch (Exception ex) {
        TraceWriter.writeException(ex);
        return new BasicStroke(thickness, LineCap.mapAnchorToCap(endCap), LineJoin.swapBevelAndRound(lineJoin), miterLimit, dash, dashOffset);
      }
    }
  }
}
