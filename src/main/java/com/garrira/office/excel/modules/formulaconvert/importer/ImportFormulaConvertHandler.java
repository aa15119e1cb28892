/*
 * Converts imported formula cells and stores the results in formula format sinks. postHandle runs
 * per sheet and appends that sheet's name and guid to a list on the import context. afterResolve
 * later passes that list to the converter. For each sink, afterResolve finds the cells grouped
 * under the sink's name. It sends their formulas, keyed by row and column, through ConvertService.
 * It writes the returned csExpr, fcacheKey, refs, frc and fcc back onto the same ExcelCell
 * objects, then copies those values into the sink per cell.
 */
package com.garrira.office.excel.modules.formulaconvert.importer;

import com.alibaba.fastjson.JSONObject;
import com.garrira.model.element.FormulaCellSink;
import com.garrira.office.excel.common.convert.ConvertService;
import com.garrira.office.excel.common.convert.formulatoexpr.SheetParam;
import com.garrira.office.excel.common.logger.Logger;
import com.garrira.office.excel.common.utils.CellValueUtils;
import com.garrira.office.excel.common.utils.converter.FormulaExprConverter;
import com.garrira.office.excel.framework.core.context.ImportContext;
import com.garrira.office.excel.framework.core.context.ImportContext2;
import com.garrira.office.excel.framework.importer.chain.ImportHandler;
import com.garrira.office.excel.framework.handler.store.FormatStore;
import com.garrira.office.excel.framework.exporter.chain.ResolveListener;
import com.garrira.office.excel.modules.cell.model.ExcelCell;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.jetbrains.annotations.NotNull;

/**
 * 修复公式Format格式
 */
public class ImportFormulaConvertHandler implements ImportHandler, ResolveListener {

    @Override
    public void beforeResolve(@NotNull ImportContext importContext) {
    }

    @Override
    public void afterResolve(@NotNull ImportContext context) {
        // The sheet names and guids collected by postHandle so far; the same list goes with every
        // conversion batch.
        List<SheetParam> sheetCells = context.getSheetParams();

        FormatStore formatStore = context.getFormatStore();
        List<FormulaCellSink> formulaSinks = formatStore.getSheetFormat().getFormulaFormat().getFormulaSinks();

        if (formulaSinks != null && formulaSinks.size() > 0) {
            //遍历formula format
            for (int j = 0; j < formulaSinks.size(); j++) {
                FormulaCellSink formulaCellSink = formulaSinks.get(j);
                Map<String, Object> addProperties = formulaCellSink.getAttributes();
                // The sink's name attribute is the key under which the formula cell map groups its
                // cells.
                String fcacheKey = addProperties.get("name").toString();
                List<ExcelCell> cellList = context.getFormulaCellMap().get(fcacheKey);
                // Sinks whose key has no cells, or an empty list, are skipped without a conversion
                // call.
                if (CollectionUtils.isNotEmpty(cellList)) {
                    processFormulaToCsExpr(cellList, sheetCells, formulaCellSink);
                }
            }
        }
    }

    @Override
    public void preHandle(@NotNull ImportContext2 sheetImportContext) {

    }

    /**
     * Converts the cells in place first and then copies each cell's fields into the sink at its
     * row and column. A cell the converter returned nothing for keeps whatever values it held
     * before, possibly null.
     */
    public void processFormulaToCsExpr(List<ExcelCell> cellList, List<SheetParam> sheetCells, FormulaCellSink addFormulaCellSink) {
        //1.获取cs_exp 和frc fcch
        getFormulaToCsExprExcelCellList(cellList, sheetCells);
        //2.format格式处理
        if (cellList != null && cellList.size() > 0) {
            //遍历CellList
            for (int j = 0; j < cellList.size(); j++) {
                ExcelCell cell = cellList.get(j);
                if (cell != null) {
                    // A new map is built for each cell, so no two cells in the sink share a
                    // property map.
                    Map<String, Object> cellProp = new HashMap<>();
                    cellProp.put("csExpr", cell.getCsExpr());
                    cellProp.put("fcacheKey", cell.getFcacheKey());
                    cellProp.put("refs", cell.getRefs());
                    cellProp.put("frc", cell.getFrc());
                    cellProp.put("fcc", cell.getFcc());
                    // A failure on one cell is logged with its row, column and formula, and the
                    // loop moves on to the next cell.
                    try {
                        addFormulaCellSink.setCellProperties(cell.getRow(), cell.getCol(), cellProp);

                    } catch (Exception e) {
                        Logger.printImportUpdateCellError(e, cell.getRow() + "---" + cell.getCol() + "----" + cell.getFormula());
                    }
                }
            }
        }
    }

