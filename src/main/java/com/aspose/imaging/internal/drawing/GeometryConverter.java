package com.aspose.imaging.internal.drawing;

import com.aspose.imaging.Point;
import com.aspose.imaging.PointF;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.Size;
import com.aspose.imaging.SizeF;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.graphics.IntRect;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.PointDefaults;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.Size2;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.graphics.TransformMatrix;
import com.aspose.imaging.internal.drawing4.Brush2;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.drawing4.Pen2;
import com.aspose.imaging.internal.drawing4.TransformableBrush;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.raster.PaletteCodec;
import com.aspose.imaging.internal.render4.CachedPathDrawer;

/**
 * Geometric primitive conversions between public API classes and internal
 * rendering types.
 */
public final class GeometryConverter {

    // ========================== public → internal coordinates ===

    /** Integer public rect → internal integer rect. */
    public static IntRect toInternalRect(Rectangle r) {
        // Built from corners, so the internal rect carries right and bottom edges, not width and
        // height; a rect at (10, 20) sized 5x8 becomes corners (10, 20) and (15, 28).
        return IntRect.fromCorners(
                r.getX(), r.getY(), r.getRight(), r.getBottom());
    }

    /** Float public rect → internal float rect. */
    public static RectangleD toInternalRectF(RectangleF r) {
        // Same corner form as the integer case, with float coordinates.
        return RectangleD.fromCorners(
                r.getX(), r.getY(), r.getRight(), r.getBottom());
    }

    /** Float rect array → internal float rect array. */
    public static RectangleD[] toInternalRectFs(RectangleF[] r) {
        // The result has the same length and order as the input; an empty array gives an empty
        // array, and a null element throws.
        RectangleD[] result = new RectangleD[r.length];
        for (int i = 0; i < r.length; i++) {
            result[i] = RectangleD.fromCorners(
                    r[i].getX(), r[i].getY(),
                    r[i].getRight(), r[i].getBottom());
        }
        return result;
    }

    /** Public integer point → internal integer point. */
    public static PointDefaults toInternalIntPoint(Point p) {
        return new PointDefaults(p.getX(), p.getY());
    }

    /** Public float point → internal float point. */
    public static PathPoint toInternalPoint(PointF p) {
        return new PathPoint(p.getX(), p.getY());
    }

    /** Float point array → internal float point array. */
    public static PathPoint[] toInternalPoints(PointF[] pts) {
        // One point out for each point in, in the same order; an empty array gives an empty array.
        PathPoint[] result = new PathPoint[pts.length];
        for (int i = 0; i < pts.length; i++) {
            result[i] = new PathPoint(pts[i].getX(), pts[i].getY());
        }
        return result;
    }

    /** Integer public size → internal integer size. */
    public static Size2 toInternalSize(Size s) {
        return new Size2(s.getWidth(), s.getHeight());
    }

    /** Float public size → internal float size. */
    public static SizeF2 toInternalSizeF(SizeF s) {
        return new SizeF2(s.getWidth(), s.getHeight());
    }

    /**
     * These four return their argument unchanged.
     */
    public static int intValue(int i) { return i; }

    public static int intValueB(int i) { return i; }

    public static int intValueC(int i) { return i; }

    public static int intValueD(int i) { return i; }

    // ========================== internal → public coordinates ===

    /** Internal float point → public float point. */
    public static PointF toPublicPoint(PathPoint p) {
        return new PointF(p.getX(), p.getY());
    }

    /** Internal integer point → public integer point. */
    public static Point toPublicIntPoint(PointDefaults p) {
        return new Point(p.getX(), p.getY());
    }

    /** Internal float rect → public float rect. */
    public static RectangleF toPublicRectF(RectangleD r) {
        // The reverse of toInternalRectF: the internal rect is read back as position plus width
        // and height.
        return new RectangleF(r.getX(), r.getY(), r.getWidth(), r.getHeight());
    }

