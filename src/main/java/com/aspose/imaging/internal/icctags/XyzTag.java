/*
 * Reads a CIE XYZ tag: after the common header come three signed 15.16 fixed-point numbers, stored
 * in the xyz object for later use.
 */
package com.aspose.imaging.internal.icctags;

import com.aspose.imaging.internal.icc.CieXyz;
import com.aspose.imaging.internal.icc.IccReader;
import com.aspose.imaging.internal.iccexceptions.ProfileLoadException;

public class XyzTag extends IccTag
{
	private final CieXyz xyz = new CieXyz();
	
	@Override
	public void read(IccReader reader) {
		type = (int) reader.readUInt32();
    	checkType();
    	reserved = reader.readUInt32();

		// The int cast restores the sign before dividing by 65536: 0x00010000 gives 1.0 and
		// 0xFFFF0000 gives -1.0.
		xyz.setXValue((float) (int) reader.readUInt32() / 0x10000);
		xyz.setYValue(((float) (int) reader.readUInt32() / 0x10000));
		xyz.setZValue(((float) (int) reader.readUInt32() / 0x10000));
	}

	@Override
	protected void checkType() {
		if (this.type != TagType.XyzType) {
			throw new ProfileLoadException();
		}
	}

	public CieXyz getXyz() {
		return xyz;
	}	
}
