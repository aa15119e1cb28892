/*
 * Splits a group of text spans to fit a height. Like the line and row splitters, it moves spans
 * from the front of the group into a copy until one overflows. It then asks source for a splitter
 * suited to that span and divides the span in the leftover space, so the head joins the fitting
 * piece and the tail goes back to the front of the original group.
 */
package com.aspose.imaging.internal.splitters;

import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.layout3.LineBreaker;
import com.aspose.imaging.internal.text2.TextItem;
import com.aspose.imaging.internal.text2.TextSpanGroup;
import com.aspose.imaging.system.collections.Generic.List;

public class LengthSplitter extends SplitterBase
	{
	public LengthSplitter(LineBreaker source)
		{
		super(source);
		}

	@Override
	public TextItem[] split(float space, TextItem item)
		{
		List<TextItem> items = new List<TextItem>();
		TextSpanGroup itemGroup = (TextSpanGroup)item;
		boolean appendItem = false;
		TextSpanGroup appendTemplate = (TextSpanGroup)itemGroup.copy();
		if (appendTemplate.getHeight() < space)
			{
			while (itemGroup.getCount() > 0)
				{
				TextItem span = itemGroup.getItem(0);
				PathPoint lastLocation = span.getLocation();
				appendTemplate.add(span);
				if (appendTemplate.getHeight() >= space)
					{
					appendTemplate.removeAt(appendTemplate.getCount() - 1);
					span.copyLocationTo(lastLocation);

					// The height still free once the overflowing span is removed; for example,
					// space 100 with the copy at 70 leaves 30 for the nested split.
					float delta = space - appendTemplate.getHeight();

					// No room is left, so the whole span stays in the remainder.
					if (delta <= 0)
						{ break; }

					// split the overflowing item and carry its tail over to the remaining group
					SplitterBase splitter = source.createRenderer(span);

					TextItem[] parts = splitter.split(delta, span);

					// A single part, as PassThroughSplitter always returns, means the span could
					// not be divided and stays whole in the original.
					if (parts.length == 1)
						{
						break;
						}

					// parts[0] fits within delta and joins the piece, while parts[1] replaces the
					// span at the front of the original group.
					appendTemplate.add(parts[0]);
					itemGroup.removeAt(0);
					itemGroup.insert(0, parts[1]);
					// Set even when no earlier span moved, because parts[0] was added to the
					// piece.
					appendItem = true;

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
