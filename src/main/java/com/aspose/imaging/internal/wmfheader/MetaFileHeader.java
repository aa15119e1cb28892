package com.aspose.imaging.internal.wmfheader;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Size;
import com.aspose.imaging.coreexceptions.ImageLoadException;
import com.aspose.imaging.fileformats.emf.MetaObject;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.rounding.RoundingUtils;

/**
 * Meta file header.
 */
public class MetaFileHeader extends MetaObject
{
	/// <summary>
	/// Gets or sets the type of the file.
	///	The file type can be one of the following values:
	///		1 - METAFILE
	///		2 - METAVERSION
	///	If placeable metafile type value is 1
	/// </summary>
	private short type;
	/// <summary>
	/// Gets or sets the format indicates the embedded file format. ( A value of 9 indicates a WMF file.)
	/// </summary>
	private short format;
	/// <summary>
	/// Gets or sets the version of the file.
	///		The version can be one of the following values:
	///			0x0300 - WMF16
	///			0x0100 - WMF
	/// </summary>
	private short version;
	/// <summary>
	/// Size of the metafile, in words.
	/// </summary>
	private long size;
	/// <summary>
	/// Gets or sets the flags.
	/// </summary>
	private int flags;
	/// <summary>
	/// Gets or sets the offset.
	/// </summary>
	private long offset;
	/// <summary>
	/// Reserved field: should be 0.
	/// </summary>
	private short reserved;
	/// <summary>
	/// Gets or sets the bitmap header
	/// </summary>
	private BitmapHeader bitmapHeader;

	/**
	 * Set by the sized constructor; for type 0 headers validate returns this flag, and a checksum
	 * is checked only when it is true.
	 */
	private boolean valid;

