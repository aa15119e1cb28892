/*
 * Measures one XSSF worksheet and registers it with the sheet builder in the format store, across
 * three phases of the import chain. preHandle collects merged regions keyed by their top-left cell
 * and finds the used extent from non-blank cells and merged regions, with a floor of 200 rows by
 * 18 columns. It then computes row heights, hidden rows and row outlines, and column widths,
 * hidden columns and column outlines, up to that extent, and adds them to the context's
 * attributes. postHandle reads sheet values back from the context attributes, turns hidden index
 * lists into run strings, and adds the sheet. completionHandle releases the sheet table and clears
 * the attribute map that preHandle filled.
 */
package com.garrira.office.excel.modules.sheetBuilder.importer;

import im.garrira.poi.xssf.usermodel.lazy.LazySheet;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.garrira.office.excel.common.utils.TextUtils;
import com.garrira.office.excel.framework.core.context.ImportContext2;
import com.garrira.office.excel.framework.importer.chain.ImportHandler;
import com.garrira.office.excel.framework.handler.store.FormatStore;
import com.garrira.office.excel.framework.pipeline.model.SheetAttribute;
import com.garrira.office.excel.framework.pipeline.model.impl.SheetAttributeImpl;
import com.garrira.office.excel.modules.outLine.model.OutLineData;
import com.garrira.office.excel.modules.sheetBuilder.importer.model.MergeCell;
import com.garrira.office.excel.modules.sheetBuilder.importer.model.SimpleCol;
import com.garrira.office.excel.modules.sheetBuilder.importer.model.SimpleRow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.jetbrains.annotations.NotNull;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTAutoFilter;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCol;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCols;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSheetFormatPr;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTWorksheet;

public class ImportBuildSheetHandler implements ImportHandler {
    Gson gson = new Gson();
    /**
     * Row count of the minimum extent. As a zero-based last index this is 199, the floor applied
     * to maxRow.
     */
    private static final int DEFAULT_MAX_ROW_NUMBER = 200;
    private static final int DEFAULT_MAX_COL_NUMBER = 18;

    @Override
    public void preHandle(@NotNull ImportContext2 context) {
        // The context's sheet is used as an XSSFSheet throughout, and the extent scan below also
        // casts it to LazySheet.
        XSSFWorkbook book = context.getSheet().getWorkbook();
        // Copies the workbook's 1904 date-system flag so later cell reading can interpret date
        // serials with the right epoch.
        context.getImportContext().setDate1904(book.isDate1904());
        // Merged regions must be built first, because the extent calculation widens maxRow and
        // maxCol to cover them.
        Map<String, MergeCell> mergedRegions = this.mergedRegionSet(context.getSheet());
        SheetAttribute attr = this.getMaxRowAndColNumberAttribute(context.getSheet(), mergedRegions);
        attr.setMergedRegions(mergedRegions);
        context.getAttributes().addAttribute(attr);
        // Heights and widths are computed only after the extent is known, since they iterate over
        // indices 0 through maxRow and 0 through maxCol.
        SheetAttribute rowHeightAttribute = this.getRowHeightAttribute(context.getSheet(), attr.getMaxRow());
        SheetAttribute colWidthAttribute = this.getColWidthAttribute(context.getSheet(), attr.getMaxCol());
        context.getAttributes().addAttribute(rowHeightAttribute);
        context.getAttributes().addAttribute(colWidthAttribute);
        // Extents are zero-based last indices, so one is added to log counts. A small sheet logs
        // "row:200,col:18" because of the floor.
        context.logInfo(this.getClass(), "row:" + (attr.getMaxRow() + 1) + ",col:" + (attr.getMaxCol() + 1));
    }

