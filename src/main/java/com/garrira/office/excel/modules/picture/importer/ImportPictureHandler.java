/*
 * Uploads the images embedded in an imported sheet and records where they sit in the workbook's
 * picture store. preHandle puts the context in a thread-local, collects the sheet's pictures
 * through PictureHelper, starts one asynchronous HTTP upload per picture, and keeps the resulting
 * PictureResult in a second thread-local. postHandle reads that result and adds its pictures to
 * the picture store under the sheet's id. completionHandle clears both thread-locals, so the three
 * calls must run in that order on the same thread.
 */
package com.garrira.office.excel.modules.picture.importer;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.garrira.office.excel.common.logger.Logger;
import com.garrira.office.excel.common.convert.ImageConverter;
import com.garrira.office.excel.common.http.HttpClientFactory;
import com.garrira.office.excel.common.http.UploadCallback;
import com.garrira.office.excel.common.upload.UploadInfo;
import com.garrira.office.excel.common.utils.ConfigUtils;
import com.garrira.office.excel.common.utils.ConvertedFile;
import com.garrira.office.excel.common.utils.MimeUtils;
import com.garrira.office.excel.common.utils.UploadUtils;
import com.garrira.office.excel.common.concurrent.TaskExecutor;
import com.garrira.office.excel.framework.context.ChainContext;
import com.garrira.office.excel.framework.core.context.ImportContext2;
import com.garrira.office.excel.framework.importer.chain.ImportHandler;
import com.garrira.office.excel.framework.importer.handler.ImportInterceptor;
import com.garrira.office.excel.framework.handler.store.FormatStore;
import com.garrira.office.excel.framework.common.ExportEvent;
import com.garrira.office.excel.modules.picture.importer.model.PictureInfo;
import com.garrira.office.excel.modules.picture.importer.model.PictureResult;
import com.garrira.office.excel.modules.picture.model.PictureAttribute;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpResponse;
import org.apache.http.nio.client.methods.HttpAsyncMethods;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFPictureData;
import org.jetbrains.annotations.NotNull;

/**
 * Serves both as the ImportInterceptor, through interceptHandler, and as the ImportHandler whose
 * pre, post and completion phases do the picture work.
 */
public class ImportPictureHandler implements ImportInterceptor, ImportHandler {

  /**
   * Holds the result of this thread's preHandle for postHandle to read. It stays unset when the
   * sheet has no pictures or building the result threw.
   */
  private ThreadLocal<PictureResult> pictureResultThreadLocal = new ThreadLocal<>();

  /**
   * Must hold the current context before buildPicture runs, because the offline handler's
   * processPictures reads it.
   */
  ThreadLocal<ChainContext> contextThreadLocal = new ThreadLocal<>();

  /**
   * Sets the number of semaphore permits, so at most this many uploads are in flight at once.
   * Defaults to the task executor's pool size.
   */
  private static final int MAX_UPLOAD_PICTURE_TOTAL =
      ConfigUtils.getInt("limit.maxUploadPictureTotal", TaskExecutor.DEFAULT_POOL_SIZE);

  /**
   * Seconds processPictures waits for all upload callbacks; defaults to 300.
   */
  private static final int MAX_WAIT_TIME =
      ConfigUtils.getInt("limit.uploadPictureMaxWaitTime", 300);

  @Override
  public boolean interceptHandler(ChainContext chainContext, ExportEvent event) {
    // True only when the importPicture flag and the picture options' enabled flag are both false;
    // either one being on makes it false.
    return !(chainContext.getParams().getConfig().isImportPicture()
        || chainContext.getParams().getConfig().getPictureOptions().isEnabled());
  }

  @Override
  public void preHandle(@NotNull ImportContext2 context) {
    // Set before buildPicture: processPictures of the offline handler reads it.
    contextThreadLocal.set(context);
    try {
      // The elapsed time covers collecting, converting and dispatching the uploads, plus the wait
      // for their callbacks.
      long startTime = System.currentTimeMillis();
      final PictureResult pictureResult = buildPicture(context);
      // A null result means the sheet had no pictures, so the thread-local is left unset and
      // postHandle does nothing.
      if (pictureResult != null) {
        pictureResult.setUseTime(System.currentTimeMillis() - startTime);
        pictureResultThreadLocal.set(pictureResult);
      }
    } catch (Exception e) {
      // Any failure is logged and swallowed, so the import goes on without pictures.
      context.logError(getClass(), "upload image failed.", e);
    }
  }

  @Override
  public void postHandle(@NotNull ImportContext2 context) {
    final PictureResult pictureResult = pictureResultThreadLocal.get();
    // Only a result with a positive actual number reaches the picture store.
    if (pictureResult != null && pictureResult.getActualNumber() > 0) {
      final FormatStore formatStore = context.getFormatStore();
      final List<?> pictureAttributeList = pictureResult.getPictures();
      formatStore.getWorkbookStore().getPictureStore()
          .addPictures(context.getSheetAttribute().getSheetId(), pictureAttributeList);
      // The log shows the actual number, the size of the picture list and the elapsed
      // milliseconds.
      context.logInfo(getClass(), "upload-image-info -> total: " + pictureResult.getActualNumber()
          + " , finish: " + pictureAttributeList.size()
          + " , cost: " + pictureResult.getUseTime());
    }
  }

