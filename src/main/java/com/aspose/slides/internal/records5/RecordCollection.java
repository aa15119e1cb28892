/*
 * Container record of header type 1016 that gives typed access to its children: text master styles
 * by instance, run lists held under the shape record, a title string, byte buffers with instance
 * 6, a fill record and a map of indexed records. Most lookups scan getChildren in order and return
 * the first match or null, while getIndexed builds its sorted map once and keeps it. The pair
 * 4026, 2 in the child table matches the StringRecord type together with the title's instance 2.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Generic.SortedList;

public class RecordCollection extends RecordBase2
{

    public RecordCollection()
    {
        getHeader().setType(1016);
    }

    public final TextMasterStyle findRecordByType(int type)
    {
        for (int i = 0; i < getChildren().size(); i++)
        {
            if (com.aspose.slides.internal.types.TypeChecks.as(getChildren().get_Item(i), TextMasterStyle.class) != null)
            {
                TextMasterStyle containedRecord = (TextMasterStyle)getChildren().get_Item(i);

                // The type is narrowed to short before comparing, so only its low 16 bits count:
                // 65537 matches instance 1.
                if (containedRecord.getHeader().getInstance() == (short)type)
                {
                    // The matching child is a wrapper; what is returned is its inner record.
                    return (TextMasterStyle)containedRecord.getRecord();
                }
            }
        }

        return null;
    }

    public final RunListRecord findRecordById(int id)
    {
        ShapeContainerRecord container = getShapeContainer();

        ShapeRecord shape = null;
        if (container == null || (shape = container.getShapeRecord()) == null)
        {
            return null;
        }

        for (BaseRecord2 baseRecord2 : shape.getChildren())
        {
            // Only the low 16 bits of the type are compared, so any value whose low half is 4013
            // matches, whatever its high half.
            if ((baseRecord2.getType() & 65535) == 4013)
            {
                if (baseRecord2.getHeader().getInstance() == id)
                {
                    return (RunListRecord)baseRecord2;
                }
            }
        }

        return null;
    }

    private static final int[] recordIds =
    {
        1007,
        Integer.MAX_VALUE,
        2032,
        6,
        4003,
        Integer.MAX_VALUE,
        1059,
        Integer.MAX_VALUE,
        1017,
        0,
        4057,
        Integer.MAX_VALUE,
        1059,
        Integer.MAX_VALUE,
        1036,
        Integer.MAX_VALUE,
        2032,
        1,
        4026,
        3,
        5000,
        Integer.MAX_VALUE,
        1038,
        Integer.MAX_VALUE,
        1039,
        Integer.MAX_VALUE,
        1054,
        Integer.MAX_VALUE,
        1053,
        Integer.MAX_VALUE,
        1052,
        Integer.MAX_VALUE,
        11021,
        Integer.MAX_VALUE,
        11019,
        Integer.MAX_VALUE,
        4026,
        2
    };

    @Override
    protected int[] getChildTypes()
    {
        return recordIds;
    }

    public final String getTitle()
    {
        StringRecord sr = (StringRecord)findChildByInstance2((short)2);
        // An absent title child reads as an empty string.
        return sr != null ? sr.getText() : "";
    }

    public final void setTitle(String value)
    {
        setChildText((short)2, value);
    }

    public final ByteBuffer2[] getShortRecords()
    {
        List<ByteBuffer2> items = new List<ByteBuffer2>();
        for (int i = 0; i < getChildren().size(); i++)
        {
            if (com.aspose.slides.internal.types.TypeChecks.as(getChildren().get_Item(i), ByteBuffer2.class) != null)
            {
                ByteBuffer2 item = (ByteBuffer2)getChildren().get_Item(i);
                if (item.getHeader().getInstance() == 6)
                {
                    items.addItem(item);
                }
            }
        }
        // Returns an empty array, not null, when nothing matches.
        return items.toArray(new ByteBuffer2[0]);
    }

    public final TextMasterStyle[] getRecordsArray()
    {
        List<TextMasterStyle> items = new List<TextMasterStyle>();
        for (int i = 0; i < getChildren().size(); i++)
        {
            if (com.aspose.slides.internal.types.TypeChecks.as(getChildren().get_Item(i), TextMasterStyle.class) != null)
            {
                items.addItem((TextMasterStyle)getChildren().get_Item(i));
            }
        }
        return items.toArray(new TextMasterStyle[0]);
    }

    public final FillRecord getFillRecord()
    {
        return (FillRecord)findChild(1059);
    }

    private SortedList<Integer, IndexedRecord> indexed = null;

    public final SortedList<Integer, IndexedRecord> getIndexed()
    {
        if (indexed == null)
        {
            for (int i = 0; i < getChildren().size(); i++)
            {
                IndexedRecord ir = com.aspose.slides.internal.types.TypeChecks.as(getChildren().get_Item(i), IndexedRecord.class);
                if (ir != null)
                {
                    // The map is created only when the first IndexedRecord is found, so with none
                    // it stays null and every call rescans the children.
                    if (indexed == null)
                        indexed = new SortedList<Integer, IndexedRecord>();

                    // Entries are keyed by getIndex, so the map follows index order rather than
                    // child order.
                    indexed.addItem(ir.getIndex(), ir);
                }
            }
        }
        return indexed;
    }
}
