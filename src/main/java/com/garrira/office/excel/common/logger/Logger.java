/*
 * Gives static entry points that each build a LoggerInfoBuilder with a category string and an
 * optional topic. Plain logs from newLog carry no topic. Import and export logs carry their own
 * topic and start from a map read out of an ImportHandlerContext or ExportConfig. The print*
 * methods finish and print at once. The builder-returning methods, such as importStart, leave
 * callers to add entries and call print() themselves. The two six-argument track overloads send a
 * Track event over HTTP instead of writing a log line.
 */
package com.garrira.office.excel.common.logger;

import com.garrira.office.excel.framework.importer.handler.ImportHandlerContext;
import com.garrira.office.excel.framework.exporter.config.ExportConfig;
import com.sun.istack.NotNull;
import com.sun.istack.Nullable;

import java.util.Arrays;
import java.util.Map;

import org.apache.commons.io.FilenameUtils;

public class Logger {
    public static void printDeleteTmp(String message){
        // No topic is set here, so LoggerManager writes these records under its default
        // "office-excel" topic.
        Logger.newLog("delete-tmp").put("message",message).print();
    }
    public static void printFormulaCacheOssUrl(String message){
        Logger.newLog("getFormulaCacheOssUrl").put("message",message).print();
    }
    public static void printPutFormulaCache(String message){
        Logger.newLog("putFormulaCache").put("message",message).print();
    }
    public static void printPushContentLog(String message){
        Logger.newLog("push-content").put("message",message).print();
    }
    public static void printPushContentLog(String requestId,String guid,String message){
        Logger.newLog("push-content").put("requestId",requestId).put("guid",guid).put("message",message).print();
    }
    /**
     * Both waiting and available need at least two elements, because only the first two are
     * summed: waiting {2,3} gives waitNumber 5, while content still lists every element and the
     * memory value.
     */
    public static void printAccessLimiter(String requestId,int[] waiting,int[] available,int[]busy,long mem){
        Logger.newLog("access-limit")
                .put("requestId",requestId)
                .put("waitNumber",waiting[0]+waiting[1])
                .put("availableNumber",available[0]+available[1])
                .put("content","busy:"+ Arrays.toString(busy)+",wait:"+ Arrays.toString(waiting)+",available"+Arrays.toString(available)+",mem:"+mem)
                .print();
    }

    /**
     * 异步上传图片异常日志
     * @param data  附加的日志信息
     * @param e 异常
     */
    public static void printAsyncUploadPicture(Map<String,Object>data,Throwable e){
        // The given data is merged after the context-free import info, and the throwable becomes
        // errorMessage and errorStackTrace only when build runs.
        Logger.newImportLog("import-async-upload-picture").put(data).put(e).print();
    }

    /**
     * 插入图片的日志
     * @param data 附加的日志信息
     */
    public static void printInsertPicture(Map<String,Object>data){
        Logger.newImportLog("import-insert-picture").put(data).print();
    }

    /**
     * 导入文件出错时的日志
     */
    public static void printImportErrorFile(String fileUrl,Throwable e){
        Logger.newImportLog("import-error-file").put("fileUrl",fileUrl).put(e).print();
    }

    /**
     *  图片转换异常
     */
    public static void printImportPictureConvertError(Throwable e){
        Logger.newImportLog("import-picture-convert").put(e).print();
    }
    /**
     *  公式转换异常
     */
    public static void printImportFormulaConvertError(Throwable e){
        Logger.newImportLog("import-formula-convert-csexpr").put(e).print();
    }

    /**
     * 公式单元格更新异常
     */
    public static void printImportUpdateCellError(Throwable e,String cellValues){
        Logger.newImportLog("import-formula-updatecell").put(e).put("content",cellValues).print();
    }

    /**
     * 公式缓存异常
     */
    public static void printImportFormulaCacheError(Throwable e,String cellValues){
        Logger.newImportLog("import-formula-cache-error").put(e).put("content",cellValues).print();
    }


    public static void printImportError(Throwable e) {
        // With a null context getImportLogInfo returns an empty map, so the record holds only the
        // category and the error fields.
        Logger.importError(null).put(e).print();
    }

    public static void printExportError(Throwable e) {
        Logger.exportError(null).put(e).print();
    }

    /**
     * Unlike the overload above, this one also carries the config's logged fields, tableVersion
     * and isAsync.
     */
    public static void printExportError(ExportConfig config, Throwable e) {
        Logger.exportError(config).put(e).print();
    }

    public static void printError(Throwable e) {
        Logger.newLog("sys-error").put(e).print();
    }


    public static void printDecryptPicUrlError(Throwable e,String url, String imageEncrypt) {
        Logger.newLog("dencryptPicUrl").put("url",url).put("imageEncrypt", imageEncrypt).put(e).print();
    }

    /**
     * This is package-private and called from Track's failure callback, and it uses a plain log so
     * a failed send does not trigger another HTTP send.
     */
    static void printTrackError(String message, String jsonBody) {
        Logger.newLog("track-error").put("message", message).put("content", jsonBody).print();
    }


    /**
     * This returns an unprinted builder, and nothing is logged until the caller calls print().
     */
    public static LoggerInfoBuilder exportProgress() {
        return newExportLog("export-progress");
    }

    public static LoggerInfoBuilder importProgress() {
        return newImportLog("import-progress");
    }


