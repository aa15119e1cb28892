/*
 * Holds the fixed header fields of an ICC profile and provides getters for some of them, a
 * readable text form, copying and value equality. The fields are package-private and have no
 * setters here, so only code in this package can assign them. A copy duplicates the scalar fields,
 * writes the date and illuminant into the target's own objects, and shares the profile ID and
 * reserved arrays. Clone and CloneTo pass to copy and copyTo.
 */
package com.aspose.imaging.internal.icc;

import com.aspose.imaging.internal.color.ColorValueUtils;
import com.aspose.imaging.internal.enums.CloneableBase;
import com.aspose.imaging.internal.conversion.ByteConverter;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.encoding2.TextBuilder;

/**
 * ICC profile header.
 */
public class IccProfileHeader extends CloneableBase
{
    long size;
    long cmmId;
    long version;
    long deviceClass;
    long colorSpace;
    long pcs;
    /**
     * Final and owned by this header; copyTo fills the target's instance instead of replacing it.
     */
    final ProfileDateTime dateTime = new ProfileDateTime();
    long magic;
    long platform;
    long flags;
    long manufacturer;
    long model;
    long attributes;
    int renderingIntent;
    /**
     * Same ownership rule as dateTime.
     */
    final CieXyz illuminant = new CieXyz();
    long creator;
    /**
     * copyTo shares these arrays with the target; it does not copy them.
     */
    byte[] profileId;
    byte[] reserved;

    public IccProfileHeader()
    {
    }

    public long getVersion()
    {
        return this.version;
    }

    public long getDeviceClass()
    {
        return this.deviceClass;
    }

    public long getColorSpace()
    {
        return this.colorSpace;
    }

    public long getPcs()
    {
        return this.pcs;
    }

    public int getRenderingIntent()
    {
        return this.renderingIntent;
    }

    public CieXyz getIlluminant()
    {
        return this.illuminant;
    }

    @Override
    public String toString()
    {
        // Needs profileId to be non-null and reserved to be non-null and non-empty, since both are
        // read below without checks.
        final TextBuilder builder = new TextBuilder();

        builder.appendFormat("[Size={0};", size);
        builder.appendFormat(" CmmId={0};", this.cmmId);
        // Version is shown as four hexadecimal parts, taking the bytes from index 3 down to index
        // 0.
        byte[] bytes = ByteConverter.getUInt32Bytes(this.version);
        builder.appendFormat(" Version={0:x}.{1:x}.{2:x}.{3:x};",
            bytes[3], bytes[2], bytes[1], bytes[0]);
        // Only the device class becomes signature text; color space and PCS are printed as
        // numbers.
        builder.appendFormat(" DeviceClass={0};", ColorValueUtils.signatureToString(deviceClass));
        builder.appendFormat(" ColorSpace={0};", this.colorSpace);
        builder.appendFormat(" Pcs={0};", this.pcs);
        builder.appendFormat(" Date={0};", this.dateTime);
        bytes = ByteConverter.getUInt32Bytes(this.magic);
        // A byte cast to char is sign-extended, so bytes of 0x80 or more become chars from 0xFF80
        // upward.
        builder.appendFormat(" Magic={0}{1}{2}{3};",
            (char)bytes[3], (char)bytes[2], (char)bytes[1], (char)bytes[0]);
        builder.appendFormat(" Platform={0};", this.platform);
        builder.appendFormat(" Flags={0};", this.flags);
        builder.appendFormat(" Manufacturer={0};", this.manufacturer);
        builder.appendFormat(" Model={0};", this.model);
        builder.appendFormat(" Attributes={0};", this.attributes);
        builder.appendFormat(" RenderingIntent={0};", this.renderingIntent);
        builder.appendFormat(" Illuminant={0};", this.illuminant);
        builder.appendFormat(" Creator={0};", this.creator);
        TextBuilder id = new TextBuilder();
        // The ID bytes are printed in hex and joined without separators.
        for (byte uiId : this.profileId)
        {
            id.appendFormat("{0:x}", uiId);
        }
        builder.appendFormat(" ProfileID={0};", id);
        // Only the first reserved byte is shown.
        builder.appendFormat(" Reserved={0}]", this.reserved[0]);

        return builder.toString();
    }

    /**
     * target must be non-null. After the call both headers reference the same profileId and
     * reserved arrays, so a change to an element in one shows in the other.
     */
    public void copyTo(IccProfileHeader target)
    {
        target.size = size;
        target.cmmId = cmmId;
        target.version = version;
        target.deviceClass = deviceClass;
        target.colorSpace = colorSpace;
        target.pcs = pcs;
        dateTime.copyTo(target.dateTime);
        target.magic = magic;
        target.platform = platform;
        target.flags = flags;
        target.manufacturer = manufacturer;
        target.model = model;
        target.attributes = attributes;
        target.renderingIntent = renderingIntent;
        illuminant.copyTo(target.illuminant);
        target.creator = creator;
        target.profileId = profileId;
        target.reserved = reserved;
    }

    /**
     * Builds a new header and fills it through copyTo, so it shares the arrays as described there.
     */
    public IccProfileHeader copy()
    {
        IccProfileHeader result = new IccProfileHeader();
        copyTo(result);
        return result;
    }

    private boolean equalsFields(IccProfileHeader another)
    {
        // Every field is compared; the date, illuminant and arrays go through
        // ObjectUtils.areEqual.
        return another.size == size
            && another.cmmId == cmmId
            && another.version == version
            && another.deviceClass == deviceClass
            && another.colorSpace == colorSpace
            && another.pcs == pcs
            && ObjectUtils.areEqual(another.dateTime,dateTime)
            && another.magic == magic
            && another.platform == platform
            && another.flags == flags
            && another.manufacturer == manufacturer
            && another.model == model
            && another.attributes == attributes
            && another.renderingIntent == renderingIntent
            && ObjectUtils.areEqual(another.illuminant,illuminant)
            && another.creator == creator
            && ObjectUtils.areEqual(another.profileId, profileId)
            && ObjectUtils.areEqual(another.reserved, reserved);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }

        if (!(obj instanceof IccProfileHeader))
        {
            return false;
        }

        return equalsFields((IccProfileHeader)obj);
    }

    @Override
    public int hashCode()
    {
        // ORs every scalar field with the date and illuminant hashes, then truncates the result to
        // int. The arrays are left out, and equal headers still get equal hashes.
        return
            (int)(attributes
                | cmmId
                | colorSpace
                | creator
                | dateTime.hashCode()
                | deviceClass
                | flags
                | illuminant.hashCode()
                | magic
                | manufacturer
                | model
                | pcs
                | platform
                | renderingIntent
                | size
                | version);
    }

    /**
     * obj1 must be non-null; a null obj2 gives false.
     */
    public static boolean areEqual(IccProfileHeader obj1, IccProfileHeader obj2)
    {
        return obj1.equals(obj2);
    }

    @Override
    public Object Clone()
    {
        return copy();
    }

    @Override
    public void CloneTo(Object target)
    {
        // target must be an IccProfileHeader, or the cast throws ClassCastException.
        copyTo((IccProfileHeader)target);
    }
}
