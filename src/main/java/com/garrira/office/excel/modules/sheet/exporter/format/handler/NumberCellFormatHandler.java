/*
 * Rewrites number formats to spreadsheet patterns in three steps: shorthand currency and grouping
 * forms are mapped to full patterns, the decimals are made to match the cell's precision, and the
 * accounting zero section is adjusted. Values are then stored as doubles when numeric, with
 * scientific notation expanded first, and as strings otherwise.
 */
package com.garrira.office.excel.modules.sheet.exporter.format.handler;

import com.garrira.office.excel.common.constant.NumberFormatConstants;
import com.garrira.office.excel.common.utils.NumberUtils2;
import com.garrira.office.excel.modules.sheet.exporter.format.AbstractCellFormatHandler;
import com.garrira.office.excel.modules.sheet.exporter.format.model.CellFormatInfo;

import java.math.BigDecimal;

import org.apache.commons.lang3.math.NumberUtils;

public class NumberCellFormatHandler extends AbstractCellFormatHandler {

    /**
     * 处理格式规范
     */
    public String processStringFormat(String s) {
        // Only these exact shorthand strings are mapped; in the dollar patterns the doubled
        // backslash leaves a literal backslash before the "$" in the result.
        if ("¥0,0".equals(s)) {
            s = "¥#,##0_);(¥#,##0)";
        } else if ("¥0,0.00".equals(s)) {
            s = "¥#,##0.00_);(¥#,##0.00)";
        } else if ("$0,0".equals(s)) {
            s = "\\$#,##0_);(\\$#,##0)";
        } else if ("$0,0.00".equals(s)) {
            s = "\\$#,##0.00_);(\\$#,##0.00)";
        } else if (s.equals("0,0.00")) {
            s = "#,##0.00_ ";
        } else if (s.equals("0,0")) {
            s = "#,##0";
        } else if (s.contains("[¥]")) {
            s = s.replace("[¥]", "[$¥-411]");
        }
        return s;
    }

    /**
     * 根据单元格配置的精度填充成对应的小数位
     */
    public String processPrecisionFormat(String s, int precision) {
        // A precision of zero or less leaves the format untouched, even if it already has
        // decimals.
        if (precision > 0) {
            boolean isScientific = NumberUtils2.isScientific(s);
            // Capped at 30 digits; precision 2 gives the suffix "0.00".
            precision = Math.min(precision, 30);
            StringBuilder decimals = new StringBuilder();
            for (int j = 0; j < precision; j++) {
                decimals.append(0);
            }
            String decimalsStr = decimals.toString();
            String suffix = new StringBuilder("0.").append(decimalsStr).toString();
            if (isScientific) {
                // Scientific formats get the decimals before E: "0.E+00", "0.0E+00" and "0E+00"
                // all become "0.00E+00" for precision 2.
                if (s.contains("0.E")) {
                    return s.replace("0.E", suffix + "E");
                } else if (s.matches(".*0\\.0+E.*")) {
                    return s.replaceAll("0\\.0+E", suffix + "E");
                } else if (s.contains("0E")) {
                    return s.replace("0E", suffix + "E");
                }
            }
            // The contains check means "0.000" with precision 2 is left alone, since it already
            // contains "0.00".
            if (!s.contains(suffix)) {
                if (s.contains(".")) {
                    // With a dot, each "0." run is replaced, e.g. "#,##0.0" becomes "#,##0.00".
                    s = s.replaceAll("0\\.0+", suffix);
                } else {
                    // Without a dot, every "0" is replaced, e.g. "#,##0_);(#,##0)" becomes
                    // "#,##0.00_);(#,##0.00)".
                    s = s.replace("0", suffix);
                }
            }
        }
        return s;
    }

    /**
     * 处理会计格式
     */
    public String processAccountingFormat(String s, int precision) {
        // Applies only to formats longer than 13 characters whose first 12 characters are a known
        // accounting prefix; precision then adds or removes the "??" in the zero section.
        if(s.length() > 13 && NumberFormatConstants.ACCOUNTING_PREFIXES.contains(s.substring(0, 12))) {
            if (precision > 0) {
                s = s.replace("* \"-\"_);", "* \"-\"??_);");
            } else {
                s = s.replace("* \"-\"??_);", "* \"-\"_);");
            }
        }
        return s;
    }

    @Override
    public CellFormatInfo processFormat(CellFormatInfo formatInfo) {
        String format = formatInfo.getFormat();
        int precision = formatInfo.getPrecision();
        // Order matters: accounting handling runs last, so it sees the decimals already set by the
        // precision step.
        format = processStringFormat(format);
        format = processPrecisionFormat(format, precision);
        format = processAccountingFormat(format, precision);
        formatInfo.setFormat(format);
        return formatInfo;
    }

    @Override
    public CellFormatInfo processValue(CellFormatInfo formatInfo) {
        if (formatInfo.getValue() != null) {
            String value = formatInfo.getValue().toString();
            // A value that NumberUtils2 reports as scientific is expanded by BigDecimal, e.g.
            // "1.5E3" becomes "1500", before the numeric check.
            if (NumberUtils2.isScientific(value)) {
                value = new BigDecimal(value).toPlainString();
            }
            if (NumberUtils2.isNumeric(value)) {
                formatInfo.setDoubleValue(NumberUtils.toDouble(value));
            } else {
                formatInfo.setStringValue(value);
            }
        }
        return formatInfo;
    }
}
