package com.garrira.office.excel.common.convert;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.garrira.office.excel.common.utils.ConfigUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

import java.io.IOException;

/**
 * Posts a JSON body to a conversion service and reads a JSON array back. The service url is a
 * setting; in local mode (desktop) or without the setting nothing is sent.
 */
final class RemoteConversion {

    private RemoteConversion() {
    }

    /** The service url of setting {@code key}, null when conversions stay local. */
    static String serviceUrl(String key) {
        // Local mode wins over a configured url, so desktop never posts.
        if (ConfigUtils.isLocalMode()) {
            return null;
        }
        String url = ConfigUtils.getConfig(key);
        // A blank setting counts as unset.
        return StringUtils.isBlank(url) ? null : url;
    }

    /** Timeouts of a conversion request (settings "http.connectTimeout"/"http.socketTimeout", ms). */
    static RequestConfig requestConfig() {
        // The defaults are 10 s to connect and 60 s of silence while reading.
        return RequestConfig.custom()
                .setConnectTimeout(ConfigUtils.getInt("http.connectTimeout", 10000))
                .setSocketTimeout(ConfigUtils.getInt("http.socketTimeout", 60000))
                .build();
    }

    /**
     * The body is serialised with fastjson and sent as UTF-8 JSON. Each call uses a new client,
     * which is closed together with the response.
     */
    static JSONArray post(String url, Object body, String documentGuid) throws IOException {
        HttpPost post = new HttpPost(url);
        post.setConfig(requestConfig());
        if (documentGuid != null) {
            post.addHeader("X-File-Guid", documentGuid);
        }
        post.setEntity(new StringEntity(JSON.toJSONString(body), ContentType.APPLICATION_JSON));
        try (CloseableHttpClient client = HttpClients.createDefault();
             CloseableHttpResponse response = client.execute(post)) {
            int status = response.getStatusLine().getStatusCode();
            // The body is read before the status check, so the response is consumed even on an
            // error status.
            String text = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), "UTF-8");
            if (status < 200 || status >= 300) {
                throw new IOException("conversion service answered " + status);
            }
            JSONArray array = JSON.parseArray(text);
            // An empty body parses to null and becomes an empty array. A body that is not a JSON
            // array throws.
            return array == null ? new JSONArray() : array;
        }
    }
}
