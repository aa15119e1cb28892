/*
 * Base for PDF form widget annotations built from a shape element. The constructor copies the
 * shape's name, position, visibility and bounds. write emits the annotation dictionary, then hands
 * the state and appearance entries to writeStateAppearance and the stream objects to writeStreams;
 * subclasses supply both, along with the field type. The static helpers write raw content-stream
 * operators for borders, text blocks, colors and text. The font helpers register each font so it
 * can be named as a resource.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.FontMetrics2;
import com.aspose.imaging.internal.paths.ShapeElement;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;

abstract class FormWidget extends PdfObject
{
	/**
	 * The shape name joined to this object's number: name cb with object number 7 gives cb_7.
	 */
	private final String fieldName;
	private final PathPoint borderStyle = PathPoint.EMPTY.create();
	private boolean visible = true;
	private RectangleD rectangle = RectangleD.EMPTY.copy();
	/**
	 * Field flags written as /Ff; the visibility bit is ORed in on each write and never cleared.
	 */
	private int flags;

	protected final PdfPage page;
	protected static final String defaultValueKey = "/DV";
	protected static final String appearanceKey = "/AP";
	protected static final String appearanceStateKey = "/AS";
	protected static final String normalAppearanceKey = "/N";
	protected static final String defaultAppearanceKey = "/DA";

	protected static final String whiteFillOp = "1 g ";
	protected static final String blackFillOp = "0 g ";
	protected static final String rectFillOp = " re f ";
	protected static final String moveToOp = " m ";
	protected static final String lineToOp = " l s ";
	private static final boolean enabled = true;

	protected FormWidget(PdfPage page, ShapeElement field)
	{
		super(page.getContext());
		this.fieldName = StringUtils2.format("{0}_{1}", new Object[]{field.getName(), getObjectNumber()});
		field.getPosition().copyTo(this.borderStyle);
		this.visible = field.isVisible2();
		field.getBounds().copyTo(this.rectangle);

		this.page = page;
	}

	@Override
	public void write(PdfDictionary dictionary)
	{
		dictionary.writeHeader(this.getHeader());
		dictionary.beginObject(this);
		dictionary.beginDictionary();
		dictionary.writeNameValue("/Type", "/Annot");
		dictionary.writeNameValue("/Subtype", "/Widget");
		dictionary.writeNameValue("/P", this.page.getReference());
		dictionary.writeNameValue("/FT", PdfNameTables.getFieldTypeName(this.getFieldType()));
		// Annotation flag 4 is the print flag in the PDF standard, so every widget prints.
		dictionary.writeIntEntry("/F", 4);
		// The y value is flipped against the page height: a page height of 792 and y of 100 give
		// 692.
		dictionary.writeRectangleEntry("/Rect", new RectangleD(this.rectangle.getX(),
				this.page.getHeight() - this.rectangle.getY(), this.rectangle.getWidth(), this
				.rectangle.getHeight()).copy());
		this.flags |= this.getVisibilityFlags();
		// /Ff appears only when a flag is set, so a visible widget with no other flags omits it.
		if (this.hasFlags())
		{
			dictionary.writeIntEntry("/Ff", this.flags);
		}

		dictionary.writeOptionalName("/T", this.fieldName);
		this.writeStateAppearance(dictionary);
		dictionary.endDictionary();
		dictionary.endObject();
		this.writeStreams(dictionary);
	}

	protected abstract int getFieldType();

	protected int getVisibilityFlags()
	{
		// Hidden gives 1 and visible gives 0.
		return this.visible ? 0 : 1;
	}

	protected abstract void writeStateAppearance(PdfDictionary dictionary);

	protected abstract void writeStreams(PdfDictionary dictionary);

	protected String buildAppearanceString(FontMetrics2 font, Color2 color)
	{
		// Registers the font first so that its resource name exists; the result is the fill color,
		// then /name size Tf.
		FontBase registeredFont = PdfCompatibility.getFontRegistry().registerFont(font);
		return StringUtils2.format("{0} rg /{1} {2} Tf ", new Object[]{PdfWriter.toRgbString(color),
				registeredFont.getResourceName(), PdfWriter.toPdfReal(font.getSize())});
	}

	protected static void drawBorder(PdfWriter writer, RectangleD rectangle)
	{
		// Fills the whole rectangle black, then a white rectangle inset from it, leaving a black
		// edge; with left 0 and right 20 the white fill uses 1 and 18.
		writer.writeRaw(blackFillOp);
		writer.writeFloat(rectangle.getLeft());
		writer.writeSpace();
		writer.writeFloat(rectangle.getBottom());
		writer.writeSpace();
		writer.writeFloat(rectangle.getRight());
		writer.writeSpace();
		writer.writeFloat(rectangle.getTop());
		writer.writeRaw(rectFillOp);
		writer.writeRaw(whiteFillOp);
		writer.writeFloat(rectangle.getLeft() + 1);
		writer.writeSpace();
		writer.writeFloat(rectangle.getBottom() + 1);
		writer.writeSpace();
		writer.writeFloat(rectangle.getRight() - 2);
		writer.writeSpace();
		writer.writeFloat(rectangle.getTop() - 2);
		writer.writeRaw(rectFillOp);
	}

	protected static void beginTextField(PdfWriter writer)
	{
		// Opens a marked /Tx section, saves the graphics state and begins a text object;
		// endTextField closes them in reverse order, so the two calls must be paired.
		writer.writeRaw(" /Tx BMC\r\n  q\r\n   BT\r\n    ");
	}

	protected static void endTextField(PdfWriter writer)
	{
		writer.writeRaw("\r\n   ET\r\n  Q\r\n EMC");
	}

	protected static void setFillColor(PdfWriter writer, Color2 color)
	{
		writer.writeRaw(PdfWriter.toRgbString(color));
		writer.writeRaw(" rg ");
	}

	protected FontBase writeFont(PdfWriter writer, FontMetrics2 font)
	{
		writer.writeRaw("/");
		FontBase registeredFont = PdfCompatibility.getFontRegistry().registerFont(font);
		writer.writeRaw(registeredFont.getResourceName());
		writer.writeSpace();
		writer.writeFloat(font.getSize());
		writer.writeRaw(" Tf ");
		return registeredFont;
	}

	protected static void setTextMatrix(PdfWriter writer, float y)
	{
		// Writes an identity text matrix with x fixed at 2 and the given y.
		writer.writeRaw("1 0 0 1 2 ");
		writer.writeFloat(y);
		writer.writeRaw(" Tm ");
	}

	protected static void moveText(PdfWriter writer, float x, float y)
	{
		writer.writeSpace();
		writer.writeFloat(x);
		writer.writeSpace();
		writer.writeFloat(y);
		writer.writeRaw(" Td ");
	}

	protected static void writeText(PdfWriter writer, String text, FontBase font)
	{
		// Any font that is not EncodedText is cast to PlainText, and a font of another type fails
		// that cast.
		EncodedText encodedText = ValueConverter.tryCast(font, EncodedText.class);
		if (encodedText != null)
		{
			writeEncodedText(writer, text, encodedText);
		}
		else
		{
			writePlainText(writer, text, (PlainText) font);
		}
	}

	protected static void writeEncodedText(PdfWriter writer, String text, EncodedText font)
	{
		writer.writeRaw("(");
		// The font writes its own encoding of the text between the parentheses.
		font.writeTo(text, writer);
		writer.writeRaw(") Tj ");
	}

	protected static void writePlainText(PdfWriter writer, String text, PlainText font)
	{
		writer.writeRaw("(");
		// prepare receives the raw text, before any escaping.
		font.prepare(text);
		// Backslashes and parentheses are escaped so the literal string stays intact.
		writer.writeRaw(text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)"));
		writer.writeRaw(") Tj ");
	}

	private boolean hasFlags()
	{
		return this.flags != 0;
	}

	PathPoint getBorderStyle()
	{
		return this.borderStyle;
	}

	String getFieldName()
	{
		return this.fieldName;
	}

	RectangleD getRectangle()
	{
		return this.rectangle;
	}

	void setRectangle(RectangleD value)
	{
		// Copies into the existing rectangle instead of keeping the caller's object.
		value.copyTo(this.rectangle);
	}

	PdfPage getPage()
	{
		return this.page;
	}
}
