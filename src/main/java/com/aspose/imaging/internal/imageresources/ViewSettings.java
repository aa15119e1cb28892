package com.aspose.imaging.internal.imageresources;

import com.aspose.imaging.Color;
import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.helpers.ArgbUtils;
import com.aspose.imaging.internal.helpers.ColorPalette2;
import com.aspose.imaging.internal.helpers.IndexedPalette;

/**
 * Palette stored as three planes: all R bytes, then all G, then all B. Entry i is made of bytes i,
 * i+n and i+2n, where n is the length divided by 3.
 */
public class ViewSettings implements IndexedPalette
{
	private final byte[] rawEntries;
	private short transparentIndex;
	private boolean hasTransparency;
	private final ColorPalette2 matcher;
	private final boolean compact;

	/**
	 * Initializes a new instance of the {@link ViewSettings} class. The instance
	 * will use a palette format with three separate planes for R, G and B colors.
	 * The transparent index and the compact flag are taken from the source palette.
	 *
	 * @param colorPalette            A {@link IColorPalette} to extract entries from.
	 */
	public ViewSettings(IColorPalette colorPalette)
	{
		if (colorPalette == null)
		{
			throw new ArgumentNullException("colorPalette");
		}

		int[] entries = colorPalette.getArgb32Entries();
		this.rawEntries = toRawBytes(entries);
		// The transparent index is copied only when the source is an IndexedPalette that reports
		// transparency.
		IndexedPalette indexedColorPalette = colorPalette instanceof IndexedPalette ? (IndexedPalette)colorPalette : null;
		if (indexedColorPalette != null && indexedColorPalette.hasTransparency())
		{
			this.transparentIndex = indexedColorPalette.getFlags();
			this.hasTransparency = true;
		}

		this.matcher = new ColorPalette2(entries);
		this.compact = colorPalette.isCompactPalette();
	}

	/**
	 * Initializes a new instance of the {@link ViewSettings} class.
	 * Transparent index will be set if a proper palette already has transparency.
	 *
	 * @param colorPalette            A {@link IColorPalette} to extract entries from.
	 * @param transparentIndex        Determine which index of the palette should be considered as transparent
	 */
	public ViewSettings(IColorPalette colorPalette, short transparentIndex)
	{
		this(colorPalette);
		// An out-of-range index is ignored without error, and the palette stays opaque.
		if (isValidIndex(transparentIndex, this.rawEntries))
		{
			this.transparentIndex = transparentIndex;
			this.hasTransparency = true;
		}
	}

	/**
	 * Initializes a new instance of the {@link ViewSettings} class. The instance
	 * will use a palette format with three separate planes for R, G and B colors.
	 *
	 * @param rawEntriesData an array of raw palette entries (all R components, then all G, then all B).
	 * The length argument must be a multiple of 3.
	 * @param compact        if set to <c>true</c> the palette is marked as compact.
	 */
	public ViewSettings(byte[] rawEntriesData, boolean compact)
	{
		if (rawEntriesData == null)
		{
			throw new ArgumentNullException("rawEntriesData");
		}

		this.rawEntries = rawEntriesData;
		this.matcher = new ColorPalette2(getArgb32Entries());
		this.compact = compact;
	}

	/**
	 * Initializes a new instance of the {@link ViewSettings} class with the
	 * specified raw entries.
	 *
	 * @param rawEntriesData an array of raw palette entries (all R components, then all G, then all B).
	 * The length argument must be a multiple of 3.
	 */
	public ViewSettings(byte[] rawEntriesData)
	{
		this(rawEntriesData, false);
	}

	/**
	 * Initializes a new instance of the {@link ViewSettings} class with the
	 * specified raw entries.
	 *
	 * @param rawEntriesData   an array of raw palette entries (all R components, then all G, then all B).
	 * The length argument must be a multiple of 3.
	 * @param transparentIndex Determine which index of the palette should be considered as transparent
	 * @param compact        if set to <c>true</c> the palette is marked as compact.
	 */
	public ViewSettings(byte[] rawEntriesData, short transparentIndex, boolean compact)
	{
		this(rawEntriesData, compact);
		if (isValidIndex(transparentIndex, this.rawEntries))
		{
			this.transparentIndex = transparentIndex;
			this.hasTransparency = true;
		}
	}

