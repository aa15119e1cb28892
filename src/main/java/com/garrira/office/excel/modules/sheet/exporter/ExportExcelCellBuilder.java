/*
 * Turns one exported cell, given as a map of attributes, into an ExcelCell ready to be written.
 * build first copies the position, spans, value, link, comments, number format, formula data,
 * style, rich text, remarks and sparklines from the map, and then settles the cell's value and
 * type. Numeric text in a string cell keeps the text as its value, boolean cells are parsed,
 * quote-prefixed cells are forced to strings, and every other cell goes through the shared cell
 * format factory. The builder keeps no state per cell, and all builders share one factory
 * instance.
 */
package com.garrira.office.excel.modules.sheet.exporter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garrira.office.excel.common.utils.NumberUtils2;
import com.garrira.office.excel.common.utils.TextUtils;
import com.garrira.office.excel.common.utils.file.FileLocation;
import com.garrira.office.excel.framework.exporter.model.ExportCell;
import com.garrira.office.excel.modules.cell.model.ExcelCell;
import com.garrira.office.excel.modules.cell.model.ExcelCellRemark;
import com.garrira.office.excel.modules.cell.model.ExcelCellStyle;
import com.garrira.office.excel.modules.cell.model.ExcelCellType;
import com.garrira.office.excel.modules.cell.model.richtext.ExcelRichText;
import com.garrira.office.excel.modules.cell.model.richtext.STRichString;
import com.garrira.office.excel.modules.cell.model.richtext.STRichText;
import com.garrira.office.excel.modules.sheet.exporter.format.CellFormatFactory;
import com.garrira.office.excel.modules.sheet.exporter.format.DefaultCellFormatFactory;
import com.garrira.office.excel.modules.sheet.exporter.format.model.CellFormatInfo;
import com.garrira.office.excel.modules.sparkline.utils.SparklineChangeset;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;

/**
 * @Title excel单元格构建器
 */
public class ExportExcelCellBuilder {

    /**
     * Assigned once in the static block and never reassigned in this class, so the null check in
     * buildExcelCellFormat always passes.
     */
    private static CellFormatFactory CELL_FORMAT_FACTORY;

    public static ExportExcelCellBuilder newBuilder() {
        return new ExportExcelCellBuilder();
    }

    private ExportExcelCellBuilder() {
    }

    static {
        CELL_FORMAT_FACTORY = new DefaultCellFormatFactory();
    }

    public ExcelCell build(@NotNull ExportCell exportCell) {
        return buildExcelCellFormat(getExcelCell(exportCell));
    }

    private ExcelCell getExcelCell(ExportCell exportCell) {
        Map<String, Object> attributes = exportCell.getAttributes();
        Object cellValue = MapUtils.getObject(attributes, "cellValue");
        // Spans default to 1 when the key is missing, so a plain cell covers one row and one
        // column.
        int rowspan = MapUtils.getIntValue(attributes, "rowspan", 1);
        int colspan = MapUtils.getIntValue(attributes, "colspan", 1);

        ExcelCell excelCell = new ExcelCell(exportCell.getRow(), exportCell.getColumn(), rowspan, colspan);
        excelCell.setTextObject(cellValue);
        excelCell = buildExcelCellAttributes(excelCell, attributes);
        return excelCell;
    }

