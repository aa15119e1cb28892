/*
 * Builds Photoshop XMP metadata under the "photoshop" prefix, storing values through the
 * XmpPackage base. addValue takes raw key/value strings and normalizes the key. It stores urgency
 * as an integer, refuses color mode outright, and passes other keys to the base class. The typed
 * setters wrap text, integers, dates and string arrays into XMP types under fixed property names.
 * Before storing, they check the category length and the urgency range.
 */
package com.aspose.imaging.xmp.schemas.photoshop;

import com.aspose.imaging.coreexceptions.XmpException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.conversion.DateTimeValue;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.photoshop.PhotoshopProperty;
import com.aspose.imaging.xmp.XmpArray;
import com.aspose.imaging.xmp.XmpPackage;
import com.aspose.imaging.xmp.types.basic.XmpDate;
import com.aspose.imaging.xmp.types.basic.XmpInteger;
import com.aspose.imaging.xmp.types.basic.XmpText;

import java.util.Date;

public final class PhotoshopPackage extends XmpPackage
{
	/**
	 * Keys are looked up after normalizing, so index 0 means urgency and index 1 means color mode.
	 * The switch in addValue depends on this order.
	 */
	private static final StringIndexMap keyTypes = new StringIndexMap("photoshop:urgency", "photoshop:colorMode");
	/**
	 * Inclusive bounds checked by setUrgency.
	 */
	public static final int URGENCY_MAX = 8;
	public static final int URGENCY_MIN = 1;

	public PhotoshopPackage()
	{
		super("photoshop", "http://ns.adobe.com/photoshop/1.0/");
	}

	@Override
	public void addValue(String key, String value)
	{
		if (StringUtils2.isNullOrEmpty(key))
		{
			throw new ArgumentNullException("key", "Photoshop property could not be null");
		}

		switch (keyTypes.indexOf(StringUtils2.normalize(key)))
		{
			case 0:
			{
				// The urgency text is stored as an XMP integer through the base helper. The method
				// then returns at once, so the base addValue never sees this key.
				setXmpInteger(key, value);
				return;
			}
			case 1://ColorMode
			{
				// A color mode arriving as a raw string is rejected with XmpException. It can only
				// be stored through setColorMode, which takes a byte.
				throw new XmpException("Color mode should be recognized before");
			}
			default:
			{
				super.addValue(key, value);
				break;
			}
		}
	}

    public void setAuthorsPosition(String value)
    {
        setXmpTypeValue(PhotoshopProperty.AuthorsPosition, new XmpText(value));
    }

    public void setCaptionWriter(String value)
    {
        setXmpTypeValue(PhotoshopProperty.CaptionWriter, new XmpText(value));
    }

    public void setCategory(String value)
    {
        // Null or empty values pass and are stored. Any longer value such as "ABCD" throws, while
        // "ABC" is accepted.
        if (!StringUtils2.isNullOrEmpty(value) && value.length() > 3)
        {
            throw new ArgumentOutOfRangeException("category", "Category is limited to 3 characters");
        }

        setXmpTypeValue(PhotoshopProperty.Category, new XmpText(value));
    }

    public void setCity(String value)
    {
        setXmpTypeValue(PhotoshopProperty.City, new XmpText(value));
    }

    public void setColorMode(byte value)
    {
        // The byte, for instance ColorMode.Rgb (3), is stored as an XMP integer.
        setXmpTypeValue(PhotoshopProperty.ColorMode, new XmpInteger(value));
    }

    public void setCountry(String value)
    {
        setXmpTypeValue(PhotoshopProperty.Country, new XmpText(value));
    }

    public void setCredit(String value)
    {
        setXmpTypeValue(PhotoshopProperty.Credit, new XmpText(value));
    }

    public void setCreatedDate(Date value)
    {
        // Converts the Date to a DateTimeValue and delegates, so both overloads store the same
        // XmpDate form.
        setCreatedDate(DateTimeValue.fromDate(value));
    }

    public void setCreatedDate(DateTimeValue value)
    {
        setXmpTypeValue(PhotoshopProperty.DateCreated, XmpDate.of(value));
    }

    public void setDocumentAncestors(String[] value)
    {
        // Ancestors and supplemental categories are stored as arrays of kind 0 built from the
        // given strings.
        XmpArray xmpArray = new XmpArray(0, value);
        setValue(PhotoshopProperty.DocumentAncestors, xmpArray);
    }

    public void setHeadline(String value)
    {
        setXmpTypeValue(PhotoshopProperty.Headline, new XmpText(value));
    }

    public void setHistory(String value)
    {
        setXmpTypeValue(PhotoshopProperty.History, new XmpText(value));
    }

    public void setIccProfile(String value)
    {
        setXmpTypeValue(PhotoshopProperty.IccProfile, new XmpText(value));
    }

    public void setInstructions(String value)
    {
        setXmpTypeValue(PhotoshopProperty.Instructions, new XmpText(value));
    }

    public void setSource(String value)
    {
        setXmpTypeValue(PhotoshopProperty.Source, new XmpText(value));
    }

    public void setState(String value)
    {
        setXmpTypeValue(PhotoshopProperty.State, new XmpText(value));
    }

    public void setSupplementalCategories(String[] value)
    {
        XmpArray xmpArray = new XmpArray(0, value);
        setValue(PhotoshopProperty.SupplementalCategories, xmpArray);
    }

    void setLayers(Layer[] value)
    {
        throw new NotImplementedException();
    }

    public void setTransmissionReference(String value)
    {
        setXmpTypeValue(PhotoshopProperty.TransmissionReference, new XmpText(value));
    }

    public void setUrgency(int value)
    {
        // Values 1 to 8 inclusive are accepted. A value of 0 or 9 throws
        // ArgumentOutOfRangeException with a message naming the valid range.
        if (value < URGENCY_MIN || value > URGENCY_MAX)
        {
            throw new ArgumentOutOfRangeException("urgency", StringUtils2.format("Valid range is from {0} to {1}", new Object[]{URGENCY_MIN, URGENCY_MAX}));
        }

        setXmpTypeValue(PhotoshopProperty.Urgency, new XmpInteger(value));
    }

}
