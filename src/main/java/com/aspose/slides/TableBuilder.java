/*
 * Builds a Slides table shape from a table element. createTable first computes one width per
 * column and one height per row from their styles. It then adds the table to the shape collection
 * at a position derived from the frame, copies the first, last and banding flags, and looks up an
 * optional template in the style cache. fillTableCells walks every row and cell, picks template
 * styles by row and column position, and layers seven style sources onto each cell through
 * applyCellStyles. It then rebuilds the cell text from paragraph and list elements. All methods
 * are static and share only the element-name map, while styleCache is passed through every step.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.fs.return_;
import com.aspose.slides.internal.od.for_;
import com.aspose.slides.internal.od.try_;
import com.aspose.slides.internal.odf.af4;
import com.aspose.slides.internal.odf.ahl;
import com.aspose.slides.internal.odf.ahw;
import com.aspose.slides.internal.odf.aj1;
import com.aspose.slides.internal.odf.aj5;
import com.aspose.slides.internal.odf.ajt;
import com.aspose.slides.internal.odf.aju;
import com.aspose.slides.internal.odf.ajx;
import com.aspose.slides.internal.odf.amp;
import com.aspose.slides.internal.odf.amu;
import com.aspose.slides.internal.odf.anc;
import com.aspose.slides.internal.odf.ao1;
import com.aspose.slides.internal.odf.aop;
import com.aspose.slides.internal.odf.aot;
import com.aspose.slides.internal.odf.aox;
import com.aspose.slides.internal.odf.aoy;
import com.aspose.slides.internal.odf.interface_;
import com.aspose.slides.internal.odf.zo;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.t;

import java.util.Iterator;

/**
 * Converts table elements to Slides Table instances.
 */
class TableBuilder
{
    /**
     * The switch in fillTableCells is written against this order: case 0 is labelled p and case 1
     * is labelled list, so reordering these names changes which handler runs for an element.
     */
    private static final try_ contentElementMap = new try_(
        "p", "list");

    /**
     * Creates table from table element.
     */
    public static Shape createTable(
        ShapeCollection shapes,
        zo frame,
        ajx tableElement,
        afm styleCache)
    {
        // Only shapes and tableElement are checked here; frame and styleCache are dereferenced
        // further down without a check, so callers pass non-null values for them.
        if (shapes == null)
            throw new ArgumentNullException("shapes");
        if (tableElement == null)
            throw new ArgumentNullException("tableElement");

        // Four frame values are combined by afd.do__4, and the this__2() result supplies goto__2()
        // and long__2() as the first two arguments of addTable below.
        return_ location = afd.do__4(
            frame.long__2(), frame.this__3(),
            frame.void__3(), frame.break__3()).this__2();

        // Widths and heights are computed before addTable is called. If a column or row lacks its
        // style, InvalidOperationException is thrown while shapes is still untouched.
        double[] columnWidths = getColumnWidths(tableElement, styleCache);
        double[] rowHeights = getRowHeights(tableElement, styleCache);

        Table slidesTable = (Table)shapes.addTable(
            location.goto__2(), location.long__2(),
            columnWidths, rowHeights);
        slidesTable.setStylePreset(0);

        // fillTableCells reads these same element getters again to choose template styles. For
        // example, byte__3() here also decides whether row 0 gets the template's first-row style.
        slidesTable.setFirstRow(tableElement.byte__3());
        slidesTable.setFirstCol(tableElement.char__2());
        slidesTable.setLastRow(tableElement.case__3());
        slidesTable.setLastCol(tableElement.else__2());
        slidesTable.setHorizontalBanding(tableElement.goto__2());
        slidesTable.setVerticalBanding(tableElement.long__2());

        // The template stays null unless afd.for__3 accepts the element's template name and the
        // style cache dictionary holds that key. With a null template, fillTableCells skips the
        // global style and every position-based row and cell style.
        aj5 template = null;
        if (afd.for__3(tableElement.try__2())
            && styleCache.if__3().long__2().containsKey(
                tableElement.try__2()))
        {
            template = (aj5)styleCache.if__3().long__2()
                .get_Item(tableElement.try__2());
        }

        fillTableCells(slidesTable, frame, tableElement, template, styleCache);

        return slidesTable;
    }

