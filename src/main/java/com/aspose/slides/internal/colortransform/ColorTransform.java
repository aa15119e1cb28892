package com.aspose.slides.internal.colortransform;

import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.internal.colorerrors.BadTagException;
import com.aspose.slides.internal.colorerrors.DataFormatException;
import com.aspose.slides.internal.colorerrors.TransformCreationException;
import com.aspose.slides.internal.colorprofile.transform.ColorUtils;
import com.aspose.slides.internal.colorprofile.transform.PcsConverter;
import com.aspose.slides.internal.icc3.BlackPointCompensator;
import com.aspose.slides.internal.compensation.PcsCompensator;
import com.aspose.slides.internal.iccprofile.GeometryDefaults;
import com.aspose.slides.internal.icc2.IccColorSpaceSignature;
import com.aspose.slides.internal.icc2.IccProfile;
import com.aspose.slides.internal.curves2.CurveFactory;
import com.aspose.slides.internal.curves2.CurveSegment;
import com.aspose.slides.internal.curves2.SampledCurve;
import com.aspose.slides.internal.icctags.XyzTag;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.StringUtil;

/**
 * Base class and factory for color transformations.
 */
public abstract class ColorTransform {
    private IccProfile profile;
    private boolean inverse;
    private int colorSpaceType;
    private boolean transformed = false;
    protected boolean cached = true;
    private float[] whitePoint = null;
    private PcsCompensator cache;
    private final float[] gain = new float[3];
    private final float[] offset = new float[3];
    protected float[] workValues = new float[3];

    /**
     * Factory method to create a color transformation.
     * <p>
     * This method attempts to select the correct color transformation pipeline based on the
     * color space in an ICC profile and the specified transformation direction.
     *
     * @param profile                     The ICC profile to be used for the color transformation.
     * @param inv                         The color transformation direction ({@code true} = inverse, {@code false} = forward).
     * @return The new color transformation object.
     */
    public static ColorTransform create(IccProfile profile, boolean inv, int colorSpaceType, boolean cached, boolean useSaturationIntent) {
        ColorTransform transform = null;

        int st = colorSpaceType;
        // Color space type 3 picks the same tag table as type 1; only the tag lookup is remapped,
        // and the original type is still passed to init.
        if (st == 3) {
            st = 1;
        }

        // 'rig0'
        CurveFactory ntpp = useSaturationIntent ? profile.getTagData(1919510320) : null;
        CurveFactory output;
        if (inv) {
            // 'A2B0' plus the table index
            CurveFactory pd = profile.getTagData((int) (1093812784L + (st & 0xffffffffL)));
            // When the intent-specific table is missing, fall back to the table for type 0.
            if (pd == null) {
                pd = profile.getTagData(1093812784);
            }

            output = pd;
            if (pd != null) {
                // case labels are four-character color space signatures
                switch ((int) profile.getHeader().colorSpace) {
                    case 860048466:  // '3CLR'
                    case 1129142560: // 'CMY '
                    case 1212961568: // 'HLS '
                    case 1213421088: // 'HSV '
                    case 1281450528: // 'Lab '
                    case 1282766368: // 'Luv '
                    case 1380401696: // 'RGB '
                    case 1482250784: // 'XYZ '
                    case 1497588338: // 'YCbr'
                    case 1501067552: // 'Yxy '
                        transform = TransformFactory.create(1, output, ntpp);
                        break;
                    case 876825682:  // '4CLR'
                    case 1129142603: // 'CMYK'
                        transform = TransformFactory.create(2, output, ntpp);
                        break;
                    default:
                        throw new NotSupportedException(StringUtil.format("Not supported ColorSpace: {0}", Enums.toEnumString(IccColorSpaceSignature.class, profile.getHeader().colorSpace)));
                }
            }
        } else {
            // 'B2A0' plus the table index
            CurveFactory pd = profile.getTagData((int) (1110589744L + (st & 0xffffffffL)));
            if (pd == null) {
                pd = profile.getTagData(1110589744);
            }

            output = pd;
            if (pd != null) {
                // In this direction only a Lab or XYZ connection space is accepted. Any other
                // value is rejected even when the lookup table exists.
                switch ((int) profile.getHeader().pcs) {
                    case 1281450528: // 'Lab '
                    case 1482250784: // 'XYZ '
                        transform = TransformFactory.create(1, output, ntpp);
                        break;
                    default:
                        throw new NotSupportedException(StringUtil.format("Wrong ColorSpace: {0}", Enums.toEnumString(IccColorSpaceSignature.class, profile.getHeader().pcs)));
                }
            }
        }

        // With no lookup table at all, only gray and RGB profiles can be converted, through their
        // curve and matrix tags. Every other color space is a format error.
        if (output == null) {
            switch ((int) profile.getHeader().colorSpace) {
                case 1196573017: // 'GRAY'
                    transform = TransformFactory.create(6, null, ntpp);
                    break;
                case 1380401696: // 'RGB '
                    transform = TransformFactory.create(0, null, ntpp);
                    break;
                default:
                    throw new DataFormatException();
            }
        }

        if (transform == null) {
            throw new TransformCreationException();
        }

        // init must run before prepare, because prepare reads the profile, the direction and the
        // cache set here.
        transform.init(profile, inv, colorSpaceType, cached);
        return transform;
    }

