/*
 * Static conversion helpers that connect the library's own cryptography types with Bouncy Castle
 * and JDK types for CMS work. Attribute collections convert both ways through the raw encoded
 * bytes of each value. Certificates convert between encoded bytes and Bouncy Castle Certificate or
 * JDK X509Certificate objects. An RSA private key info is rebuilt as a JDK PrivateKey by
 * assembling a PKCS #8 structure by hand, and a Bouncy Castle SignerId becomes an IndexedValue
 * tagged with a SignerIdentifierType. Library failures are rethrown as CryptographicException, and
 * the only shared state is the two provider name fields.
 */
package com.aspose.imaging.internal.cms;

import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.Exceptions.Security.Cryptography.CryptographicException;
import com.aspose.imaging.internal.bouncycastle.asn1.ASN1Encodable;
import com.aspose.imaging.internal.bouncycastle.asn1.ASN1EncodableVector;
import com.aspose.imaging.internal.bouncycastle.asn1.ASN1ObjectIdentifier;
import com.aspose.imaging.internal.bouncycastle.asn1.ASN1Primitive;
import com.aspose.imaging.internal.bouncycastle.asn1.DERSet;
import com.aspose.imaging.internal.bouncycastle.asn1.cms.Attribute;
import com.aspose.imaging.internal.bouncycastle.asn1.cms.AttributeTable;
import com.aspose.imaging.internal.bouncycastle.asn1.x509.Certificate;
import com.aspose.imaging.internal.bouncycastle.cms.SignerId;
import com.aspose.imaging.internal.cryptography.AttributeCollection;
import com.aspose.imaging.internal.cryptography.AttributeEntry;
import com.aspose.imaging.internal.cryptography.AttributeValue;
import com.aspose.imaging.internal.cryptography.AttributeValues;
import com.aspose.imaging.internal.cryptography.DsaPrivateKeyInfo;
import com.aspose.imaging.internal.cryptography.ObjectIdentifier;
import com.aspose.imaging.internal.cryptography.RsaKeyParams;
import com.aspose.imaging.internal.cryptography.RsaPrivateKeyInfo;
import com.aspose.imaging.internal.cryptography.PrivateKeyInfo;
import com.aspose.imaging.internal.x509.EncodedCertificate;
import com.aspose.imaging.internal.pkcs.IssuerAndSerial;
import com.aspose.imaging.internal.conversion.ByteUtils;
import com.aspose.imaging.internal.encoding2.TextBuilder;

import java.io.IOException;
import java.math.BigInteger;
import java.security.PrivateKey;
import java.security.Security;
import java.security.cert.X509Certificate;
import java.util.Map;
import java.util.Set;

import sun.security.rsa.RSAPrivateCrtKeyImpl;
import sun.security.util.DerOutputStream;
import sun.security.util.DerValue;
import sun.security.x509.AlgorithmId;
import sun.security.x509.X509CertImpl;

final class CmsUtils
{

    // Bouncy Castle provider names, the FIPS one is preferred.
    private static String fipsProviderName = "BCFIPS";
    private static String providerName = "BC";

    private CmsUtils()
    {
    }

    /**
     * Queries the JCA provider registry on every call and returns "BCFIPS" if it is installed,
     * otherwise "BC", otherwise throws. Nothing is cached, so a provider registered later is found
     * on the next call.
     */
    public static String findProviderName()
    {
        if (Security.getProvider(fipsProviderName) != null)
        {
            return fipsProviderName;
        }

        if (Security.getProvider(providerName) != null)
        {
            return providerName;
        }

        throw new CryptographicException("Cannot find factory provider for Bouncy Castle");

    }

    public static EncodedCertificate encodeCertificate(Certificate certificate)
    {
        try
        {
            // getEncoded can throw IOException, so it is rewrapped and callers only see
            // CryptographicException.
            return new EncodedCertificate(certificate.getEncoded());
        }
        catch (IOException e)
        {
            throw new CryptographicException(e.getMessage());
        }
    }

    public static Certificate decodeCertificate(EncodedCertificate certificate)
    {
        return Certificate.getInstance(certificate.getRawData());
    }

