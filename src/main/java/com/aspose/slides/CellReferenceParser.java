/*
 * Parses spreadsheet references in letter-column, number-row form into numbers and reference
 * objects. Column letters map to a 1-based base-26 index (A=1, Z=26, AA=27) and back.
 * parseCellAddress and parseCellRange throw CellInvalidReferenceException on a mismatch and return
 * their values through one-element arrays. The reference parsers return null on a mismatch and
 * build RowReference, ColumnReference, CellAddress or CellRange objects, subtracting the base
 * column or row from each part not marked with '$', so relative parts become offsets.
 */
package com.aspose.slides;

import com.aspose.slides.internal.regex.Match;
import com.aspose.slides.internal.regex.Regex;
import com.aspose.slides.ms.System.NumericUtil;
import com.aspose.slides.ms.System.StringUtil;

class CellReferenceParser
{
    /**
     * Whitespace around the address is allowed; for example " b12 " gives col 2 and row 12.
     */
    public static void parseCellAddress(String address, int[] col, int[] row)
    {
        Match match = new Regex("^\\s*([a-zA-Z]+)(\\d+)\\s*$").match(address);

        if (!match.isSuccess())
            throw new CellInvalidReferenceException("An invalid cell address is detected.", address);

        col[0] = columnLettersToIndex(match.getGroups().get(1).getText());
        row[0] = NumericUtil.parseInt(match.getGroups().get(2).getText());
    }

    /**
     * Both corners are written as given, with no check that the first comes before the second.
     */
    public static void parseCellRange(String address, int[] col1, int[] row1, int[] col2, int[] row2)
    {
        Match match = new Regex("^\\s*([a-zA-Z]+)(\\d+):([a-zA-Z]+)(\\d+)\\s*$").match(address);

        if (!match.isSuccess())
            throw new CellInvalidReferenceException("An invalid cell range address is detected.", address);

        col1[0] = columnLettersToIndex(match.getGroups().get(1).getText());
        row1[0] = NumericUtil.parseInt(match.getGroups().get(2).getText());
        col2[0] = columnLettersToIndex(match.getGroups().get(3).getText());
        row2[0] = NumericUtil.parseInt(match.getGroups().get(4).getText());
    }

    /**
     * For example "$C5" with baseCol 1 and baseRow 2 gives an absolute column 3 and a relative row
     * 5 - 2 = 3.
     */
    public static CellReference2 parseCellReference(String cellStr, int baseCol, int baseRow, String worksheetName) {
        Match match = new Regex("^\\s*(\\$?)([a-zA-Z]+)(\\$?)(\\d+)\\s*$").match(cellStr);
        if (!match.isSuccess())
            return null;
        boolean isCellAbsolute = "$".equals(match.getGroups().get(1).getText());
        int col = columnLettersToIndex(match.getGroups().get(2).getText());
        if (!isCellAbsolute) col -= baseCol;
        boolean isRowAbsolute = "$".equals(match.getGroups().get(3).getText());
        int row = NumericUtil.parseInt(match.getGroups().get(4).getText());
        if (!isRowAbsolute) row -= baseRow;
        RowReference rowReference = new RowReference(row, isRowAbsolute, worksheetName);
        ColumnReference columnReference = new ColumnReference(col, isCellAbsolute, worksheetName);
        return new CellAddress(rowReference, columnReference, worksheetName);
    }

    public static CellReference2 parseExternalCellReference(String cellStr, int baseCol, int baseRow)
    {
        // The quoted sheet-name form is tried first so that names with spaces or other symbols are
        // matched. Neither pattern is anchored, so the reference may sit inside a longer string.
        Match match = new Regex("'(.*)'!(\\$?)([a-zA-Z]+)(\\$?)(\\d+)").match(cellStr);
        if (!match.isSuccess()) {
            // The fallback accepts only letters and digits in the sheet name, and that name may be
            // empty.
            match = new Regex("([a-zA-Z0-9]*)!(\\$?)([a-zA-Z]+)(\\$?)(\\d+)").match(cellStr);
            if (!match.isSuccess())
                return null;
        }
        // Doubled quotes inside a quoted name become single ones, so "'Q1''s'!A1" yields the sheet
        // name "Q1's".
        String worksheetName =
                StringUtil.replace(match.getGroups().get(1).getText(), "''", "'");
        boolean isCellAbsolute = "$".equals(match.getGroups().get(2).getText());
        int col = columnLettersToIndex(match.getGroups().get(3).getText());
        if (!isCellAbsolute) col -= baseCol;
        boolean isRowAbsolute = "$".equals(match.getGroups().get(4).getText());
        int row = NumericUtil.parseInt(match.getGroups().get(5).getText());
        if (!isRowAbsolute) row -= baseRow;
        RowReference rowReference = new RowReference(row, isRowAbsolute, worksheetName);
        ColumnReference columnReference = new ColumnReference(col, isCellAbsolute, worksheetName);
        return new CellAddress(rowReference, columnReference, worksheetName);
    }

