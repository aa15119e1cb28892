/*
 * Checks formula texts against a POI workbook before they are written into it, and reads plain
 * literals where options allow. WorkbookConverter parses each text into POI tokens against the
 * workbook's sheets and names, then renders the tokens back to text. convertWithOptions first
 * tries to read the text as a number, percent or date literal, and only falls back to convert when
 * no literal matches. Every call returns a FormulaResult.ConvertOutcome and never throws.
 */
package com.garrira.office.shark.formula;

import com.garrira.office.excel.common.utils.formula.FormulaParseOptions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.poi.ss.formula.FormulaParser;
import org.apache.poi.ss.formula.FormulaRenderer;
import org.apache.poi.ss.formula.FormulaType;
import org.apache.poi.ss.formula.ptg.Ptg;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.xssf.usermodel.XSSFEvaluationWorkbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Formula handling for the export: formula texts are checked against the target workbook.
 */
public final class FormulaConversion {

    private FormulaConversion() {
    }

    /**
     * Parses a formula text with POI against the given workbook (its sheets and defined names) and
     * renders it back in the form POI writes, so that what reaches the workbook is known to parse.
     */
    public static final class WorkbookConverter {
        private final XSSFWorkbook workbook;
        private final FormulaParseOptions options;
        /**
         * Built on the first convert call and reused by every later call on this converter, so the
         * workbook is wrapped only once.
         */
        private XSSFEvaluationWorkbook evaluationWorkbook;

        public WorkbookConverter(XSSFWorkbook workbook) {
            // With null options, convertWithOptions always goes straight to convert and never
            // reads literals.
            this(workbook, null);
        }

        public WorkbookConverter(XSSFWorkbook workbook, FormulaParseOptions options) {
            this.workbook = workbook;
            this.options = options;
        }

        public FormulaResult.ConvertOutcome convert(String formula, FormulaType type, int sheetIndex) {
            // A row index of -1 tells POI's parser that the formula is not tied to a cell row.
            return convert(formula, type, sheetIndex, -1);
        }

        public FormulaResult.ConvertOutcome convert(String formula, FormulaType type, int sheetIndex, int rowIndex) {
            // Only one leading "=" is removed, so " =SUM(A1:A2) " becomes "SUM(A1:A2)". A null
            // formula becomes empty text and goes to the parser.
            String text = formula == null ? "" : formula.trim();
            if (text.startsWith("=")) {
                text = text.substring(1);
            }
            try {
                if (evaluationWorkbook == null) {
                    evaluationWorkbook = XSSFEvaluationWorkbook.create(workbook);
                }
                // POI's parser has no operand rules for conditional formats; they parse as cell formulas
                FormulaType parseType = type == FormulaType.CONDFORMAT ? FormulaType.CELL : type;
                Ptg[] ptgs = FormulaParser.parse(text, evaluationWorkbook, parseType, sheetIndex, rowIndex);
                // The result is POI's rendering of the parsed tokens, not the input text.
                return FormulaResult.ConvertOutcome.success(FormulaRenderer.toFormulaString(evaluationWorkbook, ptgs));
            } catch (Exception e) {
                // Any exception, including one from creating the evaluation workbook, becomes a
                // failure that carries the original untrimmed formula, which may be null.
                return FormulaResult.ConvertOutcome.failure(formula, e);
            }
        }

        /**
         * Like {@link #convert(String, FormulaType, int)}, but first reads the text as a literal
         * (number, percent, date) where the options allow it.
         */
        public FormulaResult.ConvertOutcome convertWithOptions(String formula, FormulaType type, int sheetIndex) {
            if (options != null && formula != null) {
                String text = formula.trim();
                String literal = literal(text);
                if (literal != null) {
                    return FormulaResult.ConvertOutcome.success(literal);
                }
                // The trimmed text is passed on, and convert trims it again with no further
                // change.
                return convert(text, type, sheetIndex);
            }
            return convert(formula, type, sheetIndex);
        }

        /**
         * Returns the text to write as a literal, or null so the caller parses it as a formula
         * instead. The checks run in order: number, then percent, then date.
         */
        private String literal(String text) {
            if (text.isEmpty()) {
                return null;
            }
            if (options.parseNumbers && isNumber(text)) {
                // The number is kept as typed, so "1e3" stays "1e3".
                return text;
            }
            if (options.parsePercent && text.endsWith("%") && isNumber(text.substring(0, text.length() - 1).trim())) {
                // "50%" gives 50 / 100, written as "0.5". "12.5 %" is trimmed to "12.5" before the
                // % and gives "0.125".
                return String.valueOf(Double.parseDouble(text.substring(0, text.length() - 1).trim()) / 100);
            }
            if (options.parseDates) {
                for (String pattern : new String[]{"yyyy-MM-dd", "yyyy/MM/dd"}) {
                    SimpleDateFormat format = new SimpleDateFormat(pattern);
                    format.setLenient(false);
                    try {
                        Date date = format.parse(text);
                        // Formatting the date back and comparing rejects text that strict parsing
                        // still accepts but that is not in exact pattern form, such as a month
                        // without its leading zero.
                        if (format.format(date).equals(text)) {
                            double serial = DateUtil.getExcelDate(date);
                            // The Excel serial is a day count. A whole value is written without
                            // ".0", and any fraction is kept as a double string.
                            return serial == Math.floor(serial) ? String.valueOf((long) serial) : String.valueOf(serial);
                        }
                    } catch (ParseException ignored) {
                        // not this pattern
                    }
                }
            }
            return null;
        }

        private static boolean isNumber(String text) {
            try {
                Double.parseDouble(text);
                // Double.parseDouble accepts Java's float and double suffixes, so "2f" would
                // parse. The suffix check turns such text back into a non-number.
                return !text.endsWith("d") && !text.endsWith("D") && !text.endsWith("f") && !text.endsWith("F");
            } catch (NumberFormatException e) {
                return false;
            }
        }
    }
}
