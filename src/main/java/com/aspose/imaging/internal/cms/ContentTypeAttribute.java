/*
 * Wraps a single object identifier as a content-type attribute value and converts it to and from
 * its DER encoding. Every constructor sets CONTENT_TYPE_OID and CONTENT_TYPE_NAME as the
 * attribute's own OID on the AsnEncodedData base. The string constructor builds the value and
 * stores its encoding as raw data. The byte constructor stores the bytes and decodes them, and
 * rejects any input whose first byte is not the DER OID tag 6.
 */
package com.aspose.imaging.internal.cms;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.Security.Cryptography.CryptographicException;
import com.aspose.imaging.internal.asn1.DerObject;
import com.aspose.imaging.internal.asn1.DerOid;
import com.aspose.imaging.internal.cryptography.AsnEncodedData;
import com.aspose.imaging.internal.cryptography.ImageItem;
import com.aspose.imaging.internal.enums.ValueConverter;

public final class ContentTypeAttribute extends Pkcs9Attribute {
    public static final String CONTENT_TYPE_OID = "1.2.840.113549.1.9.3";
    public static final String CONTENT_TYPE_NAME = "Content Type";
    private ImageItem contentType;
    private byte[] cachedEncoding;

    public ContentTypeAttribute() {
        ValueConverter.<AsnEncodedData>tryCast(this, AsnEncodedData.class).setOid(new ImageItem(CONTENT_TYPE_OID, CONTENT_TYPE_NAME));
        this.cachedEncoding = null;
    }

    public ContentTypeAttribute(String oidValue) {
        ValueConverter.<AsnEncodedData>tryCast(this, AsnEncodedData.class).setOid(new ImageItem(CONTENT_TYPE_OID, CONTENT_TYPE_NAME));
        this.contentType = new ImageItem(oidValue);
        // This must follow the contentType assignment, because encodeContentType returns null
        // while contentType is unset.
        this.setRawData(this.encodeContentType());
        this.cachedEncoding = null;
    }

    public ContentTypeAttribute(byte[] rawData) {
        if (rawData == null) {
            throw new ArgumentNullException("encodedContentType");
        } else {
            ValueConverter.<AsnEncodedData>tryCast(this, AsnEncodedData.class).setOid(new ImageItem(CONTENT_TYPE_OID, CONTENT_TYPE_NAME));
            this.setRawData(rawData);
            // Throws CryptographicException when the first byte is not the OID tag, after the raw
            // data has already been stored.
            this.decodeContentType(rawData);
        }
    }

    public ImageItem getContentType() {
        if (this.cachedEncoding != null) {
            this.decodeContentType(this.cachedEncoding);
        }

        return this.contentType;
    }

    @Override
    public void copyFrom(AsnEncodedData asnEncodedData) {
        super.copyFrom(asnEncodedData);
        this.cachedEncoding = asnEncodedData.getRawData();
    }

    public void decodeContentType(byte[] rawData) {
        // A null array takes the else branch, so it raises CryptographicException("Expected an
        // OID.") rather than ArgumentNullException.
        if (rawData != null && ValueConverter.toInt(rawData[0], 6) == 6) {
            DerObject derOid = new DerObject(rawData);
            this.contentType = new ImageItem(DerOid.decode(derOid));
            this.cachedEncoding = null;
        } else {
            throw new CryptographicException("Expected an OID.");
        }
    }

    public byte[] encodeContentType() {
        // Returns null when no content type was set, as after the no-argument constructor.
        return this.contentType == null ? null : DerOid.encode(this.contentType.getId()).getEncoded();
    }
}
