package com.aspose.imaging.internal.jpeg20003;

import com.aspose.imaging.coreexceptions.imageformats.Jpeg2000Exception;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.binaryio.EndianBinaryWriter;
import com.aspose.imaging.internal.binaryio.EndianBitConverter;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.system.Enum;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

/**
 * Represents color specification box of JPEG2000 image.
 */
public class Jp2ColorSpecificationBox extends Jp2RawBox
{
    /**
     * Enumerated colour space codes, stored as a 4-byte big-endian value at offset 3 of the box
     * data.
     */
    static final class ColorSpace2 extends Enum
    {
        /**
         * 16 - Enumerated color space - sRGB(IEC 61966-2-1)
         */
        public static final int SRGB = 16;

        /**
         * 17 - Enumerated color space - greyscale
         */
        public static final int MONOCHROME = 17;

        /**
         * 22 - Enumerated color space - sYCC
         */
        public static final int YCBCR = 22;

        /**
         * The unknown color space
         */
        public static final int UNKNOWN = 0;

        private ColorSpace2()
        {
        }

        static
        {
            register(new ColorSpaceRegistration());
        }

        private final static class ColorSpaceRegistration extends SimpleEnum
        {
            public ColorSpaceRegistration()
            {
                super(ColorSpace2.class, Integer.class);

                addConstant("SRgb", SRGB);
                addConstant("Monochrome", MONOCHROME);
                addConstant("YCbCr", YCBCR);
                addConstant("Unknown", UNKNOWN);
            }
        }
    }

    /**
     * Colour method codes, stored in byte 0 of the box data.
     */
    static final class ColorMethod extends Enum
    {
        /**
         * Enumerated color space
         */
        public static final int ENUMERATED = 1;

        /**
         * Restricted ICC profile
         */
        public static final int ICC = 2;

        /**
         * The unknown method
         */
        public static final int UNKNOWN = 0;

        private ColorMethod()
        {
        }

        static
        {
            register(new ColorMethodRegistration());
        }

        private final static class ColorMethodRegistration extends SimpleEnum
        {
            public ColorMethodRegistration()
            {
                super(ColorMethod.class, Integer.class);

                addConstant("Ecs", ENUMERATED);
                addConstant("Icp", ICC);
                addConstant("Unknown", UNKNOWN);
            }
        }
    }

    private Stream profileStream;
    private int method;
    /**
     * Boxes built from an ICC profile, by either constructor, keep this sRGB default.
     */
    private int colorSpace = ColorSpace2.SRGB;

    /**
     * This Constructor creates Jpeg2000 box containing enumerated sRGB colorspace information.
     */
    public Jp2ColorSpecificationBox()
    {
        this(ColorSpace2.SRGB);
    }

    /**
     * This constructor creates Jpeg2000 colorspace box containing ICC profile.
     *
     * @param iccProfile the iccProfile
     */
    public Jp2ColorSpecificationBox(Stream iccProfile)
    {
        // The profile is encoded first. The stored stream is the same object that was just read.
        super(Jp2BoxType.COLOUR, encodeIccProfile(iccProfile));

        this.profileStream = iccProfile;
        this.method = ColorMethod.ICC;
    }

    /**
     * This constructor creates Jpeg2000 colorspace box containing enumerated colorspace information.
     *
     * @param colorSpace2 The enumerated colorspace.
     */
    public Jp2ColorSpecificationBox(int colorSpace2)
    {
        // encodeEnumeratedColorSpace rejects UNKNOWN before any field is set.
        super(Jp2BoxType.COLOUR, encodeEnumeratedColorSpace(colorSpace2));

        this.colorSpace = colorSpace2;
        this.method = ColorMethod.ENUMERATED;
    }

    /**
     * This constructor creates Jpeg2000 colorspace box from the box data.
     *
     * @param boxType The box type.
     * @param data    The box data.
     */
    public Jp2ColorSpecificationBox(int boxType, byte[] data)
    {
        super(boxType, data);

        // 7 bytes is the smallest accepted size: the method byte, two more bytes, and a 4-byte
        // colour space at offset 3. This check applies to ICC boxes too.
        if (this.data.length < 7)
        {
            throw new Jpeg2000Exception(StringUtils2.format("Invalid length of box data {0}", new Object[]{this.data.length}));
        }

        // The mask reads the byte as unsigned, so 0xFF gives 255 rather than -1.
        this.method = this.data[0] & 0xFF;
        switch (this.method)
        {
            case ColorMethod.ENUMERATED:
                // The unsigned 32-bit value is narrowed to int, so codes above Integer.MAX_VALUE
                // become negative.
                this.colorSpace = (int)(BigEndianReader.readUnsignedInt(this.data, 3) & 0xFFFFFFFFL);
                break;
            case ColorMethod.ICC:
                // The profile is everything after the first 3 bytes. For example, 131 bytes of
                // data give a 128-byte profile.
                this.profileStream = new MemoryStream(this.data, 3, this.data.length - 3);
                break;
            default:
                throw new Jpeg2000Exception(StringUtils2.format("Invalid method identifier value {0}", new Object[]{this.method}));
        }
    }

