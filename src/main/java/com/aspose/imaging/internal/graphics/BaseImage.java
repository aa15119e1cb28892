package com.aspose.imaging.internal.graphics;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.IO.FileNotFoundException;
import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.imaging.internal.Exceptions.Runtime.InteropServices.ExternalException;
import com.aspose.imaging.internal.codecs.ImageCodec;
import com.aspose.imaging.internal.codecs.ImageCropper;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.CacheLocker;
import com.aspose.imaging.internal.conversion.DeepCloneable;
import com.aspose.imaging.internal.conversion.Guid;
import com.aspose.imaging.internal.conversion.TypeAttribute;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.FileUtils2;
import com.aspose.imaging.internal.geometry.AffineFactory;
import com.aspose.imaging.internal.metafile.CodecInfo;
import com.aspose.imaging.internal.metafile.EncoderParameter;
import com.aspose.imaging.internal.metafile.FrameDimension;
import com.aspose.imaging.internal.metafile.ImageFormat;
import com.aspose.imaging.internal.metafile.ImageHeader;
import com.aspose.imaging.internal.metafile.Metafile;
import com.aspose.imaging.internal.metafile.MetafileFrame;
import com.aspose.imaging.internal.metafile.MetafileFrameList;
import com.aspose.imaging.internal.metafile.Palette;
import com.aspose.imaging.internal.metafile.ParameterValueType;
import com.aspose.imaging.internal.metafile.PixelFormat2;
import com.aspose.imaging.internal.metafile.SaveOptions;
import com.aspose.imaging.internal.rasters.BufferedImageFactory;
import com.aspose.imaging.internal.transforms.Resampler;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.SerializableAttribute;
import com.aspose.imaging.system.io.FileStream;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.color.ColorSpace;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.IndexColorModel;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.imageio.ImageIO;
import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.ImageOutputStream;

/**
 * Base for images.
 */
public abstract class BaseImage  implements DeepCloneable, IDisposable
{

    // / <summary>
    // / Frames of the image; the current one holds the image data.
    // / </summary>
    private final MetafileFrameList frames = new MetafileFrameList();
    // image flags
    protected int flags = 0;
    protected boolean multiFrame = false;
    private ImageCodec codecInfo = null; 
    private ImageOutputStream imageOutput = null;
    private Stream targetStream = null;

    // / Drops all frames of the image.
    @Override 
    public void dispose()
    {
        frames.clear(); 

    }	

    protected void reset2()
    {
    }

    protected void onStateChanged(boolean bAfter)
    {
    }

    protected BaseImage()
    {
    }

    protected BaseImage(Image image)
    {
        this(image, ImageFormat.getMemoryBmp());
    }

    protected BaseImage(Image image, ImageFormat imageInfo)
    {
        MetafileFrame frame = new MetafileFrame(image, null, imageInfo, readDpi(image, "dpiX"), readDpi(image, "dpiY"), FrameDimension.getPage()); 
        pushFrame(frame, false); 
    }

    private float readDpi(Image image, String name)
    {
        Object property = image.getProperty(name, null);
        // A missing, undefined or non-Float property falls back to the default DPI.
        if (property == null || (Image.UndefinedProperty.equals(property) || !(property instanceof Float)))
        {
            return AffineFactory.getDefaultDpi();
        }
        else
        {
            return (Float) property;
        }
    }

    // / Adds a frame; unless appending, the existing frames are dropped first.
    protected void pushFrame(MetafileFrame frame, boolean active)
    {
        // Unless appending, the new frame replaces every existing frame, so the list then holds
        // only this frame.
        if (!active)
        {
            getFrames().clear();
        }
        getFrames().add(frame);
    }

    public MetafileFrameList getFrames()
    {
        return frames;
    }

    protected MetafileFrame getCurrentFrame()
    {
        return getFrames().current();
    }

    // / Creates an Image from the specified file.
    // / <param name="filename">A string that contains the name of the file from which to create the Image.</param>
    // / <returns>The Image this method creates.</returns>
    public static BaseImage open(String filePath)
    {
        return openFile(filePath, false);
    }

    // / Creates an Image from the specified file using embedded color management information in that file.
    // / <param name="filename">A String that contains the name of the file from which to create the Image.</param>
    // / <param name="useEmbeddedColorManagement">Set to true to use color management information embedded in the image file; otherwise, set to false.</param>
    // / <returns>The Image this method creates.</returns>
    public static BaseImage openFile(String filePath, boolean useEmbeddedColorManagement)
    {
        if (filePath == null)
        {
            throw new ArgumentNullException();
        }

        if (filePath.length() == 0)
        {
            throw new ArgumentException();
        }

        if (!FileUtils2.fileExists(filePath))
        {
            throw new FileNotFoundException(filePath);
        }
        // A file that the metafile check recognizes is opened as a Metafile, and every other file
        // as a Bitmap.
        if (isRasterFile(filePath))
        {
            return new Metafile(filePath);
        }
        return new Bitmap(filePath, useEmbeddedColorManagement);
    }

    @Override
    public abstract Object deepClone();

    // / Loads image from the stream, falling back to ImageIO when the stream can't be read directly.
    // / <param name="stream">A Stream that contains the image data.</param>
    // / <returns>New image instance</returns>
    public static BaseImage load(Stream stream)
    {
        BaseImage result = null;
        try
        {
            // Any failure of the direct reader, including errors, leads to a second try through
            // ImageIO from the start of the stream; the stream must therefore be seekable.
            // ImageIO.read returns null for an unknown format.
            result = new Bitmap(stream);
        }
        catch (Throwable e)
        {
            try
            {
                stream.setPosition(0);
                result = Bitmap.fromBufferedImage(ImageIO.read(stream.toInputStream()));
            }
            catch (IOException e1)
            {
                throw new com.aspose.imaging.internal.Exceptions.IO.IOException(e1.getMessage(), e1);
            }
        }
        return result;
    }

