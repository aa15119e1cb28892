/*
 * Holds warp settings and writes them big-endian in a fixed order. The fields are a format
 * version, a six-value transform, orientation, size code, a name and class id with their WarpPoint
 * list, grid type, padding, a form name and second class id with their list, and four bounds.
 * getLength must match what writeTo emits; it sums a fixed part, string lengths, class-id sizes
 * and point sizes, then aligns. Both ClassId fields are kept non-null by the constructor and
 * setters because getLength and writeTo use them unconditionally.
 */
package com.aspose.imaging.internal.psdresources;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.StringCodec;
import com.aspose.imaging.internal.psd.ResourceBlock;

public class WarpBlock extends ResourceBlock {
	public static final int TYPE_ID = 0x54795368;

	/**
	 * 78 is the fixed scalar part: formatVersion 2, transform 48, orientation 2, sizeCode 4,
	 * gridType 2, padding 4 and four bounds 16. The two point-count fields are the separate "+ 4"
	 * terms in getLength.
	 */
	private static final int WARP_HEADER_SIZE = 78;

	private ClassId classId;
	private ClassId warpClassId;
	private String name;
	private int sizeCode;
	private short orientation;
	private double[] transform;
	private int boundsLeft;
	private int boundsTop;
	private int boundsRight;
	private int boundsBottom;
	private short formatVersion;
	private int padding;
	private short gridType;
	private String formName;
	private WarpPoint[] points;
	private WarpPoint[] warpPoints;

	/**
	 * Both class ids are required here since every length and write call dereferences them.
	 */
	public WarpBlock(ClassId classID, ClassId warpClassID) {
		if (classID == null) {
			throw new ArgumentNullException("classID");
		}
		if (warpClassID == null) {
			throw new ArgumentNullException("warpClassID");
		}

		classId = classID;
		warpClassId = warpClassID;
	}

	public WarpPoint[] getPoints() {
		return points;
	}

	public void setPoints(WarpPoint[] value) {
		points = value;
	}

	public String getFormName() {
		return formName;
	}

	public void setFormName(String value) {
		formName = value;
	}

	public ClassId getWarpClassId() {
		return warpClassId;
	}

	public void setWarpClassId(ClassId value) {
		if (value == null) {
			throw new ArgumentNullException("value");
		}
		warpClassId = value;
	}

	public short getGridType() {
		return gridType;
	}

	public void setGridType(short value) {
		gridType = value;
	}

	public int getPadding() {
		return padding;
	}

	public void setPadding(int value) {
		padding = value;
	}

	public short getFormatVersion() {
		return formatVersion;
	}

	public void setFormatVersion(short value) {
		formatVersion = value;
	}

	public int getBoundsBottom() {
		return boundsBottom;
	}

	public void setBoundsBottom(int value) {
		boundsBottom = value;
	}

	public int getBoundsRight() {
		return boundsRight;
	}

	public void setBoundsRight(int value) {
		boundsRight = value;
	}

	public int getBoundsTop() {
		return boundsTop;
	}

	public void setBoundsTop(int value) {
		boundsTop = value;
	}

	public int getBoundsLeft() {
		return boundsLeft;
	}

	public void setBoundsLeft(int value) {
		boundsLeft = value;
	}

	public double[] getTransform() {
		return transform;
	}

	public void setTransform(double[] value) {
		transform = value;
	}

	public short getOrientation() {
		return orientation;
	}

	public void setOrientation(short value) {
		orientation = value;
	}

	public int getSizeCode() {
		return sizeCode;
	}

	public void setSizeCode(int value) {
		sizeCode = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String value) {
		name = value;
	}

	public ClassId getClassId() {
		return classId;
	}

	public void setClassId(ClassId value) {
		if (value == null) {
			throw new ArgumentNullException("value");
		}
		classId = value;
	}

	@Override
	public int getSignature() {
		return 0x3842494D;
	}

	@Override
	public int getId() {
		return TYPE_ID;
	}

	@Override
	public int getLength() {
		// Each "+ 4" accounts for the count written before its WarpPoint list, which is written
		// even when the list is null.
		int length = WARP_HEADER_SIZE + StringCodec.lengthOf(name) + 4 + classId.size() + StringCodec.lengthOf(formName) + 4 + warpClassId.size();
		if (getWarpPoints() != null) {
			for (WarpPoint p : getWarpPoints()) {
				if (p != null) {
					length += p.size();
				}

			}
		}
		if (getPoints() != null) {
			for (WarpPoint p : getPoints()) {
				if (p != null) {
					length += p.size();
				}
			}
		}
		return PaddingUtils.align(length);
	}

	@Override
	public int getVersion() {
		return 6;
	}

	public WarpPoint[] getWarpPoints() {
		return warpPoints;
	}

	public void setWarpPoints(WarpPoint[] value) {
		warpPoints = value;
	}

	@Override
	public void writeTo(StreamContainer dataContainer, int version) {
		writeTo(dataContainer);

		// Recording the position after the base header lets PaddingUtils.writePadding pad the body
		// from its own start.
		long startPosition = dataContainer.getPosition();
		dataContainer.write(BigEndianReader.toBytes(formatVersion));

		// Exactly six values are written as doubles. A null array or any other length writes 48
		// zero bytes, so the layout keeps its size either way.
		if (getTransform() != null && getTransform().length == 6) {
			for (double d : getTransform()) {
				dataContainer.write(BigEndianReader.toBytes(d));
			}
		} else {
			dataContainer.write(new byte[8 * 6]);
		}

		dataContainer.write(BigEndianReader.toBytes(orientation));
		dataContainer.write(BigEndianReader.toBytes(sizeCode));

		StringCodec.writeString(dataContainer, name);
		classId.write(dataContainer);

		// A null list is written as a count of 0 (four zero bytes) with no points after it.
		if (getWarpPoints() != null) {
			dataContainer.write(BigEndianReader.toBytes(getWarpPoints().length));
			for (WarpPoint p : getWarpPoints()) {
				p.write(dataContainer);
			}
		} else {
			dataContainer.write(new byte[4]);
		}

		dataContainer.write(BigEndianReader.toBytes(gridType));
		dataContainer.write(BigEndianReader.toBytes(padding));

		StringCodec.writeString(dataContainer, formName);
		warpClassId.write(dataContainer);

		if (getPoints() != null) {
			dataContainer.write(BigEndianReader.toBytes(getPoints().length));
			for (WarpPoint p : getPoints()) {
				p.write(dataContainer);
			}
		} else {
			dataContainer.write(new byte[4]);
		}

		// Bounds are written bottom, right, top, left; readers of this block depend on that order.
		dataContainer.write(BigEndianReader.toBytes(boundsBottom));
		dataContainer.write(BigEndianReader.toBytes(boundsRight));
		dataContainer.write(BigEndianReader.toBytes(boundsTop));
		dataContainer.write(BigEndianReader.toBytes(boundsLeft));

		PaddingUtils.writePadding(dataContainer, startPosition);
	}
}
