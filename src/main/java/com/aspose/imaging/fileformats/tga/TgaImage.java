/*
 * Represents a TGA raster image as a header, an image id field that also holds the encoded pixel
 * bytes, optional developer and extension areas, and auxiliary data. Every constructor chains to
 * the no-argument constructor and then, if it loads pixels, to initFromLoader. When the source is
 * a TgaImage, its fields are copied and its raw pixel bytes are kept. Any other source only gives
 * its size, depth, background color and palette. Crop, resize, rotate and most rotate-flip calls
 * clear pixelDataCopied, and saveData uses that flag to decide whether to re-encode the pixels
 * before TgaWriter writes the image.
 */
package com.aspose.imaging.fileformats.tga;

import com.aspose.imaging.Color;
import com.aspose.imaging.ColorPalette;
import com.aspose.imaging.IRasterImageArgb32PixelLoader;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageResizeSettings;
import com.aspose.imaging.RasterCachedImage;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.imageoptions.TgaOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.conversion.DateTimeParser;
import com.aspose.imaging.internal.conversion.DateTimeValue;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.OptionalValue;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.encoding.PayloadDecoder;
import com.aspose.imaging.internal.fields.FieldCollection;
import com.aspose.imaging.internal.auxiliary.AuxiliaryData;
import com.aspose.imaging.internal.tgaheader.TgaHeader;
import com.aspose.imaging.internal.tgaheader.TgaHeaderFields;
import com.aspose.imaging.internal.helpers.ImageSourceHolder2;
import com.aspose.imaging.internal.helpers.LicenseContext;
import com.aspose.imaging.internal.helpers.LicenseMode;
import com.aspose.imaging.internal.metadata3.ImageMetadata;
import com.aspose.imaging.internal.pixel3.ColorBytes;
import com.aspose.imaging.internal.pixel3.TgaColorReader;
import com.aspose.imaging.internal.serial.DefaultsInitializer;
import com.aspose.imaging.internal.tgadata.TgaImageData;
import com.aspose.imaging.internal.tgawriter.TgaWriter;
import com.aspose.imaging.system.io.Stream;

import java.io.InputStream;
import java.util.Date;

/**
* Represents a Tga image.
*/
public class TgaImage extends RasterCachedImage
{
    /**
     * Each lock guards one property group and is taken alone, never nested with another.
     * originLock is shared by the origin and orientation accessors, and softwareLock by the four
     * software properties.
     */
    private final Object originLock = new Object();
    private final Object imageIdLock = new Object();
    private final Object authorNameLock = new Object();
    private final Object authorCommentsLock = new Object();
    private final Object jobNameLock = new Object();
    private final Object jobTimeLock = new Object();
    private final Object dateTimeLock = new Object();
    private final Object softwareLock = new Object();
    private final Object transparentColorLock = new Object();
    private final Object headerLock = new Object();
    private final Object imageIdFieldLock = new Object();
    private final Object developerAreaLock = new Object();
    private final Object extensionAreaLock = new Object();
    private final Object auxiliaryDataLock = new Object();
    /**
     * Used by initDefaults to apply default values to this image.
     */
    private final DefaultsInitializer defaultsInitializer = new DefaultsInitializer();

    /**
     * May stay null. deepClone and copyFieldsFrom copy it only when the source has one.
     */
    private FieldCollection developerArea;
    /**
     * Starts null and is created by ensureDefaultAreas. Most metadata accessors dereference it
     * without a null check, so it must be set before they are called.
     */
    private ImageMetadata extensionArea;
    /**
     * Replaced by copies during cloning. ensureDefaultAreas restores an empty instance if a copy
     * leaves it null.
     */
    private AuxiliaryData auxiliaryData = new AuxiliaryData();
    private TgaHeader header = new TgaHeader();
    /**
     * saveData stores the re-encoded pixel bytes here with setImageData, so this field carries
     * both the id text and the image data.
     */
    private TgaImageData imageIdField = new TgaImageData();
    // true while the pixel data still comes unchanged from a source TGA image
    private boolean pixelDataCopied = false;

    /** Initializes a new instance of the <see cref="T:Aspose.Imaging.FileFormats.Tga.TgaImage" /> class.*/
    public TgaImage(String filePath)
    {
        // The no-argument constructor runs first, so the header and default areas exist even when
        // a null path then throws.
        this();
        if (filePath == null)
        {
            throw new ArgumentNullException("path");
        }
        this.initFromLoader(new ImageSourceHolder2(filePath));
    }

    /** Initializes a new instance of the <see cref="T:Aspose.Imaging.FileFormats.Tga.TgaImage" /> class.*/
    public TgaImage(RasterImage source)
    {
        this();
        this.initFromLoader(new ImageSourceHolder2(source));
    }

