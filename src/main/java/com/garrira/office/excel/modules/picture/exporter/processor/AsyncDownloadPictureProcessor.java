/*
 * Turns the picture URLs that an export collects in a shared store into workbook picture indexes,
 * on a background thread, while URLs may still be arriving. The loop drains the store's URL list
 * repeatedly. Data URLs and other non-http(s) values are decoded inline. http(s) URLs are fetched
 * through an async HTTP client whose callbacks record the index later, with -1 for every failure.
 * A Phaser counts the requests still in flight so the end of the run can wait for them. After
 * that, the store is flagged as all-downloaded and its monitor is notified.
 */
package com.garrira.office.excel.modules.picture.exporter.processor;

import com.garrira.office.excel.common.constant.ExcelConstants;
import com.garrira.office.excel.common.http.DownloadCallback;
import com.garrira.office.excel.common.http.HttpClient;
import com.garrira.office.excel.common.http.HttpClientFactory;
import com.garrira.office.excel.common.logger.Logger;
import com.garrira.office.excel.modules.picture.exporter.ExcelPictureHelper;
import com.garrira.office.excel.modules.picture.exporter.ExportPictureHandler;
import com.garrira.office.excel.modules.picture.exporter.ExportPictureStore;
import com.garrira.office.shark.attributor.DataUrls;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.Phaser;
import java.util.concurrent.TimeUnit;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.jetbrains.annotations.NotNull;

/**
 * 异步下载图片处理器
 */
public class AsyncDownloadPictureProcessor implements Runnable {


    /**
     * The limit is in milliseconds. It is measured once from the start of downloadAllPictures, not
     * reset after each batch.
     */
    private static final int MAX_WAIT_URL_TIME = ExcelConstants.URL_WAIT_SECONDS * 1000; // 最大等待收集URL时间

    /**
     * Shared with the download callbacks, so every write goes through safeAddPicture.
     */
    private final XSSFWorkbook xssfWorkbook;
    private final ExportPictureStore store;

    public AsyncDownloadPictureProcessor(@NotNull XSSFWorkbook xssfWorkbook,
                                         @NotNull ExportPictureStore store) {
        this.xssfWorkbook = xssfWorkbook;
        this.store = store;
    }

    @Override
    public void run() {
        try {
            // 创建HttpClient实例
            HttpClient httpClient = HttpClientFactory.create();
            downloadAllPictures(httpClient);
            // Runs only when downloadAllPictures returns normally; an exception skips both the
            // flag and the notify and is only logged.
            store.setAllUrlDownloaded(true);
            store.getAllDownloadedMonitor().doNotify();
        } catch (Exception e) {
            Logger.printExportError(store.getExportInfo(), e);
        }
    }

