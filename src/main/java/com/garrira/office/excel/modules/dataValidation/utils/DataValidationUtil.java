/*
 * Converts a DataValidationInfo into a POI XSSFDataValidation. createDataValidation builds three
 * parts that the XSSFDataValidation constructor joins. These are a constraint from the info's
 * type, operator and formulas, and a CellRangeAddressList parsed from the space-separated sqref.
 * The third is a CTDataValidation XML bean describing the same rule, whose operator comes from
 * toXmlOperator.
 */
package com.garrira.office.excel.modules.dataValidation.utils;

import java.util.Arrays;

import org.apache.poi.ss.usermodel.DataValidation;
import org.apache.poi.ss.usermodel.DataValidationConstraint;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.CellRangeAddressList;
import org.apache.poi.ss.util.CellReference;
import org.apache.poi.xssf.usermodel.XSSFDataValidation;
import org.apache.poi.xssf.usermodel.XSSFDataValidationConstraint;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTDataValidation;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STDataValidationErrorStyle;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STDataValidationOperator;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STDataValidationType;

/**
 * Holds only static helpers and keeps no state.
 */
public class DataValidationUtil {

    /**
     * 根据验证信息创建数据有效性
     * @return DataValidation
     */
    @Nullable
    public static DataValidation createDataValidation(@NotNull DataValidationInfo info) {
        // 创建约束条件
        XSSFDataValidationConstraint constraint = new XSSFDataValidationConstraint(
                info.getValidationType(),
                info.getOperator(),
                info.getFormula1(),
                info.getFormula2()
        );

        // 数据有效性参数设置
        CellRangeAddressList addressList = new CellRangeAddressList();
        // sqref must not be null, since split is called on it directly. Single spaces separate the
        // areas, so "A1:B2 D4" gives one range over rows 0-1 and columns 0-1 and one single cell
        // at row 3, column 3.
        String sqref = info.getSqref();
        String[] dataRanges = sqref.split(" ");
        for (String dataRange : dataRanges) {
            String[] array = dataRange.split(":");
            int firstRow = 0;
            short firstCol = 0;
            int lastRow = 0;
            short lastCol = 0;
            // For "A1" only the first branch runs, so both corners are the same cell. For "A1:C3"
            // the second reference replaces the far corner and the loop stops, ignoring any
            // further colon parts.
            for (int i = 0; i < array.length; i++) {
                CellReference cellReference = new CellReference(array[i]);
                if (i == 0) {
                    lastRow = firstRow = cellReference.getRow();
                    lastCol = firstCol = cellReference.getCol();
                }
                if (i == 1) {
                    lastRow = cellReference.getRow();
                    lastCol = cellReference.getCol();
                    break;
                }
            }
            // CellRangeAddress takes rows before columns: firstRow, lastRow, firstCol, lastCol.
            CellRangeAddress address = new CellRangeAddress(firstRow, lastRow, firstCol, lastCol);
            addressList.addCellRangeAddress(address);

        }
        // The XML bean is filled apart from the constraint. Below, its sqref is set from the raw
        // space-separated tokens, matching the ranges parsed above one for one. Its error style is
        // the STDataValidationErrorStyle int that DataValidationInfoExtBuilder stores, such as
        // INT_STOP, turned back into the enum with forInt.
        CTDataValidation dataValidation = CTDataValidation.Factory.newInstance();
        // 设置数据有效性的验证类型
        switch (info.getValidationType()) {
            // ANY and any code not listed become NONE; POI's FORMULA type maps to CUSTOM.
            case XSSFDataValidationConstraint.ValidationType.ANY:
                dataValidation.setType(STDataValidationType.NONE);
                break;
            case XSSFDataValidationConstraint.ValidationType.INTEGER:
                dataValidation.setType(STDataValidationType.WHOLE);
                break;
            case XSSFDataValidationConstraint.ValidationType.DECIMAL:
                dataValidation.setType(STDataValidationType.DECIMAL);
                break;
            case XSSFDataValidationConstraint.ValidationType.LIST:
                dataValidation.setType(STDataValidationType.LIST);
                // List rules get formula1 only here, because the block below leaves LIST out; they
                // never get an operator or formula2.
                dataValidation.setFormula1(info.getFormula1());
                break;
            case XSSFDataValidationConstraint.ValidationType.DATE:
                dataValidation.setType(STDataValidationType.DATE);
                break;
            case XSSFDataValidationConstraint.ValidationType.TIME:
                dataValidation.setType(STDataValidationType.TIME);
                break;
            case XSSFDataValidationConstraint.ValidationType.TEXT_LENGTH:
                dataValidation.setType(STDataValidationType.TEXT_LENGTH);
                break;
            case XSSFDataValidationConstraint.ValidationType.FORMULA:
                dataValidation.setType(STDataValidationType.CUSTOM);
                break;
            default:
                dataValidation.setType(STDataValidationType.NONE);
        }

        // Every other typed rule gets an operator and each non-null formula. ANY rules get
        // neither, so only the type and the settings below describe them.
        if (info.getValidationType() != XSSFDataValidationConstraint.ValidationType.ANY && info.getValidationType() != XSSFDataValidationConstraint.ValidationType.LIST) {
            // Operator codes are mapped from POI operator numbering to the XML enum. An unmatched
            // code leaves the operator unset.
            STDataValidationOperator.Enum operator = toXmlOperator(info.getOperator());
            if (operator != null) {
                dataValidation.setOperator(operator);
            }
            // A null formula is left unset in the XML rather than written as an empty value.
            if (info.getFormula1() != null) {
                dataValidation.setFormula1(info.getFormula1());
            }
            if (info.getFormula2() != null) {
                dataValidation.setFormula2(info.getFormula2());
            }
        }

        // 位置
        dataValidation.setSqref(Arrays.asList(dataRanges));
        // 允许空值
        dataValidation.setAllowBlank(info.isAllowBlank());
        // 是否显示列表下拉箭头
        dataValidation.setShowDropDown(info.isShowDropDown());
        // 是否弹出错误提示框
        dataValidation.setShowErrorMessage(info.isShowErrorMessage());
        // 设置输入值非法时对应的错误类型
        dataValidation.setErrorStyle(STDataValidationErrorStyle.Enum.forInt(info.getErrorStyle()));
        // 错误提示框中的信息
        dataValidation.setError(info.getError());
        // 错误提示框标题
        dataValidation.setErrorTitle(info.getErrorTitle());
        // 是否显示输入提示框
        dataValidation.setShowInputMessage(info.isShowInputMessage());
        // 输入提示框中的信息
        dataValidation.setPrompt(info.getPrompt());
        // 输入提示框的标题
        dataValidation.setPromptTitle(info.getPromptTitle());

        // 创建数据有效性对象
        return new XSSFDataValidation(constraint, addressList, dataValidation);
    }

