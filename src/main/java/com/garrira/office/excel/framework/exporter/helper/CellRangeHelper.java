package com.garrira.office.excel.framework.exporter.helper;

import com.garrira.office.excel.framework.context.model.ExportContext;
import com.garrira.office.excel.framework.exporter.model.SheetAccessor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Collects the cells of one sheet whose values need a calculation node (custom formulas, formats
 * that depend on the value, ranges such as table headers) and hands them to the export context
 * as calculation requests. Without a calculation node (offline) the cells keep the values stored
 * in the garrira file.
 */
public final class CellRangeHelper {

    private final ExportContext context;

    private final String sheetKey;

    private final List<int[]> customCells = new ArrayList<>();

    private final List<int[]> formatCells = new ArrayList<>();

    private final List<int[]> ranges = new ArrayList<>();

    private CellRangeHelper(ExportContext context, String sheetKey) {
        this.context = context;
        this.sheetKey = sheetKey;
    }

    public static CellRangeHelper create(ExportContext context, String sheetKey) {
        return new CellRangeHelper(context, sheetKey);
    }

    public static CellRangeHelper create(ExportContext context, SheetAccessor sheet) {
        return new CellRangeHelper(context, sheet.getSheetGuid());
    }

    public void addCustomCell(int column, int row) {
        // Takes the column first but stores {row, column}.
        customCells.add(new int[]{row, column});
    }

    public void addFormatCell(int column, int row) {
        formatCells.add(new int[]{row, column});
    }

    public void setRange(int firstRow, int firstCol, int lastRow, int lastCol) {
        // Ranges are four-element arrays and cells are two-element, so readers of the pending list
        // tell them apart by length.
        ranges.add(new int[]{firstRow, firstCol, lastRow, lastCol});
    }

    /**
     * Hands the collected cells and ranges over as one calculation request of the sheet.
     */
    public void apply() {
        // With nothing collected, no entry is created for the sheet.
        if (customCells.isEmpty() && formatCells.isEmpty() && ranges.isEmpty()) {
            return;
        }
        // Handed over in this order: custom cells, format cells, then ranges.
        List<int[]> request = new ArrayList<>(customCells);
        request.addAll(formatCells);
        request.addAll(ranges);
        // The pending list is a plain ArrayList shared by every helper of the export, so all
        // access to it must hold this lock on the context.
        synchronized (context) {
            @SuppressWarnings("unchecked")
            List<int[]> pending = (List<int[]>) context.getCalculationRequests().computeIfAbsent(sheetKey, k -> new ArrayList<int[]>());
            pending.addAll(request);
        }
        // Cleared afterwards, so a second apply hands over only cells added since.
        customCells.clear();
        formatCells.clear();
        ranges.clear();
    }

}
