package com.aspose.imaging.internal.tiffmetadata;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.tagdecoding.DecoderRegistry;
import com.aspose.imaging.internal.tagvalues.ArrayValue;
import com.aspose.imaging.internal.tagvalues.LongArrayValue;
import com.aspose.imaging.internal.tagvalues.UndefinedTagValue;
import com.aspose.imaging.internal.tagvalues.UnsignedShortTagValue;
import com.aspose.imaging.internal.tiff3.IntRational;
import com.aspose.imaging.internal.tiff3.LongRational;
import com.aspose.imaging.internal.tiff3.TiffTagValue;

/**
 * Each accessor maps a fixed tag number to a typed read or write on the cached entries. Index -1
 * is passed to the setters for every tag.
 */
public class TiffExifDirectory extends MetadataCache {
    /**
     * Initializes a new instance of the TiffExifDirectory class.
     */
    public TiffExifDirectory() {
    }

    /**
     * Initializes a new instance of the TiffExifDirectory class.
     *
     * @param items An array of <see cref="TiffTagValue"/> items.
     */
    public TiffExifDirectory(TiffTagValue[] items) {
        // This replaces the entries of every group at once, because group index -1 is used.
        this.setAllItems(items);
    }

    /**
     * Initializes a new instance of the TiffExifDirectory class.
     *
     * @param exifItems   First group of items.
     * @param gpsItems    Second group of items.
     * @param interopItems Third group of items.
     */
    public TiffExifDirectory(TiffTagValue[] exifItems, TiffTagValue[] gpsItems, TiffTagValue[] interopItems) {
        // The three arrays fill groups 0, 1 and 2 in that order, matching getFirstItems,
        // getSecondItems and getThirdItems.
        setFirstItems(exifItems);
        setSecondItems(gpsItems);
        setThirdItems(interopItems);
    }

    /**
     * This starts true, so the first getMakerNoteItems call decodes any maker note present.
     */
    private boolean needsRefresh = true;
    private TiffTagValue[] makerNoteItems;

    /**
     * Flag passed to the maker note decoder.
     */
    private boolean flagged;

    /**
     * Gets the flag passed to the maker note decoder.
     */
    public boolean isFlagged() {
        // The flag is read only when the maker notes are decoded, so a change after decoding does
        // not affect the cached items.
        return flagged;
    }

    public void setFlagged(boolean value) {
        flagged = value;
    }

    /**
     * Gets APEX aperture value.
     *
     * @return APEX aperture value.
     */
    public LongRational getApertureValue() {
        return getRational(37378);
    }

    /**
     * Sets APEX aperture value.
     *
     * @param value APEX aperture value.
     */
    public void setApertureValue(LongRational value) {
        setRational(37378, value, -1);
    }

    /**
     * Gets serial number of body.
     *
     * @return serial number of body.
     */
    public String getBodySerialNumber() {
        return getStringValue(42033);
    }

    /**
     * Sets serial number of body.
     *
     * @param value serial number of body.
     */
    public void setBodySerialNumber(String value) {
        setStringValue(42033, value, -1);
    }

    /**
     * Gets APEX brightness value.
     *
     * @return APEX brightness value.
     */
    public IntRational getBrightnessValue() {
        return getRationalValue(37379);
    }

    /**
     * Sets APEX brightness value.
     *
     * @param value APEX brightness value.
     */
    public void setBrightnessValue(IntRational value) {
        setRationalValue(37379, value, -1);
    }

    /**
     * Gets color filter array geometric pattern of the sensor.
     *
     * @return color filter array geometric pattern of the sensor.
     */
    public byte[] getCFAPattern() {
        return getByteValues(41730);
    }

    /**
     * Sets color filter array geometric pattern of the sensor.
     *
     * @param value color filter array geometric pattern of the sensor.
     */
    public void setCFAPattern(byte[] value) {
        setByteValues(41730, value, -1);
    }

    /**
     * Gets a name of camera owner.
     *
     * @return a name of camera owner.
     */
    public String getCameraOwnerName() {
        return getStringValue(42032);
    }

    /**
     * Sets a name of camera owner.
     *
     * @param value a name of camera owner.
     */
    public void setCameraOwnerName(String value) {
        setStringValue(42032, value, -1);
    }

    /**
     * Gets color space information.
     *
     * @return color space information. 1 - sRGB, FFFF.H - Uncalibrated.
     */
    public int getColorSpace() {
        // The mask reads the stored value as unsigned 16-bit; for example, a stored -1 comes back
        // as 65535 (0xFFFF). The default is 1 when the tag is absent.
        return getIntValue(40961, 1) & 0xFFFF;
    }

    /**
     * Sets color space information.
     *
     * @param value color space information. 1 - sRGB, FFFF.H - Uncalibrated.
     */
    public void setColorSpace(int value) {
        setIntValue(40961, value, -1);
    }

    /**
     * Gets information specific to compressed data. The channels of each component are arranged in order from the 1st
     * component to the 4th.
     *
     * @return information specific to compressed data.
     */
    public byte[] getComponentsConfiguration() {
        return getByteValues(37121);
    }

    /**
     * Sets information specific to compressed data. The channels of each component are arranged in order from the 1st
     * component to the 4th.
     *
     * @param value information specific to compressed data.
     */
    public void setComponentsConfiguration(byte[] value) {
        setByteValues(37121, value, -1);
    }

    /**
     * Gets compressed image bits per pixel.
     *
     * @return compressed image bits per pixel.
     */
    public LongRational getCompressedBitsPerPixel() {
        return getRational(37122);
    }

    /**
     * Sets compressed image bits per pixel.
     *
     * @param value compressed image bits per pixel.
     */
    public void setCompressedBitsPerPixel(LongRational value) {
        setRational(37122, value, -1);
    }

    /**
     * Gets contrast processing that the camera applied.
     *
     * @return contrast processing that the camera applied.
     */
    public int getContrast() {
        // The mask gives an unsigned 16-bit result, and the value is 0 when the tag is absent.
        return getIntValue(41992, 0) & 0xFFFF;
    }

    /**
     * Sets contrast processing that the camera applied.
     *
     * @param value contrast processing that the camera applied.
     */
    public void setContrast(int value) {
        setIntValue(41992, value, -1);
    }

    /**
     * Gets a custom processing applied to the image.
     *
     * @return a custom processing applied to the image.
     */
    public int getCustomRendered() {
        return getIntValue(41985, 0) & 0xFFFF;
    }

    /**
     * Sets a custom processing applied to the image.
     *
     * @param value a custom processing applied to the image.
     */
    public void setCustomRendered(int value) {
        setIntValue(41985, value, -1);
    }

    /**
     * Gets date and time when digitized.
     *
     * @return date and time when digitized.
     */
    public String getDateTimeDigitized() {
        return getStringValue(36868);
    }

    /**
     * Sets date and time when digitized.
     *
     * @param value date and time when digitized.
     */
    public void setDateTimeDigitized(String value) {
        setStringValue(36868, value, -1);
    }

    /**
     * Gets date and time, when the picture was taken.
     *
     * @return date and time, when the picture was taken.
     */
    public String getDateTimeOriginal() {
        return getStringValue(36867);
    }

    /**
     * Sets date and time, when the picture was taken.
     *
     * @param value date and time, when the picture was taken.
     */
    public void setDateTimeOriginal(String value) {
        setStringValue(36867, value, -1);
    }

    /**
     * Gets information on the device setttings.
     *
     * @return information on the device setttings.
     */
    public byte[] getDeviceSettingDescription() {
        return getByteValues(41995);
    }

