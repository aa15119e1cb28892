/*
 * Loads an OpenDocument presentation into a Presentation object, from either a zipped package or a
 * single flat XML document that is first split into package parts. load fixes the order of work:
 * it builds the package, creates a shared ContentReader, reads the manifest, then reads metadata,
 * images, embedded objects, settings, styles and content, and finally resolves hyperlinks. Each
 * reader that meets an encrypted part looks up its manifest entry and decrypts the part in place
 * before parsing it. Decryption checks the manifest's encryption data, derives the key from the
 * load password, verifies the checksum, and inflates the result to the declared size. Static
 * helpers detect the package mime type and whether the content part is encrypted.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.InvalidDataException;
import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.internal.encoding.ProcessingStep;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.iohelpers.StreamHelper;
import com.aspose.slides.internal.odf.OdfPackage;
import com.aspose.slides.internal.odf.OdfPackagePart;
import com.aspose.slides.internal.odfmanifest.ManifestEncryptionData;
import com.aspose.slides.internal.odfmanifest.ManifestFileEntry;
import com.aspose.slides.internal.reflection.TypeChecks;
import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.internal.zip.DeflateStream;
import com.aspose.slides.internal.zip.ZipArchive;
import com.aspose.slides.internal.zip.ZipEntry;
import com.aspose.slides.internal.zip.ZipEntryStream;
import com.aspose.slides.internal.zip.ZipException;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.NumericUtil;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlAttribute;
import com.aspose.slides.ms.System.Xml.XmlDocument;
import com.aspose.slides.ms.System.Xml.XmlElement;
import com.aspose.slides.ms.System.Xml.XmlNamespaceManager;
import com.aspose.slides.ms.System.Xml.XmlNode;
import com.aspose.slides.ms.System.Xml.XmlNodeList;
import java.util.Arrays;

/**
 * Holds per-load state in instance fields, so one instance serves one load call at a time; the
 * static helpers use no instance state.
 */
class OdpPresentationReader
{
    /**
     * Shared context handed to every part reader; it collects images, embedded parts, hyperlinks
     * and warnings across the whole load.
     */
    private ContentReader loadContext;
    /**
     * Stays null when the load settings carry no password, and decryptPackagePart then refuses to
     * decrypt anything.
     */
    private OdpEncryptionData decryptor;
    /**
     * Filled by loadFileEntries from the manifest part; findManifestEntry searches it, so the
     * manifest must be read before any part is decrypted.
     */
    private IGenericList<ManifestFileEntry> manifestEntries;

    /**
     * isPackage selects the flat XML path through readPackage; otherwise the stream is opened as a
     * package whose processing step lets the interruption token stop it.
     */
    public final void load(final Presentation presentation, Stream2 stream, final InterruptionToken interruptionToken,
        boolean isPackage)
    {
        // Parse presentation elements
        OdfPackage package_;
        if (isPackage)
        {
            package_ = readPackage(stream);
        }
        else
        {
            // The anonymous ProcessingStep is called back by the package code, and each call
            // throws as soon as interruption has been requested on the token.
            package_ = new OdfPackage(stream, new ProcessingStep()
            {
                @Override
                public String getDelegateId()
                {
                    // The id joins the token's identity hash code with a fixed text, so steps
                    // built from different tokens get different ids.
                    return System.identityHashCode(interruptionToken)+"Aspose.Slides.InterruptionToken.ThrowIfInterruptionRequested()";
                }
                
                @Override
                public void invoke()
                {
                    interruptionToken.throwIfInterruptionRequested();
                }
            });
        }

        // Created only after the package is opened, and passed to every reader below so they all
        // add to the same collections.
        loadContext = new ContentReader(presentation, interruptionToken);

        presentation.sourceFormat = 2;
        presentation.getLoadingState().setValue(0);

        // Decryption a package if a password is specified
        if (presentation.getLoadSettings().hasPassword())
        {
            // Must be set before loadFileEntries and the part loaders run, since
            // decryptPackagePart checks it on the first encrypted part.
            decryptor = new OdpEncryptionData(presentation.getLoadSettings().getPassword());
        }

        // The manifest entries are read first because every later decryption looks up its part
        // there.
        loadFileEntries(package_, presentation);
        loadDocumentProperties(package_, presentation);

        // Images and embedded object parts are registered on loadContext before settings, styles
        // and content are parsed.
        loadImageParts(package_, presentation, loadContext);
        loadOleObjects(package_, presentation, loadContext);
        loadSlides(package_, presentation);
        loadLayouts(package_, presentation);
        loadNotes(package_, presentation);
        // Runs last, once every reader has added its hyperlinks to loadContext and the slide list
        // is complete.
        linkHyperlinks(presentation);
    }

