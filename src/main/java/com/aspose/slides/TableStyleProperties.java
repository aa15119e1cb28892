/*
 * Groups the formatting that one part of a table style can define: eight border lines, a fill, and
 * a TableCellFormat holding raw border-extension and Cell3D elements. TableStyleTranslator fills
 * it from a parsed cell style and uses hasAnyValue to decide whether anything is written back.
 */
package com.aspose.slides;

class TableStyleProperties extends DomObject<LineRun>
{
    ///<summary>
    /// Gets top line.
    ///</summary>
	final LineFormatHolder getTopLine() { return topLine; }
    private final LineFormatHolder topLine;

    ///<summary>
    /// Gets bottom line.
    ///</summary>
	final LineFormatHolder getBottomLine() { return bottomLine; }
    private final LineFormatHolder bottomLine;

    ///<summary>
    /// Gets left line.
    ///</summary>
	final LineFormatHolder getLeftLine() { return leftLine; }
    private final LineFormatHolder leftLine;

    ///<summary>
    /// Gets right line.
    ///</summary>
	final LineFormatHolder getRightLine() { return rightLine; }
    private final LineFormatHolder rightLine;

    ///<summary>
    /// Gets inside horizontal line.
    ///</summary>
	final LineFormatHolder getInsideHorizontalLine() { return insideHorizontalLine; }
    private final LineFormatHolder insideHorizontalLine;

    ///<summary>
    /// Gets inside vertical line.
    ///</summary>
	final LineFormatHolder getInsideVerticalLine() { return insideVerticalLine; }
    private final LineFormatHolder insideVerticalLine;

    ///<summary>
    /// Gets diagonal down line.
    ///</summary>
	final LineFormatHolder getDiagonalDownLine() { return diagonalDownLine; }
    private final LineFormatHolder diagonalDownLine;

    ///<summary>
    /// Gets diagonal up line.
    ///</summary>
	final LineFormatHolder getDiagonalUpLine() { return diagonalUpLine; }
    private final LineFormatHolder diagonalUpLine;

    ///<summary>
    /// Gets fill format of the specified properties.
    ///</summary>
	final FillFormatHolder getFill() { return fill; }
    private final FillFormatHolder fill;

    /**
     * A line or fill type of 0 counts as unset; if every holder is unset and the text style has
     * neither raw element, writeStyle emits nothing for this part.
     */
    final boolean hasAnyValue()
    {
        return
            getTopLine().getLineType() != 0 ||
            getBottomLine().getLineType() != 0 ||
            getLeftLine().getLineType() != 0 ||
            getRightLine().getLineType() != 0 ||
            getInsideHorizontalLine().getLineType() != 0 ||
            getInsideVerticalLine().getLineType() != 0 ||
            getDiagonalDownLine().getLineType() != 0 ||
            getDiagonalUpLine().getLineType() != 0 ||
            getFill().getFillType() != 0 ||
            getTextStyle().hasFillOrLine();
    }

    /**
     * All nine holders are built here with this object as their owner, so none of the getters
     * returns null.
     */
    TableStyleProperties(LineRun lr)
    {
        super(lr);
        topLine = new LineFormatHolder(this);
        bottomLine = new LineFormatHolder(this);
        leftLine = new LineFormatHolder(this);
        rightLine = new LineFormatHolder(this);
        insideHorizontalLine = new LineFormatHolder(this);
        insideVerticalLine = new LineFormatHolder(this);
        diagonalDownLine = new LineFormatHolder(this);
        diagonalUpLine = new LineFormatHolder(this);
        fill = new FillFormatHolder(this);
    }

    final TableCellFormat getTextStyle() { return textStyle; }
    /**
     * Created with the object, so hasAnyValue and the translator use it without a null check.
     */
    private final TableCellFormat textStyle = new TableCellFormat();
}
