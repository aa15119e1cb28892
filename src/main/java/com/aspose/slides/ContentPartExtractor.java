/*
 * Moves parts of a package source into a writer or a part target, and pulls text out of slide
 * markup. For unstructured input, extractPart looks the part up in an internal buffer and hands it
 * to dispatchPart. For structured input, it dispatches an empty part and then writes a list parsed
 * from the content. extractContent uses two regexes built in the constructor to find shape and
 * graphic-frame elements. It collects text from each with a pattern chosen by content type.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.regex.Match;
import com.aspose.slides.internal.regex.Regex;
import com.aspose.slides.internal.text.StringAccumulator;

class ContentPartExtractor {
    /**
     * Both regexes are built only when the source reports structured content, and extractContent
     * relies on them.
     */
    private Regex graphicFrameRegex;
    private Regex shapeRegex;
    private final PackageSource source;
    private final TextBuffer buffer = new TextBuffer();

    public ContentPartExtractor(PackageSource source) {
        if (source == null)
            throw new ArgumentNullException();
        this.source = source;
        if (source.hasStructuredContent()) {
            // The lazy group captures the markup between the nearest opening and closing tags, so
            // group 1 is one element's inner content.
            graphicFrameRegex = new Regex(com.aspose.slides.ms.System.StringHelper.format("{0}(.*?){1}", "<p:graphicFrame>", "</p:graphicFrame>"));
            shapeRegex = new Regex(com.aspose.slides.ms.System.StringHelper.format("{0}(.*?){1}", "<p:sp>", "</p:sp>"));
        }
    }

    public final void extractPart(byte partType, String partContent, XmlWriter writer, PartContext context, boolean structured) {
        // The buffer is suspended exactly when structured content is emitted, and left active for
        // buffered lookups.
        buffer.setSuspended(structured);
        if (!structured) {
            // A part not found in the buffer is skipped without error.
            XmlPart part = lookupPart(partType, partContent, true);
            if (part != null)
                dispatchPart(partType, part, writer, context);
        } else {
            emitPart(partType, partContent, writer, context);
        }
    }

    private XmlPart lookupPart(byte partType, String partContent, boolean forceFetch) {
        // Type 0 is rejected. With forceFetch set, types 3 and 4 use the findPart overload that
        // takes an extra flag.
        if (partType == 0)
            throw new InvalidOperationException();
        else if (forceFetch && (partType == 3 || partType == 4))
            return buffer.findPart(partContent, true);
        else
            return buffer.findPart(partContent);
    }

    private void emitPart(byte partType, String partContent, XmlWriter writer, PartContext context) {
        // An empty part is dispatched first. For type 1 the writer therefore receives writePart
        // and then writeItems, and for types 3 and 4 the target gets the empty part before the
        // list.
        dispatchPart(partType, new XmlPart(), writer, context);
        if (partType == 3 || partType == 4 || partType == 1) {
            List<String> items = ListParser.parse(partContent);
            switch (partType) {
                case 1:
                    writer.writeItems(context.getPartName(), items);
                    break;
                case 3:
                    context.getTarget().setItems(context.getPartName(), items);
                    break;
                case 4:
                    context.getTarget().appendItems(context.getPartName(), items);
                    break;
            }
        }
    }

    public final void dispatchPart(byte partType, XmlPart part, XmlWriter writer, PartContext context) {
        switch (partType) {
            case 1:
                writer.writePart(context.getPartName(), partType, part);
                break;
            case 2:
                context.getTarget().setValue(context.getPartName(), part.getContent());
                break;
            case 3:
                context.getTarget().setPart(context.getPartName(), new XmlPartWrapper(part));
                break;
            case 4:
                context.getTarget().addPart(context.getPartName(), new XmlPartWrapper(part));
                break;
            case 5:
                context.getTarget().setText(context.getPartName(), part.getContent());
                break;
            case 6:
                context.getTarget().appendText(context.getPartName(), part.getContent());
                break;
            default:
                throw new ArgumentOutOfRangeException("type", com.aspose.slides.ms.System.Enums.toEnumString(ArgumentTypeRef.class, partType));
        }
    }

    public final StringAccumulator extractContent(byte contentType, String partContent) {
        // Types 1 to 5 share the paragraph text pattern and type 6 uses the chart value pattern.
        // Type 0 throws a different exception from unknown types.
        switch (contentType) {
            case 0:
                throw new InvalidOperationException();
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                return extractBody(partContent);
            case 6:
                return extractFrames(partContent);
            default:
                throw new ArgumentOutOfRangeException("contentType", com.aspose.slides.ms.System.Enums.toEnumString(ArgumentTypeRef.class, contentType), null);
        }
    }

    private StringAccumulator extractBody(String markup) {
        return extractMatches(XmlTextPatterns.paragraphTextPattern, markup);
    }

    private StringAccumulator extractFrames(String markup) {
        return extractMatches(XmlTextPatterns.chartValuePattern, markup);
    }

    private StringAccumulator extractMatches(Regex pattern, String markup) {
        StringAccumulator result = new StringAccumulator();
        // Shape matches are drained first, because the first branch wins while it succeeds;
        // graphic frames follow. The loop ends only once copy() has returned unsuccessful matches
        // for both.
        Match match = shapeRegex.match(markup);
        Match match1 = graphicFrameRegex.match(markup);
        while (match.isSuccess() || match1.isSuccess()) {
            if (match.isSuccess()) {
                result.append(collectMatch(pattern, match.getGroups().get(1).getText()));
                match = match.copy();
            } else if (match1.isSuccess()) {
                result.append(collectMatch(pattern, match1.getGroups().get(1).getText()));
                match1 = match1.copy();
            } else
                throw new InvalidOperationException();
        }
        // An empty result is reported as null rather than as an empty accumulator.
        if (result.getLength() == 0)
            return null;
        return result;
    }

    /**
     * Group 1 of every match is concatenated, then the whole string is unescaped once; no match at
     * all gives null.
     */
    private String collectMatch(Regex regex, String input) {
        Match x = regex.match(input);
        if (!x.isSuccess())
            return null;
        StringAccumulator result = new StringAccumulator();
        while (x.isSuccess()) {
            result.append(x.getGroups().get(1).getText());
            x = x.copy();
        }
        return com.aspose.slides.internal.markup.NativeTextContext.unescape(result.toString());
    }
}
