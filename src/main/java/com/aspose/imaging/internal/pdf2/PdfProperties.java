/*
 * Defines keys for PDF keywords, version, producer and trapped state, each computed once at class
 * initialization from a prefix and a colon-led suffix through StringUtils2.concat.
 */
package com.aspose.imaging.internal.pdf2;

import com.aspose.imaging.internal.conversion.StringUtils2;

public final class PdfProperties
{
    public static final String keywords = StringUtils2.concat(new String[]{PdfNamespace.prefix, ":keywords"});
    public static final String pdfVersion = StringUtils2.concat(new String[]{PdfNamespace.prefix, ":PDFVersion"});
    public static final String producer = StringUtils2.concat(new String[]{"pdf", ":producer"});
    public static final String trapped = StringUtils2.concat(new String[]{PdfNamespace.prefix, ":trapped"});

    private PdfProperties()
    {
    }
}
