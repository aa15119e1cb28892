/*
 * Defines height, width and unit keys, each computed once at class initialization by passing the
 * dimensions prefix and a colon-led suffix to StringUtils2.concat.
 */
package com.aspose.imaging.internal.dimensions;

import com.aspose.imaging.internal.conversion.StringUtils2;

public final class DimensionsProperties
{
    public static final String height = StringUtils2.concat(new String[]{DimensionsNamespace.prefix, ":h"});
    public static final String width = StringUtils2.concat(new String[]{DimensionsNamespace.prefix, ":w"});
    public static final String unit = StringUtils2.concat(new String[]{DimensionsNamespace.prefix, ":unit"});

    private DimensionsProperties()
    {
    }
}
