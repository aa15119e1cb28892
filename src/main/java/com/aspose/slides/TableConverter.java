/*
 * Converts table data in both directions between a graphic frame's table element and a Table
 * shape. createTable reads the grid widths and row heights, adds a table to the shape collection,
 * then loads frame properties, fill, effects, flags, style, row and column extension lists, and
 * every cell before rebuilding merges. writeTableProperties adds table element data to the frame
 * and writes the same parts back: properties, a style reference or an inline style, grid widths
 * raised to fit cell margins, and rows with their cells. The style preset carries the style choice
 * across both directions: -1 for a style held directly by the table, 0 for no style element, and
 * any other value indexes the presentation's table styles.
 */
package com.aspose.slides;

import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.internal.od.TypeOperators;
import com.aspose.slides.internal.odf.GraphicFrameElement;
import com.aspose.slides.internal.odf.NamedElement2;
import com.aspose.slides.internal.odf.TableCellElementData;
import com.aspose.slides.internal.odf.TableColumn2;
import com.aspose.slides.internal.odf.TableElementData3;
import com.aspose.slides.internal.odf.TableGrid;
import com.aspose.slides.internal.odf.TableProperties;
import com.aspose.slides.internal.odf.TableRow;
import com.aspose.slides.internal.odf.TableStyleElementData;
import com.aspose.slides.ms.System.Guid;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;

class TableConverter
{
    /**
     * The switch in createTable depends on this order: index 0 is an inline style element and
     * index 1 is a reference to a style id.
     */
    private final static NameIndex tableStyleKey = new NameIndex("tableStyle", "tableStyleId");

