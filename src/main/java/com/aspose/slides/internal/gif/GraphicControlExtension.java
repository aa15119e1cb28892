package com.aspose.slides.internal.gif;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.imaging2.GifExtension;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.ms.System.BitConverter;

/// <summary>
/// Represents graphic control extension.
/// </summary>
public class GraphicControlExtension extends GifExtension
{
	/**
	 * The delay is written with BitConverter.getBytes, and only its two low-order bytes are written.
	 */
	private int delay;
	/**
	 * Bit 0 means transparent, bit 1 means user input, and bits 2-4 hold the disposal method.
	 */
	private byte packedFlags;
	private byte transparentColorIndex;

	/// <summary>
	/// Initializes a new instance of the <see cref="GraphicControlExtension" /> class.
	/// </summary>
	public GraphicControlExtension()
	{
		super();
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="GraphicControlExtension" /> class
	/// with raw byte values.
	/// </summary>
	public GraphicControlExtension(byte packedFlags, int delay, byte transparentColorIndex)
	{
		super();
		this.packedFlags = packedFlags;
		this.delay = delay;
		this.transparentColorIndex = transparentColorIndex;
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="GraphicControlExtension" /> class
	/// with the specified delay, flags and transparent color index.
	/// </summary>
	/// <param name="delay">The delay.</param>
	/// <param name="transparent">if set to <c>true</c> transparent color index is used; otherwise, <c>false</c>.</param>
	/// <param name="transparentColorIndex">Index of the transparent color.</param>
	/// <param name="userInput">
	/// if set to <c>true</c> user input is expected before continuing; otherwise, <c>false</c>.
	/// </param>
	/// <param name="disposalMethod">The disposal method (0 to 7 are allowed).</param>
	public GraphicControlExtension(int delay, boolean transparent, byte transparentColorIndex, boolean userInput, int disposalMethod)
	{
		packedFlags = packFlags(transparent, userInput, disposalMethod);
		this.delay = delay;
		this.transparentColorIndex = transparentColorIndex;
	}

	/// <summary>
	/// Gets the index of the transparent color.
	/// </summary>
	/// <value>
	/// The index of the transparent color.
	/// </value>
	public byte getTransparentColorIndex()
	{
		return transparentColorIndex;
	}


	/// <summary>
	/// Gets a value indicating whether transparent color index is used in frame.
	/// </summary>
	/// <value>
	/// <c>true</c> if transparent color index is used frame; otherwise, <c>false</c>.
	/// </value>
	public boolean isTransparent()
	{
		return (packedFlags & 1) > 0;
	}

	/// <summary>
	/// Sets whether transparent color index is used in frame.
	/// </summary>
	/// <param name="value">
	/// <c>true</c> if transparent color index is used frame; otherwise, <c>false</c>.
	/// </param>
	public void setTransparent(boolean value)
	{
		// The modified flag is set only when the transparency bit actually changes.
		byte newFlags = (value ? (byte)(packedFlags | 1) : (byte)(packedFlags & 0xfe));
		if ((packedFlags & 0xff) != (newFlags & 0xff))
		{
			packedFlags = newFlags;
			setModified(true);
		}
	}

	/// <summary>
	/// Packs the flags.
	/// </summary>
	/// <param name="transparent">if set to <c>true</c> transparent, otherwise, <c>false</c>.</param>
	/// <param name="userInput">if set to <c>true</c> [user input].</param>
	/// <param name="disposalMethod">The disposal method.</param>
	/// <returns>Packed byte.</returns>
	/// <exception cref="ArgumentOutOfRangeException"><paramref name="disposalMethod"/> is bigger than 7.</exception>
	public static byte packFlags(boolean transparent, boolean userInput, int disposalMethod)
	{
		byte flags = 0;

		if (transparent)
			flags = 0x1;
		if (userInput)
			flags |= 0x2;

		// The range check applies to the value after narrowing to a byte, so only the low 8 bits
		// are tested; 3 packs as 0x0C.
		byte dm = (byte)disposalMethod;
		if (((dm & 0xFF)) > 7)
		{
			throw new ArgumentOutOfRangeException("disposalMethod", "The disposal method value is not supported.");
		}

		return (byte)(flags | (byte)(((dm & 0xFF) << 2) & 0x1c));
	}

	/// <summary>
	/// Writes this instance to the specified stream.
	/// </summary>
	/// <param name="stream">The stream.</param>
	@Override
	public void writeTo(Stream2 stream)
	{
		if (stream == null)
			throw new ArgumentNullException("stream");

		stream.writeByte((byte)0x21);
		stream.writeByte((byte)0xF9);
		// Fixed block size of 4, which is followed by the flags, delay and transparent index bytes
		// and then a zero terminator.
		stream.writeByte((byte)0x04);
		stream.writeByte(packedFlags);
		byte[] delayBytes = BitConverter.getBytes(delay);
		stream.write(delayBytes, 0, 2);
		stream.writeByte(transparentColorIndex);
		stream.writeByte((byte)0);
	}
}
