package com.aspose.imaging.internal.tiffmetadata;

import com.aspose.imaging.system.Enum;

/// This enum represents all supported tiff/EXIF/GPS tags
public final class TiffTag extends Enum
{
	/// <summary>
	/// width
	/// </summary>
	public static final int IMAGE_WIDTH = 0x00100;
	/// <summary>
	/// height
	/// </summary>
	public static final int IMAGE_LENGTH = 0x00101;
	/// <summary>
	/// bitsPerSample
	/// </summary>
	public static final int BITS_PER_SAMPLE = 0x00102;
	/// <summary>
	/// compression
	/// </summary>
	public static final int COMPRESSION = 0x00103;
	/// <summary>
	/// photometricInterpretation
	/// </summary>
	public static final int PHOTOMETRIC_INTERPRETATION = 0x00106;
	/// <summary>
	/// imageDescription
	/// </summary>
	public static final int IMAGE_DESCRIPTION = 0x0010E;
	/// <summary>
	/// make
	/// </summary>
	public static final int MAKE = 0x0010F;
	/// <summary>
	/// model
	/// </summary>
	public static final int MODEL = 0x00110;
	/// <summary>
	/// orientation
	/// </summary>
	public static final int ORIENTATION = 0x00112;
	/// <summary>
	/// samplesPerPixel
	/// </summary>
	public static final int SAMPLES_PER_PIXEL = 0x00115;
	/// <summary>
	/// xresolution
	/// </summary>
	public static final int X_RESOLUTION = 0x0011A;
	/// <summary>
	/// yresolution
	/// </summary>
	public static final int Y_RESOLUTION = 0x0011B;
	/// <summary>
	/// planarConfiguration
	/// </summary>
	public static final int PLANAR_CONFIGURATION = 0x0011C;
	/// <summary>
	/// resolutionUnit
	/// </summary>
	public static final int RESOLUTION_UNIT = 0x00128;
	/// <summary>
	/// transferFunction
	/// </summary>
	public static final int TRANSFER_FUNCTION = 0x0012D;
	/// <summary>
	/// software
	/// </summary>
	public static final int SOFTWARE = 0x00131;
	/// <summary>
	/// dateTime
	/// </summary>
	public static final int DATE_TIME = 0x00132;
	/// <summary>
	/// artist
	/// </summary>
	public static final int ARTIST = 0x0013B;
	/// <summary>
	/// whitePoint
	/// </summary>
	public static final int WHITE_POINT = 0x0013E;
	/// <summary>
	/// primaryChromaticities
	/// </summary>
	public static final int PRIMARY_CHROMATICITIES = 0x0013F;
	/// <summary>
	/// yCbCrCoefficients
	/// </summary>
	public static final int YCBCR_COEFFICIENTS = 0x00211;
	/// <summary>
	/// yCbCrSubSampling
	/// </summary>
	public static final int YCBCR_SUB_SAMPLING = 0x00212;
	/// <summary>
	/// yCbCrPositioning
	/// </summary>
	public static final int YCBCR_POSITIONING = 0x00213;
	/// <summary>
	/// referenceBlackWhite
	/// </summary>
	public static final int REFERENCE_BLACK_WHITE = 0x00214;
	/// <summary>
	/// copyright
	/// </summary>
	public static final int COPYRIGHT = 0x08298;
	/// <summary>
	/// exposureTime
	/// </summary>
	public static final int EXPOSURE_TIME = 0x0829A;
	/// <summary>
	/// fNumber
	/// </summary>
	public static final int F_NUMBER = 0x0829D;
	/// <summary>
	/// exposureProgram
	/// </summary>
	public static final int EXPOSURE_PROGRAM = 0x08822;
	/// <summary>
	/// spectralSensitivity
	/// </summary>
	public static final int SPECTRAL_SENSITIVITY = 0x08824;
	/// <summary>
	/// photographicSensitivity
	/// </summary>
	public static final int PHOTOGRAPHIC_SENSITIVITY = 0x08827;
	public static final int TAG_34856 = 0x08828;
	/// <summary>
	/// exifVersion
	/// </summary>
	public static final int EXIF_VERSION = 0x09000;
	/// <summary>
	/// dateTimeOriginal
	/// </summary>
	public static final int DATE_TIME_ORIGINAL = 0x09003;
	/// <summary>
	/// dateTimeDigitized
	/// </summary>
	public static final int DATE_TIME_DIGITIZED = 0x09004;
	/// <summary>
	/// componentsConfiguration
	/// </summary>
	public static final int COMPONENTS_CONFIGURATION = 0x09101;
	/// <summary>
	/// compressedBitsPerPixel
	/// </summary>
	public static final int COMPRESSED_BITS_PER_PIXEL = 0x09102;
	/// <summary>
	/// shutterSpeedValue
	/// </summary>
	public static final int SHUTTER_SPEED_VALUE = 0x09201;
	/// <summary>
	/// apertureValue
	/// </summary>
	public static final int APERTURE_VALUE = 0x09202;
	/// <summary>
	/// brightnessValue
	/// </summary>
	public static final int BRIGHTNESS_VALUE = 0x09203;
	/// <summary>
	/// exposureBiasValue
	/// </summary>
	public static final int EXPOSURE_BIAS_VALUE = 0x09204;
	/// <summary>
	/// maxApertureValue
	/// </summary>
	public static final int MAX_APERTURE_VALUE = 0x09205;
	/// <summary>
	/// subjectDistance
	/// </summary>
	public static final int SUBJECT_DISTANCE = 0x09206;
	/// <summary>
	/// meteringMode
	/// </summary>
	public static final int METERING_MODE = 0x09207;
	/// <summary>
	/// lightSource
	/// </summary>
	public static final int LIGHT_SOURCE = 0x09208;
	/// <summary>
	/// flash
	/// </summary>
	public static final int FLASH = 0x09209;
	/// <summary>
	/// focalLength
	/// </summary>
	public static final int FOCAL_LENGTH = 0x0920A;
	/// <summary>
	/// subjectArea
	/// </summary>
	public static final int SUBJECT_AREA = 0x09214;
	/// <summary>
	/// makerNote
	/// </summary>
	public static final int MAKER_NOTE = 0x0927C;
	/// <summary>
	/// userComment
	/// </summary>
	public static final int USER_COMMENT = 0x09286;
	/// <summary>
	/// subsecTime
	/// </summary>
	public static final int SUBSEC_TIME = 0x09290;
	/// <summary>
	/// subsecTimeOriginal
	/// </summary>
	public static final int SUBSEC_TIME_ORIGINAL = 0x09291;
	/// <summary>
	/// subsecTimeDigitized
	/// </summary>
	public static final int SUBSEC_TIME_DIGITIZED = 0x09292;
	/// <summary>
	/// flashpixVersion
	/// </summary>
	public static final int FLASHPIX_VERSION = 0x0A000;
	/// <summary>
	/// colorSpace
	/// </summary>
	public static final int COLOR_SPACE = 0x0A001;
	/// <summary>
	/// relatedSoundFile
	/// </summary>
	public static final int RELATED_SOUND_FILE = 0x0A004;
	/// <summary>
	/// flashEnergy
	/// </summary>
	public static final int FLASH_ENERGY = 0x0A20B;
	/// <summary>
	/// spatialFrequencyResponse
	/// </summary>
	public static final int SPATIAL_FREQUENCY_RESPONSE = 0x0A20C;
	/// <summary>
	/// focalPlaneXResolution
	/// </summary>
	public static final int FOCAL_PLANE_X_RESOLUTION = 0x0A20E;
	/// <summary>
	/// focalPlaneYResolution
	/// </summary>
	public static final int FOCAL_PLANE_Y_RESOLUTION = 0x0A20F;
	/// <summary>
	/// focalPlaneResolutionUnit
	/// </summary>
	public static final int FOCAL_PLANE_RESOLUTION_UNIT = 0x0A210;
	/// <summary>
	/// subjectLocation
	/// </summary>
	public static final int SUBJECT_LOCATION = 0x0A214;
	/// <summary>
	/// exposureIndex
	/// </summary>
	public static final int EXPOSURE_INDEX = 0x0A215;
	/// <summary>
	/// sensingMethod
	/// </summary>
	public static final int SENSING_METHOD = 0x0A217;
	/// <summary>
	/// fileSource
	/// </summary>
	public static final int FILE_SOURCE = 0x0A300;
	/// <summary>
	/// sceneType
	/// </summary>
	public static final int SCENE_TYPE = 0x0A301;
	/// <summary>
	/// cfaPattern
	/// </summary>
	public static final int CFA_PATTERN = 0x0A302;
	/// <summary>
	/// customRendered
	/// </summary>
	public static final int CUSTOM_RENDERED = 0x0A401;
	/// <summary>
	/// exposureMode
	/// </summary>
	public static final int EXPOSURE_MODE = 0x0A402;
	/// <summary>
	/// whiteBalance
	/// </summary>
	public static final int WHITE_BALANCE = 0x0A403;
	/// <summary>
	/// digitalZoomRatio
	/// </summary>
	public static final int DIGITAL_ZOOM_RATIO = 0x0A404;
	/// <summary>
	/// focalLengthIn35mmFilm
	/// </summary>
	public static final int FOCAL_LENGTH_IN_35MM_FILM = 0x0A405;
	/// <summary>
	/// sceneCaptureType
	/// </summary>
	public static final int SCENE_CAPTURE_TYPE = 0x0A406;
	/// <summary>
	/// gainControl
	/// </summary>
	public static final int GAIN_CONTROL = 0x0A407;
	/// <summary>
	/// contrast
	/// </summary>
	public static final int CONTRAST = 0x0A408;
	/// <summary>
	/// saturation
	/// </summary>
	public static final int SATURATION = 0x0A409;
	/// <summary>
	/// sharpness
	/// </summary>
	public static final int SHARPNESS = 0x0A40A;
	/// <summary>
	/// deviceSettingDescription
	/// </summary>
	public static final int DEVICE_SETTING_DESCRIPTION = 0x0A40B;
	/// <summary>
	/// subjectDistanceRange
	/// </summary>
	public static final int SUBJECT_DISTANCE_RANGE = 0x0A40C;
	/// <summary>
	/// imageUniqueID
	/// </summary>
	public static final int IMAGE_UNIQUE_ID = 0x0A420;