    /**
     * Maps POI's operator codes one to one onto the XML operator enum, for example
     * GREATER_OR_EQUAL to GREATER_THAN_OR_EQUAL. Any other code returns null, and
     * createDataValidation then sets no operator.
     */
    @Nullable
    private static STDataValidationOperator.Enum toXmlOperator(int operatorType) {
        switch (operatorType) {
            case DataValidationConstraint.OperatorType.BETWEEN:
                return STDataValidationOperator.BETWEEN;
            case DataValidationConstraint.OperatorType.NOT_BETWEEN:
                return STDataValidationOperator.NOT_BETWEEN;
            case DataValidationConstraint.OperatorType.EQUAL:
                return STDataValidationOperator.EQUAL;
            case DataValidationConstraint.OperatorType.NOT_EQUAL:
                return STDataValidationOperator.NOT_EQUAL;
            case DataValidationConstraint.OperatorType.GREATER_THAN:
                return STDataValidationOperator.GREATER_THAN;
            case DataValidationConstraint.OperatorType.LESS_THAN:
                return STDataValidationOperator.LESS_THAN;
            case DataValidationConstraint.OperatorType.GREATER_OR_EQUAL:
                return STDataValidationOperator.GREATER_THAN_OR_EQUAL;
            case DataValidationConstraint.OperatorType.LESS_OR_EQUAL:
                return STDataValidationOperator.LESS_THAN_OR_EQUAL;
            default:
                return null;
        }
    }

}
