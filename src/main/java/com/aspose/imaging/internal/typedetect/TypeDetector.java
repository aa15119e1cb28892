/*
 * Maps any runtime object to a PostScript-style type name string. Null and numeric values are
 * settled first by checks on the object or its class. Every other object goes through a lookup
 * table keyed by type info, which is built once when the class loads. An object whose key is not
 * in the table gets UNKNOWN_TYPE.
 */
package com.aspose.imaging.internal.typedetect;

import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.postscript2.PsArray;
import com.aspose.imaging.internal.postscript2.PsDictionary;
import com.aspose.imaging.internal.postscript2.PsName;
import com.aspose.imaging.internal.postscript2.PsNull;
import com.aspose.imaging.internal.postscript2.PsOperator;
import com.aspose.imaging.internal.postscript2.PsScanner;
import com.aspose.imaging.internal.postscript2.PsString;
import com.aspose.imaging.internal.graphicsstate.FontInfo;
import com.aspose.imaging.internal.postscript4.MappingTables;
import com.aspose.imaging.internal.util.TypeUtils;
import com.aspose.imaging.system.collections.Generic.Dictionary;

public final class TypeDetector
{
    public static final String UNKNOWN_TYPE = "unknown_type";

    /**
     * Shared lookup from a class's type info to its name. The static block below fills it, and
     * getTypeName reads it using the key that ObjectUtils.getTypeKey builds from an object.
     */
    public static final Dictionary<ExceptionType, String> TYPE_NAMES = new Dictionary<ExceptionType, String>();
    static
    {
        TYPE_NAMES.addItem(ValueConverter.getTypeInfo(PsString.class), TypeNames.STRING_TYPE);
        TYPE_NAMES.addItem(ValueConverter.getTypeInfo(PsArray.class), TypeNames.ARRAY_TYPE);
        TYPE_NAMES.addItem(ValueConverter.getTypeInfo(boolean.class), TypeNames.BOOLEAN_TYPE);
        TYPE_NAMES.addItem(ValueConverter.getTypeInfo(PsDictionary.class), TypeNames.DICT_TYPE);
        TYPE_NAMES.addItem(ValueConverter.getTypeInfo(PsScanner.class), TypeNames.FILE_TYPE);
        TYPE_NAMES.addItem(ValueConverter.getTypeInfo(FontInfo.class), TypeNames.FONT_TYPE);
        TYPE_NAMES.addItem(ValueConverter.getTypeInfo(PsNull.class), TypeNames.MARK_TYPE);
        TYPE_NAMES.addItem(ValueConverter.getTypeInfo(PsName.class), TypeNames.NAME_TYPE);
        TYPE_NAMES.addItem(ValueConverter.getTypeInfo(PsOperator.class), TypeNames.OPERATOR_TYPE);
        TYPE_NAMES.addItem(ValueConverter.getTypeInfo(MappingTables.class), TypeNames.SAVE_TYPE);
    }

    private TypeDetector()
    {
    }

    public static String getTypeName(Object obj)
    {
        if (obj == null)
        {
            return TypeNames.NULL_TYPE;
        }

        // Integer classes are tested before floating ones and before the table, so any value that
        // TypeUtils counts as numeric never reaches the lookup.
        if (TypeUtils.isIntegerType(obj.getClass()))
        {
            return TypeNames.INTEGER_TYPE;
        }

        if (TypeUtils.isFloatingType(obj.getClass()))
        {
            return TypeNames.REAL_TYPE;
        }
        // A one-slot array serves as the out parameter of tryGetValue, and it is read only when
        // the lookup succeeds.
        String[] typeName = new String[]{null};
        return TYPE_NAMES.tryGetValue(ObjectUtils.getTypeKey(obj), typeName) ? typeName[0] : UNKNOWN_TYPE;
    }
}
