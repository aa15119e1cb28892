package com.aspose.imaging.internal.textlayout;

import com.aspose.imaging.internal.dictionary.IntKeyedMap;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.imageresources.TextLine;
import com.aspose.imaging.internal.imageresources.TextRun;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.system.collections.Generic.List;

/**
 * Represents line layout
 */
public class LineLayout 
{
	/**
	 * Lines are keyed by the fragment's index, not by insertion order, so index gaps are allowed.
	 */
	private final IntKeyedMap<TextLine> lines = new IntKeyedMap<TextLine>();
	
	private int width;   
	
	public LineLayout(int width) {
		this.width = width;
	}

	public final int getCount()
	{
		return lines.count();
	}

	/**
	 * Measure indent
	 * @param fragment
	 * @return indent
	 */
	public final int measureIndent(TextRun fragment)
	{
		int indent = 0;
		if (lines.containsKey(fragment.getIndex()))
		{
			float premulCoef = 1f;

			TextRun prevFragment = (TextRun) lines.get(fragment.getIndex()).getFragments().get_Item(0);
			if (prevFragment.getFont().getItalic())
			{
				premulCoef *= 1.3f;

				if (prevFragment.getFont().getBold())
				{
					premulCoef *= 1.05f;
				}
			}

			if (premulCoef > 1f && prevFragment.getText().length() > 0)
			{
				// A zero-length text is skipped, because 0/0 and the division would give NaN or
				// infinity to the conversion.
				indent -= ValueConverter.toInt(((float) prevFragment.getStartOffset() / prevFragment.getText().length()) * (premulCoef - 1f));
			}
		}

		return indent;
	}

	

	/**
	 * Gets the line.
	 * 
	 * @param index
	 * Line index.
	 * @return The line.
	 */
	public final TextLine getLine(int index)
	{
		return lines.get(index);
	}
	
	/**
	 * Remove line
	 * @param index
	 */
	public final void removeLine(int index)
	{
		lines.remove(index);
	}

	/**
	 * Append a text fragment to text line
	 * 
	 * @param fragment
	 * Text fragment.
	 * 
	 * @param newLine
	 * if set to <c>true</c> new line.
	 */
	public final void appendFragment(TextRun fragment, boolean newLine)
	{
		final int index = fragment.getIndex();
		// Must be computed before the line is created below, since creating it would make the new
		// line look non-empty.
		boolean emptyLine = !lines.containsKey(index) || !(lines.get(index).getFragments().size() > 0);
		if (!lines.containsKey(index))
		{
			lines.add(index, new TextLine(index, fragment.getAlignment(), width));
		}
		else if (!newLine && !emptyLine)
		{
			// Calculate fragment vertical shift value
			List<TextRun> lineFragments = lines.get(index).getFragments();
			// Only a fragment that continues a non-empty line inherits the previous fragment's
			// spacing.
			final TextRun prevFragment = lineFragments.get_Item(lineFragments.size() - 1);
			fragment.setBaselineShift(fragment.getBaselineShift() + prevFragment.getSpacing());
			fragment.setVerticalScale(fragment.getVerticalScale() + prevFragment.getSpacing());
		}

		// Update line height
		int fragmentHeight = fragment.getPixelHeight();
		int effectiveFragmentHeight = fragment.getEndOffset();

		// The end offset caps the height; the vertical scale is then overwritten with that cap,
		// which replaces any spacing added above.
		if (fragmentHeight > effectiveFragmentHeight)
		{
			fragmentHeight = effectiveFragmentHeight;
			fragment.setVerticalScale(effectiveFragmentHeight);
		}

		int fragmentBaseline = fragment.getEffectiveHeight();
		if (emptyLine || lines.get(index).getBaseline() < fragmentBaseline)
		{
			lines.get(index).setBaseline(fragmentBaseline);
		}

		// Ignore white space
        boolean isSpace = StringUtils2.isNullOrEmpty(StringUtils2.trim(fragment.getText())) && !newLine;
		if (!isSpace && (emptyLine || lines.get(index).getHeight() < fragmentHeight))
		{
			lines.get(index).setHeight(fragmentHeight);
		}

		if (!isSpace && (emptyLine || lines.get(index).getEffectiveHeight() < effectiveFragmentHeight))
		{
			lines.get(index).setEffectiveHeight(effectiveFragmentHeight);
		}

		// Width increases by stroke width plus baseline shift, truncated toward zero.
		lines.get(index).setTotalWidth(lines.get(index).getTotalWidth() + (int)(fragment.getStrokeWidth() + fragment.getBaselineShift()));
		lines.get(index).getFragments().addItem(fragment);
	}

}
