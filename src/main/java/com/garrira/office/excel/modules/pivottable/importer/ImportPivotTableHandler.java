/*
 * Clears pivot-table cells from a sheet before import, then rebuilds each pivot table as a JSON
 * config and registers it with the import context. preHandle runs first and removes every cell
 * inside each pivot table's location area, plus cells in the page-filter rows above it, so the
 * pivot output is not imported as plain data. postHandle then parses the sheet's XSSF pivot tables
 * and converts each one through PivotTableBuilder. It stores the JSON under a random id in the
 * workbook's pivot-table store for the target sheet, and records cross-reference keys in the
 * shared import context's pivot maps.
 */
package com.garrira.office.excel.modules.pivottable.importer;

import com.google.gson.Gson;
import com.garrira.office.excel.common.utils.TextUtils;
import com.garrira.office.excel.framework.bootstrap.ExcelBootstrap;
import com.garrira.office.excel.framework.context.ChainContext;
import com.garrira.office.excel.framework.core.context.ImportContext2;
import com.garrira.office.excel.framework.importer.chain.ImportHandler;
import com.garrira.office.excel.framework.importer.handler.ImportInterceptor;
import com.garrira.office.excel.framework.handler.store.FormatStore;
import com.garrira.office.excel.framework.common.ExportEvent;
import com.garrira.office.excel.modules.pivottable.model.oopivot.OOPivotCacheDefinition;
import com.garrira.office.excel.modules.pivottable.model.oopivot.OOPivotTable;
import com.garrira.office.excel.modules.pivottable.model.oopivot.OOPivotTableDefinition;
import com.garrira.office.excel.modules.pivottable.model.pivot.PivotTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.SpreadsheetVersion;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.AreaReference;
import org.apache.poi.xssf.usermodel.XSSFPivotTable;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTLocation;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPivotTableDefinition;

public class ImportPivotTableHandler implements ImportInterceptor, ImportHandler {


    /**
     * Always answers false, whatever the context or event.
     */
    @Override
    public boolean interceptHandler(ChainContext chainContext, ExportEvent event) {
        chainContext.getParams().getConfig().getPivotTableConfig();

        ExcelBootstrap.getInstance();

        return false;
    }

    @Override
    public void preHandle(@NotNull ImportContext2 importContext2) {
        // 数据透视表导入前需要删除表结构
        final Sheet excelSheet = importContext2.getSheet();
        // Only XSSF sheets carry pivot-table parts, so other sheet types are left untouched.
        if (!(excelSheet instanceof XSSFSheet)) {
            return;
        }
        final XSSFSheet xssfSheet = (XSSFSheet) excelSheet;
        final List<XSSFPivotTable> xssfPivotTables = xssfSheet.getPivotTables();
        if (xssfPivotTables == null) {
            return;
        }
        for (final XSSFPivotTable xssfPivotTable : xssfPivotTables) {
            final CTPivotTableDefinition ctPivotTableDefinition =
                    xssfPivotTable.getCTPivotTableDefinition();
            final CTLocation location = ctPivotTableDefinition.getLocation();
            if (location == null) {
                continue;
            }
            final AreaReference areaReference;
            // A location ref that AreaReference cannot parse skips only that pivot table; the rest
            // are still cleared.
            try {
                areaReference = new AreaReference(location.getRef(), SpreadsheetVersion.EXCEL2007);
            } catch (final Exception e) {
                continue;
            }

            final int y1 = areaReference.getFirstCell().getRow();
            final short x1 = areaReference.getFirstCell().getCol();
            final int y2 = areaReference.getLastCell().getRow();
            final short x2 = areaReference.getLastCell().getCol();

            // Missing rows and cells are skipped, so only cells that exist are removed and no rows
            // are created.
            for (int y = y1; y <= y2; y++) {
                final Row row = excelSheet.getRow(y);
                if (row == null) {
                    continue;
                }
                for (int x = x1; x <= x2; x++) {
                    final Cell cell = row.getCell(x);
                    if (cell == null) {
                        continue;
                    }
                    row.removeCell(cell);
                }
            }

            // 删除透视表上方筛选区域的单元格
            final long rowPageCount = location.getRowPageCount();
            if (rowPageCount > 0) {
                // Page-filter rows sit above the table with one row left between them and the
                // table. For example, with y1 = 5 and rowPageCount = 2, the loop clears rows 3 and
                // 2 (zero-based) and leaves row 4 alone. Only the two columns starting at x1 are
                // cleared.
                for (int y = y1 - 1 - 1; y >= y1 - 1 - rowPageCount; y--) {
                    final Row row = excelSheet.getRow(y);
                    if (row == null) {
                        continue;
                    }
                    for (int x = x1; x <= x1 + 1; x++) {
                        final Cell cell = row.getCell(x);
                        if (cell == null) {
                            continue;
                        }
                        row.removeCell(cell);
                    }
                }
            }
        }
    }

