/*
 * Builds ARGB32 pixels for a canvas rectangle from two sources: a frame loader whose coordinates
 * are relative to the clip rectangle's top-left corner, and an optional background image in canvas
 * coordinates. loadPartialArgb32Pixels caches the image, then dispatches on the blend operation.
 * With Source, the part inside the clip rectangle is copied from the frame; with Over, it is
 * color-key blended over the image through ColorKeyBlendLoader. In both cases loadBackground fills
 * the part outside from the image. A non-empty blend area is taken from the frame unblended inside
 * the clip rectangle and is blanked outside it. offsetRectangle shifts coordinates into frame
 * space, and OffsetPixelLoader shifts them back for the consumer.
 */
package com.aspose.imaging.internal.blending;

import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.IRasterImageArgb32PixelLoader;
import com.aspose.imaging.Point;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Size;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.RectangleProcessor;
import com.aspose.imaging.internal.helpers.WriteContext;
import com.aspose.imaging.internal.modes.BlendOperation;
import com.aspose.imaging.internal.pixelloaders.BlankPixelLoader;
import com.aspose.imaging.internal.pixelloaders.ColorKeyBlendLoader;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

/**
 * Raster image loader with blending
 */
public class BlendingRasterLoader extends DisposableObject implements IRasterImageArgb32PixelLoader {
    /**
     * Source of frame pixels, addressed relative to clipRect's top-left corner; disposed together
     * with this loader when it implements IDisposable.
     */
    private final IRasterImageArgb32PixelLoader baseLoader;

    /**
     * Background canvas in canvas coordinates; may be null, and then nothing is delivered outside
     * clipRect and frame pixels are passed through without blending.
     */
    private final RasterImage image;

    /**
     * Canvas area covered by the frame; its location is the offset between canvas and frame
     * coordinates.
     */
    private final Rectangle clipRect = new Rectangle();

    /**
     * When non-empty, a region excluded from blending: inside clipRect it gets raw frame pixels,
     * outside it is blanked.
     */
    private final Rectangle blendArea = new Rectangle();

    /**
     * Either BlendOperation.Source or BlendOperation.Over; any other value makes
     * loadPartialArgb32Pixels throw.
     */
    private final byte blendOperation;

    /**
     * Frame pixel value that is replaced by the background pixel during Over blending.
     */
    private final int transparentColor;

    /**
     * Buffer context handed to the blank and blend loaders.
     */
    private final BufferFactory options;

    public BlendingRasterLoader(IRasterImageArgb32PixelLoader baseLoader, RasterImage image,
        Rectangle clipRect, Rectangle blendArea, byte blendOperation, int transparentColor, BufferFactory options) {
        
        this.baseLoader = baseLoader;
        this.image = image;
        // The rectangles are written into Rectangle objects owned by this instance through
        // CloneTo, instead of keeping the caller's references.
        clipRect.CloneTo(this.clipRect);
        blendArea.CloneTo(this.blendArea);
        this.blendOperation = blendOperation;
        this.transparentColor = transparentColor;
        this.options = options;
    }

    /**
     * @inheritDoc
     */
    @Override
    public final boolean isRawDataAvailable() {
        // Only the ARGB32 path is supported: raw data settings are null and loadRawData throws.
        return false;
    }

    /**
     * @inheritDoc
     */
    @Override
    public final RawDataSettings getRawDataSettings() {
        return null;
    }

    /**
     * @inheritDoc
     */
    @Override
    public final void loadRawData(Rectangle rectangle, RawDataSettings rawDataSettings,
        IPartialRawDataLoader rawDataLoader) {
        
        throw new NotSupportedException();
    }

    /**
     * @inheritDoc
     */
    @Override
    public final void loadPartialArgb32Pixels(Rectangle rectangle, IPartialArgb32PixelLoader pixelLoader) {
        // The image is cached once up front, before loadBackground and ColorKeyBlendLoader read
        // pixels from it.
        if (image != null && !image.isCached()) {
            //Caching data is required.
            image.cacheData();
        }

        // load blended rectangle
        switch (blendOperation) {
            case BlendOperation.Source:
                loadSource(rectangle, pixelLoader);
                return;
            case BlendOperation.Over:
                loadOver(rectangle, pixelLoader);
                return;
        }

        // Reached only for a blend operation that is neither Source nor Over.
        throw new ArgumentException("Invalid BlendOperation:" + blendOperation);
    }

