/*
 * Holds the fields of a type tool layer setting and writes them after the block header.
 * getDataLength adds up the same pieces that read writes: version, a six-value transform, warp
 * version, font entries, 26-byte face records, engine version with six bound and anchor ints,
 * 4-byte character records and the trailing raw bytes. The count getters return zero for a null
 * array and cast the length to short. read patches bounding values into the raw trailer before
 * writing it.
 */
package com.aspose.imaging.internal.psdresources;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.psd.ResourceBlock;

public class TypeToolObjectSetting extends ResourceBlock
{
	public static final int SIGNATURE = 0x74795368; // "tySh"
	private short version;
	private double[] transform;
	private short warpVersion;
	private LayerInfoEntry[] fontEntries;
	private FontFaceRecord[] faceRecords;
	private short engineVersion;
	private int leftBound;
	private int topBound;
	private int rightBound;
	private int bottomBound;
	private int anchorX;
	private int anchorY;
	private CharacterRecord[] characters;
	private short flags;
	private short xMin;
	private short yMin;
	private short xMax;
	private short yMax;
	private byte[] rawData;

	@Override
	public int getSignature()
	{
		return 943868237; // "8BIM"
	}

	@Override
	public int getKey()
	{
		return SIGNATURE;
	}

	@Override
	public int getDataLength()
	{
		// 2 bytes for the version, 48 for six doubles, 2 for the warp version and 2 for the font
		// entry count.
		int size = 2 + 6 * 8 + 2/* warp version */+ 2;

		LayerInfoEntry[] entries = this.fontEntries;
		for (LayerInfoEntry entry : entries != null ? entries : new LayerInfoEntry[0])
		{
			size += entry.computeSize();
		}

		// A 2-byte count, plus 26 bytes per face record: two shorts, five ints and two flag bytes.
		size += 2 + 26 * getFaceRecordCount();
		// The 28 here and the 4 on the next line cover the engine version (2), six bound and
		// anchor ints (24), the character count (2) and four zero bytes (4). Each character record
		// adds 4 more.
		size += 24 + 4;
		size += 4 + 4 * getCharacterCount();

		size += getRawData() != null ? getRawData().length : 0;

		return size;
	}

	@Override
	public int getMinimalVersion()
	{
		return 5;
	}

	public short getVersion()
	{
		return this.version;
	}

	public void setVersion(short value)
	{
		this.version = value;
	}

	public double[] getTransform()
	{
		return this.transform;
	}

	public void setTransform(double[] value)
	{
		this.transform = value;
	}

	public short getWarpVersion()
	{
		return this.warpVersion;
	}

	public void setWarpVersion(short value)
	{
		this.warpVersion = value;
	}

	public short getFontEntryCount()
	{
		short count = 0;
		if (getFontEntries() != null)
		{
			count = (short)getFontEntries().length;
		}

		return count;
	}

	public LayerInfoEntry[] getFontEntries()
	{
		return this.fontEntries;
	}

	public void setFontEntries(LayerInfoEntry[] value)
	{
		this.fontEntries = value;
	}

	public short getFaceRecordCount()
	{
		short count = 0;
		if (getFaceRecords() != null)
		{
			count = (short)getFaceRecords().length;
		}

		return count;
	}

	public FontFaceRecord[] getFaceRecords()
	{
		return this.faceRecords;
	}

	public void setFaceRecords(FontFaceRecord[] value)
	{
		this.faceRecords = value;
	}

	public short getEngineVersion()
	{
		return this.engineVersion;
	}

	public void setEngineVersion(short value)
	{
		this.engineVersion = value;
	}

	public int getLeftBound()
	{
		return this.leftBound;
	}

	public void setLeftBound(int value)
	{
		this.leftBound = value;
	}

	public int getTopBound()
	{
		return this.topBound;
	}

	public void setTopBound(int value)
	{
		this.topBound = value;
	}

	public int getRightBound()
	{
		return this.rightBound;
	}

	public void setRightBound(int value)
	{
		this.rightBound = value;
	}

	public int getBottomBound()
	{
		return this.bottomBound;
	}

	public void setBottomBound(int value)
	{
		this.bottomBound = value;
	}

	public int getAnchorX()
	{
		return this.anchorX;
	}

	public void setAnchorX(int value)
	{
		this.anchorX = value;
	}

	public int getAnchorY()
	{
		return this.anchorY;
	}

	public void setAnchorY(int value)
	{
		this.anchorY = value;
	}

