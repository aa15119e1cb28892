package com.aspose.slides.internal.curves2;

import com.aspose.slides.internal.colorprofile.transform.ColorUtils;
import com.aspose.slides.internal.icc2.IccBinaryReader;
import com.aspose.slides.internal.iccerrors.DataFormatException;
import com.aspose.slides.ms.System.MathHelper;

/**
 * Tone curve defined by a function type and up to seven fixed-point parameters read from the
 * stream; evaluate applies the chosen formula to the clamped input. Unknown types read no
 * parameters and act as identity.
 */
class ParametricCurve extends CurveSegment {

    private short functionType;


    @Override
    public void read(IccBinaryReader reader) {
        signature = (int) reader.readUInt32();
        checkSignature();
        reserved = reader.readUInt32();

        functionType = (short) reader.readUInt16();
        reader.readUInt16();

        // Function types 0 to 4 need 1, 3, 4, 5 and 7 parameters; any other type leaves parameters
        // unread.
        int parameterCount;
        switch (functionType) {
            case 0:
                parameterCount = 1;
                break;
            case 1:
                parameterCount = 3;
                break;
            case 2:
                parameterCount = 4;
                break;
            case 3:
                parameterCount = 5;
                break;
            case 4:
                parameterCount = 7;
                break;
            default:
                parameterCount = 0;
                break;
        }

        if ((parameterCount & 0xFFFF) != 0) {
            parameters = reader.readFixed32Array(parameterCount & 0xFFFF);
        }
    }

    @Override
    public boolean isIdentity() {
        // Only type 0 is checked against its parameter, for an exponent near one; types 1 to 4 are
        // reported as non-identity whatever their parameters.
        switch (functionType) {
            case 0: {
                return (ColorUtils.isNearOne(parameters[0]));
            }
            case 1:
            case 2:
            case 3:
            case 4: {
                return false;
            }
            default: {
                return true;
            }
        }
    }

    @Override
    public float evaluate(float input) {
        float x = ColorUtils.clampUnit(input);
        switch (functionType) {
            case 0: {
                return (float) MathHelper.pow(x, parameters[0]);
            }
            case 1: {
                // Below the threshold -p[2]/p[1] the curve is flat. For example, p = {2, 1, -0.5}
                // gives 0 for x = 0.25 and 0.25 squared, 0.0625, for x = 0.75.
                if (x >= -parameters[2] / parameters[1]) {
                    return (float) MathHelper.pow(parameters[1] * x + parameters[2], parameters[0]);
                }

                return 0;
            }
            case 2: {
                if (x >= -parameters[2] / parameters[1]) {
                    return (float) MathHelper.pow((double) parameters[1] * x + parameters[2], parameters[0]) +
                            parameters[3];
                }

                return parameters[3];
            }
            case 3: {
                // Types 3 and 4 switch at the explicit threshold p[4]. Below it they use the line
                // p[3]*x, plus p[6] for type 4, and at or above it the power segment.
                if (x >= parameters[4]) {
                    return (float) MathHelper.pow((double) parameters[1] * x + parameters[2], parameters[0]);
                }

                return parameters[3] * x;
            }
            case 4: {
                if (x >= parameters[4]) {
                    return (float) MathHelper.pow((double) parameters[1] * x + parameters[2], parameters[0]) +
                            parameters[5];
                }

                return parameters[3] * x + parameters[6];
            }
            default: {
                return x;
            }
        }
    }


    @Override
    protected void checkSignature() {
        // 'para'
        if (signature != 1885434465) {
            throw new DataFormatException();
        }
    }

}