    /**
     * Parses a flat XML document whose root declares the presentation mime type and copies its
     * meta, settings, styles and body sections into in-memory parts named as in a zipped package.
     * Any runtime failure other than an unsupported format is rethrown as PptxReadException.
     */
    public static OdfPackage readPackage(Stream2 stream)
    {
        OdfPackage package_ = new OdfPackage();

        try
        {
            XmlDocument document = new XmlDocument();
            // With no resolver, loading does not fetch external entities or DTDs named in the
            // document.
            document.setXmlResolver(null);
    
            document.load(stream);

            XmlAttribute mimeTypeAttribute = document.getElementsByTagName("office:document").item(0).getAttributes().getItemOf("office:mimetype");
            // A missing mimetype attribute and a different mime type are both rejected as an
            // unknown format.
            if (mimeTypeAttribute == null || !StringUtil.areEqual("application/vnd.oasis.opendocument.presentation", mimeTypeAttribute.getValue()))
            {
                throw new PptxUnsupportedFormatException("Unknown file format.");
            }

            XmlDocument xmlDocument = new XmlDocument();
            xmlDocument.setXmlResolver(null);

            // Save metadata
            XmlNodeList nodes = document.getElementsByTagName("office:meta");
            if (nodes.getCount() > 0)
            {
                // Each copied section is wrapped in a fresh document-* element, so every part gets
                // a root like a separate package file.
                XmlElement element = xmlDocument.createElement("document-meta");
                element.setInnerXml(nodes.item(0).getOuterXml());
                package_.addPart(StringUtil.format("/{0}", "meta.xml"), "text/xml", Encoding.getUTF8().getBytes(element.getOuterXml()));
            }

            // Save settings
            nodes = document.getElementsByTagName("office:settings");
            if (nodes.getCount() > 0)
            {
                XmlElement element = xmlDocument.createElement("document-settings");
                element.setInnerXml(nodes.item(0).getOuterXml());
                package_.addPart(StringUtil.format("/{0}", "settings.xml"), "text/xml", Encoding.getUTF8().getBytes(element.getOuterXml()));
            }

            // Save styles
            XmlNode automaticStyles = null;
            // Automatic styles are only picked up inside this branch, so without office:styles
            // they also do not reach the content part.
            nodes = document.getElementsByTagName("office:styles");
            if (nodes.getCount() > 0)
            {
                // Styles, automatic styles and master styles are joined in that order, separated
                // by line breaks, into one styles part.
                StringAccumulator stylesBuilder = new StringAccumulator(nodes.item(0).getOuterXml());

                nodes = document.getElementsByTagName("office:automatic-styles");
                if (nodes.getCount() > 0)
                {
                    automaticStyles = nodes.item(0);

                    stylesBuilder.appendLine();
                    stylesBuilder.append(nodes.item(0).getOuterXml());
                }

                nodes = document.getElementsByTagName("office:master-styles");
                if (nodes.getCount() > 0)
                {
                    stylesBuilder.appendLine();
                    stylesBuilder.append(nodes.item(0).getOuterXml());
                }

                XmlElement element = xmlDocument.createElement("document-styles");
                element.setInnerXml(stylesBuilder.toString());
                package_.addPart(StringUtil.format("/{0}", "styles.xml"), "text/xml", Encoding.getUTF8().getBytes(element.getOuterXml()));
            }

            // Save content
            nodes = document.getElementsByTagName("office:body");
            if (nodes.getCount() > 0)
            {
                XmlElement element = xmlDocument.createElement("document-content");
                StringAccumulator documentBuilder = new StringAccumulator();
                // The automatic styles are copied into the content part as well, placed before the
                // body, so the content reader can find them there.
                if (automaticStyles != null)
                {
                    documentBuilder.append(automaticStyles.getOuterXml());
                    documentBuilder.appendLine();
                }

                documentBuilder.append(nodes.item(0).getOuterXml());
                element.setInnerXml(documentBuilder.toString());
                package_.addPart(StringUtil.format("/{0}", "content.xml"), "text/xml", Encoding.getUTF8().getBytes(element.getOuterXml()));
            }
        }
        catch (RuntimeException ex)
        {
            // Unsupported-format errors pass through unchanged so callers can tell them apart from
            // damaged files.
            if (TypeChecks.isInstanceOf(ex, PptxUnsupportedFormatException.class))
            {
                throw ex;
            }
            else
            {
                throw new PptxReadException(ex.getMessage(), ex);
            }
        }
        
        return package_;
    }

