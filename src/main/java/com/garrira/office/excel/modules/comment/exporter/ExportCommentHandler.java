/*
 * Turns cell remarks and cached comment threads into drawing comments on the exported sheet.
 * beforeExcelResolve loads the threads for the configured guid, sheet name and cell keys into a
 * per-thread map, and afterExcelResolve removes that map. For each exported cell, postCellHandle
 * looks up the cell's comment keys in the map and puts the matching threads above the cell's
 * remark text. buildComment then attaches one comment box, whose position and size come from
 * buildClientAnchor. Threads are only included when beforeExcelResolve has run on the same thread
 * before the cells are handled; otherwise only remarks are written.
 */
package com.garrira.office.excel.modules.comment.exporter;

import com.garrira.office.excel.common.utils.BorderStyleUtils;
import com.garrira.office.excel.common.utils.ExcelUtils;
import com.garrira.office.excel.common.utils.file.FileLocation;
import com.garrira.office.excel.framework.context.impl.CellExportContext;
import com.garrira.office.excel.framework.context.model.ExportContext;
import com.garrira.office.excel.framework.exporter.model.ExportMetadata;
import com.garrira.office.excel.framework.exporter.model.ExportParams;
import com.garrira.office.excel.framework.exporter.chain.ResolveListener;
import com.garrira.office.excel.framework.exporter.chain.SheetInterceptor;
import com.garrira.office.excel.modules.cell.exporter.chain.CellExportHandler;
import com.garrira.office.excel.modules.cell.model.ExcelCell;
import com.garrira.office.excel.modules.cell.model.richtext.ExcelRichString;
import com.garrira.office.excel.modules.cell.model.richtext.ExcelRichStyle;
import com.garrira.office.excel.modules.cell.model.richtext.ExcelRichText;
import com.garrira.office.excel.modules.comment.exporter.attribute.CommentAttribute;
import com.garrira.office.excel.modules.comment.exporter.attribute.UserAttribute;
import com.garrira.office.excel.service.CommentCacheService;

import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.Comment;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.util.Units;
import org.apache.poi.xssf.usermodel.XSSFClientAnchor;
import org.apache.poi.xssf.usermodel.XSSFRichTextString;
import org.jetbrains.annotations.NotNull;

public class ExportCommentHandler implements ResolveListener, SheetInterceptor, CellExportHandler {

    /**
     * Holds one map per thread, so exports running on different threads keep separate caches. It
     * is set only when the cache service returns a non-null map.
     */
    private ThreadLocal<Map<String, List<CommentAttribute>>> commentMap = new ThreadLocal<>();

    /**
     * 初始化评论缓存
     */
    @Override
    public void beforeExcelResolve(ExportContext context) {
        // When the skip flag is set, no map is loaded, and postCellHandle still writes the
        // remarks.
        if (!context.getParams().getConfig().isSkipComments()) {
            try {
                ExportParams params = context.getParams();
                Map<String, List<CommentAttribute>> map = CommentCacheService.getInstance().getComments(context.getParams().getConfig().getGuid(), params.getConfig().getSheetName(), params.getCellKeys());
                if (map != null) {
                    commentMap.set(map);
                }
                return;
            } catch (Exception e) {
                // If loading fails, the error is logged and export goes on without threads, so
                // cells get only their remarks.
                context.logError(getClass(),"export comment failed. >" + e.getMessage());
            }
        }
    }


    /**
     * 清理评论缓存
     */
    @Override
    public void afterExcelResolve(ExportContext context) {
        if (commentMap.get() != null) {
            commentMap.remove();
        }
    }

    /**
     * 构建评论
     */
    @Override
    public void postCellHandle(CellExportContext cellContext) {
        ExcelCell cell;
        if ((cell = cellContext.getCell()) != null) {
            // A cell with no remark gets an empty rich text, so if no thread matches either,
            // buildComment creates no box.
            ExcelRichText richText = cell.getRemark() != null ? cell.getRemark().getRichText() : new ExcelRichText();
            CommentAttribute commentItem;
            // Threads are looked up only when the cell lists comment keys and the per-thread map
            // is present and non-empty.
            if (cell.getComment() != null && cell.getComment().size() > 0 && commentMap.get() != null && commentMap.get().size() > 0) {
                if ((commentItem = getCommentContent(cell.getComment(), commentMap.get())) != null) {
                    // The thread text from getCommentContent already ends in a newline, so the
                    // dashed line sits on its own line between the threads and the remark text
                    // below it.
                    String c = commentItem.getContent() + "-------------------------\n";
                    ExcelRichString itemRichText;
                    (itemRichText = richText.insertNewRichString(0)).setValue(c);
                    itemRichText.setExcelRichStyle(ExcelRichStyle.Factory.newInstance());
                }
            }
            try {
                buildComment(cellContext.getSheetContext().getSheet(), cellContext.getPoiCell(), cellContext.getSheetContext().getMetadata(), richText);
            } catch (Exception e) {
                // A failure on one cell is logged, and the remaining cells are still exported.
                cellContext.logError(getClass(),"export remark failed", e);
            }
        }
    }

