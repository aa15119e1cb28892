/*
 * Writes a PDF ExtGState dictionary that sets the constant stroke alpha (/CA) and fill alpha (/ca)
 * as its own document object. For PDF/A output both values are written as 1.0, whatever the
 * setters stored.
 */
package com.aspose.slides.internal.pdfgraphics;

public class ExtGStateResource extends com.aspose.slides.internal.pdf.PdfObject {
    public ExtGStateResource(com.aspose.slides.internal.pdf.PdfContext cntxt)
    {
        super(cntxt);
    }

    @Override
    public void writeTo(com.aspose.slides.internal.pdf.PdfDocumentWriter wrt) {
        wrt.writeObjectHeader(this);
        wrt.beginDict();

        wrt.writeNameValue("/Type", "/ExtGState");
        // PDF/A output is written fully opaque, ignoring strokeAlpha and fillAlpha.
        if (this.document.isPdfA())
        {
            wrt.writeNameValue("/CA", "1.0");
            wrt.writeNameValue("/ca", "1.0");
        }
        else
        {
            wrt.writeNameFloat("/CA", strokeAlpha);
            wrt.writeNameFloat("/ca", fillAlpha);
        }

        wrt.endDict();
        wrt.writeObjectFooter();
    }

    @Override
    public int getResourceIndex() {
        return 3;
    }

    public final void setStrokeAlpha(float value) {
        strokeAlpha = value;
    }

    public final void setFillAlpha(float value) {
        fillAlpha = value;
    }

    /**
     * Both alphas default to 1, fully opaque, so an unset state adds no transparency.
     */
    private float strokeAlpha = 1;
    private float fillAlpha = 1;
}
