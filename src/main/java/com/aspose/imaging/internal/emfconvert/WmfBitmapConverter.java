/*
 * Loads a WMF device-independent bitmap as a RasterImage. The bitmap is serialised to bytes and up
 * to three decoders are tried in turn. The image is then resized to the destination size, or, when
 * a non-identity transform is given, redrawn through Graphics onto a new BMP cleared to colorIn.
 * srcRect[0] is changed in place to the destination width and height whenever a resize happens.
 * disposeImage tracks ownership: an IOException leaves it true, so the image is disposed and null
 * is returned.
 */
package com.aspose.imaging.internal.emfconvert;

import com.aspose.imaging.Color;
import com.aspose.imaging.Graphics;
import com.aspose.imaging.Image;
import com.aspose.imaging.Matrix;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.coreexceptions.ImageLoadException;
import com.aspose.imaging.fileformats.bmp.BmpImage;
import com.aspose.imaging.fileformats.wmf.objects.WmfDeviceIndependentBitmap;
import com.aspose.imaging.imageoptions.BmpOptions;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.geometry2.MatrixHelper;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.BaseImage;
import com.aspose.imaging.internal.imageCodec.ImageBackendFacade;
import com.aspose.imaging.internal.metafile.ImageFormat;
import com.aspose.imaging.internal.support.TraceWriter;
import com.aspose.imaging.sources.StreamSource;
import com.aspose.imaging.system.io.MemoryStream;

import java.io.IOException;

public final class WmfBitmapConverter
{
    private WmfBitmapConverter()
    {
    }

    /**
     * A null bmp returns null. dstRect and srcRect[0] must be non-null, and colorIn is an ARGB
     * value for the background.
     */
    public static RasterImage loadBitmap(WmfDeviceIndependentBitmap bmp, Rectangle dstRect, Rectangle[] srcRect, Matrix transformMatrix, int colorIn, int usageIn)
    {
        if (bmp == null)
            return null;

        boolean disposeImage = true;
        RasterImage bitmap = null;
        try
        {
            byte[] bmpData = com.aspose.imaging.internal.dib.DibSerializer.toByteArray(bmp);

            MemoryStream bmpStream = new MemoryStream(bmpData);
            try
            {
                bitmap = (BmpImage)Image.loadStreamFromStart(bmpStream);
            }
            catch (ImageLoadException ex)
            {
                // The first fallback decodes with the internal Bitmap, saves the result as BMP
                // into a fresh stream, and loads that stream.
                MemoryStream stream = new MemoryStream();
                BaseImage coreBmp = null;
                try
                {
                    coreBmp = new Bitmap(bmpStream);
                    coreBmp.saveInFormat(stream, ImageFormat.getBmp());
                    stream.seek(0, 0);
                    bitmap = (BmpImage)Image.loadStream(stream);
                }
                catch (Exception argEx)
                {
                    // The stream is rewound because the earlier decode attempts moved its
                    // position. The last fallback reads the raw bytes through ImageBackendFacade.
                    bmpStream.setPosition(0);
                    bitmap = ImageBackendFacade.readImage(bmpStream.toInputStream());
                }
                finally
                {
                    if (coreBmp != null)
                        coreBmp.dispose();
                }
            }

            if(transformMatrix == null || MatrixHelper.isIdentity(transformMatrix))
            {
                // Example: a destination of 200x100 with a source of 100x100 gives scales of 2.0
                // and 1.0, so a 50x40 bitmap becomes 100x40 and srcRect[0] becomes 200x100.
                if (dstRect.getWidth() != srcRect[0].getWidth() || dstRect.getHeight() != srcRect[0].getHeight())
                {
                    // The float cast avoids integer division. For instance, 150/100 would give 1
                    // instead of 1.5.
                    float rAppScale = (float)dstRect.getWidth() / srcRect[0].getWidth();
                    float rHostScale = (float)dstRect.getHeight() / srcRect[0].getHeight();
                    bitmap.resize(
                        ValueConverter.toInt(bitmap.getWidth() * rAppScale),
                        ValueConverter.toInt(bitmap.getHeight() * rHostScale));

                    srcRect[0].setWidth(dstRect.getWidth());
                    srcRect[0].setHeight(dstRect.getHeight());
                }
            }
            else
            {
                TraceWriter.writeMessage(StringUtils2.concat(new String[]{ValueConverter.getTypeInfo(WmfBitmapConverter.class).getName(), "xformSrc != null"}));
                BmpImage xformSrc = null;
                try
                {
                    BmpOptions options = new BmpOptions();
                    try
                    {
                        options.setSource(new StreamSource());
                        // The new canvas is the same size as the loaded bitmap, and the transform
                        // is applied when the bitmap is drawn onto it.
                        xformSrc = (BmpImage)Image.create(options, bitmap.getWidth(), bitmap.getHeight());
                        Graphics graphics = new Graphics(xformSrc);
                        graphics.clear(Color.fromArgb(colorIn));
                        graphics.setTransform(transformMatrix);
                        graphics.drawImage(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
                        if (dstRect.getWidth() != srcRect[0].getWidth() || dstRect.getHeight() != srcRect[0].getHeight())
                        {
                            float rAppScale2 = (float)dstRect.getWidth() / srcRect[0].getWidth();
                            float rHostScale2 = (float)dstRect.getHeight() / srcRect[0].getHeight();
                            xformSrc.resize(
                                ValueConverter.toInt(xformSrc.getWidth() * rAppScale2),
                                ValueConverter.toInt(xformSrc.getHeight() * rHostScale2));

                            srcRect[0].setWidth(dstRect.getWidth());
                            srcRect[0].setHeight(dstRect.getHeight());
                        }

                        // The decoded bitmap is closed and replaced by the drawn copy. Clearing
                        // disposeImage stops the inner finally from closing the image that is
                        // being returned.
                        bitmap.close();
                        bitmap = xformSrc;

                        disposeImage = false;
                    }
                    finally
                    {
                        options.close();
                    }
                }
                finally
                {
                    // If any step above fails, both images are closed and bitmap is set to null
                    // before the exception leaves this block.
                    if (disposeImage)
                    {
                        if (xformSrc != null)
                            xformSrc.close();

                        if (bitmap != null)
                        {
                            bitmap.close();
                            bitmap = null;
                        }
                    }
                }
            }

            // Reached only without an exception, so the image now belongs to the caller.
            disposeImage = false;
        }
        catch (IOException argEx)
        {
            // a failed read leaves the image to be disposed below and null to be returned
        }
        finally
        {
            // Runs only after an IOException, which leaves disposeImage true, so null is returned.
            if (disposeImage && bitmap != null)
            {
                bitmap.dispose();
                bitmap = null;
            }
        }

        return bitmap;
    }
}
