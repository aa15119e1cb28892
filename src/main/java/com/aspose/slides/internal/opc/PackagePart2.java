/*
 * A package part carrying a relationship-info content type and an optional relationship
 * collection. getRelationships follows internal relationships of one type to parts in the same
 * package. createPart builds this part's companion relationships part once and shares its
 * collection with this part.
 */
package com.aspose.slides.internal.opc;

import com.aspose.slides.Collections.Generic.List;

public class PackagePart2 extends PackagePartBase {
	private RelationshipInfo contentType = null;
	private PackageRelationshipCollection2 target;

	public RelationshipInfo getContentType() {
		return contentType;
	}
	public PackageRelationshipCollection2 getTarget() {
		return target;
	}

	public Package getPackage() {
		return (Package)super.getPackageBase();
	}

	PackagePart2(Package package_, String name, RelationshipInfo type, byte[] buffer) {
		super(package_, name, buffer);
		setContentType(type);
	}

	PackagePart2(Package pck, com.aspose.slides.internal.zip.ZipPackagePart part) {
		super(pck, part);
	}

	public PackagePart2[] getRelationships(RelationshipType rel) {
		List<PackagePart2> result = new List<PackagePart2>();
		// A part without a relationship collection has no related parts.
		if (getTarget() == null) return new PackagePart2[0];
		for(PackageRelationship2 r : getTarget().getByType(rel)) {
			// 1 marks an external target
			if (r.getTargetMode() != 1) {
				// A target that names no part in this package is skipped without error, so the
				// result can be shorter than the list of matching relationships.
				PackagePart2 part = getPackage().getPart(r.getTarget());
				if (part != null) {
					result.addItem(part);
				}
			}
		}
		// Returns an empty array when nothing matches. Callers never receive null.
		return result.toArray(new PackagePart2[0]);
	}

	public PackagePart2[] getRelationshipsOf(RelationshipInfo type) {
		return getRelationships(type.getRelationshipType());
	}

	/**
	 * A second call fails, because the first call sets the target. The new part is named from this
	 * part's name by Package.getRelationshipsPartName. It is registered with the package before
	 * this part adopts its collection.
	 */
	public PackagePart2 createPart() {
		if (getTarget() != null) throw new com.aspose.slides.exceptions.Exception("Relationships is already exists.");
		String name = Package.getRelationshipsPartName(getName());
		PackagePart2 part = new PackagePart2(getPackage(), name, new EmptyRelationshipInfo(), null);
		part.setTarget(new PackageRelationshipCollection2(getPackage()));
		getPackage().addPart(part);
		setTarget(part.getTarget());
		return part;
	}

	void setContentType(RelationshipInfo value) {
		contentType = value;
	}

	public void setTarget(PackageRelationshipCollection2 value) {
		target = value;
	}
}
