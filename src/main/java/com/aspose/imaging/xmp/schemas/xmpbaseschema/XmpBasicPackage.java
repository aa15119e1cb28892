package com.aspose.imaging.xmp.schemas.xmpbaseschema;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.conversion.DateTimeValue;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.xmpbasic.XmpBasicProperty;
import com.aspose.imaging.xmp.XmpArray;
import com.aspose.imaging.xmp.XmpPackage;
import com.aspose.imaging.xmp.types.basic.XmpDate;
import com.aspose.imaging.xmp.types.basic.XmpInteger;
import com.aspose.imaging.xmp.types.basic.XmpText;
import com.aspose.imaging.xmp.types.derived.XmpAgentName;

import java.util.Date;

/**
 * XMP basic schema package; non-final, and the two-argument constructor lets a caller choose
 * another prefix and URI.
 */
public class XmpBasicPackage extends XmpPackage
{
	/**
	 * Positions 0 to 4 drive addValue's switch: 0 to 2 are dates, 3 is identifier and 4 is rating.
	 * The switch looks up a normalized key.
	 */
	private static final StringIndexMap keyTypes = new StringIndexMap(
			"xmp:createdate",
			"xmp:metadatadate",
			"xmp:modifydate",
			"xmp:identifier",
			"xmp:rating");
	
	/**
	 * The rating value that marks a rejected resource.  
	 */
	public static final int RATING_REJECTED = -1;

	/**
	 * The minimal exportable value of rating.  
	 */
	public static final int RATING_MIN = 0;

	/**
	 * The maximal exportable value of rating.  
	 */
	public static final int RATING_MAX = 5;

    /**
     * Initializes a new instance of the  class.
     */
    public XmpBasicPackage()
	{
		this("xmp", "http://ns.adobe.com/xap/1.0/");
	}
	
    public XmpBasicPackage(String preffix, String uri)
    {
        super(preffix, uri);
    }

    /**
     * Gets the label.
     * 
     * @return The label.
     */
    String getLabel()
    {
    	// The cast assumes the stored label is a String; a label of another type throws
    	// ClassCastException.
    	return (String)get_Item(XmpBasicProperty.Label);
    }

    @Override
    public  void addValue(String key, String value)
    {
		if (StringUtils2.isNullOrEmpty(key))
		{
			throw new ArgumentNullException("key", "Metadata key is not provided");
		}

        // Normalizing the key means differently written forms of a listed key still reach its
        // typed handler.
        switch (keyTypes.indexOf(StringUtils2.normalize(key)))
        {
	        case 0:
	        case 1:
	        case 2:
	        {
	        	// Creation, metadata and modification dates all go through the shared date parser.
	        	setXmpDate(key, value);
	            break;
	        }
	        case 3:
	        {
	            // A single identifier is wrapped in a one-item array of kind 0, the same kind
	            // setIdentifier uses; it replaces any earlier value.
	            XmpArray identifier = new XmpArray(0);
	            identifier.addItem(value);
	            setValue(key, identifier);
	            break;
	        }
	        case 4:
	        {
	        	// Rating text is stored as an integer without setRating's range check.
	        	setXmpInteger(key, value);
	            break;
	        }
	        default:
	        {
	            super.addValue(key, value);
	            break;
	        }
	    }
    }

    /**
     * The date and time the resource was created. For a digital file, this need not match a file-system creation time. For a freshly created resource, it should be close to that time, modulo the time
     * taken to write the file. Later file transfer, copying, and so on, can make the file-system time arbitrarily different.
     * 
     * @param value The date and time the resource was created.
     */
    public void setCreatedDate(Date value)
    {
        setCreatedDate(DateTimeValue.fromDate(value));
    }

    /**
     * The date and time the resource was created. For a digital file, this need not match a file-system creation time. For a freshly created resource, it should be close to that time, modulo the time
     * taken to write the file. Later file transfer, copying, and so on, can make the file-system time arbitrarily different.
     * 
     * @param value The date and time the resource was created.
     */
    public void setCreatedDate(DateTimeValue value)
    {
        setXmpTypeValue(XmpBasicProperty.CreateDate, XmpDate.of(value));
    }

    /**
     * The date and time the resource was created. For a digital file, this need not match a file-system creation time. For a freshly created resource, it should be close to that time, modulo the time
     * taken to write the file. Later file transfer, copying, and so on, can make the file-system time arbitrarily different.
     * 
     * @param createdDate The date and time the resource was created.
     */
    public void setCreatedDate(String createdDate)
    {
        // Null or empty strings are rejected before parsing, unlike the Date and DateTimeValue
        // overloads.
        if (StringUtils2.isNullOrEmpty(createdDate))
        {
            throw new ArgumentNullException("createdDate");
        }

        setXmpDate(XmpBasicProperty.CreateDate, createdDate);
    }

