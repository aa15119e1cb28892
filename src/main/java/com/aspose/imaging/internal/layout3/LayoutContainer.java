/*
 * Stacks TextItem children vertically inside the content bounds. Each add puts the new child just
 * below the existing ones and then applies the stored horizontal alignment. Height is the sum of
 * the children's heights plus the top and bottom margins. Moving the container moves every child
 * by the same delta, and removing a child pulls the later ones up. Borders can be pushed down to
 * child containers that have none of their own. getImages emits background and border nodes ahead
 * of the content nodes.
 */
package com.aspose.imaging.internal.layout3;

import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.decoration.BorderStyle;
import com.aspose.imaging.internal.decoration.DecorationBuilder;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.text2.Margins;
import com.aspose.imaging.internal.text2.TextContainer;
import com.aspose.imaging.internal.text2.TextItem;
import com.aspose.imaging.internal.text2.TextPortion;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

public abstract class LayoutContainer extends TextContainer
{
	protected LayoutContext context;
	protected float width;
	/**
	 * Alignment codes as alignItemAt reads them: 0 left, 1 center, 2 right, 3 justify; any other
	 * value leaves positions unchanged.
	 */
	protected int alignment;
	protected BorderStyle border;

	protected LayoutContainer(float value, Margins margin, LayoutContext gs)
	{
		this.width = value;
		setMargins(margin);
		this.context = gs;
		// New containers start left-aligned until setAlignment is called.
		this.alignment = 0 /*HorizontalAlignment.Left*/;
	}

	@Override
	public SizeF2 getSize()
	{
		return new SizeF2(this.width, getHeight());
	}

	/**
	 * Content height plus the vertical margins; for example, children of heights 10 and 20 with
	 * margins 5 and 5 give 40.
	 */
	public float getHeight()
	{
		return getContentHeight() + getMargins().getTop() + getMargins().getBottom();
	}

	public float getContentHeight()
	{
		float result = 0;
		for (Iterator<TextItem> iterator = iterator(); iterator.hasNext();)
		{
			TextItem child = iterator.next();
			result += child.getSize().getHeight();
		}

		return result;
	}

	/**
	 * Sums child widths as if the children sat side by side; Row2.add uses this to find the next
	 * free x.
	 */
	public float getContentWidth()
	{
		float result = 0;
		for (Iterator<TextItem> iterator = iterator(); iterator.hasNext();)
		{
			TextItem child = iterator.next();
			result += child.getSize().getWidth();
		}

		return result;
	}

	/**
	 * Stores the code for later adds and realigns every child already present.
	 */
	public void setAlignment(int value)
	{
		this.alignment = value;
		for (int i = 0; i < count(); i++)
			alignItem(i, this.alignment);
	}

	public void alignItem(int index, int value)
	{
		alignItemAt(itemAt(index), value);
	}

	/**
	 * Only x changes and y is kept. With content x 10 and width 100, an item of width 40 goes to x
	 * 40 when centered and x 70 when right-aligned.
	 */
	public void alignItemAt(TextItem item, int value)
	{
		RectangleD gs = getContentBounds();
		switch (value)
		{
			case 0 /*HorizontalAlignment.Left*/ :
				item.copyLocationTo(new PathPoint(gs.getX(), item.getLocation().getY()));
				break;
			case 1 /*HorizontalAlignment.Center*/ :
				item.copyLocationTo(new PathPoint(
					gs.getX() + (gs.getWidth() - item.getSize().getWidth()) / 2f,
					item.getLocation().getY()));
				break;
			case 2 /*HorizontalAlignment.Right*/ :
				item.copyLocationTo(new PathPoint(
					gs.getX() + (gs.getWidth() - item.getSize().getWidth()),
					item.getLocation().getY()));
				break;
			// Justify left-aligns first; only a TextPortion is then stretched to the content
			// width, and other items stay left-aligned.
			case 3 /*HorizontalAlignment.Justify*/ :
				item.copyLocationTo(new PathPoint(gs.getX(), item.getLocation().getY()));
				TextPortion portion = ValueConverter.tryCast(item, TextPortion.class);
				if (portion != null)
					portion.fitToWidth(gs.getWidth());
				break;
		}
	}