    /**
     * Prepare the object for conversion.
     */
    public void prepare() {
        switch (colorSpaceType) {
            case 0:
                // profiles older than version 4.0 that are not abstract ('abst')
                if ((profile.getHeader().version & 0xffffffffL) < 67108864L && ColorUtils.isPcsSpace(profile.getHeader().pcs) && profile.getHeader().deviceClass != 1633842036L) {
                    this.transformed = true;
                    gain[0] = 0.9965153f;
                    gain[1] = 0.9965269f;
                    gain[2] = 0.9965208f;
                    offset[0] = 0.0016800256f;
                    offset[1] = 0.0017365766f;
                    offset[2] = 0.0014350219f;

                    // The fixed gain and offset describe the inverse direction. The forward
                    // direction uses the algebraic inverse y = (x - o) / g, so the gain becomes
                    // 1/g and the offset becomes -o/g.
                    if (!inverse) {
                        gain[0] = 1.0f / gain[0];
                        gain[1] = 1.0f / gain[1];
                        gain[2] = 1.0f / gain[2];

                        offset[0] = -offset[0] * gain[0];
                        offset[1] = -offset[1] * gain[1];
                        offset[2] = -offset[2] * gain[2];
                    }
                }
                break;
            case 3:
                // 'wtpt'
                CurveFactory tag = profile.getTagData(2004119668);
                if (tag != null && TypeChecks.isInstance(tag, XyzTag.class)) {
                    XyzTag wpDpTag = (XyzTag) tag;
                    // Scaling happens only when the media white read from the tag differs from the
                    // header illuminant. For example, a white X of 0.95 against an illuminant X of
                    // 0.9642 gives a gain of about 0.985.
                    if (GeometryDefaults.differs(wpDpTag.getXyz(), profile.getHeader().illuminant) && ColorUtils.isPcsSpace(profile.getHeader().pcs)) {
                        this.transformed = true;

                        gain[0] = wpDpTag.getXyz().x / profile.getHeader().illuminant.x;
                        gain[1] = wpDpTag.getXyz().y / profile.getHeader().illuminant.y;
                        gain[2] = wpDpTag.getXyz().z / profile.getHeader().illuminant.z;

                        if (!inverse) {
                            gain[0] = 1.0f / gain[0];
                            gain[1] = 1.0f / gain[1];
                            gain[2] = 1.0f / gain[2];
                        }
                        // Offsets are zero because a white point adaptation is a pure scale.
                        offset[0] = offset[1] = offset[2] = 0.0f;
                    }
                } else {
                    // A missing or non-XYZ white point tag is an error only for type 3. Other
                    // types ignore that tag.
                    throw new BadTagException();
                }
                break;
        }

        // Compensation is applied once, on top of any gain and offset set above, and the
        // compensator is then released. A second prepare call therefore does not apply it twice.
        if (this.cache != null) {
            this.cache.compensate(gain, offset);
            this.cache = null;
            this.transformed = true;
        }
    }

    /**
     * Basic color transformation function.
     *
     * @param values Pointer to the color values to transform (to contain transformed values)
     */
    public abstract void transformColor(float[] values);

