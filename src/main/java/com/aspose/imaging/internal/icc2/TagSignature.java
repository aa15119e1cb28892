package com.aspose.imaging.internal.icc2;

import com.aspose.imaging.system.Enum;

/**
 * Profile tag signature.
 */
public final class TagSignature extends Enum {
    /**
     * 'A2B0' - Device to PCS transformation (perceptual rendering intent).
     */
    public static final int aToB0Tag = 0x41324230;
    /**
     * 'A2B1' - Device to PCS transformation (relative colorimetric intent).
     */
    public static final int aToB1Tag = 0x41324231;
    /**
     * 'A2B2' - Device to PCS transformation (saturation rendering intent).
     */
    public static final int aToB2Tag = 0x41324232;
    /**
     * 'bXYZ' - Blue viewing component of the profile.
     */
    public static final int blueColorantTag = 0x6258595A;
    /**
     * 'bXYZ' - Blue viewing component of the profile.
     */
    public static final int blueMatrixColumnTag = 0x6258595A;
    /**
     * 'bTRC' - Blue transfer characteristic curve.
     */
    public static final int blueTrcTag = 0x62545243;
    /**
     * 'B2A0' - PCS to device transformation (perceptual rendering intent).
     */
    public static final int bToA0Tag = 0x42324130;
    /**
     * 'B2A1' - PCS to device transformation (relative colorimetric intent).
     */
    public static final int bToA1Tag = 0x42324131;
    /**
     * 'B2A2' - PCS to device transformation (saturation rendering intent).
     */
    public static final int bToA2Tag = 0x42324132;
    /**
     * 'calt' - Profile calibration date and time.
     */
    public static final int calibrationDateTimeTag = 0x63616C74;
    /**
     * 'targ' - Characterization data.
     */
    public static final int charTargetTag = 0x74617267;
    /**
     * 'chad' - Chromatic adaptation transformation matrix.
     */
    public static final int chromaticAdaptationTag = 0x63686164;
    /**
     * 'chrm' - Chromaticity characteristics of the profile colorspace.
     */
    public static final int chromaticityTag = 0x6368726D;
    /**
     * 'clro' - Colorant order specifier, which controls the order of channels in a ColorantTable.
     */
    public static final int colorantOrderTag = 0x636C726F;
    /**
     * 'clrt' - Descriptions for each of the color components.
     */
    public static final int colorantTableTag = 0x636C7274;
    /**
     * 'clot' - Descriptions for each of the colorant channels without the special effects.
     */
    public static final int colorantTableOutTag = 0x636C6F74;
    /**
     * 'ciis' - Colorimetric intent image state.
     */
    public static final int colorimetricIntentImageStateTag = 0x63696973;
    /**
     * 'cprt' - Copyright statement of the profile.
     */
    public static final int copyrightTag = 0x63707274;
    /**
     * 'crdi' - Optional PostScript information for CRD recipes.
     */
    public static final int crdInfoTag = 0x63726469;
    /**
     * 'data' - Data tag.
     */
    public static final int dataTag = 0x64617461;
    /**
     * 'dtim' - Profile creation date and time.
     */
    public static final int dateTimeTag = 0x6474696D;
    /**
     * 'dmnd' - Device manufacturer's name for the device model.
     */
    public static final int deviceMfgDescTag = 0x646D6E64;
    /**
     * 'dmdd' - Internal device model name (such as a color server).
     */
    public static final int deviceModelDescTag = 0x646D6464;
    /**
     * 'devs' - Specifies the current device settings used to generate this output.
     */
    public static final int deviceSettingsTag = 0x64657673;
    /**
     * 'D2B0' - Device to PCS transformation (perceptual rendering intent).
     */
    public static final int dToB0Tag = 0x44324230;
    /**
     * 'D2B1' - Device to PCS transformation (relative colorimetric intent).
     */
    public static final int dToB1Tag = 0x44324231;
    /**
     * 'D2B2' - Device to PCS transformation (saturation rendering intent).
     */
    public static final int dToB2Tag = 0x44324232;
    /**
     * 'D2B3' - Device to PCS transformation (absolute colorimetric intent).
     */
    public static final int dToB3Tag = 0x44324233;
    /**
     * 'B2D0' - PCS to device transformation (perceptual rendering intent).
     */
    public static final int bToD0Tag = 0x42324430;
    /**
     * 'B2D1' - PCS to device transformation (relative colorimetric intent).
     */
    public static final int bToD1Tag = 0x42324431;
    /**
     * 'B2D2' - PCS to device transformation (saturation rendering intent).
     */
    public static final int bToD2Tag = 0x42324432;
    /**
     * 'B2D3' - PCS to device transformation (absolute colorimetric intent).
     */
    public static final int bToD3Tag = 0x42324433;
    /**
     * 'gamt' - Out of gamut tag.
     */
    public static final int gamutTag = 0x67616D74;
    /**
     * 'kTRC' - Gray transfer characteristic curve.
     */
    public static final int grayTrcTag = 0x6B545243;
    /**
     * 'gXYZ' - Green viewing component of the profile.
     */
    public static final int greenColorantTag = 0x6758595A;
    /**
     * 'gXYZ' - Green viewing component of the profile.
     */
    public static final int greenMatrixColumnTag = 0x6758595A;
    /**
     * 'gTRC' - Green transfer characteristic curve.
     */
    public static final int greenTrcTag = 0x67545243;
    /**
     * 'lumi' - Specifies the absolute luminance of emissive devices (such as self-luminous displays) in cd/m2 according
     * to the Y channel of the CIE 1931 XYZ measurement data, with 2° observer, cleared of any relative flare
     * measurements.
     */
    public static final int luminanceTag = 0x6C756D69;
    /**
     * 'meas' - Measurement condition.
     */
    public static final int measurementTag = 0x6D656173;
    /**
     * 'bkpt' - Media black point tag.
     */
    public static final int mediaBlackPointTag = 0x626B7074;
    /**
     * 'wtpt' - Media white point tag.
     */
    public static final int mediaWhitePointTag = 0x77747074;
    /**
     * 'ncl2' - Define the set of named colors. Also includes PCS's encoding, prefix, and suffix names.
     */
    public static final int namedColor2Tag = 0x6E636C32;
    /**
     * 'resp' - Output response of the profile (the opto-electronic transfer characteristic of the monitor).
     */
    public static final int outputResponseTag = 0x72657370;
    /**
     * 'rig0' - Perceptual rendering intent gamut tag.
     */
    public static final int perceptualRenderingIntentGamutTag = 0x72696730;
    /**
     * 'pre0' - Rendered image data for a specific rendering intent with an optimized data recipe.
     */
    public static final int preview0Tag = 0x70726530;
    /**
     * 'pre1' - Rendered image data for a specific rendering intent without any additional optimized data recipe.
     */
    public static final int preview1Tag = 0x70726531;
    /**
     * 'pre2' - Colorimetrically uncalibrated image data that enables the calculation of the rendered image of a
     * specification calibrated or characterized output device under a specific rendering intent.
     */
    public static final int preview2Tag = 0x70726532;
    /**
     * 'ptcn' - Print condition.
     */
    public static final int printConditionTag = 0x7074636E;
    /**
     * 'desc' - Profile description (for display).
     */
    public static final int profileDescriptionTag = 0x64657363;
    /**
     * 'pseq' - Specifies the sequence of profile descriptions, which include enough information to construct the
     * original profile name for any profile in a LinkTarget profile.
     */
    public static final int profileSequenceDescTag = 0x70736571;
    /**
     * 'psid' - Specifies the profile sequence identifier for use with a DeviceLink profile.
     */
    public static final int profileSequceIdTag = 0x70736964;
    /**
     * 'psd0' - Postscript levels 1 and 2 CRD (for rendering intent 0).
     */
    public static final int ps2Crd0Tag = 0x70736430;
    /**
     * 'psd1' - Postscript levels 1 and 2 CRD (for rendering intent 1).
     */
    public static final int ps2Crd1Tag = 0x70736431;
    /**
     * 'psd2' - Postscript levels 1 and 2 CRD (for rendering intent 2).
     */
    public static final int ps2Crd2Tag = 0x70736432;
    /**
     * 'psd3' - Postscript levels 1 and 2 CRD (for rendering intent 3).
     */
    public static final int ps2Crd3Tag = 0x70736433;
    /**
     * 'ps2s' - Postscript level 2 CSA.
     */
    public static final int ps2CsaTag = 0x70733273;
    /**
     * 'ps2i' - Postscript level 2 rendering intent. This tag may contain one to four rendering intent designations.
     */
    public static final int ps2RenderingIntentTag = 0x70733269;
    /**
     * 'rXYZ' - Red viewing component of the profile.
     */
    public static final int redColorantTag = 0x7258595A;
    /**
     * 'rXYZ' - Red viewing component of the profile.
     */
    public static final int redMatrixColumnTag = 0x7258595A;
    /**
     * 'rTRC' - Red transfer characteristic curve.
     */
    public static final int redTrcTag = 0x72545243;
    /**
     * 'rig2' - Saturation rendering intent gamut tag.
     */
    public static final int saturationRenderingIntentGamutTag = 0x72696732;
    /**
     * 'scrd' - Screening description.
     */
    public static final int screeningDescTag = 0x73637264;
    /**
     * 'scrn' - Frequency, angle, spot function.
     */
    public static final int screeningTag = 0x7363726E;
    /**
     * 'tech' - Technology tag.
     */
    public static final int technologyTag = 0x74656368;
    /**
     * 'bfd ' - Defines the UCR and BG functions.
     */
    public static final int ucrBgTag = 0x62666420;
    /**
     * 'vued' - Viewing conditions description.
     */
    public static final int viewingCondDescTag = 0x76756564;
    /**
     * 'view' - Viewing conditions.
     */
    public static final int viewingConditionsTag = 0x76696577;

