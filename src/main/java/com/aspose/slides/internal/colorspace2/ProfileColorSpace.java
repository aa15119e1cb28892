/*
 * Wraps two cached ICC transforms in a four-component CMYK ColorSpace, so Java2D conversions use
 * profile-based color management. The constructor loads profiles into each transform. Whenever a
 * load throws ColorTransformException, it substitutes the built-in CMYK or sRGB stream from
 * StandardProfiles. toRGB then runs cmykTransform, fromRGB runs rgbTransform, and the CIEXYZ
 * methods pass through the JDK sRGB space.
 */
package com.aspose.slides.internal.colorspace2;

import com.aspose.slides.internal.buffering.StandardProfiles;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.icc.CachedTransform;
import com.aspose.slides.internal.icc.ColorTransformException;
import com.aspose.slides.internal.icc.IccTransform;

import java.awt.color.ColorSpace;

public class ProfileColorSpace extends ColorSpace {
   private IccTransform cmykTransform = new CachedTransform();
   private IccTransform rgbTransform;

   public ProfileColorSpace(Stream2 cmykProfile, Stream2 rgbProfile) {
      super(9, 4);

      try {
         // Each load first tries the supplied stream, and on ColorTransformException loads the
         // matching standard profile instead of propagating the error.
         this.cmykTransform.loadProfile(cmykProfile);
      } catch (ColorTransformException e) {
         this.cmykTransform.loadProfile(StandardProfiles.cmyk().getStream());
      }

      try {
         this.cmykTransform.loadProfile(rgbProfile);
      } catch (ColorTransformException e) {
         this.cmykTransform.loadProfile(StandardProfiles.srgb().getStream());
      }

      this.rgbTransform = new CachedTransform();

      try {
         this.rgbTransform.loadProfile(rgbProfile);
      } catch (ColorTransformException e) {
         this.rgbTransform.loadProfile(StandardProfiles.srgb().getStream());
      }

      try {
         this.rgbTransform.loadProfile(cmykProfile);
      } catch (ColorTransformException e) {
         this.rgbTransform.loadProfile(StandardProfiles.cmyk().getStream());
      }

   }

   public float[] toRGB(float[] cmyk) {
      // Sized for three RGB components, which the transform fills in.
      float[] rgb = new float[3];
      this.cmykTransform.transform(cmyk, rgb);
      return rgb;
   }

   public float[] fromRGB(float[] rgb) {
      // Four slots receive the C, M, Y and K values written by rgbTransform.
      float[] cmyk = new float[4];
      this.rgbTransform.transform(rgb, cmyk);
      return cmyk;
   }

   public float[] toCIEXYZ(float[] colorvalue) {
      // Goes from CMYK to sRGB through the profile, then to XYZ through the JDK sRGB space.
      return ColorSpace.getInstance(1000).toCIEXYZ(this.toRGB(colorvalue));
   }

   public float[] fromCIEXYZ(float[] colorvalue) {
      // Converts XYZ to sRGB components, then to the 4 CMYK components.
      return this.fromRGB(ColorSpace.getInstance(1000).fromCIEXYZ(colorvalue));
   }
}
