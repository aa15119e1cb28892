/*
 * Copies a table style part between a parsed table cell style element and TableStyleProperties.
 * readStyle loads the border lines, fill and raw Cell3D and extension-list elements, and
 * writeStyle writes them back only when the properties hold any value.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.TableCellBorderStyleParser;
import com.aspose.slides.internal.odf.TableCellStyleParser;

class TableStyleTranslator
{
    public static void readStyle(TableStyleProperties tableStyle, TableCellStyleParser element, ResourceRegistry resreg)
    {
        // A missing element leaves the style part exactly as it was.
        if (element == null)
            return;

        // Without a border element no line is read and the text style's line element is not set.
        if (element.getBorder() != null)
        {
            TableCellBorderStyleParser cellBorderStyle = element.getBorder();
            // Each holder is paired with a border element exactly as writeStyle pairs them, so
            // reading and then writing puts each line back into the element it came from.
            LineFormatSerializer.readLine(tableStyle.getTopLine(), cellBorderStyle.getLeft());
            LineFormatSerializer.readLine(tableStyle.getBottomLine(), cellBorderStyle.getRight());
            LineFormatSerializer.readLine(tableStyle.getLeftLine(), cellBorderStyle.getTop());
            LineFormatSerializer.readLine(tableStyle.getRightLine(), cellBorderStyle.getBottom());
            LineFormatSerializer.readLine(tableStyle.getInsideHorizontalLine(), cellBorderStyle.getInsideH());
            LineFormatSerializer.readLine(tableStyle.getInsideVerticalLine(), cellBorderStyle.getInsideV());
            LineFormatSerializer.readLine(tableStyle.getDiagonalDownLine(), cellBorderStyle.getTl2br());
            LineFormatSerializer.readLine(tableStyle.getDiagonalUpLine(), cellBorderStyle.getTr2bl());
            tableStyle.getTextStyle().setLine(cellBorderStyle.getExtLst());
        }

        // The fill and Cell3D element are read whether or not a border was present.
        FillFormatSerializer.readFill(
            tableStyle.getFill(),
            element.getThemeableFill(),
            resreg);
        tableStyle.getTextStyle().setFill(element.getCell3D());
    }

    /**
     * When hasAnyValue is false the method returns before calling the element getter.
     */
    public static void writeStyle(TableStyleProperties tableStyle, TableCellStyleParser.ElementGetter element, ConnectorWriteArgs writeArgs)
    {
        if (!tableStyle.hasAnyValue())
            return;

        TableCellStyleParser tableCellStyle = element.get();
        // The border element is added only when some line has a type or a raw border extension
        // list is held.
        if (tableStyle.getTopLine().getLineType() != 0 ||
            tableStyle.getBottomLine().getLineType() != 0 ||
            tableStyle.getLeftLine().getLineType() != 0 ||
            tableStyle.getRightLine().getLineType() != 0 ||
            tableStyle.getInsideHorizontalLine().getLineType() != 0 ||
            tableStyle.getInsideVerticalLine().getLineType() != 0 ||
            tableStyle.getDiagonalDownLine().getLineType() != 0 ||
            tableStyle.getDiagonalUpLine().getLineType() != 0 ||
            tableStyle.getTextStyle().getLine() != null)
        {
            TableCellBorderStyleParser cellBorderStyle = tableCellStyle.getBorderAdder().add();
            LineFormatSerializer.writeLine(tableStyle.getTopLine(), cellBorderStyle.getAddLeftFactory());
            LineFormatSerializer.writeLine(tableStyle.getBottomLine(), cellBorderStyle.getAddRightFactory());
            LineFormatSerializer.writeLine(tableStyle.getLeftLine(), cellBorderStyle.getAddTopFactory());
            LineFormatSerializer.writeLine(tableStyle.getRightLine(), cellBorderStyle.getAddBottomFactory());
            LineFormatSerializer.writeLine(tableStyle.getInsideHorizontalLine(), cellBorderStyle.getAddInsideHFactory());
            LineFormatSerializer.writeLine(tableStyle.getInsideVerticalLine(), cellBorderStyle.getAddInsideVFactory());
            LineFormatSerializer.writeLine(tableStyle.getDiagonalDownLine(), cellBorderStyle.getAddTl2brFactory());
            LineFormatSerializer.writeLine(tableStyle.getDiagonalUpLine(), cellBorderStyle.getAddTr2blFactory());
            cellBorderStyle.getExtLstSetter().set(tableStyle.getTextStyle().getLine());
        }

        // The fill and Cell3D are handed on whenever the style has any value, and the Cell3D
        // setter may receive null.
        FillFormatSerializer.writeFill(
            tableStyle.getFill(), 
            tableCellStyle.getFillStyleAdder(), 
            writeArgs);
        tableCellStyle.getCell3DSetter().set(tableStyle.getTextStyle().getFill());
    }
}
