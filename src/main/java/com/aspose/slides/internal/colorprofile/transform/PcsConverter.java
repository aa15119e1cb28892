/*
 * Tracks how a pixel buffer is encoded between the stages of a profile chain and converts it so
 * each stage gets the input it expects. ColorTransform calls setSourceSpace once per pixel,
 * applyTransform before every stage, and convertToSpace after the last stage. The two fields carry
 * the current space, and whether the buffer holds scaled Lab, across those calls. The static
 * helpers convert between normalized Lab (three values in 0..1), real Lab, XYZ relative to a white
 * point, and the PCS XYZ encoding. They also rescale Lab by 65280/65535 in either direction.
 */
package com.aspose.slides.internal.colorprofile.transform;

import com.aspose.slides.internal.icctransform.ProfileTransform;
import com.aspose.slides.ms.System.MathHelper;

public class PcsConverter {
    private static float[] d50WhitePoint = {0.9642f, 1.0f, 0.8249f};
    /**
     * True while the buffer holds Lab in the scaled form that scaleV4ToV2 produces.
     */
    private boolean previousLabEncoded = false;
    /**
     * Space the buffer currently holds.
     */
    private long previousColorSpace = 1061109567L;

    public PcsConverter() {
        this.previousLabEncoded = false;
        this.previousColorSpace = 1061109567L;
    }

    public final void setSourceSpace(long initialSpace, boolean usesAlternamePath) {
        // The scaled Lab flag is set only for a Lab input on the alternate path; it is later
        // cleared only when the next stage's output is Lab.
        this.previousLabEncoded = initialSpace == 1281450528 && usesAlternamePath;
        this.previousColorSpace = initialSpace;
    }

    // 1281450528 is the Lab color space signature, 1482250784 the XYZ one.
    public final void applyTransform(float[] buffer, ProfileTransform transform) {
        long transformInputSpace = transform.getSourceType();
        boolean transformUsesAlternamePath = transform.usesAlternatePath();
        // A stage on the alternate path that reads Lab expects scaled Lab.
        boolean transformNeedsV2ToV4 = transformUsesAlternamePath && transformInputSpace == 1281450528;
        boolean updateBuffer = true;
        // Scaled Lab going to a stage that wants unscaled input: the scaling is undone first. It
        // is then turned into PCS XYZ if the stage reads XYZ.
        if (this.previousLabEncoded && !transformNeedsV2ToV4) {
            scaleV2ToV4(buffer, updateBuffer);
            if (transformInputSpace == 1482250784) {
                encodeLabToPcs(buffer, updateBuffer);
            }
        } else if (!this.previousLabEncoded && transformNeedsV2ToV4) {
            if (this.previousColorSpace == 1482250784) {
                encodeLabFromPcs(buffer, updateBuffer);
            }
            scaleV4ToV2(buffer, updateBuffer);
        } else if (this.previousColorSpace != transformInputSpace) {
            if (this.previousColorSpace == 1482250784 && transformInputSpace == 1281450528) {
                encodeLabFromPcs(buffer, updateBuffer);
            } else if (this.previousColorSpace == 1281450528 && transformInputSpace == 1482250784) {
                encodeLabToPcs(buffer, updateBuffer);
            }
        }
        // Records what this stage will write, so the next call or convertToSpace starts from it.
        this.previousColorSpace = transform.getTargetType();
        this.previousLabEncoded = transformUsesAlternamePath && this.previousColorSpace == 1281450528;
    }

    /**
     * Applies the same rules as applyTransform, treating the final space as the next stage's
     * input. Unscaled data already in the target space is returned untouched.
     */
    public final void convertToSpace(float[] buffer, long targetSpace) {
        boolean updateLimits = true;
        if (this.previousLabEncoded) {
            scaleV2ToV4(buffer, updateLimits);
            if (targetSpace == 1482250784) {
                encodeLabToPcs(buffer, updateLimits);
            }
        } else {
            if (this.previousColorSpace == targetSpace) {
                return;
            }
            if (this.previousColorSpace == 1482250784 && targetSpace == 1281450528) {
                encodeLabFromPcs(buffer, updateLimits);
            } else if (this.previousColorSpace == 1281450528 && targetSpace == 1482250784) {
                encodeLabToPcs(buffer, updateLimits);
            }
        }
    }

    /**
     * Converts normalized Lab to PCS XYZ. Example: (1, 128/255, 128/255) is L 100, a 0, b 0. Its
     * XYZ equals the D50 white (0.9642, 1, 0.8249), which is encoded as about (0.48211, 0.50001,
     * 0.41246) and passes the clamp unchanged.
     */
    public static void encodeLabToPcs(float[] value, boolean updateLimits) {
        denormalizeLab(value);
        labToXyz(value);
        encodePcsVector(value);
        if (updateLimits) {
            ColorUtils.clampVector(value);
        }
    }

