/*
 * Shortens text by keeping equal numbers of characters from its start and end with an ellipsis
 * between them. The binary search runs over how many characters each side keeps. If no candidate
 * fits, it falls back to the ellipsis alone or an empty string.
 */
package com.aspose.slides.internal.truncation;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.measurement.TextMeasurer;
import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.graphics2.FontMetrics2;
import com.aspose.slides.ms.System.CharUtil;
import com.aspose.slides.ms.System.StringUtil;

public class EllipsisMiddleTruncationStrategy extends TruncationStrategyBase
{
	@Override
	public String truncate(String text, FontMetrics2 font, FloatRectangle bounds, TextMeasurer measurer)
	{
		if (StringUtil.isNullOrEmpty(text))
		{
			return text;
		}

		if (font == null)
		{
			throw new ArgumentNullException("font");
		}

		if (measurer == null)
		{
			throw new ArgumentNullException("textMeasurer");
		}

		DebugLog.assertCondition(measurer.measure(text, font).getWidth() > bounds.getWidth());

		// One or two characters leave nothing to drop from the middle, so the result is the bare
		// ellipsis if it fits, else empty.
		if (text.length() < 3)
		{
			String ellipsis = CharUtil.charToString('\u2026');
			SizeF2 ellipsisSize = measurer.measure(ellipsis, font);
			if (ellipsisSize.getWidth() > bounds.getWidth())
			{
				ellipsis = StringUtil.EMPTY;
			}

			return ellipsis;
		}

		int low = 0;
		// Each side keeps mid + 1 characters, so the search covers only half the last index.
		// Because low stays below high, the two sides never overlap and at least one character is
		// always dropped.
		int high = (text.length() - 1) / 2;

		String result = StringUtil.EMPTY;

		SizeF2 size = new SizeF2();
		while (high - low > 1)
		{
			int mid = low + (high - low) / 2;
			// Each candidate is the first mid + 1 characters, then the ellipsis, then the last
			// mid + 1 characters.
			measurer.measure(StringUtil.substring(text, 0, mid + 1) + '\u2026' + text.substring(text.length() - 1 - mid), font).copyTo(size);
			if (size.getWidth() < bounds.getWidth())
			{
				low = mid;
			}
			else
			{
				high = mid;
			}
		}

		// For "abcdefghi", high is 4: mid 2 tries "abc…ghi"; if that fits, mid 3 tries
		// "abcd…fghi"; if that is too wide, the result is "abc…ghi". A three-character text skips
		// the loop and yields first and last character around the ellipsis.
		result = StringUtil.substring(text, 0, low + 1) + '\u2026' + text.substring(text.length() - 1 - low);
		measurer.measure(result, font).copyTo(size);
		// When even one character per side is too wide, the bare ellipsis is tried, then empty.
		if (size.getWidth() > bounds.getWidth())
		{
			result = CharUtil.charToString('\u2026');
			measurer.measure(result, font).copyTo(size);
			if (size.getWidth() > bounds.getWidth())
			{
				result = StringUtil.EMPTY;
			}
		}

		return result;
	}
}
