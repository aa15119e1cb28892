/*
 * Renders a checkbox form field from a circle shape, and the box counts as checked when the shape
 * is filled. The constructor builds two appearance streams: off draws only the bordered box, and
 * on draws the box plus two diagonal lines. writeStateAppearance references both streams under /N
 * and selects the current one through /AS. writeStreams then writes the two stream objects, so
 * those references resolve.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.paths.CircleElement;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.system.io.MemoryStream;

class CheckBoxWidget extends FormWidget
{
	private final boolean checked;
	private FormXObject onAppearance;
	private FormXObject offAppearance;
	private static final boolean hasDefault = false;
	private static final String onStateKey = "/On";
	private static final String offStateKey = "/Off";
	private static final String strokeBlackOp = "0 G ";

	CheckBoxWidget(PdfPage page, CircleElement checkbox)
	{
		super(page, checkbox);
		this.checked = checkbox.isFilled();
		this.buildAppearances();
	}

	@Override
	protected int getFieldType()
	{
		return 0;
	}

	@Override
	protected void writeStateAppearance(PdfDictionary dictionary)
	{
		String stateString = "/On";
		if (!this.checked)
		{
			stateString = "/Off";
		}

		// A default value is written only for a checked box, so unchecked boxes carry no /DV.
		if (this.checked)
		{
			dictionary.writeNameValue("/DV", stateString);
		}

		dictionary.writeRaw("/AP");
		dictionary.beginDictionary();
		dictionary.writeRaw("/N");
		dictionary.beginDictionary();
		dictionary.writeTokenWithSpace("/Off");
		dictionary.writeTokenWithSpace(this.offAppearance.getReference());
		dictionary.writeTokenWithSpace("/On");
		dictionary.writeTokenWithSpace(this.onAppearance.getReference());
		dictionary.endDictionary();
		dictionary.endDictionary();
		dictionary.writeNameValue("/AS", this.checked ? "/On" : "/Off");
	}

	@Override
	protected void writeStreams(PdfDictionary dictionary)
	{
		this.onAppearance.write(dictionary);
		this.offAppearance.write(dictionary);
	}

	private void buildAppearances()
	{
		// Both appearance boxes start at the origin with the widget's width and height, because
		// each stream is drawn in its own coordinate space.
		RectangleD bounds = new RectangleD(0, 0, this.getRectangle()
				.getWidth(), this.getRectangle().getHeight());
		this.offAppearance = new FormXObject(PdfCompatibility);
		this.offAppearance.applyBoundingBox(bounds);
		this.offAppearance.setContentStream(new MemoryStream());
		drawBorder(new PdfWriter(this.offAppearance.getContentStream()), this
				.offAppearance.getBoundingBox());
		this.onAppearance = new FormXObject(PdfCompatibility);
		this.onAppearance.applyBoundingBox(bounds);
		this.onAppearance.setContentStream(new MemoryStream());
		PdfWriter writer = new PdfWriter(this.onAppearance.getContentStream());
		drawBorder(writer, bounds);
		drawCrossLines(writer, bounds);
	}

	private static void drawCrossLines(PdfWriter writer, RectangleD rectangle)
	{
		// Sets a black stroke color, then draws one line from left-bottom to right-top and one
		// from left-top to right-bottom, each stroked through lineToOp.
		writer.writeRaw(strokeBlackOp);
		writer.writeFloat(rectangle.getLeft());
		writer.writeSpace();
		writer.writeFloat(rectangle.getBottom());
		writer.writeRaw(moveToOp);
		writer.writeFloat(rectangle.getRight());
		writer.writeSpace();
		writer.writeFloat(rectangle.getTop());
		writer.writeRaw(lineToOp);
		writer.writeFloat(rectangle.getLeft());
		writer.writeSpace();
		writer.writeFloat(rectangle.getTop());
		writer.writeRaw(moveToOp);
		writer.writeFloat(rectangle.getRight());
		writer.writeSpace();
		writer.writeFloat(rectangle.getBottom());
		writer.writeRaw(lineToOp);
	}
}
