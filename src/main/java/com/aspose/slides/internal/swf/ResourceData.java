/*
 * Loads three embedded resources on first use and keeps their bytes in static fields, with a
 * separate lock per resource so loading one never waits on another. Each getter checks its cache,
 * locks, checks again and only then opens the resource stream, so later calls return the same
 * cached array without reopening it. The page and descriptor data are returned exactly as read,
 * while the viewer is rebuilt from an uncompressed header plus a decompressed body and then
 * trimmed.
 */
package com.aspose.slides.internal.swf;

import com.aspose.slides.internal.compression.CompressionHelper;
import com.aspose.slides.internal.helpers.ResourceStreams;
import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.util.DataUtil;

/** 
 Provides lazily loaded embedded resources.
*/
public class ResourceData
{
	private static byte[] viewerCache;
	private static Object viewerLock = new Object();
	private static byte[] pageAbcCache;
	private static Object pageAbcLock = new Object();
	private static byte[] descriptorCache;
	private static Object descriptorLock = new Object();

	public static byte[] getViewer()
	{
		// The outer check skips locking once loaded; the inner check keeps a thread that waited on
		// the lock from loading a second time.
		if (viewerCache == null)
		{
			synchronized (viewerLock)
			{
				if (viewerCache == null)
				{
					Stream2 stream = ResourceStreams.openResource("/Aspose/Foundation/Resources/Viewer.swf");
					try
					{
						MemoryStream2 ms = new MemoryStream2();
						try
						{
							EscherOutputStream bw = new EscherOutputStream(ms);
							try
							{
								// The cached viewer bytes start 38 bytes into the rebuilt stream
								// (8 header bytes plus 30 more) and drop its final 4 bytes; for a
								// 1000-byte rebuilt stream that leaves 1000 - 38 - 4 = 958 bytes.
								int startIndex = 8 + 30;
								byte[] headerData = new byte[8];
								stream.read(headerData, 0, 8);
								bw.writeBytes(headerData);
								bw.writeBytes(CompressionHelper.decompressBytes(DataUtil.readBytes(stream, (int)(stream.getLength() - 8)), 0, 1));
								// bw wraps ms, so moving the base stream positions ms for the
								// following read.
								bw.getBaseStream().setPosition(startIndex);
								viewerCache = DataUtil.readBytes(ms, (int)(ms.getLength() - startIndex - 4));
							}
							finally
							{
								if (bw != null)
								{
									bw.dispose();
								}
							}
						}
						finally
						{
							if (ms != null)
							{
								ms.dispose();
							}
						}
					}
					finally
					{
						if (stream != null)
						{
							stream.dispose();
						}
					}
				}
			}
		}

		return viewerCache;
	}

	public static byte[] getPageAbcData()
	{
		if (pageAbcCache == null)
		{
			synchronized (pageAbcLock)
			{
				if (pageAbcCache == null)
				{
					Stream2 stream = ResourceStreams.openResource("/Aspose/Foundation/Resources/PageAbcData.bin");
					try
					{
						// The bytes are cached as read, with no decompression or trimming.
						pageAbcCache = DataUtil.readAll(stream);
					}
					finally
					{
						if (stream != null)
						{
							stream.dispose();
						}
					}
				}
			}
		}

		return pageAbcCache;
	}

	public static byte[] getDocumentDescriptorAbcData()
	{
		if (descriptorCache == null)
		{
			synchronized (descriptorLock)
			{
				if (descriptorCache == null)
				{
					Stream2 stream = ResourceStreams.openResource("/Aspose/Foundation/Resources/DocumentDescriptorAbcData.bin");
					try
					{
						descriptorCache = DataUtil.readAll(stream);
					}
					finally
					{
						if (stream != null)
						{
							stream.dispose();
						}
					}
				}
			}
		}

		return descriptorCache;
	}
}
