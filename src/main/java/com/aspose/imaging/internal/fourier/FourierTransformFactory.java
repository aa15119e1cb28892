/*
 * Picks ArrayFourierTransform when ValueConverter reports the data as a ComplexNumber array, and
 * otherwise ListFourierTransform, which works only through indexed get and set.
 */
package com.aspose.imaging.internal.fourier;

import com.aspose.imaging.internal.collections.IndexedCollection;
import com.aspose.imaging.internal.enums.ValueConverter;

public final class FourierTransformFactory
{
	public static FourierTransform create(IndexedCollection<ComplexNumber> data)
	{
		if (ValueConverter.isInstance2(data, ComplexNumber[].class))
		{
			return new ArrayFourierTransform(ValueConverter.checkedCast(data, ComplexNumber[].class));
		}
		else
		{
			return new ListFourierTransform(data);
		}
	}

	private FourierTransformFactory()
	{
	}
}
