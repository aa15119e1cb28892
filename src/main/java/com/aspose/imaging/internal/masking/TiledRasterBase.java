/*
 * Splits a region of a raster image into a grid of tiles, each backed by a slot of one flat ARGB
 * pixel buffer that is loaded from the image on demand. The constructor clamps the region to the
 * image, computes the tile grid and gives each tile a fixed offset; loadTile and fillAll then copy
 * image pixels into those slots. getPixelIndex and isInsideImage convert between region-relative
 * coordinates and buffer indexes. Subclasses use the factory helpers to allocate buffers of the
 * same padded length; if a plain array cannot be allocated, these fall back to block-allocated
 * arrays sized from the tile size.
 */
package com.aspose.imaging.internal.masking;

import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Size;
import com.aspose.imaging.internal.disposal.DisposeUtils;
import com.aspose.imaging.internal.binaryio.DoubleStore;
import com.aspose.imaging.internal.binaryio.IntBuffer2;
import com.aspose.imaging.internal.binaryio.IntSequence;
import com.aspose.imaging.internal.boxedarray.IntArrayAdapter;
import com.aspose.imaging.internal.conversion.CacheLocker;
import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.util2.MemoryGuard;
import com.aspose.imaging.internal.util2.TypeInstances;
import com.aspose.imaging.internal.geometry5.MaskApplier;
import com.aspose.imaging.internal.geometry5.IntMath;
import com.aspose.imaging.internal.arrays.AbstractArray;
import com.aspose.imaging.internal.arrays.DoubleArray;
import com.aspose.imaging.internal.largearrays.IntArray;
import com.aspose.imaging.internal.arrays.ObjectArray;
import com.aspose.imaging.internal.allocation.AllocationHint;
import com.aspose.imaging.internal.arrays.IndexedCollection;
import com.aspose.imaging.internal.arrays.DoubleArrayWrapper;
import com.aspose.imaging.internal.arrays.ArrayFactory;
import com.aspose.imaging.internal.interop.TypeSizes;
import com.aspose.imaging.internal.types.ClassNormalizer;

/**
 * Base class for processing tiled raster based on partial load.
 */
