package com.aspose.imaging.internal.cms;

import com.aspose.imaging.system.Enum;

/**
 * Represents signer id kind
 */
public final class SignerIdKind extends Enum
{

	/**
	 * An unknown ID.
	 */
	public static final int UNKNOWN = 0;

	/**
	 * An ID is a X.509 certificate with a tag consisting from issuer name and serial number.
	 */
	public static final int ISSUER_AND_SERIAL_NUMBER = 1;

	/**
	 * An ID is based on a subject key identifier.
	 */
	public static final int SUBJECT_KEY_IDENTIFIER = 2;

	/**
	 * Unspecified; just signature without a signer info.
	 */
	public static final int NO_SIGNATURE = 3;

	/**
	 * Private constructor to prevent instantiation.
	 */
	private SignerIdKind()
	{
	}

	static
	{
		Enum.register(new SimpleEnum(SignerIdKind.class, Integer.class) {
			{
				// Value 3 here is NoSignature, whereas SignerIdentifierType uses 3 for
				// PublicKeyInfo; convert by name, not by number.
				addConstant("Unknown", 0L);
				addConstant("IssuerAndSerialNumber", 1L);
				addConstant("SubjectKeyIdentifier", 2L);
				addConstant("NoSignature", 3L);
			}
		});
	}
}
