/*
 * Keeps XmpPackage objects in a list in the order they were added, and finds them by namespace
 * URI. add checks for neither duplicates nor nulls; XmpPacketWrapper.addPackage refuses duplicates
 * before calling it. deepClone copies each package through deepClone2.
 */
package com.aspose.imaging.xmp;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

public final class XmpPackageBaseCollection implements IGenericEnumerable<XmpPackage>
{
	private final List<XmpPackage> packages;

	public XmpPackageBaseCollection()
	{
		this.packages = new List<XmpPackage>();
	}

	public int getCount()
	{
		return this.packages.size();
	}

	public void add(XmpPackage xp)
	{
		this.packages.addItem(xp);
	}

	public void remove(XmpPackage xp)
	{
		this.packages.removeItem(xp);
	}

	public XmpPackage[] getPackages()
	{
		// Returns a new array, so changing it leaves the collection unchanged.
		return this.packages.toArray(new XmpPackage[0]);
	}

	/**
	 * Returns the first match in list order, or null when none matches.
	 */
	public XmpPackage getPackage(String namespaceUri)
	{
		Iterator<XmpPackage> xp$iterator = this.packages.iterator();
		try
		{
			for (XmpPackage xp; xp$iterator.hasNext(); )
			{
				xp = xp$iterator.next();
				// comparison mode 5: ordinal, ignoring case
				if (StringUtils2.equals(xp.getNamespaceUri(), namespaceUri, (short) 5))
				{
					return xp;
				}
			}
		}
		finally
		{
			if (ValueConverter.isDisposable(xp$iterator, IDisposable.class))
			{
				((IDisposable)xp$iterator).dispose();
			}
		}

		return null;
	}

	public void clear()
	{
		this.packages.clear();
	}

	@Override
	public List.Enumerator<XmpPackage> iterator()
	{
		return this.packages.iterator();
	}

	/**
	 * Null entries stay null in the copy. Every other package is rebuilt by deepClone2, so the
	 * copy holds new package objects.
	 */
	public final XmpPackageBaseCollection deepClone()
	{
		XmpPackageBaseCollection copy = new XmpPackageBaseCollection();
		Iterator<XmpPackage> iterator = iterator();
		try
		{
			for (XmpPackage xmpPackage; iterator.hasNext(); )
			{
				xmpPackage = iterator.next();
				copy.add(xmpPackage != null? xmpPackage.deepClone2() : null);
			}
		}
		finally
		{
			if (ValueConverter.isDisposable(iterator, IDisposable.class))
			{
				((IDisposable)iterator).dispose();
			}
		}

		return copy;
	}
}
