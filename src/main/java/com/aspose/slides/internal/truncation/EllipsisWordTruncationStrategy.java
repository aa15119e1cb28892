/*
 * Shortens text to the most leading whole words that fit the bounds with an ellipsis appended. The
 * binary search runs over word counts. Each candidate is rebuilt with buildPrefix, so the original
 * separators between words are kept.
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

public class EllipsisWordTruncationStrategy extends TruncationStrategyBase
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

		final String[] words = StringUtil.split(text, whitespaceChars);

		int low = 0;
		// The search is over how many words are kept; high starts at all of them.
		int high = words.length - 1;
		String result = StringUtil.EMPTY;

		SizeF2 size = new SizeF2();
		while (high - low > 1)
		{
			int mid = low + (high - low) / 2;
			// buildPrefix keeps the separator after the last word, so for "The quick brown fox" at
			// mid 1 the measured string is "The quick …".
			measurer.measure(StringUtil.concat(buildPrefix(words, mid + 1, text), '\u2026'), font).copyTo(size);
			if (size.getWidth() < bounds.getWidth())
			{
				low = mid;
			}
			else
			{
				high = mid;
			}
		}

		// A one-word text skips the loop and tries that word plus ellipsis.
		result = StringUtil.concat(buildPrefix(words, low + 1, text), '\u2026');
		measurer.measure(result, font).copyTo(size);
		// If even the first word with its ellipsis is too wide, the bare ellipsis is tried, then
		// empty.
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