	/**
	 * Initializes a new instance of the {@link ViewSettings} class with the
	 * specified raw entries.
	 *
	 * @param rawEntriesData   an array of raw palette entries (all R components, then all G, then all B).
	 * The length argument must be a multiple of 3.
	 * @param transparentIndex Determine which index of the palette should be considered as transparent
	 */
	public ViewSettings(byte[] rawEntriesData, short transparentIndex)
	{
		this(rawEntriesData, transparentIndex, false);
	}

	/**
	 * Initializes a new instance of the {@link ViewSettings} class with the
	 * specified ARGB entries.
	 *
	 * @param colorPaletteArgb32Entries An array of ARGB color entries.
	 * @param compact                   if set to <c>true</c> the palette is marked as compact.
	 */
	public ViewSettings(int[] colorPaletteArgb32Entries, boolean compact)
	{
		if (colorPaletteArgb32Entries == null)
		{
			throw new ArgumentNullException("colorPaletteArgb32Entries");
		}

		rawEntries = toRawBytes(colorPaletteArgb32Entries);
		matcher = new ColorPalette2(colorPaletteArgb32Entries);
		this.compact = compact;
	}

	/**
	 * Initializes a new instance of the {@link ViewSettings} class.
	 *
	 * @param colorPalette An array of {@link Color}.
	 * @param compact                   if set to <c>true</c> the palette is marked as compact.
	 */
	public ViewSettings(Color[] colorPalette, boolean compact)
	{
		this(ArgbUtils.toArgbArray(colorPalette), compact);
	}

	/**
	 * Initializes a new instance of the {@link ViewSettings} class.
	 *
	 * @param colorPalette An array of {@link Color}.
	 */
	public ViewSettings(Color[] colorPalette)
	{
		this(colorPalette, false);
	}

	/**
	 * Initializes a new instance of the {@link ViewSettings} class.
	 *
	 * @param colorPalette   An array of {@link Color}.
	 * @param transparentIndex Determine which index of the palette should be considered as transparent
	 * @param compact                   if set to <c>true</c> the palette is marked as compact.
	 */
	public ViewSettings(Color[] colorPalette, short transparentIndex, boolean compact)
	{
		this(colorPalette, compact);
		if (isValidIndex(transparentIndex, this.rawEntries))
		{
			this.transparentIndex = transparentIndex;
			this.hasTransparency = true;
		}
	}

	/**
	 * Initializes a new instance of the {@link ViewSettings} class.
	 *
	 * @param colorPalette   An array of {@link Color}.
	 * @param transparentIndex Determine which index of the palette should be considered as transparent
	 */
	public ViewSettings(Color[] colorPalette, short transparentIndex)
	{
		this(colorPalette, transparentIndex, false);
	}

	/**
	 * This returns the byte count, three times getEntriesCount().
	 */
	public int getEntryCount()
	{
		return this.rawEntries.length;
	}

	public int getEntriesCount()
	{
		return this.rawEntries.length / 3;
	}

	public int[] getArgb32Entries()
	{
		// Alpha is forced to 0xFF. Transparency shows up only in getArgb32Color and
		// getNearestColorIndex.
		int[] ubColors = new int[this.rawEntries.length / 3];
		for (int index = 0; index < ubColors.length; index++)
		{
			ubColors[index] =
					0xFF000000
							| (this.rawEntries[index] & 0xff) << 16
							| (this.rawEntries[ubColors.length + index] & 0xff) << 8
							| (this.rawEntries[2 * ubColors.length + index] & 0xff);
		}

		return ubColors;
	}

	public Color[] getEntries()
	{
		Color[] Colors = new Color[this.rawEntries.length / 3];
		for (int index = 0; index < Colors.length; index++)
		{
			Colors[index] =
					Color.fromArgb(
							(this.rawEntries[index] & 0xff), (this.rawEntries[Colors.length + index] & 0xff),
							(this.rawEntries[2 * Colors.length + index] & 0xff));
		}

		return Colors;
	}

	public short getFlags()
	{
		return this.transparentIndex;
	}

	public boolean hasTransparency()
	{
		return this.hasTransparency;
	}

	public Color getTransparentColor()
	{
		Color transparentColor = Color.getEmpty();
		if (this.hasTransparency)
		{
			int colorIndex = this.rawEntries.length / 3;
			transparentColor = Color.fromArgb(
					(this.rawEntries[this.transparentIndex] & 0xff),
					(this.rawEntries[colorIndex + this.transparentIndex] & 0xff),
					(this.rawEntries[2 * colorIndex + this.transparentIndex] & 0xff));
		}

		return transparentColor;
	}