    /**
     * Sets information on the device setttings.
     *
     * @param value information on the device setttings.
     */
    public void setDeviceSettingDescription(byte[] value) {
        setByteValues(41995, value, -1);
    }

    /**
     * Gets digital zoom ratio when the image was shot.
     *
     * @return digital zoom ratio when the image was shot.
     */
    public LongRational getDigitalZoomRatio() {
        return getRational(41988);
    }

    /**
     * Sets digital zoom ratio when the image was shot.
     *
     * @param value digital zoom ratio when the image was shot.
     */
    public void setDigitalZoomRatio(LongRational value) {
        setRational(41988, value, -1);
    }

    /**
     * Gets exif format version.
     *
     * @return exif format version.
     */
    public byte[] getExifVersion() {
        return getByteValues(36864);
    }

    /**
     * Sets exif format version.
     *
     * @param value exif format version.
     */
    public void setExifVersion(byte[] value) {
        setByteValues(36864, value, -1);
    }

    /**
     * Gets exposure bias.
     *
     * @return exposure bias.
     */
    public IntRational getExposureBiasValue() {
        return getRationalValue(37380);
    }

    /**
     * Sets exposure bias.
     *
     * @param value exposure bias.
     */
    public void setExposureBiasValue(IntRational value) {
        setRationalValue(37380, value, -1);
    }

    /**
     * Gets exposure index selected on the camera or input device.
     *
     * @return exposure index selected on the camera or input device.
     */
    public LongRational getExposureIndex() {
        return getRational(41493);
    }

    /**
     * Sets exposure index selected on the camera or input device.
     *
     * @param value exposure index selected on the camera or input device.
     */
    public void setExposureIndex(LongRational value) {
        setRational(41493, value, -1);
    }

    /**
     * Gets exposure mode set when the image was shot.
     *
     * @return exposure mode set when the image was shot.
     */
    public int getExposureMode() {
        return getIntValue(41986, 0) & 0xFFFF;
    }

    /**
     * Sets exposure mode set when the image was shot.
     *
     * @param value exposure mode set when the image was shot.
     */
    public void setExposureMode(int value) {
        setIntValue(41986, value, -1);
    }

    /**
     * Gets exposure program that the camera used when image was taken.
     *
     * @value 1 = Manual control.
     * @return exposure program that the camera used when image was taken.
     */
    public int getExposureProgram() {
        return getIntValue(34850, 0) & 0xFFFF;
    }

    /**
     * Sets exposure program that the camera used when image was taken.
     *
     * @value 1 = Manual control.
     */
    public void setExposureProgram(int value) {
        setIntValue(34850, value, -1);
    }

    /**
     * Gets exposure time, given in seconds.
     *
     * @return exposure time, given in seconds.
     */
    public LongRational getExposureTime() {
        return getRational(33434);
    }

    /**
     * Sets exposure time, given in seconds.
     *
     * @param value exposure time, given in seconds.
     */
    public void setExposureTime(LongRational value) {
        setRational(33434, value, -1);
    }

    /**
     * Gets F number.
     *
     * @return F number.
     */
    public LongRational getFNumber() {
        return getRational(33437);
    }

    /**
     * Sets F number.
     *
     * @param value F number.
     */
    public void setFNumber(LongRational value) {
        setRational(33437, value, -1);
    }

    /**
     * Gets image source. If a DSC recorded the image, this tag value of this tag always be set to
     * 3, indicating that the image was recorded on a DSC. The Indexed Images too have the value of
     * this tag set to 3, indicating that they  were recorded on DSC.
     *
     * @return image source. If a DSC recorded the image, this tag value of this tag always be set to
     * 3, indicating that the image was recorded on a DSC. The Indexed Images too have the value of
     * this tag set to 3, indicating that they  were recorded on DSC.
     */
    public byte getFileSource() {
        byte[] value = getByteValues(41728);
        // This returns 0 both when the tag is absent and when it holds no bytes.
        return (value != null && value.length > 0) ? value[0] : 0;
    }

    /**
     * Sets image source. If a DSC recorded the image, this tag value of this tag always be set to
     * 3, indicating that the image was recorded on a DSC. The Indexed Images too have the value of
     * this tag set to 3, indicating that they  were recorded on DSC.
     *
     * @param value image source. If a DSC recorded the image, this tag value of this tag always be set to
     * 3, indicating that the image was recorded on a DSC. The Indexed Images too have the value of
     * this tag set to 3, indicating that they  were recorded on DSC.
     */
    public void setFileSource(byte value) {
        setByteValues(41728, new byte[]{value}, -1);
    }

    /**
     * Gets a flash information of a camera when the image was taken.
     *
     * @return a flash information of a camera when the image was taken.
     */
    public int getFlash() {
        return getIntValue(37385, 0) & 0xFFFF;
    }

    /**
     * Sets a flash information of a camera when the image was taken.
     *
     * @param value a flash information of a camera when the image was taken.
     */
    public void setFlash(int value) {
        setIntValue(37385, value, -1);
    }

    /**
     * Gets strobe energy when the image was taken.
     *
     * @return strobe energy when the image was taken.
     */
    public LongRational getFlashEnergy() {
        return getRational(41483);
    }

    /**
     * Sets strobe energy when the image was taken.
     *
     * @param value strobe energy when the image was taken.
     */
    public void setFlashEnergy(LongRational value) {
        setRational(41483, value, -1);
    }

    /**
     * Gets the FlashPix supported version.
     *
     * @return the FlashPix supported version.
     */
    public byte[] getFlashpixVersion() {
        return getByteValues(40960);
    }

    /**
     * Sets the FlashPix supported version.
     *
     * @param value the FlashPix supported version.
     */
    public void setFlashpixVersion(byte[] value) {
        setByteValues(40960, value, -1);
    }

    /**
     * Gets the actual focal length of the lens, in mm.
     *
     * @return the actual focal length of the lens, in mm.
     */
    public LongRational getFocalLength() {
        return getRational(37386);
    }

    /**
     * Sets the actual focal length of the lens, in mm.
     *
     * @param value the actual focal length of the lens, in mm.
     */
    public void setFocalLength(LongRational value) {
        setRational(37386, value, -1);
    }

    /**
     * Gets the equivalent 35mm film focal length assuming a 35mm film camera (in mm).
     *
     * @return the equivalent 35mm film focal length assuming a 35mm film camera (in mm).
     */
    public int getFocalLengthIn35mmFilm() {
        // Unlike the neighbouring getters, this value is not masked to 16 bits.
        return getIntValue(41989, 0);
    }

    /**
     * Sets the equivalent 35mm film focal length assuming a 35mm film camera (in mm).
     *
     * @param value the equivalent 35mm film focal length assuming a 35mm film camera (in mm).
     */
    public void setFocalLengthIn35mmFilm(int value) {
        setIntValue(41989, value, -1);
    }

    /**
     * Gets the unit of the focal plane resolution.
     *
     * @return the unit of the focal plane resolution.
     */
    public int getImageSourceType() {
        return getIntValue(41488, 0) & 0xFFFF;
    }

    /**
     * Sets the unit of the focal plane resolution.
     *
     * @param value the unit of the focal plane resolution.
     */
    public void setImageSourceType(int value) {
        setIntValue(41488, value, -1);
    }

    /**
     * Gets the number of pixels per ResolutionUnit in the ImageWidth (CCD Width) direction for the main image.
     *
     * @return the number of pixels per ResolutionUnit in the ImageWidth (CCD Width) direction for the main image.
     */
    public LongRational getFocalPlaneXResolution() {
        return getRational(41486);
    }

