/*
 * Blurs an image with a separable integer kernel whose weights rise quadratically toward the
 * centre, built once per instance from sigma. The constructor fills the weights, their total and a
 * lookup table of weight-times-value products. blur then unpacks the source bytes into four
 * channel arrays and runs a first pass over runs of getHeight() samples. A second pass steps
 * across those runs, and each pass divides by the total weight. The radius field picks which
 * passes run: with 1 only the first pass is written out, with 2 the second pass reads the
 * unblurred source, and any other value chains both.
 */
package com.aspose.slides.internal.blur;

import com.aspose.slides.internal.conversion.TypeChecks;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.ImageTypes;

public class  BlurKernel
{
    /**
     * Sum of all entries in weights, and the divisor of every pass. A uniform region of value v
     * sums to v times totalWeight, so it comes back as v.
     */
    private  int totalWeight;
    /**
     * Kernel weights, 2*sigma+1 long and symmetric about index sigma; for sigma 2 they are 1, 4,
     * 9, 4, 1.
     */
    private  int[] weights;
    /**
     * weightTable[k][v] holds v * weights[k] for every byte value v, so the passes look up each
     * product instead of multiplying.
     */
    private  int[][] weightTable;

    /**
     * Half-width of the kernel: it sizes the arrays, marks the centre index and shifts each window
     * start back by this many samples.
     */
    private  float sigma;
    // 1: first pass only, 2: second pass only, otherwise both passes
    private  int radius;

    public BlurKernel(float sigma, int radius)
    {
        this.sigma = sigma;
        this.radius = radius;
        initKernel();
    }

    /**
     * Integer sigma with radius 0, so both passes run.
     */
    public BlurKernel(int sigma)
    {
        this(sigma, 0);
    }

    /**
     * Sigma 1 and radius 0, which gives the kernel 1, 4, 1 with a total of 6.
     */
    public BlurKernel()
    {
        this(1, 0);
    }

    /**
     * Fills weights from both ends toward the centre: step i sets the pair at sigma-i and sigma+i
     * to (sigma-i+1) squared, and the centre then gets (sigma+1) squared. For sigma 2, i=1 writes
     * 4 at indices 1 and 3, i=2 writes 1 at indices 0 and 4, the centre gets 9, and totalWeight
     * ends at 19. totalWeight is only ever added to, starting from the field's initial zero.
     */
    private void initKernel()
    {
        weights = new int[TypeChecks.checkedInt(sigma * 2.0F + 1.0F, 0x0d)];
        weightTable = new int[TypeChecks.checkedInt(sigma * 2.0F + 1, 0x0d)][256];

        for (int i = 1; i <= sigma; ++i)
        {
            int frontIdx = TypeChecks.checkedInt(sigma - i, 0x0d);
            int backIdx = TypeChecks.checkedInt(sigma + i, 0x0d);

            weights[frontIdx] = (int)((frontIdx + 1) * (frontIdx + 1));
            weights[backIdx] = weights[frontIdx];

            totalWeight += weights[backIdx];
            totalWeight += weights[frontIdx];

            for (int j = 0; j < 256; ++j)
            {
                weightTable[frontIdx][j] = (int)(j * weights[backIdx]);
                weightTable[backIdx][j] = weightTable[frontIdx][j];
            }
        }

        // The loop covers offsets 1 to sigma only, never the centre index, so the centre's weight
        // and table row are set after it.
        weights[TypeChecks.checkedInt(sigma, 0x0d)] = TypeChecks.checkedInt((sigma + 1.0f) * (sigma + 1.0f), 0x0d);

        totalWeight += weights[TypeChecks.checkedInt(sigma, 0x0d)];

        for (int i = 0; i < 256; ++i)
        {
            weightTable[TypeChecks.checkedInt(sigma, 0xd)][i] = i * weights[TypeChecks.checkedInt(sigma, 0xd)];
        }
    }