    /**
     * Fills table with content.
     */
    private static void fillTableCells(
        Table table,
        zo frame,
        ajx tableElement,
        aj5 template,
        afm styleCache)
    {
        // For the global style, styleRef.int__4() is preferred and new__3() is used only when it
        // is null. Every template entry below uses the same int__4-then-new__3 fallback.
        af4 globalStyle = null;
        if (template != null && template.void__3() != null)
        {
            ahl styleRef = (ahl)template.void__3().for__3();
            String styleName = styleRef.int__4();
            if (styleName == null)
                styleName = styleRef.new__3();
            globalStyle = as3.do__16(styleName, styleCache);
        }

        for (int rowIndex = 0;
            rowIndex < tableElement.void__3().length;
            rowIndex++)
        {
            // Template row styles are checked in this order: first row, then last row, then
            // banding. For 3 rows with byte__3, case__3 and goto__2 all true, row 0 gets try__2's
            // style and row 2 gets byte__3's. Row 1 is odd, so it gets goto__2's style. Parity
            // counts from zero and includes the header row.
            af4 rowStyle = null;
            if (template != null)
            {
                // Because the first-row test comes first, a one-row table with both the first-row
                // and last-row flags gets only the first-row style. An even row whose else__2
                // entry is null falls through to goto__2.
                if (tableElement.byte__3()
                    && template.try__2() != null
                    && rowIndex == 0)
                {
                    String styleName = template.try__2().int__4();
                    if (styleName == null)
                        styleName = template.try__2().new__3();
                    rowStyle = as3.do__16(styleName, styleCache);
                }
                else if (tableElement.case__3()
                    && template.byte__3() != null
                    && rowIndex == tableElement.void__3().length - 1)
                {
                    String styleName = template.byte__3().int__4();
                    if (styleName == null)
                        styleName = template.byte__3().new__3();
                    rowStyle = as3.do__16(styleName, styleCache);
                }
                else if (tableElement.goto__2())
                {
                    if (rowIndex % 2 == 0 && template.else__2() != null)
                    {
                        String styleName = template.else__2().int__4();
                        if (styleName == null)
                            styleName = template.else__2().new__3();
                        rowStyle = as3.do__16(styleName, styleCache);
                    }
                    else if (template.goto__2() != null)
                    {
                        String styleName = template.goto__2().int__4();
                        if (styleName == null)
                            styleName = template.goto__2().new__3();
                        rowStyle = as3.do__16(styleName, styleCache);
                    }
                }
            }

            // new__3() names the row's own style and try__2() names the default style for its
            // cells. Both are resolved for every row, whether or not a template exists.
            aj1 rowData = (aj1)tableElement.void__3()[rowIndex].if__3();

            af4 elementRowStyle = as3.do__16(
                rowData.new__3(), styleCache);

            af4 elementDefaultCellStyle = as3.do__16(
                rowData.try__2(), styleCache);

            for (int cellIndex = 0;
                 cellIndex < rowData.byte__3().length;
                 cellIndex++)
            {
                af4 cellStyle = null;
                if (template != null)
                {
                    // Column styles follow the row logic: first column, then last column, then
                    // vertical banding, where even indices take long__2 and the rest take this__3.
                    // With a single cell and both char__2 and else__2 set, only the first-column
                    // style is chosen.
                    if (tableElement.char__2()
                        && template.case__3() != null
                        && cellIndex == 0)
                    {
                        String styleName = template.case__3().int__4();
                        if (styleName == null)
                            styleName = template.case__3().new__3();
                        cellStyle = as3.do__16(
                            styleName, styleCache);
                    }
                    else if (tableElement.else__2()
                        && template.char__2() != null
                        && cellIndex == rowData.byte__3().length - 1)
                    {
                        String styleName = template.char__2().int__4();
                        if (styleName == null)
                            styleName = template.char__2().new__3();
                        cellStyle = as3.do__16(
                            styleName, styleCache);
                    }
                    else if (tableElement.long__2())
                    {
                        if (cellIndex % 2 == 0
                            && template.long__2() != null)
                        {
                            String styleName = template.long__2().int__4();
                            if (styleName == null)
                                styleName = template.long__2().new__3();
                            cellStyle = as3.do__16(
                                styleName, styleCache);
                        }
                        else if (template.this__3() != null)
                        {
                            String styleName = template.this__3().int__4();
                            if (styleName == null)
                                styleName = template.this__3().new__3();
                            cellStyle = as3.do__16(
                                styleName, styleCache);
                        }
                    }
                }

                // cellIndex also indexes the column array. Each row therefore needs no more cells
                // than tableElement.this__3() has entries, or this array access throws.
                aju columnData =
                    (aju)tableElement.this__3()[cellIndex].if__3();
                af4 columnStyle = as3.do__16(
                    columnData.int__4(), styleCache);

                interface_ cellElement = rowData.byte__3()[cellIndex];
                interface_[] contentElements;
                String contentValidationName;

                // Cells of type ahw expose their content and style name through different getters
                // from other cells. Anything that is not ahw is cast to ajt, so any other type
                // throws ClassCastException.
                if (for_.if__4(cellElement.if__3(), ahw.class))
                {
                    ahw coveredCell = (ahw)cellElement.if__3();
                    contentElements = coveredCell.new__3();
                    contentValidationName = coveredCell.int__4();
                }
                else
                {
                    ajt tableCell = (ajt)cellElement.if__3();
                    contentElements = tableCell.try__2();
                    contentValidationName = tableCell.new__3();
                }

                // get_Item takes the column index first and the row index second.
                Cell cell = (Cell)table.get_Item(cellIndex, rowIndex);

                af4 cellElementStyle = as3.do__16(contentValidationName, styleCache);

                // The seven style sources are applied in a fixed order, and each later one
                // overwrites what earlier ones set. As a result the cell element's own style wins
                // over the element row, column and template styles.
                applyCellStyles(globalStyle, cellStyle, rowStyle, columnStyle,
                    elementRowStyle, elementDefaultCellStyle, cellElementStyle,
                    cell, styleCache);

                TextFrame textFrame = (TextFrame)cell.getTextFrame();
                // Existing paragraphs are cleared so the cell holds only content built from
                // contentElements. An empty content array leaves the cell with no paragraphs.
                textFrame.getParagraphs().clear();

                for (interface_ contentElement : contentElements)
                {
                    // Content elements are dispatched by name. An unrecognised name is reported
                    // through styleCache.do__4().do__6 with the name in the message, then skipped,
                    // and the remaining elements are still added.
                    switch (contentElementMap.do__4(contentElement.do__4()))
                    {
                        case 0: // p
                            addParagraphContent(
                                (anc)contentElement.if__3(),
                                frame, textFrame, styleCache);
                            break;
                        case 1: // list
                            addTextPortionContent(
                                (amp)contentElement.if__3(),
                                frame, textFrame, styleCache);
                            break;
                        default:
                            styleCache.do__4().do__6(t.do__13("Unknown table content element: {0}", contentElement.do__4()), 1);
                            break;
                    }
                }

                // Apply the cell's default portion format to all paragraphs
                // after they have been added.
                propagateDefaultPortionFormat(cell);
            }
        }
    }

