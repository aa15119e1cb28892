package com.aspose.imaging.internal.cms;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.asn1.DerObject;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.cryptography.AsnEncodedData;
import com.aspose.imaging.internal.cryptography.ImageItem;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;

public final class DocumentNameAttribute extends Pkcs9Attribute {
    public static final String DOCUMENT_DESCRIPTION_OID = "1.3.6.1.4.1.311.88.2.2";
    public static final String DEFAULT_NAME = null;
    private String documentName;

    public DocumentNameAttribute() {
        ValueConverter.<AsnEncodedData>tryCast(this, AsnEncodedData.class).setOid(new ImageItem(DOCUMENT_DESCRIPTION_OID, DEFAULT_NAME));
    }

    public DocumentNameAttribute(String name) {
        if (name == null) {
            throw new ArgumentNullException("documentName");
        } else {
            ValueConverter.<AsnEncodedData>tryCast(this, AsnEncodedData.class).setOid(new ImageItem(DOCUMENT_DESCRIPTION_OID, DEFAULT_NAME));
            this.documentName = name;
            this.setRawData(this.encodeDocumentName());
        }
    }

    public DocumentNameAttribute(byte[] rawData) {
        if (rawData == null) {
            throw new ArgumentNullException("encodedDocumentDescription");
        } else {
            ValueConverter.<AsnEncodedData>tryCast(this, AsnEncodedData.class).setOid(new ImageItem(DOCUMENT_DESCRIPTION_OID, DEFAULT_NAME));
            this.setRawData(rawData);
            this.decodeDocumentName(rawData);
        }
    }

    public String getDocumentName() {
        return this.documentName;
    }

    @Override
    public void copyFrom(AsnEncodedData asnEncodedData) {
        super.copyFrom(asnEncodedData);
        this.decodeDocumentName(this.getRawData());
    }

    public void decodeDocumentName(byte[] rawData) {
        if (ValueConverter.toInt(rawData[0], 6) != 4) {
            return;
        }

        byte[] contents = (new DerObject(rawData)).getContent();
        int contentsLen = contents.length;
        // Drop the trailing terminator written by encodeDocumentName
        if (contentsLen > 0 && ValueConverter.toInt(contents[contentsLen - 1], 6) == 0) {
            contentsLen -= 1;
        }

        this.documentName = AsciiEncoding2.getInstance().getString(contents, 0, contentsLen);
    }

    public byte[] encodeDocumentName() {
        return (new DerObject((byte) 4, AsciiEncoding2.getInstance().getBytes(StringUtils2.concat(this.documentName, '\u0000')))).getEncoded();
    }
}
