/*
 * Dispatches a template request to a writer class chosen by the model type, and for two of the
 * types also by template name. It also offers a wrapper that runs that dispatch alongside
 * in-memory streams. applyTemplate compares the reflected type of the given class against eleven
 * model classes in sequence. It constructs the matching writer over the same context and
 * TextWriter, then invokes its write, render, writeHtml, writeBody or reset method. renderTemplate
 * calls applyTemplate and then returns the text read back from its own memory stream.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.io.BufferedStream;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.io.StreamReader;
import com.aspose.slides.internal.io.TextWriter;
import com.aspose.slides.ms.System.ReflectType;

class ParagraphWriterHelper
{
    /**
     * All output goes to writer, and the returned String is always empty. For Presentation and
     * Paragraph, templateName selects the writer; a name matching none of the listed ones writes
     * nothing and still returns "" without error. For the other nine types, templateName is
     * ignored. A type outside the list throws NotImplementedException.
     */
    public static <T> String applyTemplate(Class<T> type, String templateName, TemplateContext<T> templateContext, TextWriter writer)
    {
        ReflectType templateType = TypeChecks.toReflectType(type);
        if (templateType == TypeChecks.toReflectType(Presentation.class))
        {
            if ("styles-pres".equals(templateName))
            {
                new StylesTemplate(TypeChecks.castTo(templateContext, TemplateContext.class), writer).write();
            }
            else if ("scripts-animation".equals(templateName))
            {
                new AnimationScriptTemplate(TypeChecks.castTo(templateContext, TemplateContext.class), writer).write();
            }
            else if ("scripts-effects".equals(templateName))
            {
                new EffectsScriptTemplate(TypeChecks.castTo(templateContext, TemplateContext.class), writer).write();
            }
            else if ("scripts-navigation".equals(templateName))
            {
                new SlideShowScriptTemplate(TypeChecks.castTo(templateContext, TemplateContext.class), writer).write();
            }
        }
        else if (templateType == TypeChecks.toReflectType(Paragraph.class))
        {
            if ("bullet".equals(templateName))
            {
                new ParagraphHtmlTemplate(TypeChecks.castTo(templateContext, TemplateContext.class), writer).render();
            }
            else if ("paragraph".equals(templateName))
            {
                new ParagraphHtmlWriter(TypeChecks.castTo(templateContext, TemplateContext.class), writer).writeHtml();
            }
        }
        else if (templateType == TypeChecks.toReflectType(AutoShape.class))
        {
            new AutoShapeWriter(TypeChecks.castTo(templateContext, TemplateContext.class), writer).writeBody();
        }
        else if (templateType == TypeChecks.toReflectType(MasterSlide.class))
        {
            new MasterSlideTemplate(TypeChecks.castTo(templateContext, TemplateContext.class), writer).write();
        }
        else if (templateType == TypeChecks.toReflectType(PictureFrame.class))
        {
            new PictureFrameTemplate(TypeChecks.castTo(templateContext, TemplateContext.class), writer).write();
        }
        else if (templateType == TypeChecks.toReflectType(Portion.class))
        {
            new PortionTemplate(TypeChecks.castTo(templateContext, TemplateContext.class), writer).write();
        }
        else if (templateType == TypeChecks.toReflectType(Shape.class))
        {
            new HtmlShapeTemplate(TypeChecks.castTo(templateContext, TemplateContext.class), writer).render();
        }
        else if (templateType == TypeChecks.toReflectType(Slide.class))
        {
            // For Slide and VideoFrame, the call made after construction is reset rather than a
            // write or render method.
            new SlideHtmlWriter(TypeChecks.castTo(templateContext, TemplateContext.class), writer).reset();
        }
        else if (templateType == TypeChecks.toReflectType(Table.class))
        {
            new TableHtmlWriter(TypeChecks.castTo(templateContext, TemplateContext.class), writer).writeHtml();
        }
        else if (templateType == TypeChecks.toReflectType(TextFrame.class))
        {
            new TextFrameTemplate(TypeChecks.castTo(templateContext, TemplateContext.class), writer).write();
        }
        else if (templateType == TypeChecks.toReflectType(VideoFrame.class))
        {
            new VideoFrameHtmlWriter(TypeChecks.castTo(templateContext, TemplateContext.class), writer).reset();
        }
        else
        {
            throw new NotImplementedException("Unknown template type");
        }

        return "";
    }

    /**
     * Runs applyTemplate, which writes into writer, then flushes a BufferedStream wrapped around a
     * fresh MemoryStream2. It rewinds that memory stream to position 0 and reads it to the end,
     * and that text is the return value. The buffered stream and the memory stream are created
     * here and are not passed to applyTemplate.
     */
    public static <T> String renderTemplate(Class<T> type, String templateName, TemplateContext<T> templateContext, TextWriter writer)
    {
        String outerWriterString = "";

        MemoryStream2 outerStream = new MemoryStream2();
        // The nested try/finally blocks dispose the reader, then the buffered stream, then the
        // memory stream, in reverse order of creation. This holds even when applyTemplate or the
        // read throws.
        try
        {
            BufferedStream bufStream = new BufferedStream(outerStream);
            try
            {
                ParagraphWriterHelper.applyTemplate(type, templateName, templateContext, writer);
                bufStream.flush();
                // The stream is rewound before reading because the reader starts at the stream's
                // current position, which is at the end after writing.
                outerStream.setPosition(0);
                StreamReader readStream = new StreamReader(outerStream);
                try
                {
                    return readStream.readToEnd();
                }
                finally
                {
                    if (readStream != null) readStream.dispose();
                }
            }
            finally
            {
                if (bufStream != null) bufStream.dispose();
            }
        }
        finally
        {
            if (outerStream != null) outerStream.dispose();
        }
    }

}
