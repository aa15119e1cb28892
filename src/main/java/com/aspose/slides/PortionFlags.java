package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.markup.CharClass;
import com.aspose.slides.ms.System.StringUtil;

// ------------------------------------------------------------------------
/**
 * <summary>Text line portion formatting.</summary> 
 *  
 * <remarks>A class met to get some text line formating issues.</remarks> 
 */ 
// ------------------------------------------------------------------------

final class PortionFlags
{
	/// \name Data Members

	/// Parent text layout.
	private final ParagraphLayout textLayout;

	/// Parent line.
	private final ConnectorLayout line;

	/// Text portion info.
	private final ValidatedString linePortion = new ValidatedString();
	
	/// Flag defining if there's a chracter break at line start.
	private final boolean hasLeadingBreak;

	/// Flag defining if portion is an empty portion.
	private final boolean isEmptyPortion;

	/// Flag defining if portion has a whitespace character that makes lines up.
	private final boolean hasTrailingSpace;

	/// Flag defining if the portion is oversized and such quality must be considered.
	private final boolean isOverflow;

	/// \endregion

	/// \name Construction

	// ----------------------------------------------------------------------
	/**
	 * <summary>Initializes a new instance of the class.</summary>
	 * 
	 * <param name="textLayout">Text layout.</param>
	 * <param name="line">Text line.</param>
	 * <param name="linePortion">Line portion.</param> 
	 * <param name="lineBreak">Type of line break.</param>
	 * <param name="canWrap">Flag if line can wrap.</param>
	 */
	// ----------------------------------------------------------------------
	public PortionFlags(ParagraphLayout textLayout, ConnectorLayout line, ValidatedString linePortion, 
    			byte lineBreak, boolean canWrap)
	{
		// All three arguments are required; a null throws before any state is set.
		if (textLayout == null) throw new ArgumentNullException("textLayout");
        if (line == null) throw new ArgumentNullException("line");
		if ((linePortion == null)) throw new ArgumentNullException("linePortion");
		
		// Store parent references
		this.textLayout = textLayout;
		this.line = line;

		// Store text portion info
		linePortion.copyTo(this.linePortion);
		
		// Determine if there's a character break at portion start
        hasLeadingBreak = ((lineBreak == 1) && (this.textLayout.isRotatedText() ||
								this.textLayout.verticalType() == 1));

		// Determine if portion can break
		if (((linePortion.originalString.length() == 1) && !StringUtil.isNullOrEmpty(this.linePortion.validatedString))
			&& (hasLeadingBreak ? (CharClass.isFullWidth(linePortion.originalString.charAt(0)) &&
			CharClass.isPunctuation(linePortion.originalString.charAt(0))) : 
			CharClass.isPunctuation(linePortion.originalString.charAt(0)))
			&& !CharClass.isWhiteSpace(this.linePortion.validatedString.charAt(0))) { canWrap = false; }

		// Determine if it is an empty portion
        isEmptyPortion = ((lineBreak == 1 && this.textLayout.isRotatedText() ||
								this.textLayout.isVerticalLayout()) && canWrap);

		// Determine if it has a trailing whitespace
		hasTrailingSpace = (isEmptyPortion && CharClass.isWhiteSpace(this.linePortion.validatedString.charAt(0)));

		// Determine if portion is oversized
        isOverflow = (isEmptyPortion || this.textLayout.isRotatedText() && this.line.owner
								.hasFlag((byte) 1));
	}

	/// \endregion

	/// \name Properties

	// ----------------------------------------------------------------------
	/**
	 * Gets a value indicating whether this portion has leading break.
	 */ 
	// ----------------------------------------------------------------------
	public final boolean getHasLeadingBreak()
	{
		return hasLeadingBreak;
	}

	// ----------------------------------------------------------------------
	/**
	 * Gets a value indicating whether this portion is empty.
	 */ 
	// ----------------------------------------------------------------------
    public final boolean getIsEmptyPortion() {
        return isEmptyPortion;
    }

	// ----------------------------------------------------------------------
	/**
	 * Gets a value indicating whether this portion has trailing space.
	 */ 
	// ----------------------------------------------------------------------
	public final boolean getHasTrailingSpace()
	{
		return hasTrailingSpace;
	}

	// ----------------------------------------------------------------------
	/**
	 * Gets a value indicating whether this portion is oversized and such quality must be considered.
	 */ 
	// ----------------------------------------------------------------------
	public final boolean getIsOverflow()
	{
		return isOverflow;
	}

	/// \endregion

	/// \name Methods

	// ----------------------------------------------------------------------
	/**
	 * Gets a value indicating whether this portion is a blank one, containing no text.
	 */
	// ----------------------------------------------------------------------
	public final boolean isBlankPortion() 
	{
		// Blank means empty without a trailing space, so hasTrailingSpace excludes a portion from
		// being blank.
		return (isEmptyPortion && !hasTrailingSpace);
	}

	// ----------------------------------------------------------------------
	/**
	 * Gets a value indicating whether this instance is split boundary which can be considered when splitting lines.
	 */
	// ----------------------------------------------------------------------

	public final boolean isSplitBoundary()
	{
		return textLayout.isVerticalLayout() && !hasTrailingSpace;
	}

}