    @Override
    public void postHandle(@NotNull ImportContext2 importContext2) {
        final Sheet sheet = importContext2.getSheet();
        // Any exception while converting is logged rather than thrown, so a faulty pivot table
        // does not abort the sheet's import.
        try {
            final List<OOPivotTable> ooPivotTableList = getOOPivotTableList(sheet);
            // Null means the sheet is not an XSSF sheet or has no pivot-table list, so nothing is
            // stored.
            if (ooPivotTableList == null) {
                return;
            }

            final FormatStore formatStore = importContext2.getFormatStore();
            final Map<String, String> pivotTableConfigMap = convertToPivotTable(ooPivotTableList,
                    sheet, importContext2);
            formatStore.getWorkbookStore().getPivotTableStore()
                    .putPivotTables(importContext2.getSheetAttribute().getSheetId(), pivotTableConfigMap);
        } catch (Exception ex) {
            importContext2.logError(getClass(), "透视表异常", ex);
        }
    }

    @Nullable
    public List<OOPivotTable> getOOPivotTableList(@NotNull Sheet sheet) {
        if (!(sheet instanceof XSSFSheet)) {
            return null;
        }
        final XSSFSheet xssfSheet = (XSSFSheet) sheet;
        final List<XSSFPivotTable> xssfPivotTables = xssfSheet.getPivotTables();
        if (xssfPivotTables == null) {
            return null;
        }
        final List<OOPivotTable> ooPivotTableList = new ArrayList<>();
        for (final XSSFPivotTable xssfPivotTable : xssfPivotTables) {
            // Tables that the factory cannot parse come back null and are dropped, so the list may
            // be shorter than the sheet's pivot-table count.
            final OOPivotTable ooPivotTable =
                    OOPivotTable.Factory.parse(xssfPivotTable, sheet.getWorkbook());
            if (ooPivotTable != null) {
                ooPivotTableList.add(ooPivotTable);
            }
        }
        return ooPivotTableList;
    }

    @NotNull
    public Map<String, String> convertToPivotTable(@NotNull List<OOPivotTable> ooPivotTableList,
            @NotNull Sheet excelSheet,
            @NotNull ImportContext2 importContext2) {
        final Map<String, String> pivotTableConfigMap = new HashMap<>();
        // One Gson instance serializes every PivotTable in the loop.
        final Gson gson = new Gson();
        for (final OOPivotTable ooPivotTable : ooPivotTableList) {
            final PivotTable pivotTable = PivotTableBuilder.build(ooPivotTable, excelSheet);
            // PivotTableBuilder returns null when the source area or its header row cannot be
            // resolved, and such tables are skipped without being registered.
            if (pivotTable == null) {
                continue;
            }

            // The random 10-character id is both the key of the returned map and the suffix of
            // filePathKey, which ties the JSON config to the context references below.
            final String importPivotTableId = TextUtils.randomString(10);
            final String importPivotTableFilesPath = importContext2.getSheetAttribute().getFilesPath();
            // For files path "p" and id "abc", the key is "p@pivotTables-abc".
            final String filePathKey = importPivotTableFilesPath + "@"
                    + "pivotTables-" + importPivotTableId;
            final int targetSheetId = importContext2.getSheetAttribute().getSheetId();
            final OOPivotCacheDefinition pivotCacheDefinition = ooPivotTable.getPivotCacheDefinition();
            final String cacheId = pivotCacheDefinition.getPivotCacheId();
            final OOPivotTableDefinition pivotTableDefinition = ooPivotTable.getPivotTableDefinition();
            final String pivotTableName = pivotTableDefinition.getName();
            // The cast is valid because the list came from getOOPivotTableList, which only yields
            // entries for XSSF sheets. The sheet id is the one stored in the workbook XML, not the
            // position index.
            final long excelSheetId = ((XSSFSheet) excelSheet).getWorkbook().getCTWorkbook().getSheets()
                    .getSheetArray(((XSSFSheet) excelSheet).getWorkbook().getSheetIndex(excelSheet)).getSheetId();
            // The key concatenates the workbook sheet id, the pivot table name and the cache id
            // without separators, and maps it to this table's filePathKey.
            final String excelPivotTableKey = excelSheetId + pivotTableName + cacheId;
            importContext2.getImportContext().getPivotRefIdMap().put(excelPivotTableKey, filePathKey);

            final Map<String, List<String>> sheetCacheMap =
                    importContext2.getImportContext().getPivotCacheRefMap().get(targetSheetId);
            // Entries per target sheet group pivot tables by cache id, so tables that share one
            // cache end up in the same list. A missing or empty map for the sheet, or a missing or
            // empty list for the cache id, is replaced with a new one holding just this key.
            if (sheetCacheMap != null && sheetCacheMap.size() > 0) {
                final List<String> cacheRefList = sheetCacheMap.get(cacheId);
                if (cacheRefList != null && cacheRefList.size() > 0) {
                    cacheRefList.add(filePathKey);
                } else {
                    final List<String> newCacheRefList = new ArrayList<>();
                    newCacheRefList.add(filePathKey);
                    sheetCacheMap.put(cacheId, newCacheRefList);
                }
            } else {
                final List<String> refList = new ArrayList<>();
                refList.add(filePathKey);
                final Map<String, List<String>> cacheRefMap = new HashMap<>();
                cacheRefMap.put(cacheId, refList);
                importContext2.getImportContext().getPivotCacheRefMap()
                        .put(targetSheetId, cacheRefMap);
            }
            final String pivotTableJson = gson.toJson(pivotTable);
            pivotTableConfigMap.put(importPivotTableId, pivotTableJson);
        }
        return pivotTableConfigMap;
    }
}
