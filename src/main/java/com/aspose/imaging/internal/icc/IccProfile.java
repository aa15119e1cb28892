/*
 * Parses an ICC colour profile: load reads and checks the fixed header and the tag directory, and
 * keeps the reader so getTag can later seek to a tag's offset, decode it on first request and
 * cache it in its TagEntry. Each load rewrites the shared header and tag list, and unload drops
 * the reader, so uncached tags can be read only between load and unload. The static helpers copy a
 * profile file byte for byte after checking its version, then rewrite its version field.
 */
package com.aspose.imaging.internal.icc;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.iccexceptions.ProfileLoadException;
import com.aspose.imaging.internal.icctags.IccTag;
import com.aspose.imaging.internal.icctags.MultiCurveTag;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DirectoryUtils;
import com.aspose.imaging.internal.file.FileUtils2;
import com.aspose.imaging.internal.file.PathResolver;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.system.io.FileStream;
import com.aspose.imaging.system.io.Stream;

import java.util.ArrayList;
import java.util.List;

public class IccProfile
{
    /**
     * Compared with the magic value read at header offset 36; a mismatch makes load throw
     * ProfileLoadException.
     */
    public static final long fileSignature = 0x61637370; // 'acsp'

    private IccReader reader = null;
    private long streamLength = 0;
    private final IccProfileHeader header = new IccProfileHeader();

    public IccProfileHeader getHeader()
    {
        return header;
    }

    private final List<TagEntry> tags = new ArrayList<TagEntry>();


    public static void convertFile(String inFileName, String outFileName)
    {
        FileStream inStream =   FileUtils2.openRead( inFileName);
        try
        {
            String dirName = PathResolver.getDirectoryName( outFileName);
            if (!(DirectoryUtils.exists(dirName)))
            {
                DirectoryUtils.createDirectory(dirName);
            }
            FileStream outStream =   FileUtils2.create( outFileName);
            try
            {
                copyProfile(inStream, outStream);
            }
            finally
            {
                outStream.dispose();
            }
        }
        finally
        {
            inStream.dispose();
        }
    }

    public static void copyProfile(FileStream inStream, FileStream outStream)
    {
        IccProfile profile = new IccProfile();
        profile.load(inStream);
        // Any version numerically below 0x04000000, e.g. 0x02100000, throws before anything is
        // written to the output.
        if (profile.header.version < 0x04000000)
        {
            throw new ArgumentException("Input profile version is less than v4.");
        }

        // seek from the beginning of the stream
        inStream.seek(0, 0);

        final byte[] buffer = new byte[32768];

        int nRead;
        while ((nRead = inStream.read(buffer, 0, buffer.length)) > 0)
        {
            outStream.write(buffer, 0, nRead);
        }

        // overwrite the version field of the copy
        outStream.seek(8, 0);
        // Writes 2 over the four bytes that readHeader takes the version from; every other byte
        // stays as copied.
        BinaryStreamWriter sw = new BinaryStreamWriter( outStream);
        sw.writeUInt32(2L);
    }

    public void load( Stream stream)
    {
        // IccReader rewinds the stream to 0, so the header is read from the start whatever the
        // caller's position.
        reader = new IccReader(stream);
        streamLength = stream.getLength();
        readHeader();
    }

    public void unload()
    {
        // Tags already cached stay reachable through getTag, but loading any other tag then fails
        // with a NullPointerException in loadTagData.
        reader = null;
    }

