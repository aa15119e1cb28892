/*
 * Chooses and configures the color transform for an ICC profile, and holds the scale-and-offset
 * correction that subclasses run around their own conversion. create picks the AToB tag for the
 * inverse direction or the BToA tag for the forward direction, based on the rendering intent. It
 * asks ColorTransformFactory for a matching subclass, falls back to a tagless Gray or RGB
 * transform, then stores the profile, direction and intent. initialize must run after create to
 * fill scale and offset. Until it sets applied, applyForward and applyBackward leave values
 * unchanged, and each of them runs only in its own direction.
 */
package com.aspose.imaging.internal.icc2;

import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;

/// <summary>
/// Contains information about the transform of some tag.
/// It could be applied to any color conversion - RGB-to-RGB,
/// or RGB-to-CMYK or something else.
/// Inherited classes should implement these transformations.
/// </summary>
abstract class ColorTransform
{
    protected static final float LAB_COEF_A = 0.00336f;
    protected static final float LAB_COEF_B = 0.0034731f;
    protected static final float LAB_COEF_C = 0.00287f;

    /**
     * D50 reference white in XYZ, with Y normalized to 1.
     */
    protected static final float D50_X = 0.9642f;

    protected static final float D50_Y = 1f;
    protected static final float D50_Z = 0.8249f;

    private IccProfile profile;
    private boolean inverse;
    private int renderingIntent;

    /**
     * Set only by initialize, and only when the intent needs a correction; both apply methods
     * check it.
     */
    private boolean applied = false;
    /**
     * Per-channel factor and additive term, used by applyMatrix as value * scale + offset.
     */
    private float[] scale = new float[3];
    private float[] offset = new float[3];

    public static ColorTransform create(IccProfile profile, boolean inverse, int renderingIntent)
    {
        IccTag tag;
        ColorTransform transform = null;
        // Intent 3 (absolute colorimetric) reuses the intent 1 tag, while configure still stores
        // the unmapped value 3 for initialize.
        int intent = (renderingIntent == 3) ? 1 : renderingIntent;

        // The tag signature is the intent 0 signature plus the intent, so intent 2 selects the
        // third tag of the series.
        if (inverse)
        {
            //AToB0Tag..2Tag
            tag = profile.getTag(ValueConverter.toInt(
                    (ValueConverter.toUnsignedInt(0x41324230L /*TagType.AToB0*/, 10) +
                            ValueConverter.toUnsignedInt((long) intent, 10)), 10));
            // A profile without the intent-specific tag falls back to the intent 0 tag.
            if (tag == null)
            {
                tag = profile.getTag(0x41324230);
            }

            if (tag != null)
            {
                // In the inverse direction the factory kind depends on the device color space: the
                // listed three-channel style spaces get kind 1, CMYK and 4CLR get kind 2, and
                // anything else is rejected.
                switch (profile.getHeader().colorSpace)
                {
                    case 0x33434C52: // 3CLR
                    case 0x434D5920: // CMY
                    case 0x484C5320: // HLS
                    case 0x48535620: // HSV
                    case 0x4C616220: // Lab
                    case 0x4C757620: // Luv
                    case 0x52474220: // RGB
                    case 0x58595A20: // XYZ
                    case 0x59436272: // YCbr
                    case 0x59787920: // Yxy
                        transform = ColorTransformFactory.createTransform((byte)1, tag);
                        break;

                    case 0x34434C52: // 4CLR
                    case 0x434D594B: // CMYK
                        transform = ColorTransformFactory.createTransform((byte)2, tag);
                        break;

                    default:
                        throw new NotSupportedException(
                                StringUtils2.format("Not supported ColorSpace: {0}",
                                        new Object[]{profile.getHeader().colorSpace}));
                }
            }
        }
        else
        {
            //BToA0Tag..2Tag
            tag = profile.getTag(ValueConverter.toInt(
                    (ValueConverter.toUnsignedInt(0x42324130L /*TagType.BToA0*/, 10) +
                            ValueConverter.toUnsignedInt((long) intent, 10)), 10));

            if (tag == null)
            {
                tag = profile.getTag(0x42324130);
            }

            if (tag != null)
            {
                // The forward direction accepts only a Lab or XYZ connection space.
                switch (profile.getHeader().pcs)
                {
                    case 0x4C616220: // Lab
                    case 0x58595A20: // XYZ
                        transform = ColorTransformFactory.createTransform((byte)1, tag);
                        break;

                    default:
                        throw new NotSupportedException(
                                StringUtils2.format("Wrong ColorSpace: {0}",
                                        new Object[]{profile.getHeader().pcs}));
                }
            }
        }

        // With neither tag present, only Gray and RGB profiles are handled, by tagless transforms;
        // any other space throws InvalidMatrixException.
        if (tag == null)
        {
            switch (profile.getHeader().colorSpace)
            {
                case 0x47524159: // Gray
                    transform = ColorTransformFactory.createTransform((byte)6, null);
                    break;

                case 0x52474220: // RGB
                    transform = ColorTransformFactory.createTransform((byte)0, null);
                    break;

                default:
                    throw new InvalidMatrixException();
            }
        }

        // Guards against the factory returning null.
        if (transform == null)
        {
            throw new ProfileException();
        }

        // Runs last so the subclass instance already exists to receive the profile, direction and
        // original intent.
        transform.configure(profile, inverse, renderingIntent);

        return transform;
    }

