/*
 * Turns a colour-filtered raw frame into full-colour pixels held in the pixel buffer of
 * rawData[0]. decodeRaw runs first: it sets the crop region, can apply orientation and black-level
 * normalization, allocates a four-channel PixelBuffer and fills it with source samples minus
 * per-channel black levels. demosaic then hands the buffer to Interpolator.process with mode 4,
 * estimates green at non-green sites, interpolates the two colour differences, and limits each
 * channel to its neighbours' range. With more than one iteration it adds extra refinement passes
 * and writes RGB back from a per-pixel state array. Every method uses only element 0 of the arrays
 * it receives and shares state through rawData[0]'s sensor layout, parameters and pixel buffer.
 */
package com.aspose.imaging.internal.demosaic;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.dng.DngException;
import com.aspose.imaging.fileformats.dng.decoder.RawData;
import com.aspose.imaging.internal.buffers.PixelBuffer;
import com.aspose.imaging.internal.buffers.SourceData;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.BufferUtils;
import com.aspose.imaging.internal.pixels.PixelMath;

/**
 * Holds only static methods that change rawData[0] and imageData[0] in place, so callers must pass
 * arrays whose first element is populated.
 */
public final class Demosaicer
{
	/**
	 * The private constructor keeps this static-only class from being instantiated.
	 */
	private Demosaicer()
	{
	}

	/**
	 * Demosaics a three-colour filtered frame in place; with more than one iteration the
	 * chroma refinement and colour space conversion passes run as well.
	 */
	public static void demosaic(int iterationCount, FrameData[] imageData, RawData[] rawData,
			DecodeContext[] decodeContext)
	{
		// Filters are compared as an unsigned 32-bit value, and the whole pass is skipped unless
		// there are exactly three colours and the filter pattern is nonzero.
		if (rawData[0].getImageDataParameters().getColorsCount() != 3
				|| !((rawData[0].getImageDataParameters().getFilters() & 0xFFFFFFFFL) != 0L))
		{
			return;
		}

		// Holds one triple of doubles per pixel, sized from the 16-bit masked width and height;
		// for example, a 4000 by 3000 layout gives 12,000,000 triples, all starting at zero.
		double[][] refinedState = new double[(rawData[0].getSensorLayout().getWidth() & 0xFFFF) * (rawData[0].getSensorLayout().getHeight() & 0xFFFF)][3];
		Interpolator.process(4, imageData, rawData, decodeContext);

		// Both branches run the gradient, colour and neighbour-clamp passes in the same order;
		// only the longer branch then continues on to the state-based refinement and RGB output.
		if (iterationCount > 1)
		{
			interpolateGradients(imageData, rawData, decodeContext);
			interpolateColor(imageData, rawData, decodeContext);
			medianFilter(imageData, rawData, decodeContext);
			refineGreen(imageData, rawData, decodeContext);

			// The state array is wrapped in a one-element outer array because every helper reads
			// it through statesArray[0].
			double[][][] statesArray = {refinedState};

			ChromaNormalizer.normalize(statesArray, rawData);

			// refineChroma updates the states in place, so this second call works on the values
			// the first call produced.
			refineChroma(statesArray, imageData, rawData, decodeContext);
			refineChroma(statesArray, imageData, rawData, decodeContext);

			// This call overwrites channels 0 to 2 of every pixel, which replaces the buffer
			// values written by the earlier passes.
			convertToRgb(statesArray, imageData, rawData, decodeContext);
		}
		else
		{
			interpolateGradients(imageData, rawData, decodeContext);
			interpolateColor(imageData, rawData, decodeContext);
			medianFilter(imageData, rawData, decodeContext);
		}
	}

	/**
	 * Maps each state triple (s0, s1, s2) to three channels. For example, (300, 0, 60) gives
	 * channel 0 = 100 - 10 + 0 = 90, channel 1 = 90 and channel 2 = 100 + 20 = 120. Channels 0 and
	 * 1 differ only in the sign of the s1 term. The loop runs over every pixel, so statesArray[0]
	 * must hold at least width times height triples.
	 */
	private static void convertToRgb(double[][][] statesArray, FrameData[] imageData, RawData[] rawData,
			DecodeContext[] decodeContext)
	{
		RawData raw = rawData[0];
		PixelBuffer pixelBuffer = raw.getPixelBuffer();
		int pixelCount = (raw.getSensorLayout().getHeight() & 0xFFFF) * (raw.getSensorLayout().getWidth() & 0xFFFF);

		for (int i = 0; i < pixelCount; i++)
		{
			pixelBuffer.set(i, 0, PixelMath.clamp(ValueConverter.toInt(
					statesArray[0][i][0] / 3.0 - statesArray[0][i][2] / 6.0 + statesArray[0][i][1] / 3.464101615)));
			pixelBuffer.set(i, 1, PixelMath.clamp(ValueConverter.toInt(
					statesArray[0][i][0] / 3.0 - statesArray[0][i][2] / 6.0 - statesArray[0][i][1] / 3.464101615)));
			// Channel 2 uses a plain Java cast, which truncates toward zero, while the other two
			// channels go through ValueConverter.toInt.
			pixelBuffer.set(i, 2, PixelMath.clamp((int)(statesArray[0][i][0] / 3.0 + statesArray[0][i][2] / 3.0)));
		}
	}