    /** Internal float point array → public float point array. */
    public static PointF[] toPublicPoints(PathPoint[] pts) {
        PointF[] result = new PointF[pts.length];
        for (int i = 0; i < pts.length; i++) {
            result[i] = new PointF(pts[i].getX(), pts[i].getY());
        }
        return result;
    }

    /** Internal integer size → public integer size. */
    public static Size toPublicSize(Size2 s) {
        return new Size(s.getWidth(), s.getHeight());
    }

    /** Internal float size → public float size. */
    public static SizeF toPublicSizeF(SizeF2 s) {
        return new SizeF(s.getWidth(), s.getHeight());
    }

    /** Internal transform matrix → public path element. */
    public static PathElement toPublicPath(TransformMatrix matrix) {
        // The conversion is delegated entirely to PaletteCodec.convertPalette; this method adds
        // nothing of its own.
        return PaletteCodec.convertPalette(matrix);
    }

    // ========================== helpers ===

    /**
     * Mask low-nibble bits: picks out bits 0-3 of the supplied integer.
     */
    public static int maskLowNibble(int flags) {
        // Keeps only bits 0 to 3, so the result is always in 0..15; for example 0x1F gives 0xF.
        int mask = 0;
        if ((flags & 0x1) == 0x1) mask |= 0x1;
        if ((flags & 0x2) == 0x2) mask |= 0x2;
        if ((flags & 0x4) == 0x4) mask |= 0x4;
        if ((flags & 0x8) == 0x8) mask |= 0x8;
        return mask;
    }

    /**
     * Apply scaling transform to a pen (and its brush if any).
     */
    public static void scaleRecursive(Pen2 pen, Matrix2 matrix) {
        // The width is scaled by the matrix scale factor; a factor of 2 turns a 1.5 pen into 3.0.
        pen.setWidth(pen.getWidth() * matrix.getScaleFactor());
        // A pen without a brush is only resized.
        if (pen.getBrush() != null) {
            applyTransform(pen.getBrush(), matrix);
        }
    }

    /**
     * Apply a 2D transform to a brush (if it supports transforms).
     */
    public static void applyTransform(Brush2 b, Matrix2 m) {
        // Brushes that cannot be cast to TransformableBrush are left untouched.
        TransformableBrush tb = ValueConverter.tryCast(b, TransformableBrush.class);
        if (tb != null) {
            // A missing or identity transform is replaced by m itself, so the brush then holds
            // that same matrix object; later changes to one are seen through the other.
            if (tb.getTransform() == null || tb.getTransform().isIdentity()) {
                tb.setTransform(m);
            } else {
                // Otherwise the existing transform is multiplied in place, so repeated calls
                // accumulate.
                tb.getTransform().multiply(m);
            }
        }
    }

    /**
     * Transform an internal int rect into its transformed float rect.
     */
    public static RectangleD transformRect(IntRect r, Matrix2 m) {
        // Only the top-left and bottom-right corners are transformed. Under a rotation or skew the
        // other two corners are not considered, so the result is only the rect spanned by these
        // two mapped points.
        PathPoint[] points = new PathPoint[]{
                new PathPoint(r.getLeft(), r.getTop()),
                new PathPoint(r.getRight(), r.getBottom()),
        };
        m.transformPoints(points);
        return RectangleD.fromCorners(
                points[0].getX(), points[0].getY(),
                points[1].getX(), points[1].getY());
    }

    // ========================== public → internal structural ===

    /**
     * Convert a path element into the internal render path.
     */
    public static TransformMatrix toInternalPath(PathElement element) {
        // Null or childless elements give null rather than an empty path, so callers must check
        // for null.
        if (element == null || element.getChildCount() <= 0) return null;
        CachedPathDrawer visitor = new CachedPathDrawer();
        element.accept(visitor);
        return visitor.getRegion();
    }

    private GeometryConverter() {
    }
}
