/*
 * Drawing container that exposes typed child records looked up by type key. The info and cache
 * children are found once and kept in fields; when they are absent on a loaded record, a new one
 * is created and inserted with addChildOrdered. The other getters search the children on every
 * call and return null when nothing matches.
 */
package com.aspose.slides.internal.records5;

public class RecordBase2 extends DrawingContainer2
{
    private long value;

    private InfoRecord info;

    public InfoRecord getInfo()
    {
        if (info != null)
        {
            return info;
        }
        info = (InfoRecord)findChild(com.aspose.slides.internal.types.TypeChecks.typeKey(4057, 9));

        // When the record is not loaded and nothing is found, null is returned and the next call
        // searches again.
        if (info == null && isLoaded())
        {
            info = new InfoRecord();
            // The new InfoRecord is marked loaded; the CacheRecord created in getCache is not.
            info.setLoaded(true);
            addChildOrdered(info);
        }

        return info;
    }

    private CacheRecord cache;
    public CacheRecord getCache()
    {

        if (cache != null)
        {
            return cache;
        }
        cache = (CacheRecord)findChild(com.aspose.slides.internal.types.TypeChecks.typeKey(1017, 9));

        if (cache == null && isLoaded())
        {
            cache = new CacheRecord();
            addChildOrdered(cache);
        }

        return cache;
    }

    public ExtendedPropsRecord getExtendedProps()
    {
        return (ExtendedPropsRecord)findChild(com.aspose.slides.internal.types.TypeChecks.typeKey(11021, 9));
    }

    public CharSizeRecord getCharSizeRecord()
    {
        return (CharSizeRecord)findChild(com.aspose.slides.internal.types.TypeChecks.typeKey(11019, 9));
    }

    public StyleInfoRecord getStyleInfo()
    {
        return (StyleInfoRecord)findChild(com.aspose.slides.internal.types.TypeChecks.typeKey(1052, 9));
    }

    public LayoutInfoRecord getLayoutInfo()
    {
        return (LayoutInfoRecord)findChild(com.aspose.slides.internal.types.TypeChecks.typeKey(1053, 9));
    }

    public ClientDataRecord getClientData()
    {
        return (ClientDataRecord)getPrimaryShapeContainer(false);
    }

    public long getValue()
    {
        return value;
    }

    public void setValue(long value)
    {
        this.value = value;
    }
}
