/*
 * Computes a table row's effective formatting in layers. First come the base values, then the
 * table style's effective fill and borders, then the table's style properties for banding, first
 * and last column, and first and last row. applyFormat merges these layers into this object's fill
 * and border slots. hasFillEffect checks the same style-property conditions without merging and
 * reports whether any of them adds a line or border effect. of() hands out one shared default
 * instance, built once with a null format.
 */
package com.aspose.slides;

class RowFormatEffectiveData extends EffectiveDataBase<RowFormat, RowFormatEffectiveData>
        implements IRowFormatEffectiveData
{
    /**
     * Built once in the static initializer below; every call to of() returns this same object.
     */
    private static final RowFormatEffectiveData defaultInstance;

    private static RowFormatEffectiveData createDefault()
    {
        // Has no row format behind it; initDefault supplies its values.
        RowFormatEffectiveData instance = new RowFormatEffectiveData(null);

        initDefault(instance);

        return instance;
    }

    static
    {
        defaultInstance = createDefault();
    }

    RowFormatEffectiveData(RowFormat format)
    {
        super(format);
    }

    /**
     * Calls the parent getter and discards the result, so a null rowFormat still throws
     * NullPointerException. The returned object is the shared default for every row, not one built
     * from rowFormat.
     */
    static RowFormatEffectiveData of(RowFormat rowFormat)
    {
        rowFormat.getParent_IPresentationComponent();

        RowFormatEffectiveData instance = defaultInstance;

        return instance;
    }

    @Override void applyFormat(EffectData2 currentHolder, RowFormat format)
    {
        // Base values come first, so each merge below is layered on top of them.
        applyBase(currentHolder);

        // applying table style
        IEffectiveTableFormat tableStyleFormat = getFormat().getTable().getTableStyle().getEffectiveTableFormat();
        fill().mergeFrom(tableStyleFormat.fill());
        leftBorder().mergeFrom(tableStyleFormat.leftBorder());
        rightBorder().mergeFrom(tableStyleFormat.rightBorder());
        // Only the row at index 0 takes the outer top border; every other row takes the inner
        // horizontal border in that slot.
        if (getFormat().getRow().getIndex() == 0)
            topBorder().mergeFrom(tableStyleFormat.topBorder());
        else
            topBorder().mergeFrom(tableStyleFormat.innerHorizontal());
        // Matches the top-border rule: only the last row (index size - 1) takes the outer bottom
        // border. A one-row table takes both outer borders.
        if (getFormat().getRow().getIndex() == getFormat().getTable().getRows().size() - 1)
            bottomBorder().mergeFrom(tableStyleFormat.bottomBorder());
        else
            bottomBorder().mergeFrom(tableStyleFormat.innerHorizontal());

        // Inside borders come from the style's inner lines for every row, whatever its index.
        insideHorizontal().mergeFrom(tableStyleFormat.innerHorizontal());
        insideVertical().mergeFrom(tableStyleFormat.innerVertical());

        int rowIndex = format.getRow().getIndex();
        LineRun lineRun = format.getTable().getStyleProps();
        // Without style properties, only the table-style merges above apply.
        if (lineRun != null)
        {
            if (format.getTable().getHorizontalBanding())
            {
                // The parity shifts when a first row is flagged, so the first body row takes
                // oddBand. With firstRow set, row 1 gives (1+1)%2 = 0, so oddBand. Without it, row
                // 0 gives 0, so oddBand, and row 1 gives evenBand.
                TableStyleProperties bandProps = ((rowIndex + (format.getTable().getFirstRow() ? 1 : 0)) % 2 == 0) ?
                        lineRun.oddBand() : lineRun.evenBand();
                // The band's line part is skipped for a flagged first row or last row, but the
                // band borders applied next still reach them.
                if (!(rowIndex == 0 && format.getTable().getFirstRow()) && !(rowIndex == format.getTable().getRows().size() - 1 &&
                        format.getTable().getLastRow()))
                    applyLine(bandProps);

                applyBorders(bandProps);
            }

            // The first column's top line feeds this row's top border, and the last column's
            // bottom line feeds its bottom border, whatever the row index.
            if (format.getTable().getFirstCol())
            {
                applyColumn(topBorder(), lineRun.firstColumn().getTopLine());
            }

            if (format.getTable().getLastCol())
            {
                applyColumn(bottomBorder(), lineRun.lastColumn().getBottomLine());
            }

            // Last-row styling comes before first-row styling, so in a one-row table with both
            // flags set, the first-row properties are applied last.
            if (rowIndex == format.getTable().getRows().size() - 1 && format.getTable().getLastRow())
            {
                applyLine(lineRun.lastRow());
                applyBorders(lineRun.lastRow());
            }

            if (rowIndex == 0 && format.getTable().getFirstRow())
            {
                applyLine(lineRun.firstRow());
                applyBorders(lineRun.firstRow());
            }
        }
    }

    /**
     * Follows the same conditions as the style-property part of applyFormat, but does not check
     * the table-style merge. Returns false when the table has no style properties.
     */
    static boolean hasFillEffect(RowFormat format)
    {
        boolean hasLineEffect = false;
        boolean hasBorderEffect = false;
        int rowIndex = format.getRow().getIndex();
        LineRun lineRun = format.getTable().getStyleProps();
        if (lineRun != null)
        {
            if (format.getTable().getHorizontalBanding())
            {
                TableStyleProperties bandProps = ((rowIndex + (format.getTable().getFirstRow() ? 1 : 0)) % 2 == 0) ?
                        lineRun.oddBand() : lineRun.evenBand();
                if (!(rowIndex == 0 && format.getTable().getFirstRow()) && !(rowIndex == format.getTable().getRows().size() - 1 &&
                        format.getTable().getLastRow()))
                    hasLineEffect |= lineHasEffect(format, bandProps);

                hasBorderEffect |= borderHasEffect(format, bandProps);
            }

            if (format.getTable().getFirstCol())
            {
                hasBorderEffect |= columnHasEffect(format, lineRun.firstColumn().getTopLine());
            }

            if (format.getTable().getLastCol())
            {
                hasBorderEffect |= columnHasEffect(format, lineRun.lastColumn().getBottomLine());
            }

            if (rowIndex == format.getTable().getRows().size() - 1 && format.getTable().getLastRow())
            {
                hasLineEffect |= lineHasEffect(format, lineRun.lastRow());
                hasBorderEffect |= borderHasEffect(format, lineRun.lastRow());
            }

            if (rowIndex == 0 && format.getTable().getFirstRow())
            {
                hasLineEffect |= lineHasEffect(format, lineRun.firstRow());
                hasBorderEffect |= borderHasEffect(format, lineRun.firstRow());
            }
        }

        return hasLineEffect || hasBorderEffect;
    }
}
