package com.aspose.imaging.internal.icc2;

/**
 * Static class with general information.
 */
public final class IcProfileInfo
{
/**
 * Product version.
 */
	public static final String version = "1.0.0";
/**
 * Product name string.
 */
	public static final String productName = "Example Profile Library";
}
