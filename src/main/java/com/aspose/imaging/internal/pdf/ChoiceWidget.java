/*
 * Builds a choice form field from a multi-line text element: the element's lines become the
 * options and its alignment value picks the selected one. The constructor first enlarges the field
 * rectangle and then renders a fixed appearance stream that shows only the selected option.
 * writeStateAppearance emits the option list, the value and a reference to that stream, and
 * writeStreams writes the stream object itself.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.paths.MultiLineTextElement;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.FontMetrics2;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.MemoryStream;

class ChoiceWidget extends FormWidget
{
	/**
	 * Taken from the element's alignment and must be a valid index into options, since both /V and
	 * the appearance read the option at this index.
	 */
	private final int selectedIndex;
	private final List<String> options;
	private FormXObject appearance;
	private final FontMetrics2 font;
	private final Color2 fontColor = Color2.black;

	private static final int MAX_VISIBLE_ITEMS = 17;
	private static final int MIN_ITEM_HEIGHT = 10;
	private static final int BORDER_WIDTH = 2;

	ChoiceWidget(PdfPage page, MultiLineTextElement element)
	{
		super(page, element);
		this.selectedIndex = element.getAlignment();
		this.options = element.getLines();
		this.font = element.getFont();
		// hasFlags must run before buildAppearance, because the appearance bounding box is sized
		// from the rectangle that hasFlags enlarges.
		hasFlags();
		buildAppearance();
	}

	@Override
	protected int getFieldType()
	{
		return FieldType.CHOICE;
	}

	@Override
	protected int getVisibilityFlags()
	{
		// Adds bit 1 << 17 (131072) to the flags from FormWidget.
		return (1 << 17) | super.getVisibilityFlags();
	}

	@Override
	protected void writeStateAppearance(PdfDictionary dict)
	{
		{
			// Each option is written as a string followed by a space, so three options give three
			// strings inside the brackets.
			dict.writeRaw("/Opt [");
			int size = options.size();
			for (int i = 0; i < size; i++)
			{
				dict.writeString(options.get_Item(i));
				dict.writeSpace();
			}
			dict.writeRaw("]");
		}
		dict.writeStringEntry("/V", options.get_Item(selectedIndex));
		dict.writeTextEntry("/DA", buildAppearanceString(font, fontColor), false);
		dict.writeRaw("/AP");
		{
			dict.beginDictionary();

			dict.writeName("/N");
			// Only the reference is written here; the stream object it points at is written by
			// writeStreams.
			dict.writeRaw(appearance.getReference());

			dict.endDictionary();
		}
	}

	@Override
	protected void writeStreams(PdfDictionary dict)
	{
		appearance.write(dict);
	}

	private void hasFlags()
	{
		// Enlarges the field rectangle, clamped to the page size.
		float expandedWidth = this.getRectangle().getRight() + MIN_ITEM_HEIGHT;
		// The right edge grows by MIN_ITEM_HEIGHT and the bottom by BORDER_WIDTH; a right edge of
		// 590 on a 595-wide page becomes 600, which is then cut back to 595.
		float newHeight = this.getRectangle().getBottom() + BORDER_WIDTH;
		if (newHeight > page.getHeight())
		{
			newHeight = page.getHeight();
		}

		if (expandedWidth > page.getWidth())
		{
			expandedWidth = page.getWidth();
		}

		copyRectangleTo(RectangleD.fromLtrb(getRectangle().getLeft(), getRectangle().getTop(), expandedWidth, newHeight));

	}

	private void buildAppearance()
	{
		appearance = new FormXObject(context);
		appearance.applyBoundingBox(new RectangleD(0, 0, getRectangle().getWidth(), getRectangle().getHeight()));
		appearance.setContentStream(buildContentStream());
	}

	private MemoryStream buildContentStream()
	{
		MemoryStream stream = new MemoryStream();
		PdfWriter writer = new PdfWriter(stream);
		drawBorder(writer, appearance.getBoundingBox());
		beginTextField(writer);
		setFillColor(writer, fontColor);
		FontBase pdfFont = writeFont(writer, font);

		// The baseline sits one font size plus one unit below the top: a 20-high field with a 12pt
		// font gives 20 - 12 - 1 = 7.
		setTextMatrix(writer, getRectangle().getHeight() - font.getSize() - 1);
		moveText(writer, 0, 0);
		// Only the selected option is drawn; the other options appear only in /Opt.
		writeText(writer, options.get_Item(selectedIndex), pdfFont);
		endTextField(writer);

		return stream;
	}
}
