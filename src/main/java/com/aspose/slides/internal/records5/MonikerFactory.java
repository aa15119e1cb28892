package com.aspose.slides.internal.records5;

import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.streams.StreamReader2;

/**
 Provides methods for creating OLE monikers.
 
*/
public final class MonikerFactory
{
	/** 
	 Does the current moniker considered as a known.
	 
	 @param classId The identifier of the moniker.
	 @return <c>true</c> if specified moniker is known; otherwise, <c>false</c>.
	*/
	public static boolean isKnownMoniker(com.aspose.slides.ms.System.Guid classId)
	{
		if (com.aspose.slides.ms.System.Guid.areEqual(classId, urlMarker)
			|| com.aspose.slides.ms.System.Guid.areEqual(classId, fileMarker)
			|| com.aspose.slides.ms.System.Guid.areEqual(classId, itemMarker)
			|| com.aspose.slides.ms.System.Guid.areEqual(classId, pointerMarker)
			|| com.aspose.slides.ms.System.Guid.areEqual(classId, compositeMarker))
			return true;
		return false;
	}
	
	/** 
	 Создает OLE-момент по заданному идентификатору.
	 
	 @param classId Идентификатор OLE-момента.
	 @return Созданный OLE-момент.
	*/
	public static BaseRecord createMoniker(com.aspose.slides.ms.System.Guid classId)
	{
		if (com.aspose.slides.ms.System.Guid.areEqual(classId, fileMarker))
			return new FileMoniker();
		else if (com.aspose.slides.ms.System.Guid.areEqual(classId, itemMarker))
			return new ItemMoniker();
		else if (com.aspose.slides.ms.System.Guid.areEqual(classId, compositeMarker))
			return new NameRecord();
		else if (com.aspose.slides.ms.System.Guid.areEqual(classId, pointerMarker))
			return new PointerMoniker();
		else if (com.aspose.slides.ms.System.Guid.areEqual(classId, urlMarker))
			return new UrlMoniker();
		else
			throw new NotImplementedException("Unsupported moniker type.");
	}
	
	public static BaseRecord readMoniker(com.aspose.slides.ms.System.Guid classId, StreamReader2 reader)
	{
		BaseRecord moniker = createMoniker(classId.copy());
		moniker.readFields(reader);
		return moniker;
	}
	
	/** Marker for Url Moniker.*/
	public static final com.aspose.slides.ms.System.Guid urlMarker = new com.aspose.slides.ms.System.Guid(new byte[] {});
	
	/** Marker for File Moniker.*/
	public static final com.aspose.slides.ms.System.Guid fileMarker = new com.aspose.slides.ms.System.Guid(new byte[] {});
	
	/** Marker for Item Moniker.*/
	public static final com.aspose.slides.ms.System.Guid itemMarker = new com.aspose.slides.ms.System.Guid(new byte[] {});
	
	/** Marker for Pointer Moniker.*/
	public static final com.aspose.slides.ms.System.Guid pointerMarker = new com.aspose.slides.ms.System.Guid(new byte[] {});
	
	/** Marker for Composite Moniker.*/
	public static final com.aspose.slides.ms.System.Guid compositeMarker = new com.aspose.slides.ms.System.Guid(new byte[] {});
}