    /**
     * Adds paragraph text content.
     */
    private static void addParagraphContent(
        anc paragraph,
        zo frame,
        TextFrame textFrame,
        afm styleCache)
    {
        // Each paragraph gets a fresh scope built from frame.case__3() and the constant 10. The
        // paragraph is passed to avs.do__9 as a one-element array.
        ae8 textScope = ae8.do__4(
            frame.case__3(),
            10);
        avs.do__9(textFrame,
            new anc[]{ paragraph }, styleCache, textScope);
    }

    /**
     * Adds list to text.
     */
    private static void addTextPortionContent(
        amp listElement,
        zo frame,
        TextFrame textFrame,
        afm styleCache)
    {
        // The list style is looked up by the element's try__2() key. When the dictionary lacks
        // that key, both calls below receive a null style.
        amu listStyle;
        if (styleCache.int__3().containsKey(listElement.try__2()))
            listStyle = (amu)styleCache.int__3().get_Item(listElement.try__2());
        else
            listStyle = null;

        ae8 textScope = ae8.do__4(
            frame.case__3(),
            10);

        // apr.do__18 runs only when byte__3() is non-null, and it runs before avr.do__4. avr.do__4
        // always runs and also receives an amc built from the frame and the constant 1.
        if (listElement.byte__3() != null)
        {
            apr.do__18(
                textFrame, listElement, listStyle, styleCache, textScope);
        }

        avr.do__4(
            textFrame,
            new amc(frame),
            listElement,
            listStyle,
            1,
            styleCache,
            textScope);
    }

