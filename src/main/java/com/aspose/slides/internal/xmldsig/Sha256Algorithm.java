/*
 * Hash-algorithm entry registered as "SHA256", whose createHash returns DigestBase.create().
 */
package com.aspose.slides.internal.xmldsig;

import com.aspose.slides.internal.crypto.DigestBase;
import com.aspose.slides.internal.crypto.HashAlgorithm;

public class Sha256Algorithm extends HashAlgorithmBase
{
	public Sha256Algorithm()
	{
		super("SHA256");
	}

	@Override
	public final HashAlgorithm createHash()
	{
		return DigestBase.create();
	}
}
