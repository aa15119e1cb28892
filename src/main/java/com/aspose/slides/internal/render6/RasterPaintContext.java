/*
 * Computes gradient colors one device pixel at a time for AWT. Each pixel is mapped through
 * WrapTransform, located in a path segment by the SegmentHitTester, and colored by a PixelSampler
 * chosen once in the constructor. Pixels with no segment or no sample stay transparent. A raster
 * is kept between getRaster calls, and dispose hands it to one static, weakly referenced cache
 * shared by all instances, which is accessed only through synchronized methods.
 */
package com.aspose.slides.internal.render6;

import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.drawing6.GradientBrush;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.drawing6.PathData2;
import com.aspose.slides.internal.drawing6.PointArrays;
import com.aspose.slides.internal.geom.Geometry2D;
import com.aspose.slides.internal.gradient2.AxialRampGradient;
import com.aspose.slides.internal.gradient2.BilinearGradient;
import com.aspose.slides.internal.sampling.BlendedRampGradient;
import com.aspose.slides.internal.gradient2.ClampedRampGradient;
import com.aspose.slides.internal.gradient2.ExtendedStopGradient;
import com.aspose.slides.internal.gradient2.FixedRampGradient;
import com.aspose.slides.internal.sampling.MultiColorSampler;
import com.aspose.slides.internal.gradient2.PixelSampler;
import com.aspose.slides.internal.gradient2.RampStopGradient;
import com.aspose.slides.internal.gradient2.ThreeStopGradient;
import com.aspose.slides.internal.brushgeometry.Segment;
import com.aspose.slides.internal.pathsegments.SamplingPlan;
import com.aspose.slides.internal.pathsegments.SegmentHitTester;
import com.aspose.slides.internal.brushwrap.WrapTransform;

import java.awt.PaintContext;
import java.awt.image.ColorModel;
import java.awt.image.DataBufferInt;
import java.awt.image.Raster;
import java.awt.image.SinglePixelPackedSampleModel;
import java.awt.image.WritableRaster;
import java.lang.ref.WeakReference;

public class RasterPaintContext implements PaintContext {

    protected ColorModel colorModel;
    /**
     * The color model the cached raster was made for, compared by reference when reusing it.
     */
    private static ColorModel cachedColorModel;
    /**
     * A weak reference, so an unused cached raster can still be collected.
     */
    protected static WeakReference<WritableRaster> cachedRaster;
    protected WritableRaster raster;
    private GradientBrush shape;
    private Geometry mask;
    private PathData2 pixelFormat;
    private PointF2 offset;
    private final boolean multiColor;
    private final boolean hasOffset;
    private final SamplingPlan transformer;
    private final WrapTransform pointMapper;
    private final PixelSampler sampler;
    private ArgbColor[] colors;

    /**
     * The order of steps matters. pixelFormat is needed by colors and the hit tester, multiColor
     * and hasOffset by initialize and createSampler, and colors by createSampler.
     */
    RasterPaintContext(GradientBrush shape, Matrix2 transform, Geometry mask) {
        this.shape = shape;
        this.mask = mask;
        pixelFormat = this.mask.getPathData();
        // The brush center mapped through the same transform as the mask.
        offset = Geometry2D.transformPoint(shape.getCenterPoint(), transform);
        multiColor = hasVaryingColors(this.shape);
        hasOffset = needsOffset();
        colors = buildColorArray(this.shape, pixelFormat);
        transformer = new SegmentHitTester();
        transformer.initialize(pixelFormat, offset, this.shape.getFocusPoint(), multiColor, hasOffset, colors);
        pointMapper = new WrapTransform(shape, transform);
        sampler = createSampler();
        this.colorModel = ColorModel.getRGBdefault();
    }

    @Override
    public Raster getRaster(int x, int y, int width, int height) {
        WritableRaster raster = this.raster;
        // Keeps the current raster while it covers the request, so the returned raster may be
        // larger than width x height.
        if (raster == null || raster.getWidth() < width || raster.getHeight() < height) {
            raster = obtainRaster(colorModel, width, height);
            this.raster = raster;
        }
        DataBufferInt dst = (DataBufferInt) (raster.getDataBuffer());
        int[] dstPixels = dst.getData(0);
        int dstOfs = dst.getOffset();
        // dstScan is the number of ints skipped at the end of each row when the raster is wider
        // than the request. For example, a 100-wide raster with width 80 skips 20.
        int dstScan = ((SinglePixelPackedSampleModel) (raster.getSampleModel())).getScanlineStride() - width;
        PointF2 point = new PointF2();
        for (int posY = 0; posY < height; posY++) {
            for (int posX = 0; posX < width; posX++) {
                // Samples at integer device coordinates, with no half-pixel shift.
                point.setX(x + posX);
                point.setY(y + posY);
                ArgbColor argb = sampleColor(point);
                dstPixels[dstOfs++] = argb.toArgb();
            }
            dstOfs += dstScan;
        }
        return raster;
    }