    /**
     * Applies style to Slides table cell.
     */
    private static void applyCellStyles(
        af4 globalStyle,
        af4 cellStyle,
        af4 rowStyle,
        af4 columnStyle,
        af4 elementRowStyle,
        af4 defaultCellStyle,
        af4 cellElementStyle,
        Cell cell,
        afm styleCache)
    {
        // Only cell is checked here. Any of the seven styles may be null, and applyCellStyle
        // treats a null style as nothing to apply.
        if (cell == null)
            throw new ArgumentNullException("cell");

        // Only the global style passes modifyFullCell true, so its per-edge borders land only on
        // outer cells. Every other style writes all four edge borders on each cell it reaches.
        applyCellStyle(globalStyle, cell, true, styleCache);
        applyCellStyle(cellStyle, cell, false, styleCache);
        applyCellStyle(rowStyle, cell, false, styleCache);
        applyCellStyle(columnStyle, cell, false, styleCache);
        applyCellStyle(elementRowStyle, cell, false, styleCache);
        applyCellStyle(defaultCellStyle, cell, false, styleCache);
        applyCellStyle(cellElementStyle, cell, false, styleCache);
    }

    /**
     * Applies element style to cell.
     */
    private static void applyCellStyle(
        af4 elementStyle,
        Cell cell,
        boolean modifyFullCell,
        afm styleCache)
    {
        if (elementStyle == null)
            return;
        // A parent style named by try__2() is applied first, with modifyFullCell forced to false,
        // and this style's own properties then overwrite it. A parent of the global style
        // therefore sets edge borders on every cell, not just outer ones. The recursion follows
        // the parent chain to its end.
        if (afd.for__3(elementStyle.try__2()))
        {
            applyCellStyle(
                as3.do__16(
                    elementStyle.try__2(), styleCache),
                cell, false, styleCache);
        }

        // Graphic properties set fill, anchor and margins. The table-cell-properties block further
        // down sets the same attributes again, so when a style has both, the table-cell values
        // win.
        aop graphicProperties =
            afd.do__5(
                aop.class,
                "graphic-properties",
                elementStyle.case__3());
        if (graphicProperties != null)
        {
            pj.do__4(
                cell.getCellFormat().getFillFormat(),
                graphicProperties,
                styleCache);

            // The anchor is overwritten whenever graphic properties exist. A break__3() value that
            // toTextAnchorType does not list still resets the anchor to 0.
            cell.setTextAnchorType(toTextAnchorType(
                graphicProperties.break__3()));

            // Each margin is written only when afd.for__3 accepts the value; otherwise the margin
            // set by an earlier style stays.
            if (afd.for__3(graphicProperties.return__2()))
            {
                cell.setMarginLeft(
                    afd.new__3(graphicProperties.return__2()));
            }
            if (afd.for__3(graphicProperties.native__2()))
            {
                cell.setMarginTop(
                    afd.new__3(graphicProperties.native__2()));
            }
            if (afd.for__3(graphicProperties.static__2()))
            {
                cell.setMarginRight(
                    afd.new__3(graphicProperties.static__2()));
            }
            if (afd.for__3(graphicProperties.public__2()))
            {
                cell.setMarginBottom(afd.new__3(
                    graphicProperties.public__2()));
            }
        }

        aot paragraphProperties =
            afd.do__5(
                aot.class,
                "paragraph-properties",
                elementStyle.case__3());
        if (paragraphProperties != null)
        {
            ((CellFormat)cell.getCellFormat()).if__4();

            // The all-sides border from this__3() is written to every edge first, so the per-edge
            // values below override it on their own side.
            if (afd.for__3(paragraphProperties.this__3()))
            {
                aa4.do__5(
                    cell.getCellFormat().getBorderLeft(),
                    paragraphProperties.this__3(), false, styleCache);

                aa4.do__5(
                    cell.getCellFormat().getBorderTop(),
                    paragraphProperties.this__3(), false, styleCache);

                aa4.do__5(
                    cell.getCellFormat().getBorderRight(),
                    paragraphProperties.this__3(), false, styleCache);

                aa4.do__5(
                    cell.getCellFormat().getBorderBottom(),
                    paragraphProperties.this__3(), false, styleCache);
            }
            // The condition (modifyFullCell && X) || !modifyFullCell equals !modifyFullCell || X.
            // For the global style, top goes only to cells whose first row index is 0 and left
            // only to first column index 0. Bottom goes only where else__2() equals the row count,
            // and right only where char__2() equals the column count.
            if (afd.for__3(paragraphProperties.void__3())
                && ((modifyFullCell && cell.getFirstRowIndex() == 0) || !modifyFullCell))
            {
                aa4.do__5(
                    cell.getCellFormat().getBorderTop(),
                    paragraphProperties.void__3(), false, styleCache);
            }
            if (afd.for__3(paragraphProperties.catch__3())
                && ((modifyFullCell && cell.getFirstColumnIndex() == 0) || !modifyFullCell))
            {
                aa4.do__5(
                    cell.getCellFormat().getBorderLeft(),
                    paragraphProperties.catch__3(), false, styleCache);
            }
            if (afd.for__3(paragraphProperties.break__3())
                && ((modifyFullCell && cell.else__2() == cell.for__3().getRows().size()) || !modifyFullCell))
            {
                aa4.do__5(
                    cell.getCellFormat().getBorderBottom(),
                    paragraphProperties.break__3(), false, styleCache);
            }
            if (afd.for__3(paragraphProperties.class__2())
                && ((modifyFullCell && cell.char__2() == cell.for__3().getColumns().size())|| !modifyFullCell))
            {
                aa4.do__5(
                    cell.getCellFormat().getBorderRight(),
                    paragraphProperties.class__2(), false, styleCache);
            }

            ((CellFormat)cell.getCellFormat()).int__3();
        }

        // Table-cell borders follow the same order and outer-edge rule as the paragraph-property
        // borders, but pass true as the third argument of aa4.do__5 instead of false.
        aox tableCellProperties =
            afd.do__5(
                aox.class,
                "table-cell-properties",
                elementStyle.case__3());
        if (tableCellProperties != null)
        {
            pj.do__6(
                cell.getCellFormat().getFillFormat(),
                tableCellProperties, styleCache);

            // This anchor uses toCellAnchorType. For example, int__4() = 2 gives 1, while 4 gives
            // 0, the same as any unlisted value.
            cell.setTextAnchorType(toCellAnchorType(
                tableCellProperties.int__4()));

            if (afd.for__3(tableCellProperties.this__3()))
            {
                cell.setMarginLeft(afd.new__3(
                    tableCellProperties.this__3()));
            }
            if (afd.for__3(tableCellProperties.goto__2()))
            {
                cell.setMarginTop(
                    afd.new__3(tableCellProperties.goto__2()));
            }
            if (afd.for__3(tableCellProperties.void__3()))
            {
                cell.setMarginRight(
                    afd.new__3(tableCellProperties.void__3()));
            }
            if (afd.for__3(tableCellProperties.long__2()))
            {
                cell.setMarginBottom(
                    afd.new__3(tableCellProperties.long__2()));
            }

            ((CellFormat)cell.getCellFormat()).if__4();
            // Same all-sides-then-per-edge order as above: the shared border is written first, and
            // the per-edge properties below replace it side by side.
            if (afd.for__3(tableCellProperties.try__2()))
            {
                aa4.do__5(cell.getCellFormat().getBorderLeft(),
                    tableCellProperties.try__2(), true, styleCache);

                aa4.do__5(cell.getCellFormat().getBorderTop(),
                    tableCellProperties.try__2(), true, styleCache);

                aa4.do__5(cell.getCellFormat().getBorderRight(),
                    tableCellProperties.try__2(), true, styleCache);

                aa4.do__5(cell.getCellFormat().getBorderBottom(),
                    tableCellProperties.try__2(), true, styleCache);
            }
            if (afd.for__3(tableCellProperties.byte__3())
                && ((modifyFullCell && cell.getFirstRowIndex() == 0) || !modifyFullCell))
            {
                aa4.do__5(cell.getCellFormat().getBorderTop(),
                    tableCellProperties.byte__3(), true, styleCache);
            }
            if (afd.for__3(tableCellProperties.char__2())
                && ((modifyFullCell && cell.getFirstColumnIndex() == 0) || !modifyFullCell))
            {
                aa4.do__5(cell.getCellFormat().getBorderLeft(),
                    tableCellProperties.char__2(), true, styleCache);
            }
            if (afd.for__3(tableCellProperties.case__3())
                && ((modifyFullCell && cell.else__2() == cell.for__3().getRows().size()) || !modifyFullCell))
            {
                aa4.do__5(cell.getCellFormat().getBorderBottom(),
                    tableCellProperties.case__3(), true, styleCache);
            }
            if (afd.for__3(tableCellProperties.else__2())
                && ((modifyFullCell && cell.char__2() == cell.for__3().getColumns().size())|| !modifyFullCell))
            {
                aa4.do__5(cell.getCellFormat().getBorderRight(),
                    tableCellProperties.else__2(), true, styleCache);
            }
            ((CellFormat)cell.getCellFormat()).int__3();
        }

        // Text properties from new__3() are applied last, after fill, margins and borders. This
        // call runs even when none of the three property groups is present.
        as3.do__10((TextFrame)cell.getTextFrame(),
            elementStyle.new__3(), styleCache);
    }

