/*
 * Parses a vector path payload into a version, three flags and 26-byte path records, and can
 * rebuild an equivalent payload from them. The constructor keeps the input bytes as rawData.
 * buildContent serializes the current values, isChanged compares that result with rawData, and
 * updateRawData replaces rawData with it. read writes the header, version, flags and records to a
 * stream, then padding, and subclasses supply the key.
 */
package com.aspose.imaging.internal.psdresources;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.fileformats.psd.layers.layerresources.vectorpaths.VectorPathRecord;
import com.aspose.imaging.fileformats.psd.layers.layerresources.vectorpaths.VectorPathRecordFactory;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.psd.ResourceBlock;
import com.aspose.imaging.system.collections.Generic.List;

public abstract class VectorPathResource extends ResourceBlock
{
	private static final int RECORD_SIZE = 26;
	private byte[] rawData;

	protected VectorPathResource(byte[] data)
	{
		this.rawData = data;

		int off = 0;
		this.pathVersion = BigEndianReader.readInt(data, off);
		off += 4;

		// Bytes 4, 5 and 6 hold the hidden, locked and linked flags.
		this.hidden = Base64Encoder.toBoolean(data[off++]);
		this.locked = Base64Encoder.toBoolean(data[off++]);
		this.linked = Base64Encoder.toBoolean(data[off++]);
		//skipping 8'th byte

		int recordCount = (data.length - 8) / 26;
		// Records start at byte 8 and only whole 26-byte records are counted, so trailing bytes
		// such as padding are ignored: a 36-byte payload gives (36 - 8) / 26 = 1 record.
		this.records = new List<VectorPathRecord>(recordCount);
		VectorPathRecordFactory factory = new VectorPathRecordFactory();
		for (int index = 0; index < recordCount; index++)
		{
			byte[] rawRecord = new byte[26];
			System.arraycopy(data, 8 + index * 26, rawRecord, 0, 26);
			records.addItem(factory.producePathRecord(rawRecord));
		}
	}

	private List<VectorPathRecord> records;

	public final VectorPathRecord[] getRecords()
	{
		return this.records.toArray(new VectorPathRecord[0]);
	}

	public final void setRecords(VectorPathRecord[] value)
	{
		this.records = new List<VectorPathRecord>(ArrayFactory.fromArray(value));
	}

	private int pathVersion;

	public final int getPathVersion()
	{
		return pathVersion;
	}

	public final void setPathVersion(int value)
	{
		pathVersion = value;
	}

	private boolean linked;

	public final boolean isLinked()
	{
		return linked;
	}

	public final void setLinked(boolean value)
	{
		linked = value;
	}

	private boolean locked;

	public final boolean isLocked()
	{
		return locked;
	}

	public final void setLocked(boolean value)
	{
		locked = value;
	}

	private boolean hidden;

	public final boolean isHidden()
	{
		return hidden;
	}

	public final void setHidden(boolean value)
	{
		hidden = value;
	}

	@Override
	public int getSignature()
	{
		return 943868237; // "8BIM"
	}

	@Override
	public int getDataLength()
	{
		// Reports the stored raw length, which reflects record or flag edits only after
		// updateRawData.
		return this.rawData.length;
	}

	@Override
	public int getMinimalVersion()
	{
		return 6;
	}

	@Override
	public void read(StreamContainer streamContainer, int version)
	{
		writeTo(streamContainer);
		long startPosition = streamContainer.getPosition();
		streamContainer.write(BigEndianReader.toBytes(this.pathVersion));
		// The fourth preamble byte is written as zero here, while buildContent copies byte 7 of
		// rawData.
		byte[] preamble =
			{
				Base64Encoder.toByte(this.hidden),
				Base64Encoder.toByte(this.locked),
				Base64Encoder.toByte(this.linked), 0 };

		streamContainer.write(preamble);
		VectorPathRecord[] pathRecords = this.records.toArray(new VectorPathRecord[0]);
		for (VectorPathRecord record : pathRecords)
		{
			record.writeTo(streamContainer);
		}

		// Padding is computed from the position taken just after the block header.
		PaddingUtils.writePadding(streamContainer, startPosition);
	}

	public final boolean isChanged()
	{
		byte[] newContent = this.buildContent();
		// Any difference in length counts as a change; otherwise the first differing byte decides.
		if (this.rawData.length == newContent.length)
		{
			for (int index = 0; index < newContent.length; index++)
			{
				if (newContent[index] != rawData[index])
				{
					return true;
				}
			}

			return false;
		}

		return true;
	}

	public final byte[] buildContent()
	{
		int off = 0;
		int count = this.records.size();
		// 8 header bytes plus 26 per record, plus 2 zero bytes when the count is odd: 3 records
		// give 8 + 78 + 2 = 88.
		byte[] result = new byte[4 + 4 + count * 26 + (count % 2 == 0 ? 0 : 2)];
		byte[] versionBytes = BigEndianReader.toBytes(this.pathVersion);
		result[off++] = versionBytes[0];
		result[off++] = versionBytes[1];
		result[off++] = versionBytes[2];
		result[off++] = versionBytes[3];
		result[off++] = Base64Encoder.toByte(this.hidden);
		result[off++] = Base64Encoder.toByte(this.locked);
		result[off++] = Base64Encoder.toByte(this.linked);
		// Byte 7 is carried over from rawData, so rawData must hold at least 8 bytes.
		result[off++] = rawData[7];

		for (int index = 0; index < count; index++)
		{
			byte[] recordBytes = this.records.get_Item(index).toBytes();
			System.arraycopy(recordBytes, 0, result, off + index * 26, 26);
		}

		return result;
	}

	public final void updateRawData()
	{
		this.rawData = this.buildContent();
	}
}
