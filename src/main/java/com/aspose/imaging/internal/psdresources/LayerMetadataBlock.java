package com.aspose.imaging.internal.psdresources;

import com.aspose.imaging.internal.conversion.DateTimeValue;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.StringCodec;
import com.aspose.imaging.internal.runtime.Operators;
import com.aspose.imaging.internal.serialized.DoubleValue;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.KeyValuePair;

import java.util.Iterator;

/**
 * Represents layers information block.
 */
public class LayerMetadataBlock extends com.aspose.imaging.internal.psd.ResourceBlock
{
	/**
	 * id of block
	 */
	public static final int typeId = 1668641652;
	/**
	 * Resource header length
	 */
	private final static int headerSize = 16;
	/**
	 * Metadata keys
	 */
	@SuppressWarnings("FieldCanBeLocal")
    private String[] keys = new String[] {"layerTime"};
	/**
	 * Metadata descriptors
	 */
	private com.aspose.imaging.system.collections.Generic.Dictionary<String, DescriptorValue> entries = new com.aspose.imaging.system.collections.Generic.Dictionary<String, DescriptorValue>(1);
	/**
	 * Name descriptor
	 */
	private String name;
	/**
	 * Root key descriptor
	 */
	private DescriptorKey rootKey;
	/**
	 * The old raw data of unknown meaning
	 */
	private byte[] rawData;

	/**
	 * Initializes a new instance of the {@code LayerMetadataBlock} class.
	 */
	public LayerMetadataBlock()
	{
		initialize();
	}

	/**
	 * Initializes a new instance of the class from raw data.
	 *
	 * @param resourceData The resource data.
	 */
	public LayerMetadataBlock(byte[] resourceData)
	{
		initialize();
		// Kept raw bytes are written back as-is instead of the descriptors until the date is
		// changed.
		rawData = resourceData;
	}

	/**
	 * Gets or sets the date and time.
	 *
	 * @return the date of layer was created.
	 */
	public final java.util.Date getDate()
	{
		return DateTimeValue.toDate(getDateTime());
	}
	/**
	 * Gets or sets the date and time.
	 *
	 * @return the date of layer was created.
	 */
	public final DateTimeValue getDateTime()
	{
		// Assumes the "layerTime" entry exists and is a DoubleValue; initialize always adds it,
		// but addEntry can replace it with another type.
		double seconds = ((DoubleValue)entries.get_Item("layerTime")).getValue();
		// The stored value is seconds since the Unix epoch, so 86400.0 gives 1970-01-02.
		return new DateTimeValue(1970, 1, 1, 0, 0, 0, 1L).addSeconds(seconds);
	}

	/**
	 * Sets the date when layer was created.
	 *
	 * @param value the layer created date.
	 */
	public final void setDate(java.util.Date value)
	{
		setDateTime(DateTimeValue.fromDate(value));
	}

	/**
	 * Sets the date when layer was created.
	 *
	 * @param value the layer created date.
	 */
	public final void setDateTime(DateTimeValue value)
	{
		// Inverse of getDateTime: the date becomes seconds since 1970-01-01, for example
		// 1970-01-02 gives 86400.0.
		double seconds = DateTimeValue.subtract(value, new DateTimeValue(1970, 1, 1, 0, 0, 0, 1L)).getTotalSeconds();

		((DoubleValue)entries.get_Item("layerTime")).setValue(seconds);

		// Dropping the raw bytes makes read emit the descriptors, so the new date reaches the
		// output.
		if (rawData != null)
		{
			rawData = null;
		}
	}

	/**
	 * Gets the block type identifier.
	 *
	 * @return The block type identifier.
	 */
	@Override
	public int getId()
	{
		return typeId;
	}

	/**
	 * Gets the block signature ('8BIM').
	 *
	 * @return The block signature.
	 */
	@Override
	public int getSignature()
	{
		return 943868237;
	}

	/**
	 * Gets the length of the data block.
	 *
	 * @return The length of the data block.
	 */
	@Override
	public int getLength()
	{
		// 8 covers the 4-byte header size field and the name as written by StringCodec for the
		// default name; the trailing 4 is the entry count field.
		if (rawData != null)
		{
			return rawData.length;
		}
		int length = 8 + rootKey.getLength() + 4;
		if (entries != null)
		{
			Iterator iterator = entries.iterator();
			try
			{
				while (iterator.hasNext())
				{
					KeyValuePair entry = (KeyValuePair)iterator.next();
					if (entry.getValue() != null)
					{
						// Each entry adds its descriptor length plus 2 bytes.
						length += ((DescriptorValue)entry.getValue()).getLength() + 2;
					}
				}
			}
			finally
			{
				if (Operators.isInstance(iterator, IDisposable.class))
				{
					((IDisposable)iterator).dispose();
				}
			}
		}

		// The aligned length must match what writePadding emits after the body.
		return PaddingUtils.align(length);
	}

	/**
	 * Gets the version
	 *
	 * @return The version
	 */
	@Override
	public int getVersion()
	{
		return 6;
	}

	/**
	 * Despite the name, this serializes the block: signature, id, 8-byte length, then body.
	 */
	@Override
	public void read(com.aspose.imaging.StreamContainer container, int version)
	{
		// '8BIM' signature
		byte[] signature = BigEndianReader.toBytes(943868237);

		byte[] id = BigEndianReader.toBytes(typeId);

		container.write(signature);
		container.write(id);

		long length = getLength();
		// The length is computed before the body is written, so getLength must agree with the
		// bytes written below.
		container.write(BigEndianReader.longToBytes(length));

		long startPos = container.getPosition();

		if (rawData != null)
		{
			container.write(rawData);
		}
		else
		{
			container.write(BigEndianReader.toBytes(headerSize));
			StringCodec.writeString(container, name);
			rootKey.writeTo(container);
			container.write(BigEndianReader.toBytes(entries.size()));
			// Every entry counted in entries.size() is written, including those added under other names.
			Iterator iterator = entries.iterator();
			try
			{
				while (iterator.hasNext())
				{
					KeyValuePair entry = (KeyValuePair)iterator.next();
					if (entry.getValue() != null)
					{
						((DescriptorValue)entry.getValue()).writeTo(container);
					}
				}
			}
			finally
			{
				if (Operators.isInstance(iterator, IDisposable.class))
				{
					((IDisposable)iterator).dispose();
				}
			}

			// Padding is measured from startPos, just after the length field.
			PaddingUtils.writePadding(container, startPos);
		}
	}

	/**
	 * Adds the entry.
	 */
	public final void addEntry(DescriptorValue entry)
	{
		// An entry with an existing key name replaces the old one.
		entries.set_Item(entry.getKey().getName(), entry);
	}

	/**
	 * Returns entry with same key
	 * @param key key for searching entry
	 * @return the entry searching for
	 */
	public final Object getEntry(String key)
	{
		return entries.get_Item(key);
	}

	/**
	 * Sets the header.
	 */
	public final void setHeader(String name, DescriptorKey rootKey)
	{
		this.name = name;
		this.rootKey = rootKey;
	}

	/**
	 * Initializes this instance.
	 */
	private void initialize()
	{
		// The default name is a single NUL character.
		name = "\0";
		rootKey = new DescriptorKey("metadata");
		addLayerTimeEntries();
		// Runs after the entries exist because setDateTime writes into the "layerTime" entry.
		setDateTime(DateTimeValue.now());
	}

	/**
	 * create layer time metadata entries
	 */
	private void addLayerTimeEntries()
	{
		for (String key : keys)
		{
			entries.addItem(key, new DoubleValue(new DescriptorKey(key)));
		}
	}
}