    /**
     * Without a manifest part, manifestEntries stays unset and nothing is looked up here.
     */
    private void loadFileEntries(OdfPackage package_, Presentation presentation)
    {
        // Manifest
        if (package_.getManifestPart() == null)
        {
            return;
        }

        manifestEntries = new List<ManifestFileEntry>();
        // The manifest reader adds each file entry to manifestEntries, including any encryption
        // data later used for decryption.
        new OdpManifestWriter(package_.getManifestPart(), loadContext, manifestEntries).readManifest(presentation);
    }

    private void loadDocumentProperties(OdfPackage package_, Presentation presentation)
    {
        // Document metadata
        if (package_.getMetaPart() == null)
        {
            return;
        }

        // The meta part is decrypted in place before the properties loader reads it.
        if (package_.getMetaPart().isEncrypted())
        {
            ManifestFileEntry entry = findManifestEntry(package_.getMetaPart().getName());
            decryptPackagePart(package_.getMetaPart(), entry);
        }

        
        DocumentPropertiesLoader propertiesLoader = new DocumentPropertiesLoader(package_.getMetaPart(), loadContext);
        propertiesLoader.load(presentation.getDocumentProperties());
    }

    /**
     * Reads the settings part with DocumentSettingsHandler, decrypting it first when it is marked
     * encrypted; nothing happens without a settings part.
     */
    private void loadSlides(OdfPackage package_, Presentation presentation)
    {
        if (package_.getSettingsPart() == null)
        {
            return;
        }

        // Decryption a part of a package if an encryption and a password is specified there is a manifest entry for the package part
        if (package_.getSettingsPart().isEncrypted())
        {
            ManifestFileEntry entry = findManifestEntry(package_.getSettingsPart().getName());
            decryptPackagePart(package_.getSettingsPart(), entry);
        }

        DocumentSettingsHandler propertiesLoader = new DocumentSettingsHandler(package_.getSettingsPart(), loadContext);
        propertiesLoader.readSettings(presentation);
    }

    /**
     * Reads the styles part with LayoutLoader, decrypting it first when needed; a package with no
     * styles part is skipped.
     */
    private void loadLayouts(OdfPackage package_, Presentation presentation)
    {
        if (package_.getStylesPart() == null)
        {
            return;
        }

        // Decryption a part of a package if an encryption and a password is specified there is a manifest entry for the package part
        if (package_.getStylesPart().isEncrypted())
        {
            ManifestFileEntry entry = findManifestEntry(package_.getStylesPart().getName());
            decryptPackagePart(package_.getStylesPart(), entry);
        }

        LayoutLoader layoutLoader = new LayoutLoader(package_.getStylesPart(), loadContext);
        layoutLoader.load(presentation);
    }

