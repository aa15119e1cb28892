package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.Image;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.GraphicsRenderer;

/**
 * Draws an image into a drawing context.
 */
public interface ImageDrawer
{
    // Draws the image with the given bitmap and renderer.
    void drawImage(Image image, Bitmap bitmap, GraphicsRenderer renderer);
}
