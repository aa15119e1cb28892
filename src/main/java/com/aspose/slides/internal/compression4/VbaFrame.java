package com.aspose.slides.internal.compression4;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.bytes.ByteStream;
import com.aspose.slides.internal.bytes.StorageEntry;
import com.aspose.slides.internal.storage.StorageNode;

/** 
Represents the raw data of the designed user form in the VBA project.
*/
public class VbaFrame
{
	/** 
	Decoded text of the VBFrame stream.
	*/
	private String frame;

	/** 
	Code page of the frame text.
	*/
	private final int codePage;

	private final StorageEntry storage;

	public VbaFrame(StorageEntry storage, int codePage)
	{
		if (storage == null)
		{
			throw new ArgumentNullException();
		}
		this.codePage = codePage;
		this.storage = storage;
		this.readFrame();
	}

	public void validateStorage(StorageEntry parent)
	{
		if (!parent.addChild(storage)) { }
	}

	private void readFrame()
	{
		StorageNode nameEntry = this.storage.findChild("\u0003VBFrame");
		ByteStream nameStream = nameEntry instanceof ByteStream ? (ByteStream) nameEntry : null;
		if (nameStream == null)
		{
			throw new InvalidOperationException();
		}
		this.frame = ByteStrings.decode(nameStream.getBuffer(), this.codePage);
	}
}
