/*
 * Holds a packed version word as two parts: a fixed signature in the top 20 bits and a graphics
 * version in the low 12 bits. A new instance starts with the one signature the setter accepts and
 * version 2. loadFromPacked splits a raw value back into the two parts.
 */
package com.aspose.slides.internal.metafile;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;

public final class GraphicsVersion extends ComponentBase
{
	public GraphicsVersion()
	{
		// 900097 is the decimal form of the 0xdbc01 that the signature setter requires.
		setMetafileSignature(900097);
		setGraphicsVersion(2);
	}

	private int metafileSignature;
	public final int getMetafileSignature()
	{
		return metafileSignature;
	}
	private void setMetafileSignature(int value)
	{
		if (value != 0xdbc01)
		{
			throw new ArgumentOutOfRangeException("value");
		}
		metafileSignature = value;
	}

	private int graphicsVersion;
	public final int getGraphicsVersion()
	{
		return graphicsVersion;
	}
	private void setGraphicsVersion(int value)
	{
		graphicsVersion = value;
	}

	@Override
	public void loadFromPacked(Object packedValue)
	{
		int packedVersion = com.aspose.slides.internal.runtime.TypeChecks.convert(packedValue, int.class).intValue();
		// Example: packed 0xDBC01002 gives signature 0xDBC01 and version 2. A different signature
		// throws before the next line runs, so the version keeps its previous value.
		setMetafileSignature((int)(((packedVersion & 0xfffff000L) & 0xffffffffL) >> 12));
		setGraphicsVersion((packedVersion & 0xFFF));
	}

	@Override
	public String toString()
	{
		return com.aspose.slides.ms.System.StringUtil.format("GraphicsVersion: {0}, MetafileSignature: {1:X5}",com.aspose.slides.ms.System.Enums.toEnumString(com.aspose.slides.internal.hatch.PenDataFlag.class,getGraphicsVersion()), getMetafileSignature());
	}

	private boolean equalsFields(GraphicsVersion other)
	{
		return getGraphicsVersion() == other.getGraphicsVersion() && getMetafileSignature() == other.getMetafileSignature();
	}

	@Override
	public boolean equals(Object obj)
	{
		if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}
		if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}
		return com.aspose.slides.internal.runtime.TypeChecks.isInstance(obj, GraphicsVersion.class) && equalsFields(((GraphicsVersion)obj));
	}

	@Override
	public int hashCode()
	{
		return getGraphicsVersion() * 397 ^ getMetafileSignature();
	}

	@Override
	public int getSize()
	{
		// Four bytes, the whole packed word.
		return 4;
	}
}