    private void readHeader()
    {
        // Fields are read strictly in file order, so moving one line misaligns every later field.
        header.size = this.reader.readUInt32();
        header.cmmId = this.reader.readUInt32();
        header.version = this.reader.readUInt32();
        header.deviceClass = this.reader.readUInt32();
        header.colorSpace = this.reader.readUInt32();
        header.pcs = this.reader.readUInt32();
        header.dateTime.year = this.reader.readUInt16();
        header.dateTime.month = this.reader.readUInt16();
        header.dateTime.day = this.reader.readUInt16();
        header.dateTime.hours = this.reader.readUInt16();
        header.dateTime.minutes = this.reader.readUInt16();
        header.dateTime.seconds = this.reader.readUInt16();
        header.magic = this.reader.readUInt32();
        header.platform = this.reader.readUInt32();
        header.flags = this.reader.readUInt32();
        header.manufacturer = this.reader.readUInt32();
        header.model = this.reader.readUInt32();
        header.attributes = this.reader.readUInt64();
        header.renderingIntent = (int)this.reader.readUInt32();
        // Unsigned 16.16 fixed point: the mask keeps the value non-negative and dividing by 65536
        // turns 0x00010000 into 1.0 and 0x00008000 into 0.5.
        header.illuminant.xValue = (this.reader.readUInt32() & 0xFFFFFFFFL) / 65536.0f;
        header.illuminant.yValue = (this.reader.readUInt32() & 0xFFFFFFFFL) / 65536.0f;
        header.illuminant.zValue = (this.reader.readUInt32() & 0xFFFFFFFFL) / 65536.0f;
        header.creator = this.reader.readUInt32();
        // These 44 bytes end the 128-byte fixed header, leaving the reader at the tag count.
        header.profileId = this.reader.readBytes(16);
        header.reserved = this.reader.readBytes(28);

        if (header.magic != fileSignature)
        {
            throw new ProfileLoadException();
        }

        if (header.renderingIntent != RenderingIntent.absoluteColorimetric &&
                header.renderingIntent != RenderingIntent.perceptual &&
                header.renderingIntent != RenderingIntent.relativeColorimetric &&
                header.renderingIntent != RenderingIntent.saturation)
        {
            throw new ProfileLoadException(StringUtils2.format("Invalid rendering intent {0}", new Object[]{Integer.valueOf(header.renderingIntent)}));
        }

        tags.clear();
        // One scratch record is reused for every row; TagEntry copies it, so stored entries do not
        // share it.
        final TagRecord record = new TagRecord();
        long tagCount = reader.readUInt32();
        long remaining = streamLength - reader.getPosition2();
        // Each directory row is 12 bytes, so the count may not exceed the remaining bytes divided
        // by 12: with 100 bytes left, 8 tags pass and 9 throws.
        if (tagCount < 0 || remaining < 0 || tagCount > remaining / 12)
        {
            throw new ProfileLoadException(StringUtils2.format("Invalid tag count {0}", new Object[]{Long.valueOf(tagCount)}));
        }
        for (int i = 0; i < tagCount; i++)
        {
            record.signature = (int)reader.readUInt32();
            record.offset = reader.readUInt32();
            record.size = reader.readUInt32();
            tags.add(new TagEntry(record));
        }
    }

    public IccTag getTag(int signature)
    {
        TagEntry tEntry = null;
        // Stops at the first match, so a later entry with the same signature is never returned.
        for (TagEntry t : tags)
        {
            if (  t.getRecord().signature == signature)
            {
                tEntry = t;
                break;
            }
        }

        if (tEntry == null)
        {
            return null;
        }

        if (tEntry.getTagData() == null)
        {
            loadTagData(tEntry);
        }

        return tEntry.getTagData();
    }

    private void loadTagData(TagEntry entry)
    {
        reader.setPosition2(entry.getRecord().offset & 0xFFFFFFFFL);
        // The first four bytes at the offset choose the IccTag subclass; the position is then
        // rewound so tag.read consumes the tag from its first byte.
        final IccTag tag = IccTag.create((int)reader.readUInt32());
        reader.setPosition2(entry.getRecord().offset & 0xFFFFFFFFL);
        tag.read(reader);

        final IccProfileHeader h = this.header;
        // A-to-B tags that are MultiCurveTag are reset with (colorSpace, pcs) and B-to-A tags with
        // (pcs, colorSpace); any other signature or tag type is stored unchanged.
        switch (entry.getRecord().signature)
        {
            case TagSignature.aToB0Tag:
            case TagSignature.aToB1Tag:
            case TagSignature.aToB2Tag:
                MultiCurveTag mprof = ValueConverter.tryCast(tag,MultiCurveTag.class);
                if (mprof != null)
                {
                    mprof.reset(h.colorSpace, h.pcs);
                }
                break;
            case TagSignature.bToA0Tag:
            case TagSignature.bToA1Tag:
            case TagSignature.bToA2Tag:
                mprof = ValueConverter.tryCast(tag,MultiCurveTag.class);
                if (mprof != null)
                {
                    mprof.reset(h.pcs, h.colorSpace);
                }
                break;
        }

        entry.setTagData(tag);
    }

    public boolean isCmyk()
    {
        return header.colorSpace == 0x434D594BL; // 'CMYK'
    }

    public boolean isRgb()
    {
        return header.colorSpace == 0x52474220L; // 'RGB '
    }

    public boolean isGray()
    {
        return header.colorSpace == 0x47524159L; // 'GRAY'
    }
}