    /**
     * Gets array of row heights.
     */
    private static double[] getRowHeights(
        ajx tableElement,
        afm styleCache)
    {
        // Heights are stored in row order, one per row. getRowProperties throws
        // InvalidOperationException when a row has no style or its style lacks
        // table-row-properties, so one bad row aborts the whole table. A three-row table yields a
        // three-element array, each entry being afd.new__3 of that row's int__4().
        double[] rowHeights = new double[tableElement.void__3().length];

        for (int rowIndex = 0;
             rowIndex < tableElement.void__3().length;
             rowIndex++)
        {
            ao1 rowProperties = getRowProperties(
                (aj1)tableElement.void__3()[rowIndex].if__3(), styleCache);

            rowHeights[rowIndex] = afd.new__3(rowProperties.int__4());
        }

        return rowHeights;
    }

    /**
     * Gets array of column widths.
     */
    private static double[] getColumnWidths(
        ajx tableElement,
        afm styleCache)
    {
        // Widths are built the same way from table-column-properties. The array length equals
        // tableElement.this__3().length, which also bounds the cellIndex used in fillTableCells.
        double[] columnWidths = new double[tableElement.this__3().length];

        for (int columnIndex = 0;
             columnIndex < tableElement.this__3().length;
             columnIndex++)
        {
            aoy columnProperties = getColumnProperties(
                (aju)tableElement.this__3()[columnIndex].if__3(),
                styleCache);

            columnWidths[columnIndex] =
                afd.new__3(columnProperties.int__4());
        }

        return columnWidths;
    }