	@Override
	public TextItem add(TextItem value)
	{
		// The position is taken before super.add so getContentHeight does not yet count the new
		// item. With content y 20 and existing heights 10 and 15, the item lands at y 45.
		RectangleD gs = getContentBounds();
		PathPoint position = new PathPoint(gs.getX(), gs.getY() + getContentHeight());
		TextItem item = super.add(value);
		item.copyLocationTo(position);
		// Alignment runs after placement and replaces the x just set.
		alignItemAt(item, this.alignment);

		return item;
	}

	@Override
	public void setLocation(PathPoint value)
	{
		// Deltas must be taken from the old location, before super.setLocation overwrites it.
		float dx = value.getX() - getLocation().getX();
		float dy = value.getY() - getLocation().getY();
		super.setLocation(value);
		// Each child moves by the same dx and dy, so the layout inside the container is kept.
		for (TextItem item : (Iterable<TextItem>)this)
		{
			PathPoint location = item.getLocation();
			item.setLocation(new PathPoint(location.getX() + dx, location.getY() + dy));
		}
	}

	public LayoutContainer copy()
	{
		// The base class has no copy; Paragraph and Table override it.
		throw new NotImplementedException();
	}

	@Override
	public void removeAt(int index)
	{
		TextItem item = itemAt(index);
		// Only the items after the removed one move, each up by its getItemHeight. This runs
		// before super.removeAt while the indices still match the old list, and is skipped for the
		// last item.
		if (index < count() - 1)
		{
			float dy = -getItemHeight(item);
			for (int i = index + 1; i < count(); i++)
				itemAt(i).offsetY(dy);
		}

		super.removeAt(index);
	}

	protected float getItemHeight(TextItem item)
	{
		return item.getSize().getHeight();
	}

	/**
	 * The index is not used. The method snapshots the children, clears them, adds value first and
	 * re-adds the rest, so value becomes the first child and every child is re-placed and
	 * realigned through add.
	 */
	@Override
	public TextItem insert(int index, TextItem value)
	{
		List<TextItem> items = new List<TextItem>();
		for (Iterator<TextItem> iterator = iterator(); iterator.hasNext();)
		{
			TextItem item = iterator.next();
			items.addItem(item);
		}
		clear();
		add(value);

		Iterator<TextItem> iterator = items.iterator();
		try
		{
			while (iterator.hasNext())
			{
				TextItem item = iterator.next();
				add(item);
			}
		}
		finally
		{
			// Disposes the iterator only when it implements IDisposable.
			if (ValueConverter.isDisposable(iterator, IDisposable.class))
				((IDisposable)iterator).dispose();
		}

		// Returns the argument itself rather than the item that add returned.
		return value;
	}

	@Override
	public PathPoint getLocation()
	{
		return super.getLocation();
	}

	@Override
	public void copyLocationTo(PathPoint value)
	{
		// Routed through setLocation so the children move with the container.
		setLocation(value);
	}

	@Override
	public PageNode[] getImages()
	{
		// Node order is background, then border, then the base class's content nodes.
		List<PageNode> nodes = new List<PageNode>();
		nodes.addRange(DecorationBuilder.createBackgroundNodes(this));
		nodes.addRange(DecorationBuilder.createBorderNodes(this));

		nodes.addRange(super.getImages());

		PageNode[] result = nodes.toArray(new PageNode[0]);

		return result;
	}

	public BorderStyle getBorder()
	{
		return this.border;
	}

	public void setBorder(BorderStyle value)
	{
		applyBorder(value, false);
	}

	/**
	 * With isChildsToo, recurses into child containers whose border is null. Children that already
	 * have a border keep it, and their descendants are not visited.
	 */
	public void applyBorder(BorderStyle value, boolean isChildsToo)
	{
		this.border = value;
		if (isChildsToo)
		{
			for (int i = 0; i < count(); i++)
			{
				LayoutContainer child = ValueConverter.tryCast(itemAt(i), LayoutContainer.class);
				if (child != null && child.border == null)
					child.applyBorder(value, isChildsToo);
			}
		}
	}
}
