/*
 * Draws an Image using a point array held as the parallelogram property, a float destination
 * rectangle and an integer opacity. The image is converted with
 * ImageConverter.convertImageWithPixelLoader each time the effect runs. With no ImageAttributes,
 * drawGlyphsPen is called. Otherwise drawGlyphsPenStyled gets the same arguments plus the
 * attributes converted by ImageAttributesExtensions.toGdiImageAttributes.
 */
package com.aspose.imaging.internal.effects;

import com.aspose.imaging.Image;
import com.aspose.imaging.ImageAttributes;
import com.aspose.imaging.PointF;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.extensions.ImageAttributesExtensions;
import com.aspose.imaging.internal.convert.ImageConverter;
import com.aspose.imaging.internal.convert.PointConverter;
import com.aspose.imaging.internal.convert.RectangleConverter;
import com.aspose.imaging.internal.graphics.BaseImage;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.GraphicsRenderer;

public class ImageParallelogramOperation extends ImageEffect {
    /**
     * Held by reference, and its length is not checked here; it is passed on exactly as
     * PointConverter.toPointDataArray converts it.
     */
    private PointF[] parallelogram;

    public PointF[] getParallelogram() {
        return parallelogram;
    }

    public void setParallelogram(PointF[] value) {
        parallelogram = value;
    }

    /**
     * Never null; setDestRectangle copies through CloneTo into this instance, unlike the
     * parallelogram array, which is stored as given.
     */
    private RectangleF destRectangle = new RectangleF();

    public RectangleF getDestRectangle() {
        return destRectangle;
    }

    public void setDestRectangle(RectangleF value) {
        value.CloneTo(this.destRectangle);
    }

    private Image image;

    public Image getImage() {
        return image;
    }

    public void setImage(Image value) {
        this.image = value;
    }

    private int opacity;

    public int getOpacity() {
        return opacity;
    }

    public void setOpacity(int value) {
        this.opacity = value;
    }

    private ImageAttributes attributes;

    public ImageAttributes getAttributes() {
        return attributes;
    }

    public void setAttributes(ImageAttributes value) {
        this.attributes = value;
    }

    @Override
    protected void applyEffectWithContext(RasterImage image, Bitmap bitmap, GraphicsRenderer g) {
        BaseImage nativeImage = ImageConverter.convertImageWithPixelLoader(this.image);
        try {
            // Both branches pass identical point and rectangle data and differ only in whether
            // converted attributes are supplied.
            if (this.attributes == null) {
                g.drawGlyphsPen(nativeImage, PointConverter.toPointDataArray(this.parallelogram), RectangleConverter.toRectangleFData(this.destRectangle), this.opacity);
            } else {
                g.drawGlyphsPenStyled(nativeImage, PointConverter.toPointDataArray(this.parallelogram), RectangleConverter.toRectangleFData(this.destRectangle), this.opacity, ImageAttributesExtensions.toGdiImageAttributes(this.attributes));
            }
        } finally {
            // Disposed in finally, so the converted image is released even when drawing throws.
            nativeImage.dispose();
        }
    }
}
