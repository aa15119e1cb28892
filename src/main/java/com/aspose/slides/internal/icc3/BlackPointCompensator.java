/*
 * Computes a black point for an ICC profile under a given colour form and turns it into a
 * per-channel scale and offset. compensate calls getBlackPointColor, which rejects absolute
 * colorimetric forms and link or abstract profiles before choosing a path. Inverse forms get a
 * fallback point made by sending device black through the profile. Other forms, when the profile
 * has the needed tag and color space, get a point estimated by sending a range of Lab lightness
 * values through a round-trip transform and fitting a quadratic to the dark end. Both paths work
 * in Lab and hand back XYZ relative to the form's white point, and every call reruns the
 * transforms.
 */
package com.aspose.slides.internal.icc3;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.internal.colormanagement.ColorManagementException;
import com.aspose.slides.internal.colorprofile.transform.ColorUtils;
import com.aspose.slides.internal.colorprofile.transform.PcsConverter;
import com.aspose.slides.internal.icc2.IccProfile;
import com.aspose.slides.ms.System.MathHelper;

/**
 * Holds no state beyond the profile and form fixed at construction.
 */
public class BlackPointCompensator implements Compensator {
    private final IccProfile profile;
    private final com.aspose.slides.internal.colorform.ColorForm form;

    /**
     * Fields are assigned before the checks, so a null argument throws ArgumentNullException
     * naming the first null parameter, with profile checked first.
     */
    public BlackPointCompensator(IccProfile profile, com.aspose.slides.internal.colorform.ColorForm form) {
        this.profile = profile;
        this.form = form;
        if (this.profile == null) {
            throw new ArgumentNullException("profile");
        } else if (this.form == null) {
            throw new ArgumentNullException("form");
        }
    }

    @Override
    public final void compensate(float[] scale, float[] offset) {
        // The black point comes back as XYZ, so index 1 is Y, the only component the scale is
        // built from.
        float[] blackPoint = this.getBlackPointColor();
        if (this.form.isInverse()) {
            scale[0] = (float)(0.9965269F / (1.0 - blackPoint[1]));
        } else {
            // Example: Y = 0.01 gives 0.99 / 0.9965269 ≈ 0.9935, while the inverse branch gives
            // the reciprocal, about 1.0066.
            scale[0] = (float)((1.0 - blackPoint[1]) / 0.9965269F);
        }

        // One scale is shared by all three channels.
        scale[1] = scale[0];
        scale[2] = scale[0];
        // Each offset is (1 − scale) times a per-channel constant, so a scale of 1 yields zero
        // offsets; with scale 0.9935 the middle offset is about 0.0065.
        offset[0] = (float)((1.0 - scale[0]) * 0.9642F);
        offset[1] = (float)((1.0 - scale[1]) * 1.0F);
        offset[2] = (float)((1.0 - scale[2]) * 0.8249F);
        // Only the offsets are encoded into the PCS vector form, in place; scale stays unencoded.
        PcsConverter.encodePcsVector(offset);
    }

    public final float[] getBlackPointColor() {
        // Type 3 is the absolute colorimetric case named in the message.
        if (this.form.getColorSpaceType() == 3) {
            throw new NotSupportedException("Black point compensation not supported for absolute colorimetric");
        } else if (this.profile.getHeader().profileClass != 1818848875L && this.profile.getHeader().profileClass != 1633842036L) {
            // neither a 'link' nor an 'abst' profile
            float[] blackPoint = new float[3];
            // A fresh three-element array receives the XYZ black point on each call.
            this.computeBlackPoint(blackPoint);
            return blackPoint;
        } else {
            throw new NotSupportedException("The LinkClass and AbstractClass profile classes are not supported");
        }
    }

    /**
     * Converts a Lab triple in place into the encoding of the profile's PCS; any PCS other than
     * the two handled leaves the values unchanged.
     */
    private void toProfileSpace(float[] values) {
        switch((int)this.profile.getHeader().pcs) {
            case 1281450528:
                // 'Lab '
                PcsConverter.normalizeLabEncoding(values);
                break;
            case 1482250784:
                // 'XYZ '
                PcsConverter.labToXyz(values, this.form.getWhitePoint());
                PcsConverter.encodePcsVector(values);
        }

    }

