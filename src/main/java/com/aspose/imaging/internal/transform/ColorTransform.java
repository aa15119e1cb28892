/*
 * Converts three-channel colour values between an ICC profile's device colour space and its
 * profile connection space (PCS). The static create picks a LUT, matrix or gray subclass from the
 * profile's tags and header, then initialize records the profile, the direction and the intent.
 * prepare must run once after that to set the per-channel scale and offset and, in subclasses, to
 * load curves and tables, before transform is called. Subclass transform methods wrap their own
 * stages in preProcess and postProcess, which apply the shared scale and offset on the PCS side,
 * while adapt separately applies chromatic adaptation from the profile's adaptation tag.
 */
package com.aspose.imaging.internal.transform;

import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.colormath.GammaCurves;
import com.aspose.imaging.internal.colormath.MathUtils;
import com.aspose.imaging.internal.profileerrors.MissingTagException;
import com.aspose.imaging.internal.profileerrors.ProfileLoadException;
import com.aspose.imaging.internal.profileerrors.UnsupportedTransformException;
import com.aspose.imaging.internal.icctags.CurveTag;
import com.aspose.imaging.internal.icctags.IccTag;
import com.aspose.imaging.internal.icctags.S15Fixed16ArrayTag;
import com.aspose.imaging.internal.icctags.ToneCurve;
import com.aspose.imaging.internal.icctags.XyzTag;
import com.aspose.imaging.internal.icc.CieXyz;
import com.aspose.imaging.internal.icc.IccProfile;
import com.aspose.imaging.internal.icc.IccProfileHeader;
import com.aspose.imaging.internal.adaptation.DeferredAdapter;
import com.aspose.imaging.internal.adaptation.DeferredAdapterBase;

public abstract class ColorTransform {
    protected static final float coefficientA = 0.00336f;
    protected static final float coefficientB = 0.0034731f;
    protected static final float coefficientC = 0.00287f;
    /**
     * The three whitePoint constants are what defaultWhitePoint returns for every profile, so
     * getWhitePoint yields these values regardless of the header illuminant.
     */
    protected static final float whitePointX = 0.9642f;
    protected static final float whitePointY = 1f;
    protected static final float whitePointZ = 0.8249f;
    /**
     * Per-channel multiplier and addend used by applyScaleOffset as value*scale+offset; both stay
     * zero until prepare fills them, and preProcess and postProcess only read them once ready is
     * true.
     */
    private final float[] scale = new float[3];
    private final float[] offset = new float[3];
    /**
     * Set from create's argument; when true, initialize creates the adapter that prepare later
     * applies to scale and offset.
     */
    protected boolean deferred = true;
    protected float[] fallbackWhitePoint = new float[3];
    private IccProfile source;
    /**
     * True for the device-to-PCS direction, which create chooses by reading an A2B tag and
     * checking the header colour space; false means PCS-to-device through a B2A tag.
     */
    private boolean inverse;
    /**
     * Holds the rendering intent that create received, including 3 (unlike the LUT lookup), and
     * prepare switches on it.
     */
    private int type;
    /**
     * Becomes true when prepare sets a scale and offset, either in an intent-specific case or
     * after the deferred adapter has run.
     */
    private boolean ready = false;
    private float[] whitePoint = null;
    /**
     * Created only when deferred is true; prepare consumes it once and then clears it, so later
     * prepare calls skip it.
     */
    private DeferredAdapterBase deferredAdapter;

