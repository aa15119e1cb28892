/*
 * Holds one on/off flag for a resource block whose four-byte payload carries the flag in its first
 * byte, followed by three zero bytes. Subclasses build it either from a value or from raw bytes.
 * read writes the block header and then that payload.
 */
package com.aspose.imaging.internal.psdresources;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.exceptions.PsdDecodeException;
import com.aspose.imaging.internal.psd.ResourceBlock;

public abstract class BooleanFlagResource2 extends ResourceBlock
{
	private boolean enabled;

	protected BooleanFlagResource2(boolean enabled)
	{
		this.enabled = enabled;
	}

	protected BooleanFlagResource2(byte[] rawResourceData)
	{
		// Only a payload of exactly four bytes is accepted. Bytes 1 to 3 are not inspected.
		if (rawResourceData.length != 4)
		{
			throw new PsdDecodeException(StringUtils2.concat("Invalid ", ObjectUtils.getTypeName(this),
					" length. Expected 4"));
		}

		this.enabled = Base64Encoder.toBoolean(rawResourceData[0]);
	}

	@Override
	public int getSignature()
	{
		return 943868237; // "8BIM"
	}

	@Override
	public int getDataLength()
	{
		return 4;
	}

	@Override
	public int getMinimalVersion()
	{
		return 6;
	}

	protected final boolean isEnabled()
	{
		return this.enabled;
	}

	protected final void setEnabled(boolean value)
	{
		this.enabled = value;
	}

	@Override
	public void read(StreamContainer streamContainer, int version)
	{
		this.writeTo(streamContainer);
		// Four bytes are written, which matches getDataLength.
		byte[] content = new byte[] { Base64Encoder.toByte(this.enabled), 0, 0, 0 };
		streamContainer.write(content);
	}
}