    /**
     * Sets the number of pixels per ResolutionUnit in the ImageWidth (CCD Width) direction for the main image.
     *
     * @param value the number of pixels per ResolutionUnit in the ImageWidth (CCD Width) direction for the main image.
     */
    public void setFocalPlaneXResolution(LongRational value) {
        setRational(41486, value, -1);
    }

    /**
     * Gets the number of pixels per ResolutionUnit in the ImageLength (CCD Height) direction for the main image.
     *
     * @return the number of pixels per ResolutionUnit in the ImageLength (CCD Height) direction for the main image.
     */
    public LongRational getFocalPlaneYResolution() {
        return getRational(41487);
    }

    /**
     * Sets the number of pixels per ResolutionUnit in the ImageLength (CCD Height) direction for the main image.
     *
     * @param value the number of pixels per ResolutionUnit in the ImageLength (CCD Height) direction for the main image.
     */
    public void setFocalPlaneYResolution(LongRational value) {
        setRational(41487, value, -1);
    }

    /**
     * Gets the altitude based on the reference in GPSAltitudeRef. Altitude is expressed as one rational number. The reference unit is meters.
     *
     * @return the altitude based on the reference in GPSAltitudeRef. Altitude is expressed as one rational number.
     */
    public LongRational getGPSAltitude() {
        return getRational(6);
    }

    /**
     * Sets the altitude based on the reference in GPSAltitudeRef. Altitude is expressed as one rational number. The reference unit is meters.
     *
     * @param value the altitude based on the reference in GPSAltitudeRef.
     */
    public void setGPSAltitude(LongRational value) {
        setRational(6, value, -1);
    }

    /**
     * Gets indicates the altitude used as the reference altitude. If the reference is sea level and the altitude is above sea level, 0 is given.
     * If the altitude is below sea level, a value of 1 is given and the altitude is indicated as an absolute value in the GPSAltitude tag.
     * The reference unit is meters. Note that this tag is BYTE type, unlike other reference tags.
     *
     * @value 0 = Above sea level, 1 = Below sea level.
     * @return indicates the altitude used as the reference altitude.
     */
    public byte getGPSAltitudeRef() {
        byte[] value = getBytesValue(5);
        // This returns 0 when the tag is absent or empty, which reads the same as "above sea
        // level".
        return (value != null && value.length > 0) ? value[0] : 0;
    }

    /**
     * Sets indicates the altitude used as the reference altitude. If the reference is sea level and the altitude is above sea level, 0 is given.
     * If the altitude is below sea level, a value of 1 is given and the altitude is indicated as an absolute value in the GPSAltitude tag.
     * The reference unit is meters. Note that this tag is BYTE type, unlike other reference tags.
     *
     * @value 0 = Above sea level, 1 = Below sea level.
     * @param value indicates the altitude used as the reference altitude.
     */
    public void setGPSAltitudeRef(byte value) {
        setBytesValue(5, new byte[]{value}, -1);
    }

    /**
     * Gets information on the recording area. The area is expressed as a string value, with a character code specified first. This is followed by a null (00.H) separator, and then the area name.
     * The character code uses the same system and Exif user comment, but with a different area code. However, only "ASCII" is defined for UserComment, whereas there is no such definition for GPSAreaInformation.
     * It uses the same 8-byte code as UserComment.
     *
     * @return information on the recording area.
     */
    public byte[] getGPSAreaInformation() {
        return getByteValues(28);
    }

    /**
     * Sets information on the recording area. The area is expressed as a string value, with a character code specified first. This is followed by a null (00.H) separator, and then the area name.
     * The character code uses the same system and Exif user comment, but with a different area code. However, only "ASCII" is defined for UserComment, whereas there is no such definition for GPSAreaInformation.
     * It uses the same 8-byte code as UserComment.
     *
     * @param value information on the recording area.
     */
    public void setGPSAreaInformation(byte[] value) {
        setByteValues(28, value, -1);
    }

    /**
     * Gets denotes the GPS DOP (data degree of precision).
     *
     * @return denotes the GPS DOP (data degree of precision).
     */
    public LongRational getGPSDOP() {
        return getRational(11);
    }

    /**
     * Sets denotes the GPS DOP (data degree of precision).
     *
     * @param value denotes the GPS DOP (data degree of precision).
     */
    public void setGPSDOP(LongRational value) {
        setRational(11, value, -1);
    }

    /**
     * Gets bearing to the destination point, in degrees.
     * The range of values is from 0.00 to 359.99.
     *
     * @return bearing to the destination point, in degrees.
     */
    public LongRational getGPSDestBearing() {
        return getRational(24);
    }

    /**
     * Sets bearing to the destination point, in degrees.
     * The range of values is from 0.00 to 359.99.
     *
     * @param value bearing to the destination point, in degrees.
     */
    public void setGPSDestBearing(LongRational value) {
        setRational(24, value, -1);
    }

    /**
     * Gets reference for giving the bearing to the destination point.
     *
     * @value T = True direction, M = Magnetic direction.
     * @return reference for giving the bearing to the destination point.
     */
    public String getGPSDestBearingRef() {
        return getStringValue(23);
    }

    /**
     * Sets reference for giving the bearing to the destination point.
     *
     * @value T = True direction, M = Magnetic direction.
     * @param value reference for giving the bearing to the destination point.
     */
    public void setGPSDestBearingRef(String value) {
        setStringValue(23, value, -1);
    }

    /**
     * Gets distance to the destination point.
     *
     * @return distance to the destination point.
     */
    public LongRational getGPSDestDistance() {
        return getRational(26);
    }

    /**
     * Sets distance to the destination point.
     *
     * @param value distance to the destination point.
     */
    public void setGPSDestDistance(LongRational value) {
        setRational(26, value, -1);
    }

    /**
     * Gets units to express the distant to the destination point.
     *
     * @value K = Kilometers, M = Miles, N = Knots.
     * @return units to express the distant to the destination point.
     */
    public String getGPSDestDistanceRef() {
        return getStringValue(25);
    }

    /**
     * Sets units to express the distant to the destination point.
     *
     * @value K = Kilometers, M = Miles, N = Knots.
     * @param value units to express the distant to the destination point.
     */
    public void setGPSDestDistanceRef(String value) {
        setStringValue(25, value, -1);
    }

    /**
     * Gets latitude of the destination point.
     *
     * @return latitude of the destination point.
     */
    public LongRational[] getGPSDestLatitude() {
        return getRationalArray(20);
    }

    /**
     * Sets latitude of the destination point.
     *
     * @param value latitude of the destination point.
     */
    public void setGPSDestLatitude(LongRational[] value) {
        setRationalArray(20, value, -1);
    }

    /**
     * Gets whether the latitude of the destination point is north or south latitude.
     *
     * @value North latitude = N, South latitude = S.
     * @return whether the latitude of the destination point is north or south latitude.
     */
    public String getGPSDestLatitudeRef() {
        return getStringValue(19);
    }

    /**
     * Sets whether the latitude of the destination point is north or south latitude.
     *
     * @value North latitude = N, South latitude = S.
     * @param value whether the latitude of the destination point is north or south latitude.
     */
    public void setGPSDestLatitudeRef(String value) {
        setStringValue(19, value, -1);
    }

    /**
     * Gets longitude of the destination point.
     *
     * @return longitude of the destination point.
     */
    public LongRational[] getGPSDestLongitude() {
        return getRationalArray(22);
    }

    /**
     * Sets longitude of the destination point.
     *
     * @param value longitude of the destination point.
     */
    public void setGPSDestLongitude(LongRational[] value) {
        setRationalArray(22, value, -1);
    }

    /**
     * Gets whether the longitude of the destination point is east or west longitude.
     *
     * @value East longitude = E, West longitude = W.
     * @return whether the longitude of the destination point is east or west longitude.
     */
    public String getGPSDestLongitudeRef() {
        return getStringValue(21);
    }