    /**
     * info may be null, and the record then lacks every context field.
     */
    public static LoggerInfoBuilder importError(ImportHandlerContext info) {
        return newImportLog(info, "import-error");
    }


    public static LoggerInfoBuilder importStart(ImportHandlerContext info) {
        return newImportLog(info, "import-start");
    }
    public static LoggerInfoBuilder importAsyncStart(ImportHandlerContext info) {
        return newImportLog(info, "import-async-start");
    }


    public static LoggerInfoBuilder importFinish(ImportHandlerContext info) {
        return newImportLog(info, "import-finish");
    }

    public static LoggerInfoBuilder exportFormulaNodeJS(ExportConfig config) {
        return newExportLog(config, "export-formula-nodejs");
    }

    public static LoggerInfoBuilder exportError(ExportConfig config) {
        return newExportLog(config, "export-error");
    }

    public static LoggerInfoBuilder exportStart(ExportConfig config) {
        return newExportLog(config, "export-start");
    }

    public static LoggerInfoBuilder exportAsyncStart(ExportConfig config) {
        return newExportLog(config, "export-async-start");
    }

    public static LoggerInfoBuilder exportFinish(ExportConfig config) {
        return newExportLog(config, "export-finish");
    }


    public static LoggerInfoBuilder exportFormulaCalcEnd(ExportConfig config) {
        return newExportLog(config, "export-formula-calac-end");
    }

    /**
     * 导入统计
     * contentSize内容大小
     */
    public static void track(ImportHandlerContext info, String success, long contentSize, long totalCost, int status, String message) {
        // Tracking is skipped only when a context is given and flags it, so a null context still
        // sends an event without request id or file fields.
        if (info != null && info.isSkipTrack()) {
            return;
        }
        // The int status is narrowed to short, so values outside the short range wrap, for example
        // 40000 becomes -25536.
        Track.TrackBuilder trackBuilder =Track.builder()
                .success(success)
                .eventType("import")
                .contentSize(contentSize)
                .totalCost(totalCost)
                .status((short) status)
                .message(message);
        if(info!=null){
            // The format is the file path's extension, so "a/b.xlsx" gives "xlsx", and
            // getFileInfo() must be non-null here.
            trackBuilder.requestId(info.getRequestId())
                    .fileSize(info.getFileInfo().getFileSize())
                    .fileFormat(FilenameUtils.getExtension(info.getFileInfo().getFilePath()));
        }
        trackBuilder.build().execute();
    }

    /**
     * 导出统计
     */
    public static void track(ExportConfig config, String success, long contentSize, long totalCost, int status, String message) {
        if (config != null && config.isSkipTrack()) {
            return;
        }
        // Export events always report "xlsx" as the format, and only export events set a guid.
        Track.TrackBuilder trackBuilder = Track.builder().success(success).eventType("export").contentSize(contentSize).fileFormat("xlsx").totalCost(totalCost).status((short) status).message(message);
        if(config!=null){
            trackBuilder.requestId(config.getRequestId()).guid(config.getGuid()).fileSize(config.getFileSize());
        }
        trackBuilder.build().execute();
    }
    /**
     * Despite its name, this overload sends no Track and only prints an import-topic log under the
     * given category.
     */
    public static void track(String category, String message) {
        Logger.newImportLog(category).put("message",message).print();
    }


    private static LoggerInfoBuilder newImportLog(@NotNull String type) {
        return newImportLog(null, type);
    }

    /**
     * Both import overloads end here, so every import record gets the "office-excel-import" topic
     * plus whatever context fields are available.
     */
    private static LoggerInfoBuilder newImportLog(@Nullable ImportHandlerContext info, @NotNull String type) {
        return new LoggerInfoBuilder("office-excel-import", type, LoggerInfoBuilder.getImportLogInfo(info));
    }

    private static LoggerInfoBuilder newExportLog(@NotNull String type) {
        return newExportLog(null, type);
    }

    /**
     * Export records get the "office-excel-export" topic and start from the config's field map,
     * which is empty when info is null.
     */
    private static LoggerInfoBuilder newExportLog(@Nullable ExportConfig info, @NotNull String type) {
        return new LoggerInfoBuilder("office-excel-export", type, LoggerInfoBuilder.getExportLogInfo(info));
    }

    public static void printExportInfo(String requestId,String guid,long sheetNumber,long cellTotal) {
        Logger.newExportLog("export-info")
                .put("requestId",requestId)
                .put("guid",guid)
                .put("sheetNumber",sheetNumber)
                .put("cellTotal",cellTotal)
                .print();
    }

    public static void printSvcFile(String message) {
        Logger.newExportLog("export-info-svc-file").put("message",message).print();
    }

    /**
     * Every value except the token is logged as passed.
     */
    public static void printUploaderInfo(String server,String type,String accessToken,String fileGuid,String dir) {
        Logger.newExportLog("uploader-info")
                .put("server",server)
                .put("type",type)
                // the token itself is never written to the log
                .put("accessToken",accessToken == null ? null : "******")
                .put("fileGuid",fileGuid)
                .put("dir",dir).print();
    }

    /**
     * This builder has neither a topic nor a starting map.
     */
    private static LoggerInfoBuilder newLog(@NotNull String type) {
        return new LoggerInfoBuilder(type);
    }
}