    /**
     * Returns null only for a null frame; otherwise the frame is expected to carry table graphic
     * data, and adjustmentEntry supplies the load context used throughout.
     */
    public static ITable createTable(ShapeCollection shapes, GraphicFrameElement graphicFrame, AdjustmentEntry adjustmentEntry)
    {
        if (graphicFrame == null)
            return null;

        final TableElementData3 tableElementData = graphicFrame.getGraphic().getGraphicData().getTable();

        int columnCount = tableElementData.getTblGrid().getGridColumns().length;
        int rowCount = tableElementData.getRows().length;
        // Sizes are copied out first because addTableInternal builds the rows and columns from
        // them, so the table's counts match the grid and row arrays used below.
        double[] columnWidths = new double[columnCount];
        double[] rowHeights = new double[rowCount];
        for (int iColumn = 0; iColumn < columnCount; iColumn++)
        {
            columnWidths[iColumn] = tableElementData.
                getTblGrid().getGridColumns()[iColumn].
                getWidth();
        }
        for (int iRow = 0; iRow < rowCount; iRow++)
        {
            rowHeights[iRow] = tableElementData.
                getRows()[iRow].
                getHeight();
        }

        // Held in a one-element array so the anonymous FormatSupplier below can reach the table
        // from inside its body.
        final Table[] tables = {shapes.addTableInternal(columnWidths, rowHeights)};
        TableSettings tableSettings = tables[0].getTableSettings();
        SmartArtPartHelper.readFrameProperties(tables[0], graphicFrame, adjustmentEntry);

        // Without tableProperties, fill, effects, flags and style are all left as the new table
        // has them, and the style check after this block decides the preset.
        TableProperties tableElementProperties = tableElementData.getTableProperties();
        if (tableElementProperties != null)
        {
            ShapeFillLoader.loadFill(
                tables[0].getTableFormat().getFillFormat(),
                tableElementProperties.getFill(),
                adjustmentEntry.getContext());

            EffectListSerializer.loadEffects(
                new EffectListSerializer.FormatSupplier()
                {
                    @Override
                    public IEffectFormat getFormat()
                    {
                        return tables[0].getEffectFormat();
                    }
                },
                tableElementProperties.getEffects(),
                adjustmentEntry.getContext());

            tables[0].setRightToLeft(tableElementProperties.getRtl());
            tables[0].setFirstRow(tableElementProperties.getFirstRow());
            tables[0].setFirstCol(tableElementProperties.getFirstCol());
            tables[0].setLastRow(tableElementProperties.getLastRow());
            tables[0].setLastCol(tableElementProperties.getLastCol());
            tables[0].setHorizontalBanding(tableElementProperties.getBandRow());
            tables[0].setVerticalBanding(tableElementProperties.getBandCol());

            if (tableElementProperties.getTableStyleChoice() != null)
            {
                switch (tableStyleKey.
                    indexOf(tableElementProperties.getTableStyleChoice().
                        getName()))
                {
                    case 0:
                        TableStyleElementData tableStyleElementData =
                            (TableStyleElementData) tableElementProperties.getTableStyleChoice().getElement();
                        // Preset -1 marks the table as owning its style, which the inline style
                        // data is then loaded into.
                        tables[0].setStylePreset(-1);
                        StyleReferenceWriter.loadTableStyle(
                            tables[0].getTableStyleInternal(),
                            tableStyleElementData,
                            adjustmentEntry.getContext());
                        break;
                    case 1:
                        // The id is looked up by position in the presentation's table styles; for
                        // example, a match at position 3 gives preset 3 and keeps the table's
                        // current style object.
                        Guid refId = TypeOperators.asType(
                            tableElementProperties.getTableStyleChoice().getValue(),
                            Guid.class).copy();
                        int styleIndex = ((Presentation)tables[0].getPresentation()).getPresentationData().getTableStyles().
                            indexOf(refId.copy());
                        tables[0].setStylePreset(styleIndex);
                        // An id not found by position still gets a chance by findById, which the
                        // table keeps directly with preset -1.
                        if (styleIndex == -1)
                            tables[0].setTableStyleInternal(
                                ((Presentation)tables[0].getPresentation()).getPresentationData().getTableStyles().
                                    findById(refId.copy()));
                        break;
                    default:
                        // Any style choice name other than the two in tableStyleKey aborts the
                        // load.
                        throw new com.aspose.slides.exceptions.Exception(StringUtil.concat(
                            "Unknown element \"",
                            tableElementProperties.getTableStyleChoice().getName(),
                            "\""));
                }
            }
            else
            {
                // No style choice gives preset 0, which writeTableProperties maps back to writing
                // no style element.
                tables[0].setStylePreset(0);
            }

            tableSettings.setExtLst(tableElementProperties.getExtLst());
        }
        // Catches both a missing tableProperties element and an id that no lookup resolved, so the
        // table falls back to preset 0.
        if (tables[0].getTableStyleInternal() == null)
            tables[0].setStylePreset(0);

        TableColumn2[] tableColumnArray = tableElementData.getTblGrid().getGridColumns();
        for (int iColumn = 0; iColumn < tableColumnArray.length; iColumn++)
        {
            // Column and row extension lists are copied by index, relying on the table having been
            // built from these same arrays.
            tables[0].columns.getColumnAt(iColumn).getExtensionData().setExtLst(
                tableColumnArray[iColumn].getExtLst());
        }
        TableRow[] trArray = tableElementData.getRows();
        for (int iRow = 0; iRow < trArray.length; iRow++)
        {
            tables[0].rows.getRowAt(iRow).getExtensionData().setExtLst(
                trArray[iRow].getExtLst());
        }

        int rc = tables[0].getRows().size();
        int cc = tables[0].getColumns().size();

        // Cells are processed from the last row and column backwards.
        int iRow = rc;
        while (iRow > 0)
        {
            iRow--;
            Row row = tables[0].rows.getRowAt(iRow);
            // Each source row must hold at least cc cells, since cells are read by column index.
            TableCellElementData[] tableCellArray = trArray[iRow].getCells();
            int iColumn = cc;
            
            while (iColumn > 0)
            {
                iColumn--;
                Cell cell = row.getCellAt(iColumn);
                // readCell is given the cell's position and the table's row and column counts
                // along with the source cell.
                TableCellConverter.readCell(
                    cell,
                    tableCellArray[iColumn],
                    iRow,
                    rc,
                    iColumn,
                    cc,
                    adjustmentEntry.getContext());

                // Spans are only recorded here; the merge structure is built from them once, after
                // every cell has been read.
                cell.gridSpan = tableCellArray[iColumn].getGridSpan();
                cell.rowSpan = tableCellArray[iColumn].getRowSpan();

                // The layout data is cleared and any marked flag reset on each loaded cell.
                cell.layoutData = null;
                
                if(cell.isMarked())
                    cell.setMarked(false);
            }
        }

        // Must run after the loop, because it uses the gridSpan and rowSpan of every cell.
        tables[0].updateMergedCells();

        return tables[0];
    }

