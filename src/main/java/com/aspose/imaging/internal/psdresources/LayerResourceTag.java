/*
 * Stores a four-byte layer tag and converts between it and an index through a static table of four
 * names keyed 0 to 3. Building from an index looks up the name and encodes it as Latin1.
 * getTypeIndex decodes the bytes and searches the table, returning 4 when nothing matches. Writing
 * emits the block header and then the raw bytes.
 */
package com.aspose.imaging.internal.psdresources;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.exceptions.PsdDecodeException;
import com.aspose.imaging.internal.psd.ResourceBlock;
import com.aspose.imaging.internal.runtime.Operators;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.collections.Generic.KeyValuePair;

import java.util.Iterator;

public class LayerResourceTag extends ResourceBlock
{
	public static final int resourceId = 0x6C6E7372;

	private static final Dictionary<Integer, String> tagNames = new Dictionary<Integer, String>();

	static
	{
		tagNames.addItem(0, "rend");
		tagNames.addItem(1, "cont");
		tagNames.addItem(2, "bgnd");
		tagNames.addItem(3, "layr");
	}

	private byte[] data;

	public LayerResourceTag(int layerType)
	{
		// Index 4 has no entry in the table, so it is refused here; any other index is passed
		// directly to the table lookup.
		if (layerType == 4)
		{
			throw new PsdDecodeException("You can not create lnsr with Unknown type value"); //$NON-NLS-1$
		}

		data = AsciiEncoding2.getEncoding("Latin1").getBytes(tagNames.get_Item(layerType)); //$NON-NLS-1$
	}

	public LayerResourceTag(byte[] data)
	{
		// Exactly four bytes are required, the size of each name in the table.
		if (data.length != 4)
		{
			throw new com.aspose.imaging.internal.Exceptions.Exception("Invalid lnsr Resource value"); //$NON-NLS-1$
		}

		this.data = data;
	}

	@Override
	public int getSignature()
	{
		return 0x3842494D;
	}

	@Override
	public int getId()
	{
		return resourceId;
	}

	public final byte[] getData()
	{
		return data;
	}

	public final int getTypeIndex()
	{
		String text = AsciiEncoding2.getEncoding("Latin1").getString(data, 0, data.length); //$NON-NLS-1$

		Iterator iterator = tagNames.iterator();
		try
		{
			// Scans the table in order until a name equals the decoded text; for example, bytes
			// that decode to "bgnd" return 2.
			while (iterator.hasNext())
			{
				KeyValuePair pair = (KeyValuePair) iterator.next();
				if (StringUtils2.equals((String) pair.getValue(), text))
				{
					return (Integer) pair.getKey();
				}
			}

			return 4;
		}
		finally
		{
			// The iterator is disposed only when it implements IDisposable.
			if (Operators.isInstance(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
	}

	@Override
	public int getLength()
	{
		int size = 0;

		if (data != null)
		{
			size += data.length;
		}

		return size;
	}

	@Override
	public int getVersion()
	{
		return 6;
	}

	@Override
	public void read(StreamContainer data, int length)
	{
		super.writeTo(data);
		data.write(this.data);
	}
}