    private void buildComment(Sheet sheet, Cell cell, ExportMetadata metadata, @NotNull ExcelRichText richText) {
        // An empty rich text creates no drawing comment at all.
        if (richText.getRichStrings().size() > 0) {
            Drawing drawing;
            Comment cellComment;
            (cellComment = (drawing = sheet.createDrawingPatriarch()).createCellComment(buildClientAnchor(cell.getColumnIndex(), cell.getRowIndex(), richText, metadata))).setString(new XSSFRichTextString(ExcelRichText.Factory.build(richText)));
            // the box starts right of the cell, but the note belongs to the cell (streaming cells do not move it)
            cellComment.setAddress(cell.getRowIndex(), cell.getColumnIndex());
            // The cell is linked to the same comment object whose address was just set, so the
            // note belongs to this cell.
            cell.setCellComment(cellComment);
        }
    }

    /**
     * 构建评论内容
     *
     * @param keys         评论Key
     * @param commentCache 评论数据
     */
    @SuppressWarnings("ConstantConditions")
    private CommentAttribute getCommentContent(List<String> keys, Map<String, List<CommentAttribute>> commentCache) {
        // A one-element array holds the most recent user; the returned attribute carries the user
        // of the last entry processed.
        final UserAttribute[] lastUser = {new UserAttribute()};
        // A null cache, null keys or no keys give null, and postCellHandle then adds nothing.
        if (commentCache == null || keys == null || keys.size() == 0) {
            return null;
        }
        List<CommentAttribute> items;
        CommentAttribute item;
        StringBuilder commentBuffer = new StringBuilder();
        for (String key : keys) {
            if ((items = commentCache.get(key)) != null && items.size() > 0) {
                for (CommentAttribute commentObj : items) {
                    item = commentObj;
                    if (item != null && item.getUser() != null) {
                        lastUser[0] = item.getUser();
                    } else {
                        // An entry with a null item or null user is written under the fallback
                        // name, which is set on whatever user object the holder currently has.
                        lastUser[0].setName("路人");
                    }
                    // Each entry adds "name:\n", then the content after ExcelUtils.stripHtml, then
                    // "\n"; entries follow key order and then list order.
                    commentBuffer.append(lastUser[0].getName()).append(":\n").append(item != null ? ExcelUtils.stripHtml(item.getContent()) : "").append("\n");
                }
            }
        }
        // If no key matched a non-empty list, the result is null, not an empty thread.
        if (commentBuffer.length() > 0) {
            return new CommentAttribute(commentBuffer.toString(), lastUser[0]);
        }
        return null;
    }

    /**
     * 按列宽和行高计算评论框锚点：宽度固定，高度随评论内容变化
     */
    @SuppressWarnings("Duplicates")
    public ClientAnchor buildClientAnchor(int col, int row, ExcelRichText richText, ExportMetadata metadata) {
        // The box is always 260 pixels wide; only its height depends on the text.
        final int maxCommentWidth = 260; // 评论框 宽度固定值
        int currWidth = 0; // 正在计算中单元格宽度
        int width = 0; // 列宽度
        int diffX; // X轴距离差
        int currHeight = 0; // 正在计算中单元格高度
        int height = 0; // 行高度
        int diffY; // Y轴距离差
        XSSFClientAnchor anchor;
        (anchor = new XSSFClientAnchor()).setDx1(0);
        anchor.setDy1(0);
        // The box starts at the top-left of the column right of the cell, in the cell's own row.
        anchor.setCol1(col + 1);
        anchor.setRow1(row);
        List<Integer> columnWidths = metadata.getColumnWidths();
        // 计算实际终点坐标
        for (int c = col + 1; c < Integer.MAX_VALUE; c++) {
            if (c < columnWidths.size()) {
                width = columnWidths.get(c);
            } else {
                // Columns beyond the metadata list count as width 100.
                width = 100;
            }
            currWidth += width;

            // Widths are added up from the start column, and the first column where the running
            // total reaches 260 pixels ends the box.
            diffX = BorderStyleUtils.columnWidthToPixels(currWidth) - maxCommentWidth;
            if (diffX >= 0) {
                // On an exact fit, the box ends at the start of the next column with zero offset.
                // On an overshoot, it ends inside column c. For example, if the running total
                // converts to 300 pixels and column c alone to 120, then diffX is 40 and dx2 is 80
                // pixels, converted to EMU.
                anchor.setCol2(c + (diffX == 0 ? 1 : 0));
                anchor.setDx2(Units.toEMU(diffX > 0 ? BorderStyleUtils.columnWidthToPixels(width) - diffX : 0.0));
                break;
            }
        }
        List<Integer> rowHeights = metadata.getRowHeights();
        // The height is the text measured at the fixed 260-pixel width plus 22 pixels of padding.
        int commentHeight = FileLocation.measureRichText(maxCommentWidth, richText, true) + 22; // 评论框 高度
        for (int r = row; r < Integer.MAX_VALUE; r++) {
            if (r < rowHeights.size()) {
                height = rowHeights.get(r);
            } else {
                // Rows beyond the metadata list count as height 22.
                height = 22;
            }
            currHeight += height;

            // This follows the same rule as the width: the first row where the running height
            // reaches the box height ends the box, and an exact fit moves to the next row with
            // zero offset.
            diffY = BorderStyleUtils.rowHeightToPixels(currHeight) - commentHeight;
            if (diffY >= 0) {
                anchor.setRow2(r + (diffY == 0 ? 1 : 0));
                // Row offset is the row pixel height minus the overshoot, converted to EMU.
                anchor.setDy2(Units.toEMU(diffY > 0 ? BorderStyleUtils.rowHeightToPixels(height) - diffY : 0.0));
                break;
            }
        }
        // The box keeps its position and size when rows or columns around it change.
        anchor.setAnchorType(ClientAnchor.AnchorType.DONT_MOVE_AND_RESIZE);
        return anchor;
    }

}
