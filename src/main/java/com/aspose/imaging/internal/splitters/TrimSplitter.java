/*
 * Splits a table between rows to fit the given height, moving rows from the front of the table
 * into a copy until one makes the copy at least space tall. That row stays in the original, and
 * split returns the fitting rows followed by the remaining table, or only the table when no row
 * moved.
 */
package com.aspose.imaging.internal.splitters;

import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.layout3.LineBreaker;
import com.aspose.imaging.internal.layout3.Table;
import com.aspose.imaging.internal.text2.TextItem;
import com.aspose.imaging.system.collections.Generic.List;

public class TrimSplitter extends SplitterBase
	{
	public TrimSplitter(LineBreaker source)
		{
		super(source);
		}

	@Override
	public TextItem[] split(float space, TextItem item)
		{
		List<TextItem> items = new List<TextItem>();
		Table itemGroup = (Table)item;
		boolean appendItem = false;
		Table appendTemplate = (Table)itemGroup.copy();
		// If the copy is already at least space tall, no row moves and the table is returned
		// whole.
		if (appendTemplate.getHeight() < space)
			{
			while (itemGroup.getCount() > 0)
				{
				TextItem row = itemGroup.getItem(0);
				PathPoint lastLocation = row.getLocation();
				appendTemplate.add(row);
				if (appendTemplate.getHeight() >= space)
					{
					// The overflowing row is removed from the copy again and gets the location it
					// had before the add, keeping it first in the original.
					appendTemplate.removeAt(appendTemplate.getCount() - 1);
					row.copyLocationTo(lastLocation);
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
