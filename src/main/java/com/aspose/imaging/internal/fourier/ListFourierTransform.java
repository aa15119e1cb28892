/*
 * Runs an in-place radix-2 FFT over an IndexedCollection, touching elements only through get and
 * set. transform calls bitReverse, then combines butterflies, then calls scale. Scratch objects
 * are passed to set again and again, so set must store the values rather than keep the object, as
 * ComplexBuffer does by writing into its two planes.
 */
package com.aspose.imaging.internal.fourier;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.binaryio.IntSequence;
import com.aspose.imaging.internal.boxedarray.IntArrayAdapter;
import com.aspose.imaging.internal.collections.IndexedCollection;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;

public class ListFourierTransform implements FourierTransform {
    private final IndexedCollection<ComplexNumber> data;
    private boolean scaled;

    public ListFourierTransform( final IndexedCollection<ComplexNumber> data )
    {
        this.data = data;
        // Scaling starts enabled, so a forward pass followed by a reverse pass returns the input,
        // with each pass contributing N^(-0.5).
        this.setScaled(true);
    }

    @Override
	public final boolean isScaled()
    {
	    return this.scaled;
    }

    @Override
	public final void setScaled(boolean value) {
	    this.scaled = value;
    }

	@Override
	public final void load(final IntSequence data , final int start) {
	    // Loads every remaining pixel of the sequence, up to the buffer length.
	    final int maxLength = MathUtils.min((data.getLength() - start), this.data.getLength());
		final IndexedCollection<ComplexNumber> dataArray = this.data;
        // If start is past the end, end is negative and neither loop runs.
        if ((ValueConverter.isInstance2(data ,IntArrayAdapter.class)))
	    {
		    final int[] _data =  (ValueConverter.checkedCast(data.getArray(), int[].class));
            final int end = maxLength;
            for (int i = 0; i < end; i++) {
                dataArray.set(i, PixelToComplex.fromRgb(_data[i + start]));
            }
        }
		else
	    {
            final int end = maxLength;
		    for (int i = 0; i < end; i++) {
                dataArray.set(i, PixelToComplex.fromRgb(data.readInt(i + start)));
            }
		}
	}

	@Override
    public final void transform( final boolean isForward )
    {
		// data length
	    final int N = this.data.getLength();
        // Power-of-two test: 8 & 7 is 0 and passes, while 12 & 11 is 8 and throws.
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
        final double isign = isForward ? 1.0 : -1.0;
	    final ComplexNumber temp = new ComplexNumber();
	    final ComplexNumber u = new ComplexNumber();
	    final ComplexNumber sum = new ComplexNumber();
	    final ComplexNumber difference = new ComplexNumber();
	    final IndexedCollection<ComplexNumber> dataArray = this.data;
        int istep;
        // mmax is the butterfly half-size, doubling from 1 up to N/2. The twiddle w starts at 1
        // and turns by isign * pi/mmax for each m. For example, with mmax = 2, w is 1 and then ±i.
        for (int mmax = 1; N > mmax; mmax = istep)
	    {
            istep = 2 * mmax;
            final double theta = isign * Math.PI / mmax;
            double wr = 1.0;
            double wi = 0.0;
            final double wpr = MathUtils.cos(theta);
            final double wpi = MathUtils.sin(theta);
            for (int m = 0; m < istep / 2; m++)
	        {
                for (int i = m; i < N; i += istep)
	            {
                    final int j = i + istep / 2;
					// Both inputs are copied into scratch objects before either element is
					// written, so the butterfly uses the values from before this step even when
					// get returns a shared instance.
					dataArray.get(j).copyTo(temp);
					dataArray.get(i).copyTo(u);
	                // w * data[j]
	                final double tr = wr * temp.real - wi * temp.imaginary;
	                final double ti = wi * temp.real + wr * temp.imaginary;
	                dataArray.set(i, sum.set(u.real + tr, u.imaginary + ti));
	                dataArray.set(j, difference.set(u.real - tr, u.imaginary - ti));
	            }
                // rotate w by the angle theta
	            final double wtemp = wr;
	            wr = wr * wpr - wi * wpi;
	            wi = wi * wpr + wtemp * wpi;
	        }
	    }
	    scale(N);
	}

    @Override
    public final void bitReverse( final int n)
    {
	    // n is half the length. ii walks the even indices below n, and jj is its bit reverse. ii +
	    // n and jj + 1 always form a reversed pair, as do (ii, jj) and (ii+n+1, jj+n+1) when jj >
	    // ii. For example, with N = 8, ii = 0 swaps 4 and 1, and ii = 2 swaps 6 and 3.
	    final IndexedCollection<ComplexNumber> dataArray = this.data;
        int jj = 0;
	    int ii = 0;
	    final int half = n / 2;
		final ComplexNumber temp = new ComplexNumber();
		while (true)
	    {
            final int jNext = jj + 1;
            final int iHigh = ii + n;
	        dataArray.get(iHigh).copyTo(temp);
	        dataArray.set(iHigh, dataArray.get(jNext));
	        dataArray.set(jNext, temp);
            if (jj > ii)
	        {
	            dataArray.get(ii).copyTo(temp);
	            dataArray.set(ii, dataArray.get(jj));
	            dataArray.set(jj, temp);
                final int jUpper = jj + n + 1;
	            final int iUpper = ii + n + 1;
	            dataArray.get(iUpper).copyTo(temp);
	            dataArray.set(iUpper, dataArray.get(jUpper));
	            dataArray.set(jUpper, temp);
	        }
            ii += 2;
            if (ii >= n)
	        {
	            break;
            }
            // Advances jj as a reversed counter. For example, with half = 2, jj goes from 0 to 2.
            int m = half;
	        while (jj >= m)
	        {
                jj -= m;
	            m = m / 2;
            }
            jj += m;
        }
    }

    @Override
    public final void scale( final int n)
    {
	    if (!this.isScaled())
	    {
		    return;
	    }
        final double scaling = MathUtils.pow(n, -0.5);
	    final IndexedCollection<ComplexNumber> d = this.data;
        final int length = d.getLength();
        for (int i = 0; i < length; i++)
	    {
		    // The value is written back because get may return a ring copy, as in ComplexBuffer,
		    // which scaling alone would not store. For example, N = 4 gives a factor of 0.5.
		    d.set(i, d.get(i).scaleBy(scaling));
        }
    }
}
