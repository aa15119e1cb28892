package com.aspose.imaging.internal.jpeg;

/**
 * JPEG frame header: marker type, sample precision, the two 16-bit dimension fields and the
 * component list.
 */
public class FrameHeader {

	private FrameComponent[] components;
	/**
	 * Defaults to 8-bit precision until a frame read or a setter changes it.
	 */
	private byte precision = 8;
	private byte frameType;
	private int height;
	private int width;
	private int restartInterval;
	private int maxSamplingX;
	private int maxSamplingY;

	public FrameHeader(byte frameType2, FrameComponent[] frameComp) {
		frameType = frameType2;
		components = frameComp;
	}

	/**
	 * Gets the precision.
	 *
	 * @return The precision.
	 */
	public byte getPrecision() {
		return precision;
	}

	/**
	 * Sets the precision.
	 *
	 * @param value
	 *            The precision.
	 */
	public void setPrecision(byte value) {
		precision = value;
	}

	/**
	 * Gets the components.
	 *
	 * @return The components.
	 */
	public FrameComponent[] getComponents() {
		return components;
	}

	/**
	 * Sets the components.
	 *
	 * @param value
	 *            The components.
	 */
	public void setComponents(FrameComponent[] value) {
		components = value;
	}

	/**
	 * Gets the type of the frame.
	 *
	 * @return The type of the frame.
	 */
	public byte getFrameType() {
		return frameType;
	}

	/**
	 * Sets the type of the frame.
	 *
	 * @param value
	 *            The type of the frame.
	 */
	public void setFrameType(byte value) {
		frameType = value;
	}

	/**
	 * Gets the height.
	 *
	 * @return The height.
	 */
	public int getHeight() {
		return height;
	}

	/**
	 * Sets the height.
	 *
	 * @param value
	 *            The height.
	 */
	public void setHeight(int value) {
		height = value;
	}

	/**
	 * Gets a value indicating whether this instance is progressive.
	 *
	 * @return A value indicating whether this instance is progressive.
	 */
	public boolean isProgressive() {
		// The four signed byte values match the progressive SOF marker codes 0xC2, 0xC6, 0xCA and
		// 0xCE.
		return frameType == -62 || frameType == -58 || frameType == -54 || frameType == -50;
	}

	/**
	 * Gets the width.
	 *
	 * @return The width.
	 */
	public int getWidth() {
		return width;
	}

	/**
	 * Sets the width.
	 *
	 * @param value
	 *            The width.
	 */
	public void setWidth(int value) {
		width = value;
	}

	/**
	 * Gets the restart interval.
	 *
	 * @return The restart interval.
	 */
	public int getRestartInterval() {
		return restartInterval;
	}

	/**
	 * Sets the restart interval.
	 *
	 * @param value
	 *            The restart interval.
	 */
	public void setRestartInterval(int value) {
		restartInterval = value;
	}

	/**
	 * Gets the maximum sampling x.
	 *
	 * @return The maximum sampling x.
	 */
	public int getMaxSamplingX() {
		return maxSamplingX;
	}

	/**
	 * Sets the maximum sampling x.
	 *
	 * @param value
	 *            The maximum sampling x.
	 */
	public void setMaxSamplingX(int value) {
		maxSamplingX = value;
	}

	/**
	 * Gets the maximum sampling y.
	 *
	 * @return The maximum sampling y.
	 */
	public int getMaxSamplingY() {
		return maxSamplingY;
	}

	/**
	 * Sets the maximum sampling y.
	 *
	 * @param value
	 *            The maximum sampling y.
	 */
	public void setMaxSamplingY(int value) {
		maxSamplingY = value;
	}

	/**
	 * Reads the frame.
	 *
	 * @param reader
	 *            The JpegData Reader.
	 * @param type
	 *            The frame type.
	 * @return The Frame header.
	 */
	public static FrameHeader readFrame(JpegDataReader reader, byte type) {
		// Skips the two-byte segment length; the component count is taken from its own byte.
		reader.skipBytes(2);
		int first = 0;
		int initialValue = 0;
		int[] tempF = { initialValue };
		reader.readByte(tempF);
		first = tempF[0];
		int second = 0;
		int[] tempS = { second };
		// Reads the first 16-bit field, which is stored as maxSamplingY.
		reader.readUInt16(tempS);
		second = tempS[0];
		int third = 0;
		int[] tempT = { third };
		// Reads the second 16-bit field, which is stored as maxSamplingX.
		reader.readUInt16(tempT);
		third = tempT[0];
		int componentCount = 0;
		int[] tempA = { componentCount };
		reader.readByte(tempA);
		componentCount = tempA[0];
		// A count of zero gives an empty component array.
		FrameComponent[] c_s = new FrameComponent[componentCount];
		for (int i = 0; i < c_s.length; i++) {
			FrameComponent temp = new FrameComponent();
			int component_id = 0;
			int sampling = 0;
			int quant_table_id = 0;
			int[] tempCo = { component_id };
			reader.readByte(tempCo);
			component_id = tempCo[0];
			int[] tempSa = { sampling };
			reader.readByte(tempSa);
			sampling = tempSa[0];
			int[] tempQ = { quant_table_id };
			reader.readByte(tempQ);
			quant_table_id = tempQ[0];
			temp.setComponentId((byte) component_id);
			// Stores the packed sampling byte as read, without going through the nibble setters.
			temp.samplingFactors = (byte) sampling;
			temp.setQuantTableIndex((byte) quant_table_id);
			c_s[i] = temp;
		}
		FrameHeader result = new FrameHeader(type, c_s);
		result.setPrecision((byte) first);
		result.setMaxSamplingX(third);
		result.setMaxSamplingY(second);
		// The components were already passed to the constructor; this sets the same array again.
		result.setComponents(c_s);
		return result;
	}

	/**
	 * Writes the frame.
	 *
	 * @param writer
	 *            The writer.
	 * @param segment
	 *            The segment.
	 */
	public static void writeFrame(JpegMarkerWriter writer, FrameHeader segment) {
		writer.writeByte((byte) 0xFF);
		writer.writeByte(segment.frameType);
		// Segment length counts its own two bytes, six fixed bytes and three per component; three
		// components give 17.
		writer.writeUInt16(8 + 3 * segment.components.length);
		writer.writeByte(segment.precision);
		// Written in the same order readFrame reads them, so maxSamplingY comes before
		// maxSamplingX.
		writer.writeUInt16(segment.maxSamplingY);
		writer.writeUInt16(segment.maxSamplingX);
		writer.writeByte((byte) segment.components.length);

        for (int i = 0; i < segment.components.length; i++) {
            FrameComponent component = segment.components[i];
            writer.writeByte(component.getComponentId());
            writer.writeByte(component.samplingFactors);
            writer.writeByte(component.getQuantTableIndex());
        }
	}
}
