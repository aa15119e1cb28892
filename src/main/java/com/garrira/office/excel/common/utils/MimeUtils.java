/*
 * Maps a file name's extension, lower-cased, through a fixed table of picture and postscript
 * types, and falls back to a generic binary type for anything else.
 */
package com.garrira.office.excel.common.utils;

import org.apache.commons.io.FilenameUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Mime type of a picture file from its extension.
 */
public final class MimeUtils {

    private static final String DEFAULT_MIME = "application/octet-stream";

    /**
     * Filled once in the static block and only read afterwards.
     */
    private static final Map<String, String> MIMES = new HashMap<>();

    static {
        MIMES.put("png", "image/png");
        MIMES.put("jpg", "image/jpeg");
        MIMES.put("jpeg", "image/jpeg");
        MIMES.put("gif", "image/gif");
        MIMES.put("bmp", "image/bmp");
        MIMES.put("dib", "image/bmp");
        MIMES.put("tif", "image/tiff");
        MIMES.put("tiff", "image/tiff");
        MIMES.put("webp", "image/webp");
        MIMES.put("svg", "image/svg+xml");
        MIMES.put("emf", "image/x-emf");
        MIMES.put("wmf", "image/x-wmf");
        MIMES.put("pict", "image/pict");
        MIMES.put("wpg", "image/x-wpg");
        MIMES.put("eps", "application/postscript");
    }

    private MimeUtils() {
    }

    public static String getMimeType(String fileName) {
        String extension = FilenameUtils.getExtension(fileName);
        // FilenameUtils gives null for a null name and "" for a name without a dot; the empty
        // extension misses the table and also ends in the default.
        if (extension == null) {
            return DEFAULT_MIME;
        }
        // Locale.ROOT keeps the case rules independent of the default locale, so "PHOTO.JPG"
        // matches "jpg" and gives "image/jpeg".
        return MIMES.getOrDefault(extension.toLowerCase(Locale.ROOT), DEFAULT_MIME);
    }
}
