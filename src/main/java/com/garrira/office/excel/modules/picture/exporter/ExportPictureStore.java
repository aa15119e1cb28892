/*
 * Holds the picture state that one export shares between the sheet handlers that queue pictures,
 * the background downloader and the final insertion step. Placements are grouped by URL. The first
 * placement of a URL puts it on a blocking queue and counts it as needing download, so each
 * distinct URL is queued once. Downloaded pictures are recorded as URL-to-index entries, which
 * getIndexToExportPictureInfoListMap joins with the placements for insertion. One monitor signals
 * new URLs or the end of insertion; the other signals that all downloads are done.
 */
package com.garrira.office.excel.modules.picture.exporter;

import com.garrira.office.excel.framework.exporter.config.ExportConfig;
import com.garrira.office.excel.modules.picture.exporter.model.ExportPictureInfo;
import com.garrira.office.excel.modules.picture.exporter.model.PictureInfo;
import com.garrira.office.excel.modules.picture.monitor.PictureMonitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;

public class ExportPictureStore {
    private final ExportConfig exportInfo;
    /*
        key: picture-url
        value: pictureInfoList
    */
    private final Map<String, List<ExportPictureInfo>> urlToExportPictureInfoListMap = new HashMap<>();

    /*
        key: picture-url
        value: curPictureIndexInSheet
    */
    private final Map<String, Integer> urlToPictureIndexMap = new ConcurrentHashMap<>();
    /*
        1. store picture-url cached
        2. store picture-url that need to download
        3. needDownloadNumber = download number
    */
    private final BlockingQueue<String> urlQueue = new LinkedBlockingDeque<>();

    /**
     * Woken whenever a URL is queued and whenever setAllUrlInserted is called.
     */
    private final PictureMonitor urlMonitor = new PictureMonitor();
    /**
     * afterExcelResolve waits on this between checks of allUrlDownloaded.
     */
    private final PictureMonitor allDownloadedMonitor = new PictureMonitor();
    /**
     * Number of distinct URLs queued; 0 lets afterExcelResolve skip waiting.
     */
    private final AtomicInteger needDownloadNumber = new AtomicInteger(0);
    private final AtomicInteger downloadNumber = new AtomicInteger(0);
    /**
     * Counts URLs recorded with a non-negative picture index.
     */
    private final AtomicInteger downloadSuccessfullyNumber = new AtomicInteger(0);

    /**
     * Set once the downloader has been started, so later sheets do not start another.
     */
    private boolean listeningUrl = false;


    /**
     * Set true in afterExcelResolve after all sheets have queued their pictures.
     */
    private boolean allUrlInserted = false;
    /**
     * Polled by afterExcelResolve to end its wait before the deadline.
     */
    private boolean allUrlDownloaded = false;

    public ExportConfig getExportInfo() {
        return exportInfo;
    }

    public PictureMonitor getUrlMonitor() {
        return urlMonitor;
    }

    public PictureMonitor getAllDownloadedMonitor() {
        return allDownloadedMonitor;
    }

    public int getDownloadNumber() {
        return downloadNumber.get();
    }

    public int getDownloadSuccessfullyNumber() {
        return downloadSuccessfullyNumber.get();
    }

    public int getNeedDownloadNumber() {
        return needDownloadNumber.get();
    }

    public boolean isListeningUrl() {
        return listeningUrl;
    }

    public void setListeningUrl(boolean listeningUrl) {
        this.listeningUrl = listeningUrl;
    }

    public boolean isAllUrlInserted() {
        return allUrlInserted;
    }

    public void setAllUrlInserted(boolean allUrlInserted) {
        this.allUrlInserted = allUrlInserted;
        urlMonitor.doNotify();
    }

    public boolean isAllUrlDownloaded() {
        return allUrlDownloaded;
    }

    public void setAllUrlDownloaded(boolean allUrlDownloaded) {
        this.allUrlDownloaded = allUrlDownloaded;
    }

    public ExportPictureStore(ExportConfig exportInfo) {
        this.exportInfo = exportInfo;
    }

    public void incrementDownloadNumber() {
        downloadNumber.incrementAndGet();
    }

    /**
     * Wraps each picture with the sheet name and appends it to the list for its URL. An entry with
     * an empty list is skipped, so its URL is never queued. A URL already seen, even from another
     * sheet, only gains more placements.
     */
    public void insertPictureInfos(Map<String, List<PictureInfo>> metadataMap, String sheetName) {
        for (Map.Entry<String, List<PictureInfo>> entity : metadataMap.entrySet()) {
            String url = entity.getKey();
            List<PictureInfo> infoList = entity.getValue();
            if (infoList.size() > 0) {
                List<ExportPictureInfo> exportInfoList = urlToExportPictureInfoListMap.get(url);
                if (exportInfoList == null) {
                    exportInfoList = new ArrayList<>();
                    urlToExportPictureInfoListMap.put(url, exportInfoList);
                    //first need to download
                    insertUrl(url);
                }
                for (PictureInfo info : infoList) {
                    ExportPictureInfo exportPictureInfo = new ExportPictureInfo();
                    exportPictureInfo.setPictureInfo(info);
                    exportPictureInfo.setSheetName(sheetName);
                    exportInfoList.add(exportPictureInfo);
                }
            }
        }
    }

    public void insertUrl(@NotNull String url) {
        // Queues and counts before waking the URL monitor, so a woken reader finds the URL already
        // in the queue.
        urlQueue.add(url);
        needDownloadNumber.incrementAndGet();
        urlMonitor.doNotify();
    }

    @NotNull
    public List<String> getUrlList() {
        // Drains whatever is queued without blocking; each URL is returned by one call only, and
        // an empty list means nothing new.
        List<String> list = new ArrayList<>();
        urlQueue.drainTo(list);
        return list;
    }


    public void insertPictureIndex(String url, int index) {
        // Negative indices are ignored and not counted; a repeat for the same URL replaces the
        // earlier index.
        if (index >= 0) {
            urlToPictureIndexMap.put(url, index);
            downloadSuccessfullyNumber.incrementAndGet();
        }

    }


    @NotNull
    public Map<Integer, List<ExportPictureInfo>> getIndexToExportPictureInfoListMap() {
        // Joins recorded indices with their placements. A URL with an index but no placements is
        // left out, as is a queued URL that never got an index.
        Map<Integer, List<ExportPictureInfo>> map = new HashMap<>();
        for (Map.Entry<String, Integer> entry : urlToPictureIndexMap.entrySet()) {
            String url = entry.getKey();
            Integer index = entry.getValue();
            List<ExportPictureInfo> pictures = urlToExportPictureInfoListMap.get(url);
            if (pictures != null) {
                map.put(index, pictures);
            }
        }
        return map;
    }
}
