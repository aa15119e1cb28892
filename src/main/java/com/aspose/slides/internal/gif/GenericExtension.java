package com.aspose.slides.internal.gif;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.imaging2.GifExtension;
import com.aspose.slides.internal.imaging2.GifStreamUtils;
import com.aspose.slides.internal.io.Stream2;

/// <summary>
/// Represents generic extension.
/// </summary>
public class GenericExtension extends GifExtension
{
	private byte label;
	private byte[] data;

	/// <summary>
	/// Initializes a new instance of the <see cref="GenericExtension" /> class.
	/// </summary>
	public GenericExtension()
	{
		super();
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="GenericExtension" /> class.
	/// </summary>
	/// <param name="label">Extension label.</param>
	/// <param name="data">Data.</param>
	public GenericExtension(byte label, byte[] data)
	{
		super();
		this.label = label;
		this.data = data;
	}

	/// <summary>
	/// Writes this instance to the specified stream.
	/// </summary>
	/// <param name="stream">The stream.</param>
	@Override
	public void writeTo(Stream2 stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}

		stream.writeByte((byte)0x21);
		// The label is written as given, with no validation.
		stream.writeByte((byte)label);

		// A null payload is written as a lone zero-length terminator, giving an empty extension.
		if (data != null)
		{
			GifStreamUtils.writeDataBlocks(data, stream);
		}
		else
		{
			stream.writeByte((byte)0);
		}
	}
}
