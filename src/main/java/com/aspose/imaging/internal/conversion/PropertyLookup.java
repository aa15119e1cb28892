package com.aspose.imaging.internal.conversion;

import com.aspose.imaging.internal.resources4.ResourceEntries;
import com.aspose.imaging.internal.resources4.ResourceEntry;
import com.aspose.imaging.internal.resources4.ResourceNames;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

abstract class PropertyLookup
{
	public abstract String getBundleName();

	public abstract String getFallbackName();

	/**
	 * Searches the property resources for the given key and returns its value,
	 * or an empty string when no resource contains it.
	 */
	public String findString(String name)
	{
		// Each resource is loaded and scanned in the order returned, so the first resource
		// containing the key wins over later ones.
		for (ResourceEntry entity : ResourceEntries.getEntries(ResourceNames.getNames(this.getBundleName(),
			this.getFallbackName())))
		{
			Properties prop = new Properties();
			try
			{
				prop.load(entity.getContent().toInputStream());
			}
			catch (IOException e)
			{
				// A resource that fails to load is skipped after printing the trace; the search
				// continues with the next one.
				e.printStackTrace();
			}
			Enumeration<?> e = prop.keys();
			while (e.hasMoreElements())
			{
				String key = (String) e.nextElement();
				if (key.equals(name))
				{
					return prop.getProperty(key);
				}
			}
		}
		// Callers cannot tell a missing key from one whose value is empty.
		return "";
	}
}
