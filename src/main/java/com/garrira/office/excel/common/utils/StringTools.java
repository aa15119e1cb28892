/*
 * Static delegates to commons-lang StringUtils; both return false for a null string, and
 * startsWith returns true when both arguments are null.
 */
package com.garrira.office.excel.common.utils;

import org.apache.commons.lang3.StringUtils;

/**
 * Null-safe string checks used by {@link ExcelUtils}.
 */
public final class StringTools {

    private StringTools() {
    }

    public static boolean startsWith(CharSequence s, CharSequence prefix) {
        return StringUtils.startsWith(s, prefix);
    }

    public static boolean isNotEmpty(CharSequence s) {
        return StringUtils.isNotEmpty(s);
    }
}
