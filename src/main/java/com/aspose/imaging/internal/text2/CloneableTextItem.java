/*
 * Wraps a layout container around a fixed size and lets it be deep-cloned. The width handed to the
 * base container comes from the given size. getSize returns that stored size, not one computed
 * from the children.
 */
package com.aspose.imaging.internal.text2;

import com.aspose.imaging.internal.conversion.DeepCloneable;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.layout3.LayoutContainer;
import com.aspose.imaging.internal.layout3.LayoutContext;

import java.util.Iterator;

public class CloneableTextItem extends LayoutContainer implements DeepCloneable
{
	private final SizeF2 size2;

	@Override
	public SizeF2 getSize()
	{
		return size2;
	}

	public CloneableTextItem(SizeF2 sizeF, Margins margins, LayoutContext lc)
	{
		super(sizeF.getWidth(), margins, lc);
		// The size is copied into a new SizeF2 that this item owns, so later changes to the
		// caller's object do not resize it.
		size2 = new SizeF2();
		sizeF.copyTo(size2);
	}

	@Override
	public Object deepClone()
	{
		// The clone gets the same margins and context, and its constructor copies size2 again, so
		// the two items never share a size object.
		CloneableTextItem item = new CloneableTextItem(size2, getMargins(), context);
		Iterator iterator = iterator();
		// Each child is added to the new item in iteration order, through the same add method that
		// callers use.
		while (iterator.hasNext())
		{
			item.add((TextItem)iterator.next());
		}

		return item;
	}
}
