/*
 * Builds and opens CMS enveloped messages on top of the bundled BouncyCastle CMS classes. decode
 * parses an encoded message into the still-encrypted content, the content algorithm, a list of
 * key-transport recipients and the unprotected attributes. decrypt then searches a certificate
 * collection for a certificate matching one of the message's recipients and replaces contentInfo
 * with the decrypted bytes. On the encrypting side, addRecipient and addRecipients register
 * certificate-based recipients on one shared generator and at once re-encrypt the original
 * plaintext, replacing contentInfo with the encoded enveloped message. envelopedData is the shared
 * state: decode or an encryption must set it before decrypt or getContent3 will work.
 */
package com.aspose.imaging.internal.cms;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.Exceptions.Security.Cryptography.CryptographicException;
import com.aspose.imaging.internal.bouncycastle.asn1.ASN1Integer;
import com.aspose.imaging.internal.bouncycastle.asn1.ASN1Null;
import com.aspose.imaging.internal.bouncycastle.asn1.ASN1ObjectIdentifier;
import com.aspose.imaging.internal.bouncycastle.asn1.ASN1OctetString;
import com.aspose.imaging.internal.bouncycastle.asn1.ASN1Set;
import com.aspose.imaging.internal.bouncycastle.asn1.cms.EnvelopedData;
import com.aspose.imaging.internal.bouncycastle.asn1.cms.IssuerAndSerialNumber;
import com.aspose.imaging.internal.bouncycastle.asn1.cms.KeyTransRecipientInfo;
import com.aspose.imaging.internal.bouncycastle.asn1.cms.RecipientIdentifier;
import com.aspose.imaging.internal.bouncycastle.asn1.cms.RecipientInfo;
import com.aspose.imaging.internal.bouncycastle.asn1.x500.X500Name;
import com.aspose.imaging.internal.bouncycastle.cms.CMSEnvelopedData;
import com.aspose.imaging.internal.bouncycastle.cms.CMSEnvelopedDataGenerator;
import com.aspose.imaging.internal.bouncycastle.cms.CMSProcessableByteArray;
import com.aspose.imaging.internal.bouncycastle.cms.KeyTransRecipientId;
import com.aspose.imaging.internal.bouncycastle.cms.RecipientInformation;
import com.aspose.imaging.internal.bouncycastle.cms.jcajce.JceCMSContentEncryptorBuilder;
import com.aspose.imaging.internal.bouncycastle.cms.jcajce.JceKeyTransEnvelopedRecipient;
import com.aspose.imaging.internal.bouncycastle.cms.jcajce.JceKeyTransRecipientInfoGenerator;
import com.aspose.imaging.internal.bouncycastle.operator.OutputEncryptor;
import com.aspose.imaging.internal.bouncycastle.util.encoders.Hex;
import com.aspose.imaging.internal.asn1.DerObject;
import com.aspose.imaging.internal.certificates.X509Certificate;
import com.aspose.imaging.internal.certificates.X509Extension;
import com.aspose.imaging.internal.conversion.ByteUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.cryptography.AlgorithmOids;
import com.aspose.imaging.internal.cryptography.AttributeCollection;
import com.aspose.imaging.internal.cryptography.DigestFactory;
import com.aspose.imaging.internal.cryptography.ImageItem;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.pairs.NameValuePair;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.x509.CertificateEntry;
import com.aspose.imaging.internal.x509.CertificateSelector;
import com.aspose.imaging.internal.x509.CertificateStore;

import java.util.Iterator;

public final class EnvelopedCms {
    private ContentInfo contentInfo;
    private EncryptionAlgorithm encryptionAlgorithm;
    private CertificateStore certificateStore;
    private RecipientEntryList recipientInfos;
    private AttributeCollection unprotectedAttributes;
    private int version;
    /**
     * getVersion reports this field. It is 2 only when the object was constructed with version 2,
     * and decode resets it to 0.
     */
    private int state;
    /**
     * decrypt and findCertificate switch its mode with setMode: before extra stores are added, and
     * again before its certificates are enumerated.
     */
    private CertificateSelector certificateCollection = new CertificateSelector((short) 5, 1);
    /**
     * Set by decode or encryptContent. While it is null, decrypt and getContent3 throw
     * InvalidOperationException.
     */
    private CMSEnvelopedData envelopedData;
    /**
     * Recipient generators accumulate here across addRecipient calls, so each encryption covers
     * every recipient added so far.
     */
    private CMSEnvelopedDataGenerator envelopedDataGenerator;
    /**
     * The plaintext captured on the first encryption. Later encryptions reuse it because
     * contentInfo by then holds ciphertext.
     */
    private ContentInfo originalContentInfo;

