/*
 * Abstract pixel raster that also carries a replaceable NodeList state, which starts as an empty
 * list for each instance.
 */
package com.aspose.imaging.internal.containers;

import com.aspose.imaging.internal.bytes.PixelRaster;

public abstract class StateHolder extends PixelRaster {
	public final NodeList getState() {
		return state;
	}

	public final void setState(NodeList value) {
		state = value;
	}

	private NodeList state = new NodeList();
}