	public byte[] getPaletteBytes()
	{
		// The live array is returned, so writes to it change this palette. The matcher keeps the
		// colours it was built with.
		return this.rawEntries;
	}

	public boolean isCompactPalette()
	{
		return compact;
	}

	public static ViewSettings fromPalette(IColorPalette other, boolean mainPaletteCompact)
	{
		ViewSettings result = null;
		if (other instanceof IndexedPalette)
		{
			IndexedPalette otherIndexedPalette = (IndexedPalette)other;
			byte[] paletteEntries = otherIndexedPalette.getPaletteBytes().clone();
			if (otherIndexedPalette.hasTransparency())
			{
				result = new ViewSettings(paletteEntries, otherIndexedPalette.getFlags(), mainPaletteCompact);
			}
			else
			{
				result = new ViewSettings(paletteEntries, mainPaletteCompact);
			}
		}
		else if (other != null)
		{
			int[] argbs = other.getArgb32Entries();
			result = new ViewSettings(argbs, mainPaletteCompact);
		}

		return result;
	}

	public static ViewSettings fromPalette(IColorPalette other)
	{
		return fromPalette(other, other != null && other.isCompactPalette());
	}

	public int getNearestColorIndex(int argb32)
	{
		int result;
		// Only ARGB 0 maps straight to the transparent index. Other colours with alpha 0 go
		// through the matcher.
		if (this.hasTransparency && argb32 == 0)
		{
			result = this.transparentIndex;
		}
		else
		{
			result = this.matcher.getNearestIndex(argb32);
		}

		return result;
	}

	public int getNearestColorIndex(Color color)
	{
		return getNearestColorIndex(color.toArgb());
	}

	public int getArgb32Color(int index)
	{
		if (index >= (this.rawEntries.length / 3) || index < 0)
		{
			throw new ArgumentOutOfRangeException("index", "The specified index lies out of the entries length.");
		}

		int result;
		if (this.hasTransparency && this.transparentIndex == index)
		{
			result = 0;
		}
		else
		{
			result = 0xFF000000
					| (this.rawEntries[index] & 0xff) << 16
					| (this.rawEntries[this.rawEntries.length / 3 + index] & 0xff) << 8
					| (this.rawEntries[2 * (this.rawEntries.length / 3) + index] & 0xff);
		}

		return result;
	}

	public Color getColor(int index)
	{
		return Color.fromArgb(getArgb32Color(index));
	}

	/**
	 * Despite the name, this returns the opaque ARGB of the transparent entry, or 0 when there is
	 * no transparency.
	 */
	public int getTransparentIndex()
	{
		int transparentColorArgb = 0x0;
		if (this.hasTransparency)
		{
			transparentColorArgb = 0xFF000000
					| (this.rawEntries[this.transparentIndex] & 0xff) << 16
					| (this.rawEntries[this.rawEntries.length / 3 + this.transparentIndex] & 0xff) << 8
					| (this.rawEntries[2 * (this.rawEntries.length / 3) + this.transparentIndex] & 0xff);
		}

		return transparentColorArgb;
	}

	private static boolean isValidIndex(short index, byte[] rawEntries)
	{
		int firstElementIndex = 0;
		int lastElementIndex = rawEntries.length / 3;
		return index >= firstElementIndex && index < lastElementIndex;
	}

	/**
	 * Alpha is dropped. For example, 0x80112233 becomes R=0x11, G=0x22, B=0x33 in the three
	 * planes.
	 */
	private static byte[] toRawBytes(int[] argb32Colors)
	{
		byte[] bytes = new byte[argb32Colors.length * 3];
		int nStride2 = 2 * argb32Colors.length;
		for (int i = 0; i < argb32Colors.length; i++)
		{
			int argbColor = argb32Colors[i];
			byte a = (byte)((argbColor >> 16) & 0xFF);
			byte b = (byte)((argbColor >> 8) & 0xFF);
			byte c = (byte)(argbColor & 0xFF);
			bytes[i] = a;
			bytes[i + argb32Colors.length] = b;
			bytes[i + nStride2] = c;
		}

		return bytes;
	}
}
