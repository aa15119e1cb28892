/*
 * Builds java.awt.Stroke objects through one StrokeCreator chosen at class initialization.
 * ExtendedStrokeFactory is used if an ExtendedStroke can be built with its no-argument
 * constructor; otherwise BasicStrokeFactory is used. The two static methods only forward to that
 * choice. The extended factory still returns a plain BasicStroke for simple lines, and also after
 * a failed ExtendedStroke construction, whose exception it logs.
 */
package com.aspose.slides.internal.fs;

import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.drawing6.LineCap;
import com.aspose.slides.internal.drawing6.LineJoin;
import com.aspose.slides.internal.geometry6.ExtendedStroke;

import java.awt.BasicStroke;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;

final class StrokeFactory {
    /**
     * Assigned on both branches of the static block below, so it is set before either static
     * method can run.
     */
    static StrokeCreator factory;

    /**
     * True for the cap style codes 1, 2, 3 and 17 to 20; a start or end cap with one of them rules
     * out the BasicStroke shortcut in ExtendedStrokeFactory.
     */
    private static boolean isSpecialStyle(int lineStyle) {
        return lineStyle == 20 || lineStyle == 19 || lineStyle == 18 || lineStyle == 17 || lineStyle == 3 || lineStyle == 1 || lineStyle == 2;
    }

    public static Stroke createStroke(float lineWidth, int styleStart, int styleEnd, int lineJoin, float miterLimit, float[] dashPattern, float dashOffset, int dashStyle, AffineTransform startMatrix, AffineTransform endMatrix, int driverIndex, GraphicsContext graphics) {
        return factory.createStroke(lineWidth, styleStart, styleEnd, lineJoin, miterLimit, dashPattern, dashOffset, dashStyle, startMatrix, endMatrix, driverIndex, graphics);
    }

    public static Stroke createBasicStroke(float lineWidth, int styleStart, int styleEnd, int lineJoin, float miterLimit, float[] dashPattern, float dashOffset, AffineTransform startMatrix, AffineTransform endMatrix, int driverIndex) {
        return factory.createBasicStroke(lineWidth, styleStart, styleEnd, lineJoin, miterLimit, dashPattern, dashOffset, startMatrix, endMatrix, driverIndex);
    }

    static {
        // Use the extended stroke only if it can be instantiated; otherwise fall back to plain BasicStroke.
        try {
            // The instance is discarded; the call only tests whether ExtendedStroke can be
            // constructed in this runtime.
            ExtendedStroke.class.newInstance();
            factory = new ExtendedStrokeFactory();
        } catch (Exception e) {
            factory = new BasicStrokeFactory();
        }
    }

    /**
     * createBasicStroke takes the same inputs as createStroke except the dash style and the
     * GraphicsContext.
     */
    interface StrokeCreator {
        Stroke createStroke(float lineWidth, int styleStart, int styleEnd, int lineJoin, float miterLimit, float[] dashPattern, float dashOffset, int dashStyle, AffineTransform startMatrix, AffineTransform endMatrix, int driverIndex, GraphicsContext graphics);
        Stroke createBasicStroke(float lineWidth, int styleStart, int styleEnd, int lineJoin, float miterLimit, float[] dashPattern, float dashOffset, AffineTransform startMatrix, AffineTransform endMatrix, int driverIndex);
    }

    static final class BasicStrokeFactory implements StrokeCreator {
        @Override
        public Stroke createStroke(float lineWidth, int styleStart, int styleEnd, int lineJoin, float miterLimit, float[] dashPattern, float dashOffset, int dashStyle, AffineTransform startMatrix, AffineTransform endMatrix, int driverIndex, GraphicsContext graphics) {
            // BasicStroke has one cap for both ends, so only styleEnd is used; styleStart,
            // dashStyle, both matrices, driverIndex and graphics are ignored.
            return new BasicStroke(lineWidth, LineCap.reverseCap(styleEnd), LineJoin.reverseJoin(lineJoin), miterLimit, dashPattern, dashOffset);
        }

        @Override
        public Stroke createBasicStroke(float lineWidth, int styleStart, int styleEnd, int lineJoin, float miterLimit, float[] dashPattern, float dashOffset, AffineTransform startMatrix, AffineTransform endMatrix, int driverIndex) {
            // Passes dash style 0 and a null GraphicsContext, which the method above ignores
            // anyway.
            return createStroke(lineWidth, styleStart, styleEnd, lineJoin, miterLimit, dashPattern, dashOffset, 0, startMatrix, endMatrix, driverIndex, null);
        }
    }

    static final class ExtendedStrokeFactory implements StrokeCreator {
        @Override
        public Stroke createStroke(float lineWidth, int styleStart, int styleEnd, int lineJoin, float miterLimit, float[] dashPattern, float dashOffset, int dashStyle, AffineTransform startMatrix, AffineTransform endMatrix, int driverIndex, GraphicsContext graphics) {
            // Simple strokes without dashes, transforms or special caps are served by BasicStroke directly.
            if (dashStyle == 0 && (dashPattern == null || dashPattern.length < 2) && driverIndex == 0 && (endMatrix == null || endMatrix.isIdentity()) && (startMatrix == null || startMatrix.isIdentity()) && !StrokeFactory.isSpecialStyle(styleStart) && !StrokeFactory.isSpecialStyle(styleEnd)) {
                // The shortcut rescales the miter limit: 10 becomes 10 * 1.8 - 0.799 = 17.201, and
                // 1 becomes 1.001. BasicStroke rejects a limit below 1 with a miter join, so with
                // that join inputs under about 0.9994 throw here.
                return new BasicStroke(lineWidth, LineCap.reverseCap(styleEnd), LineJoin.reverseJoin(lineJoin), miterLimit * 1.8F - 0.799F, dashPattern, dashOffset);
            } else {
                try {
                    return new ExtendedStroke(lineWidth, styleStart, styleEnd, LineJoin.reverseJoin(lineJoin), miterLimit, dashPattern, dashOffset, dashStyle, startMatrix, endMatrix, driverIndex, graphics);
                } catch (Exception e) {
                    DebugLog.logException(e);
                }

                // Reached only after ExtendedStroke failed; here the miter limit is passed
                // unscaled, unlike in the shortcut, and only the end cap is kept.
                return new BasicStroke(lineWidth, LineCap.reverseCap(styleEnd), LineJoin.reverseJoin(lineJoin), miterLimit, dashPattern, dashOffset);
            }
        }

        @Override
        public Stroke createBasicStroke(float lineWidth, int styleStart, int styleEnd, int lineJoin, float miterLimit, float[] dashPattern, float dashOffset, AffineTransform startMatrix, AffineTransform endMatrix, int driverIndex) {
            try {
                // There is no BasicStroke shortcut here: an ExtendedStroke is tried for every
                // input, through the constructor without dash style and graphics.
                return new ExtendedStroke(lineWidth, styleStart, styleEnd, LineJoin.reverseJoin(lineJoin), miterLimit, dashPattern, dashOffset, startMatrix, endMatrix, driverIndex);
            } catch (Exception e) {
                DebugLog.logException(e);
            }

            return new BasicStroke(lineWidth, LineCap.reverseCap(styleEnd), LineJoin.reverseJoin(lineJoin), miterLimit, dashPattern, dashOffset);
        }
    }
}
