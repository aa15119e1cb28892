/*
 * Static, stateless helpers for the ICC code. They cover value clamps and a near-one test,
 * compatibility checks and channel counts for colour-space signatures, in-place inversion of a 3x3
 * matrix, and readable names for tag-type and profile-class signatures. The lookups throw
 * NotSupportedException for any signature they do not list instead of returning a default.
 */
package com.aspose.slides.internal.icc;

import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.internal.conversions.TypeChecks;
import com.aspose.slides.ms.System.StringUtil;

class IccHelper {
    /**
     * Open tolerance of 1e-7 on each side of 1.
     */
    public static boolean isNearOne(float value) {
        return value > 0.9999999F && value < 1.0000001F;
    }

    public static float clampNonNegative(float value) {
        return value < 0 ? 0 : value;
    }

    /**
     * NaN fails both comparisons and is returned as is.
     */
    public static float clampUnit(float value) {
        if (value < 0) return 0;
        if (value > 1) return 1;
        return value;
    }

    /**
     * Clamps only the first three entries, so the array needs at least three.
     */
    public static void clampUnitVector(float[] values) {
        for (int i = 0; i < 3; i++) {
            values[i] = clampUnit(values[i]);
        }
    }

    /**
     * Compatible when the signatures are equal or both belong to the same pair, 'XYZ ' with 'Lab '
     * or 'CMYK' with '4CLR'; 'RGB ' matches only itself.
     */
    public static boolean isCompatibleSpace(int colorSignature, int encoded) {
        return colorSignature == encoded ||
                isXyzLike(colorSignature) && isXyzLike(encoded) ||
                isLabLike(colorSignature) && isLabLike(encoded);
    }

    // 'XYZ ' or 'Lab '
    public static boolean isXyzLike(int value) {
        return (value == 0x58595A20) || (value == 0x4C616220);
    }

    // 'CMYK' or '4CLR'
    public static boolean isLabLike(int value) {
        return (value == 0x434D594B) || (value == 0x34434C52);
    }

    /**
     * Gives the number of components for each listed signature; any other signature throws
     * NotSupportedException.
     */
    public static byte getChannelCount(int sig) {
        switch (sig) {
            case 0x58595A20: /* 'XYZ ' */
            case 0x4C616220: /* 'Lab ' */
            case 0x52474220: /* 'RGB ' */
                return 3;
            case 0x47524159: /* 'GRAY' */
                return 1;
            case 0x434D594B: /* 'CMYK' */
                return 4;
            default:
                throw new NotSupportedException(StringUtil.format("Not supported ColorSpace: {0}",
                        TypeChecks.box(sig)));
        }
    }

    /**
     * m is a row-major 3x3 matrix with element (r, c) at m[r*3 + c]. The cofactors are found
     * first, and the determinant is expanded along the first row. The transposed cofactors divided
     * by the determinant then replace m. Example: diag(2, 4, 5) gives v00 = 20, v11 = 10, v22 = 8
     * and det = 40, and becomes diag(0.5, 0.25, 0.2).
     */
    public static boolean invertMatrix3x3(float[] m) {
        // Find the cofactors for the 9 components
        float v00 = m[4] * m[8] - m[7] * m[5];
        float v01 = -(m[3] * m[8] - m[6] * m[5]);
        float v02 = m[3] * m[7] - m[6] * m[4];
        float v10 = -(m[1] * m[8] - m[7] * m[2]);
        float v11 = m[0] * m[8] - m[6] * m[2];
        float v12 = -(m[0] * m[7] - m[6] * m[1]);
        float v20 = m[1] * m[5] - m[4] * m[2];
        float v21 = -(m[0] * m[5] - m[3] * m[2]);
        float v22 = m[0] * m[4] - m[3] * m[1];

        // Compute the determinant
        float det = m[0] * v00 + m[1] * v01 + m[2] * v02;
        // A zero determinant returns false before any write, so m keeps its values.
        if (det == 0) {
            return false;
        }

        // Divide the adjoint by the determinant
        m[0] = v00 / det;
        // Off-diagonal positions are swapped: m[1] takes the cofactor of (1, 0), which transposes
        // the cofactor matrix into the adjugate.
        m[1] = v10 / det;
        m[2] = v20 / det;
        m[3] = v01 / det;
        m[4] = v11 / det;
        m[5] = v21 / det;
        m[6] = v02 / det;
        m[7] = v12 / det;
        m[8] = v22 / det;
        return true;
    }

    /**
     * Returns a display string only; the switch accepts just the listed tag type signatures.
     */
    public static String getTagTypeName(int type) {
        switch (type) {
            case 1667789421:
                return "ChromaticityType";
            case 1668051567:
                return "ColorantOrderType";
            case 1668641398:
                return "CurveType";
            case 1684108385:
                return "DataType";
            case 1684628340:
                return "DictType";
            case 1885434465:
                return "ParametricCurveType";
            case 1936077618:
                return "S15Fixed16ArrayType";
            case 1936287520:
                return "SignatureType";
            case 1969632050:
                return "U16Fixed16ArrayType";
            case 1650877472:
                return "UcrBgType";
            case 1969828150:
                return "UInt16ArrayType";
            case 1969828658:
                return "UInt32ArrayType";
            case 1969829428:
                return "UInt64ArrayType";
            case 1969827896:
                return "UInt8ArrayType";
            case 1482250784:
                return "XyzType (XyzArrayType)";
            case 1952807028:
                return "TextType";
            case 1684370275:
                return "TextDescriptionType";
            case 1836082548:
                return "MultiProcessElementType";
            case 1986618743:
                return "ViewingConditionsType";
            case 1832993312:
                return "LutAtoBType";
            case 1833058592:
                return "LutBtoAType";
            case 1835430961:
                return "Lut8Type";
            case 1835430962:
                return "Lut16Type";
            case 1668051572:
                return "ColorantTableType";
            case 1684371059:
                return "DeviceSettingsType";
            case 1852009522:
                return "NamedColor2Type";
            case 1886610801:
                return "ProfileSequenceDescType";
            case 1668441193:
                return "CrdInfoType";
            case 1919120178:
                return "ResponseCurveSet16Type";
            case 1886611812:
                return "ProfileSequceIdType";
            case 1685350765:
                return "DateTimeType";
            case 1935897198:
                return "ScreeningType";
            case 1835360627:
                return "MeasurementType";
            case 1835824483:
                return "MultiLocalizedUnicodeType";
            default:
                throw new NotSupportedException("Invalid TagTypeSignature");
        }
    }

    /**
     * Same lookup pattern for profile class signatures, throwing for any unlisted class.
     */
    public static String getProfileClassName(int icProfileClass) {
        switch (icProfileClass) {
            case 1835955314:
                return "DisplayClass";
            case 1935896178:
                return "InputClass";
            case 1886549106:
                return "OutputClass";
            case 1633842036:
                return "AbstractClass";
            case 1818848875:
                return "LinkClass";
            case 1852662636:
                return "NamedColorClass";
            case 1936744803:
                return "ColorSpaceClass";
            default:
                throw new NotSupportedException("Invalid ProfileClassSignature");
        }
    }
}
