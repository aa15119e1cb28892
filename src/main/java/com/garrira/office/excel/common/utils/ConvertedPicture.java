package com.garrira.office.excel.common.utils;

import org.apache.commons.io.FilenameUtils;

/**
 * Picture bytes ready to upload, with the file name they go under.
 */
public class ConvertedPicture {

    private final byte[] bytes;

    private final String name;

    public ConvertedPicture(byte[] bytes, String name) {
        // The array is stored, not copied, so later changes by the caller show here.
        this.bytes = bytes;
        this.name = name;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public String getName() {
        return name;
    }

    public String getExtension() {
        // Text after the last dot, or "" when the name has none.
        return FilenameUtils.getExtension(name);
    }
}
