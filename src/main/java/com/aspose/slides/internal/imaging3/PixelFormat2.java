/*
 * Describes a pixel layout as a list of bit widths per channel, a color model code and a name, and
 * derives the total bits per pixel and a text description from them in the constructor. Shared
 * static instances cover common layouts. The forXxx factories return the shared instance when
 * asked for 8 and otherwise build a new one with every channel at the requested width. Equality,
 * hashing and toString all rest on the description, which joins the name with the channel widths,
 * so the color model code takes no part in comparison.
 */
package com.aspose.slides.internal.imaging3;

import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.ObjectExtensions;
import com.aspose.slides.ms.System.StringExtensions;

public class PixelFormat2 {
   /**
    * The second constructor argument is the color model code, and these constants use 0 through 5;
    * bits per pixel comes only from the sum of the widths, here 8+8+8+8 = 32.
    */
   private static final PixelFormat2 RGB32             = new PixelFormat2(new int[] { 8, 8, 8, 8 }, 1, "Rgb32Bpp");
   private static final PixelFormat2 CMYK              = new PixelFormat2(new int[] { 8, 8, 8, 8 }, 4, "CMYK");
   private static final PixelFormat2 RGB24_PACKED      = new PixelFormat2(new int[] { 8, 8, 8 }, 1, "Rgb24Bpp");
   /**
    * The widths 5, 5, 5 and 1 add up to 16 bits per pixel across four channels.
    */
   private static final PixelFormat2 RGB16_555         = new PixelFormat2(new int[] { 5, 5, 5, 1 }, 1, "Rgb16Bpp555"); 
   /**
    * Three channels of 5, 6 and 5 bits also give 16 bits, but the description differs from the
    * 5-5-5-1 layout.
    */
   private static final PixelFormat2 RGB16_565         = new PixelFormat2(new int[] { 5, 6, 5 }, 1, "Rgb16Bpp565");
   private static final PixelFormat2 INDEXED8          = new PixelFormat2(new int[] { 8 }, 1, "RgbIndexed8Bpp");
   private static final PixelFormat2 INDEXED4          = new PixelFormat2(new int[] { 4 }, 1, "RgbIndexed4Bpp");
   private static final PixelFormat2 INDEXED2          = new PixelFormat2(new int[] { 2 }, 1, "RgbIndexed2Bpp");
   private static final PixelFormat2 INDEXED1          = new PixelFormat2(new int[] { 1 }, 1, "RgbIndexed1Bpp");
   private static final PixelFormat2 YCBCR             = new PixelFormat2(new int[] { 8, 8, 8 }, 3, "YCbCr");
   private static final PixelFormat2 GRAYSCALE         = new PixelFormat2(new int[] { 8 }, 0, "Grayscale");
   private static final PixelFormat2 YCCK              = new PixelFormat2(new int[] { 8, 8, 8, 8 }, 5, "YCCK");
   private static final PixelFormat2 RGBA32            = new PixelFormat2(new int[] { 8, 8, 8, 8 }, 2, "RGBA32Bpp");
   private static final PixelFormat2 RGB24             = new PixelFormat2(new int[] { 8, 8, 8 }, 2, "RGB24Bpp");   
   private static final PixelFormat2 GRAYSCALE_ALPHA16 = new PixelFormat2(new int[] { 8, 8 }, 0, "GrayscaleAlpha16Bpp");

   
   /**
    * The constructor keeps the caller's array as passed, and getChannelBits hands out copies so
    * that callers cannot change it through the getter.
    */
   private final int[] channelBits;
   private int bitsPerPixel;	
   private String description;
   private final int colorModel; 
   
   private final String name;
   
   public PixelFormat2(int[] channelBits, int colorModel, String name)
   {
       this.channelBits = channelBits;
       this.colorModel = colorModel;
       this.name = name;
       this.bitsPerPixel = 0;
       // The description is the name, then ", used channels: ", then the widths, for example the
       // name followed by 5,6,5 for the 5-6-5 layout.
       this.description = StringExtensions.concat(name, ", used channels: ");
       for (int i = 0; i < channelBits.length; i++)
       {
           this.bitsPerPixel += channelBits[i];
           this.description = StringExtensions.concat(description, channelBits[i]);
           // The separator goes between widths only, never after the last one.
           if (i < (channelBits.length - 1))
               this.description = StringExtensions.concat(description, ',');
       }
   }
   
   public static PixelFormat2 getRgb32()
   {
       return PixelFormat2.RGB32;
   }
   
   public static PixelFormat2 getCmyk()
   {
       return PixelFormat2.CMYK;
   }
   
   /**
    * Each call returns a new instance with five 8-bit channels, 40 bits per pixel. It is named
    * "CMYK" like the shared four-channel instance but has a different description, so the two are
    * not equal.
    */
   public static PixelFormat2 createCmyk5()
   {
       return new PixelFormat2(new int[] { 8, 8, 8, 8, 8 }, 4, "CMYK");
   }
   