    /** Initializes a new instance of the <see cref="T:Aspose.Imaging.FileFormats.Tga.TgaImage" /> class.*/
    public TgaImage(InputStream stream)
    {
        // Wraps the Java stream in the library Stream type and loads through the package-private
        // stream constructor.
        this(Stream.fromJava(stream));
    }

    /** Initializes a new instance of the <see cref="T:Aspose.Imaging.FileFormats.Tga.TgaImage" /> class.*/
    TgaImage(Stream stream)
    {
        this();
        this.initFromLoader(new ImageSourceHolder2(stream));
    }

    /**
     * Sets a 32-bit pixel depth and creates the default auxiliary and extension areas. It then
     * applies the defaults and calls saveToContainer(true). The other constructors all start from
     * this state.
     */
    TgaImage()
    {
        this.header.getFields().setPixelDepth((byte)32);
        this.ensureDefaultAreas();
        this.header.getFields().setPixelDepth((byte)32);
        this.initDefaults();
        this.saveToContainer(true);
    }

    /**
     * Returns a fresh image from the no-argument constructor: 32-bit depth, default areas and no
     * loaded pixels.
     */
    public static TgaImage copyPixelsToCache()
    {
        return new TgaImage();
    }

    /**
     * Rejects zero or negative sizes with ArgumentOutOfRangeException. The accepted sizes are
     * stored in 16-bit header fields.
     */
    TgaImage(int width, int height)
    {
        this();
        if (width <= 0)
        {
            throw new ArgumentOutOfRangeException("width");
        }
        if (height <= 0)
        {
            throw new ArgumentOutOfRangeException("height");
        }
        // Masking keeps only the low 16 bits, so a width of 70000 is stored as 70000 & 0xFFFF =
        // 4464.
        this.header.getFields().setWidth(width & 0xFFFF);
        this.header.getFields().setHeight(height & 0xFFFF);
    }

    TgaImage(TgaOptions options, int width, int height)
    {
        this(width, height);
    }

    /**
     * Delegates to the width-height constructor, so both sizes must be positive.
     */
    public static TgaImage create(TgaOptions options, int width, int height)
    {
        return new TgaImage(options, width, height);
    }

    /**
     * Initializes a new instance of the <see cref="T:Aspose.Imaging.FileFormats.Tga.TgaImage" /> class.
     * @param source source <see cref="T:Aspose.Imaging.FileFormats.Tga.TgaImage" /> image.
     **/
    TgaImage(TgaImage source)
    {
        // deepClone copies the source's fields first. initFromLoader then makes the source the
        // pixel loader and, when the holder yields a TgaImage, copies the fields again and marks
        // the pixel data as copied.
        this();
        this.deepClone(source);
        this.initFromLoader(new ImageSourceHolder2(source));
    }

    /** Gets the bits per pixel.*/
    @Override
    public int getBitsPerPixel()
    {
        // The depth is held as a signed byte, so masking with 255 reads it as 0 to 255 instead of
        // a negative number.
        return this.header.getFields().getPixelDepth() & 255;
    }

    public final int getBytesPerPixel()
    {
        // Rounds the bit depth up to whole bytes: 24 gives 3, 15 gives 2 (ceil 1.875), and 32
        // gives 4.
        return ValueConverter.toInt(MathUtils.ceiling((double)(this.getPixelDepth() & 255) / 8.0));
    }

    /** Gets a value indicating whether this <see cref="T:Aspose.Imaging.FileFormats.Tga.TgaImage" /> has alpha.*/
    @Override
    public boolean hasAlpha()
    {
        // Extension flags 0, 1 or 2 suppress alpha even when the descriptor has alpha bits. Any
        // other flag value, or a missing extension area, leaves the answer to the descriptor
        // alone.
        boolean alphaAllowed = true;
        if (this.extensionArea != null)
        {
            switch (this.extensionArea.getFlags())
            {
                case 0:
                case 1:
                case 2:
                    alphaAllowed = false;
                    break;
            }
        }
        // For example, a descriptor with 8 alpha bits and extension flags 4 reports alpha, but the
        // same descriptor with flags 2 does not.
        return (this.header.getFields().getDescriptor().getAlphaBits() & 255) > 0 && alphaAllowed;
    }

    /** Gets a value indicating whether this image is grayscale.*/
    public final boolean isGrayScale()
    {
        // Only image types 3 and 11 count as grayscale. Every other type returns false.
        return (this.getImageType() == ((byte)11) || this.getImageType() == ((byte)3));
    }