	/**
	 * Visits only pixels at least six away from every edge, so the two-row and two-column stencil
	 * stays inside the array.
	 */
	private static void refineChroma(double[][][] statesArray, FrameData[] imageData, RawData[] rawData, DecodeContext[] decodeContext)
	{
		NoiseProfile raw = rawData[0].getSensorLayout();

		int width = raw.getWidth() & 0xFFFF;
		int height =raw.getHeight() & 0xFFFF;
		// offset1 is the index step for two rows; together with the ±2 column steps it addresses
		// the four neighbours at distance two.
		int offset1 = 2 * width;

		for (int y = 6; y < (height - 6); ++y)
		{
			for (int x = 6; x < (width - 6); ++x)
			{
				int n = y * width + x;
				// A state whose component 1 or component 2 is zero is left unchanged, so untouched
				// zero-filled entries are skipped.
				if ((statesArray[0][n][1] * statesArray[0][n][2]) != 0.0)
				{
					// Median of the four neighbours: their sum minus the largest and the smallest, halved.
					double gDelta = ((((statesArray[0][n + offset1][1] + statesArray[0][n - offset1][1]) +
							statesArray[0][n - 2][1]) + statesArray[0][n + 2][1]) - MathUtils.max(statesArray[0][n - 2][1],
													MathUtils.max(statesArray[0][n + 2][1], MathUtils.max(statesArray[0][n- offset1][1], statesArray[0][n + offset1][1])))
							- MathUtils.min(statesArray[0][n- 2][1], MathUtils.min(statesArray[0][n + 2][1], MathUtils.min(statesArray[0][n - offset1][1],
													statesArray[0][n + offset1][1])))) / 2.0;

					// Computed the same way as gDelta, but for component 2.
					double bDelta = (((statesArray[0][n + offset1][2] + statesArray[0][n - offset1][2]) + statesArray[0][n- 2][2] +
							statesArray[0][n + 2][2]) - MathUtils.max(statesArray[0][n - 2][2], MathUtils.max(statesArray[0][n + 2][2],
													MathUtils.max(statesArray[0][n - offset1][2], statesArray[0][n + offset1][2]))) -
							MathUtils.min(statesArray[0][n - 2][2], MathUtils.min(statesArray[0][n + 2][2], MathUtils.min(statesArray[0][n - offset1][2], statesArray[0][n + offset1][2])))) / 2.0;

					// The neighbour estimate replaces the pixel's own values only when its
					// magnitude is below 0.85 of theirs. For example, own (10, 10) and medians (6,
					// 6) give sqrt(72/200) = 0.6, so the values are replaced and component 0 drops
					// by 10 + 10 - 6 - 6 = 8.
					if ((MathUtils.sqrt((gDelta * gDelta + bDelta * bDelta) /
							(statesArray[0][n][1] * statesArray[0][n][1] + statesArray[0][n][2] * statesArray[0][n][2]))) < 0.85)
					{
						statesArray[0][n][0] = statesArray[0][n][0] + (-(statesArray[0][n][1] + statesArray[0][n][2] - gDelta - bDelta));
						statesArray[0][n][1] = gDelta;
						statesArray[0][n][2] = bDelta;
					}
				}
			}
		}
	}

	/**
	 * Fills in the two non-green channels from green-corrected neighbour differences. The first
	 * loop works from diagonal neighbours; the second works from horizontal and vertical ones and
	 * reads the buffer as the first loop left it. Rows and columns stop one short of each edge so
	 * that ±stride±1 stays inside the buffer.
	 */
	private static void refineGreen(FrameData[] imageData, RawData[] rawData, DecodeContext[] decodeContext)
	{
		RawData raw = rawData[0];
		NoiseProfile noiseProfile = raw.getSensorLayout();

		int width = noiseProfile.getWidth() & 0xFFFF;
		PixelBuffer pixelBuffer = raw.getPixelBuffer();
		int stride = noiseProfile.getWidth() & 0xFFFF;

		for (int row = 1, rowBound = (noiseProfile.getHeight() & 0xFFFF) - 1; row < rowBound; row++)
		{
			// The starting column parity comes from the filter pattern, so only every second site
			// in the row is visited; channel is the colour that is opposite (2 minus the index) to
			// the one the filter reports at that site.
			int col = 1 + (PixelMath.filterIndex(row, 1, raw) & 1);
			int pos = row * stride + col;
			int channel = 2 - PixelMath.filterIndex(row, col, raw);
			for (; col < width - 1; col += 2, pos += 2)
			{
				// Green at the centre plus the average of the four diagonal (channel - green)
				// differences. For example, green 100, diagonal greens 90 and diagonal channel
				// values 110 give (400 - 360 + 440) / 4 = 120.
				int interpolated = 4 * pixelBuffer.get(pos, 1)
						- pixelBuffer.get(pos + stride + 1, 1) - pixelBuffer.get(pos + stride - 1, 1)
						- pixelBuffer.get(pos - stride + 1, 1) - pixelBuffer.get(pos - stride - 1, 1)
						+ pixelBuffer.get(pos + stride + 1, channel) + pixelBuffer.get(pos + stride - 1, channel)
						+ pixelBuffer.get(pos - stride + 1, channel) + pixelBuffer.get(pos - stride - 1, channel);
				pixelBuffer.set(pos, channel, PixelMath.clamp(ValueConverter.toInt(interpolated / 4f)));
			}
		}

		for (int row = 1, rowBound = (noiseProfile.getHeight() & 0xFFFF) - 1; row < rowBound; row++)
		{
			int col = 1 + (PixelMath.filterIndex(row, 2, raw) & 1);
			int pos = row * stride + col;
			// pair is rebuilt from the left and right neighbours and other from the neighbours
			// above and below; each estimate is the centre green plus the mean of two (channel -
			// green) differences.
			int pair = PixelMath.filterIndex(row, col + 1, raw);
			int other = 2 - pair;
			for (; col < stride - 1; col += 2, pos += 2)
			{
				int horiz = 2 * pixelBuffer.get(pos, 1)
						- pixelBuffer.get(pos + 1, 1) - pixelBuffer.get(pos - 1, 1)
						+ pixelBuffer.get(pos + 1, pair) + pixelBuffer.get(pos - 1, pair);
				pixelBuffer.set(pos, pair, PixelMath.clamp(ValueConverter.toInt(horiz / 2.0)));

				int vert = 2 * pixelBuffer.get(pos, 1)
						- pixelBuffer.get(pos + stride, 1) - pixelBuffer.get(pos - stride, 1)
						+ pixelBuffer.get(pos + stride, other) + pixelBuffer.get(pos - stride, other);
				pixelBuffer.set(pos, other, PixelMath.clamp(ValueConverter.toInt(vert / 2.0)));
			}
		}
	}

