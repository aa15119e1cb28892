/*
 * Splits a CSS value list into comma-separated SpanGroup entries, each holding up to four lengths,
 * an optional color source and a skipped flag. The constructor walks the list once, sorting tokens
 * by identity and type: COMMA closes the current group, INSET marks it skipped, a CssColor becomes
 * its source through InitialFontValue.create, and any other token fills the next length slot. A
 * NONE token stops the walk at once and sets terminated.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.css5.Locales;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.CssValueList;
import com.aspose.imaging.internal.css7.CssColor;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.IGenericList;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

public class SpanSequence extends SvgValue
{
	private final IGenericList<SpanGroup> spans = new List<SpanGroup>();

	private boolean terminated;

	private SpanSequence(CssValue value)
	{
		super(value);
		// The value must be a CssValueList; a single non-list value throws ClassCastException
		// here.
		CssValueList list = (CssValueList)value;
		SpanGroup group = new SpanGroup();
		int position = 0;
		Iterator<CssValue> iterator = list.iterator();
		try
		{
			while (iterator.hasNext())
			{
				CssValue cvalue = (CssValue)iterator.next();
				if (cvalue == ColorConstants.CssKeywords.NONE)
				{
					// no groups are kept in this case
					terminated = true;
					// The open group is never added, since the final addItem after the loop is
					// skipped; the finally block still disposes the iterator.
					return;
				}

				if (cvalue == ColorConstants.CssKeywords.COMMA)
				{
					spans.addItem(group);
					group = new SpanGroup();
					position = 0;
				}
				else if (cvalue == ColorConstants.CssKeywords.INSET)
				{
					group.setSkipped(true);
				}
				else if (ValueConverter.isInstance2(cvalue, CssColor.class))
				{
					group.setSource(InitialFontValue.create(cvalue));
				}
				else
				{
					// position counts length tokens within the current group; a fifth or later
					// length only advances position and is ignored, e.g. 1px 2px 3px 4px 5px keeps
					// the first four.
					if (position == 0)
					{
						group.setFirst(AutoLength.parse(cvalue));
					}
					else if (position == 1)
					{
						group.setSecond(AutoLength.parse(cvalue));
					}
					else if (position == 2)
					{
						group.setThird(AutoLength.parse(cvalue));
					}
					else if (position == 3)
					{
						group.setFourth(AutoLength.parse(cvalue));
					}
					position++;
				}
			}
		}
		finally
		{
			if (ValueConverter.isDisposable(iterator, IDisposable.class))
			{
				((IDisposable)iterator).dispose();
			}
		}

		// Adds the last group, which has no comma after it, so a list with n commas yields n + 1
		// groups, including an empty one after a trailing comma.
		spans.addItem(group);
	}

	public boolean isTerminated()
	{
		return terminated;
	}

	public IGenericList<SpanGroup> getSpans()
	{
		return spans;
	}

	public static SpanSequence create(CssValue value)
	{
		return new SpanSequence(value);
	}

	/**
	 * Plain holder filled by SpanSequence through package-private setters; lengths and source not
	 * given in the list stay null.
	 */
	public static class SpanGroup
	{
		private Locales first;

		private Locales second;

		private Locales third;

		private Locales fourth;

		private InitialFontValue source;

		private boolean skipped;

		public Locales getFirst()
		{
			return first;
		}

		void setFirst(Locales value)
		{
			first = value;
		}

		public Locales getSecond()
		{
			return second;
		}

		void setSecond(Locales value)
		{
			second = value;
		}

		public Locales getThird()
		{
			return third;
		}

		void setThird(Locales value)
		{
			third = value;
		}

		public Locales getFourth()
		{
			return fourth;
		}

		void setFourth(Locales value)
		{
			fourth = value;
		}

		public InitialFontValue getSource()
		{
			return source;
		}

		void setSource(InitialFontValue value)
		{
			source = value;
		}

		public boolean isSkipped()
		{
			return skipped;
		}

		void setSkipped(boolean value)
		{
			skipped = value;
		}

	}
}
