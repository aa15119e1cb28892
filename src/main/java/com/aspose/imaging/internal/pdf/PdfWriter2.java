/*
 * Writes a PDF to a file or stream one page at a time. The constructor validates the options and
 * writes the header; each page is then opened with beginPage and closed with endPage, which writes
 * it out at once, and only one page may be open at a time. finish writes the annotations, the info
 * dictionary and the catalog with its child objects, followed by the cross-reference table and the
 * trailer. The PdfContext created here is shared by every object of the document.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.file.FileUtils2;
import com.aspose.imaging.internal.hashing.HashProvider;
import com.aspose.imaging.internal.io.DocumentInfo;
import com.aspose.imaging.internal.io.StringHelper;
import com.aspose.imaging.internal.raster.ColorConverter;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

public class PdfWriter2
{
	private boolean closed;
	private PdfDictionary output;
	/**
	 * True only when the writer opened the file itself; a stream passed in by the caller is left
	 * open by finish.
	 */
	private boolean flushOnClose;
	private DocumentInfo idGenerator = new DocumentInfo();
	/**
	 * Filled by computeFileId on first use, so the encryption handler and the trailer /ID get the
	 * same bytes even if setIdGenerator is called in between.
	 */
	private byte[] cachedFileId;
	private DocumentInfoDictionary infoDictionary;
	private DocumentCatalog catalog;
	private PdfPage currentPage;
	private PdfContext context;
	private AnnotationCollection annotations;
	private StandardSecurityHandler encryption;

	public PdfWriter2(String fileName, PdfOptions options)
	{
		StringHelper.validateArgument(fileName, "fileName");
		initialize(FileUtils2.create(fileName), options, true);
	}

	public PdfWriter2(Stream stream, PdfOptions options)
	{
		initialize(stream, options, false);
	}

	public PdfWriter2(PdfOptions options)
	{
		this(new MemoryStream(), options);
	}

	public void finish()
	{
		// A second call returns at once, so the trailer and %%EOF are never written twice.
		if (closed)
		{
			return;
		}

		// Annotations are written after all pages, so the destination maps are complete when each
		// link resolves its target.
		annotations.writeAll(output);
		infoDictionary.write(output);
		catalog.write(output);

		// The cross-reference table goes before the trailer; its start becomes the startxref value.
		writeTrailer(output.writeCrossReferenceTable());

		output.writeLine("%%EOF");
		if (flushOnClose)
		{
			output.close();
		}
		closed = true;
	}

	public void beginPage(float width, float height)
	{
		if (currentPage != null)
		{
			throw new InvalidOperationException("Cannot start a new page while another page is not finished.");
		}

		// The page's reference goes into the page tree now, while the page object itself is
		// written by endPage.
		currentPage = new PdfPage(context, width, height);
		catalog.getPages().addPageReference(currentPage.getReference());
		initEncryption();
		onDocumentStart();
	}

	public void beginPageWithSize(SizeF2 size)
	{
		beginPage(size.getWidth(), size.getHeight());
	}

	public void endPage()
	{
		if (currentPage == null)
		{
			throw new InvalidOperationException("No page to end.");
		}

		// complete runs before write; clearing currentPage afterwards is what lets the next
		// beginPage through.
		currentPage.complete();
		currentPage.write(output);
		currentPage = null;
	}

	// The encryption dictionary is written once, together with the first page.
	private void initEncryption()
	{
		if (!context.getOptions().isEncrypted())
		{
			return;
		}

		if (catalog.getPages().getPageCount() != 1)
		{
			return;
		}

		// The hash computed here is cached, so the trailer's /ID later repeats exactly this value.
		encryption = new StandardSecurityHandler(context, computeFileId());
		encryption.write(output);
	}

	private void onDocumentStart()
	{
	}

	private void initialize(Stream stream, PdfOptions options, boolean flushOnClose)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}

		if (options == null)
		{
			throw new ArgumentNullException("options");
		}

		options.validate();

		this.flushOnClose = flushOnClose;
		// The context must exist before the info dictionary and the catalog, whose constructors
		// receive it.
		this.context = new PdfContext(this, options);
		this.output = new PdfDictionary(stream);
		annotations = new AnnotationCollection();
		this.infoDictionary = new DocumentInfoDictionary(context);

		this.catalog = new DocumentCatalog(context);
		// PDF/A output gets a 1.4 header followed by a binary marker line; other output gets a 1.5
		// header only.
		if (context.usesBinaryHeader())
		{
			output.writeLine("%PDF-1.4");
			// Comment line with high-byte characters marking the file as binary.
			output.writeByte((byte)37);
			output.writeByte((byte)0xC8);
			output.writeByte((byte)0xC9);
			output.writeByte((byte)0xCA);
			output.writeByte((byte)0xCB);
			output.writeLine(StringUtils2.empty);
		}
		else
		{
			output.writeLine("%PDF-1.5");
		}
	}

	private void writeTrailer(int startXRef)
	{
		output.writeLine("trailer");
		output.beginDictionary();
		// /Size is the count of objects registered with the output.
		output.writeIntEntry("/Size", output.getObjectCount());
		output.writeEntry("/Info", infoDictionary.getReference());
		output.writeEntry("/Root", catalog.getReference());
		if (context.getOptions().isEncrypted())
		{
			output.writeEntry("/Encrypt", encryption.getReference());
		}
		// /ID is written for PDF/A or for encryption, and the same hex hash fills both slots
		// because {0} appears twice.
		if (context.usesBinaryHeader() || context.getOptions().isEncrypted())
		{
			output.writeEntry("/ID", StringUtils2.format("[<{0}><{0}>]", new Object[] { StringHelper.toHexString(computeFileId()) }));
		}
		output.endDictionary();
		output.writeNewLine();
		output.writeLine("startxref");
		output.writeLine(ColorConverter.formatInt(startXRef));
	}

	// The file identifier is a hash of the document information, computed once.
	private byte[] computeFileId()
	{
		if (cachedFileId != null)
		{
			return cachedFileId;
		}

		// Producer, creator, keywords, title, subject, author and two formatted values are joined
		// with "/" before hashing, so changing any of them before the first call changes the ID.
		String writePdfId = StringUtils2.format("{0}/{1}/{2}/{3}/{4}/{5}/{6}/{7}",
				new Object[] {
				idGenerator.getProducer(),
				idGenerator.getCreator(),
				idGenerator.getKeywords(),
				idGenerator.getTitle(),
				idGenerator.getSubject(),
				idGenerator.getAuthor(),
				ColorConverter.formatValue(idGenerator.getItalicStyle()),
				ColorConverter.formatValue(idGenerator.getUnderlineStyle()) });

		cachedFileId = new HashProvider().computeHash(AsciiEncoding2.getInstance().getBytes(writePdfId));
		return cachedFileId;
	}

	public Stream getStream()
	{
		return output.getStream();
	}

	public DocumentInfo getIdGenerator()
	{
		return idGenerator;
	}

	/**
	 * Replacing the document info after computeFileId has run leaves the cached ID unchanged.
	 */
	public void setIdGenerator(DocumentInfo value)
	{
		idGenerator = value;
	}

	public StandardSecurityHandler getEncryption()
	{
		return encryption;
	}

	PdfContext getContext()
	{
		return context;
	}

	public int getPageLayout()
	{
		return catalog.getPageLayout();
	}

	public void setPageLayout(int value)
	{
		catalog.setPageLayout(value);
	}

	public int getPageMode()
	{
		return catalog.getPageMode();
	}

	public void setPageMode(int value)
	{
		catalog.setPageMode(value);
	}

	AcroForm getAcroForm()
	{
		return catalog.getAcroForm();
	}

	public PdfPage getCurrentPage()
	{
		return currentPage;
	}

	PageResources getEncryptionOptions()
	{
		return getPages().getPageResources();
	}

	AnnotationCollection getAnnotationCollection()
	{
		return annotations;
	}

	OutlineTree getOutlines()
	{
		return catalog.getOutlines();
	}

	PageTree getPages()
	{
		return catalog.getPages();
	}

	public ViewerPreferences getViewerPreferences()
	{
		return catalog.getViewerPreferences();
	}
}
