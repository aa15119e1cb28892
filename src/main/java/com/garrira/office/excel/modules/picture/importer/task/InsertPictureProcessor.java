/*
 * Runs as a background task that collects picture URLs from an ImportPictureStore as uploads
 * finish and posts them in batches to the file's images endpoint. The run loop wakes when the
 * store's URL monitor is notified or after 3 seconds. It sends a batch when URLs are waiting and
 * the 3-second throttle has passed, or when every upload is done. A Phaser counts requests still
 * in flight: run holds one party, request registers one party per POST, and each callback
 * deregisters it. After the last batch, or once 10 minutes have passed, run waits for the open
 * requests and then logs the totals from the store.
 */
package com.garrira.office.excel.modules.picture.importer.task;

import codec.changeset.ChangesetCodec;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.garrira.collab.Changeset;
import com.garrira.collab.operation.AttributedOperation;
import com.garrira.collab.operation.OperationType;
import com.garrira.office.excel.common.http.HttpClientFactory;
import com.garrira.office.excel.common.logger.Logger;
import com.garrira.office.excel.common.utils.ConfigUtils;
import com.garrira.office.excel.common.utils.ExcelUtils;
import com.garrira.office.excel.modules.picture.importer.store.ImportPictureStore;
import com.garrira.office.excel.modules.picture.model.PictureAttribute;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Phaser;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.concurrent.FutureCallback;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class InsertPictureProcessor implements Runnable {

    /**
     * Minimum gap in milliseconds between two batches; also the longest single wait on the URL
     * monitor.
     */
    private static final long MAX_WAIT_EACH_PICTURE_INSERT_TIME = 3 * 1000;
    /**
     * Read as minutes by awaitAdvanceInterruptibly, so in-flight requests get up to 10 minutes to
     * finish at the end.
     */
    private static final long MAX_WAIT_PICTURE_INSERT_TIME = 10;
    /**
     * Overall cap of 600000 ms (10 minutes), measured from startTime, after which run stops
     * collecting and reports.
     */
    private static final long MAX_WAIT_PICTURE_URL_TIME = 10 * 60 * 1000;
    /**
     * Read once at class load; used only when sdkServer is true.
     */
    private static final String SDK_URL = ConfigUtils.getConfig("api.sdkEntrypointUrl");

    final ImportPictureStore store;
    private final String userId;
    /**
     * When true, updatePictureUrl posts to SDK_URL + "/internal/api" instead of
     * ConfigUtils.getApiBaseUrl().
     */
    private boolean sdkServer = false;

    public InsertPictureProcessor(@NotNull ImportPictureStore store, @NotNull String userId) {
        this.store = store;
        this.userId = userId;
    }

    public InsertPictureProcessor(@NotNull ImportPictureStore store, @NotNull String userId, boolean sdkServer) {
        this.store = store;
        this.userId = userId;
        this.sdkServer = sdkServer;
    }

    @Override
    public void run() {
        String guid = store.getGuid();
        if (guid == null) {
            return;
        }

        if (store.getNeedUploadNumber() == 0) {
            return;
        }
        int insertNumber = 0;
        // run is the only party at the start; it stays registered until it is ready to wait, so
        // phase 0 cannot advance early even if every request has already finished.
        Phaser phaser = new Phaser(1);
        long startTime = System.currentTimeMillis();
        long lastUpdateTime = System.currentTimeMillis();
        int pictureUrlSize;
        while (true) {
            pictureUrlSize = store.getUrlSize();
            // Sends a batch when URLs are waiting and at least 3000 ms have passed since the last
            // send, or when all uploads are done. Example: last send at t=10000 with URLs waiting
            // at t=12000 waits, since 2000 < 3000; at t=13000 it sends.
            if ((pictureUrlSize > 0 && (lastUpdateTime == 0 ||
                    (System.currentTimeMillis() - lastUpdateTime) >= MAX_WAIT_EACH_PICTURE_INSERT_TIME)) ||
                    store.isAllUploaded()) {
                List urls = store.getPictureUrlList();
                int urlNumber = urls.size();
                if (urlNumber > 0) {
                    // Counts URLs taken from the store even if nothing is posted or the request
                    // fails; the exit check compares this count with the uploaded count.
                    insertNumber += urlNumber;
                    Map<Integer, List<PictureAttribute>> listMap = store.getPictureInfoListMap(urls);
                    String json = getUpdatePictureUrls(listMap);
                    // Null when no sheet index both has pictures and maps to a sheet id; those
                    // URLs are then counted but never posted.
                    if (json != null) {
                        updatePictureUrl(guid, json, phaser, urlNumber);
                    }
                    lastUpdateTime = System.currentTimeMillis();
                }
            }

            // Because && binds tighter than ||, this reads as (all uploaded and counts match) or
            // the 10-minute cap was reached.
            if (store.isAllUploaded() && insertNumber == store.getUploadedNumber() ||
                    (System.currentTimeMillis() - startTime) >= MAX_WAIT_PICTURE_URL_TIME) {
                // Dropping run's own party lets phase 0 advance as soon as the last request
                // callback arrives. On timeout or interrupt the error is logged and the summary is
                // still written.
                phaser.arriveAndDeregister();
                try {
                    phaser.awaitAdvanceInterruptibly(0, MAX_WAIT_PICTURE_INSERT_TIME, TimeUnit.MINUTES);
                } catch (InterruptedException | TimeoutException e) {
                    Logger.printImportError(new Exception("compose image failed.", e));
                }
                Map<String, Object> extras = new HashMap<>();
                extras.put("requestId", store.getRequestId());
                extras.put("guid", store.getGuid());
                extras.put("needInsertNumber", store.getUploadedNumber());
                extras.put("insertSuccessfullyNumber", store.getInsertSuccessfullyNumber());
                extras.put("time", System.currentTimeMillis() - startTime);
                Logger.printInsertPicture(extras);
                return;
            }

            // Blocks until the store signals new URLs or 3000 ms pass, then checks both conditions
            // again.
            store.getUrlMonitor().waitNotify(MAX_WAIT_EACH_PICTURE_INSERT_TIME);
        }
    }

    /**
     * Builds a changeset that walks positions in ascending key order, retaining each gap and then
     * retaining one position that carries the pictures as attributes, keyed by picture key and
     * valued by the array string. lastRead starts at -1, so keys 2 and 5 give retain 2, retain 1
     * with attributes, retain 2, retain 1 with attributes. Empty lists are skipped without moving
     * lastRead. Returns null when no operation was added.
     */
    @Nullable
    private String getChangeset(@NotNull Map<Integer, List<PictureAttribute>> listMap) {
        int lastRead = -1;

        List<AttributedOperation> operations = new ArrayList<>();
        for (Map.Entry<Integer, List<PictureAttribute>> entry : new TreeMap<>(listMap).entrySet()) {
            int cellId = entry.getKey();
            List<PictureAttribute> list = entry.getValue();
            if (list.size() == 0) {
                continue;
            }
            int retainCount = cellId - lastRead - 1;
            if (retainCount > 0) {
                operations.add(new AttributedOperation(OperationType.RETAIN, retainCount));
            }
            AttributedOperation xOperation = new AttributedOperation(OperationType.RETAIN, 1);
            Map<String, String> attributes = new HashMap<>();
            for (PictureAttribute pictureAttribute : list) {
                attributes.put(pictureAttribute.autoGetKey(), pictureAttribute.toString());
            }
            xOperation.setAttributes(attributes);
            operations.add(xOperation);
            lastRead = cellId;
        }

        if (operations.size() == 0) {
            return null;
        }

        Changeset changeset = new Changeset(operations);
        return new ChangesetCodec.Serializer().serialize(changeset);

    }

    /**
     * Groups picture URLs by sheet index into a JSON array of {id, pictureUrls: {key: url}},
     * looking up each sheet id in the store's index-to-id map. Entries that are empty or have no
     * mapped id are skipped. A picture with no key gets a fresh random key on every call.
     */
    @Nullable
    private String getUpdatePictureUrls(@NotNull Map<Integer, List<PictureAttribute>> listMap) {
        List<Map<String, Object>> listGson = new ArrayList<>();
        for (Map.Entry<Integer, List<PictureAttribute>> entry : listMap.entrySet()) {
            List<PictureAttribute> list = entry.getValue();
            if (list.size() == 0) {
                continue;
            }
            String sheetId = store.getSheetIndexToIdMap().get(entry.getKey());
            if(sheetId == null){
                continue;
            }
            Map<String, Object> pictureUrls = new HashMap<>();
            for (PictureAttribute pictureAttribute : list) {
                pictureUrls.put(pictureAttribute.autoGetKey(), pictureAttribute.getUrl());
            }
            Map<String, Object> pictureUrl = new HashMap<>();
            pictureUrl.put("id", sheetId);
            pictureUrl.put("pictureUrls", pictureUrls);
            listGson.add(pictureUrl);
        }
        if (listGson.size() == 0) {
            return null;
        }
        return new Gson().toJson(listGson);
    }

    /**
     * Wraps the JSON string from getUpdatePictureUrls as the string value of "urls", so it is
     * encoded twice, and adds a random uuid per request. An exception raised before request is
     * called is only logged, and no phaser party was registered for it.
     */
    private void updatePictureUrl(@NotNull String guid, String json, @NotNull Phaser phaser, int urlNumber) {
        try {
            String apiBaseUrl = sdkServer ? SDK_URL + "/internal/api" : ConfigUtils.getApiBaseUrl();
            String base = String.format("%s/files/%s/images", apiBaseUrl, guid);
            HttpPost httpPost = new HttpPost(base);

            httpPost.addHeader("X-Garrira-User-Id", userId);

            JSONObject params = new JSONObject();

            params.put("clientId", ConfigUtils.getClientId());
            params.put("uuid", UUID.randomUUID().toString());
            params.put("urls", json);

            StringEntity entity = new StringEntity(params.toJSONString());
            entity.setContentType("application/json");
            httpPost.setEntity(entity);

            Logger.track("update-picture-request", "url: " + base + " , body: " + params.toJSONString());
            request(httpPost, phaser, urlNumber);
        } catch (Exception e) {
            Logger.printImportError(new Exception("compose image failed.", e));
        }
    }

    /**
     * insertSuccess is the amount added to the store's success counter if the server answers with a
     * 2xx status.
     */
    public void insertPictures(@NotNull String guid, int rev, @NotNull String changeset, @NotNull Phaser phaser, int insertSuccess) {
        try {
            // Posts a form-encoded changeset for the given revision to the compose endpoint;
            // phaser accounting and the success count go through request as for URL updates.
            String base = String.format("%s/files/%s/compose", ConfigUtils.getApiBaseUrl(), guid);
            HttpPost httpPost = new HttpPost(base);
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("rev", String.valueOf(rev)));
            params.add(new BasicNameValuePair("clientId", ConfigUtils.getClientId()));
            params.add(new BasicNameValuePair("uuid", UUID.randomUUID().toString()));
            params.add(new BasicNameValuePair("changeset", changeset));
            httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            request(httpPost, phaser, insertSuccess);
        } catch (Exception e) {
            Logger.printImportError(new Exception("compose image failed.", e));
        }
    }

    /**
     * Registers a phaser party before submitting, so the callback's arriveAndDeregister always has
     * a party to drop. A 2xx status adds insertSuccess to the store's counter; other statuses and
     * failures are logged, and a null response counts as neither. Each callback path deregisters
     * exactly once.
     */
    private void request(HttpPost httpPost, @NotNull Phaser phaser, int insertSuccess) {
        phaser.register();
        Map<String, String> headers = ExcelUtils.altAuthorizationHeaders(userId);
        HttpClientFactory.create()
                .request(httpPost)
                .headers(headers)
                .execute(new FutureCallback<HttpResponse>() {
                    @Override
                    public final void failed(Exception ex) {

                        phaser.arriveAndDeregister();
                        Logger.printImportError(new Exception("compose image failed.", ex));
                    }

                    @Override
                    public final void cancelled() {
                        phaser.arriveAndDeregister();
                    }

                    @Override
                    public final void completed(final HttpResponse response) {
                        if (response != null) {
                            int statusCode = response.getStatusLine().getStatusCode();
                            if (statusCode < HttpStatus.SC_OK || statusCode >= HttpStatus.SC_MULTIPLE_CHOICES) {
                                Logger.printImportError(new Exception("compose image failed." + statusCode));
                            } else {
                                store.addInsertSuccessfullyNumber(insertSuccess);
                            }
                        }
                        phaser.arriveAndDeregister();
                    }
                });
    }
}