    /**
     * Gets column properties from style.
     */
    private static aoy getColumnProperties(
        aju column,
        afm styleCache)
    {
        // Both lookups throw instead of returning null. The style named by column.int__4() must
        // resolve through as3.do__16, and it must hold a table-column-properties entry.
        af4 columnStyle = as3.do__16(column.int__4(), styleCache);
        if (columnStyle == null)
            throw new InvalidOperationException("Table column must have associated style");

        aoy columnProperties = afd.do__5(
            aoy.class,
            "table-column-properties", columnStyle.case__3());
        if (columnProperties == null)
        {
            throw new InvalidOperationException(
                "Table column must have associated style properties");
        }

        return columnProperties;
    }

    /**
     * Gets row properties from style.
     */
    private static ao1 getRowProperties(
        aj1 row,
        afm styleCache)
    {
        // The row style is named by row.new__3(), the same name fillTableCells resolves as
        // elementRowStyle. One row style therefore both sizes the row and styles its cells.
        af4 rowStyle = as3.do__16(row.new__3(), styleCache);
        if (rowStyle == null)
            throw new InvalidOperationException("Table row must have associated style");

        ao1 rowProperties = afd.do__5(
            ao1.class,
            "table-row-properties", rowStyle.case__3());
        if (rowProperties == null)
        {
            throw new InvalidOperationException(
                "Table row must have associated style properties");
        }
        return rowProperties;
    }

