/*
 * Reads a decoded JPEG's density from its JFIF data and attaches it to a BufferedImage as
 * properties. getHorizontalDpi and getVerticalDpi try the JfifInfo densities first and fall back
 * to the JfifHeader. withDensity joins the two values with a pixel-format marker and the image's
 * own properties, then builds a new image over the same raster. The two colour-space tests are
 * false whenever ColorConversion is disabled, whatever value they are given.
 */
package com.aspose.slides.internal.jpegio;

import com.aspose.slides.internal.codec2.JfifHeader;
import com.aspose.slides.internal.codec2.JpegImage2;
import com.aspose.slides.internal.codecs.ColorConversion;
import com.aspose.slides.internal.jfif.JfifInfo;

import java.awt.image.BufferedImage;
import java.util.Hashtable;

public class JpegImageHelper {
    /**
     * Returns the input image unchanged when there is nothing to attach. Otherwise it returns a
     * new BufferedImage with the same colour model and raster, carrying the merged properties.
     */
    public static BufferedImage withDensity(BufferedImage image, JpegImage2 jpegImage) {
        float horizontalDpi = getHorizontalDpi(jpegImage);
        float verticalDpi = getVerticalDpi(jpegImage);

        // A missing axis borrows the other axis's value. For example, horizontal 0 and vertical 96
        // become 96 and 96.
        if (horizontalDpi == 0 && verticalDpi != 0)
            horizontalDpi = verticalDpi;
        if (verticalDpi == 0 && horizontalDpi != 0)
            verticalDpi = horizontalDpi;

        Hashtable<String, Object> hashtable = new Hashtable<>();
        // The product is non-zero only when both values are non-zero, so the DPI keys are added
        // for both axes or for neither.
        if (horizontalDpi * verticalDpi != 0) {
            hashtable.put("dpiX", horizontalDpi);
            hashtable.put("dpiY", verticalDpi);
        }

        // The "pixelFormat" property is added only when either ColorConversion-gated test passes
        // for the image's subsampling value.
        if (isCmykColorSpace(jpegImage.getOptions().getSubsampling()) || isYcckColorSpace(jpegImage.getOptions().getSubsampling()))
            hashtable.put("pixelFormat", 8207);

        // The image's own properties are copied last, so an existing "dpiX", "dpiY" or
        // "pixelFormat" property replaces the value computed above.
        if (image.getPropertyNames() != null) {
            for (String s : image.getPropertyNames())
                hashtable.put(s, image.getProperty(s));
        }

        if (hashtable.isEmpty())
            return image;

        // The BufferedImage constructor uses the given raster directly, so no pixel data is
        // copied.
        return new BufferedImage(image.getColorModel(), image.getRaster(), image.isAlphaPremultiplied(), hashtable);
    }

    public static float getHorizontalDpi(JpegImage2 jpegImage) {
        JfifInfo jfifInfo = jpegImage.getJfifInfo();

        // The JfifInfo path needs both densities to be non-null, even though only the horizontal
        // one is read. Unit 2 returns the value as it is, and unit 3 scales it, so 40 becomes
        // 101.6. Any other unit falls through to the header.
        if (jfifInfo != null && jfifInfo.getHorizontalDensity() != null && jpegImage.getJfifInfo().getVerticalDensity() != null) {
            float value = jpegImage.getJfifInfo().getHorizontalDensity().getValue();
            if (jfifInfo.getDensityUnits() == 2)
                return value;
            if (jfifInfo.getDensityUnits() == 3)
                return 2.54f * value;

        }
        JfifHeader jfifHeader = jpegImage.getJfifHeader();

        if (jfifHeader != null) {
            float f = jfifHeader.getXDensity();
            // Header unit 1 is used as it is and unit 2 is scaled by 2.54; any other unit gives 0,
            // which means no DPI.
            if (jfifHeader.getDensityUnits() == 1)
                return f;
            else if (jfifHeader.getDensityUnits() == 2)
                return 2.54f * f;
        }
        // Zero is the "no density" result that withDensity tests for.
        return 0;
    }


    /**
     * Mirrors getHorizontalDpi, reading the vertical density and YDensity with the same unit
     * rules.
     */
    public static float getVerticalDpi(JpegImage2 jpegImage) {
        JfifInfo jfifInfo = jpegImage.getJfifInfo();

        if (jfifInfo != null && jfifInfo.getHorizontalDensity() != null && jpegImage.getJfifInfo().getVerticalDensity() != null) {
            float value = jpegImage.getJfifInfo().getVerticalDensity().getValue();
            if (jfifInfo.getDensityUnits() == 2)
                return value;
            if (jfifInfo.getDensityUnits() == 3)
                return 2.54f * value;

        }
        JfifHeader jfifHeader = jpegImage.getJfifHeader();

        if (jfifHeader != null) {
            float f = jfifHeader.getYDensity();
            if (jfifHeader.getDensityUnits() == 1)
                return f;
            else if (jfifHeader.getDensityUnits() == 2)
                return 2.54f * f;
        }
        return 0;
    }

    public static boolean isCmykColorSpace(int colorSpace) {
        return ColorConversion.isEnabled() && colorSpace == 2;
    }

    public static boolean isYcckColorSpace(int colorSpace) {
        return ColorConversion.isEnabled() && colorSpace == 3;
    }
}
