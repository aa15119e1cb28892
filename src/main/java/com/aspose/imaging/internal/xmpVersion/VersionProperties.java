package com.aspose.imaging.internal.xmpVersion;

import com.aspose.imaging.internal.conversion.StringUtils;

/**
 * Properties for version namespace
 *
 **/
public final class VersionProperties
{
	/**
	 * The XMP property for comments  property ("stVer:comments")
	 */
	public static final String comments = StringUtils.concat(new String[]{"stVer", ":comments"});
		
	/**
	 * The XMP property for the event  property ("stVer:event")
	 */
	public static final String event = StringUtils.concat(new String[]{"stVer", ":event"});

	/**
	 * The XMP property for the modifier property ("stVer:modifier")
	 */	
	public static final String modifier = StringUtils.concat(new String[]{"stVer", ":modifier"});
		
	/**
	 * The XMP property for modify date  property ("stVer:modifyDate")
	 */
	public static final String modifyDate = StringUtils.concat(new String[]{"stVer", ":modifyDate"});
		
	/**
	 * The XMP property for version  property ("stVer:version")
	 */
	public static final String version = StringUtils.concat(new String[]{"stVer", ":version"});
		
	/**
	 * Each property is "stVer" plus a colon and a local name, for example "stVer:modifyDate". The
	 * prefix is duplicated from VersionNamespace.prefix and must be kept in step with it. This
	 * class is never instantiated.
	 */
	private VersionProperties()
	{
	}
}
