/*
 * Chooses and sets up a colour transform for an ICC profile, and supplies the shared
 * post-processing its subclasses use. create looks up the lookup-table tag for the direction and
 * rendering intent. When neither tag exists, it falls back to other factory kinds for GRAY and RGB
 * profiles. It then calls init to store the profile, direction and intent. prepareMatrix needs
 * that state and may set a per-channel scale and offset, which applyIfInverted and
 * applyIfNotInverted later apply around a Lab/XYZ conversion.
 */
package com.aspose.slides.internal.icc;

import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.internal.conversions.TypeChecks;
import com.aspose.slides.ms.System.StringUtil;

abstract class ColorTransform {

    /**
     * Set only by init inside create; prepareMatrix, the signature getters and the curve getters
     * all read it.
     */
    private IccProfile profile;
    private boolean inverse;
    private int renderingIntent;
    /**
     * Stays false until prepareMatrix chooses an adjustment, so both apply methods do nothing
     * before then.
     */
    private boolean matrixPrepared = false;
    /**
     * Per-channel affine map value * scale + offset, used by applyMatrixAndCurve.
     */
    private float[] matrixScale = new float[3];
    private float[] matrixOffset = new float[3];

    public static ColorTransform create(IccProfile profile, boolean inverse, int intent) {
        ColorTransform transform = null;
        IccTag tag = null;

        int tagIntent = intent;
        // Intent 3 reuses the tag of intent 1, but init still stores the requested intent, which
        // prepareMatrix handles separately.
        if (tagIntent == 3) tagIntent = 1;

        // The tag signature is the base signature plus tagIntent, so intent 2 asks for 'A2B2';
        // without that tag the base 'A2B0' tag is used.
        if (inverse) /* color -> pcs */ {
            // 'A2B0' + intent
            tag = profile.getTag(TypeChecks.castToInt32(TypeChecks.castToUInt32(1093812784L, 10)
                    + TypeChecks.castToUInt32((long) tagIntent, 10), 10));
            if (tag == null) tag = profile.getTag(1093812784);
            if (tag != null) {
                // A found tag with a colour space outside both case groups throws
                // NotSupportedException.
                switch (profile.getHeader().colorSpace) {
                    case 860048466: /* '3CLR' */
                    case 1129142560: /* 'CMY ' */
                    case 1212961568: /* 'HLS ' */
                    case 1213421088: /* 'HSV ' */
                    case 1281450528: /* 'Lab ' */
                    case 1282766368: /* 'Luv ' */
                    case 1380401696: /* 'RGB ' */
                    case 1482250784: /* 'XYZ ' */
                    case 1497588338: /* 'YCbr' */
                    case 1501067552: /* 'Yxy ' */
                        transform = TransformFactory.create(1, tag);
                        break;
                    case 876825682: /* '4CLR' */
                    case 1129142603: /* 'CMYK' */
                        transform = TransformFactory.create(2, tag);
                        break;
                    default:
                        throw new NotSupportedException(StringUtil.format("Not supported ColorSpace: {0}",
                                TypeChecks.box(profile.getHeader().colorSpace)));
                }
            }
        } else /* pcs -> color */ {
            // 'B2A0' + intent
            tag = profile.getTag(TypeChecks.castToInt32(TypeChecks.castToUInt32(1110589744L, 10)
                    + TypeChecks.castToUInt32((long) tagIntent, 10), 10));
            if (tag == null) tag = profile.getTag(1110589744);
            if (tag != null) {
                // In this direction the factory kind depends only on the PCS, which must be Lab or
                // XYZ.
                switch (profile.getHeader().pcs) {
                    case 1281450528: /* 'Lab ' */
                    case 1482250784: /* 'XYZ ' */
                        transform = TransformFactory.create(1, tag);
                        break;
                    default:
                        throw new NotSupportedException(StringUtil.format("Wrong ColorSpace: {0}",
                                TypeChecks.box(profile.getHeader().pcs)));
                }
            }
        }

        // Reached only when neither the intent tag nor the base tag exists; then only GRAY and RGB
        // profiles are handled, and anything else throws ColorTransformException.
        if (tag == null) {
            switch (profile.getHeader().colorSpace) {
                case 1196573017: /* 'GRAY' */
                    transform = TransformFactory.create(6, null);
                    break;
                case 1380401696: /* 'RGB ' */
                    transform = TransformFactory.create(0, null);
                    break;
                default:
                    throw new ColorTransformException();
            }
        }

        // Covers a factory call that returns no transform.
        if (transform == null)
            throw new InvalidProfileException();

        // Must run before any other member is used, since they all read the fields it sets.
        transform.init(profile, inverse, intent);

        return transform;
    }

