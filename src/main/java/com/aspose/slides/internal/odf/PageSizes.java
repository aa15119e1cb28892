/*
 * Maps page-size names to integer values and back through a single EnumNameMap built from an
 * ordered list of sixteen names.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.xmlio.EnumNameMap;

public class PageSizes
{

    /**
     * The order of this array is the order given to EnumNameMap, so reordering or inserting
     * entries can change which integer is tied to a name.
     */
    private static final EnumNameMap pageSizeNames = new EnumNameMap(new String[]{
            "screen4x3",
            "letter",
            "A4",
            "35mm",
            "overhead",
            "banner",
            "custom",
            "ledger",
            "A3",
            "B4ISO",
            "B5ISO",
            "B4JIS",
            "B5JIS",
            "hagakiCard",
            "screen16x9",
            "screen16x10",
    });

    public static int indexOf(String name)
    {
        return pageSizeNames.getIndex(name);
    }

    public static String nameOf(int id)
    {
        return pageSizeNames.getName(id);
    }
}
