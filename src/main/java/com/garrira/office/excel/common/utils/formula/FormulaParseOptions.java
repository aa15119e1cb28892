package com.garrira.office.excel.common.utils.formula;

/**
 * How a formula text is read when it is converted for a rule: strict formulas only, or also plain
 * numbers, dates and percents.
 */
public class FormulaParseOptions {

    /**
     * Only strict formulas are read by default; the other options are off until a caller sets
     * them.
     */
    public boolean strict = true;

    public boolean parseNumbers;

    public boolean parseDates;

    public boolean parsePercent;

    /** Keep an unparsable text as a text value. */
    public boolean keepText;

    /** Reuse results of formulas already converted. */
    public boolean useCache;
}
