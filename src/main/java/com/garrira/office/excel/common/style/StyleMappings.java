/*
 * Builds read-only lookup tables from stored style values to POI types once, in the static
 * initialiser. Both border tables are derived from every POI BorderStyle and keyed by its code,
 * not listed by hand. The alignment tables are small fixed word maps.
 */
package com.garrira.office.excel.common.style;

import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STBorderStyle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Garrira style values to POI styles. A border is stored as ["#color", code] where the code is
 * POI's {@link BorderStyle#getCode()} (0 none, 1 thin, 2 medium, ... 13 slantDashDot).
 */
public final class StyleMappings {

    private StyleMappings() {
    }

    public static final Map<Integer, BorderStyle> borderStyles;

    /** The same codes as spreadsheetml border styles (STBorderStyle counts from 1 = none). */
    public static final Map<Integer, STBorderStyle.Enum> diagonalBorderStyles;

    public static final Map<String, HorizontalAlignment> horizontalAlignments;

    public static final Map<String, VerticalAlignment> verticalAlignments;

    static {
        Map<Integer, BorderStyle> borders = new HashMap<>();
        Map<Integer, STBorderStyle.Enum> diagonals = new HashMap<>();
        for (BorderStyle style : BorderStyle.values()) {
            borders.put((int) style.getCode(), style);
            // STBorderStyle counts from 1 for none while POI codes count from 0, hence the +1:
            // code 0 maps to int 1 (none) and code 1 (thin) maps to int 2 (thin).
            diagonals.put((int) style.getCode(), STBorderStyle.Enum.forInt(style.getCode() + 1));
        }
        // Wrapped unmodifiable so shared callers cannot change them; a code with no BorderStyle
        // looks up as null.
        borderStyles = Collections.unmodifiableMap(borders);
        diagonalBorderStyles = Collections.unmodifiableMap(diagonals);

        Map<String, HorizontalAlignment> horizontal = new HashMap<>();
        // Only these three words are mapped; any other horizontal value, such as "justify", looks
        // up as null.
        horizontal.put("left", HorizontalAlignment.LEFT);
        horizontal.put("center", HorizontalAlignment.CENTER);
        horizontal.put("right", HorizontalAlignment.RIGHT);
        horizontalAlignments = Collections.unmodifiableMap(horizontal);

        Map<String, VerticalAlignment> vertical = new HashMap<>();
        vertical.put("top", VerticalAlignment.TOP);
        vertical.put("center", VerticalAlignment.CENTER);
        // "middle" is accepted as a second word for vertical centre; any word not listed here
        // looks up as null.
        vertical.put("middle", VerticalAlignment.CENTER);
        vertical.put("bottom", VerticalAlignment.BOTTOM);
        verticalAlignments = Collections.unmodifiableMap(vertical);
    }
}
