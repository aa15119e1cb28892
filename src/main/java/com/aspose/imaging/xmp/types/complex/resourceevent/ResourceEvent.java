package com.aspose.imaging.xmp.types.complex.resourceevent;

import com.aspose.imaging.internal.xmpEvent.EventProperties;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.conversion.DateTimeValue;
import com.aspose.imaging.internal.conversion.Guid;
import com.aspose.imaging.xmp.types.basic.XmpDate;
import com.aspose.imaging.xmp.types.complex.ComplexTypeBase;

import java.util.Date;
import java.util.UUID;

/**
 * Represents resource event structure
 */
public final class ResourceEvent extends ComplexTypeBase
{
	// properties
	private String action;
	private String changed;
	/**
	 * Instance id and action date start as default values, not null, so the copy in each internal
	 * getter always has an object to copy.
	 */
	private Guid instanceId = new Guid();
	private String parameters;
	private String softwareAgentName;
	private DateTimeValue actionDate = new DateTimeValue();

	// ctor
	/**
	 * Initializes a new instance of the <see cref="ResourceEvent"/> class.
	 */
	public ResourceEvent()
	{
		super("stEvt", "http://ns.adobe.com/xap/1.0/sType/ResourceEvent#");
	}

	/**
	 * Gets or sets the action.
	 *
	 * @return The action.
	 */
	public String getAction()
	{
		return this.action;
	}

	/**
	 * Gets or sets the action.
	 *
	 * @param value
	 *            The action.
	 */
	public void setAction(String value)
	{
		this.action = value;
	}

	/**
	 * Gets or sets the changed.
	 *
	 * @return The changed.
	 */
	public String getChanged()
	{
		return this.changed;
	}

	/**
	 * Gets or sets the changed.
	 *
	 * @param value
	 *            The changed.
	 */
	public void setChanged(String value)
	{
		this.changed = value;
	}

	/**
	 * Gets or sets the instance id.
	 *
	 * @return The instance id.
	 */
	public UUID getInstanceId()
	{
		// The public getter converts a copy to UUID, so callers never reach the stored Guid.
		return Guid.toJava(this.getInstanceId_internalized());
	}

	/**
	 * Gets or sets the instance id.
	 *
	 * @return The instance id.
	 */
	Guid getInstanceId_internalized()
	{
		// A copy is returned so a caller changing the result cannot change this event.
		return this.instanceId.copy();
	}

	/**
	 * Gets or sets the instance id.
	 *
	 * @param value
	 *            The instance id.
	 */
	public void setInstanceId(UUID value)
	{
		this.setInstanceId_internalized(Guid.fromJava(value));
	}

	/**
	 * Gets or sets the instance id.
	 *
	 * @param value
	 *            The instance id.
	 */
	void setInstanceId_internalized(Guid value)
	{
		// The value is copied on the way in, so later changes to the caller's Guid do not reach
		// this event; a null value fails here.
		this.instanceId = value.copy();
	}

	/**
	 * Gets or sets the parameters.
	 *
	 * @return The parameters.
	 */
	public String getParameters()
	{
		return this.parameters;
	}

	/**
	 * Gets or sets the parameters.
	 *
	 * @param value
	 *            The parameters.
	 */
	public void setParameters(String value)
	{
		this.parameters = value;
	}

	/**
	 * Gets or sets the name of the sofware agent.
	 *
	 * @return The name of the sofware agent.
	 */
	public String getSofwareAgentName()
	{
		return this.softwareAgentName;
	}

	/**
	 * Gets or sets the name of the sofware agent.
	 *
	 * @param value
	 *            The name of the sofware agent.
	 */
	public void setSofwareAgentName(String value)
	{
		this.softwareAgentName = value;
	}

	/**
	 * Gets or sets the action date.
	 *
	 * @return The action date.
	 */
	public Date getActionDate()
	{
		// The public getter converts a copy to Date, so callers never reach the stored value.
		return DateTimeValue.toJava(this.getActionDate_internalized());
	}

	/**
	 * Gets or sets the action date.
	 *
	 * @return The action date.
	 */
	DateTimeValue getActionDate_internalized()
	{
		return this.actionDate.copy();
	}

	/**
	 * Gets or sets the action date.
	 *
	 * @param value
	 *            The action date.
	 */
	public void setActionDate(Date value)
	{
		this.setActionDate_internalized(DateTimeValue.fromJava(value));
	}

	/**
	 * Gets or sets the action date.
	 *
	 * @param value
	 *            The action date.
	 */
	void setActionDate_internalized(DateTimeValue value)
	{
		// The value is copied on the way in, like the instance id; a null value fails here.
		this.actionDate = value.copy();
	}

	// methods
	@Override
	public String getXmpRepresentation()
	{
		TextBuilder result = new TextBuilder();

		// The date is turned into an XmpDate before the elements are written, and the when element
		// comes last.
		XmpDate actionDate = XmpDate.fromDateTime(this.getActionDate_internalized());

		// Elements are written in a fixed order; unset string fields are still written.
		result.appendFormat("<{0}>{1}</{0}>{2}", EventProperties.action, this.action, '\n');
		result.appendFormat("<{0}>{1}</{0}>{2}", EventProperties.changed, this.changed, '\n');
		result.appendFormat("<{0}>{1}</{0}>{2}", EventProperties.instanceID, this.getInstanceId_internalized(), '\n');
		result.appendFormat("<{0}>{1}</{0}>{2}", EventProperties.parameters, this.parameters, '\n');
		result.appendFormat("<{0}>{1}</{0}>{2}", EventProperties.softwareAgent, this.softwareAgentName, '\n');
		result.appendFormat("<{0}>{1}</{0}>{2}", EventProperties.when, actionDate, '\n');

		return result.toString();
	}
}