    @Override
    public void postHandle(@NotNull ImportContext2 context) {
        FormatStore formatStore = context.getFormatStore();
        int index = context.getAttributes().getSheetIndex();
        String id = context.getAttributes().getSheetKey();
        String name = context.getSheet().getSheetName();
        // Every call in this chain passes the same sheet index, so hidden-row runs, hidden-column
        // runs and outline JSON are attached to the sheet that addSheet just created.
        formatStore.getSheetTable().getSheetBuilder().addSheet(id, TextUtils.normalize(name), index, context.getAttributes().getRowCount(), context.getAttributes().getColCount(), context.getAttributes().getFrozenRows(), context.getAttributes().getFrozenCols(), context.getAttributes().getSheetState()).setRowAttributes(index, this.getHiddenFormatString(context.getAttributes().getHiddenRows())).setHiddenColumns(index, this.getHiddenFormatString(context.getAttributes().getHiddenCols())).setRowAttributes(index, context.getAttributes().getRowOutlineJson()).setColumnOutlines(index, context.getAttributes().getColOutlineJson());
    }

    @Override
    public void completionHandle(@NotNull ImportContext2 context) {
        FormatStore formatStore = context.getFormatStore();
        // Runs after postHandle, so the sheet table is released only once the sheet has been added
        // to it.
        formatStore.getSheetTable().release();
        context.getAttributes().getAttributeMap().clear();
    }

    public SheetAttribute getMaxRowAndColNumberAttribute(Sheet sheet, @NotNull Map<String, MergeCell> mergedRegions) {
        int maxRow = 0;
        int maxCol = 0;
        SheetAttribute attribute = new SheetAttributeImpl();
        // The sheet must be an XSSFSheet that is also a LazySheet. Any other Sheet fails with a
        // ClassCastException.
        XSSFSheet xssfSheet = (XSSFSheet) sheet;

        // Scan rows from the bottom up; per row only cells at or beyond the current max column are checked
        for (int rowIndex = sheet.getLastRowNum(); rowIndex >= 0; rowIndex--) {
            Row row = sheet.getRow(rowIndex);
            if (row != null) {
                // getLastCellNum is one past the last cell index, so the first probe finds no
                // cell. An empty row returns -1, which is below maxCol, so its loop never runs.
                // Because the loop stops at maxCol, rows narrower than the widest row found so far
                // are not probed at all.
                for (int cellIndex = row.getLastCellNum(); cellIndex >= maxCol; cellIndex--) {
                    // Cells for which the lazy sheet's isInvalidCell returns true are never
                    // counted, even if they hold a value.
                    if (!((LazySheet) xssfSheet).isInvalidCell(rowIndex, cellIndex)) {
                        Cell cell = row.getCell(cellIndex);
                        // Blank cells do not extend the extent, so cells that carry only
                        // formatting are ignored. The break keeps only the rightmost non-blank
                        // cell of each row.
                        if (cell != null && cell.getCellType() != CellType.BLANK) {
                            maxCol = Math.max(maxCol, cellIndex);
                            maxRow = Math.max(maxRow, rowIndex);
                            break;
                        }
                    }
                }
            }
        }

        // A merged region can reach past the last non-blank cell, because only its top-left cell
        // holds a value. Regions whose isInvalid check returns true are skipped.
        for (MergeCell region : mergedRegions.values()) {
            if (!region.isInvalid(xssfSheet)) {
                maxCol = Math.max(maxCol, region.getCellAddresses().getLastColumn());
                maxRow = Math.max(maxRow, region.getCellAddresses().getLastRow());
            }
        }

        // Example: data ending at row 49, column 5 gives maxRow 199 and maxCol 17, a 200 by 18
        // grid. Data at row 500 keeps 500.
        attribute.setMaxRow(Math.max(199, maxRow));
        attribute.setMaxCol(Math.max(17, maxCol));
        return attribute;
    }

