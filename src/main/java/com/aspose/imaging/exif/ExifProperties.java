/*
 * Defines Exif metadata tag identifiers as int constants and registers each of them under its
 * field name with the library's Enum registry when the class is initialized. JpegExifData uses
 * these values as keys in its typed getters and setters and when it builds tiff tag objects during
 * serialization, so a wrong number here addresses a different tag. The class cannot be
 * instantiated. Registration happens once, from the static initializer, through the nested
 * registrar that pairs each name string with its value.
 */
package com.aspose.imaging.exif;

import com.aspose.imaging.system.Enum;

// Exif metadata tags.
public final class ExifProperties extends Enum {
    /**
     * Image width.
     */
    public static final int ImageWidth = 256;
    /**
     * Image length.
     */
    public static final int ImageLength = 257;
    /**
     * Number of bits per pixel component.
     */
    public static final int BitsPerSample = 258;
    /**
     * Compression scheme.
     */
    public static final int Compression = 259;
    /**
     * Pixel composition.
     */
    public static final int PhotometricInterpretation = 262;
    /**
     * Image title.
     */
    public static final int ImageDescription = 270;
    /**
     * Manufacturer of image input equipment.
     */
    public static final int Make = 271;
    /**
     * Model of image input equipment.
     */
    public static final int Model = 272;
    /**
     * Orientation of image.
     */
    public static final int Orientation = 274;
    /**
     * Number of components.
     */
    public static final int SamplesPerPixel = 277;
    /**
     * Image resolution in width direction.
     */
    public static final int XResolution = 282;
    /**
     * Image resolution in height direction.
     */
    public static final int YResolution = 283;
    /**
     * Image data arrangement.
     */
    public static final int PlanarConfiguration = 284;
    /**
     * Unit of X and Y resolution.
     */
    public static final int ResolutionUnit = 296;
    /**
     * Transfer function.
     */
    public static final int TransferFunction = 301;
    /**
     * Software used.
     */
    public static final int Software = 305;
    /**
     * File change date and time.
     */
    public static final int DateTime = 306;
    /**
     * Person who created the image.
     */
    public static final int Artist = 315;
    /**
     * White point chromaticity.
     */
    public static final int WhitePoint = 318;
    /**
     * Chromaticities of primaries.
     */
    public static final int PrimaryChromaticities = 319;
    /**
     * Color space transformation matrix coefficients.
     */
    public static final int YCbCrCoefficients = 529;
    /**
     * Subsampling ratio of Y to C.
     */
    public static final int YCbCrSubSampling = 530;
    /**
     * Y and C positioning.
     */
    public static final int YCbCrPositioning = 531;
    /**
     * Pair of black and white reference values.
     */
    public static final int ReferenceBlackWhite = 532;
    /**
     * Copyright holder.
     */
    public static final int Copyright = 33432;
    /**
     * Exposure time.
     */
    public static final int ExposureTime = 33434;
    /**
     * F number.
     */
    public static final int FNumber = 33437;
    /**
     * Exposure program.
     */
    public static final int ExposureProgram = 34850;
    /**
     * Spectral sensitivity.
     */
    public static final int SpectralSensitivity = 34852;
    /**
     * Photographic sensitivity.
     */
    public static final int PhotographicSensitivity = 34855;
    /**
     * Optoelectric conversion factor.
     */
    public static final int OECF = 34856;
    /**
     * Exif version.
     */
    public static final int ExifVersion = 36864;
    /**
     * Date and time of original data generation.
     */
    public static final int DateTimeOriginal = 36867;
    /**
     * Date and time of digital data generation.
     */
    public static final int DateTimeDigitized = 36868;
    /**
     * Meaning of each component.
     */
    public static final int ComponentsConfiguration = 37121;
    /**
     * Image compression mode.
     */
    public static final int CompressedBitsPerPixel = 37122;
    /**
     * Shutter speed.
     */
    public static final int ShutterSpeedValue = 37377;
    /**
     * Aperture value.
     */
    public static final int ApertureValue = 37378;
    /**
     * Brightness value.
     */
    public static final int BrightnessValue = 37379;
    /**
     * Exposure bias value.
     */
    public static final int ExposureBiasValue = 37380;
    /**
     * Maximum lens aperture.
     */
    public static final int MaxApertureValue = 37381;
    /**
     * Subject distance.
     */
    public static final int SubjectDistance = 37382;
    /**
     * Metering mode.
     */
    public static final int MeteringMode = 37383;
    /**
     * Light source.
     */
    public static final int LightSource = 37384;
    /**
     * Flash.
     */
    public static final int Flash = 37385;
    /**
     * Lens focal length.
     */
    public static final int FocalLength = 37386;
    /**
     * Human subject area.
     */
    public static final int SubjectArea = 37396;
    /**
     * Manufacturer note.
     */
    public static final int MakerNote = 37500;
    /**
     * User comments.
     */
    public static final int UserComment = 37510;
    /**
     * Fractional seconds of date and time value of file change.
     */
    public static final int SubsecTime = 37520;
    /**
     * Fractional seconds of date and time value of original data generation.
     */
    public static final int SubsecTimeOriginal = 37521;
    /**
     * Fractional seconds of date and time value of digital data generation.
     */
    public static final int SubsecTimeDigitized = 37522;
    /**
     * FlashPix format version.
     */
    public static final int FlashpixVersion = 40960;
    /**
     * Color space information.
     */
    public static final int ColorSpace = 40961;
    /**
     * Related sound file.
     */
    public static final int RelatedSoundFile = 40964;
    /**
     * Flash energy.
     */
    public static final int FlashEnergy = 41483;
    /**
     * Spatial frequency response.
     */
    public static final int SpatialFrequencyResponse = 41484;
    /**
     * Focal plane X-resolution.
     */
    public static final int FocalPlaneXResolution = 41486;
    /**
     * Focal plane Y-resolution.
     */
    public static final int FocalPlaneYResolution = 41487;
    /**
     * Focal plane resolution unit.
     */
    public static final int FocalPlaneResolutionUnit = 41488;
    /**
     * Subject location.
     */
    public static final int SubjectLocation = 41492;
    /**
     * Exposure index.
     */
    public static final int ExposureIndex = 41493;
    /**
     * Sensing method.
     */
    public static final int SensingMethod = 41495;
    /**
     * File source.
     */
    public static final int FileSource = 41728;
    /**
     * Scene type.
     */
    public static final int SceneType = 41729;
    /**
     * CFA pattern.
     */
    public static final int CFAPattern = 41730;
    /**
     * Custom image processing.
     */
    public static final int CustomRendered = 41985;
    /**
     * Exposure mode.
     */
    public static final int ExposureMode = 41986;
    /**
     * White balance.
     */
    public static final int WhiteBalance = 41987;
    /**
     * Digital zoom ratio.
     */
    public static final int DigitalZoomRatio = 41988;
    /**
     * Focal length in 35 mm film.
     */
    public static final int FocalLengthIn35MmFilm = 41989;
    /**
     * Scene capture type.
     */
    public static final int SceneCaptureType = 41990;
    /**
     * Gain control.
     */
    public static final int GainControl = 41991;
    /**
     * Contrast.
     */
    public static final int Contrast = 41992;
    /**
     * Saturation.
     */
    public static final int Saturation = 41993;
    /**
     * Sharpness.
     */
    public static final int Sharpness = 41994;
    /**
     * Device setting description.
     */
    public static final int DeviceSettingDescription = 41995;
    /**
     * Subject distance range.
     */
    public static final int SubjectDistanceRange = 41996;
    /**
     * Unique image ID.
     */
    public static final int ImageUniqueID = 42016;
    /**
     * GPSVersionID.
     */
    public static final int GPSVersionID = 0;
    /**
     * GPSLatitudeRef.
     */
    public static final int GPSLatitudeRef = 1;
    /**
     * GPSLatitude.
     */
    public static final int GPSLatitude = 2;
    /**
     * GPSLongitudeRef.
     */
    public static final int GPSLongitudeRef = 3;
    /**
     * GPSLongitude.
     */
    public static final int GPSLongitude = 4;
    /**
     * GPSAltitudeRef.
     */
    public static final int GPSAltitudeRef = 5;
    /**
     * GPSAltitude.
     */
    public static final int GPSAltitude = 6;
    /**
     * GPSTimestamp.
     */
    public static final int GPSTimestamp = 7;
    /**
     * GPSSatellites.
     */
    public static final int GPSSatellites = 8;
    /**
     * GPSStatus.
     */
    public static final int GPSStatus = 9;
    /**
     * GPSMeasureMode.
     */
    public static final int GPSMeasureMode = 10;
    /**
     * GPSDOP.
     */
    public static final int GPSDOP = 11;
    /**
     * GPSSpeedRef.
     */
    public static final int GPSSpeedRef = 12;
    /**
     * GPSSpeed.
     */
    public static final int GPSSpeed = 13;
    /**
     * GPSTrackRef.
     */
    public static final int GPSTrackRef = 14;
    /**
     * GPSTrack.
     */
    public static final int GPSTrack = 15;
    /**
     * GPSImgDirectionRef.
     */
    public static final int GPSImgDirectionRef = 16;
    /**
     * GPSImgDirection.
     */
    public static final int GPSImgDirection = 17;
    /**
     * GPSMapDatum.
     */
    public static final int GPSMapDatum = 18;
    /**
     * GPSDestLatitudeRef.
     */
    public static final int GPSDestLatitudeRef = 19;
    /**
     * GPSDestLatitude.
     */
    public static final int GPSDestLatitude = 20;
    /**
     * GPSDestLongitudeRef.
     */
    public static final int GPSDestLongitudeRef = 21;
    /**
     * GPSDestLongitude.
     */
    public static final int GPSDestLongitude = 22;
    /**
     * GPSDestBearingRef.
     */
    public static final int GPSDestBearingRef = 23;
    /**
     * GPSDestBearing.
     */
    public static final int GPSDestBearing = 24;
    /**
     * GPSDestDistanceRef.
     */
    public static final int GPSDestDistanceRef = 25;
    /**
     * GPSDestDistance.
     */
    public static final int GPSDestDistance = 26;
    /**
     * GPSProcessingMethod.
     */
    public static final int GPSProcessingMethod = 27;
    /**
     * GPSAreaInformation.
     */
    public static final int GPSAreaInformation = 28;
    /**
     * GPSDateStamp.
     */
    public static final int GPSDateStamp = 29;
    /**
     * GPSDifferential.
     */
    public static final int GPSDifferential = 30;
    /**
     * Offsets to strip.
     */
    public static final int StripOffsets = 273;
    /**
     * Offset to JPEG SOI.
     */
    public static final int JPEGInterchangeFormat = 513;
    /**
     * Bytes of JPEG data.
     */
    public static final int JPEGInterchangeFormatLength = 514;
    /**
     * Exif IFD Pointer.
     */
    public static final int ExifIfdPointer = 34665;
    /**
     * GPS IFD Pointer.
     */
    public static final int GPSIfdPointer = 34853;
    /**
     * Number of rows per strip.
     */
    public static final int RowsPerStrip = 278;
    /**
     * Bytes per compressed strip.
     */
    public static final int StripByteCounts = 279;
    /**
     * Valid image width.
     */
    public static final int PixelXDimension = 40962;
    /**
     * Valid image height.
     */
    public static final int PixelYDimension = 40963;
    /**
     * Gamma.
     */
    public static final int Gamma = 42240;
    /**
     * Sensitivity Type.
     */
    public static final int SensitivityType = 34864;
    /**
     * Standard Output Sensitivity.
     */
    public static final int StandardOutputSensitivity = 34865;
    /**
     * Recommended Exposure Index.
     */
    public static final int RecommendedExposureIndex = 34866;
    /**
     * ISOSpeed.
     */
    public static final int ISOSpeed = 34867;
    /**
     * ISOSpeedLatitudeyyy.
     */
    public static final int ISOSpeedLatitudeYYY = 34868;
    /**
     * ISOSpeedLatitudezzz.
     */
    public static final int ISOSpeedLatitudeZZZ = 34869;
    /**
     * Camera Owner Name.
     */
    public static final int CameraOwnerName = 42032;
    /**
     * Body Serial Number.
     */
    public static final int BodySerialNumber = 42033;
    /**
     * Lens Make.
     */
    public static final int LensMake = 42035;
    /**
     * Lens Model.
     */
    public static final int LensModel = 42036;
    /**
     * Lens Serial Number.
     */
    public static final int LensSerialNumber = 42037;
    /**
     * Lens Specification.
     */
    public static final int LensSpecification = 42034;

