/*
 * Builds square Gaussian kernels and applies any square kernel to a bitmap by direct convolution
 * over its raw four-byte pixels. applyKernelScaled copies the pixel bytes out and computes each
 * interior pixel from that unmodified copy. It then scales, offsets and clamps the sums and writes
 * the results into a fresh bitmap. applyKernel does the same with no scaling.
 */
package com.aspose.slides.internal.blur;

import com.aspose.slides.internal.buffers.ByteBuffers;
import com.aspose.slides.internal.conversion.TypeChecks;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.imaging.BitmapData;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.Guid;
import com.aspose.slides.ms.System.MathHelper;

public class GaussianKernelFilter
{
    /**
     * radius is the side length of the square kernel, not a half-width; with an odd size such as 5
     * the offsets run from -2 to 2, and mean 2 maps them onto indices 0 to 4. The 1/(2*pi*sigma^2)
     * factor cancels out in the final division by the sum, which makes the weights add up to 1.
     */
    public static double[][] createGaussianKernel(int radius, double sigma)
    {
        double[][] gKernel = new double[radius][radius];

        double sum = 0;
        int mean = radius / 2;
        double coef = 0;

        coef = (1d / (2d * Math.PI * MathHelper.pow(sigma, 2d)));

        for (int y = -radius/2; y <= radius / 2; ++y)
        {
            for (int x = -radius / 2; x <= radius / 2; ++x)
            {
                gKernel[y + mean][x + mean] = coef * MathHelper.exp(
                    -(((x * x) + (y * y)) / (2 * (sigma * sigma))));

                sum += gKernel[y + mean][x + mean];
            }
        }

        for (int y = 0; y < radius; ++y)
        {
            for (int x = 0; x < radius; ++x)
            {
                gKernel[y][x] = gKernel[y][x] * (1d / sum);
            }
        }

        return gKernel;
    }

    /**
     * Opacity 1, factor 1 and offset 0 leave the convolved values unchanged apart from clamping.
     */
    public static Bitmap applyKernel(Bitmap imageTypes, double[][] dbKernel)
    {
        return applyKernelScaled(imageTypes, dbKernel, 1f, 1.0, 0);
    }

    /**
     * Each pixel at least wMid from every edge gets the kernel-weighted sum of its neighbourhood.
     * The border bytes of the result stay zero, because vBytesCopy starts zeroed and is never
     * written there. For a 3x3 kernel on a 10x10 image, wMid is 1 and only x and y from 1 to 8 are
     * computed.
     */
    public static Bitmap applyKernelScaled(Bitmap imageTypes, double[][] dbKernel, float fOpacity,
                                           double dbFactor, int iOffset)
    {
        Guid vBuffer = null;
        BitmapData data = imageTypes.lockBits(new IntRectangle(0, 0, imageTypes.getWidth(), imageTypes.getHeight()),
            1, 2498570);
        // The value from getFlags() serves as the byte length of one row, both for sizing these
        // arrays and for stepping between rows.
        byte[] vBytes = new byte[data.getFlags() * data.getHeight()];
        byte[] vBytesCopy = new byte[data.getFlags() * data.getHeight()];
        vBuffer = data.getPixelBuffer();

        // All reads come from vBytes and all writes go to vBytesCopy, so results already computed
        // never feed into their neighbours.
        ByteBuffers.readBytes(vBuffer, vBytes, 0, vBytes.length);
        imageTypes.unlockBits(data);
        double vR = 0;
        double vG = 0;
        double vB = 0;
        double vA = 0;

        double[][] kernel = dbKernel;

        // Only dimension 1 gives the size: the kernel is treated as square, with rows indexed by
        // y1 and columns by x1 over the same range.
        int kWidth = ArrayHolder.fromArray(kernel, 2).getLength(1);
        ArrayHolder.fromArray(kernel, 2).getLength(0);

        int wMid = (kWidth - 1) / 2;

        int vWidth = 0;
        int vHeight = 0;

        int vLength = 0;

        for (int y = wMid; y < imageTypes.getHeight() - wMid; ++y)
        {
            for (int x = wMid; x < imageTypes.getWidth() - wMid; ++x)
            {
                vR = 0;
                vG = 0;
                vB = 0;

                vA = 0;
                vLength = y * data.getFlags() + x * 4;

                for (int y1 = -wMid; y1 <= wMid; ++y1)
                {
                    for (int x1 = -wMid; x1 <= wMid; ++x1)
                    {
                        // A neighbour's address is the pixel's offset plus y1 whole rows plus x1
                        // four-byte pixels.
                        vHeight = vLength + (y1 * data.getFlags());
                        vWidth = vHeight + (x1 * 4);

                        vR += (vBytes[vWidth + 0] & 0xFF) * kernel[y1 + wMid][x1 + wMid];
                        vG += (vBytes[vWidth + 1] & 0xFF) * kernel[y1 + wMid][x1 + wMid];
                        vB += (vBytes[vWidth + 2] & 0xFF) * kernel[y1 + wMid][x1 + wMid];
                        vA += (vBytes[vWidth + 3] & 0xFF) * kernel[y1 + wMid][x1 + wMid];
                    }
                }

                // Each channel becomes dbFactor * sum + iOffset, clamped to 0..255 before
                // conversion; alpha is also multiplied by fOpacity.
                vB = (dbFactor * vB) + iOffset;
                vG = (dbFactor * vG) + iOffset;
                vR = (dbFactor * vR) + iOffset;
                vA = (dbFactor * vA) + iOffset;

                if (vB > 255) { vB = 255; }
                else if (vB < 0) { vB = 0; }
                if (vG > 255) { vG = 255; }
                else if (vG < 0) { vG = 0; }
                if (vR > 255) { vR = 255; }
                else if (vR < 0) { vR = 0; }
                if (vA > 255) { vA = 255; }
                else if (vA < 0) { vA = 0; }

                vBytesCopy[vLength + 0] = TypeChecks.checkedByte(vR, 0x0e);
                vBytesCopy[vLength + 1] = TypeChecks.checkedByte(vG, 0x0e);
                vBytesCopy[vLength + 2] = TypeChecks.checkedByte(vB, 0x0e);
                vBytesCopy[vLength + 3] = TypeChecks.checkedByte(vA * fOpacity, 0x0e);

            }
        }

        // The new bitmap's locked buffer receives the whole result array in one write.
        Bitmap filteredBitmap = new Bitmap(imageTypes.getWidth(), imageTypes.getHeight());
        BitmapData data2 = filteredBitmap.lockBits(
            new IntRectangle(0, 0, filteredBitmap.getWidth(), filteredBitmap.getHeight()), 2, 2498570);
        ByteBuffers.writeBytes(vBytesCopy, 0, data2.getPixelBuffer(), vBytesCopy.length);

        filteredBitmap.unlockBits(data2);

        return filteredBitmap;
    }
}
