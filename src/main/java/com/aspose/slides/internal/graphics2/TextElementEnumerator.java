/*
 * Splits a string into maximal runs whose characters are all lowercase or all not lowercase, as
 * CharUtil.isLower decides; "HeLLo" yields "H", "e", "LL", "o". Each hasNext() call builds the
 * next run and advances past it. getCurrent() and next() then return that run without advancing,
 * so hasNext() must come first.
 */
package com.aspose.slides.internal.graphics2;

import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.ms.System.CharUtil;

public class TextElementEnumerator implements IGenericEnumerator
{
	public TextElementEnumerator(String s)
	{
		text = s;
		length = s.length();
	}

	private String text;
	private int index = -1;
	private int length;
	private TextElement current;

	@Override
	public final void dispose()
	{
		text = null;
	}

	@Override
	public final boolean hasNext()
	{
		// An empty string ends at once, since index starts at -1 and length - 1 is also -1.
		if (index == length - 1)
			return false;
		index++;
		char ch = text.charAt(index);
		current = new TextElement(CharUtil.isLower(ch));
		current.append(ch);
		char[] next = { '\0' };
		while (peekNext(next))
		{
			char c = next[0];
			boolean same = CharUtil.isLower(c);
			if ((current.isLowerCase() && same) || (!current.isLowerCase() && !same))
			{
				index++;
				current.append(c);
				continue;
			}
			break;
		}
		return true;
	}

	private boolean peekNext(char value[])
	{
		int i = index + 1;
		if (i < length)
		{
			value[0] = text.charAt(i);
			return true;
		}
		value[0] = 0;
		return false;
	}

	@Override
	public final void reset()
	{
		index = -1;
		current = null;
	}

	public final TextElement getCurrent()
	{
		return current;
	}

	@Override
	public void remove()
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public Object next()
	{
		return getCurrent();
	}
}
