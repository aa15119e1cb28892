package com.aspose.slides.internal.records5;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.streams.StreamReader2;

/**
 Represents OLE moniker reference in the OLE stream in document stream. 
 
*/
public final class MonikerReference
{
	/** 
	 Initializes an instance of the @ref T:OfficeArt.MonikerReference class by using the specified @ref T:OfficeArt.BaseRecord.
	 
	 @param moniker OLE moniker to initialize current instance.
	*/
	public MonikerReference(BaseRecord moniker)
	{
		if (moniker == null)
		{
			throw new ArgumentNullException("moniker");
		}
	
		this.moniker = moniker;
	}
	
	/** 
	 Initializes an instance of the @ref T:OfficeArt.MonikerReference class by parsing the moniker reference data from the specified stream.
	 
	 @param reader Binary reader to parse the moniker referenace data.
	*/
	public MonikerReference(StreamReader2 reader)
	{
		readMoniker(reader);
	}
	
	/** 
	 Returns the class ID of the encapsulated moniker.
	 
	 @return 
	*/
	public final com.aspose.slides.ms.System.Guid getClassId()
	{
		return moniker.getClassId();
	}
	
	/** 
	 Current @ref T:OfficeArt.BaseRecord reference.
	 
	 @return 
	*/
	public final BaseRecord getMoniker()
	{ return moniker;
	}
	
	/** 
	 The size of the encapsulated OLE moniker.
	 
	 @return 
	*/
	public final long getMonikerSize()
	{
		return  (20 + (moniker.getSize() & 0xFFFFFFFFL) & 0xFFFFFFFFL);
	}
	
	/** 
	 Reads the moniker data from the specified reader.
	 
	 @param reader Binary reader to parse the moniker reference data;
	*/
	public final void readMoniker(StreamReader2 reader)
	{
		moniker = MonikerFactory.readMoniker(new com.aspose.slides.ms.System.Guid(reader.readBytes(16)).copy(), reader);
	}
	
	/** 
	 Outputs the bytes data of current instance base to specified writer.
	 
	 @param writer Binary writer to output bytes of current instance base.
	*/
	public final void writeMoniker(com.aspose.slides.internal.streams.EscherOutputStream writer)
	{
		writer.writeBytes(getClassId().toByteArray());
		moniker.writeFields(writer);
	}
	
	private BaseRecord moniker;
}
