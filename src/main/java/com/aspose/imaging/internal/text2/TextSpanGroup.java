/*
 * A layout container that holds paragraphs and raster blocks in a stack, each created through the
 * context's node factory or NodeFactory. Its size combines the fixed width with the height
 * computed by the container. copy makes a new, empty group with the same settings.
 */
package com.aspose.imaging.internal.text2;

import com.aspose.imaging.internal.graphics.BaseImage;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.layout3.LayoutContainer;
import com.aspose.imaging.internal.layout3.LayoutContext;
import com.aspose.imaging.internal.layout3.NodeFactory;
import com.aspose.imaging.internal.layout3.Paragraph;

public class TextSpanGroup extends LayoutContainer
{
	@Override
	public SizeF2 getSize()
	{
		return new SizeF2(width, getHeight());
	}

	public TextSpanGroup(float width, Margins margins, LayoutContext context)
	{
		super(width, margins, context);
	}

	/**
	 * The paragraph is created with this group as its parent and added after the existing
	 * children.
	 */
	public Paragraph addText(float width, Margins margins)
	{
		Paragraph paragraph = context.getNodeFactory().createParagraph(margins, width, this);
		add(paragraph);
		return paragraph;
	}

	public RasterizedTextItem addRaster(BaseImage baseImage, Margins margins)
	{
		RasterizedTextItem item = NodeFactory.createBlock(baseImage, margins);
		add(item);
		return item;
	}

	/**
	 * Children are not carried over. Only the width, margins, context, location and border are.
	 */
	@Override
	public LayoutContainer copy()
	{
		TextSpanGroup group = new TextSpanGroup(width, getMargins(), context);
		// Copies this group's location into the new group.
		group.copyLocationTo(getLocation());
		// The border is set only when one exists, so a group without a border keeps the default
		// border of the new instance.
		if (getBorder() != null)
		{
			group.setBorder(getBorder());
		}

		return group;
	}
}
