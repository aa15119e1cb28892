/*
 * Handles pictures by handing each sheet's picture infos to the export's shared ExportPictureStore
 * instead of embedding them inline. The first sheet that has pictures starts one
 * AsyncOfflinePictureProcessor on TaskExecutor, built from the config's file and the workbook's
 * XSSFWorkbook. interceptHandler returns the config's online flag.
 */
package com.garrira.office.excel.modules.picture.exporter;

import com.garrira.office.excel.common.concurrent.TaskExecutor;
import com.garrira.office.excel.framework.context.model.SheetExportContext;
import com.garrira.office.excel.framework.context.HandlerParams;
import com.garrira.office.excel.framework.common.ExportEvent;
import com.garrira.office.excel.modules.picture.exporter.model.PictureInfo;
import com.garrira.office.excel.modules.picture.exporter.processor.AsyncOfflinePictureProcessor;

import java.util.List;
import java.util.Map;

import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.jetbrains.annotations.NotNull;

public class ExportOfflinePictureHandler extends ExportPictureHandler {

  @Override
  public boolean interceptHandler(HandlerParams params, ExportEvent event) {
    return params.getExportContext().getConfig().isOnline();
  }

  @Override
  protected void processPictures(@NotNull SheetExportContext context, @NotNull Map<String, List<PictureInfo>> existingPictureInfos, boolean includeRangePictures) {
    // This override always takes the concurrent path.
    concurrentProcessPictures(context, existingPictureInfos, includeRangePictures);
  }

  @Override
  protected void concurrentProcessPictures(@NotNull SheetExportContext context, @NotNull Map<String, List<PictureInfo>> existingPictureInfos, boolean includeRangePictures) {
    // An empty map does nothing, so a sheet without pictures never starts the processor.
    if (existingPictureInfos.size() > 0) {
      // 监听队列
      ExportPictureStore pictureStore = context.getExportContext().getPictureStore();
      // The store is shared by every sheet of the export. This flag makes only the first sheet
      // with pictures start the processor; later sheets only enqueue.
      if (!pictureStore.isListeningUrl()) {

        pictureStore.setListeningUrl(true);

        // The cast requires the export workbook to be an SXSSFWorkbook. The processor gets its
        // backing XSSFWorkbook.
        SXSSFWorkbook sxssfWorkbook = (SXSSFWorkbook) context.getExportContext().getWorkbook();

        AsyncOfflinePictureProcessor processor = new AsyncOfflinePictureProcessor(
            context.getExportContext().getConfig().getGarriraFile(),
            sxssfWorkbook.getXSSFWorkbook(), pictureStore);

        TaskExecutor.getInstance().execute(processor);
      }

      // Called for every non-empty sheet, including the one that just started the processor, with
      // the sheet name attached.
      pictureStore.insertPictureInfos(existingPictureInfos, context.getSheet().getSheetName());
    }
  }

}
