/*
 * Names the ICC tag signatures as int constants and registers every name with the Enum base, so a
 * value can be turned back into a name, as TagRecord.toString does. IccProfile compares these
 * values with the signatures readHeader reads from the tag directory, so getTag takes one of them.
 * Several pairs share a value, such as the colorant and matrix column tags of each primary, so
 * either name of a pair finds the same directory entry.
 */
package com.aspose.imaging.internal.icc;

import com.aspose.imaging.system.Enum;

public final class TagSignature extends Enum
{

    /**
     * The names registered here are what TagSignature.getName reports, so renaming an entry
     * changes TagRecord.toString output.
     */
    private static final class TagSignatureRegistry extends SimpleEnum
    {
        TagSignatureRegistry()
        {
            super( TagSignature.class, Integer.class);

            addConstant("AToB0Tag", new Long(aToB0Tag));
            addConstant("AToB1Tag", new Long(aToB1Tag));
            addConstant("AToB2Tag", new Long(aToB2Tag));
            addConstant("BlueColorantTag", new Long(blueColorantTag));
            addConstant("BlueMatrixColumnTag", new Long(blueMatrixColumnTag));
            addConstant("BlueTRCTag", new Long(blueTRCTag));
            addConstant("BToA0Tag", new Long(bToA0Tag));
            addConstant("BToA1Tag", new Long(bToA1Tag));
            addConstant("BToA2Tag", new Long(bToA2Tag));
            addConstant("CalibrationDateTimeTag", new Long(calibrationDateTimeTag));
            addConstant("CharTargetTag", new Long(charTargetTag));
            addConstant("ChromaticAdaptationTag", new Long(chromaticAdaptationTag));
            addConstant("ChromaticityTag", new Long(chromaticityTag));
            addConstant("ColorantOrderTag", new Long(colorantOrderTag));
            addConstant("ColorantTableTag", new Long(colorantTableTag));
            addConstant("ColorantTableOutTag", new Long(colorantTableOutTag));
            addConstant("ColorimetricIntentImageStateTag", new Long(colorimetricIntentImageStateTag));
            addConstant("CopyrightTag", new Long(copyrightTag));
            addConstant("CrdInfoTag", new Long(crdInfoTag));
            addConstant("DataTag", new Long(dataTag));
            addConstant("DateTimeTag", new Long(dateTimeTag));
            addConstant("DeviceMfgDescTag", new Long(deviceMfgDescTag));
            addConstant("DeviceModelDescTag", new Long(deviceModelDescTag));
            addConstant("DeviceSettingsTag", new Long(deviceSettingsTag));
            addConstant("DToB0Tag", new Long(dToB0Tag));
            addConstant("DToB1Tag", new Long(dToB1Tag));
            addConstant("DToB2Tag", new Long(dToB2Tag));
            addConstant("DToB3Tag", new Long(dToB3Tag));
            addConstant("BToD0Tag", new Long(bToD0Tag));
            addConstant("BToD1Tag", new Long(bToD1Tag));
            addConstant("BToD2Tag", new Long(bToD2Tag));
            addConstant("BToD3Tag", new Long(bToD3Tag));
            addConstant("GamutTag", new Long(gamutTag));
            addConstant("GrayTRCTag", new Long(grayTRCTag));
            addConstant("GreenColorantTag", new Long(greenColorantTag));
            addConstant("GreenMatrixColumnTag", new Long(greenMatrixColumnTag));
            addConstant("GreenTRCTag", new Long(greenTRCTag));
            addConstant("LuminanceTag", new Long(luminanceTag));
            addConstant("MeasurementTag", new Long(measurementTag));
            addConstant("MediaBlackPointTag", new Long(mediaBlackPointTag));
            addConstant("MediaWhitePointTag", new Long(mediaWhitePointTag));
            addConstant("NamedColor2Tag", new Long(namedColor2Tag));
            addConstant("OutputResponseTag", new Long(outputResponseTag));
            addConstant("PerceptualRenderingIntentGamutTag", new Long(perceptualRenderingIntentGamutTag));
            addConstant("Preview0Tag", new Long(preview0Tag));
            addConstant("Preview1Tag", new Long(preview1Tag));
            addConstant("Preview2Tag", new Long(preview2Tag));
            addConstant("PrintConditionTag", new Long(printConditionTag));
            addConstant("ProfileDescriptionTag", new Long(profileDescriptionTag));
            addConstant("ProfileSequenceDescTag", new Long(profileSequenceDescTag));
            addConstant("ProfileSequceIdTag", new Long(profileSequceIdTag));
            addConstant("Ps2CRD0Tag", new Long(ps2CRD0Tag));
            addConstant("Ps2CRD1Tag", new Long(ps2CRD1Tag));
            addConstant("Ps2CRD2Tag", new Long(ps2CRD2Tag));
            addConstant("Ps2CRD3Tag", new Long(ps2CRD3Tag));
            addConstant("Ps2CSATag", new Long(ps2CSATag));
            addConstant("Ps2RenderingIntentTag", new Long(ps2RenderingIntentTag));
            addConstant("RedColorantTag", new Long(redColorantTag));
            addConstant("RedMatrixColumnTag", new Long(redMatrixColumnTag));
            addConstant("RedTRCTag", new Long(redTRCTag));
            addConstant("SaturationRenderingIntentGamutTag", new Long(saturationRenderingIntentGamutTag));
            addConstant("ScreeningDescTag", new Long(screeningDescTag));
            addConstant("ScreeningTag", new Long(screeningTag));
            addConstant("TechnologyTag", new Long(technologyTag));
            addConstant("UcrBgTag", new Long(ucrBgTag));
            addConstant("ViewingCondDescTag", new Long(viewingCondDescTag));
            addConstant("ViewingConditionsTag", new Long(viewingConditionsTag));
        }
    }

