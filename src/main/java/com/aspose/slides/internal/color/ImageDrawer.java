/*
 * Draws images onto the shared GraphicsContext's Java2D graphics by mapping a source rectangle
 * onto a parallelogram given by three destination points. The public overloads turn points,
 * rectangles or an origin plus size into three corners and pass them to drawImageToParallelogram,
 * drawTransformedImage or drawImageAtScaledFloat. Those methods shift the corners and source
 * bounds so that mapped corners land on whole device coordinates, then call drawPlacedImage.
 * drawPlacedImage builds a clip and a rectangle-to-points matrix, and drawWithTransform adds the
 * context's base transform and stroke matrix, draws, and restores the saved transform and clip.
 * drawTransformedImage may first crop and recolor a Bitmap from MultiFrameImage layer settings,
 * and ImageWrapper images go to the context's path drawing instead.
 */
package com.aspose.slides.internal.color;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.BitmapGraphics;
import com.aspose.slides.internal.fs.FillShape;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.ImageBrush;
import com.aspose.slides.internal.fs.ImageTypes;
import com.aspose.slides.internal.fs.IntPoint2;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.fs.TextureBrush2;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.imaging.BitmapData;
import com.aspose.slides.internal.imaging.ColorTransform;
import com.aspose.slides.internal.imaging.ImageResourceBase;
import com.aspose.slides.internal.imaging.ImageWrapper;
import com.aspose.slides.internal.imaging.MultiFrameImage;
import com.aspose.slides.internal.imaging.MultiFrameImage.FrameLayer;
import com.aspose.slides.internal.fy.FileStream2;
import com.aspose.slides.internal.fy.Stream2;
import com.aspose.slides.internal.metafile3.EmfEntry;
import com.aspose.slides.internal.gz.ShapePath;
import com.aspose.slides.internal.buffering.CmykColor;
import com.aspose.slides.internal.buffering.ColorConverter;
import com.aspose.slides.internal.buffering.StandardProfiles;
import com.aspose.slides.internal.icc.IccTransform;
import com.aspose.slides.internal.lz.Geometry2D;
import com.aspose.slides.internal.arrays.ArraySegment;
import com.aspose.slides.internal.blur.ImageSmoother;
import com.aspose.slides.internal.od.ValueHolder;
import com.aspose.slides.ms.System.Guid;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.File;

public class ImageDrawer {
    /**
     * The one context that every draw call reads and changes: its getGraphics3 transform and clip
     * are saved, replaced and restored around each draw, and its stroke matrix, unit values, cap
     * style and import mode decide how images are placed and resampled.
     */
    private final GraphicsContext context;

    public ImageDrawer(GraphicsContext context) {
        this.context = context;
    }

    /**
     * Widens the integer point to floats and draws the image at its own size with its upper-left
     * corner there.
     */
    public void drawImageAtIntPoint(ImageTypes image, IntPoint2 point)
    {
        drawImageAt(image, point.getX(), point.getY());
    }

    /**
     * Draws at the point's float coordinates at the image's own size, through drawImageAtFloat.
     */
    public void drawImageAtPoint(ImageTypes image, PointF2 point)
    {
        drawImageAtFloat(image, point.get$X(), point.get$Y());
    }

    /**
     * Widens the integer points to PointF2 and takes the parallelogram path. The array must hold
     * exactly 3 points: 4 throws NotImplementedException and any other length throws
     * ArgumentException further down.
     */
    public void drawImageToIntPoints(ImageTypes image, IntPoint2[] points)
    {
        drawImageToPoints(image, PointF2.fromIntPoints(points));
    }

    /**
     * Points are read as upper-left, upper-right and lower-left corners of the destination
     * parallelogram.
     */
    public void drawImageToPoints(ImageTypes image, PointF2[] points)
    {
        drawImageToParallelogram(image, points);
    }

    /**
     * Maps the image's full bounds onto the parallelogram and draws it. Every destination corner
     * and every source corner is shifted so that its device position rounds up to a whole
     * coordinate, which keeps image edges on pixel boundaries before drawPlacedImage draws it with
     * normalize set.
     */
    public void drawImageToParallelogram(ImageTypes image, PointF2[] destPoints) {
        if (image == null)
        {
            throw new ArgumentNullException("Value of 'image' cannot be null");
        }
        if (destPoints == null)
        {
            throw new ArgumentNullException("Value of 'destPoints' cannot be null");
        }
        int npoints = destPoints.length;
        if (npoints != 3 && npoints != 4)
        {
            throw new ArgumentException("Value of 'destPoints' is invalid");
        }
        if (npoints > 3)
        {
            throw new NotImplementedException();
        }

        // The bounds are requested with unit code 2 in a one-element array, the same unit passed
        // to drawPlacedImage below, so source bounds and the later unit checks agree.
        FloatRectangle imageBounds = image.getBounds(new int[] { 2 });
        float srcx = imageBounds.get$X();
        float srcy = imageBounds.get$Y();
        float srcw = imageBounds.get$Width();
        float srch = imageBounds.get$Height();
        // The false variant holds only the base transform and the stroke matrix and is used to
        // snap destination points. The true variant also maps imageBounds onto destPoints and is
        // used to snap source corners, whose device position depends on that mapping.
        Matrix2 effectsTransform = this.computeTransform(destPoints, imageBounds, false);
        Matrix2 effectsTransform2 = this.computeTransform(destPoints, imageBounds, true);
        // transformPointOffset returns how far a point must move, in its own space, for its device
        // position to round up to a whole coordinate, and the point plus that offset is then used
        // in place of the original.
        float[] r = this.transformPointOffset(destPoints[0].get$X(), destPoints[0].get$Y(), effectsTransform.copy());
        float dx = r[0];
        float dy = r[1];
        float[] s = this.transformPointOffset(srcx, srcy, effectsTransform2.copy());
        float dx2 = s[0];
        float dy2 = s[1];
        float[] u = this.transformPointOffset(destPoints[1].get$X(), destPoints[1].get$Y(), effectsTransform.copy());
        float dx22 = u[0];
        float dy22 = u[1];
        float[] v = this.transformPointOffset(destPoints[2].get$X(), destPoints[2].get$Y(), effectsTransform.copy());
        float dx3 = v[0];
        float dy3 = v[1];
        float[] p = this.transformPointOffset(srcx + srcw, srcy, effectsTransform2.copy());
        float dx4 = p[0];
        float dy4 = p[1];
        float[] n = this.transformPointOffset(srcx, srcy + srch, effectsTransform2.copy());
        float dx5 = n[0];
        float dy5 = n[1];
        // Left and top edges move by the offsets of the upper-left source corner, while width and
        // height are widened so the right and bottom edges move by the offsets of the upper-right
        // and lower-left corners. Example: srcx 0, srcw 100, dx2 0.3 and dx4 0.6 give x 0.3 and
        // width 100.3, so the right edge sits at 100.6.
        FloatRectangle finalImageBounds = new FloatRectangle(srcx + dx2, srcy + dy2, srcw - dx2 + dx4, srch - dy2 + dy5);
        PointF2[] finalDestPoints = new PointF2[]
        {
            new PointF2(destPoints[0].get$X() + dx, destPoints[0].get$Y() + dy),
            new PointF2(destPoints[1].get$X() + dx22, destPoints[1].get$Y() + dy22),
            new PointF2(destPoints[2].get$X() + dx3, destPoints[2].get$Y() + dy3),
        };
        // normalize is true, so in import mode drawWithTransform also runs normalizeTransform on
        // the final matrix.
        drawPlacedImage(image, finalDestPoints, finalImageBounds, 2, true);
    }

    public void drawImageInIntRect(ImageTypes image, IntRectangle rect)
    {
        // The rectangle's upper-left, upper-right and lower-left corners form the three points, so
        // a rectangle is a parallelogram with no shear.
        IntPoint2[] points = {
            new IntPoint2(rect.get$X(), rect.get$Y()),
            new IntPoint2(rect.get$X() + rect.get$Width(), rect.get$Y()),
            new IntPoint2(rect.get$X(), rect.get$Y() + rect.get$Height())
        };
        drawImageToIntPoints(image, points);
    }