    @SuppressWarnings("unchecked")
    public static AttributeTable toAttributeTable(AttributeCollection attributeTable)
    {
        // A null collection maps to null here, whereas fromAttributeTable maps null to an empty
        // collection.
        if (attributeTable == null)
        {
            return null;
        }

        ASN1EncodableVector v = new ASN1EncodableVector();
        for (AttributeEntry attribute : (Iterable<AttributeEntry>) attributeTable)
        {
            Iterable attributeValues = attribute.getValues();
            ASN1EncodableVector attributeValuesVector = new ASN1EncodableVector();
            for (AttributeValue attributeValue : (Iterable<AttributeValue>) attributeValues)
            {
                try
                {
                    // Each stored value must be a complete ASN.1 encoding, and one parse failure
                    // aborts the whole conversion.
                    attributeValuesVector.add(ASN1Primitive.fromByteArray(attributeValue.getRawData()));
                }
                catch (IOException e)
                {
                    throw new CryptographicException(e.getMessage());
                }
            }
            // All values of one entry go into a single DER set under that entry's OID string, so
            // an entry with two values yields one Attribute with a two-element set.
            v.add(new Attribute(new ASN1ObjectIdentifier(attribute.getOid().getValue()), new DERSet(attributeValuesVector)));
        }
        return new AttributeTable(v);
    }

    @SuppressWarnings("unchecked")
    public static AttributeCollection fromAttributeTable(AttributeTable attributes) throws IOException
    {
        if (attributes == null)
        {
            return new AttributeCollection();
        }

        AttributeCollection attributeCollection = new AttributeCollection();
        // Entries are visited in the iteration order of the hashtable view, so the result need not
        // follow the order of the source table.
        for (Map.Entry<Object, Object> attribute : (Set<Map.Entry<Object, Object>>) attributes.toHashtable().entrySet())
        {
            ObjectIdentifier oid = new ObjectIdentifier(((ASN1ObjectIdentifier) attribute.getKey()).getId());
            AttributeValues attributeValues = new AttributeValues();
            for (ASN1Encodable value : ((Attribute) attribute.getValue()).getAttrValues().toArray())
            {
                // Each value is stored as its encoded bytes, the same form that toAttributeTable
                // parses back.
                attributeValues.add(new AttributeValue(value.toASN1Primitive().getEncoded()));
            }
            attributeCollection.add(new AttributeEntry(oid, attributeValues));
        }

        return attributeCollection;
    }

    public static X509Certificate parseX509Certificate(byte[] x509Certificate)
    {
        try
        {
            return new X509CertImpl(x509Certificate);
        }
        catch (Throwable e)
        {
            throw new CryptographicException(e.getMessage());
        }
    }

    /**
     * Only RSA keys are converted. A DSA key throws NotImplementedException, and any other type,
     * or null, returns null.
     */
    public static PrivateKey toPrivateKey(PrivateKeyInfo privateKey)
    {
        if (privateKey instanceof RsaPrivateKeyInfo)
        {
            RsaKeyParams keyParams = ((RsaPrivateKeyInfo) privateKey).exportParameters(true);
            // Each parameter is first made non-negative because BigInteger(byte[]) reads two's
            // complement, so a modulus with its top bit set would otherwise become negative.
            BigInteger modulus = new BigInteger(toUnsignedBytes(keyParams.modulus));
            BigInteger publicExponent = new BigInteger(toUnsignedBytes(keyParams.publicExponent));
            BigInteger privateExponent = new BigInteger(toUnsignedBytes(keyParams.privateExponent));
            BigInteger prime1 = new BigInteger(toUnsignedBytes(keyParams.prime1));
            BigInteger prime2 = new BigInteger(toUnsignedBytes(keyParams.prime2));
            BigInteger exponent1 = new BigInteger(toUnsignedBytes(keyParams.exponent1));
            BigInteger exponent2 = new BigInteger(toUnsignedBytes(keyParams.exponent2));
            BigInteger coefficient = new BigInteger(toUnsignedBytes(keyParams.coefficient));

            try
            {
                DerOutputStream stream = new DerOutputStream();
                // Builds the PKCS #1 RSAPrivateKey body: version 0, then n, e, d, p, q, d mod
                // (p-1), d mod (q-1) and the CRT coefficient. The structure requires exactly this
                // order.
                stream.putInteger(BigInteger.ZERO);
                stream.putInteger(modulus);
                stream.putInteger(publicExponent);
                stream.putInteger(privateExponent);
                stream.putInteger(prime1);
                stream.putInteger(prime2);
                stream.putInteger(exponent1);
                stream.putInteger(exponent2);
                stream.putInteger(coefficient);
                // Tag 48 is 0x30, the DER SEQUENCE tag, and it wraps the integers written above.
                DerValue pKCS1PrivateKey = new DerValue((byte) 48, stream.toByteArray());

                DerOutputStream algorithmIdStream = new DerOutputStream();
                algorithmIdStream.putOID(AlgorithmId.RSAEncryption_oid);

                DerOutputStream keyInfoStream = new DerOutputStream();
                // Wraps the key as a PKCS #8 PrivateKeyInfo: version 0, then an
                // AlgorithmIdentifier sequence holding only the rsaEncryption OID, then the PKCS
                // #1 encoding as an octet string.
                keyInfoStream.putInteger(BigInteger.ZERO);
                keyInfoStream.putDerValue(new DerValue((byte) 48, algorithmIdStream.toByteArray()));
                keyInfoStream.putOctetString(pKCS1PrivateKey.toByteArray());

                DerValue keyInfo = new DerValue((byte) 48, keyInfoStream.toByteArray());

                // newKey parses this PKCS #8 encoding into a CRT private key, and any failure in
                // it is rewrapped below.
                return RSAPrivateCrtKeyImpl.newKey(keyInfo.toByteArray());

            }
            catch (Throwable e)
            {
                throw new CryptographicException(e.getMessage());
            }
        }
        else if (privateKey instanceof DsaPrivateKeyInfo)
        {
            throw new NotImplementedException("DSA to java private key conversion is not implemented.");
        }

        return null;
    }

