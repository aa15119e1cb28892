/*
 * Container record with header type 2040 whose child table lists type 2041, the type the
 * WrappedRecord constructor sets; getCharRecords returns the WrappedRecord children in child
 * order.
 */
package com.aspose.slides.internal.records5;

public class CharRecordList extends EscherContainer
{

    public CharRecordList()
    {
        getHeader().setType(2040);
    }

    public final WrappedRecord[] getCharRecords()
    {
        // Returns null when there are no children at all, but an empty array when children exist
        // and none of them is a WrappedRecord.
        if (getChildren().size() > 0)
        {
            // Two passes over the children: the first only counts matches so the array can be
            // sized exactly.
            int count = 0;
            for (int i = 0; i < getChildren().size(); i++)
            {
                if (getChildren().get_Item(i) instanceof WrappedRecord)
                    count++;
            }

            WrappedRecord[] array = new WrappedRecord[count];
            int k = 0;
            for (int i = 0; i < getChildren().size(); i++)
            {
                if (getChildren().get_Item(i) instanceof WrappedRecord)
                {
                    array[k] = (WrappedRecord)getChildren().get_Item(i);
                    k++;
                }
            }
            return array;
        }
        return null;
    }

    private static final int[] recordIds =
    {
        2041,
        Integer.MAX_VALUE,
    };

    @Override
    protected int[] getChildTypes()
    {
        return recordIds;
    }

}