    /// <summary>
    /// Initialize scale and offset depending on the profile and rendering intent.
    /// </summary>
    public void initialize()
    {
        // Intents 1, 2 and any other value leave applied false, so no correction runs.
        switch (renderingIntent)
        {
            //Perceptual
            case 0:
                // The header version is compared as an unsigned value, and version 4 profiles and
                // later are left uncorrected.
                if (ValueConverter.toUnsignedInt((long) profile.getHeader().version, 10) < 0x04000000L)
                {
                    // Profiles before version 4 get a fixed black point scaling.
                    applied = true;
                    scale[0] = 0.9965153f;
                    scale[1] = 0.9965269f;
                    scale[2] = 0.9965208f;
                    offset[0] = 0.0016800256f;
                    offset[1] = 0.0017365766f;
                    offset[2] = 0.0014350219f;

                    // The forward direction needs the reverse mapping: if y = x * s + o then x = y
                    // * (1 / s) - o / s. For channel 0 this gives a scale of about 1.0034969 and
                    // an offset of about -0.0016859.
                    if (!inverse)
                    {
                        scale[0] = 1f / scale[0];
                        scale[1] = 1f / scale[1];
                        scale[2] = 1f / scale[2];

                        offset[0] = -offset[0] * scale[0];
                        offset[1] = -offset[1] * scale[1];
                        offset[2] = -offset[2] * scale[2];
                    }
                }

                break;

            //Absolute colorimetric
            case 3:
                // Absolute colorimetric needs the media white point tag; a missing tag, or one
                // that is not an XyzTag, throws MissingTagException.
                IccTag tag = profile.getTag(0x77747074);
                /*WhitePointTag*/
                if (tag == null || ValueConverter.isInstance(tag, XyzTag.class) == false)
                {
                    throw new MissingTagException();
                }

                XyzTag xyzTag = (XyzTag) tag;
                // Compare the media white point with the xyz values from the profile header
                if (XyzColor.isNotEqual(xyzTag.getXyz(), profile.getHeader().illuminant))
                {
                    applied = true;

                    // Media white divided by header illuminant per channel; for example, media X
                    // 0.9505 over illuminant X 0.9642 gives about 0.9858, and the forward
                    // direction uses its reciprocal, about 1.0144.
                    scale[0] = xyzTag.getXyz().xValue / profile.getHeader().illuminant.xValue;
                    scale[1] = xyzTag.getXyz().yValue / profile.getHeader().illuminant.yValue;
                    scale[2] = xyzTag.getXyz().zValue / profile.getHeader().illuminant.zValue;
                    if (!inverse)
                    {
                        scale[0] = 1f / scale[0];
                        scale[1] = 1f / scale[1];
                        scale[2] = 1f / scale[2];
                    }

                    // Offsets are zeroed because this correction is a pure scale.
                    offset[0] = 0;
                    offset[1] = 0;
                    offset[2] = 0;
                }

                break;

            default:
                break;
        }
    }

