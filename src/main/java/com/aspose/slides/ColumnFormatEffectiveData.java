/*
 * Works out the borders and fill a table column actually gets. applyFormatting copies base effects
 * and the table style's effective borders, choosing outer or interior-edge left and right borders
 * by the column's position. It then applies line-run styles for vertical banding, first and last
 * row, and first and last column. hasFormatEffects checks the same conditions in the same way and
 * reports whether any fill or border style would apply. EMPTY is one shared instance built once
 * with a null source.
 */
package com.aspose.slides;

class ColumnFormatEffectiveData extends EffectiveDataBase<ColumnFormat, ColumnFormatEffectiveData> implements IColumnFormatEffectiveData
{
    /**
     * Built during class initialisation through createEmpty, with a null source that is then
     * initialised.
     */
    private static final ColumnFormatEffectiveData EMPTY = createEmpty();

    ColumnFormatEffectiveData(ColumnFormat columnFormat)
    {
        super(columnFormat);
    }

    private static ColumnFormatEffectiveData createEmpty()
    {
        ColumnFormatEffectiveData empty = new ColumnFormatEffectiveData(null);
        initialize(empty);
        return empty;
    } 

    static ColumnFormatEffectiveData fromFormat(ColumnFormat columnFormat)
    {
        return EMPTY;
    }

    @Override
    void applyFormatting(EffectData2 eff, ColumnFormat format)
    {
        // Base effects go first so that the border copies below overwrite them.
        applyBaseEffects(eff);
        EffectiveTableFormat tableFormat = getSource().getTable().getTableStyle().getEffectiveFormat();

        getInsideVerticalBorder().copyFrom(tableFormat.getInsideVerticalBorder());
        getTopBorder().copyFrom(tableFormat.getTopBorder());
        getBottomBorder().copyFrom(tableFormat.getBottomBorder());

        // Column 0 takes the table's outer left border; every other column's left edge lies
        // between columns and takes the interior edge border. The right border follows the same
        // rule for the last column (size - 1), so a one-column table gets both outer borders.
        if (getSource().getColumn().getIndex() == 0)
            getLeftBorder().copyFrom(tableFormat.getLeftBorder());
        else
            getLeftBorder().copyFrom(tableFormat.getInteriorEdgeBorder());

        if (getSource().getColumn().getIndex() == getSource().getTable().getColumns().size() - 1)
            getRightBorder().copyFrom(tableFormat.getRightBorder());
        else
            getRightBorder().copyFrom(tableFormat.getInteriorEdgeBorder());

        getInsideHorizontalBorder().copyFrom(tableFormat.getInsideHorizontalBorder());
        getInteriorEdgeBorder().copyFrom(tableFormat.getInteriorEdgeBorder());

        int index = format.getColumn().getIndex();
        LineRun lineRun = format.getTable().getLineRun();
        // Without a line run only the table style borders copied above remain.
        if (lineRun != null)
        {
            if (format.getTable().getVerticalBanding())
            {
                // The band parity is shifted by one when the table has a first column. Example:
                // with a first column, index 1 gives (1+1)%2 = 0 and uses the even band style;
                // without one, index 0 uses it.
                TableStyleProperties tableStyle = (index + (format.getTable().getFirstCol() ? 1 : 0)) % 2 == 0 ? lineRun.getEvenBandStyle() : lineRun.getOddBandStyle();

                // Band fill is skipped for a flagged first or last column so that their own run
                // styles supply the fill below; band borders still apply to them.
                if ((index != 0 || !format.getTable().getFirstCol()) && (index != format.getTable().getColumns().size() - 1 || !format.getTable().getLastCol()))
                    applyFill(tableStyle);
                applyBorders(tableStyle);
            }

            // First row sets the top border from the first run's left line; last row sets the
            // bottom border from the last run's right line.
            if (format.getTable().getFirstRow())
            {
                applyRunLine(getTopBorder(), lineRun.getFirstRunStyle().getLeftLine());
            }

            if (format.getTable().getLastRow())
            {
                applyRunLine(getBottomBorder(), lineRun.getLastRunStyle().getRightLine());
            }

            // The last-column style is applied before the first-column style. In a one-column
            // table with both flags set, the first-column style is applied last.
            if (index == format.getTable().getColumns().size() - 1 && format.getTable().getLastCol())
            {
                applyFill(lineRun.getLastRunStyle());
                applyBorders(lineRun.getLastRunStyle());
            }

            if (index == 0 && format.getTable().getFirstCol())
            {
                applyFill(lineRun.getFirstRunStyle());
                applyBorders(lineRun.getFirstRunStyle());
            }
        }
    }

    /**
     * Follows applyFormatting's conditions branch by branch, ORing each check, and returns false
     * outright when the table has no line run.
     */
    static boolean hasFormatEffects(ColumnFormat format)
    {
        boolean hasFill = false;
        boolean hasBorder = false;
        int index = format.getColumn().getIndex();
        LineRun lineRun = format.getTable().getLineRun();
        if (lineRun != null)
        {
            if (format.getTable().getVerticalBanding())
            {
                TableStyleProperties tableStyle = (index + (format.getTable().getFirstCol() ? 1 : 0)) % 2 == 0 ? lineRun.getEvenBandStyle() : lineRun.getOddBandStyle();

                if ((index != 0 || !format.getTable().getFirstCol()) && (index != format.getTable().getColumns().size() - 1 || !format.getTable().getLastCol()))
                    hasFill |= hasFillEffects(format, tableStyle);
                hasBorder |= hasBorderEffects(format, tableStyle);
                
            }

            if (format.getTable().getFirstRow())
            {
                hasBorder |=  hasRunLineEffects(format, lineRun.getFirstRunStyle().getLeftLine());
            }

            if (format.getTable().getLastRow())
            {
                hasBorder |= hasRunLineEffects(format, lineRun.getLastRunStyle().getRightLine());
            }

            if (index == format.getTable().getColumns().size() - 1 && format.getTable().getLastCol())
            {
                hasFill |= hasFillEffects(format, lineRun.getLastRunStyle());
                hasBorder |= hasBorderEffects(format, lineRun.getLastRunStyle());
            }

            if (index == 0 && format.getTable().getFirstCol())
            {
                hasFill |= hasFillEffects(format, lineRun.getFirstRunStyle());
                hasBorder |= hasBorderEffects(format, lineRun.getFirstRunStyle());
            }

            return hasFill || hasBorder;
        }
        return false;
    }
}
