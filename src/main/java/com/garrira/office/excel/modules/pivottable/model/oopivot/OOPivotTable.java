/*
 * Builds the top-level pivot model from a POI pivot table: it first links a missing cache
 * definition and cache records through the part relations, then works out the source range and
 * parses the cache definition and the table definition. A missing definition, an unresolvable or
 * empty range, or any exception while resolving the range makes parse return null instead of a
 * partial model.
 */
package com.garrira.office.excel.modules.pivottable.model.oopivot;

import lombok.Getter;
import lombok.Setter;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ooxml.POIXMLDocumentPart;
import org.apache.poi.ss.SpreadsheetVersion;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.AreaReference;
import org.apache.poi.ss.util.CellReference;
import org.apache.poi.xssf.usermodel.XSSFPivotCacheDefinition;
import org.apache.poi.xssf.usermodel.XSSFPivotCacheRecords;
import org.apache.poi.xssf.usermodel.XSSFPivotTable;
import org.apache.poi.xssf.usermodel.XSSFTable;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Getter
@Setter
public class OOPivotTable {

    //数据源
    private AreaReference source;
    //缓存定义
    private OOPivotCacheDefinition pivotCacheDefinition;
    //缓存值
    private OOPivotCacheRecords pivotCacheRecords;
    //数透表定义
    private OOPivotTableDefinition pivotTableDefinition;

    public static final class Factory {

        @Nullable
        public static OOPivotTable parse(@NotNull XSSFPivotTable pivotTable, @NotNull Workbook wb) {

            // Must run first, because the lookup below needs the cache definition that this call
            // may attach from the relations.
            checkPivotCache(pivotTable);
            XSSFPivotCacheDefinition pivotCacheDefinition = pivotTable.getPivotCacheDefinition();
            if (pivotCacheDefinition == null) {
                // null would mean no pivot table cache definition
                return null;
            }

            AreaReference source;
            String sourceSheetName = null;
            try {
                // A non-blank worksheetSource name means the data comes from a named table, so its
                // area and sheet are used; otherwise the range is taken from the cache definition
                // against the workbook. A missing cacheSource or worksheetSource throws and ends
                // in the catch below.
                String tableName = pivotCacheDefinition.getCTPivotCacheDefinition().getCacheSource().getWorksheetSource().getName();
                if (StringUtils.isNotBlank(tableName)) {
                    // The cast needs an XSSF workbook; any other Workbook throws
                    // ClassCastException and parse returns null.
                    XSSFWorkbook xwb = (XSSFWorkbook) wb;
                    XSSFTable table = xwb.getTable(tableName);
                    source = table.getArea();
                    sourceSheetName = table.getSheetName();
                } else {
                    source = pivotCacheDefinition.getPivotArea(wb);
                }
                if (source == null) {
                    return null;
                }
                // A range without a sheet name gets one: the worksheetSource sheet attribute
                // first, then the named table's sheet. Only the first cell is rebuilt with that
                // sheet.
                if (source.getFirstCell().getSheetName() == null) {
                    String sheet = pivotCacheDefinition.getCTPivotCacheDefinition().getCacheSource().getWorksheetSource().getSheet();
                    if (sheet == null) {
                        sheet = sourceSheetName;
                    }
                    CellReference firstCell = new CellReference(sheet, source.getFirstCell().getRow(), source.getFirstCell().getCol(), false, false);
                    //重新计算一下range
                    source = new AreaReference(
                            firstCell,
                            source.getLastCell(),
                            SpreadsheetVersion.EXCEL2007);
                }
                // Rejects a range with no columns; e.g. A1:C10 gives 2 - 0 + 1 = 3 and passes.
                if (source.getLastCell().getCol() - source.getFirstCell().getCol() + 1 <= 0) {
                    return null;
                }
            } catch (Exception e) {
                return null;
            }

            OOPivotTable ooPivotTable = new OOPivotTable();
            ooPivotTable.setSource(source);
            ooPivotTable.setPivotCacheDefinition(OOPivotCacheDefinition.Factory.parse(pivotCacheDefinition));
            ooPivotTable.setPivotTableDefinition(OOPivotTableDefinition.Factory.parse(pivotTable));
            return ooPivotTable;
        }

        /**
         * When the table has no cache definition, the first related XSSFPivotCacheDefinition is
         * attached; when it has no cache records, the first XSSFPivotCacheRecords related to that
         * definition is attached. Links that already exist are left as they are.
         */
        private static void checkPivotCache(XSSFPivotTable pivotTable) {
            XSSFPivotCacheDefinition pivotCacheDefinition = pivotTable.getPivotCacheDefinition();
            if (pivotCacheDefinition == null) {
                for (POIXMLDocumentPart related : pivotTable.getRelations()) {
                    if (related instanceof XSSFPivotCacheDefinition) {
                        pivotCacheDefinition = (XSSFPivotCacheDefinition) related;
                        pivotTable.setPivotCacheDefinition((XSSFPivotCacheDefinition) related);
                        break;
                    }
                }
            }
            if (pivotTable.getPivotCacheRecords() == null && pivotCacheDefinition != null) {
                for (POIXMLDocumentPart related : pivotCacheDefinition.getRelations()) {
                    if (related instanceof XSSFPivotCacheRecords) {
                        pivotTable.setPivotCacheRecords((XSSFPivotCacheRecords) related);
                        break;
                    }
                }
            }
        }

    }
}
