/*
 * Produces a CMS SignedData structure over one content buffer and lets signers be added one at a
 * time, with each addition regenerating the whole structure through Bouncy Castle. A CmsSigner is
 * built with a ContentInfo, then addSigner is called once per signer, directly or through
 * computeSignature, and getEncoded returns the DER bytes of the latest result. Between calls the
 * class keeps the last CMSSignedData, whose signer infos and certificates seed the next generator.
 * It also keeps a list of signer certificates and a store of per-signer records.
 */
package com.aspose.slides.internal.cms;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.CryptographicException;
import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.exceptions.NullReferenceException;
import com.aspose.slides.internal.asn1.Asn1Element;
import com.aspose.slides.internal.certificates.CertificateEntry;
import com.aspose.slides.internal.certificates.CertificateList;
import com.aspose.slides.internal.crypto.CryptoProvider;
import com.aspose.slides.internal.crypto.TypeRegistry;
import com.aspose.slides.internal.x509.CertificateDataView;
import com.aspose.slides.internal.x509.CertificateExtension;
import com.aspose.slides.ms.System.ArrayHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.x509.Certificate;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.SignerId;
import org.bouncycastle.cms.SignerInfoGenerator;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.SimpleAttributeTableGenerator;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoGeneratorBuilder;
import org.bouncycastle.util.encoders.Hex;

/**
 * Allows you to specify the signing information.
 */
public final class CmsSigner {
	// ~ Construktoren 
	// -------------------------------------------------------------------------------
	/**
	 * Creates an instance of the {@link CmsSigner} class.
	 */
	public CmsSigner() {
		// This form leaves content null, so addSigner throws until content is present.
		signerInfoStore = new SignerInfoStore();
		cmsGenerator = new CMSSignedDataGenerator();
	}

	/**
	 * Creates an instance of the {@link CmsSigner} class.
	 *
	 * @param contentInfo
	 *            The {@link ContentInfo} object to be signed.
	 * @param detached
	 *            The flag to indicate whether to create a detached signature.
	 */
	public CmsSigner(ContentInfo contentInfo, boolean detached) {
		this();
		if (contentInfo == null) {
			throw new ArgumentNullException("content");
		}
		content = contentInfo;
		this.detached = detached;
	}

	// ~ Properties
	// ----------------------------------------------------------------------------------------

	/**
	 * Gets a collection of all the signers in the current signing operation.
	 * 
	 * @return The collection of signers.
	 */
	public CertificateList getSignerCertificates() {
		return signerCertificates;
	}

	// ~ Methods
	// ----------------------------------------------------------------------------------------------

	/**
	 * Adds a signer to the current signing operation.
	 * 
	 * @param params
	 *            Specifies the signing information, including its signed and
	 *            unsigned attributes.
	 */
	public void addSigner(SignerParams params) {
		if (content == null)
			throw new CryptographicException("content is empty");

		if (params.getCertificate() == null)
			throw new CryptographicException("Certificate == null");

		try {
			// After the first signer, a fresh generator is seeded with the previous result's
			// signer infos and certificates. Earlier signatures are therefore carried over as they
			// are rather than recomputed.
			if (this.signedData != null) {
				cmsGenerator = new CMSSignedDataGenerator();
				cmsGenerator.addSigners(signedData.getSignerInfos());
				cmsGenerator.addCertificates(signedData.getCertificates());
			}

			CertificateEntry cert = params.getCertificate();

			Certificate certificateStructure = BouncyCastleHelper.toBouncyCastleCertificate(cert);

			JcaSimpleSignerInfoGeneratorBuilder builder = new JcaSimpleSignerInfoGeneratorBuilder();
			builder.setProvider(BouncyCastleHelper.getAvailableProviderName());
			// A null signed or unsigned attribute set becomes a null table here.
			builder.setSignedAttributeGenerator(BouncyCastleHelper.toAttributeTable(params.getSignedAttributes()));
			builder.setUnsignedAttributeGenerator(
					new SimpleAttributeTableGenerator(BouncyCastleHelper.toAttributeTable(params.getUnsignedAttributes())));

			// The signature algorithm name is taken from the certificate's own signature
			// algorithm. The signer is identified by key identifier bytes rather than by issuer
			// and serial number.
			SignerInfoGenerator signerInfoGenerator = builder.build(
					BouncyCastleHelper.toX509Certificate(cert.getRawData()).getSigAlgName(),
					BouncyCastleHelper.toPrivateKey(cert.getPrivateKey()), buildSignerIdentifier(cert.getCertificateData()));

			cmsGenerator.addSignerInfoGenerator(signerInfoGenerator);

			// Keeps the signer certificate list free of duplicates when the same certificate signs
			// twice.
			if (!getSignerCertificates().contains(cert))
				getSignerCertificates().add(cert);

			final List<X509CertificateHolder> bouncyCastleChain = new ArrayList<>();

			bouncyCastleChain.add(new X509CertificateHolder(certificateStructure));

			if (params.getChain() != null)
				for (CertificateEntry e : (Iterable<CertificateEntry>) params.getChain())
					bouncyCastleChain.add(new X509CertificateHolder(e.getRawData()));

			// Certificates already in the previous result were given to the generator above, so
			// they are dropped from the new chain instead of being added again.
			if (signedData != null)
				for (X509CertificateHolder old : signedData.getCertificates().getMatches(null)) {
					if (bouncyCastleChain.contains(old))
						bouncyCastleChain.remove(old);
				}

			JcaCertStore certs = new JcaCertStore(bouncyCastleChain);
			cmsGenerator.addCertificates(certs);

			// The second argument encapsulates the content unless a detached signature was
			// requested. The result replaces signedData for later calls and for getEncoded.
			this.signedData = cmsGenerator.generate(new CMSProcessableByteArray(content.getContent()), !detached);

			SignerInformation addedSigner = null;

			byte[] subjectKeyIdentifier = buildSignerIdentifier(cert.getCertificateData());

			// The record is keyed by the same identifier bytes written as uppercase hex, so bytes
			// 0x0A 0xFF give "0AFF".
			SignerKeyId signerKeyIdentifier = new SignerKeyId(2,
					Hex.toHexString(subjectKeyIdentifier).toUpperCase());

			ASN1Primitive signerAsn1Id = signerInfoGenerator.getSID().getId().toASN1Primitive();

			// Finds the new signer by comparing each signer's subject key identifier with the
			// octets the generator used. The loop does not stop early, so with several matches the
			// last one is kept. No match ends in the invalid state error.
			for (SignerInformation signerInformation : signedData.getSignerInfos().getSigners()) {
				SignerId sid = signerInformation.getSID();
				if (signerAsn1Id instanceof ASN1OctetString &&
						Arrays.equals(sid.getSubjectKeyIdentifier(),
								((ASN1OctetString) signerAsn1Id).getOctets()))
					addedSigner = signerInformation;
			}

			if (addedSigner == null)
				throw new CryptographicException("invalid state");

			final SignerInfoRecord sir = new SignerInfoRecord(
					signerKeyIdentifier,
					cert,
					params.getDigestAlgorithm(),
					new SignerInfoStore(),
					params.getSignedAttributes(),
					params.getUnsignedAttributes(),
					addedSigner.getVersion(), addedSigner);

			signerInfoStore.add(sir);

		} catch (Exception e) {
			// Any failure inside the try is rethrown as CryptographicException with only its
			// message kept.
			throw new CryptographicException(e.getMessage());
		}
	}

