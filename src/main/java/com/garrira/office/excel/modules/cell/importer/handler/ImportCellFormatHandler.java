/*
 * Derives an imported cell's display number format and decimal precision from its spreadsheet
 * style and stores them on the target cell. buildCellFormat takes the style's format index and
 * string. getFormatData tries fixed index tables first, and otherwise normalises the format
 * string. The result is then split into ';' sections so that the decimal count can be read from
 * each one. The string conversion and the precision analysis are both memoised in static caches
 * shared by every instance and thread.
 */
package com.garrira.office.excel.modules.cell.importer.handler;

import com.garrira.office.excel.common.format.ValidFormatRegistry;
import com.garrira.office.excel.common.utils.TextUtils;
import com.garrira.office.excel.framework.context.cell.CellImportContext;
import com.garrira.office.excel.modules.cell.importer.chain.CellImportHandler;
import com.garrira.office.excel.modules.cell.importer.model.FormatPrecisionData;
import com.garrira.office.excel.modules.cell.model.ExcelCell;
import com.garrira.office.excel.modules.cell.model.ExcelCellType;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections4.map.ReferenceMap;
import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DateUtil;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 单元格数字格式解析。
 */
public class ImportCellFormatHandler implements CellImportHandler {
    /**
     * poi内置格式索引与对应格式的映射。
     */
    private static final Map<Integer, String> POI_INDEX_TO_GARRIRA_FORMAT = Collections.unmodifiableMap(new HashMap<Integer, String>() {{
        // Consulted for every cell whatever its type, so index 14 resolves to this pattern before
        // the format string is ever looked at.
        put(14, "yyyy/m/d");
    }});

    /**
     * Used only when needFindFormat is true, which buildCellFormat sets for numeric cells that
     * DateUtil does not report as date-formatted.
     */
    private static final Map<Integer, String> POI_DATE_INDEX_TO_GARRIRA_FORMAT = Collections.unmodifiableMap(new HashMap<Integer, String>() {{
        put(30, "m/d/yy");
        put(31, "yyyy\"年\"m\"月\"d\"日\"");
        put(32, "h\"时\"mm\"分\"");
        put(33, "h\"时\"mm\"分\"ss\"秒\"");
        put(55, "上午/下午h\"时\"mm\"分\"");
        put(56, "上午/下午h\"时\"mm\"分\"ss\"秒\"");
        put(57, "yyyy\"年\"m\"月\"");
        put(58, "m\"月\"d\"日\"");
    }});

    /**
     * Exact-match replacements applied after locale tags are rewritten; a key must equal the whole
     * processed string.
     */
    private static final Map<String, String> POI_FORMAT_TO_GARRIRA_FORMAT = Collections.unmodifiableMap(new HashMap<String, String>() {{
        put("_($* #,##0_);_($* (#,##0);_($* \"-\"_);_(@_)", "_(\"$\"* #,##0_);_(\"$\"* (#,##0);_(\"$\"* \"-\"_);_(@_)");
        put("$#,##0.00", "\"$\"#,##0.00");
    }});

    /**
     * The default ReferenceMap keeps keys strongly and values softly, so entries may disappear
     * under memory pressure. A null get then just triggers recomputation.
     */
    private static final Map<String, String> poiFormatToGarriraFormatCache = Collections.synchronizedMap(new ReferenceMap<>());
    private static final Map<String, FormatPrecisionData> formatToDataCache = Collections.synchronizedMap(new ReferenceMap<>());

    @Override
    public boolean handle(@NotNull CellImportContext context) {
        Cell cell;
        if ((cell = context.getPoiCell()) != null) {
            // Parsing failures are logged and swallowed, and true is still returned, so later
            // handlers run.
            try {
                buildCellFormat(cell, context.getExcelCell());
            } catch (Exception e) {
                context.logError(ImportCellFormatHandler.class, "单元格格式异常", e);
            }
        }

        return true;
    }

