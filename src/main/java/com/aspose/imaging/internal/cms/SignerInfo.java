package com.aspose.imaging.internal.cms;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.cryptography.AttributeCollection;
import com.aspose.imaging.internal.cryptography.ObjectIdentifier;
import com.aspose.imaging.internal.cryptography.AsnInput;
import com.aspose.imaging.internal.x509.CertificateCollection;
import com.aspose.imaging.internal.x509.CertificateHolder;

/**
 * Represents a signature information.
 */
public final class SignerInfo
{
    private int version = 1;
    private CertificateHolder signerCertificate;
    private CertificateCollection certificates;
    /**
     * Default digest OID, used until setDigestAlgorithm replaces it.
     */
    private ObjectIdentifier digestAlgorithm = new ObjectIdentifier("1.3.14.3.2.26");
    private int auxVersion = 1;
    /**
     * Both attribute collections start empty and are returned by reference, so callers change them
     * in place.
     */
    private AttributeCollection signedAttributes = new AttributeCollection();
    private AttributeCollection unsignedAttributes = new AttributeCollection();

    public SignerInfo()
    {
        this.certificates = new CertificateCollection();
    }

    public SignerInfo(int version)
    {
        this();
        // Zero is read as "not given" and becomes 1, matching the RecipientInfo constructor.
        this.version = version == 0 ? 1 : version;
    }

    public SignerInfo(int version, CertificateHolder signerCertificate)
    {
        this(version);
        this.signerCertificate = signerCertificate;
    }

    public SignerInfo(CertificateHolder signerCertificate)
    {
        this();
        this.signerCertificate = signerCertificate;
    }

    /**
     * Reads nothing from the reader; the result matches the no-argument constructor.
     */
    public SignerInfo(AsnInput reader)
    {
        this();
        // The reader is ignored; an empty signer info is created.
    }

    /**
     * Gets the signed attributes collection.
     *
     * @return Signed attributes.
     */
    public AttributeCollection getSignedAttributes()
    {
        return this.signedAttributes;
    }

    /**
     * Gets signer certificate.
     *
     * @return An X.509 certificate allowed for signing.
     */
    public CertificateHolder getSignerCertificate()
    {
        return this.signerCertificate;
    }

    /**
     * Null is accepted and not checked.
     */
    public void setSignerCertificate(CertificateHolder value)
    {
        this.signerCertificate = value;
    }

    /**
     * Gets the Bag of X.509 certificates associated with the data of this Signer.
     *
     * @return An X.509 certificates collection.
     */
    public CertificateCollection getCertificates()
    {
        return this.certificates;
    }

    /**
     * Gets algorithm of digest.
     *
     * @return Oid of digest algorithm.
     */
    public ObjectIdentifier getDigestAlgorithm()
    {
        return this.digestAlgorithm;
    }

    public void setDigestAlgorithm(ObjectIdentifier value)
    {
        this.digestAlgorithm = value;
    }

    /**
     * Gets aux version of signature format.
     *
     * @return Aux version.
     */
    public int getAuxVersion()
    {
        return this.auxVersion;
    }

    public void setAuxVersion(int auxVersion)
    {
        this.auxVersion = auxVersion;
    }

    /**
     * Gets version of signature format.
     *
     * @return Version.
     */
    public int getVersion()
    {
        return this.version;
    }

    public void setVersion(int value)
    {
        // Unlike the constructors, which turn 0 into 1, the setter rejects 0. Negative values are
        // still accepted.
        if (value == 0)
        {
            throw new ArgumentException("value");
        }

        this.version = value;
    }

    /**
     * Gets the unsigned attributes collection.
     *
     * @return Unsigned attributes.
     */
    public AttributeCollection getUnsignedAttributes()
    {
        return this.unsignedAttributes;
    }
}
