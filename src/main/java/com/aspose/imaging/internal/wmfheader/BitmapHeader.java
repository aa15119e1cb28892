package com.aspose.imaging.internal.wmfheader;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.Size;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.rounding.RoundingUtils;

/**
 * Bitmap header from Placeable WMF
 */
public class BitmapHeader
{
	/// <summary>
	/// Checksum seed value
	/// </summary>
	public static final long checksumSeed = 2596720087L;
	/// <summary>
	/// Checksum value
	/// </summary>
	private int checksum;
	/// <summary>
	/// Used to indicate flags
	/// </summary>
	private int flags;
	/// <summary>
	/// WMF has been captured from a device with this DPI resolution
	/// </summary>
	private int dpi;
	/// <summary>
	/// Used for future extensibility. Unused so far
	/// </summary>
	private int extra;
	/// <summary>
	/// Size of WMF in unpadded bitmap coords
	/// </summary>
	private Size size;
	/// <summary>
	/// Bitmap coordinates to scale to
	/// </summary>
	private Rectangle bounds;
	/// <summary>
	/// Metafile dpi
	/// </summary>
	private int scale;

	/// <summary>
	/// Initializes a new instance of the <see cref="BitmapHeader"/> class.
	/// </summary>
	public BitmapHeader()
	{
		size = new Size();
		bounds = new Rectangle();
	}

	/// <summary>
	/// Checksum value
	/// </summary>
	/// <value>
	/// The checksum.
	/// </value>
	public int getChecksum()
	{
		return checksum;
	}

	public void setChecksum(int value)
	{
		checksum = value;
	}

	/// <summary>
	/// Used to indicate flags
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
	/// WMF has been captured from a device with this DPI resolution
	/// </summary>
	/// <value>
	/// The DPI.
	/// </value>
	public int getDpi()
	{
		return dpi;
	}

	public void setDpi(int value)
	{
		dpi = value;
	}

	/// <summary>
	/// Used for future extensibility. Unused so far
	/// </summary>
	/// <value>
	/// The extra.
	/// </value>
	public int getExtra()
	{
		return extra;
	}

	public void setExtra(int value)
	{
		extra = value;
	}

	/// <summary>
	/// Bitmap coordinates to scale to
	/// </summary>
	/// <value>
	/// The bounds.
	/// </value>
	public Rectangle getBounds()
	{
		return bounds;
	}

	public void setBounds(Rectangle value)
	{
		// Copies into the existing bounds object, so a Rectangle the caller keeps is never
		// aliased.
		value.CloneTo(this.bounds);
	}

	/// <summary>
	/// Bounds scaled to the bitmap coordinates
	/// </summary>
	/// <value>
	/// The scaled bounds.
	/// </value>
	public RectangleF getScaledBounds()
	{
		return this.scaleRectangle(this.bounds);
	}

	/// <summary>
	/// Size of WMF in unpadded bitmap coords
	/// </summary>
	/// <value>
	/// The size.
	/// </value>
	public Size getSize()
	{
		return this.size;
	}

	public void setSize(Size value)
	{
		// Copies into the existing size object, so later changes to the argument do not affect
		// this header.
		value.CloneTo(this.size);
	}

	/// <summary>
	/// Size of bitmap in the device resolution
	/// </summary>
	/// <value>
	/// The size.
	/// </value>
	public Size getScaledSize()
	{
		return new Size(this.scaleRounded(this.size.getWidth()), this.scaleRounded(this.size.getHeight()));
	}

	/// <summary>
	/// Metafile dpi
	/// </summary>
	/// <value>
	/// The scale.
	/// </value>
	public int getScale()
	{
		return this.scale;
	}

	public void setScale(int value)
	{
		this.scale = value;
	}

	/// <summary>
	/// Computes the checksum.
	/// </summary>
	/// <returns>
	/// Checksum value
	/// </returns>
	public long computeChecksum()
	{
		// XOR over 16-bit words; extra is split into low and high halves, and each bounds
		// coordinate keeps only its low 16 bits.
		return 0L ^ 0xcdd7L ^ 0x9ac6L ^ ((long)this.flags) ^ (0xffff & bounds.getLeft()) ^ (0xffff & bounds.getTop()) ^ (0xffff & bounds.getRight()) ^ (0xffff & bounds.getBottom()) ^ ((long)this.dpi) ^ (this.extra & 0xffffL) ^ ((this.extra & 0xffff0000L) >> 16);
	}