    /**
     * Sets whether the longitude of the destination point is east or west longitude.
     *
     * @param value whether the longitude of the destination point is east or west longitude.
     *              East longitude = E, West longitude = W.
     */
    public void setGPSDestLongitudeRef(String value) {
        setStringValue(21, value, -1);
    }

    /**
     * Gets indicates whether differential correction is applied to the GPS receiver.
     *
     * @value 0 = Measurement without differential correction, 1 = Differential correction applied.
     * @return indicates whether differential correction is applied to the GPS receiver.
     */
    public int getGPSDifferential() {
        // This value is not masked to 16 bits.
        return getIntValue(30, 0);
    }

    /**
     * Sets indicates whether differential correction is applied to the GPS receiver.
     *
     * @value 0 = Measurement without differential correction, 1 = Differential correction applied.
     * @param value indicates whether differential correction is applied to the GPS receiver.
     */
    public void setGPSDifferential(int value) {
        setIntValue(30, value, -1);
    }

    /**
     * Gets direction of image when it was captured, in degrees.
     * The range of values is from 0.00 to 359.99.
     *
     * @return direction of image when it was captured, in degrees.
     */
    public LongRational getGPSImgDirection() {
        return getRational(17);
    }

    /**
     * Sets direction of image when it was captured, in degrees.
     * The range of values is from 0.00 to 359.99.
     *
     * @param value direction of image when it was captured, in degrees.
     */
    public void setGPSImgDirection(LongRational value) {
        setRational(17, value, -1);
    }

    /**
     * Gets reference for giving the direction of the image when it is captured.
     *
     * @value T = True direction, M = Magnetic direction.
     * @return reference for giving the direction of the image when it is captured.
     */
    public String getGPSImgDirectionRef() {
        return getStringValue(16);
    }

    /**
     * Sets reference for giving the direction of the image when it is captured.
     *
     * @value T = True direction, M = Magnetic direction.
     * @param value reference for giving the direction of the image when it is captured.
     */
    public void setGPSImgDirectionRef(String value) {
        setStringValue(16, value, -1);
    }

    /**
     * Gets a character string recording date and time information relative to UTC (Coordinated Universal Time).
     * The format is "YYYY:MM:DD". (See subclause 5.8.4 in Exif Ver.2.2 spec for details).
     *
     * @return a character string recording date and time information relative to UTC (Coordinated Universal Time).
     */
    public String getGPSDateStamp() {
        return getStringValue(29);
    }

    /**
     * Sets a character string recording date and time information relative to UTC (Coordinated Universal Time).
     * The format is "YYYY:MM:DD". (See subclause 5.8.4 in Exif Ver.2.2 spec for details).
     *
     * @param value a character string recording date and time information relative to UTC (Coordinated Universal Time).
     */
    public void setGPSDateStamp(String value) {
        setStringValue(29, value, -1);
    }

    /**
     * Gets latitude.
     *
     * @return latitude.
     */
    public LongRational[] getGPSLatitude() {
        return getRationalArray(2);
    }

    /**
     * Sets latitude.
     *
     * @param value latitude.
     */
    public void setGPSLatitude(LongRational[] value) {
        setRationalArray(2, value, -1);
    }

    /**
     * Gets indicates whether the latitude is north or south latitude.
     *
     * @return indicates whether the latitude is north or south latitude.
     * @value North latitude = N, South latitude = S.
     */
    public String getGPSLatitudeRef() {
        return getStringValue(1);
    }

    /**
     * Sets indicates whether the latitude is north or south latitude.
     *
     * @value North latitude = N, South latitude = S.
     * @param value indicates whether the latitude is north or south latitude.
     */
    public void setGPSLatitudeRef(String value) {
        setStringValue(1, value, -1);
    }

    /**
     * Gets longitude.
     *
     * @return longitude.
     */
    public LongRational[] getGPSLongitude() {
        return getRationalArray(4);
    }

    /**
     * Sets longitude.
     *
     * @param value longitude.
     */
    public void setGPSLongitude(LongRational[] value) {
        setRationalArray(4, value, -1);
    }

    /**
     * Gets indicates whether the longitude is east or west longitude.
     *
     * @value East longitude = E, West longitude = W.
     * @return indicates whether the longitude is east or west longitude.
     */
    public String getGPSLongitudeRef() {
        return getStringValue(3);
    }

    /**
     * Sets indicates whether the longitude is east or west longitude.
     *
     * @value East longitude = E, West longitude = W.
     * @param value indicates whether the longitude is east or west longitude.
     */
    public void setGPSLongitudeRef(String value) {
        setStringValue(3, value, -1);
    }

    /**
     * Gets the geodetic survey data used by the GPS receiver. If reference datum is not used, set to NULL.
     *
     * @return the geodetic survey data used by the GPS receiver. If reference datum is not used, set to NULL.
     */
    public String getGPSMapDatum() {
        return getStringValue(18);
    }

    /**
     * Sets the geodetic survey data used by the GPS receiver. If reference datum is not used, set to NULL.
     *
     * @param value the geodetic survey data used by the GPS receiver. If reference datum is not used, set to NULL.
     */
    public void setGPSMapDatum(String value) {
        setStringValue(18, value, -1);
    }

    /**
     * Gets GPS measurement mode.
     *
     * @value "2" means 2-dimensional measurement and "3" means 3-dimensional measurement.
     * @return GPS measurement mode.
     */
    public String getGPSMeasureMode() {
        return getStringValue(10);
    }

    /**
     * Sets GPS measurement mode.
     *
     * @value "2" means 2-dimensional measurement and "3" means 3-dimensional measurement.
     * @param value GPS measurement mode.
     */
    public void setGPSMeasureMode(String value) {
        setStringValue(10, value, -1);
    }

    /**
     * Gets a character string recording the name of the method used for location finding.
     * The first byte indicates the character code used, and this is followed by the name of the method.
     * (See subclause 5.8.2 in Exif Ver.2.2 spec for details)
     * Since the <see cref="ProcessingMethod"/> is not defined for UserComment, it is recommended that it is used the same way.
     *
     * @return a character string recording the name of the method used for location finding.
     */
    public byte[] getGPSProcessingMethod() {
        return getByteValues(27);
    }

    /**
     * Sets a character string recording the name of the method used for location finding.
     * The first byte indicates the character code used, and this is followed by the name of the method.
     * (See subclause 5.8.2 in Exif Ver.2.2 spec for details)
     * Since the <see cref="ProcessingMethod"/> is not defined for UserComment, it is recommended that it is used the same way.
     *
     * @param value a character string recording the name of the method used for location finding.
     */
    public void setGPSProcessingMethod(byte[] value) {
        setByteValues(27, value, -1);
    }

    /**
     * Gets GPS satellites used for measurement.
     *
     * @return GPS satellites used for measurement.
     */
    public String getGPSSatellites() {
        return getStringValue(8);
    }

    /**
     * Sets GPS satellites used for measurement.
     *
     * @param value GPS satellites used for measurement.
     */
    public void setGPSSatellites(String value) {
        setStringValue(8, value, -1);
    }

    /**
     * Gets speed of GPS receiver.
     *
     * @return speed of GPS receiver.
     */
    public LongRational getGPSSpeed() {
        return getRational(13);
    }

    /**
     * Sets speed of GPS receiver.
     *
     * @param value speed of GPS receiver.
     */
    public void setGPSSpeed(LongRational value) {
        setRational(13, value, -1);
    }

