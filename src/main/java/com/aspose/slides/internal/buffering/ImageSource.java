package com.aspose.slides.internal.buffering;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.palette.PaletteSource;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;

import java.awt.Color;

/**
 * The ImageSource class is a basic image class.
 */
public abstract class ImageSource extends DisposableBase {
    /**
     * Image this one was derived from, set by setParent and cleared on release.
     */
    private ImageSource parent;
    private boolean enabled = true;
    /**
     * Palette used to map pixel values to colors; may be null.
     */
    private PaletteSource colorModel;

    /**
    Gets the width.

    @return The width.
    */
    public abstract int getWidth();

    /**
    Gets the height.

    @return The height.
    */
    public abstract int getHeight();

    /**
    Gets the size.

    @return The size.
    */
    public Size2 getSize() {
        // Throws once the image is disposed; width and height come from the subclass.
        throwIfDisposed();

        return new Size2(getWidth(), getHeight());
    }

    public Rectangle2 getBounds() {
        throwIfDisposed();
        // The bounds always start at the origin, taken from a copy of the shared empty point so
        // the shared instance is not handed out.
        return new Rectangle2(Point2.getEmpty().copy(), getSize().duplicate());
    }

    /**
    Gets the IsReadOnly property value.
    */
    public boolean isReadOnly() {
        return false;
    }

    /**
    Gets the parent image instance.

    @return The parent image.
    */
    public ImageSource getParent() {
        return parent;
    }

    public PaletteSource getColorModel() {
        return colorModel;
    }

    public void setColorModel(PaletteSource value) {
        // Compared by reference: passing the current instance again fires neither hook.
        if (this.colorModel != value) {
            PaletteSource prevModel = this.colorModel;
            // The changing hook runs while the old model is still in place, and the changed hook
            // runs after the new one is stored, both receiving the old and new models.
            onColorModelChanging(prevModel, value);
            this.colorModel = value;
            onColorModelChanged(prevModel, value);
        }
    }

    /**
    Gets the background color as a 32-bit RGB value.

    @return The background color.
    */
    public int getBackgroundRgb() {
        return Color.WHITE.getRGB();
    }


    /**
     * Clips srcRect to an area from the origin of size |width| by |height|, so negative dimensions
     * act as positive ones. Throws ArgumentException when the overlap has zero or negative width
     * or height.
     */
    public static Rectangle2 getIntersection(Rectangle2 srcRect, int width, int height) {
        Rectangle2 workingRect = Rectangle2.intersect(
                srcRect.duplicate(),
                new Rectangle2(new Point2(), new Size2(MathHelper.abs(width), MathHelper.abs(height)))).duplicate();

        if (!(workingRect.getWidth() > 0 && workingRect.getHeight() > 0))
            throw new ArgumentException("The rectangle has no common processing area. Cannot proceed.");

        return workingRect;
    }

    public static Rectangle2 getIntersectionForPixels(Rectangle2 bounds, int[] pixels, int width, int height) {
        if (pixels == null) throw new ArgumentNullException("pixels");

        Rectangle2 result = ImageSource.getIntersection(bounds.duplicate(), width, height).duplicate();

        // The array must hold at least the clipped area: a clipped 3 by 4 region needs 12 or more
        // pixels, and longer arrays are accepted.
        if (pixels.length < result.getWidth() * result.getHeight())
            throw new ArgumentException(StringUtil.format("The passed rectangle does not correspond to pixels array size. Expected: {0} pixels, passed: {1} pixels.", result.getWidth() * result.getHeight(), pixels.length));

        return result;
    }

    public void setParent(ImageSource value) {
        this.parent = value;
    }

    /**
     * Clips against this image's current width and height, with the same exception when nothing
     * overlaps.
     */
    protected Rectangle2 intersectWithSize(Rectangle2 bounds) {
        return getIntersection(bounds.duplicate(), getWidth(), getHeight());
    }

    protected ImageSource() {
    }

    protected ImageSource(PaletteSource colorModel) {
        this.colorModel = colorModel;
    }

    protected void onColorModelChanged(PaletteSource prevModel, PaletteSource newModel) {
    }

    protected void onColorModelChanging(PaletteSource prevModel, PaletteSource newModel) {
    }

    /**
     * Drops the references to the parent image and the color model before the base class releases
     * its own resources.
     */
    protected void releaseManaged() {
        parent = null;
        colorModel = null;

        super.releaseManaged();
    }
}
