/*
 * Draws another Image into the renderer, taking a source rectangle of that image, a destination
 * rectangle and an integer opacity. The image is converted with
 * ImageConverter.convertImageWithPixelLoader on every run. When no ImageAttributes are set, the
 * float rectangles go to drawGradientPen. Otherwise both rectangles are turned into integers and
 * passed to drawRoundRectIntStyled with the converted attributes. Subclasses override
 * applyEffectWithContext to reuse these stored properties for other draw calls.
 */
package com.aspose.imaging.internal.effects;

import com.aspose.imaging.Image;
import com.aspose.imaging.ImageAttributes;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.extensions.ImageAttributesExtensions;
import com.aspose.imaging.internal.convert.ImageConverter;
import com.aspose.imaging.internal.convert.RectangleConverter;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.graphics.BaseImage;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.GraphicsRenderer;
import com.aspose.imaging.internal.graphics.IntRect;

/**
 * Base image draw operation.
 */
public class ImageDrawOperation extends ImageEffect {
    /**
     * Final and created once, so setSourceRectangle copies into it via CloneTo and a reference
     * taken from getSourceRectangle stays tied to this operation.
     */
    private final RectangleF sourceRectangle = new RectangleF();

    public RectangleF getSourceRectangle() {
        return sourceRectangle;
    }

    public void setSourceRectangle(RectangleF value) {
        value.CloneTo(this.sourceRectangle);
    }

    private final RectangleF destRectangle = new RectangleF();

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
            // A null attributes field selects the float-rectangle call; any non-null value selects
            // the integer call with converted attributes.
            if (this.attributes == null) {
                g.drawGradientPen(nativeImage, RectangleConverter.toRectangleFData(this.destRectangle), RectangleConverter.toRectangleFData(this.sourceRectangle), this.opacity);
            } else {
                // Each float edge has 0.5 added before ValueConverter.toInt; for a left of 10.6
                // the converter receives 11.1. The same step is applied to the four source
                // rectangle values passed below.
                int destX = ValueConverter.toInt((this.destRectangle.getLeft() + 0.5));
                int destY = ValueConverter.toInt((this.destRectangle.getTop() + 0.5));
                int destWidth = ValueConverter.toInt((this.destRectangle.getWidth() + 0.5));
                int destHeight = ValueConverter.toInt((this.destRectangle.getHeight() + 0.5));
                g.drawRoundRectIntStyled(nativeImage, new IntRect(destX, destY, destWidth, destHeight), ValueConverter.toInt((this.sourceRectangle.getLeft() + 0.5)), ValueConverter.toInt((this.sourceRectangle.getTop() + 0.5)), ValueConverter.toInt((this.sourceRectangle.getWidth() + 0.5)), ValueConverter.toInt((this.sourceRectangle.getHeight() + 0.5)), this.opacity, ImageAttributesExtensions.toGdiImageAttributes(this.attributes));
            }
        } finally {
            // Released in finally, whichever branch ran or threw.
            nativeImage.dispose();
        }
    }
}
