/*
 * Rewrites a workbook file on disk in another format by posting its bytes to a remote conversion
 * service and writing the answer over the same path. Both formats are normalised first, so a
 * missing target or one equal to the source returns before any setting is read. Only after that
 * check is the service url looked up. A missing url is an error here rather than a silent skip,
 * because the requested format cannot be produced locally.
 */
package com.garrira.office.excel.common.convert;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.FileEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Locale;

/**
 * Converts a written workbook to another file format in place, through the conversion service
 * (setting "convert.file.url", POST of the file, "?from=..&to=.."). The workbook's own format
 * needs no conversion; other formats cannot be made offline (local mode).
 */
public final class FileConverter {

    private FileConverter() {
    }

    public static void convert(String path, String targetFormat, String fileFormat) throws IOException {
        String target = plain(targetFormat);
        String source = plain(fileFormat);
        // For example ".XLSX" and "xlsx" both become "xlsx", so the call returns and the file is
        // left untouched.
        if (target.isEmpty() || target.equals(source)) {
            return;
        }
        String url = RemoteConversion.serviceUrl("convert.file.url");
        if (url == null) {
            throw new IllegalArgumentException("conversion to " + target + " is not available offline");
        }
        File file = new File(path);
        // The query is joined with "&" when the configured url already carries one, otherwise with
        // "?".
        HttpPost post = new HttpPost(url + (url.contains("?") ? "&" : "?") + "from=" + source + "&to=" + target);
        post.setConfig(RemoteConversion.requestConfig());
        post.setEntity(new FileEntity(file, ContentType.APPLICATION_OCTET_STREAM));
        try (CloseableHttpClient client = HttpClients.createDefault();
             CloseableHttpResponse response = client.execute(post)) {
            int status = response.getStatusLine().getStatusCode();
            if (status < 200 || status >= 300 || response.getEntity() == null) {
                throw new IOException("file conversion answered " + status);
            }
            // The file is overwritten only after a 2xx status with a body; for any other status,
            // or a missing body, the original bytes stay on disk.
            Files.write(file.toPath(), EntityUtils.toByteArray(response.getEntity()));
        }
    }

    private static String plain(String format) {
        // Trims, drops one leading dot and lower-cases with the root locale; null becomes the
        // empty string.
        return StringUtils.removeStart(StringUtils.trimToEmpty(format), ".").toLowerCase(Locale.ROOT);
    }
}
