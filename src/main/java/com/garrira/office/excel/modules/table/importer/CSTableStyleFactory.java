/*
 * Turns a table read through Apache POI into a CSTableStyle model, and `newFromCSString` turns
 * JSON back into one. `newFromXSSFTable` copies the banding and header/total flags, trims any
 * totals row off the range, and parses column and filter metadata into `TableStyleExt`. It then
 * hands the table's named style to `buildTableStyle`, which walks every `TableStyleType` through
 * one shared `StyleConverter`. For each type, `load` must come before `collect`: `collect` reads
 * the loaded provider and returns the converter's own map, which the next `load` clears. The
 * collected border, font, number-format and fill properties end up as string-keyed entries in the
 * `CSTableStyleItem` maps.
 */
package com.garrira.office.excel.modules.table.importer;

import com.garrira.common.json.JsonUtils;
import com.garrira.office.excel.common.utils.BorderStyleUtils;
import com.garrira.office.excel.common.utils.ExcelUtils;
import com.garrira.office.excel.common.utils.TextUtils;
import com.garrira.office.excel.common.utils.file.FileLocation;
import com.garrira.office.excel.modules.table.model.CSRange;
import com.garrira.office.excel.modules.table.model.CSTableStyle;
import com.garrira.office.excel.modules.table.model.CSTableStyleItem;
import com.garrira.office.excel.modules.table.model.TableStyleExt;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.SpreadsheetVersion;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.DifferentialStyleProvider;
import org.apache.poi.ss.usermodel.ExcelNumberFormat;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.PatternFormatting;
import org.apache.poi.ss.usermodel.TableStyle;
import org.apache.poi.ss.usermodel.TableStyleInfo;
import org.apache.poi.ss.usermodel.TableStyleType;
import org.apache.poi.ss.util.AreaReference;
import org.apache.poi.ss.util.CellReference;
import org.apache.poi.xssf.model.ThemesTable;
import org.apache.poi.xssf.usermodel.IndexedColorMap;
import org.apache.poi.xssf.usermodel.XSSFBorderFormatting;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFFontFormatting;
import org.apache.poi.xssf.usermodel.XSSFPatternFormatting;
import org.apache.poi.xssf.usermodel.XSSFTable;
import org.apache.poi.xssf.usermodel.extensions.XSSFCellBorder;
import org.jetbrains.annotations.NotNull;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTBorder;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTBorderPr;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFont;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STBorderStyle;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTTable;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STPatternType;

public class CSTableStyleFactory {

    /**
     * Builds a fresh model on each call. The id gets a new random suffix every time, so converting
     * the same table twice gives two different ids but the same `tableId`.
     */
    public static CSTableStyle newFromXSSFTable(XSSFTable table) {
        CTTable ctTable = table.getCTTable();

        CSTableStyle tableStyle = new CSTableStyle();
        CSTableStyleItem item = new CSTableStyleItem();

        TableStyleInfo style = table.getStyle();

        // The banding and first/last column flags come from the table's style info, while the
        // header and totals flags come from the row counts in the table XML.
        item.setAlternateRow(style.isShowRowStripes());
        item.setAlternateCol(style.isShowColumnStripes());
        item.setFirstCol(style.isShowFirstColumn());
        item.setLastCol(style.isShowLastColumn());
        // Any nonzero count turns the flag on, so a totals row count of 1 or 2 both give `true`.
        item.setTotalRow(ctTable.getTotalsRowCount() != 0);
        item.setFirstRow(ctTable.getHeaderRowCount() != 0);

        // Gives an id such as `sheet-style-` followed by 16 random characters, and the import
        // handler later builds its lookup key from it.
        tableStyle.setId(String.format("%s%s", "sheet-style-", TextUtils.randomString(16)));
        tableStyle.setName(ctTable.getDisplayName());
        tableStyle.setTableId(ctTable.getId());

        CSRange csRange;
        // When a totals row exists, the stored range drops the last row. For example, a table area
        // of A1:D10 becomes A1:D9. Only one row is removed, whatever the totals count.
        if (item.isTotalRow()) {
            CellReference lastCell = table.getArea().getLastCell();
            CellReference lastCellWithoutTotal = new CellReference(lastCell.getRow() - 1, lastCell.getCol());
            AreaReference areaWithoutTotal = new AreaReference(table.getArea().getFirstCell(), lastCellWithoutTotal, SpreadsheetVersion.EXCEL2007);
            csRange = new CSRange(areaWithoutTotal);
        } else {
            csRange = new CSRange(table.getArea());
        }
        tableStyle.setRange(csRange);
        // 计算表格的列头，默认单元格左上角为起点
        tableStyle.setExt(TableStyleExt.Factory.parse(ctTable, csRange.getCol()));

        // The theme table and the indexed colour map let the converter resolve theme and indexed
        // colours to hex strings.
        StyleConverter styleConverter = new StyleConverter(table.getXSSFSheet().getWorkbook().getTheme(),
                table.getXSSFSheet().getWorkbook().getStylesSource().getIndexedColors());
        // `style.getStyle()` may be null, and then `buildTableStyle` returns at once, leaving
        // every style map on the item empty.
        buildTableStyle(item, style.getStyle(), styleConverter);

        tableStyle.setStyle(item);

        return tableStyle;
    }