    public void drawImageInRect(ImageTypes image,
                                FloatRectangle rect)
    {
        // Same corner order as the integer version: upper-left, upper-right, lower-left.
        PointF2[] points = {
            new PointF2(rect.get$X(), rect.get$Y()),
            new PointF2(rect.get$X() + rect.get$Width(), rect.get$Y()),
            new PointF2(rect.get$X(), rect.get$Y() + rect.get$Height())
        };
        drawImageToPoints(image, points);
    }

    public void drawImageAt(ImageTypes image, int x, int y)
    {
        // Integer coordinates are widened and drawn at the image's own size.
        drawImageAtFloat(image, (float)x, (float)y);
    }

    /**
     * Draws the {@link ImageTypes} object, with its upper-left corner at the specified location.
     *
     * @param image
     *            the image to draw
     * @param x
     *            the x coordinate of upper left corner of drawn image
     * @param y
     *            the y coordinate of upper left corner of drawn image
     */
    public void drawImageAtFloat(ImageTypes image,
                                 float x,
                                 float y)
    {
        if (image == null)
        {
            throw new ArgumentNullException("Value of 'image' cannot be null");
        }
        // The bounds copy becomes the source size, and unit 2 is passed as srcUnit, so
        // drawImageAtScaledFloat converts from unit 2 to unit 2 and only the scaling logic there
        // takes effect.
        FloatRectangle size = image.getBounds(new int[] { 2 }).copy();
        this.drawImageAtScaledFloat(image, x, y, size, 2);
    }

    /**
     * Draws the {@link ImageTypes} object specified by positions and dimensions
     * of device or logical coordinates.
     *
     * @param image
     *            the image to draw
     *
     * @param position
     *            position of upper left corner of drawn image
     *
     * @param size
     *            size of drawn image
     *
     * @param units
     *            size units equals GraphUnit type
     */
    public void drawImageScaled(ImageTypes image,
                                IntRectangle position,
                                IntRectangle size,
                                int units)
    {
        // Both integer rectangles are widened to FloatRectangle and drawn through the float
        // overload.
        drawImageScaledRect(image, FloatRectangle.fromIntRectangle(position), FloatRectangle.fromIntRectangle(size), units);
    }

    public void drawImageScaledRect(ImageTypes image,
                                    FloatRectangle position,
                                    FloatRectangle size,
                                    int units)
    {
        // position sets the destination corners, and size is the source rectangle in the given
        // units. No effects metadata is passed and normalize is true.
        PointF2[] destPoints =
            {
                new PointF2(position.get$X(), position.get$Y()),
                new PointF2(position.get$X() + position.get$Width(), position.get$Y()),
                new PointF2(position.get$X(), position.get$Y() + position.get$Height())
            };
        drawTransformedImage(image, destPoints, size, units, null, true);
    }

    public void drawImageWithPoints(ImageTypes image,
                                    PointF2[] destPoints,
                                    FloatRectangle size,
                                    int units)
    {
        // A null metadata skips cropping and effects in drawTransformedImage, so this is a plain
        // unit-aware draw of the source rectangle into the parallelogram.
        drawImageWithEffects(image, destPoints, size, units, null);
    }

    /**
     * Draws the {@link ImageTypes} object specified by a rectangle of device coordinates.
     *
     * @param image
     *            the image to draw
     * @param x
     *            rectangle x
     * @param y
     *            rectangle y
     * @param width
     *            rectangle width
     * @param height
     *            rectangle height
     */
    public void drawImageRect(ImageTypes image,
                              int x,
                              int y,
                              int width,
                              int height)
    {
        // Widens the integer rectangle to floats and delegates.
        drawImageRectFloat(image, (float) x, (float) y, (float) width, (float) height);
    }

    public void drawImageRectFloat(ImageTypes image,
                                   float x,
                                   float y,
                                   float width,
                                   float height)
    {
        if (image == null)
        {
            throw new ArgumentNullException("Value of 'image' cannot be null");
        }
        // Unlike drawImageScaledRect, no source rectangle is given: drawImageToParallelogram maps
        // the image's full bounds into this rectangle.
        PointF2[] destPoints =
            {
                new PointF2(x, y),
                new PointF2(x + width, y),
                new PointF2(x, y + height)
            };
        this.drawImageToParallelogram(image, destPoints);
    }

    /**
     * Draws the {@link ImageTypes} object at the location and in the size specified with scceptance of image perspective as palellogram.
     *
     * @param image
     *            the image to draw
     * @param points
     *            defines a parallelogram using three points
     * @param rect
     *            defines rectangle
     * @param units
     *            size units equals GraphUnit type
     * @param metadata
     *            image effects
     */
    public void drawImageEffects(ImageTypes image,
                                 IntPoint2[] points,
                                 IntRectangle rect,
                                 int units,
                                 MultiFrameImage metadata)
    {
        // Integer points and rectangle are widened before the effects-aware draw.
        drawImageWithEffects(image, PointF2.fromIntPoints(points), FloatRectangle.fromIntRectangle(rect), units, metadata);
    }

    /**
     * Draws the {@link ImageTypes} object at the location and in the size specified with scceptance of image perspective as palellogram.
     *
     * @param image
     *            the image to draw
     * @param destPoints
     *            defines a parallelogram using three points
     * @param rect
     *            defines rectangle
     * @param units
     *            size units equals GraphUnit type
     * @param metadata
     *            image effects
     */
    public void drawImageWithEffects(ImageTypes image,
                                     PointF2[] destPoints,
                                     FloatRectangle rect,
                                     int units,
                                     MultiFrameImage metadata)
    {
        // normalize is always true on this public path.
        this.drawTransformedImageFlagged(image, destPoints, rect, units, metadata, true);
    }

    /**
     * Lets callers inside this class choose normalize, while the public effects overloads fix it
     * to true.
     */
    private void drawTransformedImageFlagged(ImageTypes image,
                                             PointF2[] destPoints,
                                             FloatRectangle rect,
                                             int units,
                                             MultiFrameImage metadata,
                                             boolean normalize)
    {
        drawTransformedImage(image, destPoints, rect, units, metadata, normalize);
    }