    /**
     * Runs once per imported sheet, adding its name and guid to the workbook-level list that
     * afterResolve reads.
     */
    @Override
    public void postHandle(@NotNull ImportContext2 sheetImportContext) {
        //保存每个sheetname
        String sheetGuid = sheetImportContext.getSheetContext().getGuid();
        String sheetName = sheetImportContext.getSheet().getSheetName();
        SheetParam sheetParam = new SheetParam();
        sheetParam.setName(sheetName);
        sheetParam.setGuid(sheetGuid);
        sheetImportContext.getImportContext().getSheetParams().add(sheetParam);
    }

    @Override
    public void completionHandle(@NotNull ImportContext2 sheetImportContext) {
    }

    /**
     * Builds a single request for all cells, runs it through ConvertService and merges the results
     * into the given cells. Results reach callers only through those cells; the returned value is
     * null.
     */
    public List<ExcelCell> getFormulaToCsExprExcelCellList(List<ExcelCell> cellList, List<SheetParam> sheetCells) {
        List<ExcelCell> list = null;

        // Any exception while building, converting or merging is logged and ends the merge, so
        // cells not yet reached keep their prior values.
        try {
            //1.构建请求
            JSONObject request = getFormulaToCsExprRequest(cellList);

            //获取转换结果
            final List<FormulaExprConverter> converts = new ArrayList<>();
            converts.add(new FormulaExprConverter(request, sheetCells));
            // Each returned result is merged in turn against the same cells.
            List<CellValueUtils> jsons = ConvertService.convert(converts);

            //2.合并转化数据
            for (int j = 0; j < jsons.size(); j++) {
                JSONObject rowsJson = jsons.get(j).getJson();

                //获取当前请求的公式列表数据
                Map<Integer, List<ExcelCell>> tempRows = cellList.stream().filter(Objects::nonNull).collect(Collectors.groupingBy(ExcelCell::getRow));
                // The cells are regrouped by row exactly as the request was built, so the
                // response's row keys line up with them.
                Set<Map.Entry<Integer, List<ExcelCell>>> rows = tempRows.entrySet();

                //过滤返回数据更新到 cell 中
                for (Map.Entry<Integer, List<ExcelCell>> row : rows) {
                    // Response keys are row and column indexes as strings. For example, the cell
                    // at row 3, column 5 is read from rowsJson["3"]["5"].
                    JSONObject json = rowsJson.getJSONObject(row.getKey() + "");
                    List<ExcelCell> cells = row.getValue();

                    for (int i = 0; i < cells.size(); i++) {
                        ExcelCell cell = cells.get(i);
                        JSONObject cellJson = json.getJSONObject(cell.getCol() + "");
                        // Cells that are absent from their row's response object are left
                        // unchanged.
                        if (cellJson != null) {
                            cell.setCsExpr(cellJson.getString("csExpr"));
                            cell.setFcacheKey(cellJson.getString("fcacheKey"));
                            cell.setRefs(cellJson.getString("refs"));
                            cell.setFrc(cellJson.getInteger("frc"));
                            cell.setFcc(cellJson.getInteger("fcc"));
                        }
                    }
                }
            }

        } catch (Exception e) {
            Logger.printImportFormulaConvertError(e);
        }
        // The variable stays null throughout; callers use the mutated cellList.
        return list;
    }

    /**
     * 转换请求构建器
     *
     * @return JSONObject
     */
    public JSONObject getFormulaToCsExprRequest(List<ExcelCell> cellList) {

        //1.构建请求
        JSONObject request = new JSONObject();

        //2.进入请求行列数据
        if (cellList == null) {
            // A null list gives an empty request object.
            return request;
        }

        // Null cells are dropped and the rest are grouped by row. For example, cells at (2,0),
        // (2,3) and (5,1) give {"2":{"0":…,"3":…},"5":{"1":…}}.
        Map<Integer, List<ExcelCell>> rows = cellList.stream().filter(Objects::nonNull).collect(Collectors.groupingBy(ExcelCell::getRow));
        Set<Map.Entry<Integer, List<ExcelCell>>> entries = rows.entrySet();

        for (Map.Entry<Integer, List<ExcelCell>> row : entries) {
            String rowIndex = row.getKey() + "";
            List<ExcelCell> cells = row.getValue();

            JSONObject rowJson = new JSONObject();
            for (int i = 0; i < cells.size(); i++) {
                ExcelCell cell = cells.get(i);
                JSONObject cellJson = new JSONObject();
                cellJson.put("formula", cell.getFormula());
                // For array formulas, the array formula text replaces the plain formula, and the
                // array's column and row counts are added.
                if (cell.isFormulaArrayFlag()) {
                    cellJson.put("formula", cell.getFormulaArray());
                    cellJson.put("colCount", cell.getColCount());
                    cellJson.put("rowCount", cell.getRowCount());
                }
                // A second cell at the same row and column overwrites the first in the request.
                rowJson.put(cell.getCol() + "", cellJson);
            }

            request.put(rowIndex, rowJson);
        }
        return request;
    }
}
