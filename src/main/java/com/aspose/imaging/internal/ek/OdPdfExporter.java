/*
 * Writes an OpenDocument graphic to a PDF stream. The public entry points wrap the output stream,
 * require an OdgImage and PdfOptions, and call writePdf with an empty bounds rectangle unless a
 * region is given. writePdf builds one ContentStreamWriter from the PDF settings and draws either
 * each page of an OdImage or the single image through rasterizePage, which feeds each vector page
 * into that writer. It then fills the document metadata and flushes. Because the writer is shared,
 * pages are emitted in index order.
 */
package com.aspose.imaging.internal.ek;

import com.aspose.imaging.IImageExporter;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.opendocument.OdImage;
import com.aspose.imaging.fileformats.pdf.PdfDocumentInfo;
import com.aspose.imaging.imageoptions.OdRasterizationOptions;
import com.aspose.imaging.imageoptions.PdfOptions;
import com.aspose.imaging.imageoptions.VectorRasterizationOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.eh.OdgImage;
import com.aspose.imaging.internal.helpers.ProductInfo;
import com.aspose.imaging.internal.io.DocumentInfo;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.internal.paths.PageSegment;
import com.aspose.imaging.internal.pdf.ContentStreamWriter;
import com.aspose.imaging.internal.pdf.PdfCoreSettings;
import com.aspose.imaging.internal.conversion.DateTimeValue;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.rasterizer.PdfSettingsFactory;
import com.aspose.imaging.system.io.Stream;

import java.io.OutputStream;

public class OdPdfExporter implements IImageExporter {

    private static void writePdf(Stream stream, OdgImage img, PdfOptions options, Rectangle boundsRectangle) {
        // The error message for a wrong options type includes the expected class name, taken from
        // type info.
        OdRasterizationOptions rasterizationOptions = ValueConverter.tryCast(options.getVectorRasterizationOptions(), OdRasterizationOptions.class);
        if (rasterizationOptions == null) {
            throw new ArgumentException(StringUtils2.concat(new String[]{"Expected ", ValueConverter.getTypeInfo(OdRasterizationOptions.class).getName(), " type."}));
        }
        PdfCoreSettings pdfOptions = PdfSettingsFactory.toCoreSettings(options);
        ContentStreamWriter painter = new ContentStreamWriter(stream, pdfOptions);
        OdImage odImage = ValueConverter.tryCast(img, OdImage.class);
        // Each page is given the parent's tag before it is drawn. Every page is also cast to
        // OdgImage, which throws ClassCastException for a page of another type.
        if (odImage != null) {
            for (int i = 0; i < odImage.getPages().length; i++) {
                odImage.getPages()[i].setTag(odImage.getTag());
                // A fresh clone of the bounds goes to each page, so no page works on the caller's
                // rectangle instance.
                rasterizePage((OdgImage) odImage.getPages()[i], rasterizationOptions, painter, boundsRectangle.Clone());
            }
        } else {
            rasterizePage(img, rasterizationOptions, painter, boundsRectangle.Clone());
        }

        // Metadata is filled in only after every page has been processed, and just before the
        // closing flush.
        DocumentInfo info = painter.getWriter().getDocumentInfo();
        PdfDocumentInfo userInfo = options.getPdfDocumentInfo();
        // The creator, the creation time and the producer are set by the exporter itself; the
        // producer joins the library name and ProductInfo.VERSION_STRING with a single space.
        info.setCreator("Example Vendor Inc.");
        info.setCreationDate(DateTimeValue.now());
        info.setProducer(StringUtils2.concat(new String[]{"Aspose.Imaging for Java", " ", ProductInfo.VERSION_STRING}));
        
        // The remaining fields are copied from the caller's PdfDocumentInfo.
        info.setAuthor(userInfo.getAuthor());
        info.setKeywords(userInfo.getKeywords());
        info.setSubject(userInfo.getSubject());
        info.setTitle(userInfo.getTitle());

        painter.flush();
    }

    private static void rasterizePage(OdgImage image, VectorRasterizationOptions vectorOptions, ContentStreamWriter painter, Rectangle boundsRectangle) {
        // In mode 0, rasterize adds the watermark and fills the page only when the background
        // differs from white.
        OdVectorRasterizer rasterizer = new OdVectorRasterizer(image, 0);
        try {
            PageSegment pageSegment = rasterizer.rasterize(vectorOptions, boundsRectangle);
            // A null segment is skipped, so that page adds nothing to the PDF.
            if (pageSegment != null) {
                painter.process((PageNode) pageSegment);
            }
        } finally {
            // Closing happens in finally, so the rasterizer is released even if rasterizing or
            // writing the page throws.
            rasterizer.close();
        }
    }

    @Override
    public final void export(Image image, OutputStream stream, ImageOptionsBase options) {
        exportPdf(image, Stream.fromJava(stream), options);
    }

    public static void exportPdf(Image image, Stream stream, ImageOptionsBase options) {
        exportPdfRegion(image, stream, options, Rectangle.getEmpty());
    }

    @Override
    public final void export(Image image, OutputStream stream, ImageOptionsBase options, Rectangle boundsRectangle) {
        exportPdfRegion(image, Stream.fromJava(stream), options, boundsRectangle);
    }

    public static void exportPdfRegion(Image image, Stream stream, ImageOptionsBase options, Rectangle boundsRectangle) {
        // The image is checked before the options, so a wrong image type is reported even when the
        // options are wrong too.
        OdgImage odImage = ValueConverter.tryCast(image, OdgImage.class);
        if (odImage == null) {
            throw new ArgumentException("Image not equal OdgImage.");
        }
        
        PdfOptions pdfOptions = ValueConverter.tryCast(options, PdfOptions.class);
        // A NotSupportedException here, rather than an ArgumentException, separates an unsupported
        // options type from a bad image.
        if (pdfOptions == null) {
            throw new NotSupportedException(StringUtils2.concat(new String[]{"Supported only PdfOptions type at the moment."}));
        }
        
        writePdf(stream, odImage, pdfOptions, boundsRectangle);
    }
}
