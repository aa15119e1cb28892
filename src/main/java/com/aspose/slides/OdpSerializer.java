/*
 * Writes a presentation as an ODP package, either as a ZIP archive or as a single flat XML stream,
 * through a PackageWriter that collects entries before saving them. An instance serializes once:
 * the serialized flag turns a second call of either method into InvalidOperationException. Each
 * write step creates its entry, lets a dedicated writer fill it using the shared
 * OdpSerializationContext, and appends a manifest record. When the presentation is encrypted, the
 * entry is first compressed and encrypted. Writing content registers images and OLE data in the
 * context, so their binary entries and the manifest are written after it.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

class OdpSerializer
{
	public OdpSerializer()
	{
		serialized = false;
	}

	/**
	 * Created per call, and null until a write method runs.
	 */
	private OdpSerializationContext context;
	private boolean serialized;

	/**
	 * Set only when the presentation is encrypted; encryptEntry uses it for the salt, IV, key
	 * derivation values and the encryption itself.
	 */
	private OdpEncryptionData encryption;
	
	/**
	 * Manifest records in write order; writeManifest turns them into META-INF/manifest.xml, so
	 * each step that adds a record must run before it.
	 */
	private IGenericList<com.aspose.slides.internal.odf.ManifestFileEntry> manifestEntries;

	/// <summary>
	/// Writes a <see cref="IPresentation" /> to a ZIP <see cref="com.aspose.slides.internal.compression.ZipStream" />.
	/// </summary>
	/// <param name="presentationIface">The <see cref="IPresentation" /> to be serialized.</param>
	/// <param name="output">The output <see cref="com.aspose.slides.internal.compression.ZipStream" />.</param>
	/// <param name="isTemplate">If the presentation is a template, correct mimetype flag must be set.</param>
	/// <exception cref="InvalidOperationException">This method is called second time for this instance. This method can be called only once per instance.</exception>
	public final void writeToZipFile(IPresentation presentationIface, com.aspose.slides.internal.compression.ZipStream output, boolean isTemplate, InterruptionToken interruptionToken)
	{
		// The flag is set before any work, so a call that throws partway still blocks reuse of the
		// instance, and the check covers both write methods.
		if (this.serialized)
		{
			throw new InvalidOperationException("OdpSerializator instance can call WritePresentationToZipFile() method only once.");
		}
		this.serialized = true;

		final com.aspose.slides.internal.opc.PackageWriter archive = new com.aspose.slides.internal.opc.PackageWriter();
		this.context = new OdpSerializationContext(archive, presentationIface, interruptionToken);

		this.manifestEntries = new List<com.aspose.slides.internal.odf.ManifestFileEntry>();

        if (presentationIface.getProtectionManager().isEncrypted())
        {
            // Encryption data must exist before any entry is written, since each write step calls
            // encryptEntry for an encrypted presentation.
            this.encryption = new OdpEncryptionData(presentationIface.getProtectionManager().getEncryptionPassword());
        }

		// Order matters: writeStylesAndContent registers images and OLE data in the context, and
		// writeImages and writeOleObjects then iterate them. writeManifest runs last because it
		// reads every record the earlier steps added.
		writeMeta(archive, presentationIface);
		writeSettings(archive, presentationIface);
		writeStylesAndContent(archive, presentationIface);
		writeImages(archive, presentationIface);
		writeOleObjects(archive, presentationIface);
		// The mimetype entry gets no manifest record and is never encrypted.
		writeMimetype(archive, isTemplate);
		writeManifest(archive, presentationIface, isTemplate);

		// Entries reach the output only here, after all of them exist.
		archive.save(output);
	}
 
	public final void writeToFlatXml(IPresentation presentationIface, com.aspose.slides.internal.io.Stream2 output, InterruptionToken interruptionToken)
	{
		if (this.serialized)
		{
			throw new InvalidOperationException("OdpSerializator instance can call WritePresentationToFlatXml() method only once.");
		}
		this.serialized = true;

		final com.aspose.slides.internal.opc.PackageWriter archive = new com.aspose.slides.internal.opc.PackageWriter();
		this.context = new OdpSerializationContext(archive, presentationIface, interruptionToken);
		// Set before any writer runs, so code reading isFlatXml sees it throughout. Only meta,
		// settings, styles and content are written on this path; images, OLE objects, mimetype and
		// manifest are not, although the manifest list is still filled.
		context.setFlatXml(true);

		this.manifestEntries = new List<com.aspose.slides.internal.odf.ManifestFileEntry>();

		// Still needed here, since the meta, settings, styles and content steps call encryptEntry
		// for an encrypted presentation.
		if (presentationIface.getProtectionManager().isEncrypted())
		{
			this.encryption = new OdpEncryptionData(presentationIface.getProtectionManager().getEncryptionPassword());
		}

		writeMeta(archive, presentationIface);
		writeSettings(archive, presentationIface);
		writeStylesAndContent(archive, presentationIface);

		archive.saveFlatXml(output);
	}

	private void writeMimetype(com.aspose.slides.internal.opc.PackageWriter archive, boolean isTemplate)
	{
		// Templates get the template media type, and the same flag is passed on to the manifest
		// writer.
		final String mimetype = (isTemplate
			? "application/vnd.oasis.opendocument.presentation-template"
			: "application/vnd.oasis.opendocument.presentation");

		com.aspose.slides.internal.opc.PackagePart part = archive.createEntry("/mimetype", mimetype);
		// The entry content is the media type string itself, as ASCII bytes.
		part.setContent(com.aspose.slides.internal.text.Encoding.getASCII().getBytes(mimetype));
	}

	private void writeManifest(com.aspose.slides.internal.opc.PackageWriter archive, IPresentation presentation, boolean isTemplate)
	{
		com.aspose.slides.internal.opc.PackagePart part = archive.createEntry("/META-INF/manifest.xml", "text/xml");
		
		// The writer reads the manifest list and the context, so this step must follow every step
		// that adds records.
		final OdpManifestWriter writer = new OdpManifestWriter(part, this.context, this.manifestEntries);
		writer.writeManifest((Presentation)presentation, isTemplate);
	}

	private void writeMeta(com.aspose.slides.internal.opc.PackageWriter archive, IPresentation presentation)
	{
		// Each part follows the same pattern: create the entry, let a writer fill it, build its
		// manifest record, encrypt when needed, then append the record.
		com.aspose.slides.internal.opc.PackagePart entry = archive.createEntry(com.aspose.slides.ms.System.StringUtil.format("/{0}", "meta.xml"), "text/xml");
        
		final DocumentPropertiesLoader propertiesLoader = new DocumentPropertiesLoader(entry, this.context);
		propertiesLoader.load(presentation.getDocumentProperties());

		final com.aspose.slides.internal.odf.ManifestFileEntry manifestFileEntry = new com.aspose.slides.internal.odf.ManifestFileEntry();
		manifestFileEntry.setPath("meta.xml");
		manifestFileEntry.setMediaType("text/xml");
		if (presentation.getProtectionManager().isEncrypted())
		{
			encryptEntry(entry, manifestFileEntry);
		}
		manifestEntries.addItem(manifestFileEntry);
	}

	private void writeSettings(com.aspose.slides.internal.opc.PackageWriter archive, IPresentation presentation)
	{
		final com.aspose.slides.internal.opc.PackagePart entry = archive.createEntry(com.aspose.slides.ms.System.StringUtil.format("/{0}", "settings.xml"), "text/xml");

		final DocumentSettingsHandler settingsHandler = new DocumentSettingsHandler(entry, this.context);
		settingsHandler.writeSettings((Presentation)presentation);

		final com.aspose.slides.internal.odf.ManifestFileEntry manifestFileEntry = new com.aspose.slides.internal.odf.ManifestFileEntry();
		manifestFileEntry.setPath("settings.xml");
		manifestFileEntry.setMediaType("text/xml");
		if (presentation.getProtectionManager().isEncrypted())
		{
			encryptEntry(entry, manifestFileEntry);
		}
		manifestEntries.addItem(manifestFileEntry);
	}

	private void writeStylesAndContent(com.aspose.slides.internal.opc.PackageWriter archive, IPresentation presentation)
	{
		// Both entries exist before loadLayouts runs, because it receives the content handler
		// alongside the styles loader.
		final com.aspose.slides.internal.opc.PackagePart stylesEntry = archive.createEntry(com.aspose.slides.ms.System.StringUtil.format("/{0}", "styles.xml"), "text/xml");

		final LayoutLoader layoutLoader = new LayoutLoader(stylesEntry, this.context);

		final com.aspose.slides.internal.opc.PackagePart contentEntry = archive.createEntry(com.aspose.slides.ms.System.StringUtil.format("/{0}", "content.xml"), "text/xml");

		final SlideContentHandler slideContentHandler = new SlideContentHandler(contentEntry, this.context);

		layoutLoader.loadLayouts((Presentation)presentation, slideContentHandler);

		final com.aspose.slides.internal.odf.ManifestFileEntry stylesFileEntry = new com.aspose.slides.internal.odf.ManifestFileEntry();
		stylesFileEntry.setPath("styles.xml");
		stylesFileEntry.setMediaType("text/xml");
		// Encryption waits until loadLayouts returns, so it covers the finished styles and
		// content; the manifest lists styles.xml before content.xml.
		if (presentation.getProtectionManager().isEncrypted())
		{
			encryptEntry(stylesEntry, stylesFileEntry);
		}
		manifestEntries.addItem(stylesFileEntry);

		final com.aspose.slides.internal.odf.ManifestFileEntry contentFileEntry = new com.aspose.slides.internal.odf.ManifestFileEntry();
		contentFileEntry.setPath("content.xml");
		contentFileEntry.setMediaType("text/xml");
		if (presentation.getProtectionManager().isEncrypted())
		{
			encryptEntry(contentEntry, contentFileEntry);
		}
		manifestEntries.addItem(contentFileEntry);
	}

	private void writeImages(com.aspose.slides.internal.opc.PackageWriter archive, IPresentation presentation)
	{
		//Images
		Iterator imagesIterator = this.context.getImageIds().iterator();
		try
		{
			while (imagesIterator.hasNext())
			{
				KeyValuePair pair = (KeyValuePair)imagesIterator.next();
				// Checked once per image, so an interruption request stops the loop between
				// entries, and the finally block still disposes the iterator.
				this.context.getInterruptionToken().throwIfInterruptionRequested();

				// Uses the same path function that gave writers their reference, so number 1 gives
				// Pictures/image1 with the extension for its content type, and links and entries
				// match.
				final String path = OdpSerializationContext.getPicturePath((Integer)pair.getValue(), (IPPImage)pair.getKey());
				final com.aspose.slides.internal.opc.PackagePart entry = archive.createEntry(com.aspose.slides.ms.System.StringUtil.format("/{0}", path), ((IPPImage)pair.getKey()).getContentType());
				// Stores the plain image bytes; encryptEntry replaces them when the presentation
				// is encrypted.
				entry.setContent(((IPPImage)pair.getKey()).getBinaryData());

				final com.aspose.slides.internal.odf.ManifestFileEntry manifestFileEntry = new com.aspose.slides.internal.odf.ManifestFileEntry();
				manifestFileEntry.setPath(path);
				manifestFileEntry.setMediaType(((IPPImage)pair.getKey()).getContentType());
				if (presentation.getProtectionManager().isEncrypted())
				{
					encryptEntry(entry, manifestFileEntry);
				}
				manifestEntries.addItem(manifestFileEntry);
			}
		}
		finally
		{
			if (com.aspose.slides.internal.runtime.TypeCheck.isInstanceOf(imagesIterator, IDisposable.class))
			{
				((IDisposable)imagesIterator).dispose();
			}
		}

		//Replacements images
		Iterator replacementsIterator = this.context.getImagesByIndex().iterator();
		try
		{
			while (replacementsIterator.hasNext())
			{
				KeyValuePair pair = (KeyValuePair)replacementsIterator.next();
				this.context.getInterruptionToken().throwIfInterruptionRequested();

				// Keys are object numbers, so 3 gives ObjectReplacements/Object 3. The entry takes
				// the image content type, while the manifest record uses
				// StringUtil.DEFAULT_MEDIA_TYPE.
				final String path = OdpSerializationContext.getObjectReplacementPath((Integer)pair.getKey());
				final com.aspose.slides.internal.opc.PackagePart objectReplacementsEntry = archive.createEntry(com.aspose.slides.ms.System.StringUtil.format("/{0}", path), ((IPPImage)pair.getValue()).getContentType());
				objectReplacementsEntry.setContent(((IPPImage)pair.getValue()).getBinaryData());

				final com.aspose.slides.internal.odf.ManifestFileEntry manifestFileEntry = new com.aspose.slides.internal.odf.ManifestFileEntry();
				manifestFileEntry.setPath(path);
				manifestFileEntry.setMediaType(com.aspose.slides.ms.System.StringUtil.DEFAULT_MEDIA_TYPE);
				if (presentation.getProtectionManager().isEncrypted())
				{
					encryptEntry(objectReplacementsEntry, manifestFileEntry);
				}
				manifestEntries.addItem(manifestFileEntry);
			}
		}
		finally
		{
			if (com.aspose.slides.internal.runtime.TypeCheck.isInstanceOf(replacementsIterator, IDisposable.class))
			{
				((IDisposable)replacementsIterator).dispose();
			}
		}
	}

	private void writeOleObjects(com.aspose.slides.internal.opc.PackageWriter archive, IPresentation presentation)
	{
		//Embedded oleobjects
		Iterator iterator = this.context.getOleObjectIds().iterator();
		try
		{
			while (iterator.hasNext())
			{
				KeyValuePair pair = (KeyValuePair)iterator.next();
				this.context.getInterruptionToken().throwIfInterruptionRequested();

				// Number 3 gives the entry /Object 3, matching the ./Object 3 reference that
				// getOleObjectPath handed to writers.
				final String path = OdpSerializationContext.getObjectPath((Integer)pair.getValue());
				final com.aspose.slides.internal.opc.PackagePart entry = archive.createEntry(com.aspose.slides.ms.System.StringUtil.format("/{0}", path), "application/vnd.sun.star.oleobject");
				// The key array itself becomes the entry content.
				entry.setContent((byte[])pair.getKey());

				final com.aspose.slides.internal.odf.ManifestFileEntry manifestFileEntry = new com.aspose.slides.internal.odf.ManifestFileEntry();
				manifestFileEntry.setPath(path);
				manifestFileEntry.setMediaType("application/vnd.sun.star.oleobject");
				if (presentation.getProtectionManager().isEncrypted())
				{
					encryptEntry(entry, manifestFileEntry);
				}
				manifestEntries.addItem(manifestFileEntry);
			}
		}
		finally
		{
			if (com.aspose.slides.internal.runtime.TypeCheck.isInstanceOf(iterator, IDisposable.class))
			{
				((IDisposable)iterator).dispose();
			}
		}
	}

	private void encryptEntry(com.aspose.slides.internal.opc.PackagePart entry, com.aspose.slides.internal.odf.ManifestFileEntry manifestFileEntry)
	{
		// Records the plain size before the content is replaced; the mask widens the int length to
		// a non-negative long.
		manifestFileEntry.setSize(entry.getContent().length & 0xFFFF_FFFFL);
		final String checksumType = "urn:oasis:names:tc:opendocument:xmlns:manifest:1.0#sha256-1k";
		final String digestAlgorithm = "http://www.w3.org/2000/09/xmldsig#sha256";
		final byte[] checksum, salt, iv;

		final com.aspose.slides.internal.io.MemoryStream2 bufferStream = new com.aspose.slides.internal.io.MemoryStream2();
		try
		{
			// The content is compressed into bufferStream first; disposing the deflate stream
			// before the seek completes the compressed bytes.
			final com.aspose.slides.internal.compression.DeflateStream deflateStream = new com.aspose.slides.internal.compression.DeflateStream(bufferStream, 0, true);
			try
			{
				deflateStream.write(entry.getContent(), 0, entry.getContent().length);
			}
			finally
			{
				deflateStream.dispose();
			}

			// The checksum and the encryption both read the same compressed bytes, so the stream
			// is rewound before each.
			bufferStream.seek(0L, 0);

			checksum = encryption.computeChecksum(bufferStream, checksumType); 
			bufferStream.seek(0L, 0);

			salt = encryption.getSalt();
			iv = encryption.getIv();

			encryption.setDigestAlgorithm(digestAlgorithm);
			// The stored entry now holds encrypted compressed bytes, while the manifest size keeps
			// the uncompressed length.
			entry.setContent(encryption.encrypt(bufferStream, salt, iv));
		}
		finally
		{
			bufferStream.dispose();
		}

		// The manifest record gets the checksum, IV and salt in Base64, the cipher name, and
		// PBKDF2 with the iteration count and key size from the encryption data. It also gets a
		// start key generation that uses the digest algorithm set above.
		final com.aspose.slides.internal.odf.EncryptionData encryptionData = manifestFileEntry.getEncryptionFactory().create();
		encryptionData.setChecksumType(checksumType);
		encryptionData.setChecksum(com.aspose.slides.ms.System.NumericUtil.toBase64(checksum));
		encryptionData.getAlgorithm().setAlgorithm("http://www.w3.org/2001/04/xmlenc#aes256-cbc");
		encryptionData.getAlgorithm().setInitVector(com.aspose.slides.ms.System.NumericUtil.toBase64(iv));
		encryptionData.getKeyDerivation().setName("PBKDF2");
		encryptionData.getKeyDerivation().setIterationCount(encryption.getIterationCount() & 0xFFFF_FFFFL);
		encryptionData.getKeyDerivation().setKeySize(encryption.getKeySize() & 0xFFFF_FFFFL);
		encryptionData.getKeyDerivation().setSalt(com.aspose.slides.ms.System.NumericUtil.toBase64(salt));

		final com.aspose.slides.internal.odf.StartKeyGeneration keyGenerationData = encryptionData.getStartKeyGenerationFactory().create();
		keyGenerationData.setAlgorithm(digestAlgorithm);
		keyGenerationData.setKeySize(encryption.getStartKeySize() & 0xFFFF_FFFFL);

        // Set last, once the content already holds the encrypted bytes.
        entry.setEncrypted(true);
	}
}
