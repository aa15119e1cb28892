/*
 * Builds and sends an upload POST for an UploadInfo, then turns the server's answer into the
 * stored file's url. createPost is the one place the request is made: it picks the server, takes
 * the body from a file or from bytes, and adds only the non-blank attribute headers. uploadFile
 * sends it synchronously and hands the response to readUrl. uploadBytes first wraps raw bytes in
 * an UploadInfo, and buildRequest gives the same request as an async producer.
 */
package com.garrira.office.excel.common.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garrira.office.excel.common.upload.UploadInfo;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.FileEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.nio.client.methods.HttpAsyncMethods;
import org.apache.http.nio.protocol.HttpAsyncRequestProducer;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Uploads to the file server (online mode only): the content is POSTed as the body to
 * {@code <server>/upload}; the file's attributes go in headers; the answer is JSON with "url".
 * The server comes from the upload info or the setting "upload.server".
 */
public final class UploadUtils {

    private UploadUtils() {
    }

    /**
     * Wraps the same POST that uploadFile sends, so both paths share the server choice, body and
     * headers.
     */
    public static HttpAsyncRequestProducer buildRequest(UploadInfo info) {
        return HttpAsyncMethods.create(createPost(info));
    }

    /** Uploads and gives the url of the stored file. */
    public static String uploadFile(UploadInfo info) throws IOException {
        // A fresh client is made per call; try-with-resources closes the response and then the
        // client, even when readUrl throws.
        try (CloseableHttpClient client = HttpClients.createDefault();
             CloseableHttpResponse response = client.execute(createPost(info))) {
            return readUrl(response);
        }
    }

    /** Uploads bytes (e.g. a macro project) for a document and gives the url; null when it fails. */
    public static String uploadBytes(byte[] data, String mime, String fileName, String fileGuid, String userId) {
        UploadInfo info = UploadInfo.builder().content(data).mime(mime).fileName(fileName)
                .fileGuid(fileGuid).userId(userId).requestId(ConfigUtils.getRequestId()).build();
        // Only IOException, including a non-2xx status, becomes null; the IllegalStateException
        // for a missing server still propagates.
        try {
            return uploadFile(info);
        } catch (IOException e) {
            return null;
        }
    }

    private static HttpPost createPost(UploadInfo info) {
        String server = StringUtils.firstNonBlank(info.getServer(), info.getServiceHost(), ConfigUtils.getUploadServer());
        if (StringUtils.isBlank(server)) {
            throw new IllegalStateException("no upload server set (upload.server)");
        }
        HttpPost post = new HttpPost(StringUtils.removeEnd(server, "/") + "/upload");
        ContentType type = StringUtils.isBlank(info.getMime()) ? ContentType.APPLICATION_OCTET_STREAM : ContentType.create(info.getMime());
        // A file takes precedence over bytes; with neither, an empty body is sent rather than
        // none.
        HttpEntity entity = info.getFileContent() != null
                ? new FileEntity(info.getFileContent(), type)
                : new ByteArrayEntity(info.getByteContent() == null ? new byte[0] : info.getByteContent(), type);
        post.setEntity(entity);
        // The name is url-encoded as UTF-8, so a space becomes "+". Blank attributes add no
        // header, while X-Download is always sent as "true" or "false".
        header(post, "X-File-Name", encode(info.getFileName()));
        header(post, "X-File-Guid", info.getFileGuid());
        header(post, "X-File-Id", info.getFileId());
        header(post, "X-Garrira-User-Id", info.getUserId());
        header(post, "X-Owner-Id", info.getOwnerId());
        header(post, "X-Request-Id", info.getRequestId());
        header(post, "X-Garrira-Host", info.getXGarriraHost());
        header(post, "X-Bucket", info.getBucket());
        header(post, "X-Dir", info.getDir());
        header(post, "X-Download", String.valueOf(info.isDownload()));
        return post;
    }

    private static void header(HttpPost post, String name, String value) {
        if (StringUtils.isNotBlank(value)) {
            post.addHeader(name, value);
        }
    }

    private static String encode(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String readUrl(HttpResponse response) throws IOException {
        int status = response.getStatusLine().getStatusCode();
        // The body is read before the status check, and a 2xx answer with no body or no "url" key
        // yields null.
        String body = response.getEntity() == null ? null : EntityUtils.toString(response.getEntity(), "UTF-8");
        if (status < 200 || status >= 300) {
            throw new IOException("upload failed, http status " + status);
        }
        JSONObject json = body == null ? null : JSON.parseObject(body);
        return json == null ? null : json.getString("url");
    }
}
