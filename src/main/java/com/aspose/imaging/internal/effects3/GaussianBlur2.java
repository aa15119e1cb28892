/*
 * Blurs an image with a separable integer kernel of 2 * radius + 1 taps whose weights grow
 * quadratically toward the centre. The constructor and setRadius build the kernel. blur splits the
 * source into four channel arrays and runs a horizontal pass, a vertical pass or both, depending
 * on direction. It then writes B, G, R, A bytes into a new bitmap of the same size. Direction
 * values follow BlurDirection: 1 is horizontal only, 2 is vertical only and any other value means
 * both, in which case the vertical pass reads the horizontal results.
 */
package com.aspose.imaging.internal.effects3;

import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.BaseImage;

public class GaussianBlur2
{
    /**
     * Sum of all tap weights; it is the divisor that normalises each blurred value.
     */
    private int weightSum;
    /**
     * weights[tap][v] holds tapWeights[tap] * v for every byte value v.
     */
    private int[][] weights;
    private int radius;
    private int direction;
    private int[] tapWeights;

    /**
     * Constructor.
     *
     * @param blurRadius The relative radius of the blur. This parameter determine how smooth
     *                   will be result of Gaussian blur.
     * @param direction  Blur direction
     */
    public GaussianBlur2(int blurRadius, int direction)
    {
        radius = blurRadius;
        this.direction = direction;

        buildKernel();
    }

    /**
     * Constructor.
     *
     * @param blurRadius The relative radius of the blur. This parameter determine how smooth
     *                   will be result of Gaussian blur.
     */
    public GaussianBlur2(int blurRadius)
    {
        this(blurRadius, 0);
    }

    /**
     * Constructor with a radius of 1.
     */
    public GaussianBlur2()
    {
        this(1, 0);
    }

    /**
     * A tap at distance d from the centre weighs (radius - d + 1) squared. Radius 1 gives 1, 4, 1
     * with a sum of 6, and radius 2 gives 1, 4, 9, 4, 1 with a sum of 19. Radius 0 gives a single
     * tap of 1, which copies the image unchanged.
     */
    private void buildKernel()
    {
        weightSum = 0;
        final int factor = radius * 2 + 1;
        tapWeights = new int[factor];

        weights = new int[factor][256];

        final int middle = radius;

        for (int x = 1; x <= radius; x++)
        {
            // the two taps symmetrical around the middle share one weight
            final int tap1 = middle - x;
            final int tap2 = middle + x;

            final int weight = (tap1 + 1)*(tap1 + 1);

            tapWeights[tap1] = weight;
            tapWeights[tap2] = weight;

            weightSum += tapWeights[tap2] + tapWeights[tap1];

            // precomputed weight * value for every byte value
            for (int j = 0; j < 256; j++)
            {
                final int scale = tapWeights[tap2]*j;
                weights[tap1][j] = scale;
                weights[tap2][j] = scale;
            }
        }

        // calculate the central tap
        tapWeights[middle] = (middle + 1)*(middle + 1);
        weightSum += tapWeights[middle];
        for (int j = 0; j < 256; j++)
        {
            weights[middle][j] = tapWeights[middle]*j;
        }
    }

    public int getDirection()
    {
        return direction;
    }

    /**
     * Only the stored direction changes; the kernel does not depend on it.
     */
    public void setDirection(final int value)
    {
        direction = value;
    }

    public int getRadius()
    {
        return this.radius;
    }

    /**
     * Rebuilding here keeps weights, tapWeights and weightSum sized for the new radius; a negative
     * radius gives a negative array size and throws.
     */
    public void setRadius(final int value)
    {
        this.radius = value;
        buildKernel();
    }