	/**
	 * For every pixel at least two away from the edges, limits its own filter channel to the range
	 * of its four direct neighbours in that channel. Because the buffer is changed in raster
	 * order, the left and upper neighbours have already been limited when a pixel is read.
	 */
	private static void medianFilter(FrameData[] imageData, RawData[] rawData, DecodeContext[] decodeContext)
	{
		RawData raw = rawData[0];
		int width = raw.getSensorLayout().getWidth() & 0xFFFF;
		PixelBuffer pixelBuffer = raw.getPixelBuffer();

		for (int row = 2, rowBound = (raw.getSensorLayout().getHeight() & 0xFFFF) - 2; row < rowBound; row++)
		{
			for (int col = 2, pos = row * width + col; col < width - 2; col++, pos++)
			{
				int channel = PixelMath.channelAt(row, col, imageData, rawData, decodeContext);

				int localMin = MathUtils.minOf(pixelBuffer.get(pos - 1, channel),
						MathUtils.minOf(pixelBuffer.get(pos + 1, channel),
								MathUtils.minOf(pixelBuffer.get(pos - width, channel), pixelBuffer.get(pos + width, channel))));

				int localMax = MathUtils.max(pixelBuffer.get(pos - 1, channel),
						MathUtils.max(pixelBuffer.get(pos + 1, channel),
								MathUtils.max(pixelBuffer.get(pos - width, channel), pixelBuffer.get(pos + width, channel))));

				pixelBuffer.set(pos, channel,
						PixelMath.clampValue(pixelBuffer.get(pos, channel), localMax, localMin));
			}
		}
	}