    /**
     * Reverses toProfileSpace, turning a PCS-encoded triple back into plain Lab, and likewise
     * leaves other PCS values untouched.
     */
    private void fromProfileSpace(float[] values) {
        switch((int)this.profile.getHeader().pcs) {
            case 1281450528:
                PcsConverter.denormalizeLab(values);
                break;
            case 1482250784:
                PcsConverter.decodePcsVector(values);
                PcsConverter.xyzToLab(values, this.form.getWhitePoint());
        }

    }

    /**
     * Returns the sum over the first count points of xs^xPower · ys^yPower.
     */
    private float sumPowerProducts(float[] xs, float[] ys, int count, int xPower, int yPower) {
        float sum = 0.0F;
        int index;
        // A zero power drops that factor; with both powers zero each term would be 1, so count is
        // returned directly.
        if (xPower != 0 && yPower != 0) {
            for(index = 0; index < count; ++index) {
                sum += (float)(MathHelper.pow((double)xs[index], xPower) * MathHelper.pow((double)ys[index], yPower));
            }
        } else if (xPower != 0) {
            for(index = 0; index < count; ++index) {
                sum += (float)MathHelper.pow((double)xs[index], xPower);
            }
        } else if (yPower != 0) {
            for(index = 0; index < count; ++index) {
                sum += (float)MathHelper.pow((double)ys[index], yPower);
            }
        } else {
            sum = (float)count;
        }

        return sum;
    }

    // Fits a quadratic to the points by least squares and returns its root.
    private float solveQuadratic(float[] xs, float[] ys, int count) {
        // With three or fewer points no fit is made and 0 is returned.
        float root = 0.0F;
        if (count > 3) {
            // Rows and columns 1 to 3 hold the least-squares normal equations for y = a·x² + b·x +
            // c; row and column 0 stay zero.
            double[][] matrix = new double[4][4];
            matrix[1][1] = (double)count;
            matrix[1][2] = (double)this.sumPowerProducts(xs, ys, count, 1, 0);
            matrix[1][3] = (double)this.sumPowerProducts(xs, ys, count, 2, 0);
            matrix[2][1] = (double)this.sumPowerProducts(xs, ys, count, 1, 0);
            matrix[2][2] = (double)this.sumPowerProducts(xs, ys, count, 2, 0);
            matrix[2][3] = (double)this.sumPowerProducts(xs, ys, count, 3, 0);
            matrix[3][1] = (double)this.sumPowerProducts(xs, ys, count, 2, 0);
            matrix[3][2] = (double)this.sumPowerProducts(xs, ys, count, 3, 0);
            matrix[3][3] = (double)this.sumPowerProducts(xs, ys, count, 4, 0);
            double[][] inverse = ColorUtils.invertMatrix(matrix);
            // The right-hand side holds Σy, Σxy and Σx²y, matching rows 1, 2 and 3.
            double[] rhs = new double[]{(double)this.sumPowerProducts(xs, ys, count, 0, 1), (double)this.sumPowerProducts(xs, ys, count, 1, 1), (double)this.sumPowerProducts(xs, ys, count, 2, 1)};
            double c = inverse[1][1] * rhs[0] + inverse[1][2] * rhs[1] + inverse[1][3] * rhs[2];
            double b = inverse[2][1] * rhs[0] + inverse[2][2] * rhs[1] + inverse[2][3] * rhs[2];
            double a = inverse[3][1] * rhs[0] + inverse[3][2] * rhs[1] + inverse[3][3] * rhs[2];
            // Takes the root with the + sign, the lightness where the fitted normalized output
            // reaches zero; a negative discriminant yields NaN, which the caller clamps.
            root = (float)((-1.0 * b + MathHelper.sqrt(b * b - 4.0 * a * c)) / (2.0 * a));
        }

        return root;
    }

    /**
     * Builds a one-off transform from the given space, adds the profile with the given type, and
     * writes the result of mapping input into output.
     */
    private void runTransform(float[] output, float[] input, boolean flag, int colorSpaceType, long space) {
        com.aspose.slides.internal.colortransform.ColorTransform transform = new com.aspose.slides.internal.colortransform.ColorTransform(flag, space, 1061109567L);
        transform.addProfile(this.profile, colorSpaceType, false, false);
        transform.transform(input, output);
    }

