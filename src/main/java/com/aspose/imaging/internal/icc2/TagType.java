package com.aspose.imaging.internal.icc2;

import com.aspose.imaging.system.Enum;

/**
 * Profile tag data type.
 */
public final class TagType extends Enum {
    /**
     * 'chrm' - Chromaticity tag.
     */
    public static final int chromaticityType = 0X6368726D;
    /**
     * 'clro' - Colorant order tag.
     */
    public static final int colorantOrderType = 0x636C726F;
    /**
     * 'clrt' - Colorant table type.
     */
    public static final int colorantTableType = 0x636C7274;
    /**
     * 'crdi' - Postscript CRD information tag.
     */
    public static final int crdInfoType = 0x63726469;
    /**
     * 'curv' - Curve data tag.
     */
    public static final int curveType = 0x63757276;
    /**
     * 'data' - Data tag.
     */
    public static final int dataType = 0X64617461;
    /**
     * 'dict' - Dictionary tag.
     */
    public static final int dictType = 0x64696374;
    /**
     * 'dtim' - DateTime tag.
     */
    public static final int dateTimeType = 0x6474696D;
    /**
     * 'devs' - Device settings type.
     */
    public static final int deviceSettingsType = 0x64657673;
    /**
     * 'mft2' - Lut16 type.
     */
    public static final int lut16Type = 0x6D667432;
    /**
     * 'mft1' - Lut8 type.
     */
    public static final int lut8Type = 0x6D667431;
    /**
     * 'mAB ' - Lut (AB) type.
     */
    public static final int lutAtoBType = 0x6D414220;
    /**
     * 'mBA ' - Lut (BA) type.
     */
    public static final int lutBtoAType = 0x6D424120;
    /**
     * 'meas' - Measurement tag.
     */
    public static final int measurementType = 0x6D656173;
    /**
     * 'mluc' - Multi-localized unicode tag.
     */
    public static final int multiLocalizedUnicodeType = 0x6D6C7563;
    /**
     * 'mpet' - MPE tag.
     */
    public static final int multiProcessElementType = 0x6D706574;
    /**
     * 'ncl2' - Named color tag.
     */
    public static final int namedColor2Type = 0x6E636C32;
    /**
     * 'para' - Parametric curve tag.
     */
    public static final int parametricCurveType = 0x70617261;
    /**
     * 'pseq' - Profile sequence tag.
     */
    public static final int profileSequenceDescType = 0x70736571;
    /**
     * 'psid' - Profile sequence identifier tag.
     */
    public static final int profileSequceIdType = 0x70736964;
    /**
     * 'rcs2' - Response curve set 16-bit tag.
     */
    public static final int responseCurveSet16Type = 0x72637332;
    /**
     * 'sf32' - Array of float types.
     */
    public static final int s15Fixed16ArrayType = 0x73663332;
    /**
     * 'scrn' - Screening tag.
     */
    public static final int screeningType = 0x7363726E;
    /**
     * 'sig ' - Signature tag.
     */
    public static final int signatureType = 0x73696720;
    /**
     * 'text' - Text tag.
     */
    public static final int textType = 0x74657874;
    /**
     * 'desc' - Text description tag.
     */
    public static final int textDescriptionType = 0x64657363;
    /**
     * 'uf32' - Array of unsigned float types.
     */
    public static final int u16Fixed16ArrayType = 0x75663332;
    /**
     * 'bfd ' - Profile's ucr and bg data.
     */
    public static final int ucrBgType = 0x62666420;
    /**
     * 'ui16' - Array of 16-bit integers.
     */
    public static final int uInt16ArrayType = 0x75693136;
    /**
     * 'ui32' - Array of 32-bit integers.
     */
    public static final int uInt32ArrayType = 0x75693332;
    /**
     * 'ui64' - Array of 64-bit integers.
     */
    public static final int uInt64ArrayType = 0x75693634;
    /**
     * 'ui08' - Array of 8-bit integers.
     */
    public static final int uInt8ArrayType = 0x75693038;
    /**
     * 'view' - Viewing conditions tag.
     */
    public static final int viewingConditionsType = 0x76696577;
    /**
     * 'XYZ ' - XYZ tag.
     */
    public static final int xyzType = 0x58595A20;
    /**
     * 'XYZ ' - Array of xyz values tag.
     */
    public static final int xyzArrayType = 0x58595A20;

    static {
        // xyzType and xyzArrayType have the same value, so the tag type alone does not tell them
        // apart.
        Enum.register(new SimpleEnum(TagType.class, Integer.class) {{
            addConstant("ChromaticityType", chromaticityType);
            addConstant("ColorantOrderType", colorantOrderType);
            addConstant("ColorantTableType", colorantTableType);
            addConstant("CrdInfoType", crdInfoType);
            addConstant("CurveType", curveType);
            addConstant("DataType", dataType);
            addConstant("DictType", dictType);
            addConstant("DateTimeType", dateTimeType);
            addConstant("DeviceSettingsType", deviceSettingsType);
            addConstant("Lut16Type", lut16Type);
            addConstant("Lut8Type", lut8Type);
            addConstant("LutAtoBType", lutAtoBType);
            addConstant("LutBtoAType", lutBtoAType);
            addConstant("MeasurementType", measurementType);
            addConstant("MultiLocalizedUnicodeType", multiLocalizedUnicodeType);
            addConstant("MultiProcessElementType", multiProcessElementType);
            addConstant("NamedColor2Type", namedColor2Type);
            addConstant("ParametricCurveType", parametricCurveType);
            addConstant("ProfileSequenceDescType", profileSequenceDescType);
            addConstant("ProfileSequceIdType", profileSequceIdType);
            addConstant("ResponseCurveSet16Type", responseCurveSet16Type);
            addConstant("S15Fixed16ArrayType", s15Fixed16ArrayType);
            addConstant("ScreeningType", screeningType);
            addConstant("SignatureType", signatureType);
            addConstant("TextType", textType);
            addConstant("TextDescriptionType", textDescriptionType);
            addConstant("U16Fixed16ArrayType", u16Fixed16ArrayType);
            addConstant("UcrBgType", ucrBgType);
            addConstant("UInt16ArrayType", uInt16ArrayType);
            addConstant("UInt32ArrayType", uInt32ArrayType);
            addConstant("UInt64ArrayType", uInt64ArrayType);
            addConstant("UInt8ArrayType", uInt8ArrayType);
            addConstant("ViewingConditionsType", viewingConditionsType);
            addConstant("XyzType", xyzType);
            addConstant("XyzArrayType", xyzArrayType);
        }});
    }

    private TagType() {
    }
}
