package com.aspose.imaging.internal.xmpResourceRef;

import com.aspose.imaging.internal.conversion.StringUtils;

/**
 * Properties for resource ref namespace
 *
 **/
public final class ResourceRefProperties
{
	/**
	 * The XMP property for the resource ref's alternate paths property ("stRef:alternatePaths")
	 */
	public static final String alternatePaths = StringUtils.concat(new String[]{"stRef", ":alternatePaths"});
		
	/**
	 * The XMP property for resource ref's document Id  property ("stRef:documentID")
	 */
	public static final String documentID = StringUtils.concat(new String[]{"stRef", ":documentID"});
	
	/**
	 * The XMP property for resource ref's file path property ("stRef:filePath")
	 */
	public static final String filePath = StringUtils.concat(new String[]{"stRef", ":filePath"});
		
	/**
	 * The XMP property for resource ref's from part property ("stRef:fromPart")
	 */
	public static final String fromPart = StringUtils.concat(new String[]{"stRef", ":fromPart"});
		
	/**
	 * Each property is "stRef" plus a colon and a local name, for example "stRef:filePath". The
	 * prefix is duplicated from ResourceRefNamespace.prefix and must be kept in step with it.
	 */
	private ResourceRefProperties()
	{
	}
}
