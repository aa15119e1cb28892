/*
 * Creates layout items sized to a container's content width, plus image blocks and break markers.
 * Text shaping uses the current paragraph color and font metrics. Both styles can be replaced, and
 * a replacement affects only the items created after it.
 */
package com.aspose.imaging.internal.layout3;

import com.aspose.imaging.internal.graphics.BaseImage;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.text2.CloneableTextItem;
import com.aspose.imaging.internal.text2.Margins;
import com.aspose.imaging.internal.text2.RasterizedTextItem;
import com.aspose.imaging.internal.text2.TextPortion;
import com.aspose.imaging.internal.text2.TextSpanGroup;
import com.aspose.imaging.internal.markers.BreakMarker;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.FontMetrics2;

public class NodeFactory
{
	protected Color2 paragraphStyle;
	protected FontMetrics2 textStyle;
	protected LayoutContext context;

	public NodeFactory(FontMetrics2 metrics, Color2 foreground, LayoutContext context)
	{
		this.textStyle = metrics;
		this.paragraphStyle = foreground;
		this.context = context;
	}

	/**
	 * The container's content width is the wrap width passed to the context's
	 * TextMeasurer2.layoutText, together with the current color and metrics.
	 */
	public TextPortion[] shapeText(String text, LayoutContainer container)
	{
		return context.getSettings().layoutText(text, container.getContentBounds().getWidth(), this.paragraphStyle,
			this.textStyle);
	}

	public Paragraph createParagraph(Margins margin, float spacing, LayoutContainer container)
	{
		return new Paragraph(container.getContentBounds().getWidth(), margin, spacing, this.context);
	}

	/**
	 * Builds the image item from the image and margins alone, so it needs no factory state and is
	 * static.
	 */
	public static RasterizedTextItem createBlock(BaseImage image, Margins margins, LayoutContainer parent)
	{
		return new RasterizedTextItem(image, margins);
	}

	public Table createTable(int columns, Margins margins, LayoutContainer container)
	{
		return new Table(container.getContentBounds().getWidth(), margins, columns, this.context);
	}

	public Row2 createRow(int columns, LayoutContainer container)
	{
		// A row spans the full content width of its table and always has zero margins.
		return new Row2(container.getContentBounds().getWidth(), Margins.zero(), columns, this.context);
	}

	public Cell2 createCell(Row2 parent)
	{
		// Splits the row evenly: a content width of 300 with 3 columns gives cells 100 wide. This
		// is float division, so a column count of zero gives Infinity rather than an exception.
		return new Cell2(parent.getContentBounds().getWidth() / parent.getColumnCount(), Margins.zero(), this.context);
	}

	/**
	 * Builds a box with the given size and margins, bound to this factory's context.
	 */
	public CloneableTextItem createBox(SizeF2 size, Margins pageMarging)
	{
		return new CloneableTextItem(size, pageMarging, context);
	}

	public TextSpanGroup createNode(Margins margins, LayoutContainer container)
	{
		return new TextSpanGroup(container.getContentBounds().getWidth(), margins, context);
	}

	public static RasterizedTextItem createBlock(BaseImage image, Margins margins)
	{
		return new RasterizedTextItem(image, margins);
	}

	/**
	 * A new BreakMarker, which LineBreaker.tryPlace refuses, so the current line ends there.
	 */
	public static BreakMarker createMarker()
	{
		return new BreakMarker();
	}

	public void setParagraphStyle(Color2 value)
	{
		this.paragraphStyle = value;
	}

	public void setTextStyle(FontMetrics2 value)
	{
		this.textStyle = value;
	}
}