	public short getCharacterCount()
	{
		short count = 0;
		if (getCharacters() != null)
		{
			count = (short)getCharacters().length;
		}

		return count;
	}

	public CharacterRecord[] getCharacters()
	{
		return this.characters;
	}

	public void setCharacters(CharacterRecord[] value)
	{
		this.characters = value;
	}

	public short getFlags()
	{
		return this.flags;
	}

	public void setFlags(short value)
	{
		this.flags = value;
	}

	public short getXMin()
	{
		return this.xMin;
	}

	public void setXMin(short value)
	{
		this.xMin = value;
	}

	public short getYMin()
	{
		return this.yMin;
	}

	public void setYMin(short value)
	{
		this.yMin = value;
	}

	public short getXMax()
	{
		return this.xMax;
	}

	public void setXMax(short value)
	{
		this.xMax = value;
	}

	public short getYMax()
	{
		return this.yMax;
	}

	public void setYMax(short value)
	{
		this.yMax = value;
	}

	public byte[] getRawData()
	{
		return this.rawData;
	}

	public void setRawData(byte[] value)
	{
		this.rawData = value;
	}

	@Override
	public void read(StreamContainer streamContainer, int version)
	{
		// The version parameter shadows the field. The field is written here, while the parameter
		// is only passed on to the face and character records.
		writeTo(streamContainer);
		streamContainer.write(BigEndianReader.toBytes(this.version));

		// A transform that is null or not exactly six values is written as 48 zero bytes, which
		// keeps the size getDataLength assumes.
		if (getTransform() != null && getTransform().length == 6)
		{
			for (double value : getTransform())
			{
				streamContainer.write(BigEndianReader.toBytes(value));
			}
		}
		else
		{
			streamContainer.write(new byte[48]);
		}

		streamContainer.write(BigEndianReader.toBytes(this.warpVersion));
		short count = getFontEntryCount();
		streamContainer.write(BigEndianReader.toBytes(count));
		LayerInfoEntry[] entries = getFontEntries();
		// Counts come from the same arrays, so a null array writes a zero count and no items.
		for (int index = 0; index < count; index++)
		{
			entries[index].write(streamContainer);
		}

		count = getFaceRecordCount();
		streamContainer.write(BigEndianReader.toBytes(count));
		FontFaceRecord[] faces = getFaceRecords();
		for (int index = 0; index < count; index++)
		{
			faces[index].writeContent(streamContainer, version);
		}

		streamContainer.write(BigEndianReader.toBytes(this.engineVersion));
		streamContainer.write(BigEndianReader.toBytes(this.leftBound));
		streamContainer.write(BigEndianReader.toBytes(this.topBound));
		streamContainer.write(BigEndianReader.toBytes(this.rightBound));
		streamContainer.write(BigEndianReader.toBytes(this.bottomBound));
		streamContainer.write(BigEndianReader.toBytes(this.anchorX));
		streamContainer.write(BigEndianReader.toBytes(this.anchorY));
		count = getCharacterCount();
		streamContainer.write(BigEndianReader.toBytes(count));
		// Four zero bytes sit between the character count and the records.
		streamContainer.write(new byte[4]);
		CharacterRecord[] chars = getCharacters();
		for (int index = 0; index < count; index++)
		{
			chars[index].writeContent(streamContainer, version);
		}

		// The raw trailer must be non-null and at least 33 bytes long. It is changed in place, so
		// getRawData afterwards returns the patched array.
		byte[] data = getRawData();
		// Bytes 25 to 32 get the low byte of xMin, yMin, xMax and yMax, each one twice.
		int offset = 25;
		data[offset++] = (byte)this.xMin;
		data[offset++] = (byte)this.xMin;
		data[offset++] = (byte)this.yMin;
		data[offset++] = (byte)this.yMin;
		data[offset++] = (byte)this.xMax;
		data[offset++] = (byte)this.xMax;
		data[offset++] = (byte)this.yMax;
		data[offset++] = (byte)this.yMax;
		// Bytes 0 and 1 are then zeroed, and bytes 2 to 9 receive the same eight values.
		offset = 0;
		data[offset++] = 0;
		data[offset++] = 0;
		data[offset++] = (byte)this.xMin;
		data[offset++] = (byte)this.xMin;
		data[offset++] = (byte)this.yMin;
		data[offset++] = (byte)this.yMin;
		data[offset++] = (byte)this.xMax;
		data[offset++] = (byte)this.xMax;
		data[offset++] = (byte)this.yMax;
		data[offset++] = (byte)this.yMax;
		streamContainer.write(data);
	}
}
