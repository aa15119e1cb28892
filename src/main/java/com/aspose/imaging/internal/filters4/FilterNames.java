/*
 * Holds the four filter name strings that DecoderFactory registers in its lookup.
 */
package com.aspose.imaging.internal.filters4;

public final class FilterNames {
    public static final String ascii85Name = "ASCII85Decode";
    public static final String dctName = "DCTDecode";
    public static final String runLengthName = "RunLengthDecode";
    public static final String subFileName = "SubFileDecode";

    private FilterNames() {
    }
}
