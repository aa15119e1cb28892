/*
 * Loads fonts from a file path or from bytes held behind a Guid and publishes them as font
 * families. Either source is expanded by TrueTypeFontLoader into one buffer per face. Each face
 * becomes an AWT Font, which is registered with the local graphics environment, added to the
 * inherited collection and recorded in fontSet, and the families are rebuilt after every face. A
 * load is skipped when the hash of the full path or of the bytes was already recorded. After
 * releaseResources the collection is null, so later calls throw.
 */
package com.aspose.slides.internal.fonts4;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.FileNotFoundException;
import com.aspose.slides.internal.io.PathUtil;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.font2.FontName;
import com.aspose.slides.internal.font2.ByteBuffer2;
import com.aspose.slides.internal.font2.ByteArrayValue;
import com.aspose.slides.internal.font2.FontFaceMap;
import com.aspose.slides.internal.font2.TrueTypeFontLoader;
import com.aspose.slides.internal.fontfamily.AwtFontFactory;
import com.aspose.slides.internal.fontfamily.FontCollectionCore;
import com.aspose.slides.internal.fontfamily.FontFamilies;
import com.aspose.slides.ms.System.Guid;
import com.aspose.slides.ms.System.StringUtil;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.util.Arrays;

public final class FontRegistry extends FontScript {
    /**
     * Holds the source buffer of every face added so far and starts empty; it goes into each
     * families rebuild and is what sameFontSet compares.
     */
    private FontFaceMap fontSet = new FontFaceMap(new ByteBuffer2[0]);
    /**
     * Holds hashes of full paths and of byte contents already loaded; a hash is added only after
     * every face of its source registers, so a failed load can be retried.
     */
    private java.util.HashSet<Integer> loadedHashes;

    public FontRegistry() {
        loadedHashes = new java.util.HashSet<>();
        fontCollection = new FontCollectionCore(FontFamilies.newSortedFontMap());
        // Building families from the empty collection here lets getFontFaces return a result
        // before any font is loaded.
        fontCollection.updateFamilies(FontFamilies.toFontFamilies(fontCollection.getFonts(), this), fontSet);
    }

    public void loadFont(String filename) throws FileNotFoundException {
        if (filename == null)
            throw new ArgumentNullException("filename");

        if (fontCollection == null)
            throw new com.aspose.slides.exceptions.ArgumentException("Parameter is not valid");

        // Resolving to a full path gives relative and absolute spellings of one file the same
        // hash.
        filename = PathUtil.getFullPath(filename);

        int hash = hashOfName(filename);
        if (loadedHashes.contains(hash))
            return;

        FontName filename2 = new FontName(filename);
        try {
            TrueTypeFontLoader fontFileLoader = new TrueTypeFontLoader();

            // A single font yields one buffer; a collection file yields one per face, and each is
            // registered in turn.
            ByteBuffer2[] fonts = fontFileLoader.expandFontCollection(filename2);
            for (ByteBuffer2 font2 : fonts) {
                registerFontFile(font2);
            }
        } catch (Exception ex) {
            // Every failure, including one registerFontFile already wrapped, is rewrapped with the
            // file name, and the hash stays unrecorded.
            throw new FileNotFoundException(StringUtil.format("The specified font '{0}' is not supported or the font file cannot be found", filename), ex);
        }

        loadedHashes.add(hash);
    }

    public void loadFontFromPointer(Guid fontPointer, int fontLength) {
        if (fontPointer == null)
            throw new ArgumentException("Pointer can't be null");

        if (fontCollection == null)
            throw new ArgumentException("Parameter is not valid");

        try {
            byte[] bytes = (byte[]) fontPointer.getValue().getBytes();

            byte[] buffer = null;
            // Only the first fontLength bytes form the font; copyOfRange pads with zeros when
            // fontLength exceeds the array and throws when it is negative, which the catch below
            // turns into FileNotFoundException.
            if (bytes.length == fontLength)
                buffer = bytes;
            else
                buffer = Arrays.copyOfRange(bytes, 0, fontLength);

            // Hashing the content means the same bytes passed twice, even under different Guids,
            // load once.
            int hash = hashOfBytes(buffer);
            if (loadedHashes.contains(hash))
                return;

            ByteArrayValue filename = new ByteArrayValue(buffer);
            TrueTypeFontLoader fontFileLoader = new TrueTypeFontLoader();

            ByteBuffer2[] fonts = fontFileLoader.expandFontCollection(filename);
            for (ByteBuffer2 font2 : fonts) {
                registerFontFile(font2);
            }

            loadedHashes.add(hash);
        } catch (Exception ex) {
            throw new FileNotFoundException("File not found", ex);
        }
    }

    public static boolean sameFontSet(FontRegistry set1, FontRegistry set2) {
        return FontFaceMap.sameEntries(set1.fontSet, set2.fontSet);
    }

    /**
     * Turns one face buffer into an AWT Font and adds it; the finally disposes the stream even
     * when font creation fails.
     */
    private void registerFontFile(ByteBuffer2 filename) {
        try {
            Stream2 memoryStream = null;
            try {
                memoryStream = filename.openStream();
                Font font = AwtFontFactory.createFont(memoryStream.toInputStream());
                addFont(font, filename);
            }
            finally {
                if (memoryStream != null) {
                    memoryStream.dispose();
                }
            }
        } catch (ArgumentException ex) {
            throw ex;
        } catch (Exception ex) {
            String msg;
            if (filename instanceof FontName) {
                msg = StringUtil.format("The specified font '{0}' is not supported or the font file cannot be found", ((FontName) filename).getName());
            } else {
                msg = "File not found";
            }

            throw new FileNotFoundException(msg, ex);
        }
    }

    private void addFont(Font font, ByteBuffer2 fontfile) {
        if (fontCollection == null)
            throw new ArgumentException("Parameter is not valid");
        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        // Registering with the graphics environment lets AWT resolve the font by its family name.
        ge.registerFont(font);
        // getFontFaces locks the same object, so readers never see the collection, fontSet and
        // families part way through an update.
        synchronized (fontCollection) {
            fontCollection.addFont(font);
            fontSet.addEntry(fontfile);
            fontCollection.updateFamilies(FontFamilies.toFontFamilies(fontCollection.getFonts(), this), fontSet);
        }
    }

    private int hashOfName(String name) {
        return name.hashCode();
    }

    private int hashOfBytes(byte[] bytes) {
        return Arrays.hashCode(bytes);
    }

    @Override
    protected void releaseResources(boolean disposing) {
        // Once fontCollection is null, getFontFaces and both load methods, given a non-null
        // argument, throw ArgumentException.
        if (fontCollection != null) {
            fontCollection.release();
        }
        fontCollection = null;
        loadedHashes = null;
        super.releaseResources(disposing);
    }
}