    /**
     * Gets the width. the image width.
     **/
    @Override
    public int getWidth()
    {
        // Masked so the stored 16-bit value reads as unsigned, from 0 to 65535.
        return this.header.getFields().getWidth() & 65535;
    }

    /**
     * Gets the height. the image height.
     **/
    @Override
    public int getHeight()
    {
        return this.header.getFields().getHeight() & 65535;
    }

    /**
     * Gets the file format of the image.
     **/
    @Override
    public long getFileFormat()
    {
        return 16777216L;
    }

    /**
     * Gets a value indicating whether this instance has color map.
     **/
    public final boolean hasColorMap()
    {
        return this.header.hasColorMap();
    }

    /** Sets the header flag.*/
    public final void setHeaderFlag(boolean value)
    {
        this.header.setHeaderFlag(value);
    }

    /** Gets the gamma value Numerator.*/
    public final int getGammaValueNumerator()
    {
        // This getter and the three below read from the extension area with no null check, so that
        // area must exist.
        return this.extensionArea.getRatioNumerator();
    }

    /** Gets the gamma value Denominator.*/
    public final int getGammaValueDenominator()
    {
        return this.extensionArea.getRatioDenominator();
    }

    /** Gets the pixel aspect ratio Numerator.*/
    public final int getPixelAspectRatioNumerator()
    {
        return this.extensionArea.getScaleNumerator();
    }

    /** Gets the pixel aspect ratio Denominator.*/
    public final int getPixelAspectRatioDenominator()
    {
        return this.extensionArea.getScaleDenominator();
    }

    /** Gets the X coordinate of the image origin.*/
    public final int getXOrigin()
    {
        // Uses the same lock as the orientation bits, so origin and orientation updates never
        // interleave.
        synchronized (this.originLock)
        {
            return this.header.getFields().getXOrigin();
        }
    }

    public final void setXOrigin(int value)
    {
        synchronized (this.originLock)
        {
            this.header.getFields().setXOrigin(value);
        }
    }

    /** Gets the Y coordinate of the image origin.*/
    public final int getYOrigin()
    {
        synchronized (this.originLock)
        {
            return this.header.getFields().getYOrigin();
        }
    }

    public final void setYOrigin(int value)
    {
        synchronized (this.originLock)
        {
            this.header.getFields().setYOrigin(value);
        }
    }

    /** Gets image identifier.*/
    public final String getImageId()
    {
        synchronized (this.imageIdLock)
        {
            return this.getImageIdField().getId();
        }
    }

    /**
     * Updates the id text and the header's id length together under one lock. A null id sets the
     * length to 0.
     */
    public final void setImageId(String value)
    {
        synchronized (this.imageIdLock)
        {
            this.getImageIdField().setId(value);
            if (value == null)
            {
                this.header.setIdLength((byte)0);
            }
            else
            {
                // The length is capped at 255 to fit the header byte. A 300-character id records
                // 255.
                this.header.setIdLength((byte)MathUtils.min(value.length(), 255));
            }
        }
    }

    /** Gets the author comments from the extension area.*/
    public final String getAuthorComments()
    {
        // The author comments are kept in the extension area's name, and the author name (below)
        // in its key.
        synchronized (this.authorCommentsLock)
        {
            return this.extensionArea.getName();
        }
    }

    public final void setAuthorComments(String value)
    {
        synchronized (this.authorCommentsLock)
        {
            this.extensionArea.setName(value);
        }
    }

    /** Gets the author name from the extension area.*/
    public final String getAuthorName()
    {
        synchronized (this.authorNameLock)
        {
            return this.extensionArea.getKey();
        }
    }

    public final void setAuthorName(String value)
    {
        synchronized (this.authorNameLock)
        {
            this.extensionArea.setKey(value);
        }
    }

    /** Gets the date stamp.*/
    public final Date getDateTimeStamp()
    {
        synchronized (this.dateTimeLock)
        {
            // Returns null when the extension area holds no stamp. Otherwise the stored value is
            // converted to a Date.
            OptionalValue<DateTimeValue> date = this.extensionArea.getStamp();
            return date.hasValue() ? DateTimeValue.toDate(date.getValue()) : null;
        }
    }

    public final void setDateTimeStamp(Date value)
    {
        synchronized (this.dateTimeLock)
        {
            // A null Date stores an empty OptionalValue, which clears the stamp so the getter
            // returns null again.
            this.extensionArea.setStamp(value == null ? new OptionalValue<DateTimeValue>() : new OptionalValue<DateTimeValue>(DateTimeValue.fromDate(value)));
        }
    }

    /** Gets name or Id of a job.*/
    public final String getJobNameOrId()
    {
        synchronized (this.jobNameLock)
        {
            return this.extensionArea.getTag();
        }
    }

