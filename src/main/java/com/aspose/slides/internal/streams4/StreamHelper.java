/*
 * Copies bytes between streams in 64 KiB chunks: into a given or a new memory stream, or from a
 * Stream2 into an OutputStream. IOExceptions from java.io streams are rethrown as the library's
 * unchecked IOException, with the original attached as the cause.
 */
package com.aspose.slides.internal.streams4;

import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.io.Stream2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamHelper
{
	public static void copyToStream(InputStream srcStream, MemoryStream2 dstStream)
	{
		if (srcStream == null)
			throw new NullPointerException("srcStream");
		if (dstStream == null)
			throw new NullPointerException("dstStream");
	
		int bufSize = 65536;
		byte[] buf = new byte[bufSize];
		
		for (;;)
		{
			int bytesCount;
			try
			{
				bytesCount = srcStream.read(buf, 0, buf.length);
			}
			catch (IOException e)
			{
				throw new com.aspose.slides.exceptions.IOException("exception", e);
			}
			
			// A read of zero or -1 ends the copy. The destination is then rewound to position 0,
			// so callers read the copied bytes from the start.
			if (bytesCount <= 0)
				break;
			
			dstStream.write(buf, 0, bytesCount);
		}
	
		dstStream.setPosition(0);
	}
	
	public static MemoryStream2 readToMemoryStream(Stream2 srcStream)
	{
		if (srcStream == null)
			throw new NullPointerException("srcStream");
	
		MemoryStream2 result = new MemoryStream2();
	
		int bufSize = 65536;
		byte[] buf = new byte[bufSize];
	
		for (;;)
		{
			int bytesCount = srcStream.read(buf, 0, buf.length);
	
			if (bytesCount <= 0)
				break;
	
			result.write(buf, 0, bytesCount);
		}
	
		// The returned stream holds every byte read from the source's current position onward,
		// rewound to 0.
		result.setPosition(0);
		
		return result;
	}
	
	public static void writeAll(Stream2 srcStream, OutputStream dstStream)
	{
		writeFromPosition(srcStream, dstStream, 0);
	}
	
	public static void writeFromPosition(Stream2 srcStream, OutputStream dstStream, long fromPosition)
	{
		if (srcStream == null)
			throw new NullPointerException("srcStream");
		if (dstStream == null)
			throw new NullPointerException("dstStream");
	
		// The source position is saved here and restored after the loop, so the copy leaves the
		// caller's read position unchanged. writeAll passes 0 to copy the whole stream.
		long srcPos = srcStream.getPosition();
	
		srcStream.setPosition(fromPosition);
	
		int bufSize = 65536;
		byte[] buf = new byte[bufSize];
	
		for (;;)
		{
			int bytesCount = srcStream.read(buf, 0, buf.length);
	
			if (bytesCount == 0)
				break;
			
			try
			{
				dstStream.write(buf, 0, bytesCount);
			}
			catch (IOException e)
			{
				throw new com.aspose.slides.exceptions.IOException("exception", e);
			}			
		}
	
		srcStream.setPosition(srcPos);
	}
	
	public static void release(Releasable resource)
	{
		resource.release();
	}
}
