package com.aspose.imaging.internal.layout3;

/**
 * Marker interface for items that can be queued for layout
 */
public interface LayoutItem
{
	
}
