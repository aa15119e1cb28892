/*
 * Holds the settings for one PDF export, with defaults in the field initializers, plus validate,
 * which rejects settings that conflict. ImageXObject reads the image settings per image:
 * imageCompression and jpegQuality choose the encoding, and imageColorModel together with
 * embedFonts decides whether the bytes are recoded first.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.io.StringHelper;
import com.aspose.imaging.internal.paths.PathFilter;
import com.aspose.imaging.internal.conversion.StringUtils2;


public class PdfOptions {

    private EncryptionInfo encryption;
    private int resolutionX;
    private int resolutionY;
    private int rotation;
    private int textCompression = 3;
    /**
     * Auto makes each image pick its own compression by trial encoding, unless a page render mode
     * overrides it.
     */
    private int imageCompression = ImageCompression.Auto;
    /**
     * Used for JPEG saving both when writing and when sizing the JPEG candidate.
     */
    private int jpegQuality = 95;
    private boolean linearized;
    /**
     * 0 means no PDF/A; isPdfACompliant treats 1 and 2 as PDF/A.
     */
    private int complianceLevel = 0;
    private boolean flatten;
    /**
     * getPermissions returns this same holder object, so changes made through it show up in these
     * options.
     */
    private IntHolder permissions = new IntHolder();
    /**
     * Final and without a setter: callers fill this one map through getMetadata.
     */
    private final NameValueMap metadata = new NameValueMap();
    private int pdfVersion = 2;

    private Color2 imageColorModel = Color2.Default;
    /**
     * While false, recodeData in ImageXObject passes image bytes through unchanged.
     */
    private boolean embedFonts = false;
    private PathFilter progressListener;
    private long bufferSize = 8;

    public void validate()
    {
        // PDF/A rules out encryption, LZW text compression and both explicit LZW image modes.
        if (isPdfACompliant())
        {
            if (isEncrypted())
                throw new ArgumentException(
                        "You have requested both PDF/A compliance and PDF encryption but these options cannot be used together.");

            // 2 is the LZW text compression
            if (textCompression == 2)
                throw new ArgumentException("LZW text compression algorithm does not conforms with PDF/A standard.");

            if (imageCompression == ImageCompression.LzwBaselinePredictor || imageCompression == ImageCompression.LzwOptimizedPredictor)
                throw new ArgumentException("LZW image compression algorithms does not conforms with PDF/A standard.");
        }


        // Encryption needs at least one non-empty password and the two must differ: owner "a" with
        // user "" passes, both "a" fails, both empty fails on the first check.
        if (encryption != null)
        {
            if (!StringHelper.isNotEmpty(encryption.getOwnerPassword()) && !StringHelper.isNotEmpty(encryption.getUserPassword()))
                throw new ArgumentException("You have requested PDF encryption, but not specified either a user password or an owner password.");

            if (StringUtils2.equals(encryption.getOwnerPassword(), encryption.getUserPassword()))
                throw new ArgumentException("The PDF user password and owner password cannot be the same. Please enter different passwords.");

        }
    }

    public int getResolutionX() {
        return resolutionX;
    }

    public void setResolutionX(int value) {
        resolutionX = value;
    }

    public int getResolutionY() {
        return resolutionY;
    }

    public void setResolutionY(int value) {
        resolutionY = value;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int value) {
        rotation = value;
    }

    public int getTextCompression() {
        return textCompression;
    }

    public void setTextCompression(int value) {
        textCompression = value;
    }

    public int getImageCompression() {
        return imageCompression;
    }

    public void setImageCompression(int value) {
        imageCompression = value;
    }

    public int getJpegQuality() {
        return jpegQuality;
    }

    public void setJpegQuality(int value) {
        // The range is inclusive, so 0 and 100 are accepted while -1 or 101 throws
        // ArgumentException.
        if (value >= 0 && value <= 100)
            jpegQuality = value;
        else
            throw new ArgumentException("value");
    }

    public boolean isLinearized() {
        return linearized;
    }

    public void setLinearized(boolean value) {
        linearized = value;
    }

    public int getComplianceLevel() {
        return complianceLevel;
    }

    public void setComplianceLevel(int value) {
        complianceLevel = value;
    }

    public IntHolder getPermissions() {
        return permissions;
    }

    public void setPermissions(IntHolder value) {
        permissions = value;
    }

    // Compliance levels 1 and 2 are the PDF/A ones.
    public boolean isPdfACompliant() {
        switch (complianceLevel) {
            case 1:
            case 2:
                return true;
        }
        return false;
    }

    public EncryptionInfo getEncryption() {
        return encryption;
    }

    public void setEncryption(EncryptionInfo value) {
        encryption = value;
    }

    /**
     * True whenever an EncryptionInfo is set, whatever its passwords; validate checks those.
     */
    boolean isEncrypted()
    {
        return encryption != null;
    }

    public Color2 getImageColorModel() {
        return imageColorModel;
    }

    public void setImageColorModel(Color2 value) {
        imageColorModel = value;
    }

    public boolean isEmbedFonts() {
        return embedFonts;
    }

    public void setEmbedFonts(boolean value) {
        embedFonts = value;
    }

    public boolean isFlatten() {
        return flatten;
    }

    public void setFlatten(boolean value) {
        flatten = value;
    }

    public NameValueMap getMetadata() {
        return metadata;
    }

    public int getPdfVersion() {
        return pdfVersion;
    }

    public void setPdfVersion(int value) {
        pdfVersion = value;
    }

    public PathFilter getProgressListener() {
        return progressListener;
    }

    public void setProgressListener(PathFilter value) {
        progressListener = value;
    }

    public long getBufferSize() {
        return bufferSize;
    }

    public void setBufferSize(long value) {
        // The value is stored first and then replaced by 0 whenever ValueConverter.convertToLong
        // reports it below zero.
        this.bufferSize = value;
        if (ValueConverter.convertToLong(Long.valueOf(this.bufferSize), 10) < 0L)
            bufferSize = 0;
    }
}