	/// <summary>
	/// Initializes a new instance of the <see cref="MetaFileHeader"/> class.
	/// </summary>
	public MetaFileHeader()
	{
		// The default constructor leaves dpi at 0, so scale and unscale pass values through
		// unchanged until dpi is set.
		bitmapHeader = new BitmapHeader();
		bitmapHeader.setScale(RoundingUtils.round(96.0F));
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="MetaFileHeader"/> class.
	/// </summary>
	/// <param name="width">The width.</param>
	/// <param name="height">The height.</param>
	public MetaFileHeader(int width, int height)
	{
		valid = true;
		bitmapHeader = new BitmapHeader();
		// With dpi and scale both 96 the scale factor is 1, so the width and height set next are
		// stored as given.
		bitmapHeader.setDpi(96);
		bitmapHeader.setScale(RoundingUtils.round(96.0F));
		// Width and height go through unscale, so dpi and scale must be set before these calls.
		setWidth(width);
		setHeight(height);

		type = 1; // memory metafile
		offset = 0;
		flags = 0;
		format = 9; // WMF file
		version = 0x300; // WMF16 
	}

	/// <summary>
	/// Gets or sets the type of the file.
	///	The file type can be one of the following values:
	///		1 - METAFILE
	///		2 - METAVERSION
	///	If placeable metafile type value is 1
	/// </summary>
	/// <value>
	/// The type of the file.
	/// </value>
	public short getType()
	{
		return type;
	}

	public void setType(short value)
	{
		type = value;
	}

	/// <summary>
	/// Gets or sets the format indicates the embedded file format. ( A value of 9 indicates a WMF file.)
	/// </summary>
	/// <value>
	/// The format.
	/// </value>
	public short getFormat()
	{
		return format;
	}

	public void setFormat(short value)
	{
		format = value;
	}

	/// <summary>
	/// Gets or sets the version of the file.
	///		The version can be one of the following values:
	///			0x0300 - WMF16
	///			0x0100 - WMF
	/// </summary>
	/// <value>
	/// The version.
	/// </value>
	public short getVersion()
	{
		return version;
	}

	public void setVersion(short value)
	{
		version = value;
	}

	/// <summary>
	/// Size of the metafile, in words.
	/// </summary>
	/// <value>
	/// The size.
	/// </value>
	public long getSize()
	{
		return size;
	}

	public void setSize(long value)
	{
		size = value;
	}

	/// <summary>
	/// Gets or sets the flags.
	/// </summary>
	/// <value>
	/// The flags.
	/// </value>
	public int getFlags()
	{
		return flags;
	}

	public void setFlags(int value)
	{
		flags = value;
	}

	/// <summary>
	/// Gets or sets the offset.
	/// </summary>
	/// <value>
	/// The offset.
	/// </value>
	public long getOffset()
	{
		return offset;
	}

	public void setOffset(long value)
	{
		offset = value;
	}

	/// <summary>
	/// Reserved field: should be 0.
	/// </summary>
	/// <value>
	/// The reserved.
	/// </value>
	public short getReserved()
	{
		return reserved;
	}

	public void setReserved(short value)
	{
		reserved = value;
	}

	/// <summary>
	/// Gets or sets the bitmap header
	/// </summary>
	/// <value>
	/// The bitmap header.
	/// </value>
	public BitmapHeader getBitmapHeader()
	{
		return this.bitmapHeader;
	}

	public void setBitmapHeader(BitmapHeader value)
	{
		this.bitmapHeader = value;
	}

	public boolean isValid()
	{
		return valid;
	}

	public void setValid(boolean value)
	{
		this.valid = value;
	}

	/// <summary>
	/// Gets or sets the width.
	/// </summary>
	/// <value>
	/// The width.
	/// </value>
	public int getWidth()
	{
		return this.bitmapHeader.getScaledSize().getWidth();
	}

	public void setWidth(int value)
	{
		// Stores the value converted to metafile units; getWidth scales it back, so with dpi 1440
		// and scale 96, setting 100 stores 1500.
		this.bitmapHeader.setSize(new Size(this.bitmapHeader.unscale(value), this.bitmapHeader.getSize().getHeight()));
		Rectangle rect = this.bitmapHeader.getBounds();
		// The bounds width is kept equal to the stored size width while left and top stay
		// unchanged.
		this.bitmapHeader.setBounds(new Rectangle(rect.getLeft(), rect.getTop(), this.bitmapHeader.unscale(value), rect.getHeight()));
	}

	/// <summary>
	/// Gets or sets the height.
	/// </summary>
	/// <value>
	/// The height.
	/// </value>
	public int getHeight()
	{
		return this.bitmapHeader.getScaledSize().getHeight();
	}

	public void setHeight(int value)
	{
		// Same conversion as setWidth, applied to the height of both size and bounds.
		this.bitmapHeader.setSize(new Size(this.bitmapHeader.getSize().getWidth(), this.bitmapHeader.unscale(value)));
		Rectangle rect = this.bitmapHeader.getBounds();
		this.bitmapHeader.setBounds(new Rectangle(rect.getLeft(), rect.getTop(), rect.getWidth(), this.bitmapHeader.unscale(value)));
	}

	/// <summary>
	/// Validates that this metafile header has valid values, type is one of METAFILE or METAVERSION
	/// </summary>
	/// <param name="validateChecksum">Whether the checksum of a valid header is checked too</param>
	public final boolean validate(boolean validateChecksum)
	{
		// Type 0 skips the format, reserved and size checks and relies only on the valid flag.
		boolean result = type == 1 || type == 2;

		if (type == 0)
		{
			result = this.valid;
		}
		else
		{
			result &= format == 9;
			result &= reserved == 0;
			//check the size
			result &= size > 0;
		}

		// The checksum is checked only when asked and the header is marked valid; a mismatch
		// throws instead of returning false.
		if (result && validateChecksum && this.valid)
		{
			result = this.bitmapHeader.isChecksumValid();
			if (!result)
			{
				throw new ImageLoadException(StringUtils2.concat(new String[]{"Invalid checksum - ", IntFormatter.toString(this.bitmapHeader.getChecksum())}));
			}
		}

		return result;
	}
}