	public static final int TAG_0 = 0x00000;

	/// <summary>
	/// GPSLatitudeRef
	/// </summary>
	public static final int GPS_LATITUDE_REF = 0x00001;
	/// <summary>
	/// GPSLatitude
	/// </summary>
	public static final int GPS_LATITUDE = 0x00002;
	/// <summary>
	/// GPSLongitudeRef
	/// </summary>
	public static final int GPS_LONGITUDE_REF = 0x00003;
	/// <summary>
	/// GPSLongitude
	/// </summary>
	public static final int GPS_LONGITUDE = 0x00004;
	/// <summary>
	/// GPSAltitudeRef
	/// </summary>
	public static final int GPS_ALTITUDE_REF = 0x00005;
	/// <summary>
	/// GPSAltitude
	/// </summary>
	public static final int GPS_ALTITUDE = 0x00006;
	/// <summary>
	/// GPSTimestamp
	/// </summary>
	public static final int GPS_TIMESTAMP = 0x00007;
	/// <summary>
	/// GPSSatellites
	/// </summary>
	public static final int GPS_SATELLITES = 0x00008;
	/// <summary>
	/// GPSStatus
	/// </summary>
	public static final int GPS_STATUS = 0x00009;
	/// <summary>
	/// GPSMeasureMode
	/// </summary>
	public static final int GPS_MEASURE_MODE = 0x0000A;

