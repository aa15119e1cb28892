/*
 * A named position reported to visitLabel; the location is held in its own point object and
 * updated by copying coordinates into it, and the name is fixed at construction.
 */
package com.aspose.imaging.internal.paths;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.system.SerializableAttribute;

@SerializableAttribute()
public class NamedPoint extends ViewSettings
{
	private PathPoint location = PathPoint.Empty.copy();
	private final String name;

	public NamedPoint(PathPoint location, String name)
	{
		// Copies the coordinates so the caller's point is not shared.
		location.copyTo(this.location);
		this.name = name;
	}

	@Override
	public void accept(ElementVisitor visitor)
	{
		if (this.isVisible())
		{
			visitor.visitLabel(this);
		}
	}

	public PathPoint getLocation()
	{
		return this.location;
	}
	
	public void copyLocationTo(PathPoint value)
	{
		value.copyTo(this.location);
	}
	
	public String getName()
	{
		return this.name;
	}

	public boolean hasUnderscore()
	{
		// True when the name contains an underscore anywhere.
		return StringUtils2.contains(this.name, "_");
	}
}
