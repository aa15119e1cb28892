/*
 * Splits a paragraph between lines so that the first piece fits into the given vertical space.
 * Lines are moved one at a time from the front of the paragraph into a copy of it until a line
 * makes the copy at least space tall. That line stays in the original, and split returns the
 * fitting piece followed by the remainder, or only the paragraph when no line moved.
 */
package com.aspose.imaging.internal.splitters;

import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.layout3.LineBreaker;
import com.aspose.imaging.internal.layout3.Paragraph;
import com.aspose.imaging.internal.text2.TextItem;
import com.aspose.imaging.system.collections.Generic.List;

public class BoundarySplitter extends SplitterBase
	{
	public BoundarySplitter(LineBreaker source)
		{
		super(source);
		}

	@Override
	public TextItem[] split(float space, TextItem item)
		{
		List<TextItem> items = new List<TextItem>();
		Paragraph itemGroup = (Paragraph)item;
		boolean appendItem = false;
		Paragraph appendTemplate = (Paragraph)itemGroup.copy();
		// If the copy is already at least space tall, no line moves and only the original
		// paragraph is returned.
		if (appendTemplate.getHeight() < space)
			{
			while (itemGroup.getCount() > 0)
				{
				TextItem line = itemGroup.getItem(0);
				PathPoint lastLocation = line.getLocation();
				appendTemplate.add(line);
				// For example, with space 100 and copy heights of 50, 90 and then 130 after
				// successive adds, the third line is taken back out and stays first in the
				// original.
				if (appendTemplate.getHeight() >= space)
					{
					appendTemplate.removeAt(appendTemplate.getCount() - 1);
					// The overflowing line gets the location captured before it was added to the
					// copy.
					line.copyLocationTo(lastLocation);
					break;
					}
				itemGroup.removeAt(0);
				appendItem = true;
				}
			}

		if (appendItem)
			{ items.addItem(appendTemplate); }
		items.addItem(itemGroup);
		return items.toArray(new TextItem[] { });
		}
	}
