/*
 * Computes one output pixel of a convolution. A cols-by-rows kernel is laid over the source around
 * (x, y), shifted by targetX and targetY. For each channel the weighted sum is divided by divisor,
 * raised by the bias scaled to 0–255, clamped to 0–255 and written at the same position in result.
 * Both arrays hold four ints per pixel and stride ints per row. Kernel taps that fall outside the
 * image are resolved by the edge mode.
 */
package com.aspose.imaging.internal.effects3;

import com.aspose.imaging.internal.conversion.MathUtils;

public final class Convolution
{
    private static final int CHANNEL_3 = 3;
    private static final int CHANNEL_2 = 2;
    private static final int CHANNEL_1 = 1;
    private static final int CHANNEL_0 = 0;

    /**
     * Clamps value into 0..max-1; for example clamp(-3, 10) is 0, clamp(12, 10) is 9 and
     * clamp(300, 256) is 255.
     */
    static int clamp(int value, int max)
    {
        return MathUtils.min(MathUtils.max(value, 0), max - 1);
    }

    /**
     * Convolution algorithm.
     */
    public static void convolve(int[] pixels, int[] result, int width, int height,
                                int stride, int x, int y, int edgeMode, float[] matrix, float divisor,
                                float bias, boolean skipAlpha, int cols, int rows, int targetX, int targetY)
    {
        float[] vSum = new float[]{0f, 0f, 0f, 0f};
        // Bias is a fraction of full intensity; a bias of 0.5 adds 127.5 to every channel before
        // clamping.
        float vSubMean = bias * 255.0F;

        // byte offsets of blue, green, red and alpha inside a pixel
        int[] channel = new int[] {2, 1, 0, 3};
        // With skipAlpha only the first three offsets, the colour channels, are convolved.
        final int nChannels = skipAlpha ? 3 : 4;

        for (int iy = 0; iy < rows; iy++)
        {
            final int stepY = y + iy - targetY;
            final boolean needsAdjusting = (!(stepY >= 0 && stepY < height));

            for (int ix = 0; ix < cols; ix++)
            {
                // Kernel column ix reads source column x + ix - targetX; with targetX 1 and cols 3
                // the taps cover x-1 to x+1.
                final int stepX = x + ix - targetX;

                final boolean outOfImage = (!(stepX >= 0 && stepX < width));
                for (int iChannel = 0; iChannel < nChannels; ++iChannel)
                {
                    // When the edge mode is NONE, or any value other than DUPLICATE and WRAP, taps
                    // outside the image add nothing.
                    if (!(needsAdjusting || outOfImage))
                    {
                        vSum[iChannel] += pixels[stepY * stride + 4 * stepX + channel[iChannel]] * matrix[cols * iy + ix];
                    }
                    else
                    {
                        // outside the image
                        if (edgeMode == EdgeMode.DUPLICATE)
                        {
                            int yy = clamp(stepY, height);
                            int xx = clamp(stepX, width);
                            vSum[iChannel] += pixels[yy * stride + 4 * xx + channel[iChannel]] * matrix[cols * iy + ix];
                        }
                        else if (edgeMode == EdgeMode.WRAP)
                        {
                            // The double modulo keeps negative coordinates in range: stepY -1 with
                            // height 10 gives (-1 + 10) % 10 = 9, the last row.
                            int yy = ((stepY % height) + height) % height;
                            int xx = ((stepX % width) + width) % width;
                            vSum[iChannel] += pixels[yy * stride + 4 * xx + channel[iChannel]] * matrix[cols * iy + ix];
                        }
                    }
                }
            }
        }
        for (int iChannel = 0; iChannel < nChannels; ++iChannel)
        {
            result[y * stride + 4 * x + channel[iChannel]] = clamp((int) (vSum[iChannel] / divisor + vSubMean), 256);
        }
        if (skipAlpha)
        {
            // alpha is copied unchanged from the source pixel
            result[y * stride + 4 * x + channel[3]] = pixels[y * stride + 4 * x + channel[3]];
        }
    }


    private static final class EdgeMode extends com.aspose.imaging.system.Enum {

        public static final int DUPLICATE = 0;
        public static final int WRAP = 1;
        public static final int NONE = 2;

        static
        {
            com.aspose.imaging.system.Enum.register(new EdgeModeRegistry());
        }

        private static final class EdgeModeRegistry extends com.aspose.imaging.system.Enum.SimpleEnum {

            EdgeModeRegistry()
            {
                super(EdgeMode.class, Integer.class);

                addConstant("EDGEMODE_DUPLICATE", DUPLICATE);
                addConstant("EDGEMODE_WRAP", WRAP);
                addConstant("EDGEMODE_NONE", NONE);
            }
        }
    }
}
