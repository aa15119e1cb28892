package com.aspose.imaging;

import com.aspose.imaging.internal.helpers.StreamFactory;

/**
 * Static class, specifies reconfigures caching behavior.
 */
public final class Cache
{
	/**
	 * Do not instantiate this class.
	 */
	private Cache()
	{
	}

	/**
	 * Gets flag indicating if only exact allocation should be used. If the setting is disabled (default) then short time sufficient memory allocation is used which is several times faster but may add some optional memory overhead.
	 * 
	 * @return flag indicating if only exact allocation should be used
	 */
	public static boolean getExactReallocateOnly()
	{
		// Every accessor here delegates to StreamFactory, so these settings are process-wide and
		// apply to every image, not to one instance.
		return StreamFactory.isExactReallocateOnly();
	}

	/**
	 * Sets flag indicating if only exact allocation should be used. If the setting is disabled (default) then short time sufficient memory allocation is used which is several times faster but may add some optional memory overhead.
	 * 
	 * @param value flag indicating if only exact allocation should be used
	 */
	public static void setExactReallocateOnly(boolean value)
	{
		StreamFactory.setExactReallocateOnly(value);
	}

	/**
	 * Gets folder for cache files.
	 * 
	 * @return string folder for cache files
	 */
	public static String getCacheFolder()
	{
		return StreamFactory.getCacheFolder();
	}

	/**
	 * Sets folder for cache files.
	 * 
	 * @param value string folder for cache files
	 */
	public static void setCacheFolder(String value)
	{
		StreamFactory.setCacheFolder(value);
	}

	/**
	 * Gets the currently allocated memory (in bytes).
	 * 
	 * @return number of bytes allocated.
	 */
	public static long getAllocatedMemoryBytesCount()
	{
		return StreamFactory.getAllocatedMemoryBytesCount();
	}

	/**
	 * Gets the currently allocated disk space for cache files (in bytes).
	 * 
	 * @return number of bytes allocated on disk.
	 */
	public static long getAllocatedDiskBytesCount()
	{
		return StreamFactory.getAllocatedDiskBytesCount();
	}

	/**
	 * Gets maximum memory to cache.
	 * 
	 * @return number of bytes allocated in memory.
	 */
	public static int getMaxMemoryForCache()
	{
		// Memory and disk limits are ints, so a limit cannot exceed Integer.MAX_VALUE bytes (about
		// 2 GB).
		return StreamFactory.getMaxMemoryForCache();
	}

	/**
	 * Sets maximum memory to cache.
	 * 
	 * @param value number of bytes allocated in memory.
	 */
	public static void setMaxMemoryForCache(int value)
	{
		StreamFactory.setMaxMemoryForCache(value);
	}

	/**
	 * Gets maximum disk space to for cache files.
	 * 
	 * @return number of disk space allocated.
	 */
	public static int getMaxDiskSpaceForCache()
	{
		return StreamFactory.getMaxDiskSpaceForCache();
	}

	/**
	 * Sets maximum disk space to for cache files.
	 * 
	 * @param value number of disk space allocated.
	 */
	public static void setMaxDiskSpaceForCache(int value)
	{
		StreamFactory.setMaxDiskSpaceForCache(value);
	}

	/**
	 * Get cache type
	 * 
	 * @return The cache type.
	 */
	public static int getCacheType()
	{
		return StreamFactory.getCacheType();
	}

	/**
	 * Set cache type.
	 * 
	 * @param value The cache type value.
	 */
	public static void setCacheType(int value)
	{
		// The value is expected to be one of the CacheType constants; no check is made here.
		StreamFactory.setCacheType(value);
	}

	/**
	 * Sets the values of these properties back to default.
	 */
	public static void setDefaults()
	{
		// This resets every setting this class exposes at once, including the cache folder and
		// both limits.
		StreamFactory.setDefaults();
	}

}