    public final void setJobNameOrId(String value)
    {
        synchronized (this.jobNameLock)
        {
            this.extensionArea.setTag(value);
        }
    }

    /** Gets time that a job has taken. It is an interval.*/
    public final Date getJobTime()
    {
        synchronized (this.jobTimeLock)
        {
            // The job time is an interval, returned as a Date that many milliseconds after the
            // epoch. A 90-minute job gives a Date 5400000 ms after the epoch.
            OptionalValue<DateTimeParser> time = this.extensionArea.getTime();
            return time.hasValue() ? new Date(time.getValue().toMilliseconds()) : null;
        }
    }

    public final void setJobTime(Date value)
    {
        synchronized (this.jobTimeLock)
        {
            // Stores the Date's epoch milliseconds back as an interval, so a round trip through
            // the getter keeps the millisecond count.
            this.extensionArea.setTime( value == null ? new OptionalValue<DateTimeParser>() :new OptionalValue<DateTimeParser>(DateTimeParser.fromMilliseconds(value.getTime())));
        }
    }

    /** Gets the color of the transparent.*/
    @Override
    public Color getTransparentColor()
    {
        synchronized (this.transparentColorLock)
        {
            // With no stored color this returns the transparent color. A stored color with ARGB
            // value 0 is also replaced by the transparent color, but only when hasAlpha is true.
            OptionalValue<Color> color = this.extensionArea.getColor();

            if (color.hasValue())
            {
                Color item = color.getValue();
                if (this.hasAlpha() && item.toArgb() == 0)
                {
                    item = Color.getTransparent();
                }

                return item;
            }
            else
            {
                return Color.getTransparent();
            }
        }
    }

    @Override
    public void setTransparentColor(Color value)
    {
        synchronized (this.transparentColorLock)
        {
            // Always wraps the value, so after this call hasTransparentColor reports true.
            this.extensionArea.setColor(new OptionalValue<Color>(value));
        }
    }

    /** Gets a value indicating whether this instance has transparency.*/
    @Override
    public boolean hasTransparentColor()
    {
        synchronized (this.transparentColorLock)
        {

            // Only the presence of a stored color is checked, not its value.
            return this.extensionArea.getColor().hasValue();

        }
    }

    @Override
    public void setTransparentColor(boolean _value)
    {
        synchronized (this.transparentColorLock)
        {
            // true installs the transparent color only if no color is stored, keeping any existing
            // one. false clears the stored color.
            if (_value)
            {
                if (!this.extensionArea.getColor().hasValue())
                {
                    this.extensionArea.setColor(new OptionalValue<Color>(Color.getTransparent()));
                }
            }
            else
            {
                this.extensionArea.setColor(new OptionalValue<Color>());
            }
        }
    }

    /** Gets the color of the background or the transparent color.*/
    @Override
    public Color getBackgroundColor()
    {
        // Background and transparent color share the single extension-area color slot, so setting
        // one changes the other.
        return this.getTransparentColor();
    }

    @Override
    public void setBackgroundColor(Color value)
    {
        // A cloned copy of the color is stored, not the caller's instance.
        this.setTransparentColor(value.Clone());
    }

    /** Returns true if the image has background color set.*/
    @Override
    public boolean hasBackgroundColor()
    {
        return this.hasTransparentColor();
    }

    @Override
    public void setBackgroundColor(boolean _value)
    {
        this.setTransparentColor(_value);
    }

    /** Gets the software version.*/
    public final String getSoftwareVersion()
    {
        synchronized (this.softwareLock)
        {
            return this.extensionArea.getLabel();
        }
    }

    public final void setSoftwareVersion(String value)
    {
        synchronized (this.softwareLock)
        {
            this.extensionArea.setLabel(value);
        }
    }

    /** Gets the software version letter.*/
    public final char getSoftwareVersionLetter()
    {
        synchronized (this.softwareLock)
        {
            return this.extensionArea.getLabelChar();
        }
    }

    public final void setSoftwareVersionLetter(char value)
    {
        synchronized (this.softwareLock)
        {
            this.extensionArea.setLabelChar(value);
        }
    }

    /** Gets the software version number.*/
    public final int getSoftwareVersionNumber()
    {
        synchronized (this.softwareLock)
        {
            return this.extensionArea.getLabelIndex();
        }
    }

    public final void setSoftwareVersionNumber(int value)
    {
        synchronized (this.softwareLock)
        {
            this.extensionArea.setLabelIndex(value);
        }
    }

    /** Gets the id of the software.*/
    public final String getSoftwareId()
    {
        synchronized (this.softwareLock)
        {
            return this.extensionArea.getNote();
        }
    }

