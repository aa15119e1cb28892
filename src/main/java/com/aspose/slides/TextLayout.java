/*
 * Measures and draws a MathematicalText. The constructor normalizes the string, turns a set
 * escapement into a vertical shift and a font reduced to 0.666 of its size, and splits the text
 * into runs. measureContent lays the runs out with fonts resolved through the context and writes
 * each run's style: font, offsets and clip. renderTo draws every run from that stored style, so it
 * needs measureContent to have run first. glyphMetrics supplies fixed per-character extents, which
 * layoutRun scales by fontSize/96.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.FontInfo;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.drawing.PointF;
import com.aspose.slides.internal.fs.StringFormat2;
import com.aspose.slides.internal.fs.TransformedPaint;
import com.aspose.slides.internal.events2.CloneableValue;
import com.aspose.slides.internal.runtime.DefaultValueFactory;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.CharUtil;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

class TextLayout extends MathElementBox
{
	public final MathematicalText getText()
	{
		return (MathematicalText)element;
	}

	public final String text;
	public final float fontSize;
	public final float scale;
	public final int alignment;

	/**
	 * Stays 0 until measureContent copies escapementShift into it, so drawing before measurement
	 * ignores escapement.
	 */
	private float shift;
	private float escapementShift;
	private final List<TextRun> runs;

	static
	{
		// default instances for Spacing values created in arrays
		TypeChecks.registerDefaultFactory(Spacing.class, new DefaultValueFactory()
		{
			public Spacing create()
			{
				return new Spacing();
			}

			@Override
			public Object createInstance()
			{
				return create();
			}
		});
	}

	TextLayout(MathematicalText text, MathContext context, float fontSize, int alignment)
	{
		super(text, context);
		this.runs = new List<TextRun>();
		this.shift = 0f;
		this.escapementShift = 0f;

		IPortionFormat format = text.getFormat();
		String s = text.getValue();

		if (!StringUtil.isNullOrEmpty(s))
		{
			s = MathTextUtil.normalize(s, MathematicalText.getFormatFlags(format));
		}
		this.text = s;

		// A NaN escapement means none is set. For example, fontSize 20 with escapement 30 gives a
		// shift of -6 and a font size of 13.32.
		if (!SingleHelper.isNaN(format.getEscapement()))
		{
			escapementShift = (float)(-0.01f * fontSize * format.getEscapement());
			fontSize *= 0.666f;
		}

		this.fontSize = fontSize;
		this.alignment = alignment;
		// The scale uses the reduced size when escapement is set.
		scale = fontSize / 96f;

		TextRun.split(this.text, runs);
	}

	@Override
	protected LineStyleState measureContent(PointF2 rect)
	{
		float fontSize = GlyphMetrics.scaleByFactor(this.fontSize);

		MeasureOptions opt = new MeasureOptions();
		opt.measurer = new GlyphMeasurer()
		{
			@Override
			public FontInfo measure(String text, byte level)
			{
				// The text argument is not used: the font is resolved for the whole element at the
				// run's level, with the size scaled by 72/96, so 24 becomes 18.
				return getContext().resolveFont(getText(), level, TextLayout.this.fontSize * 72f / 96f);
			}
		};
		opt.fontSize = fontSize;
		opt.spacing = scale;

		// Apart from returning the total size, layoutRuns stores a position and style on every
		// run, which renderTo relies on.
		ChartLineFormat size = (layoutRuns(runs, opt.copy(), alignment)).copy();
		Spacing spacing = size.style.copy();

		shift = escapementShift;

		float width = size.weight;

		Bounds bounds = new Bounds();
		// Both vertical bounds come from the combined width component and both horizontal ones
		// from the height component.
		bounds.x = spacing.width;
		bounds.y = spacing.width;
		bounds.width = spacing.height;
		bounds.height = spacing.height;

		LineStyleState state = new LineStyleState();
		state.border = bounds;
		state.width = width;
		return state;
	}

	@Override
	public void renderTo(MathRenderContext context)
	{
		PortionFormat format = (PortionFormat)getText().getFormat();
		TransformedPaint paint = getContext().formatter.invoke(format);

		GraphicsContext c = context.brush;

		for (TextRun run : runs)
		{
			TextFrameState style = run.style.copy();
			PointF2 transform = style.transform.copy();

			// Each run is drawn at its stored x and at its stored y plus the escapement shift.
			c.drawResource(run.text, style.paint, paint, transform.x, shift + transform.y, StringFormat2.createGenericTypographic());
		}
	}

	/**
	 * A value type for measuring options: copies share the same measurer reference but carry their
	 * own size and spacing values.
	 */
	private static class MeasureOptions extends CloneableValue
	{
		public GlyphMeasurer measurer;
		public float fontSize;
		public float spacing;

		public MeasureOptions()
		{
		}

		public final void copyTo(MeasureOptions other)
		{
			other.measurer = measurer;
			other.fontSize = fontSize;
			other.spacing = spacing;
		}

		public final MeasureOptions copy()
		{
			MeasureOptions other = new MeasureOptions();
			copyTo(other);
			return other;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean isEqualTo(MeasureOptions other)
		{
			return ObjectHelper.objectEquals(other.measurer, measurer) && other.fontSize == fontSize && other.spacing == spacing;
		}

		@Override
		public boolean equals(Object obj)
		{
			if (ObjectHelper.referenceEquals(null, obj)) return false;
			if (ObjectHelper.referenceEquals(this, obj)) return true;
			if (!(obj instanceof MeasureOptions)) return false;
			return isEqualTo((MeasureOptions)obj);
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object dst)
		{
			copyTo((MeasureOptions)dst);
		}
	}

	private static abstract class GlyphMeasurer extends ConversionBase
	{
		public abstract FontInfo measure(String text, byte level);
	}

	/**
	 * Returns fixed extents in unscaled units. Digits and unassigned characters get width 64 with
	 * offset -11; other characters get 45 and -30, or 68 and -7 for the listed letters. The second
	 * switch then overrides some of these, so 'j' ends with width 68, offset -7 and height 21.
	 */
	private static Spacing glyphMetrics(TextItem item)
	{
		float width = 0f;
		float height = 0f;
		float offset = -11f;

		char c;
		if (item.isText)
		{
			char[] x = new char[] { 0 };
			if (!MathTextUtil.tryParseChar(item.toString(), x))
			{
				// A text item that does not parse to a single character throws
				// NotImplementedException.
				throw new NotImplementedException();
			}
			c = x[0];
		}
		else
		{
			c = item.charValue;
		}

		if (!CharUtil.isUnassigned(c) && !CharUtil.isDigit(c))
		{
			width = 45f;
			offset = -30f;

			switch (c)
			{
				case '\u03bb':
				case '\u03be':
				case '\u03b4':
				case '\u03b2':
				case '\u03b6':
				case '\u03b8':
				case '\u03c8':
				case 'f':
				case 'b':
				case 'd':
				case 'l':
				case 'i':
				case 'h':
				case 'k':
				case 'j':
					width = 68f;
					offset = -7f;
					break;
			}
		}
		else
		{
			width = 64f;

			switch (c)
			{
				case '\u0401':
					width = 80f;
					offset = 4f;
					break;
			}
		}

		// This switch runs after the first one and overrides its values; '(' first gets 45 and
		// -30, then 68, 22 and -7.
		switch (c)
		{
			case '(':
			case ')':
				width = 68f;
				height = 22f;
				offset = -7f;
				break;
			case 'Q':
			case 'J':
				height = 18f;
				break;
			case 'q':
			case 'y':
			case 'p':
			case 'g':
			case 'j':
				height = 21f;
				break;
			case '\u03c1':
			case '\u03bc':
			case '\u03c2':
			case '\u03c6':
			case '\u03b6':
			case '\u03be':
			case '\u03b2':
			case '\u03b3':
				height = 19f;
				break;
			case '\uf0e0':
				width = 70f;
				offset = -16f;
				break;
		}

		Spacing spacing = new Spacing();
		spacing.width = width;
		spacing.height = height;
		spacing.offset = offset;
		return spacing;
	}

	private static ChartLineFormat layoutRuns(IGenericList<TextRun> runs, MeasureOptions options, int alignment)
	{
		Spacing spacing = new Spacing();
		spacing.width = 0f;
		spacing.height = 0f;
		spacing.offset = -3.4028235E+38f;

		ChartLineFormat size = new ChartLineFormat();
		size.weight = 0f;
		size.style = spacing;

		if (runs.size() == 0)
		{
			return size;
		}

		// A 2x2 bitmap only provides a graphics context for measuring text; both are disposed in
		// the finally blocks.
		Bitmap bmp = new Bitmap(2, 2);
		try
		{
			final GraphicsContext c = GraphicsContext.create(bmp);
			try
			{
				if (runs.size() > 1)
				{
					Spacing[] spacings = (Spacing[])ArrayHolder.createArray(ArrayHolder.newArrayInstance(TypeChecks.typeOf(Spacing.class), runs.size()));

					size.weight = 0f;
					for (int i = 0; i < runs.size(); i++)
					{
						TextRun run = runs.get_Item(i);
						ChartLineFormat childSize = layoutRun(c, run, options.copy()).copy();

						// Each run starts at the total width accumulated before it, padding from
						// earlier whitespace runs included.
						run.style.transform.x = size.weight;
						// spacings[i] receives that run's own extents, used after the loop to
						// align runs vertically.
						childSize.style.extend(spacings[i]);

						size.weight += childSize.weight;
						size.style.combine(childSize.style.copy()).extend(size.style);

						// Whitespace runs are padded by fontSize unless alignment is 2: before the
						// run when it is not first, and after it when it is not last. With
						// alignment 0 the first run gets no trailing pad, so [space, "x"] gains no
						// padding.
						if (run.isWhitespace && alignment != 2)
						{
							if (i > 0)
							{
								run.style.transform.x += options.fontSize;
								size.weight += options.fontSize;
							}
							if (i + 1 < runs.size())
							{
								if (i == 0 && alignment == 0) continue;
								size.weight += options.fontSize;
							}
						}
					}

					for (int i = 0; i < runs.size(); i++)
					{
						// Each run's y is moved by the difference between the combined width
						// component and its own.
						runs.get_Item(i).style.transform.y += spacing.width - spacings[i].width;
					}

				}
				else if (runs.size() > 0)
				{
					// A single run takes its measured size directly, with no whitespace padding.
					layoutRun(c, runs.get_Item(0), options.copy()).copy().copyTo(size);
				}
			}
			finally
			{
				if (c != null) c.dispose();
			}
		}
		finally
		{
			if (bmp != null) bmp.dispose();
		}

		return size;
	}

	private static ChartLineFormat layoutRun(final GraphicsContext graphics, TextRun run, MeasureOptions options)
	{
		Spacing spacing = new Spacing();
		spacing.width = 0f;
		spacing.height = 0f;
		spacing.offset = -3.4028235E+38f;

		final FontInfo font = options.measurer.measure(run.text, run.bidiLevel);

		float width = measureText(graphics, run.text, font, options.fontSize, options.spacing);

		Iterator iterator = new NamedEnumerable(run.text).iterator();
		try
		{
			while (iterator.hasNext())
			{
				// Extents are combined across every glyph item of the run before scaling.
				spacing.combine(glyphMetrics(((TextItem)iterator.next()).getItem()).copy().copy()).extend(spacing);
			}
		}
		finally
		{
			if (TypeChecks.isInstance(iterator, IDisposable.class))
			{
				((IDisposable)iterator).dispose();
			}
		}

		// All extents are multiplied by the layout scale, fontSize/96; at size 48 a width of 68
		// becomes 34.
		spacing.width *= options.spacing;
		spacing.height *= options.spacing;
		spacing.offset *= options.spacing;

		run.style = new TextFrameState();
		run.style.paint = font;
		// The clip pairs the measured text width with the vertical span of the combined extents.
		run.style.clip = new PointF2(width, spacing.getWidth());
		run.style.width = spacing.width;
		run.style.transform = new PointF2(0f, spacing.offset);

		ChartLineFormat size = new ChartLineFormat();
		size.weight = width;
		spacing.extend(size.style);

		return size;
	}

	private static float measureText(GraphicsContext graphics, String text, FontInfo font, float fontSize, float spacing)
	{

		float width = graphics.loadFonts(text, font, new PointF(0f, 0f), StringFormat2.createGenericTypographic()).getX();

		for (int i = 0; i < text.length(); i++)
		{ //find surrogate
			// If any surrogate is present, the width for the whole text comes from AWT string
			// bounds instead of the loadFonts result.
			if (Character.isSurrogate(text.charAt(i)))
			{
				java.awt.Font awtfont1 = FontInfo.unwrapFont(font);
				width = (float)(awtfont1.getStringBounds(text, graphics.getGraphics3().getFontRenderContext()).getWidth());
				break;
			}
		}

		// Scanning from the end, each trailing whitespace character adds fontSize. When the last
		// non-whitespace character is a '.' followed by whitespace, 5 times spacing is subtracted,
		// so "a. " gains fontSize minus 5 times spacing.
		for (int i = text.length() - 1; i >= 0; i--)
		{
			if (CharUtil.isWhiteSpaceAt(text, i))
			{
				width += fontSize;
			}
			else
			{
				if (i < text.length() - 1 && '.' == text.charAt(i))
				{
					width += -5f * spacing;
				}
				break;
			}
		}

		return width;
	}
}
