/*
 * Writes a page segment to a stream as HTML5 canvas markup. The public write method checks its
 * three arguments, wraps the stream in a StreamWriter that uses the options' encoding, builds the
 * text and then flushes. writeDocument adds the HTML header and footer only when the options ask
 * for a full page; the canvas element and its script are always written between them. The header's
 * meta charset is taken from the same encoding the writer uses, so the declared charset matches
 * the bytes written.
 */
package com.aspose.imaging.internal.canvas;

import com.aspose.imaging.imageoptions.Html5CanvasOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.canvasrender.CanvasPainter;
import com.aspose.imaging.internal.conversion.Guid;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.paths.PageSegment;
import com.aspose.imaging.system.io.Stream;
import com.aspose.imaging.system.io.StreamWriter;

/**
 * Writes APS page data as HTML5 canvas markup.
 */
public final class Html5CanvasWriter
{
    public static void write(Stream stream, PageSegment page, Html5CanvasOptions options)
    {
        if (stream == null)
        {
            throw new ArgumentNullException("stream");
        }

        if (page == null)
        {
            throw new ArgumentNullException("apsPage");
        }

        if (options == null)
        {
            throw new ArgumentNullException("options");
        }

        // The writer is flushed but not closed here, so the caller still owns the stream and can
        // keep writing to it or close it.
        StreamWriter writer = new StreamWriter(stream, options.getEncodingState());
        writeDocument(writer, page, options);
        writer.flush();
    }

    private static void writeDocument(StreamWriter writer, PageSegment page, Html5CanvasOptions options)
    {
        // The header and footer both depend on the same flag, which keeps the opening and closing
        // tags balanced; with the flag off, only a canvas fragment is written.
        if (options.getFullHtmlPage())
        {
            writer.write(getHeader(options.getEncodingState()));
        }

        writer.write(getCanvasMarkup(page, options.getCanvasTagId()));

        if (options.getFullHtmlPage())
        {
            writer.write(getFooter());
        }
    }

    private static String getHeader(AsciiEncoding2 encoding)
    {
        TextBuilder builder = new TextBuilder();
        builder.appendLine("<!DOCTYPE html>");
        builder.appendLine("<html lang=\"en\" xmlns=\"http://www.w3.org/1999/xhtml\">");
        builder.appendLine("<head>");
        // The charset name comes from the encoding object that the StreamWriter was built with.
        builder.appendLine(StringUtils2.format("    <meta charset=\"{0}\"/>", encoding.getWebName()));
        builder.appendLine("    <title></title>");
        builder.appendLine("</head>");
        builder.appendLine("<body>");
        return builder.toString();
    }

    private static String getFooter()
    {
        TextBuilder builder = new TextBuilder();
        builder.appendLine("</body>");
        builder.appendLine("</html>");
        return builder.toString();
    }

    private static String getCanvasMarkup(PageSegment page, String canvasId)
    {
        if (StringUtils2.isNullOrEmpty(canvasId))
        {
            // A null or empty id is replaced by a new GUID in "N" form, so every canvas has a
            // non-empty id.
            canvasId = Guid.newGuid().toString("N");
        }

        TextBuilder builder = new TextBuilder();
        // The painter is given the same id as the canvas element, so the script it produces
        // targets the element written on the next line.
        CanvasPainter painter = new CanvasPainter(page, canvasId);
        builder.appendLine(StringUtils2.format("<canvas id=\"{0}\"></canvas>", canvasId));
        builder.appendLine("<script>");
        builder.appendLine(painter.toDataUrl());
        builder.appendLine("</script>");
        return builder.toString();
    }

    private Html5CanvasWriter()
    {
    }
}
