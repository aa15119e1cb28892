/*
 * Hash-algorithm entry registered as "SHA512", whose createHash returns Sha512Digest.create().
 */
package com.aspose.slides.internal.xmldsig;

import com.aspose.slides.internal.crypto.HashAlgorithm;
import com.aspose.slides.internal.crypto.Sha512Digest;

public class Sha512Algorithm extends HashAlgorithmBase
{
	public Sha512Algorithm()
	{
		super("SHA512");
	}

	@Override
	public final HashAlgorithm createHash()
	{
		return Sha512Digest.create();
	}
}
