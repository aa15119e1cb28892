/*
 * Base writer that turns text records into shapes in an Anchor output stream. onEnter keeps the
 * context's stream, adds a new Stroke2 to it and pushes that stroke onto the context; onExit
 * pushes the kept stream back. Text runs and wrapped text become Group shapes whose matrix is the
 * context transform, then any offset matrix stored by emitOffset, then a text-specific scale.
 * Decorations become filled rectangle paths. State save and restore, fills, indents and spacing
 * produce nothing here.
 */
package com.aspose.slides.internal.recordwriters2;

import com.aspose.slides.internal.bezier.Anchor;
import com.aspose.slides.internal.bezier.Group;
import com.aspose.slides.internal.bezier.GlyphPath;
import com.aspose.slides.internal.bezier.Stroke2;
import com.aspose.slides.internal.conversion.Converter;
import com.aspose.slides.internal.conversion.TextTransforms;
import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.drawing6.GraphicsState;
import com.aspose.slides.internal.drawing6.Matrix;
import com.aspose.slides.internal.emfplus.shapes.TextRenderer;
import com.aspose.slides.internal.drawing.Decoration;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.FontInfo;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.drawing.MeasuringGraphics;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.fs.StringFormat2;
import com.aspose.slides.internal.fs.TransformedPaint;
import com.aspose.slides.internal.fs.IntPoint2;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.fonts2.FontRegistry;
import com.aspose.slides.internal.graphics2.Color2;
import com.aspose.slides.internal.graphics2.FontMetrics2;
import com.aspose.slides.internal.numerics.ValueConverter;
import com.aspose.slides.internal.pen.Pen2;
import com.aspose.slides.internal.pen.Brush2;
import com.aspose.slides.internal.pen.StrokeStyle;
import com.aspose.slides.internal.rendering.RenderContext;
import com.aspose.slides.internal.textmeasure.TextLayout;

public abstract class BaseRecordWriter extends TextRenderer
{
	/**
	 * Stream taken from the context in onEnter; onExit pushes it back onto the context.
	 */
	private Anchor stream;
	/**
	 * Offset matrix recorded by emitOffset and multiplied into every text transform until onExit
	 * clears it; null means no offset applies.
	 */
	private Matrix cache;

	protected BaseRecordWriter(RenderContext context)
	{
		super(context);
	}

	@Override
	protected void onEnter(RecordContext record, ExecutionContext context)
	{
		super.onEnter(record, context);
		this.stream = (Anchor)context.getStream();
		Stroke2 stroke = new Stroke2();
		this.stream.add(stroke);
		context.push(stroke);
	}

	@Override
	protected void onExit(RecordContext record, ExecutionContext context)
	{
		context.push(this.stream);
		// Clearing the offset at exit keeps one record's offset out of the next record's text.
		if (this.cache != null)
		{
			this.cache = null;
		}
	}

	@Override
	protected void emitWrappedText(String text, FontInfo font, TransformedPaint paint, FloatRectangle bounds, StringFormat2 format, byte style, long textOptions, ExecutionContext context, boolean clip)
	{
		// The metrics use the font's em size, while createMetrics uses getSize.
		FontMetrics2 metrics = FontRegistry.getInstance().getMetrics(font.getName(), font.getEmSize(), font.getStyle());
		Brush2 brush = Converter.toBrush(paint);
		Group shape = new Group(metrics, brush, null, bounds.getLocation().copy(), text, bounds.getSize().copy(), 0.0F);
		// Working on a copy keeps the multiply and scale below from changing the context's own
		// transform.
		Matrix transform = context.getTransform().copy();
		if (this.cache != null)
		{
			// The stored offset is applied before the text scale, so the order of these two steps
			// matters.
			transform.multiply(this.cache, 0);
		}
		// The bounds origin is turned into whole numbers by ValueConverter.toInt32 before the text
		// transform is computed. The context length is also cast to int, so fractional parts are
		// dropped before computeTextTransform sees them.
		transform.scale(Converter.toMatrix(TextTransforms.computeTextTransform(IntPoint2.toPointF(new IntPoint2(ValueConverter.toInt32(Float.valueOf(bounds.getLocation().getX()), 13), ValueConverter.toInt32(Float.valueOf(bounds.getLocation().getY()), 13))).copy(), new StrokeStyle(), bounds.getSize().copy(), metrics, (int)context.getLength(), 0.0F)));
		shape.setMatrix(Converter.convertMatrix(transform));
		shape.setLayoutSize(bounds.getSize().copy());
		// The pen gets Color2.Empty, so the shape's colour comes only from the brush built from
		// the paint.
		shape.setPen(new Pen2(Color2.Empty));
		((Anchor)context.getStream()).add(shape);
	}