    /**
     * Returns a new bitmap the size of imageTypes. The source copy and the output are both wrapped
     * in locked bitmaps whose byte buffers are read and written directly. The return expression,
     * commitToBitmap, is evaluated before the finally blocks dispose both wrappers.
     */
    public final Bitmap blur(ImageTypes imageTypes)
    {
        LockedBitmap sourceBitmap = new LockedBitmap(new Bitmap(imageTypes));
        try
        {
            LockedBitmap blurBitmap = new LockedBitmap(new Bitmap(imageTypes.getWidth(), imageTypes.getHeight()));
            try
            {
                // Each channel array has getHeight() * getRowBytes() entries. The arB arrays keep
                // the raw values, and the arW arrays keep the first-pass results for the second
                // pass.
                int[] arBAlpha = new int[sourceBitmap.getHeight() * sourceBitmap.getRowBytes()];
                int[] arBRed = new int[sourceBitmap.getHeight() * sourceBitmap.getRowBytes()];
                int[] arBGreen = new int[sourceBitmap.getHeight() * sourceBitmap.getRowBytes()];
                int[] arBBlue = new int[sourceBitmap.getHeight() * sourceBitmap.getRowBytes()];

                int[] arWAlpha = new int[sourceBitmap.getHeight() * sourceBitmap.getRowBytes()];
                int[] arWRed = new int[sourceBitmap.getHeight() * sourceBitmap.getRowBytes()];
                int[] arWGreen = new int[sourceBitmap.getHeight() * sourceBitmap.getRowBytes()];
                int[] arWBlue = new int[sourceBitmap.getHeight() * sourceBitmap.getRowBytes()];

                int byteCount = 0;
                // Each entry consumes four consecutive buffer bytes, the first going to alpha,
                // then red, green and blue. Masking with 0xFF turns signed bytes into 0 to 255, so
                // they can index weightTable.
                for (int i = 0; i < arBAlpha.length; ++i)
                {
                    arBAlpha[i] = (sourceBitmap.getBuffer()[byteCount] & 0xFF);
                    arBRed[i] = (sourceBitmap.getBuffer()[++byteCount] & 0xFF);
                    arBGreen[i] = (sourceBitmap.getBuffer()[++byteCount] & 0xFF);
                    arBBlue[i] = (sourceBitmap.getBuffer()[++byteCount] & 0xFF);
                    byteCount++;
                }
                int offset = 0;

                int byteCnt = 0;

                // First pass, skipped when radius is 2. Each sample i sums weights.length
                // neighbours, starting at i - sigma, within its run of getHeight() samples that
                // begins at offset.
                if (radius != 2)
                {
                    for (int i = 0; i < arBAlpha.length; ++i)
                    {
                        int alpha = 0;
                        int red = 0;
                        int green = 0;
                        int blue = 0;

                        int firstElementIndex = i - TypeChecks.checkedInt(sigma, 0x0d);

                        for (int j = 0; j < weights.length; ++j)
                        {
                            // Positions before the run repeat its first sample, and positions past
                            // the run repeat its last one. Example with run length 4, sigma 1 and
                            // i 0: the window reads samples 0, 0 and 1, giving (1*a0 + 4*a0 +
                            // 1*a1) / 6.
                            if (firstElementIndex < offset)
                            {
                                alpha += weightTable[j][arBAlpha[offset]];
                                red += weightTable[j][arBRed[offset]];
                                green += weightTable[j][arBGreen[offset]];
                                blue += weightTable[j][arBBlue[offset]];

                            }
                            else if (firstElementIndex > offset + sourceBitmap.getHeight() - 1)
                            {
                                alpha += weightTable[j][arBAlpha[offset + sourceBitmap.getHeight() - 1]];
                                red += weightTable[j][arBRed[offset + sourceBitmap.getHeight() - 1]];
                                green += weightTable[j][arBGreen[offset + sourceBitmap.getHeight() - 1]];
                                blue += weightTable[j][arBBlue[offset + sourceBitmap.getHeight() - 1]];
                            }
                            else
                            {
                                alpha += weightTable[j][arBAlpha[firstElementIndex]];
                                red += weightTable[j][arBRed[firstElementIndex]];
                                green += weightTable[j][arBGreen[firstElementIndex]];
                                blue += weightTable[j][arBBlue[firstElementIndex]];
                            }

                            ++firstElementIndex;
                        }

                        // Integer division truncates, and because the weights sum to totalWeight
                        // the result stays within 0 to 255.
                        arWAlpha[i] = alpha / totalWeight;
                        arWRed[i] = red / totalWeight;
                        arWGreen[i] = green / totalWeight;
                        arWBlue[i] = blue / totalWeight;

                        // In first-pass-only mode the results go straight to the output, in the
                        // same four-byte order as the input.
                        if (radius == 1)
                        {
                            blurBitmap.getBuffer()[byteCnt] = (byte)(alpha / totalWeight);
                            blurBitmap.getBuffer()[++byteCnt] = (byte)(red / totalWeight);
                            blurBitmap.getBuffer()[++byteCnt] = (byte)(green / totalWeight);
                            blurBitmap.getBuffer()[++byteCnt] = (byte)(blue / totalWeight);
                            byteCnt++;
                        }


                        // Runs are getHeight() samples long; offset moves to the next run once i
                        // has processed the last sample of the current run.
                        if ((i + 1) % sourceBitmap.getHeight() == 0)
                        {
                            offset += sourceBitmap.getHeight();
                        }
                    }
                }

                byteCnt = 0;
                if (radius == 1)
                {
                    return blurBitmap.commitToBitmap();
                }
                // Second pass: for outer index i the window covers runs i - sigma to i + sigma.
                // For each position j, p steps forward by getHeight() so that it reads position j
                // in each of those runs.
                for (int i = 0; i < sourceBitmap.getRowBytes(); ++i)
                {
                    int winPosition = i - TypeChecks.checkedInt(sigma, 0x0d);
                    int pointer = winPosition * sourceBitmap.getHeight();

                    for (int j = 0; j < sourceBitmap.getHeight(); ++j)
                    {
                        int p = pointer + j;
                        int fruit = winPosition;

                        int alpha = 0;
                        int red = 0;
                        int green = 0;
                        int blue = 0;

                        for (int k = 0; k < weights.length; ++k)
                        {

                            // With radius 2 this pass reads the unblurred source arrays; otherwise
                            // it reads the first-pass results.
                            if (radius == 2)
                            {
                                // Runs before the first repeat position j of the first run, and
                                // runs past the last repeat position j of the last run. Example
                                // with getHeight() 3, sigma 1 and i 0: p starts at -3 with fruit
                                // -1, so the window reads entries 0, 0 and 3.
                                if (fruit < 0)
                                {
                                    alpha += weightTable[k][arBAlpha[j]];
                                    red += weightTable[k][arBRed[j]];
                                    green += weightTable[k][arBGreen[j]];
                                    blue += weightTable[k][arBBlue[j]];
                                }
                                else if (fruit > sourceBitmap.getRowBytes() - 1)
                                {
                                    alpha += weightTable[k][arBAlpha[arBAlpha.length - (sourceBitmap.getHeight() - j)]];
                                    red += weightTable[k][arBRed[arBAlpha.length - (sourceBitmap.getHeight() - j)]];
                                    green += weightTable[k][arBGreen[arBAlpha.length - (sourceBitmap.getHeight() - j)]];
                                    blue += weightTable[k][arBBlue[arBAlpha.length - (sourceBitmap.getHeight() - j)]];
                                }
                                else
                                {
                                    alpha += weightTable[k][arBAlpha[p]];
                                    red += weightTable[k][arBRed[p]];
                                    green += weightTable[k][arBGreen[p]];
                                    blue += weightTable[k][arBBlue[p]];
                                }
                            }
                            else
                            {
                                if (fruit < 0)
                                {
                                    alpha += weightTable[k][arWAlpha[j]];
                                    red += weightTable[k][arWRed[j]];
                                    green += weightTable[k][arWGreen[j]];
                                    blue += weightTable[k][arWBlue[j]];
                                }
                                else if (fruit > sourceBitmap.getRowBytes() - 1)
                                {
                                    alpha += weightTable[k][arWAlpha[arWAlpha.length - (sourceBitmap.getHeight() - j)]];
                                    red += weightTable[k][arWRed[arWAlpha.length - (sourceBitmap.getHeight() - j)]];
                                    green += weightTable[k][arWGreen[arWAlpha.length - (sourceBitmap.getHeight() - j)]];
                                    blue += weightTable[k][arWBlue[arWAlpha.length - (sourceBitmap.getHeight() - j)]];
                                }
                                else
                                {
                                    alpha += weightTable[k][arWAlpha[p]];
                                    red += weightTable[k][arWRed[p]];
                                    green += weightTable[k][arWGreen[p]];
                                    blue += weightTable[k][arWBlue[p]];
                                }
                            }

                            p += sourceBitmap.getHeight();
                            fruit++;
                        }

                        // Output bytes are written in order of i, then j, four per sample,
                        // overwriting any first-pass bytes from the start of the buffer.
                        blurBitmap.getBuffer()[byteCnt] = (byte)(alpha / totalWeight);
                        blurBitmap.getBuffer()[++byteCnt] = (byte)(red / totalWeight);
                        blurBitmap.getBuffer()[++byteCnt] = (byte)(green / totalWeight);
                        // last byte of each pixel is always written as 0xFF
                        blurBitmap.getBuffer()[++byteCnt] = -1;

                        byteCnt++;

                    }
                }
                return blurBitmap.commitToBitmap();
            }
            finally
            {
                if (blurBitmap != null)
                {
                    blurBitmap.dispose();
                }
            }
        }
        finally
        {
            if (sourceBitmap != null)
            {
                sourceBitmap.dispose();
            }
        }
    }
}