	/**
	 * Works on per-pixel colour differences against green: slot 0 belongs to channel 0 and slot 1
	 * to channel 2. The first phase records measured differences; the second fills the missing
	 * slot at those sites from diagonals; the third fills both slots at the remaining sites from
	 * the horizontal and vertical directions. The last phase adds green back and limits the result
	 * to the range of the eight neighbours.
	 */
	private static void interpolateColor(FrameData[] imageData, RawData[] rawData, DecodeContext[] decodeContext)
	{
		int width = rawData[0].getSensorLayout().getWidth() & 0xFFFF;
		// width3 is the index step for three rows, used by the far taps of the 3-pixel stencils.
		int width3 = 3 * width;
		float[] weights = new float[4];
		float[] deltas = new float[4];

		PixelBuffer pixelBuffer = rawData[0].getPixelBuffer();
		int height = rawData[0].getSensorLayout().getHeight() & 0xFFFF;
		float[][] colorDifferences = new float[width * height][2];

		for (int row = 1, rowBound = (height - 1); row < rowBound; row++)
		{
			int col = 1 + (PixelMath.filterIndex(row, 1, rawData[0]) & 1), pos = row * width + col;
			int channel = PixelMath.filterIndex(row, col, rawData[0]);
			// channel / 2 maps channel 0 to slot 0 and channel 2 to slot 1.
			int diffIndex = (channel / 2);

			for (; col < width - 1; col += 2, pos += 2)
			{
				colorDifferences[pos][diffIndex] = (float)pixelBuffer.get(pos, channel) - pixelBuffer.get(pos, 1);
			}
		}

		for (int row = 3, rowBound = (height - 3); row < rowBound; row++)
		{
			int col = 3 + (PixelMath.filterIndex(row, 1, rawData[0]) & 1);
			int pos = row * width + col;
			// At the same sites, the slot not measured in the first phase is filled from the four
			// diagonal directions.
			int diffIndex = 1 - PixelMath.filterIndex(row, col, rawData[0]) / 2;

			for (; col < width - 3; col += 2, pos += 2)
			{
				// Each gradient sum starts at 1.0, so every weight is at most 1 and sumWeights is
				// always positive; a direction with larger local variation gets a smaller weight.
				float gradientSumSE = (float)(1.0 + MathUtils.abs(colorDifferences[pos - width - 1][diffIndex] - colorDifferences[pos + width + 1][diffIndex]) +
						MathUtils.abs(colorDifferences[pos - width - 1][diffIndex] - colorDifferences[pos - width3 - 3][diffIndex]) +
						MathUtils.abs(colorDifferences[pos + width + 1][diffIndex] - colorDifferences[pos - width3 - 3][diffIndex]));

				float gradientSumSW = (float)(1.0 + MathUtils.abs(colorDifferences[pos - width + 1][diffIndex] - colorDifferences[pos + width - 1][diffIndex]) +
						MathUtils.abs(colorDifferences[pos - width + 1][diffIndex] - colorDifferences[pos - width3 + 3][diffIndex]) +
						MathUtils.abs(colorDifferences[pos + width - 1][diffIndex] - colorDifferences[pos - width3 + 3][diffIndex]));

				float gradientSumNW = (float)(1.0 + MathUtils.abs(colorDifferences[pos + width - 1][diffIndex] - colorDifferences[pos - width + 1][diffIndex]) +
						MathUtils.abs(colorDifferences[pos + width - 1][diffIndex] - colorDifferences[pos + width3 + 3][diffIndex]) +
						MathUtils.abs(colorDifferences[pos - width + 1][diffIndex] - colorDifferences[pos + width3 - 3][diffIndex]));

				float gradientSumNE = (float)(1.0 + MathUtils.abs(colorDifferences[pos + width + 1][diffIndex] - colorDifferences[pos - width - 1][diffIndex]) +
						MathUtils.abs(colorDifferences[pos + width + 1][diffIndex] - colorDifferences[pos + width3 - 3][diffIndex]) +
						MathUtils.abs(colorDifferences[pos - width - 1][diffIndex] - colorDifferences[pos + width3 + 3][diffIndex]));

				weights[0] = 1.0F / gradientSumSE;
				weights[1] = 1.0F / gradientSumSW;
				weights[2] = 1.0F / gradientSumNW;
				weights[3] = 1.0F / gradientSumNE;

				// The tap coefficients 1.325 - 0.175 - 0.075 - 0.075 sum to 1.0, so a region with
				// a constant difference d gives exactly d in every direction, and therefore d as
				// the weighted result.
				deltas[0] = (float)(1.325 * colorDifferences[pos - width - 1][diffIndex] - 0.175 * colorDifferences[pos - width3 - 3][diffIndex] -
						0.075 * colorDifferences[pos - width3 - 1][diffIndex] -
						0.075 * colorDifferences[pos - width - 3][diffIndex]);

				deltas[1] = (float)(1.325 * colorDifferences[pos - width + 1][diffIndex] - 0.175 * colorDifferences[pos - width3 + 3][diffIndex] -
						0.075 * colorDifferences[pos - width3 + 1][diffIndex] -
						0.075 * colorDifferences[pos - width + 3][diffIndex]);

				deltas[2] = (float)(1.325 * colorDifferences[pos + width - 1][diffIndex] - 0.175 * colorDifferences[pos + width3 - 3][diffIndex] -
						0.075 * colorDifferences[pos + width3 - 1][diffIndex] -
						0.075 * colorDifferences[pos + width - 3][diffIndex]);

				deltas[3] = (float)(1.325 * colorDifferences[pos + width + 1][diffIndex] - 0.175 * colorDifferences[pos + width3 + 3][diffIndex] -
						0.075 * colorDifferences[pos + width3 + 1][diffIndex] -
						0.075 * colorDifferences[pos + width + 3][diffIndex]);

				float sumWeights = weights[0] + weights[1] + weights[2] + weights[3];
				colorDifferences[pos][diffIndex] = (weights[0] * deltas[0] + weights[1] * deltas[1] +
						weights[2] * deltas[2] + weights[3] * deltas[3]) / (sumWeights);
			}
		}

		for (int row = 3, rowBound = (height - 3); row < rowBound; row++)
		{
			int col = 3 + (PixelMath.filterIndex(row, 2, rawData[0]) & 1);
			int pos = row * width + col;
			int diffIndex = PixelMath.filterIndex(row, col + 1, rawData[0]) / 2;

			for (; col < width - 3; col += 2, pos += 2)
			{
				// diffIndex is flipped after each of the two passes, so it returns to its starting
				// value and the next column handles the slots in the same order.
				for (int i = 0; i <= 1; ++i, diffIndex = 1 - diffIndex)
				{
					float gradientSumSE = (float)(1.0 + MathUtils.abs(colorDifferences[pos - width][diffIndex] - colorDifferences[pos + width][diffIndex]) +
							MathUtils.abs(colorDifferences[pos - width][diffIndex] - colorDifferences[pos - width3][diffIndex]) +
							MathUtils.abs(colorDifferences[pos + width][diffIndex] - colorDifferences[pos - width3][diffIndex]));

					float gradientSumSW = (float)(1.0 + MathUtils.abs(colorDifferences[pos + 1][diffIndex] - colorDifferences[pos - 1][diffIndex]) +
							MathUtils.abs(colorDifferences[pos + 1][diffIndex] - colorDifferences[pos + 3][diffIndex]) +
							MathUtils.abs(colorDifferences[pos - 1][diffIndex] - colorDifferences[pos + 3][diffIndex]));

					float gradientSumNW = (float)(1.0 + MathUtils.abs(colorDifferences[pos - 1][diffIndex] - colorDifferences[pos + 1][diffIndex]) +
							MathUtils.abs(colorDifferences[pos - 1][diffIndex] - colorDifferences[pos - 3][diffIndex]) +
							MathUtils.abs(colorDifferences[pos + 1][diffIndex] - colorDifferences[pos - 3][diffIndex]));

					float gradientSumNE = (float)(1.0 + MathUtils.abs(colorDifferences[pos + width][diffIndex] - colorDifferences[pos - width][diffIndex]) +
							MathUtils.abs(colorDifferences[pos + width][diffIndex] - colorDifferences[pos + width3][diffIndex]) +
							MathUtils.abs(colorDifferences[pos - width][diffIndex] - colorDifferences[pos + width3][diffIndex]));

					weights[0] = 1.0F / gradientSumSE;
					weights[1] = 1.0F / gradientSumSW;
					weights[2] = 1.0F / gradientSumNW;
					weights[3] = 1.0F / gradientSumNE;

					// Each direction mixes the near and far samples 0.875 to 0.125; for example, 8
					// and 16 give 7 + 2 = 9.
					deltas[0] = (float)(0.875 * colorDifferences[pos - width][diffIndex] + 0.125 * colorDifferences[pos - width3][diffIndex]);
					deltas[1] = (float)(0.875 * colorDifferences[pos + 1][diffIndex] + 0.125 * colorDifferences[pos + 3][diffIndex]);
					deltas[2] = (float)(0.875 * colorDifferences[pos - 1][diffIndex] + 0.125 * colorDifferences[pos - 3][diffIndex]);
					deltas[3] = (float)(0.875 * colorDifferences[pos + width][diffIndex] + 0.125 * colorDifferences[pos + width3][diffIndex]);

					float sumWeights = weights[0] + weights[1] + weights[2] + weights[3];
					colorDifferences[pos][diffIndex] = (weights[0] * deltas[0] + weights[1] * deltas[1] +
							weights[2] * deltas[2] + weights[3] * deltas[3]) / (sumWeights);
				}
			}
		}

		// Uses a six-pixel border, which matches the widest colour-difference stencil above.
		for (int row = 6, rowBound = (height - 6); row < rowBound; row++)
		{
			for (int col = 6, pos = row * width + col; col < width - 6; col++, pos++)
			{
				// g is written to channel 0 and r to channel 2; the first rounds the float sum,
				// while the second rounds the difference before adding the integer green.
				int g = PixelMath.clamp(ValueConverter.toInt((colorDifferences[pos][0] + pixelBuffer.get(pos, 1))));
				int r = PixelMath.clamp(ValueConverter.toInt(colorDifferences[pos][1]) + pixelBuffer.get(pos, 1));

				pixelBuffer.set(pos, 0, g);
				pixelBuffer.set(pos, 2, r);

				int sx = pixelBuffer.get(pos + 1 + width, 0);
				int nx1 = pixelBuffer.get(pos + 1 - width, 0);
				int px1 = pixelBuffer.get(pos - 1 + width, 0);
				int nx2 = pixelBuffer.get(pos - 1 - width, 0);
				int px2 = pixelBuffer.get(pos - 1, 0);
				int sVal = pixelBuffer.get(pos + 1, 0);
				int py2 = pixelBuffer.get(pos - width, 0);
				int py1 = pixelBuffer.get(pos + width, 0);

				// neighbor1 and neighbor2 are the minimum and maximum of channel 0 over the eight
				// surrounding pixels; the right and lower neighbours have not yet been rewritten
				// by this phase.
				int neighbor1 = Math.min(sx, Math.min(nx1, Math.min(px1, Math.min(nx2, Math.min(px2, Math.min(sVal, Math.min(py2, py1)))))));
				int neighbor2 = Math.max(sx, Math.max(nx1, Math.max(px1, Math.max(nx2, Math.max(px2, Math.max(sVal, Math.max(py2, py1)))))));

				pixelBuffer.set(pos, 0, PixelMath.clampValue(g, neighbor2, neighbor1));

				neighbor1 = Math.min(pixelBuffer.get(pos + 1 + width, 2), Math.min(pixelBuffer.get(pos + 1 - width, 2), Math.min(
						pixelBuffer.get(pos - 1 + width, 2), Math.min(pixelBuffer.get(pos - 1 - width, 2), Math.min(pixelBuffer.get(pos - 1, 2), Math.min(
								pixelBuffer.get(pos + 1, 2), Math.min(pixelBuffer.get(pos - width, 2), pixelBuffer.get(pos + width, 2))))))));

				neighbor2 = Math.max(pixelBuffer.get(pos + 1 + width, 2), Math.max(pixelBuffer.get(pos + 1 - width, 2), Math.max(
						pixelBuffer.get(pos - 1 + width, 2), Math.max(pixelBuffer.get(pos - 1 - width, 2), Math.max(pixelBuffer.get(pos - 1, 2), Math.max(
								pixelBuffer.get(pos + 1, 2), Math.max(pixelBuffer.get(pos - width, 2), pixelBuffer.get(pos + width, 2))))))));

				pixelBuffer.set(pos, 2, PixelMath.clampValue(r, neighbor2, neighbor1));
			}
		}
	}

