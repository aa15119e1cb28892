/*
 * Holds shaped text portions stacked vertically with a fixed spacing between them. Text is shaped
 * to the paragraph's content width and each portion is added in order. When a non-transparent
 * border is set, building the images repaints every portion in the border color.
 */
package com.aspose.imaging.internal.layout3;

import com.aspose.imaging.internal.text2.Margins;
import com.aspose.imaging.internal.text2.TextItem;
import com.aspose.imaging.internal.text2.TextPortion;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.internal.drawing4.Color2;

import java.util.Iterator;

public class Paragraph extends LayoutContainer
{
	protected float spacing;

	public Paragraph(float width, Margins margins, float spacing, LayoutContext context)
	{
		super(width, margins, context);

		this.spacing = spacing;
	}

	/**
	 * Wraps to this paragraph's content width and adds the portions in the order they come back.
	 */
	public void appendText(String text)
	{
		TextPortion[] portions = context.getNodeFactory().shapeText(text, this);
		for (TextPortion portion : portions)
			add(portion);
	}

	@Override
	public float getHeight()
	{
		// An empty paragraph has height 0, margins included. Three lines of 10 with margins 2 and
		// 2 and spacing 4 give 30 + 4 + 8 = 42.
		return count() > 0 ? super.getHeight() + (count() - 1) * this.spacing : 0;
	}

	@Override
	public TextItem add(TextItem value)
	{
		TextItem item = super.add(value);
		// After the base places the item at the top of the free space, it is moved down again by
		// its own height.
		item.offsetY(item.getSize().getHeight());

		return item;
	}

	@Override
	public LayoutContainer copy()
	{
		// The copy has the same width, margins, spacing, location and border but no text portions.
		Paragraph copy = new Paragraph(this.width, getMargins(), this.spacing, this.context);
		copy.copyLocationTo(getLocation());
		copy.setBorder(this.getBorder());

		return copy;
	}

	@Override
	protected float getItemHeight(TextItem item)
	{
		// Adds the spacing, so removeAt pulls later lines up by a line height plus one gap.
		return item.getSize().getHeight() + this.spacing;
	}

	public void setTextPaint(Color2 value)
	{
		// Every child is handled as a TextPortion.
		for (Iterator<TextPortion> iterator = iterator(); iterator.hasNext();)
		{
			TextPortion portion = iterator.next();
			portion.setPaint(value);
		}
	}

	@Override
	public PageNode[] getImages()
	{
		// The border color replaces the portions' paint for good, not just for this call.
		if (this.getBorder() != null && Color2.isNotEqual(this.getBorder().getColor(), Color2.Transparent))
		{
			for (Iterator<TextPortion> iterator = iterator(); iterator.hasNext();)
			{
				TextPortion portion = iterator.next();
				portion.setPaint((this.getBorder().getColor()));
			}
		}

		return super.getImages();
	}
}
