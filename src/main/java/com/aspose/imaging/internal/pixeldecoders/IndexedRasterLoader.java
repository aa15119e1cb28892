/*
 * Turns one byte per pixel of raw indexed data into pixels for the locked region of a bitmap.
 * fillRaster and fillImage both call decodeRows, which walks the raw bytes row by row and drops
 * the padding after each row. fillRaster writes the raw palette indices. fillImage first maps each
 * index to an ARGB value through ColorTables.ARGB256_PALETTE. The region (x, y, width, height),
 * the row padding, the raw bytes and the raster and image targets are all inherited from
 * BaseDecoder.
 */
package com.aspose.imaging.internal.pixeldecoders;

import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.locking.LockOptions;
import com.aspose.imaging.internal.raster.ColorTables;
import com.aspose.imaging.internal.metafile.RasterData;

/// <summary>
/// Loads raster from indexed raw data. 
/// </summary>
@Deprecated
public class IndexedRasterLoader extends BaseDecoder {
    
    /**
     * The table holds 16 + 24 + 216 = 256 entries, so any unsigned byte index lands inside it. In
     * the cube part each channel steps through 00, 33, 66, 99, CC, FF, with blue varying fastest,
     * then green, then red. Entry 40 + 36*r + 6*g + b therefore has red r*0x33, green g*0x33 and
     * blue b*0x33. For example, entry 41 is 0xFF000033 and entry 76 is 0xFF330000.
     */
    private static final ArgbColor[] palette = {
        // 0..15 - the 16 standard colors
        ArgbColor.fromArgb(0xFF_00_00_00),
        ArgbColor.fromArgb(0xFF_80_00_00),
        ArgbColor.fromArgb(0xFF_00_80_00),
        ArgbColor.fromArgb(0xFF_80_80_00),
        ArgbColor.fromArgb(0xFF_00_00_80),
        ArgbColor.fromArgb(0xFF_80_00_80),
        ArgbColor.fromArgb(0xFF_00_80_80),
        ArgbColor.fromArgb(0xFF_80_80_80),
        ArgbColor.fromArgb(0xFF_C0_C0_C0),
        ArgbColor.fromArgb(0xFF_FF_00_00),
        ArgbColor.fromArgb(0xFF_00_FF_00),
        ArgbColor.fromArgb(0xFF_FF_FF_00),
        ArgbColor.fromArgb(0xFF_00_00_FF),
        ArgbColor.fromArgb(0xFF_FF_00_FF),
        ArgbColor.fromArgb(0xFF_00_FF_FF),
        ArgbColor.fromArgb(0xFF_FF_FF_FF),
        // 16..39 - empty entries
        ArgbColor.fromArgb(0),ArgbColor.fromArgb(0),ArgbColor.fromArgb(0),ArgbColor.fromArgb(0),ArgbColor.fromArgb(0),ArgbColor.fromArgb(0),
        ArgbColor.fromArgb(0),ArgbColor.fromArgb(0),ArgbColor.fromArgb(0),ArgbColor.fromArgb(0),ArgbColor.fromArgb(0),ArgbColor.fromArgb(0),
        ArgbColor.fromArgb(0),ArgbColor.fromArgb(0),ArgbColor.fromArgb(0),ArgbColor.fromArgb(0),ArgbColor.fromArgb(0),ArgbColor.fromArgb(0),
        ArgbColor.fromArgb(0),ArgbColor.fromArgb(0),ArgbColor.fromArgb(0),ArgbColor.fromArgb(0),ArgbColor.fromArgb(0),ArgbColor.fromArgb(0),
        // 40..255 - the 216 colors of the 6x6x6 color cube
        ArgbColor.fromArgb(0xFF_00_00_00),ArgbColor.fromArgb(0xFF_00_00_33),
        ArgbColor.fromArgb(0xFF_00_00_66),ArgbColor.fromArgb(0xFF_00_00_99),ArgbColor.fromArgb(0xFF_00_00_CC),ArgbColor.fromArgb(0xFF_00_00_FF),
        ArgbColor.fromArgb(0xFF_00_33_00),ArgbColor.fromArgb(0xFF_00_33_33),ArgbColor.fromArgb(0xFF_00_33_66),ArgbColor.fromArgb(0xFF_00_33_99),
        ArgbColor.fromArgb(0xFF_00_33_CC),ArgbColor.fromArgb(0xFF_00_33_FF),ArgbColor.fromArgb(0xFF_00_66_00),ArgbColor.fromArgb(0xFF_00_66_33),
        ArgbColor.fromArgb(0xFF_00_66_66),ArgbColor.fromArgb(0xFF_00_66_99),ArgbColor.fromArgb(0xFF_00_66_CC),ArgbColor.fromArgb(0xFF_00_66_FF),
        ArgbColor.fromArgb(0xFF_00_99_00),ArgbColor.fromArgb(0xFF_00_99_33),ArgbColor.fromArgb(0xFF_00_99_66),ArgbColor.fromArgb(0xFF_00_99_99),
        ArgbColor.fromArgb(0xFF_00_99_CC),ArgbColor.fromArgb(0xFF_00_99_FF),ArgbColor.fromArgb(0xFF_00_CC_00),ArgbColor.fromArgb(0xFF_00_CC_33),
        ArgbColor.fromArgb(0xFF_00_CC_66),ArgbColor.fromArgb(0xFF_00_CC_99),ArgbColor.fromArgb(0xFF_00_CC_CC),ArgbColor.fromArgb(0xFF_00_CC_FF),
        ArgbColor.fromArgb(0xFF_00_FF_00),ArgbColor.fromArgb(0xFF_00_FF_33),ArgbColor.fromArgb(0xFF_00_FF_66),ArgbColor.fromArgb(0xFF_00_FF_99),
        ArgbColor.fromArgb(0xFF_00_FF_CC),ArgbColor.fromArgb(0xFF_00_FF_FF),ArgbColor.fromArgb(0xFF_33_00_00),ArgbColor.fromArgb(0xFF_33_00_33),
        ArgbColor.fromArgb(0xFF_33_00_66),ArgbColor.fromArgb(0xFF_33_00_99),ArgbColor.fromArgb(0xFF_33_00_CC),ArgbColor.fromArgb(0xFF_33_00_FF),
        ArgbColor.fromArgb(0xFF_33_33_00),ArgbColor.fromArgb(0xFF_33_33_33),ArgbColor.fromArgb(0xFF_33_33_66),ArgbColor.fromArgb(0xFF_33_33_99),
        ArgbColor.fromArgb(0xFF_33_33_CC),ArgbColor.fromArgb(0xFF_33_33_FF),ArgbColor.fromArgb(0xFF_33_66_00),ArgbColor.fromArgb(0xFF_33_66_33),
        ArgbColor.fromArgb(0xFF_33_66_66),ArgbColor.fromArgb(0xFF_33_66_99),ArgbColor.fromArgb(0xFF_33_66_CC),ArgbColor.fromArgb(0xFF_33_66_FF),
        ArgbColor.fromArgb(0xFF_33_99_00),ArgbColor.fromArgb(0xFF_33_99_33),ArgbColor.fromArgb(0xFF_33_99_66),ArgbColor.fromArgb(0xFF_33_99_99),
        ArgbColor.fromArgb(0xFF_33_99_CC),ArgbColor.fromArgb(0xFF_33_99_FF),ArgbColor.fromArgb(0xFF_33_CC_00),ArgbColor.fromArgb(0xFF_33_CC_33),
        ArgbColor.fromArgb(0xFF_33_CC_66),ArgbColor.fromArgb(0xFF_33_CC_99),ArgbColor.fromArgb(0xFF_33_CC_CC),ArgbColor.fromArgb(0xFF_33_CC_FF),
        ArgbColor.fromArgb(0xFF_33_FF_00),ArgbColor.fromArgb(0xFF_33_FF_33),ArgbColor.fromArgb(0xFF_33_FF_66),ArgbColor.fromArgb(0xFF_33_FF_99),
        ArgbColor.fromArgb(0xFF_33_FF_CC),ArgbColor.fromArgb(0xFF_33_FF_FF),ArgbColor.fromArgb(0xFF_66_00_00),ArgbColor.fromArgb(0xFF_66_00_33),
        ArgbColor.fromArgb(0xFF_66_00_66),ArgbColor.fromArgb(0xFF_66_00_99),ArgbColor.fromArgb(0xFF_66_00_CC),ArgbColor.fromArgb(0xFF_66_00_FF),
        ArgbColor.fromArgb(0xFF_66_33_00),ArgbColor.fromArgb(0xFF_66_33_33),ArgbColor.fromArgb(0xFF_66_33_66),ArgbColor.fromArgb(0xFF_66_33_99),
        ArgbColor.fromArgb(0xFF_66_33_CC),ArgbColor.fromArgb(0xFF_66_33_FF),ArgbColor.fromArgb(0xFF_66_66_00),ArgbColor.fromArgb(0xFF_66_66_33),
        ArgbColor.fromArgb(0xFF_66_66_66),ArgbColor.fromArgb(0xFF_66_66_99),ArgbColor.fromArgb(0xFF_66_66_CC),ArgbColor.fromArgb(0xFF_66_66_FF),
        ArgbColor.fromArgb(0xFF_66_99_00),ArgbColor.fromArgb(0xFF_66_99_33),ArgbColor.fromArgb(0xFF_66_99_66),ArgbColor.fromArgb(0xFF_66_99_99),
        ArgbColor.fromArgb(0xFF_66_99_CC),ArgbColor.fromArgb(0xFF_66_99_FF),ArgbColor.fromArgb(0xFF_66_CC_00),ArgbColor.fromArgb(0xFF_66_CC_33),
        ArgbColor.fromArgb(0xFF_66_CC_66),ArgbColor.fromArgb(0xFF_66_CC_99),ArgbColor.fromArgb(0xFF_66_CC_CC),ArgbColor.fromArgb(0xFF_66_CC_FF),
        ArgbColor.fromArgb(0xFF_66_FF_00),ArgbColor.fromArgb(0xFF_66_FF_33),ArgbColor.fromArgb(0xFF_66_FF_66),ArgbColor.fromArgb(0xFF_66_FF_99),
        ArgbColor.fromArgb(0xFF_66_FF_CC),ArgbColor.fromArgb(0xFF_66_FF_FF),ArgbColor.fromArgb(0xFF_99_00_00),ArgbColor.fromArgb(0xFF_99_00_33),
        ArgbColor.fromArgb(0xFF_99_00_66),ArgbColor.fromArgb(0xFF_99_00_99),ArgbColor.fromArgb(0xFF_99_00_CC),ArgbColor.fromArgb(0xFF_99_00_FF),
        ArgbColor.fromArgb(0xFF_99_33_00),ArgbColor.fromArgb(0xFF_99_33_33),ArgbColor.fromArgb(0xFF_99_33_66),ArgbColor.fromArgb(0xFF_99_33_99),
        ArgbColor.fromArgb(0xFF_99_33_CC),ArgbColor.fromArgb(0xFF_99_33_FF),ArgbColor.fromArgb(0xFF_99_66_00),ArgbColor.fromArgb(0xFF_99_66_33),
        ArgbColor.fromArgb(0xFF_99_66_66),ArgbColor.fromArgb(0xFF_99_66_99),ArgbColor.fromArgb(0xFF_99_66_CC),ArgbColor.fromArgb(0xFF_99_66_FF),
        ArgbColor.fromArgb(0xFF_99_99_00),ArgbColor.fromArgb(0xFF_99_99_33),ArgbColor.fromArgb(0xFF_99_99_66),ArgbColor.fromArgb(0xFF_99_99_99),
        ArgbColor.fromArgb(0xFF_99_99_CC),ArgbColor.fromArgb(0xFF_99_99_FF),ArgbColor.fromArgb(0xFF_99_CC_00),ArgbColor.fromArgb(0xFF_99_CC_33),
        ArgbColor.fromArgb(0xFF_99_CC_66),ArgbColor.fromArgb(0xFF_99_CC_99),ArgbColor.fromArgb(0xFF_99_CC_CC),ArgbColor.fromArgb(0xFF_99_CC_FF),
        ArgbColor.fromArgb(0xFF_99_FF_00),ArgbColor.fromArgb(0xFF_99_FF_33),ArgbColor.fromArgb(0xFF_99_FF_66),ArgbColor.fromArgb(0xFF_99_FF_99),
        ArgbColor.fromArgb(0xFF_99_FF_CC),ArgbColor.fromArgb(0xFF_99_FF_FF),ArgbColor.fromArgb(0xFF_CC_00_00),ArgbColor.fromArgb(0xFF_CC_00_33),
        ArgbColor.fromArgb(0xFF_CC_00_66),ArgbColor.fromArgb(0xFF_CC_00_99),ArgbColor.fromArgb(0xFF_CC_00_CC),ArgbColor.fromArgb(0xFF_CC_00_FF),
        ArgbColor.fromArgb(0xFF_CC_33_00),ArgbColor.fromArgb(0xFF_CC_33_33),ArgbColor.fromArgb(0xFF_CC_33_66),ArgbColor.fromArgb(0xFF_CC_33_99),
        ArgbColor.fromArgb(0xFF_CC_33_CC),ArgbColor.fromArgb(0xFF_CC_33_FF),ArgbColor.fromArgb(0xFF_CC_66_00),ArgbColor.fromArgb(0xFF_CC_66_33),
        ArgbColor.fromArgb(0xFF_CC_66_66),ArgbColor.fromArgb(0xFF_CC_66_99),ArgbColor.fromArgb(0xFF_CC_66_CC),ArgbColor.fromArgb(0xFF_CC_66_FF),
        ArgbColor.fromArgb(0xFF_CC_99_00),ArgbColor.fromArgb(0xFF_CC_99_33),ArgbColor.fromArgb(0xFF_CC_99_66),ArgbColor.fromArgb(0xFF_CC_99_99),
        ArgbColor.fromArgb(0xFF_CC_99_CC),ArgbColor.fromArgb(0xFF_CC_99_FF),ArgbColor.fromArgb(0xFF_CC_CC_00),ArgbColor.fromArgb(0xFF_CC_CC_33),
        ArgbColor.fromArgb(0xFF_CC_CC_66),ArgbColor.fromArgb(0xFF_CC_CC_99),ArgbColor.fromArgb(0xFF_CC_CC_CC),ArgbColor.fromArgb(0xFF_CC_CC_FF),
        ArgbColor.fromArgb(0xFF_CC_FF_00),ArgbColor.fromArgb(0xFF_CC_FF_33),ArgbColor.fromArgb(0xFF_CC_FF_66),ArgbColor.fromArgb(0xFF_CC_FF_99),
        ArgbColor.fromArgb(0xFF_CC_FF_CC),ArgbColor.fromArgb(0xFF_CC_FF_FF),ArgbColor.fromArgb(0xFF_FF_00_00),ArgbColor.fromArgb(0xFF_FF_00_33),
        ArgbColor.fromArgb(0xFF_FF_00_66),ArgbColor.fromArgb(0xFF_FF_00_99),ArgbColor.fromArgb(0xFF_FF_00_CC),ArgbColor.fromArgb(0xFF_FF_00_FF),
        ArgbColor.fromArgb(0xFF_FF_33_00),ArgbColor.fromArgb(0xFF_FF_33_33),ArgbColor.fromArgb(0xFF_FF_33_66),ArgbColor.fromArgb(0xFF_FF_33_99),
        ArgbColor.fromArgb(0xFF_FF_33_CC),ArgbColor.fromArgb(0xFF_FF_33_FF),ArgbColor.fromArgb(0xFF_FF_66_00),ArgbColor.fromArgb(0xFF_FF_66_33),
        ArgbColor.fromArgb(0xFF_FF_66_66),ArgbColor.fromArgb(0xFF_FF_66_99),ArgbColor.fromArgb(0xFF_FF_66_CC),ArgbColor.fromArgb(0xFF_FF_66_FF),
        ArgbColor.fromArgb(0xFF_FF_99_00),ArgbColor.fromArgb(0xFF_FF_99_33),ArgbColor.fromArgb(0xFF_FF_99_66),ArgbColor.fromArgb(0xFF_FF_99_99),
        ArgbColor.fromArgb(0xFF_FF_99_CC),ArgbColor.fromArgb(0xFF_FF_99_FF),ArgbColor.fromArgb(0xFF_FF_CC_00),ArgbColor.fromArgb(0xFF_FF_CC_33),
        ArgbColor.fromArgb(0xFF_FF_CC_66),ArgbColor.fromArgb(0xFF_FF_CC_99),ArgbColor.fromArgb(0xFF_FF_CC_CC),ArgbColor.fromArgb(0xFF_FF_CC_FF),
        ArgbColor.fromArgb(0xFF_FF_FF_00),ArgbColor.fromArgb(0xFF_FF_FF_33),ArgbColor.fromArgb(0xFF_FF_FF_66),ArgbColor.fromArgb(0xFF_FF_FF_99),
        ArgbColor.fromArgb(0xFF_FF_FF_CC),ArgbColor.fromArgb(0xFF_FF_FF_FF)
    };