    /**
     * Chooses the subclass from which tag exists: a LUT tag for the requested direction wins, and
     * without one the header colour space decides between the matrix and gray transforms. The tag
     * fetched when applySaturation is true is passed as the factory's second tag, where
     * LutColorTransform only checks it for null.
     */
    public static ColorTransform create(IccProfile profile, boolean inverse, int intent, boolean deferred, boolean applySaturation) {
        IccTag lut = null;
        ColorTransform transform = null;
        // the LUT tag is looked up with intent 3 mapped to 1, while the original intent is kept for initialization
        int lutIntent = intent;
        if (lutIntent == 3) {
            lutIntent = 1;
        }

        IccTag mediaBlack = applySaturation ? profile.getTag(1919510320) : null;
        if (inverse) {
            // 'A2B0' plus the intent, falling back to 'A2B0'
            lut = profile.getTag((int) (1093812784 + (lutIntent & 4294967295L)));
            if (lut == null) {
                lut = profile.getTag(1093812784);
            }

            if (lut != null) {
                // In this direction the LUT reads device values, so the header colour space picks
                // the factory stage: the first two signatures get stage 2, the ten listed next get
                // stage 1, and any other space is rejected even though a LUT was found.
                long csp = profile.getHeader().getColorSpace();
                {
                    switch ((int) csp) {
                        // '4CLR', 'CMYK'
                        case 876825682:
                        case 1129142603:
                            transform = ColorTransformFactory.create(2, lut, mediaBlack);
                            break;

                        // 'RGB ', 'Lab ', 'XYZ ', 'CMY ', 'Yxy ', 'HLS ', 'HSV ', 'Luv ', 'YCbr', '3CLR'
                        case    1380401696:
                        case    1281450528:
                        case    1482250784:
                        case    1129142560:
                        case    1501067552:
                        case    1212961568:
                        case    1213421088:
                        case    1282766368:
                        case    1497588338:
                        case    860048466:
                            transform = ColorTransformFactory.create(1, lut, mediaBlack);
                            break;

                        default:
                            throw new NotSupportedException(StringUtils2.format("Not supported ColorSpace: {0}", new Object[] {csp}));
                    }
                }
            }
        } else {
            // 'B2A0' plus the intent, falling back to 'B2A0'
            lut = profile.getTag((int) (1110589744 + (lutIntent & 4294967295L)));
            if (lut == null) {
                lut = profile.getTag(1110589744);
            }

            if (lut != null) {
                // Here the LUT reads PCS values, so only the two signatures below, compared with
                // the header PCS, are accepted.
                long csp = profile.getHeader().getPcs();
                {
                    switch ((int) csp) {
                        case 1281450528:
                        case 1482250784:
                            transform = ColorTransformFactory.create(1, lut, mediaBlack);
                            break;

                        default:
                            throw new NotSupportedException(StringUtils2.format("Wrong ColorSpace: {0}", new Object[] {csp}));
                    }
                }
            }
        }

        // No LUT for the requested direction: the device colour space selects a matrix (stage 0)
        // or gray (stage 6) transform, which builds from per-channel curve tags, so a null LUT is
        // passed; any other space raises ProfileLoadException.
        if (lut == null) {
            long csp = profile.getHeader().getColorSpace();
            {
                switch ((int) csp) {
                    case 1380401696:
                        transform = ColorTransformFactory.create(0, null, mediaBlack);
                        break;

                    case 1196573017:
                        transform = ColorTransformFactory.create(6, null, mediaBlack);
                        break;

                    default:
                        throw new ProfileLoadException();
                }
            }
        }

        if (transform == null) {
            throw new UnsupportedTransformException();
        }

        // initialize must run before prepare, which reads the profile and type stored here.
        transform.initialize(profile, inverse, intent, deferred);
        return transform;
    }

