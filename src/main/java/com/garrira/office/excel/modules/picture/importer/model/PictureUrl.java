package com.garrira.office.excel.modules.picture.importer.model;

/**
 * The url an uploaded picture got, under the picture's key.
 */
public class PictureUrl {

    private final String key;

    private final String url;

    /**
     * key is the picture's key, so the url can be matched to the picture it belongs to.
     */
    public PictureUrl(String key, String url) {
        this.key = key;
        this.url = url;
    }

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }
}