    /**
     * Walks rows 0 through maxRow and produces one height per row, so the height list has maxRow +
     * 1 entries. Hidden rows are split into filtered rows and plain hidden rows, and rows without
     * a custom height are recorded. Outlined rows become JSON ranges.
     */
    public SheetAttribute getRowHeightAttribute(Sheet poiSheet, int maxRow) {
        XSSFSheet sheet = (XSSFSheet) poiSheet;
        CTWorksheet sheetPr = sheet.getCTWorksheet();
        CTAutoFilter autoFilter = sheetPr.getAutoFilter();
        CellRangeAddress autoFilterAddress = null;
        if (autoFilter != null) {
            // The filter reference is an A1-style range. For example, "A1:D50" covers zero-based
            // rows 0 through 49, and a hidden row in that span counts as filtered.
            autoFilterAddress = CellRangeAddress.valueOf(autoFilter.getRef());
        }

        // The sheet's default height is truncated to whole points.
        int defaultHeight = (int) poiSheet.getDefaultRowHeightInPoints();
        SheetAttribute attribute = new SheetAttributeImpl();
        List<Integer> rowHeight = Lists.newArrayList();
        List<Integer> hiddenRows = Lists.newArrayList();
        List<Integer> hiddenOrOutlineRows = Lists.newArrayList();
        List<Integer> filterRows = Lists.newArrayList();
        List<Integer> customHeightlessList = Lists.newArrayList();
        HashMap rowOutlineMap = new HashMap();
        List<SimpleRow> rowOutlineList = new ArrayList();

        int rowIndex;
        for (rowIndex = 0; rowIndex <= maxRow; ++rowIndex) {
            Row row = poiSheet.getRow(rowIndex);
            if (row == null) {
                // Rows with no stored row object get the attribute's default height. They are
                // never hidden, outlined or flagged as lacking a custom height.
                rowHeight.add(attribute.getDefaultRowHeight());
            } else {
                XSSFRow xssfRow = (XSSFRow) row;
                boolean isHidden = xssfRow.getCTRow().getHidden();
                // Only hidden rows outside any outline (level 0) that are not marked collapsed
                // count here. Hidden outlined rows are recorded in the outline branch below
                // instead.
                if ((isHidden || row.getZeroHeight()) && xssfRow.getCTRow().getOutlineLevel() == 0 && !xssfRow.getCTRow().getCollapsed()) {
                    if (autoFilterAddress != null && autoFilterAddress.containsRow(xssfRow.getRowNum())) {
                        filterRows.add(rowIndex);
                    } else {
                        hiddenRows.add(rowIndex);
                    }
                }

                boolean customHeight = ((XSSFRow) row).getCTRow().getCustomHeight();
                if (!customHeight) {
                    customHeightlessList.add(rowIndex);
                }

                // The height is truncated to whole points before conversion. For example, 15.75
                // points becomes 15.
                rowHeight.add(attribute.pointsToRowHeight((int) row.getHeightInPoints()));
                short level = xssfRow.getCTRow().getOutlineLevel();
                // Rows at outline level 0 are finished here, so only outlined rows reach the
                // collapse logic.
                if (level <= 0) {
                    continue;
                }

                // A hidden outlined row counts as collapsed if it or a following row carries the collapsed flag
                boolean collapsed = false;
                int i = 0;
                isHidden = xssfRow.getCTRow().getHidden();
                // The rowIndex == maxRow clause adds nothing, because getCollapsed() alone
                // already satisfies the condition.
                if (isHidden && (rowIndex == maxRow && xssfRow.getCTRow().getCollapsed() || xssfRow.getCTRow().getCollapsed())) {
                    collapsed = true;
                } else if (isHidden) {
                    // The search looks for a collapsed flag on a following row. It stops at the
                    // first missing row, or before reaching maxRow.
                    for (i = rowIndex + 1; i < maxRow && poiSheet.getRow(i) != null; ++i) {
                        XSSFRow nextRow = (XSSFRow) poiSheet.getRow(i);
                        if (nextRow.getCTRow().getCollapsed()) {
                            collapsed = true;
                            break;
                        }
                    }
                }

                SimpleRow simpleRow = new SimpleRow(level, collapsed, rowIndex);
                rowOutlineList.add(simpleRow);
                // Only hidden outlined rows go into the combined list. Plain hidden rows are
                // appended after the loop.
                if (xssfRow.getCTRow().getHidden()) {
                    hiddenOrOutlineRows.add(rowIndex);
                }
            }
        }

        // Fills rowOutlineMap from rowOutlineList, and also appends level copies to that list.
        this.getRowOutlines(rowOutlineList, rowOutlineMap);
        // The combined list holds hidden outlined rows first, then plain hidden rows, so it is not
        // sorted as a whole.
        hiddenOrOutlineRows.addAll(hiddenRows);
        attribute.setDefaultRowHeight(defaultHeight);
        attribute.setRowHeights(rowHeight);
        attribute.setHiddenRows(hiddenRows);
        attribute.setHiddenRowsAll(hiddenOrOutlineRows);
        attribute.setFilterRows(filterRows);
        attribute.setCustomHeightlessRows(customHeightlessList);
        attribute.setRowOutlineMap(rowOutlineMap);
        return attribute;
    }

