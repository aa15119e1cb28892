/*
 * Reads a sampled ICC curve and evaluates it, with samples normalized to 0..1 when read. No
 * samples means identity, one sample holds a gamma in 8.8 fixed point, and more samples form an
 * evenly spaced table that is interpolated linearly.
 */
package com.aspose.imaging.internal.icc2;

import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;

class CurveTag extends TransferCurve
{
    /// <remarks> CurveType:
    ///  type signature, reserved, number of samples = n,
    ///  [n × 2] 0-65535 value samples
    /// </remarks>
    @Override
    public void read(ProfileReader reader)
    {
        type = ValueConverter.toInt(reader.readUInt32(), 10);
        validateType();

        reserved = reader.readUInt32();

        // Number of samples + data:
        samples = reader.readNormalizedUInt16s(ValueConverter.toInt(reader.readUInt32(), 10));
    }

    @Override
    protected void validateType()
    {
        if (type != 0x63757276)
        {
            throw new InvalidMatrixException();
        }
    }

    @Override
    public boolean isMonotonic()
    {
        if (getSamples().length == 0)
        {
            return true;
        }

        if (getSamples().length == 1)
        {
            // The single sample is scaled back to its raw 16-bit value and divided by 256 to get
            // the gamma, which must be 1.
            return IccUtils.isNearOne(samples[0] * 65535f / 256f);
        }

        int lastIndex = samples.length - 1;
        // Returns true only when every sample lies within EPSILON of i / lastIndex, that is, when
        // the curve is the identity.
        for (int i = 0; i < samples.length; i++)
        {
            float expectation = (float) i / lastIndex;
            if (MathUtils.abs(samples[i] - expectation) > IccUtils.EPSILON)
            {
                return false;
            }
        }

        return true;
    }

    @Override
    public float evaluate(float value)
    {
        if (value < 0)
        {
            value = 0;
        }

        if (value > 1)
        {
            value = 1;
        }

        if (samples.length == 0)
        {
            return value;
        }

        // For example, a raw value of 563, read as 563/65535, gives a gamma of 563/256, about 2.2.
        if (samples.length == 1)
        {
            // A single sample holds a gamma value.
            return (float) MathUtils.pow(value, (float) (samples[0] * 65535d / 256d));
        }

        int lastIndex = samples.length - 1;
        int bin = ValueConverter.toInt((value * lastIndex), 13);
        // Value 1 lands on the last bin, which has no right neighbor to interpolate with. With 5
        // samples, value 0.5 gives position 2.0, fraction 0, and returns samples[2].
        if (bin == lastIndex)
        {
            return samples[bin];
        }
        else
        {
            float fract = (value * lastIndex) - bin;
            float v = samples[bin];
            float res = v + (samples[bin + 1] - v) * fract;
            // The result is capped at 1 but has no lower bound.
            if (res > 1)
            {
                res = 1;
            }

            return res;
        }
    }
}
