package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.Color;
import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.dictionary.ByteMap;
import com.aspose.imaging.internal.dictionary.IntMap;
import com.aspose.imaging.internal.dictionary.ShortMap;

/**
 * Provides a fast cached access to nearest color indexes using the color as a key.
 *
 *
 */
public final class CachedColorPalette implements IColorPalette {

  private final IColorPalette palette;
  private final IColorPalette indexer;

  /**
   * Creates a new instance of <see cref="CachedColorPalette"/> based on the specified <see cref="IColorPalette"/>.
   *
   * @param palette The palette.
   */
  public CachedColorPalette(IColorPalette palette) {
    // The palette counts as having alpha if any entry is not fully opaque, meaning its top byte is
    // not 0xFF.
    boolean hasAlphaComponent = false;
    for (int entry : palette.getArgb32Entries()) {
      if ((entry & 0xFF000000) != 0xFF000000) {
        hasAlphaComponent = true;
        break;
      }
    }

    // The cache type follows the palette size: up to 256 entries uses byte indices, up to 65536
    // uses short indices, and larger palettes use int indices.
    if (palette.getEntriesCount() <= 256) {
      // Palettes with alpha cache by the exact ARGB value. Opaque palettes cache by an
      // alpha-flattened key, so the map holds fewer distinct keys.
      if (hasAlphaComponent) {
        this.indexer = ByteIndexCachedPalette.create(palette);
      } else {
        this.indexer = new AlphaFlattenedByteCachedPalette(palette);
      }
    } else if (palette.getEntriesCount() <= 65536) {
      if (hasAlphaComponent) {
        this.indexer = ShortIndexCachedPalette.create(palette);
      } else {
        this.indexer = new AlphaFlattenedShortCachedPalette(palette);
      }
    } else {
      if (hasAlphaComponent) {
        this.indexer = IntIndexCachedPalette.create(palette);
      } else {
        this.indexer = new AlphaFlattenedIntCachedPalette(palette);
      }
    }
    this.palette = palette;

  }

  @Override
  public int getEntriesCount() {
    return this.palette.getEntriesCount();
  }

  /**
   * Gets the values of the 32 bit color entries in this palette.
   *
   * @return The values of the 32 bit color entries in this palette.
   */

  @Override
  public int[] getArgb32Entries() {
    return this.palette.getArgb32Entries();
  }

  @Override
  public Color[] getEntries() {
    return this.palette.getEntries();
  }

  @Override
  public boolean isCompactPalette() {
    return this.palette.isCompactPalette();
  }

  @Override
  public int getNearestColorIndex(int color) {
    // Lookups go through the cached indexer. Every other query is delegated to the wrapped
    // palette.
    return this.indexer.getNearestColorIndex(color);
  }

  public int findNearestIndex(int color) {
    return this.indexer.getNearestColorIndex(color);
  }

  @Override
  public int getNearestColorIndex(Color color) {
    // The Color is converted to ARGB so that it hits the same cache as the int overload.
    return getNearestColorIndex(color.toArgb());
  }

  @Override
  public int getArgb32Color(int index) {
    return this.palette.getArgb32Color(index);
  }

  @Override
  public Color getColor(int index) {
    return this.palette.getColor(index);
  }

  /**
   * Base class for the indexers. Only nearest-index lookup by int is supported; the other members
   * throw NotImplementedException, because CachedColorPalette answers them itself.
   */
  private static abstract class AbstractCachedPalette implements IColorPalette {
    final protected IColorPalette palette;

    protected AbstractCachedPalette(IColorPalette palette) {
      this.palette = palette;
    }

    @Override
    abstract public int getNearestColorIndex(int color);

    @Override
    public int getEntriesCount() {
      throw new NotImplementedException();
    }

    @Override
    public int[] getArgb32Entries() {
      throw new NotImplementedException();
    }

    @Override
    public Color[] getEntries() {
      throw new NotImplementedException();
    }

    @Override
    public boolean isCompactPalette() {
      throw new NotImplementedException();
    }

    @Override
    public int getNearestColorIndex(Color color) {
      throw new NotImplementedException();
    }

    @Override
    public int getArgb32Color(int index) {
      throw new NotImplementedException();
    }

    @Override
    public Color getColor(int index) {
      throw new NotImplementedException();
    }

    /**
     * Turns ARGB into the cache key, which is also the colour the palette is asked for. Fully
     * transparent and opaque colours are kept as they are, so neither shares a key with the
     * other. Partial alpha scales each channel by alpha and makes the colour opaque.
     */
    protected static int flattenAlpha(int color) {
      int alpha = (color >> 24) & 0xFF;

      if (alpha == 0) {
        return color;
      }

      if (alpha < 0xFF) {
        return 0xFF000000 | (UnpremultiplyingLoader.scaleComponent((color >> 16) & 0xFF, alpha) << 16) |
                (UnpremultiplyingLoader.scaleComponent((color >> 8) & 0xFF, alpha) << 8) |
                (UnpremultiplyingLoader.scaleComponent(color & 0xFF, alpha));
      }
      return color;
    }
  }

  /**
   * Implementation that maintains an internal cache map and uses it for fast color searching.
   * <br/>
   * Native palette index is used as a dictionary value because 8bpp palette can contains less than 256 entries.
   */
  private static class ByteIndexCachedPalette extends AbstractCachedPalette {

    private final ByteMap cache;

    public ByteIndexCachedPalette(IColorPalette palette) {
      super(palette);
      this.cache = new ByteMap();
    }

    /**
     * If the cache cannot be allocated, the uncached palette is returned, so lookups still work
     * but more slowly.
     */
    public static IColorPalette create(IColorPalette palette) {
      try {
        return new ByteIndexCachedPalette(palette);
      } catch (OutOfMemoryError e) {
        return palette;
      }
    }

