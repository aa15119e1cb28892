package com.aspose.imaging.internal.cms;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.x509.CertificateHolder;

/**
 * Represents information about one recipient of the protected data.
 */
public final class RecipientInfo
{
    private int version;
    private CertificateHolder certificate;

    /**
     * Creates an information about a content recipient for a specified X.509 certificate.
     *
     * @param certificate An X.509 certificate.
     */
    public RecipientInfo(CertificateHolder certificate)
    {
        if (certificate == null)
        {
            throw new ArgumentNullException("certificate");
        }

        // Version defaults to 1 for this constructor.
        this.version = 1;
        this.certificate = certificate;
    }

    /**
     * Creates an information about a content recipient for a specified version of recipient information and X.509 certificate.
     *
     * @param version     A version of recipient information.
     * @param certificate An X.509 certificate.
     */
    public RecipientInfo(int version, CertificateHolder certificate)
    {
        if (certificate == null)
        {
            throw new ArgumentNullException("certificate");
        }

        // Zero is read as "not given" and becomes 1; other values, including negatives, are kept.
        this.version = version == 0 ? 1 : version;
        this.certificate = certificate;
    }

    /**
     * Gets the X.509 certificate of the recipient of protected data.
     *
     * @return An X.509 certificate.
     */
    public CertificateHolder getCertificate()
    {
        return certificate;
    }

    /**
     * Gets the version of recipient information.
     *
     * @return Integer data.
     */
    public int getVersion()
    {
        return version;
    }
}