    public ExcelCell buildCellFormat(Cell cell, ExcelCell tableCell) {
        String poiFormatString = cell.getCellStyle().getDataFormatString();
        short poiFormatIndex;
        // Index 0 is the built-in General format, so the cell keeps whatever format it already
        // has.
        if ((poiFormatIndex = cell.getCellStyle().getDataFormat()) == 0) {
            return tableCell;
        }

        FormatPrecisionData processedData;
        if ((processedData = getFormatData(poiFormatString, poiFormatIndex, tableCell.getCellType() == ExcelCellType.NUMERIC && !DateUtil.isCellDateFormatted(cell))) == null) {
            return tableCell;
        }

        // A General result, in any letter case, is not written, which leaves the existing format
        // and precision in place.
        if (!"General".equalsIgnoreCase(processedData.getFormat())) {
            tableCell.setFormat(processedData.getFormat());
            tableCell.setPrecision(processedData.getPrecision());
        }

        return tableCell;
    }

    /**
     * 把poi的单元格格式，转换成对应的格式，以及获取实际展示精度。
     *
     * @param poiFormatString poi的格式
     * @param poiFormatIndex  poi的格式索引，e.g.: 12
     * @return 对应的格式以及实际展示精度，假如处理不了，返回空。
     */
    @Nullable
    public FormatPrecisionData getFormatData(@Nullable String poiFormatString, int poiFormatIndex, boolean needFindFormat) {
        // 获取对应格式
        String garriraFormat;
        // Lookup order is the index tables first. The format string is used only on a miss, and a
        // blank string gives null.
        if ((garriraFormat = getGarriraFormatString(poiFormatIndex, needFindFormat)) == null) {
            if (TextUtils.isBlank(poiFormatString)) {
                return null;
            }

            // Check and put are separate steps, so two threads may both compute an entry; the
            // conversion is deterministic, so both store equal values.
            if ((garriraFormat = poiFormatToGarriraFormatCache.get(poiFormatString)) == null) {
                garriraFormat = getGarriraFormatString(poiFormatString);
                poiFormatToGarriraFormatCache.put(poiFormatString, garriraFormat);
            }
        }

        // 获取实际展示精度
        FormatPrecisionData dataForShow;
        if ((dataForShow = formatToDataCache.get(garriraFormat)) == null) {
            dataForShow = getFormatPrecisionData(garriraFormat);
            formatToDataCache.put(garriraFormat, dataForShow);
        }
        return dataForShow;
    }

    @Nullable
    private String getGarriraFormatString(int poiFormatIndex, boolean needFindFormat) {
        String garriraFormat;
        if ((garriraFormat = POI_INDEX_TO_GARRIRA_FORMAT.get(poiFormatIndex)) != null) {
            return garriraFormat;
        }

        if (needFindFormat && (garriraFormat = POI_DATE_INDEX_TO_GARRIRA_FORMAT.get(poiFormatIndex)) != null) {
            return garriraFormat;
        }

        return garriraFormat;
    }

    @NotNull
    private String getGarriraFormatString(@NotNull String poiFormatString) {
        String processed = poiFormatString;
        // Only the first matching branch applies. The system long-date and system-time tags
        // replace the whole string with a fixed pattern. The other two tags rewrite just the tag
        // itself; for example, "[$-en-US]h:mm" becomes "[$-409]h:mm".
        if (processed.contains("[$-F800]") || processed.contains("[$-x-sysdate]")) { // 处理日期格式
            processed = "yyyy\"年\"mm\"月\"dd\"日\" aaaa";
        } else if (processed.contains("[$-F400]") || processed.contains("[$-x-systime]")) { // 处理时间格式
            processed = "AM/PM h:mm:ss";
        } else if (processed.contains("[$-en-US]")) {
            processed = processed.replace("[$-en-US]", "[$-409]");
        } else if (processed.contains("[$¥-411]")) {
            processed = processed.replace("[$¥-411]", "[¥]");
        }

        // Strings missing from the table pass through unchanged, so the result is never null.
        return POI_FORMAT_TO_GARRIRA_FORMAT.getOrDefault(processed, processed);
    }