    /**
     * Reads the content part with SlideContentHandler, decrypting it first when needed; it is
     * skipped when the package has no content part.
     */
    private void loadNotes(OdfPackage package_, Presentation presentation)
    {
        if (package_.getContentPart() == null)
        {
            return;
        }

        // Decryption a part of a package if an encryption and a password is specified there is a manifest entry for the package part
        if (package_.getContentPart().isEncrypted())
        {
            ManifestFileEntry entry = findManifestEntry(package_.getContentPart().getName());
            decryptPackagePart(package_.getContentPart(), entry);
        }

        SlideContentHandler slideLoader = new SlideContentHandler(package_.getContentPart(), loadContext);
        slideLoader.loadContent(presentation);
    }

    /**
     * Resolves each collected hyperlink whose target is not empty: a target of two space-separated
     * words whose second is a positive slide number is tied to that slide, and other targets
     * beginning with '#' become internal links.
     */
    private void linkHyperlinks(Presentation presentation)
    {
        // Updating links to slides by links
        for (int hyperlinkIdx = 0; hyperlinkIdx < loadContext.getHyperlinks().size(); hyperlinkIdx++)
        {
            Hyperlink link = (Hyperlink)loadContext.getHyperlinks().get_Item(hyperlinkIdx);

            if (link.getLinkTarget() != null && link.getLinkTarget().length() > 0)
            {
                BaseSlide targetSlide = null;
                // For example "page 3" splits into two items; 3 parses and is positive, and with
                // at least three slides the link points to the slide at index 2.
                String[] items = StringUtil.split(link.getLinkTarget(), ' ');
                if (items.length == 2)
                {
                    String string = items[1];

                    int[] parsedValue = { 0 };
                    // Zero, negative or non-numeric numbers fail here, so the one-based number
                    // never becomes a negative index.
                    boolean result = (IntegerHelper.tryParse(string, parsedValue) && parsedValue[0] > 0) ? true : false;
                    int value = parsedValue[0];

                    // A number beyond the slide count leaves targetSlide null, and the link then
                    // falls to the '#' check.
                    if (result && value - 1 < presentation.getSlides().size())
                    {
                        targetSlide = (BaseSlide)presentation.getSlides().get_Item(value - 1);
                    }
                }

                if (targetSlide != null)
                {
                    link.getSlideReference().setSlide((ISlide)targetSlide);
                }
                else
                {
                    // Check link is in file
                    if (StringUtil.startsWith(link.getLinkTarget(), "#"))
                    {
                        // A '#' target that names no slide is kept inside the file: the external
                        // URL is cleared and the link is flagged internal.
                        link.setExternalUrl(null);
                        link.setInternalLink(true);
                    }
                }
            }
        }

    }

    /**
     * Returns detectMimeType's result; the detected file type is written to a temporary array and
     * discarded.
     */
    static boolean isOpenDocumentPresentation(Stream2 stream)
    {
        int fileType = 0;

        return detectMimeType(stream, new int[] { fileType });
    }

