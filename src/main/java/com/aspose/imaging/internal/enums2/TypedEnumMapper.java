/*
 * Generic EnumMapper that converts between names and integer codes for any enum class registered
 * with the system Enum type, passing the Class stored at construction to Enum.parse and
 * Enum.toString.
 */
package com.aspose.imaging.internal.enums2;

public class TypedEnumMapper<T extends Object> extends com.aspose.imaging.internal.markup.EnumMapper {

    private Class enumType;

    public TypedEnumMapper(Class<T> enumType) {
        this.enumType = enumType;
    }

    @Override
    protected int parseValue(String fromValue) {
        return (int) com.aspose.imaging.system.Enum.parse(enumType, fromValue, true);
    }


    @Override
    protected String formatValue(int fromValue) {
        return com.aspose.imaging.system.Enum.toString(enumType, fromValue);
    }
}
