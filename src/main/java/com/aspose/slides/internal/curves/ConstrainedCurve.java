/*
 * Maps bounds to a Snapshot by passing a copy of the source through a private Connector and
 * keeping the position, and maps a Snapshot back to a Color2 through the inherited kind's
 * intersection lookup at that position.
 */
package com.aspose.slides.internal.curves;

public final class ConstrainedCurve extends Descriptor {
	
	private Connector connector = new Connector();
	public ConstrainedCurve(RenderContext context, ElementBase base, Matrix3 matrix3, int i)
	{		
		super(context, base, matrix3, i);
	}

	@Override
	public Snapshot createSnapshot(Bounds bounds)
	{
		Snapshot result = new Snapshot();
		connector.transform(bounds.source.copy()).copyTo(result.bounds);
		bounds.position.copyTo(result.position);
		info.getWeight().copyTo(bounds.source.copy()).copy();
		return result;
	}

	@Override
	public Color2 createResult(Snapshot snapshot)
	{
		Color2 location = new Color2();
		Color2[] pLocation = new Color2[] { location };

		kind.computeIntersection(snapshot.position.getX(), snapshot.position.getY(), pLocation);
		pLocation[0].copyTo(location);

		return location;
	}

	@Override
	protected void onReset()
	{
		Connector combo = Connector.compose(info.getWeight(), info.getOrigin());
		combo = Connector.compose(combo, info.getExtent());
		// Stores weight, origin and extent, composed in that order, in the Connector that
		// createSnapshot applies.
		combo.apply(connector);
	}
}
