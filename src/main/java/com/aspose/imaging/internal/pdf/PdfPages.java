/*
 * Acts as the page tree root. It collects page references in the order they are added and writes
 * them as a /Pages object with /Count, /Kids and a /Resources dictionary shared by the pages.
 */
package com.aspose.imaging.internal.pdf;

class PdfPages extends PdfObject {
    private final PageResources resources;
    private final PdfArray kids = new PdfArray();

    PdfPages(PdfContext context) {
        super(context);
        this.resources = new PageResources(context);
    }

    void addPage(String reference) {
        this.kids.addItem(reference);
    }

    @Override
    public void writeTo(PdfDictionary pdfDictionary) {
        pdfDictionary.beginObject(this);
        pdfDictionary.beginDictionary();
        pdfDictionary.writeValue("/Type", "/Pages");
        // /Count is the number of references added, including any duplicates.
        pdfDictionary.writeInt("/Count", this.kids.size());
        pdfDictionary.writeKey("/Kids");
        this.kids.writeTo(pdfDictionary);
        pdfDictionary.writeKey("/Resources");
        pdfDictionary.beginDictionary();
        this.resources.writeAll(pdfDictionary);
        pdfDictionary.endDictionary();
        pdfDictionary.endDictionary();
        pdfDictionary.endObject();
        // Deferred resource output comes only after the pages object has been closed.
        this.resources.writeDeferred(pdfDictionary);
    }

    int getCount() {
        return this.kids.size();
    }

    public PageResources getResources() {
        return this.resources;
    }
}
