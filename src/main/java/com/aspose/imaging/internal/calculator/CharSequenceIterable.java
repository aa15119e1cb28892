/*
 * Iterable over the characters of a string for ConcatenateTask; its iterator reads ahead inside
 * hasNext and hands back the cached character from next.
 */
package com.aspose.imaging.internal.calculator;

import java.util.Iterator;

class CharSequenceIterable implements Iterable<Character>
{
	final String text;
	final ConcatenateTask owner;

	CharSequenceIterable(ConcatenateTask owner, String text)
	{
		this.owner = owner;
		this.text = text;
	}

	@Override
	public Iterator<Character> iterator()
	{
		return new Iterator()
		{
			final CharSequenceIterable outer;
			
			int index= 0;
			char current;
			@Override
			public boolean hasNext()
			{
				// hasNext itself advances index and caches the character, so each next must be
				// preceded by exactly one hasNext, because every true result consumes a character.
				if (this.index<outer.text.length())
				{
					this.current= outer.text.charAt(this.index++);
					return true;
				}
				return false;
			}
			
			public Character current()
			{
				return (Character)current;
			}

			@Override
			public void remove()
			{
				throw new UnsupportedOperationException();				
			}

			@Override
			public Object next()
			{
				return this.current();
			}
			{
				outer = CharSequenceIterable.this;
			}
		};
	}
}
