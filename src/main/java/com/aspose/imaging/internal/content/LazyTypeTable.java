/*
 * Caches one array of module descriptors together with the mode code it was loaded for, and
 * itemsFor reloads only when a different code is requested.
 */
package com.aspose.imaging.internal.content;

import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.metadata2.XmlModuleLoader;
import com.aspose.imaging.internal.schema.ModuleDescriptor;

/**
 * Holds the module descriptors loaded for the current mode; reloads them when the mode changes.
 */

public class LazyTypeTable {
   static 
	{
		// Mode 0 equals the default value of currentMode, so a first call to itemsFor(0) returns
		// this empty array without loading again.
		loadMode(0);
	}

	public static ModuleDescriptor[] itemsFor(int mode) {
		if (currentMode != mode) {
			loadMode(mode);
			// The mode is recorded only after loading succeeds, so a throw for code 2 or an
			// unknown code leaves the mode and the cached array unchanged.
			currentMode = mode;
		}

		return items;
	}

	private static int currentMode;
	private static ModuleDescriptor[] items;

	private static void loadMode(int mode) {
		switch (mode) {
			case 0: loadEmpty(); break;
			case 1: loadFromProvider(); break;
			case 2: loadUnsupported(); break;
			default: throw new NotImplementedException();
		}
	}

	private static void loadEmpty() {
		items = new ModuleDescriptor[0];
	}

	private static void loadUnsupported() {
		throw new NotImplementedException();
	}

	private static void loadFromProvider() {
		items = new XmlModuleLoader().loadAssemblies();
	}

}