	/**
	 * Computes the signature for the current signing operation.
	 * 
	 * @param params
	 *            Specifies the signing information, including its signed and
	 *            unsigned attributes.
	 * @param allowUI
	 *            Whether user interaction is allowed; if {@code false}, the
	 *            {@link SignerParams#getCertificate} property must not be
	 *            {@code null}.
	 */
	public void computeSignature(SignerParams params, boolean allowUI) {
		// With allowUI true, a null certificate is still passed on, and addSigner rejects it. No
		// interactive certificate selection happens here.
		if (allowUI || params.getCertificate() != null)
			addSigner(params);
		else
			throw new NotSupportedException(
					"This requires that the current process is running in user interactive mode. Try to use ComputeSignature(CmsSigner) method.");
	}

	/**
	 * Returns the content of the certificate's subject key identifier extension when present,
	 * unwrapping the inner ASN.1 element of the extension value. Otherwise it hashes, through the
	 * CryptoProvider instance, a DER structure built from the certificate's serial number, issuer
	 * name and public key.
	 */
	private static byte[] buildSignerIdentifier(CertificateDataView cert) {
		final CertificateExtension subjectKeyIdentifier = cert.getExtensions().findByOid("2.5.29.14");
		if (subjectKeyIdentifier != null)
			return new Asn1Element(subjectKeyIdentifier.getValue().getContent()).getContent();

		// SEQUENCE
		final Asn1Element id = new Asn1Element((byte) 48);
		final Asn1Element step2 = id.addChild(new Asn1Element((byte) 48));
		step2.addChild(new Asn1Element(TypeRegistry.encodeInteger(cert.getSerialNumber())));
		step2.addChild(new Asn1Element(cert.getIssuerName()));

		final byte[] publicKeyBytes = cert.getPublicKey();
		// The extra leading byte stays zero and acts as the BIT STRING unused-bits count. For
		// example, a 270-byte key gives 271 content bytes.
		final byte[] bitStringBytes = new byte[publicKeyBytes.length + 1];
		ArrayHolder.copy(publicKeyBytes, 0, bitStringBytes, 1, publicKeyBytes.length);

		// BIT STRING
		id.addChild(new Asn1Element((byte) 3, bitStringBytes));
		return CryptoProvider.getInstance().computeHash(id.getEncoded());
	}

	// ~ Feld-Variablen
	// ------------------------------------------------------------------------------------
	private ContentInfo content;
	private boolean detached;
	private SignerInfoStore signerInfoStore;
	private CertificateList signerCertificates = new CertificateList();

	private CMSSignedDataGenerator cmsGenerator;
	/**
	 * Null until the first successful addSigner. Until then getEncoded throws
	 * NullReferenceException.
	 */
	private CMSSignedData signedData;

	public byte[] getEncoded() {
		if (signedData == null)
			throw new NullReferenceException();
		try {
			return signedData.getEncoded();
		} catch (Throwable e) {
			throw new CryptographicException(e.getMessage());
		}
	}
}
