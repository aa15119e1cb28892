package com.aspose.imaging.internal.metafilerecords;

import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.kJ.GraphicsRenderer;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.records8.PointRecord;

/**
 * Record that sets the renderer origin to its point.
 * 
 */
public final class WindowOriginRecord extends PointRecord {
	/**
	 * Initializes a new instance of the {@link WindowOriginRecord} class.
	 */
	public WindowOriginRecord() {
		super();
	}

	/**
	 * Creates new instance.
	 * 
	 * @param x
	 *            x Origin position
	 * @param y
	 *            y Origin position
	 */
	public WindowOriginRecord(int x, int y) {
		super(x, y);
	}

	@Override
	public int getType() {
		return 531;
	}

	@Override
	public void play(GraphicsRenderer renderer, Metafile container, int pos) throws ImageException2 {
		// The stored point is passed unchanged as x and y. Playback then continues in the base
		// class.
		renderer.setOrigin(this.point.x, this.point.y);
		super.play(renderer, container, pos);
	}
}
