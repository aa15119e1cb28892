/*
 * Exposes a VectorCanvas as a VectorImage, taking width and height from the canvas and producing
 * page data from its recorded graphics. Callers draw through getCanvas and export through
 * createDataBuffer. The overrides for caching, bits per pixel, resizing, rotation, palette and
 * saving all throw NotImplementedException.
 */
package com.aspose.imaging.internal.vector;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.ImageResizeSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.VectorImage;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.paths.PageSegment;
import com.aspose.imaging.system.io.Stream;

public class CachedVectorImage extends VectorImage {
    /**
     * Holds all drawing for this image; each constructor creates it and, being final, it is never
     * replaced.
     */
    private final VectorCanvas canvas;

    public CachedVectorImage(int width, int height) {
        this.canvas = new VectorCanvas(width, height);
    }

    /**
     * Builds the canvas from an existing segment's elements and size.
     */
    public CachedVectorImage(PageSegment segment){
        this.canvas = new VectorCanvas(segment);
    }

    public VectorCanvas getCanvas() {
        return this.canvas;
    }

    @Override
    public boolean isCached() {
        throw new NotImplementedException();
    }

    @Override
    public int getBitsPerPixel() {
        throw new NotImplementedException();
    }

    @Override
    public int getWidth() {
        return this.canvas.getWidth();
    }

    @Override
    public int getHeight() {
        return this.canvas.getHeight();
    }

    @Override
    public void cacheData() {
        throw new NotImplementedException();
    }

    @Override
    public void resize(int width, int height, int bitmapComponent) {
        throw new NotImplementedException();
    }

    @Override
    public void resize(int width, int height, ImageResizeSettings settings) {
        throw new NotImplementedException();

    }

    @Override
    public void rotateFlip(int rotateFlipType) {
        throw new NotImplementedException();

    }

    @Override
    public void setPalette(IColorPalette palette, boolean updateColors) {
        throw new NotImplementedException();

    }

    @Override
    protected void saveData(Stream stream) {
        throw new NotImplementedException();
    }

    @Override
    public PageSegment createDataBuffer(ImageOptionsBase exportOptions, int processedAreaIndex, Rectangle fragmentRectangle) {
        // The export options, area index and fragment rectangle are not consulted: the segment
        // spans the full float size and carries the canvas's whole graphics element.
        PageSegment pageSegment = new PageSegment(this.getWidthF(), this.getHeightF());
        pageSegment.setElement(this.canvas.getRaster());

        return pageSegment;
    }
}
