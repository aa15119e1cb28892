/*
 * Loads fonts from a file path or an in-memory byte buffer and registers each one both with the
 * JVM's local graphics environment and with the inherited font registry. FontFileReader turns the
 * input into one or more FontSource objects, registerFontSource turns each into an AWT Font, and
 * registerFont2 records it and rebuilds the registry's font families. The constructor must build
 * the cache before any load, and once releaseResources clears it every load throws
 * ArgumentException.
 */
package com.aspose.imaging.internal.font;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.IO.FileNotFoundException;
import com.aspose.imaging.internal.conversion.CacheLocker;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.file.PathResolver;
import com.aspose.imaging.internal.font3.FontFamilies;
import com.aspose.imaging.internal.font3.FontRegistry;
import com.aspose.imaging.internal.font3.FontFactory;
import com.aspose.imaging.internal.fontsource.FontSourceList;
import com.aspose.imaging.internal.fontsource.FontFileReader;
import com.aspose.imaging.internal.fontsource.FontFileSource;
import com.aspose.imaging.internal.fontsource.FontSource;
import com.aspose.imaging.internal.fontsource.MemoryFontSource;
import com.aspose.imaging.system.io.Stream;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.util.Arrays;

public final class FontLoader extends FontResourceHolder
{
	/**
	 * Gains one entry per registered font and is passed whole to cache.initialize on each rebuild,
	 * so the registry is rebuilt with every source loaded so far.
	 */
	private final FontSourceList fontSources = new FontSourceList(new FontSource[0]);
	
   /// <summary>
   /// Initializes a new instance of the FontLoader class.
   /// </summary>
   public FontLoader()
   {
       // The registry is built here with an empty source list, before any load can run, because
       // every load method rejects a null cache.
       this.cache = new FontRegistry(FontFamilies.createFontMap());
       this.cache.initialize(FontFamilies.createFontFamilies(cache.getFontMap(), this), fontSources);
   }

    public void loadFontFile(String fileName) throws FileNotFoundException
    {
        if (fileName == null)
        {
            throw new ArgumentNullException("filename");
        }

        if (cache == null)
        {
            throw new ArgumentException("Parameter is not valid");
        }

        // The resolved path, not the caller's string, is what gets opened and what the error
        // message names.
        final String filename = PathResolver.resolve(fileName);
        
        final FontFileSource fileSource = new FontFileSource(filename);
        try
        {
            FontSource[] fonts = new FontFileReader().read(fileSource);
            for (FontSource fontSource : fonts)
            {
                this.registerFontSource(fontSource);
            }
        }
        catch (Exception ex)
        {
            // Every failure ends up wrapped here as FileNotFoundException, including the
            // ArgumentException that registerFontSource rethrows unwrapped.
            throw new FileNotFoundException(StringUtils2.format("The specified font '{0}' is not supported or the font file cannot be found", new Object[]{filename}), ex);
        }        
    }

    public void loadFontBuffer(CacheLocker buffer, int sizeInBytes)
    {
        if (buffer == null)
        {
            throw new ArgumentException("Pointer can't be null");
        }

        if (cache == null)
        {
            throw new ArgumentException("Parameter is not valid");
        }

        try
        {
            byte[] bytes = (byte[])buffer.getHandle().getTarget();
            // Only the first sizeInBytes bytes hold the font data
            if(bytes.length != sizeInBytes)
            {
                // copyOfRange also pads with zero bytes when sizeInBytes exceeds the array length,
                // and throws for a negative size, which the catch below wraps. Example: a
                // 4096-byte array with sizeInBytes 3000 yields a 3000-byte copy.
                bytes = Arrays.copyOfRange(bytes, 0, sizeInBytes);
            }            
            final MemoryFontSource fileSource = new MemoryFontSource(bytes);
            FontSource[] fonts = new FontFileReader().read(fileSource);
            for (FontSource fontSource : fonts)
            {
                this.registerFontSource(fontSource);
            }
        }
        catch (Exception ex)
        {
            throw new FileNotFoundException("File not found", ex);
        }
    }

    /**
     * File-backed sources are loaded by AWT straight from their path as TrueType, and any other
     * source is read through its stream by FontFactory. ArgumentException passes through
     * unchanged. Every other failure becomes FileNotFoundException, naming the path when the
     * source is a file.
     */
    private void registerFontSource(FontSource source)
    {
        try
        {
            if (source instanceof FontFileSource)
            {
                final FontFileSource sourceFile = (FontFileSource)source;
                this.registerFont2(Font.createFont(Font.TRUETYPE_FONT, new File(sourceFile.getFilePath())), source);
                return;
            }

            Stream stream = null;
            try
            {
                stream = source.openStream();
                this.registerFont2(FontFactory.createFont(stream.toInputStream()), source);
            }
            finally
            {
                if (stream != null)
                    stream.dispose();
            }
        }
        catch (ArgumentException exceptiont)
        {
            throw exceptiont;
        }
        catch(Exception ex)
        {
            String message = (source instanceof FontFileSource)
                    ? StringUtils2.format("The specified font '{0}' is not supported or the font file cannot be found", new Object[]{((FontFileSource)source).getFilePath()}) : "File not found";

            throw new FileNotFoundException(message, ex);
        }
    }
    
    /**
     * The graphics-environment registration runs outside the lock. Adding the font, appending the
     * source and rebuilding the families then run together under the cache's monitor, so two loads
     * on this loader cannot interleave those steps. Families are rebuilt once per font, so a file
     * yielding three sources triggers three rebuilds.
     */
    private void registerFont2(Font font, FontSource source)
    {
        if (cache == null)
        {
            throw new ArgumentException("Parameter is not valid");
        }
        
        final GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        ge.registerFont(font);
        
        synchronized(cache)
        {
            cache.registerFont(font);
            this.fontSources.add(source);
            cache.initialize(FontFamilies.createFontFamilies(this.cache.getFontMap(), this), this.fontSources);
        }
    }

   /// <summary>Clean up any resources being used.</summary>
   /// <param name="disposing">true if managed resources should be disposed; otherwise, false.</param>
   @Override
   protected void releaseResources(boolean disposing)
   {
       // After this, every load and registration fails with ArgumentException because the cache is
       // null.
       cache = null;
       super.releaseResources(disposing);
   }
}
