package com.aspose.imaging.internal.raster;

import com.aspose.imaging.internal.graphics.BaseImage;
import com.aspose.imaging.internal.metafile.CodecInfo;
import com.aspose.imaging.internal.metafile.SaveOptions;
import com.aspose.imaging.system.io.Stream;

/**
 * Internal image format transformer.
 */
public class ImageTransformer implements com.aspose.imaging.system.IDisposable {

    /**
     * Set once by releaseResources, so a second dispose does nothing.
     */
    private boolean disposed  = false;
    // Map of codec IDs to compression values
    private static final com.aspose.imaging.internal.maps.AttributeMap codeMap = new com.aspose.imaging.internal.maps.AttributeMap();

    /**
     * Maps codec IDs 1 to 5 to compression values. IDs outside this range have no entry, so
     * mapValue has no value for them.
     */
    static
    {
        codeMap.put(Integer.valueOf(1), Integer.valueOf(6));
        codeMap.put(Integer.valueOf(2), Integer.valueOf(5));
        codeMap.put(Integer.valueOf(5), Integer.valueOf(2));
        codeMap.put(Integer.valueOf(3), Integer.valueOf(3));
        codeMap.put(Integer.valueOf(4), Integer.valueOf(4));
    }

    /**
     * Kept so that transform converts each later page the same way the first page was converted.
     */
    private int mode;      // code type ID
    private BaseImage encoder; // image being saved
    private SaveOptions parameters; // codec-specific options
    private boolean transformed; // whether the saved image is a converted copy

    /**
     * The encoder is released only when it is a converted copy. The caller keeps ownership of the
     * source bitmap.
     */
    @Override
    public void dispose() {
        releaseResources(true);
        com.aspose.imaging.internal.conversion.GarbageCollector.keepAlive(this);
    }

    /**
    * Releases resources.
    * 
    * @param disposing Determines whether resources should be explicitly released.
    */
    protected void releaseResources(boolean disposing) {
        if (disposed) {
            return;
        }
        
        // The identity check in initialize decides whether the encoder is ours to dispose.
        if (transformed && encoder != null)
        {
            encoder.dispose();
            encoder = null;
        }
        
        disposed = true;
    }

    /**
     * Initializes a new instance of the ImageTransformer class.
     * 
     * @param source source image for format determination, hint of initial 
     * @param target output stream for image writing
     * @param codec codec ID to use
     * @param multiplePages flag indicating if multiple page saving mode is enabled
     */
    public void initialize(com.aspose.imaging.internal.graphics.Bitmap source, Stream target, int codec, boolean multiplePages) {
        // just save image parameters
        mode = codec;

        // transform image only if it has different format than encoder
        encoder = convertFormat(source, codec);
        
        // save config for further use, do partial saving
        CodecInfo configEncoder = com.aspose.imaging.internal.tiff.CodecRegistry.findCodec(com.aspose.imaging.internal.metafile.ImageFormat.getTiff());
        // Parameters are built before the first save, and transform and flush then change them in
        // place.
        parameters = createParameters(codec, multiplePages);
        encoder.save(target, configEncoder, parameters);

        // remember whether a converted copy is used
        transformed = (encoder != source);
    }

    /**
     * Transformes the specified source image writing it to stream initialized earlier.
     * 
     * @param source source image
     */
    public void transform(RasterImage2 source) {
        // Must run after initialize, because parameters and encoder are only set there.
        com.aspose.imaging.internal.graphics.Bitmap raster = source.getRaster();
        // A bitmap that converts to a new instance is disposed after writing. A bitmap returned
        // unchanged belongs to the caller and is left open.
        com.aspose.imaging.internal.graphics.Bitmap image = convertFormat(raster, mode);

        // replace first parameter with its continue-save value
        parameters.getParameters()[0] = new com.aspose.imaging.internal.metafile.EncoderParameter(parameters.getParameters()[0].getKey(), 23);

        // write image to stream
        encoder.writeBitmap(image, parameters);
        // The identity comparison works because convertFormat returns its argument when no
        // conversion is needed.
        if (image != raster)
        {
            image.dispose();
        }
    }

    /**
     * Closes resources and writes tail to image stream.
     */
    public void flush() {
        // replace first parameter with its flush value 
        parameters.getParameters()[0] = new com.aspose.imaging.internal.metafile.EncoderParameter(parameters.getParameters()[0].getKey(), 20);

        // write codec tail and close file
        encoder.applyEncoderOptions(parameters);
    }

    /**
     * Converts specified image to output format.
     * 
     * @param Image input to conver
     * @param codec format code ID
     * @return 
     */
    private static com.aspose.imaging.internal.graphics.Bitmap convertFormat(com.aspose.imaging.internal.graphics.Bitmap Image, int codec) {
        // Codecs 2, 3 and 4 need pixel format 196865. Other pixel formats are binarized into a new
        // bitmap. All other codecs get the input back unchanged.
        switch (codec)
        {
            case 2:
            case 3:
            case 4:
                if (Image.getPixelFormat() != 196865)
                {
                    return new com.aspose.imaging.internal.tiff.ImageBinarizer().binarize(Image);
                }
                break;
        }
        return Image;
    }

    /**
     * Creates codec-specific options.
     * 
     * @param codec codec ID flag
     * @param changeDirectory save page flag
     * @return 
     */
    private static SaveOptions createParameters(int codec, boolean changeDirectory) {
        com.aspose.imaging.internal.metafile.EncoderParameter param = new com.aspose.imaging.internal.metafile.EncoderParameter(com.aspose.imaging.internal.metafile.EncoderParameterKey.COMPRESSION, mapValue(codec));

        SaveOptions parameters;
        // In multi-page mode the save flag sits at index 0 and compression at index 1. transform
        // and flush always rewrite index 0.
        if (changeDirectory)
        {
            parameters = new SaveOptions(2);
            parameters.getParameters()[0] = new com.aspose.imaging.internal.metafile.EncoderParameter(com.aspose.imaging.internal.metafile.EncoderParameterKey.SAVE_FLAG, 18);
            parameters.getParameters()[1] = param;
        }
        else
        {
            // Single-page mode uses the default SaveOptions with compression at index 0.
            parameters = new SaveOptions();
            parameters.getParameters()[0] = param;
        }

        return parameters;
    }

    private static int mapValue(int value) {
        // Unboxes the stored Integer, so the codec must be one of the keys registered in the
        // static block.
        return (Integer) codeMap.get(value);
    }
    
}
