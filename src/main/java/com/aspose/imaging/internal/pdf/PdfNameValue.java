package com.aspose.imaging.internal.pdf;

/**
 * Represents an PDF object which value is a name (in some cases known as token)
 */
class PdfNameValue extends PdfObject {
    private final String value;

    PdfNameValue(PdfContext context, String value)
    {
        super(context);
        this.value = value;
    }

    /**
     * Writes the stored value as the whole object body, with no dictionary around it.
     */
    @Override
    public void writeTo(PdfDictionary writer)
    {
        writer.beginObject(this);
        writer.write(value);
        writer.endObject();
    }
}
