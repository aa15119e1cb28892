/*
 * Builds FontInfo objects from a face name or from a LogFont descriptor. Each entry point looks up
 * a FontRecord and turns it into a FontFamily2 through createTypeface. It then uses the requested
 * style, or the family's regular name when that style is not supported. When createTypeface throws
 * ArgumentException, it falls back to a default family. createTypeface loads font data into
 * FontLoader instances at most once per normalized full name and keeps the loaders keyed by file
 * or glyph name. This state lives in static fields that every caller shares.
 */
package com.aspose.slides.internal.fontsubst;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.FileNotFoundException;
import com.aspose.slides.exceptions.NullReferenceException;
import com.aspose.slides.internal.buffers.ByteBuffers;
import com.aspose.slides.internal.casting.TypeChecks;
import com.aspose.slides.internal.fileio.FileStream2;
import com.aspose.slides.internal.fileio.FileStreamFactory;
import com.aspose.slides.internal.fontload.FontLoader;
import com.aspose.slides.internal.fontmodel.FontDefaults;
import com.aspose.slides.internal.fs.FontFamily2;
import com.aspose.slides.internal.fs.FontInfo;
import com.aspose.slides.internal.fonts2.CharMapEntry;
import com.aspose.slides.internal.fonts2.FontRecord;
import com.aspose.slides.internal.fonts2.FontRegistry;
import com.aspose.slides.internal.fonts2.FontTable;
import com.aspose.slides.internal.fonts2.NamedGlyph;
import com.aspose.slides.internal.fonts2.SystemFontRegistry;
import com.aspose.slides.internal.gdi.GdiObjects.LogFont;
import com.aspose.slides.internal.arrays.ArraySegment;
import com.aspose.slides.internal.opentype.OpenTypeUnwrapper;
import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.ms.System.Guid;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;

public class FontFactory
{
    /**
     * Used for any record whose file name has no cached loader, so fonts loaded from in-memory
     * table data collect in this one loader.
     */
    private static FontLoader defaultLoader = new FontLoader();
    /**
     * Keyed by a record's file name or by a NamedGlyph name; an entry is added only after its load
     * call returns.
     */
    private static Dictionary<String, FontLoader> loaderCache = new Dictionary<String, FontLoader>();
    /**
     * Normalized full names already handled; checked before loading so the same font data is not
     * loaded twice.
     */
    private static List<String> loadedFontNames = new List<String>();

    public static FontInfo createFont(String name, float size, int styleFlags)
    {
        // Delegates with index 0.
        return createFontWithIndex(name, size, styleFlags, 0);
    }

    public static FontInfo createFontWithIndex(String name, float size, int styleFlags, int index)
    {
        FontFamily2 font;

        FontRecord fontRec = FontRegistry.getInstance().findFont(name, styleFlags);
        // A name the registry cannot find is an error here, unlike createFontWithFallback, which
        // retries in the system registry.
        if (fontRec == null)
            throw new NullReferenceException();

        try
        {
            font = createTypeface(fontRec);
        }
        catch (ArgumentException exc)
        {
            // A failed typeface build is not fatal; it sends control to the default-family branch
            // below.
            font = null;
        }

        if (font != null)
        {
            // When the family lacks the requested style, its regular family is used instead, while
            // styleFlags and the index are still passed on.
            if (font.supportsStyle(styleFlags))
                return new FontInfo(font, size, styleFlags, index);
            else
                return new FontInfo(font.getRegularFamily(), size, styleFlags, index);
        }
        else
        {
            // The size is scaled by 72/96, so 16 becomes 12, and the style flags and index are
            // dropped.
            return new FontInfo(FontDefaults.getDefault().getFamily(), size / 96.0f * 72.0f);
        }
    }