	/**
	 * Runs Interpolator.process with mode 1 and then fills a 16 by 16 by 32 table for each cell of
	 * the filter pattern, using a cursor of (onBg, ofBg, state) that advanceIndex moves forward.
	 * Slot 0 of each cell is kept for the neighbour count, so the cursor starts at slot 1.
	 */
	public static void buildTable(FrameData[] imageData, RawData[] rawData, DecodeContext[] decodeContext)
	{
		int[][][] table = new int[16][16][32];
		int maxRow = 16;
		int[] bgFlag = new int[4];

		// When the unsigned filter value is exactly 9, only a 6 by 6 block of cells is built
		// instead of 16 by 16.
		if ((rawData[0].getImageDataParameters().getFilters() & 0xFFFFFFFFL) == 9L) maxRow = 6;

		Interpolator.process(1, imageData, rawData, decodeContext);
		int width = rawData[0].getSensorLayout().getWidth() & 0xFFFF;

		for (int row = 0; row < maxRow; row++)
			for (int col = 0; col < maxRow; col++)
			{
				int onBg = row;
				int ofBg = col;
				int state = 1;
				if (ofBg == 16)
				{
					ofBg = 0;
					onBg++;
				}

				int c = PixelMath.channelAt(row, col, imageData, rawData, decodeContext);

				for (int x = 0; x < 4; x++)
				{
					bgFlag[x] = 0;
				}

				// Scans the 3 by 3 neighbourhood. d counts the zero offsets: 0 for a diagonal, 1
				// for an orthogonal neighbour and 2 for the centre, which is always skipped
				// because it has the same colour.
				for (int y = -1; y <= 1; y++)
					for (int x = -1; x <= 1; x++)
					{
						int d = 0;
						if (y == 0) d++;
						if (x == 0) d++;

						int pgx = PixelMath.channelAt(row + y, col + x, imageData, rawData, decodeContext);
						if (pgx == c)
						{
							continue;
						}

						// The stored offset is the buffer index step times four plus the channel,
						// for example (width * -1 + 1) * 4 + pgx for the upper-right neighbour.
						table[onBg][ofBg][state] = (width * y + x) * 4 + pgx;
						int[] ri = {onBg};
						int[] ci = {ofBg};
						int[] si = {state};
						advanceIndex(ri, ci, si, 16, 16, 32);
						table[onBg][ofBg][state] = d;
						advanceIndex(ri, ci, si, 16, 16, 32);
						table[onBg][ofBg][state] = pgx;
						advanceIndex(ri, ci, si, 16, 16, 32);
						onBg = ri[0];
						ofBg = ci[0];
						state = si[0];
						// Diagonal neighbours add 1 and orthogonal neighbours add 2 to their
						// colour's weight; four diagonals of one colour therefore give 4, as do
						// two orthogonal neighbours.
						bgFlag[pgx] += 1 << d;
					}

				// The cursor distance from the cell start divided by three gives the number of
				// neighbour triples; since advanceIndex carries into the column when the slot wraps,
				// the sum of the row, column and slot deltas is used.
				table[row][col][0] = (onBg - row + ofBg - col + state) / 3;

				// Each colour other than the site's own gets its index and a scale of 256 divided
				// by its weight; for example, a weight of 4 gives 64, and a colour with no
				// neighbours gets 0, which avoids a division by zero.
				for (int x = 0; x < rawData[0].getImageDataParameters().getColorsCount(); x++)
					if (x != c)
					{
						table[onBg][ofBg][state] = x;
						int[] ri = {onBg};
						int[] ci = {ofBg};
						int[] si = {state};
						advanceIndex(ri, ci, si, 16, 16, 32);
						table[onBg][ofBg][state] = bgFlag[x] > 0 ? 256 / bgFlag[x] : 0;
						advanceIndex(ri, ci, si, 16, 16, 32);
						onBg = ri[0];
						ofBg = ci[0];
						state = si[0];
					}
			}
	}

