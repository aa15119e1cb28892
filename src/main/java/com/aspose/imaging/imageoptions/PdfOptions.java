package com.aspose.imaging.imageoptions;

import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.ResolutionSetting;
import com.aspose.imaging.SizeF;
import com.aspose.imaging.fileformats.pdf.PdfCoreOptions;
import com.aspose.imaging.fileformats.pdf.PdfDocumentInfo;
import com.aspose.imaging.internal.pdf.DocumentLayout;

/**
 * Represents pdf options
 */
public class PdfOptions extends ImageOptionsBase {
    private DocumentLayout documentLayout;
    private PdfDocumentInfo pdfDocumentInfo = new PdfDocumentInfo();
    private PdfCoreOptions pdfCoreOptions;
    private SizeF pageSize = new SizeF();

    /**
     * Initializes a new instance of the {@code PdfOptions} class.
     */
    public PdfOptions() {
        // The default resolution is 72 by 72 dpi. The copy constructor keeps the source's setting
        // instead.
        this.setResolutionSettings(new ResolutionSetting(72.0, 72.0));
    }

    /**
     * Initializes a new instance of the {@link PdfOptions} class from the given options.
     *
     * @param source The source.
     */
    protected PdfOptions(PdfOptions source) {
        super(source);
        // The layout, core options and document info are shared with the source, not copied, so
        // changing one through the copy changes the source too. Only pageSize gets its own
        // instance.
        documentLayout = source.documentLayout;
        pdfCoreOptions = source.pdfCoreOptions;
        pdfDocumentInfo = source.pdfDocumentInfo;
        pageSize = source.pageSize.Clone();
    }

    /**
     * Gets the pdf document information.
     *
     * @return The pdf document information.
     */
    public PdfDocumentInfo getPdfDocumentInfo() {
        return pdfDocumentInfo;
    }

    /**
     * Sets the pdf document information.
     * @param value The pdf document information.
     */
    public void setPdfDocumentInfo(PdfDocumentInfo value) {
        this.pdfDocumentInfo = value;
    }

    /**
     * Gets the PDF core options.
     *
     * @return The PDF core options.
     */
    public PdfCoreOptions getPdfCoreOptions() {
        return pdfCoreOptions;
    }

    /**
     * Sets the PDF core options.
     *
     * @param value The PDF core options.
     */
    public void setPdfCoreOptions(PdfCoreOptions value) {
        this.pdfCoreOptions = value;
    }

    /**
     * Gets the size of the PDF page.
     *
     * @return The size of the PDF page.
     */
    public final SizeF getPageSize() {
        return pageSize;
    }

    /**
     * Sets the size of the PDF page.
     *
     * @param value The size of the PDF page.
     */
    public final void setPageSize(SizeF value) {
        // The value is copied into the existing pageSize object. This keeps getPageSize results
        // held by callers in step with later sets, and leaves the caller's SizeF separate.
        value.CloneTo(pageSize);
    }

    /**
     * Gets the document layout for writing of pdf document.
     *
     * @return The document layout.
     */
    public DocumentLayout getDocumentLayout() {
        return documentLayout;
    }

    /**
     * Sets the document layout for writing of pdf document.
     *
     * @param value The document layout.
     */
    public void setDocumentLayout(DocumentLayout value) {
        this.documentLayout = value;
    }

    @Override
    protected Object memberwiseClone() {
        // Cloning goes through the copy constructor, so shared and copied members follow its
        // rules.
        return new PdfOptions(this);
    }
}