    // Reuses the last released raster if it was made for the same color model and is large enough.
    private static synchronized WritableRaster obtainRaster(ColorModel model, int width, int height) {

        // Reuses the cached raster only for the same ColorModel instance and only if it is at
        // least width x height; otherwise a new compatible raster is made.
        if (model == cachedColorModel
                && cachedRaster != null) {
            WritableRaster raster = cachedRaster.get();
            if (raster != null
                    && raster.getWidth() >= width && raster.getHeight() >= height) {
                // Clearing the cache gives the raster to this caller alone.
                cachedRaster = null;
                return raster;
            }
        }
        return model.createCompatibleWritableRaster(width, height);
    }

    // Keeps the released raster unless the cached one is at least as large.
    private static synchronized void cacheRaster(ColorModel model,
               WritableRaster ras) {
            if (cachedRaster != null) {
                WritableRaster cachedRas = cachedRaster.get();
                if (cachedRas != null) {
                    int cw = cachedRas.getWidth();
                    int ch = cachedRas.getHeight();
                    int iw = ras.getWidth();
                    int ih = ras.getHeight();
                    // The cached raster stays if it covers the released one in both dimensions or
                    // has at least its area. A cached 200x40 (8000) beats a released 80x80 (6400),
                    // but a cached 100x50 (5000) is replaced.
                    if (cw >= iw && ch >= ih) {
                        return;
                    }
                    if (cw * ch >= iw * ih) {
                        return;
                    }
                }
            }
            cachedColorModel = model;
            cachedRaster = new WeakReference<WritableRaster>(ras);
    }

    @Override
    public final void dispose() {
        if (raster != null) {
            cacheRaster(colorModel, raster);
            // Clearing the field makes the next getRaster obtain a raster again, since the
            // released one may go to another context.
            raster = null;
        }
    }

    @Override
    public ColorModel getColorModel() {
        return colorModel;
    }

    private ArgbColor sampleColor(PointF2 point) {
        point = pointMapper.applyWrap(point);
        Segment segment = transformer.findSegment(point.getX(), point.getY());
        // Points in no segment get ARGB 0, transparent black.
        if (segment == null)
            return ArgbColor.fromArgb(0);
        ArgbColor c = sampler.sample(point.getX(), point.getY(), segment);
        if (c == null) {
            return ArgbColor.fromArgb(0);
        } else {
            return c;
        }
    }

    private boolean hasVaryingColors(GradientBrush brush) {
        ArgbColor[] colors = brush.getColors();
        // Only neighbours are compared. With zero or one color, len is -1 or 0, the loop never
        // runs, and the result is false.
        for (int i = 0, len = colors.length - 1; i < len; i++)
            if (!colors[i].equals(colors[i + 1]))
                return true;

        return false;
    }

    private boolean needsOffset() {
        return shape.getFocusPoint().getX() != 0
                || shape.getFocusPoint().getY() != 0;
    }

    // Pads the brush colors to the number of path points by repeating the last color.
    private ArgbColor[] buildColorArray(GradientBrush brush, PathData2 path) {
        // Length follows the path points, and extra brush colors are dropped. For example, 3
        // colors and 5 points give c0,c1,c2,c2,c2. At least one brush color is needed when the
        // path has points.
        ArgbColor[] color = new ArgbColor[path.getPoints().length];
        ArgbColor[] brushColors = brush.getColors();
        int count = brushColors.length;
        for (int i = 0; i < color.length; i++) {
            if (i < count)
                color[i] = brushColors[i];
            else
                color[i] = color[count - 1];
        }
        return color;
    }

    // Picks the sampler by blend kind, color variation and focus offset.
    private PixelSampler createSampler() {
        PixelSampler pixelSampler;
        PointArrays curve = shape.getBlend();
        // Without a blend curve, varying colors use MultiColorSampler. A single color uses
        // ExtendedStopGradient with a focus offset and RampStopGradient without one.
        if (curve == null) {
            if (multiColor) {
                if (hasOffset)
                    pixelSampler = new MultiColorSampler(shape);
                else
                    pixelSampler = new MultiColorSampler(shape);
            } else {
                if (hasOffset)
                    pixelSampler = new ExtendedStopGradient(shape);
                else
                    pixelSampler = new RampStopGradient(shape);
            }
        } else {
            float[] ys = curve.getYs();
            float[] xs = curve.getXs();
            // A one-point blend at x 0, y 1 selects ThreeStopGradient, ClampedRampGradient or
            // FixedRampGradient. Any other curve selects BilinearGradient, AxialRampGradient or
            // BlendedRampGradient.
            if (ys.length == 1 && ys[0] == 1 &&
                    xs.length == 1 && xs[0] == 0) {
                if (multiColor) {
                    if (hasOffset)
                        pixelSampler = new ThreeStopGradient(shape);
                    else
                        pixelSampler = new ThreeStopGradient(shape);
                } else {
                    if (hasOffset)
                        pixelSampler = new ClampedRampGradient(shape);
                    else
                        pixelSampler = new FixedRampGradient(shape, colors);
                }
            } else {
                if (multiColor) {
                    if (hasOffset)
                        pixelSampler = new BilinearGradient(shape);
                    else
                        pixelSampler = new BilinearGradient(shape);
                } else {
                    if (hasOffset)
                        pixelSampler = new AxialRampGradient(shape);
                    else
                        pixelSampler = new BlendedRampGradient(shape);
                }
            }
        }
        return pixelSampler;
    }
}