	/**
	 * Estimates green at each non-green site five or more pixels from the edges, using four
	 * directional predictions weighted by inverse green variation. The result is then limited to
	 * the range of the eight surrounding greens.
	 */
	private static void interpolateGradients(FrameData[] imageData, RawData[] rawData, DecodeContext[] decodeContext)
	{
		int width = rawData[0].getSensorLayout().getWidth() & 0xFFFF;
		// w1 to w5 are index steps of one to five rows; width is already masked, so the second
		// mask changes nothing.
		int w1 = (int)(width & 0xFFFF), w2 = 2 * w1, w3 = 3 * w1, w4 = 4 * w1, w5 = 5 * w1;
		float[] weights = new float[4];
		float[] diffs = new float[4];
		float sum;

		PixelBuffer pixelBuffer = rawData[0].getPixelBuffer();

		for (int row = 5, rowBound = ((rawData[0].getSensorLayout().getHeight() & 0xFFFF) - 5); row < rowBound; row++)
		{
			int col = 5 + (PixelMath.filterIndex(row, 1, rawData[0]) & 1);
			int pos = row * width + col;
			int channel = PixelMath.filterIndex(row, col, rawData[0]);

			for (; col < w1 - 5; col += 2, pos += 2)
			{
				int horiz = pixelBuffer.get(pos, channel);
				int n2R = pixelBuffer.get(pos - w2, channel);
				int n4R = pixelBuffer.get(pos - w4, channel);
				int plus2R = pixelBuffer.get(pos + 2, channel);
				int i1R = pixelBuffer.get(pos + w2, channel);
				int nxR = pixelBuffer.get(pos - 2, channel);
				int gN = pixelBuffer.get(pos - w1, 1);
				int gN3 = pixelBuffer.get(pos - w3, 1);
				int gN5 = pixelBuffer.get(pos - w5, 1);
				int gWMinus5 = pixelBuffer.get(pos - 5, 1);
				int gW = pixelBuffer.get(pos - 3, 1);
				int gS = pixelBuffer.get(pos - 1, 1);
				int gS5 = pixelBuffer.get(pos + w5, 1);
				int gE = pixelBuffer.get(pos + 1, 1);
				int gE3 = pixelBuffer.get(pos + 3, 1);
				int gE5 = pixelBuffer.get(pos + 5, 1);
				int gS1 = pixelBuffer.get(pos + w1, 1);
				int gS3 = pixelBuffer.get(pos + w3, 1);

				weights[0] = (float)(1.0 / (1.0 + Math.abs(gN - gN3) + Math.abs(gN3 - gS5)));
				weights[1] = (float)(1.0 / (1.0 + Math.abs(gE - gE3) + Math.abs(gE3 - gWMinus5)));
				weights[2] = (float)(1.0 / (1.0 + Math.abs(gS - gW) + Math.abs(gW - gE5)));
				weights[3] = (float)(1.0 / (1.0 + Math.abs(gS1 - gS3) + Math.abs(gS3 - gN5)));

				// A directional green prediction: (23*g1 + 23*g3 + 2*g5 + 8*(c2 - c4) + 40*(c0 -
				// c2)) / 48. In a flat area with green G and constant channel values it reduces to
				// 48G/48 = G. Each prediction is clamped before it is weighted.
				diffs[0] = PixelMath.clamp((int)((23 * gN + 23 * gN3 + 2 * gN5 + 8 * (n2R - n4R) + 40 * (horiz - n2R)) / 48.0));
				diffs[1] = PixelMath.clamp((int)((23 * gE + 23 * gE3 + 2 * gE5 + 8 * (plus2R - pixelBuffer.get(pos + 4, channel)) + 40 * (horiz - plus2R)) / 48.0));
				diffs[2] = PixelMath.clamp((int)((23 * gS + 23 * gW + 2 * gWMinus5 + 8 * (nxR - pixelBuffer.get(pos - 4, channel)) + 40 * (horiz - nxR)) / 48.0));
				diffs[3] = PixelMath.clamp((int)((23 * gS1 + 23 * gS3 + 2 * gS5 + 8 * (i1R - pixelBuffer.get(pos + w4, channel)) + 40 * (horiz - i1R)) / 48.0));

				sum = weights[0] + weights[1] + weights[2] + weights[3];
				pixelBuffer.set(pos, 1, PixelMath.clamp((int)((weights[0] * diffs[0] + weights[1] * diffs[1] + weights[2] * diffs[2] + weights[3] * diffs[3]) / sum)));

				int plus1X = pixelBuffer.get(pos + 1 + w1, 1);
				int plusNeg1 = pixelBuffer.get(pos + 1 - w1, 1);
				int negPlus1 = pixelBuffer.get(pos - 1 + w1, 1);
				int negNeg1 = pixelBuffer.get(pos - 1 - w1, 1);

				// The eight greens around the site set the allowed range; gS and gE here are the
				// left and right neighbours at pos - 1 and pos + 1.
				int neighbor1 = Math.min(plus1X, Math.min(plusNeg1, Math.min(negPlus1, Math.min(negNeg1, Math.min(gS, Math.min(gE, Math.min(gN, gS1)))))));
				int neighbor2 = Math.max(plus1X, Math.max(plusNeg1, Math.max(negPlus1, Math.max(negNeg1, Math.max(gS, Math.max(gE, Math.max(gN, gS1)))))));

				pixelBuffer.set(pos, 1, PixelMath.clampValue(pixelBuffer.get(pos, 1), neighbor2, neighbor1));
			}
		}
	}

	/**
	 * Steps the innermost index; when it wraps at its limit it moves to the next column,
	 * carrying into the row when the column wraps.
	 */
	private static void advanceIndex(int[] row, int[] column, int[] index, int rowLimit, int columnLimit, int indexLimit)
	{
		// For example, with limits 16, 16 and 32, the cursor (2, 15, 31) becomes (3, 0, 0). The
		// row is never checked against rowLimit, so it can reach that limit.
		if (++(index[0]) == indexLimit)
		{
			index[0] = 0;
			if (++column[0] == columnLimit)
			{
				column[0] = 0;
				row[0]++;
			}
		}
	}