    /**
     * Turns per-row outline entries into level ranges. An empty or null list leaves the map
     * unchanged.
     */
    private void getRowOutlines(List<SimpleRow> outlineRows, HashMap<String, String> rowOutlineMap) {
        if (outlineRows != null && outlineRows.size() != 0) {
            int i = 0;

            // Rows on a deeper level also belong to every lower level
            for (; i < outlineRows.size(); ++i) {
                SimpleRow row = outlineRows.get(i);
                // Example: row 5 at level 3 appends (level 2, row 5) and (level 1, row 5). The
                // loop bound is re-read, so appended level-2 entries are expanded again and add a
                // second level-1 copy. The merge below absorbs duplicates, since an equal index
                // satisfies index <= end + 1.
                if (row.getOutlineLevel() > 1) {
                    int j = row.getOutlineLevel() - 1;

                    while (j > 0) {
                        outlineRows.add(new SimpleRow((short) j, row.isCollapsed(), row.getIndex()));
                        --j;
                    }
                }
            }

            // Sorting by level and then by index puts each level's rows in one ascending block,
            // which the run merge below relies on.
            outlineRows.sort((a, b) -> {
                return a.getOutlineLevel() == b.getOutlineLevel() ? a.getIndex() - b.getIndex() : a.getOutlineLevel() - b.getOutlineLevel();
            });
            // Merge adjacent rows of the same level into one outline range
            OutLineData lineData = new OutLineData();
            // The first entry seeds the open range. t starts at 0, so that entry is compared with
            // itself and merges trivially.
            SimpleRow simpleRow = outlineRows.get(0);
            int t = 0;
            short outLineLevel = simpleRow.getOutlineLevel();
            boolean collapsed = simpleRow.isCollapsed();
            int lastIndex = simpleRow.getIndex();

            int end = simpleRow.getIndex();
            for (; t < outlineRows.size(); ++t) {
                SimpleRow r = outlineRows.get(t);
                // Example: level-1 rows 3, 4, 5 and 8 give ranges 3–5 and 8–8. collapsed is ANDed,
                // so a range is collapsed only if every row in it is collapsed.
                if (r.getOutlineLevel() == outLineLevel && r.getIndex() <= end + 1) {
                    end = r.getIndex();
                    collapsed = collapsed && r.isCollapsed();
                } else {
                    this.buildRowOutlineData(rowOutlineMap, lineData, outLineLevel, lastIndex, end, collapsed);
                    lineData = new OutLineData();
                    outLineLevel = r.getOutlineLevel();
                    collapsed = r.isCollapsed();
                    end = r.getIndex();
                    lastIndex = r.getIndex();
                }
            }

            // Flushes the last open range. The list is known to be non-empty here.
            this.buildRowOutlineData(rowOutlineMap, lineData, outLineLevel, lastIndex, end, collapsed);
        }
    }

    private void buildRowOutlineData(HashMap<String, String> rowOutlineMap, OutLineData lineData, short outLineLevel, int lastIndex, int end, boolean collapsed) {
        // Levels are stored zero-based, so outline level 1 becomes 0. Start and end are inclusive
        // zero-based row indices.
        lineData.setLevel(outLineLevel - 1);
        lineData.setType("row");
        lineData.setStart(lastIndex);
        lineData.setEnd(end);
        lineData.setCollapsed(collapsed);
        // Each range is stored as Gson JSON under a fresh random 16-character key.
        rowOutlineMap.put(TextUtils.randomKey(16), this.gson.toJson(lineData));
    }