    public final void setSoftwareId(String value)
    {
        synchronized (this.softwareLock)
        {
            this.extensionArea.setNote(value);
        }
    }

    /** Gets the extension area flags.*/
    public final byte swapResolutions()
    {
        // Returns the same extension-area flags that hasAlpha reads and updateImageType writes.
        return this.extensionArea.getFlags();
    }

    /** Gets the orientation bits of the image descriptor.*/
    public final byte getAttributeBits()
    {
        synchronized (this.originLock)
        {
            // The orientation bits are the values that applyOrientation acts on and that
            // setFlipFlags toggles.
            return (byte)(this.header.getFields().getDescriptor().getOrientation());
        }
    }

    public final void setAttributeBits(byte value)
    {
        synchronized (this.originLock)
        {
            this.header.getFields().getDescriptor().setOrientation(value);
        }
    }

    /** Gets the type of the image.*/
    public final byte getImageType()
    {
        // This getter and its setter go straight to the header without taking headerLock.
        return this.header.getImageType();
    }

    public final void setImageType(byte value)
    {
        this.header.setImageType(value);
    }

    public final byte getPixelDepth()
    {
        return this.header.getFields().getPixelDepth();
    }

    public final TgaHeader getHeader()
    {
        // Returns the live header, not a copy, so changes made through it affect this image
        // directly.
        synchronized (this.headerLock)
        {
            return this.header;
        }
    }

    public final void setHeader(TgaHeader value)
    {
        synchronized (this.headerLock)
        {
            this.header = value;
        }
    }

    public final TgaImageData getImageIdField()
    {
        synchronized (this.imageIdFieldLock)
        {
            return this.imageIdField;
        }
    }

    public final void setImageIdField(TgaImageData value)
    {
        synchronized (this.imageIdFieldLock)
        {
            this.imageIdField = value;
        }
    }

    public final ImageMetadata getExtensionArea()
    {
        synchronized (this.extensionAreaLock)
        {
            return this.extensionArea;
        }
    }

    public final void setExtensionArea(ImageMetadata value)
    {
        synchronized (this.extensionAreaLock)
        {
            this.extensionArea = value;
        }
    }

    public final FieldCollection getDeveloperArea()
    {
        synchronized (this.developerAreaLock)
        {
            return this.developerArea;
        }
    }

    public final void setDeveloperArea(FieldCollection value)
    {
        synchronized (this.developerAreaLock)
        {
            this.developerArea = value;
        }
    }

    public final AuxiliaryData getAuxiliaryData()
    {
        synchronized (this.auxiliaryDataLock)
        {
            return this.auxiliaryData;
        }
    }

    public final void setAuxiliaryData(AuxiliaryData value)
    {
        synchronized (this.auxiliaryDataLock)
        {
            this.auxiliaryData = value;
        }
    }

    /**
     * Both operators delegate to ObjectUtils.areEqual, which ends in the equals override below for
     * TgaImage values.
     */
    public static boolean op_Equality(TgaImage left, TgaImage right)
    {
        return ObjectUtils.areEqual(left, right);
    }

    public static boolean op_Inequality(TgaImage left, TgaImage right)
    {
        return !ObjectUtils.areEqual(left, right);
    }

    /**
     * Builds the clone through the copy constructor, which also re-attaches this image as the
     * pixel source.
     */
    public final TgaImage deepClone()
    {
        return new TgaImage(this);
    }

    public final void deepClone(TgaImage source)
    {
        // The header is copied field by field, so later edits to either image's header do not
        // affect the other.
        this.header = source.header.copy();
        this.setImageIdField(source.getImageIdField().copy());
        // When the source has no developer or extension area, this image keeps the one it already
        // has instead of becoming null.
        if (source.getDeveloperArea() != null)
        {
            this.setDeveloperArea(source.getDeveloperArea().copy());
        }
        if (source.getExtensionArea() != null)
        {
            this.setExtensionArea(source.getExtensionArea().copy());
        }

        this.setAuxiliaryData(source.getAuxiliaryData().copy());
        // Carries the source's flag across, so a clone of an unedited loaded image can still write
        // the original pixel bytes.
        this.pixelDataCopied = source.pixelDataCopied;
    }