    /**
     * Gets unit used to express the GPS receiver speed of movement.
     *
     * @value K = Kilometers per hour, M = Miles per hour, N = Knots.
     * @return unit used to express the GPS receiver speed of movement.
     */
    public String getGPSSpeedRef() {
        return getStringValue(12);
    }

    /**
     * Sets unit used to express the GPS receiver speed of movement.
     *
     * @value K = Kilometers per hour, M = Miles per hour, N = Knots.
     * @param value unit used to express the GPS receiver speed of movement.
     */
    public void setGPSSpeedRef(String value) {
        setStringValue(12, value, -1);
    }

    /**
     * Gets GPS receiver status.
     *
     * @value A = Measurement is in progress, V = Interoperability is in progress.
     * @return GPS receiver status.
     */
    public String getGPSStatus() {
        return getStringValue(9);
    }

    /**
     * Sets GPS receiver status.
     *
     * @value A = Measurement is in progress, V = Interoperability is in progress.
     * @param value GPS receiver status.
     */
    public void setGPSStatus(String value) {
        setStringValue(9, value, -1);
    }

    /**
     * Gets the time as UTC (Coordinated Universal Time).
     * <TimeStamp> is expressed as three unsigned rational numbers indicating the hour,
     * minute, and second.
     *
     * @return the time as UTC (Coordinated Universal Time).
     */
    public LongRational[] getGPSTimeStamp() {
        return getRationalArray(7);
    }

    /**
     * Sets the time as UTC (Coordinated Universal Time).
     * <TimeStamp> is expressed as three unsigned rational numbers indicating the hour,
     * minute, and second.
     *
     * @param value the time as UTC (Coordinated Universal Time).
     */
    public void setGPSTimeStamp(LongRational[] value) {
        setRationalArray(7, value, -1);
    }

    /**
     * Gets direction of motion of the GPS receiver.
     *
     * @return direction of motion of the GPS receiver.
     */
    public String getGPSTrack() {
        return getStringValue(15);
    }

    /**
     * Sets direction of motion of the GPS receiver.
     *
     * @param value direction of motion of the GPS receiver.
     */
    public void setGPSTrack(String value) {
        setStringValue(15, value, -1);
    }

    /**
     * Gets reference for direction of motion of the GPS receiver.
     *
     * @value T = True direction, M = Magnetic.
     * @return reference for direction of motion of the GPS receiver.
     */
    public String getGPSTrackRef() {
        return getStringValue(14);
    }

    /**
     * Sets reference for direction of motion of the GPS receiver.
     *
     * @value T = True direction, M = Magnetic.
     * @param value reference for direction of motion of the GPS receiver.
     */
    public void setGPSTrackRef(String value) {
        setStringValue(14, value, -1);
    }

    /**
     * Gets indicates the version of <see cref="GPSInfoTagDirectory"/>.
     * The version is given as 2.0.0.0. This tag is mandatory when <see cref="GPSInfoTagDirectory"/> tag is present.
     * (Note: The <see cref="GPSVersionID"/> tag is given in bytes, unlike the <see cref="ExifVersion"/> tag.
     * When the version is 2.0.0.0, the tag value is 02000000.H).
     *
     * @return indicates the version of <see cref="GPSInfoTagDirectory"/>.
     */
    public byte[] getGPSVersionID() {
        return getBytesValue(0);
    }

    /**
     * Sets indicates the version of <see cref="GPSInfoTagDirectory"/>.
     * The version is given as 2.0.0.0. This tag is mandatory when <see cref="GPSInfoTagDirectory"/> tag is present.
     * (Note: The <see cref="GPSVersionID"/> tag is given in bytes, unlike the <see cref="ExifVersion"/> tag.
     * When the version is 2.0.0.0, the tag value is 02000000.H).
     *
     * @param value indicates the version of <see cref="GPSInfoTagDirectory"/>.
     */
    public void setGPSVersionID(byte[] value) {
        setBytesValue(0, value, -1);
    }

    /**
     * Gets the degree of overall image gain adjustment.
     *
     * @return the degree of overall image gain adjustment.
     */
    public int getGainControl() {
        return getIntValue(41991, 0) & 0xFFFF;
    }

    /**
     * Sets the degree of overall image gain adjustment.
     *
     * @param value the degree of overall image gain adjustment.
     */
    public void setGainControl(int value) {
        setIntValue(41991, value, -1);
    }

    /**
     * Gets indicates the value of coefficient gamma.
     *
     * @return indicates the value of coefficient gamma.
     */
    public LongRational getGamma() {
        return getRational(42240);
    }

    /**
     * Sets indicates the value of coefficient gamma.
     *
     * @param value indicates the value of coefficient gamma.
     */
    public void setGamma(LongRational value) {
        setRational(42240, value, -1);
    }

    /**
     * Gets indicates the ISO Speed and ISO Latitude of the camera or input device as defined in ISO 12232.
     *
     * @return indicates the ISO Speed and ISO Latitude of the camera or input device as defined in ISO 12232.
     */
    public long getISOSpeed() {
        return getLongValue(34867, 0L);
    }

    /**
     * Sets indicates the ISO Speed and ISO Latitude of the camera or input device as defined in ISO 12232.
     *
     * @param value indicates the ISO Speed and ISO Latitude of the camera or input device as defined in ISO 12232.
     */
    public void setISOSpeed(long value) {
        // Only the low 16 bits are stored; for example, 70000 is stored as 4464.
        setLongValue(34867, value & 0xFFFF, -1);
    }

    /**
     * Gets indicates the ISO Speed and ISO Latitude of the camera or input device as defined in ISO 12232.
     *
     * @return indicates the ISO Speed and ISO Latitude of the camera or input device as defined in ISO 12232.
     */
    public long getISOSpeedLatitudeYyy() {
        return getLongValue(34868, 0L);
    }

    /**
     * Sets indicates the ISO Speed and ISO Latitude of the camera or input device as defined in ISO 12232.
     *
     * @param value indicates the ISO Speed and ISO Latitude of the camera or input device as defined in ISO 12232.
     */
    public void setISOSpeedLatitudeYyy(long value) {
        // Only the low 16 bits are stored; for example, 70000 is stored as 4464.
        setLongValue(34868, value & 0xFFFF, -1);
    }

    /**
     * Gets indicates the ISO Speed and ISO Latitude of the camera or input device as defined in ISO 12232.
     *
     * @return indicates the ISO Speed and ISO Latitude of the camera or input device as defined in ISO 12232.
     */
    public long getISOSpeedLatitudeZzz() {
        return getLongValue(34869, 0L);
    }

    /**
     * Sets indicates the ISO Speed and ISO Latitude of the camera or input device as defined in ISO 12232.
     *
     * @param value indicates the ISO Speed and ISO Latitude of the camera or input device as defined in ISO 12232.
     */
    public void setISOSpeedLatitudeZzz(long value) {
        // Only the low 16 bits are stored; for example, 70000 is stored as 4464.
        setLongValue(34869, value & 0xFFFF, -1);
    }

    /**
     * Gets ISO speed rating.
     *
     * @return ISO speed rating.
     */
    public long getISOSpeedRatings() {
        return getLongValue(34855, 0L);
    }

    /**
     * Sets ISO speed rating.
     *
     * @param value ISO speed rating.
     */
    public void setISOSpeedRatings(long value) {
        // Only the low 16 bits are stored; for example, 70000 is stored as 4464.
        setLongValue(34855, value & 0xFFFF, -1);
    }

    /**
     * Gets an identifier assigned uniquely to each image.
     * It is recorded as an ASCII string equivalent to hexadecimal notation 128-bit fixed length UUID.
     *
     * @return an identifier assigned uniquely to each image.
     */
    public String getImageUniqueID() {
        return getStringValue(42016);
    }

