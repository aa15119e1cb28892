/*
 * Holds a JPEG scan header: component ids, the spectral selection range, and successive
 * approximation values packed as two nibbles in approxBits. readScanHeader parses the header body
 * from a JpegStreamReader, checking each id against the frame and storing its selector byte on the
 * matching FrameComponent, and writeScanHeader emits marker, length and the fields in the same
 * order.
 */
package com.aspose.imaging.internal.jpeg;

import com.aspose.imaging.coreexceptions.FrameworkException;
import com.aspose.imaging.coreexceptions.ImageLoadException;
import com.aspose.imaging.internal.conversion.StringUtils2;

public class ScanHeader
{
	/**
	 * High nibble is successive high, low nibble successive low; e.g. 0x21 gives 2 and 1.
	 */
	private byte approxBits;
	public int[] componentIds;
	public byte spectralEnd = 63;
	public byte spectralStart;
	private int[] tableMappings = new int[10];
	private int width;
	private int height;
	private int restartInterval;

	public void setApproxBits(byte approxBits)
	{
		this.approxBits = approxBits;
	}

	public ScanHeader(byte spectralStart, byte spectralEnd, int successiveHigh, int successiveLow, int count)
	{
		this(spectralStart, spectralEnd, successiveHigh, successiveLow, new int[count]);
	}

	public ScanHeader(byte spectralStart, byte spectralEnd, int successiveHigh, int successiveLow, int[] componentIds)
	{
		setSuccessiveHigh(successiveHigh);
		setSuccessiveLow(successiveLow);
		this.spectralStart = spectralStart;
		this.spectralEnd = spectralEnd;
		this.componentIds = componentIds;
	}

	public ScanHeader()
	{
	}

	public int getSuccessiveHigh()
	{
		return (approxBits & 255) >> 4;
	}

	public void setSuccessiveHigh(int successiveHigh)
	{
		// Shifts the value into the high nibble and keeps the low nibble.
		this.approxBits = (byte)((approxBits & 255) | (successiveHigh << 4));
	}

	public int getSuccessiveLow()
	{
		return approxBits & 255 & 15;
	}

	public void setSuccessiveLow(int successiveLow)
	{
		// Keeps the high nibble and replaces the low one with the value.
		this.approxBits = (byte)(approxBits & 255 & 240 | successiveLow);
	}

	public int[] getTableMappings()
	{
		return tableMappings;
	}

	public void setTableMappings(int[] tableMappings)
	{
		this.tableMappings = tableMappings;
	}

	public int getWidth()
	{
		return width;
	}

	public void setWidth(int width)
	{
		this.width = width;
	}

	public int getHeight()
	{
		return height;
	}

	public void setHeight(int height)
	{
		this.height = height;
	}

	public int getRestartInterval()
	{
		return restartInterval;
	}

	public void setRestartInterval(int restartInterval)
	{
		this.restartInterval = restartInterval;
	}

	public static ScanHeader readScanHeader(JpegStreamReader reader, FrameHeader frame)
	{
		final ScanHeader scanHeader = new ScanHeader();
		// Skips the two-byte segment length; the component count follows.
		reader.skipBytes(2);
		int[] count = new int[] {0};
		reader.readByte(count);
		int length = count[0];
		scanHeader.componentIds = new int[length];
		for (int i = 0; i < length; i++) {
			int[] componentId = new int[] {0};
			reader.readByte(componentId);

			int index = 0;
			boolean foundIndex = false;
			FrameComponent[] components = frame.getComponents();
			for (int j = 0; j < components.length; ++j) {
				// Ids are compared as unsigned bytes; an id the frame doesn't declare aborts
				// loading with a FrameworkException.
				if ((components[j].getComponentId() & 255) == componentId[0]) {
					foundIndex = true;
					index = j;
					break;
				}
			}

			if (!foundIndex) {
				throw new FrameworkException(StringUtils2.DEFAULT_MESSAGE, new ImageLoadException("Corrupted Jpeg scan component id definition. Cannot load image."));
			}

			scanHeader.componentIds[i] = componentId[0];
			int[] selectors = new int[] {0};
			reader.readByte(selectors);

			// The raw selector byte is stored on the frame component, not in this header.
			components[index].setTableSelectors(selectors[0]);
		}

		int[] spectralStart= new int[]{0};
		int[] spectralEnd = new int[]{0};
		int[] approxBits = new int[]{0};
		reader.readByte(spectralStart);
		reader.readByte(spectralEnd);
		reader.readByte(approxBits);
		scanHeader.spectralStart = (byte)spectralStart[0];
		scanHeader.spectralEnd = (byte)spectralEnd[0];
		scanHeader.approxBits = (byte)approxBits[0];
		return scanHeader;
	}

	public static void writeScanHeader(JpegMarkerWriter writer, FrameHeader frame, ScanHeader scan)
	{
		writer.writeByte((byte)-1);
		writer.writeByte((byte)-38);
		// Length counts itself, the count byte, two bytes per component and three trailing bytes:
		// 3 components give 6 + 6 = 12.
		int val = 6 + 2 * scan.componentIds.length & 65535;
		writer.writeUInt16(val);
		writer.writeByte((byte)scan.componentIds.length);
		for (int i = 0; i < scan.componentIds.length; ++i) {
			// Each componentIds entry is used as an index into the frame's components.
			FrameComponent comp = frame.getComponents()[scan.componentIds[i]];
			// DC table id in the high nibble, AC in the low, e.g. 1 and 0 give 0x10.
			byte tableSelectors = (byte)((comp.getDcTableId() & 255) << 4 | comp.getAcTableId() & 255);
			writer.writeByte(comp.getComponentId());
			writer.writeByte(tableSelectors);
		}

		writer.writeByte(scan.spectralStart);
		writer.writeByte(scan.spectralEnd);
		writer.writeByte(scan.approxBits);
	}
}
