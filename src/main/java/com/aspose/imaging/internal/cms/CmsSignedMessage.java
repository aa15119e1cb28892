/*
 * Wraps a CMS signed-data message around the bundled Bouncy Castle classes. decode parses encoded
 * bytes, sign adds a signer and regenerates the encoded structure, removeSignerInfo rebuilds it
 * without one signer, and computeSignature checks the existing signatures. The library
 * CMSSignedData held in signedData is the shared state these methods read and replace, while
 * signerInfos and certificates hold the wrapper-side view given to callers. getEncoded and
 * computeSignature read signedData, so decode or sign must run before them. Signer identities are
 * kept as IndexedValue tags: 1 for issuer and serial number, 2 for an uppercase hex subject key
 * identifier, and findSigningCertificate resolves them back to certificates.
 */
package com.aspose.imaging.internal.cms;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.Exceptions.NullReferenceException;
import com.aspose.imaging.internal.Exceptions.Security.Cryptography.CryptographicException;
import com.aspose.imaging.internal.bouncycastle.asn1.ASN1OctetString;
import com.aspose.imaging.internal.bouncycastle.asn1.ASN1Primitive;
import com.aspose.imaging.internal.bouncycastle.asn1.x509.Certificate;
import com.aspose.imaging.internal.bouncycastle.cert.X509CertificateHolder;
import com.aspose.imaging.internal.bouncycastle.cert.jcajce.JcaCertStore;
import com.aspose.imaging.internal.bouncycastle.cms.CMSProcessableByteArray;
import com.aspose.imaging.internal.bouncycastle.cms.CMSSignedData;
import com.aspose.imaging.internal.bouncycastle.cms.CMSSignedDataGenerator;
import com.aspose.imaging.internal.bouncycastle.cms.SignerId;
import com.aspose.imaging.internal.bouncycastle.cms.SignerInfoGenerator;
import com.aspose.imaging.internal.bouncycastle.cms.SignerInformation;
import com.aspose.imaging.internal.bouncycastle.cms.SimpleAttributeTableGenerator;
import com.aspose.imaging.internal.bouncycastle.cms.jcajce.JcaSimpleSignerInfoGeneratorBuilder;
import com.aspose.imaging.internal.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import com.aspose.imaging.internal.bouncycastle.util.Store;
import com.aspose.imaging.internal.bouncycastle.util.encoders.Hex;
import com.aspose.imaging.internal.cryptography.DigestProvider;
import com.aspose.imaging.internal.cryptography.ImageItem;
import com.aspose.imaging.internal.cryptography.OidUtils;
import com.aspose.imaging.internal.x509.CertificateCollection;
import com.aspose.imaging.internal.x509.CertificateRecord;
import com.aspose.imaging.internal.x509.CertificateStore;
import com.aspose.imaging.internal.collections.AttributeEntry;
import com.aspose.imaging.internal.collections.AttributeMap;
import com.aspose.imaging.internal.pkcs.IssuerSerialPair;
import com.aspose.imaging.internal.asn1.DerNode;
import com.aspose.imaging.internal.certificates.CertificateInfo;
import com.aspose.imaging.internal.certificates.Extension;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.conversion.ByteUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class CmsSignedMessage
{

    /**
     * Content to sign or read back; null until a constructor or decode sets it, or until
     * getContent2 fills in an empty default.
     */
    private ContentInfo content;
    /**
     * When true, sign and removeSignerInfo generate the message without encapsulating the content,
     * because generate receives !detached. decode sets it from whether the parsed message carries
     * content.
     */
    private boolean detached;
    private SignerInfoCollection signerInfos;
    /**
     * Certificates exposed to callers; sign appends the signer certificate and decode replaces the
     * whole collection with the certificates parsed from the message.
     */
    private CertificateCollection certificates = new CertificateCollection();
    private int declaredVersion;
    /**
     * Version read from the parsed message by decode; no other method sets it.
     */
    private int version;
    /**
     * Builder for the next generate call; removeSignerInfo always replaces it, and sign replaces
     * it once signedData exists, so earlier signer generators are not run a second time.
     */
    private CMSSignedDataGenerator generator;
    /**
     * Library form of the current message, produced by decode, sign or removeSignerInfo and read
     * by verification and encoding.
     */
    private CMSSignedData signedData;

    public CmsSignedMessage()
    {
        signerInfos = new SignerInfoCollection();
        generator = new CMSSignedDataGenerator();
    }

    public CmsSignedMessage(ContentInfo contentInfo)
    {
        this(contentInfo, false);
    }

    /**
     * Rejects a null content; the detached flag decides whether later signing embeds this content.
     */
    public CmsSignedMessage(ContentInfo contentInfo, boolean detached)
    {
        this();

        if (contentInfo == null)
        {
            throw new ArgumentNullException("content");
        }

        this.content = contentInfo;
        this.detached = detached;
    }

    public CmsSignedMessage(int declaredVersion)
    {
        this();
        this.declaredVersion = declaredVersion;
    }

    public CmsSignedMessage(int declaredVersion, ContentInfo contentInfo)
    {
        this(contentInfo, false);
        this.declaredVersion = declaredVersion;
    }

    public CmsSignedMessage(int declaredVersion, ContentInfo contentInfo, boolean detached)
    {
        this(contentInfo, detached);
        this.declaredVersion = declaredVersion;
    }

    public CertificateCollection getCertificates()
    {
        return this.certificates;
    }

    /**
     * Lazily creates and caches an empty content with a fixed content-type identifier, so later
     * calls return the same instance.
     */
    public ContentInfo getContent2()
    {
        if (this.content == null)
        {
            ImageItem imageItem = new ImageItem("1.2.840.113549.1.7.1");
            this.content = new ContentInfo(imageItem, new byte[0]);
        }

        return this.content;
    }

    public boolean isDetached()
    {
        return detached;
    }

    public SignerInfoCollection getSignerInfos()
    {
        return signerInfos;
    }

    /**
     * Returns version, the value decode took from the parsed message, so it stays 0 on a message
     * that was only built and signed.
     */
    public int getDeclaredVersion()
    {
        return version;
    }

    /**
     * Checks the existing signatures using only the certificates carried in the message.
     */
    public void computeSignature(boolean b)
    {
        computeSignatureWithCertificates(null, b);
    }

    /**
     * Runs verifySignatures; a non-empty collection adds certificates on top of the ones embedded
     * in the message.
     */
    public void computeSignatureWithCertificates(CertificateCollection collection, boolean useFullCertificateChain)
    {
        verifySignatures(collection, useFullCertificateChain);
    }

    /**
     * Every signer whose identifier matches a store certificate must verify, or the whole call
     * fails; a signer matching no certificate also fails the call.
     */
    private void verifySignatures(
            CertificateCollection collection,
            boolean useFullCertificateChain
    )
    {
        try
        {
            // Starts from the certificates embedded in the message.
            Store bcStore = signedData.getCertificates();

            // Extra certificates go first in the merged store, followed by the embedded ones, so
            // both sources are searched when signer ids are matched.
            if (collection != null && collection.size() > 0)
            {
                List<X509CertificateHolder> bcCertificates = new ArrayList<X509CertificateHolder>();

                for (CertificateRecord cert : (Iterable<CertificateRecord>) collection)
                {
                    bcCertificates.add(new X509CertificateHolder(CmsUtils.decodeCertificate(cert)));
                }

                for (X509CertificateHolder bcCert : (Collection<X509CertificateHolder>) bcStore.getMatches(null))
                {
                    bcCertificates.add(bcCert);
                }

                bcStore = new JcaCertStore(bcCertificates);
            }

            // Each store certificate is tried against each signer; a signer is verified once per
            // matching certificate, so a certificate present in both sources verifies it twice.
            for (X509CertificateHolder currentBCCert : (Collection<X509CertificateHolder>) bcStore.getMatches(null))
            {
                Collection<SignerInformation> bcSignerInfos = signedData.getSignerInfos().getSigners();
                X509CertificateHolder cert = new X509CertificateHolder(currentBCCert.getEncoded());

                for (SignerInformation bcSignerInfo : bcSignerInfos)
                {
                    if (bcSignerInfo.getSID().match(cert))
                    {
                        if (!bcSignerInfo.verify(new JcaSimpleSignerInfoVerifierBuilder().setProvider(CmsUtils.findProviderName()).build(cert)))
                        {
                            throw new CryptographicException("Invalid signature");
                        }
                    }
                }
            }

            // Second pass: a signer with no certificate in the store fails the whole call even if
            // every other signer verified.
            for (SignerInformation bcSignerInfo : (Collection<SignerInformation>) signedData.getSignerInfos().getSigners())
            {
                if (bcStore.getMatches(bcSignerInfo.getSID()).isEmpty())
                {
                    throw new CryptographicException("Certificate was not found");
                }
            }
        }
        catch (Exception e)
        {
            // Every failure, including library exceptions, leaves as a CryptographicException
            // carrying only the original message.
            throw new CryptographicException(e.getMessage());
        }
    }

    public void counterSign()
    {
        throw new NotImplementedException();
    }

    /**
     * Always throws: CryptographicException when content is missing, otherwise
     * NotSupportedException.
     */
    public void computeSignatureInteractive()
    {
        if (content == null)
        {
            throw new CryptographicException("content is empty");
        }

        throw new NotSupportedException("This requires that the current process is running in user interactive mode. Try to use ComputeSignature(CmsSigner) method.");
    }

    /**
     * Adds one signer, regenerates signedData with all earlier signers kept, then records a
     * CmsSignerInfo for it. The algorithm is the signature algorithm named in the signer
     * certificate and the key is that certificate's private key. The signer is identified by
     * subject key identifier, which is why the new SignerInformation is later found by comparing
     * key identifiers.
     */
    public void sign(SignerInfo signer)
    {
        if (this.content == null)
        {
            throw new CryptographicException("content is empty");
        }
        if (signer.getSignerCertificate() == null)
        {
            throw new CryptographicException("Certificate == null");
        }

        try
        {

            // Re-signing: a fresh generator is seeded with the existing signer infos and
            // certificates, so the earlier signatures survive the new generate call.
            if (signedData != null)
            {
                generator = new CMSSignedDataGenerator();

                generator.addSigners(signedData.getSignerInfos());
                generator.addCertificates(signedData.getCertificates());
            }

            CertificateRecord signerCertificate = signer.getSignerCertificate();
            Certificate bcCertificate = CmsUtils.decodeCertificate(signerCertificate);

            JcaSimpleSignerInfoGeneratorBuilder signerInfoGeneratorBuilder = new JcaSimpleSignerInfoGeneratorBuilder();
            signerInfoGeneratorBuilder.setProvider(CmsUtils.findProviderName());
            signerInfoGeneratorBuilder.setSignedAttributeGenerator(CmsUtils.toAttributeTable(signer.getSignedAttributes()));
            signerInfoGeneratorBuilder.setUnsignedAttributeGenerator(new SimpleAttributeTableGenerator(CmsUtils.toAttributeTable(signer.getUnsignedAttributes())));

            SignerInfoGenerator bcSignerInfoGenerator = signerInfoGeneratorBuilder.build(CmsUtils.toX509Certificate(signerCertificate.getEncoded()).getSigAlgName(), CmsUtils.toPrivateKey(signerCertificate.getPrivateKey()),
                    computeSubjectKeyIdentifier(signerCertificate.getCertificateInfo()));

            generator.addSignerInfoGenerator(bcSignerInfoGenerator);

            // Keeps the caller-visible collection free of repeat entries for the same certificate
            // across several sign calls.
            if (!getCertificates().contains(signerCertificate))
            {
                getCertificates().add(signerCertificate);
            }

            // Certificates to embed: the signer certificate first, then any extra certificates
            // supplied with the signer.
            List certificatesList = new ArrayList();

            X509CertificateHolder bcSignerCert = new X509CertificateHolder(bcCertificate);
            certificatesList.add(bcSignerCert);

            if (signer.getCertificates() != null)
            {
                for (CertificateRecord cert : (Iterable<CertificateRecord>) signer.getCertificates())
                {
                    certificatesList.add(new X509CertificateHolder(cert.getEncoded()));
                }
            }

            // Drops certificates that were already added from the old message at the re-signing
            // step, so they are not embedded twice.
            if (signedData != null)
            {
                for (X509CertificateHolder certificate : signedData.getCertificates().getMatches(null))
                {
                    if (certificatesList.contains(certificate))
                    {
                        certificatesList.remove(certificate);
                    }
                }
            }

            JcaCertStore certificatesStore = new JcaCertStore(certificatesList);
            generator.addCertificates(certificatesStore);

            // The content is encapsulated unless detached; content was checked non-null at the
            // top, so the empty default is never used here.
            signedData = generator.generate(new CMSProcessableByteArray(this.content.getContent()), !this.detached);
            SignerInformation counter = null;

            // Tag 2 with uppercase hex is the same form findSigningCertificate compares against,
            // since toHex also writes upper-case digits.
            byte[] bytes = computeSubjectKeyIdentifier(signerCertificate.getCertificateInfo());
            IndexedValue signerIdentifier = new IndexedValue(2, Hex.toHexString(bytes).toUpperCase());
            ASN1Primitive signerId = bcSignerInfoGenerator.getSID().getId().toASN1Primitive();

            for (SignerInformation bcSignerInfo : signedData.getSignerInfos().getSigners())
            {
                SignerId bcSignerId = bcSignerInfo.getSID();
                // Only a key-identifier signer id can match. With no match, counter stays null and
                // the call fails with invalid state. If several signers share the identifier, the
                // last one wins because the loop does not stop.
                if (signerId instanceof ASN1OctetString)
                {
                    byte[] key = bcSignerId.getSubjectKeyIdentifier();
                    byte[] signerIdOctets = ((ASN1OctetString)signerId).getOctets();
                    if (Arrays.equals(key, signerIdOctets))
                    {
                        counter = bcSignerInfo;
                    }
                }
            }
            if (counter == null)
            {
                throw new CryptographicException("invalid state");
            }

            // Counter signatures start empty and the version comes from the generated
            // SignerInformation.
            CmsSignerInfo cmsSignerInfo = new CmsSignerInfo(signerIdentifier, signerCertificate, signer.getDigestAlgorithm(),
                    new SignerInfoCollection(), signer.getSignedAttributes(), signer.getUnsignedAttributes(), counter.getVersion(), counter);
            signerInfos.add(cmsSignerInfo);
        }
        catch (Exception e)
        {
            throw new CryptographicException(e.getMessage());
        }
    }

    /**
     * Without silent, a missing certificate gives NotSupportedException; with silent, sign reports
     * the same case as CryptographicException.
     */
    public void sign(SignerInfo signer, boolean silent)
    {
        if (!silent && signer.getSignerCertificate() == null)
        {
            throw new NotSupportedException("This requires that the current process is running in user interactive mode. Try to use ComputeSignature(CmsSigner) method.");
        }
        else
        {
            sign(signer);
        }
    }

    // Uses the subject key identifier extension when present, otherwise hashes the DER-encoded public key info.
    private static byte[] computeSubjectKeyIdentifier(CertificateInfo certificateInfo)
    {
        Extension extension = certificateInfo.getExtensions().getExtension("2.5.29.14");
        if (extension != null)
        {
            // The extension value is itself a DER octet string, so its inner content is returned
            // as the identifier bytes.
            return new DerNode(extension.getValue().getOctets()).getContent();
        }

        // Builds SEQUENCE { SEQUENCE { algorithm OID, serial number }, BIT STRING key } and hashes
        // its encoding.
        DerNode root = new DerNode((byte) 0x30);
        DerNode seq = root.add(new DerNode((byte) 0x30));
        seq.add(new DerNode(OidUtils.encode(certificateInfo.getPublicKeyAlgorithm())));
        seq.add(new DerNode(certificateInfo.getSerialNumber()));

        byte[] publicKeyBytes = certificateInfo.getPublicKeyBytes();
        // The extra leading byte stays 0 as the BIT STRING unused-bits count; for example a
        // 270-byte key becomes 271 content bytes.
        byte[] result = new byte[publicKeyBytes.length + 1];
        System.arraycopy(publicKeyBytes, 0, result, 1, publicKeyBytes.length);

        root.add(new DerNode((byte) 0x03, result));
        return DigestProvider.getInstance().computeDigest(root.encode());
    }

    /**
     * Replaces the whole state from encoded bytes: content, detached flag, version, certificates
     * and signer infos. Any parse or lookup failure becomes a CryptographicException.
     */
    public void decode(byte[] bytes)
    {
        if (bytes == null)
        {
            throw new ArgumentNullException("encodedMessage");
        }

        try
        {
            signedData = new CMSSignedData(bytes);
            // Maps each certificate record to its parsed CertificateInfo, so key identifiers can
            // be recomputed while resolving tag 2 signer ids.
            AttributeMap bcCertificates = new AttributeMap();
            // A message without encapsulated content is treated as detached and gets an empty
            // content of the declared type.
            this.detached = signedData.getSignedContent() == null;

            if (this.detached)
            {
                this.content = new ContentInfo(new ImageItem(signedData.getSignedContentTypeOID()), new byte[0]);
            }
            else
            {
                this.content = new ContentInfo(new ImageItem(signedData.getSignedContentTypeOID()), (byte[]) signedData.getSignedContent().getContent());
            }

            this.version = signedData.getVersion();

            Collection certificateCollection = signedData.getCertificates().getMatches(null);
            CertificateCollection certs = new CertificateCollection();
            for (X509CertificateHolder holder : (Collection<X509CertificateHolder>) certificateCollection)
            {
                CertificateRecord record = new CertificateRecord(holder.getEncoded());
                bcCertificates.put(record, new CertificateInfo(holder.getEncoded()));
                certs.add(record);
            }

            this.certificates = certs;

            this.signerInfos = new SignerInfoCollection();

            // Fallback for signers that match no certificate: the first embedded certificate at
            // the start, and after that whatever the previous signer resolved to.
            CertificateRecord primarySignerCertificate =
                    certs.get(0);

            for (SignerInformation signerInfo : signedData.getSignerInfos().getSigners())
            {

                IndexedValue signerId = CmsUtils.toSignerIdentifier(signerInfo.getSID());

                // Example: signer A matches the second certificate and signer B matches nothing,
                // so B is also given the second certificate.
                primarySignerCertificate = findSigningCertificate(bcCertificates, certs, signerId, primarySignerCertificate);

                if (primarySignerCertificate == null)
                {
                    throw new CryptographicException("Certificate was not found");
                }
                // Counter signatures are not parsed; each signer gets an empty collection.
                SignerInfoCollection counterSignatures = new SignerInfoCollection();

                CmsSignerInfo cmsSignerInfo = new CmsSignerInfo(signerId, primarySignerCertificate, new ImageItem(signerInfo.getDigestAlgOID()),
                        counterSignatures,
                        CmsUtils.fromAttributeTable(signerInfo.getSignedAttributes()),
                        CmsUtils.fromAttributeTable(signerInfo.getUnsignedAttributes()), signerInfo.getVersion(), signerInfo);

                signerInfos.add(cmsSignerInfo);
            }
        }
        catch (Exception e)
        {
            throw new CryptographicException(e.getMessage());
        }
    }

    // Tag 1 identifies the signer by issuer and serial number, tag 2 by subject key identifier.
    private CertificateRecord findSigningCertificate(Iterable<AttributeEntry> bcCertificates, Iterable<CertificateRecord> certificateCollection,
                                              IndexedValue signerId, CertificateRecord primarySignerCertificate)
    {
        CertificateRecord primarySignerCertificateLocal = primarySignerCertificate;

        if (signerId.getTag() == 1)
        {
            for (CertificateRecord certificate : certificateCollection)
            {
                // Both the issuer name and the serial number must be equal; the first certificate
                // matching both is returned.
                if (StringUtils2.isEqual(certificate.getIssuer().getName(), ValueConverter.requireNonNull(signerId.getValue(), IssuerSerialPair.class).getIssuer()) &&
                    StringUtils2.isEqual(certificate.getSerialNumber(),  ValueConverter.requireNonNull(signerId.getValue(), IssuerSerialPair.class).getSerialNumber()))
                {
                    return certificate;
                }
            }
        }
        else
        {
            if (signerId.getTag() == 2)
            {
                for (AttributeEntry pair : bcCertificates)
                {
                    // Recomputes each certificate's key identifier and compares its hex form, so a
                    // certificate whose identifier comes from the hash rather than the extension
                    // can still match.
                    if (StringUtils2.isEqual(toHex(computeSubjectKeyIdentifier((CertificateInfo)pair.getValue()), false), (String)signerId.getValue()))
                    {
                        return (CertificateRecord)pair.getKey();
                    }
                }
            }
        }

        // No match, or a tag other than 1 or 2, keeps the caller's fallback certificate.
        return primarySignerCertificateLocal;
    }

    /**
     * Formats each byte as two hex digits with the X2 format, either in array order or reversed;
     * {0x0A, 0xFF} gives 0AFF, or FF0A when reversed. An empty array gives an empty string.
     */
    public static String toHex(byte[] data, boolean reverse)
    {
        TextBuilder text = new TextBuilder();
        if (reverse)
        {
            for (int i = data.length - 1; i >= 0; i--)
            {
                text.append(ByteUtils.formatByte(data[i], "X2"));
            }
        }
        else
        {
            for (int i = 0; i < data.length; i++)
            {
                text.append(ByteUtils.formatByte(data[i], "X2"));
            }
        }

        return text.toString();
    }

    /**
     * Returns the encoding of the last decoded or generated message. It throws
     * NullReferenceException before either has happened, and encoding errors come out as
     * CryptographicException.
     */
    public byte[] getEncoded()
    {
        if (signedData == null)
        {
            throw new NullReferenceException();
        }
        try
        {
            return signedData.getEncoded();
        }
        catch (Throwable e)
        {
            throw new CryptographicException(e.getMessage());
        }
    }

    /**
     * Removes every entry equal to the argument, which means the same reference since
     * CmsSignerInfo keeps Object's equals. It then signs the content again with each remaining
     * signer and rebuilds signedData, so each remaining signer needs a private key on its
     * certificate or on an issuer found in the certificate store.
     */
    public void removeSignerInfo(CmsSignerInfo signerInfoToRemove)
    {
        if (signerInfoToRemove == null)
        {
            throw new ArgumentNullException("signerInfo");
        }

        try
        {
            SignerInfoCollection filtered = new SignerInfoCollection();
            for (CmsSignerInfo currentSignerInfo : (Iterable<CmsSignerInfo>) signerInfos)
            {
                if (!currentSignerInfo.equals(signerInfoToRemove))
                {
                    filtered.add(currentSignerInfo);
                }
            }

            signerInfos = filtered;

            generator = new CMSSignedDataGenerator();
            List certificatesList = new ArrayList();

            for (CmsSignerInfo cmsSignerInfo : (Iterable<CmsSignerInfo>) filtered)
            {

                SignerInfo signerInfo = new SignerInfo(cmsSignerInfo.getSignerId().getTag(), cmsSignerInfo.getCertificate());
                CertificateRecord signerCertificate = signerInfo.getSignerCertificate();

                // A certificate without a private key is swapped for a store certificate that
                // issued it and holds a key; if there is none, the original certificate stays.
                if (signerCertificate.getPrivateKey() == null)
                {
                    CertificateStore loader = new CertificateStore();
                    loader.setOptions(0);

                    Iterator iterator = loader.getCandidates().iterator();
                    while (iterator.hasNext())
                    {
                        Object candidate = iterator.next();
                        if (!(candidate instanceof CertificateRecord))
                        {
                            continue;
                        }

                        CertificateRecord currentCertificate = (CertificateRecord)candidate;
                        if (signerCertificate.isIssuedBy(currentCertificate) && currentCertificate.getPrivateKey() != null)
                        {
                            signerCertificate = currentCertificate;
                            break;
                        }
                    }

                    loader.close();
                }

                JcaSimpleSignerInfoGeneratorBuilder signerInfoGeneratorBuilder = new JcaSimpleSignerInfoGeneratorBuilder();
                signerInfoGeneratorBuilder.setProvider(CmsUtils.findProviderName());
                signerInfoGeneratorBuilder.setSignedAttributeGenerator(CmsUtils.toAttributeTable(signerInfo.getSignedAttributes()));
                signerInfoGeneratorBuilder.setUnsignedAttributeGenerator(new SimpleAttributeTableGenerator(CmsUtils.toAttributeTable(signerInfo.getUnsignedAttributes())));

                SignerInfoGenerator bcSignerInfoGenerator = signerInfoGeneratorBuilder.build(CmsUtils.toX509Certificate(signerCertificate.getEncoded()).getSigAlgName(), CmsUtils.toPrivateKey(signerCertificate.getPrivateKey()), computeSubjectKeyIdentifier(signerCertificate.getCertificateInfo()));

                generator.addSignerInfoGenerator(bcSignerInfoGenerator);

                // Embeds the certificate actually used to sign, which may be the issuer picked
                // above.
                certificatesList.add(new X509CertificateHolder(signerCertificate.getEncoded()));
            }

            // Certificates from the old message are appended after the signer certificates,
            // skipping ones already listed; with no previous message, no certificate store is
            // added at all.
            if (signedData != null)
            {
                for (X509CertificateHolder certificate : signedData.getCertificates().getMatches(null))
                {
                    if (!certificatesList.contains(certificate))
                    {
                        certificatesList.add(certificate);
                    }
                }

                JcaCertStore certificatesStore = new JcaCertStore(certificatesList);
                generator.addCertificates(certificatesStore);
            }

            signedData = generator.generate(new CMSProcessableByteArray(this.content.getContent()), !this.detached);

        }
        catch (Throwable t)
        {
            throw new CryptographicException(t.getMessage());
        }
    }

    /**
     * Accepts indexes 0 to size - 1 of signerInfos, then removes that entry.
     */
    public void removeSignerInfoAt(int index)
    {
        if (index < 0 || index >= signerInfos.size())
        {
            throw new ArgumentException("index was out of range");
        }
        removeSignerInfo(signerInfos.get(index));
    }
}
