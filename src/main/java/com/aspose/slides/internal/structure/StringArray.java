/*
 * Holds a list of strings and writes them as one PDF array object, each item followed by a space.
 * NumberTree uses it to keep a page entry's references.
 */
package com.aspose.slides.internal.structure;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.pdf.ContentStream;
import com.aspose.slides.internal.pdf.PdfContext;
import com.aspose.slides.internal.pdf.PdfDocumentWriter;

public class StringArray extends ContentStream {

    private List<String> items = new List<String>();

    public StringArray(PdfContext context) {
        super(context);
    }

    public final int size() {
        return items.size();
    }

    /**
     * Returns the new item's zero-based index, for example 0 for the first add.
     */
    public final int add(String value) {
        items.addItem(value);
        return items.size() - 1;
    }

    @Override
    public void writeTo(PdfDocumentWriter writer) {
        writer.writeObjectHeader(this);
        writer.writeString("[");
        {
            // Items are written as-is, so each must already be valid PDF syntax, such as a
            // reference.
            for (int i = 0; i < items.size(); i++) {
                writer.writeString(items.get_Item(i));
                writer.writeSpace();
            }
        }
        writer.writeString("]");
        writer.writeObjectFooter();
    }
}
