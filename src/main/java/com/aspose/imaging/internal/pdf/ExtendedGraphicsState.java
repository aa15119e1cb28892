/*
 * Holds stroke and fill opacity for a PDF /ExtGState object and writes it as an indirect
 * dictionary. Both alphas start at 1.
 */
package com.aspose.imaging.internal.pdf;

class ExtendedGraphicsState extends PdfObject {
    private float strokeAlpha = 1f;
    private float fillAlpha = 1f;

    ExtendedGraphicsState(PdfContext context) {
        super(context);
    }

    @Override
    public void writeDictionary(PdfDictionary dictionary) {
        dictionary.beginObject(this);
        dictionary.beginDictionary();

        dictionary.writeEntry("/Type", "/ExtGState");
        // In PDF/A mode both opacities are written as fully opaque, whatever the setters stored.
        if (PdfCompatibility.isPdfA()) {
            dictionary.writeEntry("/CA", "1.0");
            dictionary.writeEntry("/ca", "1.0");
        }
        else {
            dictionary.writeEntry("/CA", strokeAlpha);
            dictionary.writeEntry("/ca", fillAlpha);
        }

        dictionary.endDictionary();
        dictionary.endObject();
    }

    /**
     * Equality and the hash depend only on the two alphas. States with equal opacity therefore
     * compare equal and hash alike in hash-based collections.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof ExtendedGraphicsState && sameState((ExtendedGraphicsState) o);
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(fillAlpha) ^ Float.floatToIntBits(strokeAlpha);
    }

    @Override
    int getKind() {
        return 3;
    }

    private boolean sameState(ExtendedGraphicsState other) {
        return other != null && this.strokeAlpha == other.strokeAlpha && this.fillAlpha == other.fillAlpha;
    }

    void setStrokeAlpha(float alpha) {
        strokeAlpha = alpha;
    }

    void setFillAlpha(float alpha) {
        fillAlpha = alpha;
    }
}