    /**
     * Same steps as encodeLabToPcs but against the given white point; null falls back to D50.
     */
    public static void encodeLabWithWhite(float[] value, boolean updateLimits, float[] whitePoint) {
        denormalizeLab(value);
        labToXyz(value, whitePoint);
        encodePcsVector(value);
        if (updateLimits) {
            ColorUtils.clampVector(value);
        }
    }

    /**
     * Inverse of encodeLabToPcs: clamp to [0, 1], decode by 65535/32768, convert to Lab, then
     * normalize. The example above maps back to (1, about 0.50196, about 0.50196).
     */
    public static void encodeLabFromPcs(float[] value, boolean updateLimits) {
        if (updateLimits) {
            ColorUtils.clampVector(value);
        }
        decodePcsVector(value);
        xyzToLab(value);
        normalizeLabEncoding(value);
        if (updateLimits) {
            ColorUtils.clampVector(value);
        }
    }

    /**
     * Same steps as encodeLabFromPcs against the given white point; null falls back to D50.
     */
    public static void encodeLabFromPcsWithWhite(float[] value, boolean updateLimits, float[] whitePoint) {
        if (updateLimits) {
            ColorUtils.clampVector(value);
        }
        decodePcsVector(value);
        xyzToLab(value, whitePoint);
        normalizeLabEncoding(value);
        if (updateLimits) {
            ColorUtils.clampVector(value);
        }
    }

    /**
     * Turns scaled normalized Lab into PCS XYZ relative to the given white.
     */
    public static void convertLabEncoding(float[] value, boolean updateLimits, float[] normalizedWhitePoint) {
        scaleV2ToV4(value, updateLimits);
        encodeLabWithWhite(value, updateLimits, normalizedWhitePoint);
    }

    /**
     * Turns PCS XYZ into scaled normalized Lab relative to the given white.
     */
    public static void convertPcsToV2(float[] value, boolean updateLimits, float[] normalizedWhitePoint) {
        encodeLabFromPcsWithWhite(value, updateLimits, normalizedWhitePoint);
        scaleV4ToV2(value, updateLimits);
    }

    /**
     * Example: 0.5 becomes about 0.50195. Values near 1 would exceed 1 after scaling and are
     * clamped back when updateLimits is set.
     */
    public static void scaleV2ToV4(float[] value, boolean updateLimits) {
        value[0] = value[0] * 65535.0f / 65280.0f;
        value[1] = value[1] * 65535.0f / 65280.0f;
        value[2] = value[2] * 65535.0f / 65280.0f;
        if (updateLimits) {
            ColorUtils.clampVector(value);
        }
    }

    /**
     * Not clamped. The factor is below 1, so values in [0, 1] stay in that range, for example 1.0
     * becomes about 0.99611.
     */
    public static void scaleV4ToV2(float[] value, boolean updateLimits) {
        value[0] = value[0] * 65280.0f / 65535.0f;
        value[1] = value[1] * 65280.0f / 65535.0f;
        value[2] = value[2] * 65280.0f / 65535.0f;
    }

    /**
     * Real Lab to 0..1: L is divided by 100, and a and b are shifted by 128 and divided by 255. So
     * an a of -128 gives 0 and 127 gives 1.
     */
    public static void normalizeLabEncoding(float[] value) {
        value[0] = value[0] / 100.0f;
        value[1] = (value[1] + 128.0f) / 255.0f;
        value[2] = (value[2] + 128.0f) / 255.0f;
    }

    /**
     * Inverse of normalizeLabEncoding: 0..1 values back to L 0..100 and a, b from -128 to 127.
     */
    public static void denormalizeLab(float[] value) {
        value[0] = value[0] * 100.0f;
        value[1] = (value[1] * 255.0f) - 128.0f;
        value[2] = (value[2] * 255.0f) - 128.0f;
    }

    /**
     * Chroma is the length of (a, b), and hue is the atan2 angle in degrees wrapped into [0, 360).
     * For example, a 0, b -10 gives chroma 10, hue 270. A new array is returned and the input is
     * not changed.
     */
    public static float[] labToLch(float[] labValue) {
        float[] lchValue = new float[3];
        float l = labValue[0];
        float c = (float) MathHelper.sqrt((labValue[1] * labValue[1]) + (labValue[2] * labValue[2]));
        float h = (float) ((MathHelper.atan2(labValue[2], labValue[1]) * 180.0d) / 3.141592653589793d);
        while (h < 0.0f) {
            h += 360.0f;
        }
        lchValue[0] = l;
        lchValue[1] = c;
        lchValue[2] = h;
        return lchValue;
    }

