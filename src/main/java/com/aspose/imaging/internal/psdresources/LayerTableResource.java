package com.aspose.imaging.internal.psdresources;

import com.aspose.imaging.internal.byteorder.ByteConverters;
import com.aspose.imaging.internal.conversion.EmptyArgs;
import com.aspose.imaging.internal.conversion.EventHandler;
import com.aspose.imaging.internal.dictionary.IntDictionary;
import com.aspose.imaging.internal.dictionary.IntKeyedMap;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.helpers.BigEndianReader;

/**
 * Represents a PSD 'levl' Resource block.
 */
public class LayerTableResource extends ByteArrayResource
{
	/** The Resource id. */
	public static final int resourceId = 0x6C65766C;

	/** Layer table dictionary. */
	private IntKeyedMap<LayerTableEntry> itemMap;

	/** Inverse index for item map (item to index). */
	private IntDictionary<LayerTableEntry> itemIndex;

	/**
	 * Initializes a new instance of the {@link LayerTableResource} class.
	 * 
	 * @param data
	 *            Resource data.
	 */
	public LayerTableResource(byte[] data)
	{
		this.itemMap = new IntKeyedMap();
		this.itemIndex = new IntDictionary();

		setData(data);
	}

	/**
	 * Initializes a new instance of the {@link LayerTableResource} class.
	 */
	public LayerTableResource()
	{
		this.itemMap = new IntKeyedMap();
		this.itemIndex = new IntDictionary();

		// Layout of the 632 bytes. There is a count short at offset 0 and 29 entries of 10 bytes
		// from offset 2 up to 292. Then come "Lvls", short 3 and short 62 at 292 to 300, followed
		// by 33 entries from 300 to 630. The last 2 bytes stay zero.
		setData(new byte[632]);
		initHeader();
		initLvls();
	}

	/**
	 * Gets the count.
	 * 
	 * @return The count.
	 */
	public final short getCount()
	{
		return BigEndianReader.readShort(getData(), 0);
	}

	/**
	 * Sets the count.
	 * 
	 * @param value
	 *            The count.
	 */
	private void setCount(short value)
	{
		ByteConverters.BIG_ENDIAN.putShort(value, this.getData(), 0);
	}

	/**
	 * Gets the resource identifier.
	 * 
	 * @return The resource identifier.
	 */
	@Override
	public int getResourceId()
	{
		return resourceId;
	}

	/**
	 * Gets the length of the data, aligned to four bytes.
	 * 
	 * @return The length of the data.
	 */
	@Override
	public int getDataLength()
	{
		int size = 0;

		if (getData() != null)
		{
			size += getData().length;
		}

		// The buffer length is rounded up to 4. For example, 632 stays 632, and a null buffer
		// gives 0.
		return PaddingUtils.align(size);
	}

	/**
	 * Gets the alignment.
	 * 
	 * @return The alignment.
	 */
	@Override
	public int getAlignment()
	{
		return 4;
	}

	/**
	 * Gets or creates an item by index.
	 * 
	 * @param idx
	 *            Index of the item.
	 * 
	 * @return The layer table item.
	 */
	public final LayerTableEntry getOrCreateItem(int idx)
	{
		// Returns the cached entry, so repeated calls for one index share the same object and its
		// change handler.
		if (itemMap.containsKey(idx) && itemMap.getValue(idx) != null)
		{
			return itemMap.getValue(idx);
		}

		// The entry starts from a copy of bytes 2 + idx*10 through 11 + idx*10. An index past the
		// buffer makes arraycopy throw.
		LayerTableEntry layer = new LayerTableEntry(readEntry(idx));
		layer.changed.add(new EventHandler<EmptyArgs>()
		{
			@Override
			public void invoke(Object sender, EmptyArgs e)
			{
				onItemChanged(sender, e);
			}
		});

		itemMap.put(idx, layer);
		// The inverse index is what lets onItemChanged find the slot to write back to.
		itemIndex.add(layer, idx);

		return layer;
	}

	private void initHeader()
	{
		setCount((short) 2);
		fillEntries(2, 29);
	}

	private void initLvls()
	{
		int startPos = 292;
		byte[] signatureBytes = AsciiEncoding2.getEncoding("Latin1").getBytes("Lvls"); //$NON-NLS-1$
		byte[] marker = BigEndianReader.toBytes((short) 3);
		byte[] entries = BigEndianReader.toBytes((short) 62);

		byte[] data = getData();
		System.arraycopy(signatureBytes, 0, data, startPos, signatureBytes.length);
		System.arraycopy(marker, 0, data, startPos + signatureBytes.length, marker.length);
		System.arraycopy(entries, 0, data, startPos + signatureBytes.length + marker.length, entries.length);
		startPos = startPos + signatureBytes.length + marker.length + entries.length;
		// startPos is 300 here, which is 292 + 4 + 2 + 2.
		fillEntries(startPos, 33);
	}

	private void fillEntries(int offset, int entriesCount)
	{
		// The template entry used for every default slot.
		byte[] entry =
				{ 0, 0, 0, -1, 0, 0, 0, -1, 0, 100 };

		byte[] data = getData();

		for (int i = 0; i < entriesCount; i++)
		{
			System.arraycopy(entry, 0, data, offset + i * 10, entry.length);
		}
	}

	private byte[] readEntry(int idx)
	{
		byte[] entry = new byte[10];

		System.arraycopy(getData(), 2 + idx * 10, entry, 0, entry.length);

		return entry;
	}

	private void writeEntry(byte[] value, int idx)
	{
		System.arraycopy(value, 0, getData(), 2 + idx * 10, 10);
	}

	private void onItemChanged(Object st, EmptyArgs args)
	{
		LayerTableEntry item = (LayerTableEntry) st;
		// The sender must be an entry created by getOrCreateItem; otherwise it has no index.
		int index = itemIndex.getValue(item);
		writeEntry(item.getData(), index);
	}
}