    /**
     * The default content is an empty array. It passes the constructor checks, but encryptContent
     * rejects it with "no content to encrypt".
     */
    public EnvelopedCms() {
        this(1, new ContentInfo(new ImageItem("1.2.840.113549.1.7.1"), new byte[0]), new EncryptionAlgorithm(new ImageItem("1.2.840.113549.3.7")));
    }

    public EnvelopedCms(ContentInfo contentInfo) {
        this(1, contentInfo, new EncryptionAlgorithm(new ImageItem("1.2.840.113549.3.7")));
    }

    public EnvelopedCms(ContentInfo contentInfo, EncryptionAlgorithm encryptionAlgorithmInfo) {
        this(1, contentInfo, encryptionAlgorithmInfo);
    }

    public EnvelopedCms(int version, ContentInfo contentInfo) {
        this(version, contentInfo, new EncryptionAlgorithm(new ImageItem("1.2.840.113549.3.7")));
    }

    public EnvelopedCms(int version, ContentInfo contentInfo, EncryptionAlgorithm encryptionAlgorithmInfo) {
        if (contentInfo == null) {
            throw new ArgumentNullException("contentInfo");
        }

        if (contentInfo.getContent() == null) {
            throw new ArgumentNullException("contentInfo.Content");
        }

        if (encryptionAlgorithmInfo == null) {
            throw new ArgumentNullException("encryptionAlgorithm");
        }

        // Any version other than 2, such as 1 or 3, yields state 0.
        this.state = (version == 2) ? 2 : 0;

        this.version = version;
        this.contentInfo = contentInfo;
        this.encryptionAlgorithm = encryptionAlgorithmInfo;
        // This clears the parameters on the caller's own EncryptionAlgorithm object, not on a
        // copy.
        this.encryptionAlgorithm.setParameters(new byte[0]);
        this.certificateStore = new CertificateStore();
        this.unprotectedAttributes = new AttributeCollection();
        this.recipientInfos = new RecipientEntryList();
        this.envelopedDataGenerator = new CMSEnvelopedDataGenerator();
    }

    public CertificateStore getCertificateStore() {
        return this.certificateStore;
    }

    public EncryptionAlgorithm getEncryptionAlgorithm() {
        if (this.encryptionAlgorithm == null) {
            this.encryptionAlgorithm = new EncryptionAlgorithm();
        }

        return this.encryptionAlgorithm;
    }

    public ContentInfo getContentInfo() {
        if (this.contentInfo == null) {
            ImageItem oid = new ImageItem("1.2.840.113549.1.7.1");
            this.contentInfo = new ContentInfo(oid, new byte[0]);
        }

        return this.contentInfo;
    }

    public RecipientEntryList getRecipientInfos() {
        return this.recipientInfos;
    }

    public AttributeCollection getUnprotectedAttributes() {
        return this.unprotectedAttributes;
    }

    /**
     * Returns the state field, not the stored version.
     */
    public int getVersion() {
        return this.state;
    }

    /**
     * Turns each serial byte into two hex digits using the "X2" format, e.g. {0x01, 0xAB} gives
     * "01AB". BigInteger.toByteArray adds a 0x00 sign byte for serial 0x80, giving "0080". decrypt
     * compares against hex built from the same toByteArray output, so the leading zero matches
     * there.
     */
    private NameValuePair createIssuerSerial(String name, byte[] rawSerialNumber) {
        NameValuePair nameValue = new NameValuePair();
        nameValue.setName(name);
        TextBuilder hexSerialNumber = new TextBuilder();
        for (byte byteVal : rawSerialNumber) {
            hexSerialNumber.append(ByteUtils.formatByte(byteVal, "X2"));
        }

        nameValue.setValue(hexSerialNumber.toString());
        return nameValue;
    }

