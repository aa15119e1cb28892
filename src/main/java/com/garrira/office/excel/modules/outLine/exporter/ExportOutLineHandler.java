/*
 * During sheet export, turns JSON outline records from the sheet metadata into Excel groupings.
 * Column groups are written as outline levels onto the sheet's cols XML, and row groups go back
 * into metadata as a map from row index to group. Column groups are split around columns that are
 * already hidden or have a non-default width, so those columns get their own col entries with
 * their own level or width. Collapsed groups add their columns and rows to the metadata hidden
 * lists. Any failure is logged and leaves the sheet without outlines.
 */
package com.garrira.office.excel.modules.outLine.exporter;

import com.garrira.office.excel.modules.sheet.exporter.XSSFSheets;
import com.google.gson.Gson;
import com.garrira.office.excel.framework.exporter.chain.SheetHandler;
import com.garrira.office.excel.framework.exporter.model.ExportMetadata;
import com.garrira.office.excel.framework.context.model.SheetExportContext;
import com.garrira.office.excel.modules.outLine.model.OutLineData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.xssf.streaming.SXSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.jetbrains.annotations.NotNull;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCol;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCols;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTWorksheet;

public class ExportOutLineHandler implements SheetHandler {

    /**
     * 默认列宽
     */
    private double defaultWidth = 10.833333333333334;

    /**
     * Exceptions from outline building are logged here, so the rest of the sheet export is not
     * aborted.
     */
    @Override
    public void postSheetHandle(@NotNull SheetExportContext exportContext) {
        try {
            buildOutLine(exportContext);
        } catch (Exception e) {
            exportContext.log(getClass(),"导出组合异常", e);
        }
    }