    static
    {
        // Runs before the field declarations, which is fine because static final ints with
        // constant initialisers are set first.
        register(new TagSignatureRegistry());
    }

    /**
     * Private, so the class serves only its static values.
     */
    private TagSignature()
    {
    }

    /**
     * A-to-B family: loadTagData resets a MultiCurveTag read under these signatures with arguments
     * (colorSpace, pcs). These must stay compile-time constants because loadTagData uses them as
     * case labels.
     */
    public static final int aToB0Tag = 0x41324230; //a2B0
    public static final int aToB1Tag = 0x41324231; //a2B1
    public static final int aToB2Tag = 0x41324232; //a2B2
    /**
     * Shares its value with blueMatrixColumnTag, so both names locate the same directory entry,
     * and the two could not both appear as case labels in one switch.
     */
    public static final int blueColorantTag = 0x6258595A; //bXYZ
    public static final int blueMatrixColumnTag = 0x6258595A; //bXYZ
    public static final int blueTRCTag = 0x62545243; //bTRC
    /**
     * B-to-A family: loadTagData resets a MultiCurveTag from these with the arguments reversed,
     * (pcs, colorSpace).
     */
    public static final int bToA0Tag = 0x42324130; //b2A0
    public static final int bToA1Tag = 0x42324131; //b2A1
    public static final int bToA2Tag = 0x42324132; //b2A2
    public static final int calibrationDateTimeTag = 0x63616C74; //calt
    public static final int charTargetTag = 0x74617267; //targ
    public static final int chromaticAdaptationTag = 0x63686164; //chad,
    public static final int chromaticityTag = 0x6368726D; //chrm
    public static final int colorantOrderTag = 0x636C726F; //clro
    public static final int colorantTableTag = 0x636C7274; //clrt;
    public static final int colorantTableOutTag = 0x636C6F74; //clot
    public static final int colorimetricIntentImageStateTag = 0x63696973; //ciis
    public static final int copyrightTag = 0x63707274; //cprt
    public static final int crdInfoTag = 0x63726469; //crdi
    public static final int dataTag = 0x64617461; //data
    public static final int dateTimeTag = 0x6474696D; //dtim
    public static final int deviceMfgDescTag = 0x646D6E64; //dmnd
    public static final int deviceModelDescTag = 0x646D6464; //dmdd
    public static final int deviceSettingsTag = 0x64657673; //devs
    /**
     * The D-to-B and B-to-D signatures are not among loadTagData's cases, so tags under them are
     * stored without any reset call.
     */
    public static final int dToB0Tag = 0x44324230; //D2B0
    public static final int dToB1Tag = 0x44324231; //D2B1
    public static final int dToB2Tag = 0x44324232; //D2B2
    public static final int dToB3Tag = 0x44324233; //D2B3
    public static final int bToD0Tag = 0x42324430; //B2D0
    public static final int bToD1Tag = 0x42324431; //B2D1
    public static final int bToD2Tag = 0x42324432; //B2D2
    public static final int bToD3Tag = 0x42324433; //B2D3
    public static final int gamutTag = 0x67616D74; //gamt
    public static final int grayTRCTag = 0x6B545243; //kTRC,
    /**
     * Same value as greenMatrixColumnTag; getTag with either name returns one shared cached tag.
     */
    public static final int greenColorantTag = 0x6758595A; //gXYZ
    public static final int greenMatrixColumnTag = 0x6758595A; //gXYZ
    public static final int greenTRCTag = 0x67545243; //gTRC
    public static final int luminanceTag = 0x6C756d69; //lumi
    public static final int measurementTag = 0x6D656173; //meas
    public static final int mediaBlackPointTag = 0x626B7074; //bkpt
    public static final int mediaWhitePointTag = 0x77747074; //wtpt
    public static final int namedColor2Tag = 0x6E636C32; //ncl2
    public static final int outputResponseTag = 0x72657370; //resp
    public static final int perceptualRenderingIntentGamutTag = 0x72696730; //rig0
    public static final int preview0Tag = 0x70726530; //pre0
    public static final int preview1Tag = 0x70726531; //pre1
    public static final int preview2Tag = 0x70726532; //pre2
    public static final int printConditionTag = 0x7074636E; //ptcn