    /**
     * Does the full unit-aware draw. It validates the input, sends ImageWrapper images to the
     * context, and converts rect to unit 2, scaled by image resolution when needed. It then
     * applies MultiFrameImage cropping and pixel effects, snaps source and destination corners to
     * whole device coordinates, and calls drawPlacedImage.
     */
    private void drawTransformedImage(ImageTypes image,
                                      PointF2[] destPoints,
                                      FloatRectangle rect,
                                      int units,
                                      MultiFrameImage metadata,
                                      boolean normalize) {
        if (image == null)
        {
            throw new ArgumentNullException("Value of 'image' cannot be null");
        }
        if (destPoints == null)
        {
            throw new ArgumentNullException("Value of 'destPoints' cannot be null");
        }
        int npoints = destPoints.length;
        if (npoints != 3 && npoints != 4)
        {
            throw new ArgumentException("Value of 'destPoints' is invalid");
        }
        if (npoints > 3)
        {
            throw new NotImplementedException();
        }
        // Unit code 1 is refused as a source unit. drawPlacedImage and drawImageAtScaledFloat
        // apply the same check, so every drawing path rejects it.
        if (units == 1)
        {
            throw new ArgumentException("Invalid parameter", "srcUnit");
        }

        if (image instanceof ImageWrapper) {
            // ImageWrapper images skip cropping, effects and snapping. The context draws them
            // through drawPathWithTransform with a filter that passes each EmfEntry to the wrapper
            // via setRecord and accepts every entry by returning true.
            context.drawPathWithTransform((ImageWrapper)image, destPoints, rect, units, new BitmapGraphics.ContextFilter()
            {
                @Override
                public boolean accept(ImageWrapper wrapper,
                                      EmfEntry entry,
                                      BitmapGraphics graphics,
                                      ImageResourceBase resource)
                {
                    wrapper.setRecord(entry.getRecordType(), entry, graphics);
                    return true;
                }
            });
            return;
        }

        FloatRectangle effectsRect;
        FloatRectangle imageBounds;
        // effectsRect starts as the source rectangle converted from the caller's units to unit 2,
        // and the cropping and snapping below change effectsRect only.
        imageBounds = UnitConverter.convertRect(units, 2, rect);
        effectsRect = imageBounds;
        // For non-pixel units the rectangle is scaled by the image's physical width and height
        // over UnitConverter's DPI, and its bounding box is used. Example: physical width 192 and
        // DPI 96 give factor 2, so x 10 and width 50 become x 20 and width 100.
        if (!UnitConverter.isPixels(units))
        {
            AffineTransform trans = AffineTransform.getScaleInstance(image.getPhysicalWidth() / UnitConverter.getDpiX(), image.getPhysicalHeight() / UnitConverter.getDpiY());
            Rectangle2D transf = trans.createTransformedShape(FloatRectangle.toRectangle2D(imageBounds)).getBounds2D();
            effectsRect = new FloatRectangle(transf);
        }
        if (metadata != null)
        {
            // cropToBounds and applyEffects take a Bitmap, so any other ImageTypes is wrapped in a
            // new Bitmap before metadata is applied.
            if (! (image instanceof Bitmap))
            {
                image = new Bitmap(image);
            }
            if (metadata.isInitialized())
            {
                // A one-element array acts as an in-out parameter, so cropToBounds can return a
                // new image and also replace the source rectangle to match it.
                FloatRectangle[] out = new FloatRectangle[]
                {
                    effectsRect
                };
                image = this.cropToBounds((Bitmap)image, destPoints, out, metadata);
                effectsRect = out[0];
            }
            if (this.hasEffects(metadata))
            {
                // The holder starts with a Guid made from 0L. applyEffects assigns the locked
                // pixel buffer and, after edits, a Guid wrapping the edited bytes. When the result
                // is non-null and not empty, it is written into a fresh bitmap.
                ValueHolder<Guid> pixels = new ValueHolder<Guid>(new Guid(0L));
                applyEffects((Bitmap)image, pixels, metadata);
                if (pixels.value != null && !pixels.value.isEmpty())
                {
                    Bitmap newImage = new Bitmap(image.getWidth(), image.getHeight());
                    // The new bitmap keeps the source's size and resolution, so the physical-size
                    // scaling above still matches the image that is drawn.
                    newImage.setResolution(image.getPhysicalWidth(), image.getPhysicalHeight());
                    // The buffer is locked with the same mode 3 and format 2498570 that
                    // applyEffects used to read pixels, so the byte layout of the edited buffer
                    // matches the target.
                    BitmapData dest = newImage.lockBitsWithFlag(new IntRectangle(0, 0, newImage.getWidth(), newImage.getHeight()), 3, 2498570, true);
                    dest.setPixelBuffer(pixels.value);
                    newImage.unlockBits(dest);
                    image = newImage;
                }
            }
        }
        float srcx = effectsRect.get$X();
        float srcy = effectsRect.get$Y();
        float srcw = effectsRect.get$Width();
        float srch = effectsRect.get$Height();
        // The same two-matrix scheme as drawImageToParallelogram, now built from effectsRect after
        // cropping: the first snaps destination corners and the second, which includes the
        // rect-to-points mapping, snaps source corners.
        Matrix2 effectsTransform = this.computeTransform(destPoints, effectsRect, false);
        Matrix2 effectsTransform2 = this.computeTransform(destPoints, effectsRect, true);

        float[] r = this.transformPointOffset(destPoints[0].get$X(), destPoints[0].get$Y(), effectsTransform.copy());
        float dx = r[0];
        float dy = r[1];
        float[] s = this.transformPointOffset(srcx, srcy, effectsTransform2.copy());
        float dx2 = s[0];
        float dy2 = s[1];
        float[] u = this.transformPointOffset(destPoints[1].get$X(), destPoints[1].get$Y(), effectsTransform.copy());
        float dx22 = u[0];
        float dy22 = u[1];
        // Here dx3 and dy3 belong to the upper-right source corner and dx4 and dy4 to the
        // lower-left destination point, the reverse of the naming in drawImageToParallelogram.
        float[] p = this.transformPointOffset(srcx + srcw, srcy, effectsTransform2.copy());
        float dx3 = p[0];
        float dy3 = p[1];
        float[] v = this.transformPointOffset(destPoints[2].get$X(), destPoints[2].get$Y(), effectsTransform.copy());
        float dx4 = v[0];
        float dy4 = v[1];
        float[] n = this.transformPointOffset(srcx, srcy + srch, effectsTransform2.copy());
        float dx5 = n[0];
        float dy5 = n[1];
        // Source left and top edges take the upper-left corner's offset, and width and height take
        // the upper-right and lower-left corners' offsets, so each edge is snapped on its own.
        FloatRectangle finalImageBounds = new FloatRectangle(srcx + dx2, srcy + dy2, srcw - dx2 + dx3, srch - dy2 + dy5);
        PointF2[] finalDestPoints = new PointF2[]
        {
            new PointF2(destPoints[0].get$X() + dx, destPoints[0].get$Y() + dy),
            new PointF2(destPoints[1].get$X() + dx22, destPoints[1].get$Y() + dy22),
            new PointF2(destPoints[2].get$X() + dx4, destPoints[2].get$Y() + dy4),
        };
        // The snapped bounds are already in unit 2, so drawPlacedImage is called with unit 2
        // whatever unit the caller gave.
        drawPlacedImage(image, finalDestPoints, finalImageBounds, 2, normalize);
    }

    /**
     * Draws rect mapped onto the three destPoints with no unit conversion or snapping. It repeats
     * the argument checks because callers inside the package reach it directly. ImageWrapper
     * images go to the context. Other images may be copied for import mode, clipped to the
     * parallelogram, and drawn through drawWithTransform.
     */
    void drawPlacedImage(ImageTypes image,
                         PointF2[] destPoints,
                         FloatRectangle rect,
                         int units,
                         boolean normalize) {
        if (image == null)
        {
            throw new ArgumentNullException("Value of 'image' cannot be null");
        }
        if (destPoints == null)
        {
            throw new ArgumentNullException("Value of 'destPoints' cannot be null");
        }
        int npoints = destPoints.length;
        if (npoints != 3 && npoints != 4)
        {
            throw new ArgumentException("Value of 'destPoints' is invalid");
        }
        if (npoints > 3)
        {
            throw new NotImplementedException();
        }
        if (units == 1)
        {
            throw new ArgumentException("Invalid parameter", "srcUnit");
        }
        if (image instanceof ImageWrapper) {
            context.drawPathWithTransform((ImageWrapper)image, destPoints, rect, units, new BitmapGraphics.ContextFilter()
            {
                @Override
                public boolean accept(ImageWrapper wrapper,
                                      EmfEntry entry,
                                      BitmapGraphics graphics,
                                      ImageResourceBase resource) {
                    wrapper.setRecord(entry.getRecordType(), entry, graphics);
                    return true;
                }
            });
            return;
        }

        // ensureCompatibleImage runs before the matrix is built, and its copy can be one pixel
        // larger in each direction. The matrix still uses rect, so the extra row and column fall
        // outside the mapped area.
        image = ensureCompatibleImage(image);
        Area clipArea = toClipArea(destPoints);
        // This matrix maps rect's corners onto destPoints. drawWithTransform swaps it for identity
        // if it cannot be inverted.
        Matrix2 t = new Matrix2(rect, destPoints);
        drawWithTransform(image, clipArea, t, normalize);
    }

    /**
     * Draws with a caller-built matrix and no parallelogram clip, so only the graphics' current
     * clip applies, rounded by applyTransformAndDraw.
     */
    public void drawPreparedImage(ImageTypes image, Matrix2 matrix, boolean normalize) {
        if (image == null)
            throw new ArgumentNullException("Value of 'image' cannot be null");
        drawWithTransform(image, null, matrix, normalize);
    }

