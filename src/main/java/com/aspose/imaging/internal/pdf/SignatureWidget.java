/*
 * Writes a signature form-field widget annotation: a dictionary with field type /Sig, a rectangle
 * copied at construction, a reference to its page and a reference to its SignatureValue, which is
 * written right after the annotation. As a NodeVisitor it writes itself whenever it is visited and
 * ignores the node arguments.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.collections.Node;
import com.aspose.imaging.internal.graphics.RectangleD;

class SignatureWidget extends PdfObject implements NodeVisitor {
    private final SignatureValue appearance;
    private final RectangleD rect = RectangleD.EMPTY.copy();
    private final PdfPage pageRef;

    SignatureWidget(PdfContext document, RectangleD rect, PdfPage page) {
        super(document);
        // Copied so later changes to the caller's rectangle don't move the widget.
        rect.copyTo(this.rect);
        this.appearance = new SignatureValue(document);
        this.pageRef = page;
    }

    SignatureValue getAppearance() {
        return this.appearance;
    }

    @Override
    public void visit(PdfDictionary dictionary, Node node, Node nodeClone) {
        write(dictionary);
    }

    @Override
    public void write(PdfDictionary dictionary) {
        dictionary.registerObject(getObjectEntry());
        dictionary.beginObject(this);
        dictionary.beginDictionary();
        dictionary.writeEntry("/Type", "/Annot");
        dictionary.writeEntry("/Subtype", "/Widget");
        dictionary.writeEntry("/FT", "/Sig");
        dictionary.writeEntry("/DR", "<<>>");
        dictionary.writeInt("/F", 132);
        dictionary.writeRectangle("/Rect", this.rect.copy());
        dictionary.writeEntry("/V", this.appearance.getReference());
        dictionary.writeEntry("/P", this.pageRef.getReference());
        dictionary.writeString("/T", "SampleDigitalSignature");

        dictionary.endDictionary();
        dictionary.endObject();

        // The value object follows the annotation in the output; its reference was already written
        // under /V.
        this.appearance.write(dictionary);
    }
}
