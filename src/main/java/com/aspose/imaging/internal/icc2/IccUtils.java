/*
 * Static helpers shared by the ICC reader and transforms: comparison near one, clamping, grouping
 * color spaces by their signatures, channel counts, in-place 3x3 inversion, and names for tag type
 * and profile class signatures. Each signature helper throws NotSupportedException for a signature
 * it does not list.
 */
package com.aspose.imaging.internal.icc2;

import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.conversion.StringUtils2;

public class IccUtils
{
    /**
     * Tolerance used by isNearOne and by the identity check in CurveTag.
     */
    public static final float EPSILON = 0.0000001f;

    public static boolean isNearOne(float value)
    {
        return value > 1 - EPSILON && value < 1 + EPSILON;
    }

    public static float clampNonNegative(float x)
    {
        return x < 0 ? 0 : x;
    }

    public static float clamp01(float x)
    {
        return x < 0 ? 0 : x > 1 ? 1 : x;
    }

    public static void clamp3(float[] rgb)
    {
        for (int i = 0; i < 3; i++)
        {
            rgb[i] = clamp01(rgb[i]);
        }
    }

    /**
     * True for equal signatures, for any pair of XYZ and Lab, or for any pair of CMYK and 4CLR.
     */
    public static boolean isSameSpace(int a, int b)
    {
        return a == b || isRgb(a) && isRgb(b) || isCmyk(a) && isCmyk(b);
    }

    /**
     * Returns true only for XYZ and Lab.
     */
    public static boolean isRgb(int colorSpace)
    {
        return colorSpace == 0x58595A20 /* XYZ */ || colorSpace == 0x4C616220; /* Lab */
    }

    public static boolean isCmyk(int colorSpace)
    {
        return colorSpace == 0x434D594B /* CMYK */ || colorSpace == 0x34434C52 /* 4CLR */;
    }

    /**
     * 4CLR is not listed here and throws, although isCmyk accepts it.
     */
    public static byte channelCount(int space)
    {
        switch (space)
        {
            case 0x434D594B://Cmyk
                return 4;

            case 0x47524159://Gray
                return 1;

            case 0x52474220://RGB
            case 0x58595A20://XYZ
            case 0x4C616220://Lab
                return 3;

            default: //not supported
                throw new NotSupportedException(StringUtils2.format("Not supported ColorSpace: {0}", new Object[]{space}));
        }
    }

    /**
     * Inverts a row-major 3x3 matrix in place through the adjugate divided by the determinant. For
     * example, diag(2, 4, 5) has det 40, and buf[0] = 20 becomes 0.5.
     */
    public static boolean invert3x3(float[] matrix)
    {
        // 1 Get cofactors
        float t00 = matrix[4] * matrix[8];
        float t01 = matrix[7] * matrix[5];
        float t10 = matrix[3] * matrix[8];
        float t11 = matrix[6] * matrix[5];
        float t20 = matrix[3] * matrix[7];
        float t21 = matrix[6] * matrix[4];

        // 2 Find determinant
        float det = matrix[0] * (t00 - t01) - matrix[1] * (t10 - t11) + matrix[2] * (t20 - t21);
        // Only an exactly zero determinant returns false, and the matrix is then left unchanged;
        // near-singular input is still divided.
        if (det == 0)
        {
            return false;
        }

        // A separate buffer is needed because the cofactors read matrix entries that the inversion
        // step overwrites.
        float[] buf = new float[9];
        // Cofactor matrix.
        buf[0] = t00 - t01;
        buf[1] = -(t10 - t11);
        buf[2] = t20 - t21;
        buf[3] = -(matrix[1] * matrix[8] - matrix[7] * matrix[2]);
        buf[4] = matrix[0] * matrix[8] - matrix[6] * matrix[2];
        buf[5] = -(matrix[0] * matrix[7] - matrix[6] * matrix[1]);
        buf[6] = matrix[1] * matrix[5] - matrix[4] * matrix[2];
        buf[7] = -(matrix[0] * matrix[5] - matrix[3] * matrix[2]);
        buf[8] = matrix[0] * matrix[4] - matrix[3] * matrix[1];

        // 3 Invert
        matrix[0] = buf[0] / det;
        // The cofactor buffer is written transposed, so buf[3] lands in matrix[1], which turns the
        // cofactors into the adjugate.
        matrix[1] = buf[3] / det;
        matrix[2] = buf[6] / det;
        matrix[3] = buf[1] / det;
        matrix[4] = buf[4] / det;
        matrix[5] = buf[7] / det;
        matrix[6] = buf[2] / det;
        matrix[7] = buf[5] / det;
        matrix[8] = buf[8] / det;
        return true;
    }

