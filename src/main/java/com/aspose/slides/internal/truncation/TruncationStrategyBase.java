/*
 * Shared base for the truncation strategies. It holds the separator set used to split text into
 * words and buildPrefix, which rebuilds a leading part of the source text from those words.
 */
package com.aspose.slides.internal.truncation;

import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.ms.System.StringUtil;

public abstract class TruncationStrategyBase implements TruncationStrategy
{
	/**
	 * Only these four characters separate words in the word-based strategies.
	 */
	protected static final char[] whitespaceChars = {' ', '\t', '\n', '\r'};

	// Joins the first wordCount words, restoring the separator that follows each one in the source text
	protected static String buildPrefix(String[] words, int wordCount, String source)
	{
		DebugLog.assertCondition(words != null);
		DebugLog.assertCondition(words.length > 0);
		DebugLog.assertCondition(wordCount > 0);
		DebugLog.assertCondition(!StringUtil.isNullOrEmpty(source));

		final StringAccumulator sb = new StringAccumulator();
		// The accumulated text is taken to be a prefix of source, so its length is the index of
		// the character just after the last word. For words "a", "bc" and source "a bc", the space
		// at index 1 is appended; after "bc" the length is 4, which equals the source length.
		for (int index = 0; index < wordCount; index++)
		{
			sb.append(words[index]);
			// Guards the last word, which has no following character.
			if (sb.getLength() < source.length())
			{
				sb.append(source.charAt(sb.getLength()));
			}
		}

		return sb.toString();
	}
}