    /**
     * Inverse of labToLch in a new array: chroma 10 at hue 90 gives a near 0 and b 10.
     */
    public static float[] lchToLab(float[] lchValue) {
        float[] labValue = new float[3];
        float l = lchValue[0];
        float a = (float) (lchValue[1] * MathHelper.cos((3.141592653589793d * lchValue[2]) / 180.0d));
        float b = (float) (lchValue[1] * MathHelper.sin((3.141592653589793d * lchValue[2]) / 180.0d));
        labValue[0] = l;
        labValue[1] = a;
        labValue[2] = b;
        return labValue;
    }

    /**
     * Scales by 32768/65535, so 1.0 encodes as about 0.50001.
     */
    public static float encodePcsComponent(float xyzValue) {
        return (32768.0f * xyzValue) / 65535.0f;
    }

    /**
     * Scales by 65535/32768, so an encoded 0.5 decodes to about 0.99998.
     */
    public static float decodePcsComponent(float xyzValue) {
        return (65535.0f * xyzValue) / 32768.0f;
    }

    public static void encodePcsVector(float[] xyz) {
        int i = 0;
        while (i < 3) {
            xyz[i] = encodePcsComponent(xyz[i]);
            i++;
        }
    }

    public static void decodePcsVector(float[] xyz) {
        int i = 0;
        while (i < 3) {
            xyz[i] = decodePcsComponent(xyz[i]);
            i++;
        }
    }

    /**
     * Converts real Lab to XYZ in place against D50. L alone sets Y, a shifts X and b shifts Z,
     * each before scaling by its white component.
     */
    public static void labToXyz(float[] lab) {
        float lValue = (lab[0] + 16.0f) / 116.0f;
        lab[0] = labToXyzComponent((lab[1] / 500.0f) + lValue) * d50WhitePoint[0];
        lab[1] = labToXyzComponent(lValue) * d50WhitePoint[1];
        lab[2] = labToXyzComponent(lValue - (lab[2] / 200.0f)) * d50WhitePoint[2];
    }

    /**
     * Converts XYZ to real Lab in place against D50. Each coordinate is divided by its white
     * component first, so the white itself gives L 100, a 0, b 0.
     */
    public static void xyzToLab(float[] xyz) {
        float xValue = xyzToLabComponent(xyz[0] / d50WhitePoint[0]);
        float yValue = xyzToLabComponent(xyz[1] / d50WhitePoint[1]);
        float zValue = xyzToLabComponent(xyz[2] / d50WhitePoint[2]);
        xyz[0] = (116.0f * yValue) - 16.0f;
        xyz[1] = 500.0f * (xValue - yValue);
        xyz[2] = 200.0f * (yValue - zValue);
    }

    /**
     * A null white point means D50.
     */
    public static void labToXyz(float[] lab, float[] whitePoint) {
        if (whitePoint == null) {
            whitePoint = d50WhitePoint;
        }
        float lValue = (lab[0] + 16.0f) / 116.0f;
        lab[0] = labToXyzComponent((lab[1] / 500.0f) + lValue) * whitePoint[0];
        lab[1] = labToXyzComponent(lValue) * whitePoint[1];
        lab[2] = labToXyzComponent(lValue - (lab[2] / 200.0f)) * whitePoint[2];
    }

    /**
     * A null white point means D50.
     */
    public static void xyzToLab(float[] xyz, float[] whitePoint) {
        if (whitePoint == null) {
            whitePoint = d50WhitePoint;
        }
        float xValue = xyzToLabComponent(xyz[0] / whitePoint[0]);
        float yValue = xyzToLabComponent(xyz[1] / whitePoint[1]);
        float zValue = xyzToLabComponent(xyz[2] / whitePoint[2]);
        xyz[0] = (116.0f * yValue) - 16.0f;
        xyz[1] = 500.0f * (xValue - yValue);
        xyz[2] = 200.0f * (yValue - zValue);
    }

    /**
     * Uses a cube root above the threshold and a line below it, with the line's offset equal to
     * 16/116. Thus a zero input gives 16/116, and L becomes 116 * 16/116 - 16 = 0.
     */
    private static float xyzToLabComponent(float value) {
        if (value > 0.008856451679) {
            return (float) MathHelper.pow(value, 0.3333333333333333);
        }
        return (float) (7.787037037037037 * value + 0.13793103448275862);
    }

    /**
     * Inverse of xyzToLabComponent: it cubes the value above 6/29 and otherwise undoes the line.
     * So 16/116 maps back to 0.
     */
    private static float labToXyzComponent(float xyzValue) {
        float labValue;
        if (xyzValue > 0.20689655172413793) {
            labValue = (xyzValue * xyzValue) * xyzValue;
        } else {
            labValue = (float) ((xyzValue - 0.13793103448275862) * 0.128418459346);
        }
        return labValue;
    }
}