    /**
     * Sets scale and offset only for intents 0 and 3; other intents leave them zero unless a
     * deferred adapter is present. Subclasses call this first and then load their own curves, so
     * it has to run before any transform.
     */
    public void prepare() {
        IccProfileHeader header = source.getHeader();
        {
            switch (type) {
                case 0: {
                    // profiles older than version 4 that are not abstract
                    if ((header.getVersion() & 4294967295L) < 67108864 && MathUtils.isSupportedPcs(header.getPcs()) && header.getDeviceClass() != 1633842036) {
                        ready = true;
                        // The inverse direction uses these fixed values directly as
                        // value*scale+offset.
                        scale[0] = 0.9965153f;
                        scale[1] = 0.9965269f;
                        scale[2] = 0.9965208f;
                        offset[0] = 0.0016800256f;
                        offset[1] = 0.0017365766f;
                        offset[2] = 0.0014350219f;
                        // The forward direction needs the opposite mapping: solving y = x*s + o
                        // for x gives x = y*(1/s) + (-o/s), which the next six lines compute; for
                        // example s = 0.9965153 becomes about 1.003497 and o = 0.0016800256
                        // becomes about -0.0016859.
                        if (!inverse) {
                            scale[0] = 1 / scale[0];
                            scale[1] = 1 / scale[1];
                            scale[2] = 1 / scale[2];

                            offset[0] = -offset[0] * scale[0];
                            offset[1] = -offset[1] * scale[1];
                            offset[2] = -offset[2] * scale[2];
                        }
                    }

                    break;
                }
                // Intent 3 rescales each channel by the ratio of media white to the header
                // illuminant, but only when the two differ and the PCS is supported; a missing or
                // non-XYZ media white tag raises MissingTagException whatever the PCS.
                case 3: {
                    // media white point tag
                    IccTag temp = source.getTag(2004119668);
                    if (temp != null && ValueConverter.isInstance2(temp, XyzTag.class)) {
                        XyzTag mediaWhite = (XyzTag) temp;
                        CieXyz defaultWhite = header.getIlluminant();
                        if (CieXyz.valuesDiffer(mediaWhite.getXyz(), defaultWhite) && MathUtils.isSupportedPcs(header.getPcs())) {
                            ready = true;
                            // Example: a media white X of 0.95 against an illuminant X of 0.9642
                            // gives a scale of 0.98527 in the inverse direction and its
                            // reciprocal, about 1.01495, in the forward direction.
                            scale[0] = mediaWhite.getXyz().getXValue() / defaultWhite.getXValue();
                            scale[1] = mediaWhite.getXyz().getYValue() / defaultWhite.getYValue();
                            scale[2] = mediaWhite.getXyz().getZValue() / defaultWhite.getZValue();
                            if (!inverse) {
                                scale[0] = 1 / scale[0];
                                scale[1] = 1 / scale[1];
                                scale[2] = 1 / scale[2];
                            }

                            // Offsets are zeroed, so this case is a pure per-channel scale.
                            offset[0] = offset[1] = offset[2] = 0f;
                        }

                        break;
                    } else {
                        throw new MissingTagException();
                    }
                }
            }
        }

        // Runs after the intent-specific case, so the adapter receives the values just set.
        // Clearing it stops a second prepare from applying it again, and ready is forced true so
        // that preProcess and postProcess use the result.
        if (deferredAdapter != null) {
            deferredAdapter.apply(scale, offset);
            deferredAdapter = null;
            ready = true;
        }
    }

    /**
     * Converts one colour in place; subclasses wrap their stages between preProcess and
     * postProcess and expect prepare to have run.
     */
    public abstract void transform(float[] data);

    /**
     * Runs adapt only for device-to-PCS transforms; transformForward does the same for the
     * PCS-to-device direction, so calling both on one value adapts it once.
     */
    public void transformInverse(float[] data) {
        if (inverse) {
            adapt(data);
        }
    }

    public void transformForward(float[] data) {
        if (!inverse) {
            adapt(data);
        }
    }

