package com.aspose.imaging.internal.bytes;

import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.codec4.ColorPaletteAccess;
import java.util.HashMap;
import java.util.Map;

/// <summary>
/// Defines the <see cref="CachedColorMapper" />
/// </summary>
public final class CachedColorMapper implements ColorPaletteAccess {
	/// <summary>
	/// Defines the source
	/// </summary>
	private final ColorPaletteAccess source;

	/// <summary>
	/// Defines the mapper
	/// </summary>
	private final CacheBase mapper;

	/// <summary>
	/// Initializes a new instance of the <see cref="CachedColorMapper" /> class.
	/// </summary>
	/// <param name="source">The source<see cref="ColorPaletteAccess" /></param>
	public CachedColorMapper(ColorPaletteAccess source) {
		// The cache kind is chosen by palette size: up to 256 entries use a HashMap, up to 65536 a
		// short table, larger ones an int table.
		if (source.getPaletteSize() <= 256)
			mapper = new MapCache(source);
		else if (source.getPaletteSize() <= 65536)
			mapper = new ShortCache(source);
		else
			mapper = new IntCache(source);
		this.source = source;
	}

	/// <summary>
	/// The GetPaletteSize
	/// </summary>
	/// <returns>The <see cref="int" /></returns>
	@Override
	public int getPaletteSize() {
		return this.source.getPaletteSize();
	}

	/// <summary>
	/// The GetPaletteIndices
	/// </summary>
	/// <returns>The <see cref="int[]" /></returns>
	@Override
	public int[] getPaletteIndices() {
		return this.source.getPaletteIndices();
	}

	/// <summary>
	/// The GetPaletteEntries
	/// </summary>
	/// <returns>The <see cref="ArgbColor[]" /></returns>
	@Override
	public ArgbColor[] getPaletteEntries() {
		return this.source.getPaletteEntries();
	}

	/// <summary>
	/// The IsPaletteAvailable
	/// </summary>
	/// <returns>The <see cref="boolean" /></returns>
	@Override
	public boolean isPaletteAvailable() {
		return this.source.isPaletteAvailable();
	}

	/// <summary>
	/// The FindColorIndex
	/// </summary>
	/// <param name="rgb">The rgb<see cref="int" /></param>
	/// <returns>The <see cref="int" /></returns>
	@Override
	public int findColorIndex(int rgb) {
		return this.mapper.map(rgb);
	}

	/// <summary>
	/// The IndexOfColor
	/// </summary>
	/// <param name="color">The color<see cref="ArgbColor" /></param>
	/// <returns>The <see cref="int" /></returns>
	@Override
	public int indexOfColor(ArgbColor color) {
		return this.findColorIndex(color.toArgb());
	}

	/// <summary>
	/// The MapIndex
	/// </summary>
	/// <param name="index">The index<see cref="int" /></param>
	/// <returns>The <see cref="int" /></returns>
	@Override
	public int mapIndex(int index) {
		return source.mapIndex(index);
	}

	/// <summary>
	/// Gets the ColorAt
	/// </summary>
	/// <param name="index">The index<see cref="int" /></param>
	/// <returns>The <see cref="ArgbColor" /></returns>
	@Override
	public ArgbColor getColorAt(int index) {
		return source.getColorAt(index);
	}

	/// <summary>
	/// Defines the <see cref="MapCache" />
	/// </summary>
	private static class MapCache extends CacheBase {
		/// <summary>
		/// Defines the cache
		/// </summary>
		private final Map<Integer, Integer> cache = new HashMap<>();

		/**
		 * Caches lookups in a HashMap keyed by the full ARGB value, so alpha is part of the key
		 * and only colors actually seen take memory.
		 */
		public MapCache(ColorPaletteAccess source) {
			super(source);
		}

		/// <summary>
		/// The Map
		/// </summary>
		/// <param name="argb">The argb<see cref="int" /></param>
		/// <returns>The <see cref="int" /></returns>
		@Override
		public int map(int argb) {
			// A null result means a miss; the source result is stored so later calls with the same
			// ARGB skip findColorIndex.
			Integer value = cache.get(argb);
			if (value == null) {
				value = source.findColorIndex(argb);
				cache.put(argb, value);
			}
			return value;
		}
	}

	/// <summary>
	/// Defines the <see cref="ByteCache" />
	/// </summary>
	private static class ByteCache extends CacheBase {

		/// <summary>
		/// Defines the _values
		/// </summary>
		private final byte[] _values;

		/// <summary>
		/// Defines the _filled
		/// </summary>
		private final byte[] _filled;

