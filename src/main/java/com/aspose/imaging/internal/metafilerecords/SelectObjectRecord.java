package com.aspose.imaging.internal.metafilerecords;

import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.font2.ColorTable;
import com.aspose.imaging.internal.kJ.GraphicsRenderer;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.records8.ShortRecord;

/**
 * The SelectObjectRecord record selects an object into the playback device context.
 * 
 */
public final class SelectObjectRecord extends ShortRecord {
	/**
	 * Initializes a new instance of the {@link SelectObjectRecord} class.
	 */
	public SelectObjectRecord() {
		super();
	}

	/**
	 * Creates new instance.
	 * 
	 * @param objectIndex
	 *            The index of the object to select
	 */
	public SelectObjectRecord(int objectIndex) {
		super(objectIndex);
	}

	@Override
	public int getType() {
		return 299;
	}

	@Override
	public void play(GraphicsRenderer renderer, Metafile container, int pos) throws ImageException2 {
		// value is the object index held by ShortRecord. A missing object stops playback with
		// ImageException2.
		ColorTable obj = renderer.getFont(value);
		if (null == obj) {
			throw new ImageException2("MetafileImage broken.");
		}
		// There is no save or restore around this, so the selection stays for the records that
		// follow, unlike ObjectStyleRecord.
		renderer.setFont(obj);
		super.play(renderer, container, pos);
	}
}
