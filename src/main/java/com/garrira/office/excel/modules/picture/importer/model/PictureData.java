package com.garrira.office.excel.modules.picture.importer.model;

/**
 * The bytes of one picture waiting for upload, under its key.
 */
public class PictureData {

    private final String key;

    private final byte[] data;

    /**
     * The array is kept, not copied, so later writes to it change what getData returns.
     */
    public PictureData(String key, byte[] data) {
        this.key = key;
        this.data = data;
    }

    public String getKey() {
        return key;
    }

    public byte[] getData() {
        return data;
    }
}
