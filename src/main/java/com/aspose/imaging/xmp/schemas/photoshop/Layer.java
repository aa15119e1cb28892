package com.aspose.imaging.xmp.schemas.photoshop;

import com.aspose.imaging.internal.conversion.MultiPointItem;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.photoshop.PhotoshopProperty;
import com.aspose.imaging.xmp.types.XmpTypeBase;

/**
 * One Photoshop layer entry with a name and text; equality and hashing use both fields, nulls
 * included.
 */
public class Layer extends XmpTypeBase implements MultiPointItem<Layer>
{
	/**
	 * Layer's name
	 */
	private String name;

	/**
	 * Layer's text
	 */
	private String text;

	/**
	 * Initializes a new instance of class.
	 * 
	 * @param name Layer's name
	 * @param text Layer's text
	 */
	public Layer(String name, String text)
	{
		this.name = name;
		this.text = text;
	}

	/**
	 * Initializes a new instance of class.
	 */
	public Layer()
	{
		// Both fields start as null.
		this(null, null);
	}

	/**
	 * Gets or sets layer's name.
	 * 
	 * @return The name.
	 */
	public String getName()
	{
		return name;
	}

	public void setName(String value)
	{
		this.name = value;
	}

	/**
	 * Gets or sets layer's text.
	 * 
	 * @return The text.
	 */
	public String getText()
	{
		return text;
	}

	public void setText(String value)
	{
		this.text = value;
	}

	@Override
	public String getXmpRepresentation()
	{
		TextBuilder textBuilder = new TextBuilder();
		// Each field is written as an element named by the property constant, followed by a
		// newline; values are inserted without escaping.
		textBuilder.appendFormat("<{0}>{1}</{0}>{2}", 
						new Object[]{PhotoshopProperty.LayerName, name, Character.valueOf('\n')});
		textBuilder.appendFormat("<{0}>{1}</{0}>{2}", 
						new Object[]{PhotoshopProperty.LayerText, text, Character.valueOf('\n')});
		return textBuilder.toString();
	}

	@Override
	public boolean equals(Object obj)
	{
		// A non-Layer argument becomes null after the conversion, so isEquals returns false for
		// it.
		return isEquals(ValueConverter.as(obj, Layer.class));
	}

	public boolean isEquals(Layer other)
	{
		if (ObjectUtils.referenceEquals(null, other))
		{
			return false;
		}

		if (ObjectUtils.referenceEquals(this, other))
		{
			return true;
		}

		// Two layers are equal when both names and both texts match, nulls included.
		return StringUtils2.equal(name, other.name) &&
			   StringUtils2.equal(text, other.text);
	}

	@Override
	public int hashCode()
	{
		// Null fields hash as 0, keeping hashCode consistent with equals. For example, name null
		// and text null give 0 * 397 ^ 0 = 0.
		return (((name != null) ? name.hashCode() : 0) * 397) ^
			((text != null) ? text.hashCode() : 0);
	}
}
