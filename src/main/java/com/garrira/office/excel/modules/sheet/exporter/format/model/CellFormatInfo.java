/*
 * Holds one cell's export format, precision, value and data type, and settles the type when the
 * object is built. The public constructor reads these from an ExcelCell and passes them to the
 * private one. That constructor stores the value as a double under NUMERIC when the value is
 * non-null and either the cell is typed NUMERIC or its text passes NumberUtils2.isNumeric with the
 * limit MAX_INT_LENGTH. Otherwise the value is kept unchanged under STRING. Afterwards
 * setDoubleValue and setStringValue change the value and the type together.
 */
package com.garrira.office.excel.modules.sheet.exporter.format.model;

import com.garrira.office.excel.common.utils.NumberUtils2;
import com.garrira.office.excel.modules.cell.model.ExcelCell;
import com.garrira.office.excel.modules.cell.model.ExcelCellType;

import org.apache.commons.lang3.math.NumberUtils;

/**
 * 单元格格式信息
 */
public class CellFormatInfo {

    /**
     * 整数位数
     */
    private static final int MAX_INT_LENGTH = 15;

    /**
     * 格式
     */
    private String format;

    /**
     * 精度
     */
    private int precision;

    /**
     * 值
     */
    private Object value;

    /**
     * 单元格数据类型
     */
    private ExcelCellType dataType;

    /**
     * 是否为旧单元格
     */
    private boolean old;

    /**
     * @param cell                excel单元格
     */
    public CellFormatInfo(ExcelCell cell) {
        this(cell.getFormat(),
                cell.getPrecision(),
                cell.getValue(),
                cell.getCellType(), cell.isOld());

    }

    /**
     * @param format              format
     * @param precision           精度
     * @param value               value
     * @param datatype            数据类型
     * @param old                 是否为旧单元格
     */
    private CellFormatInfo(String format, int precision, Object value, ExcelCellType datatype, boolean old) {
        this.format = format;
        this.precision = precision;
        this.old = old;
        if (value != null && (datatype == ExcelCellType.NUMERIC || NumberUtils2.isNumeric(value.toString(), MAX_INT_LENGTH))) {
            this.dataType = ExcelCellType.NUMERIC;
            this.value = NumberUtils.toDouble(value.toString());
        } else {
            this.dataType = ExcelCellType.STRING;
            this.value = value;
        }
    }

    /**
     * 设置数值
     *
     * @param doubleValue double value
     */
    public void setDoubleValue(double doubleValue) {
        this.value = doubleValue;
        this.dataType = ExcelCellType.NUMERIC;
    }

    /**
     * 设置文本类型
     *
     * @param stringValue string type
     */
    public void setStringValue(String stringValue) {
        this.value = stringValue;
        this.dataType = ExcelCellType.STRING;
    }

    public ExcelCellType getDataType() {
        return dataType;
    }

    public boolean isOld() {
        return old;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getFormat() {
        return format;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    public int getPrecision() {
        return precision;
    }

    /**
     * Unlike setDoubleValue and setStringValue, this leaves dataType as it was, so the caller must
     * keep the two consistent.
     */
    public void setValue(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
