/*
 * A PDF Form XObject. Its header gives type, subtype, form type 1, the bounding box, an optional
 * matrix and the shared resources. On write, the bytes of the attached MemoryStream become the
 * object's content, so setContentStream must be called before write.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.system.io.MemoryStream;

class FormXObject extends FourComponentState {
    private MemoryStream contentStream;
    /**
     * Starts as a copy of EMPTY; applyBoundingBox copies into it, so the caller's rectangle stays
     * independent.
     */
    private final RectangleD boundingBox = RectangleD.EMPTY.copy();
    private com.aspose.imaging.internal.drawing4.Matrix2 matrix;

    public FormXObject(PdfContext context) {
        super(context);
    }

    @Override
    void writeHeader(PdfDictionary dictionary) {
        super.writeHeader(dictionary);

        dictionary.writeEntry("/Type", "/XObject");
        dictionary.writeEntry("/Subtype", "/Form");
        dictionary.writeInt("/FormType", 1);
        dictionary.writeRectangle("/BBox", getBoundingBox());

        if (getMatrix() != null) {
            dictionary.writeMatrix("/Matrix", getMatrix());
        }

        // Resources come from PdfCompatibility, not from a set kept by this form.
        PdfCompatibility.getResources().writeTo(dictionary, "/Resources");
    }

    @Override
    public void write(PdfDictionary dictionary) {
        // Only the first getLength bytes are used, because the backing buffer can be larger than
        // the data written to it.
        this.setContent(getContentStream().getBuffer(), 0, (int) getContentStream().getLength());

        super.write(dictionary);
    }

    RectangleD getBoundingBox() {
        return boundingBox;
    }

    void applyBoundingBox(RectangleD rect) {
        rect.copyTo(boundingBox);
    }

    com.aspose.imaging.internal.drawing4.Matrix2 getMatrix() {
        return matrix;
    }

    void setMatrix(com.aspose.imaging.internal.drawing4.Matrix2 matrix) {
        this.matrix = matrix;
    }

    MemoryStream getContentStream() {
        return contentStream;
    }

    void setContentStream(MemoryStream contentStream) {
        this.contentStream = contentStream;
    }
}