    private ExcelCell buildExcelCellAttributes(ExcelCell excelCell, Map<String, Object> attributes) {
        // A null map skips every attribute step, so the cell keeps only its position, spans and
        // null text, and it gets no style, which buildExcelCellFormat allows for.
        if (attributes != null) {
            excelCell.setAuthorId(MapUtils.getIntValue(attributes, "authorId"));
            excelCell.setLink(MapUtils.getString(attributes, "link"));
            /**
             * 单元格中的附件
             */
            excelCell.setAttachment(TextUtils.isNotEmpty(MapUtils.getString(attributes, "icon")));
            // An empty cell that has a link shows the link itself as its text; for example, no
            // cellValue and a non-blank link gives the link string as the text.
            if (TextUtils.isEmpty(excelCell.getText()) && TextUtils.isNotBlank(excelCell.getLink())) {
                excelCell.setTextObject(excelCell.getLink());
            }

            // 收集所有以comment开头的属性值（去重）
            Set<String> comments = new HashSet<>(1);
            for (String key : attributes.keySet()) {
                Object comment;
                // Every key that starts with "comment", such as "comment" or "comment1", adds its
                // value; the set drops duplicate texts and keeps no order.
                if (key.startsWith("comment") && (comment = attributes.get(key)) != null) {
                    comments.add(comment.toString());
                }
            }
            // A cell without comments gets null rather than an empty list.
            excelCell.setComment(comments.size() > 0 ? new ArrayList<>(comments) : null);
            String format = MapUtils.getString(attributes, "format");
            if (TextUtils.isNotBlank(format)) {
                // 将格式中的'!'转为Excel的转义符'\'
                if (!TextUtils.equalsIgnoreCase(format, "NORMAL")) {
                    format = format.replace("!", "\\");
                    excelCell.setFormat(format);
                }
            }
            // autoFormatter is used only when the cell still has no non-blank format at this
            // point.
            if (StringUtils.isBlank(excelCell.getFormat())) {
                excelCell.setFormat(MapUtils.getString(attributes, "autoFormatter"));
            }
            excelCell.setPrecision(MapUtils.getIntValue(attributes, "precision", 0));
            excelCell.setBackgroundImage(MapUtils.getString(attributes, "backgroundImage"));

            String backgroundImageSize = MapUtils.getString(attributes, "backgroundImageSize");
            // backgroundImageSize is read as a JSON array of width then height, so "[120,80]"
            // gives width 120 and height 80; without a background image the size is ignored.
            if (TextUtils.isNotBlank(excelCell.getBackgroundImage()) && TextUtils.isNotBlank(backgroundImageSize)) {
                JSONArray backgroundImageSizeArray = JSON.parseArray(backgroundImageSize);
                excelCell.setBackgroundImageWidth(backgroundImageSizeArray.getIntValue(0));
                excelCell.setBackgroundImageHeight(backgroundImageSizeArray.getIntValue(1));
            }

            Object formula = attributes.get("formula");
            // Only a String formula switches the cell to FORMULA; a formula of any other type
            // leaves the type unchanged.
            if (formula instanceof String) {
                excelCell.setFormula(formula.toString());
                excelCell.setCellType(ExcelCellType.FORMULA);
            }
            excelCell.setCsExpr(MapUtils.getString(attributes, "csExpr"));
            excelCell.setFcacheKey(MapUtils.getString(attributes, "fcacheKey"));
            excelCell.setRefs(MapUtils.getString(attributes, "refs"));
            excelCell.setFrc(MapUtils.getInteger(attributes, "frc"));
            excelCell.setFcc(MapUtils.getInteger(attributes, "fcc"));
            excelCell.setEformula(MapUtils.getString(attributes, "eformula"));
            Object formulaResult = attributes.get("formulaResult");
            // A formulaResult that is not a String is ignored.
            if (formulaResult instanceof String) {
                excelCell.setFormulaResult(((String) formulaResult));
            }

            // The style is built before the date check and the rich text step because both of them
            // read from it.
            excelCell.setExcelCellStyle(getExcelCellStyle(excelCell, attributes));
            // 存在原始保存的日期字符串时，直接作为文本和值展示
            String datementiontime = excelCell.getExcelCellStyle().getDatementiontime();
            // A saved dateMentionTime replaces both text and value, overriding cellValue and any
            // link text set above.
            if (StringUtils.isNotBlank(datementiontime)) {
                excelCell.setText(datementiontime);
                excelCell.setValue(datementiontime);
            }

            excelCell.setRichText(buildCellRichText(excelCell.getExcelCellStyle(), attributes));
            excelCell.setRemark(buildCellRemark(attributes));
            excelCell.setSparklineChangeset(buildSparkline(attributes));
        }

        return excelCell;
    }