    public Bitmap blur(BaseImage image)
    {
        // The input is wrapped in a new Bitmap and locked; the target starts as a blank bitmap of
        // the same size.
        PixelBuffer inputBuff = new PixelBuffer(new Bitmap(image));
        try
        {
            PixelBuffer target = new PixelBuffer(new Bitmap(image.getWidth5(), image.getHeight4()));
            try
            {
                final int imageSize = inputBuff.getWidth()*inputBuff.getHeight();

                final int[] inputA = new int[imageSize];
                final int[] inputR = new int[imageSize];
                final int[] inputG = new int[imageSize];
                final int[] inputB = new int[imageSize];

                int ibi = 0;
                int obi;

                final int[] outputA = new int[imageSize];
                final int[] outputR = new int[imageSize];
                final int[] outputG = new int[imageSize];
                final int[] outputB = new int[imageSize];

                byte[] inBuff = inputBuff.getBuffer();
                // Each pixel takes four consecutive bytes in B, G, R, A order; masking with 0xff
                // turns the signed bytes into 0..255.
                for (int i = 0; i < imageSize; ++i)
                {
                    inputB[i] = inBuff[ibi] & 0xff;
                    ++ibi;
                    inputG[i] = inBuff[ibi] & 0xff;
                    ++ibi;
                    inputR[i] = inBuff[ibi] & 0xff;
                    ++ibi;
                    inputA[i] = inBuff[ibi] & 0xff;
                    ++ibi;
                }
                int pnxt;
                // index of the first pixel of the current row
                int rowStart = 0;
                obi = 0;
                byte[] outBuff = target.getBuffer();
                // The horizontal pass runs for every direction except vertical-only.
                if (direction != 2)
                {
                    for (int pImg = 0; pImg < imageSize; pImg++)
                    {
                        int sumA = 0;
                        int sumR = 0;
                        int sumG = 0;
                        int sumB = 0;
                        // The first tap lies radius pixels to the left of the current one.
                        pnxt = pImg - radius;
                        for (int tap = 0; tap < tapWeights.length; tap++)
                        {
                            // Taps past either end of the row reuse the row's edge pixel: with
                            // width 10 and rowStart 20, source indices 18 and 31 become 20 and 29.
                            final int psrc = pnxt < rowStart ? rowStart :
                                    pnxt > rowStart + inputBuff.getWidth() - 1 ? rowStart + inputBuff.getWidth() - 1 : pnxt;

                            sumA += weights[tap][inputA[psrc]];
                            sumR += weights[tap][inputR[psrc]];
                            sumG += weights[tap][inputG[psrc]];
                            sumB += weights[tap][inputB[psrc]];

                            pnxt++;
                        }

                        // Integer division truncates; a uniform area keeps its value exactly
                        // because the sum equals value * weightSum.
                        outputA[pImg] = (int)(sumA/weightSum);
                        outputR[pImg] = (sumR/weightSum);
                        outputG[pImg] = (sumG/weightSum);
                        outputB[pImg] = (sumB/weightSum);

                        // alocate result to output structure if no further interim processing is required.
                        if (direction == 1)
                        {
                            outBuff[obi] = (byte)(sumB/weightSum);
                            ++obi;
                            outBuff[obi] = (byte)(sumG/weightSum);
                            ++obi;
                            outBuff[obi] = (byte)(sumR/weightSum);
                            ++obi;
                            outBuff[obi] = (byte)(sumA/weightSum);
                            ++obi;
                        }

                        // rowStart moves on after the last pixel of each row, which keeps the
                        // clamping above inside the current row.
                        if ((pImg + 1)%inputBuff.getWidth() == 0)
                        {
                            rowStart += inputBuff.getWidth();
                        }
                    }
                }

                // Horizontal-only results are already in the target buffer, so unlockBitmap copies
                // them back into the bitmap.
                if (direction == 1)
                {
                    return target.unlockBitmap();
                }
                else
                {
                    obi = 0;
                    for (int y = 0; y < inputBuff.getHeight(); y++)
                    {
                        // pCurrent is the row of the first tap, radius rows above y; ptot is the
                        // index of that row's first pixel and may be negative.
                        int pCurrent = y - radius;
                        int ptot = pCurrent*inputBuff.getWidth();
                        for (int x = 0; x < inputBuff.getWidth(); x++)
                        {
                            int sumA = 0;
                            int sumR = 0;
                            int sumG = 0;
                            int sumB = 0;

                            int p = ptot + x;
                            int psrc = pCurrent;

                            for (int tap = 0; tap < tapWeights.length; tap++)
                            {
                                // Vertical-only reads the source channels; otherwise the outputs
                                // of the horizontal pass are blurred again.
                                if (direction == 2)
                                {
                                    // Rows above the image clamp to column x of the first row and
                                    // rows below it to column x of the last row: with width 10,
                                    // height 5 and x 3 this gives index 3 or 50 - 7 = 43.
                                    int ix = psrc < 0 ? x : psrc > inputBuff.getHeight() - 1 ? imageSize - (inputBuff.getWidth() - x) : p;
                                    sumA += weights[tap][inputA[ix]];
                                    sumR += weights[tap][inputR[ix]];
                                    sumG += weights[tap][inputG[ix]];
                                    sumB += weights[tap][inputB[ix]];
                                }
                                else
                                {
                                    int ix = psrc < 0 ? x : psrc > inputBuff.getHeight() - 1 ? imageSize - (inputBuff.getWidth() - x) : p;
                                    sumA += weights[tap][outputA[ix]];
                                    sumR += weights[tap][outputR[ix]];
                                    sumG += weights[tap][outputG[ix]];
                                    sumB += weights[tap][outputB[ix]];
                                }

                                p += inputBuff.getWidth();
                                psrc++;
                            }

                            // alocate result to output structure.
                            outBuff[obi] = (byte)(sumB/weightSum);
                            ++obi;
                            outBuff[obi] = (byte)(sumG/weightSum);
                            ++obi;
                            outBuff[obi] = (byte)(sumR/weightSum);
                            ++obi;
                            outBuff[obi] = (byte)(sumA/weightSum);
                            ++obi;
                        }
                    }
                }

                // unlockBitmap runs before the finally blocks dispose the buffers, so the
                // copy-back happens while the regions are still locked.
                return target.unlockBitmap();
            }
            finally
            {
                if (target != null)
                {
                    target.dispose();
                }
            }

        }
        finally
        {
            if (inputBuff != null)
            {
                inputBuff.dispose();
            }
        }
    }

}
