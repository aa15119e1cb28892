/*
 * Container record of type 1008 that serves its root storage from the primary shape container and
 * its summary information from a child record of type 1063.
 */
package com.aspose.slides.internal.records5;

/**
 Contains the root storage information of embedded documents.
 
*/
public class RootDirectoryRecord extends DrawingContainer2
{
	public RootDirectoryRecord()
	{
		getHeader().setRecordType(1008);
	}
	
	@Override
	protected int[] getChildTypes()
	{
		return RootDirectoryRecord.noRecordTypes;
	}
	
	/**
	 * The result is cast, so a primary shape container of another type throws ClassCastException.
	 */
	public final ClientTextBoxRecord getRootStorage()
	{ return (ClientTextBoxRecord)getPrimaryShapeContainer(true);
	}
	
	public final InfoRecord2 getSummaryInfo()
	{ return (InfoRecord2)findChild(Record_1063);
	}
	
	boolean autoUpdate = true;
	
	private static final int[] noRecordTypes = new int[] {};
	
	private static final int Record_1063 = 1063;
}