    static {
        // Every field here is a compile-time constant, so Java inlines reads such as
        // ExifProperties.Artist at the use site, and those reads do not initialize this class.
        // This block, and therefore the registration, runs only when the class itself is
        // initialized, not on plain constant reads.
        Enum.register(new ExifPropertiesRegistrar());
    }

    /**
     * The constructor is private and empty, so no instances can be made. The type serves only as a
     * holder of the int tag values and as the class under which they are registered.
     */
    private ExifProperties() {
    }

    /**
     * Supplies the name-to-value table passed to Enum.register. The only instance in this code is
     * the one created in the static block above.
     */
    private static final class ExifPropertiesRegistrar extends Enum.SimpleEnum {
        /**
         * Builds the table by listing the constants in declaration order, not numeric order. For
         * example, GPSVersionID (0) is added after ImageUniqueID (42016).
         */
        ExifPropertiesRegistrar() {
            // Binds the table to ExifProperties.class with Integer as the value type, which
            // matches because every constant above is a static final int.
            super(ExifProperties.class, Integer.class);
            // Each name string must equal its field name exactly, and nothing checks the pair. A
            // field renamed without updating its string stays registered under the old name. A
            // constant declared above but left out of this list is never registered.
            addConstant("ImageWidth", ImageWidth);
            addConstant("ImageLength", ImageLength);
            addConstant("BitsPerSample", BitsPerSample);
            // JpegExifData.serializeExifData builds a tag with this id and the value 6 for the
            // thumbnail directory it writes after the main directories.
            addConstant("Compression", Compression);
            addConstant("PhotometricInterpretation", PhotometricInterpretation);
            addConstant("ImageDescription", ImageDescription);
            addConstant("Make", Make);
            addConstant("Model", Model);
            // JpegExifData reads this tag with a default of 1 when it is absent and masks the
            // result with 0xffff, so the value comes back as an unsigned 16-bit number.
            addConstant("Orientation", Orientation);
            addConstant("SamplesPerPixel", SamplesPerPixel);
            // When XResolution, YResolution or ResolutionUnit is absent,
            // JpegExifData.addMissingTags adds it to the common list with 96 for each resolution
            // and 2 for the unit. The thumbnail directory instead uses 72/1 for both resolutions
            // and 2 for the unit.
            addConstant("XResolution", XResolution);
            addConstant("YResolution", YResolution);
            addConstant("PlanarConfiguration", PlanarConfiguration);
            addConstant("ResolutionUnit", ResolutionUnit);
            addConstant("TransferFunction", TransferFunction);
            addConstant("Software", Software);
            addConstant("DateTime", DateTime);
            addConstant("Artist", Artist);
            addConstant("WhitePoint", WhitePoint);
            addConstant("PrimaryChromaticities", PrimaryChromaticities);
            // YCbCrCoefficients through ReferenceBlackWhite take the consecutive values 529 to
            // 532.
            addConstant("YCbCrCoefficients", YCbCrCoefficients);
            addConstant("YCbCrSubSampling", YCbCrSubSampling);
            // If absent, addMissingTags adds YCbCrPositioning to the common list with the value 1,
            // the same default the getter returns.
            addConstant("YCbCrPositioning", YCbCrPositioning);
            addConstant("ReferenceBlackWhite", ReferenceBlackWhite);
            addConstant("Copyright", Copyright);
            addConstant("ExposureTime", ExposureTime);
            addConstant("FNumber", FNumber);
            addConstant("ExposureProgram", ExposureProgram);
            addConstant("SpectralSensitivity", SpectralSensitivity);
            addConstant("PhotographicSensitivity", PhotographicSensitivity);
            addConstant("OECF", OECF);
            // addMissingTags writes ExifVersion into the exif list, not the common list, as four
            // undefined bytes when the tag is missing. ComponentsConfiguration and ColorSpace
            // below are handled the same way, with the bytes 1, 2, 3, 0 and the short value 1.
            addConstant("ExifVersion", ExifVersion);
            addConstant("DateTimeOriginal", DateTimeOriginal);
            addConstant("DateTimeDigitized", DateTimeDigitized);
            addConstant("ComponentsConfiguration", ComponentsConfiguration);
            addConstant("CompressedBitsPerPixel", CompressedBitsPerPixel);
            // ShutterSpeedValue through FocalLength take the consecutive values 37377 to 37386.
            // SubjectArea then skips ahead to 37396.
            addConstant("ShutterSpeedValue", ShutterSpeedValue);
            addConstant("ApertureValue", ApertureValue);
            addConstant("BrightnessValue", BrightnessValue);
            addConstant("ExposureBiasValue", ExposureBiasValue);
            addConstant("MaxApertureValue", MaxApertureValue);
            addConstant("SubjectDistance", SubjectDistance);
            addConstant("MeteringMode", MeteringMode);
            addConstant("LightSource", LightSource);
            addConstant("Flash", Flash);
            addConstant("FocalLength", FocalLength);
            addConstant("SubjectArea", SubjectArea);
            addConstant("MakerNote", MakerNote);
            addConstant("UserComment", UserComment);
            // SubsecTime, SubsecTimeOriginal and SubsecTimeDigitized are the consecutive values
            // 37520 to 37522.
            addConstant("SubsecTime", SubsecTime);
            addConstant("SubsecTimeOriginal", SubsecTimeOriginal);
            addConstant("SubsecTimeDigitized", SubsecTimeDigitized);
            addConstant("FlashpixVersion", FlashpixVersion);
            addConstant("ColorSpace", ColorSpace);
            addConstant("RelatedSoundFile", RelatedSoundFile);
            addConstant("FlashEnergy", FlashEnergy);
            addConstant("SpatialFrequencyResponse", SpatialFrequencyResponse);
            addConstant("FocalPlaneXResolution", FocalPlaneXResolution);
            addConstant("FocalPlaneYResolution", FocalPlaneYResolution);
            addConstant("FocalPlaneResolutionUnit", FocalPlaneResolutionUnit);
            addConstant("SubjectLocation", SubjectLocation);
            addConstant("ExposureIndex", ExposureIndex);
            addConstant("SensingMethod", SensingMethod);
            addConstant("FileSource", FileSource);
            addConstant("SceneType", SceneType);
            addConstant("CFAPattern", CFAPattern);
            // CustomRendered through SubjectDistanceRange run contiguously from 41985 to 41996,
            // one value per constant in declaration order.
            addConstant("CustomRendered", CustomRendered);
            addConstant("ExposureMode", ExposureMode);
            addConstant("WhiteBalance", WhiteBalance);
            addConstant("DigitalZoomRatio", DigitalZoomRatio);
            addConstant("FocalLengthIn35MmFilm", FocalLengthIn35MmFilm);
            addConstant("SceneCaptureType", SceneCaptureType);
            addConstant("GainControl", GainControl);
            addConstant("Contrast", Contrast);
            addConstant("Saturation", Saturation);
            addConstant("Sharpness", Sharpness);
            addConstant("DeviceSettingDescription", DeviceSettingDescription);
            addConstant("SubjectDistanceRange", SubjectDistanceRange);
            addConstant("ImageUniqueID", ImageUniqueID);
            // GPSVersionID through GPSDifferential use the small values 0 to 30. Every other
            // constant in this class is 256 or more, so no two constants share a value, and a
            // value found in this registry still names exactly one constant. JpegExifData keeps
            // GPS tags in their own array, obtained through getGPSTags.
            addConstant("GPSVersionID", GPSVersionID);
            addConstant("GPSLatitudeRef", GPSLatitudeRef);
            addConstant("GPSLatitude", GPSLatitude);
            addConstant("GPSLongitudeRef", GPSLongitudeRef);
            addConstant("GPSLongitude", GPSLongitude);
            addConstant("GPSAltitudeRef", GPSAltitudeRef);
            addConstant("GPSAltitude", GPSAltitude);
            addConstant("GPSTimestamp", GPSTimestamp);
            addConstant("GPSSatellites", GPSSatellites);
            addConstant("GPSStatus", GPSStatus);
            addConstant("GPSMeasureMode", GPSMeasureMode);
            addConstant("GPSDOP", GPSDOP);
            addConstant("GPSSpeedRef", GPSSpeedRef);
            addConstant("GPSSpeed", GPSSpeed);
            addConstant("GPSTrackRef", GPSTrackRef);
            addConstant("GPSTrack", GPSTrack);
            addConstant("GPSImgDirectionRef", GPSImgDirectionRef);
            addConstant("GPSImgDirection", GPSImgDirection);
            // GPSMapDatum is 18, continuing the unbroken run. Each GPS constant is one more than
            // the one before it, so the 31 names cover 0 to 30 with no gaps.
            addConstant("GPSMapDatum", GPSMapDatum);
            addConstant("GPSDestLatitudeRef", GPSDestLatitudeRef);
            addConstant("GPSDestLatitude", GPSDestLatitude);
            addConstant("GPSDestLongitudeRef", GPSDestLongitudeRef);
            addConstant("GPSDestLongitude", GPSDestLongitude);
            addConstant("GPSDestBearingRef", GPSDestBearingRef);
            addConstant("GPSDestBearing", GPSDestBearing);
            addConstant("GPSDestDistanceRef", GPSDestDistanceRef);
            addConstant("GPSDestDistance", GPSDestDistance);
            addConstant("GPSProcessingMethod", GPSProcessingMethod);
            addConstant("GPSAreaInformation", GPSAreaInformation);
            addConstant("GPSDateStamp", GPSDateStamp);
            addConstant("GPSDifferential", GPSDifferential);
            // StripOffsets (273) is declared after the GPS block, although its value falls between
            // Orientation (274) and Make (271)'s range of common tags. Its position here follows
            // the declarations, not the numbers.
            addConstant("StripOffsets", StripOffsets);
            // serializeExifData first writes this tag and its length tag with 0, then patches them
            // with the thumbnail's start offset and byte count. The start offset is rounded up to
            // a multiple of 4. For example, a directory ending at position 1234 leaves 1234 % 4 =
            // 2, a stride of 2, so the JPEG starts at 1236. A thumbnail that is 5000 bytes long
            // then ends at 6236, which is passed as the next-directory position when the thumbnail
            // directory is rewritten.
            addConstant("JPEGInterchangeFormat", JPEGInterchangeFormat);
            addConstant("JPEGInterchangeFormatLength", JPEGInterchangeFormatLength);
            // These two pointer tags, 34665 and 34853, are numerically interleaved with the
            // exposure tags above; GPSIfdPointer lies between SpectralSensitivity (34852) and
            // PhotographicSensitivity (34855). They are listed here only because of declaration
            // order.
            addConstant("ExifIfdPointer", ExifIfdPointer);
            addConstant("GPSIfdPointer", GPSIfdPointer);
            // RowsPerStrip (278) and StripByteCounts (279) follow StripOffsets (273) in number but
            // are declared separately from it.
            addConstant("RowsPerStrip", RowsPerStrip);
            addConstant("StripByteCounts", StripByteCounts);
            // PixelXDimension and PixelYDimension (40962, 40963) fill the gap between ColorSpace
            // (40961) and RelatedSoundFile (40964).
            addConstant("PixelXDimension", PixelXDimension);
            addConstant("PixelYDimension", PixelYDimension);
            addConstant("Gamma", Gamma);
            // SensitivityType through ISOSpeedLatitudeZZZ form the consecutive block 34864 to
            // 34869.
            addConstant("SensitivityType", SensitivityType);
            addConstant("StandardOutputSensitivity", StandardOutputSensitivity);
            addConstant("RecommendedExposureIndex", RecommendedExposureIndex);
            addConstant("ISOSpeed", ISOSpeed);
            addConstant("ISOSpeedLatitudeYYY", ISOSpeedLatitudeYYY);
            addConstant("ISOSpeedLatitudeZZZ", ISOSpeedLatitudeZZZ);
            // CameraOwnerName through LensSerialNumber span 42032 to 42037. LensSpecification
            // (42034) is declared and added last, although its value lies between BodySerialNumber
            // (42033) and LensMake (42035).
            addConstant("CameraOwnerName", CameraOwnerName);
            addConstant("BodySerialNumber", BodySerialNumber);
            addConstant("LensMake", LensMake);
            addConstant("LensModel", LensModel);
            addConstant("LensSerialNumber", LensSerialNumber);
            // This is the final registration. A constant added to the class needs its own
            // addConstant line here to become registered.
            addConstant("LensSpecification", LensSpecification);
        }
    }
}