    /**
     * The name of the first known tool used to create the resource. If history is present in the file, it is recommended that the first entry in the history should agree with this property's value.
     * 
     * @param value The first known tool.
     */
    private void setCreatorAgent(XmpAgentName value)
    {
        setXmpTypeValue(XmpBasicProperty.CreatorTool, value);
    }

    /**
     * The name of the first known tool used to create the resource. If history is present in the file, it is recommended that the first entry in the history should agree with this property's value.
     * 
     * @param value The first known tool.
     */
    public void setCreatorTool(String value)
    {
        // The tool name is wrapped as an agent name, matching how the PDF producer is stored.
        setCreatorAgent(new XmpAgentName(value));
    }

    /**
     * An unordered array specifying properties that were edited outside the authoring application. Each item should contain a single identifier. It is the intention that there be one instance of the
     * identifier property for each instance of a resource that has been edited.
     * @param value Unordered array specifying properties that were edited.
     */
    public void setIdentifier(String[] value)
    {
        // The array may hold several identifiers, while addValue stores only one.
        XmpArray xmpArray = new XmpArray(0, value);
        setValue(XmpBasicProperty.Identifier, xmpArray);
    }
    
    /**
     * A word or short phrase that identifies a resource as a member of a user-defined collection. Users might use the label to visually distinguish a resource.
     * 
     * @param value The label.
     */
    public void setLabel(String value)
    {
        setXmpTypeValue(XmpBasicProperty.Label,new XmpText(value));
    }

    /**
     * The date and time that any metadata for this resource was last changed. It should be the same as or more recent than xmp:ModifyDate.
     * 
     * @param value The date of metadata modification.
     */
    public void setMetadataDate(Date value)
    {
        setMetadataDate(DateTimeValue.fromDate(value));
    }

    /**
     * The date and time that any metadata for this resource was last changed. It should be the same as or more recent than xmp:ModifyDate.
     * 
     * @param value The date of metadata modification.
     */
    public void setMetadataDate(DateTimeValue value)
    {
        setXmpTypeValue(XmpBasicProperty.MetadataDate, XmpDate.of(value));
    }

    /**
     * The date and time that any metadata for this resource was last changed. It should be the same as or more recent than xmp:ModifyDate.
     * 
     * @param metadataDate The date of metadata modification.
     */
    public void setMetadataDate(String metadataDate)
    {
        // Null or empty strings are rejected before parsing.
        if (StringUtils2.isNullOrEmpty(metadataDate))
        {
            throw new ArgumentNullException("metadataDate");
        }

        setXmpDate(XmpBasicProperty.MetadataDate, metadataDate);
    }

    /**
     * The date and time that resource was last modified. Note that since the modification date and time is a property of the file and not the resource, this property should only be updated when other
     * properties are changed. Hence, it should be the same as or earlier than xmp:MetadataDate.
     * 
     * @param value The last modification date.
     */
    public void setModifyDate(Date value)
    {
        setModifyDate(DateTimeValue.fromDate(value));
    }

    /**
     * The date and time that resource was last modified. Note that since the modification date and time is a property of the file and not the resource, this property should only be updated when other
     * properties are changed. Hence, it should be the same as or earlier than xmp:MetadataDate.
     * 
     * @param value The last modification date.
     */
    public void setModifyDate(DateTimeValue value)
    {
        setXmpTypeValue(XmpBasicProperty.ModifyDate, XmpDate.of(value));
    }

    /**
     * The date and time that resource was last modified. Note that since the modification date and time is a property of the file and not the resource, this property should only be updated when other
     * properties are changed. Hence, it should be the same as or earlier than xmp:MetadataDate.
     * 
     * @param modifiedDate The last modification date.
     */
    public void setModifyDate(String modifiedDate)
    {
        // Null or empty strings are rejected before parsing.
        if (StringUtils2.isNullOrEmpty(modifiedDate))
        {
            throw new ArgumentNullException("modifiedDate");
        }

        setXmpDate(XmpBasicProperty.ModifyDate, modifiedDate);
    }

    /**
     * A user-assigned rating for this file.
     * 
     * @param value The rating, from RATING_MIN to RATING_MAX.
     */
    public void setRating(int value)
    {
        // The bounds are inclusive, so 0 to 5 are accepted and -1 (RATING_REJECTED) throws here.
        if (value < RATING_MIN || value > RATING_MAX)
        {
            throw new ArgumentOutOfRangeException(StringUtils2.format("Choise should be from {0} to {1}", new Object[]{RATING_MIN, RATING_MAX}));
        }

        setXmpTypeValue(XmpBasicProperty.Rating, new XmpInteger(value));
    }
}
