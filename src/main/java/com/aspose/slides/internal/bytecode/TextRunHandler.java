/*
 * Draws a text string from a BitmapInfo record. A brush data object, when present, yields a
 * StringFormat2 and the vertical flag, and a font object becomes a FontInfo. A paint is built
 * either from a literal color or from a brush object, and the record's size becomes a layout
 * rectangle. That rectangle is shifted in place by a font-spacing adjustment before the text is
 * drawn with or without the format, so applyMetrics must run before the draw call.
 */
package com.aspose.slides.internal.bytecode;

import com.aspose.slides.internal.emf.render.RenderContext2;
import com.aspose.slides.internal.emfplus.EmfPlusBounds;
import com.aspose.slides.internal.emfplus.EmfPlusBrushData;
import com.aspose.slides.internal.emfplus.EmfPlusFont;
import com.aspose.slides.internal.fontfallback.FontFallback;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.graphics.ClipPaint;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.FontInfo;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.fs.StringFormat2;
import com.aspose.slides.internal.fs.TransformedPaint;
import com.aspose.slides.internal.geometry2.RectangleConverter;
import com.aspose.slides.internal.exceptions.EmfParseException;
import com.aspose.slides.internal.handlers.RecordHandler;
import com.aspose.slides.internal.records6.BitmapInfo;
import com.aspose.slides.internal.records6.StyleRecord;
import com.aspose.slides.internal.converters.BrushConverter;
import com.aspose.slides.internal.converters.CommonConverter;
import com.aspose.slides.internal.metafile3.Metafile;

public class TextRunHandler implements RecordHandler
{
	private static int cacheSize = 0;

	@Override
	public void handle(StyleRecord record, RenderContext2 renderContext2, Metafile emf) throws EmfParseException
	{
		BitmapInfo stringRecord = (BitmapInfo) record;
		// The height is used directly as an object slot, without the 0xFF mask applied to the font
		// index below. A null result leaves the format null and the text horizontal.
		EmfPlusBrushData brush = (EmfPlusBrushData) renderContext2.getObject2(stringRecord.getHeight());
		StringFormat2 format = brush != null ? CommonConverter.toStyle(brush) : null;
		// The bit with value 2 in the format flags marks vertical text. Flags of 3 give true, and
		// flags of 1 give false.
		boolean isVertical = format == null ? false : (format.getFormatFlags() & 2) != 0;
		EmfPlusFont objectFont = (EmfPlusFont) renderContext2.getObject2(stringRecord.getIndex() & 0xFF);
		FontInfo fontDescriptor = CommonConverter.toFontDescriptor(objectFont, isVertical);

		TransformedPaint argh;
		// When isBitmap is true, the width is read as ARGB color data for a ClipPaint. Otherwise
		// the width is an object slot whose bounds object is converted into the paint.
		if (stringRecord.isBitmap())
		{
			argh = new ClipPaint(ArgbColor.fromData(stringRecord.getWidth()));
		}
		else
		{
			argh = BrushConverter.convertBrush((EmfPlusBounds) renderContext2.getObject2(stringRecord.getWidth()));
		}

		FloatRectangle rectangle = RectangleConverter.toRectangle(stringRecord.getSize());
		String text = stringRecord.getName();

		// This must run before the draw call because it moves the rectangle's X or Y in place.
		applyMetrics(renderContext2.getContext(), fontDescriptor, isVertical, brush, format, rectangle);

		if (format != null)
			renderContext2.getContext().drawResourceWithFormat(text, fontDescriptor, argh, rectangle, format);
		else
			renderContext2.getContext().drawResource(text, fontDescriptor, argh, rectangle);

	}

	private void applyMetrics(GraphicsContext context, FontInfo fontDescriptor, boolean isVertical
		, EmfPlusBrushData brush, StringFormat2 format, FloatRectangle rectangle)
	{
		float dy = 0;

		if (brush != null)
		{
			float scale = brush.getScale();
			dy = computeAdjustment(context, fontDescriptor, scale, format != null && format.isGenericTypographic());
		}
		else
			dy = computeAdjustment(context, fontDescriptor, 0, false);

		// the computed adjustment is applied along the text direction
		if (isVertical)
			rectangle.setY(rectangle.getY() + dy);
		else
			rectangle.setX(rectangle.getX() + dy);
	}

	/**
	 * Returns the shift for the layout rectangle. The scale is lowered by one sixth unless generic
	 * typographic formatting applies, and an exact zero skips the spacing lookup. For example,
	 * scale 1 without generic formatting gives 5/6 of the font spacing. The no-brush path, with
	 * scale 0, gives -1/6 of it.
	 */
	protected float computeAdjustment(GraphicsContext context, FontInfo fontDescriptor, float scale, boolean isGeneric)
	{
		scale -= isGeneric ? 0 : 1.0f / 6;
		if (scale == 0)
			return 0;

		return scale * FontFallback.getSpacing(fontDescriptor.getEmSize(), fontDescriptor.getUnit(), context);
	}

}