    /**
     * Gets the color space type of the source profile.
     *
     * @return The source profile's color space type.
     */
    public final long getSourceType() {
        // In the inverse direction the input is device color. In the forward direction the input
        // is connection-space color.
        return inverse ? profile.getHeader().colorSpace : profile.getHeader().pcs;
    }

    /**
     * Gets the color space type of the target profile.
     *
     * @return The target profile's color space type.
     */
    public final long getTargetType() {
        return inverse ? profile.getHeader().pcs : profile.getHeader().colorSpace;
    }

    /**
     * Gets the curve associated with the specified tag.
     *
     * @param tag The tag signature of the curve.
     * @return The curve object. Throws if the specified tag is missing or does not name a curve.
     */
    public final CurveSegment getCurve(int tag) {
        CurveFactory data = profile.getTagData(tag);
        if (data != null && TypeChecks.isInstance(data, CurveSegment.class)) {
            return (CurveSegment) data;
        }
        throw new BadTagException();
    }

    /**
     * Builds a sampled curve object from the curve represented by the specified tag.
     *
     * @param tag The tag signature of the curve.
     * @return The sampled curve object.
     */
    public final CurveSegment buildCurveTable(int tag) {
        CurveSegment baseCurve = getCurve(tag);
        // The curve is reset before sampling so that evaluation starts from a clean state.
        baseCurve.reset();
        SampledCurve rc = new SampledCurve();
        // The curve is sampled at 2048 evenly spaced points over [0, 1]. Entry i holds the value
        // at i/2047, so entry 2047 is the value at exactly 1.0.
        rc.setParameters(new float[2048]);
        for (int i = 0; i < 2048; ++i) {
            rc.getParameters()[i] = baseCurve.apply(i / (float) (2047));
        }
        return rc;
    }

    private void init(IccProfile p, boolean inv, int type, boolean cached) {
        this.profile = p;
        this.inverse = inv;
        this.colorSpaceType = type;
        this.cached = cached;
        this.whitePoint = defaultWhitePoint(p);

        // A black point compensator is created only for cached transforms. prepare consumes it and
        // then sets it to null.
        if (cached) {
            this.cache = new BlackPointCompensator(this.profile, this);
        }
    }

    private void adaptColor(float[] col) {
        // PCS 'Lab '
        if (profile.getHeader().pcs == 1281450528L) {
            if (usesAlternatePath()) {
                PcsConverter.convertLabEncoding(col, true, getWhitePoint());
            } else {
                PcsConverter.encodeLabWithWhite(col, true, getWhitePoint());
            }
        }

        // Negative results are clamped to zero. Applying the gain and offset can push values near
        // black below zero.
        col[0] = ColorUtils.clampNonNegative(col[0] * gain[0] + offset[0]);
        col[1] = ColorUtils.clampNonNegative(col[1] * gain[1] + offset[1]);
        col[2] = ColorUtils.clampNonNegative(col[2] * gain[2] + offset[2]);

        if (profile.getHeader().pcs == 1281450528L) {
            if (usesAlternatePath()) {
                PcsConverter.convertPcsToV2(col, true, getWhitePoint());
            } else {
                PcsConverter.encodeLabFromPcsWithWhite(col, true, getWhitePoint());
            }
        }
    }

    private float[] defaultWhitePoint(IccProfile profile) {
        float[] wp = new float[3];

        // white point for D50 conversion
        wp[0] = 0.9642f;
        wp[1] = 1.0f;
        wp[2] = 0.8249f;

        return wp;
    }

    /**
     * Modifies values before transform processing.
     *
     * @param values values before transform processing
     */
    protected final void adaptBefore(float[] values) {
        // The forward direction adapts the connection-space input, and the inverse direction
        // adapts the connection-space output. Each call to transformColor adapts at most once.
        if (transformed && !inverse) {
            adaptColor(values);
        }
    }

    /**
     * Modifies values after transform processing.
     *
     * @param values values after transform processing
     */
    protected final void adaptAfter(float[] values) {
        if (transformed && inverse) {
            adaptColor(values);
        }
    }

    public final IccProfile getProfile() {
        return profile;
    }

    public final boolean isInverse() {
        return inverse;
    }

    public final int getColorSpaceType() {
        return colorSpaceType;
    }

    public final float[] getWhitePoint() {
        return whitePoint;
    }

    public boolean usesAlternatePath() {
        return false;
    }
}
