/*
 * Models one spreadsheet cell as a mutable bean: position and merge span, display text and typed
 * value, formula and array-formula data, style, rich text, remark, link, sparkline changes and
 * background image. setTextObject derives text, value and cell type together from one raw object.
 * getFormulaResult and setFormulaResult translate between formulaResultValue and a JSON string
 * holding a single "v" key, turning an OADate-wrapped string into a double. Importers such as the
 * rich text handler fill fields one by one through setters. equals compares cell content but not
 * position, and hashCode covers a subset of those fields.
 */
package com.garrira.office.excel.modules.cell.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garrira.office.excel.common.convert.FormulaConvertResult;
import com.garrira.office.excel.common.utils.NumberUtils2;
import com.garrira.office.excel.modules.cell.model.richtext.ExcelRichText;
import com.garrira.office.excel.modules.sparkline.utils.SparklineChangeset;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * excel 单元格对象
 */
@SuppressWarnings({"unused", "AliMissingHaveCode"})
public class ExcelCell {
    // Part of both equals and hashCode, unlike old, which neither of them compares.
    private boolean disabled;
    private boolean old;
    /**
     * 行号
     */
    private int row;
    /**
     * 列号
     */
    private int col;
    /**
     * 合并列数，1表示不合并
     */
    private int colspan;
    /**
     * 合并行数，1表示不合并
     */
    private int rowspan;
    /**
     * sheetId
     */
    private String sheetId;
    /**
     * 是否是数组公式
     */
    private boolean formulaArrayFlag = false;
    /**
     * 数组公式
     */
    private String formulaArray;
    /**
     * 数组公式引用多少行
     */
    private int rowCount;
    /**
     * 数组公式引用多少列
     */
    private int colCount;
    /**
     * sheet name
     */
    private String sheetName;
    /**
     * 引用公式
     */
    private String csExpr;
    /**
     * fcacheKey
     */
    private String fcacheKey;
    /**
     * 引用范围
     */
    private String refs;
    /**
     * frc
     */
    private Integer frc;
    /**
     * fcc
     */
    private Integer fcc;
    /**
     * eformula
     */
    private String eformula;
    /**
     * 单元格值
     */
    private String text;
    /**
     * 单元格富文本值
     */
    private ExcelRichText richText;
    /**
     * 单元格值
     */
    private Object value;
    /**
     * 单元格值小数精度位数
     */
    private int precision;
    /**
     * 单元格类型
     */
    private ExcelCellType cellType;
    /**
     * 单元格格式
     */
    private String format;
    /**
     * 单元格公式
     */
    private String formula;
    /**
     * 公式计算结果的 JSON 字符串
     */
    private String formulaResult;
    /**
     * 单元格 计算结果
     */
    private Object formulaResultValue;
    /**
     * 单元格公式中是否有迭代计算
     */
    private boolean isIterativeCalculation;
    /**
     * 超链接
     */
    private String link;
    /**
     * 迷你图变更集
     */
    private SparklineChangeset sparklineChangeset;
    /**
     * 是否为附件
     */
    private boolean attachment;
    /**
     * 批注信息
     */
    private List<String> comment;
    /**
     * 单元格备注
     */
    private ExcelCellRemark remark;
    /**
     * 背景图片
     */
    private String backgroundImage;
    /**
     * 背景图片宽度
     */
    private int backgroundImageWidth;
    /**
     * 背景图片高度
     */
    private int backgroundImageHeight;
    /**
     * 背景图片布局
     */
    private int backgroundImageLayout;
    /**
     * 单元格样式
     */
    private ExcelCellStyle excelCellStyle;
    // Starts at 1 whichever constructor is used, and is outside both equals and hashCode.
    private int length = 1;
    /**
     * excel authorId
     */
    private int authorId;

    // Not compared by equals, so two cells that differ only in their conversion result are equal.
    private FormulaConvertResult formulaConvertResult;

    /**
     * 是否处理过公式格式
     */
    private boolean processedFormulaFormat;

    // Kept apart from the background-pattern entry of ExcelCellStyle: neither setter updates the
    // other, and equals ignores this field.
    private String backgroundPattern;