    /**
     * Returns true only when the archive has a mimetype entry naming an OpenDocument presentation
     * or presentation template, writing 5 or 10 into fileType[0]. Without that entry it writes 255
     * and returns false; any other mimetype text throws.
     */
    static boolean detectMimeType(Stream2 stream, int[] fileType)
    {
        // Reading MimeType file
        stream = StreamHelper.toSeekableStream(stream);
        // The stream is made seekable and rewound because the zip reader needs to seek over the
        // whole archive.
        stream.seek(0, 0);

        try
        {
            ZipArchive archive = ZipArchive.open(stream);
            if (archive.getEntry("mimetype") != null)
            {
                ZipEntry entry = archive.getEntry("mimetype");
                ZipEntryStream zipStream = entry.openReader();

                try
                {
                    // The whole entry is read in one call into a buffer sized from the entry's
                    // length.
                    byte[] buffer = new byte[(int)zipStream.getLength()];

                    zipStream.read(buffer, 0, (int)zipStream.getLength());
                    
                    // Code page 1252 decodes each byte as one character, which is enough for the
                    // plain ASCII mime type text.
                    String contentType = Encoding.getEncoding(1252).getString(buffer);
                    if ("application/vnd.oasis.opendocument.presentation".equals(contentType))
                    {
                        fileType[0] = 5;
                    }
                    else if ("application/vnd.oasis.opendocument.presentation-template".equals(contentType))
                    {
                        fileType[0] = 10;
                    }
                    else
                    {
                        // Any other mime type is reported as unsupported instead of returning
                        // false.
                        throw new PptUnsupportedFormatException("Not a Open Office presentation");
                    }

                    return true;
                }
                finally
                {
                    if (zipStream != null)
                    {
                        zipStream.dispose();
                    }
                }
            }
            else
            {
                fileType[0] = 255; //unknown
            }
        }
        catch (ZipException e)
        {
            // Zip errors mean the stream is not an archive at all, so they become an
            // unknown-format error.
            throw new PptUnsupportedFormatException("Unknown file format.", e);
        }

        return false;
    }

    /**
     * Returns true when the manifest's file entry for content.xml has an encryption-data child; a
     * package with no manifest returns false. Parse and zip failures are rethrown as
     * OdpReadException.
     */
    static boolean hasEncryptionData(Stream2 stream)
    {
        try
        {
            XmlDocument document = new XmlDocument();
            document.setXmlResolver(null);

            // The caller's stream is rewound here, so it must be seekable.
            stream.seek(0, 0);

            ZipArchive zipInputStream = ZipArchive.open(stream);

            try
            {
                ZipEntry entry = zipInputStream.getEntry("META-INF/manifest.xml");
                if (entry == null)
                {
                    return false;
                }

                MemoryStream2 memoryStream = new MemoryStream2();
                try
                {
                    // The manifest is copied into memory and rewound so that the XML load reads it
                    // from the start, after the archive is disposed.
                    entry.extractTo(memoryStream);

                    memoryStream.seek(0, 0);

                    document.load(memoryStream);
                }
                finally
                {
                    if (memoryStream != null)
                    {
                        memoryStream.dispose();
                    }
                }
            }
            finally
            {
                if (zipInputStream != null)
                {
                    zipInputStream.dispose();
                }
            }

            // Read encryption data
            XmlNamespaceManager manager = new XmlNamespaceManager(document.getNameTable());
            // The XPath below uses the manifest prefix, which has to be bound to the manifest
            // namespace URI here for the query to match.
            manager.addNamespace("manifest", "urn:oasis:names:tc:opendocument:xmlns:manifest:1.0");

            XmlNodeList nodes = document.selectNodes(
                "/manifest:manifest/manifest:file-entry[@manifest:full-path=\"content.xml\"]/manifest:encryption-data",
                manager);

            // Only the content part is checked; encryption on other parts does not affect the
            // result.
            return nodes != null && nodes.getCount() > 0;
        }
        catch (RuntimeException ex)
        {
            throw new OdpReadException(ex.getMessage(), ex);
        }
    }

