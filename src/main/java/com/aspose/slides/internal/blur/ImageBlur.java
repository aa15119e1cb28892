/*
 * Blurs a bitmap with a separable kernel whose integer weights rise quadratically toward the
 * centre. It runs a horizontal pass within each row, then a vertical pass down each column, and
 * extends the edges by repeating the nearest pixel. computeKernel returns its three results
 * through single-element holder arrays, and readChannels unpacks the locked source into four
 * channel arrays. blurImage runs both passes and writes four bytes per pixel into a new bitmap
 * locked for writing.
 */
package com.aspose.slides.internal.blur;

import com.aspose.slides.internal.buffers.ByteBuffers;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.imaging.BitmapData;
import com.aspose.slides.ms.System.Guid;

public class ImageBlur
    {
        /**
         * radius is the kernel half-width, so each output pixel draws on 2*radius+1 pixels in each
         * direction. The horizontal results in the arW arrays are the only input to the vertical
         * pass.
         */
        public static Bitmap blurImage(Bitmap imageTypes, int radius)
        {
            Bitmap blurredBitmap = new Bitmap(imageTypes.getWidth(), imageTypes.getHeight(), 2498570);

            int[] weights;
            int totalWeight;
            int[][] weightTable;

            {
            int[][] weightTableTemp = null;
            int[] weightsTmp = null;
            // Single-element arrays act as output parameters: computeKernel replaces their first
            // element, which is read back right after the call.
            int[] totalWeightTmp = {0};
            int[][] out1 = {weightsTmp};
            int[] out2 = totalWeightTmp;
            int[][][] out3 = {weightTableTemp };

            computeKernel(radius, out1, out2, out3);

            weights = out1[0];
            totalWeight = out2[0];
            weightTable = out3[0];
            }

            IntRectangle rectangle = new IntRectangle(0, 0, imageTypes.getWidth(), imageTypes.getHeight());

            // The source stays locked only while its bytes are copied into the channel arrays;
            // after that, data is used only for its width and height.
            BitmapData data = imageTypes.lockBits(rectangle.copy(), 1, 2498570);
            int[] arBAlpha = new int[data.getWidth() * data.getHeight()];
            int[] arBRed = new int[data.getWidth() * data.getHeight()];
            int[] arBGreen = new int[data.getWidth() * data.getHeight()];
            int[] arBBlue = new int[data.getWidth() * data.getHeight()];

            int[] arWAlpha = new int[data.getWidth() * data.getHeight()];
            int[] arWRed = new int[data.getWidth() * data.getHeight()];
            int[] arWGreen = new int[data.getWidth() * data.getHeight()];
            int[] arWBlue = new int[data.getWidth() * data.getHeight()];

            readChannels(arBAlpha, arBRed, arBGreen,arBBlue, data);

            imageTypes.unlockBits(data);

            int offset = 0;
            int byteCount = 0;

            // Horizontal pass: byteCount is the flattened pixel index, and offset is the index of
            // the current row's first pixel.
            for (int y = 0; y < data.getHeight(); y++)
            {
                for (int x = 0; x < data.getWidth(); x++)
                {
                    int alpha = 0;
                    int red = 0;
                    int green = 0;
                    int blue = 0;

                    int firstElementIndex = byteCount - radius;

                    for (int j = 0; j < weights.length; ++j)
                    {
                        // Positions left of the row repeat its first pixel, and positions right of
                        // it repeat its last. Example with width 4 and radius 1 at x 3 of row 0:
                        // the window reads pixels 2, 3 and 3.
                        if (firstElementIndex < offset)
                        {
                            alpha += weightTable[j][arBAlpha[offset]];
                            red += weightTable[j][arBRed[offset]];
                            green += weightTable[j][arBGreen[offset]];
                            blue += weightTable[j][arBBlue[offset]];

                        }
                        else if (firstElementIndex > offset + data.getWidth() - 1)
                        {
                            alpha += weightTable[j][arBAlpha[offset + data.getWidth() - 1]];
                            red += weightTable[j][arBRed[offset + data.getWidth() - 1]];
                            green += weightTable[j][arBGreen[offset + data.getWidth() - 1]];
                            blue += weightTable[j][arBBlue[offset + data.getWidth() - 1]];
                        }
                        else
                        {
                            alpha += weightTable[j][arBAlpha[firstElementIndex]];
                            red += weightTable[j][arBRed[firstElementIndex]];
                            green += weightTable[j][arBGreen[firstElementIndex]];
                            blue += weightTable[j][arBBlue[firstElementIndex]];
                        }
                        firstElementIndex += 1;
                    }

                    // Integer division truncates, and since the weights sum to totalWeight each
                    // result stays within 0 to 255.
                    arWAlpha[byteCount] = alpha / totalWeight;
                    arWRed[byteCount] = red / totalWeight;
                    arWGreen[byteCount] = green / totalWeight;
                    arWBlue[byteCount] = blue / totalWeight;
                    byteCount++;
                }
                offset += data.getWidth();
            }

            int writeIndex = 0;

            BitmapData blurredData = blurredBitmap.lockBits(rectangle.copy(), 2, 2498570);
            Guid buffer = blurredData.getPixelBuffer();

            // Vertical pass: for row i the window covers rows i - radius to i + radius, and p
            // moves down one whole row per weight.
            for (int i = 0; i < data.getHeight(); ++i)
            {
                int winPosition = i - radius;
                int pointer = winPosition * data.getWidth();

                for (int j = 0; j < data.getWidth(); ++j)
                {
                    int alpha = 0;
                    int red = 0;
                    int green = 0;
                    int blue = 0;

                    int p = pointer + j;
                    int fruit = winPosition;

                    for (int k = 0; k < weights.length; ++k)
                    {
                        // Rows above the image repeat column j of row 0, and rows below it repeat
                        // column j of the last row. Example with width 4, height 3 and radius 1 at
                        // row 2, column 1: p visits 5 and 9, then fruit reaches 3 and entry 12 - 3
                        // = 9 is read again.
                        if (fruit < 0)
                        {
                            alpha += weightTable[k][arWAlpha[j]];
                            red += weightTable[k][arWRed[j]];
                            green += weightTable[k][arWGreen[j]];
                            blue += weightTable[k][arWBlue[j]];
                        }
                        else if (fruit > data.getHeight() - 1)
                        {
                            alpha += weightTable[k][arWAlpha[arWAlpha.length - (data.getWidth() - j)]];
                            red += weightTable[k][arWRed[arWAlpha.length - (data.getWidth() - j)]];
                            green += weightTable[k][arWGreen[arWAlpha.length - (data.getWidth() - j)]];
                            blue += weightTable[k][arWBlue[arWAlpha.length - (data.getWidth() - j)]];
                        }
                        else
                        {
                            alpha += weightTable[k][arWAlpha[p]];
                            red += weightTable[k][arWRed[p]];
                            green += weightTable[k][arWGreen[p]];
                            blue += weightTable[k][arWBlue[p]];
                        }

                        p += data.getWidth();
                        fruit++;
                    }
                    // Output is written sequentially, four bytes per pixel in the input's channel
                    // order, with all four channels blurred.
                    ByteBuffers.writeByteAt(buffer, writeIndex++, (byte)(alpha / totalWeight));
                    ByteBuffers.writeByteAt(buffer, writeIndex++, (byte)(red / totalWeight));
                    ByteBuffers.writeByteAt(buffer, writeIndex++, (byte)(green / totalWeight));
                    ByteBuffers.writeByteAt(buffer, writeIndex++, (byte)(blue / totalWeight));
                }
            }
            blurredBitmap.unlockBits(blurredData);

            return blurredBitmap;

        }

        /**
         * Produces 2*radius+1 weights: the pair at distance i from the centre gets (radius-i+1)
         * squared, and the centre gets (radius+1) squared. It also returns their total and a table
         * of value-times-weight products for every byte value. For radius 1 the weights are 1, 4,
         * 1 with total 6; for radius 2 they are 1, 4, 9, 4, 1 with total 19.
         */
        static void computeKernel(int radius, int[][] weights, int[] totalWeight, int [][][] weightTable)
        {
            weights[0] = new int[radius * 2 + 1];
            totalWeight[0] = 0;
            weightTable[0] = new int[radius * 2 + 1][256];

            for (int i = 1; i <= radius; ++i)
            {
                int frontIdx = radius - i;
                int backIdx = radius + i;

                weights[0][frontIdx] = ((frontIdx + 1) * (frontIdx + 1));
                weights[0][backIdx] = weights[0][frontIdx];

                totalWeight[0] += weights[0][backIdx];
                totalWeight[0] += weights[0][frontIdx];

                for (int j = 0; j < 256; ++j)
                {
                    weightTable[0][frontIdx][j] = j * weights[0][backIdx];
                    weightTable[0][backIdx][j] = weightTable[0][frontIdx][j];
                }
            }

            weights[0][radius] = ((radius + 1) * (radius + 1));

            totalWeight[0] += weights[0][radius];

            for (int i = 0; i < 256; ++i)
            {
                weightTable[0][radius][i] = i * weights[0][radius];
            }
        }

        /**
         * Reads bytes consecutively from the start of the buffer, four per pixel in the order
         * alpha, red, green, blue, so each row is taken to occupy exactly width * 4 bytes. Masking
         * with 0xFF gives values 0 to 255 that can index the weight table.
         */
        static  void readChannels(int[] arBAlpha, int[] arBRed, int[] arBGreen,int[] arBBlue,
                                  BitmapData data)
        {

            int byteCount = 0;

            int id = 0;
            Guid buffer = data.getPixelBuffer();

            for (int y = 0; y < data.getHeight(); y++)
            {
                for (int x = 0; x < data.getWidth(); x++)
                {
                    arBAlpha[id] = ByteBuffers.readByteAt(buffer, byteCount++) & 0xFF;
                    arBRed[id] = ByteBuffers.readByteAt(buffer, byteCount++) & 0xFF;
                    arBGreen[id] = ByteBuffers.readByteAt(buffer, byteCount++) & 0xFF;
                    arBBlue[id] = ByteBuffers.readByteAt(buffer, byteCount++) & 0xFF;
                    id++;
                }
            }
        }
    }
