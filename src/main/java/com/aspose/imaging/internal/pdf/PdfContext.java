/*
 * Holds the state shared by every object of one document: it hands out object numbers and gives
 * access to the options, a common object registry and a resources object. Most getters forward to
 * the PdfWriter2 that owns this context.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.io.DocumentInfo;

public class PdfContext
{

	private int objectCounter;
	private final PdfWriter2 writer;

	private final PdfOptions options;
	private final ContentStateWriter objectRegistry;
	private final DrPenCompoundArrayValidator resources;

	public PdfContext(PdfWriter2 writer, PdfOptions options)
	{
		this.writer = writer;
		objectRegistry = new ContentStateWriter(this);
		this.options = options;
		this.resources = new DrPenCompoundArrayValidator();
	}

	/**
	 * Pre-increment from 0 means the first number issued is 1, then 2 and so on; 0 is never
	 * returned.
	 */
	int nextObjectNumber()
	{
		return ++objectCounter;
	}

	PdfOptions getOptions()
	{
		return options;
	}

	PageResources getEncryptionSettings()
	{
		return writer.getEncryptionOptions();
	}

	PageTree getPageTree()
	{
		return writer.getPages();
	}

	AnnotationCollection getAnnotations()
	{
		return writer.getAnnotationCollection();
	}

	OutlineTree getOutlineTree()
	{
		return writer.getOutlines();
	}

	DocumentInfo getByteSink()
	{
		return writer.getIdGenerator();
	}

	AcroForm getAcroForm()
	{
		return writer.getAcroForm();
	}

	StandardSecurityHandler getSignature()
	{
		return writer.getEncryption();
	}

	ContentStateWriter getObjectRegistry()
	{
		return objectRegistry;
	}

	/**
	 * True exactly when the options ask for PDF/A; callers use it to add the binary header, the
	 * output intent, metadata and /ID.
	 */
	boolean usesBinaryHeader()
	{
		return options.isPdfA();
	}

	PdfWriter2 getWriter()
	{
		return writer;
	}

	DrPenCompoundArrayValidator getResources()
	{
		return resources;
	}
}