    /**
     * Registers every part under /Pictures as an image, decrypting first where needed; only if
     * none were added are the /media parts tried, and /ObjectReplacements parts are always added
     * afterwards. Parts the context rejects become warnings instead of stopping the load.
     */
    private void loadImageParts(OdfPackage package_, IPresentation presentation, ContentReader loadContext)
    {
        
        // Extract images
        for (OdfPackagePart item : package_.getPartsByFolder("/Pictures"))
        {
            // Checked once per part, so a long image list can be cancelled between parts.
            loadContext.getInterruptionToken().throwIfInterruptionRequested();

            // Decryption a part of a package if an encryption and a password is specified there is a manifest entry for the package part
            if (item.isEncrypted())
            {
                ManifestFileEntry entry = findManifestEntry(item.getName());
                decryptPackagePart(item, entry);
            }

            try
            {
                // An ArgumentException from addImage marks content that is not a usable image; it
                // is recorded as a warning naming the part.
                loadContext.addImage(item);
            }
            catch (ArgumentException e)
            {
                loadContext.addWarning(StringUtil.format("Unexpected content: {0}", item.getName()), 99);
            }
        }

        // Fall back to the "media" folder when no images were found
        if (loadContext.getImages().size() == 0)
        {
            // The size check counts images added so far, so this folder is read only when
            // /Pictures gave no usable image.
            for (OdfPackagePart item : package_.getPartsByFolder("/media"))
            {
                loadContext.getInterruptionToken().throwIfInterruptionRequested();

                if (item.isEncrypted())
                {
                    ManifestFileEntry entry = findManifestEntry(item.getName());
                    decryptPackagePart(item, entry);
                }

                try
                {
                    loadContext.addImage(item);
                }
                catch (ArgumentException e)
                {
                    loadContext.addWarning(StringUtil.format("Unexpected content: {0}", item.getName()), 99);
                }
            }
        }

        //Extract images for OLE objects
        for (OdfPackagePart item : package_.getPartsByFolder("/ObjectReplacements"))
        {
            // These replacement images are added whether or not the earlier folders produced
            // images.
            if (item.isEncrypted())
            {
                ManifestFileEntry entry = findManifestEntry(item.getName());
                decryptPackagePart(item, entry);
            }

            try
            {
                loadContext.addImage(item);
            }
            catch (ArgumentException e)
            {
                loadContext.addWarning(StringUtil.format("Unexpected content: {0}", item.getName()), 99);
            }
        }
    }

    /**
     * Decrypts, when needed, every part returned for the "/Object " folder and hands it to
     * loadContext as an embedded part for the content reader.
     */
    private void loadOleObjects(OdfPackage package_, IPresentation presentation, ContentReader loadContext)
    {
        //Extract embedded data

        for (OdfPackagePart item : package_.getPartsByFolder("/Object "))
        {
            loadContext.getInterruptionToken().throwIfInterruptionRequested();

            if (item.isEncrypted())
            {
                ManifestFileEntry entry = findManifestEntry(item.getName());
                decryptPackagePart(item, entry);
            }

            // Parts are stored as they are; no image check or warning step applies here.
            loadContext.getEmbeddedParts().addItem(item);
        }
    }

    /**
     * Finds the manifest entry whose full path equals the part name without its leading slashes,
     * stopping at the first match.
     */
    private ManifestFileEntry findManifestEntry(String partName)
    {
        ManifestFileEntry entry = null;

        // Part names start with '/', manifest paths do not: "/content.xml" is compared as
        // "content.xml".
        String fileName = StringUtil.trimStart(partName, '/');

        for (int i = 0; i < manifestEntries.size(); i++)
        {
            entry = manifestEntries.get_Item(i);
            if (StringUtil.areEqual(entry.getFullPath(), fileName))
            {
                break;
            }
        }

        return entry;
    }

