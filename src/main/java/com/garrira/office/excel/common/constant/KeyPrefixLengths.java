package com.garrira.office.excel.common.constant;

/**
 * Lengths of the sheet attribute key prefixes, for cutting the id off a key.
 */
public final class KeyPrefixLengths {

    private KeyPrefixLengths() {
    }

    /**
     * Each length comes from its prefix literal, so it stays in step with the prefix, e.g.
     * "chart-7".substring(CHART_PREFIX_LENGTH) is "7".
     */
    public static final int CONDITION_FORMAT_PREFIX_LENGTH = "condition-format-".length();
    public static final int OUTLINE_PREFIX_LENGTH = "outline-".length();
    public static final int VALIDATION_RULE_PREFIX_LENGTH = "validation-rule-".length();
    public static final int VALIDATION_RANGE_PREFIX_LENGTH = "validation-range-".length();
    public static final int CHART_PREFIX_LENGTH = "chart-".length();
}
