/*
 * Sends one analytics event per execute call as an HTTP POST. Logger.track fills a TrackBuilder,
 * and build copies its ten values into a new Track. execute then puts the event type and request
 * id at the top level of a JSON object, beside fixed mod values, and places the rest in a nested
 * "event" object. The JSON text is Base64-encoded and posted to the configured URL through the
 * shared HTTP client, and reported failures are logged with the unencoded JSON. Nothing is sent
 * unless tracking is switched on in config and a URL is set.
 */
package com.garrira.office.excel.common.logger;

import com.alibaba.fastjson.JSONObject;
import com.garrira.office.excel.common.http.HttpCallback;
import com.garrira.office.excel.common.http.HttpClientFactory;
import com.garrira.office.excel.common.utils.ConfigUtils;
import com.garrira.office.excel.common.utils.TextUtils;

import java.util.Base64;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;

public class Track {
    /**
     * Both settings are read once when the class loads, so later config changes do not affect
     * them.
     */
    private static final String TRACK_URL = ConfigUtils.getConfig("track.url");
    /**
     * Tracking is on only for a positive integer, for example 1, and a missing key defaults to 0,
     * which leaves it off.
     */
    private static final boolean ENABLE_TRACK_LOG = ConfigUtils.getInt("track.enable", 0) > 0;
    private static final String MOD = "import_export";
    private static final String SUB_MOD = "office-excel";

    private String requestId;
    private String eventType;
    private String success;
    private String guid;
    private String fileFormat;
    private long totalCost;
    private long fileSize;
    private long contentSize;
    private short status;
    private String message;

    public void execute() {
        // Both conditions must hold before any JSON is built or any request is made.
        if (!ENABLE_TRACK_LOG || !TextUtils.isNotBlank(TRACK_URL)) {
            return;
        }
        try {

            JSONObject json = new JSONObject();
            json.put("mod", MOD);
            json.put("sub_mod", SUB_MOD);
            // The request id is sent in the "garrira_device_id" field.
            json.put("garrira_device_id", requestId);
            json.put("event_type", eventType);
            JSONObject event = new JSONObject();
            event.put("guid", guid);
            event.put("success", success);
            event.put("file_format", fileFormat);
            event.put("total_cost", totalCost);
            event.put("file_size", fileSize);
            event.put("content_size", contentSize);
            // The short status is written as a JSON number, so a wrapped value such as -25536 is
            // sent as-is.
            event.put("status", status);
            event.put("message", message);
            json.put("event", event);


            HttpPost post = new HttpPost(TRACK_URL);
            //请求体以base64编码发送
            String jsonBody = Base64.getEncoder().encodeToString(json.toJSONString().getBytes());
            post.setEntity(new StringEntity(jsonBody, "UTF-8"));
            HttpClientFactory.getInstance().getClient()
                    .newCall(post).send(new HttpCallback() {
                @Override
                public final void failed(Exception e) {
                    // The failure log gets the readable JSON rather than the Base64 body that was
                    // posted.
                    Logger.printTrackError(e.getMessage(), json.toJSONString());
                }
            });


        } catch (Exception e) {
            //do nothing
        }
    }



    /**
     * This is package-private, and callers normally go through builder().
     */
    Track(String requestId, String eventType, String success, String guid, String fileFormat, long totalCost, long fileSize, long contentSize, short status, String message) {
        this.requestId = requestId;
        this.eventType = eventType;
        this.success = success;
        this.guid = guid;
        this.fileFormat = fileFormat;
        this.totalCost = totalCost;
        this.fileSize = fileSize;
        this.contentSize = contentSize;
        this.status = status;
        this.message = message;
    }

    public static TrackBuilder builder() {
        return new TrackBuilder();
    }

    public static class TrackBuilder {
        /**
         * Each field starts as null or 0 until its setter is called, and build passes those
         * defaults on unchanged.
         */
        private String requestId;
        private String eventType;
        private String success;
        private String guid;
        private String fileFormat;
        private long totalCost;
        private long fileSize;
        private long contentSize;
        private short status;
        private String message;

        TrackBuilder() {
        }

        public TrackBuilder requestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public TrackBuilder eventType(String eventType) {
            this.eventType = eventType;
            return this;
        }

        public TrackBuilder success(String success) {
            this.success = success;
            return this;
        }

        public TrackBuilder guid(String guid) {
            this.guid = guid;
            return this;
        }

        public TrackBuilder fileFormat(String fileFormat) {
            this.fileFormat = fileFormat;
            return this;
        }

        public TrackBuilder totalCost(long totalCost) {
            this.totalCost = totalCost;
            return this;
        }

        public TrackBuilder fileSize(long fileSize) {
            this.fileSize = fileSize;
            return this;
        }

        public TrackBuilder contentSize(long contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        public TrackBuilder status(short status) {
            this.status = status;
            return this;
        }

        public TrackBuilder message(String message) {
            this.message = message;
            return this;
        }

        /**
         * build can be called repeatedly, and each call makes a separate Track from the current
         * values.
         */
        public Track build() {
            return new Track(requestId, eventType, success, guid, fileFormat, totalCost, fileSize, contentSize, status, message);
        }

        @Override
        public String toString() {
            return "Track.TrackBuilder(requestId=" + requestId + ", eventType=" + eventType + ", success=" + success + ", guid=" + guid + ", fileFormat=" + fileFormat + ", totalCost=" + totalCost + ", fileSize=" + fileSize + ", contentSize=" + contentSize + ", status=" + status + ", message=" + message + ")";
        }
    }
}
