/*
 * Shortens text to the most leading whole words whose measured width fits the bounds. The binary
 * search runs over word counts, and each candidate is rebuilt with buildPrefix so the original
 * separators are kept. If even the first word does not fit, the result is an empty string.
 */
package com.aspose.slides.internal.truncation;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.measurement.TextMeasurer;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.graphics2.FontMetrics2;
import com.aspose.slides.ms.System.StringUtil;

public class WordTruncationStrategy extends TruncationStrategyBase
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

		final String[] words = StringUtil.split(text, whitespaceChars);

		int low = 0;
		// The search is over how many words are kept; high starts at all of them.
		int high = words.length - 1;
		String result = StringUtil.EMPTY;

		SizeF2 size = new SizeF2();
		while (high - low > 1)
		{
			int mid = low + (high - low) / 2;

			measurer.measure(buildPrefix(words, mid + 1, text), font).copyTo(size);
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

		// The result keeps the separator after its last word, so "The quick brown fox" may become
		// "The quick ". A one-word text skips the loop and is checked here.
		result = buildPrefix(words, low + 1, text);
		measurer.measure(result, font).copyTo(size);

		if (size.getWidth() > bounds.getWidth())
		{
			result = StringUtil.EMPTY;
		}

		return result;
	}
}
