/*
 * Converts a worksheet-sourced pivot table model into the Office Open XML pivot model: a cache
 * definition built from the source range plus a table definition describing axes, page filters and
 * data fields. build reads the header row of the source range to name each column, asks
 * ExcelUtils.toCellMatrix for per-column cell values, and turns them into cache fields. Those
 * cache fields are the index space for everything else: row, column, page and data fields all
 * refer to columns by position in cacheFieldList. The pivot field helpers report results through
 * PivotFieldUpdater, which buildOOPivotFieldList backs with a map keyed by column index.
 */
package com.garrira.office.excel.modules.pivottable.exporter;

import com.garrira.office.excel.common.utils.ExcelUtils;
import com.garrira.office.excel.common.utils.NumericFormatter;
import com.garrira.office.excel.common.utils.TextUtils;
import com.garrira.office.excel.common.utils.Preconditions;
import com.garrira.office.excel.common.utils.CellValueUtils;
import com.garrira.office.excel.framework.exporter.model.ExportBook;
import com.garrira.office.excel.framework.exporter.model.ExportCell;
import com.garrira.office.excel.framework.exporter.model.SheetAccessor;
import com.garrira.office.excel.modules.cell.model.ExcelCell;
import com.garrira.office.excel.modules.cell.model.ExcelCellType;
import com.garrira.office.excel.modules.pivottable.model.oopivot.OODataField;
import com.garrira.office.excel.modules.pivottable.model.oopivot.OOPageField;
import com.garrira.office.excel.modules.pivottable.model.oopivot.OOPivotCacheDefinition;
import com.garrira.office.excel.modules.pivottable.model.oopivot.OOPivotCacheField;
import com.garrira.office.excel.modules.pivottable.model.oopivot.OOPivotCell;
import com.garrira.office.excel.modules.pivottable.model.oopivot.OOPivotField;
import com.garrira.office.excel.modules.pivottable.model.oopivot.OOPivotItem;
import com.garrira.office.excel.modules.pivottable.model.oopivot.OOPivotTable;
import com.garrira.office.excel.modules.pivottable.model.oopivot.OOPivotTableDefinition;
import com.garrira.office.excel.modules.pivottable.model.oopivot.OOReference;
import com.garrira.office.excel.modules.pivottable.model.pivot.AxisField;
import com.garrira.office.excel.modules.pivottable.model.pivot.DataField;
import com.garrira.office.excel.modules.pivottable.model.pivot.Filter;
import com.garrira.office.excel.modules.pivottable.model.pivot.PageField;
import com.garrira.office.excel.modules.pivottable.model.pivot.PivotTable;
import com.garrira.office.excel.modules.sheet.exporter.ExportExcelCellBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.SpreadsheetVersion;
import org.apache.poi.ss.util.AreaReference;
import org.apache.poi.ss.util.CellReference;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STAxis;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STDataConsolidateFunction;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STFieldSortType;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STItemType;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STShowDataAs;

public class OOPivotTableBuilder {