    /**
     * Releases the managed resources.
     */
    @Override
    protected void releaseManagedResources() {
        // Only the frame loader is disposed; the image is not released here.
        if (ValueConverter.isInstance2(baseLoader, IDisposable.class)) {
            ((IDisposable)baseLoader).dispose();
        }

        super.releaseManagedResources();
    }

    private void loadSource(Rectangle rectangle, IPartialArgb32PixelLoader pixelLoader) {
        // Fast path: a rectangle wholly inside clipRect needs no background, so the frame is read
        // once with coordinates shifted into frame space.
        if (clipRect.contains(rectangle)) {
            baseLoader.loadPartialArgb32Pixels(
                offsetRectangle(rectangle),
                offsetLoader(pixelLoader));

            return;
        }

        // Otherwise the frame supplies only the overlap with clipRect, and an overlap with no area
        // is skipped.
        Rectangle clippedRect = Rectangle.intersect(rectangle, clipRect);
        if (clippedRect.getWidth() > 0 && clippedRect.getHeight() > 0) {
            baseLoader.loadPartialArgb32Pixels(
                offsetRectangle(clippedRect),
                offsetLoader(pixelLoader));
        }

        // loadBackground covers only the rectangle minus clipRect, so it does not overlap the
        // frame part.
        loadBackground(rectangle, pixelLoader);
    }

    private void loadOver(Rectangle rectangle, IPartialArgb32PixelLoader pixelLoader) {
        // The whole rectangle is blended in one pass only when it lies inside clipRect and no
        // blend area has to be carved out.
        if (clipRect.contains(rectangle) && blendArea.isEmpty()) {
            loadBlended(rectangle, pixelLoader);
            return;
        }

        Rectangle clippedRect = Rectangle.intersect(rectangle, clipRect);
        if (clippedRect.getWidth() > 0 && clippedRect.getHeight() > 0) {
            if (blendArea.isEmpty()) {
                loadBlended(clippedRect, pixelLoader);
            } else {
                // Inside the blend area the frame pixels are delivered as they are, with no
                // color-key blending.
                Rectangle intersection = Rectangle.intersect(clippedRect, blendArea);
                if (intersection.getWidth() > 0 && intersection.getHeight() > 0) {
                    baseLoader.loadPartialArgb32Pixels(
                            offsetRectangle(intersection),
                            offsetLoader(pixelLoader));
                }

                // The pieces of the clipped rectangle outside blendArea are blended against the
                // image; the iterator is disposed in finally when it implements IDisposable.
                Iterator<Rectangle> imageRectIterator = WriteContext.subtract(clippedRect, blendArea).iterator();
                try {
                    while (imageRectIterator.hasNext()) {
                        Rectangle blendRect = imageRectIterator.next();
                        loadBlended(blendRect, pixelLoader);
                    }
                } finally {
                    if (ValueConverter.isDisposable(imageRectIterator, IDisposable.class)) {
                        ((IDisposable)imageRectIterator).dispose();
                    }
                }
            }
        }

        loadBackground(rectangle, pixelLoader);
    }

