package com.aspose.imaging.internal.icc2;

import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * Represents a color transformation between CLUT, matrix and linear encoded spaces.
 */
class LutTransform extends ColorTransform {
    private LutData data;
    private com.aspose.imaging.internal.icc2.TransferCurve[] firstCurves;
    private com.aspose.imaging.internal.icc2.TransferCurve[] lastCurves;
    private com.aspose.imaging.internal.icc2.TransferCurve[] middleCurves;

    /**
     * Initializes a new instance of the {@link LutTransform} class with a given LUT data.
     *
     * @param tag Lut data.
     */
    public LutTransform(IccTag tag) {
        // A tag of any other type gives null here, and initialize then throws MissingLutException.
        this.data = ValueConverter.tryCast(tag, LutData.class);
        this.firstCurves = null;
        this.lastCurves = null;
        this.middleCurves = null;
    }

    @Override
    public void initialize() {
        super.initialize();

        // validate mandatory parameters
        if (data == null) {
            throw new MissingLutException();
        }

        // initialize transfer characteristics
        firstCurves = prepareCurves(data.getFirstCurves());
        lastCurves = prepareCurves(data.getLastCurves());
        middleCurves = prepareCurves(data.getMiddleCurves());

        if (data.getMatrix() != null) {
            // initialize the matrix stage
            data.getMatrix().initialize();
        }
    }

    /**
     * Initializes the curves and verifies if the curves are monotonic.
     *
     * @param curves Set of transfer curves.
     * @return The set of transfer curves or null if the curves are just linear in/out.
     */
    private static com.aspose.imaging.internal.icc2.TransferCurve[] prepareCurves(com.aspose.imaging.internal.icc2.TransferCurve[] curves) {
        // A null or empty set gives null; one non-monotonic curve keeps the whole set.
        if (curves != null) {
            // reset all curves and check if they are monotonic
            for (com.aspose.imaging.internal.icc2.TransferCurve curve : curves) {
                curve.reset();
            }

            // curves that are linear in/out cannot affect color, so they must be ignored
            for (com.aspose.imaging.internal.icc2.TransferCurve curve : curves) {
                if (!curve.isMonotonic()) {
                    return curves;
                }
            }
        }

        return null;
    }

    @Override
    public void transform(float[] values) {
        applyForward(values);

        // apply transformation
        if (data.isReversed()) {
            applyCurves(values, lastCurves);

            // check if the CLUT is used
            if (ValueConverter.toInt(data.getLutType(), 6) == 3) {
                applyClut(values, data.getClut());
                applyCurves(values, middleCurves);
            }

            applyMatrix(values, data.getMatrix());
            applyCurves(values, firstCurves);
        } else {
            applyCurves(values, firstCurves);
            applyMatrix(values, data.getMatrix());
            applyCurves(values, middleCurves);
            applyClut(values, data.getClut());
            applyCurves(values, lastCurves);
        }

        applyBackward(values);
    }

    @Override
    public boolean usesMatrix() {
        return data.usesMatrix();
    }

    /**
     * Applies a set of transfer curves to the specified colors.
     *
     * @param values Color values.
     * @param curves Curves to be applied.
     */
    private static void applyCurves(float[] values, com.aspose.imaging.internal.icc2.TransferCurve[] curves) {
        if (curves != null) {
            // evaluate all curves simultaneously
            for (int i = 0; i < curves.length; i++) {
                values[i] = curves[i].evaluate(values[i]);
            }
        }
    }

    /**
     * Applies the color matrix stage to the specified colors.
     *
     * @param values Color values.
     * @param stage  Matrix transformation stage.
     */
    private static void applyMatrix(float[] values, com.aspose.imaging.internal.icc2.MatrixStage stage) {
        if (stage != null) {
            stage.apply(values);
        }
    }

    /**
     * Applies CLUT to the specified values.
     *
     * @param values Input values.
     * @param clut   CLUT used for color conversion.
     */
    private static void applyClut(float[] values, ColorLookupTable clut) {
        if (clut != null) {
            clut.interpolate(values);
        }
    }
}