	@Override
	protected void emitTextRun(String text, FontInfo font, TransformedPaint paint, PointF2 origin, StringFormat2 format, byte style, long textOptions, ExecutionContext context, boolean clip)
	{
		FontMetrics2 metrics = FontRegistry.getInstance().getMetrics(font.getName(), font.getEmSize(), font.getStyle());
		Brush2 brush = Converter.toBrush(paint);
		// Unlike wrapped text, a run has no layout box: its size is an empty SizeF2, and the
		// origin point is used as given.
		Group shape = new Group(metrics, brush, null, origin.copy(), text, new SizeF2(), 0.0F);
		Matrix transform = context.getTransform().copy();
		if (this.cache != null)
		{
			transform.multiply(this.cache, 0);
		}
		int length = (int)context.getLength();
		StrokeStyle textStyle = new StrokeStyle();
		// Only a vertical offset goes into the style's transform, computed by computeBaseline from
		// the metrics and the context length; the x offset stays 0.
		textStyle.setTransform(0.0F, TextTransforms.computeBaseline(metrics, length), 0);
		transform.scale(Converter.toMatrix(textStyle));
		shape.setMatrix(Converter.convertMatrix(transform));
		shape.setLayoutSize(new SizeF2());
		shape.setPen(new Pen2(Color2.Empty));
		((Anchor)context.getStream()).add(shape);
	}

	@Override
	protected PointF2 measureText(PointF2 location, String text, FontInfo font, int flags, float scale, ExecutionContext context)
	{
		// result starts as a copy of location and is overwritten through copyTo. The graphics
		// object is disposed in finally even if measuring throws.
		PointF2 result = location.copy();
		MeasuringGraphics graphics = MeasuringGraphics.create(context.getDevice());
		try
		{
			// bits 0x18 of the flags are cleared before measuring
			TextLayout.computeTextBounds(location.copy(), text, font, graphics, flags & 0xffff & 0xffe7 & 0xffff, scale).copyTo(result);
		}
		finally
		{
			if (graphics != null) graphics.dispose();
		}
		return result;
	}

	@Override
	protected void emitDecoration(Decoration decoration, FloatRectangle bounds, ExecutionContext context)
	{
		// The decoration is drawn as a rectangle path at the given bounds, under the context
		// transform and filled with the context paint.
		GlyphPath shape = GlyphPath.fromRectangle(bounds.copy());
		shape.setMatrix(Converter.convertMatrix(context.getTransform()));
		shape.setBrush(Converter.toBrush(context.getPaint()));
		((Anchor)context.getStream()).add(shape);
	}

	@Override
	protected SizeF2 createMetrics(String text, FontInfo font, PointF2 origin, StringFormat2 format, ExecutionContext context)
	{
		// Measuring uses font.getSize, not getEmSize as the emitters do.
		return FontRegistry.getInstance().getMetrics(font.getName(), font.getSize(), font.getStyle()).measureBounds(text);
	}

	@Override
	protected void emitOffset(Matrix matrix, ExecutionContext context)
	{
		// The matrix is stored as a copy, so later changes to the caller's matrix leave the offset
		// unchanged.
		this.cache = matrix.copy();
	}

	/**
	 * restoreState ignores its argument and saveState returns null, so this writer keeps no
	 * graphics state.
	 */
	@Override
	protected void restoreState(GraphicsState state, ExecutionContext context)
	{
	}

	@Override
	protected GraphicsState saveState(ExecutionContext context)
	{
		return null;
	}

	/**
	 * Fill, indent and spacing records produce no output from this writer.
	 */
	@Override
	protected void emitFill(IntRectangle bounds, int value, ExecutionContext context)
	{
	}

	@Override
	protected void emitIndent(int value, ExecutionContext context)
	{
	}

	@Override
	protected void emitSpacing(int value, ExecutionContext context)
	{
	}
}