    public abstract void transform(float[] cr);

    /**
     * Private, so only create sets the profile, direction and intent.
     */
    private void configure(IccProfile profile, boolean inverse, int renderingIntent)
    {
        this.profile = profile;
        this.inverse = inverse;
        this.renderingIntent = renderingIntent;
    }

    /**
     * Changes cr only for a forward transform whose initialize enabled the correction.
     */
    protected void applyForward(float[] cr)
    {
        if (applied && !inverse)
        {
            applyMatrix(cr);
        }
    }

    /**
     * Mirror of applyForward for the inverse direction.
     */
    protected void applyBackward(float[] cr)
    {
        if (applied && inverse)
        {
            applyMatrix(cr);
        }
    }

    private void applyMatrix(float[] cr)
    {
        // Scale and offset
        boolean isRgb = false;
        // For a Lab connection space the values go to XYZ and back around the scaling step.
        // usesMatrix, false unless a subclass overrides it, selects the V4 conversion pair.
        if (profile.getHeader().pcs == 1281450528/*Lab*/)
        {
            // Lab values are scaled in XYZ
            if (usesMatrix())
            {
                FloatUtil.labToXyzV4(cr, isRgb);
            }
            else
            {
                FloatUtil.labToXyz(cr, isRgb);
            }
        }

        // Negative results become 0; no upper limit is applied here.
        cr[0] = IccUtils.clampNonNegative((cr[0] * scale[0]) + offset[0]);
        cr[1] = IccUtils.clampNonNegative((cr[1] * scale[1]) + offset[1]);
        cr[2] = IccUtils.clampNonNegative((cr[2] * scale[2]) + offset[2]);

        if (profile.getHeader().pcs == 1281450528/*Lab*/)
        {
            if (usesMatrix())
            {
                FloatUtil.xyzToLabV4(cr, isRgb);
            }
            else
            {
                FloatUtil.xyzToLab(cr, isRgb);
            }
        }
    }

    /**
     * Inverse transforms go from device space to connection space and forward ones the opposite
     * way, matching getTargetSpace.
     */
    public int getSourceSpace()
    {
        return inverse ? profile.getHeader().colorSpace : profile.getHeader().pcs;
    }

    public int getTargetSpace()
    {
        return inverse ? profile.getHeader().pcs : profile.getHeader().colorSpace;
    }

    public TransferCurve getCurve(int type)
    {
        // Throws MissingTagException when the tag is absent or is not a TransferCurve.
        IccTag tag = profile.getTag(type);
        if (tag == null || ValueConverter.isInstance(tag, TransferCurve.class) == false)
        {
            throw new MissingTagException();
        }

        return (TransferCurve) tag;
    }

    public TransferCurve buildLookup(int type)
    {
        // Builds a new 2048-entry curve holding the source curve's inverse sampled at i / 2047, so
        // entry 1023 is the inverse at about 0.49976. The source curve is reset first, and the
        // result is not stored in the profile.
        TransferCurve sourceCurve = getCurve(type);
        sourceCurve.reset();
        TransferCurve curve = new CurveTag();
        curve.setSamples(new float[2048]);
        for (int i = 0; i < 2048; i++)
        {
            curve.getSamples()[i] = sourceCurve.invert(i / 2047f);
        }

        return curve;
    }

    public IccProfile getProfile()
    {
        return profile;
    }

    public boolean isInverse()
    {
        return inverse;
    }

    /**
     * Base transforms report false, so applyMatrix uses the non-V4 Lab conversions unless a
     * subclass overrides this.
     */
    public boolean usesMatrix()
    {
        return false;
    }
}