    /**
     * Compares only the header, id field, developer area, extension area and auxiliary data, each
     * through ObjectUtils.areEqual. Pixel data held by the base class is not compared.
     */
    public final boolean equals(TgaImage other)
    {
        if (null == other)
        {
            return false;
        }

        if (this == other)
        {
            return true;
        }

        boolean headerEquals = ObjectUtils.areEqual(this.header, other.header);
        boolean imageIdFieldEquals = ObjectUtils.areEqual(this.getImageIdField(), other.getImageIdField());
        boolean developerAreaEquals = ObjectUtils.areEqual(this.getDeveloperArea(), other.getDeveloperArea());
        boolean extensionAreaEquals= ObjectUtils.areEqual(this.getExtensionArea(), other.getExtensionArea());
        boolean auxiliaryDataEquals= ObjectUtils.areEqual(this.getAuxiliaryData(), other.getAuxiliaryData());

        return headerEquals && imageIdFieldEquals && developerAreaEquals && extensionAreaEquals && auxiliaryDataEquals;
    }

    @Override
    public boolean equals(Object obj)
    {

        if (this == obj) {
            return true;
        }

        if (!(obj instanceof TgaImage)) {
            return false;
        }

        // Non-TgaImage objects, null included, fail the instanceof test and return false before
        // the typed comparison.
        return equals((TgaImage)obj) ;
    }

    /**
     * Flips the orientation bits to match the requested transform and then lets the base class
     * move the pixels.
     */
    @Override
    public void rotateFlip(int rotateFlipType)
    {
        boolean newFlipX, newFlipY;
        // Codes 12 to 15 toggle both bits, 8 to 11 only the Y bit, and 4 to 7 only the X bit. Any
        // other code leaves the bits unchanged.
        switch (rotateFlipType)
        {
            case 12:
            case 14:
            case 15:
            case 13:
                newFlipX = true;
                newFlipY = true;
                break;
            case 10:
            case 11:
            case 8:
            case 9:
                newFlipX = false;
                newFlipY = true;
                break;
            case 4:
            case 6:
            case 7:
            case 5:
                newFlipX = true;
                newFlipY = false;
                break;
            default:
                newFlipX = false;
                newFlipY = false;
                break;
        }

        // The flip flags are updated before the base call moves the pixels. For example, code 9
        // XORs the orientation bits with 2.
        this.setFlipFlags(newFlipX, newFlipY);

        super.rotateFlip(rotateFlipType);

        // Only codes 0, 4, 8 and 12 keep pixelDataCopied. Every other code clears it, so the next
        // save re-encodes the pixels.
        if (rotateFlipType != 0
            && rotateFlipType != 4
            && rotateFlipType != 8
            && rotateFlipType != 12)
        {
            this.pixelDataCopied = false;
        }
    }

    /**
     * Uses the same five parts as equals, so images that compare equal produce equal hash codes.
     */
    @Override
    public int hashCode()
    {
        int hashHeader;
        synchronized (this.headerLock)
        {
            hashHeader = this.header != null ? this.header.hashCode() : 0;
        }

        int hashImageIdField;
        synchronized (this.imageIdFieldLock)
        {
            hashImageIdField = this.getImageIdField() != null ? this.getImageIdField().hashCode() : 0;
        }

        int hashDeveloperArea;
        synchronized (this.developerAreaLock)
        {
            hashDeveloperArea = this.developerArea != null ? this.developerArea.hashCode() : 0;
        }

        int hashExtensionArea;
        synchronized (this.extensionAreaLock)
        {
            hashExtensionArea = this.getExtensionArea() != null ? this.getExtensionArea().hashCode() : 0;
        }

        int hashAuxiliaryData;
        synchronized (this.auxiliaryDataLock)
        {
            hashAuxiliaryData = this.getAuxiliaryData() != null ? this.getAuxiliaryData().hashCode() : 0;
        }

        // Each step multiplies by 397 and XORs in the next part. With the header hash 1 and all
        // other parts 0, the result is 397^4 = 24840596881, which overflows int and keeps only its
        // low 32 bits.
        return ((((hashHeader * 397) ^ hashImageIdField) * 397 ^ hashDeveloperArea) * 397 ^ hashExtensionArea) * 397 ^ hashAuxiliaryData;
    }

    /**
     * Cropping changes the pixels, so the saved bytes must be rebuilt from the current pixels
     * instead of copied.
     */
    @Override
    public void crop(Rectangle rectangle)
    {
        super.crop(rectangle);
        this.pixelDataCopied = false;
    }

    @Override
    public void crop(int left, int top, int right, int bottom)
    {
        super.crop(left, top, right, bottom);
        this.pixelDataCopied = false;
    }

    @Override
    public void resize(int newWidth, int newHeight, ImageResizeSettings settings)
    {
        // As with crop, any resize clears the flag so saveData re-encodes the pixels.
        super.resize(newWidth, newHeight, settings);
        this.pixelDataCopied = false;
    }

    @Override
    public void resize(int newWidth, int newHeight, int resizeType)
    {
        super.resize(newWidth, newHeight, resizeType);
        this.pixelDataCopied = false;
    }