    /**
     * Returns null when the source is not a worksheet, when the header row yields no names, or
     * when the cell matrix has a different column count than the header; otherwise every part of
     * the returned OOPivotTable is filled in.
     */
    @Nullable
    public static OOPivotTable build(@NotNull PivotTable pivotTable,
                                     @NotNull ExportBook exportBook,
                                     String sheetExportIndex) {
        if (!pivotTable.getSource().getType().equals("worksheet")) {
            return null;
        }

        // The sheet source string is parsed with the Excel 2007 grid limits, so references beyond
        // that grid are not accepted by this parse.
        AreaReference ref = new AreaReference(pivotTable.getSource().getSheetSource(), SpreadsheetVersion.EXCEL2007);
        CellReference firstCell = ref.getFirstCell();
        CellReference lastCell = ref.getLastCell();
        // Absolute references are converted to relative ones
        if (firstCell.isRowAbsolute() || firstCell.isColAbsolute()
                || lastCell.isRowAbsolute() || lastCell.isColAbsolute()) {
            // Rebuilt only when some corner has an absolute row or column, so the stored source
            // always holds relative corners.
            ref = new AreaReference(ExcelUtils.toRelativeReference(firstCell),
                    ExcelUtils.toRelativeReference(lastCell),
                    SpreadsheetVersion.EXCEL2007);
        }
        String sheetName = ref.getFirstCell().getSheetName();
        if (sheetName == null) {
            // A source without a sheet qualifier refers to the sheet being exported, which the
            // accessor looks up by its export index instead of a name.
            sheetName = sheetExportIndex;
        }
        SheetAccessor sheetAccessor = exportBook.getSheetAccessor(sheetName);
        List<String> headerList = new ArrayList<>();
        // Only the first row of the range is read here; it is treated as the header row that names
        // each source column.
        int row = ref.getFirstCell().getRow();
        int firstCol = ref.getFirstCell().getCol();
        int lastCol = ref.getLastCell().getCol();
        final NumericFormatter formatter = new NumericFormatter();
        for (int col = firstCol; col <= lastCol; col++) {
            ExportCell exportCell = sheetAccessor.getCell(row, col);
            // Every column of the header row must have a cell; a missing one fails this check
            // rather than producing an unnamed field.
            Preconditions.notNull(exportCell, "pivot table header is null.");
            ExcelCell excelCell = ExportExcelCellBuilder.newBuilder().build(exportCell);
            String format = excelCell.getFormat();
            String text;
            if (excelCell.getCellType() == ExcelCellType.NUMERIC && TextUtils.isNotEmpty(format)) {
                // Double quotes are removed from the format before it is handed to the formatter,
                // so a numeric header such as 2020 with a quoted-literal format is rendered from
                // the unquoted pattern.
                format = format.replace("\"", "");
                text = formatter.format((double) excelCell.getValue(), format);
            } else {
                text = excelCell.getText();
            }
            // Each name is made unique against the names already collected, so later columns with
            // repeated header text get distinct cache field names.
            headerList.add(CellValueUtils.toUniqueName(text, headerList));
        }
        if (headerList.size() == 0) {
            return null;
        }
        // The indices from getNeedCacheList are passed along so the matrix can treat axis and page
        // columns differently from the rest; the result is expected to hold one list per column.
        List<List<Map<String, String>>> cacheList = ExcelUtils.toCellMatrix(formatter, sheetAccessor, ref,
                getNeedCacheList(pivotTable));
        int cacheCount = cacheList.size();

        // Header names and cache columns are paired by position, so a mismatch would attach names
        // to the wrong columns; the whole table is dropped instead.
        if (cacheCount != headerList.size()) {
            return null;
        }

        List<AxisField> rowFieldList = pivotTable.getRowFields();
        int rowFieldCount = rowFieldList.size();

        List<AxisField> colFieldList = pivotTable.getColFields();
        int colFieldCount = colFieldList.size();

        OOPivotTable ooPivotTable = new OOPivotTable();

        ooPivotTable.setSource(ref);

        OOPivotCacheDefinition ooPivotCacheDefinition = new OOPivotCacheDefinition();
        // The cache field list is built once and shared: pivot fields are created from it and must
        // end up with the same count and order.
        List<OOPivotCacheField> cacheFieldList = buildOOPivotCacheFieldList(cacheList, headerList);
        ooPivotCacheDefinition.setCacheFieldList(cacheFieldList);
        ooPivotTable.setPivotCacheDefinition(ooPivotCacheDefinition);

        OOPivotTableDefinition definition = new OOPivotTableDefinition();
        // Every exported table gets this fixed name.
        definition.setName("PivotTable");
        definition.setLocation(pivotTable.getLocation());
        if (rowFieldCount > 0) {
            // Grand totals follow the first field of each axis; with an empty axis the definition
            // keeps its own default.
            definition.setRowGrandTotals(rowFieldList.get(0).isShowTotal());
        }
        if (colFieldCount > 0) {
            definition.setColGrandTotals(colFieldList.get(0).isShowTotal());
        }

        definition.setPivotFieldList(buildOOPivotFieldList(pivotTable, cacheFieldList));

        List<Integer> rowFieldIndexList = new ArrayList<>();
        // Row and column field lists store cache column indices in axis order, which is the order
        // Excel nests them.
        for (AxisField rowField : rowFieldList) {
            rowFieldIndexList.add(rowField.getIndex());
        }
        definition.setRowFieldList(rowFieldIndexList);

        List<Integer> colFieldIndexList = new ArrayList<>();
        for (AxisField colField : colFieldList) {
            colFieldIndexList.add(colField.getIndex());
        }
        definition.setColFieldList(colFieldIndexList);

        List<OOPageField> pageFieldList = new ArrayList<>();
        // Page fields only carry the column index here; their items and hidden values are set on
        // the matching pivot field.
        for (PageField pageField : pivotTable.getPageFields()) {
            OOPageField ooPageField = new OOPageField();
            ooPageField.setFld(pageField.getIndex());
            pageFieldList.add(ooPageField);
        }
        definition.setPageFieldList(pageFieldList);

        definition.setDataFieldList(buildOODataFieldList(pivotTable.getDataFields()));

        ooPivotTable.setPivotTableDefinition(definition);

        return ooPivotTable;
    }