    public void decode(byte[] encodedMessage) {
        if (encodedMessage == null) {
            throw new ArgumentNullException("encodedMessage");
        }

        try {
            this.envelopedData = new CMSEnvelopedData(encodedMessage);
            // The raw EnvelopedData structure is read again to reach the encrypted content octets
            // and the recipient set, which the CMSEnvelopedData wrapper is not asked for here.
            EnvelopedData data = EnvelopedData.getInstance(this.envelopedData.toASN1Structure().getContent());
            // Until decrypt succeeds, contentInfo holds the encrypted octets under the inner
            // content type.
            this.contentInfo = new ContentInfo(new ImageItem(data.getEncryptedContentInfo().getContentType().getId()), data.getEncryptedContentInfo().getEncryptedContent().getOctets());
            this.encryptionAlgorithm = new EncryptionAlgorithm(new ImageItem(this.envelopedData.getEncryptionAlgOID()));
            this.encryptionAlgorithm.setParameters(this.envelopedData.getEncryptionAlgParams());

            ASN1Set recipientInfosSet = data.getRecipientInfos();

            // Only key-transport recipients are kept; other RecipientInfo kinds are skipped
            // silently.
            for (int i = 0; i != recipientInfosSet.size(); i++) {
                RecipientInfo recipientInfo = RecipientInfo.getInstance(recipientInfosSet.getObjectAt(i));
                if (recipientInfo.getInfo() instanceof KeyTransRecipientInfo) {
                    int signerInfoDataVersion = recipientInfo.getVersion().getValue().intValue();
                    KeyTransRecipientInfo ktri = (KeyTransRecipientInfo) recipientInfo.getInfo();
                    byte[] encryptedSessionKey = ktri.getEncryptedKey().getOctets();
                    EncryptionAlgorithm keyEncryptionAlgorithm = new EncryptionAlgorithm(new ImageItem(ktri.getKeyEncryptionAlgorithm().getAlgorithm().getId()));
                    // ASN.1 NULL parameters are not copied onto the key-encryption algorithm.
                    if (!(ktri.getKeyEncryptionAlgorithm().getParameters() instanceof ASN1Null)) {
                        keyEncryptionAlgorithm.setParameters(ktri.getKeyEncryptionAlgorithm().getParameters().toASN1Primitive().getEncoded());
                    }

                    RecipientIdentifier signerIdentifier = ktri.getRecipientIdentifier();
                    IndexedValue issuerSerial;
                    // Tag 1 carries issuer name and hex serial as a NameValuePair. Tag 2 carries
                    // the subject key identifier as uppercase hex and forces version 2. decrypt
                    // branches on these same tags.
                    if (signerIdentifier.getId() instanceof IssuerAndSerialNumber) {
                        X500Name issuerName = ((IssuerAndSerialNumber) signerIdentifier.getId()).getName();
                        ASN1Integer serialNumber = ((IssuerAndSerialNumber) signerIdentifier.getId()).getSerialNumber();
                        NameValuePair nameValuePair = createIssuerSerial(issuerName.toString(), serialNumber.getValue().toByteArray());

                        issuerSerial = new IndexedValue(1, nameValuePair);
                    } else {
                        issuerSerial = new IndexedValue(2, StringUtils2.toUpperCase(Hex.toHexString(((ASN1OctetString) signerIdentifier.getId()).getOctets())));
                        signerInfoDataVersion = 2;
                    }

                    KeyTransRecipientInfo2 recipientInfo1 = new KeyTransRecipientInfo2(encryptedSessionKey, keyEncryptionAlgorithm, issuerSerial, signerInfoDataVersion);
                    // recipientInfos is never cleared, so decoding twice on one instance appends
                    // the recipients again.
                    this.recipientInfos.add(recipientInfo1);
                }
            }

            this.unprotectedAttributes = CmsUtils.fromAttributeTable(this.envelopedData.getUnprotectedAttributes());
            this.state = 0;

        } catch (Exception e) {
            throw new CryptographicException(e.getMessage());
        }
    }