    /**
     * Re-adapts a PCS colour in place. For PCS 1281450528 it is encoded first; then the profile's
     * adaptation matrix is undone, the values are mapped from the source white (computeWhitePoint)
     * to the header illuminant in the cone space of getAdaptationMatrix, and the result is decoded
     * back. Without the adaptation tag, data is left unchanged, and a tag of another type fails
     * the cast with ClassCastException.
     */
    public void adapt(float[] data) {
        // chromatic adaptation tag
        IccTag temp = source.getTag(1667785060);
        if (temp == null) {
            return;
        }

        S15Fixed16ArrayTag sFArrayTag = (S15Fixed16ArrayTag) temp;
        // Matrices here are 4x4 with row and column 0 left zero, so the nine values sit at indices
        // 1 to 3, the layout used with MathUtils.invert and multiply throughout this class.
        float[][] matrix4 = new float[4][4];
        float[] values = sFArrayTag.getValues();
        matrix4[1][1] = values[0];
        matrix4[1][2] = values[1];
        matrix4[1][3] = values[2];
        matrix4[2][1] = values[3];
        matrix4[2][2] = values[4];
        matrix4[2][3] = values[5];
        matrix4[3][1] = values[6];
        matrix4[3][2] = values[7];
        matrix4[3][3] = values[8];
        float[][] inverted = MathUtils.invert(matrix4);
        float[] wsource = computeWhitePoint(inverted);
        float[] wtarget = new float[] { source.getHeader().getIlluminant().getXValue(), source.getHeader().getIlluminant().getYValue(), source.getHeader().getIlluminant().getZValue() };
        // false here, whereas applyScaleOffset passes true to the same encoding calls.
        boolean force = false;
        if (source.getHeader().getPcs() == 1281450528) {
            if (isLutBased()) {
                GammaCurves.applyEncodingAdapted(data, force, getWhitePoint());
            } else {
                GammaCurves.applyEncoding(data, force, getWhitePoint());
            }
        }

        float x = data[0];
        float y = data[1];
        float z = data[2];
        data[0] = inverted[1][1] * x + inverted[1][2] * y + inverted[1][3] * z;
        data[1] = inverted[2][1] * x + inverted[2][2] * y + inverted[2][3] * z;
        data[2] = inverted[3][1] * x + inverted[3][2] * y + inverted[3][3] * z;
        float[][] m = getAdaptationMatrix();
        float[][] i = MathUtils.invert(m);
        // Cone responses of the source white (ix to iz) and of the target white (ox to oz); their
        // ratios form the diagonal t, and i*t*m maps XYZ into cone space, scales it and maps it
        // back. When both whites are equal, t holds ones and result is the identity, so only the
        // undone adaptation matrix changes data.
        float ix = m[1][1] * wsource[0] + m[1][2] * wsource[1] + m[1][3] * wsource[2];
        float iy = m[2][1] * wsource[0] + m[2][2] * wsource[1] + m[2][3] * wsource[2];
        float iz = m[3][1] * wsource[0] + m[3][2] * wsource[1] + m[3][3] * wsource[2];
        float ox = m[1][1] * wtarget[0] + m[1][2] * wtarget[1] + m[1][3] * wtarget[2];
        float oy = m[2][1] * wtarget[0] + m[2][2] * wtarget[1] + m[2][3] * wtarget[2];
        float oz = m[3][1] * wtarget[0] + m[3][2] * wtarget[1] + m[3][3] * wtarget[2];
        float[][] t = new float[4][4];
        t[1][1] = ox / ix;
        t[2][2] = oy / iy;
        t[3][3] = oz / iz;
        float[][] result = MathUtils.multiply(MathUtils.multiply(i, t), m);
        x = data[0];
        y = data[1];
        z = data[2];
        data[0] = result[1][1] * x + result[1][2] * y + result[1][3] * z;
        data[1] = result[2][1] * x + result[2][2] * y + result[2][3] * z;
        data[2] = result[3][1] * x + result[3][2] * y + result[3][3] * z;
        if (source.getHeader().getPcs() == 1281450528) {
            if (isLutBased()) {
                GammaCurves.applyDecodingAdapted(data, force, getWhitePoint());
            } else {
                GammaCurves.applyDecoding(data, force, getWhitePoint());
            }
        }
    }

    /**
     * Returns the device colour space for inverse transforms and the PCS otherwise; getTargetSpace
     * returns the other one, so together they describe the direction of transform.
     */
    public long getSourceSpace() {
        return inverse ? source.getHeader().getColorSpace() : source.getHeader().getPcs();
    }

    public long getTargetSpace() {
        return inverse ? source.getHeader().getPcs() : source.getHeader().getColorSpace();
    }

    /**
     * Never returns null: a missing tag, or a tag that is not a ToneCurve, raises
     * MissingTagException.
     */
    public ToneCurve getCurve(int signature) {
        ToneCurve result = null;
        IccTag temp = source.getTag(signature);
        if (temp != null && ValueConverter.isInstance2(temp, ToneCurve.class)) {
            result = (ToneCurve) temp;
        } else {
            throw new MissingTagException();
        }

        return result;
    }

    /**
     * Samples the curve's inverse at 2048 evenly spaced inputs i/2047 from 0 to 1 inclusive (i =
     * 1023 gives about 0.49976), producing the table the forward direction uses in place of the
     * profile curve. The curve is prepared first so that inverse can be evaluated.
     */
    public ToneCurve buildLookupTable(int signature) {
        ToneCurve curve = getCurve(signature);
        curve.prepare();
        CurveTag result = new CurveTag();
        float[] values = new float[2048];
        result.setSamples(values);
        for (int i = 0; i < 2048; i++) {
            values[i] = curve.inverse((float) i / 2047f);
        }

        return result;
    }

    /**
     * Stores the profile, direction and intent that prepare and the transform stages read; the
     * white point is fixed to the class constants whatever the profile holds.
     */
    private void initialize(IccProfile profile, boolean inverse, int type, boolean deferred) {
        this.source = profile;
        this.inverse = inverse;
        this.type = type;
        this.deferred = deferred;
        this.whitePoint = defaultWhitePoint(profile);
        if (deferred) {
            deferredAdapter = new DeferredAdapter(this.source, this);
        }
    }