    @NotNull
    private static List<OODataField> buildOODataFieldList(@NotNull List<DataField> dataFieldList) {
        List<OODataField> ooDataFieldList = new ArrayList<>();
        for (DataField dataField : dataFieldList) {
            OODataField ooDataField = new OODataField();
            ooDataField.setFld(dataField.getIndex());
            ooDataField.setName(dataField.getName());
            STDataConsolidateFunction.Enum subtotal;
            // A null subtotal and any unrecognized name both fall to SUM.
            switch (dataField.getSubtotal() != null ? dataField.getSubtotal() : "sum") {
                case "sum":
                default:
                    subtotal = STDataConsolidateFunction.SUM;
                    break;
                case "count":
                    // Here the short name "count" means counting numbers, so it maps to
                    // COUNT_NUMS, while "counta" maps to COUNT, which in the OOXML schema counts
                    // all non-empty values.
                    subtotal = STDataConsolidateFunction.COUNT_NUMS;
                    break;
                case "average":
                    subtotal = STDataConsolidateFunction.AVERAGE;
                    break;
                case "max":
                    subtotal = STDataConsolidateFunction.MAX;
                    break;
                case "min":
                    subtotal = STDataConsolidateFunction.MIN;
                    break;
                case "product":
                    subtotal = STDataConsolidateFunction.PRODUCT;
                    break;
                case "counta":
                    subtotal = STDataConsolidateFunction.COUNT;
                    break;
                case "stdev":
                    subtotal = STDataConsolidateFunction.STD_DEV;
                    break;
                case "stdevp":
                    subtotal = STDataConsolidateFunction.STD_DEVP;
                    break;
                case "var":
                    subtotal = STDataConsolidateFunction.VAR;
                    break;
                case "varp":
                    subtotal = STDataConsolidateFunction.VARP;
                    break;
            }
            ooDataField.setSubtotal(subtotal);
            int showDataAs = dataField.getShowDataAs();
            STShowDataAs.Enum showDataAsEnum;
            // Codes 1, 2 and 3 select percent of row, column and grand total; 0 and every other
            // value show plain values.
            switch (showDataAs) {
                case 1:
                    showDataAsEnum = STShowDataAs.PERCENT_OF_ROW;
                    break;
                case 2:
                    showDataAsEnum = STShowDataAs.PERCENT_OF_COL;
                    break;
                case 3:
                    showDataAsEnum = STShowDataAs.PERCENT_OF_TOTAL;
                    break;
                default:
                    showDataAsEnum = STShowDataAs.NORMAL;
                    break;
            }
            ooDataField.setShowDataAs(showDataAsEnum);
            ooDataFieldList.add(ooDataField);
        }
        return ooDataFieldList;
    }

    @NotNull
    private static List<OOPivotItem> buildOOPivotItemList(@NotNull OOPivotCacheField cacheField,
                                                          @Nullable Filter filter,
                                                          @Nullable Map<String, Boolean> foldValuesMap) {
        List<OOPivotItem> pivotItemList = new ArrayList<>();
        int count = cacheField.getSharedItemList().size();
        for (int i = 0; i < count; i++) {
            OOPivotCell ooPivotCell = cacheField.getSharedItemList().get(i);
            // The displayed value is preferred over the raw value, so filters and fold maps must
            // be keyed by what the user saw; a formatted date, for example, is matched by its
            // text.
            String value = ooPivotCell.getShowValue() != null ? ooPivotCell.getShowValue() : ooPivotCell.getValue();
            OOPivotItem ooPivotItem = new OOPivotItem();
            ooPivotItem.setT(STItemType.DATA);
            ooPivotItem.setX(i);
            // An item shows details unless the fold map lists its value with true; a null map or a
            // value absent from it leaves the item expanded.
            ooPivotItem.setSd(foldValuesMap == null || !foldValuesMap.containsKey(value) || !foldValuesMap.get(value));
            // An item is hidden only when a filter exists and its excluded values contain the
            // item's value.
            ooPivotItem.setHidden(filter != null && filter.getExcludeValues().contains(value));
            pivotItemList.add(ooPivotItem);
        }
        return pivotItemList;
    }

