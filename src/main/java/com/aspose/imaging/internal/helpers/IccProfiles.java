/*
 * Opens the colour profile files bundled as resources. Each getter wraps a fresh stream in a new
 * StreamSource, and any runtime failure while opening is rethrown as a FrameworkException.
 */
package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.coreexceptions.FrameworkException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.raster.ResourceHelper;
import com.aspose.imaging.sources.StreamSource;
import com.aspose.imaging.system.io.Stream;

/**
 * Helpers to load color management profile resources.
 */
public final class IccProfiles {
	public static final String rswopProfileFile = "rswop.icm";
	public static final String srgbProfileFile = "sRGB_v4_ICC_preference_displayclass.icc";
	
	public static StreamSource getRswopProfile() {
		return new StreamSource(openProfileStream(rswopProfileFile), true);
	}
	
	public static StreamSource getSrgbProfile() {
		return new StreamSource(openProfileStream(srgbProfileFile), true);
	}
	
	private IccProfiles() {
	}
	
	/**
	 * Used for both profiles, whatever the parameter name says.
	 */
	private static Stream openProfileStream(String rswopProfileFile2) {
		try {
			// The resource path is "System/Drawing/" followed by the file name, for example
			// "System/Drawing/rswop.icm".
			return ResourceHelper.openResource(StringUtils2.concat(new String[]{"System/Drawing/", rswopProfileFile2}));
		} catch (RuntimeException ex) {
			// The original exception is kept as the cause.
			throw new FrameworkException("Error loading icc profile resource", ex);
		}
	}
}
