package com.garrira.office.excel.common.utils;

import org.apache.poi.ss.usermodel.BuiltinFormats;
import org.apache.poi.ss.usermodel.DataFormatter;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Formats numbers with Excel number formats, as Excel shows them.
 */
public class NumericFormatter {

    /** First index of a custom (non built-in) number format, as in a workbook's styles. */
    private static final int FIRST_CUSTOM_INDEX = 164;

    /**
     * Locale.ROOT keeps decimal and grouping signs the same whatever the JVM locale.
     */
    private final DataFormatter dataFormatter = new DataFormatter(Locale.ROOT);

    private final Map<String, Integer> customIndexes = new HashMap<>();

    /**
     * The built-in index of {@code format}, or an index from 164 on that this formatter keeps for
     * each custom format.
     */
    public int getFormatIndex(String format) {
        // getBuiltinFormat gives -1 for a format that is not built in.
        int index = BuiltinFormats.getBuiltinFormat(format);
        if (index >= 0) {
            return index;
        }
        Integer custom = customIndexes.get(format);
        if (custom == null) {
            // Indexes go by first use: the first custom format gets 164, the next 165, and the
            // same text keeps its index.
            custom = FIRST_CUSTOM_INDEX + customIndexes.size();
            customIndexes.put(format, custom);
        }
        return custom;
    }

    /** The text Excel shows for {@code value} under {@code format}. */
    public String format(double value, String format) {
        return dataFormatter.formatRawCellContents(value, getFormatIndex(format), format);
    }
}