    // / Loads image from the stream.
    // / <param name="stream">A Stream that contains the image data.</param>
    // / <param name="useEmbeddedColorManagement">Set to true to use color management information embedded in the image file; otherwise, set to false.</param>
    // / <returns>New image instance</returns>
    public static BaseImage loadStream(Stream stream, boolean useEmbeddedColorManagement)
    {
        return loadStreamOptions(stream, useEmbeddedColorManagement, true);
    }

    public static BaseImage loadStreamOptions(Stream stream, boolean useEmbeddedColorManagement, boolean seekable)
    {
        // The seekable flag has no effect; the metafile check runs first and decides which type is
        // built.
        if (ImageCropper.isMetafile(stream))
        {
            return new Metafile(stream);
        }
        return new Bitmap(stream, useEmbeddedColorManagement);
    }

    private static boolean isRasterFile(String path)
    {
        FileStream fs = null;
        try
        {
            // mode 3 = open, access 1 = read
            fs = new FileStream(path, 3, 1);
            return ImageCropper.isMetafile(fs);
        }
        catch (FileNotFoundException e)
        {
        }
        finally
        {
            if (fs != null)
            {
                fs.close();
            }
        }
        return false;
    }

    // Pixel formats

    // BitsPerSample & NumberOfSamples
    public static int getBitsPerSample(int pixelFormat)
    {
        // Bits 8..15 of the pixel format hold the bits per pixel; a format with none of those bits
        // set yields 0, for example 137224 (0x21808) gives 0x18 = 24.
        return (pixelFormat & (255 << 8)) > 0 ? (pixelFormat >> 8) & 255 : 0;
    }

    // Attributes
    public static boolean isIndexed(int pixelFormat)
    {
        return (pixelFormat & 0x00010000) != 0;
    }

    public static boolean isGdi(int pixelFormat)
    {
        return (pixelFormat & 0x00040000) != 0;
    }

    public static boolean hasAlpha(int pixelFormat)
    {
        return (pixelFormat & 0x00080000) != 0;
    }

    public static boolean isExtended(int pixelFormat)
    {
        return (pixelFormat & 0x00200000) != 0;
    }

    public static boolean isPremultiplied(int pixelFormat)
    {
        return (pixelFormat & 0x00100000) != 0;
    }

    // / Gets the bounds of the image
    // / <param name="pageUnit">Receives the unit of measurement of the bounds (pixel)</param>
    // / <returns>The bounds of the image</returns>
    public RectangleD getBounds(int[] pageUnit)
    {
        pageUnit[0] = 2; // pixel
        return new RectangleD(0, 0, getWidth(), getHeight());

    }

    // / Default save options are not supported; always throws.
    // / <param name="format">The format.</param>
    public SaveOptions createDefaultOptions(Guid format)
    {
        throw new NotImplementedException();
    }

    public int getFrameCountFor(FrameDimension dimension)
    {
        // checks that the dimension is supported by the format,
        // then returns the number of frames
        checkFormatSupported(dimension);
        // The count covers every frame in the list, whichever dimension is asked.
        return getFrames().size();
    }

    public ImageHeader getFrameAt(int frameIndex)
    {
        throw new NotImplementedException();
    }

    public void setFrameIndex(int frameIndex)
    {
        throw new NotImplementedException();
    }

    public void rotateFlip(int flipType)
    {
        if (!(getCurrentFrame().getImage() instanceof BufferedImage))
        {
            throw new NotImplementedException("Only raster formats are supported");
        }
        AffineTransform transform = null;
        switch (flipType)
        {
            case 0: // no rotation, no flip
                return;
            case 1: // rotate 90, no flip
                transform = AffineTransform.getRotateInstance(Math.PI / 2.0);
                // Each rotation is followed by a translation that brings the turned image back
                // into positive coordinates, using the size before the turn.
                transform.translate(0, -getHeight());
                break;
            case 2: // rotate 180, no flip
                transform = AffineTransform.getScaleInstance(-1.0, -1.0);
                transform.translate(-getWidth(), -getHeight());
                break;
            case 3: // rotate 270, no flip
                transform = AffineTransform.getRotateInstance(-Math.PI / 2.0);
                transform.translate(-getWidth(), 0);
                break;
            case 4: // no rotation, flip X
                transform = AffineTransform.getScaleInstance(-1.0, 1.0);
                transform.translate(-getWidth(), 0);
                break;
            case 5: // rotate 90, flip X
                transform = AffineTransform.getRotateInstance(Math.PI / 2.0);
                transform.scale(1, -1);
                break;
            case 6: // rotate 180, flip X
                transform = AffineTransform.getScaleInstance(1.0, -1.0);
                transform.translate(0, -getHeight());
                break;
            case 7: // rotate 270, flip X
                transform = AffineTransform.getRotateInstance(Math.PI / 2.0);
                transform.scale(-1, 1);
                transform.translate(-getWidth(), -getHeight());
                break;
            default:
                throw new ArgumentException();
        }
        // The filter creates a new destination image, which then replaces the image of the current
        // frame.
        Resampler op = new Resampler(transform, 2);
        getCurrentFrame().setImage(op.filter((BufferedImage) getCurrentFrame().getImage(), null));
    }

