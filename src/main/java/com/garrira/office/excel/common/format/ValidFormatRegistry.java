/*
 * Holds a fixed, read-only set of number format strings, each written with one decimal
 * placeholder, so membership is an exact string match against that one-place form. A two-place
 * format such as "0.00%" is not a member as written; it matches only once reduced to "0.0%". The
 * set covers plain, percent, scientific, thousands-separated, dollar, yen and accounting forms,
 * with and without red or bracketed negatives.
 */
package com.garrira.office.excel.common.format;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Number formats whose decimal places the sheet keeps as a separate precision. Each entry is the
 * form with one decimal placeholder ("0.0"); the precision says how many places are shown.
 */
public final class ValidFormatRegistry {

    /**
     * Wrapped unmodifiable, so add or remove throws UnsupportedOperationException. Entries compare
     * by exact text, including the trailing spaces in forms such as "0.0_ " and the literal
     * currency symbols.
     */
    public static final Set<String> FORMATS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "0.0",
            "0.0%",
            "0.0E+0",
            "##0.0E+0",
            "0.0_ ",
            "0.0_);(0.0)",
            "0.0_);[Red](0.0)",
            "0.0;[Red]0.0",
            "0.0;-0.0",
            "0.0;[Red]-0.0",
            "#,##0.0",
            "#,##0.0_ ",
            "#,##0.0_);(#,##0.0)",
            "#,##0.0_);[Red](#,##0.0)",
            "#,##0.0;[Red]#,##0.0",
            "#,##0.0;-#,##0.0",
            "#,##0.0;[Red]-#,##0.0",
            "\"$\"#,##0.0",
            "\"$\"#,##0.0_);(\"$\"#,##0.0)",
            "\"$\"#,##0.0_);[Red](\"$\"#,##0.0)",
            "$#,##0.0_);($#,##0.0)",
            "$#,##0.0_);[Red]($#,##0.0)",
            "¥#,##0.0",
            "¥#,##0.0;¥-#,##0.0",
            "¥#,##0.0;[Red]¥-#,##0.0",
            "¥#,##0.0_);(¥#,##0.0)",
            "¥#,##0.0_);[Red](¥#,##0.0)",
            "[¥]#,##0.0",
            "[¥]#,##0.0;[¥]-#,##0.0",
            "_(\"$\"* #,##0.0_);_(\"$\"* (#,##0.0);_(\"$\"* \"-\"??_);_(@_)",
            "_(\"¥\"* #,##0.0_);_(\"¥\"* (#,##0.0);_(\"¥\"* \"-\"??_);_(@_)",
            "_(* #,##0.0_);_(* (#,##0.0);_(* \"-\"??_);_(@_)",
            "_ * #,##0.0_ ;_ * -#,##0.0_ ;_ * \"-\"??_ ;_ @_ ",
            "_ ¥* #,##0.0_ ;_ ¥* -#,##0.0_ ;_ ¥* \"-\"??_ ;_ @_ "
    )));

    private ValidFormatRegistry() {
    }
}