    /**
     * Widths come from the stored column width through (width − 0.83203125) × 6 + 5, then
     * convertColWidth. For example, a width of 10 gives (int) 60.0078 = 60 before conversion.
     * Columns without a set width use the sheet default.
     */
    public SheetAttribute getColWidthAttribute(Sheet poiSheet, int maxCol) {
        XSSFSheet sheet = (XSSFSheet) poiSheet;
        SheetAttribute attribute = new SheetAttributeImpl();
        // Used when the sheet has no format properties or its default column width is not
        // positive.
        int colWidthDefault = 65;
        CTSheetFormatPr ctSheetFormatPr = sheet.getCTWorksheet().getSheetFormatPr();
        double defaultColWidth;
        if (ctSheetFormatPr != null && (defaultColWidth = ctSheetFormatPr.getDefaultColWidth()) > 0.0D) {
            // The cast binds before the multiplication, so the character width is truncated first.
            // Example: 8.43 gives (int)7.598 = 7, so 7*6+5 = 47. The column width below does not
            // truncate there.
            colWidthDefault = (int) (defaultColWidth - 0.83203125D) * 6 + 5;
        }

        List<Integer> colWidth = Lists.newArrayList();
        List<Integer> hiddenCols = Lists.newArrayList();
        List<CTCols> ctCols = ((XSSFSheet) poiSheet).getCTWorksheet().getColsList();
        HashMap colOutlineMap = new HashMap();
        List<Integer> outlineColList = Lists.newArrayList();
        List<Integer> hiddenOutlineCols = Lists.newArrayList();
        // Outline columns must be known before the width loop, because they decide whether a
        // hidden column goes to the plain hidden list.
        this.getColOutlines(ctCols, colOutlineMap, maxCol, outlineColList, hiddenOutlineCols);

        for (int i = 0; i <= maxCol; ++i) {
            // Zero-based column lookup. The false argument means no column entry is created when
            // none exists.
            CTCol col = sheet.getColumnHelper().getColumn(i, false);
            int w;
            if (col != null && col.isSetWidth()) {
                w = (int) ((col.getWidth() - 0.83203125D) * 6.0D + 5.0D);
            } else {
                w = colWidthDefault;
            }

            // Columns inside an outline are reported through the outline data instead of the hidden list
            if (w == 0) {
                // Equivalent to the outline list not containing i, since an empty list contains
                // nothing. Example: a stored width of 0 gives (int)(−4.992 + 5) = 0. Outside an
                // outline, such a column gets the default width and is listed as hidden. Inside an
                // outline it keeps width 0.
                if (outlineColList.size() > 0 && !outlineColList.contains(i) || outlineColList.size() == 0) {
                    w = attribute.getDefaultColWidth();
                    hiddenCols.add(i);
                }
            } else if (col != null && col.getHidden()) {
                if (outlineColList.size() > 0) {
                    if (!outlineColList.contains(i)) {
                        hiddenCols.add(i);
                    }
                } else if (outlineColList.size() == 0) {
                    hiddenCols.add(i);
                }

                // A hidden column with a nonzero width keeps its converted width. It is listed as
                // hidden only when it is not part of an outline.
                w = attribute.convertColWidth(w);
            } else {
                w = attribute.convertColWidth(w);
            }

            colWidth.add(w);
            // Adds columns that POI reports as hidden but the checks above did not list. This
            // applies only when outlines exist and the column lies outside them.
            if (!hiddenCols.contains(i) && poiSheet.isColumnHidden(i) && outlineColList.size() > 0 && !outlineColList.contains(i)) {
                hiddenCols.add(i);
            }
        }

        // Plain hidden columns come first, then hidden outline columns. The same index can appear
        // in both parts.
        List<Integer> hiddenOrOutlineCols = Lists.newArrayList();
        if (hiddenCols.size() > 0) {
            hiddenOrOutlineCols.addAll(hiddenCols);
        }

        if (hiddenOutlineCols.size() > 0) {
            hiddenOrOutlineCols.addAll(hiddenOutlineCols);
        }

        attribute.setDefaultColWidth(colWidthDefault);
        attribute.setColWidths(colWidth);
        attribute.setHiddenCols(hiddenCols);
        attribute.setHiddenOrOutlineCols(hiddenOrOutlineCols);
        attribute.setColOutlineMap(colOutlineMap);
        return attribute;
    }

