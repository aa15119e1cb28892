/*
 * Attaches sparkline settings from an XSSF sheet to the imported cells they sit in. preHandle
 * empties the ImportContext2 sparkline map. postHandle fills that map with each group from the
 * sheet's extension list that holds exactly one sparkline, keyed "row_col" from its sqref, and
 * completionHandle empties it again. For each cell, handle builds the same kind of key, looks it
 * up in the sheet context's sparkline map and, on a hit, stores a SparklineChangeset copied from
 * the group on the cell.
 */
package com.garrira.office.excel.modules.sparkline.importer;

import com.garrira.office.excel.common.utils.TextUtils;
import com.garrira.office.excel.framework.context.cell.CellImportContext;
import com.garrira.office.excel.framework.core.context.ImportContext2;
import com.garrira.office.excel.framework.importer.chain.ImportHandler;
import com.garrira.office.excel.modules.cell.importer.chain.CellImportHandler;
import com.garrira.office.excel.modules.cell.model.ExcelCell;
import com.garrira.office.excel.modules.dataValidation.utils.ExtensionListHelper;
import com.garrira.office.excel.modules.sparkline.utils.SparklineChangeset;
import com.garrira.office.excel.modules.sparkline.utils.SparklineGroupInfo;
import com.garrira.office.excel.modules.sparkline.utils.SparklineInfo;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.poi.ss.SpreadsheetVersion;
import org.apache.poi.ss.util.AreaReference;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.jetbrains.annotations.NotNull;

public class ImportSparklineHandler implements ImportHandler, CellImportHandler {

    /**
     * Always returns true. The cell is changed only when the sheet context has any sparklines, the
     * cell exists, and its key maps to a group with exactly one sparkline.
     */
    @Override
    public boolean handle(@NotNull CellImportContext context) {
        ExcelCell excelCell = context.getExcelCell();
        if (context.getSheetContext().getSparklines().size() > 0 && excelCell != null) {
            int row = excelCell.getRow();
            int col = excelCell.getCol();
            // Built the same way as the key in postHandle, so a cell at row 2, col 5 looks up
            // "2_5".
            SparklineGroupInfo sparklineGroupInfo = context.getSheetContext().getSparklines().get(row + "_" + col);

            if (sparklineGroupInfo == null) {
                return true;
            }
            // Mirrors the filter in postHandle and keeps get(0) below from running on an empty
            // list.
            if (sparklineGroupInfo.getSparklineInfoList().size() != 1) {
                return true;
            }
            SparklineChangeset changeset = new SparklineChangeset();
            // A new random 16-character id on every call, so the same cell gets a different id on
            // each import.
            changeset.setId(TextUtils.randomString(16));
            changeset.setType(sparklineGroupInfo.getType());

            // The source is the single sparkline's f value, not its sqref. The flags and colours
            // below pass through unchanged, so a null in the group stays null here.
            changeset.setSource(sparklineGroupInfo.getSparklineInfoList().get(0).getF());
            changeset.setShowFirst(sparklineGroupInfo.getFirst());
            changeset.setShowLast(sparklineGroupInfo.getLast());
            changeset.setShowHigh(sparklineGroupInfo.getHigh());
            changeset.setShowLow(sparklineGroupInfo.getLow());
            changeset.setShowMarkers(sparklineGroupInfo.getMarkers());
            changeset.setShowNegative(sparklineGroupInfo.getNegative());

            changeset.setColorSeries(sparklineGroupInfo.getColorSeries());
            changeset.setColorNegative(sparklineGroupInfo.getColorNegative());
            changeset.setColorAxis(sparklineGroupInfo.getColorAxis());
            changeset.setColorMarkers(sparklineGroupInfo.getColorMarkers());
            changeset.setColorFirst(sparklineGroupInfo.getColorFirst());
            changeset.setColorLast(sparklineGroupInfo.getColorLast());
            changeset.setColorHigh(sparklineGroupInfo.getColorHigh());
            changeset.setColorLow(sparklineGroupInfo.getColorLow());
            excelCell.setSparklineChangeset(changeset);
        }
        return true;
    }

    @Override
    public void preHandle(@NotNull ImportContext2 context) {
        context.getSparklines().clear();
    }

    @Override
    public void postHandle(@NotNull ImportContext2 context) {
        // Any failure, such as a bad sqref, is logged and leaves the map partly filled; the
        // import itself goes on.
        try {
            XSSFSheet excelSheet = context.getSheet();
            List<SparklineGroupInfo> sparklineGroupInfoList = ExtensionListHelper.getSparklineGroupInfoList(excelSheet);
            if (CollectionUtils.isNotEmpty(sparklineGroupInfoList)) {
                for (int i = 0; i < sparklineGroupInfoList.size(); i++) {
                    SparklineGroupInfo sparklineGroupInfo = sparklineGroupInfoList.get(i);
                    // Null groups, groups with no list, and groups with zero or several sparklines
                    // get no key.
                    if (sparklineGroupInfo == null) {
                        continue;
                    }
                    if (sparklineGroupInfo.getSparklineInfoList() == null) {
                        continue;
                    }
                    List<SparklineInfo> sparklineInfoList = sparklineGroupInfo.getSparklineInfoList();
                    if (sparklineInfoList.size() != 1) {
                        continue;
                    }
                    String sqref = sparklineInfoList.get(0).getSqref();
                    // Parses under the Excel 2007 grid limits. A one-cell sqref "F3" gives
                    // zero-based row 2 and col 5, so the key is "2_5". For a range "F3:H3" the row
                    // comes from the first cell and the column from the last, giving "2_7".
                    AreaReference areaReference = new AreaReference(sqref, SpreadsheetVersion.EXCEL2007);
                    int row = areaReference.getFirstCell().getRow();
                    int col = areaReference.getLastCell().getCol();
                    context.getSparklines().put(row + "_" + col, sparklineGroupInfo);
                }
            }
        } catch (Exception e) {
            context.logError(this.getClass(), "导入迷你图处理异常", e);
        }
    }

    @Override
    public void completionHandle(@NotNull ImportContext2 context) {
        context.getSparklines().clear();
    }


}
