/*
 * Holds one signer of a CMS signed message: its identifier, certificate, digest algorithm,
 * attributes, version and the library SignerInformation that CmsSignedMessage created or parsed.
 * Verification builds a verifier from a certificate and checks that SignerInformation, turning
 * every failure into a CryptographicException. The counter-signature methods throw instead of
 * producing signatures.
 */
package com.aspose.imaging.internal.cms;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.Exceptions.Security.Cryptography.CryptographicException;
import com.aspose.imaging.internal.bouncycastle.cert.X509CertificateHolder;
import com.aspose.imaging.internal.bouncycastle.cms.SignerInformation;
import com.aspose.imaging.internal.bouncycastle.cms.SignerInformationVerifier;
import com.aspose.imaging.internal.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import com.aspose.imaging.internal.cryptography.AttributeSet;
import com.aspose.imaging.internal.cryptography.ImageItem;
import com.aspose.imaging.internal.x509.CertificateCollection;
import com.aspose.imaging.internal.x509.CertificateRecord;

public final class CmsSignerInfo
{
    /**
     * Signer id: tag 1 holds an issuer and serial pair, tag 2 an uppercase hex key identifier.
     */
    private IndexedValue tag;
    private CertificateRecord certificate;
    private ImageItem digestAlgorithm;
    /**
     * Both CmsSignedMessage paths pass a new empty collection here.
     */
    private SignerInfoCollection counterSignatures;
    private AttributeSet signedAttributes;
    private AttributeSet unsignedAttributes;
    private int version;
    /**
     * Library signer record that every verification call checks.
     */
    private SignerInformation signerInformation;

    CmsSignerInfo(IndexedValue signerId, CertificateRecord primarySignerCertificate, ImageItem digestAlgorithm, SignerInfoCollection counterSignatures,
                  AttributeSet signedAttributes, AttributeSet unsignedAttributes, int version, SignerInformation signerInformation)
    {
        this.tag = signerId;
        this.certificate = primarySignerCertificate;
        this.digestAlgorithm = digestAlgorithm;
        this.counterSignatures = counterSignatures;
        this.signedAttributes = signedAttributes;
        this.unsignedAttributes = unsignedAttributes;
        this.version = version;
        this.signerInformation = signerInformation;
    }

    public AttributeSet getSignedAttributes()
    {
        return signedAttributes;
    }

    public CertificateRecord getCertificate()
    {
        return certificate;
    }

    public SignerInfoCollection getCounterSignatures()
    {
        return counterSignatures;
    }

    public ImageItem getDigestAlgorithm()
    {
        return digestAlgorithm;
    }

    public IndexedValue getSignerId()
    {
        return tag;
    }

    public AttributeSet getUnsignedAttributes()
    {
        return unsignedAttributes;
    }

    public int getVersion()
    {
        return version;
    }

    public void touch()
    {
    }

    /**
     * Checks the signature against the certificate stored with this signer; the silent flag is
     * passed through.
     */
    public void verify(boolean silent)
    {
        verifyCertificate(certificate, silent);
    }

    /**
     * Verifies the signer against each given certificate that matches its signer id; the first
     * failure aborts the loop.
     */
    public void verifyAll(CertificateCollection certificates, boolean silent)
    {

        boolean found = false;
        for (CertificateRecord certificate : (Iterable<CertificateRecord>) certificates)
        {
            if (matchesSigner(certificate))
            {
                found = true;
                verifyCertificate(certificate, silent);
            }
        }
        // Fails when no certificate in the collection matches, including when the collection is
        // empty.
        if (!found)
        {
            throw new CryptographicException("The signer certificate was not found.");
        }

    }

    /**
     * Any error while encoding or matching counts as no match, so a certificate that cannot be
     * read is skipped instead of failing verifyAll.
     */
    private boolean matchesSigner(CertificateRecord certificate)
    {
        try
        {
            return signerInformation.getSID().match(new X509CertificateHolder(certificate.getEncoded()));
        }
        catch (Throwable e)
        {
            return false;
        }
    }

    /**
     * An invalid signature and an error raised by the library both end up as
     * CryptographicException with the caught message.
     */
    private void verifyCertificate(CertificateRecord certificate, boolean silent)
    {
        try
        {
            SignerInformationVerifier bcSignerInfoVerifier = new JcaSimpleSignerInfoVerifierBuilder().setProvider(CmsUtils.findProviderName()).build(new X509CertificateHolder(certificate.getEncoded()));
            if (!signerInformation.verify(bcSignerInfoVerifier))
            {
                throw new CryptographicException("The signature is invalid.");
            }
        }
        catch (Throwable e)
        {
            throw new CryptographicException(e.getMessage());
        }

    }

    public void computeCounterSignatureInteractive()
    {
        throw new NotSupportedException("This requires that the current process is running in user interactive mode. Try to use ComputeCounterSignature(CmsSigner) method.");

    }

    /**
     * A null signer is rejected first; any other signer ends in NotImplementedException.
     */
    public void addCounterSigner(SignerInfo counterSigner)
    {
        if (counterSigner == null)
        {
            throw new ArgumentNullException("signer");
        }

        throw new NotImplementedException();
    }

    public void addCounterSignatureInfo(CmsSignerInfo counterSigner)
    {
        throw new NotImplementedException();
    }

    /**
     * Checks the index against counterSignatures, then hands that entry to
     * addCounterSignatureInfo.
     */
    public void verifyCounterSignatureAt(int index)
    {
        if (index < 0 || index >= counterSignatures.size())
        {
            throw new ArgumentException("index was out of range");
        }
        addCounterSignatureInfo(counterSignatures.get(index));
    }
}