    private ExcelCellStyle getExcelCellStyle(ExcelCell excelCell, Map<String, Object> attributes) {
        ExcelCellStyle excelCellStyle = new ExcelCellStyle();
        /**
         * 单元格样式 背景图案
         */
        excelCellStyle.setBackgroundPattern(MapUtils.getString(attributes, "background-pattern"));
        excelCellStyle.setBorderBottom(MapUtils.getString(attributes, "border-bottom"));
        excelCellStyle.setBorderTop(MapUtils.getString(attributes, "border-top"));
        excelCellStyle.setBorderLeft(MapUtils.getString(attributes, "border-left"));
        excelCellStyle.setBorderRight(MapUtils.getString(attributes, "border-right"));
        excelCellStyle.setDiagonalUp(MapUtils.getString(attributes, "diagonal-up"));
        excelCellStyle.setDiagonalDown(MapUtils.getString(attributes, "diagonal-down"));
        excelCellStyle.setWrap(MapUtils.getString(attributes, "wrap"));
        // Overflowing line-break text that really contains a newline is switched to "text-wrap";
        // without a newline the wrap value stays as given.
        if ("text-linebreak-overflow".equals(excelCellStyle.getWrap()) && TextUtils.contains(excelCell.getText(), "\n")) {
            excelCellStyle.setWrap("text-wrap");
        }

        excelCellStyle.setColor(MapUtils.getString(attributes, "color"));
        excelCellStyle.setBackground(MapUtils.getString(attributes, "background"));
        excelCellStyle.setBold(MapUtils.getBooleanValue(attributes, "bold", false));
        excelCellStyle.setItalic(MapUtils.getBooleanValue(attributes, "italic", false));
        excelCellStyle.setUnderline(MapUtils.getBooleanValue(attributes, "underline", false));
        // A formula that starts with HYPERLINK is underlined and coloured #0066cc, overriding the
        // color and underline read above.
        if (StringUtils.startsWith(MapUtils.getString(attributes, "formula"), "HYPERLINK")) {
            excelCellStyle.setUnderline(true);
            excelCellStyle.setColor("#0066cc");
        }
        excelCellStyle.setStrike(MapUtils.getBooleanValue(attributes, "strike", false));
        excelCellStyle.setAlign(MapUtils.getString(attributes, "align"));
        excelCellStyle.setFontFamily(FileLocation.getOrDefault(MapUtils.getString(attributes, "font-family"), "等线"));
        // Font size falls back to 9 when the key is missing.
        excelCellStyle.setFontSize(MapUtils.getIntValue(attributes, "font-size", 9));

        /**
         * quotePrefix导出
         */
        excelCellStyle.setQuotePrefix(MapUtils.getBooleanValue(attributes, "quotePrefix", false));

        Object vertical = MapUtils.getObject(attributes, "vertical");

        // vertical may arrive as a string, a number or a boolean; false maps to "top", while true
        // or any other type leaves vertical unset, and a Double 1.0 is stored as "1.0".
        if (vertical instanceof String || vertical instanceof Double) {
            excelCellStyle.setVertical(vertical.toString());
        } else if (vertical instanceof Boolean) {
            // 如果是false那么就是top，如果true，那么就是undefined
            if (!(Boolean) vertical) {
                excelCellStyle.setVertical("top");
            }
        }

        // isLink can also find a link inside the rich text, so such a cell is underlined even
        // without a link attribute.
        excelCellStyle.setLink(isLink(attributes));
        if (excelCellStyle.isLink()) {
            excelCellStyle.setUnderline(true);
        }

        // 从 attributes 中获取原始值并保存在 excelCellStyle 中
        String dateMentionTime = MapUtils.getString(attributes, "dateMentionTime");
        if (StringUtils.isNotBlank(dateMentionTime)) {
            excelCellStyle.setDatementiontime(dateMentionTime);
        }

        //如果direction不为空则设置readingorderKey
        String  direction = MapUtils.getString(attributes, "direction");
        // A blank direction leaves the reading order key unset.
        if(StringUtils.isNotBlank(direction)){
            excelCellStyle.setReadingorderKey(direction);
        }

        return excelCellStyle;
    }

