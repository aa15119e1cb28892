/*
 * Moves packed colors into an extra color scheme and writes such a scheme out as a ShortRecord.
 * sortSchemeByBrightness sets the color map from the lightness of the first four colors.
 * applyColorValues writes eight colors through whatever map is present, so the map has to be set
 * first. exportColorScheme reads the colors back through the same map into a record placed on an
 * Escher container.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;

class ThemeColorHelper
{
	/**
	 Sort colorscheme indexes in the colormap by brightness .

	 @param rgba The rgba.
	 @param scheme The scheme.
	*/
	static void sortSchemeByBrightness(List<Long> rgba, ExtraColorScheme scheme)
	{
		int[] idx = new int[] { 0, 1, 2, 3 };
		double[] lightness = new double[4];

		// Only the first four list entries are read, so the list needs at least four.
		for (int i = 0; i < 4; ++i)
			lightness[i] = getLightness(rgba.get_Item(i));

		for (int i = 0; i < 3; ++i)
		{
			// A bubble sort orders the four indices by ascending lightness; the XOR swap works
			// because j and j-1 are always different slots.
			for (int j = 3; j > i; --j)
			{
				if (lightness[idx[j - 1]] > lightness[idx[j]])
				{

					idx[j] ^= idx[j - 1];
					idx[j - 1] ^= idx[j];
					idx[j] ^= idx[j - 1];
				}
			}
		}

		// The darkest color is mapped to scheme index 0, the brightest to 1, and the two middle
		// ones to 2 and 3.
		scheme.getColorMap().setByIndex(idx[0], (byte)0);
		scheme.getColorMap().setByIndex(idx[1], (byte)2);
		scheme.getColorMap().setByIndex(idx[2], (byte)3);
		scheme.getColorMap().setByIndex(idx[3], (byte)1);
	}

	private static double getLightness(long color)
	{
		// Red is the low byte, green bits 8 to 15 and blue bits 16 to 23; the result is (max +
		// min) / 2 scaled to 0 to 255, so 0x0000FF gives 127.5.
		double r = (double)(color & 0xFF & 0xFFFFFFFFL) / 255;
		double g = (double)((color & 0xFFFFFFFFL) >> 8 & 0xFF & 0xFFFFFFFFL) / 255;
		double b = (double)((color & 0xFFFFFFFFL) >> 16 & 0xFF & 0xFFFFFFFFL) / 255;
		return 0.5 *
		(
			com.aspose.slides.ms.System.MathHelper.max(r, com.aspose.slides.ms.System.MathHelper.max(g, b)) +
			com.aspose.slides.ms.System.MathHelper.min(r, com.aspose.slides.ms.System.MathHelper.min(g, b))) * 255;
	}

	/**
	 Apply color values to extracolorscheme.

	 @param rgba The rgba.
	 @param scheme The scheme.
	*/
	static void applyColorValues(List<Long> rgba, ExtraColorScheme scheme)
	{
		ColorMap2 map = scheme.getColorMap();
		IColorScheme colorScheme = scheme.getColorScheme();
		// This reads eight list entries; the four fixed colors set after the loop then replace
		// whatever the loop stored at scheme indexes 6 to 9.
		for (int i = 0; i < 8; ++i)
		{
			((ColorFormat)colorScheme.getByColorSchemeIndex(map.getByIndex(SchemeColors.clampIndex(i)))).setColor(com.aspose.slides.internal.colors.ColorConverter.toArgbColor(0xff, rgba.get_Item(i)).ci());
		}

		((ColorFormat)colorScheme.getByColorSchemeIndex((byte)6)).setColor(com.aspose.slides.internal.fs.ArgbColor.fromRgb(0x9B, 0xBB, 0x59).ci());
		((ColorFormat)colorScheme.getByColorSchemeIndex((byte)7)).setColor(com.aspose.slides.internal.fs.ArgbColor.fromRgb(128, 100, 162).ci());
		((ColorFormat)colorScheme.getByColorSchemeIndex((byte)8)).setColor(com.aspose.slides.internal.fs.ArgbColor.fromRgb(75, 172, 198).ci());
		((ColorFormat)colorScheme.getByColorSchemeIndex((byte)9)).setColor(com.aspose.slides.internal.fs.ArgbColor.fromRgb(247, 150, 70).ci());
	}

	static void exportColorScheme(ExtraColorScheme extraColorScheme, com.aspose.slides.internal.records5.EscherContainer exportTarget, boolean exportBackground)
	{
		if (extraColorScheme == null) return;

		int bit0From24 = 1;
		int bit6to8From24 = 6;

		com.aspose.slides.internal.records5.ShortRecord record = new com.aspose.slides.internal.records5.ShortRecord();
		// The header value is 6 for a background export and 1 otherwise.
		record.getHeader().setValue((short)(exportBackground ? (bit6to8From24 | 0) : bit0From24));

		for (int i = 0; i < 8; i++)
		{
			IColorFormat colorFormat;
			colorFormat = extraColorScheme.getColorScheme().getByColorSchemeIndex(extraColorScheme.getColorMap().getByIndex(SchemeColors.clampIndex(i)));

			// A null format, or one whose color type is -1, leaves that record slot untouched.
			if (colorFormat == null) continue;

			if (colorFormat.getColorType() != -1)
			{
				record.getColors().set_Item(
					i,
					com.aspose.slides.internal.colors.ColorConverter.toPackedRgb(((ColorFormat)colorFormat).getColor().ci()));
			}
		}
		exportTarget.setRecord(record);
	}
}
