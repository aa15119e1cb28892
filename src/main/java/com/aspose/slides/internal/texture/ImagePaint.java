/*
 * Paints a BufferedImage stretched to fill a given rectangle. The constructor stores the
 * rectangle's origin and the scale from image pixels to rectangle size. createContext adds that
 * placement to the device transform and first asks a class loaded by reflection for a
 * PaintContext. If that attempt throws, it uses ImagePaintContextFactory instead.
 */
package com.aspose.slides.internal.texture;

import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ImagePaint implements Paint {
    BufferedImage image;
    double x, y, scaleX, scaleY;

    public ImagePaint(BufferedImage image, Rectangle2D rect) {
        this.image = image;
        x = rect.getX();
        y = rect.getY();
        // For example, a rectangle 200 wide over a 100-pixel-wide image gives scaleX 2.0.
        scaleX = rect.getWidth() / this.image.getWidth();
        scaleY = rect.getHeight() / this.image.getHeight();
    }

    @Override
    public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds,
                                      AffineTransform xform, RenderingHints hints) {
        if (xform == null) {
            xform = new AffineTransform();
        }
        else {
            // Cloned so that the translate and scale below do not modify the caller's transform.
            xform = (AffineTransform)xform.clone();
        }
        // Translate then scale maps image pixel (px, py) to user point (x + px·scaleX, y +
        // py·scaleY) before the device transform.
        xform.translate(x, y);
        xform.scale(scaleX, scaleY);
        // Prefer the reflectively loaded context; fall back if it cannot be used.
        try
        {
            // Any exception, whether from class lookup, method lookup, a cast or the invoked code,
            // selects the fallback factory.
            return createNativeContext(image, xform, hints, deviceBounds);
        }
        catch (Exception e)
        {
            return ImagePaintContextFactory.createContext(
                    image, xform, hints, deviceBounds);
        }
    }

    private PaintContext createNativeContext(
            BufferedImage image,
            AffineTransform xform,
            RenderingHints hints,
            Rectangle deviceBounds) throws ClassNotFoundException, NoSuchMethodException,
            InvocationTargetException, IllegalAccessException {
        // The class is looked up by name on every call; the null receiver passed to invoke means
        // getContext must be static.
        Class<?> nm_do = Class.forName("com.aspose.slides.internal.nm.do");
        Method method = nm_do.getMethod("getContext", BufferedImage.class, AffineTransform.class, RenderingHints.class, Rectangle.class);
        return (PaintContext) method.invoke(
                null,
                image,
                xform,
                hints,
                deviceBounds);
    }

    @Override
    public int getTransparency() {
        // Reports the transparency of the image's colour model.
        return image.getColorModel().getTransparency();
    }
}