    private void computeFallbackBlackPoint(float[] result) {
        int channelCount = 0;
        // Color spaces other than CMYK, GRAY and RGB keep this 16-element zero array as device
        // black.
        float[] deviceBlack = new float[16];
        // 'CMYK' output ('prtr') profile
        if (this.profile.getHeader().colorSpace == 1129142603L && this.profile.getHeader().profileClass == 1886549106L) {
            boolean notPcs = !ColorUtils.isPcsSpace(this.profile.getHeader().pcs);
            deviceBlack = new float[4];
            result[2] = 0.0F;
            result[1] = 0.0F;
            result[0] = 0.0F;
            this.toProfileSpace(result);
            this.runTransform(deviceBlack, result, notPcs, 0, this.profile.getHeader().pcs);
        } else {
            switch((int)this.profile.getHeader().colorSpace) {
                case 1129142603:
                    // 'CMYK'
                    deviceBlack = new float[4];
                    // The channel count is masked to its low byte, and each of those channels is
                    // set to 1.
                    channelCount = ColorUtils.getChannelCount(1129142603L) & 255;

                    for(int channel = 0; channel < channelCount; ++channel) {
                        deviceBlack[channel] = 1.0F;
                    }
                    break;
                case 1196573017:
                    // 'GRAY'
                    channelCount = 1;
                    deviceBlack = new float[channelCount];
                    deviceBlack[0] = 0.0F;
                    break;
                case 1380401696:
                    // 'RGB '
                    channelCount = 3;
                    deviceBlack = new float[channelCount];
                    deviceBlack[0] = 0.0F;
                    deviceBlack[1] = 0.0F;
                    deviceBlack[2] = 0.0F;
            }
        }

        // Sends device black through the profile with the form's type, starting from the profile's
        // color space, and leaves the PCS result in result.
        this.runTransform(result, deviceBlack, !ColorUtils.isPcsSpace(this.profile.getHeader().colorSpace), this.form.getColorSpaceType(), this.profile.getHeader().colorSpace);
        this.fromProfileSpace(result);
        // For CMYK the a and b values are zeroed, leaving a neutral point at the measured
        // lightness.
        if (this.profile.getHeader().colorSpace == 1129142603L) {
            result[1] = 0.0F;
            result[2] = 0.0F;
        }

        // Lightness is capped at 50 before the point is converted to XYZ.
        result[0] = MathHelper.min(50.0F, result[0]);
        PcsConverter.labToXyz(result, this.form.getWhitePoint());
    }

