/*
 * Hash-algorithm entry registered under the Sha1Digest class name, whose createHash returns
 * CryptoProvider.create().
 */
package com.aspose.slides.internal.xmldsig;

import com.aspose.slides.internal.crypto.CryptoProvider;
import com.aspose.slides.internal.crypto.HashAlgorithm;
import com.aspose.slides.internal.crypto.Sha1Digest;

public class Sha1Algorithm extends HashAlgorithmBase
{
	public Sha1Algorithm()
	{
		super(Sha1Digest.class.getName());
	}

	@Override
	public final HashAlgorithm createHash()
	{
		return CryptoProvider.create();
	}
}
