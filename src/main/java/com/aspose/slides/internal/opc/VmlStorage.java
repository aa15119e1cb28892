package com.aspose.slides.internal.opc;

/**
 * Part storage whose relationship collection can be replaced, as VmlDrawingPartBase does during
 * save and restore.
 */
public abstract class VmlStorage extends PartStorage {
	private PackageRelationshipCollection2 target;

	public final PackageRelationshipCollection2 getTarget() {
		return target;
	}
	public final void setTarget(PackageRelationshipCollection2 value) {
		target = value;
	}
}