    /**
     * Decrypts an encrypted part and replaces its content with the inflated plain bytes, then
     * clears the encrypted flag so later readers see plain data. Any missing password, bad
     * encryption data, checksum mismatch or size mismatch throws before the part is changed.
     */
    private void decryptPackagePart(OdfPackagePart part, ManifestFileEntry entry)
    {
        // Is decryption possible
        if (this.decryptor == null)
        {
            // Encrypted content without a password fails the whole load here.
            throw new OdpReadException("Some file content was encrypted, a password is required.");
        }

        // Validate encryption data
        validateEncryptionData(entry);

        ManifestEncryptionData encryptionData = entry.getEncryptionData();
        long declaredSize = entry.getSize();
        // The declared size must fit in an int because it becomes a Java array length.
        if (declaredSize < 0 || declaredSize > Integer.MAX_VALUE)
        {
            throw new InvalidDataException(StringUtil.format("Data length is not match for the package part {0}.", part.getName()));
        }
        int expectedLength = (int)declaredSize;
        // The buffer starts at no more than 4096 bytes and grows only as data arrives, so a large
        // declared size alone does not allocate a large array; a declared size of 0 gives an empty
        // buffer and empty content.
        byte[] decryptedData = new byte[Math.min(expectedLength, 4096)];
        // Salt and initialisation vector are stored as Base64 text in the manifest and are decoded
        // to raw bytes for the decryptor.
        byte[] salt = NumericUtil.fromBase64String(encryptionData.getKeyDerivation().getSalt());
        byte[] initializationVector = NumericUtil.fromBase64String(encryptionData.getAlgorithm().getInitializationVector());

        // Decryption a content of a package part
        decryptor.setStartKeyGenerationName(encryptionData.getStartKeyGeneration().getName());
        // The decryptor is reconfigured for each part, since every manifest entry carries its own
        // key derivation settings.
        decryptor.setIterationCount((int)encryptionData.getKeyDerivation().getIterationCount());
        decryptor.setKeySize((int)encryptionData.getKeyDerivation().getKeySize());

        int readed = 0;
        // The part content is decrypted with the password-derived key; the result is still
        // deflate-compressed.
        Stream2 decryptedStream = decryptor.decrypt(part.getContent(), salt, initializationVector);
        try
        {
            // Check checksum
            verifyChecksum(decryptedStream, encryptionData.getChecksumType(), encryptionData.getChecksum(), entry.getFullPath());

            // The checksum above is taken on the decrypted, still compressed bytes; inflating
            // comes after it.
            DeflateStream zipStream = new DeflateStream(decryptedStream, 1, true);
            try
            {
                while (readed < expectedLength)
                {
                    // The buffer doubles but never past the declared size: for 10000 bytes it goes
                    // 4096, 8192, then 10000.
                    if (readed == decryptedData.length)
                    {
                        decryptedData = Arrays.copyOf(decryptedData, (int)Math.min((long)decryptedData.length * 2, (long)expectedLength));
                    }
                    int count = zipStream.read(decryptedData, readed, decryptedData.length - readed);
                    // A read of zero or less means the inflated data has ended, possibly before
                    // the declared size.
                    if (count <= 0)
                    {
                        break;
                    }
                    readed += count;
                }
                // Inflated output that is shorter than the size in the manifest is rejected, so a
                // part is never replaced by partial data.
                if (readed != expectedLength)
                {
                    throw new InvalidDataException(StringUtil.format("Data length is not match for the package part {0}.", part.getName()));
                }
            }
            finally
            {
                if (zipStream != null)
                {
                    zipStream.dispose();
                }

            }
        }
        finally
        {
            if (decryptedStream != null)
            {
                decryptedStream.dispose();
            }
        }

        // Replace content by decrypted content
        part.setContent(decryptedData);

        // Mark a part as unencrypted
        part.setEncrypted(false);
    }