    private void buildOutLine(SheetExportContext exportContext) {
        SXSSFSheet sheet = (SXSSFSheet) exportContext.getSheet();
        XSSFSheet xssfSheet = XSSFSheets.of(sheet);

        // Only the map's values, the outline JSON strings, are used; the keys are ignored.
        Map<String, String> outLineJsons = exportContext.getMetadata().getOutlines();
        if (outLineJsons != null && outLineJsons.size() > 0){

            ExportMetadata metadata = exportContext.getMetadata();

            //隐藏行
            List<Integer> hiddenRows = metadata.getHiddenRows();

            //隐藏列
            List<Integer> hiddenCols = metadata.getHiddenCols();

            List<Integer> newHiddenCols = new ArrayList<>();

            //行层级信息
            Map<Integer, OutLineData> rowOutLines = new HashMap<>();

            Gson gson = new Gson();

            CTWorksheet ctWorksheet = xssfSheet.getCTWorksheet();

            List<OutLineData> colData = new ArrayList<>();
            List<OutLineData> rowData = new ArrayList<>();

            // Records whose type is neither col nor row are dropped.
            for (String outLineJson : outLineJsons.values()) {
                OutLineData outLineData = gson.fromJson(outLineJson, OutLineData.class);
                if ("col".equals(outLineData.getType())){
                    colData.add(outLineData);
                } else if ("row".equals(outLineData.getType())){
                    rowData.add(outLineData);
                }
            }

            //按深度将折叠信息排序
            colData.sort((o1, o2) -> {
                // Processing shallow levels first means that a deeper group with the same
                // start_end key, put later into colOutLines, replaces the shallower one.
                return o1.getLevel() - o2.getLevel();
            });
            rowData.sort((o1, o2) -> {
                return o1.getLevel() - o2.getLevel();
            });

            //列层级信息
            Map<Integer, Integer> colLevels = new HashMap<>();
            // Keyed by "start_end" on zero-based indices, the same form as the keys built from col
            // min and max below. Insertion order is kept for the col entries created later.
            Map<String, OutLineData> colOutLines = new LinkedHashMap<>();

            for (OutLineData colDatum : colData) {
                long start = colDatum.getStart();
                long end = colDatum.getEnd();

                // Splits the group around hidden columns and gives each hidden column its own
                // level. For example, a group from 2 to 6 at level 0 with column 4 hidden yields
                // pieces 2-3 and 5-6, start moves to 5, and colLevels maps 4 to 1.
                if (hiddenCols != null && hiddenCols.size() > 0){
                    Map<Integer, Integer> splitCols = new HashMap<>();

                    if (start != end){

                        for (int i = (int) start; i < end; i++) {

                            if(hiddenCols.contains(i) ){
                                //移除之前的操作， 避免重复
                                final int hiddenCol = i;
                                // Drops a piece left by an earlier split that starts at this
                                // hidden column, because the pieces put next replace it. For
                                // example, with columns 3 and 4 hidden in 2..6, the pieces become
                                // {2:2, 4:6} after 3; at 4 the key 4 is removed and 5-6 is added.
                                splitCols.keySet().removeIf(
                                    integer -> {
                                        if (integer == hiddenCol){
                                            return true;
                                        }
                                        return false;
                                    }
                                );
                                if (i==start){
                                    splitCols.put(i+1, (int)end);
                                }else{
                                    splitCols.put((int)start, i-1);
                                    splitCols.put(i+1, (int)end);
                                }
                                start = i + 1;
                                colLevels.put(i, colDatum.getLevel() + 1);
                            }
                        }
                    } else {
                        if (hiddenCols.contains(start)){
                            colLevels.put((int)start+1, colDatum.getLevel() + 1);
                        }
                    }

                    // Without a split the group is kept whole under its original range.
                    if (splitCols.size() > 0){
                        for (Map.Entry<Integer, Integer> entry : splitCols.entrySet()) {
                            OutLineData outLine = new OutLineData();
                            outLine.setCollapsed(colDatum.isCollapsed());
                            outLine.setLevel(colDatum.getLevel());
                            outLine.setType(colDatum.getType());
                            outLine.setStart(entry.getKey());
                            outLine.setEnd(entry.getValue());
                            colOutLines.put(entry.getKey()+"_"+entry.getValue(), outLine);
                        }
                    } else {
                        colOutLines.put(colDatum.getStart()+"_"+colDatum.getEnd(), colDatum);
                    }

                }else {
                    colOutLines.put(colDatum.getStart()+"_"+colDatum.getEnd(), colDatum);
                }

                // Each column of a collapsed group, end included, that is not yet hidden is
                // queued. The queue is merged into hiddenCols only after all groups, so these
                // checks see only the columns hidden originally.
                for (int i = (int)colDatum.getStart(); i <= colDatum.getEnd() ; i++) {
                    if (colDatum.isCollapsed()){
                        if (!hiddenCols.contains(i)){
                            newHiddenCols.add(i);
                        }
                    }
                }
            }

            // Maps the zero-based column index to the width of every existing col entry whose
            // width differs from defaultWidth. buildColOutLine later gives each of these columns
            // its own entry.
            Map<Integer, Double> widthMap = new HashMap<>();
            List<CTCols> colsList = xssfSheet.getCTWorksheet().getColsList();

            for (CTCols cols : colsList) {
                if (cols.getColList() != null && cols.getColList().size() > 0){
                    for (CTCol col : cols.getColList()) {

                        if (col.getWidth() != defaultWidth){
                            for (int i = (int)col.getMin(); i <= col.getMax(); i++) {
                                // col min and max are one-based in the XML, hence i-1.
                                widthMap.put(i-1, col.getWidth());
                            }
                        }

                        // Existing col entries are updated only when some hidden column was given
                        // its own level.
                        if (colLevels.size() > 0){
                            String key = (col.getMin()-1) + "_" + (col.getMax()-1);
                            // A single custom-width column without an outline level that appears
                            // in colLevels takes the level computed for it.
                            if (col.getCustomWidth() && !col.isSetOutlineLevel()
                                && col.getMin() == col.getMax() && colLevels.containsKey((int)col.getMin()-1)){
                                col.setOutlineLevel(colLevels.get((int)col.getMin()-1).shortValue());
                            } else {

                                // Otherwise an existing entry whose exact range matches a group
                                // takes that group's level plus one and its collapsed flag. The
                                // group is then removed so no duplicate col is added below.
                                if (colOutLines.size() > 0 && colOutLines.containsKey(key) && !col.isSetOutlineLevel()){
                                    OutLineData outLineData = colOutLines.get(key);
                                    col.setOutlineLevel((short)(outLineData.getLevel() + 1));
                                    col.setCollapsed(outLineData.isCollapsed());
                                    colOutLines.keySet().removeIf(s -> s.equals(key));
                                }
                            }
                        }
                    }
                }
            }


            if (colOutLines.size() > 0){

                // New entries go into the first cols element, or into a newly added one.
                CTCols colsArray = ctWorksheet.getColsArray(0) != null ? ctWorksheet.getColsArray(0) : ctWorksheet.addNewCols();

                for (OutLineData colDatum : colOutLines.values()) {
                    buildColOutLine(colsArray, colDatum, widthMap);
                }
            }

            // Maps each row of a group, end included, to that group. Because rowData is sorted by
            // level, a row inside nested groups ends up mapped to its deepest group.
            for (OutLineData outLineData : rowData) {
                int fromRow = (int)outLineData.getStart();
                int endRow = (int)outLineData.getEnd();

                for (int i = fromRow; i <= endRow; i++) {
                    rowOutLines.put(i,outLineData);
                    if (outLineData.isCollapsed()){
                        // Collapsed rows go straight into the metadata hidden-row list, skipping
                        // rows already there.
                        if (!hiddenRows.contains(i)){
                            hiddenRows.add(i);
                        }
                    }
                }
            }

            // Merged only after the column loops, so the hidden checks during splitting were not
            // affected by collapse.
            if (newHiddenCols.size() > 0){
                hiddenCols.addAll(newHiddenCols);
            }

            metadata.setHiddenRows(hiddenRows);
            metadata.setHiddenCols(hiddenCols);

            exportContext.getMetadata().setRowOutLines(rowOutLines);

        }
    }

