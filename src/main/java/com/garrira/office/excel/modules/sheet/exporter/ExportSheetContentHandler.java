/*
 * Runs a sheet's cells through the row and cell export chains once the sheet itself has been
 * handled. A combined sheet is streamed from its JSON cell file: an object keyed by row, each row
 * an object keyed by column, and each cell an array holding the value followed by an attribute
 * object. Each of those cells is also stored in the storage's sheet accessor. Other sheets are
 * walked from the rows the context's sheet accessor already holds. On both paths the row chain
 * runs once per row, before that row's cells pass through the cell chain, and a single cell
 * builder serves the whole sheet.
 */
package com.garrira.office.excel.modules.sheet.exporter;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONReader;
import com.google.common.collect.Maps;
import com.garrira.office.excel.framework.ExportChains;
import com.garrira.office.excel.framework.context.impl.CellExportContext;
import com.garrira.office.excel.framework.context.model.SheetExportContext;
import com.garrira.office.excel.framework.export.context.RowHandleContext;
import com.garrira.office.excel.framework.exporter.model.ExportCell;
import com.garrira.office.excel.framework.exporter.model.SheetAccessor;
import com.garrira.office.excel.framework.exporter.chain.SheetHandler;

import java.io.FileReader;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class ExportSheetContentHandler implements SheetHandler {

    @Override
    public void postSheetHandle(@NotNull SheetExportContext context) {
        // The metadata flag alone picks the path: the combined path reads cells from a file, the
        // other reads them from memory.
        if (context.getMetadata().isCombineSheet()) {
            processCombineSheet(context);
        } else {
            processSheet(context);
        }
    }

    /**
     * 处理合并工作表
     */
    private void processCombineSheet(SheetExportContext context) {
        try {
            // The accessor taken from storage by sheet guid is the one that receives every cell
            // read from the file below.
            SheetAccessor sheetAccessor = context.getStorage().getSheetAccessors().getSheet(context.getSheetAccessor().getSheetGuid());
            ExportExcelCellBuilder exportExcelCellBuilder = ExportExcelCellBuilder.newBuilder();
            String path = context.getStorage().getCellFiles().getFilePath(context.getSheetAccessor().getSheetGuid());
            // Try-with-resources closes the reader and the underlying file reader even when
            // parsing throws midway.
            try (JSONReader reader = new JSONReader(new FileReader(path));) {
                reader.startObject();
                while (reader.hasNext()) {
                    // Object keys in the file are the row numbers, read as integers.
                    int row = reader.readInteger();
                    RowHandleContext rowHandleContext = new RowHandleContext(context, row);
                    // The row chain runs before any cell of the row is read, so row handlers see
                    // the row before its cells do.
                    ExportChains.rowChain.postCellHandle(rowHandleContext);
                    reader.startObject();
                    while (reader.hasNext()) {
                        int col = reader.readInteger();
                        Map<Object, Object> map = Maps.newHashMap();
                        reader.startArray();
                        Object value = reader.readObject();
                        // A JSON object in the value slot is replaced by its "_calcError" string,
                        // so that text becomes the cell value; it is null when the key is absent.
                        if (value instanceof JSONObject) {
                            value = ((JSONObject) value).getString("_calcError");
                            map.put("cellValue", value);
                        } else {
                            map.put("cellValue", value);
                        }
                        // The attribute object's keys go into the same map after "cellValue", so
                        // an attribute named "cellValue" would replace the value.
                        reader.startObject();
                        while (reader.hasNext()) {
                            map.put(reader.readString(), reader.readObject());
                        }
                        reader.endObject();
                        reader.endArray();
                        ExportCell exportCell = new ExportCell(map, row, col);
                        CellExportContext cellExportContext = new CellExportContext(rowHandleContext);
                        // putCell takes the column first, then the row.
                        sheetAccessor.putCell(col, row, map);

                        cellExportContext.setCell(exportExcelCellBuilder.build(exportCell));
                        ExportChains.cellChain.postCellHandle(cellExportContext);
                    }
                    reader.endObject();
                }
                reader.endObject();
            }
        } catch (Exception e) {
            // Any failure, including a malformed file, abandons the remaining cells and marks the
            // response failed; cells already stored and handled stay as they are.
            context.getResponse().markFailed();
            context.logError(getClass(), "合并工作表异常>" + e.getMessage());
        }

    }

    private void processSheet(SheetExportContext context) {
        ExportExcelCellBuilder exportExcelCellBuilder = ExportExcelCellBuilder.newBuilder();
        // Rows and their column-to-attribute maps come straight from the accessor, with no value
        // rewriting as on the file path.
        context.getSheetAccessor().forEachRow((row, rowCells) -> {
            RowHandleContext rowHandleContext = new RowHandleContext(context, row);
            ExportChains.rowChain.postCellHandle(rowHandleContext);
            rowCells.forEach((colIndex, map) -> {
                ExportCell exportCell = new ExportCell(map, row, colIndex);
                CellExportContext cellExportContext = new CellExportContext(rowHandleContext);
                cellExportContext.setCell(exportExcelCellBuilder.build(exportCell));
                ExportChains.cellChain.postCellHandle(cellExportContext);
            });

        });
    }
}
