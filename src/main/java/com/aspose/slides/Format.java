/*
 * Groups the fill, line, effect, 3-D and extra shape settings of one object, each created with
 * this object as parent when initFormats runs. Each getter calls ensureUpToDate on the property
 * state before returning its field. copyFrom does nothing when neither side's property state is
 * initialized; otherwise it initializes this side and lets the FormatSnapshot held as the
 * property-state value copy from the source.
 */
package com.aspose.slides;

/**
 * Represents fill, line, effect and 3-D formatting.
 */
public class Format extends PVIObject implements IFormat
{
	private FillFormat fill;
	private LineFormat line;
	private EffectFormat effect;
	private ThreeDFormat effect3D;
	private FormatExtras shapeData;

	Format(ParentContainer parentImmediate) {
		super(parentImmediate);
	}

	@Override
	void initFormats() {
		fill = new FillFormat(this);
		line = new LineFormat(this);
		effect = new EffectFormat(this);
		effect3D = new ThreeDFormat(this);
		shapeData = new FormatExtras(this);
	}

	@Override
	Object createSnapshot() {
		return new FormatSnapshot(getParent_Immediate(), fill, line, effect, effect3D, shapeData);
	}

	final FormatSnapshot getSnapshot() {
		// The cast expects the property-state value to be the FormatSnapshot that createSnapshot
		// builds.
		return ((FormatSnapshot)getPropertyState().getValue());
	}

	public final IFillFormat getFill() {
		getPropertyState().ensureUpToDate();
		return fill;
	}
	public final ILineFormat getLine() {
		getPropertyState().ensureUpToDate();
		return line;
	}
	public final IEffectFormat getEffect() {
		getPropertyState().ensureUpToDate();
		return effect;
	}
	public final IThreeDFormat getEffect3D() {
		getPropertyState().ensureUpToDate();
		return effect3D;
	}

	final FormatExtras getShapeData() {
		getPropertyState().ensureUpToDate();
		return shapeData;
	}

	final void copyFrom(IFormat format)
	{
		// The cast requires the source to be a PVIObject.
		if(!getPropertyState().isInitialized() && !((PVIObject)format).getPropertyState().isInitialized()) return;
		getPropertyState().initialize();
		getSnapshot().copyFrom(format);
	}
}
