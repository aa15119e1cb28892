/*
 * Loads font files at run time and makes their fonts visible both to AWT and to a shared font
 * registry. The constructor seeds a FontRegistry with the installed-font map, collects the
 * configured font sources into fontData, and initializes the registry with families built from
 * that map. loadFontFile turns a path into one or more font sources and passes each to
 * loadFontSource, which parses a TrueType font and calls registerFontSource. Registration adds the
 * font to the local graphics environment, then, under a lock on the registry, updates its map,
 * appends the source and rebuilds the family list from the whole map.
 */
package com.aspose.imaging.internal.font3;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.file.PathResolver;
import com.aspose.imaging.internal.font.DefaultFontHolder;
import com.aspose.imaging.internal.fontsources.FontConfigurationRoot;
import com.aspose.imaging.internal.fontsources.FontFileReader;
import com.aspose.imaging.internal.fontsources.FontFileSource;
import com.aspose.imaging.internal.fontsources.FontRecord;
import com.aspose.imaging.internal.fontsources.FontSource;
import com.aspose.imaging.internal.fontsources.FontSourceList;
import com.aspose.imaging.system.io.Stream;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.util.Iterator;

final class CustomFontLoader extends com.aspose.imaging.internal.font.FontResourceHolder
{
    /**
     * Grows with every configured and loaded source and is handed to the registry as its resolver;
     * it starts empty, so the constructor fills it before the first initialize.
     */
    private FontSourceList fontData = new FontSourceList(new FontSource[0]);

    public CustomFontLoader()
    {
        // The registry keeps the very map instance returned by InstalledFonts, so fonts registered
        // through this loader are added to that shared map.
        this.cache = new FontRegistry(InstalledFonts.getInstalledFonts());
        final FontConfigurationRoot configurationRoot = (FontConfigurationRoot)new DefaultFontHolder().getConfiguration().getRoot();
        final Iterator<FontRecord> it =
                configurationRoot.getSettings().getRecords().getValues().iterator();
        while (it.hasNext())
        {
            final FontRecord fontRecord = it.next();
            this.fontData.addSource(fontRecord.getFontSource());
        }
        // Families are built only after all configured sources are collected, because initialize
        // stores the family array and fontData together as the registry's resolver.
        this.cache.initialize(
                FontFamilies.createFontFamilies(this.cache.getFontMap(), this),
                this.fontData);
    }

    public void loadFontFile(String fileName) throws com.aspose.imaging.internal.Exceptions.IO.FileNotFoundException
    {
        // The full path is used both to read the file and in the error message.
        fileName = PathResolver.getFullPath(fileName);
        final FontFileSource source = new FontFileSource(fileName);
        try
        {
            // One file can yield several sources, each registered on its own; if one fails, those
            // registered before it stay registered and the whole file is reported as failed.
            final FontSource[] fontSources = new FontFileReader().getFontSources(source);
            for (final FontSource fs : fontSources)
            {
                loadFontSource(fs);
            }
        }
        catch (Exception ex)
        {
            // Any failure, including one already wrapped by loadFontSource, is wrapped again with
            // the file name, so callers see one exception type.
            throw new com.aspose.imaging.internal.Exceptions.IO.FileNotFoundException(
                StringUtils2.format(
                    "The specified font '{0}' is not supported or the font file cannot be found",
                    new Object[]{fileName}),
                ex);
        }
    }

    private void loadFontSource(FontSource source)
    {
        try
        {
            Stream fontStream = null;
            try
            {
                fontStream = source.openStream();
                // The stream is read as TrueType, and the finally block disposes it whether
                // parsing or registration succeeds or throws.
                Font font = FontFactory.createFont(fontStream.toInputStream());
                registerFontSource(font, source);
            }
            finally
            {
                if (fontStream != null)
                {
                    fontStream.dispose();
                }
            }
        }
        catch (Exception ff)
        {
            String msg;
            // Only file sources have a name to put in the message; every other source kind gets a
            // generic text.
            if (source instanceof FontFileSource)
            {
                FontFileSource src = (FontFileSource)source;
                msg = StringUtils2.format(
                    "The specified font '{0}' is not supported or the font file cannot be found",
                    new Object[] { src.getFileName() });
            }
            else
            {
                msg = "File not found";
            }
            throw new com.aspose.imaging.internal.Exceptions.IO.FileNotFoundException(msg, ff);
        }
    }

    private void registerFontSource(final Font font, final FontSource source)
    {
        // releaseResources sets the registry to null, so registration after release is rejected
        // here.
        if (this.cache == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentException("Parameter is not valid");
        }

        final GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
        // Registering with the local environment lets the later new Font(name, ...) calls in
        // createStyleFonts find the new family by name.
        env.registerFont(font);
        // Holding the lock keeps the map update, source append and family rebuild together for any
        // callers that lock the same registry.
        synchronized (this.cache)
        {
            this.cache.registerFont(font);
            this.fontData.addSource(source);
            this.cache.initialize(
                FontFamilies.createFontFamilies(this.cache.getFontMap(), this),
                this.fontData);
        }
    }

    @Override
    protected void releaseResources(boolean disposing)
    {
        // Dropping the registry before the base release makes later registerFontSource calls fail
        // at the null check.
        this.cache = null;
        super.releaseResources(disposing);
    }
}