    /**
     * Each cols group in the worksheet is processed on its own, so merged outline ranges never
     * span two groups. Indices of every outlined column, and of the hidden ones among them, are
     * collected for the width loop.
     */
    private void getColOutlines(List<CTCols> ctCols, HashMap<String, String> colOutlineMap, int maxCol, List<Integer> outlineColList, List<Integer> hiddenOutlineCols) {
        if (ctCols != null && ctCols.size() != 0) {
            Iterator colsIterator = ctCols.iterator();

            while (true) {
                while (true) {
                    while (true) {
                        List ctColList;
                        do {
                            // This is the only exit. It returns once every cols group has been
                            // read, and groups with a null column list are skipped.
                            if (!colsIterator.hasNext()) {
                                return;
                            }

                            CTCols ctCol = (CTCols) colsIterator.next();
                            ctColList = ctCol.getColList();
                        } while (ctColList == null);

                        if (ctColList != null && ctColList.size() != 0) {
                            List<CTCol> outlineCTCols = new ArrayList();
                            Iterator colIterator = ctColList.iterator();

                            while (colIterator.hasNext()) {
                                CTCol col = (CTCol) colIterator.next();
                                if (col.isSetOutlineLevel()) {
                                    long min = col.getMin();
                                    long max = col.getMax();
                                    boolean hidden = col.getHidden();
                                    outlineCTCols.add(col);

                                    // min and max are one-based and inclusive, so this yields
                                    // zero-based indices. For example, min 3 and max 5 give 2, 3
                                    // and 4.
                                    for (int i = (int) min - 1; i < max; ++i) {
                                        outlineColList.add(i);
                                        if (hidden) {
                                            hiddenOutlineCols.add(i);
                                        }
                                    }
                                }
                            }

                            if (outlineCTCols.size() != 0) {
                                List<SimpleCol> outLineCol = outlineCTCols.stream().map((c) -> {
                                    return new SimpleCol(c.getOutlineLevel(), c.getHidden(), c.getMin(), c.getMax());
                                }).collect(Collectors.toList());

                                // Columns on a deeper level also belong to every lower level
                                int j;
                                // Expands deeper levels into each shallower one, as for rows.
                                // Re-read bounds re-expand the appended entries, and the overlap
                                // merge absorbs the duplicates.
                                for (j = 0; j < outLineCol.size(); ++j) {
                                    SimpleCol simpleCol = outLineCol.get(j);
                                    if (simpleCol.getOutlineLevel() > 1) {
                                        int t = simpleCol.getOutlineLevel() - 1;

                                        while (t > 0) {
                                            outLineCol.add(new SimpleCol((short) t, simpleCol.isHidden(), simpleCol.getMin(), simpleCol.getMax()));
                                            --t;
                                        }
                                    }
                                }

                                // Sorts by level and then by start, so same-level ranges are
                                // consecutive and ascending. The long difference is cast to int
                                // for the comparator.
                                outLineCol.sort((a, b) -> {
                                    return a.getOutlineLevel() == b.getOutlineLevel() ? (int) (a.getMin() - b.getMin()) : a.getOutlineLevel() - b.getOutlineLevel();
                                });
                                // Merge adjacent or overlapping ranges of the same level
                                OutLineData lineData = new OutLineData();
                                SimpleCol simpleCol = outLineCol.get(0);
                                j = 0;
                                short outlineLevel = simpleCol.getOutlineLevel();
                                boolean isHidden = simpleCol.isHidden();
                                long lastStart = simpleCol.getMin();

                                long lastEnd = simpleCol.getMax();
                                for (; j < outLineCol.size(); ++j) {
                                    SimpleCol simple = outLineCol.get(j);
                                    // Overlapping or adjacent ranges of the same level merge. For
                                    // example, 2–4 and 5–7 become 2–7. The hidden flag of the
                                    // first range in a group stands for the whole group.
                                    if (simple.getOutlineLevel() == outlineLevel && simple.getMin() <= lastEnd + 1L) {
                                        lastStart = Math.min(lastStart, simple.getMin());
                                        lastEnd = Math.max(lastEnd, simple.getMax());
                                    } else {
                                        this.buildColLineData(colOutlineMap, lineData, outlineLevel, lastStart, lastEnd, isHidden, maxCol);
                                        lineData = new OutLineData();
                                        outlineLevel = simple.getOutlineLevel();
                                        isHidden = simple.isHidden();
                                        lastStart = simple.getMin();
                                        lastEnd = simple.getMax();
                                    }
                                }

                                // Flushes the last open range. outLineCol holds at least one entry
                                // here.
                                this.buildColLineData(colOutlineMap, lineData, outlineLevel, lastStart, lastEnd, isHidden, maxCol);
                            }
                        }
                    }
                }
            }
        }
    }

