/*
 * Resolves the picture references collected for an export from local asset files or embedded data
 * URLs and adds them to the workbook, recording each resulting index in the shared store. Like the
 * HTTP variant, it drains the store's URL list until every expected URL is counted, waiting on the
 * URL monitor between batches. The time limit is ten minutes. Asset URLs lose their
 * "modoc-assets:/" prefix and are accepted only as paths that stay below the asset root. Failures
 * are recorded as -1. After the loop the store is flagged all-downloaded and notified.
 */
package com.garrira.office.excel.modules.picture.exporter.processor;

import com.garrira.office.excel.common.logger.Logger;
import com.garrira.office.excel.common.utils.TextUtils;
import com.garrira.office.excel.framework.common.GarriraFile;
import com.garrira.office.excel.modules.picture.exporter.ExcelPictureHelper;
import com.garrira.office.excel.modules.picture.exporter.ExportPictureStore;
import com.garrira.office.shark.attributor.DataUrls;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.Phaser;
import java.util.concurrent.TimeUnit;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.jetbrains.annotations.NotNull;

public class AsyncOfflinePictureProcessor implements Runnable {

    /**
     * 60 * 1000 * 10 milliseconds is 600000 ms, i.e. ten minutes, counted from the start of
     * downloadAllPictures.
     */
    private static final int MAX_WAIT_URL_TIME = 60 * 1000 * 10; // 最大等待收集URL时间
    private static final int MAX_WAIT_ALL_DOWNLOADED_TIME = 6; // 最大下载完成等待时间(分钟)

    private final XSSFWorkbook xssfWorkbook;
    private final ExportPictureStore store;
    private final GarriraFile garriraFile;

    public AsyncOfflinePictureProcessor(@NotNull GarriraFile garriraFile, @NotNull XSSFWorkbook xssfWorkbook,
                                        @NotNull ExportPictureStore store) {
        this.garriraFile = garriraFile;
        this.xssfWorkbook = xssfWorkbook;
        this.store = store;
    }

    @Override
    public void run() {
        try {
            downloadAllPictures();
            store.setAllUrlDownloaded(true);
            store.getAllDownloadedMonitor().doNotify();
        } catch (Exception e) {
            Logger.printExportError(e);
        }
    }

    /**
     * 异步下载所有的图片
     */
    private void downloadAllPictures() {
        final Phaser phaser = new Phaser(1);
        long waitUrlTime = System.currentTimeMillis();
        while (System.currentTimeMillis() - waitUrlTime < MAX_WAIT_URL_TIME) {
            List<String> urlList;
            // 取出所有图片的URL进行批量下载
            while ((urlList = store.getUrlList()).size() != 0) {
                for (final String url : urlList) {
                    // Counted for every URL, including blank and rejected ones, because the exit
                    // check compares this count with the expected total.
                    store.incrementDownloadNumber();
                    // Blank urls and embedded data urls go to the embedded-data parser; parse
                    // failure records -1.
                    if (TextUtils.isBlank(url) || url.startsWith("data:")) {
                        // Starts at -1 so that both a failed parse and a caught exception (for
                        // example a bad Base64 body) record -1.
                        int dataPictureIndex = -1;
                        try {
                            DataUrls.DataUrlParser dataUrlParser = new DataUrls.DataUrlParser(url);
                            if (dataUrlParser.parse()) {
                                dataPictureIndex = safeAddPicture(
                                        Base64.getDecoder().decode(dataUrlParser.getBase64Data()),
                                        ExcelPictureHelper.getPictureFormatByMime(dataUrlParser.getMimeType()));
                            }
                        } catch (RuntimeException e) {
                            Logger.printExportError(e);
                        }
                        store.insertPictureIndex(url, dataPictureIndex);
                        continue;
                    }
                    // 本地资源地址，去掉协议前缀得到相对路径
                    String assetsUrl = url;
                    if (assetsUrl.startsWith("modoc-assets:/")) {
                        // For example "modoc-assets:/images/a.png" becomes "images/a.png". URLs
                        // without the prefix are used unchanged as relative paths.
                        assetsUrl = assetsUrl.substring("modoc-assets:/".length());
                    }
                    if (!isRelativeAssetPath(assetsUrl)) {
                        // 资源路径超出资源目录，索引记为-1
                        store.insertPictureIndex(url, -1);
                        continue;
                    }
                    // The file is read synchronously on this thread, and the finally block
                    // releases this party again.
                    phaser.register();
                    // Only IOException, including a missing file, is handled here. Any other
                    // exception leaves the loop and ends up in run's catch, which skips the
                    // all-downloaded flag.
                    try (InputStream inputStream = new FileInputStream(garriraFile.locate(assetsUrl).getFile())) {
                        int pictureIndex = safeAddPicture(
                                inputStream,
                                ExcelPictureHelper.getPictureFormat(assetsUrl));
                        store.insertPictureIndex(url, pictureIndex);
                    } catch (IOException e) {
                        // 读取本地图片失败，索引记为-1
                        store.insertPictureIndex(url, -1);
                    } finally {
                        phaser.arriveAndDeregister();
                    }
                }
            }
            // Same exit rule as the HTTP variant: all URLs inserted and every expected URL
            // counted.
            if (store.isAllUrlInserted() && store.getDownloadNumber() >= store.getNeedDownloadNumber()) {
                break;
            }
            // 如果已经判断URL已经加载完成，则不再等待接收URL信号
            store.getUrlMonitor().waitNotify();
        }

        phaser.arriveAndDeregister();
        try {
            // Waits at most six minutes, in TimeUnit.MINUTES, for the phase to advance.
            phaser.awaitAdvanceInterruptibly(0, MAX_WAIT_ALL_DOWNLOADED_TIME, TimeUnit.MINUTES);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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

    /**
     * Normalizes first, so "images/../../x.png" becomes "../x.png" and is rejected. A path such as
     * "..foo/x.png" passes, because startsWith compares whole name elements. Absolute or rooted
     * paths and strings the filesystem cannot parse return false.
     */
    private static boolean isRelativeAssetPath(String assetsPath) {
        try {
            Path path = Paths.get(assetsPath).normalize();
            return !path.isAbsolute() && path.getRoot() == null && !path.startsWith("..");
        } catch (InvalidPathException e) {
            return false;
        }
    }
}
