package com.aspose.slides.internal.curves2;

import com.aspose.slides.internal.colorprofile.transform.ColorUtils;
import com.aspose.slides.internal.icc2.IccBinaryReader;
import com.aspose.slides.internal.iccerrors.DataFormatException;
import com.aspose.slides.internal.numerics.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;

/**
 * Tone curve stored as evenly spaced samples over [0,1], read as count normalized 16-bit entries;
 * evaluate interpolates linearly between them. Zero entries and a single entry have special
 * meanings.
 */
public class SampledCurve extends CurveSegment {


    @Override
    public void read(IccBinaryReader reader) {
        signature = (int) reader.readUInt32();
        checkSignature();
        reserved = reader.readUInt32();
        int count = (int) reader.readUInt32();
        parameters = reader.readNormalizedUInt16Array(count);
    }

    @Override
    public float evaluate(float value) {
        float x = ColorUtils.clampUnit(value);
        if (parameters.length == 0) {
            return x;
        }

        if (parameters.length == 1) {
            // A single entry is used as an exponent: multiplying by 65535 and dividing by 256
            // turns an entry of 512/65535 into an exponent of 2.
            return (float) MathHelper.pow(x, (float) (parameters[0] * 65535.0 / 256.0));
        }

        int max = parameters.length - 1;
        // With 5 samples, x = 0.3 scales to 1.2, so k = 1 and the result lies 20% of the way from
        // sample 1 to sample 2. x = 1 gives k = max and returns the last sample directly, with no
        // read past the end.
        int k = TypeChecks.integerPart(x * max,13);
        if (k != max) {
            float dx = x * max - k;
            float v0 = parameters[k];
            float v1 = parameters[k + 1];
            float y = v0 + dx * (v1 - v0);

            if (y > 1) {
                y = 1;
            }

            return y;
        } else {
            return parameters[k];
        }
    }

    @Override
    public boolean isIdentity() {
        if (getParameters().length == 0) {
            return true;
        }

        if (getParameters().length == 1) {
            return ColorUtils.isNearOne(parameters[0] * 65535f / 256f);
        }

        int max = parameters.length - 1;

        for (int k = 0; k < parameters.length; k++) {
            // Identity requires every sample to match the evenly spaced ramp k/max within 1e-7.
            if (MathHelper.abs(parameters[k] - k / (float) max) > 0.0000001f) {
                return false;
            }
        }

        return true;
    }


    @Override
    protected  void checkSignature() {
        // 'curv'
        if (signature != 1668641398) {
            throw new DataFormatException();
        }
    }

}
