/*
 * Runs a colour through the stages of a LUT tag (curve sets, an optional matrix and an optional
 * lookup table), preceded by an intermediate stage when create passed a second tag. prepare, after
 * the shared scale and offset setup, prepares the tag's three curve sets and the table's offsets.
 * transform then picks the order of stages from the tag type, the channel counts and which stages
 * are present. The tag's isSameChannels result selects one ordering and its absence selects a
 * reversed one, in which the first and third curve sets swap places.
 */
package com.aspose.imaging.internal.transform;

import com.aspose.imaging.internal.colorlookup.ColorLookupTable;
import com.aspose.imaging.internal.colorlookup.ColorMatrix2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.colormath.MathUtils;
import com.aspose.imaging.internal.profileerrors.MissingLutTagException;
import com.aspose.imaging.internal.icctags.IccTag;
import com.aspose.imaging.internal.icctags.Lut16Tag;
import com.aspose.imaging.internal.icctags.Lut8Tag;
import com.aspose.imaging.internal.icctags.MultiCurveTag;
import com.aspose.imaging.internal.icctags.ToneCurve;

class LutColorTransform extends ColorTransform {
    /**
     * prepare raises MissingLutTagException if this is null.
     */
    private MultiCurveTag profile;
    private IntermediateStage intermediate = null;
    /**
     * As assigned in prepare, outputCurves holds the tag's first curve set, inputCurves its third
     * and midCurves its second.
     */
    private ToneCurve[] outputCurves;
    private ToneCurve[] inputCurves;
    private ToneCurve[] midCurves;
    private ColorMatrix2 lastStage;

    /**
     * The second tag is only tested for null; when it is present an IntermediateStage is created,
     * and transform runs it before any LUT stage.
     */
    public LutColorTransform(IccTag lut, IccTag intermediate) {
        profile = ValueConverter.tryCast(lut, MultiCurveTag.class);
        outputCurves = null;
        inputCurves = null;
        midCurves = null;
        lastStage = null;
        if (intermediate != null) {
            this.intermediate = new IntermediateStage();
        }
    }

    @Override
    public void prepare() {
        super.prepare();
        if (profile == null) {
            throw new MissingLutTagException();
        }

        // prepareCurves prepares the arrays in place, so these fields share the tag's arrays; a
        // missing set stays null and transform treats it as absent.
        outputCurves = prepareCurves(profile.peekCurvesFirst());
        inputCurves = prepareCurves(profile.peekCurvesThird());
        midCurves = prepareCurves(profile.peekCurvesSecond());
        if (profile.peekClut() != null) {
            profile.peekClut().computeOffsets();
        }
    }

