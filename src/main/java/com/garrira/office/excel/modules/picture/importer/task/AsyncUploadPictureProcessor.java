/*
 * Runnable that drains queued picture bytes from an ImportPictureStore, answers each picture key
 * with a URL, and logs counts at the end. uploadPictures loops for up to ten minutes: it drains
 * the data queue, uses a cached URL when caching is on, otherwise converts the bytes, stages them
 * in a temp file and starts a non-blocking upload tracked by a Phaser, then waits on the store's
 * upload monitor, which insertPictureData signals. It then waits up to ten more minutes for
 * outstanding uploads. Afterwards run gives every picture still queued a fallback URL, so each key
 * gets an answer.
 */
package com.garrira.office.excel.modules.picture.importer.task;

import com.alibaba.fastjson.JSON;
import com.garrira.office.excel.common.cache.PictureCache;
import com.garrira.office.excel.common.convert.PictureConverter;
import com.garrira.office.excel.common.http.HttpClientFactory;
import com.garrira.office.excel.common.http.HttpClient;
import com.garrira.office.excel.common.http.ResponseCallback;
import com.garrira.office.excel.common.logger.Logger;
import com.garrira.office.excel.common.upload.UploadInfo;
import com.garrira.office.excel.common.utils.ConfigUtils;
import com.garrira.office.excel.common.utils.ConvertedPicture;
import com.garrira.office.excel.common.utils.MimeUtils;
import com.garrira.office.excel.common.utils.UploadUtils;
import com.garrira.office.excel.modules.picture.importer.model.PictureData;
import com.garrira.office.excel.modules.picture.importer.store.ImportPictureStore;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.Phaser;
import java.util.concurrent.TimeUnit;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpResponse;
import org.apache.http.nio.client.methods.HttpAsyncMethods;
import org.apache.http.nio.protocol.HttpAsyncResponseConsumer;
import org.apache.poi.util.TempFile;
import org.jetbrains.annotations.NotNull;

/**
 * <h2>异步上传图片</h2>
 * 异步等待图片数据队列，读取图片数据，压缩图片，异步上传至图片服务器
 */
public class AsyncUploadPictureProcessor implements Runnable {

    /**
     * 最大等待上传时间
     * <br>
     * 10分钟
     */
    private static final long MAX_WAIT_UPLOAD_TIME = 10 * 60 * 1000L;

    /**
     * 最大上传完成等待时间
     * <br>
     * 10分钟
     */
    private static final long MAX_WAIT_UPLOADED_TIME = 10;
    /**
     * 图片存储器
     */
    private final ImportPictureStore store;

    /**
     * 是否使用缓存
     */
    private final boolean cache;

    /**
     * 用户id
     */
    private final String userId;

    /**
     * 实例化
     *
     * @param store 存储器
     */
    public AsyncUploadPictureProcessor(@NotNull ImportPictureStore store) {
        // Caching is off and the user id is null, so no cache key is ever built.
        this(store, false, null);
    }

    /**
     * 实例化
     *
     * @param store  存储器
     * @param cache  是否使用缓存
     * @param userId 用户id
     */
    public AsyncUploadPictureProcessor(@NotNull ImportPictureStore store, boolean cache, String userId) {
        this.store = store;
        this.cache = cache;
        this.userId = userId;
    }

    @Override
    public void run() {
        // 异常对象
        Exception exception = null;

        // The map gathers the summary fields below for one log call; startTime covers the whole
        // run, including conversion and waiting.
        Map<String, Object> messageMap = new HashMap<>(8);
        long startTime = System.currentTimeMillis();
        // Any exception, including one from creating the client, is caught and kept so the
        // fallback step and the log still run.
        try {
            // 获取http client实例
            HttpClient httpClient = HttpClientFactory.create();
            // 异步上传图片
            uploadPictures(httpClient);
        } catch (Exception e) {
            exception = e;
        }

        // 未能上传的图片使用占位图片地址
        List<PictureData> pictureDataList = store.getPictureDataList();
        // Pictures left here were never drained, because the time limit ran out or an exception
        // stopped uploadPictures. Each gets a fallback address marked unsuccessful, which also
        // counts toward uploadedNumber so isAllUploaded can become true.
        if (pictureDataList.size() > 0) {
            for (PictureData pictureData : pictureDataList) {
                store.insertPictureUrl(pictureData.getKey(), "https://uploader.example/f/I7DkrIqZYtEwGbCb.png!thumbnail", false);
            }
        }
        messageMap.put("requestId", store.getRequestId());
        messageMap.put("needUploadNumber", store.getNeedUploadNumber());
        messageMap.put("uploadedNumber", store.getUploadedNumber());
        messageMap.put("uploadSuccessfullyNumber", store.getUploadSuccessfullyNumber());
        messageMap.put("fromCacheNumber", store.getFromCacheNumber());
        messageMap.put("time", System.currentTimeMillis() - startTime);
        // A fixed message is used when the exception's own message is blank.
        if (exception != null) {
            // 异常信息
            messageMap.put("errorMessage", StringUtils.isNotBlank(exception.getMessage()) ? exception.getMessage() : "上传图片出错！");
        }
        // 打印日志
        Logger.printAsyncUploadPicture(messageMap, exception);
    }