    private void loadBackground(Rectangle rectangle, IPartialArgb32PixelLoader pixelLoader) {
        // Without an image there is no background, so pixels outside clipRect are never delivered.
        if (image == null) {
            return;
        }

        // Pieces of the request lying outside clipRect; for example, rectangle (0,0,10,10) with
        // clipRect (5,0,5,10) leaves pieces whose union is (0,0,5,10).
        List<Rectangle> diff = WriteContext.subtract(rectangle, clipRect);
        if (blendArea.isEmpty()) {
            Iterator<Rectangle> imageRectIterator = diff.iterator();
            try {
                while (imageRectIterator.hasNext()) {
                    Rectangle d = imageRectIterator.next();
                    image.loadPartialArgb32Pixels(d, pixelLoader);
                }
            } finally {
                if (ValueConverter.isDisposable(imageRectIterator, IDisposable.class)) {
                    ((IDisposable)imageRectIterator).dispose();
                }
            }

            return;
        }

        Iterator<Rectangle> imageRectIterator = diff.iterator();
        try {
            while (imageRectIterator.hasNext()) {
                Rectangle d = imageRectIterator.next();

                // A piece touching blendArea is first blanked as a whole, then the image is loaded
                // for its parts outside blendArea, so those parts get two deliveries and the part
                // inside blendArea keeps only blank pixels.
                Rectangle intersection = Rectangle.intersect(d, blendArea);
                if (intersection.getWidth() > 0 && intersection.getHeight() > 0) {
                    RectangleProcessor.process(d, new BlankPixelLoader(pixelLoader, options));

                    Iterator<Rectangle> intersectDiffIterator = WriteContext.subtract(d, blendArea).iterator();
                    try {
                        while (intersectDiffIterator.hasNext()) {
                            Rectangle intersectDiff = intersectDiffIterator.next();
                            image.loadPartialArgb32Pixels(intersectDiff, pixelLoader);
                        }
                    } finally {
                        if (ValueConverter.isDisposable(intersectDiffIterator, IDisposable.class)) {
                            ((IDisposable)intersectDiffIterator).dispose();
                        }
                    }
                } else {
                    // A piece clear of blendArea is copied from the image unchanged.
                    image.loadPartialArgb32Pixels(d, pixelLoader);
                }
            }
        } finally {
            if (ValueConverter.isDisposable(imageRectIterator, IDisposable.class)) {
                ((IDisposable)imageRectIterator).dispose();
            }
        }
    }

    private void loadBlended(Rectangle rectangle, IPartialArgb32PixelLoader pixelLoader) {
        // With no background to blend with, the frame is passed through, shifted into canvas
        // space.
        if (image == null) {
            baseLoader.loadPartialArgb32Pixels(
                    offsetRectangle(rectangle),
                    offsetLoader(pixelLoader));
        } else {
            //bind blended data
            RectangleProcessor.process(rectangle, new ColorKeyBlendLoader(image, baseLoader, clipRect.getLocation(), transparentColor, pixelLoader, options));
        }
    }

    /**
     * Maps a canvas rectangle into frame space and keeps its size; for example, with clipRect at
     * (10,20), the rectangle (15,25,4,4) becomes (5,5,4,4).
     */
    private Rectangle offsetRectangle(Rectangle rectangle) {
        return new Rectangle(rectangle.getX() - clipRect.getLeft(), rectangle.getY() - clipRect.getTop(), rectangle.getWidth(), rectangle.getHeight());
    }

    /**
     * Wraps the consumer so that regions reported in frame space are shifted back by clipRect's
     * location before they reach it.
     */
    private IPartialArgb32PixelLoader offsetLoader(IPartialArgb32PixelLoader pixelLoader) {
        return new OffsetPixelLoader(pixelLoader, clipRect.getLeft(), clipRect.getTop());
    }

    /**
     * Adds a fixed offset to the rectangle and to both points passed to process, and forwards the
     * pixel array untouched; continuing the example, (5,5) becomes (15,25).
     */
    private static class OffsetPixelLoader implements IPartialArgb32PixelLoader {
        private final IPartialArgb32PixelLoader inner;
        private final Size offset;

        public OffsetPixelLoader(IPartialArgb32PixelLoader inner, int offsetX, int offsetY) {
            this.inner = inner;
            this.offset = new Size(offsetX, offsetY);
        }

        @Override
        public final void process(Rectangle rectangle, int[] data, Point point1, Point point2) {
            this.inner.process(
                    new Rectangle(Point.op_Addition(rectangle.getLocation(), offset), rectangle.getSize()),
                    data,
                    Point.op_Addition(point1, offset),
                    Point.op_Addition(point2, offset));
        }
    }
}