    /**
     * Writes into a new table element added to the frame's graphic data; when the preset is -1 the
     * table must hold an internal style with a definition.
     */
    public static void writeTableProperties(Table table, GraphicFrameElement graphicFrame, ConnectorWriteArgs writeArgs)
    {
        TableSettings tableSettings = table.getTableSettings();
        TableElementData3 tableElementData = graphicFrame.getGraphic().getGraphicData().tableAdder.add();
        TableProperties tableElementProperties = tableElementData.getTablePropertiesAdder().add();
        tableElementProperties.getExtLstSetter().set(tableSettings.getExtLst());
        ShapeFillLoader.saveFill(
            table.getTableFormat().getFillFormat(),
            tableElementProperties.getFillAdder(),
            writeArgs);

        EffectListSerializer.saveEffects(
            table.getEffectFormat(),
            tableElementProperties.getEffectsAdder(),
            writeArgs);

        // A table owning its style writes just its id when the presentation's table styles know
        // that id, and the whole style inline otherwise.
        if (table.getStylePreset() == -1)
        {
            if (((Presentation)table.getPresentation()).getPresentationData().getTableStyles().
                findById(table.getTableStyleInternal().getDefinition().getStyleId().copy()) != null)
            {
                Guid refId = table.getTableStyleInternal().getDefinition().getStyleId().copy();
                tableElementProperties.setTableStyleChoice(
                    new NamedElement2(
                        "tableStyleId",
                        refId.copy()));
            }
            else
            {
                TableStyleElementData tableStyleElementData =
                    (TableStyleElementData)tableElementProperties.getTableStyleDelegate().
                        addElement("tableStyle").getElement();
                StyleReferenceWriter.readStyleRefsBody(table.getTableStyleInternal(), tableStyleElementData, writeArgs);
            }
        }
        else if (table.getStylePreset() != 0)
        {
            // Other presets are turned back into the style id stored at that index.
            Guid refId = ((Presentation)table.getPresentation()).getPresentationData().getTableStyles().
                getStyleId(table.getStylePreset()).copy();
            tableElementProperties.setTableStyleChoice(
                new NamedElement2(
                    "tableStyleId",
                    refId.copy()));
        }

        tableElementProperties.setRightToLeft(table.getRightToLeft());
        tableElementProperties.setFirstRow(table.getFirstRow());
        tableElementProperties.setFirstCol(table.getFirstCol());
        tableElementProperties.setLastRow(table.getLastRow());
        tableElementProperties.setLastCol(table.getLastCol());
        tableElementProperties.setBandRow(table.getHorizontalBanding());
        tableElementProperties.setBandCol(table.getVerticalBanding());

        int colCount = table.getColumns().size();
        int rowCount = table.getRows().size();

        TableGrid tableGrid = tableElementData.getTblGrid();
        // Each written width is the larger of the column's own width and the least width its
        // cells' margins need.
        for (int iColumn = 0; iColumn < colCount; iColumn++)
        {
            TableColumn2 tableColumn = tableGrid.getColFactory().add();
            Column column = table.columns.getColumnAt(iColumn);
            double maximalWidth = 0;

            for (int iRow = 0; iRow < rowCount; iRow++)
            {
                Cell cell = table.getCellInternal(iColumn, iRow);
                // A cell standing alone in one column needs both margins plus 2; for example,
                // margins 7.2 and 7.2 need 16.4, so a 10-wide column is written as 16.4.
                if (!cell.isCoveredByMerge() && cell.getColSpan() == 1)
                {
                    double horizontalMargins = cell.getMarginLeft() + cell.getMarginRight() + 2;
                    if (maximalWidth < horizontalMargins)
                        maximalWidth = horizontalMargins;
                }
                else if (!cell.isCoveredByMerge())
                {
                    double leftMarginPlus2 = cell.getMarginLeft() + 2;
                    if (maximalWidth < leftMarginPlus2)
                        maximalWidth = leftMarginPlus2;
                }
                else
                {
                    // For a covered cell, the owner's right margin counts only in the last column
                    // of the owner's span: an owner starting at column 1 with span 3 matches at
                    // column 3, since 3 - 3 + 1 = 1, but not at column 2; the span test keeps that
                    // index from going negative.
                    Cell source = cell.getMergeOwner();
                    if (source.getColSpan() <= iColumn + 1 &&
                        source.getFirstColumn() == table.getColumns().get_Item(iColumn - source.getColSpan() + 1))
                    {
                        double rightMarginPlus2 = source.getMarginRight() + 2;
                        if (maximalWidth < rightMarginPlus2)
                            maximalWidth = rightMarginPlus2;
                    }
                }
            }

            tableColumn.setWidth(MathHelper.max(column.getWidth(), maximalWidth));
            tableColumn.getExtLstSetter().set(column.getExtensionData().getExtLst());
        }

        for (int iRow = 0; iRow < rowCount; iRow++)
        {
            TableRow tableRow = tableElementData.getTrAdder().add();
            Row row = table.rows.getRowAt(iRow);
            // The row height starts as the minimal height but becomes 0 when any cell's top and
            // bottom margins plus 2 exceed it; for example, height 10 with margins 5 and 5 gives
            // 12, so 0 is written.
            tableRow.setHeight(row.getMinimalHeight());

            for (int iColumn = 0; iColumn < colCount; iColumn++)
            {
                ICell cell = row.getCellAt(iColumn);
                if (row.getMinimalHeight() <
                    cell.getMarginTop() +
                        cell.getMarginBottom() + 2)
                    tableRow.setHeight(0);
                TableCellConverter.writeCell(cell, tableRow.getCellAdder(), writeArgs);
            }

            tableRow.getExtLstSetter().set(row.getExtensionData().getExtLst());
        }

        // Frame properties are written only after the table body is complete.
        SmartArtPartHelper.writeFrameProperties(table, graphicFrame, writeArgs);
    }
}
