/*
 * Writes a Table into an ODF table element: one table-column per column, then one table-row per
 * row holding one table-cell per column. Every column, row and cell gets its own new style from
 * the style factory, under the prefixes co, ro and ce. A cell's style carries its padding,
 * vertical alignment, fill and borders across table-cell, graphic and paragraph property elements,
 * while its text goes through TextFrameXmlWriter.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.od.TypeOperators;
import com.aspose.slides.internal.odf.ElementStyle;
import com.aspose.slides.internal.odf.GraphicPropertiesElement;
import com.aspose.slides.internal.odf.ParagraphPropertiesParser;
import com.aspose.slides.internal.odf.StyleTableCellProperties;
import com.aspose.slides.internal.odf.StyleTableColumnProperties;
import com.aspose.slides.internal.odf.TableCellElement;
import com.aspose.slides.internal.odf.TableColumn;
import com.aspose.slides.internal.odf.TableElement;
import com.aspose.slides.internal.odf.TableRowData;
import com.aspose.slides.internal.odf.TableRowProperties;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

class TableXmlWriter
{
    /**
     * Both the table and the target element are required; the name is copied, and the columns are
     * written before the rows.
     */
    public static void writeTable(Table table, TableElement tableElement, OdpStyleFactory styleFactory)
    {
        if (table == null)
            throw new ArgumentNullException("table");
        if (tableElement == null)
            throw new ArgumentNullException("tableElement");

        tableElement.setName(table.getName());
        writeColumns(table, tableElement, styleFactory);
        writeRows(table, tableElement, styleFactory);
    }


    /**
     * Each column's width is converted by ColorConverter.toLength into the column-properties
     * element of that column's own new style.
     */
    private static void writeColumns(Table table, TableElement tableElement, OdpStyleFactory styleFactory)
    {
        Iterator iterator = table.getColumns().iterator();
        try
        {
            while (iterator.hasNext())
            {
                Column column = (Column)iterator.next();
                TableColumn tableColumn = (TableColumn)tableElement.getColumnsAdder().addElement("table-column").getElement();
                ElementStyle columnStyle = styleFactory.createStyle("co", 6);
                tableColumn.setStyleName(columnStyle.getStyleName());
                StyleTableColumnProperties tableColumnProperties =
                        (StyleTableColumnProperties)columnStyle.getPropertiesAdder().addElement("table-column-properties").getElement();
                tableColumnProperties.setColumnWidth(ColorConverter.toLength(column.getWidth()));
            }
        }
        finally
        {
            // Runs even when writing throws, disposing the iterator only if it implements
            // IDisposable.
            if (TypeOperators.isInstance(iterator, IDisposable.class))
                ((IDisposable)iterator).dispose();
        }
    }

    private static void writeRows(Table table, TableElement tableElement, OdpStyleFactory styleFactory)
    {
        for (int iRow = 0; iRow < table.getRows().size(); iRow++)
        {
            Row row = (Row)table.getRows().get_Item(iRow);
            TableRowData rowData = (TableRowData)tableElement.getRowsAdder().addElement("table-row").getElement();

            // Each row's height goes into its own row style, which is also passed on to its cells'
            // text.
            ElementStyle rowStyle = styleFactory.createStyle("ro", 7);
            rowData.setStyleName(rowStyle.getStyleName());
            TableRowProperties tableRowProperties =
                    (TableRowProperties)rowStyle.getPropertiesAdder().addElement("table-row-properties").getElement();
            tableRowProperties.setRowHeight(ColorConverter.toLength(row.getHeight()));

            for (int iCol = 0; iCol < table.getColumns().size(); iCol++)
            {
                TableCellElement cellElement = (TableCellElement)rowData.getCellFactory()
                        .addElement("table-cell").getElement();
                // Cells are fetched column first, so iCol and iRow keep this order.
                Cell cell = (Cell)table.get_Item(iCol, iRow);
                TextFrameXmlWriter.writeTextFrame(
                        (TextFrame)cell.getTextFrame(),
                        cellElement.getContentElementsDelegate(),
                        rowData.getStyleName(),
                        styleFactory);
                // Any nonzero preset counts as a style preset here, including -1.
                writeCell(
                        cell,
                        cellElement,
                        table.getStylePreset() != 0,
                        styleFactory);
            }
        }
    }

    private static void writeCell(Cell cell, TableCellElement cellElement, boolean hasStylePreset,
                                  OdpStyleFactory styleFactory)
    {
        // Each cell receives a new style, even when it matches another cell's formatting.
        ElementStyle cellStyle = styleFactory.createStyle("ce", 8);
        cellElement.setStyleName(cellStyle.getStyleName());

        // The effective fill decides both the background colour and the graphic fill parameters
        // written below.
        IFillFormat cellFillFormat = cell.getCellFormat().getFillFormat();
        IFillFormatEffectiveData fillFormatEffectiveData =
                cellFillFormat.getEffective();

        StyleTableCellProperties tableCellProperties =
                ColorConverter.<StyleTableCellProperties>getOrCreateProperty(
                        StyleTableCellProperties.class,
                        "table-cell-properties",
                        cellStyle.getPropertyElements(),
                        cellStyle.getPropertiesAdder());
        // Only a solid effective fill sets a background colour; other fill types leave it unset.
        if (fillFormatEffectiveData.getFillType() == FillType.Solid)
            tableCellProperties.setBackgroundColor(
                    ColorConverter.toColor(
                            ((FillFormatImpl)fillFormatEffectiveData)
                                    .getSolidFillColor().getColor()));

        tableCellProperties
                .setVerticalAlign(toTextAnchorValue(cell.getTextAnchorType()));
        // A NaN margin leaves that padding unwritten; the same rule repeats for the graphic
        // properties below.
        if (!DoubleHelper.isNaN(cell.getMarginTop()))
            tableCellProperties.setPaddingTop(ColorConverter.toLength(cell.getMarginTop()));
        if (!DoubleHelper.isNaN(cell.getMarginRight()))
            tableCellProperties.setPaddingRight(ColorConverter.toLength(cell.getMarginRight()));
        if (!DoubleHelper.isNaN(cell.getMarginBottom()))
            tableCellProperties.setPaddingBottom(ColorConverter.toLength(cell.getMarginBottom()));
        if (!DoubleHelper.isNaN(cell.getMarginLeft()))
            tableCellProperties.setPaddingLeft(ColorConverter.toLength(cell.getMarginLeft()));

        // The graphic properties get the fill parameters plus the same paddings and a vertical
        // alignment taken from the anchor type.
        GraphicPropertiesElement graphicPropertiesElement =
                ColorConverter.<GraphicPropertiesElement>getOrCreateProperty(
                        GraphicPropertiesElement.class,
                        "graphic-properties",
                        cellStyle.getPropertyElements(),
                        cellStyle.getPropertiesAdder());
        OdpFillFormatContext odpFillContext = new OdpFillFormatContext(graphicPropertiesElement);
        FillParamsWriter.writeEffectiveParams(fillFormatEffectiveData, odpFillContext, styleFactory.getContext());

        if (!DoubleHelper.isNaN(cell.getMarginTop()))
            graphicPropertiesElement.setPaddingTop(ColorConverter.toLength(cell.getMarginTop()));
        if (!DoubleHelper.isNaN(cell.getMarginRight()))
            graphicPropertiesElement.setPaddingRight(ColorConverter.toLength(cell.getMarginRight()));
        if (!DoubleHelper.isNaN(cell.getMarginBottom()))
            graphicPropertiesElement.setPaddingBottom(ColorConverter.toLength(cell.getMarginBottom()));
        if (!DoubleHelper.isNaN(cell.getMarginLeft()))
            graphicPropertiesElement.setPaddingLeft(ColorConverter.toLength(cell.getMarginLeft()));
        graphicPropertiesElement.setTextareaVerticalAlign(TextFrameXmlWriter.toTextareaVerticalAlign(cell.getTextAnchorType()));
        writeCellBorders(
                cell,
                hasStylePreset,
                tableCellProperties,
                ColorConverter.<ParagraphPropertiesParser>getOrCreateProperty(
                        ParagraphPropertiesParser.class,
                        "paragraph-properties",
                        cellStyle.getPropertyElements(),
                        cellStyle.getPropertiesAdder()));
    }

    /**
     * Resolves the four sides in the order top, left, bottom, right; the full-width string goes
     * into the table-cell properties and the half-width string into the paragraph properties.
     */
    private static void writeCellBorders(
            Cell cell,
            boolean hasStylePreset,
            StyleTableCellProperties tableCellProperties,
            ParagraphPropertiesParser paragraphPropertiesParser)
    {
        ICellFormatEffectiveData cellFormatEffective =
                cell.getCellFormatInternal().
                        getEffective();

        String borderTop = StringUtil.EMPTY;
        String borderHalfTop = StringUtil.EMPTY;
        String[] refBorderTop = {borderTop};
        String[] refBorderHalfTop = {borderHalfTop};
        resolveBorderStyles(cellFormatEffective.getBorderTop(), refBorderTop, refBorderHalfTop);
        borderTop = refBorderTop[0];
        borderHalfTop = refBorderHalfTop[0];
        if (!StringUtil.isNullOrEmpty(borderTop))
            tableCellProperties.setBorderTop(borderTop);
        if (!StringUtil.isNullOrEmpty(borderHalfTop)) {
            paragraphPropertiesParser.setBorderTop(borderHalfTop);
        }
        {
            // Reloading the holders with the previous side's values has no effect on the result,
            // because resolveBorderStyles assigns both slots in every branch.
            refBorderTop[0] = borderTop;
            refBorderHalfTop[0] = borderHalfTop;
            resolveBorderStyles(cellFormatEffective.getBorderLeft(), refBorderTop, refBorderHalfTop);
            borderTop = refBorderTop[0];
            borderHalfTop = refBorderHalfTop[0];
        }
        if (!StringUtil.isNullOrEmpty(borderTop))
            tableCellProperties.setBorderLeft(borderTop);
        if (!StringUtil.isNullOrEmpty(borderHalfTop)) {
            paragraphPropertiesParser.setBorderLeft(borderHalfTop);
        }
        {
            refBorderTop[0] = borderTop;
            refBorderHalfTop[0] = borderHalfTop;
            resolveBorderStyles(cellFormatEffective.getBorderBottom(), refBorderTop, refBorderHalfTop);
            borderTop = refBorderTop[0];
            borderHalfTop = refBorderHalfTop[0];
        }
        if (!StringUtil.isNullOrEmpty(borderTop))
            tableCellProperties.setBorderBottom(borderTop);
        if (!StringUtil.isNullOrEmpty(borderHalfTop)) {
            paragraphPropertiesParser.setBorderBottom(borderHalfTop);
        }
        {
            refBorderTop[0] = borderTop;
            refBorderHalfTop[0] = borderHalfTop;
            resolveBorderStyles(cellFormatEffective.getBorderRight(), refBorderTop, refBorderHalfTop);
            borderTop = refBorderTop[0];
            borderHalfTop = refBorderHalfTop[0];
        }
        if (!StringUtil.isNullOrEmpty(borderTop))
            tableCellProperties.setBorderRight(borderTop);
        if (!StringUtil.isNullOrEmpty(borderHalfTop)) {
            paragraphPropertiesParser.setBorderRight(borderHalfTop);
        }
    }

    /**
     * Writes its results through the two one-element arrays, which act as out parameters for the
     * caller.
     */
    private static void resolveBorderStyles(
            ILineFormatEffectiveData border,
            String[] borderTop,
            String[] borderHalfTop)
    {
        switch (border.getFillFormat().getFillType())
        {
            case FillType.Solid:
                // A NaN width counts as 1; for example, width 2 gives toBorderWidth(2) in the full
                // string and toBorderWidth(1) in the half string.
                double borderWidth = DoubleHelper.isNaN(border.getWidth()) ? 1 : border.getWidth();
                borderTop[0] =  StringUtil.format( "{0} {1} {2}",
                        ColorConverter.toBorderWidth(borderWidth),
                        "solid",
                        ColorConverter.toColor(
                                ((LineFillFormatImpl)border.getFillFormat())
                                        .getSolidFillColor().getColor()));
                borderHalfTop[0] =  StringUtil.format( "{0} {1} {2}",
                        ColorConverter.toBorderWidth(borderWidth * 0.5),
                        "solid",
                        ColorConverter.toColor(
                                ((LineFillFormatImpl)border.getFillFormat())
                                        .getSolidFillColor().getColor()));
                break;
            // No fill writes none to both strings so that side is still written explicitly.
            case FillType.NoFill:
                borderTop[0] = "none";
                borderHalfTop[0] = "none";
                break;
            // Any other fill type yields empty strings, so writeCellBorders sets nothing for that
            // side.
            default:
                borderTop[0] = StringUtil.EMPTY;
                borderHalfTop[0] = StringUtil.EMPTY;
        }
    }
    /**
     * Anchor types 0, 1 and 2 map to 1, 2 and 3; every other byte value maps to 4.
     */
    private static int toTextAnchorValue(byte textAnchorType)
    {
        switch (textAnchorType)
        {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
        }
        return 4;
    }
}
