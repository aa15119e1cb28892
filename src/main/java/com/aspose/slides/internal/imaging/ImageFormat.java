/*
 * Identifies an image format by its GUID, with equality and hash code based on the GUID alone. Ten
 * named formats are created lazily and cached in static fields. Each getter builds its instance
 * once under a shared lock, so every later call returns the same object. The public constructor
 * instead makes an unnamed format from any GUID.
 */
package com.aspose.slides.internal.imaging;

import com.aspose.slides.ms.System.ImageGuid;

public final class ImageFormat 
{
	/**
	 * Initialized here because the public constructor passes this instance to copyTo; the private
	 * constructor replaces it with one parsed from a string.
	 */
	private ImageGuid guid = new ImageGuid();
	
	/**
	 * Gets image format GUID. 
	 */
	public ImageGuid getGuid()
	{
		return this.guid;
	}

	/**
	 * Compares by GUID, so a format built from an EMF or WMF GUID also counts as a metafile. The
	 * formats are read through getEmf and getWmf, so the result does not depend on which getters
	 * have run before.
	 */
	public boolean isMetafile()
	{
		return (this.equals(getEmf()) || this.equals(getWmf()));
	}

	private String name;

	private ImageFormat(String name, String guidString)
	{
		this.name = name;
		this.guid = new ImageGuid(guidString);
	}

	public ImageFormat(ImageGuid guid)
	{
		// A null guid throws NullPointerException. The name stays null, so toString uses the
		// bracketed GUID form.
		guid.copyTo(this.guid);
	}

	@Override 
	public boolean equals(Object o)
	{
		// The name is ignored, so new ImageFormat(getPng().getGuid()) equals getPng() even though
		// its toString differs.
		ImageFormat other = (o instanceof ImageFormat) ? (ImageFormat)o : null;
		return other != null && other.getGuid().equals(guid);
	}

	@Override
	public int hashCode()
	{
		// Hashes the GUID only, matching equals, so equal formats give the same hash.
		return guid.hashCode();
	}

	@Override
	public String toString()
	{
		if (name != null)
		{
			return name;
		}
		else
		{
			return "[ImageFormat: " + guid.toString() + "]";
		}
	}

	/**
	 * Shared by all ten getters, so only one of them builds an instance at a time.
	 */
	private static final Object lock = new Object();

	private static ImageFormat bmp; 
	private static ImageFormat emf;
	private static ImageFormat exif;
	private static ImageFormat gif;
	private static ImageFormat tiff;
	private static ImageFormat png;
	private static ImageFormat memoryBmp;
	private static ImageFormat icon;
	private static ImageFormat jpeg;
	private static ImageFormat wmf;

	public static ImageFormat getBmp(){ synchronized(lock){ if (bmp == null) { bmp = new ImageFormat("Bmp", "b96b3cab-0728-11d3-9d7b-0000f81ef32e"); } return bmp; } }
	public static ImageFormat getEmf(){ synchronized(lock){ if (emf == null) { emf = new ImageFormat("Emf", "b96b3cac-0728-11d3-9d7b-0000f81ef32e"); } return emf; } }
	public static ImageFormat getExif(){ synchronized(lock){ if (exif == null) { exif = new ImageFormat("Exif", "b96b3cb2-0728-11d3-9d7b-0000f81ef32e"); } return exif; } }
	public static ImageFormat getGif(){ synchronized(lock){ if (gif == null) { gif = new ImageFormat("Gif", "b96b3cb0-0728-11d3-9d7b-0000f81ef32e"); } return gif; } }
	public static ImageFormat getIcon(){ synchronized(lock){ if (icon == null) { icon = new ImageFormat("Icon", "b96b3cb5-0728-11d3-9d7b-0000f81ef32e"); } return icon; } }
	public static ImageFormat getJpeg(){ synchronized(lock){ if (jpeg == null) { jpeg = new ImageFormat("Jpeg", "b96b3cae-0728-11d3-9d7b-0000f81ef32e"); } return jpeg; } }
	public static ImageFormat getMemoryBmp(){ synchronized(lock){ if (memoryBmp == null) { memoryBmp = new ImageFormat("MemoryBMP", "b96b3caa-0728-11d3-9d7b-0000f81ef32e"); } return memoryBmp; } }
	public static ImageFormat getPng(){ synchronized(lock){ if (png == null) { png = new ImageFormat("Png", "b96b3caf-0728-11d3-9d7b-0000f81ef32e"); } return png; } }
	public static ImageFormat getTiff(){ synchronized(lock){ if (tiff == null) { tiff = new ImageFormat("Tiff", "b96b3cb1-0728-11d3-9d7b-0000f81ef32e"); } return tiff; } }
	public static ImageFormat getWmf(){ synchronized(lock){ if (wmf == null) { wmf = new ImageFormat("Wmf", "b96b3cad-0728-11d3-9d7b-0000f81ef32e"); } return wmf; } }
}
