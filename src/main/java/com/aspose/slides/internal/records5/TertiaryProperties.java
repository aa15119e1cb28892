/*
 * Tertiary property record, type 61730 and version 3, kept as a ColorMap2 plus an int array
 * mirrored from table element 928. read loads the map and copies that table into values. write and
 * getSize both rebuild element 928 from a non-empty values array before serializing or sizing the
 * map, so getSize also changes the map.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.types.TypeChecks;

public class TertiaryProperties extends BaseRecord2 
{
	private final ColorMap2 properties = new ColorMap2();
	private int[] values = null;
	public TertiaryProperties() {
		getHeader().setRecordType(61730);
		getHeader().setVersion((byte)3);
		// setValues(null) stores an empty array, so values starts out non-null.
		setValues(null);
	}

	public final ColorMap2 getProperties()
	{
		return properties;
	}

	@Override
	protected void read(StreamReader2 reader) 
	{
		properties.clear();
		properties.read(reader, this.getHeader().getRecordType(), this.getHeader().getInstance());
		ElementTable table = TypeChecks.tryCast(getProperties().getElement(928), ElementTable.class);
		if (table != null)
        {
			// The mask keeps the low 16 bits, so a count of -1 becomes 65535.
			int count = table.getElementCount() & 0xFFFF;
			values = new int[count];
            for (int j = 0; j < count; j++)
            {
                values[j] = (int)table.getElementValue(j);
            }
        }
	}

	@Override
	public void write(EscherOutputStream writer) 
	{
		if (values != null)
        {
            // An empty array skips the rebuild, which leaves any element 928 loaded by read in the
            // map.
            if (values.length > 0)
            {
				serializeValues();
            }
        }

		getHeader().setInstance((short)properties.getEntryCount());
		properties.writeTo(writer);		
	}
	@Override
	public int getSize() 
	{
		if (values != null && values.length > 0)
        {
			serializeValues();
        }

		return properties.getSize(); 
	}

	public final int[] getValues() {
		return values;
	}
	public final void setValues(int[] value){
		if (value != null)
		{
			values = value;
		}
		else
		{
			values = new int[0];
		}
	}
	
	public final boolean isFlagSet()
    {
        boolean retVal = false;

        // False when element 927 is absent or is not a FlagProperty.
        FlagProperty result = TypeChecks.tryCast(getProperties().getElement(927), FlagProperty.class);        
        if (result != null)
            retVal = result.isSet();

        return retVal;
    }

    private void serializeValues() {
		int count = values.length;
		ElementTable elementTable = new ElementTable(928, CommonUtils.intToUnsigned(count), 4);
		for (int i = 0; i < count; i++)
        {
            // Masking stores each int as unsigned, so -1 becomes 0xFFFFFFFF.
            elementTable.setElementValue(i, values[i] & 0xffffffffL);
        }
        getProperties().setElement(928, elementTable);
	}
}