    /**
     * Writes one group into cols and splits it around columns that have a recorded width, so each
     * such column keeps its width in its own entry while the rest use 10.0. For example, a group
     * from 0 to 3 with a width for column 2 gives 2..2 at that width, then 0..1 and 3..3 at 10.0,
     * all at the group's level and collapsed state.
     */
    private void buildColOutLine(CTCols cols, OutLineData colDatum, Map<Integer, Double> widthMap) {

        // With no recorded widths, the whole group becomes one entry of width 10.0.
        if (widthMap== null || widthMap.size()== 0){
            buildCtcol(cols, colDatum, 10.0, widthMap);
            return;
        }

        long start = colDatum.getStart();
        long end = colDatum.getEnd();

        //索引信息
        Map<Integer, Integer> splitCols = new HashMap<>();

        boolean widthFound = false;

        if (start != end) {
            for (int i = (int) start; i <= end; i++) {
                if (widthMap.containsKey(i)) {
                    widthFound = true;
                    //移除之前的操作， 避免重复
                    final int widthCol = i;
                    splitCols.keySet().removeIf(
                        integer -> {
                            if (integer == widthCol) {
                                return true;
                            }
                            return false;
                        }
                    );
                    // The branches handle a width column at the start, in the middle, and at the
                    // end of the remaining range. When i is the only remaining column, nothing is
                    // added.
                    if (i == start && (i + 1) <= end) {
                        splitCols.put(i + 1, (int) end);
                    } else if ((i + 1) <= end && (i - 1) >= start) {
                        splitCols.put((int) start, i - 1);
                        splitCols.put(i + 1, (int) end);
                    } else if ((i - 1) >= start) {
                        splitCols.put((int) start, i - 1);
                    }
                    start = i + 1;
                    buildNewCol(cols, colDatum, widthMap.get(i), i, i,widthMap);
                }
            }
        } else {
            if (widthMap.containsKey((int) start)) {
                widthFound = true;
                buildNewCol(cols, colDatum, widthMap.get((int) start), (int) start, (int) start, widthMap);
            }
        }

        if (splitCols.size() > 0) {
            for (Map.Entry<Integer, Integer> entry : splitCols.entrySet()) {
                buildNewCol(cols, colDatum, 10.0, entry.getKey(), entry.getValue(), widthMap);
            }
        } else {
            // A range with no width columns becomes a single 10.0 entry. If width columns were
            // found but left no remainder, their own entries already cover the range.
            if (!widthFound){
                buildCtcol(cols, colDatum, 10.0, widthMap);
            }
        }
    }

    /**
     * Copies the type, level and collapsed flag of the group onto the sub-range start..end before
     * writing it.
     */
    private void buildNewCol(CTCols cols, OutLineData colDatum, double width, int start, int end, Map<Integer, Double> widthMap) {
        OutLineData outLine = new OutLineData();
        outLine.setCollapsed(colDatum.isCollapsed());
        outLine.setLevel(colDatum.getLevel());
        outLine.setType(colDatum.getType());
        outLine.setStart(start);
        outLine.setEnd(end);
        buildCtcol(cols, outLine, width, widthMap);
    }

    /**
     * Converts zero-based start and end to the one-based min and max of the XML, and stores level
     * plus one, so a level 0 group becomes outline level 1. Collapsed columns are marked hidden;
     * widthMap is not read here.
     */
    private void buildCtcol(CTCols cols, OutLineData colDatum, double width, Map<Integer, Double> widthMap) {
        CTCol ctCol = cols.addNewCol();
        ctCol.setMin(colDatum.getStart() + 1);
        ctCol.setMax(colDatum.getEnd() + 1);
        ctCol.setOutlineLevel((short) (colDatum.getLevel() + 1));
        ctCol.setWidth(width);
        if (colDatum.isCollapsed()) {
            ctCol.setHidden(true);
        }
    }
}
