/*
 * Resizes a packed ARGB image with a separable convolution kernel supplied by a ScaleCalculator.
 * scale splits the pixels into channel planes and mirrors five rows onto the top and bottom of
 * each plane. It then runs filterPass twice, first across columns into horizontal and then down
 * rows into vertical, each time with weight tables from computeContributions. buildArgbPixels
 * crops the scaled padding away with cropCenter and repacks the planes. The three plane fields
 * carry data between these steps and are replaced on every scale call, so concurrent calls on one
 * instance would overwrite each other's planes.
 */
package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.coreexceptions.ImageException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.buffers.ByteMatrix;
import com.aspose.imaging.internal.byteorder.ByteConverters;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.CloneableBase;
import com.aspose.imaging.internal.enums.Provider;
import com.aspose.imaging.internal.enums.ValueConverter;

class KernelResampler implements PixelScaler
    {
        /**
         * Supplies the kernel radius through getScale and the weight for a distance through
         * scaleValue.
         */
        private final ScaleCalculator strat;
        /**
         * Per-channel result of the horizontal pass: outputWidth columns by the padded input
         * height.
         */
        private ByteMatrix[] horizontal;
        /**
         * Per-channel result of the vertical pass: outputWidth columns by verticalHeight rows,
         * still including the scaled padding.
         */
        private ByteMatrix[] vertical;
        /**
         * Vertically padded source planes in alpha, red, green, blue order.
         */
        private ByteMatrix[] inputChannels;

        public KernelResampler(ScaleCalculator calculator)
        {
            strat = calculator;

            // The check comes after the assignment, but a null calculator still throws before the
            // instance can be used.
            if(strat == null)
            {
                throw new ArgumentNullException("kernelStrategy");
            }

            vertical = new ByteMatrix[4];
        }

        @Override
        public int[] scale(int[] argb, int inputWidth, int outputWidth, int outputHeight)
        {
            ChannelPanels channels = new ChannelPanels(argb, inputWidth);
            final int channelCount = channels.getChannelCount();

            horizontal = new ByteMatrix[channelCount];
            vertical = new ByteMatrix[channelCount];

            // Five mirrored rows above and below let the vertical kernel read real pixel values
            // near the top and bottom edges.
            final int padHeight = 5;
            final int paddedHeight = channels.getHeight() + (2 * padHeight);
            final double xFactor = (double)outputWidth / channels.getWidth();
            final double yFactor = (double)outputHeight / channels.getHeight();

            // The padded height is scaled as well; for example, 10 input rows going to 20 give
            // paddedHeight 20, yFactor 2 and verticalHeight 40, of which cropCenter later keeps
            // the middle 20.
            final int verticalHeight = (int)MathUtils.ceiling(yFactor * paddedHeight);

            // This order fixes the channel index used later: 0 alpha, 1 red, 2 green, 3 blue,
            // which buildArgbPixels packs into bits 24, 16, 8 and 0.
            inputChannels = new ByteMatrix[]
            {
                padReflect(channels.getAlpha(), padHeight),
                padReflect(channels.getRed(), padHeight),
                padReflect(channels.getGreen(), padHeight),
                padReflect(channels.getBlue(), padHeight)
            };

            for (int j = 0; j < channelCount; j++)
            {
                horizontal[j] = new ByteMatrix(outputWidth, paddedHeight);
                vertical[j] = new ByteMatrix(outputWidth, verticalHeight);
            }

            // The horizontal pass maps the source columns to outputWidth columns over every padded
            // row. It must run first because the vertical pass reads horizontal.
            filterPass(
                outputWidth,
                paddedHeight,
                channelCount,
                computeContributions(channels.getWidth(), outputWidth, xFactor),
                true);
            // The vertical pass resamples the paddedHeight rows of horizontal into verticalHeight
            // rows, using yFactor so the padding is scaled along with the image.
            filterPass(
                outputWidth,
                verticalHeight,
                channelCount,
                computeContributions(paddedHeight, verticalHeight, yFactor),
                false);

            return buildArgbPixels(outputWidth, outputHeight);
        }

        private ContributorRow[] computeContributions(int sourceSize, int targetSize, double factor)
        {
            // The elements are used here without being constructed; the static block at the end
            // registers creators for ContributorRow and Contributor with ValueConverter.
            ContributorRow[] rows =  (ContributorRow[])(ContributorRow[]) ArrayFactory.toJavaArray(ArrayFactory.createInstance(ValueConverter.getTypeInfo(ContributorRow.class), targetSize));
            // When shrinking, the kernel is widened by the inverse factor so that more source
            // pixels feed each output pixel; for example, a kernel scale of 2 at factor 0.5 gives
            // support 4.
            final double support = (factor < 1.0) ? strat.getScale() / factor : strat.getScale();

            for (int i = 0; i < targetSize; i++)
            {
                int index = 0;
                ContributorRow row = rows[i];

                // The capacity is floor(2 * support + 1), which is 9 for support 4; unused slots
                // are trimmed after the loop.
                row.contributors = (Contributor[])(Contributor[]) ArrayFactory.toJavaArray(ArrayFactory.createInstance(ValueConverter.getTypeInfo(Contributor.class), (int)MathUtils.floor(2 * support + 1)));
                row.weightSum = 0.0;

                // This is the center of output pixel i in source coordinates; factor 2 gives 0.25,
                // 0.75 and 1.25 for i = 0, 1 and 2.
                final double srcPosition = (i + 0.5f) / factor;

                final int left = (int)MathUtils.floor(srcPosition - support);
                final int right = (int)MathUtils.ceiling(srcPosition + support);

                for (int j = left; j <= right; j++)
                {
                    // The kernel is evaluated at the distance from that center to j + 0.5, the
                    // center of source pixel j.
                    final double calculation = strat.scaleValue(srcPosition - j - 0.5f);

                    // Zero weights and indices outside the source are dropped, so pixels near an
                    // edge get fewer contributors and a smaller weightSum.
                    if (calculation != 0 && j >= 0 && j < sourceSize)
                    {
                        row.contributors[index].sourceIndex = j;
                        row.contributors[index].weight = calculation;
                        row.weightSum += calculation;
                        index++;
                    }
                }
                // Wrapping the array in a one-element outer array lets ArrayFactory.resize replace
                // it; it is read back so each row holds exactly index contributors.
                Contributor[][] Contributors = new Contributor[][]{row.contributors};
                ArrayFactory.resize(Contributors, index);
                row.contributors = Contributors[0];
            }

            return rows;
        }

        private void filterPass(int width, int height, int channelCount, ContributorRow[] rows, boolean horizontalPass)
        {
            // In the vertical pass the roles swap: x walks the output rows, which index the rows
            // table, and y walks the outputWidth columns.
            final int xSize = horizontalPass ? width : height;
            final int ySize = horizontalPass ? height : width;

            for (int ch = 0; ch < channelCount; ch++)
            {
                final ByteMatrix inputChannel = inputChannels[ch];
                final ByteMatrix horizontalChannel = horizontal[ch];
                final ByteMatrix verticalChannel = vertical[ch];

                for (int y = 0; y < ySize; y++)
                {
                    for (int x = 0; x < xSize; x++)
                    {
                        double value = 0.0;
                        final ContributorRow contributorRow = rows[x];

                        for(int j=0; j<contributorRow.contributors.length; j++)
                        {
                            final Contributor item = contributorRow.contributors[j];
                            final double weight = item.weight;
                            if (weight != 0)
                            {
                                if (horizontalPass)
                                {
                                    // Reads input column sourceIndex at padded row y.
                                    value += (inputChannel.get(item.sourceIndex, y) & 0xFF) * weight;
                                }
                                else
                                {
                                    // Reads column y at source row sourceIndex of the horizontal
                                    // result.
                                    value += (horizontalChannel.get(y, item.sourceIndex) & 0xFF) * weight;
                                }
                            }
                        }

                        if (horizontalPass)
                        {
                            // Dividing by the row's weight sum makes its weights add up to 1, so
                            // edge pixels with trimmed contributors keep their full level.
                            value /= contributorRow.weightSum;
                            // The value is clamped to 0..255 so the narrowing cast keeps it in
                            // byte range; the cast truncates, so 254.9 becomes 254.
                            value = MathUtils.min(MathUtils.max(value, 0.0), 255);
                            horizontalChannel.set(x, y,(byte)(int)value);
                        }
                        else
                        {
                            value = MathUtils.min(MathUtils.max(value, 0.0), 255);
                            // Writes at column y, row x, which matches the outputWidth by
                            // verticalHeight shape of the vertical plane built in scale.
                            verticalChannel.set(y, x,(byte) (int)value);
                        }
                    }
                }
            }
        }

        private int[] buildArgbPixels(int width, int height)
        {
            int[] pixels = new int[width * height];
            int p = 0;

            // Strips the scaled padding from each plane before packing.
            ByteMatrix[] destinationChannels = new ByteMatrix[]
            {
                cropCenter(vertical[0], height),
                cropCenter(vertical[1], height),
                cropCenter(vertical[2], height),
                cropCenter(vertical[3], height)
            };

            for (int y = 0; y < height; y++)
            {
                for (int x = 0; x < width; x++)
                {
                    // Channel 0 goes to the top byte; alpha 0xFF, red 0x10, green 0x20 and blue
                    // 0x30 pack to 0xFF102030.
                    int argb =
                        (((destinationChannels[1].get(x, y) & 0xFF) << 16) |
                            ((destinationChannels[2].get(x, y) & 0xFF) << 8) |
                            ((destinationChannels[3].get(x, y) & 0xFF) << 0) |
                            ((destinationChannels[0].get(x, y) & 0xFF) << 24));
                    // Pixels are written row by row, so p always equals y * width + x.
                    pixels[p] = argb;
                    p++;
                }
            }

            return pixels;
        }

        /**
         * Only the height is padded; the width stays the same.
         */
        private static ByteMatrix padReflect(ByteMatrix channel, int pad)
        {
            final int originalWidth = channel.getWidth();
            final int originalHeight = channel.getHeight();
            final int paddedHeight = originalHeight + (2 * pad);

            ByteMatrix result = new ByteMatrix(originalWidth, paddedHeight);

            for (int y = 0; y < originalHeight; y++)
            {
                for (int x = 0; x < originalWidth; x++)
                {
                    // The original rows land at offset pad, leaving pad empty rows above and below
                    // them.
                    result.set(x, y + pad,channel.get(x, y));
                }
            }

            // mirror rows into the top and bottom padding
            for (int i = 0, offset = 1; i < pad; i++, offset += 2)
            {
                // Step i copies row pad + i to row pad - 1 - i, and row originalHeight + pad - 1 -
                // i to row originalHeight + pad + i. With pad 5 and 10 rows, row 4 copies row 5,
                // row 0 copies row 9, row 15 copies row 14 and row 19 copies row 10.
                for (int x = 0; x < originalWidth; x++)
                {
                    result.set(x, i + pad - offset,result.get(x, i + pad));

                    result.set(x, (i + originalHeight) + pad,result.get(x, (i + originalHeight) + pad - offset));
                }
            }

            return result;
        }

        private static ByteMatrix cropCenter(ByteMatrix source, int croppedHeight)
        {
            final int width = source.getWidth();
            final int height = source.getHeight();
            final int delta = height - croppedHeight;

            // A plane shorter than the requested height cannot be cropped, so it throws.
            if (delta < 0)
            {
                throw new ImageException(StringUtils2.format("Invalid image height", new Object[0]));
            }

            // The offset is half the excess rounded up, so an odd extra row is taken from the top;
            // for example, delta 3 skips 2 rows at the top and 1 at the bottom.
            int offset = (delta % 2 == 0) ? (delta / 2) : (delta / 2) + 1;

            ByteMatrix cropped = new ByteMatrix(width, croppedHeight);

            for (int y = 0; y < croppedHeight; y++)
            {
                for (int x = 0; x < width; x++)
                {
                    cropped.set(x, y,(source.get(x, y + offset)));
                }
            }

            return cropped;
        }

        /**
         * Holds one source index and its kernel weight; buffer is scratch space used only by
         * hashCode.
         */
        private static class Contributor extends CloneableBase
        {
            public Contributor()
            {
            }

            private int sourceIndex;
            private double weight;
            private final byte[] buffer = new byte[8];

            /**
             * Copies only the index and the weight; each instance keeps its own scratch buffer.
             */
            public void copyInto(Contributor target)
            {
                target.sourceIndex = sourceIndex;
                target.weight = weight;
            }

            public Contributor duplicate()
            {
                Contributor target = new Contributor();
                copyInto(target);
                return target;
            }

            private boolean equalsContent(Contributor other)
            {
                // Weights are compared with ==, so two contributors match only when their doubles
                // are exactly equal.
                return (other.sourceIndex == sourceIndex &&
                    other.weight == weight);
            }

            @Override
            public boolean equals(Object other)
            {
                if (other == this)
                {
                    return true;
                }

                if (!(other instanceof Contributor))
                {
                    return false;
                }

                return equalsContent((Contributor)other);
            }

            @Override
            public int hashCode()
            {
                // Writes the weight's 8 bytes into the scratch buffer, then XORs them into four
                // byte positions. Bytes are signed, so a negative byte also sets every higher bit
                // through sign extension.
                ByteConverters.standard.putDouble(weight, buffer, 0);

                int hash = sourceIndex;

                for (int i = 0; i < buffer.length; i++)
                {
                    hash ^= buffer[i] << ((i & 3) * 8);
                }

                return hash;
            }

            @Override
            public Object Clone()
            {
                return duplicate();
            }

            @Override
            public void CloneTo(Object target)
            {
                copyInto((Contributor) target);
            }

        }

        /**
         * Holds one output pixel's contributors and the sum of their weights, which the horizontal
         * pass divides by.
         */
        private static class ContributorRow extends CloneableBase
        {
            public ContributorRow()
            {
            }

            private Contributor[] contributors;
            private double weightSum;
            private final byte[] buffer = new byte[8];

            public void copyInto(ContributorRow target)
            {
                // Shares the contributors array instead of copying it, so a duplicate sees any
                // change to its elements.
                target.contributors = contributors;
                target.weightSum = weightSum;
            }

            public ContributorRow duplicate()
            {
                ContributorRow target = new ContributorRow();
                copyInto(target);
                return target;
            }

            private boolean equalsContent(ContributorRow other)
            {
                // Compares the contributor arrays with ObjectUtils.sequenceEqual and the weight
                // sums with ==.
                return (ObjectUtils.sequenceEqual(other.contributors, contributors) &&
                    other.weightSum == weightSum);
            }

            @Override
            public boolean equals(Object other)
            {
                if (other == this)
                {
                    return true;
                }

                if (!(other instanceof ContributorRow))
                {
                    return false;
                }

                return equalsContent((ContributorRow)other);
            }

            @Override
            public int hashCode()
            {
                ByteConverters.standard.putDouble(weightSum, buffer, 0);

                int hash = 0;

                if (contributors != null)
                {
                    // XOR makes the hash independent of contributor order; a null array adds
                    // nothing to it.
                    for(Contributor item: contributors)
                    {
                        hash ^= item.hashCode();
                    }
                }

                for (int i = 0; i < buffer.length; i++)
                {
                    hash ^= buffer[i] << ((i & 3) * 8);
                }

                return hash;
            }

            @Override
            public Object Clone()
            {
                return duplicate();
            }

            @Override
            public void CloneTo(Object target)
            {
                copyInto((ContributorRow) target);
            }

        }

        /**
         * Registers creators so that ValueConverter can build ContributorRow and Contributor
         * instances for the arrays made in computeContributions.
         */
        static
        {
            ValueConverter.registerConverter(ContributorRow.class, new Provider(){
                @Override
                public ContributorRow create()
                {
                    return new ContributorRow();
                }
            });

            ValueConverter.registerConverter(Contributor.class, new Provider(){
                @Override
                public Contributor create()
                {
                    return new Contributor();
                }
            });
        }
    }
