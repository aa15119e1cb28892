package com.aspose.imaging.fileformats.tiff.pathresources;

import com.aspose.imaging.fileformats.psd.layers.layerresources.vectorpaths.VectorPathRecord;
import com.aspose.imaging.system.collections.Generic.List;

/**
 * Represents individual Tiff - Image Resource Block for Path Information.
 */
public class PathResource
{
	/**
	 * Holds the block id, display name and vector path records of one path resource.
	 */
	private short blockId;
	private String name;
	private List<VectorPathRecord> records;

	/**
	 * Gets Photoshop Image Resource Block Id.
	 *
	 * @return Photoshop Resource Block Id.
	 */
	public final short getBlockId()
	{
		return this.blockId;
	}

	/**
	 * Sets Photoshop Image Resource Block Id.
	 *
	 * @param value Photoshop Resource Block Id.
	 */
	public final void setBlockId(short value)
	{
		this.blockId = value;
	}

	/**
	 * Gets Photoshop Image Resource Block name.
	 *
	 * @return Resource Block Data.
	 */
	public final String getName()
	{
		return this.name;
	}

	/**
	 * Sets Photoshop Image Resource Block name.
	 *
	 * @param value Resource Block Data.
	 */
	public final void setName(String value)
	{
		this.name = value;
	}

	/**
	 * Gets data records.
	 *
	 * @return The records.
	 */
	public final java.util.List<VectorPathRecord> getRecords()
	{
		// Returns a java.util view built by List.toJava from the internal list; getRecordList
		// returns the internal list itself.
		return List.toJava(this.records);
	}

	/**
	 * Gets data records.
	 *
	 * @return The records.
	 */
	public final List<VectorPathRecord> getRecordList()
	{
		return this.records;
	}

	/**
	 * Sets data records.
	 *
	 * @param value The records.
	 */
	public final void setRecords(java.util.List<VectorPathRecord> value)
	{
		// Stores the converted list, so records are held as the internal List type whichever
		// setter is used.
		this.records = List.fromJava(value);
	}

	/**
	 * Sets data records.
	 *
	 * @param value The records.
	 */
	public final void setRecordList(List<VectorPathRecord> value)
	{
		this.records = value;
	}
}