    // Copies the differential style of each table style type into the matching item styles
    private static void buildTableStyle(CSTableStyleItem item, TableStyle style, StyleConverter styleConverter) {
        // With no named style there is nothing to copy, and the flags set earlier still stand.
        if (style == null) {
            return;
        }
        // Types are visited in enum declaration order. Types without a differential style, or
        // whose converted map is empty, add nothing.
        for (TableStyleType type : TableStyleType.values()) {
            DifferentialStyleProvider xssfDxf = style.getStyle(type);
            if (xssfDxf == null) {
                continue;
            }
            styleConverter.load(xssfDxf);
            Map<String, Object> collect = styleConverter.collect();
            if (collect.size() == 0) {
                continue;
            }
            // Copies the entries out of the converter's map, which is cleared again on the next
            // `load`.
            Map<String, Object> styleToAdd = new HashMap<>(collect);
            switch (type) {

                // The whole-table style seeds the header, second-row and second-column maps as
                // well. Types handled later in the loop, such as `headerRow` or `secondRowStripe`,
                // overwrite any same-named keys in those maps.
                case wholeTable:
                    item.getWholeTableStyle().putAll(styleToAdd);
                    item.getFirstRowStyle().putAll(styleToAdd);
                    item.getRow2Style().putAll(styleToAdd);
                    item.getCol2Style().putAll(styleToAdd);
                    break;
                case firstRowStripe:
                    item.getRow1Style().putAll(styleToAdd);
                    break;
                case secondRowStripe:
                    item.getRow2Style().putAll(styleToAdd);
                    break;
                case firstColumnStripe:
                    item.getCol1Style().putAll(styleToAdd);
                    break;
                case secondColumnStripe:
                    item.getCol2Style().putAll(styleToAdd);
                    break;
                case firstColumn:
                    item.getFirstColStyle().putAll(styleToAdd);
                    break;
                case lastColumn:
                    item.getLastColStyle().putAll(styleToAdd);
                    break;
                case headerRow:
                    item.getFirstRowStyle().putAll(styleToAdd);
                    break;
                case firstHeaderCell:
                    item.getFirstHeaderCellStyle().putAll(styleToAdd);
                    break;
                case lastHeaderCell:
                    item.getLastHeaderCellStyle().putAll(styleToAdd);
                    break;
                case totalRow:
                    item.getTotalRowStyle().putAll(styleToAdd);
                    break;
                case firstTotalCell:
                    item.getFirstTotalCellStyle().putAll(styleToAdd);
                    break;
                case lastTotalCell:
                    item.getLastTotalCellStyle().putAll(styleToAdd);
                    break;
                // Types not listed here, such as the page-field or subtotal types, are dropped.
                default:
                    break;
            }
        }
    }

    /**
     * Parses JSON in the shape produced by `CSTableStyle.toJSON` back into a model.
     */
    public static CSTableStyle newFromCSString(String tableStyleStr) {
        return JsonUtils.fromJson(tableStyleStr, CSTableStyle.class);
    }

    /**
     * Holds one differential style at a time. It is reused across table style types, so its state
     * is only valid between a `load` and the matching `collect`.
     */
    private static class StyleConverter {
        /**
         * Returned directly by `collect`, so callers must copy it before the next `load` clears
         * it.
         */
        private Map<String, Object> styles = new HashMap<>();
        private DifferentialStyleProvider provider;
        private final ThemesTable themes;
        private final IndexedColorMap colorMap;

