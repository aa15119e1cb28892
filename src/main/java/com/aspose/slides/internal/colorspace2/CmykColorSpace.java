/*
 * Provides one shared CMYK color space built from fixed formulas instead of an ICC profile. toRGB
 * applies ink and black coverage to get linear RGB and then applies the sRGB transfer curve.
 * fromRGB undoes that curve and pulls out the largest common component as black. The CIEXYZ
 * methods chain these conversions through the JDK sRGB space, and getSingleton lazily creates the
 * instance callers share.
 */
package com.aspose.slides.internal.colorspace2;

import java.awt.color.ColorSpace;

public final class CmykColorSpace extends ColorSpace {
   /**
    * CS_sRGB, which the CIEXYZ conversions pass through, matching the sRGB values of toRGB and fromRGB.
    */
   private ColorSpace linearRgb = ColorSpace.getInstance(ColorSpace.CS_sRGB);
   private static ColorSpace cachedInstance = null;

   /**
    * Synchronized so that concurrent first calls cannot create two instances.
    */
   public static final synchronized ColorSpace getSingleton() {
      if (cachedInstance == null) {
         cachedInstance = new CmykColorSpace();
      }

      return cachedInstance;
   }

   private CmykColorSpace() {
      // ColorSpace.TYPE_CMYK (9) with four components.
      super(9, 4);
   }

   public boolean equals(Object obj) {
      // Equality is by type alone, since instances carry no settings of their own.
      return obj == null ? false : obj instanceof CmykColorSpace;
   }

   public int hashCode() {
      // All instances are equal, so they share one hash code
      return CmykColorSpace.class.hashCode();
   }

   public float[] toRGB(float[] colorvalue) {
      float c = colorvalue[0];
      float m = colorvalue[1];
      float y = colorvalue[2];
      float k = 1.0F - colorvalue[3];
      // Each channel is (1 - ink) scaled by (1 - black); for C=0.5, M=0, Y=0, K=0.5 this gives
      // 0.25, 0.5, 0.5.
      float[] rgb = new float[]{k * (1.0F - c), k * (1.0F - m), k * (1.0F - y)};

      for(int i = 0; i < 3; ++i) {
         float value = rgb[i];
         if (value < 0.0F) {
            value = 0.0F;
         }

         // Below the threshold the curve is the linear 12.92 slope. Values above 1 can only reach
         // the power branch, so they are clamped there.
         if (value < 0.0031308F) {
            rgb[i] = 12.92F * value;
         } else {
            if (value > 1.0F) {
               value = 1.0F;
            }

            rgb[i] = (float)(1.055D * Math.pow((double)value, 0.4166666666666667D) - 0.055D);
         }
      }

      return rgb;
   }

   public float[] fromRGB(float[] rgbvalue) {
      // Mutates the caller's array in place, turning sRGB components into linear ones before the
      // CMYK split.
      for(int i2 = 0; i2 < 3; ++i2) {
         if (rgbvalue[i2] < 0.040449936F) {
            rgbvalue[i2] /= 12.92F;
         } else {
            rgbvalue[i2] = (float)Math.pow((rgbvalue[i2] + 0.055D) / 1.055D, 2.4D);
         }
      }

      float c1 = 1.0F - rgbvalue[0];
      float m1 = 1.0F - rgbvalue[1];
      float y1 = 1.0F - rgbvalue[2];
      float k1 = Math.min(c1, Math.min(m1, y1));
      float c;
      float m;
      float y;
      // Pure black makes k2 zero, so C, M and Y are set to 0 instead of dividing by zero.
      if (k1 == 1.0F) {
         c = 0.0F;
         m = 0.0F;
         y = 0.0F;
      } else {
         float k2 = 1.0F - k1;
         // Ink is rescaled into the non-black range; linear RGB (0.2, 0.6, 0.6) gives k1=0.4,
         // k2=0.6, c=0.4/0.6≈0.667, m=0, y=0.
         c = (c1 - k1) / k2;
         m = (m1 - k1) / k2;
         y = (y1 - k1) / k2;
      }

      return new float[]{c, m, y, k1};
   }

   public float[] toCIEXYZ(float[] colorvalue) {
      return this.linearRgb.toCIEXYZ(this.toRGB(colorvalue));
   }

   public float[] fromCIEXYZ(float[] xyzvalue) {
      return this.fromRGB(this.linearRgb.fromCIEXYZ(xyzvalue));
   }
}