    /**
     * Source white for adapt: the media white tag when it is an XYZ tag, otherwise the header
     * illuminant multiplied by the inverted adaptation matrix.
     */
    private float[] computeWhitePoint(float[][] inverted) {
        float[] wtarget = new float[] { source.getHeader().getIlluminant().getXValue(), source.getHeader().getIlluminant().getYValue(), source.getHeader().getIlluminant().getZValue() };
        IccTag temp = source.getTag(2004119668);
        if (temp != null && ValueConverter.isInstance2(temp, XyzTag.class)) {
            XyzTag mediaWhite = (XyzTag) temp;
            wtarget[0] = mediaWhite.getXyz().getXValue();
            wtarget[1] = mediaWhite.getXyz().getYValue();
            wtarget[2] = mediaWhite.getXyz().getZValue();
        } else {
            float x = wtarget[0];
            float y = wtarget[1];
            float z = wtarget[2];
            wtarget[0] = inverted[1][1] * x + inverted[1][2] * y + inverted[1][3] * z;
            wtarget[1] = inverted[2][1] * x + inverted[2][2] * y + inverted[2][3] * z;
            wtarget[2] = inverted[3][1] * x + inverted[3][2] * y + inverted[3][3] * z;
        }

        return wtarget;
    }

    /**
     * Applies scale and offset with each channel clamped by clampUnit; for PCS 1281450528 the
     * values are encoded before and decoded after, using the adapted variants when the subclass is
     * LUT-based.
     */
    private void applyScaleOffset(float[] data) {
        long pcsSignature = source.getHeader().getPcs();
        {
            boolean force = true;
            if (pcsSignature == 1281450528) {
                if (isLutBased()) {
                    GammaCurves.applyEncodingAdapted(data, force, getWhitePoint());
                } else {
                    GammaCurves.applyEncoding(data, force, getWhitePoint());
                }
            }

            data[0] = MathUtils.clampUnit(data[0] * scale[0] + offset[0]);
            data[1] = MathUtils.clampUnit(data[1] * scale[1] + offset[1]);
            data[2] = MathUtils.clampUnit(data[2] * scale[2] + offset[2]);
            if (pcsSignature == 1281450528) {
                if (isLutBased()) {
                    GammaCurves.applyDecodingAdapted(data, force, getWhitePoint());
                } else {
                    GammaCurves.applyDecoding(data, force, getWhitePoint());
                }
            }
        }
    }

    /**
     * The profile argument is not read; every transform gets a new array holding the three
     * constants.
     */
    private static float[] defaultWhitePoint(IccProfile profile) {
        return new float[] { ColorTransform.whitePointX, ColorTransform.whitePointY, ColorTransform.whitePointZ };
    }

    /**
     * Forward transforms take PCS input, so scale and offset run before the subclass stages;
     * postProcess covers inverse transforms, whose PCS values come out at the end. Neither does
     * anything until prepare sets ready.
     */
    protected void preProcess(float[] data) {
        if (ready && !inverse) {
            applyScaleOffset(data);
        }
    }

    protected void postProcess(float[] data) {
        if (ready && inverse) {
            applyScaleOffset(data);
        }
    }

    public IccProfile getSource() {
        return source;
    }

    public boolean isInverse() {
        return inverse;
    }

    public int getType() {
        return type;
    }

    public float[] getWhitePoint() {
        return whitePoint;
    }

    /**
     * LutColorTransform overrides this; a true result selects the adapted variants in adapt and in
     * applyScaleOffset.
     */
    public boolean isLutBased() {
        return false;
    }

    public float[] getFallbackWhitePoint() {
        return fallbackWhitePoint;
    }

    /**
     * Returns a new matrix on each call, in the 1-based 4x4 layout that adapt uses, so callers can
     * invert or multiply it without affecting later calls.
     */
    private static float[][] getAdaptationMatrix() {
        // bradford adaptation matrix
        float[][] m = new float[4][4];
        m[1][1] = 0.8951f;
        m[1][2] = 0.2664f;
        m[1][3] = -0.1614f;
        m[2][1] = -0.7502f;
        m[2][2] = 1.7135f;
        m[2][3] = 0.0367f;
        m[3][1] = 0.0389f;
        m[3][2] = -0.0685f;
        m[3][3] = 1.0296f;
        return m;
    }
}
