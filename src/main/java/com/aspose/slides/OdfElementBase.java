/*
 * Gives ODF parts built on DrawingPartBase typed access to their package part, serialization
 * context and ContentReader storage. Each protected accessor casts the value of the matching base
 * getter, and the overrides send the base getters back through those casts. A stored object of
 * another type therefore fails with ClassCastException when it is read.
 */
package com.aspose.slides;

abstract class OdfElementBase extends com.aspose.slides.internal.opc.DrawingPartBase
{
	protected final ContentReader getSlideContext()
	{
		return (ContentReader)super.getStorage();
	}

	protected final OdpSerializationContext getContext()
	{
		return (OdpSerializationContext)super.getStorageEntry();
	}

	protected final com.aspose.slides.internal.opc.PackagePart getEntry()
	{
		return (com.aspose.slides.internal.opc.PackagePart)super.getPackagePart();
	}

	OdfElementBase(com.aspose.slides.internal.opc.PackagePart part, com.aspose.slides.internal.opc.PartStorage storage)
	{
		super(part, storage);
	}

	OdfElementBase(com.aspose.slides.internal.opc.PackagePart part, OdpSerializationContext context)
	{
		super(part, context);
	}

	/// <summary>
	/// Initializes this instance with given schemas.
	/// </summary>
	/// <param name="schemas">The schemas used for the part.</param>
	@Override
	protected void initialize(String ... schemas)
	{
		// Every schema name given goes into one schema set, and the other init arguments are fixed
		// for all subclasses.
		this.init(com.aspose.slides.internal.opc.SchemaSets.createSchemaSet(schemas), null, null, false, false);
	}

	@Override
	protected com.aspose.slides.internal.opc.PackagePartBase getPackagePart()
	{
		return this.getEntry();
	}

	@Override
	protected com.aspose.slides.internal.opc.StorageEntry getStorageEntry()
	{
		return this.getContext();
	}

	@Override
	protected com.aspose.slides.internal.opc.PartStorage getStorage()
	{
		return this.getSlideContext();
	}
}
