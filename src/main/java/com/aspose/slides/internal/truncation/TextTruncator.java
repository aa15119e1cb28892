/*
 * Shortens text to fit a width, choosing one truncation strategy per instance. The strategy comes
 * from a static table keyed by the measurer options' kind, and unknown kinds fall back to
 * character truncation. truncate returns the text unchanged when its measured width is within the
 * bounds. Otherwise it delegates to the chosen strategy with the same measurer.
 */
package com.aspose.slides.internal.truncation;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.IGenericDictionary;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.measurement.TextMeasurer;
import com.aspose.slides.internal.graphics2.FontMetrics2;
import com.aspose.slides.ms.System.StringUtil;

public class TextTruncator
{
	private TruncationStrategy strategy;

	private final TextMeasurer measurer;

	/**
	 * Shared by all instances and filled once by the static initializer below.
	 */
	private static IGenericDictionary<Integer, TruncationStrategy> strategies = new Dictionary<Integer, TruncationStrategy>();
	/**
	 * This must stay declared above the static block: Java runs static initializers in textual
	 * order, so moving it below would register null under key 1.
	 */
	private static TruncationStrategy defaultStrategy = new CharacterTruncationStrategy();

	// keyed by the measurer's truncation kind
	static
	{
		strategies.addItem(Integer.valueOf(0), new NoTruncationStrategy());
		strategies.addItem(Integer.valueOf(1), defaultStrategy);
		strategies.addItem(Integer.valueOf(2), new WordTruncationStrategy());
		strategies.addItem(Integer.valueOf(3), new EllipsisEndTruncationStrategy());
		strategies.addItem(Integer.valueOf(4), new EllipsisWordTruncationStrategy());
		strategies.addItem(Integer.valueOf(5), new EllipsisMiddleTruncationStrategy());
	}

	public TextTruncator(TextMeasurer textMeasurer)
	{
		if (textMeasurer == null)
		{
			throw new ArgumentNullException("textMeasurer");
		}

		// Any kind missing from the table, such as 9, gets character truncation; kind 1 maps to
		// the same instance. The strategy is chosen once, here.
		this.strategy = defaultStrategy;
		if (strategies.containsKey(textMeasurer.getOptions().getKind()))
		{
			this.strategy = strategies.get_Item(textMeasurer.getOptions().getKind());
		}

		this.measurer = textMeasurer;
	}

	public final String truncate(String text, FontMetrics2 font, FloatRectangle bounds)
	{
		if (StringUtil.isNullOrEmpty(text))
		{
			return text;
		}

		if (font == null)
		{
			throw new ArgumentNullException("font");
		}

		final SizeF2 size = this.measurer.measure(text, font);
		// An exact fit counts as fitting, so strategies only ever see text strictly wider than the
		// bounds, as their assertions expect.
		if (size.getWidth() <= bounds.getWidth())
		{
			return text;
		}

		return this.strategy.truncate(text, font, bounds.copy(), this.measurer);
	}
}