    public static FontInfo createFontWithFallback(String name, float size, int styleFlags, int index)
    {
        FontRecord fontRec = FontRegistry.getInstance().findFont(name, styleFlags);
        if (fontRec == null)
        {
            // A second lookup in the system registry, with a null last argument, used when the
            // primary registry has no match.
            fontRec = SystemFontRegistry.getInstance().findFontByName(name, styleFlags, null);
        }

        FontFamily2 font;

        try
        {
            font = createTypeface(fontRec);
        }
        catch (ArgumentException exc)
        {
            font = null;
        }

        if (font != null)
        {
            if (font.supportsStyle(styleFlags))
                return new FontInfo(font, size, styleFlags, index);
            else
                return new FontInfo(font.getRegularFamily(), size, styleFlags, index);
        }
        else
        {
            return new FontInfo(FontDefaults.getDefault().getFamily(), size / 96.0f * 72.0f);
        }
    }

    private static FontFamily2 createTypeface(FontRecord fontRec)
    {
        // The normalized full name is the key that decides whether this font's data has already
        // been loaded.
        String rgFontName = StringUtil.normalize(fontRec.getFullName());

        FontLoader[] loaderOut = { null };
        // The one-element array receives the cached loader; when there is none, the shared default
        // loader is used.
        boolean lFound = loaderCache.tryGetValue(fontRec.getFileName(), loaderOut);
        FontLoader fontloader = loaderOut[0];
        if (!lFound)
            fontloader = defaultLoader;

        if (loadedFontNames.containsItem(rgFontName) == false)
        {
            // Only records with this entry present are loaded and marked as loaded; others go
            // straight to the family search with whichever loader was picked.
            if (fontRec.getKerningTable().isPresent())
            {
                CharMapEntry charMap = fontRec.getKerningTable();
                NamedGlyph ng = TypeChecks.cast(charMap, NamedGlyph.class);
                if (ng == null)
                {
                    // A FontTable entry holds the font bytes in memory; they are loaded into the
                    // loader chosen above, and that loader is not added to the cache.
                    FontTable ft = TypeChecks.cast(charMap, FontTable.class);
                    if (ft != null)
                    {
                        // the loader reads the font data from a native buffer
                        byte[] buffer2 = ft.getData();
                        Guid p2buffer = ByteBuffers.allocate(buffer2.length);
                        ByteBuffers.writeBytes(buffer2, 0, p2buffer, buffer2.length);
                        fontloader.loadFromBuffer(p2buffer, buffer2.length);
                        ByteBuffers.flush(p2buffer);
                    }
                }
                else
                {
                    loaderOut[0] = fontloader;
                    // A NamedGlyph's name serves both as a file path and as a cache key, so each
                    // such file is loaded into its own loader once.
                    lFound = loaderCache.tryGetValue(ng.getName(), loaderOut);
                    fontloader = loaderOut[0];
                    if (!lFound)
                    {
                        fontloader = new FontLoader();

                        try
                        {
                            // On success the loader is cached; a FileNotFoundException falls
                            // through to reading the same path through FileStreamFactory.
                            fontloader.loadFromFile(ng.getName());
                            loaderCache.addItem(ng.getName(), fontloader);
                        }
                        catch (FileNotFoundException e)
                        {
                            // Try and load font from memory
                            if (FileStreamFactory.exists(ng.getName()))
                            {
                                byte[] buffer = null;

                                FileStream2 fs = FileStreamFactory.open(ng.getName());

                                try
                                {
                                    // The whole file is read into one array sized from the
                                    // stream's length.
                                    buffer = new byte[(int) fs.getLength()];

                                    fs.read(buffer, 0, buffer.length);

                                    fs.close();
                                }
                                finally
                                {
                                    if (fs != null)
                                        fs.dispose();
                                }

                                // The first four bytes are read as ASCII; "OTTO" marks a CFF-based
                                // OpenType file, which is unwrapped before loading, while any
                                // other data is passed on unchanged.
                                String str = Encoding.getAscii().getString(buffer, 0, 4);
                                {
                                    byte[] buffer2 = "OTTO".equals(str) ? OpenTypeUnwrapper.unwrapFont(buffer) : buffer;

                                    try
                                    {
                                        ArraySegment segment = ArraySegment.of(buffer2);
                                        fontloader.loadFromBuffer(segment.toStream(), buffer2.length);
                                        segment.release();

                                        loaderCache.addItem(ng.getName(), fontloader);
                                    }
                                    catch (FileNotFoundException ignored)
                                    {
                                        // the font is left unregistered
                                    }
                                }
                            }
                        }
                    }
                }

                // The name is recorded once the branches finish without throwing, even if no load
                // succeeded, so that name is not tried again.
                loadedFontNames.addItem(rgFontName);
            }
        }


        // Returns the first loaded family whose regular name matches the record's descriptor,
        // ignoring case; otherwise a new family wraps the descriptor and the loader.
        if (fontloader.getFamilies().length > 0)
        {
            for (FontFamily2 li : fontloader.getFamilies())
            {
                if (StringUtil.equalsIgnoreCase(li.getRegularFamily(), fontRec.getFontDescriptor()))
                    return li;

            }
        }

        return new FontFamily2(fontRec.getFontDescriptor(), fontloader);
    }

