/*
 * A variable-length text property block whose leading 32-bit mask, siMask, decides which optional
 * fields follow. read, write, getSize, toString and isEqualTo all test flags in the same order: 1,
 * 2, 4, 64, 32, 512. This is the serialized order, not numeric order. setFlag changes only the
 * mask, so field values persist while their flag is off.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.text3.StringAccumulator;
import com.aspose.slides.ms.System.EnumFormatter;
import com.aspose.slides.ms.System.StringExtensions;

public class TextPropExtended
{
    /**
     * Each tested bit gates one field: 1 spellInfo, 2 language, 4 altLanguage, 64 bidirectional,
     * 32 pp10RunId with grammarError, 512 smartTags.
     */
    private int siMask = 0;

    protected StyleFlags spellInfo = null;

    protected int language = 0;

    protected int altLanguage = 0;

    protected boolean bidirectional = false;

    protected byte pp10RunId = 0;

    protected boolean grammarError = false;

    protected long[] smartTags = null;

    final void read(StreamReader2 reader)
    {
        siMask = (int)reader.readUInt32();
        if (hasFlag(1))
        {
            spellInfo = new StyleFlags(reader);
        }

        if (hasFlag(2))
        {
            language = reader.readUInt16();
        }

        if (hasFlag(4))
        {
            altLanguage = reader.readUInt16();
        }

        if (hasFlag(64))
        {
            // Any nonzero 16-bit value means true; write emits 1 or 0.
            bidirectional = reader.readInt16() != 0;
        }

        if (hasFlag(32))
        {
            // The low 4 bits give pp10RunId and the top bit grammarError, and the bits between are
            // dropped; for example, 0x80000003 gives run id 3 with a grammar error.
            long thing = reader.readUInt32();
            pp10RunId = (byte)(thing & 0x0F);
            grammarError = (thing & 0x80000000L) != 0;
        }

        if (hasFlag(512))
        {
            // A negative count throws; zero leaves an empty array.
            int smartTagsCount = reader.readInt32();
            if (smartTagsCount < 0)
                throw new com.aspose.slides.exceptions.Exception(StringExtensions.format("Invalid smart tags count: {0}", Integer.valueOf(smartTagsCount)));

            List<Long> tagList = new List<Long>();
            for (int i = 0; i < smartTagsCount; i++)
            {
                tagList.addItem(Long.valueOf(reader.readUInt32()));
            }

            smartTags = new long[tagList.size()];
            for (int i = 0; i < smartTags.length; i++)
            {
                smartTags[i] = tagList.get_Item(i).longValue();
            }
        }
    }

    final void write(EscherOutputStream writer)
    {
        writer.writeUInt32(siMask & 0xFFFFFFFFL);
        // spellInfo must be non-null whenever flag 1 is set, and smartTags whenever flag 512 is
        // set, because write dereferences them.
        if (hasFlag(1))
        {
            spellInfo.writeTo(writer);
        }

        if (hasFlag(2))
            writer.writeUInt16(language);
        if (hasFlag(4))
            writer.writeUInt16(altLanguage);
        if (hasFlag(64))
            writer.writeUInt16((bidirectional ? 1 : 0));
        // Rebuilds the word from the run id plus the top bit; run id 3 with a grammar error writes
        // 0x80000003.
        if (hasFlag(32))
            writer.writeUInt32((pp10RunId & 0xFF) + (grammarError ? 0x80000000L : 0L));
        if (hasFlag(512))
        {
            writer.writeUInt32(smartTags.length);
            for (int i = 0; i < smartTags.length; i++)
            {
                writer.writeUInt32(smartTags[i]);
            }
        }
    }

    final int getSize()
    {
        // For a mask of 1|2|512 with two tags, the size is 4 + spellInfo size + 2 + 4 + 8.
        int size = 4;

        if (hasFlag(1))
            size += spellInfo.getSize();
        if (hasFlag(2))
            size += 2;
        if (hasFlag(4))
            size += 2;
        if (hasFlag(64))
            size += 2;
        if (hasFlag(32))
            size += 4;
        if (hasFlag(512))
            size += 4 + smartTags.length * 4;

        return size;
    }

    @Override
    public String toString()
    {
        StringAccumulator sb = new StringAccumulator();
        // Prints the mask in hex and as SiMask names.
        sb.appendLine(StringExtensions.format("  SIMask: 0x{0:X}, {1}", siMask & 0xFFFFFFFFL, EnumFormatter.toEnumString(SiMask.class, siMask)));

        if (hasFlag(1))
        {
            sb.appendLine(StringExtensions.format("  SpellInfo: {0}", spellInfo));
        }

        if (hasFlag(2))
        {
            sb.appendLine(StringExtensions.format("  Language: {0}", language));
        }

        if (hasFlag(4))
        {
            sb.appendLine(StringExtensions.format("  AltLanguage: {0}", altLanguage));
        }

        if (hasFlag(64))
        {
            sb.appendLine(StringExtensions.format("  Bidirectional: {0}", bidirectional));
        }

        if (hasFlag(32))
        {
            sb.appendLine(StringExtensions.format("  PP10RunID: 0x{0:X}", pp10RunId));
            sb.appendLine(StringExtensions.format("  GrammarError: {0}", grammarError));
        }

        if (hasFlag(512))
        {
            sb.appendString(StringExtensions.format("  SmartTags: {0:X} item(s) [", smartTags.length));
            for (int i = 0; i < smartTags.length; i++)
            {
                if (i > 0)
                    sb.appendString(StringExtensions.format(", 0x{0}", smartTags[i]));
                else
                    sb.appendString(StringExtensions.format("0x{0}", smartTags[i]));
            }

            sb.appendLine("]");
        }

        return sb.toString();
    }

    public final boolean isEmpty()
    {
        return siMask == 0;
    }

    final boolean isEqualTo(TextPropExtended other)
    {
        // Different masks are unequal, and a zero mask is equal whatever the fields hold;
        // otherwise only the flagged fields are compared.
        if (siMask != other.siMask)
            return false;

        if (siMask == 0)
            return true;

        if (hasFlag(1) && !spellInfo.sameFlags(other.spellInfo))
            return false;
        // Compares only the low 16 bits of the language codes.
        if (hasFlag(2) && (language & 0xFFFF) != (other.language & 0xFFFF))
            return false;
        if (hasFlag(4) && (altLanguage & 0xFFFF) != (other.altLanguage & 0xFFFF))
            return false;
        if (hasFlag(64) && bidirectional != other.bidirectional)
            return false;
        if (hasFlag(32) && ((pp10RunId & 0xFF) != (other.pp10RunId & 0xFF) || grammarError != other.grammarError))
            return false;
        if (hasFlag(512))
        {
            if (smartTags.length != other.smartTags.length)
                return false;

            for (int i = 0; i < smartTags.length; i++)
                if ((smartTags[i] & 0xFFFFFFFFL) != (other.smartTags[i] & 0xFFFFFFFFL))
                    return false;
        }

        return true;
    }

    protected final boolean hasFlag(int flag)
    {
        return (siMask & flag) != 0;
    }

    /**
     * OR then XOR clears the bit whether or not it was set before; for example, 0x03 with
     * setFlag(2, false) goes to 0x03, then 0x01.
     */
    protected final void setFlag(int flag, boolean value)
    {
        siMask |= flag;
        if (!value)
        {
            siMask ^= flag;
        }
    }
}
