package com.aspose.imaging.internal.fourier;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.binaryio.IntSequence;
import com.aspose.imaging.internal.boxedarray.IntArrayAdapter;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * FFT that works in place on a caller-owned array; scaling is off by default.
 */
public class ArrayFourierTransform implements FourierTransform
{
	private final ComplexNumber[] data;

	private boolean scaled;

	public ArrayFourierTransform(final ComplexNumber[] data )
	{
		this.data = data;
	}

	/**
	 * Gets a value indicating whether the transform result is scaled by <code>N^(-0.5)</code>.
	 * Scaling is disabled by default.
	 */
	public final boolean isScaled()
	{
		return this.scaled;
	}

	/**
	 * Sets a value indicating whether the transform result is scaled by <code>N^(-0.5)</code>.
	 *
	 * @param value If set to <code>true</code> - the transform will be scaled.
	 */
	public final void setScaled(final boolean value)
	{
		this.scaled = value;
	}

	/**
	 * Loads the data into the real part of the <code>ComplexNumber</code> array,
	 * converting each packed pixel to the average of its RGB channels.
	 *
	 * @param data packed pixel values
	 * @param start index of the first pixel to load
	 */
	public final void load(final IntSequence data , final int start)
	{
		// Loads at most length-start pixels;
		// the rest of the array keeps its old contents.
		int maxLength = MathUtils.min((data.getLength() - start), this.data.length);

		ComplexNumber[] dataArray = this.data;
		if ((ValueConverter.isInstance2(data ,IntArrayAdapter.class)))
		{
			int[] _data =  (ValueConverter.checkedCast(data.getArray(), int[].class));

			int end = maxLength;

			for (int i = 0; i < end; i++)
			{
				// Replaces the array slots with new instances, so references the caller held to
				// the old elements are no longer in the array.
				dataArray[i] = PixelToComplex.fromRgb(_data[i + start]);
			}
		}
		else
		{
			int end = maxLength;

			for (int i = 0; i < end; i++)
			{
				dataArray[i] = PixelToComplex.fromRgb(data.get(i + start));
			}
		}
	}

	/**
	 * Transforms the array data using Fast Fourier Transform (FFT) algorithm.
	 *
	 * @param isForward <code>true</code> for forward transform; <code>false</code> for reverse transform
	 */
	public final void transform( final boolean isForward )
	{
		// data length
		int N = this.data.length;

		// Any length that is not a power of two is rejected; for example 8 & 7 = 0 passes, while 6
		// & 5 = 4 throws. A zero length also passes this check.
		if ((N & (N - 1)) != 0) // not a power of two
		{
			throw new ArgumentException( StringUtils2.concat( new String[] { "data length ", IntFormatter.toString(N) , " in FFT is not a power of 2" }));
		}

		//
		// Bit-reverse ordering
		//
		this.bitReverse(N / 2);

		//
		// Fast Fourier Transform using Danielson Lanczos Equations
		//
		double isign = isForward ? 1.0 : -1.0;

		ComplexNumber temp = new ComplexNumber();
		ComplexNumber u = new ComplexNumber();

		ComplexNumber[] dataArray = this.data;

		int istep;
		for (int mmax = 1; N > mmax; mmax = istep)
		{
			istep = 2 * mmax;

			double theta = isign * Math.PI / mmax;
			double wr = 1.0;
			double wi = 0.0;
			double wpr = MathUtils.cos(theta);
			double wpi = MathUtils.sin(theta);

			// Iterative radix-2 butterflies: w starts at 1 and is rotated by theta after each m,
			// giving w = e^(i*isign*pi*m/mmax).
			for (int m = 0; m < istep / 2; m++)
			{
				for (int i = m; i < N; i += istep)
				{
					int j = i + istep / 2;

					// Both inputs are copied before the two slots are overwritten, because i and j
					// are updated from the same old values.
					dataArray[j].copyTo(temp);
					dataArray[i].copyTo(u);

					// w * data[j]
					double tr = wr * temp.real - wi * temp.imaginary;
					double ti = wi * temp.real + wr * temp.imaginary;

					// New instances are stored here, so scaleBy in scale never mutates an object
					// that is shared between slots.
					dataArray[i] = new ComplexNumber(u.real + tr, u.imaginary + ti);
					dataArray[j] = new ComplexNumber(u.real - tr, u.imaginary - ti);
				}

				// rotate w by the angle theta
				double wtemp = wr;
				wr = wr * wpr - wi * wpi;
				wi = wi * wpr + wtemp * wpi;
			}
		}

		scale(N);
	}

	/**
	 * n is half of the data length; the loop visits ii in steps of 2 up to n and swaps pairs in
	 * both halves, so the array needs at least 2n elements.
	 */
	public final void bitReverse( final int n)
	{
		ComplexNumber[] dataArray = this.data;

		int jj = 0;
		int ii = 0;
		int half = n / 2;

		ComplexNumber temp = new ComplexNumber();

		while (true)
		{
			int jNext = jj + 1;
			int iHigh = ii + n;

			dataArray[iHigh].copyTo(temp);
			dataArray[jNext].copyTo(dataArray[iHigh]);
			temp.copyTo(dataArray[jNext]);

			if (jj > ii)
			{
				dataArray[ii].copyTo(temp);
				dataArray[jj].copyTo(dataArray[ii]);
				temp.copyTo(dataArray[jj]);

				int jUpper = jj + n + 1;
				int iUpper = ii + n + 1;

				dataArray[iUpper].copyTo(temp);
				dataArray[jUpper].copyTo(dataArray[iUpper]);
				temp.copyTo(dataArray[jUpper]);
			}

			ii += 2;

			if (ii >= n)
			{
				break;
			}

			int m = half;

			while (jj >= m)
			{
				jj -= m;
				m = m / 2;
			}

			jj += m;
		}
	}

	public final void scale( final int n)
	{
		if (!this.isScaled())
		{
			return;
		}

		// For example n=16 gives a factor of 0.25, which is applied after both forward and reverse
		// transforms.
		double scaling = MathUtils.pow(n, -0.5);

		ComplexNumber[] d = this.data;
		int length = d.length;

		for (int i = 0; i < length; i++)
		{
			d[i].scaleBy(scaling);
		}
	}

}
