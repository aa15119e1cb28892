/*
 * Lists the supported digest algorithms as integer constants 0 to 4 and registers a display name
 * for each with the enum framework.
 */
package com.aspose.imaging.internal.pdf;

public final class DigestAlgorithm extends com.aspose.imaging.system.Enum
{
	private DigestAlgorithm()
	{
	}

	public static final int SHA1 = 0;
	public static final int SHA256 = 1;
	public static final int SHA384 = 2;
	public static final int SHA512 = 3;
	public static final int MD5 = 4;

	static
	{
		register(new DigestRegistrar());
	}

	/**
	 * The values are consecutive rather than powers of two, so each stands alone and they are not
	 * combined.
	 */
	private static final class DigestRegistrar extends SimpleEnum
	{
		DigestRegistrar()
		{
			super(DigestAlgorithm.class, Integer.class);
			addConstant("Sha1", 0L);
			addConstant("Sha256", 1L);
			addConstant("Sha384", 2L);
			addConstant("Sha512", 3L);
			addConstant("Md5", 4L);
		}
	}
}
