/*
 * Stores a line's sketch type, flags and geometry style data in the document tree. A version
 * counter rises on setSketchType, assign and applyEffective, but not on setFlags or setStyleData.
 * EMPTY is a parentless instance with default values and its own GeometryRenderer.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.StringUtil;

class SketchFormatImpl implements ISketchFormat, IDomContainer
{
	private long flags;
	private int sketchType;
	GeometryRenderer styleData;

	private IDomNode parent;
	private IPresentationComponent parentComponent;

	private long version;

	SketchFormatImpl(IDomNode parent, GeometryRenderer styleData)
	{
		this.parent = parent;
		this.sketchType = -1;
		this.flags = SketchFormat.DEFAULT_FLAGS;
		this.styleData = styleData;
	}

	private SketchFormatImpl()
	{
		this.sketchType = -1;
		this.flags = SketchFormat.DEFAULT_FLAGS;
		this.styleData = new GeometryRenderer();
	}

	static final SketchFormatImpl EMPTY = new SketchFormatImpl();

	@Override
	public final int getSketchType()
	{
		return sketchType;
	}
	@Override
	public final void setSketchType(int value)
	{
		sketchType = value;
		incrementVersion();
	}

	final long getFlags()
	{
		return flags;
	}

	final void setFlags(long value)
	{
		flags = value;
	}

	final GeometryRenderer getStyleData()
	{
		return styleData;
	}
	final void setStyleData(GeometryRenderer value)
	{
		styleData = value;
	}

	/**
	 * assign bumps the version after copying, while copyFormatFields copies without bumping it.
	 */
	final void assign(ISketchFormat sketchFormat)
	{
		copyFormatFields(sketchFormat);
		incrementVersion();
	}

	final void copyFormatFields(ISketchFormat sketchFormat)
	{
		sketchType = sketchFormat.getSketchType();
		// Flags and style data are read through a SketchFormat cast, so the argument must be one.
		flags = ((SketchFormat)sketchFormat).getFlags();
		styleData = ((SketchFormat)sketchFormat).getStyleData();
	}

	final void applyEffective(ISketchFormatEffectiveData effective)
	{
		// Only sketch type and flags come from the effective data; styleData stays as it was.
		sketchType = effective.getSketchType();
		flags = ((SketchFormatEffectiveData)effective).flags;
		incrementVersion();
	}

	@Override
	public final long getVersion()
	{
		return version;
	}

	private void incrementVersion()
	{
		++ version;
	}

	@Override
	public final IDomNode getParent_Immediate()
	{
		return parent;
	}

	@Override
	public final IPresentationComponent getParent_IPresentationComponent()
	{
		// The found ancestor is cached; if the search finds none, the field stays null and the
		// search runs again on the next call.
		if (parentComponent == null)
		{
			IPresentationComponent[] tmp = new IPresentationComponent[] { parentComponent };
			// The one-element array carries the found ancestor back out of findAncestorOfType.
			ComponentResolver.findAncestorOfType(IPresentationComponent.class, this.parent, tmp);
			parentComponent = tmp[0];
		}
		return parentComponent;
	}

	@Override
	public boolean equals(Object obj)
	{
		ISketchFormat lineFormat = TypeChecks.tryCast(obj, ISketchFormat.class);
		// Objects that are not sketch formats fall back to Object identity; otherwise only flags
		// and sketch type are compared, not style data.
		if (lineFormat == null)
			return super.equals(obj);

		return flags == ((SketchFormat)lineFormat).getFlags() && sketchType == lineFormat.getSketchType();
	}

	@Override
	public int hashCode()
	{
		throw new NotImplementedException();
	}

	@Override
	public String toString()
	{
		return StringUtil.concatAll("SketchFormat: ", Enums.toEnumString(LineSketchType.class, this.sketchType));
	}
}
