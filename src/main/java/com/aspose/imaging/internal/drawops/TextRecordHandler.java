/*
 * Draws a string inside a layout rectangle using font settings, and serves as the base for the
 * positioned-text handler, which reuses computeOffset. It resolves an optional drawing style into
 * a string format and derives the vertical flag from that format. It then builds the font and
 * paint, shifts the rectangle along the text direction by an offset based on font size, and draws
 * with or without the format. The rectangle is shifted in place, so the drawn position already
 * includes the offset.
 */
package com.aspose.imaging.internal.drawops;

import com.aspose.imaging.internal.converters.BrushConverter;
import com.aspose.imaging.internal.converters.ConverterUtils;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.fontfallback.FontMetricsUtil;
import com.aspose.imaging.internal.geometry.RectangleConverter;
import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.graphics.GraphicsRenderer;
import com.aspose.imaging.internal.graphics.GraphicsUnit;
import com.aspose.imaging.internal.graphics.ImagingFont;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.SolidBrush2;
import com.aspose.imaging.internal.graphics.StringFormat2;
import com.aspose.imaging.internal.graphics.TransformablePaint;
import com.aspose.imaging.internal.graphics2.TransformMatrix;
import com.aspose.imaging.internal.records5.DrawingStyle;
import com.aspose.imaging.internal.records5.FontRecord;
import com.aspose.imaging.internal.records5.RecordBlock;
import com.aspose.imaging.internal.records6.RecordHandler;
import com.aspose.imaging.internal.registers.FontSettings;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.internal.render.RenderContext;
import com.aspose.imaging.internal.kJ.RenderOperation;

import java.awt.geom.AffineTransform;
import java.util.Locale;

public class TextRecordHandler implements RecordHandler {

	@Override
	public void handle(Register register, RenderOperation operation, Metafile metafile) throws ImageException2 {
		FontSettings drawString = (FontSettings) register;
		StringFormat2 format = null;
		boolean isVertical = false;
		// The weight is a lookup key for an optional drawing style; a null result leaves format
		// null and the text horizontal, and selects drawStringPen below.
		DrawingStyle dss = (DrawingStyle) operation.resolve(drawString.getWeight());
		if (dss != null) {
			format = ConverterUtils.convertGraphicsState(dss);
		}
		// format flag 2 marks vertical text
		isVertical = format != null && (format.getFormatFlags() & 2) != 0;

		FontRecord fr = (FontRecord) operation.resolve(drawString.getByteValue() & 255);
		com.aspose.imaging.internal.graphics.ImagingFont font = ConverterUtils.convertFormat(fr, isVertical);
		TransformablePaint source;
		// When bold is set, the size value is a literal ARGB color; otherwise it is a key for a
		// brush record.
		if (drawString.isBold()) {
			source = new SolidBrush2(ArgbColor.fromArgb(drawString.getSize()));
		}

		else {
			Object brush = operation.resolve(drawString.getSize());
			source = BrushConverter.convertBrush((RecordBlock) brush);
		}

		RectangleD orientation = RectangleConverter.convertRectangle(drawString.getBounds());
		String familyName = drawString.getFamily();

		// Spacing must be applied before drawing because it moves the rectangle that the draw call
		// receives.
		applyTextSpacing(operation.getRenderer(), font, isVertical, dss, format, orientation);

		if (format != null) {
			operation.getRenderer().drawStringPenFormat(familyName, font, source, orientation, format);
		} else {
			operation.getRenderer().drawStringPen(familyName, font, source, orientation);
		}
	}

	private void applyTextSpacing(GraphicsRenderer imagingContext, ImagingFont font, boolean isVertical, DrawingStyle dss, StringFormat2 format, RectangleD orientation) {
		float xOffset = 0;
		// the computed offset shifts the layout rectangle along the text direction
		if (dss != null) {
			// The drawing style's ratio and the format's generic typographic flag feed the offset;
			// without a style, the ratio is 0 and the flag is false.
			xOffset = computeOffset(imagingContext, font, dss.getRatio(), format != null && format.isGenericTypographic());
		} else {
			xOffset = computeOffset(imagingContext, font, 0, false);
		}
		if (isVertical) {
			// Vertical text moves the rectangle's y and horizontal text moves its x, so the offset
			// always runs along the reading direction.
			orientation.setY(orientation.getY() + xOffset);
		} else {
			orientation.setX(orientation.getX() + xOffset);
		}
	}

	/**
	 * Returns the font size, converted through FontMetricsUtil for this renderer, times the
	 * adjusted ratio. For example, ratio 0.5 without generic typographic adjusts to 0.3333, and a
	 * converted size of 12 then gives an offset of 4. An adjusted ratio of exactly 0 returns 0
	 * without the conversion call.
	 */
	protected float computeOffset(GraphicsRenderer imagingContext, ImagingFont font, float ratio, boolean isGenericTypographic) {
		// one sixth is subtracted unless the format is generic typographic
		float ratio0 = ratio - (isGenericTypographic ? 0f : 0.16666667f);
		float result = 0;
		if (ratio0 != 0) {
			result = FontMetricsUtil.convertFontSize(font.getSize(), font.getUnits(), imagingContext) * ratio0;
		} else {
			result = 0;
		}
		return result;
	}

	private static int drawIndex = 0;

	private void dumpStringCode(RenderContext context, ImagingFont font, String f, RectangleD orientation) {
		String msg;
		drawIndex++;

		System.err.println("//====================================================================");

		System.err.println(String.format("private void drawString_%d(Graphics g) {", drawIndex));
		System.err.println(String.format(Locale.ENGLISH, "//Graphics.dpiX = %ff, dpiY = %ff", context.getRenderer().getLineWidth(), context.getRenderer().getMiterLimit()));
		
		TransformMatrix matrix = context.getRenderer().getTransform2();
		AffineTransform n = matrix.getTransform();
		msg = String.format(Locale.ENGLISH, "g.setTransform(new Matrix(%ff, %ff, %ff, %ff, %ff, %ff));", n.getScaleX(), n.getShearY(), n.getShearX(), n.getScaleY(), n.getTranslateX(),
				n.getTranslateY());
		System.err.println(msg);

		msg = String.format(Locale.ENGLISH, "Font msFont = new Font(\"%s\", %ff, FontStyle.Regular, GraphicsUnit.%s);", font.getFamily().getName3(), (float) font.getSize(),
				com.aspose.imaging.system.Enum.getName(GraphicsUnit.class, font.getUnits()));
		System.err.println(msg);

		msg = String.format(Locale.ENGLISH, "RectangleF msLayoutRect = new RectangleF(%ff, %ff, %ff, %ff);", orientation.getX(), orientation.getY(), orientation.getWidth(), orientation.getHeight());
		System.err.println(msg);

		System.err.println(String.format("g.drawString(\"%s\", msFont, new SolidBrush(Color.getBlack()), msLayoutRect);", f));

		System.err.println("}");
	}
}
