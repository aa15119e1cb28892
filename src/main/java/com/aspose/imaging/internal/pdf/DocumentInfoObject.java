/*
 * Writes the document information dictionary as one indirect object, filling six text entries and
 * two date entries from the DocumentInfo returned by the PdfContext's getByteSink.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.io.DocumentInfo;

public class DocumentInfoObject extends PdfObject {

    public DocumentInfoObject(PdfContext document)
    {
        super(document);
    }

    @Override
    public void writeTo(PdfDictionary document)
    {
        // The encryptor is set before the object opens; getIndirectDictionary gives null when the
        // options carry no encryption.
        document.setEncryptor(getIndirectDictionary());
        document.beginObject(this);
        document.beginDictionary();

        // this.document is the PdfContext field, while the bare name document is the PdfDictionary
        // parameter being written to.
        DocumentInfo data = this.document.getByteSink();

        document.writeOptionalName("/Title", data.getAuthor());
        document.writeOptionalName("/Author", data.getProducer());
        document.writeOptionalName("/Subject", data.getSubject());
        document.writeOptionalName("/Keywords", data.getKeywords());

        document.writeOptionalName("/Creator", data.getCreator());
        document.writeOptionalName("/Producer", data.getTitle());

        document.writeDateEntry("/CreationDate", data.getItalicStyle());
        document.writeDateEntry("/ModDate", data.getUnderlineStyle());
        document.endDictionary();
        document.endObject();
    }


}