public abstract class TiledRasterBase 
	extends DisposableObject
{
	/**
	 * Per-tile bookkeeping: the start of the tile's slot in the buffer, its bounds in image
	 * coordinates (cropped at the region edge) and whether its pixels have been copied in.
	 */
	private static final class TileInfo
	{
		private int offset;

		private final Rectangle bounds = new Rectangle();

		private boolean loaded;

		final void setBounds(Rectangle value)
		{
			// Copies the given rectangle into the final bounds field, so later changes to the
			// argument do not affect the tile.
			value.CloneTo(bounds);
		}
	}

	public final RasterImage image;

	/**
	 * The working area in image coordinates, always within the image after construction.
	 */
	protected final Rectangle region = new Rectangle();

	private final Size tileSize = new Size();

	private final int tilePixelCount;

	private final int tilesVertical;

	private final int tilesHorizontal;

	/**
	 * Indexed [column][row]; offsets are assigned column by column, so tile (i, j) sits at index i
	 * * tilesVertical + j.
	 */
	private final TileInfo[][] tiles;

	/**
	 * Starts filled with the default int value; only tiles passed to loadTile hold real image
	 * pixels.
	 */
	private final IntSequence pixelBuffer;

	protected final Size getRegionSize()
	{
		return region.getSize();
	}

	protected final int getPixelCount()
	{
		// Counts full tiles, so edge tiles are padded. For example, a 100x40 region with 32x32
		// tiles gives 4 x 2 tiles and 8192 slots for 4000 pixels.
		return tilesHorizontal * tileSize.getWidth() * tilesVertical * tileSize.getHeight();
	}

	protected TiledRasterBase(RasterImage image, Rectangle region)
	{
		this.image = image;

		// An empty region means the whole image; any other region is intersected with the image
		// bounds.
		region = region.isEmpty()
			? new Rectangle(0, 0, this.image.getWidth(), this.image.getHeight())
			: Rectangle.intersect(new Rectangle(0, 0, this.image.getWidth(), this.image.getHeight()), region);

		region.CloneTo(this.region);
		MaskApplier.getTileSize(this.region.getSize(), 0x10).CloneTo(this.tileSize);

		tilePixelCount = tileSize.getWidth() * tileSize.getHeight();
		tilesHorizontal = IntMath.ceilDiv(this.region.getWidth(), this.tileSize.getWidth());
		tilesVertical = IntMath.ceilDiv(this.region.getHeight(), this.tileSize.getHeight());

		tiles = new TileInfo[tilesHorizontal][];

		// Every tile, cropped or not, reserves tilePixelCount slots, so a tile's offset depends
		// only on its grid position.
		int tilesOffset = 0;
		for (int i = 0; i < tilesHorizontal; i++)
		{
			tiles[i] = new TileInfo[tilesVertical];
			for (int j = 0; j < tilesVertical; j++)
			{
				TileInfo tileInfo = new TileInfo();
				tileInfo.loaded = false;
				tileInfo.offset = tilesOffset;
				tileInfo.setBounds(new Rectangle(i * this.tileSize.getWidth() + this.region.getX(),
					j * this.tileSize.getHeight() + this.region.getY(),
					this.tileSize.getWidth(),
					this.tileSize.getHeight()));
				// This applies to any tile in the last column or the last row. In the 100x40
				// example, tile (3, 1) starts at (96, 32) and is cropped to 4x8.
				if (i == tilesHorizontal - 1 || j == tilesVertical - 1)
				{
					// Crop last tile
					tileInfo.setBounds(Rectangle.intersect(tileInfo.bounds, this.region));
				}

				tiles[i][j] = tileInfo;
				tilesOffset += tilePixelCount;
			}
		}

		// Sized with the padded count so that offsets from the loop above stay within bounds.
		pixelBuffer = createDefaultIntBuffer(getPixelCount());
	}

	/**
	 * Fills entire image: loads all tiles.
	 */
	public void fillAll()
	{
		for (int i = 0; i < tilesHorizontal; i++)
		{
			for (int j = 0; j < tilesVertical; j++)
			{
				loadTile(i, j);
			}
		}
	}

	/**
	 * Saves object to specified stream.
	 * 
	 * @param output Output stream.
	 */
	public void saveTo(BinaryStreamWriter output)
	{
		output.writeString(ObjectUtils.getType(this).getFullName());
	}

	@Override
	protected void releaseManagedResources()
	{
		DisposeUtils.dispose(pixelBuffer);
	}

	/**
	 * Creates typed array
	 * 
	 * @param count Array initial size.
	 * @param <T> Element type
	 */
	protected final <T> IndexedCollection<T> createArray(Class<T> elementClass, int count)
	{
		Class normalizedClass = new ClassNormalizer().normalize(elementClass);
		// The byte estimate uses the element's own size for value types and the size of
		// CacheLocker for other types.
		int size = count * TypeSizes.sizeOf(ValueConverter.getTypeInfo(normalizedClass).isValueType() ? elementClass : CacheLocker.class);
		try
		{
			MemoryGuard.ensureAvailable(size, 0);
			return (IndexedCollection<T>) ArrayFactory.create(elementClass, count);
		}
		catch (OutOfMemoryError ex)
		{
			// If reserving or allocating raises OutOfMemoryError, a block-allocated array is
			// created instead, with its block size derived from the tile size.
			return (IndexedCollection<T>) AbstractArray.<T>create(normalizedClass, count, TypeInstances.getInstance(elementClass), createHintForType(normalizedClass));
		}
	}

	protected final IntSequence createDefaultIntBuffer(int count)
	{
		return createIntBuffer(count, ((Integer) ValueConverter.getDefaultObject(int.class)).intValue());
	}

	protected final IntSequence createIntBuffer(int count, int initialValue)
	{
		try
		{
			int[] values = new int[count];
			// Zero is skipped because a new Java int array is already zero-filled.
			if (!ObjectUtils.areEqual(initialValue, 0))
			{
				for (int i = 0; i < count; i++)
				{
					values[i] = initialValue;
				}
			}

			return new IntArrayAdapter(values);
		}
		catch (OutOfMemoryError ex)
		{
			// Fallback when the plain array cannot be allocated; the hint uses element size 4, the
			// byte size of an int. The fixed size stops the buffer from growing.
			IntArray result = new IntArray(count, initialValue, createHintForSize(4));
			result.setFixedSize(true);
			return result;
		}
	}

	protected final DoubleStore createZeroDoubleBuffer(int count)
	{
		return createDoubleBuffer(count, 0.0);
	}

	protected final DoubleStore createDoubleBuffer(int count, double initialValue)
	{
		try
		{
			double[] values = new double[count];
			if (!ObjectUtils.areEqual(initialValue, 0.0))
			{
				for (int i = 0; i < count; i++)
				{
					values[i] = initialValue;
				}
			}

			return new DoubleArrayWrapper(values);
		}
		catch (OutOfMemoryError ex)
		{
			// Same fallback as in createIntBuffer, here with the element size given by
			// ValueConverter.
			DoubleArray result = new DoubleArray(count, initialValue, createHintForSize(ValueConverter.getElementSize(14)));
			result.setFixedSize(true);
			return result;
		}
	}

	/**
	 * Creates filled typed array
	 * 
	 * @param count Array initial size
	 * @param initialElement Initial element
	 * @param <T> Element type
	 */
	protected final <T> IndexedCollection<T> createFilledArray(Class<T> elementClass, int count, Object initialElement)
	{
		Class normalizedClass = new ClassNormalizer().normalize(elementClass);
		int size = count * TypeSizes.sizeOf(ValueConverter.getTypeInfo(normalizedClass).isValueType() ? elementClass : CacheLocker.class);
		try
		{
			MemoryGuard.ensureAvailable(size, 0);
			return (IndexedCollection<T>) ArrayFactory.createFilled(elementClass, count, initialElement);
		}
		catch (OutOfMemoryError ex)
		{
			// Only ObjectArray results are pinned to a fixed size; other fallback arrays are
			// returned as they are.
			IndexedCollection<T> x = (IndexedCollection<T>) AbstractArray.<T>create(elementClass, count, initialElement, createHintForType(normalizedClass));
			if (x instanceof ObjectArray)
			{
				((ObjectArray) x).setFixedSize(true);
			}

			return x;
		}
	}

	protected final int getPixelIndex(int x, int y)
	{
		int tileWidth = tileSize.getWidth();
		int tileHeight = tileSize.getHeight();

		// x and y are relative to the region, not to the image, because the tile index is taken
		// without subtracting the region origin.
		TileInfo tileInfo = tiles[x / tileWidth][y / tileHeight];

		// The cropped tile width is passed, so the offset matches the layout loadTile copies from
		// loadArgb32Pixels for the cropped bounds.
		return tileInfo.offset + MaskApplier.getOffset(x % tileWidth, y % tileHeight, tileInfo.bounds.getWidth());
	}

	protected final int getSample(int x, int y)
	{
		return pixelBuffer.readInt(getPixelIndex(x, y));
	}

	protected final int getSampleAt(int index)
	{
		return pixelBuffer.readInt(index);
	}

	protected final boolean isInsideImage(int pixelIndex)
	{
		// Indexes outside the buffer, including negative ones, are rejected before any tile
		// lookup.
		if (pixelIndex < 0 || pixelIndex >= pixelBuffer.getLength())
		{
			return false;
		}

		// This inverts the column-major offset layout. In the 100x40 example, index 7000 gives
		// tile 6, which is column 3, row 0.
		int tileIndex = pixelIndex / tilePixelCount;
		TileInfo tileInfo = tiles[tileIndex / tilesVertical][tileIndex % tilesVertical];

		// Slots beyond the cropped tile's area are padding. Tile (3, 0) is 4x32, so only its first
		// 128 of 1024 slots count as inside.
		return pixelIndex % tilePixelCount < tileInfo.bounds.getWidth() * tileInfo.bounds.getHeight();
	}

	protected final Rectangle clipToRegion(Rectangle area)
	{
		// Converts from image coordinates to region coordinates and clips to the region. For
		// example, region (10, 20, 100, 40) and area (0, 0, 50, 50) give (0, 0, 40, 30).
		Rectangle rebased = new Rectangle(area.getX() - region.getX(), area.getY() - region.getY(), area.getWidth(), area.getHeight());

		return Rectangle.intersect(rebased, new Rectangle(0, 0, region.getWidth(), region.getHeight()));
	}

	private <T> AllocationHint createHintForType(Class<T> elementClass)
	{
		AllocationHint hint = AllocationHint.create();
		ExceptionType typeInfo = ValueConverter.getTypeInfo(elementClass);
		// The block size is the area of the tile size that MaskApplier derives from the element
		// byte size, using the same size rule as createArray.
		Size tileSizeHint = MaskApplier.getTileSize(tileSize, TypeSizes.sizeOf(typeInfo.isValueType() ? elementClass : CacheLocker.class));
		hint.setBlockSize(tileSizeHint.getWidth() * tileSizeHint.getHeight());

		return hint;
	}
	
	private AllocationHint createHintForSize(int size)
	{
		AllocationHint hint = AllocationHint.create();
		Size tileSizeHint = MaskApplier.getTileSize(tileSize, size);
		hint.setBlockSize(tileSizeHint.getWidth() * tileSizeHint.getHeight());
		return hint;
	}

	private void loadTile(int i, int j)
	{
		TileInfo tileInfo = tiles[i][j];
		// Loading is idempotent, so fillAll can follow partial loads without reading any tile
		// twice.
		if (tileInfo.loaded)
		{
			return;
		}

		int[] tilePixels = image.loadArgb32Pixels(tileInfo.bounds);
		// Pixels of the cropped bounds are copied to the start of the tile's slot, leaving any
		// padding slots untouched.
		IntBuffer2.copy(tilePixels, 0L, pixelBuffer, tileInfo.offset, tilePixels.length);

		tileInfo.loaded = true;
	}
}
