package com.aspose.imaging.internal.xmpEvent;

import com.aspose.imaging.internal.conversion.StringUtils;

/**
 * Properties for event namespace
 *
 **/
public final class EventProperties
{
	/**
	 * The XMP property for event's action property ("stEvt:action")
	 */
	public static final String action = StringUtils.concat(new String[]{"stEvt", ":action"});

	/**
	 * The XMP property for the event's changed property ("stEvt:changed")
	 */	
	public static final String changed = StringUtils.concat(new String[]{"stEvt", ":changed"});
	
	/**
	 * The XMP property for event's instance Id  property ("stEvt:instanceID")
	 */
	public static final String instanceID = StringUtils.concat(new String[]{"stEvt", ":instanceID"});
	
	/**
	 * The XMP property for event's parameters property ("stEvt:parameters")
	 */
	public static final String parameters = StringUtils.concat(new String[]{"stEvt", ":parameters"});

	/**
	 * The XMP property for event's software agent property ("stEvt:softwareAgent")
	 */
	public static final String softwareAgent = StringUtils.concat(new String[]{"stEvt", ":softwareAgent"});

	/**
	 * The XMP property for the event's when property ("stEvt:when")
	 */	
	public static final String when = StringUtils.concat(new String[]{"stEvt", ":when"});
	
	/**
	 * Each property is "stEvt" plus a colon and a local name, for example "stEvt:when". The prefix
	 * literal is repeated rather than taken from EventNamespace.prefix, so a change to one must be
	 * mirrored in the other. This class is never instantiated.
	 */
	private EventProperties()
	{
	}
}
