/*
 * Container record of header type 61457 whose getters pick out children by record type and cast
 * them with TypeChecks.as, so a missing child or one of another class yields null. The two data
 * blocks share type 4082 and differ only by instance, 0 and 1, matching the two 4082 entries in
 * the child table. getCachedTable and getCachedGroup keep their result in a field after the first
 * hit. getCachedGroup also creates, marks loaded and inserts a group when none exists on a loaded
 * record.
 */
package com.aspose.slides.internal.records5;

public class RecordContext extends EscherContainer
{
    public RecordContext()
    {
        getHeader().setType(61457);
    }

    public final FillStyle getFillStyle()
    {
        return com.aspose.slides.internal.types.TypeChecks.as(findChild(3035), FillStyle.class);
    }

    public final LineStyle getLineStyle()
    {
        return com.aspose.slides.internal.types.TypeChecks.as(findChild(3036), LineStyle.class);
    }

    public final TextStyle getTextStyle()
    {
        return com.aspose.slides.internal.types.TypeChecks.as(findChild(3009), TextStyle.class);
    }

    public final PictureRecord2 getPicture()
    {
        return com.aspose.slides.internal.types.TypeChecks.as(findChild(4116), PictureRecord2.class);
    }

    public final DataBlock getDataBlockA()
    {
        // Both blocks share the same type, so the instance is passed as well to pick the right
        // one.
        return com.aspose.slides.internal.types.TypeChecks.as(findChildByTypeAndInstance(4082, (short)0), DataBlock.class);
    }

    public final DataBlock getDataBlockB()
    {
        return com.aspose.slides.internal.types.TypeChecks.as(findChildByTypeAndInstance(4082, (short)1), DataBlock.class);
    }

    private SlideShowAtom cachedTable;

    public final SlideShowAtom getCachedTable()
    {
        // Only a non-null hit is kept; a miss is looked up again on the next call.
        if (cachedTable != null)
            return cachedTable;

        cachedTable = com.aspose.slides.internal.types.TypeChecks.as(findChild(3011), SlideShowAtom.class);
        return cachedTable;
    }

    public final FontRecord2 getFont()
    {
        return com.aspose.slides.internal.types.TypeChecks.as(findChild(4071), FontRecord2.class);
    }

    private CachedGroup cachedGroup;
    public final CachedGroup getCachedGroup()
    {
        if (cachedGroup != null)
            return cachedGroup;
        cachedGroup = com.aspose.slides.internal.types.TypeChecks.as(findChild(5000), CachedGroup.class);
        // Records that are not loaded never gain a group here; the method then returns null.
        if (cachedGroup == null && isLoaded())
        {
            cachedGroup = new CachedGroup();
            cachedGroup.setLoaded(true);
            addChildOrdered(cachedGroup);
        }
        return cachedGroup;
    }

    public final TransformRecord2 getTransform()
    {
        return com.aspose.slides.internal.types.TypeChecks.as(findChild(3037), TransformRecord2.class);
    }

    public final BrushRecord2 getBrush()
    {
        return com.aspose.slides.internal.types.TypeChecks.as(findChild(1055), BrushRecord2.class);
    }

    public final PathRecord getPath()
    {
        return com.aspose.slides.internal.types.TypeChecks.as(findChild(1056), PathRecord.class);
    }

    public final ExtraDataRecord getPalette()
    {
        return com.aspose.slides.internal.types.TypeChecks.as(findChild(1062), ExtraDataRecord.class);
    }

    // pairs of (record type, instance); Integer.MAX_VALUE matches any instance
    private static final int[] recordIds =
    {
        3035,
        Integer.MAX_VALUE,
        3036,
        Integer.MAX_VALUE,
        3009,
        Integer.MAX_VALUE,
        4116,
        Integer.MAX_VALUE,
        4082,
        0,
        4082,
        1,
        3011,
        Integer.MAX_VALUE,
        4071,
        Integer.MAX_VALUE,
        5000,
        Integer.MAX_VALUE,
        3037,
        Integer.MAX_VALUE,
        1062,
        Integer.MAX_VALUE,
        1055,
        Integer.MAX_VALUE,
        1056,
        Integer.MAX_VALUE
    };

    @Override
    protected int[] getChildTypes()
    {
        return recordIds;
    }
}