    private void computeCompensatedBlackPoint(float[] result) {
        int colorSpaceType = this.form.getColorSpaceType();
        float[] output = new float[3];
        float[] input = new float[3];
        // needs a 'B2A0' tag and a GRAY, RGB or CMYK color space
        if (this.profile.getTagData(1110589744) != null && (this.profile.getHeader().colorSpace == 1196573017L || this.profile.getHeader().colorSpace == 1380401696L || this.profile.getHeader().colorSpace == 1129142603L)) {
            // One round-trip transform is reused for every sample below.
            com.aspose.slides.internal.colortransform.ColorTransform transform = this.createTransform(colorSpaceType);
            float[] blackLab = new float[]{0.0F, 0.0F, 0.0F};
            // For type 1 the search uses the fallback point's a and b; for other types a and b
            // stay 0.
            if (colorSpaceType == 1) {
                this.computeFallbackBlackPoint(blackLab);
                PcsConverter.xyzToLab(blackLab, this.form.getWhitePoint());
            }

            // Sending L 0 and then L 100 through the round trip gives minL and maxL, the ends used
            // to normalize every later sample.
            input[0] = 0.0F;
            input[1] = blackLab[1];
            input[2] = blackLab[2];
            this.toProfileSpace(input);
            transform.transform(input, output);
            this.fromProfileSpace(output);
            float minL = output[0];
            input[0] = 100.0F;
            input[1] = blackLab[1];
            input[2] = blackLab[2];
            this.toProfileSpace(input);
            transform.transform(input, output);
            this.fromProfileSpace(output);
            float maxL = output[0];
            byte useFallback = 0;
            if (colorSpaceType == 1) {
                this.computeFallbackBlackPoint(blackLab);
                PcsConverter.xyzToLab(blackLab, this.form.getWhitePoint());
                useFallback = 1;

                // Steps L from 0 to 100. The fit is kept once a sample maps above minL plus 20% of
                // the range and also differs from its input by more than 4. Example: minL 2 and
                // maxL 98 give a threshold of 21.2.
                for(float lightness = 0.0F; (double)lightness < 100.1; ++lightness) {
                    input[0] = lightness;
                    input[1] = blackLab[1];
                    input[2] = blackLab[2];
                    this.toProfileSpace(input);
                    transform.transform(input, output);
                    this.fromProfileSpace(output);
                    float mappedL = output[0];
                    if ((double)mappedL > (double)minL + 0.2 * (double)(maxL - minL) && MathHelper.abs(mappedL - lightness) > 4.0) {
                        useFallback = 0;
                        break;
                    }
                }
            }

            // Fills result from the fallback point and returns it, skipping the fit below.
            if (useFallback != 0) {
                result[0] = blackLab[0];
                result[1] = blackLab[1];
                result[2] = blackLab[2];
                PcsConverter.labToXyz(result, this.form.getWhitePoint());
                return;
            }

            // Index i holds input lightness i, so the arrays cover L 0 to 100 in whole steps.
            float[] lightnessValues = new float[101];
            float[] normalized = new float[101];
            float low = 0.03F;
            float high = 0.25F;
            // Type 1 fits a wider and lighter window of the normalized curve.
            if (colorSpaceType == 1) {
                low = 0.1F;
                high = 0.5F;
            }

            for(int index = 0; index < lightnessValues.length; ++index) {
                lightnessValues[index] = (float)index;
                input[0] = lightnessValues[index];
                input[1] = blackLab[1];
                input[2] = blackLab[2];
                this.toProfileSpace(input);
                transform.transform(input, output);
                this.fromProfileSpace(output);
                // Example: an output L of 10 with minL 2 and maxL 98 normalizes to 8 / 96 ≈ 0.083,
                // inside the default window.
                normalized[index] = (output[0] - minL) / (maxL - minL);
            }

            // keep only the points whose normalized value lies in [low, high)
            int count = 0;

            // Moves the kept points to the front of both arrays in their original order, and count
            // is how many remain.
            for(int index = 0; index < normalized.length; ++index) {
                if (normalized[index] >= low && normalized[index] < high) {
                    lightnessValues[count] = lightnessValues[index];
                    normalized[count] = normalized[index];
                    ++count;
                }
            }

            if (count == 0) {
                throw new ColorManagementException("There should be at least one point in range.");
            }

            result[0] = this.solveQuadratic(lightnessValues, normalized, count);
            // A negative or undefined root is clamped so the black point never goes below L = 0.
            if (Float.isNaN(result[0]) || (double)result[0] < 0.0) {
                result[0] = 0.0F;
            }

            // a and b are taken unchanged from the search point, and only L comes from the fit.
            result[1] = blackLab[1];
            result[2] = blackLab[2];
            PcsConverter.labToXyz(result, this.form.getWhitePoint());
        } else {
            // Without that tag or color space, the fallback point is used directly.
            this.computeFallbackBlackPoint(result);
        }

    }

    /**
     * Inverse forms always take the fallback path and never fit a curve.
     */
    private void computeBlackPoint(float[] result) {
        if (this.form.isInverse()) {
            this.computeFallbackBlackPoint(result);
        } else {
            this.computeCompensatedBlackPoint(result);
        }

    }

    /**
     * Chains the profile twice from its PCS, first with the requested type and then with type 1,
     * so a Lab sample can be sent out and read back as lightness.
     */
    private com.aspose.slides.internal.colortransform.ColorTransform createTransform(int colorSpaceType) {
        com.aspose.slides.internal.colortransform.ColorTransform transform = new com.aspose.slides.internal.colortransform.ColorTransform(false, this.profile.getHeader().pcs, 1061109567L);
        transform.addProfile(this.profile, colorSpaceType, false, false);
        transform.addProfile(this.profile, 1, false, false);
        return transform;
    }
}
