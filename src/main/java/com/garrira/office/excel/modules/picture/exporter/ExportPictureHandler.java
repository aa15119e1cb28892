/*
 * Exports pictures into the workbook. Cell background images and floating sheet pictures become
 * anchored ranges. They are queued in a shared store that a background downloader drains, and
 * written into sheet drawings after the whole workbook is resolved. beforeExcelResolve registers
 * that store and must run first. Per sheet, beforeSheetHandle opens a per-thread map,
 * postCellHandle fills it by URL and grows rows the image needs, and afterSheetHandle fits the
 * ranges to the final sizes, queues them and clears the map; postSheetHandle queues floating
 * pictures directly. afterExcelResolve waits up to a time limit, then inserts each downloaded
 * picture by its index.
 */
package com.garrira.office.excel.modules.picture.exporter;

import com.garrira.office.excel.common.constants.ExportConstants;
import com.garrira.office.excel.common.constants.UrlConstants;
import com.garrira.office.excel.common.executor.ExecutorProvider;
import com.garrira.office.excel.common.utils.ExcelSizeUtils;
import com.garrira.office.excel.common.utils.StringHelper;
import com.garrira.office.excel.common.utils.UrlUtils;
import com.garrira.office.excel.framework.common.ExportEvent;
import com.garrira.office.excel.framework.context.HandlerParams;
import com.garrira.office.excel.framework.context.impl.CellExportContext;
import com.garrira.office.excel.framework.context.model.ExportContext;
import com.garrira.office.excel.framework.context.model.SheetExportContext;
import com.garrira.office.excel.framework.exporter.chain.ResolveListener;
import com.garrira.office.excel.framework.exporter.chain.SheetInterceptor;
import com.garrira.office.excel.framework.exporter.chain.SheetHandler;
import com.garrira.office.excel.framework.exporter.model.ExportParams;
import com.garrira.office.excel.framework.exporter.model.ExportMetadata;
import com.garrira.office.excel.modules.cell.exporter.chain.CellExportHandler;
import com.garrira.office.excel.modules.cell.model.ExcelCell;
import com.garrira.office.excel.modules.lock.exporter.SheetRangeLock;
import com.garrira.office.excel.modules.picture.exporter.model.ExportPictureInfo;
import com.garrira.office.excel.modules.picture.exporter.model.PictureInfo;
import com.garrira.office.excel.modules.picture.exporter.processor.AsyncDownloadPictureProcessor;
import com.garrira.office.excel.modules.picture.model.PictureAttribute;
import com.garrira.office.excel.modules.picture.model.PictureRange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.util.Units;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ExportPictureHandler implements ResolveListener, SheetHandler, SheetInterceptor, CellExportHandler {
    /**
     * Milliseconds afterExcelResolve waits for downloads: ExportConstants.MAX_WAIT_SECONDS less
     * two minutes, converted from seconds.
     */
    public static final long MAX_WAIT_ALL_DOWNLOADED_TIME = (ExportConstants.MAX_WAIT_SECONDS - 120) * 1000;

    /**
     * Cell pictures of the sheet being exported on this thread, grouped by resolved URL; set in
     * beforeSheetHandle and removed in afterSheetHandle, so postCellHandle only works between
     * those two calls.
     */
    private ThreadLocal<Map<String, List<PictureInfo>>> cellPictureThreadLocal = new ThreadLocal<>();


    /**
     * Returns true to intercept this handler for the event: for every event when the config skips
     * handlers, and for POST_SHEET_HANDLE when the sheet's range lock covers the whole sheet, so
     * floating pictures are not exported for it. Other events return false.
     */
    @Override
    public boolean interceptHandler(HandlerParams params, ExportEvent event) {
        if (params.getParams().getConfig().isSkipHandlers()) {
            return true;
        }
        if (event == ExportEvent.POST_SHEET_HANDLE) {
            // The cast relies on POST_SHEET_HANDLE being raised with a SheetExportContext.
            SheetRangeLock sheetLockInfo = ((SheetExportContext) params).getMetadata().getSheetRangeLock();
            // 不可导出内容整个 sheet 时,拦截处理
            return sheetLockInfo != null && sheetLockInfo.isSheetLock();
        }
        return false;
    }

    @Override
    public void beforeSheetHandle(SheetExportContext ctx) {
        // Starts an empty URL-to-pictures map for this thread; it must come before any
        // postCellHandle of the sheet, which reads it without a null check.
        cellPictureThreadLocal.set(new HashMap<>());
    }

    /**
     * Floating pictures are parsed from the sheet metadata strings, turned into ranges and queued
     * in one step; unlike cell pictures they never pass through the thread-local map.
     */
    @Override
    public void postSheetHandle(@NotNull SheetExportContext ctx) {
        // sheet 级悬浮图片，生成元数据集合
        processPictures(ctx, buildFloatPictureList(ctx.getMetadata().getPictures(), ctx), true);
    }

    @Override
    public void postCellHandle(CellExportContext ctx) {
        ExcelCell cell = ctx.getCell();
        if (cell == null || !StringHelper.isNotBlank(cell.getBackgroundImage())) {
            // 单元格无背景图，不需要处理
            return;
        }
        // 计算并更新行高
        int reCalculateTargetHeight = updateRowHeight(cell,
                ctx.getSheetContext().getMetadata().getColumnWidths(),
                ctx.getSheetContext().getMetadata().getRowHeights());
        // A zero result means the row is already tall enough or the cell lies outside the known
        // sizes, so the row height is left as it is.
        if (reCalculateTargetHeight > 0) {
            ExcelSizeUtils.setRowHeight(ctx.getRowContext().getRow(),
                    ctx.getSheetContext().getMetadata().getRowHeights(),
                    reCalculateTargetHeight,
                    true);
        }

        // The map set in beforeSheetHandle; pictures of every cell of the sheet accumulate here
        // until afterSheetHandle.
        Map<String, List<PictureInfo>> infoMap = cellPictureThreadLocal.get();
        // resolve picture info
        PictureInfo cellPicture = buildCellPicture(cell, ctx);
        // Cells outside the known row and column sizes yield null, and disabled cells are dropped,
        // so neither is ever downloaded.
        if (cellPicture == null || cellPicture.isDisabled()) {
            return;
        }

        // Grouping by URL lets the store download each distinct URL once, however many cells use
        // it.
        List<PictureInfo> list = infoMap.computeIfAbsent(cellPicture.getUrl(),
                s -> new ArrayList<>());
        list.add(cellPicture);
    }

    @Override
    public void afterSheetHandle(@NotNull SheetExportContext ctx) {
        try {
            // content picture, generate metadata list
            // update picture info(range include dx dy )
            Map<String, List<PictureInfo>> infoMap = cellPictureThreadLocal.get();
            List<Integer> formatColumnWidthList = ctx.getMetadata().getColumnWidths();
            List<Integer> formatRowHeightList = ctx.getMetadata().getRowHeights();
            // Ranges are refined only here, after every cell of the sheet has been handled, so the
            // fit uses the final column widths and row heights held in the metadata.
            for (List<PictureInfo> list : infoMap.values()) {
                for (PictureInfo info : list) {
                    reBuildCellPicture(info,
                            formatColumnWidthList,
                            formatRowHeightList);
                }
            }
            processPictures(ctx, infoMap, false);
        } finally {
            // Cleared even if processing throws, so a pooled thread does not carry this sheet's
            // pictures into the next sheet.
            cellPictureThreadLocal.remove();
        }
    }

    @Override
    public void beforeExcelResolve(ExportContext ctx) {
        // Registers a fresh store for this export; every later picture step reaches it through the
        // context.
        ctx.register(new ExportPictureStore(ctx.getParams().getConfig()));
    }

    @Override
    public void afterExcelResolve(ExportContext ctx) {
        ExportParams params = ctx.getParams();
        if (!params.getConfig().getPictureOption().isEnabled()) {
            return;
        }
        ExportPictureStore pictureStore = ctx.getPictureStore();
        // Marks the URL queue complete and wakes the URL monitor, so the downloader can tell that
        // no more URLs will arrive.
        pictureStore.setAllUrlInserted(true);
        if (pictureStore.getNeedDownloadNumber() <= 0) {
            // no picture need to export
            return;
        }
        long startTime = System.currentTimeMillis();
        // Waits in rounds on the all-downloaded monitor, rechecking both the flag and the deadline
        // after each wake-up; when the deadline passes the loop ends and only pictures downloaded
        // by then are inserted.
        while (!pictureStore.isAllUrlDownloaded() && (System.currentTimeMillis() - startTime) < MAX_WAIT_ALL_DOWNLOADED_TIME) {
            // wait file download
            pictureStore.getAllDownloadedMonitor().waitNotify();
        }
        try {
            // Only URLs that received a picture index appear in this map, so failed or unfinished
            // downloads are skipped; each index is inserted once per recorded placement, possibly
            // on several sheets.
            Map<Integer, List<ExportPictureInfo>> map = pictureStore.getIndexToExportPictureInfoListMap();
            for (Map.Entry<Integer, List<ExportPictureInfo>> entry : map.entrySet()) {
                int pictureIdx = entry.getKey();
                List<ExportPictureInfo> pictureInfoList = entry.getValue();
                for (ExportPictureInfo pictureInfo : pictureInfoList) {
                    Sheet sheet = ctx.getSheetMap().get(pictureInfo.getSheetName());
                    // A placement whose sheet name is not in the sheet map is skipped.
                    if (sheet == null) {
                        continue;
                    }
                    // Reuses the sheet's existing drawing so all placements on a sheet share one
                    // patriarch; one is created only when absent.
                    Drawing<?> drawing = sheet.getDrawingPatriarch();
                    if (drawing == null) {
                        drawing = sheet.createDrawingPatriarch();
                    }
                    ExcelPictureHelper
                            .insertPicture(drawing, pictureInfo.getPictureInfo(), pictureIdx);
                }
            }
        } catch (Exception e) {
            // Any exception stops insertion of the remaining pictures and is logged, not rethrown.
            ctx.logError(getClass(), "write picture to ooxml exception.", e);
        }

        // Logs the distinct URLs queued, the URLs that got an index, and the milliseconds since
        // waiting began.
        ctx.logInfo(getClass(), new StringBuilder().append("download-picture-info -> total: ")
                .append(pictureStore.getNeedDownloadNumber())
                .append(" , finished: ")
                .append(pictureStore.getDownloadSuccessfullyNumber())
                .append(" ，cost: ")
                .append(System.currentTimeMillis() - startTime)
                .toString());
    }

    /**
     * Builds a cell background picture anchored from the cell's top-left corner to the corner just
     * past its span, with zero offsets; reBuildCellPicture narrows it later. Example: a cell at
     * row 3, col 2 with colspan 2 and rowspan 1 spans cols 2 to 4 and rows 3 to 4. Returns null
     * when the cell's row or column index is at or beyond the size lists.
     */
    @Nullable
    public PictureInfo buildCellPicture(@NotNull ExcelCell cell,
                                        @NotNull CellExportContext ctx) {
        ExportMetadata sheetInfo = ctx.getSheetContext().getMetadata();
        ctx.getExportContext().getParams().getConfig().getSettings();
        if (cell.getRow() >= sheetInfo.getRowHeights().size() || cell.getCol() >= sheetInfo.getColumnWidths().size()) {
            return null;
        }
        // 2: cell background picture
        PictureInfo picture = new PictureInfo(2);
        picture.setDisabled(cell.isDisabled());
        picture.setUrl(UrlUtils.resolveUrl(cell.getBackgroundImage(), UrlConstants.BASE_URL));
        picture.setHeight(cell.getBackgroundImageHeight());
        picture.setWidth(cell.getBackgroundImageWidth());

        PictureRange range = new PictureRange(0, 0, 0, 0,
                cell.getCol(), cell.getRow(),
                cell.getCol() + cell.getColspan(), cell.getRow() + cell.getRowspan());
        // The link is converted to the workbook's internal form only when one is present.
        if (StringHelper.isNotBlank(cell.getLink())) {
            range.setLink(garriraLinkToExcelLink(cell.getLink()));
        }
        picture.setRange(range);
        return picture;
    }


    /**
     * Parses each floating picture string, skipping any the PictureAttribute constructor rejects,
     * and groups the resulting pictures by resolved URL. Positions stored as absolute X/Y are
     * first converted to row and column. An empty list yields an empty map.
     */
    @NotNull
    public Map<String, List<PictureInfo>> buildFloatPictureList(@NotNull List<String> floatPictures,
                                                                @NotNull SheetExportContext ctx) {
        ExportMetadata sheetInfo = ctx.getMetadata();
        ctx.getParams().getConfig().getSettings();
        Map<String, List<PictureInfo>> infoMap = new HashMap<>();
        if (floatPictures.size() > 0) {
            for (String str : floatPictures) {
                PictureAttribute attr;
                try {
                    attr = new PictureAttribute(str);
                } catch (Exception e) {
                    // skip float picture that can't be resolved
                    continue;
                }
                String url = UrlUtils.resolveUrl(attr.getUrl(), UrlConstants.BASE_URL);
                List<PictureInfo> list = infoMap.computeIfAbsent(url, s -> new ArrayList<>());
                //calculate row col
                attr = reBuildFloatPicture(attr, sheetInfo);
                PictureRange range = this.getPictureRange(attr, sheetInfo);
                // 1: float picture
                PictureInfo picture = new PictureInfo(1);
                picture.setUrl(url);
                // Unlike cell pictures, the link is set unconditionally; a blank or null link
                // passes through the converter unchanged.
                range.setLink(garriraLinkToExcelLink(attr.getLink()));
                picture.setRange(range);
                list.add(picture);
            }
        }
        return infoMap;
    }

    // 服务端返回的 link 与 excel 链接格式不一致，导出时需要转换
    // 示例 // "link": "#sheet=sheet-gywy5q4o!B13"
    // "link": "#range=sheet-gywy5q4o!B13"
    public static String garriraLinkToExcelLink(String link) {
        // Tracing '#sheet=sheet-a': the prefix is cut to 'sheet-a', no '!' is found so '!A1' is
        // appended, then '#' is prefixed, giving '#sheet-a!A1'. A '#range=' link only loses its
        // prefix and gains '#'. Any other link, and a blank or null one, is returned unchanged.
        if (StringHelper.isNotBlank(link)) {
            if (link.startsWith("#sheet=")) {
                link = link.substring("#sheet=".length());
                int i = link.indexOf("!");
                if (i == -1) {
                    link += "!A1";
                }
                if (!link.startsWith("#")) {
                    link = "#" + link;
                }
            } else if (link.startsWith("#range=")) {
                link = link.substring("#range=".length());
                if (!link.startsWith("#")) {
                    link = "#" + link;
                }
            }
        }
        return link;
    }


    // we will resolve each cell in range,
    // and adjust the columns when (picture height / picture width > cell height / cell width)
    @NotNull
    public PictureInfo reBuildCellPicture(@NotNull PictureInfo info,
                                          @NotNull List<Integer> formatColumnWidthList,
                                          @NotNull List<Integer> formatRowHeightList) {
        // Sums the column widths and row heights covered by the range in metadata units; the loops
        // add columns col1+1 to col2-1, so a single-cell range uses only its own size. The
        // height/width ratios of area and picture are then compared.
        PictureRange range = info.getRange();
        int cellWidth = formatColumnWidthList.get(range.getCol1());
        int cellHeight = formatRowHeightList.get(range.getRow1());
        int endRow = range.getRow2() - range.getRow1();
        int endCol = range.getCol2() - range.getCol1();
        if (endCol > 1) {
            for (int i = 1; i <= endCol - 1; i++) {
                cellWidth += formatColumnWidthList.get(range.getCol1() + i);
            }
        }
        if (endRow > 1) {
            for (int i = 1; i <= endRow - 1; i++) {
                cellHeight += formatRowHeightList.get(range.getRow1() + i);
            }
        }
        float cellRatio = (float) cellHeight / (float) cellWidth;
        float picRatio = (float) info.getHeight() / (float) info.getWidth();
        int cellHeightPx = ExcelSizeUtils.heightToPixels(cellHeight);
        // The range is narrowed only when the picture is relatively taller than the area by more
        // than 0.05. The picture keeps the full height and its width becomes cellHeightPx /
        // picRatio pixels; otherwise the range keeps spanning the whole cell.
        if (picRatio - cellRatio > 0.05F) {
            // 需要调整，宽宽一致
            int targetWidth = (int) (cellHeightPx / picRatio);
            boolean startFind = false;
            boolean lastFind = false;
            int tempWidth = 0;
            final int colStart = range.getCol1();
            // Walks the covered columns in pixels. On the first pass col1 stays at the start and
            // dx1 is 0, since tempWidth is still 0; the first column where the running width
            // reaches targetWidth becomes col2, with dx2 the part of it used. Example: two 100px
            // columns, cellHeightPx 100 and picRatio 2 give targetWidth 50; the first column
            // reaches 100 >= 50, so col2 = col1 and dx2 = 100 - (100 - 50) = 50px. If targetWidth
            // is never reached, col2 and dx2 keep their earlier values.
            for (int idx = 0; idx <= endCol - 1; idx++) {
                int colTemp = idx + colStart;
                //find start && set location dx col1
                if (!startFind && tempWidth >= 0) {
                    startFind = true;
                    range.setCol1(colTemp);
                    // set off x
                    range.setDx1(Units.toEMU(tempWidth));
                }
                int width = ExcelSizeUtils.widthToPixels(formatColumnWidthList.get(colTemp));
                tempWidth += width;
                if (!lastFind && targetWidth <= tempWidth) {
                    lastFind = true;
                    range.setCol2(colTemp);
                    // set off x
                    range.setDx2(Units.toEMU((width - (tempWidth - targetWidth))));
                }
            }
        }
        // The range is changed in place, so the returned info is the object that was passed in.
        info.setRange(range);
        return info;
    }

    /**
     * For attributes marked old, turns absolute X/Y positions into a column or row plus an offset
     * by adding up visible sizes, skipping hidden ones; other attributes are returned untouched.
     */
    public PictureAttribute reBuildFloatPicture(PictureAttribute pictureAttr, ExportMetadata sheetInfo) {
        if (pictureAttr.isOld()) {
            // calculate row col
            if (pictureAttr.getX() > 0) {
                int width = 0;
                // Example: widths 100, 80, 120 and X = 150. After column 0 the sum is 100; after
                // column 1 it is 180 > 150, so col = 1 and colOffset = 150 - 180 + 80 = 50. On an
                // exact match col is set to that column and the offset is left as it was. The loop
                // stops before the last listed column, and an X not reached by then leaves col
                // unchanged.
                for (int i = 0; i < sheetInfo.getColumnWidths().size() - 1; i++) {
                    if (sheetInfo.getHiddenCols().contains(i)) {
                        continue;
                    }
                    width += sheetInfo.getColumnWidths().get(i);
                    if (width > pictureAttr.getX()) {
                        pictureAttr.setCol(i);
                        pictureAttr.setColOffset(pictureAttr.getX() - width + sheetInfo.getColumnWidths().get(i));
                        break;
                    } else if (width == pictureAttr.getX()) {
                        pictureAttr.setCol(i);
                        break;
                    }
                }
            }
            if (pictureAttr.getY() > 0) {
                int height = 0;
                // Rows are converted the same way, skipping hidden rows.
                for (int i = 0; i < sheetInfo.getRowHeights().size() - 1; i++) {
                    if (sheetInfo.getHiddenRows().contains(i)) {
                        continue;
                    }
                    height += sheetInfo.getRowHeights().get(i);
                    if (height > pictureAttr.getY()) {
                        pictureAttr.setRow(i);
                        pictureAttr.setRowOffset(pictureAttr.getY() - height + sheetInfo.getRowHeights().get(i));
                        break;

                    } else if (height == pictureAttr.getY()) {
                        pictureAttr.setRow(i);
                        break;
                    }
                }
            }
        }
        return pictureAttr;
    }


    /**
     * Computes the anchor. The start cell and offsets come from the attribute; the end is found by
     * walking visible columns and rows until the picture's size plus its start offset is covered.
     * Offsets are converted to pixels, then to EMU.
     */
    public PictureRange getPictureRange(PictureAttribute pictureAttr, ExportMetadata sheetInfo) {
        int dx2 = 0, dy2 = 0, row2 = 0, col2 = 0;
        int row0 = pictureAttr.getRow();
        int col0 = pictureAttr.getCol();
        int row0Off = ExcelSizeUtils.heightToPixels(pictureAttr.getRowOffset());
        int col0Off = ExcelSizeUtils.widthToPixels(pictureAttr.getColOffset());
        int width = 0;
        int w = pictureAttr.getWidth() + pictureAttr.getColOffset();
        // Columns past the known widths count as 100, so the walk can run beyond the listed sizes.
        // Example: start col 2, colOffset 20, width 150 and columns of 100 and 100 give w = 170.
        // After col 2 the sum is 100; after col 3 it is 200 > 170, so col2 = 3 and dx2 is the
        // pixels of 170 - 200 + 100 = 70. An exact match ends at the next column with dx2 = 0.
        for (int j = pictureAttr.getCol(); j <= Integer.MAX_VALUE; j++) {
            if (sheetInfo.getHiddenCols().contains(j)) {
                continue;
            }
            int lastWidth = sheetInfo.getColumnWidths().size() > j ? sheetInfo.getColumnWidths().get(j) : 100;
            width += lastWidth;
            if (width > w) {
                dx2 = ExcelSizeUtils.widthToPixels((w - width) + lastWidth);
                col2 = j;
                break;
            } else if (width == w) {
                col2 = j + 1;
                break;
            }
        }
        int height = 0, h = pictureAttr.getHeight() + pictureAttr.getRowOffset();
        for (int j = pictureAttr.getRow(); j <= Integer.MAX_VALUE; j++) {
            if (sheetInfo.getHiddenRows().contains(j)) {
                continue;
            }
            // Rows past the known heights count as 22; rows are matched the same way as columns.
            int lastHeight = sheetInfo.getRowHeights().size() > j ? sheetInfo.getRowHeights().get(j) : 22;
            height += lastHeight;
            if (height > h) {
                dy2 = ExcelSizeUtils.heightToPixels((h - height + lastHeight));
                row2 = j;
                break;
            } else if (height == h) {
                row2 = j + 1;
                break;
            }
        }

        PictureRange range = new PictureRange(Units.toEMU(col0Off),
                Units.toEMU(row0Off),
                Units.toEMU(dx2),
                Units.toEMU(dy2),
                col0,
                row0,
                col2,
                row2);
        return range;
    }

    /**
     * Returns the height a single-row cell needs to show its background image scaled to the cell's
     * width, or 0 when no change is needed. Sizes of spanned columns and rows are summed in
     * pixels. Example: a 200x100 image in a cell 150px wide and 60px high scales to 0.5 * 150 = 75
     * > 60, so 75 is returned. An image no wider than the cell keeps its own height, and a cell
     * spanning several rows always gets 0.
     */
    public int updateRowHeight(ExcelCell cell, List<Integer> formatColumnWidthList
            , List<Integer> formatRowHeightList) {
        int targetHeight = 0;
        if (StringHelper.isNotBlank(cell.getBackgroundImage())
                && cell.getRow() < formatRowHeightList.size() && cell.getCol() < formatColumnWidthList.size()) {
            int rowIndex = cell.getRow();
            int colIndex = cell.getCol();
            int backgroundImageWidth = cell.getBackgroundImageWidth();
            int backgroundImageHeight = cell.getBackgroundImageHeight();
            // 计算最大值
            int cellWidth = ExcelSizeUtils.widthToPixels(formatColumnWidthList.get(colIndex));
            int cellHeight = ExcelSizeUtils.heightToPixels(formatRowHeightList.get(rowIndex));
            // col width calculate
            if (cell.getColspan() > 1) {
                for (int j = 1; j <= cell.getColspan() - 1; j++) {
                    cellWidth += ExcelSizeUtils.widthToPixels(formatColumnWidthList.get(colIndex + j));
                }
            }
            // row height calculate
            if (cell.getRowspan() > 1) {
                for (int j = 1; j <= cell.getRowspan() - 1; j++) {
                    cellHeight += ExcelSizeUtils.heightToPixels(formatRowHeightList.get(rowIndex + j));
                }
            }
            float sigRatio = (float) backgroundImageHeight / (float) backgroundImageWidth;
            int sigCurrentTargetHeightByWidth = backgroundImageHeight;
            if (backgroundImageWidth > cellWidth) {
                sigCurrentTargetHeightByWidth = (int) (sigRatio * cellWidth);
            }
            if (cell.getRowspan() <= 1 && sigCurrentTargetHeightByWidth > cellHeight) {
                targetHeight = sigCurrentTargetHeightByWidth;
            }
        }
        return targetHeight;
    }

    /**
     * Overridable hook; by default it queues the pictures for concurrent download.
     */
    protected void processPictures(@NotNull SheetExportContext ctx, @NotNull Map<String, List<PictureInfo>> metadataMap,
                                   boolean isFloat) {
        concurrentProcessPictures(ctx, metadataMap, isFloat);
    }

    protected void concurrentProcessPictures(@NotNull SheetExportContext ctx, @NotNull Map<String, List<PictureInfo>> metadataMap,
                                             boolean isFloat) {
        // The first non-empty call in an export starts one background downloader on the shared
        // executor, handing it the XSSF workbook behind the streaming workbook. Every non-empty
        // call then adds its pictures to the store under the sheet name.
        if (metadataMap.size() > 0) {
            ExportPictureStore pictureStore = ctx.getExportContext().getPictureStore();
            if (!pictureStore.isListeningUrl()) {
                pictureStore.setListeningUrl(true);
                // The cast requires the export workbook to be an SXSSFWorkbook.
                XSSFWorkbook mainWorkBook = ((SXSSFWorkbook) ctx.getExportContext().getWorkbook()).getXSSFWorkbook();
                ExecutorProvider.getExecutor().execute(new AsyncDownloadPictureProcessor(mainWorkBook, pictureStore));
            }
            pictureStore.insertPictureInfos(metadataMap, ctx.getSheet().getSheetName());
        }
    }
}