    @NotNull
    private static void buildOOPivotField(@NotNull List<AxisField> fieldList,
                                          int fieldIndex,
                                          @NotNull STAxis.Enum axis,
                                          @NotNull List<OOPivotCacheField> cacheFieldList,
                                          @NotNull PivotFieldUpdater updater) {
        AxisField field = fieldList.get(fieldIndex);
        int fld = field.getIndex();
        // The field index must be a valid position in the cache field list; it is the same number
        // stored in the row or column index lists.
        OOPivotCacheField ooPivotCacheField = cacheFieldList.get(fld);
        OOPivotField ooPivotField = new OOPivotField();
        ooPivotField.setShowAll(false);
        ooPivotField.setName(field.getName());
        ooPivotField.setAxis(axis);
        // Sorting is written only for effective sorts; an ineffective one leaves the field without
        // sort type or auto-sort scope.
        if (!field.isIneffectiveSort()) {
            List<Object> sortBy = field.getSortBy();
            // A numeric first sortBy entry means sorting by the values of a data field, written as
            // an auto-sort reference on the grand total field with x set to that number; a
            // non-numeric entry adds no scope.
            if (sortBy != null && sortBy.size() > 0 && sortBy.get(0) instanceof Number) {
                List<OOReference> autoSortScope = new ArrayList<>();
                OOReference ref = new OOReference();
                ref.setField(OOReference.GRAND_TOTAL_FIELD);
                ref.setX(((Number) sortBy.get(0)).intValue());
                autoSortScope.add(ref);
                ooPivotField.setAutoSortScope(autoSortScope);
            }
            // Codes 1 and 2 give ascending and descending; any other code leaves the sort type
            // unset.
            switch (field.getSort()) {
                case 1:
                    ooPivotField.setSortType(STFieldSortType.ASCENDING);
                    break;
                case 2:
                    ooPivotField.setSortType(STFieldSortType.DESCENDING);
                    break;
            }
        }
        boolean defaultSubtotal;
        // Whether this field shows subtotals is taken from the next field on the same axis, and
        // the innermost field always gets them. With row fields A, B, C where B hides its total, A
        // is written without subtotals, B takes C's flag and C gets true.
        if (fieldIndex + 1 < fieldList.size()) {
            defaultSubtotal = fieldList.get(fieldIndex + 1).isShowTotal();
        } else {
            defaultSubtotal = true;
        }
        ooPivotField.setDefaultSubtotal(defaultSubtotal);
        List<OOPivotItem> itemList = buildOOPivotItemList(ooPivotCacheField, field.getFilter(), field.getFoldValues());
        if (defaultSubtotal) {
            // The DEFAULT-typed item that carries the subtotal row is appended after every data
            // item, so the data item positions still match the shared items.
            OOPivotItem subtotalItem = new OOPivotItem();
            subtotalItem.setT(STItemType.DEFAULT);
            itemList.add(subtotalItem);
        }
        ooPivotField.setPivotItemList(itemList);

        updater.updatePivotField(fld, ooPivotField);
    }

    @NotNull
    private static void buildOOPivotField(@NotNull List<PageField> fieldList,
                                          int fieldIndex,
                                          @NotNull List<OOPivotCacheField> cacheFieldList,
                                          @NotNull PivotFieldUpdater updater) {
        PageField field = fieldList.get(fieldIndex);
        int fld = field.getIndex();
        OOPivotCacheField ooPivotCacheField = cacheFieldList.get(fld);
        OOPivotField ooPivotField = new OOPivotField();
        ooPivotField.setShowAll(false);
        ooPivotField.setName(field.getName());
        ooPivotField.setAxis(STAxis.AXIS_PAGE);
        List<OOPivotItem> itemList = buildOOPivotItemList(ooPivotCacheField, field.getFilter(), null);
        // Page fields always end with a DEFAULT item, without the next-field subtotal rule used on
        // row and column axes.
        OOPivotItem subtotalItem = new OOPivotItem();
        subtotalItem.setT(STItemType.DEFAULT);
        itemList.add(subtotalItem);
        ooPivotField.setPivotItemList(itemList);

        updater.updatePivotField(fld, ooPivotField);
    }