    /** 
     Validates encryption data for an entry.
     
     @param entry The entry.
    */
    private void validateEncryptionData(ManifestFileEntry entry)
    {
        // Throws for the first rule broken, in this order: incomplete encryption data, an
        // algorithm other than the AES-256-CBC URI, no IV, no start key generation name, a key
        // derivation other than PBKDF2, and no salt.
        ManifestEncryptionData encryptionData = entry.getEncryptionData();
        
        // Validate encryptionData elements
        if (encryptionData == null || encryptionData.getAlgorithm() == null || encryptionData.getKeyDerivation() == null ||
            encryptionData.getStartKeyGeneration() == null)
        {
            throw new InvalidDataException(
                StringUtil.format(
                    "Encryption data is not found or not completed for decrypting the package part '{0}'.",
                    entry.getFullPath()));
        }

        // Check an encryption algorithm
        if (!"http://www.w3.org/2001/04/xmlenc#aes256-cbc".equals(encryptionData.getAlgorithm().getName()))
        {
            throw new NotSupportedException(
                StringUtil.format(
                    "Encryption algorithm '{0}' is not supported for decrypting the package part '{1}'.",
                    encryptionData.getAlgorithm().getName(), entry.getFullPath()));
        }

        // Validate an initialisation vector
        if (StringUtil.isNullOrEmpty(encryptionData.getAlgorithm().getInitializationVector()))
        {
            throw new InvalidDataException(
                StringUtil.format(
                    "Initialisation vector is not specified for decrypting the package part '{0}'.",
                    entry.getFullPath()));
        }

        // Validate a start key generation name
        if (StringUtil.isNullOrEmpty(encryptionData.getStartKeyGeneration().getName()))
        {
            throw new NotSupportedException(
                StringUtil.format(
                    "Start key generation name is not specified for decrypting the package part '{0}'.",
                    entry.getFullPath()));
        }

        // Validate a key derivation name
        if (!"PBKDF2".equals(encryptionData.getKeyDerivation().getName()))
        {
            throw new NotSupportedException(
                StringUtil.format(
                    "Key derivation name '{0}' is not supported for decrypting the package part '{1}'.",
                    encryptionData.getKeyDerivation().getName(),
                    entry.getFullPath()));
        }

        // Validate an initialisation salt
        if (StringUtil.isNullOrEmpty(encryptionData.getKeyDerivation().getSalt()))
        {
            throw new InvalidDataException(
                StringUtil.format(
                    "Salt is not specified for decrypting the package part '{0}'.",
                    entry.getFullPath()));
        }
    }

    /**
     Verifies checksum of a specified data and a specified file name. 
     
     @param contentStream The data content stream.
     @param checksumAlgorithm Type of a checksum.
     @param checksum The checksum value.
     @param fileName The package entry name of the data.
     */
    private void verifyChecksum(Stream2 contentStream, String checksumAlgorithm, String checksum, String fileName)
    {
        // Verify digest method
        if (StringUtil.isNullOrEmpty(checksumAlgorithm))
        {
            // Both a checksum type and a checksum value must be present in the manifest entry
            // before anything is computed.
            throw new InvalidDataException(
                StringUtil.format(
                    "A checksum type is not specified for decrypting the package part '{0}'.",
                    fileName));
        }

        // Verify checksum
        if (StringUtil.isNullOrEmpty(checksum))
        {
            throw new InvalidDataException(
                StringUtil.format(
                    "Checksum is not specified for decrypting the package part '{0}'.",
                    fileName));
        }

        // Verify file name
        if (fileName == null)
        {
            // The file name is only used in messages, but an empty or null one is still treated as
            // a caller error.
            throw new ArgumentNullException("fileName");
        }

        if (StringUtil.areEqual(fileName, StringUtil.Empty))
        {
            throw new ArgumentException("A file name of a package part is not specified.", "fileName");
        }

        // Compute checksum
        byte[] bytes = decryptor.computeChecksum(contentStream, checksumAlgorithm);
        // The decryptor computes the digest with the named checksum type; its Base64 form must
        // equal the stored checksum exactly.
        if (!StringUtil.areEqual(NumericUtil.toBase64String(bytes), checksum))
        {
            throw new InvalidDataException(
                StringUtil.format(
                    "Data checksum is not match for the package part {0}.",
                    fileName));
        }
    }
}