    /**
     * Converts to text anchor type.
     */
    private static byte toTextAnchorType(int alignType)
    {
        // Traced values: 1 gives 0, 2 gives 1, 3 gives 2 and 4 gives 3. Any other value, including
        // 0, gives 0, the same as 1.
        switch (alignType)
        {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            default:
                return 0;
        }
    }

    /**
     * Converts to cell anchor type.
     */
    private static byte toCellAnchorType(int alignType)
    {
        // Traced values: 1 gives 0, 2 gives 1 and 3 gives 2. 4 and any other value give 0.
        switch (alignType)
        {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 0;
            default:
                return 0;
        }
    }

    /**
     * Applies the default portion format to the given text frame.
     */
    private static void propagateDefaultPortionFormat(Cell cell)
    {
        // The frame-level default portion format is copied into each paragraph's own default
        // portion format. When PortionFormat.int__4 returns true for it, the method returns and no
        // paragraph is touched.
        PortionFormat defaultFormat = (PortionFormat)cell.getTextFrame()
            .getTextFrameFormat().getTextStyle().getDefaultParagraphFormat()
            .getDefaultPortionFormat();
        if (PortionFormat.int__4(defaultFormat))
            return;

        // Only paragraphs present at this point are updated, which is why fillTableCells calls
        // this after all content for the cell has been added.
        Iterator iterator = cell.getTextFrame().getParagraphs().iterator();
        try
        {
            while (iterator.hasNext())
            {
                PortionFormat paragraphDefaultFormat = (PortionFormat)((Paragraph)iterator.next())
                    .getParagraphFormat().getDefaultPortionFormat();
                paragraphDefaultFormat.if__6(defaultFormat);
            }
        }
        finally
        {
            // The iterator is disposed in finally when it implements IDisposable, so disposal also
            // happens if if__6 throws partway through the loop.
            if (for_.do__5(iterator, IDisposable.class))
                ((IDisposable)iterator).dispose();
        }
    }
}
