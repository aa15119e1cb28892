package com.aspose.imaging.xmp.types.complex.thumbnail;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.xmpGraphicsImage.GraphicsImageProperties;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.xmp.types.complex.ComplexTypeBase;

/**
 * Represents the thumbnail structure
 */
public final class Thumbnail extends ComplexTypeBase
{
	// fields
	private int width;
	/**
	 * Sizes are whole numbers and never negative: the two-argument constructor and both setters
	 * throw on values below zero.
	 */
	private int height;
	private String imageBase64;

	// ctor
	/**
	 * Initializes a new instance of the <see cref="Thumbnail"/> class.
	 */
	public Thumbnail()
	{
		// This structure uses the xmpGImg prefix and its namespace URI.
		super("xmpGImg", "http://ns.adobe.com/xap/1.0/g/img/");
	}

	/**
	 * Initializes a new instance of the <see cref="Thumbnail"/> class.
	 *
	 * @param width
	 *            The width.
	 * @param height
	 *            The height.
	 */
	public Thumbnail(int width, int height)
	{
		this();

		// Width is checked before height, so if both are negative the width error is the one
		// thrown.
		if (width < 0)
		{
			throw new ArgumentOutOfRangeException("width", "Width could not be less than zero");
		}
		if (height < 0)
		{
			throw new ArgumentOutOfRangeException("height", "Height could not be less than zero");
		}

		// The sizes go straight into the fields after the checks above, not through the setters.
		this.width = width;
		this.height = height;
	}

	/**
	 * Gets or sets the width.
	 *
	 * @return The width.
	 */
	public int getWidth()
	{
		return this.width;
	}

	/**
	 * Gets or sets the width.
	 *
	 * @param value
	 *            The width.
	 */
	public void setWidth(int value)
	{
		if (value < 0)
		{
			throw new ArgumentOutOfRangeException("value", "Width could not be less than zero");
		}
		this.width = value;
	}

	/**
	 * Gets or sets the height.
	 *
	 * @return The height.
	 */
	public int getHeight()
	{
		return this.height;
	}

	/**
	 * Gets or sets the height.
	 *
	 * @param value
	 *            The height.
	 */
	public void setHeight(int value)
	{
		if (value < 0)
		{
			throw new ArgumentOutOfRangeException("value", "Height could not be less than zero");
		}
		this.height = value;
	}

	/**
	 * Gets or sets the image base64 data.
	 *
	 * @return The image base64 data.
	 */
	public String getImageBase64()
	{
		return this.imageBase64;
	}

	/**
	 * Gets or sets the image base64 data.
	 *
	 * @param value
	 *            The image base64 data.
	 */
	public void setImageBase64(String value)
	{
		this.imageBase64 = value;
	}

	// methods
	@Override
	public String getXmpRepresentation()
	{
		TextBuilder result = new TextBuilder();
		// The format element is always written as JPEG, whatever image data is set.
		String format = "JPEG";

		result.appendFormat("<{0}>{1}</{0}>{2}", GraphicsImageProperties.format, format, '\n');
		// Sizes pass through IntFormatter to become text; the order of elements is format, width,
		// height, image.
		result.appendFormat("<{0}>{1}</{0}>{2}", GraphicsImageProperties.width, IntFormatter.format(this.width), '\n');
		result.appendFormat("<{0}>{1}</{0}>{2}", GraphicsImageProperties.height, IntFormatter.format(this.height), '\n');
		// The image string is written as stored and may be null.
		result.appendFormat("<{0}>{1}</{0}>{2}", GraphicsImageProperties.image, this.imageBase64, '\n');
		return result.toString();
	}
}
