/*
 * Image helpers for a bundled placeholder PNG and for metafile bytes. resizeImage renders a
 * metafile at four times a cell's size and returns it as memory-BMP bytes. readImageInfo returns a
 * metafile's bounds and resolution, taken from the parsed object when it has the expected shape,
 * or else by rereading the bytes as a WMF header.
 */
package com.aspose.slides.internal.drawing5;

import com.aspose.slides.internal.bitmapcodec.ScaledRect;
import com.aspose.slides.internal.compression.ResourceLoader;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.fs.Size2;
import com.aspose.slides.internal.imaging.ImageFormat;
import com.aspose.slides.internal.metafile.ScaledObject;
import com.aspose.slides.internal.metafilerenderer.MetafileRenderer;
import com.aspose.slides.internal.metafilerenderer.RenderSettings;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.streams.MemoryStream2;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.internal.thumbnails.MetafileImage;
import com.aspose.slides.internal.util.TriangleEdge;
import com.aspose.slides.internal.wmf.WmfHeaderReader;
import com.aspose.slides.ms.System.NullableValue;

public class ImageUtils {
   /**
    * Each call opens a new resource stream that the caller must dispose.
    */
   public static Stream2 openNoImageStream() {
      return ResourceLoader.openResource("/Aspose/Foundation/Resources/NoImage.png");
   }

   public static byte[] getNoImageBytes() {
      Stream2 noImgStream = openNoImageStream();
      try {
         return TriangleEdge.readAllBytes(noImgStream);
      } finally {
         if (noImgStream != null) noImgStream.dispose();
      }
   }

   public static byte[] resizeImage(byte[] imgBytes, FloatRectangle cellRect) {
      MetafileImage wmfImg = MetafileImage.readMetafile(new MemoryStream2(imgBytes));
      try {
         RenderSettings settings = null;
         // Only when getSize() is 1 do the render settings carry an explicit size derived from the
         // cell width and height; otherwise only the transparent background is set.
         if (wmfImg.getSize() == 1) {
            settings = new RenderSettings(ArgbColor.transparent.toArgb(),
                                new Size2(TypeChecks.toInt(
                                                                             Float.valueOf(cellRect.getWidth()), 13),
                                                        TypeChecks.toInt(
                                                                                Float.valueOf(cellRect.getHeight()), 13)));
         } else
            settings = new RenderSettings(ArgbColor.transparent.toArgb());

         settings.setCompositingMode(new NullableValue<Integer>(0));
         settings.setCompositingQuality(new NullableValue<Integer>(0));
         settings.setInterpolationMode(new NullableValue<Integer>(3));
         settings.setPixelOffsetMode(new NullableValue<Integer>(0));
         settings.setSmoothingMode(new NullableValue<Integer>(3));
         settings.setTextRenderingHint(new NullableValue<Integer>(3));
         settings.setTextContrast(new NullableValue<Integer>(4));

         MetafileRenderer renderer = MetafileRenderer.createWithSettings(wmfImg, settings);
         // Renders at four times the cell size in each direction; for example, a 50x20 cell gives
         // 200x80.
         Bitmap bmp = renderer.getBounds(cellRect.getWidth() * 4, cellRect.getHeight() * 4);
         MemoryStream2 outStream = new MemoryStream2();
         bmp.saveAs(outStream, ImageFormat.getMemoryBmp());
         // Rewinds after saving, since the save leaves the position at the end and the read below
         // must start at zero.
         outStream.setPosition(0L);

         byte[] resized =  new byte[(int)outStream.getLength()];
         outStream.read(resized, 0, resized.length);
         // Clears the buffer once its bytes are copied into the returned array.
         outStream.setLength(0L);
         return resized;
      } finally {
         if (wmfImg != null) wmfImg.dispose();
      }
   }

   public static ScaledRect readImageInfo(byte[] imgBytes) {
      MemoryStream2 inStream = new MemoryStream2(imgBytes);
      try {
         MetafileImage metaImg = MetafileImage.readMetafile(inStream);
         ScaledObject scaledObj;
         // Uses the parsed object's own bounds and resolution only when it is a ScaledObject whose
         // getSize() is 4.
         if ((scaledObj = TypeChecks.asType(metaImg, ScaledObject.class)) != null && scaledObj.getSize() == 4) {
            return ScaledRect.fromBounds(scaledObj.getLeft(), scaledObj.getTop(), scaledObj.getRight(), scaledObj.getBottom(), scaledObj.getResolutionX(), scaledObj.getResolutionY());
         } else {
            // Parsing the metafile advanced the stream, so it is moved back to the start before
            // the WMF header is read.
            inStream.seek(0L, 0);
            StreamReader2 reader = new StreamReader2(inStream);
            WmfHeaderReader wmfReader = new WmfHeaderReader();
            wmfReader.read(reader);
            IntRectangle bounds = wmfReader.getBounds().copy();
            return ScaledRect.fromBounds(bounds.getLeft(), bounds.getTop(), bounds.getRight(), bounds.getBottom(), wmfReader.getResolutionX(), wmfReader.getResolutionY());
         }
      } finally {
         if (inStream != null) inStream.dispose();
      }
   }
   
}
