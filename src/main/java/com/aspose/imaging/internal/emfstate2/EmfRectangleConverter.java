/*
 * Converts between an EMF header's frame, in hundredths of a millimetre, and pixel rectangles. The
 * scale is the device's pixel size divided by its size in millimetres. Frame extents are
 * inclusive: pixel extents add 1 when read, and frame extents subtract 1 when written.
 */
package com.aspose.imaging.internal.emfstate2;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.Size;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfHeaderObject;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;

public final class EmfRectangleConverter
{
    private EmfRectangleConverter()
    {
    }
    
    public static RectangleF toRectangleF(EmfHeaderObject metafile)
    {
        Rectangle frame = metafile.getFrame();
        Size device = metafile.getDevice();
        Size millimeters = metafile.getMillimeters();
        // The scale is pixels per hundredth of a millimetre. Device 1920 by 1080 with millimetres
        // 320 by 180 gives 6 px/mm, so a frame width of 9999 becomes (9999 + 1) * 1920 / 32000 =
        // 600 pixels.
        return new RectangleF(
            scaleCoordinate(frame.getLeft() + 0, device.getWidth(), millimeters.getWidth()),
            scaleCoordinate(frame.getTop() + 0, device.getHeight(), millimeters.getHeight()),
            scaleCoordinate(frame.getWidth() + 1.0F, device.getWidth(), millimeters.getWidth()),
            scaleCoordinate(frame.getHeight() + 1.0F, device.getHeight(), millimeters.getHeight()));
    }

    public static void applyBounds(EmfHeaderObject metafile, Rectangle boundsRect, boolean validateRectangle)
    {
        RectangleF rectangle = toRectangleF(metafile);
        // The origin is zeroed so validation checks boundsRect against the image's own extent
        // rather than its position in the frame.
        rectangle.setX(0f);
        rectangle.setY(0f);
        if (validateRectangle && !rectangle.contains(RectangleF.to_RectangleF(boundsRect)))
        {
            // Thrown before anything is written, so a rejected rectangle leaves the metafile
            // unchanged.
            throw new ArgumentOutOfRangeException("rectangle", "The rectangle must entirely contained within the image bounds.");
        }
        Rectangle oldBounds = metafile.getBounds();
        // boundsRect is relative to the current bounds: old origin (10, 20) plus (5, 5) gives (15,
        // 25), keeping boundsRect's size.
        Rectangle bounds = new Rectangle(
            oldBounds.getX() + boundsRect.getX(),
            oldBounds.getY() + boundsRect.getY(),
            boundsRect.getWidth(),
            boundsRect.getHeight());
        Size device = metafile.getDevice();
        Size millimeters = metafile.getMillimeters();
        // A zero millimetre size gives an infinite or NaN ratio in double instead of an exception.
        double RX = (double) device.getWidth() / millimeters.getWidth();
        double RY = (double) device.getHeight() / millimeters.getHeight();
        // This inverts toRectangleF. At 6 px/mm, x 60 becomes 1000, and width 600 becomes (600 -
        // 1) * 100 / 6 ≈ 9983.3 before roundExtent.
        Rectangle newFrame = new Rectangle(
            ValueConverter.toInt(bounds.getX() * 100 / RX),
            ValueConverter.toInt(bounds.getY() * 100 / RY),
            ValueConverter.toInt(MathUtils.roundExtent((bounds.getWidth() - 1) * 100.0 / RX)),
            ValueConverter.toInt(MathUtils.roundExtent((bounds.getHeight() - 1) * 100.0 / RY)));
        // Bounds and frame are replaced together, so they stay consistent with each other.
        metafile.setBounds(bounds);
        metafile.setFrame(newFrame);
    }

    public static Rectangle scaleRectangle(Rectangle rectangle, Size sourceSize, Size targetSize)
    {
        // The rate is computed in double. For example, 1920/320 = 6 and 1000/300 ≈ 3.33. A
        // target dimension of 0 gives infinity or NaN rather than an exception.
        double resizeRateX = (double) sourceSize.getWidth() / targetSize.getWidth();
        double resizeRateY = (double) sourceSize.getHeight() / targetSize.getHeight();
        // Divides by 100 and then scales. At rate 6, x 5000 becomes 300, and width 10000 becomes
        // 9999 / 100 * 6 = 599.94 before roundExtent.
        return new Rectangle(
            ValueConverter.toInt(rectangle.getX() / 100.0 * resizeRateX),
            ValueConverter.toInt(rectangle.getY() / 100.0 * resizeRateY),
            ValueConverter.toInt(MathUtils.roundExtent((rectangle.getWidth() - 1.0) / 100.0 * resizeRateX)),
            ValueConverter.toInt(MathUtils.roundExtent((rectangle.getHeight() - 1.0) / 100.0 * resizeRateY)));
    }
    
    private static int scaleCoordinate(float coordinate, int expectedPixels, int expectedMillimeters)
    {
        // The 100.0 makes the division double. With 1920 pixels over 320 mm, coordinate 5000 gives
        // 5000 * 1920 / 32000 = 300 before roundCoordinate.
        return ValueConverter.toInt(MathUtils.roundCoordinate(coordinate * expectedPixels / (expectedMillimeters * 100.0)));
    }

}
