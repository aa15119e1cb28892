/*
 * Decides whether the item at the front of the pending queue fits in the current line box. An item
 * that fits is shifted below the line's content and added to it. An item that is too tall is
 * handed to a splitter chosen by its type, and the pieces go back at the front of the queue. The
 * context is set by the LayoutContext constructor before any call.
 */
package com.aspose.imaging.internal.layout3;

import com.aspose.imaging.internal.text2.CloneableTextItem;
import com.aspose.imaging.internal.text2.TextItem;
import com.aspose.imaging.internal.text2.TextSpanGroup;
import com.aspose.imaging.internal.markers.BreakMarker;
import com.aspose.imaging.internal.splitters.DefaultSplitter;
import com.aspose.imaging.internal.splitters.ItemSplitter;
import com.aspose.imaging.internal.splitters.ParagraphSplitter;
import com.aspose.imaging.internal.splitters.SpanGroupSplitter;
import com.aspose.imaging.internal.splitters.TableSplitter;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

public class LineBreaker
{
	private LayoutContext context;

	protected LayoutContext getContext()
	{
		return this.context;
	}

	public void setContext(LayoutContext value)
	{
		this.context = value;
	}

	/**
	 * Returns true when the chunk was consumed, either placed or split. A chunk that is not a
	 * BreakMarker must be a TextItem, or the cast throws ClassCastException.
	 */
	public boolean tryPlace(CloneableTextItem line, LayoutItem chunk)
	{
		if (ValueConverter.isInstance2(chunk, BreakMarker.class))
			return false;

		TextItem text = (TextItem)chunk;

		if (line.getHeight() < line.getSize().getHeight())
		{
			// Free space is the box height minus the height already used. With a box of 100 and 70
			// used there are 30 left; an item of 20 fits, while an item of exactly 30 does not,
			// because the test is strict, and goes to splitItem.
			float lineHeight = line.getSize().getHeight() - line.getHeight();
			if (lineHeight > text.getSize().getHeight())
			{
				// The item is shifted down by the line's current content height before it is
				// added.
				text.offsetY(line.getContentHeight());
				line.add(text);

				return true;
			}
			else
			{
				return splitItem(text, lineHeight);
			}
		}

		// A line with no free space refuses everything, which closes it.
		return false;
	}

	/**
	 * Returns true only when the splitter produced more than one piece; otherwise the line closes
	 * with the item still queued.
	 */
	protected boolean splitItem(TextItem text, float height)
	{
		TextItem[] childs = createRenderer(text).split(height, text);
		if (childs.length > 1)
		{
			reinsertItems(childs);

			return true;
		}

		return false;
	}

	protected void reinsertItems(TextItem[] childs)
	{
		List<LayoutItem> items = new List<LayoutItem>();

		// Queue [A, B] with A split into A1 and A2 becomes [A, A1, A2, B]. The caller's dequeue
		// after a true result then removes A, leaving A1 first. Only the first two pieces are
		// queued.
		items.addItem(this.context.getPending().dequeue());
		items.addItem(childs[0]);
		items.addItem(childs[1]);
		while (!this.context.getPending().isEmpty())
			items.addItem(this.context.getPending().dequeue());
		Iterator<LayoutItem> iterator = items.iterator();
		try
		{
			while (iterator.hasNext())
			{
				LayoutItem item = iterator.next();
				this.context.getPending().enqueue(item);
			}
		}
		finally
		{
			if (ValueConverter.isDisposable(iterator, IDisposable.class))
				((IDisposable)iterator).dispose();
		}
	}

	/**
	 * TextSpanGroup is tested first, so Cell2, which extends it, gets the span-group splitter; any
	 * type not matched falls back to DefaultSplitter.
	 */
	public ItemSplitter createRenderer(TextItem item)
	{
		if (ValueConverter.isInstance2(item, TextSpanGroup.class))
			return new SpanGroupSplitter(this);
		else if (ValueConverter.isInstance2(item, Paragraph.class))
			return new ParagraphSplitter(this);
		else if (ValueConverter.isInstance2(item, Table.class))
			return new TableSplitter(this);
		else
			return new DefaultSplitter(this);
	}
}