    /**
     * 异步上传图片
     *
     * @param client HTTP client
     */
    private void uploadPictures(HttpClient client) {
        // 结束条件：所有图片数据已插入且队列为空，或者超过了规定的时间

        Phaser phaser = new Phaser(1);
        // 开始时间(毫秒)
        long startTime = System.currentTimeMillis();
        // This thread is the Phaser's one initial party and each upload registers another. The
        // limit is measured from here and checked only between rounds, so a long round can run
        // past it.
        while (System.currentTimeMillis() - startTime < MAX_WAIT_UPLOAD_TIME) {
            // 获取图片列表，直到队列为空
            List<PictureData> pictureDataList;
            // Draining again until empty picks up pictures added while a batch was being processed
            // before the loop considers waiting.
            while ((pictureDataList = store.getPictureDataList()).size() != 0) {

                for (PictureData pictureData : pictureDataList) {
                    // 图片key
                    String key = pictureData.getKey();
                    byte[] bytes = pictureData.getData();
                    // 是否从缓存取值
                    String cacheKey = cache ? ("up:" + userId + ":" + DigestUtils.md5Hex(bytes)) : null;
                    // The cache key is the user id plus the MD5 hex of the raw bytes, so identical
                    // bytes from the same user look up the same entry; a hit is answered as a
                    // success and counted, with no upload.
                    if (cacheKey != null) {
                        String cacheValue = PictureCache.get(cacheKey);
                        if (StringUtils.isNotBlank(cacheValue)) {
                            store.insertPictureUrl(key, cacheValue, true);
                            store.incrementFromCacheNumber();
                            continue;
                        }
                    }
                    // 获取上传的图片保存名(有些原始图片可能没有原始名称，给出默认名称)
                    String realFileName = FilenameUtils.getName(key);
                    // getName keeps only the last path segment, e.g. a key ending in
                    // media/image1.png gives image1.png; a key ending in a separator gives an
                    // empty name, hence the default.
                    if (StringUtils.isBlank(realFileName)) {
                        realFileName = "pic.png";
                    }
                    // The converted picture supplies the bytes, extension and name used for the
                    // temp file and for the upload fields.
                    ConvertedPicture convertedPicture = PictureConverter.convert(bytes, realFileName);
                    File file = null;
                    try {
                        // 临时文件
                        file = TempFile.createTempFile("upload-picture-", "." + convertedPicture.getExtension());
                        // 写数据到file
                        FileUtils.writeByteArrayToFile(file, convertedPicture.getBytes());
                    } catch (IOException e) {
                        // If the temp file exists but writing failed, it is removed and file
                        // becomes null, so the request below sends the converted bytes directly.
                        if (file != null) {
                            file.delete();
                            file = null;
                        }
                        e.printStackTrace();
                    }
                    // 上传参数
                    UploadInfo uploadInfo = null;
                    // 文件copy对象
                    File fileCopy = file;
                    // Without a temp file the request carries the bytes as content, otherwise it
                    // carries the file; every other field is the same in both branches.
                    if (file == null) {
                        uploadInfo = UploadInfo.builder()
                                // 请求id
                                .requestId(ConfigUtils.getRequestId())
                                // 文件的guid
                                .fileGuid(store.getGuid())
                                // 用户id
                                .userId(store.getUserId())
                                // 图片对应的xGarriraHost
                                .xGarriraHost(store.getxGarriraHost())
                                // 不需要下载
                                .download(false)
                                // 字节数组类型
                                .content(convertedPicture.getBytes())
                                // 图片名称，这里只需要名称即可，不需要后缀
                                .fileName(FilenameUtils.getBaseName(convertedPicture.getName()))
                                // 根据后缀获取mime类型
                                .mime(MimeUtils.getMimeType(convertedPicture.getName()))
                                // 构造
                                .build();
                    } else {
                        uploadInfo = UploadInfo.builder()
                                // 请求id
                                .requestId(ConfigUtils.getRequestId())
                                // 文件的guid
                                .fileGuid(store.getGuid())
                                // 用户id
                                .userId(store.getUserId())
                                // 图片对应的xGarriraHost
                                .xGarriraHost(store.getxGarriraHost())
                                // 不需要下载
                                .download(false)
                                // 文件类型
                                .file(file)
                                // 图片名称，这里只需要名称即可，不需要后缀
                                .fileName(FilenameUtils.getBaseName(convertedPicture.getName()))
                                // 根据后缀获取mime类型
                                .mime(MimeUtils.getMimeType(convertedPicture.getName()))
                                // 构造
                                .build();
                    }

                    // 异步回调消费
                    HttpAsyncResponseConsumer<HttpResponse> consumer = HttpAsyncMethods.createConsumer();
                    // 注册一个等待任务
                    phaser.register();
                    // 非阻塞上传
                    UploadInfo finalUploadInfo = uploadInfo;
                    // The request is sent asynchronously, and the Phaser party registered just
                    // above has to be released from the callback. fileCopy and finalUploadInfo
                    // exist because the anonymous callback can capture only effectively final
                    // locals.
                    client.getAsyncClient().execute(UploadUtils.buildRequest(uploadInfo), consumer,
                            new ResponseCallback() {
                                @Override
                                public final void failed(Exception e) {
                                    // A failed upload answers the key with a fallback address
                                    // marked unsuccessful, releases its Phaser party, deletes the
                                    // temp file and logs the request with its cause.
                                    store.insertPictureUrl(key, "https://uploader.example/f/Io4pepmAcLIzYXdR.png!thumbnail", false);
                                    // 完成释放
                                    phaser.arriveAndDeregister();
                                    if (fileCopy != null) {
                                        fileCopy.delete();
                                    }
                                    Logger.printImportError(new Exception("picture-upload-exception:" + JSON.toJSONString(finalUploadInfo), e));
                                }

                                @Override
                                public final void cancelled() {
                                    // Cancellation is handled like failure, with a different
                                    // fallback address and no cause attached.
                                    store.insertPictureUrl(key, "https://uploader.example/f/I7DkrIqZYtEwGbCb.png!thumbnail", false);
                                    // 完成释放
                                    phaser.arriveAndDeregister();
                                    if (fileCopy != null) {
                                        fileCopy.delete();
                                    }
                                    Logger.printImportError(new Exception("picture-upload-cancelled:" + JSON.toJSONString(finalUploadInfo)));
                                }
                            }
                    );
                }
            }

            // 所有图片数据已插入且队列为空时结束
            if (store.isAllPictureDataInserted() && store.getPictureDataSize() <= 0) {
                // Leave only once the producer has flagged completion and nothing is queued;
                // leaving on the flag alone would hand pictures still queued to the fallback
                // instead of uploading them.
                break;
            }
            // Waits on the upload monitor, which insertPictureData signals after each queued
            // picture, then the outer loop drains again.
            store.getUploadMonitor().waitNotify();
        }

        // 等待上传完成
        phaser.arriveAndDeregister();
        // This thread's party was removed just above, so phase 0 advances once every registered
        // upload has released its party; if none registered, the Phaser is already terminated and
        // the wait returns at once. A timeout after MAX_WAIT_UPLOADED_TIME minutes, or an
        // interrupt, is caught and the method returns anyway.
        try {
            phaser.awaitAdvanceInterruptibly(0, MAX_WAIT_UPLOADED_TIME, TimeUnit.MINUTES);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void waitAllUploaded(Map<String, Future> futureMap) {
        long startTime = System.currentTimeMillis();
        while (futureMap.size() > 0 && System.currentTimeMillis() - startTime < MAX_WAIT_UPLOADED_TIME) {
            store.getUrlMonitor().waitNotify();
        }
    }

}
