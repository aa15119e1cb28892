/*
 * Concrete marker type that adds no members to MarkerBase.
 */
package com.aspose.imaging.internal.markers2;

public class Marker extends MarkerBase
	{
	}
