package com.garrira.office.shark.importers.model;

import com.garrira.office.shark.importers.AsyncImportInfo;
import org.apache.poi.xwpf.usermodel.XWPFPictureData;

/**
 * One picture handed to the picture handler of an {@link AsyncImportInfo}.
 */
public class PictureInfo2 {

    private final XWPFPictureData data;

    private final String contentType;

    /** The caller's hint: an output folder or a colour mode, as the caller passes it. */
    private final String hint;

    private final AsyncImportInfo importInfo;

    /**
     * The values are stored as given; none of them is checked for null.
     */
    public PictureInfo2(XWPFPictureData data, String contentType, String hint, AsyncImportInfo importInfo) {
        this.data = data;
        this.contentType = contentType;
        this.hint = hint;
        this.importInfo = importInfo;
    }

    public XWPFPictureData getData() {
        return data;
    }

    public String getContentType() {
        return contentType;
    }

    /**
     * The hint is free-form: what it means depends only on the caller that passes it.
     */
    public String getHint() {
        return hint;
    }

    public AsyncImportInfo getImportInfo() {
        return importInfo;
    }
}
