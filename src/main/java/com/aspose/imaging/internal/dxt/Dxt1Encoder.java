/*
 * Encodes one 4x4 block of ARGB pixels into 8 DXT1 bytes, mirroring the decoder. The block's
 * in-rectangle colors are gathered and sorted, the lowest and highest are reduced to 5:6:5 and
 * ordered to pick the mode, and the palette is built through the same ColorInterpolator the
 * decoder uses. Each pixel then gets the 2-bit index of its nearest palette entry, and the two
 * endpoints and the index word are written in that order.
 */
package com.aspose.imaging.internal.dxt;

import com.aspose.imaging.Color;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.colorconversion.ColorConverter;
import com.aspose.imaging.internal.collections.BitPlaneTable;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.graphics.PointDefaults;
import com.aspose.imaging.internal.stream.ByteCursor;

public final class Dxt1Encoder
{
	public static void encodeBlock(ByteCursor compressedData, int blockX, int blockY, Rectangle rectangle, int[] pixels)
	{
		if (compressedData == null)
			throw new ArgumentNullException("compressedData");

		if (pixels == null)
			throw new ArgumentNullException("pixels");

		Color[] endpoints = findEndpoints(blockX, blockY, rectangle, pixels);
		int indices = buildIndices(blockX, blockY, rectangle, pixels, endpoints);
		compressedData.writeUInt16(ColorConverter.toRgb565(endpoints[0]));
		compressedData.writeUInt16(ColorConverter.toRgb565(endpoints[1]));
		compressedData.writeInt32(indices);
	}

	private static Color[] findEndpoints(int blockX, int blockY, Rectangle rectangle, int[] pixels)
	{
		BitPlaneTable colors = collectPixels(blockX, blockY, rectangle, pixels);
		// Only a pixel whose ARGB value is exactly 0 selects three-color mode.
		boolean hasTransparency = colors.contains(0);
		int[] minColor = {0};
		int[] maxColor = {0};
		findMinMax(colors, minColor, maxColor);
		int minVal = minColor[0];
		int maxVal = maxColor[0];
		// Endpoint order selects the three-color (transparent) or four-color mode
		int c0 = hasTransparency ? MathUtils.min(minVal, maxVal) : MathUtils.max(minVal, maxVal);
		int c1 = hasTransparency ? MathUtils.max(minVal, maxVal) : MathUtils.min(minVal, maxVal);
		Color minC = ColorConverter.fromRgb565(c0);
		Color maxC = ColorConverter.fromRgb565(c1);
		Color[] interpolated0 = {new Color()};
		Color[] interpolated1 = {new Color()};
		ColorInterpolator.interpolate(hasTransparency, minC, maxC, interpolated0, interpolated1);
		return new Color[] { minC, maxC, interpolated0[0], interpolated1[0] };
	}

	private static int buildIndices(int blockX, int blockY, Rectangle rectangle, int[] pixels, Color[] colorTable)
	{
		// Starts at 0, so pixels outside the rectangle keep index 0, the first endpoint.
		int indices = ((Integer) ValueConverter.getDefaultObject(int.class));
		for (int p = 0; p < DxtConstants.PIXELS_PER_BLOCK; p++)
		{
			PointDefaults pos = DxtBlockMath.blockPosition(blockX, blockY, p);
			if (pos.getX() < rectangle.getWidth() && pos.getY() < rectangle.getHeight())
			{
				int color = pixels[DxtBlockMath.toIndex(pos, rectangle.getWidth())];
				int colorIndex = nearestColorIndex(colorTable, ColorConverter.fromArgb(color));
				// The multiplication binds before the shift, so pixel p lands in bits 2p and 2p+1,
				// the layout the decoder reads back.
				indices |= colorIndex << p * 2;
			}
		}
		return indices;
	}
 
	private static BitPlaneTable collectPixels(int blockX, int blockY, Rectangle rectangle, int[] pixels)
	{
		BitPlaneTable colors = new BitPlaneTable();
		for (int p = 0; p < DxtConstants.PIXELS_PER_BLOCK; p++)
		{
			PointDefaults pos = DxtBlockMath.blockPosition(blockX, blockY, p);
			if (pos.getX() < rectangle.getWidth() && pos.getY() < rectangle.getHeight())
				colors.add(pixels[DxtBlockMath.toIndex(pos, rectangle.getWidth())]);
		}
		return colors;
	}
 
	private static void findMinMax(BitPlaneTable colors, int[] minColor, int[] maxColor)
	{
		// Sorting orders the raw ARGB ints, so first and last are chosen by ARGB value and only
		// then reduced to 5:6:5; findEndpoints reorders them by their 5:6:5 values.
		colors.sort();
		minColor[0] = ColorConverter.toRgb565(ColorConverter.fromArgb(colors.get(0)));
		maxColor[0] = ColorConverter.toRgb565(ColorConverter.fromArgb(colors.get(colors.size() - 1)));
	}
 
	private static int nearestColorIndex(Color[] colorTable, Color color)
	{
		int minDiff = Integer.MAX_VALUE;
		int index = -1;
		for (int i = 0; i < colorTable.length; i++)
		{
			// Strict comparison keeps the lowest index on ties; -1 comes back only for an empty
			// table.
			int diff = ColorConverter.distance(color, colorTable[i]);
			if (diff < minDiff)
			{
				minDiff = diff;
				index = i;
			}
		}
		return index;
	}

	private Dxt1Encoder()
	{
	}
}