    public void decrypt(RecipientEntry recipientInfo, CertificateStore extraStore) {
        if (this.envelopedData == null) {
            throw new InvalidOperationException("EnvelopedCms.Decode should be called before EnvelopedCms.Decrypt() or any other Decrypt method.");
        }

        RecipientInformation recipient = null;
        CertificateEntry x509Cert = null;

        try {
            // Each extraStore passed in is added to the long-lived collection, so its certificates
            // remain for later decrypt calls.
            this.certificateCollection.setMode(1);
            if (extraStore != null) {
                this.certificateCollection.addStore(extraStore);
            }

            // This exception is thrown inside the try block, so the catch below rethrows it as a
            // new CryptographicException with the same message.
            if (this.certificateCollection.getCertificates().size() == 0) {
                throw new CryptographicException("Certificate's Store are empty!");
            }

            this.certificateCollection.build();
            // Iterates the recipients of the parsed BouncyCastle message, not the recipientInfos
            // list that decode built.
            for (Object recipient_ : this.envelopedData.getRecipientInfos().getRecipients()) {
                recipient = (RecipientInformation) recipient_;
                if (recipientInfo != null) {
                    // Tag 1 matches on issuer name and serial, both compared case-insensitively.
                    // Any other tag matches on the subject key identifier hex, and recipients
                    // without one are skipped.
                    if (recipientInfo.getRecipientIdentifier().getTag() == 1) {
                        if (!StringUtils2.equalsIgnoreCase(ValueConverter.requireNonNull(recipientInfo.getRecipientIdentifier().getValue(), NameValuePair.class).getName(), ((KeyTransRecipientId) recipient.getRID()).getIssuer().toString())
                                || !StringUtils2.equalsIgnoreCase(StringUtils2.toUpperCase(ValueConverter.requireNonNull(recipientInfo.getRecipientIdentifier().getValue(), NameValuePair.class).getValue()), StringUtils2.toUpperCase(Hex.toHexString(((KeyTransRecipientId) recipient.getRID()).getSerialNumber().toByteArray())))) {
                            continue;
                        }
                    } else if (((KeyTransRecipientId) recipient.getRID()).getSubjectKeyIdentifier() == null
                            || !StringUtils2.equalsIgnoreCase(ValueConverter.requireNonNull(recipientInfo.getRecipientIdentifier().getValue(), String.class), Hex.toHexString(((KeyTransRecipientId) recipient.getRID()).getSubjectKeyIdentifier()))) {
                        continue;
                    }

                    // A matching recipient ends the search, even when no certificate is found for it
                    x509Cert = findCertificate(recipient);
                    if (x509Cert != null) {
                        // Builds the key-transport recipient from the matched certificate's
                        // private key and unwraps the session key with it. contentInfo then holds
                        // the plaintext.
                        JceKeyTransEnvelopedRecipient recipient_transportation = new JceKeyTransEnvelopedRecipient(CmsUtils.toPrivateKey(x509Cert.getPrivateKey()));
                        recipient_transportation.setProvider(CmsUtils.findProviderName());
                        this.contentInfo = new ContentInfo(recipient.getContent(recipient_transportation));
                        return;
                    }
                    break;
                } else {
                    // Without a selected entry, the first recipient in message order that has a
                    // certificate in the collection wins.
                    x509Cert = findCertificate(recipient);
                    if (x509Cert != null) {
                        JceKeyTransEnvelopedRecipient recipient_transportation = new JceKeyTransEnvelopedRecipient(CmsUtils.toPrivateKey(x509Cert.getPrivateKey()));
                        recipient_transportation.setProvider(CmsUtils.findProviderName());
                        this.contentInfo = new ContentInfo(recipient.getContent(recipient_transportation));
                        return;
                    }
                }
            }
        } catch (Throwable e) {
            throw new CryptographicException(e.getMessage());
        }

        // Reached when no recipient matched, or when a matched recipient had no certificate.
        throw new CryptographicException("Appropriate certificate was not found");
    }

