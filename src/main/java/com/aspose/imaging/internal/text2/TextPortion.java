/*
 * A run of text in one font and color that measures itself on demand and becomes one drawable text
 * node. The measurer is used both to fit the text to a width and to size it. The size is cached
 * until the text changes.
 */
package com.aspose.imaging.internal.text2;

import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.fonts2.FontFactory;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.FontMetrics2;
import com.aspose.imaging.internal.paths.PageNode;

public class TextPortion extends TextItem
{
	private final FontMetrics2 font;
	private Color2 paint;
	private String text;
	private final TextMeasurer2 measurer;
	/**
	 * An Empty value means that no measurement has been taken yet.
	 */
	private final SizeF2 size3;

	public TextPortion(Color2 color, FontMetrics2 fontMetrics, String text, TextMeasurer2 textMeasurer)
	{
		size3 = SizeF2.Empty.copy();
		paint = color;
		font = fontMetrics;
		this.text = text;
		measurer = textMeasurer;
	}

	public Color2 getPaint()
	{
		return paint;
	}

	public void setPaint(Color2 value)
	{
		paint = value;
	}

	public FontMetrics2 getFont()
	{
		return font;
	}

	public String getText()
	{
		return text;
	}

	/**
	 * Clearing the cached size makes the next getSize measure the shortened text.
	 */
	public void fitToWidth(float maxWidth)
	{
		text = measurer.fitText(this, maxWidth);
		SizeF2.Empty.copyTo(size3);
	}

	/* (non-Javadoc)
	 * @see com.aspose.imaging.internal.text2.TextItem#getSize()
	 */
	@Override
	public SizeF2 getSize()
	{
		// If a measurement itself returns Empty, nothing is cached, and each call measures again.
		if (SizeF2.equality(size3, SizeF2.Empty))
		{
			measurer.measure(text, font).copyTo(size3);
		}
		return size3;
	}

	/* (non-Javadoc)
	 * @see com.aspose.imaging.internal.text2.TextItem#getImages()
	 */
	@Override
	public PageNode[] getImages()
	{
		return new PageNode[]
			{
				createDrawable()
			};
	}

	/**
	 * A null paint draws in black for both color arguments. getSize is called here, so the text is
	 * measured before it is drawn.
	 */
	public com.aspose.imaging.internal.paths.TextItem createDrawable()
	{
		return new com.aspose.imaging.internal.paths.TextItem(
				FontFactory.getInstance().create(font.getFontName(), font.getSize(), font.getStyle()),
				paint == null ? Color2.BLACK : paint,
				paint == null ? Color2.BLACK : paint, getLocation(), text, getSize(), 0F);
	}

}
