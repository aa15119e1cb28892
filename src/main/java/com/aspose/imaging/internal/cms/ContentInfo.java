/*
 * Holds a CMS content type OID together with its encoded content bytes, and reads the content type
 * of raw ASN.1 data. Both constructors reject null arguments, and the single-argument one defaults
 * to the PKCS #7 data type. readContentType accepts only the five PKCS #7 content type OIDs listed
 * in knownContentTypes and rejects every other OID.
 */
package com.aspose.imaging.internal.cms;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.Security.Cryptography.CryptographicException;
import com.aspose.imaging.internal.cryptography.ObjectIdentifier;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.asn1.Asn1.Reader;

/**
 * Defines encoded message in DER-format. A content of ContentInfo object.
 */
public final class ContentInfo
{

    private ObjectIdentifier contentType;
    private byte[] content;
    /**
     * Positions 0 to 4 match the switch cases in readContentType, so adding a type here also needs
     * a new case there.
     */
    private static final StringIndexMap knownContentTypes = new StringIndexMap("1.2.840.113549.1.7.1",
            "1.2.840.113549.1.7.2", "1.2.840.113549.1.7.3", "1.2.840.113549.1.7.5", "1.2.840.113549.1.7.6");

    public ContentInfo(byte[] content)
    {
        this(new ObjectIdentifier("1.2.840.113549.1.7.1"), content);
    }

    public ContentInfo(ObjectIdentifier oid, byte[] content)
    {
        if (oid == null)
        {
            throw new ArgumentNullException("oid");
        }

        if (content == null)
        {
            throw new ArgumentNullException("content");
        }

        this.contentType = oid;
        this.content = content;
    }

    /**
     * Gets encoded content, also a DER-encoded.
     *
     * @return DER-encoded content.
     */
    public byte[] getContent()
    {
        // Returns a fresh copy on each call, although the constructor keeps the very array it was
        // given.
        return this.content.clone();
    }

    /**
     * Gets a type of content.
     *
     * @return Oid of contents type.
     */
    public ObjectIdentifier getContentType()
    {
        return this.contentType;
    }

    public static ObjectIdentifier readContentType(byte[] rawData)
    {
        ObjectIdentifier result;

        if (rawData == null)
        {
            throw new ArgumentNullException("algorithm");
        }

        try
        {
            Reader reader = new Reader(rawData);

            // indexOf gives the position of the OID read from the data, and an OID not in the map
            // falls to the default branch.
            switch (knownContentTypes.indexOf(reader.getOid()))
            {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    result = new ObjectIdentifier(reader.getOid());
                    break;

                default:
                    throw new CryptographicException(StringUtils2.format("Bad ASN1 - invalid OID '{0}'", new Object[]{reader.getOid()}));
            }
        }
        catch (RuntimeException mfe)
        {
            // Any RuntimeException raised inside the try block is rethrown as a
            // CryptographicException reporting an invalid structure, with the original exception
            // as its cause.
            throw new CryptographicException("Bad ASN1 - invalid structure", mfe);
        }

        return result;
    }
}
