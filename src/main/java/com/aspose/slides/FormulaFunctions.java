/*
 * Evaluates a fixed set of spreadsheet formula functions over argument values. invoke looks the
 * function name up in a name index and dispatches by its position to a private implementation,
 * raising a #NAME? formula error for anything it does not match. Most implementations first check
 * the argument count against a FormulaFunction descriptor and then evaluate their arguments
 * through the EvaluationContext. Spreadsheet errors such as #VALUE!, #REF!, #NUM!, #DIV/0! or #N/A
 * are thrown as FormulaException, and unsupported forms as CellUnsupportedDataException. LOOKUP,
 * VLOOKUP and MATCH resolve cell references to ranges through the workbook and share two scan
 * helpers that return a zero-based offset into a single row or column, or -1.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.diagnostics.Debug;
import com.aspose.slides.internal.runtime.NameIndex;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.IntegerExtensions;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.Nullable;
import com.aspose.slides.ms.System.StringExtensions;

import java.util.Iterator;

class FormulaFunctions {

    /**
     * The position of each name is the case number used in invoke's switch, for example "SUM" is
     * 13 and "AND" is 16, so adding or reordering names requires changing the switch in step.
     */
    private static final NameIndex functionNames = new NameIndex(
            "ABS", "AVERAGE", "CEILING", "CHOOSE", "DATE", "DAYS", "FIND", "FINDB", "IF", "INDEX", "LOOKUP", "MATCH", "MAX", "SUM", "VLOOKUP",
            "OR", "AND");

    public static FormulaValue invoke(String functionName, IGenericList<FormulaValue> args, EvaluationContext c) {
        FormulaValue result;
        // Any index that is not one of the cases 0 to 16 falls to the default branch and becomes
        // #NAME?.
        switch (functionNames.indexOf(functionName)) {
            case 0: // ABS
                result = abs(args, c);
                break;
            case 1: // AVERAGE
                result = average(args, c);
                break;
            case 2: // CEILING
                result = ceiling(args, c);
                break;
            case 3: // CHOOSE
                result = choose(args, c);
                break;
            case 4: // DATE
                result = date(args, c);
                break;
            case 5: // DAYS
                result = days(args, c);
                break;
            case 6: // FIND
                result = find(args, c);
                break;
            case 7: // FINDB
                result = findb(args, c);
                break;
            case 8: // IF
                result = evalIf(args, c);
                break;
            case 9: // INDEX
                result = index(args, c);
                break;
            case 10: // LOOKUP
                result = lookup(args, c);
                break;
            case 11: // MATCH
                result = match(args, c);
                break;
            case 12: // MAX
                result = max(args, c);
                break;
            case 13: // SUM
                result = sum(args, c);
                break;
            case 14: // VLOOKUP
                result = vlookup(args, c);
                break;
            case 15: // OR
                result = or(args, c);
                break;
            case 16: // AND
                result = and(args, c);
                break;
            default:
                throw new FormulaException("#NAME?");
        }
        return result;
    }

    /**
     * Throws CellInvalidFormulaException when the number of arguments is outside the descriptor's
     * inclusive range minArgs..maxArgs. The message spells out the allowed counts for ranges one
     * or two wide, for example min 2 and max 3 gives "2 or 3", and min 1 and max 3 gives "1,2 or
     * 3".
     */
    private static void validateArgumentCount(FormulaFunction f, IGenericList<FormulaValue> args, EvaluationContext c) {
        int n = args.size();
        if (n < f.minArgs || n > f.maxArgs) {
            String message;
            if (f.minArgs == f.maxArgs)
                message = StringExtensions.format("The {0} function must have {1} argument(s).", f.name, f.minArgs);
            else if (f.minArgs + 1 == f.maxArgs)
                message = StringExtensions.format("The {0} function must have {1} argument(s).", f.name, StringExtensions
                        .concat(IntegerExtensions.toString(f.minArgs), " or ", IntegerExtensions.toString(f.maxArgs)));
            else if (f.minArgs + 2 == f.maxArgs)
                message = StringExtensions.format("The {0} function must have {1} argument(s).", f.name,
                        StringExtensions.format("{0},{1} or {2}", f.minArgs, f.minArgs + 1, f.maxArgs));
            else {
                // For ranges more than two wide, only a count below the minimum gets the "at
                // least" wording.
                if (n < f.minArgs)
                    message = StringExtensions.format("The {0} function must have at least {1} argument(s).", f.name, f.minArgs);
                else
                    message = StringExtensions.format("The {0} function must have {1} argument(s).", f.name, f.minArgs);
            }
            // The error is paired with an address taken from the calculation context, so it is
            // reported against a cell position.
            String address = c.getCalcContext().toAddress(0, true);
            throw new CellInvalidFormulaException(message, address);
        }
    }

    /**
     * Evaluates the single argument as a double and returns its absolute value.
     */
    private static FormulaValue abs(IGenericList<FormulaValue> args, EvaluationContext c) {
        validateArgumentCount(FormulaFunction.absFunction, args, c);
        double v = args.get_Item(0).evaluateDouble(c);
        return new FormulaValue(MathHelper.abs(v));
    }

    /**
     * Flattens each argument through its ValueIterator, so a range contributes every value it
     * yields; the sum and the count accumulate across all arguments, for example AVERAGE(2, a
     * range yielding 4 and 6) gives 12 / 3 = 4.
     */
    private static FormulaValue average(IGenericList<FormulaValue> args, EvaluationContext c) {
        validateArgumentCount(FormulaFunction.averageFunction, args, c);
        double sum = 0.0;
        int n = 0;

        Iterator iterator = args.iterator();
        try {
            while (iterator.hasNext()) {
                ValueIterator i = ((FormulaValue) iterator.next()).iterate(c);
                while (i.hasNext()) {
                    sum += i.next();
                    n++;
                }
            }
        } finally {
            // The outer iterator is disposed in finally, so this also happens when evaluating an
            // argument throws.
            if (TypeChecks.isInstance(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }

        // When the arguments yield no values at all, the result is #DIV/0! rather than the NaN
        // that 0.0 / 0 would give.
        if (n == 0)
            throw new FormulaException("#DIV/0!");
        return new FormulaValue(sum / n);
    }

    /**
     * Rounds x up to a multiple of y: CEILING(7, 3) gives ceiling(2.333...) * 3 = 9, and
     * CEILING(-7, -3) gives ceiling(2.333...) * -3 = -9.
     */
    private static FormulaValue ceiling(IGenericList<FormulaValue> args, EvaluationContext c) {
        validateArgumentCount(FormulaFunction.ceilingFunction, args, c);
        double x = args.get_Item(0).evaluateDouble(c);
        double y = args.get_Item(1).evaluateDouble(c);

        // A positive number with a negative multiple has no valid result and is rejected.
        if (x > 0.0 && y < 0.0)
            throw new FormulaException("#NUM!");
        // A zero multiple returns 0 instead of dividing by zero.
        if (y == 0.0)
            return new FormulaValue(0.0);
        double v = MathHelper.ceiling(x / y) * y;
        return new FormulaValue(v);
    }

    /**
     * The first argument picks among the remaining ones by 1-based position: CHOOSE(2, a, b, c)
     * returns b, which sits at list index 2. The chosen argument is returned as it is, without
     * being evaluated here.
     */
    private static FormulaValue choose(IGenericList<FormulaValue> args, EvaluationContext c) {
        validateArgumentCount(FormulaFunction.chooseFunction, args, c);
        int i = args.get_Item(0).evaluateInt(c);
        // Valid positions run from 1 to the number of choices, that is size - 1; anything else is
        // #VALUE!.
        if (i < 1 || i > args.size() - 1)
            throw new FormulaException("#VALUE!");
        return args.get_Item(i);
    }

    /**
     * Builds a serial date from year, month and day using the workbook culture; months past 12 and
     * day offsets carry over instead of being rejected.
     */
    private static FormulaValue date(IGenericList<FormulaValue> args, EvaluationContext c) {
        validateArgumentCount(FormulaFunction.dateFunction, args, c);
        int y = args.get_Item(0).evaluateInt(c);
        int m = args.get_Item(1).evaluateInt(c);
        int d = args.get_Item(2).evaluateInt(c);

        if (y < 0)
            throw new FormulaException("#NUM!");
        // Years from 0 to 1899 are taken as offsets from 1900, so DATE(24, 1, 1) means 1924.
        if (y < 1900)
            y += 1900;
        if (m <= 0)
            throw new FormulaException("#NUM!");
        if (d < 0)
            throw new FormulaException("#NUM!");

        // Months beyond 12 roll over into the following years.
        m -= 1;
        // Converts the 1-based month to a year carry plus a 1-based month: month 14 becomes 13,
        // adds 1 to the year and leaves 13 - 12 + 1 = 2, that is February of the next year.
        y += m / 12;
        m = m - (m / 12) * 12 + 1;

        int lcid = c.getCalcContext().getWorkbook().getOptions().getCulture().getLcid();
        // The serial number is computed for the first day of the month with the culture's LCID;
        // when it has no value the date cannot be represented and #VALUE! is raised.
        Nullable days = new Nullable<>(CellValueParser.toSerialDate(y, m, 1, lcid));
        if (!days.hasValue())
            throw new FormulaException("#VALUE!");

        // The day is added as an offset from the first of the month, so day 0 gives the last day
        // of the previous month and day 40 runs into the following month.
        double n = (Double) days.getValue() + d - 1.0;
        return new FormulaValue(n);
    }

    /**
     * Evaluates both arguments as integers and returns the first minus the second, for example
     * DAYS(45, 30) gives 15.
     */
    private static FormulaValue days(IGenericList<FormulaValue> args, EvaluationContext c) {
        validateArgumentCount(FormulaFunction.daysFunction, args, c);
        int n1 = args.get_Item(0).evaluateInt(c);
        int n2 = args.get_Item(1).evaluateInt(c);
        // Casting n1 before the subtraction makes it a double subtraction, so large integers
        // cannot overflow.
        return new FormulaValue((double) n1 - n2);
    }

    /**
     * Returns the 1-based position of findText within withinText, searching from startNum.
     */
    private static FormulaValue find(IGenericList<FormulaValue> args, EvaluationContext c) {
        validateArgumentCount(FormulaFunction.findFunction, args, c);
        String findText = args.get_Item(0).evaluateString(c);
        String withinText = args.get_Item(1).evaluateString(c);
        // The third argument is optional; when it is absent the literal 1 is used, so the search
        // starts at the first character.
        int startNum = (args.size() < 3 ? new FormulaValue(1.0) : args.get_Item(2)).dereference().evaluateInt(c);
        // withinLength is the largest accepted startNum: 1 for empty withinText, otherwise its
        // length, plus one when findText is empty so the position just past the end is allowed.
        // For example FIND("", "abc", 4) returns 4, while FIND("b", "abc", 4) is #VALUE!.
        int withinLength = 1;

        if (!StringExtensions.equals(withinText, StringExtensions.Empty)) {
            withinLength = withinText.length();
            if (StringExtensions.equals(findText, StringExtensions.Empty))
                withinLength++;
        }

        if (startNum < 1 || startNum > withinLength)
            throw new FormulaException("#VALUE!");

        // An empty search text is found at the start position itself.
        if (StringExtensions.equals(findText, StringExtensions.Empty))
            return new FormulaValue(startNum);
        if (StringExtensions.equals(withinText, StringExtensions.Empty))
            throw new FormulaException("#VALUE!");

        // The search runs from the 0-based index startNum - 1 and the hit is converted back to
        // 1-based: FIND("c", "abcabc", 4) searches from index 3, finds index 5 and returns 6.
        int n = StringExtensions.indexOf(withinText, findText, startNum - 1);
        if (n == -1)
            throw new FormulaException("#VALUE!");
        return new FormulaValue(n + 1.0);
    }

    private static FormulaValue findb(IGenericList<FormulaValue> args, EvaluationContext c) {
        // Positions are counted with the text encoding of the workbook's culture.
        validateArgumentCount(FormulaFunction.findbFunction, args, c);
        String findText = args.get_Item(0).evaluateString(c);
        String withinText = args.get_Item(1).evaluateString(c);
        int startNum = (args.size() < 3 ? new FormulaValue(1.0) : args.get_Item(2)).dereference().evaluateInt(c);
        // The encoding comes from the code page of the culture's text info, so double-byte
        // characters count as two positions where that code page encodes them so.
        Encoding enc = Encoding.getEncoding(c.getCalcContext().getWorkbook().getOptions().getCulture()
                .get_TextInfo().get_Encoding().getCodePage());
        char[] data = StringExtensions.toCharArray(withinText);
        int withinLength = 1;

        if (!StringExtensions.equals(withinText, StringExtensions.Empty)) {
            withinLength += enc.getByteCount(data, 0, data.length - 1);
            if (StringExtensions.equals(findText, StringExtensions.Empty))
                withinLength++;
        }

        if (startNum < 1 || startNum > withinLength)
            throw new FormulaException("#VALUE!");

        if (StringExtensions.equals(findText, StringExtensions.Empty))
            return new FormulaValue(startNum);
        if (StringExtensions.equals(withinText, StringExtensions.Empty))
            throw new FormulaException("#VALUE!");

        int c0 = 0;
        // Walks characters from the start, adding each character's byte count until the byte
        // position reaches startNum, leaving c0 as the character index where the search begins.
        // With single-byte text and startNum 3, c0 ends at 2; when the first character takes two
        // bytes, c0 ends at 1.
        for (int n = 1; n < startNum; n += enc.getByteCount(data, c0++, 1))
            ;
        int n2 = StringExtensions.indexOf(withinText, findText, c0);
        if (n2 == -1)
            throw new FormulaException("#VALUE!");

        // The matching character index is turned back into a byte offset by counting the bytes of
        // the text before it, and the result is made 1-based.
        int n1 = enc.getByteCount(StringExtensions.substring(withinText, 0, n2));

        return new FormulaValue(n1 + 1);
    }

    /**
     * The condition is evaluated as a boolean. A branch whose value is null is replaced by 0. Only
     * the consequent is dereferenced, and it is prepared before the condition is tested, so it is
     * dereferenced even when the false branch is chosen.
     */
    private static FormulaValue evalIf(IGenericList<FormulaValue> args, EvaluationContext c) {
        validateArgumentCount(FormulaFunction.ifFunction, args, c);
        boolean condition = args.get_Item(0).evaluateBoolean(c);
        FormulaValue consequent = (args.get_Item(1).getValue() == null ? new FormulaValue(0.0) : args.get_Item(1)).dereference();
        if (condition)
            return consequent;
        // Without a third argument a false condition yields FALSE.
        if (args.size() < 3)
            return new FormulaValue(false);
        return args.get_Item(2).getValue() == null ? new FormulaValue(0.0) : args.get_Item(2);
    }

    /**
     * No argument count check is made; a null or empty list gives FALSE. Arguments are evaluated
     * left to right and the first true one stops the scan, so later arguments are not evaluated.
     */
    private static FormulaValue or(IGenericList<FormulaValue> args, EvaluationContext c) {
        if (args == null || args.size() == 0)
            return new FormulaValue(false);

        for (int i = 0; i < args.size(); i++) {
            if (args.get_Item(i).evaluateBoolean(c))
                return new FormulaValue(true);
        }

        return new FormulaValue(false);
    }

    /**
     * Like OR, an empty or null list gives FALSE, which means AND of nothing is FALSE rather than
     * TRUE. The first false argument stops the scan.
     */
    private static FormulaValue and(IGenericList<FormulaValue> args, EvaluationContext c) {
        if (args == null || args.size() == 0)
            return new FormulaValue(false);
        for (int arg = 0; arg < args.size(); arg++) {
            if (!args.get_Item(arg).evaluateBoolean(c))
                return new FormulaValue(false);
        }

        return new FormulaValue(true);
    }

    /**
     * Implements the reference form of INDEX and returns references, not values. Row and column
     * numbers are 1-based, and 0 selects a whole column, row or range.
     */
    private static FormulaValue index(IGenericList<FormulaValue> args, EvaluationContext c) {
        validateArgumentCount(FormulaFunction.indexFunction, args, c);
        FormulaValue reference = args.get_Item(0).dereference();
        int rowNum = args.get_Item(1).evaluateInt(c);
        Nullable<FormulaValue> colNumArg = new Nullable<FormulaValue>();
        if (args.size() > 2)
            colNumArg = new Nullable<FormulaValue>(args.get_Item(2).dereference());
        Nullable<FormulaValue> areaNumArg = new Nullable<FormulaValue>();
        if (args.size() > 3)
            areaNumArg = new Nullable<FormulaValue>(args.get_Item(3).dereference());

        // Only a cell reference is accepted as the first argument; any other kind reaches the
        // unsupported-form exception at the end.
        if (reference.getType() == 3) { // cell reference
            CellReference2 sqref = (CellReference2) reference.getValue();
            CellRange3 range = c.getCalcContext().getWorkbook().resolveRange(sqref);

            if (range == null)
                throw new FormulaException("#VALUE!");

            if (rowNum < 0)
                throw new FormulaException("#VALUE!");

            // The bound check follows the way rowNum will be used: in a single-row range without a
            // column number it indexes columns, so INDEX(A1:E1, 4) is allowed and refers to D1.
            if (!range.isRow() || colNumArg.hasValue())
            {
                if (rowNum > range.rowCount())
                    throw new FormulaException("#REF!");
            } else // In a single row without a column number, the row number selects a column.
            {
                if (rowNum > range.columnCount())
                    throw new FormulaException("#REF!");
            }

            int colNum = -1;
            if (colNumArg.hasValue()) {
                colNum = colNumArg.getValue().evaluateInt(c);
                if (colNum < 0)
                    throw new FormulaException("#VALUE!");

                if (colNum > range.columnCount())
                    throw new FormulaException("#REF!");
            }

            int areaNum = -1;
            if (areaNumArg.hasValue()) {
                areaNum = areaNumArg.getValue().evaluateInt(c);
                if (areaNum < 0)
                    throw new FormulaException("#VALUE!");

                // Any non-negative area number is rejected as unsupported, so only a single area
                // can be used.
                throw new CellUnsupportedDataException("The INDEX function does not support reference areas.");
            }

            // A row number of 0 selects a whole column or the whole range instead of a single
            // cell.
            if (rowNum == 0)
            {
                if (!colNumArg.hasValue())
                {
                    // Without a column number, a row number of 0 returns a one-dimensional range
                    // itself and rejects a two-dimensional one.
                    if (range.isRow() || range.isColumn()) {
                        // A one-dimensional cell range reference.
                        return reference;
                    } else {
                        // Two-dimensional cell range is invalid reference.
                        throw new FormulaException("#REF!");
                    }
                } else {
                    if (colNum == 0) {
                        // The whole cell range.
                        return reference;
                    } else {
                        // The whole column.
                        return new FormulaValue(range.column(colNum).toReference());
                    }
                }
            } else
            {
                if (!colNumArg.hasValue())
                {
                    // Without a column number the single number indexes along whichever dimension
                    // the range has, so a two-dimensional range gives #REF!.
                    if (range.isRow()) {
                        // In a single row the row number is taken column-wise.
                        return new FormulaValue(range.cellAt(1, rowNum).toReference());
                    } else if (range.isColumn()) {
                        // A single cell of the column.
                        return new FormulaValue(range.cellAt(rowNum, 1).toReference());
                    } else {
                        // Two-dimensional cell range is invalid reference.
                        throw new FormulaException("#REF!");
                    }
                } else {
                    // With both numbers given, a column number of 0 selects the whole row, for
                    // example INDEX(A1:C3, 2, 0) returns the reference to row 2 of the range.
                    if (colNum == 0) {
                        // The whole row.
                        return new FormulaValue(range.row(rowNum).toReference());
                    } else {
                        // A single cell reference.
                        return new FormulaValue(range.cellAt(rowNum, colNum).toReference());
                    }
                }
            }
        }

        throw new CellUnsupportedDataException("The INDEX function supports the reference form only.");
    }

    /**
     * Implements the vector form of LOOKUP. It finds the last lookup-vector cell not greater than
     * the lookup value and returns the cell at the same offset in the result vector, which
     * defaults to the lookup vector.
     */
    private static FormulaValue lookup(IGenericList<FormulaValue> args, EvaluationContext c) {
        validateArgumentCount(FormulaFunction.lookupFunction, args, c);
        // The lookup value is resolved against the calculation context so that a reference
        // argument becomes the value it points to before comparison.
        FormulaValue lookupValue = args.get_Item(0).resolve(c.getCalcContext()).dereference();
        FormulaValue lookupVector = args.get_Item(1).dereference();
        FormulaValue resultVector = (args.size() < 3 ? lookupVector : args.get_Item(2)).dereference();

        // Only a cell-reference lookup vector is supported; the array form reaches the exception
        // at the end.
        if (lookupVector.getType() == 3) { // cell reference
            CellReference2 sqref = (CellReference2) lookupVector.getValue();
            CellRange3 r1 = c.getCalcContext().getWorkbook().resolveRange(sqref);
            if (r1 == null)
                throw new FormulaException("#VALUE!");
            if (!r1.isRow() && !r1.isColumn())
                throw new CellUnsupportedDataException("The LOOKUP function does not support two-dimensional cell ranges.");

            // Examine each successive value in lookup_vector until a value greater than lookup_value is
            // encountered.
            int index = findLastMatchIndex(lookupValue.dereference(), r1, true, c);
            if (index == -1)
                throw new FormulaException("#N/A");

            if (resultVector.getType() == 3) { // cell reference
                sqref = (CellReference2) resultVector.getValue();
                CellRange3 r2 = c.getCalcContext().getWorkbook().resolveRange(sqref);
                if (r2 == null)
                    throw new FormulaException("#VALUE!");
                if (!r2.isRow() && !r2.isColumn())
                    throw new FormulaException("#N/A");

                // The offset is applied along the result vector's own orientation, whatever the
                // lookup vector's orientation is. A match at offset 2 in a column with result
                // vector B1:F1 yields D1.
                int rowNum = r2.firstRow();
                int colNum = r2.firstColumn();

                if (r2.isRow())
                    colNum += index;
                else
                    rowNum += index;

                // A position with no cell behind it gives #N/A.
                Cell2 cell = r2.getCells().getCell(rowNum, colNum);
                if (cell == null)
                    throw new FormulaException("#N/A");
                return FormulaValue.of(cell);
            }

            throw new CellUnsupportedDataException("The LOOKUP function supports the vector form only.");
        }

        throw new CellUnsupportedDataException("The LOOKUP function supports the vector form only.");
    }

    /**
     * Searches the first column of a table range and returns the cell in column colNum of the
     * matching row. Approximate matching is the default when the fourth argument is absent.
     */
    private static FormulaValue vlookup(IGenericList<FormulaValue> args, EvaluationContext c) {
        validateArgumentCount(FormulaFunction.vlookupFunction, args, c);
        FormulaValue lookupValue = args.get_Item(0).resolve(c.getCalcContext()).dereference();
        FormulaValue tableArray = args.get_Item(1).dereference();
        int colNum = args.get_Item(2).evaluateInt(c);
        boolean rangeLookup = (args.size() < 4 ? new FormulaValue(true) : args.get_Item(3)).dereference().evaluateBoolean(c);

        if (tableArray.getType() == 3) { // cell reference
            CellReference2 sqref = (CellReference2) tableArray.getValue();
            CellRange3 range = c.getCalcContext().getWorkbook().resolveRange(sqref);

            if (range == null)
                throw new FormulaException("#VALUE!");

            // colNum is 1-based within the table: below 1 is #VALUE!, past the last column is
            // #REF!.
            if (colNum < 1)
                throw new FormulaException("#VALUE!");

            if (colNum > range.columnCount())
                throw new FormulaException("#REF!");

            int rowNum = -1;
            // Approximate matching expects an ascending first column and takes the last value not
            // greater than the lookup value; exact matching takes the first equal value in any
            // order.
            if (rangeLookup) {
                rowNum = findLastMatchIndex(lookupValue.dereference(), range.column(1), true, c);
            } else {
                rowNum = findFirstExactMatchIndex(lookupValue.dereference(), range.column(1), c);
            }

            if (rowNum == -1)
                throw new FormulaException("#N/A");

            // The zero-based offset becomes an absolute position, for example a match at offset 3
            // with colNum 2 reads the cell at firstRow + 3 and firstColumn + 1.
            int r = range.firstRow() + rowNum;
            int cl = range.firstColumn() + colNum - 1;
            return FormulaValue.of(range.getCells().getCell(r, cl));
        }

        throw new CellUnsupportedDataException("The VLOOKUP function requires a cell range reference as the second argument.");
    }

    /**
     * Returns the 1-based position of the matching cell in a single row or column. The match type
     * defaults to 1, and only its sign matters.
     */
    private static FormulaValue match(IGenericList<FormulaValue> args, EvaluationContext c) {
        validateArgumentCount(FormulaFunction.matchFunction, args, c);
        FormulaValue lookupValue = args.get_Item(0).resolve(c.getCalcContext()).dereference();
        FormulaValue lookupArray = args.get_Item(1).dereference();
        double matchType = (args.size() < 3 ? new FormulaValue(1.0) : args.get_Item(2)).dereference().evaluateDouble(c);

        if (lookupArray.getType() == 3) { // cell reference
            CellReference2 sqref = (CellReference2) lookupArray.getValue();
            CellRange3 r1 = c.getCalcContext().getWorkbook().resolveRange(sqref);
            if (r1 == null)
                throw new FormulaException("#VALUE!");
            // A two-dimensional range gives #N/A here, whereas LOOKUP raises an unsupported-data
            // exception for the same case.
            if (!r1.isRow() && !r1.isColumn())
                throw new FormulaException("#N/A");

            int index = -1;
            if (matchType < 0.0) {
                // Values are sorted in descending order.

                // Finds the smallest value that is greater than or equal to lookup_value.
                index = findLastMatchIndex(lookupValue.dereference(), r1, false, c);
            } else if (matchType > 0.0) {
                // Values are sorted in ascending order.

                // Finds the largest value that is less than or equal to lookup_value.
                index = findLastMatchIndex(lookupValue.dereference(), r1, true, c);
            } else
            {
                // Values can be in any order
                index = findFirstExactMatchIndex(lookupValue.dereference(), r1, c);
            }

            if (index == -1)
                throw new FormulaException("#N/A");
            // The zero-based offset from the scan is reported as a 1-based position, so a hit in
            // the first cell returns 1.
            return new FormulaValue(index + 1.0);
        }

        throw new CellUnsupportedDataException("The MATCH function supports the vector form only.");
    }

    /**
     * Takes the largest value yielded by any argument, flattening ranges through their iterators.
     */
    private static FormulaValue max(IGenericList<FormulaValue> args, EvaluationContext c) {
        validateArgumentCount(FormulaFunction.maxFunction, args, c);
        double max = -Double.MAX_VALUE;
        Iterator iterator = args.iterator();
        try {
            while (iterator.hasNext()) {
                ValueIterator i = ((FormulaValue) iterator.next()).iterate(c);
                while (i.hasNext()) {
                    double value = i.next();
                    if (value > max)
                        max = value;
                }
            }
        } finally {
            if (TypeChecks.isInstance(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }
        // When no value exceeds the starting sentinel, for instance when the arguments yield no
        // values, the result is 0.
        if (max == -Double.MAX_VALUE)
            max = 0.0;
        return new FormulaValue(max);
    }

    /**
     * Adds every value yielded by every argument, so when nothing is yielded the result is 0.
     */
    private static FormulaValue sum(IGenericList<FormulaValue> args, EvaluationContext c) {
        validateArgumentCount(FormulaFunction.sumFunction, args, c);
        double sum = 0.0;
        Iterator iterator = args.iterator();
        try {
            while (iterator.hasNext()) {
                ValueIterator i = ((FormulaValue) iterator.next()).iterate(c);
                while (i.hasNext())
                    sum += i.next();
            }
        } finally {
            if (TypeChecks.isInstance(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }
        return new FormulaValue(sum);
    }

    /**
     * Scans a one-dimensional range in order and returns the zero-based offset of the last cell
     * accepted under the ordering, or -1. With ascending order, lookup 5 over 1, 3, 7 stops at 7
     * and returns offset 1 for the 3. With descending order, lookup 5 over 9, 5, 3 accepts 9 and
     * then 5, stops after the exact match, and returns offset 1.
     */
    private static int findLastMatchIndex(FormulaValue lookupValue, CellRange3 lookupRange, boolean isAscendingOrder, EvaluationContext c) {
        Debug.assertCondition(lookupRange.isRow() || lookupRange.isColumn());
        Debug.assertCondition(c != null);

        Cell2 result = null;
        int lastCmpValue = Integer.MIN_VALUE;
        ComparisonOperator opt = new ComparisonOperator(c);
        Iterator i = lookupRange.iterator();
        try {
            while (i.hasNext()) {
                Cell2 currCell = (Cell2) i.next();
                FormulaValue cell = new FormulaValue();

                // Cells with an error are ignored while comparing the values.
                try {
                    // Cells whose value cannot be evaluated throw FormulaException and are
                    // skipped, so an error cell never stops the scan.
                    FormulaValue.of(currCell).assignTo(cell);
                } catch (FormulaException ex) {
                    continue;
                }

                // Cells with different types are ignored while comparing the values.
                if (cell.getType() != lookupValue.getType())
                    continue;

                // The comparison must come back numeric, and its sign orders the cell against the
                // lookup value; any other result type falls through to the
                // InvalidOperationException below.
                FormulaValue val = opt.compare(cell.dereference(), lookupValue.dereference()).dereference();
                if (val.getType() == 1) { // numeric comparison result
                    int cmpValue = TypeChecks.compare(TypeChecks.convert(val.getValue(), double.class), 14);
                    if (isAscendingOrder) {
                        // Finds the largest value that is less than or equal to lookup_value.
                        if (cmpValue > 0)
                            break;
                    } else
                    {
                        // Finds the smallest value that is greater than or equal to lookup_value,
                        // stopping after an exact match.
                        if (cmpValue < 0 || result != null && lastCmpValue == 0)
                            break;
                    }

                    // The accepted cell and its comparison result are remembered so the descending
                    // branch can stop on the cell after an exact match.
                    result = currCell;
                    lastCmpValue = cmpValue;

                    continue;
                }

                throw new InvalidOperationException(StringExtensions.format("An unknown type of comparison operation result for operands: '{0}', '{1}'.",
                        cell.getValue().toString(), lookupValue.getValue().toString()));
            }
        } finally {
            if (TypeChecks.isInstance(i, IDisposable.class))
                ((IDisposable) i).dispose();
        }

        if (result == null) {
            return -1;
        } else {
            // The offset is measured along the range's single dimension from its first column or
            // first row.
            if (lookupRange.isRow()) // A one-dimensional cell range.
                return result.column() - lookupRange.firstColumn();
            else // A one-dimensional cell range.
                return result.row() - lookupRange.firstRow();
        }
    }

    /**
     * Scans a one-dimensional range in order and returns the zero-based offset of the first cell
     * comparing equal to the lookup value, or -1. Error cells and cells of another type are
     * skipped, and the order of values does not matter.
     */
    private static int findFirstExactMatchIndex(FormulaValue lookupValue, CellRange3 lookupRange, EvaluationContext c) {
        Debug.assertCondition(lookupRange.isRow() || lookupRange.isColumn());
        Debug.assertCondition(c != null);

        Cell2 result = null;
        ComparisonOperator opt = new ComparisonOperator(c);
        Iterator i = lookupRange.iterator();
        try {
            while (i.hasNext()) {
                Cell2 currCell = (Cell2) i.next();
                FormulaValue cell = new FormulaValue();

                // Cells with an error are ignored while comparing the values.
                try {
                    FormulaValue.of(currCell).assignTo(cell);
                } catch (FormulaException ex) {
                    continue;
                }

                // Cells with different types are ignored while comparing the values.
                if (cell.getType() != lookupValue.getType())
                    continue;

                FormulaValue val = opt.compare(cell.dereference(), lookupValue.dereference()).dereference();
                if (val.getType() == 1) { // numeric comparison result
                    int cmpValue = TypeChecks.compare(TypeChecks.convert(val.getValue(), double.class), 14);
                    // The first equal cell ends the scan, so later duplicates are never reached.
                    if (cmpValue == 0) {
                        result = currCell;
                        break;
                    }

                    continue;
                }

                throw new InvalidOperationException(StringExtensions.format("An unknown type of comparison operation result for operands: '{0}', '{1}'.",
                        cell.getValue().toString(), lookupValue.getValue().toString()));
            }
        } finally {
            if (TypeChecks.isInstance(i, IDisposable.class))
                ((IDisposable) i).dispose();
        }

        if (result == null) {
            return -1;
        } else {
            if (lookupRange.isRow()) // A one-dimensional cell range.
                return result.column() - lookupRange.firstColumn();
            else // A one-dimensional cell range.
                return result.row() - lookupRange.firstRow();
        }
    }
}
