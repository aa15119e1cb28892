/*
 * Copies cell comments from an imported sheet into the cells' remarks. preHandle and
 * completionHandle empty the context's comment map. postHandle fills it with every sheet comment,
 * keyed by "row_col". handle reads the map from the cell's sheet context, looks up the cell by the
 * same key and parses the matching comment into the cell's remark.
 */
package com.garrira.office.excel.modules.comment.importer;

import com.garrira.office.excel.framework.context.cell.CellImportContext;
import com.garrira.office.excel.framework.core.context.ImportContext2;
import com.garrira.office.excel.framework.importer.chain.ImportHandler;
import com.garrira.office.excel.modules.cell.importer.chain.CellImportHandler;
import com.garrira.office.excel.modules.cell.model.ExcelCell;
import com.garrira.office.excel.modules.cell.model.ExcelCellRemark;

import java.util.Map;

import org.apache.poi.ss.usermodel.Comment;
import org.apache.poi.ss.util.CellAddress;
import org.apache.poi.xssf.usermodel.XSSFComment;
import org.jetbrains.annotations.NotNull;

public class ImportCommentHandler implements ImportHandler, CellImportHandler {
    /**
     * 导入前清理数据
     */
    @Override
    public void preHandle(@NotNull ImportContext2 context) {
        context.getComments().clear();
    }

    /**
     * 后置操作缓存评论
     */
    @Override
    public void postHandle(@NotNull ImportContext2 context) {
        Map<CellAddress, ? extends Comment> commentMap = context.getSheet().getCellComments();
        for (Map.Entry<CellAddress, ? extends Comment> entry : commentMap.entrySet()) {
            // The cast expects XSSF comments, meaning xlsx sheets.
            XSSFComment comment = (XSSFComment) entry.getValue();
            // The key is "row_col", for example "3_2" for row 3, column 2, which is the same form
            // handle builds from the cell.
            context.getComments().put(comment.getRow() + "_" + comment.getColumn(), comment);
        }
    }

    /**
     * 完成后删除缓存
     */
    @Override
    public void completionHandle(@NotNull ImportContext2 context) {
        context.getComments().clear();
    }

    /**
     * 评论数据构建到单元格
     */
    @Override
    public boolean handle(@NotNull CellImportContext context) {
        XSSFComment comment;
        ExcelCell cell = context.getExcelCell();
        // When no comments were cached, the lookup is skipped for every cell.
        if (context.getSheetContext().getComments().size() > 0) {
            if (cell != null) {
                if ((comment = context.getSheetContext().getComments().get(cell.getRow() + "_" + cell.getCol())) != null) {
                    // The remark is parsed from the comment's underlying rich-text XML with the
                    // workbook theme, so theme-based colours can be resolved.
                    context.getExcelCell().setRemark(ExcelCellRemark.Factory.parse(comment.getString().getCTRst(), context.getWorkbook().getTheme()));
                }
            }
        }
        // The result reports only whether an ExcelCell exists, whether or not a comment was found.
        if (context.getExcelCell() != null){
            return true;
        }
        return false;
    }
}
