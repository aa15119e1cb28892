/*
 * Reads a signature tag's header and consumes its four-byte value without keeping it, so the
 * reader ends past the tag.
 */
package com.aspose.imaging.internal.icctags;

import com.aspose.imaging.internal.icc.IccReader;
import com.aspose.imaging.internal.iccexceptions.ProfileLoadException;

class SignatureTag extends IccTag
{
	@Override
	public void read(IccReader reader) {
		this.type = (int) reader.readUInt32();
		this.checkType();
		this.reserved = reader.readUInt32();

		// the signature value itself is skipped
		reader.readBytes(4);
	}

	@Override
	protected void checkType() {
		if (this.type != TagType.SignatureType)
		{
			throw new ProfileLoadException();
		}
	}	
}