    protected abstract void writeImage(ImageOutputStream output, Stream stream, ImageCodec codec, SaveOptions opts);

    // / Saves the image to the specified stream in the specified format.
    // / When a multi-frame save is requested, the output and codec are kept open
    // / for appendFrame and applyEncoderOptions.
    // / <param name="stream">A Stream where the image will be saved.</param>
    // / <param name="format">An ImageCodecInfo that specifies the format of the saved image.</param>
    // / <param name="encoderParams">An EncoderParameters that specifies parameters used by the image encoder.</param>
    public void save(Stream stream, CodecInfo encoder, SaveOptions encoderParams)
    {
        if (encoder == null)
        {
            throw new ArgumentNullException("encoder", "Value cannot be null.");
        }
        // The multi-frame state is set again on every save, so a single-frame save ends any
        // earlier multi-frame session for appendFrame and applyEncoderOptions.
        multiFrame = isMultiPageRequested(encoderParams);
        ImageCodec codec = ImageCodec.forClsid(encoder.getClsid());
        codec.setMultiFrame(multiFrame); 
        BufferedStreamWriter output = null;
        try
        {
            output = new BufferedStreamWriter(stream);
            writeImage(output, stream, codec, encoderParams);
            output.flush();
            stream.flush();
            // On a multi-frame save the output, the target stream and the codec stay open;
            // applyEncoderOptions with the compression flag later closes them.
            if (multiFrame)
            {
                imageOutput = output;
                targetStream = stream;
                codecInfo = codec;
            }
        }
        catch (IOException e)
        {
            throw new com.aspose.imaging.internal.Exceptions.IO.IOException(e.getMessage(), e);
        }
        finally
        {
            // The codec is disposed here only for a single-frame save; in a multi-frame save it is
            // owned by this instance until applyEncoderOptions finishes it.
            if (!multiFrame)
            {
                codec.dispose();                
            }
        }
    }

    public void saveFile(String filePath, CodecInfo encoder, SaveOptions encoderParams)
    {
        Stream fs = new FileStream(filePath, 2); // mode 2 = create
        save(fs, encoder, encoderParams);
        // The file stays open on a multi-frame save because later frames are still written to it.
        if (!multiFrame)
        {
            fs.close();
        }
    }

    public void saveAs(String filePath)
    {
        saveFileInFormat(filePath, getFormat());
    }

    public void writeTo(OutputStream outputStream, ImageFormat format) throws IOException
    {
        // The image is first saved to memory and then copied to the output as one block; the
        // output is not flushed or closed.
        Stream stream = new MemoryStream();
        saveInFormat(stream, format);
        stream.setPosition(0);
        byte[] data = new byte[(int) stream.getLength()];
        stream.read(data, 0, data.length);
        
        outputStream.write(data, 0, data.length);
    }

    public void saveInFormat(Stream stream, ImageFormat format)
    {
        saveInFormatChecked(stream, format, true);
    }

    private void saveWithoutCheck(Stream stream, ImageFormat format)
    {
        saveInFormatChecked(stream, format, false);
    }

    private void saveInFormatChecked(Stream stream, ImageFormat format, boolean doCheck)
    {
        // patch .ico to be saved as .png
        if (!getFormat().getGuid().equals(ImageFormat.getIcon().getGuid()) && ImageFormat.getIcon().getGuid().equals(format.getGuid()))
        {
            format = ImageFormat.getPng();
        }
        CodecInfo cod = ImageCodec.findEncoder(ImageCodec.getCodecInfo(format));
        // With checking on, the save fails when the encoder found has a class id other than the
        // one expected for the format. Without the check, a null encoder reaches save and fails
        // there.
        if (doCheck && cod != null && !cod.getClsid().equals(ImageCodec.getCodecInfo(format).getClsid()))
		  {
        	throw new ArgumentNullException("codec not found (" + format.getGuid().toString() + ") codec=" + cod.getCodecName() + ":" + cod.getDisplayName());
		  }
        save(stream, cod, null);
    }

    public void setResolution(float xDpi, float yDpi)
    {
        // Zero, negative and NaN values are refused; infinity is accepted.
        if (xDpi <= 0 || yDpi <= 0 || Float.valueOf(xDpi).isNaN() || Float.valueOf(yDpi).isNaN())
        {
            throw new ArgumentException("Parameter is not valid");
        }
        getCurrentFrame().setHorizontalResolution(xDpi);
        getCurrentFrame().setVerticalResolution(yDpi);
        // Once set, the real-DPI flag stays set, because flags only accumulate.
        flags = flags | ImageFlags.hasRealDpi;
    }

    // / <summary>
    // / Saves the image to the specified file.
    // / </summary>
    // / <param name="filename">A string that contains the name of the file where the image will be saved.</param>
    // / <param name="format">An <b>ImageFormat</b> that specifies the format of the saved image.</param>
    public void saveFileInFormat(String filePath, ImageFormat format)
    {
        Stream stream = new FileStream(filePath, 2); // mode 2 = create
        try
        {
            saveWithoutCheck(stream, format);
        }
        finally
        {
            stream.close();
        }
    }

