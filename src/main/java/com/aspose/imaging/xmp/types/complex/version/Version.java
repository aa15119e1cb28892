package com.aspose.imaging.xmp.types.complex.version;

import com.aspose.imaging.internal.xmpVersion.VersionProperties;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.conversion.DateTimeValue;
import com.aspose.imaging.xmp.types.basic.XmpDate;
import com.aspose.imaging.xmp.types.complex.ComplexTypeBase;
import com.aspose.imaging.xmp.types.complex.resourceevent.ResourceEvent;

import java.util.Date;

/**
 * Represents version structure
 */
public final class Version extends ComplexTypeBase
{
	// fields
	private String comments;
	/**
	 * A new version always has its own empty ResourceEvent, but the setter accepts any value, null
	 * included.
	 */
	private ResourceEvent versionEvent;
	private String modifier;
	/**
	 * The modified date starts as a default value, not null, so its copy in the internal getter
	 * always has an object to copy.
	 */
	private DateTimeValue modifiedDate = new DateTimeValue();
	private String versionText;

	// ctor
	/**
	 * Initializes a new instance of the <see cref="Version"/> class.
	 */
	public Version()
	{
		super("stVer", "http://ns.adobe.com/xap/1.0/sType/Version#");
		// The event is created after the base setup so that getVersionEvent returns an object from
		// the start.
		this.versionEvent = new ResourceEvent();
	}

	/**
	 * Gets or sets the comments.
	 *
	 * @return The comments.
	 */
	public String getComments()
	{
		return this.comments;
	}

	/**
	 * Gets or sets the comments.
	 *
	 * @param value
	 *            The comments.
	 */
	public void setComments(String value)
	{
		this.comments = value;
	}

	/**
	 * Gets or sets the version event.
	 *
	 * @return The version event.
	 */
	public ResourceEvent getVersionEvent()
	{
		return this.versionEvent;
	}

	/**
	 * Gets or sets the version event.
	 *
	 * @param value
	 *            The version event.
	 */
	public void setVersionEvent(ResourceEvent value)
	{
		// The event is stored by reference, so later changes to it show up in this version's
		// output.
		this.versionEvent = value;
	}

	/**
	 * Gets or sets the modifier.
	 *
	 * @return The modifier.
	 */
	public String getModifier()
	{
		return this.modifier;
	}

	/**
	 * Gets or sets the modifier.
	 *
	 * @param value
	 *            The modifier.
	 */
	public void setModifier(String value)
	{
		this.modifier = value;
	}

	/**
	 * Gets or sets the modified date.
	 *
	 * @return The modified date.
	 */
	public Date getModifiedDate()
	{
		return DateTimeValue.toJava(this.getModifiedDateInternal());
	}

	/**
	 * Gets or sets the modified date.
	 *
	 * @return The modified date.
	 */
	DateTimeValue getModifiedDateInternal()
	{
		// A copy is returned so callers cannot change the stored date.
		return this.modifiedDate.copy();
	}

	/**
	 * Gets or sets the modified date.
	 *
	 * @param value
	 *            The modified date.
	 */
	public void setModifiedDate(Date value)
	{
		this.setModifiedDateInternal(DateTimeValue.fromJava(value));
	}

	/**
	 * Gets or sets the modified date.
	 *
	 * @param value
	 *            The modified date.
	 */
	void setModifiedDateInternal(DateTimeValue value)
	{
		// The date is copied on the way in; a null value fails here.
		this.modifiedDate = value.copy();
	}

	/**
	 * Gets or sets the version text.
	 *
	 * @return The version text.
	 */
	public String getVersionText()
	{
		return this.versionText;
	}

	/**
	 * Gets or sets the version text.
	 *
	 * @param value
	 *            The version text.
	 */
	public void setVersionText(String value)
	{
		this.versionText = value;
	}

	@Override
	public String getXmpRepresentation()
	{
		TextBuilder xmp = new TextBuilder();

		XmpDate modifiedDate = XmpDate.fromDateTime(this.getModifiedDateInternal());

		xmp.appendFormat("<{0}>{1}</{0}>{2}", VersionProperties.comments, this.comments, '\n');
		// The event's own element lines are placed inside the event element, and this call fails
		// if the event was set to null.
		xmp.appendFormat("<{0}>{1}</{0}>{2}", VersionProperties.event, this.versionEvent.getXmpRepresentation(), '\n');
		xmp.appendFormat("<{0}>{1}</{0}>{2}", VersionProperties.modifier, this.modifier, '\n');
		// The modified date is formatted through XmpDate, not written as a raw DateTimeValue.
		xmp.appendFormat("<{0}>{1}</{0}>{2}", VersionProperties.modifyDate, modifiedDate.getXmpRepresentation(), '\n');
		xmp.appendFormat("<{0}>{1}</{0}>{2}", VersionProperties.version, this.versionText, '\n');

		return xmp.toString();
	}
}
