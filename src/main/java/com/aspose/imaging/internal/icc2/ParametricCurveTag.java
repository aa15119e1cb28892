package com.aspose.imaging.internal.icc2;

import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;

class ParametricCurveTag extends TransferCurve
{
    // Reserved (for padding)
    private int reserved3;

    // Function Type
    private int functionType;

    @Override
    public void read(ProfileReader reader)
    {
        type = ValueConverter.toInt(reader.readUInt32(), 10);
        validateType();

        reserved = reader.readUInt32();
        functionType = reader.readUInt16();
        reserved3 = reader.readUInt16();

        // Number of parameters for each function type
        int numberOfItems;
        // The parameter count depends on the function type. An unknown type reads no parameters
        // and leaves samples unset.
        switch (functionType)
        {
            case 0:
                numberOfItems = 1;
                break;
            case 1:
                numberOfItems = 3;
                break;
            case 2:
                numberOfItems = 4;
                break;
            case 3:
                numberOfItems = 5;
                break;
            case 4:
                numberOfItems = 7;
                break;
            default:
                numberOfItems = 0;
                break;
        }

        // Only types 0 to 4 read parameters.
        if (ValueConverter.toUnsignedShort(numberOfItems, 8) != 0)
        {
            samples = reader.readS15Fixed16Array(ValueConverter.toInt(numberOfItems, 8));
        }
    }

    @Override
    protected void validateType()
    {
        if (type != 0x70617261)
        {
            throw new InvalidMatrixException();
        }
    }

    @Override
    public boolean isMonotonic()
    {
        switch (functionType)
        {
            // Samples hold g, a, b, c, d, e, f in that order, which is the order of the parameters
            // in the formulas.
            case 0: //Y = X ^ g
                return IccUtils.isNearOne(samples[0]);
            // Types other than 0 are never treated as the identity, even when their parameters
            // would make them one.
            case 1: //Y = (aX+b) ^ g for X ≥ -b/a, Y = 0 else
                return false;
            case 2: //Y = (aX+b) ^ g + c  for X ≥ -b/a, Y = c else
            case 3: //Y = (aX+b) ^ g for X ≥ d, Y = cX else
            case 4: //Y = (aX+b) ^ g + e for X ≥ d, Y = cX+f else
                return false;

            // An unknown function type is treated as monotonic, which matches the identity result
            // that evaluate gives for it.
            default: //wrong type, assume monotonic
                return true;
        }
    }

    @Override
    public float evaluate(float /*X*/value)
    {
        float y;
        // Input is clamped to the range 0 to 1. The output is not clamped and can go outside it.
        if (value < 0)
        {
            value = 0;
        }

        if (value > 1)
        {
            value = 1;
        }

        switch (functionType)
        {
            case 0: //Y = X ^ g
                y = (float) MathUtils.pow(value, samples[0]);
                break;
            case 1: //Y = (aX+b) ^ g for X ≥ -b/a, Y = 0 else
                // The threshold -b/a divides by a, so a zero a gives an infinite or NaN threshold.
                y = value >= -samples[2] / samples[1]
                        ? (float) MathUtils.pow(samples[1] * value + samples[2], samples[0])
                        : 0;
                break;
            case 2: //Y = (aX+b) ^ g + c  for X ≥ -b/a, Y = c else
                y = value >= -samples[2] / samples[1]
                        ? (float) MathUtils.pow((double) samples[1] * value + samples[2], samples[0]) + samples[3]
                        : samples[3];
                break;
            case 3: //Y = (aX+b) ^ g for X ≥ d, Y = cX else
                // For types 3 and 4 the threshold d is samples[4].
                y = value >= samples[4]
                        ? (float) MathUtils.pow((double) samples[1] * value + samples[2], samples[0])
                        : samples[3] * value;
                break;
            case 4: //Y = (aX+b) ^ g + e for X ≥ d, Y = cX+f else
                y = value >= samples[4]
                        ? (float) MathUtils.pow((double) samples[1] * value + samples[2], samples[0]) + samples[5]
                        : samples[3] * value + samples[6];
                break;
            default: //wrong type, assume identity function
                y = value;
                break;
        }

        return y;
    }
}