    @Override
    public void rotate(float angle, boolean resizeProportionally, Color backgroundColor)
    {
        // Rotating by an arbitrary angle also clears the flag, whatever the angle.
        super.rotate(angle, resizeProportionally, backgroundColor);
        this.pixelDataCopied = false;
    }

    public final void initDefaults()
    {
        // The constructors run this after the default areas exist, and the TGA-source path in
        // initFromLoader runs it again after copying the fields.
        this.defaultsInitializer.apply(this);
    }

    /**
     * Writes the extension flags: compressed with alpha gives 4, compressed without alpha gives 3,
     * uncompressed with descriptor alpha bits gives 2, and otherwise 0. Flags 0 and 2 make
     * hasAlpha return false; flags 3 and 4 leave hasAlpha to the descriptor.
     */
    public final void updateImageType(boolean compressed, boolean hasAlpha)
    {
        if (compressed)
        {
            if (hasAlpha)
            {
                this.getExtensionArea().setFlags((byte)4);
            }
            else
            {
                this.getExtensionArea().setFlags((byte)3);
            }
        }
        else if ((this.header.getFields().getDescriptor().getAlphaBits() & 255) > 0)
        {
            this.getExtensionArea().setFlags((byte)2);
        }
        else
        {
            this.getExtensionArea().setFlags((byte)0);
        }
    }

    public final void loadPalette()
    {
        // Decodes colors from this image's own header data. When colors are found they become the
        // palette, and the stored orientation is applied to the pixels.
        int[] colors = TgaColorReader.decodeColors(this);

        if (colors != null)
        {
            this.setPalette(new ColorPalette(colors));
        }
        this.applyOrientation();
    }

    @Override
    protected void saveData(Stream stream)
    {
        // The image tag, when present, is reduced to an int by PayloadDecoder and acts as a flag
        // for the test below.
        Object obj = this.getTag();
        int dirtyFlag = 0;
        if (obj != null)
        {
            dirtyFlag = PayloadDecoder.extractValue(obj);
        }

        // Re-encodes when the pixel data was not copied from a TGA source, when the tag flag is 1,
        // when the flag is 0 and the license mode is not Licensed, or when the image is dirty.
        // Otherwise the copied bytes in imageIdField are written unchanged.
        if (this.pixelDataCopied == false
            || (dirtyFlag == 0 && LicenseContext.getMode() != LicenseMode.Licensed)
            || dirtyFlag == 1
            || this.isDirty())
        {
            // Reads the whole image as 32-bit ARGB pixels before packing them to the header's bit
            // depth.
            int[] pixels = this.loadArgb32Pixels(new Rectangle(0, 0, this.getWidth(), this.getHeight()));
            byte[] result;
            // Depths 8, 24 and 32 each have their own packer, and 16 uses one that also takes the
            // alpha state.
            switch (this.getBitsPerPixel())
            {
                case 8:
                    result = ColorBytes.toBytes8(pixels);
                    break;
                case 24:
                    result = ColorBytes.toBytes24(pixels);
                    break;
                case 32:
                    result = ColorBytes.toBytes32(pixels);
                    break;
                case 16:
                default:
                    // Case 16 shares this branch with the default, so the check separates them. A
                    // depth of 15 reaches it and throws with the message "15 bits per pixel format
                    // is not supported."
                    if (this.getBitsPerPixel() != 16)
                    {
                        throw new NotSupportedException(StringUtils2.concat(new String[] { IntFormatter.format(this.getBitsPerPixel()), " bits per pixel format is not supported." }));
                    }
                    result = ColorBytes.toBytes16(pixels, this.hasAlpha());
                    break;
            }

            // The fresh bytes replace the image data. The type is set to 2 and the orientation to
            // 2, a value that applyOrientation leaves without any flip.
            this.imageIdField.setImageData(result);
            this.header.setImageType((byte)2);
            this.header.getFields().getDescriptor().setOrientation((byte)2);
        }

        // Runs whether or not the pixels were re-encoded. TgaWriter serializes the header, areas
        // and image data as they now stand.
        TgaWriter.write(this, stream);
    }

    @Override
    protected void updateDimensions(int width, int height)
    {
        // Keeps the header size in step when the base class changes the dimensions. Values are
        // masked to 16 bits, like in the constructors.
        this.header.getFields().setHeight(height & 65535);
        this.header.getFields().setWidth(width & 65535);
    }

