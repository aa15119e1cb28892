/*
 * Turns a text key into a Payload of bytes. A data: URI with a base64 marker has the part after
 * the comma decoded from base64. Any other value is parsed as a URI: an absolute non-file URI is
 * fetched through a request and its response stream is read fully into memory, and anything else
 * yields the bytes of its local path or original string. A null or empty key text gives a Payload
 * holding null.
 */
package com.aspose.imaging.internal.svg;

import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.conversion.Uri;
import com.aspose.imaging.internal.core.Payload;
import com.aspose.imaging.internal.core.TextKey;
import com.aspose.imaging.internal.io.StringHelper;
import com.aspose.imaging.internal.net.Request;
import com.aspose.imaging.internal.net.RequestFactory;
import com.aspose.imaging.internal.net.Response;
import com.aspose.imaging.internal.regex.Match;
import com.aspose.imaging.internal.regex.Regex;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

/**
 * Resource loader to support data: type URIs
 */
public class DataUriResourceLoader implements ResourceLoader
{
    private static byte[] decodeSource(String source)
    {
        byte[] strResult = null;

        // special handle for data urls: data:[<mime type>][;charset=<charset>][;base64],<encoded data>
        if (StringUtils2.startsWith(StringUtils2.trimStart(source, ' ', '\t'), "data:")) {
            // Group 3 holds everything after the base64 marker and comma; if the pattern does not
            // match, strResult stays null and the URI branch below runs instead.
            Match m =
                new Regex("data:(.*);\\s*(.*);*\\s*base64\\s*,\\s*(.*)", 66).match(source);
            if (m.isSuccess()) {
                strResult = Base64Encoder.fromBase64String(m.getGroups().get(3).getValue());
            }
        }

        // in case of special handle not succeed - try to process it as url
        if (strResult == null) {
            Uri reader = new Uri(source, 0);
            // File URIs and relative strings are never fetched; their local path or original text
            // is converted to bytes instead.
            if (!reader.isFile() && reader.isAbsoluteUri()) {
                MemoryStream decodedStream = decompressPayload(reader);
                strResult = decodedStream.toArray();
            }
            else {
                strResult = StringHelper.getBytes(reader.isAbsoluteUri() ? reader.getLocalPath() : reader.getOriginalString());
            }
        }
        return strResult;
    }

    private static MemoryStream decompressPayload(Uri reader)
    {
        Request decoder = RequestFactory.create(reader);
        decoder.setCredentials(null);
        Response container = (Response)decoder.getResponse();
        try {
            Stream s = container.getResponseStream();
            return new MemoryStream(readAll(s));
        }
        finally {
            // The response is disposed even when reading its stream throws.
            container.dispose();
        }
    }

    /**
     * Reads all.
     *
     * @param stream The stream.
     * @return Byte array.
     */
    public static byte[] readAll(Stream stream)
    {
        byte[] data = new byte[4096];
        int readed = 0;
        MemoryStream result = new MemoryStream();
        try {
            // Copies in 4096-byte chunks until read returns zero or less.
            while ((readed = stream.read(data, 0, data.length)) > 0) {
                result.write(data, 0, readed);
            }
            return result.toArray();
        }
        finally {
            result.dispose();
        }
    }

    @Override
    public Payload load(Object source, TextKey key)
    {
        return key.getText() == null || key.getText().length() == 0 ?
            new Payload(null) :
            new Payload(decodeSource(key.getText()));
    }
}
