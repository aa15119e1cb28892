/*
 * Models an XMP resource-event structure under the "stEvt" prefix and serialises it in toXmp as
 * one tagged element per line, in a fixed order of six fields. The Guid and DoubleHolder getters
 * hand out copies, so callers cannot change the stored values.
 */
package com.aspose.slides.internal.xmpevent;

import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.internal.xmpdate.XmpDate;
import com.aspose.slides.internal.xmpschema.XmpStructure;
import com.aspose.slides.ms.System.DoubleHolder;
import com.aspose.slides.ms.System.Guid;

public final class ResourceEventXmp extends XmpStructure
{
	private String action;
	private String instanceId;
	private Guid when = new Guid();
	private String softwareAgent;
	private String changed;
	private DoubleHolder parameters = new DoubleHolder();

	public ResourceEventXmp()
{
// Supplies the structure's prefix and namespace URI to XmpStructure.
super("stEvt", "http://ns.adobe.com/xap/1.0/sType/ResourceEvent#");
}

	public final String getAction()
	{
		return action;
	}

	public final String getInstanceId()
	{
		return instanceId;
	}

	Guid getWhen()
	{
		// Returns a copy, so changes to the result do not reach the stored field.
		return when.copy();
	}

	public final String getSoftwareAgent()
	{
		return softwareAgent;
	}

	public final String getChanged()
	{
		return changed;
	}

	DoubleHolder getParameters()
	{
		return parameters.copy();
	}

	@Override
	public String toXmp()
	{
		StringAccumulator sb = new StringAccumulator();
		// The parameters element is rendered through an XmpDate built from a copy of the holder.
		XmpDate s = new XmpDate(getParameters().copy());

		// Placeholder 0 is used twice for the open and close tags, and 2 adds a newline, so each
		// line reads "<tag>value</tag>" followed by a line break.
		sb.appendFormat("<{0}>{1}</{0}>{2}", ResourceEventTags.ACTION, getAction(), '\n');
		sb.appendFormat("<{0}>{1}</{0}>{2}", ResourceEventTags.INSTANCE_ID, getInstanceId(), '\n');
		sb.appendFormat("<{0}>{1}</{0}>{2}", ResourceEventTags.WHEN, getWhen().copy(), '\n');
		sb.appendFormat("<{0}>{1}</{0}>{2}", ResourceEventTags.SOFTWARE_AGENT, getSoftwareAgent(), '\n');
		sb.appendFormat("<{0}>{1}</{0}>{2}", ResourceEventTags.CHANGED, getChanged(), '\n');
		sb.appendFormat("<{0}>{1}</{0}>{2}", ResourceEventTags.PARAMETERS, s, '\n');

		return sb.toString();
	}
}