    // A formula result string such as "/OADate(45000.5)/" is reduced to the number between these
    // markers, here 45000.5; see setFormulaResult.
    private static final String OADATE_PREFIX = "/OADate(";
    private static final String OADATE_SUFFIX = ")/";

    // Leaves rowspan and colspan at 0 rather than the 1 that marks an unmerged cell, and leaves
    // excelCellStyle null.
    public ExcelCell() {
    }

    // Same as the five-argument constructor, with no style.
    public ExcelCell(int row, int col, int rowspan, int colspan) {
        this(row, col, rowspan, colspan, null);
    }

    // The style is stored by reference, so cells built with one style object share it, and a
    // change to that object shows in all of them.
    public ExcelCell(int row, int col, int rowspan, int colspan, ExcelCellStyle style) {
        this.row = row;
        this.col = col;
        this.rowspan = rowspan;
        this.colspan = colspan;
        this.excelCellStyle = style;
    }


    // Sets text, value and cell type from one object. Integer, Long, Double or BigDecimal give
    // NUMERIC and Boolean gives BOOLEAN; anything else, including Float or Short, gives STRING
    // with its toString text. For example, Long 42 gives text "42", value 42 and type NUMERIC.
    public void setTextObject(Object value) {
        // A null value only switches the type to BLANK; text and value keep whatever they held
        // before.
        if (value == null) {
            setCellType(ExcelCellType.BLANK);
            return;
        }
        this.text = value.toString();
        this.value = value;
        if (value instanceof Integer || value instanceof Long || value instanceof Double || value instanceof BigDecimal) {
            setCellType(ExcelCellType.NUMERIC);
        } else if (value instanceof Boolean) {
            setCellType(ExcelCellType.BOOLEAN);
        } else {
            // Only string-typed cells have their text rewritten by NumberUtils2; value still holds
            // the original object, so text and value can differ.
            if (NumberUtils2.shouldNormalize(this.text)) {
                this.text = NumberUtils2.normalize(this.text);
            }
            setCellType(ExcelCellType.STRING);
        }
    }

    // Rebuilds the JSON from formulaResultValue on every call and overwrites the stored
    // formulaResult with it; e.g. a value of 3.5 yields {"v":3.5}. A string passed to
    // setFormulaResult is therefore not returned verbatim, and an OADate string comes back as a
    // plain number. With no value this returns null, even when formulaResult holds text.
    public String getFormulaResult() {
        if (formulaResultValue == null) {
            return null;
        }
        Map<String, Object> tempMap = new HashMap<>();
        tempMap.put("v", formulaResultValue);
        this.formulaResult = JSON.toJSONString(tempMap);
        return this.formulaResult;
    }

    // Keeps the raw string, then parses it as a JSON object and stores its "v" entry. A non-string
    // entry, such as a number or a boolean, is stored as parsed.
    public void setFormulaResult(String str) {
        this.formulaResult = str;
        // Null leaves formulaResultValue as it was, so getFormulaResult still reports the earlier
        // value.
        if (str == null) {
            return;
        }
        JSONObject json = JSON.parseObject(str);
        // A missing "v" key or a null parse result stores null.
        Object value = json != null ? json.get("v") : null;
        if (!(value instanceof String)) {
            this.formulaResultValue = value;
            return;
        }
        String strValue = ((String) value).trim();
        // The trimmed copy is only used for this check; a string that lacks either marker is
        // stored untrimmed.
        if (!strValue.startsWith(OADATE_PREFIX) || !strValue.endsWith(OADATE_SUFFIX)) {
            this.formulaResultValue = value;
            return;
        }
        // For "/OADate(45000.5)/" this cuts 8 leading and 2 trailing characters, leaving
        // "45000.5". Text that is not a number makes parseDouble throw NumberFormatException,
        // after formulaResult has already been replaced.
        this.formulaResultValue = Double.parseDouble(strValue.substring(OADATE_PREFIX.length(), strValue.length() - OADATE_SUFFIX.length()));
    }