    public void setImageUniqueID(String value) {
        setStringValue(42016, value, -1);
    }

    /**
     * Gets lens manufacturer.
     *
     * @return lens manufacturer.
     */
    public String getLensMake() {
        return getStringValue(42035);
    }

    /**
     * Sets lens manufacturer.
     *
     * @param value lens manufacturer.
     */
    public void setLensMake(String value) {
        setStringValue(42035, value, -1);
    }

    /**
     * Gets lens model name and model number.
     *
     * @return lens model name and model number.
     */
    public String getLensModel() {
        return getStringValue(42036);
    }

    /**
     * Sets lens model name and model number.
     *
     * @param value lens model name and model number.
     */
    public void setLensModel(String value) {
        setStringValue(42036, value, -1);
    }

    /**
     * Gets lens serial number.
     *
     * @return lens serial number.
     */
    public String getLensSerialNumber() {
        return getStringValue(42037);
    }

    /**
     * Sets lens serial number.
     *
     * @param value lens serial number.
     */
    public void setLensSerialNumber(String value) {
        setStringValue(42037, value, -1);
    }

    /**
     * Gets lens specification.
     *
     * @return lens specification.
     */
    public LongRational[] getLensSpecification() {
        return getRationalArray(42034);
    }

    /**
     * Sets lens specification.
     *
     * @param value lens specification.
     */
    public void setLensSpecification(LongRational[] value) {
        setRationalArray(42034, value, -1);
    }

    /**
     * Gets a light source parameter recorded when the image was shot.
     *
     * @return a light source parameter recorded when the image was shot.
     */
    public int getLightSource() {
        return getIntValue(37384, 0) & 0xFFFF;
    }

    /**
     * Sets a light source parameter recorded when the image was shot.
     *
     * @param value a light source parameter recorded when the image was shot.
     */
    public void setLightSource(int value) {
        setIntValue(37384, value, -1);
    }

    /**
     * Gets a list of decoded makernotes.
     *
     * @return a list of decoded makernotes.
     */
    public TiffTagValue[] getMakerNoteItems() {
        // The maker note is decoded lazily and at most once per setMakerNote call. If no maker
        // note exists, this returns the previous array, which is null if no decode has happened
        // yet.
        if (needsRefresh && getMakerNote() != null) {
            makerNoteItems = DecoderRegistry.decode(getMakerNote(), isFlagged());
            // The dirty flag is cleared only after decoding succeeds; if decode throws, the next
            // call tries again.
            needsRefresh = false;
        }
        return makerNoteItems;
    }

    /**
     * Gets a maker specific data.
     *
     * @return a maker specific data.
     */
    public byte[] getMakerNote() {
        return getByteValues(37500);
    }

    /**
     * Sets a maker specific data.
     *
     * @param value a maker specific data.
     */
    public void setMakerNote(byte[] value) {
        setByteValues(37500, value, -1);
        // Marking the cache dirty makes the next getMakerNoteItems call re-decode the new bytes.
        needsRefresh = true;
    }

    /**
     * Gets APEX aperture value.
     *
     * @return APEX aperture value.
     */
    public LongRational getMaxApertureValue() {
        return getRational(37381);
    }

    /**
     * Sets APEX aperture value.
     *
     * @param value APEX aperture value.
     */
    public void setMaxApertureValue(LongRational value) {
        setRational(37381, value, -1);
    }

    /**
     * Gets a metering mode.
     *
     * @return a metering mode.
     */
    public int getMeteringMode() {
        return getIntValue(37383, 0) & 0xFFFF;
    }

    /**
     * Sets a metering mode.
     *
     * @param value a metering mode.
     */
    public void setMeteringMode(int value) {
        setIntValue(37383, value, -1);
    }

    /**
     * Gets Opto-Electronic Conversion Function (OECF). Indicates the Opto-Electronic Conversion Function (OECF)
     * specified in ISO 14524. <OECF> is the relationship between the camera optical input and the
     * image values.
     *
     * @return Opto-Electronic Conversion Function (OECF). Indicates the Opto-Electronic Conversion Function (OECF)
     * specified in ISO 14524. <OECF> is the relationship between the camera optical input and the
     * image values.
     */
    public byte[] getOECF() {
        return getByteValues(34856);
    }

    /**
     * Sets Opto-Electronic Conversion Function (OECF). Indicates the Opto-Electronic Conversion Function (OECF)
     * specified in ISO 14524. <OECF> is the relationship between the camera optical input and the
     * image values.
     *
     * @param value Opto-Electronic Conversion Function (OECF). Indicates the Opto-Electronic Conversion Function (OECF)
     * specified in ISO 14524. <OECF> is the relationship between the camera optical input and the
     * image values.
     */
    public void setOECF(byte[] value) {
        setByteValues(34856, value, -1);
    }

    /**
     * Gets the valid width of the meaningful image.
     *
     * @return the valid width of the meaningful image.
     */
    public long getPixelXDimension() {
        // This returns 0 when the tag is absent or empty. It accepts both the short and the long
        // storage forms written by writeLongValue.
        return readLongValue(40962);
    }

    /**
     * Sets the valid width of the meaningful image.
     *
     * @param value the valid width of the meaningful image.
     */
    public void setPixelXDimension(long value) {
        writeLongValue(40962, value, -1);
    }

    /**
     * Gets the valid height of the meaningful image.
     *
     * @return the valid height of the meaningful image.
     */
    public long getPixelYDimension() {
        return readLongValue(40963);
    }

    /**
     * Sets the valid height of the meaningful image.
     *
     * @param value the valid height of the meaningful image.
     */
    public void setPixelYDimension(long value) {
        writeLongValue(40963, value, -1);
    }

    /**
     * Gets all items of first, second and third groups in the <see cref="TiffExifDirectory"/>.
     *
     * @return all items of first, second and third groups in the <see cref="TiffExifDirectory"/>.
     */
    public TiffTagValue[] getAllItems() {
        // Group -1 covers the items of all three groups together.
        return getEntries(-1);
    }

    /**
     * Sets all items of first, second and third groups in the <see cref="TiffExifDirectory"/>.
     *
     * @param value all items of first, second and third groups in the <see cref="TiffExifDirectory"/>.
     */
    public void setAllItems(TiffTagValue[] value) {
        setEntries(-1, value);
    }

    /**
     * Gets recommended exposure index value.
     *
     * @return recommended exposure index value.
     */
    public long getRecommendedExposureIndex() {
        return getLongValue(34866, 0L);
    }

    /**
     * Sets recommended exposure index value.
     *
     * @param value recommended exposure index value.
     */
    public void setRecommendedExposureIndex(long value) {
        // Only the low 16 bits are stored; for example, 70000 is stored as 4464.
        setLongValue(34866, value & 0xFFFF, -1);
    }

    /**
     * Gets name of an audio file related to the image data.
     *
     * @return name of an audio file related to the image data.
     */
    public String getRelatedSoundFile() {
        return getStringValue(40964);
    }

    /**
     * Sets name of an audio file related to the image data.
     *
     * @param value name of an audio file related to the image data.
     */
    public void setRelatedSoundFile(String value) {
        setStringValue(40964, value, -1);
    }

    /**
     * Gets the direction of saturation processing applied by the camera when the image was shot.
     *
     * @return the direction of saturation processing applied by the camera when the image was shot.
     */
    public int getSaturation() {
        return getIntValue(41993, 0) & 0xFFFF;
    }

    /**
     * Sets the direction of saturation processing applied by the camera when the image was shot.
     *
     * @param value the direction of saturation processing applied by the camera when the image was shot.
     */
    public void setSaturation(int value) {
        setIntValue(41993, value, -1);
    }