    @NotNull
    private static List<OOPivotField> buildOOPivotFieldList(@NotNull PivotTable pivotTable,
                                                            @NotNull List<OOPivotCacheField> cacheFieldList) {
        // Keyed by cache column index; when one column is used on more than one axis, the field
        // built last replaces the earlier one, so page settings override column settings and those
        // override row settings.
        Map<Integer, OOPivotField> ooPivotFieldMap = new HashMap<>();
        List<AxisField> rowFields = pivotTable.getRowFields();
        int rowCount = rowFields.size();
        for (int i = 0; i < rowCount; i++) {
            buildOOPivotField(rowFields, i, STAxis.AXIS_ROW, cacheFieldList, ooPivotFieldMap::put);
        }
        List<AxisField> colFields = pivotTable.getColFields();
        int colCount = colFields.size();
        for (int i = 0; i < colCount; i++) {
            buildOOPivotField(colFields, i, STAxis.AXIS_COL, cacheFieldList, ooPivotFieldMap::put);
        }
        List<PageField> pageFields = pivotTable.getPageFields();
        int pageCount = pageFields.size();
        for (int i = 0; i < pageCount; i++) {
            buildOOPivotField(pageFields, i, cacheFieldList, ooPivotFieldMap::put);
        }

        List<OOPivotField> ooPivotFieldList = new ArrayList<>();
        List<DataField> dataFields = pivotTable.getDataFields();
        int cacheFieldCount = cacheFieldList.size();
        for (int i = 0; i < cacheFieldCount; i++) {
            OOPivotField ooPivotField = ooPivotFieldMap.get(i);
            if (ooPivotField == null) {
                // Columns not used on any axis get a bare placeholder field so the list has no
                // gaps.
                ooPivotField = new OOPivotField();
                ooPivotField.setShowAll(false);
                // The placeholder is also put into the map so the data field pass below can find
                // it.
                ooPivotFieldMap.put(i, ooPivotField);
            }
            ooPivotFieldList.add(ooPivotField);
        }

        for (DataField field : dataFields) {
            // The map and the returned list hold the same field objects, so marking a field here
            // marks it in the list; a column used both on an axis and as data keeps its axis
            // settings.
            OOPivotField ooPivotField = ooPivotFieldMap.get(field.getIndex());
            ooPivotField.setDataField(true);
        }

        return ooPivotFieldList;
    }

    @NotNull
    private static List<OOPivotCacheField> buildOOPivotCacheFieldList(@NotNull List<List<Map<String, String>>> cacheList,
                                                                      @NotNull List<String> headerList) {
        List<OOPivotCacheField> cacheFieldList = new ArrayList<>();
        int count = cacheList.size();
        for (int i = 0; i < count; i++) {
            List<Map<String, String>> items = cacheList.get(i);
            OOPivotCacheField pivotCacheField = new OOPivotCacheField();
            pivotCacheField.setName(headerList.get(i));
            List<OOPivotCell> pivotCells = new ArrayList<>();
            for (Map<String, String> item : items) {
                OOPivotCell pivotCell = new OOPivotCell();
                pivotCell.setType(item.get("type"));
                pivotCell.setValue(item.get("value"));
                pivotCell.setShowValue(item.get("showValue"));
                pivotCells.add(pivotCell);
            }
            pivotCacheField.setSharedItemList(pivotCells);
            cacheFieldList.add(pivotCacheField);
        }
        return cacheFieldList;
    }

    @NotNull
    private static List<Integer> getNeedCacheList(@NotNull PivotTable pivotTable) {
        List<Integer> fieldList = new ArrayList<>();
        for (AxisField rowField : pivotTable.getRowFields()) {
            if (!fieldList.contains(rowField.getIndex())) {
                fieldList.add(rowField.getIndex());
            }
        }
        for (AxisField colField : pivotTable.getColFields()) {
            if (!fieldList.contains(colField.getIndex())) {
                fieldList.add(colField.getIndex());
            }
        }
        for (PageField pageField : pivotTable.getPageFields()) {
            if (!fieldList.contains(pageField.getIndex())) {
                fieldList.add(pageField.getIndex());
            }
        }
        return fieldList;
    }
    
    /**
     * Callback through which the pivot field builders deliver a finished field with its cache
     * column index; buildOOPivotFieldList passes a map's put method.
     */
    interface PivotFieldUpdater {
        void updatePivotField(int fld, OOPivotField field);
    }
}