	public static final int TAG_11 = 0x0000B;

	/// <summary>
	/// GPSSpeedRef
	/// </summary>
	public static final int GPS_SPEED_REF = 0x0000C;
	/// <summary>
	/// GPSSpeed
	/// </summary>
	public static final int GPS_SPEED = 0x0000D;
	/// <summary>
	/// GPSTrackRef
	/// </summary>
	public static final int GPS_TRACK_REF = 0x0000E;
	/// <summary>
	/// GPSTrack
	/// </summary>
	public static final int GPS_TRACK = 0x0000F;
	/// <summary>
	/// GPSImgDirectionRef
	/// </summary>
	public static final int GPS_IMG_DIRECTION_REF = 0x00010;
	/// <summary>
	/// GPSImgDirection
	/// </summary>
	public static final int GPS_IMG_DIRECTION = 0x00011;
	/// <summary>
	/// GPSMapDatum
	/// </summary>
	public static final int GPS_MAP_DATUM = 0x00012;
	/// <summary>
	/// GPSDestLatitudeRef
	/// </summary>
	public static final int GPS_DEST_LATITUDE_REF = 0x00013;
	/// <summary>
	/// GPSDestLatitude
	/// </summary>
	public static final int GPS_DEST_LATITUDE = 0x00014;
	/// <summary>
	/// GPSDestLongitudeRef
	/// </summary>
	public static final int GPS_DEST_LONGITUDE_REF = 0x00015;
	/// <summary>
	/// GPSDestLongitude
	/// </summary>
	public static final int GPS_DEST_LONGITUDE = 0x00016;
	/// <summary>
	/// GPSDestBearingRef
	/// </summary>
	public static final int GPS_DEST_BEARING_REF = 0x00017;
	/// <summary>
	/// GPSDestBearing
	/// </summary>
	public static final int GPS_DEST_BEARING = 0x00018;
	/// <summary>
	/// GPSDestDistanceRef
	/// </summary>
	public static final int GPS_DEST_DISTANCE_REF = 0x00019;
	/// <summary>
	/// GPSDestDistance
	/// </summary>
	public static final int GPS_DEST_DISTANCE = 0x0001A;
	/// <summary>
	/// GPSProcessingMethod
	/// </summary>
	public static final int GPS_PROCESSING_METHOD = 0x0001B;
	/// <summary>
	/// GPSAreaInformation
	/// </summary>
	public static final int GPS_AREA_INFORMATION = 0x0001C;
	/// <summary>
	/// GPSDateStamp
	/// </summary>
	public static final int GPS_DATE_STAMP = 0x0001D;
	/// <summary>
	/// GPSDifferential
	/// </summary>
	public static final int GPS_DIFFERENTIAL = 0x0001E;

