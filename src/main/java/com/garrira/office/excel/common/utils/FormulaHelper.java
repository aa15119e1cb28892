package com.garrira.office.excel.common.utils;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.formula.atp.AnalysisToolPak;
import org.apache.poi.ss.formula.function.FunctionMetadataRegistry;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Rules on formula texts.
 */
public final class FormulaHelper {

    /** A function call: name followed by "(". */
    private static final Pattern FUNCTION_CALL = Pattern.compile("([A-Za-z_][A-Za-z0-9_.]*)\\s*\\(");

    /** A reference into another workbook: "[1]Sheet1!A1", "'C:\\x\\[Book.xlsx]Sheet1'!A1". */
    private static final Pattern EXTERNAL_REFERENCE = Pattern.compile("\\[[^\\[\\]]+\\][^\\[\\]!()]*!");

    /** The prefix Excel writes before user defined functions. */
    private static final String UDF_PREFIX = "_xludf.";

    private FormulaHelper() {
    }

    /**
     * A formula that can be written: not blank, no #REF! error, quotes closed and brackets
     * balanced.
     */
    public static boolean isFormulaValid(String formula) {
        if (StringUtils.isBlank(formula)) {
            return false;
        }
        // Quoted texts and sheet names are dropped first, so a "(" or "#REF!" inside them does not
        // count.
        String code = stripLiterals(formula);
        // A null here means a quote was never closed, which makes the formula invalid.
        if (code == null || code.toUpperCase(Locale.ROOT).contains("#REF!")) {
            return false;
        }
        int depth = 0;
        for (int i = 0; i < code.length(); i++) {
            char c = code.charAt(i);
            if (c == '(') {
                depth++;
            } else if (c == ')') {
                // A ")" before its "(" fails at once, so ")(" is invalid even though the count
                // ends at 0.
                if (--depth < 0) {
                    return false;
                }
            }
        }
        return depth == 0;
    }

    /**
     * A formula with a function the spreadsheet engine does not know (a custom function), so it
     * has to be calculated by the document service.
     */
    public static boolean isCustomFormula(String formula) {
        if (StringUtils.isBlank(formula)) {
            return false;
        }
        String code = stripLiterals(formula);
        if (code == null) {
            return false;
        }
        Matcher m = FUNCTION_CALL.matcher(code);
        while (m.find()) {
            String name = m.group(1);
            // Any name starting with "_xludf." is a user defined function, whatever follows the
            // prefix.
            if (name.regionMatches(true, 0, UDF_PREFIX, 0, UDF_PREFIX.length())) {
                return true;
            }
            // The "_xlfn." and "_xlws." prefixes are removed in that order before lookup, so
            // "_xlfn._xlws.SORT" is looked up as "SORT".
            String plain = name.replaceFirst("(?i)^_xlfn\\.", "").replaceFirst("(?i)^_xlws\\.", "").toUpperCase(Locale.ROOT);
            // A name known to neither the built-in registry nor the Analysis ToolPak counts as
            // custom. One such call is enough.
            if (FunctionMetadataRegistry.getFunctionByName(plain) == null && !AnalysisToolPak.isATPFunction(plain)) {
                return true;
            }
        }
        return false;
    }

    /** A formula cell without its own number format takes its format from the calculation. */
    public static boolean needProcessFormat(String format) {
        // "NORMAL" counts the same as having no format.
        return StringUtils.isBlank(format) || "NORMAL".equalsIgnoreCase(format);
    }

    /** A formula that refers to another workbook. */
    public static boolean isExternalReference(String formula) {
        if (StringUtils.isBlank(formula)) {
            return false;
        }
        // sheet names in quotes may hold the workbook part, so only string literals are dropped
        String code = stripStrings(formula);
        return code != null && EXTERNAL_REFERENCE.matcher(code).find();
    }

    /** The formula without "..." strings and '...' names (null when a quote is not closed). */
    private static String stripLiterals(String formula) {
        String code = stripStrings(formula);
        return code == null ? null : strip(code, '\'');
    }

    private static String stripStrings(String formula) {
        return strip(formula, '"');
    }

    private static String strip(String text, char quote) {
        StringBuilder sb = new StringBuilder(text.length());
        boolean in = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == quote) {
                // A doubled quote inside a literal is an escaped quote and stays inside it, so
                // ="a""b"&A1 becomes =""&A1.
                if (in && i + 1 < text.length() && text.charAt(i + 1) == quote) {
                    i++;
                    continue;
                }
                in = !in;
                // The quote characters themselves are kept, so the stripped text still shows where
                // each literal was.
                sb.append(quote);
                continue;
            }
            if (!in) {
                sb.append(c);
            }
        }
        // Null when the text ends inside a quote.
        return in ? null : sb.toString();
    }
}