    /**
     * Installs the loader and then copies the metadata from the source it wraps, treating TGA and
     * non-TGA sources differently. pixelDataCopied is cleared first, so only a TGA source sets it
     * back to true.
     */
    private void initFromLoader(IRasterImageArgb32PixelLoader loader)
    {
        this.pixelDataCopied = false;
        this.setPixelLoader(loader);

        if (loader instanceof ImageSourceHolder2)
        {
            Image raster = ((ImageSourceHolder2)loader).getRasterImage();

            if (raster instanceof TgaImage)
            {
                this.pixelDataCopied = true;
                TgaImage castedRaster = (TgaImage)raster;
                // The source's header and areas are copied, not shared by reference.
                // ensureDefaultAreas then fills in any area the source lacks.
                this.copyFieldsFrom(castedRaster);
                // The defaults are applied after the copy so they act on the copied fields, not on
                // the ones about to be replaced.
                this.ensureDefaultAreas();
                this.initDefaults();
                // The palette is decoded from the source image rather than from this one, although
                // the copied header holds the same fields.
                int[] colors = TgaColorReader.decodeColors(castedRaster);
                if (colors != null)
                {
                    this.setPalette(new ColorPalette(colors));
                }

                // Orients the loaded pixels according to the copied orientation bits.
                this.applyOrientation();
            }
            else
            {
                // For a non-TGA source only the size, depth, background color and palette are
                // taken over. The orientation is set to 2, so applyOrientation would apply no
                // flip.
                TgaHeaderFields header = this.header.getFields();
                header.setWidth(raster.getWidth() & 65535);
                header.setHeight(raster.getHeight() & 65535);
                // Depths below 8 are raised to 24. A 1-bit source becomes 24, while an 8-bit or
                // 32-bit source keeps its depth.
                header.setPixelDepth((byte)(raster.getBitsPerPixel() < 8 ? 24 : raster.getBitsPerPixel()));
                this.setTransparentColor(raster.getBackgroundColor());
                this.setPalette(raster.getPalette());
                this.setAttributeBits((byte)2);
            }
        }

        // Called with false here, whereas the no-argument constructor passes true.
        this.saveToContainer(false);
    }

    /**
     * Turns the TGA orientation bits into a pixel flip. Type 0 images and orientation 2 are left
     * as they are.
     */
    private void applyOrientation()
    {
        if (this.getImageType() != 0)
        {
            switch (this.getAttributeBits())
            {
                case 0:
                    // These call the base rotateFlip directly, so the orientation bits and
                    // pixelDataCopied stay untouched. The overridden version would change both.
                    super.rotateFlip(8);
                    break;
                case 1:
                    super.rotateFlip(12);
                    break;
                case 3:
                    super.rotateFlip(4);
                    break;
            }
        }
    }

    /**
     * Toggles only the X bit of the orientation.
     */
    protected final void flip()
    {
        this.setFlipFlags(true, false);
    }

    protected final void flip(boolean flipX)
    {
        // flip(false) XORs with 0 and leaves the bits unchanged.
        this.setFlipFlags(flipX, false);
    }

    private void setFlipFlags(boolean flipX, boolean flipY)
    {
        // XOR toggles the bits rather than setting them. Orientation 2 with flipX becomes 2 ^ 1 =
        // 3, and flipping X again restores 2.
        int attributeBits = this.getAttributeBits() & 0xFF;
        this.setAttributeBits((byte)(attributeBits ^ ((flipX ? 1 : 0) | (flipY ? 2 : 0))));
    }

    private void copyFieldsFrom(TgaImage source)
    {
        // Each present part is copied, and a null part in the source stays null here. The header
        // and the image id field are copied without a null check.
        this.setHeader(source.getHeader().copy());
        this.setDeveloperArea(source.getDeveloperArea() == null ? null : source.getDeveloperArea().copy());
        this.setExtensionArea(source.getExtensionArea() == null ? null : source.getExtensionArea().copy());
        this.setAuxiliaryData(source.getAuxiliaryData() == null ? null : source.getAuxiliaryData().copy());
        this.setImageIdField(source.getImageIdField().copy());
    }

    private void ensureDefaultAreas()
    {
        // getAuxiliaryData takes the same lock again, which works because Java monitors are
        // reentrant.
        synchronized (this.auxiliaryDataLock)
        {
            if (this.getAuxiliaryData() == null)
            {
                this.setAuxiliaryData(new AuxiliaryData());
            }
        }

        synchronized (this.extensionAreaLock)
        {
            // A new extension area gets the current time as its stamp, and updateImageType sets
            // its flags from the descriptor alpha bits as uncompressed data.
            if (this.getExtensionArea() == null)
            {
                this.setExtensionArea(new ImageMetadata());
                this.getExtensionArea().setStamp(new OptionalValue<DateTimeValue>(DateTimeValue.now()));
                this.updateImageType(false, false);
            }
        }
    }
}
