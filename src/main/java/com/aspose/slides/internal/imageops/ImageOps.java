/*
 * Pixel helpers for 32-bit ARGB bitmaps. forEachPixel and blendImages lock a bitmap region, copy
 * its pixel buffer into an int array and work on that array; blendImages also writes the array
 * back before unlocking. blendColors interpolates two colors channel by channel.
 */
package com.aspose.slides.internal.imageops;

import com.aspose.slides.internal.buffers.ByteBuffers;
import com.aspose.slides.internal.delegates.BinaryFunction;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.fs.Size2;
import com.aspose.slides.internal.imaging.BitmapData;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.Action;
import com.aspose.slides.ms.System.Guid;
import com.aspose.slides.ms.System.MathHelper;

public class ImageOps {
    /**
     * The pixels are copied out and the bitmap is unlocked before the loop, so the action sees a
     * snapshot and runs with no lock held.
     */
    public static void forEachPixel(Bitmap image, Action<Integer> action) {
        Size2 size = image.getHeader().getSize();
        int imageWidth = size.getWidth();
        int imageHeight = size.getHeight();
        // read-only lock, 32 bpp ARGB
        BitmapData imageData =
            image.lockBits(getBounds(image).copy(), 1, 0x26200A);
        Guid pixelData = imageData.getPixelBuffer();
        int[] pixels = new int[imageData.getWidth() * imageData.getHeight()];
        ByteBuffers.readInts(pixelData, pixels, 0, pixels.length);
        image.unlockBits(imageData);

        int pixelIndex = 0;

        // pixelIndex advances once per pixel across rows, which reads the array as tightly packed
        // rows of imageWidth ints.
        for (int y = 0; y < imageHeight; y++)
            for (int x = 0; x < imageWidth; x++, pixelIndex++) {
                action.invoke(pixels[pixelIndex]);
            }
    }

    /**
     * image1 is the target, and only the overlap is processed: a 100x50 image and an 80x60 image
     * give an 80x50 region starting at the top-left.
     */
    public static void blendImages(Bitmap image1, Bitmap image2, BinaryFunction<Integer, Integer, Integer> blender) {
        int w = MathHelper.min(image1.getWidth(), image2.getWidth());
        int h = MathHelper.min(image1.getHeight(), image2.getHeight());
        IntRectangle bounds = new IntRectangle(0, 0, w, h);
        // read-write lock on the target, read-only lock on the source, both 32 bpp ARGB
        BitmapData img1 =
            image1.lockBits(bounds.copy(), 3, 0x26200A);
        try {
            BitmapData img2 =
                image2.lockBits(bounds.copy(), 1, 0x26200A);
            try {
                Guid pix1 = img1.getPixelBuffer();
                Guid pix2 = img2.getPixelBuffer();

                int[] pixels1 = new int[img1.getWidth() * img1.getHeight()];
                ByteBuffers.readInts(pix1, pixels1, 0, pixels1.length);

                int[] pixels2 = new int[img2.getWidth() * img2.getHeight()];
                ByteBuffers.readInts(pix2, pixels2, 0, pixels2.length);

                int pixelIndex = 0;

                for (int y = 0; y < h; y++)
                    for (int x = 0; x < w; x++, pixelIndex++) {
                        // The blender gets the target pixel first and the source pixel second, and
                        // its result replaces the target pixel.
                        pixels1[pixelIndex] = blender.invoke(pixels1[pixelIndex], pixels2[pixelIndex]).intValue();
                    }

                ByteBuffers.writeInts(pixels1, 0, pix1, pixels1.length);
                // pixels2 is written back unchanged, so image2 keeps its pixels.
                ByteBuffers.writeInts(pixels2, 0, pix2, pixels2.length);
            } finally {
                // The unlocks run in reverse order of the locks, and each one runs even if the
                // work throws.
                image2.unlockBits(img2);
            }
        } finally {
            image1.unlockBits(img1);
        }
    }

    private static IntRectangle getBounds(Bitmap image) {
        return new IntRectangle(0, 0, image.getWidth(), image.getHeight());
    }

    /**
     * A coeff of 0 yields color1 and a coeff of 1 yields color2. The & 0xFF masks treat each
     * channel as an unsigned value from 0 to 255 before mixing.
     */
    public static ArgbColor blendColors(ArgbColor color1, ArgbColor color2, double coeff) {
        return ArgbColor.fromArgb(
            blendChannel(color1.getAlpha() & 0xFF, color2.getAlpha() & 0xFF, coeff),
            blendChannel(color1.getRed() & 0xFF, color2.getRed() & 0xFF, coeff),
            blendChannel(color1.getGreen() & 0xFF, color2.getGreen() & 0xFF, coeff),
            blendChannel(color1.getBlue() & 0xFF, color2.getBlue() & 0xFF, coeff)
        );
    }

    private static int blendChannel(int color1, int color2, double coeff) {
        // Linear interpolation per channel: color1 100, color2 200 and coeff 0.25 give 100 + 0.25
        // * 100 = 125.
        return TypeChecks.toInt(
            color1 + coeff * (color2 - color1), 14);
    }
}
