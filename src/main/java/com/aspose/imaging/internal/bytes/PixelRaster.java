package com.aspose.imaging.internal.bytes;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.codec4.ColorPaletteAccess;
import com.aspose.imaging.internal.codec4.PixelFormatInfo;

import java.awt.Color;

/**
 * Provides functionality of pixel operations.
 */
public abstract class PixelRaster extends ImageBase implements PixelFormatInfo {

    private PixelRaster parent;
    private boolean autoRefresh = true;
    private ColorPaletteAccess colorModel;

    protected PixelRaster() {
    }

    protected PixelRaster(ColorPaletteAccess colorModel) {
        this.colorModel = colorModel;
    }

    public abstract int getWidth();

    @Override
    public Rectangle2 getColorData() {
        checkNotDisposed();
        // The returned rectangle starts at the origin and is sized by the pixel format, so width
        // is bits per pixel and height is component count.
        return new Rectangle2(Point2.empty().copy(), getPixelFormat().copy());
    }

    public PixelRaster getParent() {
        return this.parent;
    }

    @Override
    public abstract int getComponentCount();

    public ColorPaletteAccess getColorModel() {
        return this.colorModel;
    }

    /**
     * Sets the color model of source raster.
     */
    public void setColorModel(ColorPaletteAccess value) {
        // Hooks run only on an actual change; the changing hook sees the old model still set, the
        // changed hook sees the new one.
        if (this.colorModel != value) {
            ColorPaletteAccess oldColorModel = this.colorModel;
            this.onColorModelChanging(oldColorModel, value);
            this.colorModel = value;
            this.onColorModelChanged(oldColorModel, value);
        }
    }

    @Override
    public Size2 getPixelFormat() {
        checkNotDisposed();
        // The size pairs bits per pixel with component count; these two values bound every region
        // intersection below.
        return new Size2(getBitsPerPixel(), getComponentCount());
    }

    @Override
    public abstract int getBitsPerPixel();

    boolean isAutoRefresh() {
        return autoRefresh;
    }

    void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    /**
     * Returns the ability to use alpha blending.
     */
    public boolean isAlphaSupported() {
        return false;
    }

    /**
     * Defines if alpha blending can be used.
     */
    @SuppressWarnings("EmptyMethod")
    public void setHasAlpha(boolean value) {
    }

    /**
     * Returns a value that describes alpha blending color.
     */
    public int getBackgroundColor() {
        return Color.WHITE.getRGB();
    }

    /**
     * Sets a value that describes alpha blending color.
     */
    @SuppressWarnings("EmptyMethod")
    public void setBackgroundColor(int value) {
    }

    /**
     * Negative arguments are made positive before intersecting; an empty or negative-sized result
     * throws ArgumentException.
     */
    public static Rectangle2 intersect(Rectangle2 rect, final int bitsPerPixel, final int componentsCount) {
        Rectangle2 intersection = Rectangle2.intersectRectangles(rect,
                new Rectangle2(new Point2(), new Size2(MathUtils.abs(bitsPerPixel), MathUtils.abs(componentsCount))));
        if ((intersection.getWidth() <= 0) || (intersection.getHeight() <= 0)) {
            throw new ArgumentException("The rectangle has no common processing area. Cannot proceed.");
        }
        return intersection;
    }

    /**
     * Validates rectangle and pixels array, and returns the intersection of the rectangle with the area
     * of {@code bitsPerPixel} by {@code componentsCount}.
     * <p/>
     * If the intersection is empty, or the pixels array is smaller than the intersection, an exception is thrown.
     *
     * @param rect          The required rectangle limits.
     * @param pixels        The pixels array.
     */

    public static Rectangle2 extractPixels(Rectangle2 rect, final int[] pixels, final int bitsPerPixel, final int componentsCount) {
        if (pixels == null) {
            throw new ArgumentNullException("pixels");
        }

        Rectangle2 intersection = intersect(rect, bitsPerPixel, componentsCount);
        // The array may be larger than the region but not smaller; for a 4 by 3 intersection at
        // least 12 elements are required.
        if (pixels.length < (intersection.getWidth() * intersection.getHeight())) {
            String message = StringUtils2.format("The passed rectangle does not correspond to pixels array size. Expected: {0} pixels, passed: {1} pixels.",
                    new Object[]{intersection.getWidth() * intersection.getHeight(), pixels.length});
            throw new ArgumentException(message);
        }
        return intersection;
    }

    public void setColor(int x, int y) {
        // Always passes 1 as the bits-per-pixel argument of setPixel.
        setPixel(x, y, 1);
    }

    public abstract void setPixel(int x, int y, int bitsPerPixel);

    public abstract void fillRow(int rowIndex);

    public abstract void setPalette(ColorPaletteAccess palette, boolean updateColors);

    public void setParent(PixelRaster raster) {
        this.parent = raster;
    }

    protected Rectangle2 getRegionPixels(Rectangle2 rect) {
        // A copy is passed so the caller's rectangle is not altered by the intersection.
        return intersect(rect.copy(), getBitsPerPixel(), getComponentCount());
    }

    protected Rectangle2 extractPixels(Rectangle2 rect, int[] pixels) {
        return extractPixels(rect.copy(), pixels, getBitsPerPixel(), getComponentCount());
    }

    protected void onColorModelChanged(ColorPaletteAccess oldValue, ColorPaletteAccess newValue) {
        // do nothing as default behavior - it's only needed for overriding
    }

    protected void onColorModelChanging(ColorPaletteAccess oldValue, ColorPaletteAccess newValue) {
        // do nothing as default behavior - it's only needed for overriding
    }

    @Override
    protected void releaseResources() {
        // References are cleared before base release so the parent and color model can be
        // collected.
        this.parent = null;
        this.colorModel = null;
        super.releaseResources();
    }
}
