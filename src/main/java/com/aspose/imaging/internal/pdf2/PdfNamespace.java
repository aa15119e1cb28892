/*
 * Supplies the constant prefix that the PDF property keys read.
 */
package com.aspose.imaging.internal.pdf2;

public final class PdfNamespace
{
    private PdfNamespace()
    {
    }

    public static final String prefix = "pdf";
}
