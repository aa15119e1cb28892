package com.aspose.imaging.internal.xmpbasic;

import com.aspose.imaging.internal.conversion.StringUtils2;

/**
 * XMP Basic key names, each built from the "xmp" prefix and a colon-led local part. The case of
 * the local part varies: createDate passes ":createdate", while modifyDate passes ":modifyDate".
 */
public final class XmpBasicProperties
{
    /**
	 * The date and time the resource was created.
	 * 
	 */
    public static final String createDate = StringUtils2.concat(new String[]{XmpBasicNamespace.prefix, ":createdate"});

	/**
	 * The name of the first known tool used to create the resource.
	 * 
	 */
    public static final String creatorTool = StringUtils2.concat(new String[]{XmpBasicNamespace.prefix, ":creatortool"});

	/**
	 * An unordered array of text strings that unambiguously identify the resource 
	 * within a given context. An array item can be qualified with xmpidq:Scheme.
	 * 
	 */
    public static final String identifier = StringUtils2.concat(new String[]{XmpBasicNamespace.prefix, ":identifier"});

	/**
	 * A word or short phrase that identifies a resource as a member of a user-defined collection. Users place resources in a collection to achieve a goal, such as group selection, or to meet a criterion, such as "Beta Candidate".
	 * 
	 */
    public static final String label = StringUtils2.concat(new String[]{XmpBasicNamespace.prefix, ":label"});

	/**
	 * The date and time that any metadata for this resource was last changed. It should 
	 * be the same as or more recent than xmp:ModifyDate.
	 * 
	 */
    public static final String metadataDate = StringUtils2.concat(new String[]{XmpBasicNamespace.prefix, ":metadatadate"});

	/**
	 * The date and time the resource was last modified.
	 * <br/>
NOTE: The value of this property is not necessarily the same as the file's system modification date because it is set before the file is saved.
	 * 
	 */
    public static final String modifyDate = StringUtils2.concat(new String[]{XmpBasicNamespace.prefix, ":modifyDate"});

	/**
	 * A user-assigned rating for this file. The value shall be -1 or in the range 
	 * [0..5], where -1 indicates "rejected" and 0 indicates "unrated". 
	 * If xmp:Rating holds any other value, the result is undefined. 
	 * If a value is not provided, the application may consider the file unrated. 
	 * NOTE: This value may not match a thumbnail displayed elsewhere, because thumbnails 
	 * are often generated prior to a user assigning a rating.
	 * 
	 */
    public static final String rating = StringUtils2.concat(new String[]{XmpBasicNamespace.prefix, ":rating"});

    /**
     * Holds only static keys. The identifier field shares its name with
     * DublinCoreProperties.identifier but uses the "xmp" prefix.
     */
    private XmpBasicProperties()
    {
    }
}
