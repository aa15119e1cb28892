/*
 * Thin static wrappers that call the commons-lang StringUtils checks, where null, empty and
 * whitespace-only text all count as blank.
 */
package com.garrira.office.excel.common.utils;

import org.apache.commons.lang3.StringUtils;

/**
 * Blank checks used by the export.
 */
public final class StringHelper {

    private StringHelper() {
    }

    public static boolean isBlank(CharSequence s) {
        return StringUtils.isBlank(s);
    }

    public static boolean isNotBlank(CharSequence s) {
        return StringUtils.isNotBlank(s);
    }
}
