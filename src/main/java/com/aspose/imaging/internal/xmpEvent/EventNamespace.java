package com.aspose.imaging.internal.xmpEvent;

/**
 * Define XMP namespace for event
 *
 **/
public final class EventNamespace
{
	/**
	 * The XMP namespace prefix for event
	 */
	public static final String prefix = "stEvt";
	
	/**
	 * Holds only the namespace prefix constant and is never instantiated.
	 */
	private EventNamespace()
	{
	}
}
