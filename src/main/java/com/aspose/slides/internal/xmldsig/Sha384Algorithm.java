/*
 * Hash-algorithm entry registered as "SHA384", whose createHash returns ImageItem.create().
 */
package com.aspose.slides.internal.xmldsig;

import com.aspose.slides.internal.crypto.HashAlgorithm;
import com.aspose.slides.internal.crypto.ImageItem;

public class Sha384Algorithm extends HashAlgorithmBase
{
	public Sha384Algorithm()
	{
		super("SHA384");
	}

	@Override
	public final HashAlgorithm createHash()
	{
		return ImageItem.create();
	}
}