    /**
     * Composes the final device matrix and draws. It first saves the graphics transform and clip,
     * because it switches to the base transform while composing and may set a clip. The finally
     * block puts both back even if drawing throws.
     */
    private void drawWithTransform(ImageTypes image, Area clipArea, Matrix2 transf, boolean normalize) {
        AffineTransform saved = context.getGraphics3().getTransform();
        AffineTransform baseTransform = UnitConverter.baseTransform(context);
        Shape oldClipArea = context.getGraphics3().getClip();

        context.getGraphics3().setTransform(baseTransform);
        // A matrix that cannot be inverted is replaced by identity, so the image is drawn at its
        // own pixel size rather than collapsing to a line or point.
        if (!transf.isInvertible()) {
            transf = Matrix2.IDENTITY.copy();
        }
        try {
            // The stroke matrix is multiplied in with order flag 1, then the result is
            // concatenated after a fresh base transform, so points go through transf first and the
            // base transform last.
            transf.multiply(context.getStroke(), 1);
            AffineTransform transform2 = UnitConverter.baseTransform(context);
            transform2.concatenate(transf.getTransform());
            Matrix2 matrix = Matrix2.wrap(transform2);
            // Normalization applies only when the caller asked for it and the context is in import
            // mode.
            if (normalize && context.isImportMode())
                matrix = normalizeTransform(image, matrix, true, true);
            // May swap the image for a smoothed, downscaled copy when the matrix shrinks both
            // axes, before the clip is set and drawing starts.
            image = applyTransformPrepared(image, matrix);
            if (clipArea != null)
                context.getGraphics3().setClip(clipArea);
            // The saved transform is back in place before applyTransformAndDraw, whose rounding of
            // the clip and drawImage call both work against it.
            context.getGraphics3().setTransform(saved);
            applyTransformAndDraw(image, matrix);
        } finally {
            context.getGraphics3().setTransform(saved);
            context.getGraphics3().setClip(oldClipArea);
        }
    }

    /**
     * Snaps every point of the area's outline to whole coordinates by first rounding to three
     * decimals and then taking the ceiling. The rounding step absorbs float noise. Example:
     * 10.0004 becomes 10.000, then 10, while 10.0006 becomes 10.001, then 11. Segment types are
     * kept, so curves stay curves, and an empty area is returned as given.
     */
    public Area roundArea(Area c)
    {
        Geometry g = Geometry.fromArea(c);
        if (c.isEmpty())
        {
            return c;
        }
        PointF2[] points = g.getPoints();
        byte[] types = g.getTypes();
        PointF2[] r = new PointF2[points.length];
        for (int i = 0; i < points.length; i++)
        {
            float x = points[i].get$X();
            float y = points[i].get$Y();
            float roundx = (float)Math.round((float)(x * 1000.0f)) / 1000.0f;
            float roundy = (float)Math.round((float)(y * 1000.0f)) / 1000.0f;
            float ceilx = (float)Math.ceil(roundx);
            float ceily = (float)Math.ceil(roundy);
            r[i] = new PointF2(ceilx, ceily);
        }
        ShapePath p = new Geometry(r, types).toPath();
        return new Area(p);
    }

    /**
     * Same as computeTransform with the rect-to-points mapping included, named for its use in
     * cropToBounds.
     */
    private Matrix2 computeDefaultTransform(PointF2[] destPoints, FloatRectangle size) {
        return computeTransform(destPoints, size, true);
    }

    /**
     * With useDestPoints it starts from the mapping of size onto destPoints, otherwise from
     * identity, and a matrix that cannot be inverted falls back to identity. The stroke matrix is
     * multiplied in with order flag 1, and the base transform is concatenated so it applies last
     * to points. The result describes where a source-space point lands on the device.
     */
    private Matrix2 computeTransform(PointF2[] destPoints, FloatRectangle size, boolean useDestPoints) {
        Matrix2 t = useDestPoints
                ? new Matrix2(size, destPoints)
                : Matrix2.IDENTITY.copy();
        if (!t.isInvertible()) {
            t = Matrix2.IDENTITY.copy();
        }
        t.multiply(context.getStroke(), 1);
        AffineTransform transform = UnitConverter.baseTransform(context);
        transform.concatenate(t.getTransform());
        return Matrix2.wrap(transform);
    }

    public void drawImageAtScaled(ImageTypes image, int x, int y, IntRectangle size, int srcUnit)
    {
        // Widens the origin and size to floats.
        drawImageAtScaledFloat(image, (float)x, (float)y, FloatRectangle.fromIntRectangle(size), srcUnit);
    }

    /**
     * Draws the image at x, y with a destination extent derived from size and the context's unit
     * settings rather than given directly. Unless the device matrix rotates, it then snaps the
     * corners to whole device coordinates and moves the source rectangle by the matching amounts,
     * converted back through scaleDeltas.
     */
    public void drawImageAtScaledFloat(ImageTypes image,
                                       float x,
                                       float y,
                                       FloatRectangle size,
                                       int srcUnit)
    {
        if (image == null)
        {
            throw new ArgumentNullException("Value of 'image' cannot be null");
        }
        if (srcUnit == 1)
        {
            throw new ArgumentException("Invalid parameter", "srcUnit");
        }

        // oldWidth and oldHeight are taken from the converted rectangle before any resolution
        // scaling, because the destination extent below scales them with its own factors.
        FloatRectangle effectsRect = UnitConverter.convertRect(srcUnit, 2, size);
        float oldX = x, oldY = y;
        float oldWidth = effectsRect.get$Width();
        float oldHeight = effectsRect.get$Height();

        float lineSizeX, lineSizeY;

        if (!UnitConverter.isPixels(srcUnit))
        {
            AffineTransform trans = AffineTransform.getScaleInstance(image.getPhysicalWidth() / UnitConverter.getDpiX(),
                                                                     image.getPhysicalHeight() / UnitConverter.getDpiY());
            Rectangle2D transf = trans.createTransformedShape(FloatRectangle.toRectangle2D(effectsRect)).getBounds2D();
            effectsRect = new FloatRectangle(transf);
        }
        float srcx = effectsRect.get$X();
        float srcy = effectsRect.get$Y();
        float srcw = effectsRect.get$Width();
        float srch = effectsRect.get$Height();

        // When both the context's join-style value and srcUnit count as pixels, the extent is the
        // width scaled by miter limit over physical width. Example: width 100, miter limit 96 and
        // physical width 192 give 50, and height is handled the same way with the dash phase.
        if (UnitConverter.isPixels(context.getJoinStyle()) && UnitConverter.isPixels(srcUnit))
        {
            lineSizeX = oldWidth * (context.getMiterLimit() / image.getPhysicalWidth());
            lineSizeY = oldHeight * (context.getDashPhase() / image.getPhysicalHeight());
        }
        else if (UnitConverter.isPixels(srcUnit))
        {
            lineSizeX = (float)UnitConverter.convertValue(
                    2,
                    context.getJoinStyle(),
                    oldWidth,
                    image.getPhysicalWidth(),
                    context.getMiterLimit());
            lineSizeY = (float)UnitConverter.convertValue(
                    2,
                    context.getJoinStyle(),
                    oldHeight,
                    image.getPhysicalHeight(),
                    context.getDashPhase());
        }
        else {
            lineSizeX = (float)UnitConverter.convertValue(
                    2,
                    context.getJoinStyle(),
                    oldWidth,
                    UnitConverter.getDpiX(),
                    context.getMiterLimit());
            lineSizeY = (float)UnitConverter.convertValue(
                    2,
                    context.getJoinStyle(),
                    oldHeight,
                    UnitConverter.getDpiY(),
                    context.getDashPhase());
        }
        // When the join-style value is not 1, the extent is divided by flatness. scaleDeltas
        // multiplies by flatness under the same condition, which undoes this when offsets are
        // converted back.
        if (context.getJoinStyle() != 1)
        {
            lineSizeX /= context.getFlatness();
            lineSizeY /= context.getFlatness();
        }

        PointF2[] destPoints = new PointF2[]
        {
            new PointF2(oldX, oldY),
            new PointF2(oldX + lineSizeX, oldY),
            new PointF2(oldX, oldY + lineSizeY),
        };

        // Only the non-rotated case uses the snapping below. The first matrix snaps the
        // destination corners, and the second is built so the rotation test checks it as well.
        Matrix2 effectsTransform = this.computeTransform(destPoints, effectsRect, false);
        Matrix2 effectsTransform2 = this.computeTransform(destPoints, effectsRect, true);
        // 0x18 covers the quadrant and general rotation flags
        boolean rotated = (effectsTransform.getTransform().getType() & 0x18) != 0;

        // dx22 and dy3 are the upper-left corner's snap offset, and scaleDeltas converts them into
        // source-rectangle units.
        float[] dp = this.transformPointOffset(destPoints[0].get$X(), destPoints[0].get$Y(), effectsTransform.copy());
        float dx22 = dp[0];
        float dy3 = dp[1];
        float[] ds = this.scaleDeltas(dx22, dy3, image);
        float scaledx22 = ds[0];
        float scaledy3 = ds[1];
        float[] dp2 = this.transformPointOffset(destPoints[1].get$X(), destPoints[1].get$Y(), effectsTransform.copy());
        // The upper-right and lower-left offsets are taken relative to the upper-left one, so they
        // give how much width and height must grow, not where the corners end up.
        float dx = dp2[0] - dx22;
        float dy = dp2[1] - dy3;
        float[] dp3 = this.transformPointOffset(destPoints[2].get$X(), destPoints[2].get$Y(), effectsTransform.copy());
        float dx2 = dp3[0] - dx22;
        float dy2 = dp3[1] - dy3;
        float[] ds1 = this.scaleDeltas(dx, dy, image);
        float scaledx2 = ds1[0];
        float scaledy2 = ds1[1];
        float[] ds2 = this.scaleDeltas(dx2, dy2, image);
        float scaledx22b = ds2[0];
        float scaledy22b = ds2[1];

        // The source rectangle and the destination corners move together. Example: an upper-left
        // offset of 0.4 and an upper-right offset of 0.7 give dx 0.3, so the destination starts
        // 0.4 further right and is 0.3 wider, putting the right edge 0.7 further out, as snapped.
        // With rotation, the unsnapped corners and effectsRect are used.
        if (!rotated)
        {
            srcx += scaledx22;
            srcy += scaledy3;
            srch += scaledy22b;
            srcw += scaledx2;
            effectsRect = new FloatRectangle(srcx, srcy, srcw, srch);
            oldX += dx22;
            oldY += dy3;
            destPoints = new PointF2[] {
                    new PointF2(oldX, oldY),
                    new PointF2(oldX + lineSizeX + dx, oldY),
                    new PointF2(oldX, oldY + lineSizeY + dy2)
            };
        }

        // The snapped rectangle is already in unit 2, so drawPlacedImage gets unit 2 with
        // normalize true.
        drawPlacedImage(image, destPoints, effectsRect, 2, true);
    }

