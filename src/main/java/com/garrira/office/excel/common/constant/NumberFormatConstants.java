package com.garrira.office.excel.common.constant;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Number format constants.
 */
public final class NumberFormatConstants {

    /**
     * Each entry is exactly 12 characters, e.g. "_(* #,##0.00", so the match is on a format's
     * first 12 characters.
     */
    private NumberFormatConstants() {
    }

    /**
     * The first 12 characters of the built-in accounting formats (ids 41-44), e.g.
     * {@code _(* #,##0_);_(* \(#,##0\);_(* "-"_);_(@_)}.
     */
    public static final Set<String> ACCOUNTING_PREFIXES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "_(* #,##0_);",
            "_(* #,##0.00",
            "_(\"$\"* #,##0")));
}
