/*
 * Keeps pending layout items in first-in, first-out order. takeLine fills a fresh clone of the
 * root from the front of the queue until the line breaker refuses an item. It returns null when
 * nothing was placed.
 */
package com.aspose.imaging.internal.layout3;

import com.aspose.imaging.internal.containers.ObjectQueue;
import com.aspose.imaging.internal.text2.CloneableTextItem;
import com.aspose.imaging.internal.markers.LayoutMarker;
import com.aspose.imaging.internal.enums.ValueConverter;

public class PendingQueue
{

	protected ObjectQueue items = new ObjectQueue();
	protected LayoutContext context;

	public boolean isEmpty()
	{
		return this.items.size() == 0;
	}

	public PendingQueue(LayoutContext context)
	{
		this.context = context;
	}

	public void enqueue(LayoutItem item)
	{
		this.items.enqueue(item);
	}

	public LayoutItem dequeue()
	{
		return (LayoutItem)this.items.dequeue();
	}

	/**
	 * Items are peeked and dequeued only after tryPlace succeeds, so a refused item stays first
	 * for the next line. A LayoutMarker left at the front is dropped so it does not also stop the
	 * next line. An item that fits no empty line yields null and stays queued.
	 */
	public CloneableTextItem takeLine()
	{
		CloneableTextItem line = this.context.copyRoot();
		LineBreaker liner = this.context.getLayouter();
		while (this.items.size() > 0)
		{
			if (liner.tryPlace(line, (LayoutItem)this.items.peek()))
				this.dequeue();
			else
				break;
		}

		if (this.items.size() > 0 && ValueConverter.isInstance2(this.items.peek(), LayoutMarker.class))
			this.dequeue();

		return line.count() > 0 ? line : null;
	}
}