    @NotNull
    private FormatPrecisionData getFormatPrecisionData(@NotNull String format) {
        // Without a decimal point there is nothing to extract, so the format is kept as is with
        // precision 0.
        if (StringUtils.isEmpty(format) || !format.contains(".")) {
            return buildFormatAndPre(format, 0);
        }

        // Each ';' section is parsed on its own; String.split drops trailing empty sections.
        String[] splitFormat = format.split(";");
        String[] formatForShow = new String[splitFormat.length];
        int[] prcForShow = new int[splitFormat.length];
        for (int i = 0; i < splitFormat.length; i++) {
            FormatPrecisionData formatPrecision = parseFormatPrecision(splitFormat[i]);
            formatForShow[i] = formatPrecision.getFormat();
            prcForShow[i] = formatPrecision.getPrecision();
        }

        StringBuilder formatResult = new StringBuilder();
        for (int i = 0; i < formatForShow.length; i++) {
            if (StringUtils.isNotEmpty(formatForShow[i])) {
                formatResult.append(formatForShow[i]).append(";");
            }
        }

        String resultFormat = formatResult.substring(0, formatResult.length() - 1);
        // The rewritten form is kept only if the registry lists it; otherwise the original string
        // is returned with precision 0.
        if (!ValidFormatRegistry.FORMATS.contains(resultFormat)) {
            return buildFormatAndPre(format, 0);
        }
        // Only the first two sections are compared. If their decimal counts differ, no single
        // precision fits, so the original is kept; for example, "0.00;-0.000" gives 2 and 3 and
        // falls back.
        if (prcForShow.length > 1 && prcForShow[0] != prcForShow[1]) {
            return buildFormatAndPre(format, 0);
        }

        // For example, "#,##0.00;-#,##0.00" becomes "#,##0.0;-#,##0.0" with precision 2, provided
        // the registry lists that form.
        return buildFormatAndPre(resultFormat, prcForShow[0]);
    }

    @NotNull
    private FormatPrecisionData parseFormatPrecision(@NotNull String format) {
        // A section with neither a decimal point nor one of the accounting dash placeholders
        // carries no precision.
        if (!format.contains(".") && !format.contains("_(\"¥\"* \"-\"") && !format.contains("_(\"$\"* \"-\"")) {
            return buildFormatAndPre(format, 0);
        }

        if (format.contains(".")) {
            String[] arr = format.split("\\.");
            String precisionStr = "";
            if (arr.length > 1) {
                String preTemp = arr[1];
                // The text after the first point (up to any second one) is taken. Brackets,
                // underscores and percent signs are removed, it is cut at the first run of E, and
                // then trimmed. It must be only 0 and # to count as decimals; for example, "0.00%"
                // yields "00".
                precisionStr = preTemp.replace("_)", "").replace(")", "").replace("%", "").replace("(", "").replace("_", "").split("E+")[0].trim();
            }
            for (int i = 0; i < precisionStr.length(); i++) {
                if ('0' != precisionStr.charAt(i) && '#' != precisionStr.charAt(i)) {
                    return buildFormatAndPre(format, 0);
                }
            }

            // Every occurrence of the decimal run becomes a single 0, and its length becomes the
            // precision, so "0.00%" turns into "0.0%" with precision 2.
            return buildFormatAndPre(format.replace(precisionStr, "0"), precisionStr.length());
        } else {
            // Once the closing padding and the currency dash placeholder are removed, any
            // remaining '?' leaves the section unchanged with precision 0. Otherwise the remainder
            // is replaced by "??" and its length is used as the precision.
            String precisionStr = format.replace("_)", "");
            precisionStr = precisionStr.replace("_(\"¥\"* \"-\"", "");
            precisionStr = precisionStr.replace("_(\"$\"* \"-\"", "");
            for (int i = 0; i < precisionStr.length(); i++) {
                if ('?' == precisionStr.charAt(i)) {
                    return buildFormatAndPre(format, 0);
                }
            }

            return buildFormatAndPre(format.replace(precisionStr, "??"), precisionStr.length());
        }
    }

    @NotNull
    private FormatPrecisionData buildFormatAndPre(@NotNull String format, int precision) {
        FormatPrecisionData data = new FormatPrecisionData();
        data.setFormat(format);
        data.setPrecision(precision);
        return data;
    }
}