        StyleConverter(ThemesTable themes, IndexedColorMap colorMap) {
            this.themes = themes;
            this.colorMap = colorMap;
        }

        /**
         * Swaps in the next provider and empties the previous results.
         */
        final void load(@NotNull DifferentialStyleProvider provider) {
            this.provider = provider;
            styles.clear();
        }

        /**
         * Runs four independent blocks (border, font, number format, fill), and each one adds its
         * keys only when the provider has that part.
         */
        public final Map<String, Object> collect() {
            {
                XSSFBorderFormatting fmt = (XSSFBorderFormatting) provider.getBorderFormatting();
                if (fmt != null) {
                    // The border is rebuilt into a cell border so the shared border-to-style
                    // conversion can read a table style the same way as a cell style.
                    XSSFCellBorder border = new XSSFCellBorder(toCTBorder(fmt), this.colorMap);
                    Map<String, Object> styles = BorderStyleUtils.toBorderStyle(border, this.themes);

                    // Inside borders are added on top of what toBorderStyle returns, under their
                    // own keys.
                    if (border.getCTBorder().isSetHorizontal()) {
                        // The value is a string array of the resolved colour followed by the CSS
                        // style for the border type.
                        styles.put("border-horizontal", borderToString(border.getCTBorder().getHorizontal(), this.colorMap));
                    }
                    if (border.getCTBorder().isSetVertical()) {
                        styles.put("border-vertical", borderToString(border.getCTBorder().getVertical(), this.colorMap));
                    }

                    this.styles.putAll(styles);
                }
            }
            {
                XSSFFontFormatting fmt = (XSSFFontFormatting) provider.getFontFormatting();
                if (fmt != null) {
                    // The font is rebuilt from the formatting, then converted with the same
                    // font-to-style routine used elsewhere.
                    XSSFFont font = toFont(fmt);
                    Map<String, Object> styles = FileLocation.toFontStyle(font, this.themes);
                    this.styles.putAll(styles);
                }
            }
            {
                ExcelNumberFormat numFmt = provider.getNumberFormat();
                if (numFmt != null) {
                    // The format string is stored as-is under the key `format`.
                    styles.put("format", numFmt.getFormat());
                }
            }
            {
                XSSFPatternFormatting pattern = (XSSFPatternFormatting) provider.getPatternFormatting();
                if (pattern != null) {
                    String fgColor = null;
                    // An unset pattern type (and "none") reads as NO_FILL through the public API.
                    short fillPattern = pattern.getFillPattern();
                    // POI fill codes start at 0, while `STPatternType` ints start at 1. For
                    // example, code 1 (solid foreground) maps to `forInt(2)`, which is `SOLID`.
                    STPatternType.Enum ptn = fillPattern == PatternFormatting.NO_FILL ? null : STPatternType.Enum.forInt(fillPattern + 1);
                    String ftBgColor = null;
                    if (ptn != null) {
                        XSSFColor bgColor = pattern.getFillBackgroundColorColor();
                        String bgColorString = ExcelUtils.colorToHex(bgColor, this.themes, null);
                        fgColor = ExcelUtils.colorToHex(pattern.getFillForegroundColorColor(), this.themes, null);
                        // For a solid fill, the visible background is the foreground colour, and
                        // `background-pattern` records the pattern with the background colour. Any
                        // other pattern records the foreground colour instead.
                        if (ptn == STPatternType.SOLID) {
                            ftBgColor = fgColor;
                            if (bgColorString != null) {
                                styles.put("background-pattern", "[\"" + ptn.toString() + "\",\"" + bgColorString + "\"]");
                            }
                        } else if (fgColor != null) {
                            styles.put("background-pattern", "[\"" + ptn.toString() + "\",\"" + fgColor + "\"]");
                        }

                        // For a non-solid pattern, `background` falls back to the background
                        // colour.
                        if (ftBgColor == null) {
                            ftBgColor = bgColorString;
                        }
                    }
                    // The background is skipped when it is blank or exactly `#ffffff`. The
                    // comparison is an exact string match.
                    if (StringUtils.isNotBlank(ftBgColor) && !"#ffffff".equals(ftBgColor)) {
                        styles.put("background", ftBgColor);
                    }
                }
            }
            return styles;
        }