	/// <summary>
	/// Array of file offsets to each strip in image data
	/// </summary>
	public static final int STRIP_OFFSETS = 0x00111;
	/// <summary>
	/// Offset to JPEG SOI
	/// </summary>
	public static final int JPEG_INTERCHANGE_FORMAT = 0x00201;
	/// <summary>
	/// Bytes of JPEG data
	/// </summary>
	public static final int JPEG_INTERCHANGE_FORMAT_LENGTH = 0x00202;
	/// <summary>
	/// Pointer to Exif IFD
	/// </summary>
	public static final int EXIF_IFD_POINTER = 0x08769;
	/// <summary>
	/// Pointer to GPS IFD
	/// </summary>
	public static final int TAG_34853 = 0x08825;
	/// <summary>
	/// Number of rows per strip
	/// </summary>
	public static final int ROWS_PER_STRIP = 0x00116;
	/// <summary>
	/// Array with number of bytes in each strip of image data
	/// </summary>
	public static final int STRIP_BYTE_COUNTS = 0x00117;
	/// <summary>
	/// Number of pixels horizontally in final JPEG image
	/// </summary>
	public static final int PIXEL_X_DIMENSION = 0x0A002;
	/// <summary>
	/// Number of pixels vertically in final JPEG image
	/// </summary>
	public static final int PIXEL_Y_DIMENSION = 0x0A003;
	/// <summary>
	/// Gamma value
	/// </summary>
	public static final int GAMMA = 0x0A500;
	/// <summary>
	/// type of the sensitivity
	/// </summary>
	public static final int SENSITIVITY_TYPE = 0x08830;
	/// <summary>
	/// standard output sensitivity
	/// </summary>
	public static final int STANDARD_OUTPUT_SENSITIVITY = 0x08831;
	/// <summary>
	/// recommended exposure index
	/// </summary>
	public static final int RECOMMENDED_EXPOSURE_INDEX = 0x08832;
	/// <summary>
	/// ISO speed
	/// </summary>
	public static final int ISO_SPEED = 0x08833;
	/// <summary>
	/// iso speed latitude yyy value
	/// </summary>
	public static final int ISO_SPEED_LATITUDE_YYY = 0x08834;
	/// <summary>
	/// iso speed latitude zzz value
	/// </summary>
	public static final int ISO_SPEED_LATITUDE_ZZZ = 0x08835;
	/// <summary>
	/// Camera owner's name
	/// </summary>
	public static final int CAMERA_OWNER_NAME = 0xA430;
	/// <summary>
	/// Camera's serial number
	/// </summary>
	public static final int BODY_SERIAL_NUMBER = 0xA431;
	/// <summary>
	/// Lens manufacturer
	/// </summary>
	public static final int LENS_MAKE = 0xA433;
	/// <summary>
	/// Lens model name and number
	/// </summary>
	public static final int LENS_MODEL = 0xA434;
	/// <summary>
	/// Lens's serial number
	/// </summary>
	public static final int LENS_SERIAL_NUMBER = 0xA435;
	/// <summary>
	/// Specification of lens
	/// </summary>
	public static final int LENS_SPECIFICATION = 0xA432;
	