    /**
     * With isSameChannels and a Lut8 or Lut16 tag, the order is matrix, third set over the input
     * channels, table, then first set over the output channels. For other tag types the most
     * complete chain whose parts are all present runs. When no chain matches, only pre- and
     * post-processing run.
     */
    @Override
    public void transform(float[] data) {
        preProcess(data);
        if (intermediate != null) {
            intermediate.transform(data);
        }

        if (profile.isSameChannels()) {
            if (ValueConverter.isInstance2(profile, Lut16Tag.class) || ValueConverter.isInstance2(profile, Lut8Tag.class)) {
                applyMatrixStage(data, profile.peekMatrix());
                applyCurves(data, inputCurves, profile.getInputChannels() & 255);
                applyTableStage(data, profile.peekClut());
                applyCurves(data, outputCurves, profile.getOutputChannels() & 255);
            } else if ((profile.getOutputChannels() & 255) > 3) {
                if (inputCurves != null && profile.peekMatrix() != null && midCurves != null && profile.peekClut() != null && outputCurves != null) {
                    applyCurves(data, inputCurves, profile.getInputChannels() & 255);
                    // The matrix is applied only when three output channels are expected or the
                    // second curve set has three entries; here the output count exceeds three, so
                    // only the length test can pass.
                    if ((profile.getOutputChannels() & 255) == 3 || midCurves.length == 3) {
                        applyMatrixStage(data, profile.peekMatrix());
                    }

                    // The second set is applied over the input channel count, so it must hold at
                    // least that many curves.
                    applyCurves(data, midCurves, profile.getInputChannels() & 255);
                    applyTableStage(data, profile.peekClut());
                    applyCurves(data, outputCurves, profile.getOutputChannels() & 255);
                } else if (inputCurves != null && profile.peekClut() != null && outputCurves != null) {
                    applyCurves(data, inputCurves, profile.getInputChannels() & 255);
                    applyTableStage(data, profile.peekClut());
                    applyCurves(data, outputCurves, profile.getOutputChannels() & 255);
                }
            } else if (inputCurves != null && profile.peekMatrix() != null && midCurves != null && profile.peekClut() != null && outputCurves != null) {
                applyCurves(data, inputCurves, profile.getInputChannels() & 255);
                if ((profile.getOutputChannels() & 255) == 3 || midCurves.length == 3) {
                    applyMatrixStage(data, profile.peekMatrix());
                }

                applyCurves(data, midCurves, profile.getInputChannels() & 255);
                applyTableStage(data, profile.peekClut());
                applyCurves(data, outputCurves, profile.getOutputChannels() & 255);
            } else if (inputCurves != null && profile.peekClut() != null && outputCurves != null) {
                applyCurves(data, inputCurves, profile.getInputChannels() & 255);
                applyTableStage(data, profile.peekClut());
                applyCurves(data, outputCurves, profile.getOutputChannels() & 255);
            } else if (inputCurves != null && profile.peekMatrix() != null && midCurves != null) {
                applyCurves(data, inputCurves, profile.getInputChannels() & 255);
                if ((profile.getOutputChannels() & 255) == 3 || midCurves.length == 3) {
                    applyMatrixStage(data, profile.peekMatrix());
                }

                applyCurves(data, midCurves, profile.getOutputChannels() & 255);
            } else if (inputCurves != null) {
                applyCurves(data, inputCurves, profile.getOutputChannels() & 255);
            }
        } else if (ValueConverter.isInstance2(profile, Lut16Tag.class) || ValueConverter.isInstance2(profile, Lut8Tag.class)) {
            applyMatrixStage(data, profile.peekMatrix());
            applyCurves(data, outputCurves, profile.getInputChannels() & 255);
            applyTableStage(data, profile.peekClut());
            applyCurves(data, inputCurves, profile.getOutputChannels() & 255);
        } else if ((profile.getInputChannels() & 255) > 3) {
            if (inputCurves != null && profile.peekMatrix() != null && midCurves != null && profile.peekClut() != null && outputCurves != null) {
                applyCurves(data, outputCurves, profile.getInputChannels() & 255);
                applyTableStage(data, profile.peekClut());
                applyCurves(data, midCurves, profile.getInputChannels() & 255);
                if ((profile.getOutputChannels() & 255) == 3 || midCurves.length == 3) {
                    applyMatrixStage(data, profile.peekMatrix());
                }

                applyCurves(data, inputCurves, profile.getOutputChannels() & 255);
            } else if (inputCurves != null && profile.peekClut() != null && outputCurves != null) {
                applyCurves(data, outputCurves, profile.getInputChannels() & 255);
                applyTableStage(data, profile.peekClut());
                applyCurves(data, inputCurves, profile.getOutputChannels() & 255);
            }
        } else if (inputCurves != null && profile.peekMatrix() != null && midCurves != null && profile.peekClut() != null && outputCurves != null) {
            applyCurves(data, outputCurves, profile.getInputChannels() & 255);
            applyTableStage(data, profile.peekClut());
            applyCurves(data, midCurves, profile.getInputChannels() & 255);
            if ((profile.getOutputChannels() & 255) == 3 || midCurves.length == 3) {
                applyMatrixStage(data, profile.peekMatrix());
            }

            applyCurves(data, inputCurves, profile.getOutputChannels() & 255);
        } else if (inputCurves != null && profile.peekClut() != null && outputCurves != null) {
            applyCurves(data, outputCurves, profile.getInputChannels() & 255);
            applyTableStage(data, profile.peekClut());
            applyCurves(data, inputCurves, profile.getOutputChannels() & 255);
        } else if (inputCurves != null && profile.peekMatrix() != null && midCurves != null) {
            applyCurves(data, midCurves, profile.getInputChannels() & 255);
            if ((profile.getOutputChannels() & 255) == 3 || midCurves.length == 3) {
                applyMatrixStage(data, profile.peekMatrix());
            }

            applyCurves(data, inputCurves, profile.getOutputChannels() & 255);
        } else if (inputCurves != null) {
            applyCurves(data, inputCurves, profile.getOutputChannels() & 255);
        }

        postProcess(data);
    }

    /**
     * Prepares each curve and returns the same array, or null when the tag has no such set.
     */
    private static ToneCurve[] prepareCurves(ToneCurve[] curves) {
        ToneCurve[] result = curves;
        if (curves != null) {
            for (int i = 0; i < curves.length; i++) {
                result[i].prepare();
            }
        }

        return result;
    }

    /**
     * Evaluates curves[i] on the first channels entries of data, clamping each result with
     * clampToRange; both arrays need at least channels entries. A null array leaves data
     * unchanged.
     */
    private static void applyCurves(float[] data, ToneCurve[] curves, int channels) {
        if (curves != null) {
            for (int i = 0; i < channels; i++) {
                data[i] = MathUtils.clampToRange(curves[i].evaluate(data[i]));
            }
        }
    }

    private static void applyMatrixStage(float[] data, ColorMatrix2 stage) {
        if (stage != null) {
            stage.transform(data);
        }
    }

    private static void applyTableStage(float[] data, ColorLookupTable clut) {
        if (clut != null) {
            clut.interpolate(data);
        }
    }

    /**
     * Depends on the tag; a true result makes ColorTransform use the adapted variants around
     * scale, offset and adaptation.
     */
    @Override
    public boolean isLutBased()
    {
        return profile.hasWideEntries();
    }
}