    @Override
    public int getNearestColorIndex(int color) {
      byte[] index = new byte[]{0};
      // tryGet returns true on a hit, so this flag is true on a miss.
      boolean exists = !this.cache.tryGet(color, index);
      if (exists) {
        index[0] = (byte) this.palette.getNearestColorIndex(color);
        this.cache.put(color, index[0]);
      }
      // Masking with 0xFF turns the signed stored byte back into an index from 0 to 255.
      return index[0] & 0xFF;
    }
  }

  /**
   * Implementation that maintains an internal cache map and uses it for fast color searching.
   * <br/>
   * Native palette index is used as a dictionary value because 16bpp palette can contains less than 65536 entries.
   */
  private static class ShortIndexCachedPalette extends AbstractCachedPalette {

    private final ShortMap cache;

    public ShortIndexCachedPalette(IColorPalette palette) {
      super(palette);
      this.cache = new ShortMap();
    }

    public static IColorPalette create(IColorPalette palette) {
      try {
        return new ShortIndexCachedPalette(palette);
      } catch (OutOfMemoryError e) {
        return palette;
      }
    }

    @Override
    public int getNearestColorIndex(int color) {
      short[] index = new short[]{0};
      boolean exists = !this.cache.tryGet(color, index);
      if (exists) {
        index[0] = (short) this.palette.getNearestColorIndex(color);
        this.cache.put(color, index[0]);
      }
      return index[0] & 0xFFFF;
    }
  }

  /**
   * Implementation that maintains an internal cache map and uses it for fast color searching.
   * <br/>
   * Native palette index is used as a dictionary value because the palette can contain more than 65536 entries.
   */
  private static class IntIndexCachedPalette extends AbstractCachedPalette {

    private final IntMap cache;

    private IntIndexCachedPalette(IColorPalette palette) {
      super(palette);
      this.cache = new IntMap();
    }

    public static IColorPalette create(IColorPalette palette) {
      try {
        return new IntIndexCachedPalette(palette);
      } catch (OutOfMemoryError e) {
        return palette;
      }
    }

    @Override
    public int getNearestColorIndex(int color) {
      int[] index = new int[]{0};
      boolean exists = !this.cache.tryGet(color, index);
      if (exists) {
        index[0] = this.palette.getNearestColorIndex(color);
        this.cache.put(color, index[0]);
      }
      return index[0];
    }
  }

  /**
   * Implementation that maintains an internal cache map and uses it for fast color searching.
   * <br/>
   * Alpha component of each color is flattened and the color itself pre-multiplied
   * to the red, green and blue components accordingly to its alpha component.
   * <br/>
   * Native palette index is used as a dictionary value because 8bpp palette can contains less than 256 entries.
   */
  private static class AlphaFlattenedByteCachedPalette extends AbstractCachedPalette {

    private final IntMap cache;

    public AlphaFlattenedByteCachedPalette(IColorPalette palette) {
      super(palette);
      this.cache = new IntMap(16);
    }

    @Override
    public int getNearestColorIndex(int color) {
      // The cache key is the flattened colour, and a miss is resolved against the palette with the
      // same flattened colour.
      int key = AbstractCachedPalette.flattenAlpha(color);
      int[] index = new int[]{0};
      boolean exists = !this.cache.tryGet(key, index);
      int result;
      if (exists) {
        // The result is masked to 0..255 because this indexer only serves palettes of up to 256
        // entries.
        result = this.palette.getNearestColorIndex(key) & 0xFF;
        this.cache.put(key, result);
      } else {
        result = index[0];
      }
      return result;
    }
  }

  /**
   * Implementation that maintains an internal cache map and uses it for fast color searching.
   * <br/>
   * Alpha component of each color is flattened and the color itself pre-multiplied
   * to the red, green and blue components accordingly to its alpha component.
   * <br/>
   * Palette index is used as a dictionary value because 16bpp palette can contain less than 65536 entries.
   */
  private static class AlphaFlattenedShortCachedPalette extends AbstractCachedPalette {

    private final ShortMap cache;

    public AlphaFlattenedShortCachedPalette(IColorPalette palette) {
      super(palette);
      this.cache = new ShortMap();
    }

    @Override
    public int getNearestColorIndex(int color) {
      int key = AbstractCachedPalette.flattenAlpha(color);
      short[] index = new short[]{0};
      boolean exists = !this.cache.tryGet(key, index);
      short result = index[0];
      if (exists) {
        result = (short) this.palette.getNearestColorIndex(key);
        this.cache.put(key, result);
      }
      return result & 0xFFFF;
    }
  }

  /**
   * Implementation that maintains an internal cache map and uses it for fast color searching.
   * <br/>
   * Alpha component of each color is flattened and the color itself pre-multiplied
   * to the red, green and blue components accordingly to its alpha component.
   * <br/>
   * Palette index is used as a dictionary value because the palette can contain more than 65536 entries.
   */
  private static class AlphaFlattenedIntCachedPalette extends AbstractCachedPalette {

    private final IntMap cache;

    public AlphaFlattenedIntCachedPalette(IColorPalette palette) {
      super(palette);
      this.cache = new IntMap();
    }

    @Override
    public int getNearestColorIndex(int color) {
      int key = AbstractCachedPalette.flattenAlpha(color);
      int[] index = new int[]{0};
      boolean exists = !this.cache.tryGet(key, index);
      int result = index[0];
      if (exists) {
        result = this.palette.getNearestColorIndex(key);
        this.cache.put(key, result);
      }
      return result;
    }
  }
}