	private TiffTag()
	{
	}

	private static class SimpleEnum extends Enum.SimpleEnum
	{
		public SimpleEnum(Class enumType, Class valueType)
		{
			super(enumType, valueType);
			addConstant("ImageWidth", IMAGE_WIDTH);
			addConstant("ImageLength", IMAGE_LENGTH);
			addConstant("BitsPerSample", BITS_PER_SAMPLE);
			addConstant("Compression", COMPRESSION);
			addConstant("PhotometricInterpretation", PHOTOMETRIC_INTERPRETATION);
			addConstant("ImageDescription", IMAGE_DESCRIPTION);
			addConstant("Make", MAKE);
			addConstant("Model", MODEL);
			addConstant("Orientation", ORIENTATION);
			addConstant("SamplesPerPixel", SAMPLES_PER_PIXEL);
			addConstant("XResolution", X_RESOLUTION);
			addConstant("YResolution", Y_RESOLUTION);
			addConstant("PlanarConfiguration", PLANAR_CONFIGURATION);
			addConstant("ResolutionUnit", RESOLUTION_UNIT);
			addConstant("TransferFunction", TRANSFER_FUNCTION);
			addConstant("Software", SOFTWARE);
			addConstant("DateTime", DATE_TIME);
			addConstant("Artist", ARTIST);
			addConstant("WhitePoint", WHITE_POINT);
			addConstant("PrimaryChromaticities", PRIMARY_CHROMATICITIES);
			addConstant("YCbCrCoefficients", YCBCR_COEFFICIENTS);
			addConstant("YCbCrSubSampling", YCBCR_SUB_SAMPLING);
			addConstant("YCbCrPositioning", YCBCR_POSITIONING);
			addConstant("ReferenceBlackWhite", REFERENCE_BLACK_WHITE);
			addConstant("Copyright", COPYRIGHT);
			addConstant("ExposureTime", EXPOSURE_TIME);
			addConstant("FNumber", F_NUMBER);
			addConstant("ExposureProgram", EXPOSURE_PROGRAM);
			addConstant("SpectralSensitivity", SPECTRAL_SENSITIVITY);
			addConstant("PhotographicSensitivity", PHOTOGRAPHIC_SENSITIVITY);
			addConstant("", TAG_34856);
			addConstant("ExifVersion", EXIF_VERSION);
			addConstant("DateTimeOriginal", DATE_TIME_ORIGINAL);
			addConstant("DateTimeDigitized", DATE_TIME_DIGITIZED);
			addConstant("ComponentsConfiguration", COMPONENTS_CONFIGURATION);
			addConstant("CompressedBitsPerPixel", COMPRESSED_BITS_PER_PIXEL);
			addConstant("ShutterSpeedValue", SHUTTER_SPEED_VALUE);
			addConstant("ApertureValue", APERTURE_VALUE);
			addConstant("BrightnessValue", BRIGHTNESS_VALUE);
			addConstant("ExposureBiasValue", EXPOSURE_BIAS_VALUE);
			addConstant("MaxApertureValue", MAX_APERTURE_VALUE);
			addConstant("SubjectDistance", SUBJECT_DISTANCE);
			addConstant("MeteringMode", METERING_MODE);
			addConstant("LightSource", LIGHT_SOURCE);
			addConstant("Flash", FLASH);
			addConstant("FocalLength", FOCAL_LENGTH);
			addConstant("SubjectArea", SUBJECT_AREA);
			addConstant("MakerNote", MAKER_NOTE);
			addConstant("UserComment", USER_COMMENT);
			addConstant("SubsecTime", SUBSEC_TIME);
			addConstant("SubsecTimeOriginal", SUBSEC_TIME_ORIGINAL);
			addConstant("SubsecTimeDigitized", SUBSEC_TIME_DIGITIZED);
			addConstant("FlashpixVersion", FLASHPIX_VERSION);
			addConstant("ColorSpace", COLOR_SPACE);
			addConstant("RelatedSoundFile", RELATED_SOUND_FILE);
			addConstant("FlashEnergy", FLASH_ENERGY);
			addConstant("SpatialFrequencyResponse", SPATIAL_FREQUENCY_RESPONSE);
			addConstant("FocalPlaneXResolution", FOCAL_PLANE_X_RESOLUTION);
			addConstant("FocalPlaneYResolution", FOCAL_PLANE_Y_RESOLUTION);
			addConstant("FocalPlaneResolutionUnit", FOCAL_PLANE_RESOLUTION_UNIT);
			addConstant("SubjectLocation", SUBJECT_LOCATION);
			addConstant("ExposureIndex", EXPOSURE_INDEX);
			addConstant("SensingMethod", SENSING_METHOD);
			addConstant("FileSource", FILE_SOURCE);
			addConstant("SceneType", SCENE_TYPE);
			addConstant("CFAPattern", CFA_PATTERN);
			addConstant("CustomRendered", CUSTOM_RENDERED);
			addConstant("ExposureMode", EXPOSURE_MODE);
			addConstant("WhiteBalance", WHITE_BALANCE);
			addConstant("DigitalZoomRatio", DIGITAL_ZOOM_RATIO);
			addConstant("FocalLengthIn35MmFilm", FOCAL_LENGTH_IN_35MM_FILM);
			addConstant("SceneCaptureType", SCENE_CAPTURE_TYPE);
			addConstant("GainControl", GAIN_CONTROL);
			addConstant("Contrast", CONTRAST);
			addConstant("Saturation", SATURATION);
			addConstant("Sharpness", SHARPNESS);
			addConstant("DeviceSettingDescription", DEVICE_SETTING_DESCRIPTION);
			addConstant("SubjectDistanceRange", SUBJECT_DISTANCE_RANGE);
			addConstant("ImageUniqueID", IMAGE_UNIQUE_ID);
			addConstant("", TAG_0);
			addConstant("GPSLatitudeRef", GPS_LATITUDE_REF);
			addConstant("GPSLatitude", GPS_LATITUDE);
			addConstant("GPSLongitudeRef", GPS_LONGITUDE_REF);
			addConstant("GPSLongitude", GPS_LONGITUDE);
			addConstant("GPSAltitudeRef", GPS_ALTITUDE_REF);
			addConstant("GPSAltitude", GPS_ALTITUDE);
			addConstant("GPSTimestamp", GPS_TIMESTAMP);
			addConstant("GPSSatellites", GPS_SATELLITES);
			addConstant("GPSStatus", GPS_STATUS);
			addConstant("GPSMeasureMode", GPS_MEASURE_MODE);
			addConstant("", TAG_11);
			addConstant("GPSSpeedRef", GPS_SPEED_REF);
			addConstant("GPSSpeed", GPS_SPEED);
			addConstant("GPSTrackRef", GPS_TRACK_REF);
			addConstant("GPSTrack", GPS_TRACK);
			addConstant("GPSImgDirectionRef", GPS_IMG_DIRECTION_REF);
			addConstant("GPSImgDirection", GPS_IMG_DIRECTION);
			addConstant("GPSMapDatum", GPS_MAP_DATUM);
			addConstant("GPSDestLatitudeRef", GPS_DEST_LATITUDE_REF);
			addConstant("GPSDestLatitude", GPS_DEST_LATITUDE);
			addConstant("GPSDestLongitudeRef", GPS_DEST_LONGITUDE_REF);
			addConstant("GPSDestLongitude", GPS_DEST_LONGITUDE);
			addConstant("GPSDestBearingRef", GPS_DEST_BEARING_REF);
			addConstant("GPSDestBearing", GPS_DEST_BEARING);
			addConstant("GPSDestDistanceRef", GPS_DEST_DISTANCE_REF);
			addConstant("GPSDestDistance", GPS_DEST_DISTANCE);
			addConstant("GPSProcessingMethod", GPS_PROCESSING_METHOD);
			addConstant("GPSAreaInformation", GPS_AREA_INFORMATION);
			addConstant("GPSDateStamp", GPS_DATE_STAMP);
			addConstant("GPSDifferential", GPS_DIFFERENTIAL);
			addConstant("StripOffsets", STRIP_OFFSETS);
			addConstant("JPEGInterchangeFormat", JPEG_INTERCHANGE_FORMAT);
			addConstant("JPEGInterchangeFormatLength", JPEG_INTERCHANGE_FORMAT_LENGTH);
			addConstant("ExifIfdPointer", EXIF_IFD_POINTER);
			addConstant("", TAG_34853);
			addConstant("RowsPerStrip", ROWS_PER_STRIP);
			addConstant("StripByteCounts", STRIP_BYTE_COUNTS);
			addConstant("PixelXDimension", PIXEL_X_DIMENSION);
			addConstant("PixelYDimension", PIXEL_Y_DIMENSION);
			addConstant("Gamma", GAMMA);
			addConstant("SensitivityType", SENSITIVITY_TYPE);
			addConstant("StandardOutputSensitivity", STANDARD_OUTPUT_SENSITIVITY);
			addConstant("RecommendedExposureIndex", RECOMMENDED_EXPOSURE_INDEX);
			addConstant("ISOSpeed", ISO_SPEED);
			addConstant("ISOSpeedLatitudeYYY", ISO_SPEED_LATITUDE_YYY);
			addConstant("ISOSpeedLatitudeZZZ", ISO_SPEED_LATITUDE_ZZZ);
			addConstant("CameraOwnerName", CAMERA_OWNER_NAME);
			addConstant("BodySerialNumber", BODY_SERIAL_NUMBER);
			addConstant("LensMake", LENS_MAKE);
			addConstant("LensModel", LENS_MODEL);
			addConstant("LensSerialNumber", LENS_SERIAL_NUMBER);
			addConstant("LensSpecification", LENS_SPECIFICATION);
		}
	}

	static
	{
		Enum.register(new SimpleEnum(TiffTag.class, Integer.class));
	}
}
