/*
 * Draws positioned text from text settings at points taken from the settings' runs, either as one
 * string per character or as AWT glyph outlines. When the settings carry a font matrix, the
 * renderer transform is swapped for it, and the saved copy is restored in a finally block, so an
 * exception while drawing still leaves the previous transform in place. Alignment bits choose
 * vertical layout, the drawing mode, and whether all text starts at the first point. The offset
 * computation comes from the inherited text handler.
 */
package com.aspose.imaging.internal.drawops;

import com.aspose.imaging.internal.bytes.PointF2;
import com.aspose.imaging.internal.converters.BrushConverter;
import com.aspose.imaging.internal.converters.ConverterUtils;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.geometry.PointArrayConverter;
import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.graphics.FontFamily2;
import com.aspose.imaging.internal.graphics.GraphicsRenderer;
import com.aspose.imaging.internal.graphics.ImagingFont;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.SolidBrush2;
import com.aspose.imaging.internal.graphics.TransformablePaint;
import com.aspose.imaging.internal.graphics2.ShapePath;
import com.aspose.imaging.internal.graphics2.TransformMatrix;
import com.aspose.imaging.internal.records5.FontRecord;
import com.aspose.imaging.internal.records5.RecordBlock;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.internal.registers.TextSettings;
import com.aspose.imaging.internal.render.RenderContext;
import com.aspose.imaging.internal.kJ.RenderOperation;

import java.awt.Font;
import java.awt.Shape;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.util.Locale;

public class DrawStringHandler extends TextRecordHandler {

	@Override
	public void handle(Register register, RenderOperation operation, Metafile metafile) throws ImageException2 {
		TextSettings settings = (TextSettings) register;
		// bit 2 of the alignment marks vertical text
		boolean isVertical = (settings.getAlignment() & 2) != 0;
		// Masking keeps the font record key in 0–255; the vertical flag goes into the font
		// conversion.
		FontRecord fr = (FontRecord) operation.resolve(settings.getByteValue() & 255);
		ImagingFont font = ConverterUtils.convertFormat(fr, isVertical);
		TransformablePaint source = resolveSource(operation, settings);
		TransformMatrix tmp = null;
		try {
			if (settings.getFont() != null) {
				// The transform is copied before it is replaced; tmp stays null when there is no
				// matrix, which tells the finally block there is nothing to restore.
				tmp = operation.getRenderer().getTransform2().copy();
				operation.getRenderer().setTransform2(ConverterUtils.convertMatrix(settings.getFont()));
			}
			PointF2[] pp = settings.getRuns();
			// All run points are converted; the per-character loops read one point per index up to
			// settings.getLength(), so the runs must hold at least that many.
			PathPoint[] points = PointArrayConverter.convertPointRange(pp, 0, pp.length, false, false);
			String f = settings.getText();

			// bit 1 draws the text as characters, otherwise as glyph outlines
			boolean symbolFont = (settings.getAlignment() & 1) != 0;
			if (symbolFont) {
				drawCharacters(operation, settings, source, font, isVertical, f, points);
			} else {
				drawGlyphs(operation, settings, source, font, f, points);
			}
		} finally {
			if (tmp != null) {
				operation.getRenderer().setTransform2(tmp);
			}
		}
	}

	/**
	 * Bold marks the line spacing value as a literal ARGB color; otherwise it is a brush record
	 * key.
	 */
	private TransformablePaint resolveSource(RenderOperation operation, TextSettings settings) {
		if (settings.isBold()) {
			return new SolidBrush2(ArgbColor.fromArgb(settings.getLineSpacing()));
		} else {
			Object source = operation.resolve(settings.getLineSpacing());
			return BrushConverter.convertBrush((RecordBlock) source);
		}
	}

