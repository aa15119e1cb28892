/*
 * Turns laid-out SVG text into presentation shapes through the SvgImporter passed in. The base
 * layout writer calls drawText for each measured run. This class either appends the run to the
 * shape it created last or asks the importer for a new shape, and it remembers the format and
 * position between calls. Paths are ignored, and monospace runs are measured at a reduced font
 * size.
 */
package com.aspose.slides;

import com.aspose.slides.internal.common.FormatTextMetrics;
import com.aspose.slides.internal.fonts.FontInfo;
import com.aspose.slides.internal.geometry.RectangleF;
import com.aspose.slides.internal.paths.GraphicsPath;
import com.aspose.slides.internal.rendering.RenderContext;
import com.aspose.slides.internal.textlayout.LayoutContext;
import com.aspose.slides.internal.textlayout.TextBounds;
import com.aspose.slides.internal.textlayout.TextFormat;
import com.aspose.slides.internal.textlayout.TextLayoutWriter;
import com.aspose.slides.internal.textlayout.TextMetrics;
import com.aspose.slides.internal.textlayout.TextRunLayout;
import com.aspose.slides.ms.System.Strings;

class TextSpanWriter extends TextLayoutWriter
{
	private final SvgImporter factory;
	private TextFormat previousFormat = null;
	private float previousTop;
	private float previousLeft;
	private AutoShape lastShape;

	public TextSpanWriter(SvgImporter factory)
	{
		super(factory.getDocumentContext(), factory.getUnitContext(),
				factory.getCssRegistry(), factory.getResourceProvider());
		this.factory = factory;
	}

	@Override
	protected TextRunLayout createRunLayout(
			TextFormat format,
			LayoutContext measureContext)
	{
		return new SvgTextRunLayout(measureContext, format);
	}

	@Override
	protected TextMetrics createMetrics(
			TextFormat format,
			FontInfo font)
	{
		// monospace text is measured with a reduced font size
		if (format.monospace)
		{
			// The size is divided in place on the given format, so 13 becomes 10, and the
			// replacement FontInfo is built with that reduced size.
			format.fontSize /= 1.3f;

			format.letterSpacing = Strings.normalize(format.letterSpacing);
			font = new FontInfo(format.fontSize,
					font.getFamilyName(), font.getStyle());
		}

		return new FormatTextMetrics(font, format);
	}

	@Override
	protected void drawPath(GraphicsPath path,
			RectangleF rect)
	{
	}

	final float getHeight()
	{
		return height;
	}

	final float getWidth()
	{
		return width;
	}

	@Override
	protected void drawText(RenderContext context,
			String svgText, RectangleF rect,
			TextFormat format,
			TextBounds size)
	{
		// applyBounds runs before height and width are read below, both for the comparison and for
		// storage.
		applyBounds(context, size);

		// append to the previous shape when position and format match
		if (lastShape != null
				&& previousTop == height
				&& previousLeft == width
				&& previousFormat.isSameFormat(format))
		{
			// The run is prefixed with a space so appended words stay separated. The position
			// checks use exact float equality, so any drift starts a new shape instead.
			factory.appendText(lastShape, this, context, Strings.concat(
					" ", svgText), format, size);
		}
		else
		{
			lastShape = factory.addTextShape(this, context, svgText, format, size);
		}

		// These values are stored after both branches, so the next run is compared against this
		// one. On the first call lastShape is null, so the check stops before it reads
		// previousFormat, which is still null.
		previousFormat = format;

		previousTop = height;
		previousLeft = width;
	}
}
