/*
 * Base for drawing parts that point a storage's relationship collection at this part's own
 * collection while they work, then put the previous one back. save swaps the VmlStorage target and
 * restore reverts it; prepare swaps the OwnedStorage target and cleanup reverts it. Both pairs
 * keep the old value in one field, so they must not overlap.
 */
package com.aspose.slides.internal.opc;

public abstract class VmlDrawingPartBase extends DrawingPartBase {
	/**
	 * Holds the collection replaced by save or prepare until restore or cleanup puts it back. A
	 * second swap before reverting overwrites it.
	 */
	private PackageRelationshipCollection2 savedTarget;

	protected VmlStorage getVmlStorage() {
		return (VmlStorage)super.getVmlStorageBase();
	}

	protected OwnedStorage getStorage() {
		return (OwnedStorage)super.getStorageBase();
	}
	protected final PackagePart2 getPart() {
		return (PackagePart2)super.getPartBase();
	}

	protected VmlDrawingPartBase(PackagePart2 part, VmlStorage storage) {
		super(part, storage);
	}

	protected VmlDrawingPartBase(PackagePart2 part, OwnedStorage storage) {
		super(part, storage);
	}

	@Override
	protected void save(String ... writers) {
		XmlRelationshipInfo contentType = (XmlRelationshipInfo)getPart().getContentType();
		// Throws ClassCastException if the part's content type is not an XmlRelationshipInfo. The
		// last flag is true only when the content type string equals the VML drawing type.
		super.configure(((XmlRelationshipInfo)getPart().getContentType()).getSchemaSet(), contentType.getNamespaces(), contentType.getContentType(), contentType.getSettings(), ("application/vnd.openxmlformats-officedocument.vmlDrawing").equals(getPart().getContentType().getContentType()));
		savedTarget = getVmlStorage().getTarget();
		getVmlStorage().setTarget(getPart().getTarget());
	}

	@Override
	protected void restore() {
		super.restore();
		getVmlStorage().setTarget(savedTarget);
	}

	@Override
	protected void prepare() {
		super.prepare();
		savedTarget = getStorage().getTarget();
		getStorage().setTarget(getPart().getTarget());
	}

	@Override
	protected void cleanup() {
		super.cleanup();
		getStorage().setTarget(savedTarget);
	}
	@Override
	protected PackagePartBase getPartBase() {
		return getPart();
	}
	@Override
	protected StorageEntry getStorageBase() {
		return getStorage();
	}

	@Override
	protected PartStorage getVmlStorageBase() {
		return getVmlStorage();
	}
}