    /**
     * Returns the first certificate that matches, or null. It matches on issuer and serial when
     * the recipient id has both, and on subject key identifier otherwise.
     */
    private CertificateEntry findCertificate(RecipientInformation recipient) {
        CertificateEntry x509Cert = null;
        this.certificateCollection.setMode(0);
        if (((KeyTransRecipientId) recipient.getRID()).getSerialNumber() != null && ((KeyTransRecipientId) recipient.getRID()).getIssuer() != null) {
            for (CertificateEntry x509Cert_ : (Iterable<CertificateEntry>) this.certificateCollection.getCertificates()) {
                // Issuers are compared as X500Name values, so string formatting differences do not
                // matter. Serials are compared as hex, ignoring case.
                if (X500Name.getInstance(x509Cert_.getCertificateData().getIssuerInfo().getEncoded()).equals(X500Name.getInstance(((KeyTransRecipientId) recipient.getRID()).getIssuer())) && StringUtils2.equalsIgnoreCase(StringUtils2.toUpperCase(x509Cert_.getSerialNumber()), StringUtils2.toUpperCase(Hex.toHexString(((KeyTransRecipientId) recipient.getRID()).getSerialNumber().toByteArray())))) {
                    x509Cert = x509Cert_;
                    break;
                }
            }
        } else {
            byte[] rkeyIdentifier = ((KeyTransRecipientId) recipient.getRID()).getSubjectKeyIdentifier();

            for (CertificateEntry x509Cert_ : (Iterable<CertificateEntry>) this.certificateCollection.getCertificates()) {
                byte[] keyIdentifier = computeKeyIdentifier(x509Cert_.getCertificateData());
                // && binds tighter than ||, so this accepts either equal-length identifiers or a
                // recipient identifier exactly two bytes longer. For a 22-byte recipient id and a
                // 20-byte key id, bytes 2..21 of the first are compared with bytes 0..19 of the
                // second.
                if (rkeyIdentifier.length == keyIdentifier.length && regionMatches(rkeyIdentifier, 0, keyIdentifier, 0, keyIdentifier.length) || rkeyIdentifier.length - 2 == keyIdentifier.length && regionMatches(rkeyIdentifier, 2, keyIdentifier, 0, keyIdentifier.length)) {
                    x509Cert = x509Cert_;
                    break;
                }
            }
        }

        return x509Cert;
    }

    /**
     * Supplies no extra store, so it can only find certificates the collection already holds from
     * construction or earlier calls.
     */
    public void decrypt() {
        decrypt((RecipientEntry) null, (CertificateStore) null);
    }

    /**
     * Does no bounds checks itself; findCertificate's length tests keep every index inside both
     * arrays.
     */
    private static boolean regionMatches(byte[] thisStr, int toffset, byte[] other, int ooffset, int len) {
        for (int i = 0; i < len; i++) {
            if (thisStr[toffset + i] != other[ooffset + i]) {
                return false;
            }
        }

        return true;
    }

    /**
     * Yields the raw identifier bytes that findCertificate compares with the recipient's subject
     * key identifier.
     */
    private static byte[] computeKeyIdentifier(X509Certificate x509Cert) {
        X509Extension subjectKeyID = x509Cert.getExtensions().getExtension("2.5.29.14");
        if (subjectKeyID != null) {
            // The extension value is itself a DER OCTET STRING, so its content is unwrapped to get
            // the bare identifier.
            return new DerObject(subjectKeyID.getValue().getOctets()).getContent();
        } else {
            // Without a subject key identifier extension, hash the encoded public key info instead
            DerObject signatureStructure = new DerObject((byte) 48);
            // Builds SEQUENCE(48) { SEQUENCE { algorithm OID, parameters }, BIT STRING(3) } from
            // the public key fields, then hashes its encoding with the default digest.
            DerObject algorithmSequence = signatureStructure.add(new DerObject((byte) 48));
            algorithmSequence.add(new DerObject(AlgorithmOids.encode(x509Cert.getPublicKeyAlgorithm())));
            algorithmSequence.add(new DerObject(x509Cert.getPublicKeyParameters()));
            byte[] encodedSignature = x509Cert.getPublicKeyBits();
            // The extra leading zero byte is the BIT STRING's count of unused bits.
            byte[] bufferCopy = new byte[encodedSignature.length + 1];
            System.arraycopy(encodedSignature, 0, bufferCopy, 1, encodedSignature.length);
            signatureStructure.add(new DerObject((byte) 3, bufferCopy));
            return DigestFactory.getDefault().computeHash(signatureStructure.getEncoded());
        }
    }

    public void decrypt(RecipientEntry recipientInfo) {
        if (recipientInfo == null) {
            throw new ArgumentNullException("recipientInfo");
        }

        this.decrypt((RecipientEntry) recipientInfo, (CertificateStore) null);
    }

    /**
     * Unlike the other overloads, this one requires both a recipient and an extra store.
     */
    public void decrypt3(RecipientEntry recipientInfo, CertificateStore extraStore) {
        if (recipientInfo == null) {
            throw new ArgumentNullException("recipientInfo");
        }

        if (extraStore == null) {
            throw new ArgumentNullException("extraStore");
        }

        this.decrypt((RecipientEntry) recipientInfo, extraStore);
    }