    // / <summary>
    // / Specifies encoder parameters for the image saved by <see cref="Save(Stream,CodecInfo,SaveOptions)"/>.
    // / Requires a prior multi-frame save.
    // / </summary>
    // / <param name="encoderParams">The encoder params.</param>
    public void applyEncoderOptions(SaveOptions encoderParams)
    {
        if (encoderParams == null)
        {
            throw new ArgumentException("Parameter is not valid.", "encoderParams");
        }
        if (multiFrame)
        {
            boolean hasCompression = hasCompressionOption(encoderParams);
            try
            {
                // The compression flag ends the session: the codec is finished and every resource
                // kept by save is released in the finally block, even when finish throws.
                if (hasCompression)
                {
                    codecInfo.finish();
                }
                else
                {
                    // Each format only accepts frames whose options carry its own flag:
                    // transparency for TIFF, quality for GIF and palette for icons. Every other
                    // format is refused.
                    if (supportsOptions(codecInfo, encoderParams))
                    {
                        MetafileFrame frame = getCurrentFrame();
                        writeProperties(encoderParams, frame);
                        codecInfo.addFrame(frame);
                    }
                    else
                    {
                        throw new ArgumentException("Parameter is not valid.", "encoderParams");
                    }
                }
            }
            finally
            {
                if (hasCompression)
                {
                    codecInfo.setMultiFrame(false); 
                    codecInfo.dispose();
                    codecInfo = null;
                    // The target stream is flushed only when an output was kept; IO errors while
                    // closing are ignored so that the release still completes.
                    if (imageOutput != null)
                    {
                        try
                        {
                            imageOutput.flush();
                            imageOutput.close();
                            imageOutput = null;
                        }
                        catch (IOException e)
                        {
                        }
                        try
                        {
                            targetStream.flush();
                            targetStream = null;
                        }
                        catch (com.aspose.imaging.internal.Exceptions.IO.IOException e)
                        {
                        }
                    }
                }
            }
        }
        else
        {
            throw new InvalidOperationException("Save method should be called before");
        }
    }

    // / <summary>
    // / Append frame to the image.
    // / </summary>
    // / <param name="image">The image to append.</param>
    // / <param name="encoderParams">The encoder params.</param>
    public void appendFrame(BaseImage image, SaveOptions encoderParams)
    {
        if (image == null)
        {
            throw new ArgumentNullException("image");
        }
        if (encoderParams == null)
        {
            throw new ArgumentException("Parameter is not valid.", "encoderParams");
        }
        if (multiFrame)
        {
            if (supportsOptions(codecInfo, encoderParams))
            {
                MetafileFrameList another = image.getFrames();
                // An image with no frames is skipped without an error.
                if (another != null && another.size() > 0)
                {
                    MetafileFrame frame = another.current();
                    writeProperties(encoderParams, frame);
                    codecInfo.addFrame(frame);
                }
            }
            else
            {
                throw new ArgumentException("Parameter is not valid.", "encoderParams");
            }
        }
        else
        {
            throw new InvalidOperationException("Save method should be called before");
        }
    }

    // Process encoder parameters
    // Check if parameters contains tag for multi page save
    private boolean isMultiPageRequested(SaveOptions encoderParams)
    {
        return hasParameter(encoderParams, 18);
    }

    private boolean supportsOptions(ImageCodec codec, SaveOptions hints)
    {
        if (codec.getFormat().equals(ImageFormat.getTiff()))
        {
            return hasTransparencyOption(hints);
        }
        else if (codec.getFormat().equals(ImageFormat.getGif()))
        {
            return hasQualityOption(hints);
        }
        else if (codec.getFormat().equals(ImageFormat.getIcon()))
        {
            return hasPaletteOption(hints);
        }
        return false;
    }

    private boolean hasCompressionOption(SaveOptions hints)
    {
        return hasParameter(hints, 20);
    }

    private boolean hasTransparencyOption(SaveOptions hints)
    {
        return hasParameter(hints, 23);
    }

    private boolean hasQualityOption(SaveOptions hints)
    {
        return hasParameter(hints, 21);
    }

    private boolean hasPaletteOption(SaveOptions hints)
    {
        return hasParameter(hints, 22);
    }