        /**
         * Rebuilds the dxf border from the formatting's public getters (its CTBorder is not public).
         */
        private CTBorder toCTBorder(XSSFBorderFormatting fmt) {
            // Side codes 0–6 stand for left, right, top, bottom, diagonal, horizontal and
            // vertical, matching the switch in `setBorderPr`.
            CTBorder ct = CTBorder.Factory.newInstance();
            setBorderPr(fmt.getBorderLeft(), fmt.getLeftBorderColorColor(), ct, 0);
            setBorderPr(fmt.getBorderRight(), fmt.getRightBorderColorColor(), ct, 1);
            setBorderPr(fmt.getBorderTop(), fmt.getTopBorderColorColor(), ct, 2);
            setBorderPr(fmt.getBorderBottom(), fmt.getBottomBorderColorColor(), ct, 3);
            setBorderPr(fmt.getBorderDiagonal(), fmt.getDiagonalBorderColorColor(), ct, 4);
            setBorderPr(fmt.getBorderHorizontal(), fmt.getHorizontalBorderColorColor(), ct, 5);
            setBorderPr(fmt.getBorderVertical(), fmt.getVerticalBorderColorColor(), ct, 6);
            return ct;
        }

        private void setBorderPr(BorderStyle style, XSSFColor color, CTBorder ct, int side) {
            // Missing or `NONE` sides create no element, so `isSetHorizontal` and `isSetVertical`
            // in `collect` are true only for real inside borders.
            if (style == null || style == BorderStyle.NONE) {
                return;
            }
            CTBorderPr pr;
            switch (side) {
                case 0: pr = ct.addNewLeft(); break;
                case 1: pr = ct.addNewRight(); break;
                case 2: pr = ct.addNewTop(); break;
                case 3: pr = ct.addNewBottom(); break;
                case 4: pr = ct.addNewDiagonal(); break;
                case 5: pr = ct.addNewHorizontal(); break;
                default: pr = ct.addNewVertical(); break;
            }
            // `BorderStyle` codes start at 0 (`NONE`), while `STBorderStyle` ints start at 1. For
            // example, `THIN` has code 1 and maps to `forInt(2)`, which is thin.
            pr.setStyle(STBorderStyle.Enum.forInt(style.getCode() + 1));
            if (color != null) {
                pr.setColor(color.getCTColor());
            }
        }

        /**
         * Rebuilds the dxf font from the formatting's public getters (its CTFont is not public).
         */
        private XSSFFont toFont(XSSFFontFormatting fmt) {
            // Starts from an empty font, so only the properties set below appear in the converted
            // style.
            XSSFFont font = new XSSFFont(CTFont.Factory.newInstance(), 0, this.colorMap);
            if (fmt.isBold()) {
                font.setBold(true);
            }
            if (fmt.isItalic()) {
                font.setItalic(true);
            }
            if (fmt.isStruckout()) {
                font.setStrikeout(true);
            }
            if (fmt.getUnderlineType() != Font.U_NONE) {
                font.setUnderline((byte) fmt.getUnderlineType());
            }
            // The formatting height is in twentieths of a point, so 220 becomes 11.0 points. Zero
            // or a negative value leaves the size unset.
            if (fmt.getFontHeight() > 0) {
                font.setFontHeight(fmt.getFontHeight() / 20.0);
            }
            XSSFColor color = fmt.getFontColor();
            if (color != null) {
                font.setColor(color);
            }
            return font;
        }

        private String borderToString(CTBorderPr borderPr, IndexedColorMap indexedColorMap) {
            // Reverses the +1 offset used in `setBorderPr`. For example, a style int of 2 maps to
            // index 1.
            BorderStyle borderStyle = BorderStyle.values()[borderPr.getStyle().intValue() - 1];
            // Passes `#2b2b2b` as the third argument to `colorToHex`, where `collect` passes null
            // for fills.
            String borderColor = ExcelUtils.colorToHex(new XSSFColor(borderPr.getColor(), indexedColorMap), this.themes, "#2b2b2b");

            StringBuilder strBuilder = new StringBuilder();
            strBuilder.append("[");
            strBuilder.append("\"").append(borderColor).append("\"");
            strBuilder.append(",");
            strBuilder.append(BorderStyleUtils.toCssStyle(borderStyle));
            strBuilder.append("]");
            return strBuilder.toString();
        }
    }
}