    public void decrypt(CertificateStore extraStore) {
        if (extraStore == null) {
            throw new ArgumentNullException("extraStore");
        }

        this.decrypt((RecipientEntry) null, extraStore);
    }

    /**
     * After decode and before decrypt, this returns the encrypted octets. After decrypt it returns
     * the plaintext, and after encryption the encoded enveloped message.
     */
    public byte[] getContent3() {
        if (this.envelopedData == null) {
            throw new InvalidOperationException("The CMS message is not encrypted.");
        } else {
            try {
                return this.contentInfo.getContent();
            } catch (RuntimeException e) {
                throw new CryptographicException(e.getMessage());
            }
        }
    }

    /**
     * Never encrypts. It throws CryptographicException for missing or empty content and
     * NotSupportedException otherwise, so recipients must come through addRecipient or
     * addRecipients.
     */
    public void encrypt() {
        if (this.contentInfo == null || this.contentInfo.getContent() == null || this.contentInfo.getContent().length == 0) {
            throw new CryptographicException("no content to encrypt");
        } else {
            throw new NotSupportedException("This requires that the current process is running in user interactive mode. Try to use Encrypt(CmsRecipient) method.");
        }
    }

    /**
     * The recipient is added to the shared generator before encryptContent runs. Each call
     * therefore re-encrypts for all recipients added so far.
     */
    public void addRecipient(RecipientInfoCollectionItem recipient) {
        if (recipient == null) {
            throw new ArgumentNullException("recipient");
        }

        try {
            CertificateEntry x509Cert = recipient.getCertificate();
            JceKeyTransRecipientInfoGenerator keyTransGen = new JceKeyTransRecipientInfoGenerator(CmsUtils.encodeCertificate(x509Cert.getCertificate())).setProvider(CmsUtils.findProviderName());
            this.envelopedDataGenerator.addRecipientInfoGenerator(keyTransGen);
            this.encryptContent();
        } catch (Throwable e) {
            throw new CryptographicException(e.getMessage());
        }
    }

    /**
     * All recipients are registered first, then the content is encrypted once for the whole set.
     */
    public void addRecipients(RecipientInfoCollection recipients) {
        if (recipients == null) {
            throw new ArgumentNullException("recipients");
        }

        try {
            Iterator iterator = recipients.iterator();
            while (iterator.hasNext()) {
                CertificateEntry x509Cert = ((RecipientInfoCollectionItem) iterator.next()).getCertificate();
                JceKeyTransRecipientInfoGenerator keyTransGen = new JceKeyTransRecipientInfoGenerator(CmsUtils.encodeCertificate(x509Cert.getCertificate())).setProvider(CmsUtils.findProviderName());

                this.envelopedDataGenerator.addRecipientInfoGenerator(keyTransGen);
            }

            this.encryptContent();
        } catch (Throwable e) {
            throw new CryptographicException(e.getMessage());
        }
    }

    private void encryptContent() {
        // On a second encryption contentInfo already holds the non-empty encrypted message, so
        // only the first call is really checked for empty plaintext.
        if (this.contentInfo == null || this.contentInfo.getContent() == null || this.contentInfo.getContent().length == 0) {
            throw new CryptographicException("no content to encrypt");
        }

        try {
            // Captured once. After addRecipient(A) and then addRecipient(B), the second call
            // encrypts the original plaintext for both A and B, not the earlier ciphertext.
            if (this.originalContentInfo == null) {
                this.originalContentInfo = this.contentInfo;
            }

            CMSProcessableByteArray msg = new CMSProcessableByteArray(this.originalContentInfo.getContent());
            // Only the algorithm OID is passed to the encryptor builder; the stored algorithm
            // parameters are not used.
            ASN1ObjectIdentifier oID = new ASN1ObjectIdentifier(this.encryptionAlgorithm.getAlgorithm().getId());
            OutputEncryptor encryptor = new JceCMSContentEncryptorBuilder(oID).setProvider(CmsUtils.findProviderName()).build();
            this.envelopedData = this.envelopedDataGenerator.generate(msg, encryptor);
            // contentInfo now holds the whole DER-encoded enveloped message, which getContent3
            // returns.
            this.contentInfo = new ContentInfo(this.envelopedData.getEncoded());
        } catch (Throwable e) {
            throw new CryptographicException(e.getMessage());
        }
    }
}
