package com.aspose.slides.internal.cms;

import com.aspose.slides.internal.certificates.CertificateEntry;
import com.aspose.slides.internal.certificates.CertificateList;
import com.aspose.slides.internal.crypto.AttributeSet;
import com.aspose.slides.internal.crypto.ObjectIdentifier;

/**
 * Holds information about a signer.
 */
public final class SignerParams {

	/**
	 * Creates an instance of the {@link SignerParams} class.
	 */
	public SignerParams() {
		chain = new CertificateList();
	}

	/**
	 * Creates an instance of the {@link SignerParams} class.
	 * 
	 * @param certificate
	 *            Certificate for signing.
	 */
	public SignerParams(CertificateEntry certificate) {
		this();
		this.certificate = certificate;
	}

	/**
	 * Gets the signed attributes of the current signer.
	 * 
	 * @return A collection of signed attributes.
	 */
	public AttributeSet getSignedAttributes() {
		return signedAttributes;
	}

	/**
	 * Gets the public certificate of the current signer.
	 * 
	 * @return The public certificate of the current signer.
	 */
	public CertificateEntry getCertificate() {
		return certificate;
	}

	/**
	 * Gets the certificate chain of the current signer.
	 * 
	 * @return The certificate chain of the current signer.
	 */
	public CertificateList getChain() {
		return chain;
	}

	/**
	 * Gets the hash algorithm of the current signer.
	 * 
	 * @return The hash algorithm object identifier.
	 */
	public ObjectIdentifier getDigestAlgorithm() {
		return digestAlgorithm;
	}

	/**
	 * Sets the hash algorithm of the current signer. The default hash algorithm is
	 * OID_OIWSEC_SHA1.
	 * 
	 * @param value
	 *            The OID of the hash algorithm.
	 */
	public void setDigestAlgorithm(ObjectIdentifier value) {
		digestAlgorithm = value;
	}

	/**
	 * Sets the mode for the digital signature.
	 * 
	 * @param mode
	 *            The signature mode.
	 */
	public void setMode(int mode) {
		// The value goes to flags; the separate mode field is never written by this class.
		this.flags = mode;
	}

	/**
	 * Gets the unsigned attributes of the current signer.
	 * 
	 * @return A collection of unsigned attributes.
	 */
	public AttributeSet getUnsignedAttributes() {
		return unsignedAttributes;
	}

	/**
	 * This field and flags both start at 1, but setMode updates only flags.
	 */
	private int mode = 1;
	private CertificateEntry certificate;
	private CertificateList chain;
	/**
	 * The default digest OID is SHA-1, matching the OID_OIWSEC_SHA1 named in setDigestAlgorithm.
	 */
	private ObjectIdentifier digestAlgorithm = new ObjectIdentifier("1.3.14.3.2.26");
	private int flags = 1;
	private AttributeSet signedAttributes = new AttributeSet();
	private AttributeSet unsignedAttributes = new AttributeSet();
}