    public static FontRecord findFont(LogFont fontDesc)
    {
        // Resolution, including alias and descriptor matching, is done by FontResolver.
        return FontResolver.resolveFont(fontDesc);
    }

    public static FontInfo createFontFromDescriptor(LogFont fontDesc)
    {
        // The flags are computed from the descriptor first, so the same bits choose the style of
        // the returned font and feed the em-size lookups.
        int styleFlags = getStyleFlags(fontDesc);
        FontRecord fontRec = FontResolver.resolveFont(fontDesc);
        if (fontRec == null)
            throw new NullReferenceException();

        FontFamily2 font;

        try
        {
            font = createTypeface(fontRec);
        }
        catch (ArgumentException exc)
        {
            font = null;
        }

        if (font == null)
            font = FontFamily2.getDefault();

        // A positive height, a negative height and zero each give the em size a different way.
        float emSize = 0.0f;
        if (fontDesc.height > 0)
        {
            int height = fontDesc.height;
            int ascent = font.getAscent(styleFlags);
            int unitsPerEm = font.getUnitsPerEm(styleFlags);

            if (fontRec != null)
            {
                ascent = fontRec.getStyleFlags();
                unitsPerEm = fontRec.getUnitsPerEm();
            }
            // The product is formed in ints before the float division; for example, height 20 with
            // values 1536 and 2048 gives 15.0.
            emSize = (float) (height * ascent) / unitsPerEm;
        }
        else if (fontDesc.height < 0)
            emSize = MathHelper.abs(fontDesc.height);
        else
            emSize = 16.0f;

        FontInfo pyliteFont;
        // The same style fallback as in createFontWithIndex, with the descriptor's charSet also
        // passed on.
        if (font.supportsStyle(styleFlags))
            pyliteFont = new FontInfo(font, emSize, styleFlags, 0, fontDesc.charSet);
        else
            pyliteFont = new FontInfo(font.getRegularFamily(), emSize, styleFlags, 0, fontDesc.charSet);


        return pyliteFont;
    }

    public static int getStyleFlags(LogFont fontDesc)
    {
        // Bits are 1 bold, 2 italic, 4 underline and 8 strikeout. Masking with 0xFF counts any
        // nonzero byte as set, negative ones included. A weight of 600 or more counts as bold, so
        // weight 700 with italic set gives 3.
        int styleFlags = 0;

        // italic
        if ((fontDesc.italic & 0xFF) != 0)
            styleFlags |= 2;

        // strikeout
        if ((fontDesc.strikeout & 0xFF) != 0)
            styleFlags |= 8;

        // underline
        if ((fontDesc.underline & 0xFF) != 0)
            styleFlags |= 4;

        // bold
        if (fontDesc.weight >= 600)
            styleFlags |= 1;

        return styleFlags;
    }
}
