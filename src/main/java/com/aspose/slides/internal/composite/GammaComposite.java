/*
 * Wraps another Composite so that partly transparent source pixels are blended in a gamma-decoded
 * space. In compose, GammaCompositeContext copies both inputs into new rasters and decodes pixels
 * whose source alpha is below 255 with a gamma 2.2 table. The base context then composites those
 * copies into dstOut, and the same pixels are re-encoded with the 1/2.2 table. Opaque source
 * pixels are copied unchanged and skip both table steps.
 */
package com.aspose.slides.internal.composite;

import java.awt.Composite;
import java.awt.CompositeContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.util.HashMap;
import java.util.Map;

public class GammaComposite implements Composite {
   private Composite baseComposite;

   public GammaComposite(Composite baseComposite) {
      this.baseComposite = baseComposite;
   }

   public CompositeContext createContext(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
      return new GammaComposite.GammaCompositeContext(this.baseComposite.createContext(srcColorModel, dstColorModel, hints), srcColorModel, dstColorModel, hints);
   }

   public static class GammaTable {
      /**
       * Both tables are static, built once when the class initializes and never changed
       * afterwards.
       */
      private static final GammaComposite.GammaTable decoder = new GammaComposite.GammaTable(2.2D);
      private static final GammaComposite.GammaTable encoder = new GammaComposite.GammaTable(0.45454545454545453D);
      private int[] table;

      private GammaTable(double gamma) {
         this.table = this.buildTable(gamma);
      }

      private int[] buildTable(double gamma) {
         int[] table = new int[256];

         for(int i = 0; i < table.length; ++i) {
            // Maps each 8-bit level through 255 * (i/255)^gamma, rounded; with gamma 2.2, level
            // 128 becomes round(255 * 0.502^2.2) = 56.
            table[i] = (int)Math.round(255.0D * Math.pow((double)i / 255.0D, gamma));
         }

         return table;
      }

      public int applyTable(int c) {
         // Alpha passes through unchanged, while the red, green and blue bytes are each looked up
         // in the table.
         return (c >> 24 & 255) << 24 | this.table[c >> 16 & 255] << 16 | this.table[c >> 8 & 255] << 8 | this.table[c >> 0 & 255];
      }
   }

   private static class GammaCompositeContext implements CompositeContext {
      private CompositeContext baseContext;
      private ColorModel srcModel;
      private ColorModel dstModel;
      private RenderingHints hints;

      public GammaCompositeContext(CompositeContext baseContext, ColorModel srcModel, ColorModel dstModel, RenderingHints hints) {
         this.baseContext = baseContext;
         this.srcModel = srcModel;
         this.dstModel = dstModel;
         this.hints = hints;
      }

      public void dispose() {
      }

      public void compose(Raster srcOrigin, Raster dstInOrigin, WritableRaster dstOut) {
         // New rasters of the same layout hold the possibly decoded inputs, so the caller's source
         // and destination rasters are not written to.
         WritableRaster srcLinear = srcOrigin.createCompatibleWritableRaster();
         WritableRaster dstLinear = dstInOrigin.createCompatibleWritableRaster();
         Rectangle intersection = srcLinear.getBounds().intersection(dstLinear.getBounds());
         // Scratch element arrays reused for every pixel read and write, avoiding an allocation
         // per pixel.
         Object srcElem = this.srcModel.getDataElements(0, (Object)null);
         Object dstElem = this.dstModel.getDataElements(0, (Object)null);
         int maxX = intersection.x + intersection.width;
         int maxY = intersection.y + intersection.height;
         int w = maxX - intersection.x;
         int h = maxY - intersection.y;
         Map<Integer, Boolean> opaqueMap = new HashMap();

         // Pixels with a non-opaque source are decoded to linear space before compositing
         int x;
         for(x = intersection.x; x < maxX; ++x) {
            for(int y = intersection.y; y < maxY; ++y) {
               int srcPixel = this.srcModel.getRGB(srcOrigin.getDataElements(x, y, srcElem));
               int dstPixel = this.dstModel.getRGB(dstInOrigin.getDataElements(x, y, dstElem));
               int srcAlpha = srcPixel >> 24 & 255;
               int dstAlpha = dstPixel >> 24 & 255;
               if (srcAlpha == 255) {
                  // Records opaque pixels under the key x + y * w, so the re-encode pass can skip
                  // them.
                  opaqueMap.put(x + y * w, true);
               } else {
                  srcPixel = GammaComposite.GammaTable.decoder.applyTable(srcPixel);
                  dstPixel = GammaComposite.GammaTable.decoder.applyTable(dstPixel);
               }

               srcLinear.setDataElements(x, y, this.srcModel.getDataElements(srcPixel, srcElem));
               dstLinear.setDataElements(x, y, this.dstModel.getDataElements(dstPixel, dstElem));
            }
         }

         // The base composite runs on the prepared copies and writes its result into dstOut.
         this.baseContext.compose(srcLinear, dstLinear, dstOut);
         // Re-encode the pixels that were composited in linear space
         if (opaqueMap.size() != w * h) {
            for(x = intersection.x; x < maxX; ++x) {
               for(int y = intersection.y; y < maxY; ++y) {
                  if (!opaqueMap.containsKey(x + y * w)) {
                     int p = this.dstModel.getRGB(dstOut.getDataElements(x, y, dstElem));
                     // Encoding with 1/2.2 roughly inverts the decode; 56 maps back to round(255 *
                     // (56/255)^0.4545) = 128.
                     int encoded = GammaComposite.GammaTable.encoder.applyTable(p);
                     dstOut.setDataElements(x, y, this.dstModel.getDataElements(encoded, dstElem));
                  }
               }
            }
         }

      }
   }
}
