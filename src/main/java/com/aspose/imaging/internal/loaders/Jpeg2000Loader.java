/*
 * Turns a JPEG 2000 stream into a Jpeg2000Image paired with a Jpeg2000RasterLoader built over the
 * codestream. The file header is read first to learn the file type, then the codestream header is
 * parsed through a buffered stream. For file type 1, the boxes are scanned from the start for XMP
 * metadata and an ICC profile. The image and the raster loader are then linked to each other and
 * given the load options.
 */
package com.aspose.imaging.internal.loaders;

import com.aspose.imaging.IImageLoader;
import com.aspose.imaging.Image;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.fileformats.jpeg2000.Jpeg2000CustomException;
import com.aspose.imaging.fileformats.jpeg2000.Jpeg2000Image;
import com.aspose.imaging.imageloadoptions.Jpeg2000LoadOptions;
import com.aspose.imaging.internal.allocation.AllocatorFactory;
import com.aspose.imaging.internal.allocation.DefaultContextHolder;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.jp2boxes.ColorSpecificationBox;
import com.aspose.imaging.internal.jp2boxes.Jp2Box;
import com.aspose.imaging.internal.jp2boxes.XmlBox;
import com.aspose.imaging.internal.jp2boxreaders.BoxReaderFactory;
import com.aspose.imaging.internal.xmpparsing.DomXmpPacket;
import com.aspose.imaging.internal.streams3.OffsetStream;
import com.aspose.imaging.internal.jpeg2000.BufferedCodeStream;
import com.aspose.imaging.internal.jpeg2000.MultiPointItem;
import com.aspose.imaging.internal.jpeg2000codec.Jpeg2000DecoderContext;
import com.aspose.imaging.internal.jpeg2000codec.Jpeg2000RasterLoader;
import com.aspose.imaging.system.io.Stream;
import com.aspose.imaging.xmp.XmpPacketWrapper;

/**
 * <b>JPEG2000</b>/<b>JPEG2000</b> image loader.
 */
public class Jpeg2000Loader extends DefaultContextHolder implements IImageLoader
{
    @Override
    public Image load(StreamContainer sourceStream, LoadOptions options)
    {
        return loadImage(sourceStream, options);
    }

    private Image loadImage(StreamContainer sourceStream, LoadOptions options)
    {
        MultiPointItem readedHeader = new MultiPointItem();
        int fileType;
        // Rewinds so the file header is read from the first byte; the OffsetStream over the base
        // stream is shared by the header read, the buffered codestream and the decoder context.
        sourceStream.seek(0, 0);
        final OffsetStream offsetStream = new OffsetStream(sourceStream.getBaseStream());
        // A one-element array serves as the out parameter through which readFileHeader reports the
        // detected file type.
        int[] refFileType = new int[] { 0};
        Jpeg2000DecoderContext.readFileHeader(offsetStream, true, refFileType);
        fileType = refFileType[0];

        // Codestream reads go through a buffer of 1048576 bytes.
        BufferedCodeStream codeStreamStream = new BufferedCodeStream(offsetStream, 1048576); // 1M
        Jpeg2000DecoderContext decoderContext = new Jpeg2000DecoderContext(offsetStream, getContext(), options);

        MultiPointItem[] refReadedHeader = new MultiPointItem[] { readedHeader};
        // readHeader returns false on failure and may replace the array element, so the header is
        // read back before the check. A failure throws Jpeg2000CustomException before any image is
        // built.
        boolean error = !decoderContext.getDecoder().readHeader(codeStreamStream, decoderContext.getDecoder().getDecodingParameters(), refReadedHeader);
        readedHeader = refReadedHeader[0];
        if (error)
        {
            throw new Jpeg2000CustomException("ERROR : failed to read the header");
        }
        Jpeg2000RasterLoader pxLoader = new Jpeg2000RasterLoader(codeStreamStream, decoderContext);
        DomXmpPacket domXmpPacket = null;

        // Rewinds the container again, because the box scan starts at the beginning of the base
        // stream, apart from the earlier codestream reads.
        sourceStream.seek(0, 0);
        Stream baseStream = sourceStream.getBaseStream();
        XmpPacketWrapper xmpPacket = null;
        if (fileType == 1)
        {
            // Boxes are read one after another until the end of the stream; if several XML boxes
            // exist, the XMP packet from the last one is kept.
            while (baseStream.getPosition() < baseStream.getLength())
            {
                Jp2Box box = BoxReaderFactory.getReader(baseStream).readBox(baseStream);
                if (ValueConverter.isInstance2(box, XmlBox.class))
                {
                    String xmlString = ((XmlBox) box).getXmlData().getText();
                    domXmpPacket = new DomXmpPacket(xmlString,false);
                    xmpPacket = domXmpPacket.getPacket();
                }
                if (box instanceof ColorSpecificationBox)
                {
                    ColorSpecificationBox palBox = (ColorSpecificationBox) ((box instanceof ColorSpecificationBox) ? box : null);
                    Stream palStream = palBox.getProfileStream();
                    // An ICC profile already present in the codestream header takes precedence.
                    // Otherwise the profile stream of the first colour specification box that has
                    // one is copied whole into a new buffer, whose length is stored as an unsigned
                    // 32-bit value.
                    if (readedHeader.getIccProfile() == null)
                    {
                        if (palStream != null)
                        {
                            byte[] iccProfile = (byte[]) AllocatorFactory.getSharedAllocator(0).allocateArray(byte.class, palStream.getLength());
                            palStream.read(iccProfile, 0, iccProfile.length);
                            readedHeader.setIccProfile(iccProfile);
                            readedHeader.setIccProfileLength(iccProfile.length& 0xFFFFFFFFL);
                        }
                    }
                }
            }
        }
        // The image is created from the header, the decoder's image info, the XMP packet and the
        // file type; setImage then links the raster loader back to this image before it is
        // returned.
        Jpeg2000Image image = Jpeg2000Image.create(readedHeader, decoderContext.getDecoder().getDecodingParameters().getImageInfo(), xmpPacket, fileType, decoderContext.getDecoder(), pxLoader);
        pxLoader.setImage(image);
        // Null options leave the tag unset and the raster loader without options; any options type
        // can supply the tag, but only Jpeg2000LoadOptions reach the raster loader.
        if (options != null)
        {
            if ((options.getUserData() != null))
            {
                image.setTag(options.getUserData());
            }

            if (options instanceof Jpeg2000LoadOptions)
                pxLoader.setLoadOptions((Jpeg2000LoadOptions) options);
        }
        return image;
    }
}