    private void buildColLineData(HashMap<String, String> colOutlineMap, OutLineData lineData, int outLineLevel, long lastStart, long lastEnd, boolean hidden, int maxCol) {
        // Ranges with a level outside 1 through 7 are dropped without output.
        if (outLineLevel <= 7 && outLineLevel > 0) {
            lineData.setLevel(outLineLevel - 1);
            lineData.setType("col");
            // Converts one-based bounds to zero-based and clamps the end to the extent. For
            // example, min 3 and max 30 with maxCol 17 give start 2 and end 17.
            lineData.setStart(lastStart - 1L);
            lineData.setEnd(Math.min(maxCol, lastEnd - 1L));
            lineData.setCollapsed(hidden);
            colOutlineMap.put(TextUtils.randomKey(16), this.gson.toJson(lineData));
        }
    }

    public Map<String, MergeCell> mergedRegionSet(Sheet sheet) {
        // Keys are "firstRow_firstColumn", so "0_0" is a region starting at A1. A later region
        // with the same top-left cell replaces an earlier one.
        Map<String, MergeCell> mergedRegions = Maps.newHashMap();
        List<CellRangeAddress> poiMergedRegions = sheet.getMergedRegions();
        Iterator regionIterator = poiMergedRegions.iterator();

        while (regionIterator.hasNext()) {
            CellRangeAddress region = (CellRangeAddress) regionIterator.next();
            // Only a region anchored at A1 is limited: its last row is capped at 199 and its last
            // column at 18. Regions anchored elsewhere keep their bounds.
            if (region.getFirstRow() == 0 && region.getFirstColumn() == 0) {
                if (region.getLastRow() >= 200) {
                    region.setLastRow(199);
                }

                if (region.getLastColumn() >= 18) {
                    region.setLastColumn(18);
                }
            }

            mergedRegions.put(region.getFirstRow() + "_" + region.getFirstColumn(), MergeCell.newBuilder(region).build());
        }

        return mergedRegions;
    }

    // Formats sorted indices as runs of consecutive values: [[start,end],[start,end],...]
    public String getHiddenFormatString(List<Integer> hiddenIndexes) {
        // Integer.MIN_VALUE marks that no run is open. The input must be ascending for runs to
        // form.
        int last = Integer.MIN_VALUE;
        StringBuilder f = new StringBuilder();

        for (int i = 0; i < hiddenIndexes.size(); ++i) {
            int j = hiddenIndexes.get(i);
            // A gap closes the open run with the previous value. For example, input [1, 2, 3, 7]
            // at 7 appends ",3]".
            if (i > 0 && last + 1 != j) {
                f.append(",");
                f.append(last);
                f.append("]");
                last = Integer.MIN_VALUE;
            }

            // Opens a new run with its first value, preceded by a comma unless it is the first
            // run.
            if (last == Integer.MIN_VALUE) {
                if (i > 0) {
                    f.append(",");
                }

                f.append("[");
                f.append(j);
            }

            // The last element always closes the open run, so a single value 4 gives "[4,4]".
            if (i == hiddenIndexes.size() - 1) {
                f.append(",");
                f.append(j);
                f.append("]");
            }

            last = j;
        }

        if (f.length() > 0) {
            // Wraps the runs in an outer array. For example, [1, 2, 3, 7] gives "[[1,3],[7,7]]".
            f = new StringBuilder("[" + f.toString() + "]");
        }

        // An empty list yields an empty string, not "[]".
        return f.toString();
    }
}
