/*
 * Writes a signature field's widget annotation and, directly after it, the signature dictionary
 * that the annotation points to through /V. The widget owns that dictionary, created in the
 * constructor. Callers fill it through getDictionary before writing, and the page reference ties
 * the annotation to its page.
 */
package com.aspose.slides.internal.signature;

import com.aspose.slides.Collections.Generic.IGenericDictionary;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.pdf.Annotation2;
import com.aspose.slides.internal.pdf.PdfContext;
import com.aspose.slides.internal.pdf.PdfDocumentWriter;
import com.aspose.slides.internal.pdf.PdfObject;
import com.aspose.slides.internal.pdf.PdfPage;
import com.aspose.slides.internal.pdf.PdfResource;

public class SignatureWidget extends PdfObject implements Annotation2 {

    private final SignatureDictionary dictionary;

    private final FloatRectangle rect = FloatRectangle.Empty.copy();

    private final PdfPage page;

    public SignatureWidget(PdfContext context, FloatRectangle rect, PdfPage page) {
        super(context);
        rect.copyTo(this.rect);
        dictionary = new SignatureDictionary(context);
        this.page = page;
    }

    public final SignatureDictionary getDictionary() {
        return dictionary;
    }

    @Override
    public final void writeTo(PdfDocumentWriter writer, IGenericDictionary<String, PdfResource> xObjects, IGenericDictionary<String, PdfResource> fonts) {
        writeTo(writer);
    }

    @Override
    public void writeTo(PdfDocumentWriter writer) {
        writer.setEncryptor(getEncryptor());
        writer.writeObjectHeader(this);
        {
            writer.beginDict();
            {
                writer.writeNameValue("/Type", "/Annot");
                writer.writeNameValue("/Subtype", "/Widget");
                writer.writeNameValue("/FT", "/Sig");
                // /DR is written as an empty dictionary, so the field declares no default
                // resources.
                writer.writeNameValue("/DR", "<<>>");
                writer.writeNameInt("/F", (132));
                writer.writeNameRect("/Rect", rect.copy());
                writer.writeNameValue("/V", dictionary.getReference());
                writer.writeNameValue("/P", page.getReference());
                writer.writeNameUnicodeString("/T", "ExampleDigitalSignature");
            }
            writer.endDict();
        }
        writer.writeObjectFooter();
        // The signature dictionary is written right after the widget, so each widget write also
        // emits its dictionary. Writing the dictionary separately as well would output it twice.
        dictionary.writeTo(writer);
    }
}