	/// <summary>
	/// Determines whether this checksum is valid.
	/// </summary>
	/// <returns>
	///   <c>true</c> if this checksum is valid; otherwise, <c>false</c>.
	/// </returns>
	public boolean isChecksumValid()
	{
		// checksum is an int while the computed value is a long, so a checksum with its sign bit
		// set never compares equal.
		return this.computeChecksum() == this.checksum;
	}

	/**
	 * Scales the specified value to the bitmap coordinates and then rounds it.
	 * 
	 * @param value
	 *            The value.
	 * @return Scaled value
	 */
	public int scaleRounded(int value)
	{
		return RoundingUtils.round(scale(value));
	}

	/**
	 * Scales the specified value to the bitmap coordinates.
	 * 
	 * @param value
	 *            The value.
	 * @return Scaled value
	 */
	public float scale(int value)
	{
		// Metafile units to device units as value * scale / dpi; with dpi 0 the value passes
		// through unchanged.
		return this.dpi != 0 ? (float)value * this.scale / this.dpi : value;
	}

	/**
	 * Unscales the specified value from bitmap to pixel coordinates.
	 * 
	 * @param value
	 *            The value.
	 * @return Pixel coordinate value
	 */
	public int unscale(int value)
	{
		// Inverse of scale: value * dpi / scale, computed in double before rounding. Dividing by
		// scale assumes it is nonzero when dpi is not zero.
		return this.dpi != 0 ? RoundingUtils.round((double)value * this.dpi / this.scale) : value;
	}

    /**
     * Unscales the specified value from bitmap to pixel coordinates and rounds it.
     *
     * @param value The value.
     * @return Pixel coordinate value
     */
	public final int roundScaled(float value)
	{
		// Float counterpart of unscale; the product value * dpi is formed in float before widening
		// to double.
		return ValueConverter.toInt(this.dpi != 0 ? MathUtils.round((double) (value * this.dpi) / this.scale) : value);
	}

	/**
	 * Unscales the specified rectangle from bitmap to pixel coordinates.
	 * 
	 * @param rect
	 *            The rect.
	 * @return rectangle in pixel coordinates
	 */
	public Rectangle unscaleRectangle(Rectangle rect)
	{
		return new Rectangle(unscale(rect.getLeft()), unscale(rect.getTop()), unscale(rect.getWidth()), unscale(rect.getHeight()));
	}

	/**
	 * Unscales the specified rectangle from bitmap to pixel coordinates and rounds it.
	 * 
	 * @param rect
	 *            The rect.
	 * @return rectangle in pixel coordinates
	 */
	public final Rectangle roundRectangle(RectangleF rect)
	{
		return new Rectangle(this.roundScaled(rect.getLeft()), roundScaled(rect.getTop()), roundScaled(rect.getWidth()), roundScaled(rect.getHeight()));
	}

	/**
	 * Scales the specified rectangle to bitmap coordinates.
	 * 
	 * @param rect
	 *            The rect.
	 * @return Scaled rectangle value
	 */
	public RectangleF scaleRectangle(Rectangle rect)
	{
		return new RectangleF(this.scale(rect.getLeft()), this.scale(rect.getTop()), this.scale(rect.getWidth()), this.scale(rect.getHeight()));
	}

	/**
	 * Scales the specified rectangle to bitmap coordinates and then rounds it.
	 * 
	 * @param rect
	 *            The rect.
	 * @return Scaled rectangle value
	 */
	public Rectangle scaleRectangleRounded(Rectangle rect)
	{
		return new Rectangle(this.scaleRounded(rect.getLeft()), this.scaleRounded(rect.getTop()), this.scaleRounded(rect.getWidth()), this.scaleRounded(rect.getHeight()));
	}
}
