/*
 * Holds one gradient stop: a position kept within 0 to 1 and a ColorFormat that the stop owns.
 * Changes made through setPosition, copyFrom and loadEffectiveData bump a local counter.
 * getVersion adds that counter to the color's version, so color edits also show in the stamp.
 * Equality compares position and color, and hashCode returns one constant for every instance.
 */
package com.aspose.slides;

class GradientStopImpl implements IGradientStop, IDomContainer
{
	/**
	 * Takes EMPTY's position, which its constructor sets to 0. Going through setPosition leaves a
	 * new stop at counter 1.
	 */
	GradientStopImpl(ParentContainer parent, ColorFormat color)
	{
		this.parent = parent;
		this.color = color;
		this.setPosition(EMPTY.getPosition());
	}

	GradientStopImpl(ParentContainer parent, float position, ColorFormat color)
	{
		this.parent = parent;
		this.color = color;
		this.setPosition(position);
	}

	/**
	 * Only for EMPTY; its color is created with the stop itself as parent.
	 */
	private GradientStopImpl()
	{
		this.position = 0.f;
		this.color = new ColorFormat(this);
	}

	private float position;

	public final float getPosition()
	{
		return this.position;
	}

	public final void setPosition(float value)
	{
		// Clamps instead of rejecting, so 1.5 is stored as 1 and -0.2 as 0.
		if (value < 0.f)
		{
			value = 0.f;
		}

		if (value > 1.f)
		{
			value = 1.f;
		}

		this.position = value;
		this.incrementVersion();
	}

	private final ColorFormat color;

	public final IColorFormat getColor()
	{
		return this.color;
	}

	final void copyFrom(IGradientStop stop)
	{
		// copyFrom is the variant that marks a change; copyPositionAndColor alone neither clamps
		// the position nor bumps the counter.
		this.copyPositionAndColor(stop);
		this.incrementVersion();
	}

	final void copyPositionAndColor(IGradientStop stop)
	{
		this.position = stop.getPosition();
		this.color.assign(stop.getColor());
	}

	final void loadEffectiveData(IGradientStopEffectiveData data)
	{
		this.position = data.getPosition();
		// data must be a GradientStopEffectiveData, or the cast throws.
		this.color.applyColorValue((
			(GradientStopEffectiveData)data).getEffectiveColor().getColorValue());

		this.incrementVersion();
	}

	static final GradientStopImpl EMPTY = new GradientStopImpl();

	public final long getVersion()
	{
		// Same 32-bit wrapping sum as the collection's stamp, with the color's version as the
		// second term.
		return	((long)((long)version & (long)0xffffffffl)) + ((long)((long)(this.color.getVersion()) & (long)0xffffffffl)) & (long)0xffffffffl;
	}

	private long version;

	private void incrementVersion()
	{
		++version;
	}

	private ParentContainer parent;

	public final ParentContainer getParent_Immediate()
	{
		return parent;
	}

	private IPresentationComponent parentComponent;

	public final IPresentationComponent getParent_IPresentationComponent()
	{
		if (parentComponent == null)
		{
			IPresentationComponent[] __out_presentation = new IPresentationComponent[] {parentComponent};
			{
				ComponentResolver.resolveParent(com.aspose.slides.IPresentationComponent.class, parent, __out_presentation);
				parentComponent = __out_presentation[0];
			}
		}
		return parentComponent;
	}

	@Override
	public boolean equals(Object obj)
	{
		// Anything that is not an IGradientStop falls back to Object equality; stops compare
		// position exactly and then color.
		IGradientStop objGradientStop = com.aspose.slides.internal.runtime.TypeChecks.asType(obj, com.aspose.slides.IGradientStop.class);
		if (objGradientStop == null)
		{
			return super.equals(obj);
		}

		if (position != objGradientStop.getPosition())
		{
			return false; 
		}
		return this.color.equals(objGradientStop.getColor());
	}

	@Override
	public int hashCode()
	{
		// One hash for every instance stays consistent with equals whatever position and color
		// hold.
		return 23456;
	}
}
