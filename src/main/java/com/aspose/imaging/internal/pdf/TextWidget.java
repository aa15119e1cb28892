/*
 * Builds a text form field from a text portion, in a single-line or multi-line variant chosen by
 * the portion's bold flag. The constructor renders the appearance stream right away;
 * writeStateAppearance then emits value entries that differ by variant plus a reference to that
 * stream, and writeStreams writes the stream itself. The appearance draws the display text line by
 * line down from the top of the field.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.paths.TextPortion;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.FontMetrics2;
import com.aspose.imaging.internal.io.StringHelper;
import com.aspose.imaging.system.io.MemoryStream;

class TextWidget extends FormWidget
{
	private static final int NO_FLAGS = 0;
	private static final int DEFAULT_FONT_SIZE = 12;// 12pt
	private static final int MULTILINE_FLAG_BIT = 25;
	/**
	 * Read from element.isBold(); it selects the multi-line flag bit, the /RV and /DS entries, and
	 * multilineValue as /V.
	 */
	private final boolean multiline;
	private final String value;
	private final FontMetrics2 font;
	private final Color2 fontColor;
	/**
	 * Taken from the element's alignment; 0 means no /MaxLen entry is written.
	 */
	private final int maxLength;
	private final String multilineValue;
	private FormXObject appearance;

	private static final char[] LINE_BREAKS = new char[] { '\n', '\r' };

	TextWidget(PdfPage page, TextPortion element)
	{
		super(page, element);
		this.multiline = element.isBold();
		this.value = element.getText();
		this.font = element.getFont();
		this.fontColor = element.getFormat();
		this.maxLength = element.getAlignment();
		this.multilineValue = element.getDisplayText();

		hasFlags();
	}

	@Override
	protected int getFieldType()
	{
		return FieldType.TEXT;
	}

	@Override
	protected int getVisibilityFlags()
	{
		// Multi-line sets bit 1 << 25 (33554432) on top of the base flags; single-line adds
		// nothing.
		return (multiline ? 1 : NO_FLAGS) << MULTILINE_FLAG_BIT | super.getVisibilityFlags();
	}

	@Override
	protected void writeStateAppearance(PdfDictionary dict)
	{
		if (maxLength != 0)
		{
			dict.writeIntEntry("/MaxLen", maxLength);
		}
		if (multiline)
		{
			// Multi-line fields write a rich value and a default style only when value is
			// non-empty, and this branch writes no /DA.
			if (!value.isEmpty())
			{
				dict.writeStringEntry("/RV", value);
				dict.writeStringEntry("/DS", "font: " + DEFAULT_FONT_SIZE + "pt Arial");
			}
		}
		else
		{
			dict.writeTextEntry("/DA", buildAppearanceString(font, fontColor), false);
			// /DV repeats value as the default, again only when it is non-empty.
			if (!value.isEmpty())
			{
				dict.writeStringEntry("/DV", value);
			}
		}
		dict.writeStringEntry("/V", getDisplayValue());

		dict.writeRaw("/AP");
		{
			dict.beginDictionary();

			dict.writeName("/N");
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
		// Here hasFlags builds the appearance stream sized to the widget rectangle, which
		// writeStreams later writes out.
		appearance = new FormXObject(context);
		appearance.applyBoundingBox(new RectangleD(0, 0, getRectangle().getWidth(), getRectangle().getHeight()));
		appearance.setContentStream(buildContentStream());
	}

	private MemoryStream buildContentStream()
	{
		MemoryStream stream = new MemoryStream();
		PdfWriter writer = new PdfWriter(stream);
		beginTextField(writer);
		setFillColor(writer, fontColor);

		FontBase pdfFont = writeFont(writer, font);
		float yPos = getRectangle().getHeight();

		// With a 30-high field and a 12pt font the first baseline sits at 30 - 12 - 1 = 17.
		setTextMatrix(writer, yPos - font.getSize() - 1);
		String[] lines = StringUtils2.split(multilineValue, LINE_BREAKS);
		float deltaY = 0;
		float lastY = 0;
		// Each non-empty line is placed one font size below the previous one.
		for (int i = 0; i < lines.length && !(deltaY > yPos); i++, deltaY -= font.getSize())
		{
			// Empty lines write nothing, yet deltaY still drops, so the lines "a", "", "b" at 12pt
			// land at 0 and -24 with a blank gap between them.
			if (StringHelper.isNotNullOrEmpty(lines[i]))
			{
				// The move is relative to the last written line, so only the change in the running
				// total (0, -12, -24 with a 12pt font) is passed.
				moveText(writer, 0, deltaY - lastY);
				lastY = deltaY;
				writeText(writer, lines[i], pdfFont);
			}
		}

		endTextField(writer);

		return stream;
	}

	private String getDisplayValue()
	{
		// /V uses the display text for multi-line fields and the plain text otherwise.
		return multiline ? this.multilineValue : this.value;
	}
}
