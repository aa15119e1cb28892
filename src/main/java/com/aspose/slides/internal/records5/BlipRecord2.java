/*
 * A container record that the constructor stamps with record type 61739 and version 0x0F. Each
 * typed getter looks up one child, either by record type alone or, for the three 61762 entries, by
 * type plus instance number. The childTypes table, returned by getChildTypes, lists the same types
 * as the getters in the same order.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.events2.TypeChecks;

public class BlipRecord2 extends EscherContainer
{
    /**
     * Read in pairs of record type then instance. Only the 61762 entries carry specific instances
     * (1, 2, 3), matching the three StringProperty getters; the other types are paired with
     * Integer.MAX_VALUE.
     */
    private static final int[] childTypes = {
        61748, Integer.MAX_VALUE, 
        61759, Integer.MAX_VALUE, 
        61762, 1, 
        61762, 2, 
        61762, 3, 
        61738, Integer.MAX_VALUE
    };

    public BlipRecord2()
    {
        getHeader().setRecordType(61739);
        getHeader().setVersion((byte)0x0F);
    }

    public final DocumentAtom getDocumentAtom()
    {
        return (DocumentAtom)findChild(61748);
    }

    public final ShapeChildList getSlideListInfo()
    {
        return (ShapeChildList)findChild(61759);
    }

    public final StringProperty getEnvironment()
    {
        // Finds type 61762 instance 1 and goes through ByteArrayProperty before TypeChecks.cast
        // yields the StringProperty.
        return TypeChecks.cast((ByteArrayProperty)findChildByTypeAndInstance(61762, (short)1), StringProperty.class);
    }

    public final StringProperty getPersistPointers()
    {
        return TypeChecks.cast((ByteArrayProperty)findChildByTypeAndInstance(61762, (short)2), StringProperty.class);
    }

    public final StringProperty getDocumentFlags()
    {
        return TypeChecks.cast((ByteArrayProperty)findChildByTypeAndInstance(61762, (short)3), StringProperty.class);
    }

    public final BlipStoreContainer getEndDocument()
    {
        return (BlipStoreContainer)findChild(61738);
    }

    @Override
    protected int[] getChildTypes()
    {
        return childTypes;
    }
}