    public void drawImageClipped(ImageTypes image, IntRectangle position, int x, int y, int width, int height, int units, MultiFrameImage metadata)
    {
        // position gives the destination corners, and x, y, width and height give the source
        // rectangle in units. Integer values are widened before the effects-aware draw.
        IntPoint2[] destPoints = new IntPoint2[]
        {
            new IntPoint2(position.get$X(), position.get$Y()),
            new IntPoint2(position.get$X() + position.get$Width(), position.get$Y()),
            new IntPoint2(position.get$X(), position.get$Y() + position.get$Height())
        };
        FloatRectangle rect = new FloatRectangle(x, y, width, height);
        drawTransformedImageFlagged(image, PointF2.fromIntPoints(destPoints), rect, units, metadata, true);
    }

    public void drawImageClippedFloat(ImageTypes image, IntRectangle position, float x, float y, float width, float height, int units, MultiFrameImage metadata)
    {
        // Same as drawImageClipped but with a float source rectangle, routed through the public
        // effects overload, which also sets normalize.
        PointF2[] destPoints = new PointF2[]
        {
            new PointF2(position.get$X(), position.get$Y()),
            new PointF2(position.get$X() + position.get$Width(), position.get$Y()),
            new PointF2(position.get$X(), position.get$Y() + position.get$Height())
        };
        FloatRectangle rect = new FloatRectangle(x, y, width, height);
        drawImageWithEffects(image, destPoints, rect, units, metadata);
    }

    /**
     * Rounds the current clip to whole coordinates and draws with the final matrix. A matrix whose
     * determinant is NaN is replaced by a fresh Matrix2. ImageWrapper images apply the transform
     * themselves, and other images are drawn from their surface's BufferedImage.
     */
    private void applyTransformAndDraw(ImageTypes image, Matrix2 transform)
    {
        Shape oldClipArea = context.getGraphics3().getClip();
        if (oldClipArea != null)
        {
            oldClipArea = roundArea(new Area(oldClipArea));
        }
        context.getGraphics3().setClip(oldClipArea);
        if (Double.isNaN(transform.getTransform().getDeterminant()))
        {
            transform = new Matrix2();
        }
        if (image instanceof ImageWrapper) {
            ((ImageWrapper)image).applyTransform(context, transform.getTransform());
        } else {
            context.getGraphics3().drawImage(image.getSurface().getBufferedImage(), transform.getTransform(), null);
            // Runs on the context's own image after each plain draw, so a target in pixel format
            // 139273 with an int RGB or BGR raster has its top byte set on every pixel.
            makeOpaque(context.image);
        }
    }

