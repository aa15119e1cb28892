package com.aspose.slides;

import com.aspose.slides.internal.cache.CacheKey;
import com.aspose.slides.internal.cache.ImageData;
import com.aspose.slides.internal.collections.TypePair;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.globalization.CultureInfo;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.internal.imaging.ImageCodecInfo;
import com.aspose.slides.internal.io.HtmlWriter;
import com.aspose.slides.internal.io.ImageSink;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.NumericUtil;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Uri;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Iterator;

/**
 * IHtmlFormattingController implementation that writes slides with their titles and picture backgrounds.
 */
class HtmlSlideFormatter implements IHtmlFormattingController {
    private boolean embedImages;
    private String styleSheetText;
    private Uri styleSheetUri;
    private String documentStartTemplate;
    private String documentEndTemplate;
    private String slideTemplate;
    private String textTemplate;
    private String currentSlideIface;

    private String escapeHtml(String encoded) {
        // Check if text we've got is not null
        if (null == encoded)
            return null;
        // Create new StringAccumulator object to write escaped text into
        StringAccumulator acc = new StringAccumulator();
        // Create new HtmlWriter object to write our text into
        HtmlWriter htmlCharWriter = new HtmlWriter(acc);
        // Replace special HTML characters by substrings we're interested in
        final int len = encoded.length();
        for (int i = 0; i < len; i++) {
            char ch = encoded.charAt(i);
            // Only the four markup characters and the range above U+00A0 up to U+0100 are escaped;
            // U+00A0 itself and other characters are written unchanged.
            if ('\"' == ch) {
                // write the corresponding escape sequence
                htmlCharWriter.writeString("&quot;");
            } else if ('&' == ch) {
                // write the corresponding escape sequence
                htmlCharWriter.writeString("&amp;");
            } else if ('<' == ch) {
                // write the corresponding escape sequence
                htmlCharWriter.writeString("&lt;");
            } else if ('>' == ch) {
                // write the corresponding escape sequence
                htmlCharWriter.writeString("&gt;");
            } else if ('\u00a0' < ch && '\u0100' >= ch) {
                // characters above the no-break space up to U+0100 are written
                // as numeric character references
                htmlCharWriter.writeString(StringUtil.concat("&#",
                        IntegerHelper.formatCharCode(ch, CultureInfo.getInvariantCulture()), ";"));
            } else {
                htmlCharWriter.writeChar(ch);
            }
        }
        // return encoded text
        return acc.toString();
    }

    /**
     * Constructor
     * @param styleSheet A URL of CSS-file to add to HTML output or a
     * CSS-definition itself
     * @param embedImages whether the slide title is written with the text template
     * @param documentStartTemplate markup written at the start of the document
     * @param documentEndTemplate markup written at the end of the document
     * @param slideTemplate markup written at the start of each slide
     * @param textTemplate markup for the slide title
     */
    HtmlSlideFormatter(String styleSheet, boolean embedImages, String documentStartTemplate, String documentEndTemplate,
                       String slideTemplate, String textTemplate) {
        // try to parse string from constructor parameter as URI
        URI temp;
        if (styleSheet == null){
            styleSheetUri = null;
            styleSheetText = null;
        }
        else{
            // A style sheet string that parses as a URI is linked; if parsing fails the text is
            // kept and later written inline.
            try {
                // if successfully, then consider its value to be URI
                temp = new URI(styleSheet);
                styleSheetUri = Uri.fromJavaUri(temp);
            } catch (RuntimeException e) {
                CommonUtils.ignoreException(e);
                styleSheetText = styleSheet;
            } catch (URISyntaxException e) {
                CommonUtils.ignoreException(e);
                styleSheetText = styleSheet;
            }
        }
        this.embedImages = embedImages;
        this.documentStartTemplate = documentStartTemplate;
        this.documentEndTemplate = documentEndTemplate;
        this.slideTemplate = slideTemplate;
        this.textTemplate = textTemplate;
    }