    /**
     * 异步下载所有的图片
     */
    private void downloadAllPictures(@NotNull HttpClient httpClient) {
        // The single initial party belongs to this thread. It keeps the phaser from advancing or
        // terminating while callbacks deregister and new requests are still being registered.
        final Phaser phaser = new Phaser(1);
        long waitUrlTime = System.currentTimeMillis();
        while (System.currentTimeMillis() - waitUrlTime < MAX_WAIT_URL_TIME) {
            List<String> urlList;
            // 取出所有图片的URL进行批量下载
            while ((urlList = store.getUrlList()).size() != 0) {
                for (String url : urlList) {
                    // Counted for every URL, whatever the outcome, so the exit check below
                    // compares handled URLs against the store's expected total.
                    store.incrementDownloadNumber();
                    String validUrl = ExcelPictureHelper.validatePictureUrl(url);
                    // 非http(s)地址时，按原始url解析内嵌的图片数据
                    if (validUrl == null || (!validUrl.startsWith("http://") && !validUrl.startsWith("https://"))) {
                        // The raw url is parsed, not validUrl, because validation may return null
                        // for these values.
                        DataUrls.DataUrlParser dataUrlParser = new DataUrls.DataUrlParser(url);
                        if (dataUrlParser.parse()) {
                            try {
                                // The index is keyed by the original url, so lookups must use the
                                // string exactly as it was queued.
                                store.insertPictureIndex(url, safeAddPicture(
                                        Base64
                                                .getDecoder().decode(dataUrlParser.getBase64Data()),
                                        ExcelPictureHelper.getPictureFormatByMime(dataUrlParser.getMimeType())));
                            } catch (Exception e) {
                                store.insertPictureIndex(url, -1);
                                Logger.printExportError(store.getExportInfo(),
                                        new Exception("picture-url-exception:" + validUrl, e));
                            }
                            // The picture was handled inline, so no phaser party is involved.
                            continue;
                        }
                        // Neither a data URL nor http(s): the url is logged and recorded as -1
                        // without any request.
                        Logger.printExportError(store.getExportInfo(), new Exception(
                                "picture-url-exception:" + validUrl));
                        store.insertPictureIndex(url, -1);
                        continue;
                    } else {
                        final String finalValidUrl = validUrl;
                        // Registering before execute means a callback that finishes at once cannot
                        // deregister a party that was never counted.
                        phaser.register(); // 注册一个任务，执行完成之后需要释放
                        // 发起网络请求，并注册监听器，在异步进行下载
                        try {
                            // User id and request id from the export info go out as headers. The
                            // picture format is later taken from the URL, not from the response.
                            httpClient.request()
                                    .url(finalValidUrl)
                                    .header("X-Garrira-User-Id", store.getExportInfo().getUserId())
                                    .header("X-Request-Id", store.getExportInfo().getRequestId())
                                    .execute(new DownloadCallback() {
                                        @Override
                                        public void onSuccess(InputStream res) {
                                            // Try-with-resources closes the buffered wrapper,
                                            // which also closes the response stream.
                                            try (InputStream inputStream = new BufferedInputStream(res)) {
                                                int pictureIndex = safeAddPicture(
                                                        inputStream,
                                                        ExcelPictureHelper.getPictureFormat(finalValidUrl));
                                                store.insertPictureIndex(url, pictureIndex);
                                            } catch (Exception e) {
                                                // 拿到响应流失败，记录异常然后使用占位图
                                                store.insertPictureIndex(url, -1);
                                                Logger.printExportError(store.getExportInfo(),
                                                        new Exception("picture-download-exception:" + finalValidUrl, e));
                                            } finally {
                                                // 回调结束，取消注册
                                                phaser.arriveAndDeregister();
                                            }
                                        }

                                        @Override
                                        public void failed(Exception exception) {
                                            // Each callback path records exactly one index for the
                                            // url and releases exactly one phaser party.
                                            store.insertPictureIndex(url, -1);
                                            // 回调结束，取消注册
                                            phaser.arriveAndDeregister();
                                            Logger.printExportError(store.getExportInfo(),
                                                    new Exception("picture-download-exception:" + finalValidUrl, exception));
                                        }

                                        @Override
                                        public void cancelled() {
                                            store.insertPictureIndex(url, -1);
                                            // 回调结束，取消注册
                                            phaser.arriveAndDeregister();
                                            Logger.printExportError(store.getExportInfo(),
                                                    new Exception("picture-download-cancelled:" + finalValidUrl));
                                        }
                                    });
                        } catch (Exception e) {
                            // execute threw before handing the request off, so the party
                            // registered above is released here; otherwise the final wait would
                            // stall until its timeout.
                            store.insertPictureIndex(url, -1);
                            // 请求失败，取消注册
                            phaser.arriveAndDeregister();

                            Logger.printExportError(store.getExportInfo(),
                                    new Exception("picture-download-exception:" + finalValidUrl, e));
                        }

                    }
                }
            }
            // Leave only when the store says all URLs were inserted and every expected URL has
            // been counted; otherwise block on the URL monitor for the next batch.
            if (store.isAllUrlInserted() && store.getDownloadNumber() >= store.getNeedDownloadNumber()) {
                break;
            }
            // 如果已经判断URL已经加载完成，则不再等待接收URL信号
            store.getUrlMonitor().waitNotify();
        }

        // Drops this thread's own party, so the phase can advance once the last in-flight callback
        // deregisters.
        phaser.arriveAndDeregister();
        try {
            // The timeout is read as milliseconds. On timeout or interrupt the error is logged and
            // run still marks everything downloaded, so late callbacks can insert indexes after
            // that point.
            phaser.awaitAdvanceInterruptibly(0, ExportPictureHandler.MAX_WAIT_ALL_DOWNLOADED_TIME, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            Logger.printExportError(new Exception("picture-download-timeout", e));
        }
    }

    /**
     * Calls come both from this thread and from download callbacks, so addPicture is serialized by
     * locking on the workbook.
     */
    private int safeAddPicture(InputStream inputStream, int pictureType) throws IOException {
        synchronized (xssfWorkbook) {
            return xssfWorkbook.addPicture(inputStream, pictureType);
        }
    }

    private int safeAddPicture(byte[] data, int pictureType) {
        synchronized (xssfWorkbook) {
            return xssfWorkbook.addPicture(data, pictureType);
        }
    }
}