    /**
     * Forces every pixel of a bitmap with pixel format 139273 and an RGB/BGR int raster to be fully opaque.
     * @param bitmap the target bitmap
     */
    private void makeOpaque(Bitmap bitmap) {
        if (bitmap.getPixelFormat() != 139273) {
            return;
        }
        BufferedImage bufferedImage = Bitmap.toBufferedImage(bitmap);
        if (bufferedImage.getType() != BufferedImage.TYPE_INT_RGB && bufferedImage.getType() != BufferedImage.TYPE_INT_BGR) {
            return;
        }
        // Writes to the raster's int array. ORing 255 << 24 sets the top byte and keeps the low 24
        // bits, so 0x00336699 becomes 0xFF336699.
        int[] pixels = ((DataBufferInt) bufferedImage.getRaster().getDataBuffer()).getData();
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] |= 255 << 24;
        }
    }

    /**
     * Tells drawTransformedImage whether to run applyEffects. Only layer 0 is consulted, and a
     * null metadata or a missing layer 0 means no effects. It is true when the layer has a
     * non-empty color map, a nonzero radius, the clipped or closed flag, two non-identity
     * transforms, or a non-null source matrix, the same tests applyEffects uses before locking
     * pixels.
     */
    private boolean hasEffects(MultiFrameImage metadata)
    {
        if (metadata == null)
        {
            return false;
        }
        FrameLayer layer = metadata.getLayer(0);
        if (layer == null)
        {
            return false;
        }

        FrameLayer def = metadata.getLayer(0);
        FrameLayer pixelMap = (layer.data != null && layer.data.length > 0) ? layer : def;
        FrameLayer alphaTreashold = (layer.radius != 0) ? layer : def;
        FrameLayer colorMatrix = (!layer.endTransform.isIdentity() && !layer.startTransform.isIdentity()) ? layer : def;
        FrameLayer alphaColor = (layer.source != null) ? layer : def;
        if (pixelMap.data != null && pixelMap.data.length > 0 || alphaTreashold.radius != 0 || layer.clipped || layer.closed
               || !layer.endTransform.isIdentity() && !layer.startTransform.isIdentity() || alphaColor.source != null)
        {
            return true;
        }
        if (!colorMatrix.startTransform.isIdentity() && !colorMatrix.endTransform.isIdentity())
        {
            return true;
        }
        if (alphaColor.source != null)
        {
            return true;
        }
        return false;
    }

    /**
     * Edits a copy of the image's pixels in order: color replacement, the radius adjustment,
     * channel thresholding, ICC channel extraction, color-range clearing and a color matrix. It
     * reports through the pixels holder rather than changing the image object. Bytes are read in
     * blue, green, red, alpha order, four per pixel, and each row starts data.getFlags() bytes
     * after the previous one.
     */
    private void applyEffects(Bitmap image, ValueHolder<Guid> pixels, MultiFrameImage metadata)
    {
        BitmapData data = null;
        if (image != null && pixels != null && metadata != null)
        {
            FrameLayer layer = metadata.getLayer(0);
            if (layer == null)
            {
                return;
            }
            FrameLayer def = metadata.getLayer(0);
            FrameLayer pixelMap = (layer.data != null && layer.data.length > 0) ? layer : def;
            FrameLayer alphaTreashold = (layer.radius != 0) ? layer : def;
            FrameLayer colorMatrix = (!layer.endTransform.isIdentity() && !layer.startTransform.isIdentity()) ? layer : def;
            FrameLayer alphaColor = (layer.source != null) ? layer : def;
            if (pixelMap.data != null && pixelMap.data.length > 0 || alphaTreashold.radius != 0 || layer.clipped || layer.closed
                        || !layer.endTransform.isIdentity() && !layer.startTransform.isIdentity() || alphaColor.source != null)
            {
                // The source is locked read with mode 3 and format 2498570, and its buffer is kept
                // as the fallback result. A depth-converted copy is then locked and filled from
                // the source, and both are unlocked. data and px refer to the copy from here on.
                IntRectangle rect = new IntRectangle(0, 0, image.getWidth(), image.getHeight());
                BitmapData sourceData = image.lockBits(rect, 3, 2498570);
                pixels.value = sourceData.getPixelBuffer();
                Bitmap original = new Bitmap(ImageDepthConverter.convert(image.getSurface().getBufferedImage(), image.getDepth(), image.getPixelFormat()));
                data = original.lockBits(rect, 3, 2498570);
                sourceData.copyTo(data);
                original.unlockBits(data);
                image.unlockBits(sourceData);
            }
            boolean modified = false;
            // px is the copy's byte buffer, and all edits below go into it in place.
            byte[] px = data != null ? (byte[]) data.getPixelBuffer().getSegment().getValue() : null;
            // Every color-map entry is tested against the pixel as it was before this pass, so
            // when two entries match the same color, the later one's replacement stands. For
            // example, entries A to B and A to C leave C.
            if (pixelMap.data != null)
            {
                int offset = 0;
                int[] buffer = new int[4];
                for (int y = 0; y < data.getHeight(); y++)
                {
                    int index = offset;
                    for (int x = 0; x < data.getWidth(); x++)
                    {
                        buffer[0] = px[index];
                        buffer[1] = px[index + 1];
                        buffer[2] = px[index + 2];
                        buffer[3] = px[index + 3];
                        for (int i = 0; i < pixelMap.data.length; i++)
                        {
                            ArgbColor _old = pixelMap.data[i].index();
                            ArgbColor _new = pixelMap.data[i].source();
                            if ((buffer[0] & 255) == (_old.getBlue() & 255) && (buffer[1] & 255) == (_old.getGreen() & 255) && (buffer[2] & 255) == (_old.getRed() & 255) && (buffer[3] & 255) == (_old.getAlpha() & 255))
                            {
                                px[index] = _new.getBlue();
                                px[index + 1] = _new.getGreen();
                                px[index + 2] = _new.getRed();
                                px[index + 3] = _new.getAlpha();
                                modified = true;
                            }
                        }
                        index += 4;
                    }
                    offset += data.getFlags();
                }
            }

            // Radius values of 1 or less skip this pass. Otherwise all four bytes, alpha included,
            // go through UnitConverter.adjustComponent with the radius.
            if (alphaTreashold != null && alphaTreashold.radius > 0 && alphaTreashold.radius != 1)
            {
                double treashold = alphaTreashold.radius;
                modified = true;
                int offset = 0;
                for (int y = 0; y < data.getHeight(); y++)
                {
                    int index = offset;
                    for (int x = 0; x < data.getWidth(); x++)
                    {
                        px[index + 0] = (byte)UnitConverter.adjustComponent(px[index + 0], treashold);
                        px[index + 1] = (byte)UnitConverter.adjustComponent(px[index + 1], treashold);
                        px[index + 2] = (byte)UnitConverter.adjustComponent(px[index + 2], treashold);
                        px[index + 3] = (byte)UnitConverter.adjustComponent(px[index + 3], treashold);
                        index += 4;
                    }
                    offset += data.getFlags();
                }
            }

            if (layer.clipped)
            {
                // The threshold is the fractional part of scale times 255, wrapped into 0 to 1 for
                // negatives. Example: 0.25 gives 63.75 and -0.25 gives 191.25. A whole positive
                // scale gives 255, so every channel drops to 0, while zero or a whole negative
                // scale gives 0, so any nonzero channel becomes 255. Alpha is left unchanged.
                float angle = layer.scale - (int)(layer.scale);
                float treashold = (angle < 0 ? 1 + angle : angle) * 255;
                if (angle == 0 && layer.scale > 0)
                {
                    treashold = 255;
                }
                modified = true;
                int offset = 0;
                for (int y = 0; y < data.getHeight(); y++)
                {
                    int index = offset;
                    for (int x = 0; x < data.getWidth(); x++)
                    {
                        px[index + 0] = (byte)((px[index + 0] & 255) > treashold ? 255 : 0);
                        px[index + 1] = (byte)((px[index + 1] & 255) > treashold ? 255 : 0);
                        px[index + 2] = (byte)((px[index + 2] & 255) > treashold ? 255 : 0);
                        index += 4;
                    }
                    offset += data.getFlags();
                }
            }

            if (layer.closed)
            {
                modified = true;
                // Builds an ICC transform from sRGB to either the profile file named by label,
                // which must be an existing, absolute, regular file or NotImplementedException is
                // thrown, or the default profile.
                Stream2 srgb = StandardProfiles.getSrgb().getStream();
                Stream2 gray_;
                if (layer.label != null)
                {
                    File temp = new File(layer.label);
                    if (!temp.isFile() || !temp.isAbsolute() || !temp.exists())
                    {
                        throw new NotImplementedException("File path is not exist or is not absolute. Color-profile's filepath must be absolute.");
                    }
                    gray_ = new FileStream2(layer.label, 3);
                }
                else
                {
                    gray_ = StandardProfiles.getDefault().getStream();
                }
                IccTransform transform = new IccTransform(srgb, gray_);

                int offset = 0;
                for (int y = 0; y < data.getHeight(); y++)
                {
                    int index = offset;
                    for (int x = 0; x < data.getWidth(); x++)
                    {
                        // Bytes are passed as alpha, red, green, blue. rank 0 to 3 picks cyan,
                        // magenta, yellow or black, and any other rank leaves gray at 0, so the
                        // pixel turns white. Example: cyan 64 gives gray 0.251 and output 191 in
                        // blue, green and red, with alpha kept.
                        CmykColor color = ColorConverter.profiledRgbToCmyk(px[index + 3] & 255, px[index + 2] & 255, px[index + 1] & 255, px[index + 0] & 255, transform);
                        float gray = 0;
                        if (layer.rank == 0)
                        {
                            gray = (color.getCyan() & 255) / 255f;
                        }
                        else if (layer.rank == 1)
                        {
                            gray = (color.getMagenta() & 255) / 255f;
                        }
                        else if (layer.rank == 2)
                        {
                            gray = (color.getYellow() & 255) / 255f;
                        }
                        else if (layer.rank == 3)
                        {
                            gray = (color.getBlack() & 255) / 255f;
                        }
                        byte _new = (byte)(int)((1f - gray) * 255);
                        px[index + 0] = _new;
                        px[index + 1] = _new;
                        px[index + 2] = _new;
                        index += 4;
                    }
                    offset += data.getFlags();
                }
            }

            int[] buffer = new int[4];
            // Pixels whose blue, green and red each fall inside the inclusive start-to-end range
            // become fully transparent black. Example: start 10,10,10 and end 20,20,20 clear
            // 15,12,20. A start above the end matches nothing. The test reads from data while the
            // clearing writes to px.
            if (!colorMatrix.startTransform.isIdentity() && !colorMatrix.endTransform.isIdentity())
            {
                int startColorb = colorMatrix.startTransform.getBlue() & 255;
                int endColorb = colorMatrix.endTransform.getBlue() & 255;
                int startColorg = colorMatrix.startTransform.getGreen() & 255;
                int endColorg = colorMatrix.endTransform.getGreen() & 255;
                int startColorr = colorMatrix.startTransform.getRed() & 255;
                int endColorr = colorMatrix.endTransform.getRed() & 255;
                int height = data.getHeight();
                int width = data.getWidth();
                for (int y = 0; y < height; y++)
                {
                    for (int x = 0; x < width; x++)
                    {
                        data.readPixel(x, y, buffer);
                        int b = buffer[0] & 255;
                        int g = buffer[1] & 255;
                        int r = buffer[2] & 255;
                        if (b >= startColorb && b <= endColorb && g >= startColorg && g <= endColorg && r >= startColorr && r <= endColorr)
                        {
                            int id = (y * width + x) * 4;
                            px[id] = 0;
                            px[id + 1] = 0;
                            px[id + 2] = 0;
                            px[id + 3] = 0;
                        }
                    }
                }
                modified = true;
            }

            // Applies a 5-column color transform. Each output is red times column 3, plus green
            // times column 2, blue times column 1, alpha times column 4, and 255 times column 5,
            // with rows A, B, C and D giving alpha, red, green and blue. When destination is
            // nonzero, gray pixels (equal blue, green and red) are skipped if it is 1 and use
            // destination2 otherwise.
            if (alphaColor.source != null)
            {
                int offset = 0;
                int checksum = alphaColor.destination;
                for (int y = 0; y < data.getHeight(); y++)
                {
                    int index = offset;
                    for (int x = 0; x < data.getWidth(); x++)
                    {
                        int b = px[index] & 255;
                        int g = px[index + 1] & 255;
                        int r = px[index + 2] & 255;
                        int a = px[index + 3] & 255;
                        if (a < 0 || b < 0 || r < 0 || g < 0)
                        {
                            throw new ArgumentException("a=" + a + ", r=" + r + ", g=" + g + ", b=" + b);
                        }
                        ColorTransform matrix;
                        if ((checksum != 0) && ((b == g) && b == r))
                        {
                            if (checksum == 1)
                            {
                                index += 4;
                                continue;
                            }
                            else
                            {
                                matrix = alphaColor.destination2;
                            }
                        }
                        else
                        {
                            matrix = alphaColor.source;
                        }
                        // Alpha is computed first, truncated toward zero, so a result such as 0.9
                        // becomes 0 and the pixel is cleared to transparent black before red,
                        // green and blue are computed. A negative alpha is not caught by this test
                        // and is clamped to 0 later, keeping its computed colors.
                        int aammod = (int)((r * matrix.getA3()) + (g * matrix.getA2()) + (b * matrix.getA1()) + (a * matrix.getA4()) + (255.0F * matrix.getA5()));
                        if (aammod == 0)
                        {
                            px[index] = 0;
                            px[index + 1] = 0;
                            px[index + 2] = 0;
                            px[index + 3] = 0;
                            index += 4;
                            continue;
                        }
                        int rammod = (int)((r * matrix.getB3()) + (g * matrix.getB2()) + (b * matrix.getB1()) + (a * matrix.getB4()) + (255.0F * matrix.getB5()));
                        int gammod = (int)((r * matrix.getC3()) + (g * matrix.getC2()) + (b * matrix.getC1()) + (a * matrix.getC4()) + (255.0F * matrix.getC5()));
                        int bammod = (int)((r * matrix.getD3()) + (g * matrix.getD2()) + (b * matrix.getD1()) + (a * matrix.getD4()) + (255.0F * matrix.getD5()));
                        // Each result is clamped to 0 to 255 before being stored back in blue,
                        // green, red, alpha byte order.
                        rammod = rammod > 255 ? 255 : rammod;
                        gammod = gammod > 255 ? 255 : gammod;
                        bammod = bammod > 255 ? 255 : bammod;
                        aammod = aammod > 255 ? 255 : aammod;
                        rammod = rammod < 0 ? 0 : rammod;
                        gammod = gammod < 0 ? 0 : gammod;
                        bammod = bammod < 0 ? 0 : bammod;
                        aammod = aammod < 0 ? 0 : aammod;

                        px[index] = (byte)(bammod & 255);
                        px[index + 1] = (byte)(gammod & 255);
                        px[index + 2] = (byte)(rammod & 255);
                        px[index + 3] = (byte)(aammod & 255);
                        index += 4;
                    }
                    offset += data.getFlags();
                }
                modified = true;
            }

            // Only a pass that changed something replaces the holder's value. Otherwise it keeps
            // the source buffer stored when pixels were locked.
            if (modified)
            {
                pixels.value = new Guid(ArraySegment.of(px));
            }
        }
    }

    /**
     * Runs only when the source rectangle reaches past the image's right or bottom edge. When
     * frameIndex is not 4, it tiles the image with a texture brush into a new bitmap of the
     * rectangle's size and resets the in-out rectangle to that bitmap's full bounds. When
     * frameIndex is 4 and a transform shape exists, it fills that shape on the context with an
     * image brush and returns the image unchanged.
     */
    private Bitmap cropToBounds(Bitmap image,
                                PointF2[] destPoints,
                                FloatRectangle[] inout,
                                MultiFrameImage metadata)
    {
        if (metadata == null)
        {
            return image;
        }

        FloatRectangle rect = inout[0];
        Rectangle2D rect2D = FloatRectangle.toRectangle2D(rect).getBounds2D();

        if (rect2D.getX() + rect2D.getWidth() > image.getWidth() || rect2D.getY() + rect2D.getHeight() > image.getHeight())
        {
            if (metadata.frameIndex != 4)
            {
                // A rect origin beyond the image is reduced with a modulo. For example, an image
                // width of 100 and x of 250 give 250 % 100 = 50.
                float cutWidth = rect.get$X() > image.getWidth() ? (rect.get$X() % image.getWidth()) : rect.get$X();
                float cutHeight = rect.get$Y() > image.getHeight() ? (rect.get$Y() % image.getHeight()) : rect.get$Y();
                // Example: a 100 by 80 image with rect x 30, y 0, width 150 and height 80 gives
                // cutWidth 30 and cutHeight 0. The brush tiles the whole image into a 180 by 80
                // bitmap, which is cropped from x 30 to 150 by 80, and the rectangle becomes 0, 0,
                // 150, 80.
                float newWidth = image.getWidth() - cutWidth;
                float newHeight = image.getHeight() - cutHeight;
                FloatRectangle bodyRect = new FloatRectangle(0, cutHeight, image.getWidth(), newHeight);
                TextureBrush2 brush = new TextureBrush2(image, metadata.frameIndex, bodyRect);
                float dx = inout[0].get$Width() + cutWidth;
                float dy = inout[0].get$Height();
                Bitmap temp = new Bitmap(Math.round(dx), Math.round(dy));
                BitmapGraphics g2 = BitmapGraphics.create(temp);
                g2.fillRectResource(brush, 0, 0, dx, dy);
                image = temp.crop(new IntRectangle(Math.round(cutWidth), 0, Math.round(inout[0].get$Width()), Math.round(inout[0].get$Height())));
                inout[0] = new FloatRectangle(0, 0, image.getWidth(), image.getHeight());
            }
            else if (metadata.transform != null)
            {
                // The brush is placed with the full rect-to-points matrix, so the fill lines up
                // with where the image would have been drawn.
                Matrix2 m = this.computeDefaultTransform(destPoints, rect);
                ImageBrush brush = new ImageBrush(rect.copy());
                brush.setBounds(new IntRectangle(0, 0, image.getWidth(), image.getHeight()));
                brush.setTransform(m);
                context.drawBrushResource(new FillShape(metadata.transform), brush);
            }
        }

        return image;
    }

    /**
     * Builds the parallelogram clip. The path is taken through the stroke matrix, and when the
     * graphics already has a clip, the area is also taken through the saved transform and
     * intersected with that clip, read while the base transform was current. The saved transform
     * is restored before returning, so the caller's graphics state is unchanged.
     */
    private Area toClipArea(PointF2[] destPoints)
    {
        AffineTransform saved = context.getGraphics3().getTransform();

        context.getGraphics3().setTransform(UnitConverter.baseTransform(context));
        Shape oldClipArea = context.getGraphics3().getClip();

        Area clipArea = new Area(toPath(destPoints));
        clipArea = clipArea.createTransformedArea(context.getStroke().getTransform());
        if (oldClipArea != null)
        {
            clipArea = clipArea.createTransformedArea(saved);
            clipArea.intersect(new Area(oldClipArea));
        }

        context.getGraphics3().setTransform(saved);
        return clipArea;
    }

    /**
     * Traces the parallelogram as upper-left, upper-right, computed fourth corner, lower-left, so
     * the outline goes round the shape without crossing itself. Example: 0,0 then 10,0 and 0,5
     * give a fourth corner at 10,5.
     */
    private GeneralPath toPath(PointF2[] destPoints) {
        // fourth corner of the parallelogram spanned by the three points
        PointF2 p4 = new PointF2(destPoints[1].get$X() + destPoints[2].get$X() - destPoints[0].get$X(),
                destPoints[1].get$Y() + destPoints[2].get$Y() - destPoints[0].get$Y());

        Area clipArea2 = new Area();
        GeneralPath path = new GeneralPath();
        path.moveTo(destPoints[0].get$X(), destPoints[0].get$Y());
        path.lineTo(destPoints[1].get$X(), destPoints[1].get$Y());
        path.lineTo(p4.get$X(), p4.get$Y());
        path.lineTo(destPoints[2].get$X(), destPoints[2].get$Y());
        path.closePath();
        return path;
    }

    /**
     * Normalizes the transform: translates it back by half of the scale and shear along
     * the enabled axes and shifts the mapped image corners by 0.5 pixel.
     *
     * @param image        image
     * @param matrix       transform for image
     * @param translateX   if {@code true}, matrix will be translated along X-axis
     * @param translateY   if {@code true}, matrix will be translated along Y-axis
     * @return normalized matrix
     */
    private static Matrix2 normalizeTransform(ImageTypes image,
                                              Matrix2 matrix,
                                              boolean translateX,
                                              boolean translateY) {
        // An identity matrix is returned as is. Otherwise the shift along each enabled axis is
        // minus half the sum of that axis's scale and shear, so scaleX 3 with shearX 1 shifts x by
        // -2. The three mapped corners then move by half a pixel, and a new matrix is built from
        // the image rectangle to them.
        if (matrix.isIdentity())
            return matrix;
        if (translateX || translateY)
            matrix.translate5(translateX
                            ? -(float) (matrix.getTransform().getScaleX() + matrix.getTransform().getShearX()) / 2.0F
                            : 0,
                    translateY
                            ? -(float) (matrix.getTransform().getScaleY() + matrix.getTransform().getShearY()) / 2.0F
                            : 0, 1);
        PointF2[] destPoints = new PointF2[]
                {
                        new PointF2(0, 0),
                        new PointF2(image.getWidth(), 0),
                        new PointF2(0, image.getHeight())
                };
        matrix.transformPoints(destPoints);
        for (int i = 0; i < destPoints.length; i++) {
            destPoints[i].set$X(destPoints[i].get$X() + 0.5f);
            destPoints[i].set$Y(destPoints[i].get$Y() + 0.5f);
        }
        return new Matrix2(FloatRectangle.fromIntRectangle(
                new IntRectangle(0, 0, image.getWidth(), image.getHeight())), destPoints);
    }

    /**
     * Maps the point to device space, rounds each coordinate up with ceil, maps the rounded point
     * back with the inverse, and returns the difference from the input. Example: under a plain
     * scale of 2, x 10.3 maps to 20.6, rounds to 21, and comes back as 10.5, giving an offset of
     * 0.2. A point that already maps to whole coordinates gives an offset of 0, apart from float
     * error.
     */
    private float[] transformPointOffset(float x,
                                         float y,
                                         Matrix2 t)
    {
        float dx = 0;
        float dy = 0;
        Matrix2 tm = t.copy();
        PointF2[] p = new PointF2[] { new PointF2(x, y) };
        tm.transformPoints(p);
        float roundx = p[0].get$X();
        float roundy = p[0].get$Y();

        roundx = (float)Math.ceil(roundx);
        roundy = (float)Math.ceil(roundy);

        p = new PointF2[] { new PointF2(roundx, roundy) };
        tm.invert();
        tm.transformPoints(p);
        dx = p[0].get$X() - x;
        dy = p[0].get$Y() - y;
        return new float[]{dx, dy};
    }

    /**
     * Converts snap offsets back into source units, undoing the steps drawImageAtScaledFloat used
     * to get the destination extent. convertValue runs from the join-style value to unit 2 with
     * miter limit or dash phase and DPI, and the flatness division is reversed. When the image's
     * physical resolution is below the DPI, the result is scaled by their ratio, so 72 against 96
     * multiplies by 0.75.
     */
    private float[] scaleDeltas(float deltaX,
                                float deltaY,
                                ImageTypes image)
    {
        float lineSizeX = 0;
        float lineSizeY = 0;

        lineSizeX = (float)UnitConverter.convertValue(
                context.getJoinStyle(),
                2,
                deltaX,
                context.getMiterLimit(),
                UnitConverter.getDpiX());
        lineSizeY = (float)UnitConverter.convertValue(
                context.getJoinStyle(),
                2,
                deltaY,
                context.getDashPhase(),
                UnitConverter.getDpiY());
        if (context.getJoinStyle() != 1)
        {
            lineSizeX *= context.getFlatness();
            lineSizeY *= context.getFlatness();
        }
        if (image.getPhysicalWidth() < UnitConverter.getDpiX())
        {
            lineSizeX *= image.getPhysicalWidth() / UnitConverter.getDpiX();
        }
        if (image.getPhysicalHeight() < UnitConverter.getDpiX())
        {
            lineSizeY *= image.getPhysicalHeight() / UnitConverter.getDpiX();
        }
        return new float[]{lineSizeX, lineSizeY};
    }

    /**
     * In import mode, unless the cap style is 2, 7 or 6, a non-wrapper image is redrawn at
     * identity onto a new Bitmap one pixel wider and taller. A 100 by 50 image becomes 101 by 51
     * with its last row and column left as the new bitmap's initial pixels. Outside import mode
     * the image passes through unchanged.
     */
    private ImageTypes ensureCompatibleImage(ImageTypes image) {
        if (image instanceof ImageWrapper)
            return image;

        if (!context.isImportMode())
            return image;

        int capStyle = context.getCapStyle();
        if (capStyle != 2 && capStyle != 7 && capStyle != 6) {
            Bitmap compatibleImage = new Bitmap(image.getWidth() + 1, image.getHeight() + 1);
            BitmapGraphics g = BitmapGraphics.create(compatibleImage);
            g.getGraphics3().drawImage(image.getSurface().getBufferedImage(), new AffineTransform(), null);
            // The temporary graphics is disposed once the copy is drawn, and only the bitmap is
            // returned.
            g.dispose();
            return compatibleImage;
        }
        return image;
    }

    /**
     * Only Bitmaps under cap style 2, 7 or 6 are resampled, and only when the matrix shrinks both
     * axes. Example: 200 by 100 drawn at 100 by 40 gives factors 0.5 and 0.4 and is smoothed, but
     * shrinking one axis alone leaves the image as is.
     */
    private ImageTypes applyTransformPrepared(ImageTypes image, Matrix2 t) {
        if (!(image instanceof Bitmap))
            return image;

        int capStyle = context.getCapStyle();
        if (capStyle != 2 && capStyle != 7 && capStyle != 6)
            return image;

        float[] scale = computeScaleFactors(image, t);

        if (scale[0] < 1 && scale[1] < 1) {
            return scaleSmooth((Bitmap) image, context.getCapStyle(), t);
        }
        return image;
    }

    /**
     * Maps the image rectangle through the matrix and divides the distance from the first to the
     * second point by the width and from the second to the third by the height. A zero width or
     * height gives Infinity or NaN, which fails the below-1 test in applyTransformPrepared, so no
     * smoothing happens.
     */
    private float[] computeScaleFactors(ImageTypes image, Matrix2 t) {
        Geometry g = new Geometry();
        g.setRectangle(new IntRectangle(0, 0, image.getWidth(), image.getHeight()));
        g.setTransform(t);
        PointF2[] points = g.getPoints();
        float d1 = (float) Geometry2D.distance(points[0], points[1]);
        float d2 = (float) Geometry2D.distance(points[1], points[2]);
        float scaleX = d1/image.getWidth();
        float scaleY = d2/image.getHeight();
        return new float[] { scaleX, scaleY };
    }

    /**
     * Picks the area-averaging smoother for cap styles 2, 7 and 6 and otherwise returns the input
     * untouched. ImageSmoother is given the full matrix, so it resamples for the same mapping
     * drawImage then applies.
     */
    private Bitmap scaleSmooth(Bitmap image, int capStyle, Matrix2 t) {
        ImageSmoother.SmootherAlgorithm algorithm = null;
        if (capStyle == 2 || capStyle == 7 || capStyle == 6) {
            algorithm = ImageSmoother.SmootherAlgorithm.ASPOSE_MS_AREA_AVG_SCALE_SMOOTHER;
        }
        if (algorithm == null) {
            return image;
        }
        return new ImageSmoother().scaleImage(image, t, algorithm);
    }
}
