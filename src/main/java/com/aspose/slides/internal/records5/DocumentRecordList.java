package com.aspose.slides.internal.records5;

/**
 Defines a group of records about custom .ppt settings with respect to each document view.
 
*/
public class DocumentRecordList extends EscherContainer
{
	DocumentRecordList()
	{
		getHeader().setRecordType(1044);
	}
	
	final void addDefaultRecord()
	{
		DocumentViewSettings documentViewSettings = new DocumentViewSettings();
		documentViewSettings.resetDefaults();
		documentViewSettings.getHeader().setVersion((byte)0x00);
		documentViewSettings.getHeader().setInstance((short)0x00);
		getChildren().addItem(documentViewSettings);
	}
	
	/** 
	 Defines a set of settings that specify how the presentation will show in the Microsoft PowerPoint Viewer.
	 
	 @return 
	*/
	public final DocumentViewSettings getFirstRecord()
	{ return (DocumentViewSettings)findChild(Record_1045);
	}
	
	@Override
	protected int[] getChildTypes()
	{
		return DocumentRecordList.recordTypes;
	}
	
	private static final int Record_1045 = 1045;
	private static final int Record_Unroll = Integer.MAX_VALUE;
	private static final int[] recordTypes = new int[] {Record_1045, Record_Unroll};
}