    private boolean hasParameter(SaveOptions encoderParams, int paramID)
    {
        boolean result = false;
        if (encoderParams != null && encoderParams.getParameters() != null)
        {
            EncoderParameter[] parameters = encoderParams.getParameters();
            for (EncoderParameter param : parameters)
            {
                if (param == null)
                {
                    throw new ArgumentNullException("param can't be null");
                }
                if (param.getParameterType().equals(ParameterValueType.saveFlag))
                {
                    if (param.getValue() == paramID)
                    {
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    protected void writeProperties(SaveOptions encoderParams, MetafileFrame frame)
    {
        int pixelFormat = getPixelFormat();
        frame.setProperty("pixelFormat", pixelFormat);
        frame.setProperty("bitspPixel", getBitsPerSample(pixelFormat));
        frame.setProperty("dpiX", getHorizontalResolution());
        frame.setProperty("dpiY", getVerticalResolution());
        // store parameters
        if (encoderParams != null)
        {
            EncoderParameter[] params = encoderParams.getParameters();
            // Each parameter is stored as its type id, value, count and value type. A null
            // parameter array makes this throw.
            Object[] data = new Object[params.length];
            int i = 0;
            for (EncoderParameter p : params)
            {
                Object[] item = new Object[] { p.getParameterType().getGuid(), p.getValue(), p.getNumberOfValues(), p.getValueType() };
                data[i++] = item;
            }
            frame.setProperty("encoderParameters", data);
        }
    }

    // / Selects the frame (page) specified by its dimension and index.
    // / <param name="dimensionId">The dimension id.</param>
    // / <param name="frameIndex">Index of the frame.</param>
    // / <returns>Always 0.</returns>
    public int selectFrame(FrameDimension dimensionId, int frameIndex)
    {
        checkFormatSupported(dimensionId);
        // The index must lie in 0..size-1; otherwise the error is reported in the same way as an
        // unsupported dimension.
        if (frameIndex >= 0 && frameIndex < getFrames().size())
        {
            getFrames().setPosition(frameIndex);
        }
        else
        {
            throw new ExternalException("A generic error occurred in GDI+.");
        }
        return 0;
    }

    public void setFrameData(ImageHeader header)
    {
        throw new NotImplementedException();
    }

    // / <summary>
    // / Gets the image flags of this image.
    // / </summary>
    // / <returns>Combination of <see cref="ImageFlags"/> values.</returns>
    public int getFormatCode()
    {
        int result = 0;
        if (getFormat().isRasterFormat())
        {
            result = computeFlags();
        }
        else if (getFormat().isVectorFormat())
        {
            // Vector formats always report a fixed set of flags; formats that are neither raster
            // nor vector throw.
            result = ImageFlags.reserved | ImageFlags.readOnly | ImageFlags.hasAlpha | ImageFlags.scalable;
        }
        else
        {
            throw new IllegalStateException("unknown type of image");
        }
        return result;

    }

    private int getColorSpaceType(ColorModel cm)
    {
        // A 24-bit RGB JPEG is reported as YCbCr.
        if (getFormat().equals(ImageFormat.getJpeg()) && cm.getColorSpace().getType() == ColorSpace.TYPE_RGB && cm.getPixelSize() == 24)
        {
            return ColorSpace.TYPE_YCbCr;
        }
        else
        {
            return cm.getColorSpace().getType();
        }
    }

    // Compute flags related to image format code
    private int computeFlags()
    {
        ColorModel cm = ((BufferedImage) getCurrentFrame().getImage()).getColorModel();
        int colorSpaceType = getColorSpaceType(cm);
        // The flags field is OR-ed into and never cleared, so bits from earlier calls and from
        // setResolution remain in the result.
        switch (colorSpaceType)
        {
            case ColorSpace.TYPE_RGB:
                flags |= ImageFlags.colorSpaceRgb;
                break;
            case ColorSpace.TYPE_CMYK:
                flags |= ImageFlags.colorSpaceCmyk;
                break;
            case ColorSpace.TYPE_GRAY:
                flags |= ImageFlags.colorSpaceGray;
                break;
            case ColorSpace.TYPE_YCbCr:
                flags |= ImageFlags.colorSpaceYcbcr;
                break;
        }
        if (cm.hasAlpha())
        {
            flags |= ImageFlags.hasAlpha;
        }
        if (getFormat().equals(ImageFormat.getBmp()) == false)
        {
            // Any positive resolution counts as real DPI, except for BMP.
            if (getCurrentFrame().getHorizontalResolution() > 0 || getCurrentFrame().getVerticalResolution() > 0)
            {
                flags |= ImageFlags.hasRealDpi;
            }
        }
        if (getFormat().equals(ImageFormat.getJpeg()))
        {
            flags |= ImageFlags.partiallyScalable;
        }
        return flags;
    }

    // / <summary> 
    // / Gets the <see cref="Guid"/> array elements which indicates the global identifiers (GUIDs) of the image dimensions contained in this Image object. 
    // / </summary>
    // / <value>The dimension array.</value>
    public Guid[] getDimensionsArray()
    {
        return new Guid[] { getCurrentFrame().getContext().getGuid() };
    }

    // / <summary> 
    // / Gets the height, in pixels, of this Image. 
    // / </summary>
    // / <value>The height.</value>
    public int getHeight()
    {
        return getCurrentFrame().getImage().getHeight(null);
    }

    // / <summary> 
    // / Gets the horizontal resolution, in pixels per inch, of this Image. 
    // / </summary>
    // / <value>The horizontal resolution.</value>
    public float getHorizontalResolution()
    {
        // Any resolution of 1 or less is replaced by the default DPI, so a stored 0 is never
        // returned.
        if (getCurrentFrame().getHorizontalResolution() <= 1)
        {
            return AffineFactory.getDefaultDpi();
        }
        return getCurrentFrame().getHorizontalResolution();
    }

    // Returns color palette of the current frame
    public Palette getPalette()
    {
        if (!(getCurrentFrame().getImage() instanceof BufferedImage))
        {
            throw new NotImplementedException("Only raster formats are supported");
        }
        ColorModel cm = ((BufferedImage) getCurrentFrame().getImage()).getColorModel();
        Palette result = null;
        if (cm instanceof IndexColorModel)
        {
            result = buildPalette((IndexColorModel) cm);
        }
        else if (getPixelFormat() == 198659) // 8bpp indexed
        {
            result = Palette.createGrayscale(256);
        }
        else
        {
            result = Palette.createEmpty();
        }
        return result;
    }

    private Palette buildPalette(IndexColorModel cm)
    {
        int pixelFormat = getPixelFormat();
        // 196865 = 1bpp indexed, 197634 = 4bpp indexed
        if (pixelFormat == 196865 && ImageFormat.getPng().equals(getCurrentFrame().getImageInfo()))
        {
            return Palette.fromEntries(0, readPaletteEntries(cm));
        }
        else
        {
            // Bit 1 is set only when the color model has alpha and the format carries flag 262144
            // (0x40000); bit 2 marks the 1bpp case; bit 4 is set for every format except 1bpp and
            // 4bpp indexed.
            int flags2 = (cm.hasAlpha() && PixelFormat2.hasFlag(pixelFormat, 262144) ? 1 : 0)
                    | (pixelFormat == 196865 ? 2 : 0)
                    | (pixelFormat == 196865 || pixelFormat == 197634 ? 0 : 4);
            return Palette.fromEntries(flags2, readPaletteEntries(cm));
        }

    }

    private ArgbColor[] readPaletteEntries(IndexColorModel cm)
    {
        ArgbColor[] result = (ArgbColor[]) ArrayFactory.unwrap(ArrayFactory.createInstance(ValueConverter.getTypeInfo(ArgbColor.class), cm.getMapSize()));
        for (int i = 0; i < result.length; i++)
        {
            result[i] = ArgbColor.fromArgb(cm.getRGB(i));
        }
        return result;
    }

    // Sets the palette of an indexed image
    public void setPalette(Palette palette)
    {
        if (!(getCurrentFrame().getImage() instanceof BufferedImage))
        {
            throw new NotImplementedException("Only raster formats are supported");
        }
        BufferedImage bitmap = (BufferedImage) getCurrentFrame().getImage();
        ColorModel cm = bitmap.getColorModel();
        if (cm instanceof IndexColorModel)
        {
            applyPalette(palette, bitmap, (IndexColorModel) cm);
        }
    }

    // Applies palette to bitmap. Replaces original image
    private void applyPalette(Palette palette, BufferedImage bitmap, IndexColorModel cm)
    {
        boolean hasAlpha = hasTransparentEntry(palette);
        int bytesPerPixel = cm.getNumComponents();
        // An opaque color model gets one extra byte per entry when the new palette has a fully
        // transparent color, so the alpha value can be stored.
        if (bytesPerPixel < 4 && hasAlpha)
        {
            bytesPerPixel++;
        }
        int newColorsCount = Math.max(cm.getMapSize(), palette.getEntries().length);
        byte[] pixels = new byte[newColorsCount * bytesPerPixel];
        ArgbColor[] paletteEntry = palette.getEntries();
        for (int i = 0; i < newColorsCount; i++)
        {
            // The new palette wraps around when it has fewer entries than the old color map, for
            // example 4 entries over a 16-entry map repeat four times. An empty palette makes this
            // modulo divide by zero.
            ArgbColor c = paletteEntry[i % paletteEntry.length];
            pixels[i * bytesPerPixel] = c.getR(); // component 0
            pixels[i * bytesPerPixel + 1] = c.getG(); // component 1
            pixels[i * bytesPerPixel + 2] = c.getB(); // component 2
            if (bytesPerPixel > 3)
            {
                pixels[i * bytesPerPixel + 3] = c.getA(); // component 3 (alpha)
            }
        }
        // The new color model takes its size from the palette length, while the byte array was
        // sized from the larger of the old map size and the palette length; with hasAlpha the
        // array is read as four bytes per entry.
        replaceImage(bitmap, new IndexColorModel(cm.getPixelSize(), paletteEntry.length, pixels, 0, hasAlpha || cm.hasAlpha()));
    }

    private void replaceImage(BufferedImage bitmap, IndexColorModel cm)
    {
        // The image is redrawn into a fresh image of the current pixel format, so the colors are
        // mapped onto the new palette by drawing and not by copying the index values.
        BufferedImage newImage = new BufferedImage(bitmap.getWidth(null), bitmap.getHeight(null), toColorSpaceType(getPixelFormat()), cm);
        Graphics2D g2d = newImage.createGraphics();
        g2d.drawImage(bitmap, 0, 0, null);
        g2d.dispose();
        getCurrentFrame().setImage(newImage);
    }

    private boolean hasTransparentEntry(Palette palette)
    {
        ArgbColor[] entries = palette.getEntries();
        for (ArgbColor e : entries) {
			if (e.getA() == 0)
			  {
				return true;
			  }
		}
        return false;
    }

    // / <summary>
    // / Gets the size of the image.
    // / </summary>
    public SizeF2 getIntSize()
    {
        return new SizeF2(getWidth(), getHeight());
    }

    protected abstract Image[] transformImages(Image[] images);

    protected abstract int computePixelFormat();

    // / Converts buffered image type to corresponding pixel format
    // / <param name="colorType">Image type, one of the <see cref="BufferedImage.TYPE_*"/> values.</param>
    // / <param name="bitDepth">Bit depth in number of bits per pixel</param>
    // / <returns>The corresponding pixel format</returns>
    protected static int toPixelFormat(int colorType, int bitDepth)
    {
        switch (colorType)
        {
            case BufferedImage.TYPE_INT_RGB:
                return 139273; // 32bpp RGB
            case BufferedImage.TYPE_INT_ARGB:
            case BufferedImage.TYPE_4BYTE_ABGR:
                return 2498570; // 32bpp ARGB
            case BufferedImage.TYPE_INT_ARGB_PRE:
            case BufferedImage.TYPE_4BYTE_ABGR_PRE:
                return 925707; // 32bpp premultiplied ARGB
            case BufferedImage.TYPE_3BYTE_BGR:
                return 137224; // 24bpp RGB
            case BufferedImage.TYPE_USHORT_565_RGB:
                return 135174; // 16bpp RGB565
            case BufferedImage.TYPE_USHORT_555_RGB:
                return 135173; // 16bpp RGB555
            // Gray and indexed byte images both map to 8bpp indexed, so the reverse mapping gives
            // TYPE_BYTE_INDEXED for both.
            case BufferedImage.TYPE_BYTE_GRAY:
            case BufferedImage.TYPE_BYTE_INDEXED:
                return 198659; // 8bpp indexed
            case BufferedImage.TYPE_USHORT_GRAY:
                return 1052676; // 16bpp grayscale
            case BufferedImage.TYPE_BYTE_BINARY:
                switch (bitDepth)
                {
                    case 1:
                        return 196865; // 1bpp indexed
                    case 8:
                        return 198659; // 8bpp indexed
                    // A binary image whose depth is neither 1 nor 8 is treated as 4bpp indexed.
                    default:
                        return 197634; // 4bpp indexed
                }
            default:
                // An unknown image type yields 0.
                return 0;
        }
    }

    // / Converts internal pixel format to buffered image type
    // / <param name="pixelFormat">The pixel format.</param>
    // / <returns>The corresponding <see cref="BufferedImage.TYPE_*"/> buffered image type.</returns>
    public static int toColorSpaceType(int pixelFormat)
    {
        switch (pixelFormat)
        {
            case 135173:
                return BufferedImage.TYPE_USHORT_555_RGB;
            case 135174:
                return BufferedImage.TYPE_USHORT_565_RGB;
            case 137224:
                return BufferedImage.TYPE_3BYTE_BGR;
            case 139273:
                return BufferedImage.TYPE_INT_RGB;
            case 196865:
            case 197634:
                return BufferedImage.TYPE_BYTE_BINARY;
            case 198659:
                return BufferedImage.TYPE_BYTE_INDEXED;
            case 925707:
                return BufferedImage.TYPE_4BYTE_ABGR_PRE;
            case 1052676:
                return BufferedImage.TYPE_USHORT_GRAY;
            case 2498570:
                return BufferedImage.TYPE_4BYTE_ABGR;
            // An unknown pixel format maps to TYPE_INT_ARGB.
            default:
                return BufferedImage.TYPE_INT_ARGB;
        }
    }

    // / <summary> 
    // / Gets the pixel format for this Image. 
    // / </summary>
    // / <value>The Pixel Format.</value>
    public int getPixelFormat()
    {
        return computePixelFormat();
    }

    // / <summary> 
    // / Not supported; always throws. 
    // / </summary>
    public int[] getRawData()
    {
        throw new NotImplementedException();
    }

    public ImageHeader[] getFrameArray()
    {
        throw new NotImplementedException();
    }

    // / <summary> 
    // / Gets the format of this Image. 
    // / </summary>
    // / <value>The Raw Format.</value>
    public ImageFormat getFormat()
    {
        return getCurrentFrame().getImageInfo();
    }

    // / <summary> 
    // / Gets the width and height of this Image. 
    // / </summary>
    // / <value>The size.</value>
    public Size2 getImageSize()
    {
        return new Size2(getWidth(), getHeight());
    }

    // / <summary> 
    // / Gets the vertical resolution, in pixels per inch, of this Image. 
    // / </summary>
    // / <value>The vertical resolution.</value>
    public float getVerticalResolution()
    {
        if (getCurrentFrame().getVerticalResolution() <= 1)
        {
            return AffineFactory.getDefaultDpi();
        }
        return getCurrentFrame().getVerticalResolution();
    }

    // / <summary> 
    // / Gets the width, in pixels, of this Image. 
    // / </summary>
    // / <value>The width.</value>
    public int getWidth()
    {
        return getCurrentFrame().getImage().getWidth(null);
    }

    // / <summary>
    // / Creates a thumbnail image of the instance.
    // / </summary>
    // / <param name="width">The thumbnail width.</param>
    // / <param name="height">The thumbnail height.</param>
    // / <param name="cancel">The cancel callback delegate.</param>
    // / <param name="cache">The cache object.</param>
    // / <returns>The thumbnail.</returns>
    public BaseImage resize(int width, int height, CancellationCheck cancel, CacheLocker cache)
    {
        // Negative sizes and a positive width with zero height are refused. A width of 0 with a
        // height of 0 is allowed through.
        if (width < 0 || height < 0 || (width > 0 && height == 0))
        {
            throw new OutOfMemoryException();
        }
        // The scaled instance is usually not a BufferedImage, so fromImage redraws it into a new
        // image of the current pixel format.
        return BaseImage.fromImage(getCurrentFrame().getImage().getScaledInstance(width, height, Image.SCALE_DEFAULT), getFormat(), computePixelFormat());
    }

    static BaseImage fromImage(Image frame, ImageFormat format, int pixelFormat)
    {
        if (frame instanceof BufferedImage)
        {
            return new Bitmap(frame, format);
        }
        BufferedImage newImage = BufferedImageFactory.create(frame.getWidth(null), frame.getHeight(null), pixelFormat);
        Graphics2D g2d = newImage.createGraphics();
        g2d.drawImage(frame, 0, 0, null);
        g2d.dispose();
        return new Bitmap(newImage, format);
    }

    public static ImageInputStream toImageInputStream(InputStream inputStream) throws IOException
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[10 * 1024];
        // The whole input is read into memory until end of stream; the input is not closed here.
        for (int readBytes = 0; (readBytes = inputStream.read(buffer)) >= 0;)
        {
            baos.write(buffer, 0, readBytes);
        }
        baos.close();
        byte[] buff = baos.toByteArray();
        return ImageIO.createImageInputStream(new ByteArrayInputStream(buff));
    }
    
    public static InputStream toInputStream(ImageInputStream inputStream) throws IOException
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[10 * 1024];
        for (int readBytes = 0; (readBytes = inputStream.read(buffer)) >= 0;)
        {
            baos.write(buffer, 0, readBytes);
        }
        baos.close();
        byte[] buff = baos.toByteArray();
        return new ByteArrayInputStream(buff);
    }

    // Throws unless the dimension is supported by the image format
    private void checkFormatSupported(FrameDimension dimension)
    {
        FrameDimension[] formats = getSupportedFormats();
        boolean isKnownFormat = false;
        for (FrameDimension item : formats)
        {
            if (Guid.areEqual(dimension.getGuid(), item.getGuid()))
            {
                isKnownFormat = true;
                break;
            }
        }
        if (!isKnownFormat)
        {
            throw new ExternalException("A generic error occurred in GDI+.");
        }
    }

    private FrameDimension[] getSupportedFormats()
    {
        // Every branch replaces this array, so an unknown format only supports the page dimension.
        FrameDimension[] result = new FrameDimension[1];
        ImageFormat format = getFormat();
        if (format.equals(ImageFormat.getTiff()))
        {
            result = new FrameDimension[] { FrameDimension.getPage() };
        }
        else if (format.equals(ImageFormat.getGif()))
        {
            result = new FrameDimension[] { FrameDimension.getTime() };
        }
        else if (format.equals(ImageFormat.getIcon()))
        {
            // Icons accept the page, time and resolution dimensions.
            result = new FrameDimension[] { FrameDimension.getPage(), FrameDimension.getTime(), FrameDimension.getResolution() };
        }
        else
        {
            result = new FrameDimension[] { FrameDimension.getPage() };
        }
        return result;
    }

    /**
     * Returns component of the given image. The component is a <b>java.awt.Image</b>; this must be 
     * casted to <b>BufferedImage</b> before using Graphics2D operations. Next, the processed image can be 
     * set back to the image object (i.e. Bitmap or Metafile) 
     * @param image the image, may be null
     * @return the image of the current frame, or null when image is null
     */
    public static Image getNativeImage(BaseImage image)
    {
        // This reads the current frame directly, as getCurrentFrame does for the instance.
        return image == null ? null : image.getFrames().current().getImage();
    }

    // / Cancellation callback
    @SerializableAttribute
    public static interface CancellationCheck
    {
        // / <returns>true to cancel</returns>
        boolean isCancelled();
    };

    // / <summary>
    // / Specifies the attributes of the pixel data contained in an <b>Image</b> object.
    // / </summary>
    @TypeAttribute
    public static final class ImageFlags extends com.aspose.imaging.system.Enum
    {
        // / <summary>
        // / There is no data present.
        // / </summary>
        public static final int none = 0x00000000;
        // / <summary>
        // / The image can be scaled.
        // / </summary>
        public static final int scalable = 0x00000001;
        // / <summary>
        // / The image has an alpha (transparency) component.
        // / </summary>
        public static final int hasAlpha = 0x00000002;
        // / <summary>
        // / The image has alpha (translucency) component.
        // / </summary>
        public static final int hasTranslucent = 0x00000004;
        // / <summary>
        // / The image supports partial scaling i.e. it can be deconstructed into unscaleable components one of which can scale.
        // / </summary>
        public static final int partiallyScalable = 0x00000008;
        // / <summary>
        // / The image color space is RGB.
        // / </summary>
        public static final int colorSpaceRgb = 0x00000010;
        // / <summary>
        // / The image color space is CMYK.
        // / </summary>
        public static final int colorSpaceCmyk = 0x00000020;
        // / <summary>
        // / The image color space is Grayscale.
        // / </summary>
        public static final int colorSpaceGray = 0x00000040;
        // / <summary>
        // / The image color space is YCBCR.
        // / </summary>
        public static final int colorSpaceYcbcr = 0x00000080;
        // / <summary>
        // / The image color space is YCCK.
        // / </summary>
        public static final int colorSpaceYcck = 0x00000100;
        // / <summary>
        // / Dimensions of the image are in terms of real DPI instead of display DPI.
        // / </summary>
        public static final int hasRealDpi = 0x00001000;
        // / <summary>
        // / Dimensions of the image are in terms of real pixels instead of nominal pixels.
        // / </summary>
        public static final int hasRealPixelSize = 0x00002000;
        // / <summary>
        // / Image data is read - only.
        // / </summary>
        public static final int readOnly = 0x00010000;
        // / <summary>
        // / Image data caching hint is set.
        // / </summary>
        public static final int caching = 0x00020000;
        // / <summary>
        // / Reserved.
        // / </summary>
        public static final int reserved = 0x00040000;

        static {
            com.aspose.imaging.system.Enum.register(new FlaggedEnum(ImageFlags.class, Integer.class)
				{
					{
						addConstant("ImageFlagsNone", 0x00000000);
						addConstant("ImageFlagsScalable", 0x00000001);
						addConstant("ImageFlagsHasAlpha", 0x00000002);
						addConstant("ImageFlagsHasTranslucent", 0x00000004);
						addConstant("ImageFlagsPartiallyScalable", 0x00000008);
						addConstant("ImageFlagsColorSpaceRGB", 0x00000010);
						addConstant("ImageFlagsColorSpaceCMYK", 0x00000020);
						addConstant("ImageFlagsColorSpaceGRAY", 0x00000040);
						addConstant("ImageFlagsColorSpaceYCBCR", 0x00000080);
						addConstant("ImageFlagsColorSpaceYCCK", 0x00000100);
						addConstant("ImageFlagsHasRealDPI", 0x00001000);
						addConstant("ImageFlagsHasRealPixelSize", 0x00002000);
						addConstant("ImageFlagsReadOnly", 0x00010000);
						addConstant("ImageFlagsCaching", 0x00020000);
					}
				});
            
        }
    }
}
