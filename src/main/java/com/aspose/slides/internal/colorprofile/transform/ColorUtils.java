/*
 * Static helpers for the color transform code. They clamp floats into ranges, check and count
 * channels of color spaces given as signature values, and invert 3x3 matrices. They also turn tag
 * type and profile class signatures into names. No state is kept. The signature lookups throw
 * NotSupportedException for any value they do not list.
 */
package com.aspose.slides.internal.colorprofile.transform;

import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.internal.colorexceptions.SingularMatrixException;
import com.aspose.slides.internal.icc2.IccColorSpaceSignature;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;

public class ColorUtils {
    /**
     * Both bounds are cast to float. Given float spacing near 1, this accepts only 1.0f and the
     * float just below it, 0.99999994f.
     */
    public static boolean isNearOne(float x) {
        return x > ((float) 0.9999999) && x < ((float) 1.0000001);
    }

    /**
     * Negative values become 0. NaN passes through, because NaN < 0 is false.
     */
    public static float clampNonNegative(float x) {
        if (x < 0.0f) {
            return 0.0f;
        }
        return x;
    }

    /**
     * Maps into [0, 1]. For example, -0.2 gives 0, 1.5 and NaN give 1, and 0.3 stays 0.3.
     */
    public static float clampUnit(float x) {
        if (x < 0.0f || SingleHelper.isNegativeInfinity(x)) {
            return 0.0f;
        }
        if (x > 1.0f || SingleHelper.isPositiveInfinity(x) || SingleHelper.isInfinity(x) || SingleHelper.isNaN(x)) {
            return 1.0f;
        }
        return x;
    }

    /**
     * Only the first three entries are clamped, so v needs at least three.
     */
    public static void clampVector(float[] v) {
        for (int i = 0; i < 3; i++) {
            v[i] = clampUnit(v[i]);
        }
    }

    /**
     * Spaces match when they are equal, when both are PCS spaces, or when both are in the
     * four-channel set. So a Lab stage may feed an XYZ stage.
     */
    public static boolean isCompatibleSpace(long space1, long space2) {
        return space1 == space2 || (isPcsSpace(space1) && isPcsSpace(space2)) || (isFourChannel(space1) && isFourChannel(space2));
    }

    // XYZ or Lab
    public static boolean isPcsSpace(long space) {
        return space == 1482250784L || space == 1281450528L;
    }

    public static boolean isFourChannel(long space) {
        return space == 1129142603L || space == 876825682L;
    }

    /**
     * The signature is cast to int for the switch. Only the five listed signatures have counts;
     * any other throws with the enum name of the value.
     */
    public static byte getChannelCount(long space) {
        switch ((int) space) {
            case 1129142603:
                return (byte) 4;
            case 1196573017:
                return (byte) 1;
            case 1281450528:
            case 1380401696:
            case 1482250784:
                return (byte) 3;
            default:
                throw new NotSupportedException(StringUtil.format("Not supported ColorSpace: {0}", Enums.toEnumString(IccColorSpaceSignature.class, space)));
        }
    }

    /**
     * Inverts a row-major 3x3 matrix in place using cofactors. The determinant is expanded along
     * the first row, and M becomes the transposed cofactor matrix divided by it. If the
     * determinant is exactly zero, it returns false and leaves M untouched. Example: diag(2, 4, 5)
     * has det 40 and becomes diag(0.5, 0.25, 0.2).
     */
    public static boolean invertMatrix(float[] M) {
        float r31x32 = M[4] * M[8];
        float r23x33 = M[7] * M[5];
        float r21x33 = M[3] * M[8];
        float r23x31 = M[6] * M[5];
        float r21x32 = M[3] * M[7];
        float r22x31 = M[6] * M[4];
        float det = (M[0] * (r31x32 - r23x33)) - (M[1] * (r21x33 - r23x31)) + (M[2] * (r21x32 - r22x31));
        if (det == 0.0f) {
            return false;
        }
        // C holds the cofactors row by row. They are written back transposed, so C[3] lands in
        // M[1] and C[1] in M[3].
        float[] C = {r31x32 - r23x33, -(r21x33 - r23x31), r21x32 - r22x31, -((M[1] * M[8]) - (M[7] * M[2])), (M[0] * M[8]) - (M[6] * M[2]), -((M[0] * M[7]) - (M[6] * M[1])), (M[1] * M[5]) - (M[4] * M[2]), -((M[0] * M[5]) - (M[3] * M[2])), (M[0] * M[4]) - (M[3] * M[1])};
        M[0] = C[0] / det;
        M[1] = C[3] / det;
        M[2] = C[6] / det;
        M[3] = C[1] / det;
        M[4] = C[4] / det;
        M[5] = C[7] / det;
        M[6] = C[2] / det;
        M[7] = C[5] / det;
        M[8] = C[8] / det;
        return true;
    }

