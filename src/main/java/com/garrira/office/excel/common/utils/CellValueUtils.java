package com.garrira.office.excel.common.utils;

import com.alibaba.fastjson.JSONObject;
import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.FormulaEvaluator;

import java.math.BigDecimal;
import java.util.List;

/**
 * Cell value helpers of the pivot tables; an instance is one result of the formula conversion
 * service (rows of converted cells as JSON).
 */
public class CellValueUtils {

    private static final String EMPTY_HEADER_NAME = "Column";

    private final JSONObject json;

    public CellValueUtils(JSONObject json) {
        this.json = json;
    }

    /** Converted cells: {"row": {"col": {csExpr, fcacheKey, refs, frc, fcc}}}. */
    public JSONObject getJson() {
        return json;
    }

    /** The text the cell shows (formulas evaluated with {@code evaluator}). */
    public static String getCellText(Cell cell, FormulaEvaluator evaluator) {
        // A new DataFormatter each call; with a null evaluator, formula cells show their formula
        // text instead of a result.
        return new DataFormatter().formatCellValue(cell, evaluator);
    }

    /**
     * A header name not yet in {@code names} (compared ignoring case): an empty name becomes
     * "Column" + its position, a repeated name gets the first free number, e.g. "Name2".
     */
    public static String toUniqueName(String name, List<String> names) {
        // The position is names.size() + 1, so with three names already taken an empty name
        // becomes "Column4".
        String base = StringUtils.isBlank(name) ? EMPTY_HEADER_NAME + (names.size() + 1) : name;
        if (!containsIgnoreCase(names, base)) {
            return base;
        }
        // Numbering starts at 2 because the first holder keeps the bare name: "Name", "Name2",
        // "Name3".
        int i = 2;
        while (containsIgnoreCase(names, base + i)) {
            i++;
        }
        return base + i;
    }

    private static boolean containsIgnoreCase(List<String> names, String name) {
        for (String n : names) {
            // Null entries in the list never match, since equalsIgnoreCase(null) is false.
            if (name.equalsIgnoreCase(n)) {
                return true;
            }
        }
        return false;
    }

    /** A number text in plain notation without trailing zeros ("1.50" gives "1.5"); other text as it is. */
    public static String formatNumber(String value) {
        if (value == null) {
            return null;
        }
        try {
            // The text is trimmed only for parsing; text that is no number comes back untrimmed.
            BigDecimal decimal = new BigDecimal(value.trim()).stripTrailingZeros();
            // Any zero value, e.g. "0.00", comes out as "0".
            return decimal.signum() == 0 ? "0" : decimal.toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }
}
