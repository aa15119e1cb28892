/*
 * Converts enum values to and from their markup strings through a mapper chosen by enum class.
 * parseEnum and formatEnum look up the mapper in a static registry, then delegate to its
 * parseValue or formatValue. Each concrete mapper implements those two conversions for its own
 * type.
 */
package com.aspose.imaging.internal.markup;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.collections.AttributeMap;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.drawing4.Alignment;
import com.aspose.imaging.internal.drawing4.FontVariant;
import com.aspose.imaging.internal.enummappers.AlignmentMapper;
import com.aspose.imaging.internal.enummappers.FontVariantMapper;
import com.aspose.imaging.internal.enummappers.HexWriter;
import com.aspose.imaging.internal.enummappers.PageJumpMapper;
import com.aspose.imaging.internal.graphics.FontStyle2;
import com.aspose.imaging.internal.graphics2.DashCap;
import com.aspose.imaging.internal.graphics2.DashStyle;
import com.aspose.imaging.internal.graphics2.FillMode;
import com.aspose.imaging.internal.graphics2.HatchStyle;
import com.aspose.imaging.internal.graphics2.LineCap;
import com.aspose.imaging.internal.graphics2.LineJoin;
import com.aspose.imaging.internal.graphics2.WrapMode;
import com.aspose.imaging.internal.paths.PageJump;

public abstract  class EnumMapper {

    /**
     * Maps each supported enum class to its mapper. The field is static, so a single registry
     * serves every call.
     */
    private static AttributeMap helpers;

    /**
     * The type must be one of those registered in getHelper, or an ArgumentException is thrown
     * before any parsing happens.
     */
    public static int parseEnum(Class enum_t, String stringRepresentation) {
        return getHelper(enum_t).parseValue(stringRepresentation);

    }

    public static String formatEnum(Class enum_t, int value) {
        return getHelper(enum_t).formatValue(value);
    }

    protected abstract int parseValue(String value);

    protected abstract String formatValue(int value);


    /**
     * Eight enum types each get their own HexWriter built for that class, while page jumps,
     * alignment and font variants use dedicated mappers. Any class not registered here throws
     * ArgumentException, and the message names the type.
     */
    private static EnumMapper getHelper(Class type) {
        // The helper registry is built lazily on first use.
        if (helpers == null) {
            helpers = new AttributeMap();

            helpers.addItem(FontStyle2.class, new HexWriter(FontStyle2.class));
            helpers.addItem(FillMode.class, new HexWriter(FillMode.class));
            helpers.addItem(WrapMode.class, new HexWriter(WrapMode.class));
            helpers.addItem(DashCap.class, new HexWriter(DashCap.class));
            helpers.addItem(DashStyle.class, new HexWriter(DashStyle.class));
            helpers.addItem(LineCap.class, new HexWriter(LineCap.class));
            helpers.addItem(LineJoin.class, new HexWriter(LineJoin.class));
            helpers.addItem(HatchStyle.class, new HexWriter(HatchStyle.class));
            helpers.addItem(PageJump.class, new PageJumpMapper());
            helpers.addItem(Alignment.class, new AlignmentMapper());
            helpers.addItem(FontVariant.class, new FontVariantMapper());
        }

        if (!helpers.containsKey(type)) {
            throw new ArgumentException(StringUtils2.format("Enum helper for type '{0}' is not found.", new Object[]{type}));
        }

        // The cast holds because every value added above is an EnumMapper.
        return (EnumMapper) helpers.getItem(type);
    }
}
