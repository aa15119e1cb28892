/*
 * Maps between Types and one-byte primitive type codes, and decides which types are written
 * directly or need a surrogate. The static block fills primitiveTypes (code to Type) and
 * typeCodeMap (Type.indexOf position to code) before any method runs, then sets initialized.
 * getTypeCode and getTypeByCode translate in opposite directions through these two tables.
 */
package com.aspose.slides.internal.serialization3;

import com.aspose.slides.exceptions.SerializationException;
import com.aspose.slides.internal.typeutil.TypeChecks;
import com.aspose.slides.internal.reflection2.BindingFlags;
import com.aspose.slides.internal.reflection2.ObjectIdTable;
import com.aspose.slides.ms.System.Decimal;
import com.aspose.slides.ms.System.DoubleHolder;
import com.aspose.slides.ms.System.Guid;
import com.aspose.slides.ms.System.ObjectType;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Type;

class SerializationTypes {
    public static byte typeCodes[] = { 0, 1, 0, 0, 0, -1, -1, -1, -1, 1, 0, 0, 0, 0, 0, 0, 0 };

    /**
     * Indexed by type code, with 19 slots. Codes 0x00, 0x04 and 0x11 hold null, and some Types
     * appear under several codes; for example, long is under 0x09, 0x0f and 0x10.
     */
    static Type[] primitiveTypes;
    /**
     * Indexed by Type.indexOf; positions without an entry yield code 0. For example, position 0x09
     * maps to code 0x08, whose slot in primitiveTypes holds int.
     */
    static byte[] typeCodeMap;

    public static boolean initialized;

    static {
        initialized = false;


        primitiveTypes = new Type[19];
        primitiveTypes[0x01] = TypeChecks.typeOf(boolean.class);
        primitiveTypes[0x02] = TypeChecks.typeOf(byte.class);
        primitiveTypes[0x03] = TypeChecks.typeOf(char.class);
        primitiveTypes[0x0c] = TypeChecks.typeOf(ObjectType.class);
        primitiveTypes[0x0d] = TypeChecks.typeOf(DoubleHolder.class);
        primitiveTypes[0x05] = TypeChecks.typeOf(Decimal.class);
        primitiveTypes[0x06] = TypeChecks.typeOf(double.class);
        primitiveTypes[0x07] = TypeChecks.typeOf(short.class);
        primitiveTypes[0x08] = TypeChecks.typeOf(int.class);
        primitiveTypes[0x09] = TypeChecks.typeOf(long.class);
        primitiveTypes[0x0a] = TypeChecks.typeOf(byte.class);
        primitiveTypes[0x0b] = TypeChecks.typeOf(float.class);
        primitiveTypes[0x0e] = TypeChecks.typeOf(int.class);
        primitiveTypes[0x0f] = TypeChecks.typeOf(long.class);
        primitiveTypes[0x10] = TypeChecks.typeOf(long.class);
        primitiveTypes[0x11] = null;
        primitiveTypes[0x12] = TypeChecks.typeOf(String.class);

        typeCodeMap = new byte[30];
        typeCodeMap[0x0003] = 0x01;
        typeCodeMap[0x0006] = 0x02;
        typeCodeMap[0x0004] = 0x03;
        typeCodeMap[0x0010] = 0x0d;
        typeCodeMap[0x000f] = 0x05;
        typeCodeMap[0x000e] = 0x06;
        typeCodeMap[0x0007] = 0x07;
        typeCodeMap[0x0009] = 0x08;
        typeCodeMap[0x000b] = 0x09;
        typeCodeMap[0x0005] = 0x0a;
        typeCodeMap[0x000d] = 0x0b;
        typeCodeMap[0x0008] = 0x0e;
        typeCodeMap[0x000a] = 0x0f;
        typeCodeMap[0x000c] = 0x10;
        typeCodeMap[0x0012] = 0x12;

        initialized = true;
    }

    /**
     * Accepts system types other than Guid, plus DoubleHolder, ObjectType and Decimal.
     */
    public static boolean isDirectlySerializable(Type type) {
        return (type.isSystemType() && type != TypeChecks.typeOf(Guid.class)) ||
                type == TypeChecks.typeOf(DoubleHolder.class) ||
                type == TypeChecks.typeOf(ObjectType.class) ||
                type == TypeChecks.typeOf(Decimal.class);
    }

    public static byte getTypeCode(Type t) {
        // ObjectType is checked first because no entry of typeCodeMap yields 0x0c.
        if (t == TypeChecks.typeOf(ObjectType.class)) {
            return 0x0c;
        }
        else {
            // A Type whose index has no entry returns 0, and an index of 30 or more throws
            // ArrayIndexOutOfBoundsException.
            return typeCodeMap[Type.indexOf(t)];
        }
    }

    public static Type getTypeByCode(int code) {
        // There is no range check: codes above 18 throw, and unfilled codes return null.
        return primitiveTypes[code];
    }

    public static void ensureSerializable(Type type,
                                          ObjectIdTable surrogates,
                                          BindingFlags flags) {
        // Public types and interfaces pass without checks; any other type needs a surrogate from
        // the table.
        if (!type.isInterface() && !type.isPublic()) {
            ObjectIdTable[] s = new ObjectIdTable[] { surrogates };

            // The one-element array lets findSurrogate hand back a table, but only whether the
            // result is non-null matters here.
            boolean surrogate = surrogates != null && surrogates.findSurrogate(type, flags.getValue(), s) != null;

            if (surrogate) {
                return;
            }

            // Reached when no surrogate table was given or none was found for the type.
            throw new SerializationException(StringUtil.concat("Type ", type, " is not marked as Serializable."));
        }
    }
}