    public static CellReference2 parseRowRange(String rowsStr, int baseRow, String worksheetName)
    {
        Match match = new Regex("^\\s*(\\$?)(\\d+):(\\$?)(\\d+)\\s*$").match(rowsStr);
        if (!match.isSuccess())
            return null;
        boolean isRow1Absolute = "$".equals(match.getGroups().get(1).getText());
        int row1 = NumericUtil.parseInt(match.getGroups().get(2).getText());
        boolean isRow2Absolute = "$".equals(match.getGroups().get(3).getText());
        int row2 = NumericUtil.parseInt(match.getGroups().get(4).getText());

        boolean isAbsolute = isRow1Absolute && isRow2Absolute;

        // A range collapses to one RowReference only when both ends are equal and share the same
        // absoluteness; "$3:3" stays a CellRange.
        if (row1 == row2 && (isAbsolute || (!isRow1Absolute && !isRow2Absolute)))
        {
            // For example "4:4" with baseRow 1 gives RowReference(3, relative).
            int row = isAbsolute ? row1 : row1 - baseRow;
            return new RowReference(row, isAbsolute, worksheetName);
        }
        if (!isRow1Absolute)
            row1 -= baseRow;
        if (!isRow2Absolute)
            row2 -= baseRow;
        RowReference rr1 = new RowReference(row1, isRow1Absolute, worksheetName);
        RowReference rr2 = new RowReference(row2, isRow2Absolute, worksheetName);
        return new CellRange(rr1, rr2, worksheetName);
    }

    public static CellReference2 parseColumnRange(String columnsStr, int baseCol, String worksheetName)
    {
        Match match = new Regex("^\\s*(\\$?)([a-zA-Z]+):(\\$?)([a-zA-Z]+)\\s*$").match(columnsStr);
        if (!match.isSuccess())
            return null;
        boolean isCol1Absolute = "$".equals(match.getGroups().get(1).getText());
        int col1 = columnLettersToIndex(match.getGroups().get(2).getText());
        boolean isCol2Absolute = "$".equals(match.getGroups().get(3).getText());
        int col2 = columnLettersToIndex(match.getGroups().get(4).getText());

        boolean isAbsolute = isCol1Absolute && isCol2Absolute;

        // A range collapses to one ColumnReference only when both ends are equal and share the
        // same absoluteness; "$B:B" stays a CellRange.
        if (col1 == col2 && (isAbsolute || (!isCol1Absolute && !isCol2Absolute)))
        {
            // For example "C:C" with baseCol 2 gives ColumnReference(1, relative).
            int col = isAbsolute ? col1 : col1 - baseCol;
            return new ColumnReference(col, isAbsolute, worksheetName);
        }
        if (!isCol1Absolute)
            col1 -= baseCol;
        if (!isCol2Absolute)
            col2 -= baseCol;
        ColumnReference cr1 = new ColumnReference(col1, isCol1Absolute, worksheetName);
        ColumnReference cr2 = new ColumnReference(col2, isCol2Absolute, worksheetName);
        return new CellRange(cr1, cr2, worksheetName);
    }

    /**
     * Case is ignored, and an empty string gives 0. For "AB", A gives 1, then 1 * 26 + 2 = 28.
     */
    public static int columnLettersToIndex(String letters)
    {
        letters = StringUtil.toUpperCase(letters);

        int column = 0;

        for (int i = 0; i < letters.length(); ++i)
        {
            int digit = letters.charAt(i) - 'A' + 1;
            column = column * 26 + digit;
        }

        return column;
    }

    /**
     * This is the inverse of columnLettersToIndex; zero or a negative index gives "". For 28, (27
     * % 26) = 1 prepends 'B' and the dividend becomes (28 - 1) / 26 = 1; then modulo 0 prepends
     * 'A' and the dividend becomes 0, giving "AB".
     */
    public static String indexToColumnLetters(int columnIndex) {
        String columnLetters = "";
        int dividend = columnIndex;
        int modulo;
        while (dividend > 0) {
            modulo = (dividend - 1) % 26;
            columnLetters =
                    StringUtil.prepend((char)('A' + modulo), columnLetters);
            dividend = (dividend - modulo) / 26;
        }
        return columnLetters;
    }
}