	/**
	 * Copies black levels, the noise profile, the image parameters and the lookup table from the
	 * decoder state, then maps the orientation angle to a code and recomputes the output size.
	 */
	private static void applyRotation(FrameData imageData, RawData rawData)
	{
		rawData.setBlackLevels(rawData.getDecoderState().getBlackLevels());
		rawData.setNoiseProfile(rawData.getDecoderState().getNoiseProfile());
		rawData.setImageDataParameters(rawData.getDecoderState().getParameters());
		imageData.setLookupTable(rawData.getDecoderState().getLookupTable());

		NoiseProfile profile = rawData.getSensorLayout();

		// Adding 3600 before the modulo keeps the result non-negative for angles down to -3600;
		// for example, -90 becomes 270. Angles other than 90, 180 and 270, including 0, leave the
		// orientation unchanged.
		int angle = (profile.getOrientation() + 3600) % 360;
		switch (angle)
		{
			case 270:
				profile.setOrientation((int)5);
				break;
			case 180:
				profile.setOrientation((int)3);
				break;
			case 90:
				profile.setOrientation((int)6);
				break;
			default:
				break;
		}

		LookupTable table = imageData.getLookupTable();
		// The shift is forced to 0, so the next two lines give output height and width equal to
		// the 16-bit masked input sizes, since (h + 0) >> 0 = h.
		table.setShift(0);
		profile.setOutputHeight(((((int)(profile.getHeight() & 0xFFFF) + (int)(table.getShift() & 0xFFFF)) >> (int)(table.getShift() & 0xFFFF))) & 0xFFFF);
		profile.setOutputWidth(((((int)(profile.getWidth() & 0xFFFF) + (int)(table.getShift() & 0xFFFF)) >> (int)(table.getShift() & 0xFFFF))) & 0xFFFF);
	}

	/**
	 * The order of steps is fixed: the optional orientation step, then the crop region, buffer
	 * allocation, optional black normalization, and filling the buffer or taking a ready one. The
	 * crop sizes set here replace any output size that applyRotation set.
	 */
	public static void decodeRaw(FrameData[] imageData, RawData[] rawData, DecodeContext[] decodeContext, boolean hasBlackModel, Rectangle roi, boolean hasOrientation)
	{
		if (hasOrientation)
		{
			applyRotation(imageData[0], rawData[0]);
		}

		int[] r = new int[4];
		r[0] = roi.getLeft();
		r[1] = roi.getTop();
		r[2] = roi.getWidth();
		r[3] = roi.getHeight();

		NoiseProfile profile = rawData[0].getSensorLayout();
		// Region values are masked to 16 bits, so a negative left or top wraps to a large unsigned
		// value.
		profile.setLeft(r[0] & 0xFFFF);
		profile.setTop(r[1] & 0xFFFF);
		profile.setWidth(r[2] & 0xFFFF);
		profile.setHeight(r[3] & 0xFFFF);
		profile.setOutputHeight((int)(profile.getHeight()));
		profile.setOutputWidth((int)(profile.getWidth()));
		int totalSize = (profile.getOutputWidth() & 0xFFFF) * (profile.getOutputHeight() & 0xFFFF);

		DecoderState decoderState = rawData[0].getDecoderState();
		// Counts eight bytes per pixel against the allocation limit; the check is skipped when the
		// limit is zero or negative.
		if (BufferUtils.getMaxAllocation() > 0 && totalSize * 4 * 2 > BufferUtils.getMaxAllocation())
			throw new OutOfMemoryError();

		rawData[0].setPixelBuffer(new PixelBuffer(totalSize, 4));
		int[] blackLevels = {0, 0, 0, 0};
		int peak = 0;
		BlackLevelTable table = rawData[0].getBlackLevelTable();
		long[] blackModels = table.getValues();

		// Black levels are taken from the normalized model only when one is present; otherwise all
		// four stay 0, so samples are copied unchanged.
		if (hasBlackModel)
		{
			normalizeBlackLevels(imageData, rawData, decodeContext);
			for (int i = 0; i < 4; i++) blackLevels[i] = (int)(blackModels[i] & 0xFFFFFFFFL);
		}

		// Filtered or single-colour data is copied from the source with black subtraction.
		// Otherwise the decoder's output buffer replaces the new one, and if there is no output
		// buffer and no red plane the decode fails.
		if ((rawData[0].getImageDataParameters().getFilters() & 0xFFFFFFFFL) > 0L || rawData[0].getImageDataParameters().getColorsCount() == 1)
		{
			int[] holder = {peak};
			subtractBlackLevels(blackLevels, holder, imageData, rawData, decodeContext);
			peak = holder[0];
		}
		else if (decoderState.getOutputBuffer() != null)
		{
			rawData[0].setPixelBuffer(decoderState.getOutputBuffer());
		}
		else if (decoderState.getRedPlane() == null)
		{
			throw new DngException("Error decode raw data");
		}

		// Once the black levels are applied, the peak and the unsigned range of max level minus
		// black level are recorded, and all black values are reset to zero.
		if (hasBlackModel && hasOrientation)
		{
			table.setPeak(peak & 0xFFFF);
			table.setRange((table.getMaxLevel() & 0xFFFFFFFFL) - (table.getBlackLevel() & 0xFFFFFFFFL) & 0xFFFFFFFFL);
			blackModels[3] = blackModels[2] = blackModels[1] = blackModels[0] = 0;
			table.setBlackLevel(0L);
		}

		rawData[0].setDecodeFlags(31L);
	}

	/**
	 * Copies the visible area into the pixel buffer, subtracting each channel's black level
	 * and keeping the largest resulting value in {@code maxBlack[0]}.
	 */
	private static void subtractBlackLevels(int[] blackLevels, int[] maxBlack, FrameData[] imageData, RawData[] rawData, DecodeContext[] decodeContext)
	{
		NoiseProfile profile = rawData[0].getSensorLayout();

		// Row and column counts come from the crop region, while source indices are taken relative
		// to its top and left.
		int filteredIterations = profile.getHeight() & 0xFFFF;

		int innerIterations = profile.getWidth() & 0xFFFF;
		SourceData sourceData = rawData[0].getDecoderState().getSourceData();
		PixelBuffer pixelBufferOutPlain = rawData[0].getPixelBuffer();

		int jj = profile.getLeft() & 0xFFFF;
		int shift = (int)(imageData[0].getLookupTable().getShift() & 0xFFFF);
		// Source rows are addressed in steps of half the row stride. For example, with stride
		// 8000, top 10 and left 4, row 0 starts at 10 * 4000 + 4 = 40004.
		long skip2 = (profile.getRowStride() & 0xFFFFFFFFL) / 2L & 0xFFFFFFFFL;

		for (int i = 0; i < filteredIterations; i++)
		{
			int maxBlackRow = 0;
			long row = (long)(i + (profile.getTop() & 0xFFFF)) * skip2 + jj;
			// With shift 0 each source pixel maps to exactly one output pixel; a larger shift
			// would fold rows and columns together.
			int outPos = (i >> shift) * innerIterations;

			for (int j = 0; j < innerIterations; j++)
			{
				int rawValue = sourceData.get((int)(row + j));

				int value;
				int channel = PixelMath.channelAt(i, j, imageData, rawData, decodeContext);

				// Values are compared as unsigned 16-bit; a sample at or below its channel's black
				// level becomes 0 and does not count towards the maximum.
				if ((rawValue & 0xFFFF) > (blackLevels[channel] & 0xFFFF))
				{
					value = (int)(((rawValue & 0xFFFF) - (blackLevels[channel] & 0xFFFF)) & 0xFFFF);
					if ((value & 0xFFFF) > (maxBlackRow & 0xFFFF)) maxBlackRow = value;
				}
				else
					value = 0;

				pixelBufferOutPlain.set(outPos + (j >> shift), channel, value);
			}

			if ((maxBlack[0] & 0xFFFF) < (maxBlackRow & 0xFFFF)) maxBlack[0] = maxBlackRow;
		}
	}