    /**
     * Called at the start of document rendering
     * @param generator A class containing objects participating in HTML-generation
     * @param presentation An object being rendered
     */
    @Override
    public final void writeDocumentStart(IHtmlGenerator generator, IPresentation presentation) {

        // styleSheetText wins over styleSheetUri; only one of them is set by the constructor.
        String styleSheetTemplate = buildStyleSheetLink();
        StringAccumulator text = new StringAccumulator();
        // The style sheet markup is substituted into documentStartTemplate's placeholder.
        text.append(StringUtil.format(documentStartTemplate, styleSheetTemplate));
        generator.addHtml(text.toString());
        // Cleared so the first writeSlideStart of this document records its slide id.
        currentSlideIface = null;
    }

    /**
     * Called at the end of document rendering
     * @param generator A class containing objects participating in HTML-generation
     * @param presentation An object being rendered
     */
    @Override
    public final void writeDocumentEnd(IHtmlGenerator generator, IPresentation presentation) {
        // currentSlideIface holds the id of the first slide written, or null if no slide was
        // written.
        generator.addHtml(StringUtil.format(documentEndTemplate, currentSlideIface));
    }

    /**
     * Called before rendering of a slide starts
     * @param generator A class containing objects participating in HTML-generation
     * @param slide An object being rendered
     */
    @Override
    public final void writeSlideStart(IHtmlGenerator generator, ISlide slide) {
        String slideTitle = null;
        // Set only once, so it keeps the first slide's id with a one-based index, e.g. slide index
        // 0 gives "slideIface1".
        if (currentSlideIface == null)
            currentSlideIface = StringUtil.concat("slideIface", IntegerHelper.toString(generator.getSlideIndex() + 1));
        Iterator iterator = slide.getShapes().iterator();
        try {
            while (iterator.hasNext()) {
                Shape shape = (Shape) iterator.next();
                if (TypeChecks.isInstance(shape, AutoShape.class)) {
                    IPlaceholder ph = shape.getPlaceholder();
                    // title or centered title placeholder
                    if ((ph != null) && ((ph.getType() == 0) || (ph.getType() == 2))) {
                        slideTitle = ((AutoShape) shape).getTextFrameImpl().getPlainText();
                        break;
                    }
                }
            }
        } finally {
            // The iterator is disposed even if a cast or text read throws.
            if (TypeChecks.isAssignable(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        String formattedText = formatText(slideTitle);

        String noteDivId = StringUtil.concat("slideIface", IntegerHelper.toString(generator.getSlideIndex() + 1));
        String nextSlide;
        // A next index of 0 or below is treated as no next slide, and the link points to
        // "slideEnd".
        if (generator.getNextSlideIndex() > 0)
            nextSlide = StringUtil.concat("slideIface", IntegerHelper.toString(generator.getNextSlideIndex() + 1));
        else
            nextSlide = "slideEnd";

        String backgroundStyle = buildBackgroundStyle((Slide) slide);

        // Template arguments are, in order: title markup, this slide's id, next slide's id,
        // background attribute.
        generator.addHtml(StringUtil.format(slideTemplate, formattedText, noteDivId, nextSlide, backgroundStyle));
    }

    private String formatText(String text) {
        String formattedText = "";
        // The title is written only when embedImages is true; otherwise it is an empty string.
        if (text != null && embedImages)
            formattedText = StringUtil.format(textTemplate, escapeHtml(text));
        return formattedText;
    }

    private String buildBackgroundStyle(Slide slide) {
        String backgroundStyle = "";
        switch (slide.getBackground().getEffective().getFillFormat().getFillType()) {
            // Only fill type 3 gets a background image; every other type gives an empty attribute.
            case 3: {
                final HtmlWriter imageBuffer = new HtmlWriter();
                try {
                    renderBackgroundImage(imageBuffer, slide);
                    backgroundStyle = StringUtil.format("style=\"background-image:url(\'data:;base64,{0}\')\"",
                            imageBuffer);
                    // The break skips the default case, which would otherwise clear the style just
                    // built.
                    break;
                } finally {
                    if (imageBuffer != null)
                        imageBuffer.dispose();
                }
            }
            default:
                backgroundStyle = "";
        }
        return backgroundStyle;
    }

    private String buildStyleSheetLink() {
        String styleSheetTemplate;
        // Style sheet text that is not a URI goes into a style element
        if (styleSheetText != null) {
            styleSheetTemplate = StringUtil.format("\n<style type=\"text/css\">\n{0}</style>", styleSheetText);
        } // a parsed URI is added as a link
        else if (styleSheetUri != null) {
            styleSheetTemplate = StringUtil.format("\n<link rel=StyleSheet href=\"{0}\" type=\"text/css\">", styleSheetUri);
        } else {
            styleSheetTemplate = "";
        }
        return styleSheetTemplate;
    }

    private void renderBackgroundImage(ImageSink imageBuffer, Slide slide) {
        float width;
        float height;
        SizeF2 sizeF = ((SlideSize) slide.getPresentation().getSlideSize()).getSizeValue().toSizeF();
        width = sizeF.getWidth();
        height = sizeF.getHeight();
        // Bitmap size is the slide size converted to int.
        Bitmap backgroundBitmap = new Bitmap(TypeChecks.toInt(width, 13), TypeChecks.toInt(height, 13), 139273);
        try {
            final ShapeRenderer5 renderer = new ShapeRenderer5(backgroundBitmap, width, height);
            try {
                // The frame extends one unit past each edge, e.g. a 720 by 540 slide gives a frame
                // from -1,-1 sized 722 by 542.
                ShapeFrame frame = new ShapeFrame(-1.0f, -1.0f, width + 2.0f, height + 2.0f, (byte) 0, (byte) 0, 0.0f);

                FillRenderer fr = slide.getSlideContext().createFillRenderer((Background) slide.getBackground(), frame,
                        null, new ShapeContext3(slide, new TypePair<>(CacheKey.class, ImageData.class),
                        new ShapeParams()));
                renderer.renderShape(frame.getPosition().getBounds(), null, fr);
                ImageCodecInfo imgCod = findPngFormat();
                MemoryStream2 ms = new MemoryStream2();
                try {
                    backgroundBitmap.save(ms, imgCod, null);
                    long length = ms.getLength();
                    // Only the first getLength bytes are copied, since the stream's buffer can be
                    // larger than its data.
                    imageBuffer.writeBytes(NumericUtil.subArray(ms.getBuffer(), 0, (int) length));
                } finally {
                    if (ms != null) ms.dispose();
                }
            } finally {
                if (renderer != null) renderer.dispose();
            }
        } finally {
            if (backgroundBitmap != null) backgroundBitmap.dispose();
        }
    }

    /**
     * Returns the first installed codec with MIME type image/png, or null if there is none.
     */
    private ImageCodecInfo findPngFormat() {
        ImageCodecInfo imgCod = null;
        ImageCodecInfo[] imgCodes = ImageCodecInfo.getInstalledCodecs();
        for (ImageCodecInfo imgCodInfo : imgCodes) {
            if (!"image/png".equals(imgCodInfo.getMimeType())) continue;
            imgCod = imgCodInfo;
            break;
        }
        return imgCod;
    }

    /**
     * @param generator A class containing objects participating in HTML-generation
     * @param slide An object being rendered
     */
    @Override
    public final void writeSlideEnd(IHtmlGenerator generator, ISlide slide) {
        generator.addHtml("</div>");
    }

    /**
     * @param generator A class containing objects participating in HTML-generation
     * @param shape An object being rendered
     */
    @Override
    public final void writeShapeStart(IHtmlGenerator generator, IShape shape) {
    }

    /**
     * @param generator A class containing objects participating in HTML-generation
     * @param shape An object being rendered
     */
    @Override
    public final void writeShapeEnd(IHtmlGenerator generator, IShape shape) {
    }
}