		/// <summary>
		/// Initializes a new instance of the <see cref="ByteCache" /> class.
		/// </summary>
		/// <param name="source">The source<see cref="ColorPaletteAccess" /></param>
		public ByteCache(ColorPaletteAccess source) {
			// Allocates two 16M-entry tables, about 32 MB, whatever the palette size.
			super(source);
			this._values = new byte[0x1000000];
			this._filled = new byte[0x1000000];
		}

		/// <summary>
		/// The Map
		/// </summary>
		/// <param name="argb">The argb<see cref="int" /></param>
		/// <returns>The <see cref="int" /></returns>
		@Override
		public int map(int argb) {
			// Only the low 24 RGB bits form the key, so colors that differ only in alpha share one
			// cached entry.
			int index = argb & 0xffffff;

			byte value;
			if ((this._filled[index] & 0xff) > 0) {
				value = this._values[index];
			} else {
				// The index is cast to a byte, so values above 255 wrap; the & 0xff on return
				// gives 0..255.
				value = (byte) source.findColorIndex(argb);
				this._filled[index] = 1;
				this._values[index] = value;
			}
			return value & 0xff;
		}
	}

	/// <summary>
	/// Defines the <see cref="ShortCache" />
	/// </summary>
	private static class ShortCache extends CacheBase {
		/// <summary>
		/// Defines the values
		/// </summary>
		private final short[] values;

		/// <summary>
		/// Defines the filled
		/// </summary>
		private final byte[] filled;

		/// <summary>
		/// Initializes a new instance of the <see cref="ShortCache" /> class.
		/// </summary>
		/// <param name="source">The source<see cref="ColorPaletteAccess" /></param>
		public ShortCache(ColorPaletteAccess source) {
			// Two 16M-entry tables, about 48 MB, allocated eagerly.
			super(source);
			this.values = new short[0x1000000];
			this.filled = new byte[0x1000000];
		}

		/// <summary>
		/// The Map
		/// </summary>
		/// <param name="argb">The argb<see cref="int" /></param>
		/// <returns>The <see cref="int" /></returns>
		@Override
		public int map(int argb) {
			// Alpha is dropped from the key, so the first alpha seen for an RGB decides the cached
			// index.
			int index = argb & 0xffffff;

			short value;
			if ((filled[index] & 0xff) > 0) {
				value = values[index];
			} else {
				// The index is narrowed to short and read back with & 0xffff, so indices up to
				// 65535 survive.
				value = (short) source.findColorIndex(argb);
				filled[index] = 1;
				values[index] = value;
			}
			return value & 0xffff;
		}
	}

	/// <summary>
	/// Defines the <see cref="IntCache" />
	/// </summary>
	private static class IntCache extends CacheBase {

		/// <summary>
		/// Defines the values
		/// </summary>
		private final int[] values;

		/// <summary>
		/// Defines the filled
		/// </summary>
		private final byte[] filled;

		/// <summary>
		/// Initializes a new instance of the <see cref="IntCache" /> class.
		/// </summary>
		/// <param name="source">The source<see cref="ColorPaletteAccess" /></param>
		public IntCache(ColorPaletteAccess source) {
			super(source);
			this.values = new int[0x1000000];
			this.filled = new byte[0x1000000];
		}

		/// <summary>
		/// The Map
		/// </summary>
		/// <param name="argb">The argb<see cref="int" /></param>
		/// <returns>The <see cref="int" /></returns>
		@Override
		public int map(int argb) {
			// Alpha is dropped here as well; the int table keeps the full index without narrowing.
			int index = argb & 0xffffff;

			int value;
			if ((filled[index] & 0xff) > 0) {
				value = values[index];
			} else {
				value = source.findColorIndex(argb);
				filled[index] = 1;
				values[index] = value;
			}
			return value;
		}
	}

	/// <summary>
	/// Defines the <see cref="CacheBase" />
	/// </summary>
	private abstract static class CacheBase {

		/// <summary>
		/// Defines the source
		/// </summary>
		protected final ColorPaletteAccess source;

		/// <summary>
		/// Initializes a new instance of the <see cref="CacheBase" /> class.
		/// </summary>
		/// <param name="source">The source<see cref="ColorPaletteAccess" /></param>
		protected CacheBase(ColorPaletteAccess source) {
			this.source = source;
		}

		/// <summary>
		/// The Map
		/// </summary>
		/// <param name="argb">The argb<see cref="int" /></param>
		/// <returns>The <see cref="int" /></returns>
		public abstract int map(int argb);
	}
}
