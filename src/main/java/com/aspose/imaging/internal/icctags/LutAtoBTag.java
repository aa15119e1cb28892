/*
 * Reads like LutBtoATag, but accepts only the LutAtoBType signature. With sameChannels false,
 * curvesFirst is sized by inputChannels, and curvesSecond and curvesThird by outputChannels.
 */
package com.aspose.imaging.internal.icctags;

import com.aspose.imaging.internal.iccexceptions.ProfileLoadException;

class LutAtoBTag extends LutBtoATag {
	public LutAtoBTag() {
		this.sameChannels = false;
	}

	@Override
	protected void checkType() {
		if (this.type != TagType.LutAtoBType) {
			throw new ProfileLoadException();
		}
	}
}
