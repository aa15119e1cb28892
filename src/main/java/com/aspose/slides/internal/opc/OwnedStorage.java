/*
 * A storage entry bound for life to the package passed in, plus a relationship collection that
 * callers may replace at any time.
 */
package com.aspose.slides.internal.opc;

public abstract class OwnedStorage extends StorageEntry {
	private PackageRelationshipCollection2 target;
	private final Package owner;

	public PackageRelationshipCollection2 getTarget() {
		return target;
	}
	public void setTarget(PackageRelationshipCollection2 value) {
		target = value;
	}

	public Package getOwner() {
		return owner;
	}

	public OwnedStorage(Package source) {
		owner = source;
	}
}