    /**
     * TagFactory uses this for its error text, so a signature missing here throws "Invalid
     * TagTypeSignature" before that message is formatted.
     */
    public static String tagTypeName(int type)
    {
        switch (type)
        {
            case 0x58595A20: // 'XYZ '
                return "XyzType (XyzArrayType)";
            case 0x62666420: // 'bfd '
                return "UcrBgType";
            case 0x6368726D: // 'chrm'
                return "ChromaticityType";
            case 0x636C726F: // 'clro'
                return "ColorantOrderType";
            case 0x636C7274: // 'clrt'
                return "ColorantTableType";
            case 0x63726469: // 'crdi'
                return "CrdInfoType";
            case 0x63757276: // 'curv'
                return "CurveType";
            case 0x64617461: // 'data'
                return "DataType";
            case 0x64657363: // 'desc'
                return "TextDescriptionType";
            case 0x64657673: // 'devs'
                return "DeviceSettingsType";
            case 0x64696374: // 'dict'
                return "DictType";
            case 0x6474696D: // 'dtim'
                return "DateTimeType";
            case 0x6D414220: // 'mAB '
                return "LutAtoBType";
            case 0x6D424120: // 'mBA '
                return "LutBtoAType";
            case 0x6D656173: // 'meas'
                return "MeasurementType";
            case 0x6D667431: // 'mft1'
                return "Lut8Type";
            case 0x6D667432: // 'mft2'
                return "Lut16Type";
            case 0x6D6C7563: // 'mluc'
                return "MultiLocalizedUnicodeType";
            case 0x6D706574: // 'mpet'
                return "MultiProcessElementType";
            case 0x6E636C32: // 'ncl2'
                return "NamedColor2Type";
            case 0x70617261: // 'para'
                return "ParametricCurveType";
            case 0x70736571: // 'pseq'
                return "ProfileSequenceDescType";
            case 0x70736964: // 'psid'
                return "ProfileSequceIdType";
            case 0x72637332: // 'rcs2'
                return "ResponseCurveSet16Type";
            case 0x7363726E: // 'scrn'
                return "ScreeningType";
            case 0x73663332: // 'sf32'
                return "S15Fixed16ArrayType";
            case 0x73696720: // 'sig '
                return "SignatureType";
            case 0x74657874: // 'text'
                return "TextType";
            case 0x75663332: // 'uf32'
                return "U16Fixed16ArrayType";
            case 0x75693038: // 'ui08'
                return "UInt8ArrayType";
            case 0x75693136: // 'ui16'
                return "UInt16ArrayType";
            case 0x75693332: // 'ui32'
                return "UInt32ArrayType";
            case 0x75693634: // 'ui64'
                return "UInt64ArrayType";
            case 0x76696577: // 'view'
                return "ViewingConditionsType";

            default:
                throw new NotSupportedException("Invalid TagTypeSignature");
        }
    }

    /// <summary>
    /// Returns the name of the profile class signature.
    /// </summary>
    public static String profileClassName(int value)
    {
        // Maps the header's profile class signature to a readable name.
        switch (value)
        {
            case 0x6e6d636c: // 'nmcl'
                return "NamedColorClass";
            case 0x73636e72: // 'scnr'
                return "InputClass";
            case 0x6d6e7472: // 'mntr'
                return "DisplayClass";
            case 0x70727472: // 'prtr'
                return "OutputClass";
            case 0x6c696e6b: // 'link'
                return "LinkClass";
            case 0x73706163: // 'spac'
                return "ColorSpaceClass";
            case 0x61627374: // 'abst'
                return "AbstractClass";
            default:
                throw new NotSupportedException("Invalid ProfileClassSignature");
        }
    }
}
