package com.garrira.office.excel.common.utils.converter;

import com.alibaba.fastjson.JSONObject;
import com.garrira.office.excel.common.convert.formulatoexpr.SheetParam;

import java.util.List;

/**
 * One formula-to-expression conversion request: the formulas by row and column
 * ({"row": {"col": {"formula": ...}}}) and the workbook's sheets (name and guid).
 */
public class FormulaExprConverter {

    private final JSONObject request;

    private final List<SheetParam> sheets;

    /**
     * Both values are kept as given and may be null; the request maps row to column to an object
     * holding the formula.
     */
    public FormulaExprConverter(JSONObject request, List<SheetParam> sheets) {
        this.request = request;
        this.sheets = sheets;
    }

    public JSONObject getRequest() {
        return request;
    }

    public List<SheetParam> getSheets() {
        return sheets;
    }
}