    /**
     * Gets the ICC Profile stream.
     *
     * @return The ICC Profile.
     */
    public Stream getProfileStream()
    {
        return this.profileStream;
    }

    /**
     * Sets the ICC Profile.
     *
     * @param value the value
     */
    public void setProfileStream(Stream value)
    {
        this.profileStream = value;
        // A null or empty stream is still stored, but data and method are left unchanged.
        if (this.profileStream != null && this.profileStream.getLength() > 0)
        {
            this.data = encodeIccProfile(this.profileStream);
            this.method = ColorMethod.ICC;
            // Both UNKNOWN constants are 0, so this marks the enumerated colour space as unknown.
            this.colorSpace = ColorMethod.UNKNOWN;
        }
    }

    /**
     * Gets the enumerated color space.
     *
     * @return The value.
     */
    public int getColorSpace()
    {
        return this.colorSpace;
    }

    /**
     * Sets the enumerated color space.
     *
     * @param value the value
     */
    public void setColorSpace(int value)
    {
        this.colorSpace = value;
        // A value of 0 is stored, but data, method and profile stream are left unchanged.
        if (this.colorSpace != ColorMethod.UNKNOWN)
        {
            this.data = encodeEnumeratedColorSpace(this.colorSpace);
            this.method = ColorMethod.ENUMERATED;
            this.profileStream = null;
        }
    }

    /**
     * Encodes the ICC Profile.
     *
     * @param iccProfile the iccProfile
     * @return ICC Profile in UInt8 Big Endian format.
     */
    public static byte[] encodeIccProfile(Stream iccProfile)
    {
        // The result is 3 header bytes followed by the profile. For example, a 560-byte profile
        // gives 563 bytes.
        if (iccProfile == null)
        {
            throw new ArgumentNullException("iccProfile");
        }

        if (iccProfile.getLength() <= 0)
        {
            throw new Jpeg2000Exception(StringUtils2.format("Invalid ICC profile length {0}", new Object[]{iccProfile.getLength()}));
        }

        byte[] baseInfo = new byte[]{ColorMethod.ICC, 0, 0};

        // The stream length is cast to int. The profile is read from the start of the stream.
        byte[] profileData = new byte[(int)iccProfile.getLength()];
        iccProfile.setPosition(0);
        int offset = 0;
        while (offset < profileData.length)
        {
            int count = iccProfile.read(profileData, offset, profileData.length - offset);
            if (count <= 0)
            {
                break;
            }

            offset += count;
        }

        byte[] data = new byte[(int)(baseInfo.length + iccProfile.getLength())];
        System.arraycopy(baseInfo, 0, data, 0, baseInfo.length);
        System.arraycopy(profileData, 0, data, baseInfo.length, profileData.length);

        return data;
    }

    /**
     * Encodes the enumerated color space.
     *
     * @param colorSpace The color space.
     * @return The binary data.
     */
    public static byte[] encodeEnumeratedColorSpace(int colorSpace)
    {
        // Only 0 is rejected. Any other int is accepted, including codes not listed in
        // ColorSpace2.
        if (colorSpace == ColorSpace2.UNKNOWN)
        {
            throw new Jpeg2000Exception(StringUtils2.format("Invalid color space {0}", new Object[]{colorSpace}));
        }

        byte[] data = new byte[]{ColorMethod.ENUMERATED, 0, 0, 0, 0, 0, 0};
        long cs = colorSpace;
        MemoryStream resultStream = new MemoryStream(data);
        try
        {
            resultStream.setPosition(3);
            EndianBinaryWriter writer = new EndianBinaryWriter(EndianBitConverter.getBigEndian(), resultStream, true);
            try
            {
                writer.writeUInt32(cs);
            }
            finally
            {
                writer.close();
            }

            return resultStream.toArray();
        }
        finally
        {
            resultStream.close();
        }
    }
}