    @Override
    public int hashCode() {
        // Hashes a subset of the fields compared in equals, so equal cells hash alike; cells are
        // mutable, so do not change a cell while it is a key in a hash-based collection.
        return Objects.hash(disabled, rowspan, colspan, text, precision, cellType, format, formula,
                link, comment, backgroundImage, backgroundImageWidth, backgroundImageHeight);
    }

    // Compares content rather than position. It ignores row, col, sheetId, sheetName, old, the
    // array-formula fields, length, authorId, attachment, backgroundImageLayout,
    // backgroundPattern, csExpr, fcacheKey, refs, frc, fcc and eformula, so the same content at
    // two positions is equal. value, style, rich text, remark, sparkline changes and formula
    // result take part here but not in hashCode.
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ExcelCell) {
            ExcelCell excelCell = (ExcelCell) obj;
            return excelCell.disabled == this.disabled
                    && excelCell.rowspan == this.rowspan
                    && excelCell.colspan == this.colspan
                    && objectEquals(excelCell.text, this.text)
                    && objectEquals(excelCell.value, this.value)
                    && excelCell.precision == this.precision
                    && excelCell.cellType == this.cellType
                    && objectEquals(excelCell.format, this.format)
                    && objectEquals(excelCell.formula, this.formula)
                    && objectEquals(excelCell.link, this.link)
                    && objectEquals(excelCell.comment, this.comment)
                    && objectEquals(excelCell.backgroundImage, this.backgroundImage)
                    && excelCell.backgroundImageWidth == this.backgroundImageWidth
                    && excelCell.backgroundImageHeight == this.backgroundImageHeight
                    && objectEquals(excelCell.excelCellStyle, this.excelCellStyle)
                    && objectEquals(excelCell.getRichText(), this.getRichText())
                    && objectEquals(excelCell.getRemark(), this.getRemark())
                    && objectEquals(excelCell.getSparklineChangeset(), this.getSparklineChangeset())
                    && objectEquals(excelCell.getFormulaResultValue(), this.getFormulaResultValue());
        }
        return false;
    }

    // Null-safe comparison: true when both are the same reference or both are null, false when
    // only one is null, otherwise obj1.equals(obj2). Lists such as comment therefore compare
    // element by element, in order.
    private boolean objectEquals(Object obj1, Object obj2) {
        if (obj1 == obj2) {
            return true;
        }
        return obj1 != null && obj2 != null && obj1.equals(obj2);
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public boolean isOld() {
        return old;
    }

    public void setOld(boolean old) {
        this.old = old;
    }

    public int getRow() {
        return row;
    }

    public int getCol() {
        return col;
    }

    public int getColspan() {
        return colspan;
    }

    public int getRowspan() {
        return rowspan;
    }

    public String getSheetId() {
        return sheetId;
    }

    public void setSheetId(String sheetId) {
        this.sheetId = sheetId;
    }

    // The flag, the array formula and its row and column counts are set independently; nothing
    // here keeps them consistent, and equals compares none of them.
    public boolean isFormulaArrayFlag() {
        return formulaArrayFlag;
    }

    public void setFormulaArrayFlag(boolean formulaArrayFlag) {
        this.formulaArrayFlag = formulaArrayFlag;
    }

    public String getFormulaArray() {
        return formulaArray;
    }

    public void setFormulaArray(String formulaArray) {
        this.formulaArray = formulaArray;
    }

    public int getRowCount() {
        return rowCount;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public int getColCount() {
        return colCount;
    }

    public void setColCount(int colCount) {
        this.colCount = colCount;
    }

    public String getSheetName() {
        return sheetName;
    }

    public void setSheetName(String sheetName) {
        this.sheetName = sheetName;
    }

    public String getCsExpr() {
        return csExpr;
    }

    public void setCsExpr(String csExpr) {
        this.csExpr = csExpr;
    }

    public String getFcacheKey() {
        return fcacheKey;
    }

    public void setFcacheKey(String fcacheKey) {
        this.fcacheKey = fcacheKey;
    }

    public String getRefs() {
        return refs;
    }

    public void setRefs(String refs) {
        this.refs = refs;
    }

    public Integer getFrc() {
        return frc;
    }

    public void setFrc(Integer frc) {
        this.frc = frc;
    }

    public Integer getFcc() {
        return fcc;
    }

    public void setFcc(Integer fcc) {
        this.fcc = fcc;
    }

    public String getEformula() {
        return eformula;
    }

    public void setEformula(String eformula) {
        this.eformula = eformula;
    }

    public String getText() {
        return text;
    }

    // Changes only the display text; value and cellType stay as they were, unlike setTextObject,
    // which sets all three.
    public void setText(String text) {
        this.text = text;
    }

    public ExcelRichText getRichText() {
        return richText;
    }

    public void setRichText(ExcelRichText richText) {
        this.richText = richText;
    }

    public Object getValue() {
        return value;
    }

    // Stores the value without touching text or cellType.
    public void setValue(Object value) {
        this.value = value;
    }

    public int getPrecision() {
        return precision;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    public ExcelCellType getCellType() {
        return cellType;
    }

    // Also called by setTextObject; setting the type directly does not check that value matches
    // it.
    public void setCellType(ExcelCellType cellType) {
        this.cellType = cellType;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getFormula() {
        return formula;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public Object getFormulaResultValue() {
        return formulaResultValue;
    }

    // Stored as given, with no OADate conversion; the next getFormulaResult serializes it.
    public void setFormulaResultValue(Object formulaResultValue) {
        this.formulaResultValue = formulaResultValue;
    }

    public boolean isIterativeCalculation() {
        return isIterativeCalculation;
    }

    public void setIterativeCalculation(boolean iterativeCalculation) {
        isIterativeCalculation = iterativeCalculation;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public SparklineChangeset getSparklineChangeset() {
        return sparklineChangeset;
    }

    public void setSparklineChangeset(SparklineChangeset sparklineChangeset) {
        this.sparklineChangeset = sparklineChangeset;
    }

    public boolean isAttachment() {
        return attachment;
    }

    public void setAttachment(boolean attachment) {
        this.attachment = attachment;
    }

    // Returns the stored list itself, so adding to it changes the results of this cell's equals
    // and hashCode.
    public List<String> getComment() {
        return comment;
    }

    public void setComment(List<String> comment) {
        this.comment = comment;
    }

    public ExcelCellRemark getRemark() {
        return remark;
    }

    public void setRemark(ExcelCellRemark remark) {
        this.remark = remark;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public int getBackgroundImageWidth() {
        return backgroundImageWidth;
    }

    public void setBackgroundImageWidth(int backgroundImageWidth) {
        this.backgroundImageWidth = backgroundImageWidth;
    }

    public int getBackgroundImageHeight() {
        return backgroundImageHeight;
    }

    public void setBackgroundImageHeight(int backgroundImageHeight) {
        this.backgroundImageHeight = backgroundImageHeight;
    }

    public int getBackgroundImageLayout() {
        return backgroundImageLayout;
    }

    public void setBackgroundImageLayout(int backgroundImageLayout) {
        this.backgroundImageLayout = backgroundImageLayout;
    }

    public ExcelCellStyle getExcelCellStyle() {
        return excelCellStyle;
    }

    // Stored by reference, as in the constructor.
    public void setExcelCellStyle(ExcelCellStyle excelCellStyle) {
        this.excelCellStyle = excelCellStyle;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getAuthorId() {
        return authorId;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public FormulaConvertResult getFormulaConvertResult() {
        return formulaConvertResult;
    }

    public void setFormulaConvertResult(FormulaConvertResult formulaConvertResult) {
        this.formulaConvertResult = formulaConvertResult;
    }

    public boolean isProcessedFormulaFormat() {
        return processedFormulaFormat;
    }

    public void setProcessedFormulaFormat(boolean processedFormulaFormat) {
        this.processedFormulaFormat = processedFormulaFormat;
    }

    public String getBackgroundPattern() {
        return backgroundPattern;
    }

    public void setBackgroundPattern(String backgroundPattern) {
        this.backgroundPattern = backgroundPattern;
    }
}
