/*
 * Shared state between a producer that queues extracted picture bytes, an uploader that turns them
 * into URLs, and a consumer that writes those URLs back into picture attributes. insertPictureData
 * feeds pictureDataQueue and signals uploadMonitor; the uploader drains it with getPictureDataList
 * and answers each key through insertPictureUrl, which feeds pictureUrlQueue and signals
 * urlMonitor. The consumer drains URLs with getPictureUrlList and passes them to
 * getPictureInfoListMap, which matches them by key against attributes registered through
 * insertPictureInfo. Atomic counters let isAllUploaded tell when every queued picture has an
 * answer.
 */
package com.garrira.office.excel.modules.picture.importer.store;

import com.garrira.office.excel.modules.picture.importer.model.ImportPictureInfo;
import com.garrira.office.excel.modules.picture.importer.model.PictureData;
import com.garrira.office.excel.modules.picture.importer.model.PictureUrl;
import com.garrira.office.excel.modules.picture.model.PictureAttribute;
import com.garrira.office.excel.modules.picture.monitor.PictureMonitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;

/**
 * <h2>图片存储器</h2>
 * 分以下两步分阶段处理图片：
 * <li>
 * 阶段一：
 * 1. 获取图片数据，并填充到队列
 * 2. 异步等待图片数据队列，读取图片数据，压缩图片，异步上传至图片服务器
 * 3. 异步等待上传结果队列，生成图片id和url的映射对象
 * <p>
 * 阶段二：
 * 1. 阶段一后期的步骤3会唤醒阶段二的步骤1
 * 2. 异步等待图片id和url的映射对象队列，写入attribute
 */
public class ImportPictureStore {

    /**
     * 请求id
     */
    private final String requestId;

    /**
     * 用户id
     */
    private final String userId;

    /**
     * 文件guid的id
     */
    private String guid;

    /**
     * Passed into every upload request the uploader builds; unlike requestId and userId it can be
     * replaced after construction.
     */
    private String xGarriraHost;

    /**
     * 待上传图片队列
     */
    private final BlockingQueue<PictureData> pictureDataQueue = new LinkedBlockingQueue<>();

    /**
     * 图片URL对象队列
     */
    private final BlockingQueue<PictureUrl> pictureUrlQueue = new LinkedBlockingQueue<>();

    /**
     * 图片信息列表映射map
     * <p>
     * 一个key对应多个图片信息依次进行了保存
     */
    private final Map<String, List<ImportPictureInfo>> pictureInfoMap = new HashMap<>();

    /**
     * 图片url监听对象
     */
    private final PictureMonitor urlMonitor = new PictureMonitor();

    /**
     * 图片上传监听对象
     */
    private final PictureMonitor uploadMonitor = new PictureMonitor();

    /**
     * 需要上传的图片数量
     */
    private final AtomicInteger needUploadNumber = new AtomicInteger(0);

    /**
     * 已上传的图片数量
     */
    private final AtomicInteger uploadedNumber = new AtomicInteger(0);

    /**
     * 上传成功的数量
     */
    private final AtomicInteger uploadSuccessfullyNumber = new AtomicInteger(0);

    /**
     * 插入成功的数量
     */
    private final AtomicInteger insertSuccessfullyNumber = new AtomicInteger(0);

    /**
     * 从缓存获取的数量
     */
    private final AtomicInteger fromCacheNumber = new AtomicInteger(0);

    /**
     * 是否所有图片数据已经插入
     */
    private boolean allPictureDataInserted = false;

    /**
     * 是否正在监听图片数据
     */
    private boolean listeningPictureData = false;

    /**
     * sheet索引和id的map
     */
    private final Map<Integer, String> sheetIndexToIdMap = new HashMap<>();

    /**
     * 实例化图片存储器
     *
     * @param requestId 请求id
     */
    public ImportPictureStore(String requestId, String userId, String guid, String xGarriraHost) {
        this.requestId = requestId;
        this.userId = userId;
        this.guid = guid;
        this.xGarriraHost = xGarriraHost;
    }

    public String getxGarriraHost() {
        return xGarriraHost;
    }

