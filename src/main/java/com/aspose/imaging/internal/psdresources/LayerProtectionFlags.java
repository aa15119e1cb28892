package com.aspose.imaging.internal.psdresources;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.exceptions.PsdDecodeException;
import com.aspose.imaging.internal.psd.ResourceBlock;

public class LayerProtectionFlags extends ResourceBlock
{
	public static final int resourceId = 0x6C737066;

	public LayerProtectionFlags(byte[] data)
	{
		if (data.length != 4)
		{
			throw new PsdDecodeException("Invalid lspf Resource data length"); // $NON-NLS-1$
		}

		// A zero fourth byte means the first three bytes are read as separate booleans. Otherwise
		// bits 0 to 2 of the fourth byte carry the three locks.
		if ((data[3] & 0xFF) == 0)
		{
			setLockTransparentPixels(Base64Encoder.toBoolean(Byte.valueOf(data[0])));
			setLockImagePixels(Base64Encoder.toBoolean(Byte.valueOf(data[1])));
			setLockPosition(Base64Encoder.toBoolean(Byte.valueOf(data[2])));
		}
		else
		{
			byte b = data[3];

			setLockTransparentPixels(Base64Encoder.toBoolean(Boolean.valueOf((b & 0xFF & 0x0001) != 0)));
			setLockImagePixels(Base64Encoder.toBoolean(Boolean.valueOf((b & 0xFF & 0x0002) != 0)));
			setLockPosition(Base64Encoder.toBoolean(Boolean.valueOf((b & 0xFF & 0x0004) != 0)));
		}
	}

	/**
	 * Initializes a new instance of the {@link LayerProtectionFlags} class.
	 * 
	 * @param transparency
	 *            Locks the transparency.
	 * @param layerPixels
	 *            Locks the layer pixels.
	 * @param position
	 *            Locks the position.
	 */
	public LayerProtectionFlags(boolean transparency, boolean layerPixels, boolean position)
	{
		setLockTransparentPixels(transparency);
		setLockImagePixels(layerPixels);
		setLockPosition(position);
	}

	/**
	 * Initializes a new instance of the {@link LayerProtectionFlags} class.
	 */
	public LayerProtectionFlags()
	{
		this(false, false, false);
	}

	/**
	 * Gets a value indicating whether protect transparency.
	 * 
	 * @return <c>true</c> if protect transparency; otherwise, <c>false</c>.
	 */
	public final boolean isLockTransparentPixels()
	{
		// The bits 1, 2 and 4 match LockTransparentPixels, LockImagePixels and LockPosition in
		// LockFlags.
		return (this.flags & 1) != 0;
	}

	public final void setLockTransparentPixels(boolean value)
	{
		// Each setter changes only its own bit and leaves other bits in flags untouched.
		if (value)
		{
			flags = flags | 1;
		}
		else
		{
			flags = flags & ~1;
		}
	}

	/**
	 * Gets a value indicating whether protect composite.
	 * 
	 * @return <c>true</c> if protect composite; otherwise, <c>false</c>.
	 */
	public final boolean isLockImagePixels()
	{
		return (this.flags & 2) != 0;
	}

	public final void setLockImagePixels(boolean value)
	{
		if (value)
		{
			flags = flags | 2;
		}
		else
		{
			flags = flags & ~2;
		}
	}

	/**
	 * Gets a value indicating whether protect position.
	 * 
	 * @return <c>true</c> if protect position; otherwise, <c>false</c>.
	 */
	public final boolean isLockPosition()
	{
		return (this.flags & 4) != 0;
	}

	public final void setLockPosition(boolean value)
	{
		if (value)
		{
			flags = flags | 4;
		}
		else
		{
			flags = flags & ~4;
		}
	}

	@Override
	public int getSignature()
	{
		return 0x3842494D;
	}

	@Override
	public int getId()
	{
		return resourceId;
	}

	@Override
	public int getLength()
	{
		return 4;
	}

	@Override
	public int getVersion()
	{
		return 6;
	}

	private int flags;

	public final int getFlags()
	{
		return flags;
	}

	/**
	 * This replaces all bits at once, including any bits above the three locks.
	 */
	public final void setFlags(int value)
	{
		flags = value;
	}

	@Override
	public void read(StreamContainer data, int length)
	{
		super.writeTo(data);

		// Three boolean bytes are followed by a fourth byte derived from flags, giving the 4 bytes
		// that getLength reports.
		data.write(new byte[] { Base64Encoder.toByte(Boolean.valueOf(isLockTransparentPixels())),
				Base64Encoder.toByte(Boolean.valueOf(isLockImagePixels())),
				Base64Encoder.toByte(Boolean.valueOf(isLockPosition())),
				Base64Encoder.toByte(flags) });
	}
}
