/*
 * Base for PDF function objects. It stores input and output counts with their domain and range,
 * rejects malformed arrays at construction, and writes FunctionType, Domain and Range before the
 * ContentWriter entries, with the type number supplied by the subclass.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.Exceptions.ArgumentException;

abstract class PdfFunction extends ContentWriter
{
	private final int inputCount;
	private final int outputCount;
	private final float[] domain;
	private final float[] range;

	PdfFunction(PdfContext context, int inputCount, int outputCount, float[] domain, float[] range)
	{
		super(context);
		this.inputCount = inputCount;
		this.outputCount = outputCount;

		validateArray(domain, this.inputCount);
		this.domain = domain;
		validateArray(range, this.outputCount);
		this.range = range;
	}

	/**
	 * The length must be a multiple of n, and each of the first n min,max pairs must be in order.
	 * With n of 1, {0,1} passes and {1,0} throws.
	 */
	private static void validateArray(float[] array, int n)
	{
		if ((array.length % n) != 0)
		{
			throw new ArgumentException("Incorrect array dimension.");
		}

		for (int i = 0; i < n; i++)
		{
			if (array[i * 2] > array[i * 2 + 1])
			{
				throw new ArgumentException("Min is greater than Max.");
			}
		}
	}

	@Override
	void write(PdfDictionary dictionary)
	{
		dictionary.writeIntEntry("/FunctionType", getFunctionType());
		dictionary.writeFloatArrayEntry("/Domain", this.domain);
		dictionary.writeFloatArrayEntry("/Range", this.range);
		super.write(dictionary);
	}

	protected abstract int getFunctionType();

	float[] getDomain()
	{
		return this.domain;
	}

	float[] getRange()
	{
		return this.range;
	}

	int getInputCount()
	{
		return this.inputCount;
	}

	int getOutputCount()
	{
		return this.outputCount;
	}
}