    public static final int profileDescriptionTag = 0x64657363; //desc
    public static final int profileSequenceDescTag = 0x70736571; //pseq
    public static final int profileSequceIdTag = 0x70736964; //psid
    public static final int ps2CRD0Tag = 0x70736430; //psd0
    public static final int ps2CRD1Tag = 0x70736431; //psd1
    public static final int ps2CRD2Tag = 0x70736432; //psd2,
    public static final int ps2CRD3Tag = 0x70736433; //psd3
    public static final int ps2CSATag = 0x70733273; //ps2s,
    public static final int ps2RenderingIntentTag = 0x70733269; //ps2i;
    /**
     * Same value as redMatrixColumnTag, as with the blue and green pairs.
     */
    public static final int redColorantTag = 0x7258595A; //rXYZ
    public static final int redMatrixColumnTag = 0x7258595A; //rXYZ
    public static final int redTRCTag = 0x72545243; //rTRC
    public static final int saturationRenderingIntentGamutTag = 0x72696732; //rig2
    public static final int screeningDescTag = 0x73637264; //scrd
    public static final int screeningTag = 0x7363726E; //scrn
    public static final int technologyTag = 0x74656368; //tech,
    public static final int ucrBgTag = 0x62666420; //bfd
    /**
     * Like every signature here, the top byte is below 0x80, so the value stays positive as an int
     * and matches the narrowed value readHeader stores.
     */
    public static final int viewingCondDescTag = 0x76756564; //vued
    public static final int viewingConditionsTag = 0x76696577; //view
}
