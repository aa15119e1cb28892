/*
 * Shortens text that is too wide to the longest leading run of characters whose measured width
 * fits the bounds. It finds that run with a binary search over prefix lengths, measuring each
 * candidate with the given measurer.
 */
package com.aspose.slides.internal.truncation;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.measurement.TextMeasurer;
import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.graphics2.FontMetrics2;
import com.aspose.slides.ms.System.StringUtil;

public class CharacterTruncationStrategy extends TruncationStrategyBase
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

		// Callers are expected to pass only text already too wide; TextTruncator checks this
		// before delegating.
		DebugLog.assertCondition(measurer.measure(text, font).getWidth() > bounds.getWidth());

		int low = 0;
		// low and high are indexes of the last kept character, and high starts at the full text,
		// which is known not to fit. For "abcdef", mid 2 measures "abc"; if it fits, mid 3
		// measures "abcd"; if that is too wide, the search stops with "abc".
		int high = text.length() - 1;
		String result = StringUtil.EMPTY;

		SizeF2 size = new SizeF2();
		while (high - low > 1)
		{
			int mid = low + (high - low) / 2;
			measurer.measure(StringUtil.substring(text, 0, mid + 1), font).copyTo(size);
			// The strict comparison treats a prefix exactly as wide as the bounds as not fitting
			// during the search.
			if (size.getWidth() < bounds.getWidth())
			{
				low = mid;
			}
			else
			{
				high = mid;
			}
		}

		// A low of 0 is never measured in the loop, so a one-character result, as from a
		// one-character text, is checked here and becomes empty if too wide.
		result = StringUtil.substring(text, 0, low + 1);
		measurer.measure(result, font).copyTo(size);
		if (size.getWidth() > bounds.getWidth())
		{
			result = StringUtil.EMPTY;
		}

		return result;
	}
}
