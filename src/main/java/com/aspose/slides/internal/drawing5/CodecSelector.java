/*
 * Saves an image to a stream with the installed JPEG codec and a caller-supplied compression
 * encoder parameter. If the direct save throws a RuntimeException, it rewinds the stream and saves
 * a Bitmap copy of the image with the same codec and parameters instead, disposing that copy
 * afterwards.
 */
package com.aspose.slides.internal.drawing5;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.ImageTypes;
import com.aspose.slides.internal.imaging.BufferHandle;
import com.aspose.slides.internal.imagecodecs.EncoderParameters;
import com.aspose.slides.internal.imaging.ImageCodecInfo;
import com.aspose.slides.internal.imaging.ImageFormat;
import com.aspose.slides.internal.imagecodecs.Value;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.ms.System.GuidUtils;

public class CodecSelector {
   private static final Dictionary<Integer, Integer> codecIds = new Dictionary<Integer, Integer>();

   static {
      codecIds.addItem(1, 6);
      codecIds.addItem(2, 5);
      codecIds.addItem(5, 2);
      codecIds.addItem(3, 3);
      codecIds.addItem(4, 4);
   }

   public static void saveWithCodec(ImageTypes image, Stream2 imageStream, int compression) {
      ImageCodecInfo codecInfo = findCodec(ImageFormat.getJpeg());
      EncoderParameters encoderParams = new EncoderParameters();
      // Overwrites slot 0 of the parameter array with the compression value; any other slots are
      // left as created.
      encoderParams.getParameters()[0] = new BufferHandle(Value.compression, compression);
      try {
         image.save(imageStream, codecInfo, encoderParams);
      } catch (RuntimeException ex) {
         // Rewinds so the retry writes from the start over any bytes the failed attempt produced;
         // the stream is not truncated.
         imageStream.setPosition(0L);
         Bitmap bitmap = new Bitmap(image);
         try {
            bitmap.save(imageStream, codecInfo, encoderParams);
         } finally {
            if (bitmap != null) bitmap.dispose();
         }
      }
   }

   /**
    * Scans the installed codecs in order and returns the first whose format GUID matches. If none
    * matches, it throws ArgumentException naming the format.
    */
   private static ImageCodecInfo findCodec(ImageFormat format) {
      ImageCodecInfo[] codecs = ImageCodecInfo.getInstalledCodecs();
      for (int i = 0; i < codecs.length; i++) {
         if (GuidUtils.areEqual(codecs[i].getFormatId(), format.getGuid()))
            return codecs[i];
      }
      throw new ArgumentException(com.aspose.slides.ms.System.StringUtil.concat("Cannot find a codec for ", format, "."));
   }
}
