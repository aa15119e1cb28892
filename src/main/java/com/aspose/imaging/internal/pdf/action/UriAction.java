/*
 * Writes a link to an external address as a PDF URI action: an /A dictionary with /S /URI and the
 * address as its /URI string.
 */
package com.aspose.imaging.internal.pdf.action;

import com.aspose.imaging.internal.pdf.PdfWriter;

/**
 * URI action
 */
public class UriAction extends Action {

    private final String uri;

    public UriAction(String uri) {
        this.uri = uri;
    }


    @Override
    public void write(PdfWriter writer) {
        writer.writeRaw("/A");
        writer.beginDictionary();
        writer.writeNameValue("/Type", "/Action");
        writer.writeNameValue("/S", "/URI");
        writer.writeStringEntry("/URI", this.uri, true);
        writer.endDictionary();
    }

}
