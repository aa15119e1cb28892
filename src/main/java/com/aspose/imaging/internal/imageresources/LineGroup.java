/*
 * Holds a run of text fragments that line wrapping treats as one unit. Its total advance width,
 * its width without trailing whitespace and a height value are all computed once in the
 * constructor. LineLayout fits groups onto lines by these widths, calls splitToFit for a group too
 * wide for a line, and calls flatten to turn a line's groups back into one fragment list.
 */
package com.aspose.imaging.internal.imageresources;

import com.aspose.imaging.Size;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.collections.Generic.List;

public class LineGroup
{
	private int startIndex;
	private List<TextFragment> items;
	private boolean breakAfter;
	private int length;
	private int height;
	private int trimmedLength;

	public LineGroup(List<TextFragment> items, int startIndex, boolean breakAfter)
	{
		this.items = items;
		this.startIndex = startIndex;
		this.breakAfter = breakAfter;
		// The cached values are computed once here, so later changes to the fragment list are not
		// reflected in them.
		this.length = computeLength();
		this.trimmedLength = computeTrimmedLength();
		this.height = computeHeight();
	}

	public String toString()
	{
		String buf = StringUtils2.EMPTY;
		for (int itemIndex = 0; itemIndex < items.size(); itemIndex++)
		{
			buf = StringUtils2.concat(buf, items.get_Item(itemIndex).getText());
		}

		return buf;
	}

	public final int getLength()
	{
		return length;
	}

	private void setLength(int value)
	{
		length = value;
	}

	public final int getHeight()
	{
		return height;
	}

	public final int getTrimmedLength()
	{
		return trimmedLength;
	}

	public final int getItemCount()
	{
		return items.size();
	}

	public static List<TextFragment> flatten(List<LineGroup> groups)
	{
		List<TextFragment> result = new List<TextFragment>();
		for (LineGroup lineGroup : groups)
		{
			result.addRange(lineGroup.items);
		}

		return result;
	}

	/**
	 * Only groups of two or more fragments marked breakAfter are split; others come back unchanged
	 * as a single part. Trailing whitespace is trimmed and widths are summed, and the list is cut
	 * before the first fragment, other than the first, whose running sum exceeds the width; the
	 * remainder is split recursively. Example: width 10 and widths 4, 4, 4 give parts [4,4] and
	 * [4]. A lone first fragment wider than the line is never cut.
	 */
	public static List<LineGroup> splitToFit(LineGroup group, Size size)
	{
		List<TextFragment> newGroup = WhitespaceUtils.trimTrailingWhitespace(group.items);
		List<LineGroup> parts = new List<LineGroup>();
		if (group.items.size() > 1 && group.breakAfter)
		{
			int length = 0;
			for (int i = 0; i < newGroup.size(); i++)
			{
				int itemPosition = group.startIndex + i;
				TextFragment item = newGroup.get_Item(i);
				int itemWidth = item.getAdvanceWidth();
				length += itemWidth;
				if (length > size.getWidth() && i != 0)
				{
					List<TextFragment> firstGroupNewItems = newGroup.getRange(0, i);
					LineGroup firstGroup = new LineGroup(firstGroupNewItems, 0, true);
					newGroup.removeRange(0, i);
					List<LineGroup> rest = splitToFit(new LineGroup(newGroup, itemPosition, true), size);
					parts.addItem(firstGroup);
					parts.addRange(rest);
					return parts;
				}
			}

			// Nothing overflowed, so the original group, trailing whitespace included, is returned
			// as is.
			parts.addItem(group);
			return parts;
		}

		parts.addItem(group);
		return parts;
	}

	private int computeHeight()
	{
		double height = 0.0;
		for (TextFragment item : items)
		{
			height += item.getRotation();
		}

		// One is added to the converted sum, so an empty group gets height 1.
		return ValueConverter.toInt(height) + 1;
	}

	private int computeLength()
	{
		int length = 0;
		for (TextFragment item : items)
		{
			length += item.getAdvanceWidth();
		}

		return length;
	}

	/**
	 * Scans from the end and skips whitespace fragments up to the first non-whitespace one; from
	 * there every width counts. Example: widths a=5, ' '=2, ' '=2 give a trimmed length of 5
	 * against a length of 9.
	 */
	private int computeTrimmedLength()
	{
		int trimmedLength = 0;
		boolean itemAdded = false;
		for (int i = items.size() - 1; i >= 0; i--)
		{
			TextFragment item = items.get_Item(i);
			if (!WhitespaceUtils.isWhitespace(item) || itemAdded)
			{
				trimmedLength += item.getAdvanceWidth();
				itemAdded = true;
			}
		}

		return trimmedLength;
	}
}