    // Inverts the 3x3 block at indices 1..3 of the matrix.
    public static double[][] invertMatrix(double[][] M) {
        // The result has the same dimensions as M. Its row 0 and column 0 are never written and
        // stay 0.
        double[][] minv = new double[ArrayHolder.wrap(M, 2).getLength(0)][ArrayHolder.wrap(M, 2).getLength(1)];
        double det = (M[1][1] * M[2][2] * M[3][3]) - (M[1][1] * M[2][3] * M[3][2]) - (M[1][2] * M[2][1] * M[3][3])
                + (M[1][2] * M[2][3] * M[3][1]) + (M[1][3] * M[2][1] * M[3][2]) - (M[1][3] * M[2][2] * M[3][1]);
        // This test also rejects a NaN determinant, which then throws like a zero one.
        if (det > 0.0d || det < 0.0d) {
            double r11 = (M[2][2] * M[3][3]) - (M[2][3] * M[3][2]);
            double r12 = -1.0d * ((M[2][1] * M[3][3]) - (M[2][3] * M[3][1]));
            double r13 = (M[2][1] * M[3][2]) - (M[2][2] * M[3][1]);
            double r21 = -1.0d * ((M[1][2] * M[3][3]) - (M[1][3] * M[3][2]));
            double r22 = (M[1][1] * M[3][3]) - (M[1][3] * M[3][1]);
            double r23 = -1.0d * ((M[1][1] * M[3][2]) - (M[1][2] * M[3][1]));
            double r31 = (M[1][2] * M[2][3]) - (M[1][3] * M[2][2]);
            double r32 = -1.0d * ((M[1][1] * M[2][3]) - (M[1][3] * M[2][1]));
            double r33 = (M[1][1] * M[2][2]) - (M[1][2] * M[2][1]);
            // Each entry takes the cofactor of the mirrored position, giving the adjugate divided
            // by the determinant.
            minv[1][1] = r11 / det;
            minv[1][2] = r21 / det;
            minv[1][3] = r31 / det;
            minv[2][1] = r12 / det;
            minv[2][2] = r22 / det;
            minv[2][3] = r32 / det;
            minv[3][1] = r13 / det;
            minv[3][2] = r23 / det;
            minv[3][3] = r33 / det;
            return minv;
        }
        throw new SingularMatrixException("Determinant of source matrix is 0.0");
    }

    /**
     * Maps each listed tag type signature to a display name; any other value throws.
     */
    public static String getTagTypeName(int tagType) {
        switch (tagType) {
            case 1668641398:
                return "CurveType";
            case 1684108385:
                return "DataType";
            case 1685350765:
                return "DateTimeType";
            case 1835430962:
                return "Lut16Type";
            case 1835430961:
                return "Lut8Type";
            case 1936077618:
                return "S15Fixed16ArrayType";
            case 1952807028:
                return "TextType";
            case 1684370275:
                return "TextDescriptionType";
            case 1969828150:
                return "UInt16ArrayType";
            case 1969828658:
                return "UInt32ArrayType";
            case 1969829428:
                return "UInt64ArrayType";
            case 1969827896:
                return "UInt8ArrayType";
            case 1969632050:
                return "U16Fixed16ArrayType";
            case 1482250784:
                return "XyzType (XyzArrayType)";
            case 1667789421:
                return "ChromaticityType";
            case 1668051567:
                return "ColorantOrderType";
            case 1668051572:
                return "ColorantTableType";
            case 1650877472:
                return "UcrBgType";
            case 1835360627:
                return "MeasurementType";
            case 1836082548:
                return "MultiProcessElementType";
            case 1684628340:
                return "DictType";
            case 1835824483:
                return "MultiLocalizedUnicodeType";
            case 1885434465:
                return "ParametricCurveType";
            case 1886610801:
                return "ProfileSequenceDescType";
            case 1886611812:
                return "ProfileSequceIdType";
            case 1919120178:
                return "ResponseCurveSet16Type";
            case 1986618743:
                return "ViewingConditionsType";
            case 1936287520:
                return "SignatureType";
            case 1668441193:
                return "CrdInfoType";
            case 1684371059:
                return "DeviceSettingsType";
            case 1852009522:
                return "NamedColor2Type";
            case 1832993312:
                return "LutAtoBType";
            case 1833058592:
                return "LutBtoAType";
            case 1935897198:
                return "ScreeningType";
            default:
                throw new NotSupportedException("Invalid TagTypeSignature");
        }
    }

    /**
     * Maps a profile class signature to a name. An unlisted value throws here, so ColorTransform's
     * message for an unsupported class is never built for such a value.
     */
    public static String getProfileClassName(long profileClass) {
        switch ((int) profileClass) {
            case 1633842036:
                return "AbstractClass";
            case 1936744803:
                return "ColorSpaceClass";
            case 1835955314:
                return "DisplayClass";
            case 1935896178:
                return "InputClass";
            case 1818848875:
                return "LinkClass";
            case 1852662636:
                return "NamedColorClass";
            case 1886549106:
                return "OutputClass";
            default:
                throw new NotSupportedException("Invalid ProfileClassSignature");
        }
    }
}