    public void setxGarriraHost(String xGarriraHost) {
        this.xGarriraHost = xGarriraHost;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getUserId() {
        return userId;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public PictureMonitor getUploadMonitor() {
        return uploadMonitor;
    }

    public PictureMonitor getUrlMonitor() {
        return urlMonitor;
    }

    /**
     * Set by the producer once extraction ends; the uploader's loop exits only when this is true
     * and the data queue is empty.
     */
    public boolean isAllPictureDataInserted() {
        return allPictureDataInserted;
    }

    public void setAllPictureDataInserted(boolean allPictureDataInserted) {
        this.allPictureDataInserted = allPictureDataInserted;
    }

    public int getNeedUploadNumber() {
        return needUploadNumber.get();
    }

    /**
     * Counts every answer through insertPictureUrl, including cache hits and fallback addresses,
     * not only real uploads.
     */
    public int getUploadedNumber() {
        return uploadedNumber.get();
    }

    public void addInsertSuccessfullyNumber(int successfullyNumber) {
        insertSuccessfullyNumber.addAndGet(successfullyNumber);
    }

    public int getInsertSuccessfullyNumber() {
        return insertSuccessfullyNumber.get();
    }

    public int getFromCacheNumber() {
        return fromCacheNumber.get();
    }

    public int incrementFromCacheNumber() {
        return fromCacheNumber.incrementAndGet();
    }

    /**
     * Counts answers inserted with uploadSuccess true; cache hits are recorded this way as well.
     */
    public int getUploadSuccessfullyNumber() {
        return uploadSuccessfullyNumber.get();
    }

    public boolean isAllUploaded() {
        // Example: with the flag set, 5 pictures queued and 5 answered this is true; with 4
        // answered, or with the flag still false, it is false.
        return allPictureDataInserted && uploadedNumber.get() >= needUploadNumber.get();
    }

    /**
     * Returns the map field itself, so callers fill and read the sheet ids through it.
     */
    public Map<Integer, String> getSheetIndexToIdMap() {
        return sheetIndexToIdMap;
    }

    public boolean isListeningPictureData() {
        return listeningPictureData;
    }

    public void setListeningPictureData(boolean listeningPictureData) {
        this.listeningPictureData = listeningPictureData;
    }


    /**
     * 插入待上传图片
     *
     * @param pictureData 图片对象
     */
    public void insertPictureData(PictureData pictureData) {
        try {
            // The queue is unbounded, so put does not wait for space; the count and the signal
            // come after the put, so a woken uploader finds the picture already queued.
            pictureDataQueue.put(pictureData);
            needUploadNumber.incrementAndGet();
            uploadMonitor.doNotify();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取待上传图片对象列表
     *
     * @return PictureData图片数据列表
     */
    public List<PictureData> getPictureDataList() {
        List<PictureData> result = new ArrayList<>();
        // drainTo removes everything queued at this moment, so each picture is handed out once; an
        // empty queue yields an empty list.
        pictureDataQueue.drainTo(result);
        return result;
    }

    /**
     * 插入图片URL
     *
     * @param key        图片key
     * @param url        图片地址
     * @param uploadSuccess 是否上传成功
     */
    public void insertPictureUrl(@NotNull String key, @NotNull String url, boolean uploadSuccess) {
        try {
            // Fallback answers still count as uploaded below; only successes raise this counter.
            if (uploadSuccess) {
                uploadSuccessfullyNumber.incrementAndGet();
            }
            pictureUrlQueue.put(new PictureUrl(key, url));
            uploadedNumber.incrementAndGet();
            // Signals urlMonitor so whoever waits there can write the newly queued URL into its
            // attributes.
            urlMonitor.doNotify();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取图片URL对象列表并清空图片URL队列
     *
     * @return 图片URL列表
     */
    public List<PictureUrl> getPictureUrlList() {
        List<PictureUrl> result = new ArrayList<>();
        pictureUrlQueue.drainTo(result);
        return result;
    }

    /**
     * 插入图片对象属性
     *
     * @param key              图片key
     * @param sheetIndex       sheet索引
     * @param pictureAttribute 图片属性对象
     */
    public void insertPictureInfo(@NotNull String key, int sheetIndex, @NotNull PictureAttribute pictureAttribute) {
        // Several placements can share one key; each is appended in call order, so one URL later
        // fills all of them.
        pictureInfoMap
                .computeIfAbsent(key, k -> new ArrayList<>())
                .add(new ImportPictureInfo(sheetIndex, pictureAttribute));
    }

    /**
     * 获取图片对象属性
     *
     * @param pictureUrlList 图片url列表
     */
    @NotNull
    public Map<Integer, List<PictureAttribute>> getPictureInfoListMap(@NotNull List<PictureUrl> pictureUrlList) {
        Map<Integer, List<PictureAttribute>> result = new HashMap<>();
        for (PictureUrl pictureUrl : pictureUrlList) {
            List<ImportPictureInfo> importPictureInfoList = pictureInfoMap.get(pictureUrl.getKey());
            // A URL whose key was never registered, or a null URL, is skipped, leaving those
            // attributes without a URL.
            if (importPictureInfoList == null || pictureUrl.getUrl() == null) {
                continue;
            }
            for (ImportPictureInfo importPictureInfo : importPictureInfoList) {
                PictureAttribute pictureAttribute = importPictureInfo.getPictureAttribute();
                // The URL is set on the stored attribute object itself, then the attribute is
                // grouped by sheet. Example: key k registered on sheets 0 and 2, answered with URL
                // u, yields {0:[attr], 2:[attr]}, each carrying u.
                pictureAttribute.setUrl(pictureUrl.getUrl());
                result.computeIfAbsent(importPictureInfo.getSheetIndex(), k -> new ArrayList<>()).add(pictureAttribute);
            }
        }
        return result;
    }

    public int getUrlSize() {
        return pictureUrlQueue.size();
    }

    /**
     * Read by the uploader's exit check together with the all-inserted flag.
     */
    public int getPictureDataSize() {
        return pictureDataQueue.size();
    }
}
