/*
 * Carries file and capture metadata as plain fields, each with a getter and a setter: sizes and
 * positions as long, dimensions, orientation and bit depth as int, camera strings, and float
 * values for optics, location, attitude, resolution and gain. No setter validates or converts
 * anything, so a value reads back exactly as stored. A new instance holds zeros and null strings.
 */
package com.aspose.imaging.internal.demosaic;

public class ImageMetadata {
    /**
     * fileSize, offset, length and position are long, so byte counts or positions past 2147483647
     * fit without wrapping.
     */
    private long fileSize;
    private String make;
    /**
     * Width and height are plain int with no check, so zero or negative values are stored as
     * given.
     */
    private int width;
    private int height;
    /**
     * Timestamp is a long, like the size and position fields.
     */
    private long timestamp;
    private int orientation;
    private int bitDepth;
    private String model;
    /**
     * isoSpeed is a short and holds -32768 to 32767; casting a larger int such as 40000 to short
     * stores -25536.
     */
    private short isoSpeed;
    private String lens;
    private String serial;
    private float focalLength;
    private float aperture;
    private float exposureTime;
    private float brightness;
    /**
     * Latitude, longitude and altitude are float, which keeps about seven significant digits; a
     * latitude of 12.3456789 reads back as about 12.345679.
     */
    private float latitude;
    private float longitude;
    private float altitude;
    private float pitch;
    private float roll;
    private float yaw;
    private float xResolution;
    private float yResolution;
    private float gainValue;
    private long offset;
    private String artist;
    private long length;
    private String copyright;
    private long position;
    private String software;
    /**
     * Flash is also a short, with the same range and wrap-around as isoSpeed.
     */
    private short flash;
    /**
     * Distance starts at 0.0 like the other float fields.
     */
    private float distance;

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long value) {
        fileSize = value;
    }

    public String getMake() {
        return make;
    }

    public void setMake(String value) {
        make = value;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        width = value;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int value) {
        height = value;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long value) {
        timestamp = value;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int value) {
        orientation = value;
    }

    public int getBitDepth() {
        return bitDepth;
    }

    public void setBitDepth(int value) {
        bitDepth = value;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String value) {
        model = value;
    }

    public short getIsoSpeed() {
        return isoSpeed;
    }

    /**
     * The parameter is a short, so an int argument needs an explicit cast at the call site, with
     * the wrap shown above.
     */
    public void setIsoSpeed(short value) {
        isoSpeed = value;
    }

    public String getLens() {
        return lens;
    }

    public void setLens(String value) {
        lens = value;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String value) {
        serial = value;
    }

    public float getFocalLength() {
        return focalLength;
    }

    public void setFocalLength(float value) {
        focalLength = value;
    }

    public float getAperture() {
        return aperture;
    }

    public void setAperture(float value) {
        aperture = value;
    }

    public float getExposureTime() {
        return exposureTime;
    }

    public void setExposureTime(float value) {
        exposureTime = value;
    }

    public float getBrightness() {
        return brightness;
    }

    public void setBrightness(float value) {
        brightness = value;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float value) {
        latitude = value;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float value) {
        longitude = value;
    }

    public float getAltitude() {
        return altitude;
    }

    public void setAltitude(float value) {
        altitude = value;
    }

    public float getPitch() {
        return pitch;
    }

    public void setPitch(float value) {
        pitch = value;
    }

    public float getRoll() {
        return roll;
    }

    public void setRoll(float value) {
        roll = value;
    }

    public float getYaw() {
        return yaw;
    }

    public void setYaw(float value) {
        yaw = value;
    }

    public float getXResolution() {
        return xResolution;
    }

    public void setXResolution(float value) {
        xResolution = value;
    }

    public float getYResolution() {
        return yResolution;
    }

    public void setYResolution(float value) {
        yResolution = value;
    }

    public float getGainValue() {
        return gainValue;
    }

    public void setGainValue(float value) {
        gainValue = value;
    }

    public long getOffset() {
        return offset;
    }

    public void setOffset(long value) {
        offset = value;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String value) {
        artist = value;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long value) {
        length = value;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String value) {
        copyright = value;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long value) {
        position = value;
    }

    public String getSoftware() {
        return software;
    }

    public void setSoftware(String value) {
        software = value;
    }

    public short getFlash() {
        return flash;
    }

    public void setFlash(short value) {
        flash = value;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float value) {
        distance = value;
    }
}
