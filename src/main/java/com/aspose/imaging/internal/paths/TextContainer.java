/*
 * Container element with an untyped payload. A visit runs only if the element is visible and the
 * visitor agrees, calling the base accept and then leaveVisit.
 */
package com.aspose.imaging.internal.paths;

import com.aspose.imaging.system.SerializableAttribute;

@SerializableAttribute
public class TextContainer extends ContainerElement
{
	@Override
	public void accept(ElementVisitor visitor)
	{
		if (isVisible() && visitor.canVisit(this))
		{
			super.accept(visitor);
			visitor.leaveVisit(this);
		}

	}


	private Object payload;

	public final Object getPayload()
	{
		return payload;
	}

	public final void setPayload(Object value)
	{
		payload = value;
	}
}