    private ExcelCell buildExcelCellFormat(ExcelCell excelCell) {
        // The first matching case wins: numeric text in a STRING cell keeps the text as its value
        // and never reaches the format factory, and a FORMULA cell falls through to the later
        // cases.
        if (NumberUtils2.isNumeric(excelCell.getText()) && excelCell.getCellType() == ExcelCellType.STRING) {
            excelCell.setValue(excelCell.getText());
        } else if (excelCell.getCellType() == ExcelCellType.BOOLEAN) {
            // Boolean.parseBoolean gives true only for "true" in any letter case; null or any
            // other text gives false.
            excelCell.setValue(Boolean.parseBoolean(excelCell.getText()));
        } else if (excelCell.getExcelCellStyle() != null && excelCell.getExcelCellStyle().isQuotePrefix()) {
            // 单元格开头字符串
            excelCell.setValue(excelCell.getText());
            excelCell.setCellType(ExcelCellType.STRING);
        } else if (CELL_FORMAT_FACTORY != null) {
            // The factory's result replaces the type, the value and the format together, so a
            // format set from the attributes can be changed here.
            CellFormatInfo formatInfo = CELL_FORMAT_FACTORY.execute(excelCell);
            excelCell.setCellType(formatInfo.getDataType());
            excelCell.setValue(formatInfo.getValue());
            excelCell.setFormat(formatInfo.getFormat());
        }
        return excelCell;
    }

    /**
     * Looks for a link attribute, or failing that a link extension in the rich text, and accepts
     * it only when it starts with one of five prefixes.
     */
    private boolean isLink(Map<String, Object> attributes) {
        String link = MapUtils.getString(attributes, "link");
        String richText = MapUtils.getString(attributes, "richText");
        String cellValue = MapUtils.getString(attributes, "cellValue");

        // Rich text is searched only when the link attribute is blank, the richText key is present
        // and cellValue is not blank.
        if (StringUtils.isBlank(link) && richText != null && TextUtils.isNotBlank(cellValue)) {
            STRichText stRichText = STRichText.Factory.parse(cellValue, richText);
            String text = stRichText.getText();
            List<STRichString> richStrings = stRichText.getRichStrings();

            if (richStrings != null) {
                for (STRichString richString : richStrings) {
                    // Only a rich string whose data equals the full text length is checked; for
                    // text "abc" that is a run with data 3. A matching run with no attributes, no
                    // extension or no data ends the check with false at once, even when a later
                    // run might match.
                    if (text.length() >= richString.getData() &&
                            richString.getData() == stRichText.getText().length()) {
                        JSONObject attr = richString.getAttributes();
                        if (attr == null) {
                            return false;
                        }

                        JSONObject extension = attr.getJSONObject("extension");
                        if (extension == null) {
                            return false;
                        }

                        if (StringUtils.equals(extension.getString("type"), "link")) {
                            JSONObject data = extension.getJSONObject("data");

                            if (data == null) {
                                return false;
                            }

                            // A later matching run overwrites link, so the last link-type match
                            // wins.
                            link = data.getString("link");
                        }
                    }
                }
            }
        }

        if (TextUtils.isNotBlank(link)) {
            // Lower-casing makes the prefix test case-insensitive, and targets starting with
            // "#range=" or "#sheet=" count as links too.
            link = link.toLowerCase(Locale.ROOT);

            if (link.startsWith("http://") ||
                    link.startsWith("https://") ||
                    link.startsWith("file://") ||
                    link.startsWith("#range=") ||
                    link.startsWith("#sheet=")) {
                return true;
            }
        }

        return false;
    }

    private ExcelRichText buildCellRichText(ExcelCellStyle excelCellStyle, Map<String, Object> attributes) {
        String cellValue = MapUtils.getString(attributes, "cellValue");
        Object richText = attributes.get("richText");

        // Rich text needs both the richText attribute and a non-blank cellValue; the parsed runs
        // are handed to ExcelRichText.Factory together with the cell style.
        if (richText != null && TextUtils.isNotBlank(cellValue)) {
            STRichText stRichText = STRichText.Factory.parse(cellValue, richText.toString());
            return ExcelRichText.Factory.parse(stRichText, excelCellStyle);
        }

        return null;
    }

    private ExcelCellRemark buildCellRemark(Map<String, Object> attributes) {
        String remarks = MapUtils.getString(attributes, "remarks");

        // A blank or missing remarks value gives null.
        if (TextUtils.isNotBlank(remarks)) {
            return ExcelCellRemark.Factory.parse(remarks);
        }

        return null;
    }

    private SparklineChangeset buildSparkline(Map<String, Object> attributes) {
        String sparkline = MapUtils.getString(attributes, "sparklines");

        if (TextUtils.isNotBlank(sparkline)) {
            // The sparklines JSON is mapped onto SparklineChangeset by fastjson, and a blank value
            // gives null.
            return JSON.parseObject(sparkline, SparklineChangeset.class);
        }

        return null;
    }
}