	private void drawCharacters(RenderContext operation, TextSettings settings, TransformablePaint source, ImagingFont font, boolean isVertical, String f, PathPoint[] points) {
		// Each position is raised by this ascent before drawing.
		float ascentPixels = computeBaselineOffset(font);
		// bit 4 draws the whole string at the first position
		if ((settings.getAlignment() & 4) != 0) {
			PathPoint place = new PathPoint(points[0].getX(), points[0].getY());
			place.setY(place.getY() - ascentPixels);
			operation.getRenderer().drawStringX(f, font, source, place);
		} else {
			GraphicsRenderer imgCtx = operation.getRenderer();
			// With ratio 0 and typographic mode off, the adjusted ratio is minus one sixth, so a
			// font size converting to 12 gives -2, moving each character back along the text
			// direction.
			float offset = computeOffset(imgCtx, font, 0, false);
			int count = settings.getLength();
			// The count must not exceed the string length or the points array, since index i reads
			// both.
			for (int i = 0; i < count; i++) {
				PathPoint place = new PathPoint(points[i].getX(), points[i].getY() - ascentPixels);
				if (isVertical) {
					place.setY(place.getY() + offset);
				} else {
					place.setX(place.getX() + offset);
				}

				imgCtx.drawStringX(f.substring(i, i + 1), font, source, place);
			}
		}
	}

	private void drawGlyphs(RenderContext operation, TextSettings settings, TransformablePaint source, ImagingFont font, String f, PathPoint[] points) {
		int[] bytes = toByteValues(f);
		Font js = ImagingFont.toNativeFont(font);
		GlyphVector glyphs = js.createGlyphVector(operation.getGraphics().getFontRenderContext(), bytes);
		GraphicsRenderer renderer = operation.getRenderer();
		// Glyph outlines already carry their glyph-vector positions, so translating every one by
		// the first point lays the run out from that single origin.
		if ((settings.getAlignment() & 4) != 0) {
			PathPoint currentPosition = new PathPoint(points[0].getX(), points[0].getY());
			for (int i = 0; i < settings.getLength(); i++) {
				Shape shape = glyphs.getGlyphOutline(i);
				Shape posHsape = AffineTransform.getTranslateInstance(currentPosition.getX(), currentPosition.getY()).createTransformedShape(shape);
				renderer.renderShape(source, ShapePath.fromShape(posHsape));
			}
		} else {
			for (int i = 0; i < settings.getLength(); i++) {
				PathPoint currentPosition = new PathPoint(points[i].getX(), points[i].getY());
				Shape shape = glyphs.getGlyphOutline(i);
				Shape posHsape = AffineTransform.getTranslateInstance(currentPosition.getX(), currentPosition.getY()).createTransformedShape(shape);
				renderer.renderShape(source, ShapePath.fromShape(posHsape));
			}
		}
	}

	/**
	 * Encodes with the platform default charset and keeps each byte as an unsigned code, so -61
	 * becomes 195; the array has one entry per character of the string, read from the encoded
	 * bytes at the same index.
	 */
	private int[] toByteValues(String f) {
		byte[] tmp = f.getBytes();
		int len = f.length();
		int[] bytes = new int[len];
		for (int j = 0; j < len; j++) {
			bytes[j] = ((int) tmp[j]) & 0xFF;
		}
		return bytes;
	}

	/**
	 * Scales the family ascent from design units to font size: an ascent of 1854 with 2048 units
	 * per em at size 12 gives about 10.86.
	 */
	private float computeBaselineOffset(ImagingFont font) {
		FontFamily2 fa = font.getFamily();
		int style = font.getStyleFlags();
		float ascentPixels = ((float) fa.getAscent2(style) * font.getSize()) / (float) fa.getUnitsPerEm(style);
		return ascentPixels;
	}

	@SuppressWarnings("unused")
	private void dumpDebugCode(RenderContext context, ImagingFont font, String f, PathPoint[] point) {
		String msg;
		AffineTransform n = context.getRenderer().getTransform2().getTransform();
		msg = String.format(Locale.ENGLISH, "g.setTransform(new Matrix(%ff, %ff, %ff, %ff, %ff, %ff));", n.getScaleX(), n.getShearY(), n.getShearX(), n.getScaleY(), n.getTranslateX(),
				n.getTranslateY());
		System.err.println(msg);

		msg = String.format(Locale.ENGLISH, "msFont = new Font(\"%s\", %ff, FontStyle.Regular, GraphicsUnit.World);", font.getFamily().getName3(), (float) font.getSize());
		System.err.println(msg);

		System.err.println(String.format("drawStringUsingPositions(\"%s\", new PointF[]{", f));
		for (PathPoint p : point) {
			System.err.print(String.format(Locale.ENGLISH, "new PointF(%ff, %ff), ", p.getX(), p.getY()));
		}
		System.err.println("}, g, msFont, msBrush);");
		System.err.println("");
	}

}
