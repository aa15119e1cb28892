/*
 * Container with record type 12004 that looks up its children: text from string records keyed by
 * header instance, and the child of type 12005 as a blip.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.types.TypeChecks;

public class DrawingContainer extends EscherContainer {

	public DrawingContainer()
	{		
		getHeader().setRecordType(12004);
	}
	
	/**
	 * Returns the text of the first StringRecord child whose header instance equals key, or an
	 * empty string, not null, when none matches.
	 */
	public final String getStringByKey(short key) 
	{
		for(int i = 0; i < getChildren().size(); i++)
		{
			if(TypeChecks.isInstance(getChildren().get_Item(i), StringRecord.class) && (((StringRecord)getChildren().get_Item(i)).getHeader().getInstance() == key))
				return ((StringRecord)getChildren().get_Item(i)).getText();			
		}	
		return "";
	}
	
    public final String getString()
	{
    	return getStringByKey((short)0x00);	
	}
	
	public final BlipRecord4 getBlipRecord() 
	{
		return TypeChecks.tryCast(findChild(12005), BlipRecord4.class);
	}

private static final int[] containerTypes = new int[] {
            4026, 0,
            12005, Integer.MAX_VALUE};

    @Override
    protected int[] getChildTypes()
    {
        return containerTypes;
    }
}