    static {
        // Colorant and matrix-column tags share the same values for red, green and blue, so each
        // of these values is registered under two names.
        Enum.register(new SimpleEnum(TagSignature.class, Integer.class) {{
            addConstant("AToB0Tag", aToB0Tag);
            addConstant("AToB1Tag", aToB1Tag);
            addConstant("AToB2Tag", aToB2Tag);
            addConstant("BlueColorantTag", blueColorantTag);
            addConstant("BlueMatrixColumnTag", blueMatrixColumnTag);
            addConstant("BlueTRCTag", blueTrcTag);
            addConstant("BToA0Tag", bToA0Tag);
            addConstant("BToA1Tag", bToA1Tag);
            addConstant("BToA2Tag", bToA2Tag);
            addConstant("CalibrationDateTimeTag", calibrationDateTimeTag);
            addConstant("CharTargetTag", charTargetTag);
            addConstant("ChromaticAdaptationTag", chromaticAdaptationTag);
            addConstant("ChromaticityTag", chromaticityTag);
            addConstant("ColorantOrderTag", colorantOrderTag);
            addConstant("ColorantTableTag", colorantTableTag);
            addConstant("ColorantTableOutTag", colorantTableOutTag);
            addConstant("ColorimetricIntentImageStateTag", colorimetricIntentImageStateTag);
            addConstant("CopyrightTag", copyrightTag);
            addConstant("CrdInfoTag", crdInfoTag);
            addConstant("DataTag", dataTag);
            addConstant("DateTimeTag", dateTimeTag);
            addConstant("DeviceMfgDescTag", deviceMfgDescTag);
            addConstant("DeviceModelDescTag", deviceModelDescTag);
            addConstant("DeviceSettingsTag", deviceSettingsTag);
            addConstant("DToB0Tag", dToB0Tag);
            addConstant("DToB1Tag", dToB1Tag);
            addConstant("DToB2Tag", dToB2Tag);
            addConstant("DToB3Tag", dToB3Tag);
            addConstant("BToD0Tag", bToD0Tag);
            addConstant("BToD1Tag", bToD1Tag);
            addConstant("BToD2Tag", bToD2Tag);
            addConstant("BToD3Tag", bToD3Tag);
            addConstant("GamutTag", gamutTag);
            addConstant("GrayTRCTag", grayTrcTag);
            addConstant("GreenColorantTag", greenColorantTag);
            addConstant("GreenMatrixColumnTag", greenMatrixColumnTag);
            addConstant("GreenTRCTag", greenTrcTag);
            addConstant("LuminanceTag", luminanceTag);
            addConstant("MeasurementTag", measurementTag);
            addConstant("MediaBlackPointTag", mediaBlackPointTag);
            addConstant("MediaWhitePointTag", mediaWhitePointTag);
            addConstant("NamedColor2Tag", namedColor2Tag);
            addConstant("OutputResponseTag", outputResponseTag);
            addConstant("PerceptualRenderingIntentGamutTag", perceptualRenderingIntentGamutTag);
            addConstant("Preview0Tag", preview0Tag);
            addConstant("Preview1Tag", preview1Tag);
            addConstant("Preview2Tag", preview2Tag);
            addConstant("PrintConditionTag", printConditionTag);
            addConstant("ProfileDescriptionTag", profileDescriptionTag);
            addConstant("ProfileSequenceDescTag", profileSequenceDescTag);
            addConstant("ProfileSequceIdTag", profileSequceIdTag);
            addConstant("Ps2CRD0Tag", ps2Crd0Tag);
            addConstant("Ps2CRD1Tag", ps2Crd1Tag);
            addConstant("Ps2CRD2Tag", ps2Crd2Tag);
            addConstant("Ps2CRD3Tag", ps2Crd3Tag);
            addConstant("Ps2CSATag", ps2CsaTag);
            addConstant("Ps2RenderingIntentTag", ps2RenderingIntentTag);
            addConstant("RedColorantTag", redColorantTag);
            addConstant("RedMatrixColumnTag", redMatrixColumnTag);
            addConstant("RedTRCTag", redTrcTag);
            addConstant("SaturationRenderingIntentGamutTag", saturationRenderingIntentGamutTag);
            addConstant("ScreeningDescTag", screeningDescTag);
            addConstant("ScreeningTag", screeningTag);
            addConstant("TechnologyTag", technologyTag);
            addConstant("UcrBgTag", ucrBgTag);
            addConstant("ViewingCondDescTag", viewingCondDescTag);
            addConstant("ViewingConditionsTag", viewingConditionsTag);
        }});
    }

    private TagSignature() {
    }
}