    /**
     * Gets the type of scene that was shot.
     *
     * @return the type of scene that was shot.
     */
    public int getSceneCaptureType() {
        return getIntValue(41990, 0) & 0xFFFF;
    }

    /**
     * Sets the type of scene that was shot.
     *
     * @param value the type of scene that was shot.
     */
    public void setSceneCaptureType(int value) {
        setIntValue(41990, value, -1);
    }

    /**
     * Gets indicates the type of scene.
     *
     * @return indicates the type of scene.
     */
    public byte getSceneType() {
        byte[] value = getByteValues(41729);
        // This returns 0 when the tag is absent or holds no bytes.
        return (value != null && value.length > 0) ? value[0] : 0;
    }

    /**
     * Sets indicates the type of scene.
     *
     * @param value indicates the type of scene.
     */
    public void setSceneType(byte value) {
        setByteValues(41729, new byte[]{value}, -1);
    }

    /**
     * Gets value of SensingMethod.
     *
     * @return value of SensingMethod.
     */
    public int getSensingMethod() {
        return getIntValue(41495, 0) & 0xFFFF;
    }

    /**
     * Sets value of SensingMethod.
     *
     * @param value value of SensingMethod.
     */
    public void setSensingMethod(int value) {
        setIntValue(41495, value, -1);
    }

    /**
     * Gets indicates which one of the parameters of ISO12232 is the standard output sensitivity value, recommended exposure index value,
     * ISO speed value, ISO speed latitude yyy value, or ISO speed latitude zzz value.
     *
     * @return indicates which one of the parameters of ISO12232 is the standard output sensitivity value, recommended exposure index value,
     * ISO speed value, ISO speed latitude yyy value, or ISO speed latitude zzz value.
     */
    public int getSensitivityType() {
        // This value is not masked to 16 bits.
        return getIntValue(34864, 0);
    }

    /**
     * Sets indicates which one of the parameters of ISO12232 is the standard output sensitivity value, recommended exposure index value,
     * ISO speed value, ISO speed latitude yyy value, or ISO speed latitude zzz value.
     *
     * @param value indicates which one of the parameters of ISO12232 is the standard output sensitivity value, recommended exposure index value,
     * ISO speed value, ISO speed latitude yyy value, or ISO speed latitude zzz value.
     */
    public void setSensitivityType(int value) {
        setIntValue(34864, value, -1);
    }

    /**
     * Gets the directionof sharpness processing applied by the camera when the image was shot.
     *
     * @return the directionof sharpness processing applied by the camera when the image was shot.
     */
    public int getSharpness() {
        // This value is not masked to 16 bits, unlike the other processing getters.
        return getIntValue(41994, 0);
    }

    /**
     * Sets the directionof sharpness processing applied by the camera when the image was shot.
     *
     * @param value the directionof sharpness processing applied by the camera when the image was shot.
     */
    public void setSharpness(int value) {
        setIntValue(41994, value, -1);
    }

    /**
     * Gets shutter speed.
     *
     * @return shutter speed.
     */
    public IntRational getShutterSpeedValue() {
        return getRationalValue(37377);
    }

    /**
     * Sets shutter speed.
     *
     * @param value shutter speed.
     */
    public void setShutterSpeedValue(IntRational value) {
        setRationalValue(37377, value, -1);
    }

    /**
     * Gets spatial frequency response. This tag records the camera or input device spatial frequency table and SFR values in
     * the direction of image width, image height, and diagonal direction, as specified in ISO 12233.
     *
     * @return spatial frequency response. This tag records the camera or input device spatial frequency table and SFR values in
     * the direction of image width, image height, and diagonal direction, as specified in ISO 12233.
     */
    public byte[] getSpatialFrequencyResponse() {
        return getByteValues(41484);
    }

    /**
     * Sets spatial frequency response. This tag records the camera or input device spatial frequency table and SFR values in
     * the direction of image width, image height, and diagonal direction, as specified in ISO 12233.
     *
     * @param value spatial frequency response. This tag records the camera or input device spatial frequency table and SFR values in
     * the direction of image width, image height, and diagonal direction, as specified in ISO 12233.
     */
    public void setSpatialFrequencyResponse(byte[] value) {
        setByteValues(41484, value, -1);
    }

    /**
     * Gets spectral sensitivity of each channel of the camera used.
     *
     * @return spectral sensitivity of each channel of the camera used.
     */
    public String getSpectralSensitivity() {
        return getStringValue(34852);
    }

    /**
     * Sets spectral sensitivity of each channel of the camera used.
     *
     * @param value spectral sensitivity of each channel of the camera used.
     */
    public void setSpectralSensitivity(String value) {
        setStringValue(34852, value, -1);
    }

    /**
     * Gets standard output sensitivity value as specified in ISO 12232.
     *
     * @return standard output sensitivity value as specified in ISO 12232.
     */
    public long getStandardOutputSensitivity() {
        return getLongValue(34865, 0L);
    }

    /**
     * Sets standard output sensitivity value as specified in ISO 12232.
     *
     * @param value standard output sensitivity value as specified in ISO 12232.
     */
    public void setStandardOutputSensitivity(long value) {
        // Only the low 16 bits are stored; for example, 70000 is stored as 4464.
        setLongValue(34865, value & 0xFFFF, -1);
    }

    /**
     * Gets subject location and area. This tag indicates the location and area of the subject in the overall scene. The coordinate
     * values, indicated in the following table, are defined using the upper left corner as an origin, and parameter values are
     * specified in the order listed. Units are expressed in pixels. If three or four parameter values are indicated, they indicate
     * the center coordinates and the area of the subject. If two parameter values are indicated, they indicate the location of the
     * subject. If only one parameter value is indicated, the subject location is "unknown."
     *
     * @return subject location and area. This tag indicates the location and area of the subject in the overall scene. The coordinate
     * values, indicated in the following table, are defined using the upper left corner as an origin, and parameter values are
     * specified in the order listed. Units are expressed in pixels. If three or four parameter values are indicated, they indicate
     * the center coordinates and the area of the subject. If two parameter values are indicated, they indicate the location of the
     * subject. If only one parameter value is indicated, the subject location is "unknown."
     */
    public int[] getSubjectArea() {
        return getIntArrayValue(37396);
    }

    /**
     * Sets subject location and area. This tag indicates the location and area of the subject in the overall scene. The coordinate
     * values, indicated in the following table, are defined using the upper left corner as an origin, and parameter values are
     * specified in the order listed. Units are expressed in pixels. If three or four parameter values are indicated, they indicate
     * the center coordinates and the area of the subject. If two parameter values are indicated, they indicate the location of the
     * subject. If only one parameter value is indicated, the subject location is "unknown."
     *
     * @param value subject location and area. This tag indicates the location and area of the subject in the overall scene. The coordinate
     * values, indicated in the following table, are defined using the upper left corner as an origin, and parameter values are
     * specified in the order listed. Units are expressed in pixels. If three or four parameter values are indicated, they indicate
     * the center coordinates and the area of the subject. If two parameter values are indicated, they indicate the location of the
     * subject. If only one parameter value is indicated, the subject location is "unknown."
     */
    public void setSubjectArea(int[] value) {
        setIntArrayValue(37396, value, -1);
    }

    /**
     * Gets distance to subject, given in meters.
     *
     * @return distance to subject, given in meters.
     */
    public LongRational getSubjectDistance() {
        return getRational(37382);
    }

    /**
     * Sets distance to subject, given in meters.
     *
     * @param value distance to subject, given in meters.
     */
    public void setSubjectDistance(LongRational value) {
        setRational(37382, value, -1);
    }

