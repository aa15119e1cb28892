/*
 * Clips a rectangle to one horizontal strip of 8 × bytesPerSample rows. The first strip starts at
 * the rectangle's top, the last strip ends at its bottom, and strips in between are full height.
 */
package com.aspose.slides.internal.codec2;

import com.aspose.slides.internal.fs.IntRectangle;

public class StripLayout
{
	public static IntRectangle getStripRect(int stripIndex, int lastStrip, int bytesPerSample, IntRectangle rect)
	{
		int bitsPerStrip = 8 * bytesPerSample;
		int firstStrip = rect.getY() / bitsPerStrip;
		int top = (stripIndex == firstStrip) ? rect.getY() : stripIndex * bitsPerStrip;
		int height = bitsPerStrip;
		if (stripIndex == lastStrip)
		{
			if (stripIndex == firstStrip)
			{
				height = rect.getBottom() - rect.getY();
			}
			else
			{
				height = rect.getBottom() - stripIndex * bitsPerStrip;
			}
		}
		else if (stripIndex == firstStrip)
		{
			// With 16-row strips and a top of 20, strip 1 starts at row 20 and is 32 - 20 = 12
			// rows tall.
			height = (stripIndex + 1) * bitsPerStrip - rect.getY();
		}

		return new IntRectangle(rect.getX(), top, rect.getWidth(), height);
	}
}
