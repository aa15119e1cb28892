/*
 * Posts a payload as JSON to the configured upload address and returns the guid found in the
 * answer. The shared client from RequestClient sends the request, with the timeout read from
 * limit.uploadContentTimeout and 60 seconds as the fallback given to ConfigUtils.
 */
package com.garrira.office.excel.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garrira.office.excel.common.utils.ConfigUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;

/**
 * Uploads the content of an online import to the document service (setting "api.importUploadUrl")
 * and returns the guid the service gives the uploaded document. Desktop (offline) imports never
 * call it.
 */
public final class UploadService extends RequestClient {
    private static final UploadService INSTANCE = new UploadService();

    private UploadService() {
    }

    public static UploadService instance() {
        return INSTANCE;
    }

    @Override
    public int getTimeout() {
        return ConfigUtils.getInt("limit.uploadContentTimeout", 60);
    }

    /**
     * @return the guid of the uploaded document
     */
    public String upload(String token, String sessionId, int sheetType, String sessionToken, Object payload) throws IOException {
        String url = ConfigUtils.getConfig("api.importUploadUrl");
        // Fails before any network work when the address is missing or blank.
        if (StringUtils.isBlank(url)) {
            throw new IllegalStateException("api.importUploadUrl is not set");
        }
        HttpPost post = new HttpPost(url);
        post.setHeader("Authorization", token);
        post.setHeader("X-Session-Id", sessionId);
        post.setHeader("X-Session-Token", sessionToken);
        post.setHeader("X-Sheet-Type", String.valueOf(sheetType));
        // A String payload is sent unchanged, any other object is serialized by fastjson, and null
        // becomes an empty body.
        String content = payload == null ? "" : payload instanceof String ? (String) payload : JSON.toJSONString(payload);
        post.setEntity(new StringEntity(content, ContentType.APPLICATION_JSON));
        HttpResponse response = execute(post);
        // The body is read in full before the status is checked, so the entity is consumed on
        // failed uploads too.
        String body = EntityUtils.toString(response.getEntity(), StandardCharsets.UTF_8);
        // Integer division accepts any 2xx code: 201 / 100 is 2, while 404 / 100 is 4 and throws.
        if (response.getStatusLine().getStatusCode() / 100 != 2) {
            throw new IOException("upload failed: HTTP " + response.getStatusLine().getStatusCode());
        }
        JSONObject json = JSON.parseObject(body);
        JSONObject data = json.getJSONObject("data");
        // The guid is taken from the "data" object when the answer has one, otherwise from the top
        // level; a missing or blank guid in the chosen place is an error.
        String guid = data != null ? data.getString("guid") : json.getString("guid");
        if (StringUtils.isBlank(guid)) {
            throw new IOException("upload answered without a guid");
        }
        return guid;
    }
}
