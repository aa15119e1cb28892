/*
 * Converts public PDF options into writer settings by a fixed precedence: explicit core options
 * win, then a document layout, and otherwise default settings.
 */
package com.aspose.imaging.internal.rasterizer;

import com.aspose.imaging.fileformats.pdf.PdfCoreOptions;
import com.aspose.imaging.imageoptions.PdfOptions;
import com.aspose.imaging.internal.pdf.PdfCoreSettings;

public final class PdfSettingsFactory {
    public static PdfCoreSettings toCoreSettings(PdfOptions publicOpts) {
        PdfCoreSettings coreOpts;
        if (publicOpts.getPdfCoreOptions() != null)
            coreOpts = PdfSettingsFactory.fromCoreOptions(publicOpts.getPdfCoreOptions());
        else if (publicOpts.getDocumentLayout() == null)
            coreOpts = new PdfCoreSettings();
        else
            coreOpts = publicOpts.getDocumentLayout();
        return coreOpts;
    }

    /**
     * Copies the JPEG quality, the three outline levels and the compliance level into new
     * settings; nothing else from the core options is carried over.
     */
    public static PdfCoreSettings fromCoreOptions(PdfCoreOptions opts) {
        PdfCoreSettings result = new PdfCoreSettings();
        result.setJpegQuality(opts.getJpegQuality());
        result.setHeadingsOutlineLevels(opts.getHeadingsOutlineLevels());
        result.setExpandedOutlineLevels(opts.getExpandedOutlineLevels());
        result.setBookmarksOutlineLevel(opts.getBookmarksOutlineLevel());
        result.setComplianceLevel(opts.getPdfCompliance());
        return result;
    }

    private PdfSettingsFactory() { }
}
