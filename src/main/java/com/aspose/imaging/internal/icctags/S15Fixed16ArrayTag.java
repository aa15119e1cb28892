/*
 * Reads a tag holding exactly nine signed 15.16 fixed-point values after the common header.
 * TagFactory also returns this class for ChromaticAdaptationType. Until read runs, values is nine
 * zeros.
 */
package com.aspose.imaging.internal.icctags;

import com.aspose.imaging.internal.icc.IccReader;
import com.aspose.imaging.internal.iccexceptions.ProfileLoadException;

public class S15Fixed16ArrayTag extends IccTag 
{
	private float[] values = new float[9];

	@Override protected void checkType() {		
		if (this.type != TagType.S15Fixed16ArrayType) {
			throw new ProfileLoadException();
		}
	}
	
	@Override
	public void read(IccReader reader) {
		this.type = (int) reader.readUInt32();
		this.checkType();
		this.reserved = reader.readUInt32();
		this.values = reader.readS15Fixed16s(9);
	}

	public float[] getValues() {
		return values;
	}
}