	/**
	 * Folds the pattern black levels into the four channel levels, moves their common minimum
	 * into the table's black level and finally adds that black level back to each channel.
	 */
	public static void normalizeBlackLevels(FrameData[] imageData, RawData[] rawData, DecodeContext[] decodeContext)
	{
		// modelData holds four channel levels at indices 0 to 3, two pattern dimensions at indices
		// 4 and 5, and pattern entries starting at index 6.
		long maximumFilterIterations = rawData[0].getImageDataParameters().getFilters() & 0xFFFFFFFFL;
		BlackLevelTable blackLevelTable = rawData[0].getBlackLevelTable();
		long[] modelData = blackLevelTable.getValues();

		// (d + 1) / 2 == 1 holds only for d of 1 or 2. Channel i then takes the pattern entry at 6
		// + (i/2 % dim4) * dim5 + (i%2 % dim5); for example, in a 2 by 2 pattern channel 3 reads
		// index 9.
		if (maximumFilterIterations > 1000L && (((modelData[4] & 0xFFFFFFFFL) + 1L & 0xFFFFFFFFL) / 2L & 0xFFFFFFFFL) == 1L &&
				(((modelData[5] & 0xFFFFFFFFL) + 1L & 0xFFFFFFFFL) / 2L & 0xFFFFFFFFL) == 1L)
		{
			for (int i = 0; i < 4; ++i)
				modelData[i] = (modelData[i] & 0xFFFFFFFFL) +
						(modelData[(int)(6L + (i / 2 % (modelData[4] & 0xFFFFFFFFL) & 0xFFFFFFFFL) * (modelData[5] & 0xFFFFFFFFL) + (i % 2 % (modelData[5] & 0xFFFFFFFFL) & 0xFFFFFFFFL))] & 0xFFFFFFFFL) & 0xFFFFFFFFL;

			modelData[4] = modelData[5] = 0;
		}
		else if (maximumFilterIterations <= 1000L && (modelData[4] & 0xFFFFFFFFL) == 1L && (modelData[5] & 0xFFFFFFFFL) == 1L)
		{
			for (int i = 0; i < 4; i++) modelData[i] = (modelData[i] & 0xFFFFFFFFL) + (modelData[6] & 0xFFFFFFFFL) & 0xFFFFFFFFL;
			modelData[5] = modelData[4] = 0;
		}

		// The common minimum of the four levels is moved into the table's black level. For
		// example, (512, 514, 512, 516) becomes (0, 2, 0, 4) and the black level rises by 512.
		int min = (int)modelData[3];
		for (int i = 0; i < 3; i++)
			if (min > (modelData[i] & 0xFFFFFFFFL)) min = (int)modelData[i];
		for (int i = 0; i < 4; i++) modelData[i] = (modelData[i] & 0xFFFFFFFFL) - (min & 0xFFFFFFFFL) & 0xFFFFFFFFL;
		blackLevelTable.setBlackLevel((blackLevelTable.getBlackLevel() & 0xFFFFFFFFL) + (min & 0xFFFFFFFFL) & 0xFFFFFFFFL);

		// Any pattern still present is reduced the same way; if every entry then becomes zero, the
		// pattern dimensions are cleared.
		if ((modelData[4] & 0xFFFFFFFFL) > 0L && (modelData[5] & 0xFFFFFFFFL) > 0L && modelData.length > 6)
		{
			int patternSize = patternEntryCount(modelData);
			min = (int)modelData[6];
			for (int i = 1; i < patternSize; ++i)
				if (min > (modelData[6 + i] & 0xFFFFFFFFL)) min = (int)modelData[6 + i];
			int nonZero = 0;
			for (int i = 0; i < patternSize; i++)
			{
				modelData[6 + i] = (modelData[6 + i] & 0xFFFFFFFFL) - (min & 0xFFFFFFFFL) & 0xFFFFFFFFL;
				if ((modelData[6 + i] & 0xFFFFFFFFL) > 0L) nonZero++;
			}
			blackLevelTable.setBlackLevel((blackLevelTable.getBlackLevel() & 0xFFFFFFFFL) + (min & 0xFFFFFFFFL) & 0xFFFFFFFFL);
			if (nonZero == 0) modelData[5] = modelData[4] = 0;
		}

		// The total black level is added back, so indices 0 to 3 end up as absolute per-channel
		// levels; in the example above, starting from a black level of 0, they return to (512,
		// 514, 512, 516).
		for (int i = 0; i < 4; i++)
			modelData[i] = (modelData[i] & 0xFFFFFFFFL) + (blackLevelTable.getBlackLevel() & 0xFFFFFFFFL) & 0xFFFFFFFFL;
	}

	/**
	 * Number of pattern black level entries, limited to the entries the table actually holds.
	 */
	private static int patternEntryCount(long[] modelData)
	{
		// For example, a 4 by 4 pattern in a table of length 10 gives min(16, 4) = 4; a table
		// shorter than 6 gives 0.
		long size = (modelData[4] & 0xFFFFFFFFL) * (modelData[5] & 0xFFFFFFFFL) & 0xFFFFFFFFL;
		return (int)Math.min(size, Math.max(0L, modelData.length - 6L));
	}
}
