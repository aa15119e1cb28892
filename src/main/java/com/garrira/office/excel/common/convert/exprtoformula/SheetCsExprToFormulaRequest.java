package com.garrira.office.excel.common.convert.exprtoformula;

import com.alibaba.fastjson.JSONObject;
import com.garrira.office.excel.common.convert.formulatoexpr.SheetParam;

import java.util.List;

/**
 * One sheet's expression-to-formula conversion request: the workbook's sheets and the cells
 * ({"col": {"row": {fcacheKey, csExpr, refs, fcc, frc}}}).
 */
public class SheetCsExprToFormulaRequest {

    /**
     * Names and guids of the workbook's sheets, using the same type as the formula-to-expression
     * request.
     */
    private List<SheetParam> sheets;

    /**
     * Keyed column first, then row, unlike the conversion answers, which are keyed row first.
     */
    private JSONObject cells;

    public List<SheetParam> getSheets() {
        return sheets;
    }

    public void setSheets(List<SheetParam> sheets) {
        this.sheets = sheets;
    }

    public JSONObject getCells() {
        return cells;
    }

    public void setCells(JSONObject cells) {
        this.cells = cells;
    }
}