    /**
     * Acts only for intent 0 on profiles below version 4 and for intent 3; any other intent leaves
     * matrixPrepared false.
     */
    public void prepareMatrix() {
        switch (renderingIntent) {
            case 0: {
                // profile versions below 4.0
                if (TypeChecks.castToUInt32(profile.getHeader().version, 10) < 0x04000000L)
                {
                    // The constants map values in the inverse direction; the forward direction
                    // reverses value * s + o as value * (1/s) - o/s, so the first scale becomes
                    // about 1.003497 and its offset about -0.001686.
                    matrixPrepared = true;
                    matrixScale[0] = 0.9965153f;
                    matrixScale[1] = 0.9965269f;
                    matrixScale[2] = 0.9965208f;
                    matrixOffset[0] = 0.0016800256f;
                    matrixOffset[1] = 0.0017365766f;
                    matrixOffset[2] = 0.0014350219f;
                    if (!inverse) {
                        matrixScale[0] = 1 / matrixScale[0];
                        matrixScale[1] = 1 / matrixScale[1];
                        matrixScale[2] = 1 / matrixScale[2];
                        matrixOffset[0] = -matrixOffset[0] * matrixScale[0];
                        matrixOffset[1] = -matrixOffset[1] * matrixScale[1];
                        matrixOffset[2] = -matrixOffset[2] * matrixScale[2];
                    }
                }
                break;
            }
            case 3: {
                // The wtpt tag must exist and be an XyzTag, otherwise InvalidTagException is
                // thrown, even when no scaling would follow.
                IccTag tag = profile.getTag(0x77747074 /* 'wtpt' */);
                if (tag != null && TypeChecks.isInstanceOf(tag, XyzTag.class)) {
                    XyzTag wptag = (XyzTag) tag;
                    // Scaling is set only when IccMath.differs reports a difference between the
                    // white point and the header illuminant; the scale is their per-channel ratio,
                    // inverted for the forward direction, with zero offsets.
                    if (IccMath.differs(wptag.getXyz(), profile.getHeader().illuminant)) {
                        matrixPrepared = true;
                        matrixScale[0] = wptag.getXyz().x / profile.getHeader().illuminant.x;
                        matrixScale[1] = wptag.getXyz().y / profile.getHeader().illuminant.y;
                        matrixScale[2] = wptag.getXyz().z / profile.getHeader().illuminant.z;
                        if (!inverse) {
                            matrixScale[0] = 1 / matrixScale[0];
                            matrixScale[1] = 1 / matrixScale[1];
                            matrixScale[2] = 1 / matrixScale[2];
                        }
                        matrixOffset[0] = 0;
                        matrixOffset[1] = 0;
                        matrixOffset[2] = 0;
                    }
                    break;
                }
                throw new InvalidTagException();
            }
        }
    }

    public abstract void applyCurve(float input[]);

    private void init(IccProfile profile, boolean inverse, int renderingIntent) {
        this.profile = profile;
        this.inverse = inverse;
        this.renderingIntent = renderingIntent;
    }

    /**
     * Applies the prepared adjustment only in the forward direction; applyIfInverted is the
     * counterpart for the inverse direction.
     */
    protected void applyIfNotInverted(float valueArr[]) {
        if (matrixPrepared && !inverse)
            applyMatrixAndCurve(valueArr);
    }

    protected void applyIfInverted(float valueArr[]) {
        if (matrixPrepared && inverse)
            applyMatrixAndCurve(valueArr);
    }

    /**
     * With a Lab PCS the values are converted to XYZ first, so the scale and offset act on XYZ,
     * and are converted back afterwards; the encoded variants are used when isLutBased is true.
     * Only the first three entries are touched, and negative results become zero.
     */
    private void applyMatrixAndCurve(float valueArr[]) {
        boolean xyz = false;
        if (profile.getHeader().pcs == 1281450528 /* 'Lab ' */) {
            if (isLutBased())
                ColorConversions.decodeOutput(valueArr, xyz);
            else
                ColorConversions.labToXyzPipeline(valueArr, xyz);
        }
        valueArr[0] = IccHelper.clampNonNegative(valueArr[0] * matrixScale[0] + matrixOffset[0]);
        valueArr[1] = IccHelper.clampNonNegative(valueArr[1] * matrixScale[1] + matrixOffset[1]);
        valueArr[2] = IccHelper.clampNonNegative(valueArr[2] * matrixScale[2] + matrixOffset[2]);
        if (profile.getHeader().pcs == 1281450528 /* 'Lab ' */) {
            if (isLutBased())
                ColorConversions.roundTripEncoding(valueArr, xyz);
            else
                ColorConversions.xyzToLabPipeline(valueArr, xyz);
        }
    }

    /**
     * Inverse transforms read from the device colour space and forward ones from the PCS;
     * getTargetSignature mirrors this.
     */
    public int getSourceSignature() {
        return inverse ? profile.getHeader().colorSpace : profile.getHeader().pcs;
    }

    public int getTargetSignature() {
        return inverse ? profile.getHeader().pcs : profile.getHeader().colorSpace;
    }

    /**
     * Throws InvalidTagException when the tag is missing or is not a ToneCurve, so it never
     * returns null.
     */
    public ToneCurve getCurve(int tagSignature) {
        IccTag tag = profile.getTag(tagSignature);
        if (tag != null && TypeChecks.isInstanceOf(tag, ToneCurve.class)) {
            return (ToneCurve) tag;
        } else {
            throw new InvalidTagException();
        }
    }

    /**
     * Samples the inverse of the curve at 2048 even steps j/2047, so entry 0 holds invert(0) and
     * entry 2047 holds invert(1); curve.prepare() runs before any invert call.
     */
    public ToneCurve getCurveAsTable(int tagSignature) {
        ToneCurve curve = getCurve(tagSignature);
        curve.prepare();
        TableCurve table = new TableCurve();
        table.setParams(new float[2048]);
        for (int j = 0; j < 2048; j++) {
            table.getParams()[j] = curve.invert((float) j / 2047);
        }
        return table;
    }

    public IccProfile getProfile() {
        return profile;
    }

    public boolean isInverse() {
        return inverse;
    }

    /**
     * Subclasses that override this to return true switch applyMatrixAndCurve to the encoded Lab
     * conversions.
     */
    public boolean isLutBased() {
        return false;
    }
}
