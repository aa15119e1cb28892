package com.aspose.imaging.internal.metafilerecords;

import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.font2.ColorTable;
import com.aspose.imaging.internal.kJ.GraphicsRenderer;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.binaryio.BinaryConverter;
import com.aspose.imaging.internal.records8.Record;
import java.io.IOException;

/**
 * Plays an object while another object is selected. The renderer state is
 * saved before and restored afterwards.
 * 
 */
public final class ObjectStyleRecord extends Record {
	short objectIndex;
	short mode;

	/**
	 * Initializes a new instance of the {@link ObjectStyleRecord} class.
	 */
	public ObjectStyleRecord() {
		super();
	}

	/**
	 * Creates new instance.
	 * 
	 * @param objectIndex
	 *            Index of object in object list
	 * @param mode
	 *            object selected while the record plays
	 */
	public ObjectStyleRecord(int objectIndex, int mode) {
		// The casts keep the low 16 bits, so values outside the short range wrap.
		this.objectIndex = (short) objectIndex;
		this.mode = (short) mode;
	}

	@Override
	public void read(byte[] buffer, int pos, int size) throws ImageException2, IOException {
		// On the wire, mode comes before objectIndex, two bytes each. writeData keeps this order.
		this.mode = BinaryConverter.readShort(buffer, pos);
		pos += 2;
		this.objectIndex = BinaryConverter.readShort(buffer, pos);
		pos += 2;
	}

	@Override
	public int getType() {
		return 552;
	}

	@Override
	public int getPayloadSize() {
		return 4;
	}

	@Override
	public int writeData(byte[] buffer, int offset) {
		BinaryConverter.writeShort(buffer, offset, this.mode);
		offset += 2;
		BinaryConverter.writeShort(buffer, offset, this.objectIndex);
		offset += 2;
		return offset;
	}

	@Override
	public void play(GraphicsRenderer renderer, Metafile container, int pos) throws ImageException2 {
		// If no object exists at objectIndex, playback stops with ImageException2.
		ColorTable obj = renderer.getFont(objectIndex);
		if (null == obj) {
			throw new ImageException2("MetafileImage broken.");
		}
		// The state is saved before mode is selected, so restoreState(-1) puts back the state as
		// it was before this record.
		renderer.saveState();
		renderer.selectObject(mode);
		renderer.setFont(obj);
		renderer.restoreState(-1);
		super.play(renderer, container, pos);
	}
}