    /**
     * The class keeps no state of its own. All three arguments go to BaseDecoder, which provides
     * the region, padding and raw data that the fill methods read.
     */
    public IndexedRasterLoader(Bitmap bitmap, LockOptions options, RasterData data) {
        super(bitmap, options, data);
    }
    
    @Override
    protected void fillRaster() {
        // Unmapped indices are written into band 0 of the raster, one sample per pixel, covering
        // the whole width-by-height region at (x, y).
        int[] samples = decodeRows(false);
        getRaster().setSamples(x, y, width, height, 0, samples);
    }
    
    @Override
    protected void fillImage() {
        // Remapped ARGB ints are written row by row. The scan size is width because decodeRows has
        // already dropped the padding, so the output array is tightly packed.
        int[] samples = decodeRows(true); 
        getImage().setRGB(x, y, width, height, samples, 0, width);
    }
    
    /**
     * Produces width*height samples in row-major order. Each pixel reads exactly one byte. After
     * the last pixel of a row, the read position also skips padding bytes, so the raw data must
     * hold at least height*(width+padding) - padding bytes or the read overruns the array. With
     * remap false the result is the raw index (0..255); with remap true it is a packed ARGB int
     * from mapColor.
     */
    private int[] decodeRows(boolean remap)
      {
          byte[] rawData = getRawData();
          int index = 0;
          // When width or height is zero the array is empty and the loop never runs. This also
          // keeps the modulo by width below from ever dividing by zero.
          int[] samples = new int[width * height];
          for (int i = 0; i < samples.length; i++) {
              // Masking with 0xFF turns the signed Java byte into 0..255, so byte -1 becomes index
              // 255 rather than a negative index.
              int sample = rawData[index] & 0xFF;
              samples[i] = remap ? mapColor(sample) : sample; 
              // skip the row padding after the last pixel of each row
              if ((i + 1) % width == 0) {
                  // This is the last pixel of a row, so the position moves past this byte and the
                  // padding. With width 3 and padding 1, row 0 reads bytes 0, 1 and 2; at i = 2
                  // the index jumps from 2 to 4, and row 1 starts at byte 4.
                  index += (padding + 1);
              } else {
                  // Inside a row the pixels are contiguous, one byte each.
                  index++;
              }
          }    
          return samples;
      }

    /**
     * The lookup goes to the shared ColorTables.ARGB256_PALETTE, not to this class's palette
     * field. The index is already 0..255 from the caller's mask.
     */
    private int mapColor(int index)
    {
      return ColorTables.ARGB256_PALETTE[index];
    }
}