  @Override
  public void completionHandle(@NotNull ImportContext2 context) {
    // Removing both values stops a pooled thread from carrying this sheet's context or pictures
    // into a later import.
    contextThreadLocal.remove();
    pictureResultThreadLocal.remove();
  }

  public PictureResult buildPicture(ImportContext2 context) throws InterruptedException, IOException {
    final Sheet sheet = context.getSheet();

    // context::logError serves as the ErrorReporter, so errors from the legacy drawing go to the
    // import log.
    final List<PictureInfo> pictureInfoList =
        PictureHelper.getExcelPictures(sheet, context::logError);

    return processPictures(pictureInfoList, context);
  }

  public PictureResult processPictures(List<PictureInfo> pictures, ImportContext2 context)
      throws InterruptedException, IOException {
    // Null or empty input yields null, which preHandle treats as nothing to store.
    if (pictures == null || pictures.size() == 0) {
      return null;
    }
    int totalCount = pictures.size();

    final ArrayList<PictureAttribute> attributeList = Lists.newArrayList();
    final Map<String, PictureAttribute> pictureMap = new HashMap<>();

    // Each loop pass takes a permit before it starts an upload, and every callback path returns
    // one. The loop therefore blocks once MAX_UPLOAD_PICTURE_TOTAL uploads are outstanding.
    final Semaphore semaphore = new Semaphore(MAX_UPLOAD_PICTURE_TOTAL);
    // Counted down once per picture by whichever callback fires: completed, failed or cancelled.
    final CountDownLatch latch = new CountDownLatch(pictures.size());

    for (int i = 0, max = pictures.size(); i < max; i++) {
      semaphore.acquire();
      // The key is the picture's position in the list, for example "0" for the first.
      String pictureKey = String.valueOf(i);
      final PictureInfo picture = pictures.get(i);
      // Can be null when the anchor lies beyond the sheet limits or the picture is smaller than
      // the minimum size.
      final PictureAttribute pictureAttribute =
          PictureHelper.buildWebPictureObject(context.getSheet(),
              picture.getPictureRange(),
              context.getSheetAttribute());

      pictureMap.put(pictureKey, pictureAttribute);

      XSSFPictureData pictureData = (XSSFPictureData) picture.getPictureData();

      // The file name is the last segment of the package part name; a blank name falls back to
      // pic.png.
      String fileName = FilenameUtils.getName(pictureData.getPackagePart().getPartName().getName());
      if (StringUtils.isBlank(fileName)) {
        fileName = "pic.png";
      }

      // The converted file gives the upload directory, and its name gives both the base name and
      // the MIME type.
      ConvertedFile convertedFile = ImageConverter.convert(pictureData.getData(), fileName);

      final UploadInfo uploadInfo = UploadInfo.builder()
          .download(false)
          .fileGuid(context.getFormatStore().getFileGuid())
          .userId(context.getFormatStore().getTaskInfo().getUserId())
          .dir(convertedFile.getDir())
          .fileName(FilenameUtils.getBaseName(convertedFile.getFileName()))
          .mime(MimeUtils.getMimeType(convertedFile.getFileName()))
          .setBucket(ConfigUtils.getUploadBucket())
          .setOwnerId(context.getFormatStore().getTaskInfo().getUserId()).build();

      // The request runs asynchronously: the loop moves on at once, and the callbacks run on the
      // async client's threads.
      HttpClientFactory.getInstance().getClient().execute(UploadUtils.buildRequest(uploadInfo),
          HttpAsyncMethods.createConsumer(),
          new UploadCallback() {
            @Override
            public final void completed(HttpResponse result) {
              // The superclass handles the response first; then the latch and the permit are
              // released.
              super.completed(result);
              latch.countDown();
              semaphore.release();
            }

            @Override
            public final void failed(Exception exception) {
              // The logged failure includes the upload info serialized as JSON.
              Logger.printImportError(new Exception("picture-upload-exception:"
                  + JSON.toJSONString(uploadInfo), exception));
              latch.countDown();
              semaphore.release();
            }

            @Override
            public final void cancelled() {
              Logger.printImportError(new Exception("picture-upload-cancelled:"
                  + JSON.toJSONString(uploadInfo)));
              latch.countDown();
              semaphore.release();
            }
          });
    }
    // Waits at most MAX_WAIT_TIME seconds. The timeout result is not checked, so the method
    // returns even if some uploads are still running.
    latch.await(MAX_WAIT_TIME, TimeUnit.SECONDS);
    return new PictureResult(attributeList, totalCount);
  }
}
