package com.aspose.imaging.internal.cms;

import com.aspose.imaging.system.Enum;

/**
 * Specifies the type of signer identifier.
 */
public final class SignerIdentifierType extends Enum
{

	/**
	 * Type of signer identifier is unknown.
	 */
	public static final int UNKNOWN = 0;

	/**
	 * Type of signer identifier is the name of the issuer and the serial number of the certificate.
	 */
	public static final int ISSUER_AND_SERIAL_NUMBER = 1;

	/**
	 * Type of signer identifier is the subject key identifier.
	 */
	public static final int SUBJECT_KEY_IDENTIFIER = 2;

	/**
	 * Can be set in a SignerId object to indicate the need to match a signature based entirely on the public key information, 
	 * for which there is an X.509 certificate.
	 */
	public static final int PUBLIC_KEY_INFO = 3;

	/**
	 * Private constructor to prevent instantiation.
	 */
	private SignerIdentifierType()
	{
	}

	static
	{
		// The registered numbers must stay equal to the int constants above, or name lookups and
		// stored values disagree.
		Enum.register(new SimpleEnum(SignerIdentifierType.class, Integer.class) {
			{
				// Values 0 to 2 match those in SignerIdKind, but the two types differ at 3.
				addConstant("Unknown", 0L);
				addConstant("IssuerAndSerialNumber", 1L);
				addConstant("SubjectKeyIdentifier", 2L);
				addConstant("PublicKeyInfo", 3L);
			}
		});
	}
}