    /**
     * Gets the distance to the subject.
     *
     * @return the distance to the subject.
     */
    public int getSubjectDistanceRange() {
        return getIntValue(41996, 0) & 0xFFFF;
    }

    /**
     * Sets the distance to the subject.
     *
     * @param value the distance to the subject.
     */
    public void setSubjectDistanceRange(int value) {
        setIntValue(41996, value, -1);
    }

    /**
     * Gets the location of the main subject in the scene. The value of this tag represents the pixel at the center of the main subject
     * relative to the left edge, prior to rotation processing. The first value indicates the X column number and second indicates
     * the Y row number.
     *
     * @return the location of the main subject in the scene. The value of this tag represents the pixel at the center of the main subject
     * relative to the left edge, prior to rotation processing. The first value indicates the X column number and second indicates
     * the Y row number.
     */
    public int[] getSubjectLocation() {
        return getIntArrayValue(41492);
    }

    /**
     * Sets the location of the main subject in the scene. The value of this tag represents the pixel at the center of the main subject
     * relative to the left edge, prior to rotation processing. The first value indicates the X column number and second indicates
     * the Y row number.
     *
     * @param value the location of the main subject in the scene. The value of this tag represents the pixel at the center of the main subject
     * relative to the left edge, prior to rotation processing. The first value indicates the X column number and second indicates
     * the Y row number.
     */
    public void setSubjectLocation(int[] value) {
        setIntArrayValue(41492, value, -1);
    }

    /**
     * Gets fractions of seconds when the image was taken.
     *
     * @return fractions of seconds when the image was taken.
     */
    public String getSubsecTime() {
        return getStringValue(37520);
    }

    /**
     * Sets fractions of seconds when the image was taken.
     *
     * @param value fractions of seconds when the image was taken.
     */
    public void setSubsecTime(String value) {
        setStringValue(37520, value, -1);
    }

    /**
     * Gets fractions of seconds when the original image was taken.
     *
     * @return fractions of seconds when the original image was taken.
     */
    public String getSubsecTimeOriginal() {
        return getStringValue(37521);
    }

    /**
     * Sets fractions of seconds when the original image was taken.
     *
     * @param value fractions of seconds when the original image was taken.
     */
    public void setSubsecTimeOriginal(String value) {
        setStringValue(37521, value, -1);
    }

    /**
     * Gets fractions of seconds when the image was digitized.
     *
     * @return fractions of seconds when the image was digitized.
     */
    public String getSubsecTimeDigitized() {
        return getStringValue(37522);
    }

    /**
     * Sets fractions of seconds when the image was digitized.
     *
     * @param value fractions of seconds when the image was digitized.
     */
    public void setSubsecTimeDigitized(String value) {
        setStringValue(37522, value, -1);
    }

    /**
     * Gets user comment.
     *
     * @return user comment.
     */
    public String getUserComment() {
        TiffTagValue value = getEntry(37510);
        // This returns null when the tag is absent or stored as any type other than
        // UndefinedTagValue.
        if (value instanceof UndefinedTagValue) {
            byte[] bytes = ((UndefinedTagValue) value).getData();
            // All bytes are decoded as ASCII, including any leading character-code header.
            return AsciiEncoding2.getInstance().getString(bytes, 0, bytes.length);
        }
        return null;
    }

    /**
     * Sets user comment.
     *
     * @param value user comment.
     */
    public void setUserComment(String value) {
        if (value == null) {
            // A null value is rejected, so the tag cannot be cleared through this setter;
            // removeItem does that instead.
            throw new ArgumentNullException("value");
        }

        // The string is encoded as ASCII and stored with no character-code prefix, so what
        // getUserComment returns matches the input.
        setByteValues(37510,
                AsciiEncoding2.getInstance().getBytes(StringUtils2.toCharArray(value), 0, value.length()), -1);
    }

    /**
     * Gets the white balance mode set when the image was shot.
     *
     * @return the white balance mode set when the image was shot.
     */
    public int getWhiteBalance() {
        return getIntValue(41987, 0) & 0xFFFF;
    }

    /**
     * Sets the white balance mode set when the image was shot.
     *
     * @param value the white balance mode set when the image was shot.
     */
    public void setWhiteBalance(int value) {
        setIntValue(41987, value, -1);
    }

    /**
     * Gets the chromaticity of the three primary colors.
     *
     * @return the chromaticity of the three primary colors.
     */
    public LongRational[] getPrimaryChromaticities() {
        return getRationalArray(319);
    }

    /**
     * Sets the chromaticity of the three primary colors.
     *
     * @param value the chromaticity of the three primary colors.
     */
    public void setPrimaryChromaticities(LongRational[] value) {
        setRationalArray(319, value, -1);
    }

    /**
     * Gets the first group of items.
     *
     * @return the first group of items.
     */
    public TiffTagValue[] getFirstItems() {
        return getEntries(0);
    }

    /**
     * Sets the first group of items.
     *
     * @param value the first group of items.
     */
    public void setFirstItems(TiffTagValue[] value) {
        setEntries(0, value);
    }

    /**
     * Gets the second group of items.
     *
     * @return the second group of items.
     */
    public TiffTagValue[] getSecondItems() {
        return getEntries(1);
    }

    /**
     * Sets the second group of items.
     *
     * @param value the second group of items.
     */
    public void setSecondItems(TiffTagValue[] value) {
        setEntries(1, value);
    }

    /**
     * Gets the third group of items.
     *
     * @return the third group of items.
     */
    public TiffTagValue[] getThirdItems() {
        return getEntries(2);
    }

    /**
     * Sets the third group of items.
     *
     * @param value the third group of items.
     */
    public void setThirdItems(TiffTagValue[] value) {
        setEntries(2, value);
    }

    /**
     * Removes <see cref="TiffTagValue"/> item with a specified Tag.
     *
     * @param tag Item's Tag.
     */
    public void removeItem(int tag) {
        removeEntry(tag);
    }

    /**
     * Removes <see cref="TiffTagValue"/> item with a specified Tag.
     *
     * @param tag Item's Tag.
     */
    public void removeEntryByTag(int tag) {
        removeEntry(tag);
    }

    protected long readLongValue(int tag) {
        long result = 0;
        TiffTagValue item = getEntry(tag);
        if (item instanceof UnsignedShortTagValue && ((UnsignedShortTagValue) item).getValues().length > 0) {
            // Unsigned short values are masked so that a stored 0xFFFF reads back as 65535, not
            // -1.
            result = ((UnsignedShortTagValue) item).getValues()[0] & 0xFFFF;
        } else if ((item instanceof LongArrayValue) && ((LongArrayValue) item).getLongs().length > 0) {
            // Long values are returned as stored; values read from either storage form default to
            // 0 when the tag is absent.
            result = ((LongArrayValue) item).getLongs()[0];
        }
        return result;
    }

    // Stores values that fit in 16 bits as unsigned short, larger ones as long.
    protected void writeLongValue(int tag, long value, int index) {
        ArrayValue item;
        // Values from 0 to 65535 are stored as an unsigned short and 65536 or more as a long. A
        // negative value also takes the short path and is masked, so -1 is stored as 65535.
        if (value <= 0xFFFF) {
            UnsignedShortTagValue entry = new UnsignedShortTagValue(tag);
            entry.setValues(new int[]{(int) (value & 0xFFFF)});
            item = entry;
        } else {
            LongArrayValue entry = new LongArrayValue(tag);
            entry.setLongs(new long[]{value});
            item = entry;
        }
        // The new entry replaces the whole tag, so any earlier entry of the other type is not
        // kept.
        setEntry(item, index);
    }
}
