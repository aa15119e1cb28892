/*
 * Turns a CSS value into a start/end pair of FlagValue2 parts, or into one of two default flags
 * when the value is a keyword. The private constructor, reached only through create, does all the
 * work once; the setters are private, so the result cannot change after construction.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.CssValueList;

public class EdgePair extends SvgValue
{
	private	FlagValue2 start;
	private	FlagValue2 end;
	private	boolean startDefault;
	private	boolean endDefault;

	private EdgePair(CssValue value)
	{
		super(value);
		if (isFunctionName())
		{
			// Keywords are matched by reference against the shared ColorConstants instances, so
			// only those exact objects match; any other keyword leaves both flags false and start
			// and end null.
			if (ColorConstants.CssKeywords.COVER == value)
			{
				setStartDefault(true);
			}
			else if (ColorConstants.CssKeywords.CONTAIN == value)
			{
				setEndDefault(true);
			}
		}
		else
		{
			// value type 2 is a list of values
			if (getSource().getValueType() == 2)
			{
				CssValueList list = (CssValueList)value;
				// A one-item list pairs its item with the AUTO keyword as the end, e.g. [10px]
				// gives start 10px and end auto; items past the second are ignored.
				if (list.getLength() == 1)
				{
					setStart(FlagValue2.create(list.item(0)));
					setEnd(FlagValue2.create(ColorConstants.CssKeywords.AUTO));
				}
				else
				{
					setStart(FlagValue2.create(list.item(0)));
					setEnd(FlagValue2.create(list.item(1)));
				}
			}
			else 
			{
				// A single non-list value yields one FlagValue2 instance shared by start and end.
				FlagValue2 single = FlagValue2.create(value);
				setEnd(single);
				setStart(single);
			}
		}
	}

	public FlagValue2 getStart()
	{
		return start;
	}

	private void setStart(FlagValue2 value)
	{
		start = value;
	}

	public FlagValue2 getEnd()
	{
		return end;
	}

	private void setEnd(FlagValue2 value)
	{
		end = value;
	}

	public boolean isStartDefault()
	{
		return startDefault;
	}

	private void setStartDefault(boolean s)
	{
		startDefault = s;
	}

	public boolean isEndDefault()
	{
		return endDefault;
	}

	private void setEndDefault(boolean s)
	{
		endDefault = s;
	}

	public static EdgePair create (CssValue value)
	{
		return new EdgePair(value);
	}
}
