package com.aspose.imaging.internal.raster;

import com.aspose.imaging.internal.ToolMethod;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

import java.io.IOException;

/**
 * Resource manager abstraction.
 */
public final class ResourceHelper {

	/**
	 * Instances creation is not allowed.
	 */
	private ResourceHelper() {
	}

	/**
	 * Culture of the current thread when the class was loaded.
	 */
	private static final com.aspose.imaging.internal.globalization.CultureInfo originalCulture = com.aspose.imaging.system.Threading.Thread.getCurrentThread().getCurrentCulture();

	/**
	 * Default culture.
	 */
	private static final com.aspose.imaging.internal.globalization.CultureInfo defaultCulture = new com.aspose.imaging.internal.globalization.CultureInfo("en-nz");

	/**
	 * Tries to open resource stream.
	 * @param resourceName Resource name.
	 * @return Stream of the resource..
	 */
	public static Stream openResource(String resourceName) {
		java.io.InputStream inputStream = ToolMethod.class.getResourceAsStream(resourceName); //$NON-NLS-1$
		
		if (inputStream == null) {
			throw new com.aspose.imaging.internal.Exceptions.InvalidOperationException(com.aspose.imaging.internal.conversion.StringUtils2.format("Cannot find resource '{0}'.", resourceName));
		}
		
		MemoryStream memoryStream = null;
        try {
            memoryStream = MemoryStream.fromInputStream(inputStream);
        }  catch (IOException ex) { }
        
        if (memoryStream == null) {
			throw new com.aspose.imaging.internal.Exceptions.InvalidOperationException(com.aspose.imaging.internal.conversion.StringUtils2.format("Cannot find resource '{0}'.", resourceName));
		}
		
		return memoryStream;
	}
	
	public static Stream openStream(String path) {
		if(com.aspose.imaging.internal.io.UriUtils.hasDriveColon(path))
		{
		    com.aspose.imaging.internal.locators.ResourceEntry entry = com.aspose.imaging.internal.locators.ResourceLocator.locate(path).getEntry();
		    
		    MemoryStream stream = new MemoryStream();
		    Stream entryStream = entry.getStream();
		    try
		    {
		        com.aspose.imaging.internal.io.StringHelper.copyStream(entryStream, stream);
		    }
		    finally
		    {
		        if (entryStream != null)
		        {
		            entryStream.dispose();
		        }
		    }
		    stream.setPosition(0);
		    return stream;
		}
		return com.aspose.imaging.internal.file.FileUtils2.openRead(path);
	}
	
	/**
	 * Gets platform ID.
	 * @return Platform ID.
	 */
	public static int getPlatformId() {
		switch (com.aspose.imaging.internal.conversion.SystemEnvironment.getOperatingSystem().getPlatform()) {
			case 0:
			case 1:
			case 2:
			case 3: {
				return 0;
			}
			case 6: {
				return 2;
			}
		}
		return 1;
	}

	/**
	 * Adds the system fonts path.
	 */
	public static void addSystemFonts(
			com.aspose.imaging.system.collections.Generic.IGenericDictionary<String, String> fonts) {

		String windir = ResourceHelper.getFontsDirectory();
		
		if (!com.aspose.imaging.internal.io.StringHelper.isNotNullOrEmpty(windir)) {
			return;
		}

		try {
		    for (String name : new com.aspose.imaging.internal.systemfonts.FontNameProvider().getNames())
		    {
		        if (!com.aspose.imaging.internal.file.PathResolver.isRootedPath(name))
		        {
		            name = com.aspose.imaging.internal.io.UriUtils.joinPaths(windir, name);
		        }
		        fonts.set_Item(name, name);
		    }
		} catch (java.lang.SecurityException se) {
		    // Drop this font dir due to access rights
		}
	}
	
	public static String getFontsDirectory() {
		try {
          String windir = com.aspose.imaging.internal.conversion.SystemEnvironment.getVariable("WINDIR"); //$NON-NLS-1$
		  return com.aspose.imaging.internal.io.UriUtils.joinPaths(windir, "Fonts"); //$NON-NLS-1$
		} catch (java.lang.SecurityException se) {
		  // Drop this font dir due to access rights
		}
    
	    return com.aspose.imaging.internal.conversion.StringUtils2.EMPTY;
	}

	/**
	 * Gets system default locale id.
	 * @return System default locale id.
	 */
	public static int getSystemLocaleId() {
		return originalCulture.getLcid();
	}
	
	/**
	 * Sets system culture. The method could be used localizing strings or parsing them.
	 * @param cultureName The culture Name. 
	 */
	public static void setCulture(String cultureName) {
		com.aspose.imaging.internal.globalization.CultureInfo culture = new com.aspose.imaging.internal.globalization.CultureInfo(cultureName);
	    com.aspose.imaging.system.Threading.Thread.getCurrentThread().setCurrentCulture(culture);
	    com.aspose.imaging.system.Threading.Thread.getCurrentThread().setCurrentUICulture(culture);
	}
	
	/**
	 * Gets system's current culture name. The method could be used localizing strings or parsing them.
	 * @return The name of the system's current culture. 
	 */
	public static String getCultureName() {
		return com.aspose.imaging.system.Threading.Thread.getCurrentThread().getCurrentCulture().getName();
	}

	/**
	 * Normalizes the path.
	 * @param path Resource path
	 * @return The normalized path.
	 */
	public static String normalizePath(String path)  {
		return java.nio.file.Paths.get(path).normalize().toString();
	}

	/**
	 * Sets default culture. The method could be used localizing strings or parsing them.
	 */
	public static void useDefaultCulture() {
		com.aspose.imaging.system.Threading.Thread.getCurrentThread().setCurrentCulture(defaultCulture);
		com.aspose.imaging.system.Threading.Thread.getCurrentThread().setCurrentUICulture(defaultCulture);
	}

	/**
	 * Sets the original culture to restore the standard culture. The method could be used localizing strings or parsing them.
	 */
	public static void restoreCulture()
	{
		com.aspose.imaging.system.Threading.Thread.getCurrentThread().setCurrentCulture(originalCulture);
		com.aspose.imaging.system.Threading.Thread.getCurrentThread().setCurrentUICulture(originalCulture);
	}
}