    // Prepends a zero byte when the high bit is set so BigInteger reads the value as positive.
    private static byte[] toUnsignedBytes(byte[] signedBytes)
    {
        byte[] output;
        int length = signedBytes.length;
        // For {0x80, 0x01} the result is {0x00, 0x80, 0x01}, which reads as 32769 instead of
        // -32767. An input whose first byte is below 0x80 is returned as the same array.
        if (signedBytes[0] < 0)
        {
            output = new byte[signedBytes.length + 1];
            System.arraycopy(signedBytes, 0, output, 1, length);
        }
        else
        {
            output = signedBytes;
        }
        return output;
    }

    public static IndexedValue toSignerIdentifier(SignerId signerId)
    {
        // A subject key identifier takes priority over issuer and serial when both are present.
        // Each identifier byte is formatted with the "X2" pattern, and the pieces are joined in
        // order.
        if (signerId.getSubjectKeyIdentifier() != null)
        {
            TextBuilder sb = new TextBuilder();
            for (int i = 0; i < signerId.getSubjectKeyIdentifier().length; i++)
            {
                sb.append(ByteUtils.formatByte(signerId.getSubjectKeyIdentifier()[i], "X2"));
            }

            return new IndexedValue(SignerIdentifierType.SUBJECT_KEY_IDENTIFIER, sb.toString());
        }
        else if (signerId.getIssuer() != null && signerId.getSerialNumber() != null)
        {
            TextBuilder sb = new TextBuilder();
            // toByteArray gives the minimal two's-complement form, so serial 255 yields {0x00,
            // 0xFF} and its leading zero byte is formatted too. The array is rebuilt on every pass
            // of the loop.
            for (int i = 0; i < signerId.getSerialNumber().toByteArray().length; i++)
            {
                sb.append(ByteUtils.formatByte(signerId.getSerialNumber().toByteArray()[i], "X2"));
            }

            // The toString text of the issuer name is paired with the serial text built above.
            IssuerAndSerial issuerAndSerial = new IssuerAndSerial(
                    signerId.getIssuer().toString(),
                    sb.toString());
            return new IndexedValue(SignerIdentifierType.ISSUER_AND_SERIAL_NUMBER, issuerAndSerial);
        }

        // Reached when there is no key identifier and the issuer and serial are not both set.
        throw new NotImplementedException();
    }

    private static String toHexString(byte[] value, boolean reverse)
    {
        TextBuilder sb = new TextBuilder();
        if (reverse)
        {
            for (int i = value.length - 1; i >= 0; i--)
            {
                sb.append(ByteUtils.formatByte(value[i], "X2"));
            }
        }
        else
        {
            for (int i = 0; i < value.length; i++)
            {
                sb.append(ByteUtils.formatByte(value[i], "X2"));
            }
        }

        return sb.toString();
    }
}