   public static PixelFormat2 getRgb24Packed()
   {
       return PixelFormat2.RGB24_PACKED;
   }
   
   public static PixelFormat2 getRgb16_555()
   {
       return PixelFormat2.RGB16_555;
   }
       
   public static PixelFormat2 getRgb16_565()
   {
       return PixelFormat2.RGB16_565;
   }
   
   public static PixelFormat2 getIndexed8()
   {
       return PixelFormat2.INDEXED8;
   }
   
   public static PixelFormat2 getIndexed4()
   {
       return PixelFormat2.INDEXED4;
   }
   
   public static PixelFormat2 getIndexed2()
   {
       return PixelFormat2.INDEXED2;
   }
   
   public static PixelFormat2 getIndexed1()
   {
       return PixelFormat2.INDEXED1;
   }
   
   public static PixelFormat2 getYCbCr()
   {
       return PixelFormat2.YCBCR;
   }
   
   public static PixelFormat2 getGrayscale()
   {
       return PixelFormat2.GRAYSCALE;
   }
   
   public static PixelFormat2 getYcck()
   {
       return PixelFormat2.YCCK;
   }
   
   public static PixelFormat2 getRgba32()
   {
       return PixelFormat2.RGBA32;
   }
   
   public static PixelFormat2 getRgb24()
   {
       return PixelFormat2.RGB24;
   }   
   
   public static PixelFormat2 getGrayscaleAlpha16()
   {
       return PixelFormat2.GRAYSCALE_ALPHA16;
   }

   public final int getColorModel()
   {
       return colorModel;
   }
   
   public final int getBitsPerPixel()
   {
       return bitsPerPixel;
   }
 
   public final int getChannelCount()
   {
       return channelBits.length;
   }
 
   /**
    * A fresh copy is returned on each call, so changes to the result never reach this format.
    */
   public final int[] getChannelBits()
   {
       int[] result = new int[channelBits.length]; 
       System.arraycopy(channelBits, 0, result, 0, channelBits.length);
       return result;
   }
   
   public final String getName()
   {
       return name;
   }
   
   /**
    * The argument is the width of the single channel: 8 returns the shared GRAYSCALE instance, and
    * 16 builds a new one-channel format of 16 bits.
    */
   public static PixelFormat2 forGrayscale(int bitsPerPixel)
   {
       if (bitsPerPixel == 8)
           return PixelFormat2.GRAYSCALE;
       return new PixelFormat2(new int[] { bitsPerPixel }, 0, "Grayscale");
   }

   /**
    * The argument is the width of each channel, not the pixel total: forRgb(8) returns RGB24 with
    * 24 bits per pixel, and forRgb(16) builds three 16-bit channels (48 bits) under the name
    * "RGB".
    */
   public static PixelFormat2 forRgb(int bitsPerPixel)
   {
       if (bitsPerPixel == 8)
           return PixelFormat2.RGB24;
       return new PixelFormat2(new int[] { bitsPerPixel, bitsPerPixel, bitsPerPixel }, 2, "RGB");
   }
   public static PixelFormat2 forYCbCr(int bitsPerPixel)
   {
       if (bitsPerPixel == 8)
           return PixelFormat2.YCBCR;
       return new PixelFormat2(new int[] { bitsPerPixel, bitsPerPixel, bitsPerPixel }, 3, "YCbCr");
   }

   public static PixelFormat2 forCmyk(int bitsPerPixel)
   {
       if (bitsPerPixel == 8)
           return PixelFormat2.CMYK;
       return new PixelFormat2(new int[] { bitsPerPixel, bitsPerPixel, bitsPerPixel, bitsPerPixel }, 4, "CMYK");
   }

   public static PixelFormat2 forYcck(int bitsPerPixel)
   {
       if (bitsPerPixel == 8)
           return PixelFormat2.YCCK;
       return new PixelFormat2(new int[] { bitsPerPixel, bitsPerPixel, bitsPerPixel, bitsPerPixel }, 5, "YCCK");
   }
   
   /**
    * Two null arguments are equal and a single null is not; otherwise only the descriptions are
    * compared.
    */
   public static boolean areEqual(PixelFormat2 a, PixelFormat2 b) {
       boolean result = false;
       if (
           (ObjectExtensions.referenceEquals(a, null) == false) &&
           (ObjectExtensions.referenceEquals(b, null) == false)
           )
           result = (StringExtensions.equals(a.description, b.description));
       else
           if (
               (ObjectExtensions.referenceEquals(a, null)) &&
               (ObjectExtensions.referenceEquals(b, null))
               )
               result = true;
       return result;
   }
   @Override
   public boolean equals(Object obj) {
       boolean result = false;
       if (TypeChecks.isInstanceOf(obj, PixelFormat2.class))
           result = StringExtensions.equals(((PixelFormat2)obj).description, description);
       return result;
   }
   @Override
   public int hashCode() {
       // Uses the same description string as equals, so equal formats always hash alike.
       return description.hashCode() ;
   }
    @Override
    public String toString() { 
        return this.description;
    }
}
