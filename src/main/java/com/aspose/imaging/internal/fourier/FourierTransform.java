package com.aspose.imaging.internal.fourier;

import com.aspose.imaging.internal.binaryio.IntSequence;

/**
 * Fast Fourier Transform over a sequence of complex numbers.
 */
public interface FourierTransform
{
	/**
	 * @return <code>true</code> if the transform result is scaled by <code>N^(-0.5)</code>
	 */
	boolean isScaled();

	/**
	 * @param value <code>true</code> to scale the transform result by <code>N^(-0.5)</code>
	 */
	void setScaled(boolean value);

	/**
	 * Loads packed pixels into the real parts of the data.
	 *
	 * @param data packed pixel values
	 * @param startIndex index of the first pixel to load
	 */
	void load(IntSequence data, int startIndex);

	/**
	 * @param forward <code>true</code> for forward FFT; <code>false</code> for reverse FFT
	 */
	void transform( boolean forward);

	/**
	 * Reorders the data into bit-reversed order.
	 *
	 * @param length half of the data length
	 */
	void bitReverse( int length);

	/**
	 * Scales the data by <code>length^(-0.5)</code> when scaling is enabled.
	 *
	 * @param length the data length
	 */
	void scale( int length);

}
