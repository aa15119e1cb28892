/*
 * Sorted map from names to either MemoryStream2 streams or nested StreamDictionary storages,
 * ordered by StorageNameComparer, plus a class id copied in at construction.
 */
package com.aspose.slides.internal.storage;

import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.lang.ObjectExt;
import com.aspose.slides.internal.streams.MemoryStream2;
import com.aspose.slides.ms.System.Guid;
import com.aspose.slides.ms.System.StringExt;

public class StreamDictionary extends SortedList<String, Object>
{
	public StreamDictionary()
	{
		this(Guid.EMPTY.copy());
	}

	public StreamDictionary(Guid fileClsid)
	{
		super(new StorageNameComparer());
		// Field initializers have already run after super, so clsid is a fresh empty Guid that
		// receives a copy of fileClsid rather than sharing it.
		fileClsid.copyTo(this.clsid);
	}

	public final void addStream(String key, MemoryStream2 stream)
	{
		super.addItem(key, stream);
	}

	public final void addStorage(String key, StreamDictionary stream)
	{
		super.addItem(key, stream);
	}
	
	public final MemoryStream2 findStream(String name)
	{
		Object stream[] = new Object[] {null};
		tryGetValue(name, stream);
		// A missing name or a nested storage both yield null here.
		MemoryStream2 memStream = ObjectExt.asType(stream[0], MemoryStream2.class);
		
		if (memStream != null)
		{
		    // Rewound so every caller reads from the start.
		    memStream.setPosition(0);
		}
		
		return memStream;
	}    

	public final MemoryStream2 getStream(String name)
	{
		MemoryStream2 stream = findStream(name);
		if (stream == null)
		{
			throw new InvalidOperationException(StringExt.format("Cannot find stream '{0}' in the storage.", name));
		}
		return stream;
	}

	private Guid clsid = Guid.EMPTY.copy();

	public final Guid getClsid()
	{
		return clsid;
	}
}
