/*
 * Holds DICOM save settings: a compression object and an integer color type, with full-frame mode
 * turned on by the default constructor and color type set to 2. The copy constructor copies both
 * fields after the base copy, and memberwiseClone relies on it.
 */
package com.aspose.imaging.imageoptions;

import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.fileformats.dicom.Compression;

/**
 * The DICOM raster image format options.
 */
public class DicomOptions extends ImageOptionsBase
{
    /**
     * Initializes a new instance of the {@link DicomOptions} class.
     */
    public DicomOptions()
    {
        setFullFrame(true);
        colorType = 2;
    }

    /**
     * Gets or sets the bitmap compression.
     */

    private Compression compression;

    public final Compression getCompression()
    {
        return this.compression;
    }

    public final void setCompression(Compression value)
    {
        this.compression = value;
    }

    private int colorType;

    public final int getColorType()
    {
        return this.colorType;
    }

    public final void setColorType(int value)
    {
        this.colorType = value;
    }

    public DicomOptions(DicomOptions source)
    {
        super(source);

        // Copies the reference, so original and copy share one Compression object.
        compression = source.compression;
        colorType = source.colorType;
    }

    @Override
    protected Object memberwiseClone()
    {
        // Any new field must also be copied in the copy constructor, or clones lose it.
        return new DicomOptions(this);
    }
}
