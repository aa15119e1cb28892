package com.aspose.imaging.internal.imageresources;

import com.aspose.imaging.Color;
import com.aspose.imaging.Font;
import com.aspose.imaging.Graphics;
import com.aspose.imaging.PixelDataFormat;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Size;
import com.aspose.imaging.SizeF;
import com.aspose.imaging.brushes.SolidBrush;
import com.aspose.imaging.internal.async.AsyncAction;
import com.aspose.imaging.internal.async.AsyncHelper;
import com.aspose.imaging.internal.bitconverter.EndianBitConverter;
import com.aspose.imaging.internal.conversion.CharUtils;
import com.aspose.imaging.internal.conversion.Convert;
import com.aspose.imaging.internal.conversion.MathExtensions;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.convert.FontConverter;
import com.aspose.imaging.internal.dictionary.FloatMap;
import com.aspose.imaging.internal.dictionary.IntMap;
import com.aspose.imaging.internal.exporters.LayerPixelLoaders;
import com.aspose.imaging.internal.loadoptions.PsdLoadOptionsBase;
import com.aspose.imaging.internal.operators.Operators;
import com.aspose.imaging.internal.pdfsyntax.DrawingAttributes;
import com.aspose.imaging.internal.pdfsyntax.RenderParams;
import com.aspose.imaging.internal.pdfsyntax.TextStyles;
import com.aspose.imaging.internal.pdfsyntax.TokenValue;
import com.aspose.imaging.internal.pixelprocessing.PixelIterator;
import com.aspose.imaging.internal.pixelprocessing.PixelTransformer;
import com.aspose.imaging.internal.raster2.ArgbRaster;
import com.aspose.imaging.internal.raster2.Pair2;
import com.aspose.imaging.internal.raster2.PixelOperations;
import com.aspose.imaging.internal.processing.CachedRasterImage;
import com.aspose.imaging.internal.processing.RasterDataContainer;
import com.aspose.imaging.internal.psd.ChannelData;
import com.aspose.imaging.internal.psd.ColorSplitter;
import com.aspose.imaging.internal.psd.PsdTextEditor;
import com.aspose.imaging.internal.psd.TextLayer;
import com.aspose.imaging.internal.psd.TransformCanvas;
import com.aspose.imaging.internal.psd.TransformState;
import com.aspose.imaging.internal.textlines.LineLayout;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.MulticastDelegate;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

/**
 * Renders PSD text layer content into a raster image, composing layout,
 * paragraph breaks, word wrapping, and per-glyph rasterization.
 */
public class TextLayoutRenderer {
    private static final Color transparentColor = Color.getTransparent();
    public static final int transparentArgb = transparentColor.toArgb();

    private final TextLayer source;
    private final ImageContainer owner;
    private final LineLayout lineBuffer;
    // Empty lines laid out before the first non-empty styled line
    private final List<TextRun> pendingLines = new List<TextRun>();
    // Expected rendered size from font resources measurement
    private final Size cachedSize = new Size();
    // When set, lines are not wrapped and rendering stops at the first line wider than the expected size
    private boolean autoWrap = true;
    // Set by render() and when the styled text no longer matches the layer text
    private boolean measuring = false;
    private final boolean clipToFrame;
    // Superscript and subscript metrics of the styled text
    private final TextLayoutEngine fontScale = new TextLayoutEngine();
    // Raw data settings used to fill the channel data; may be null
    private RawDataSettings rawSettings;

    /**
     * Initializes a new instance with the given source.
     *
     * @param source The source.
     */
    public TextLayoutRenderer(TextLayer source) {
        this.source = source;
        source.getRawSize().CloneTo(this.cachedSize);
        owner = source.getContainer() instanceof ImageContainer
                ? (ImageContainer) source.getContainer()
                : null;
        clipToFrame = owner != null && owner.getTextData().getSettings() instanceof PsdLoadOptionsBase
                && ((PsdLoadOptionsBase) owner.getTextData().getSettings()).isClipToFrame();
        int lineWidth = getClipRectangle().getWidth();
        lineBuffer = new LineLayout(lineWidth);
    }

    /**
     * Initializes a new instance with a source and pixel data format.
     *
     * @param source      The text layer source.
     * @param rawSettings The raw data settings to use.
     */
    public TextLayoutRenderer(TextLayer source, RawDataSettings rawSettings) {
        this(source);
        this.rawSettings = rawSettings;
        this.source.getRawSize().CloneTo(this.cachedSize);
    }

    /**
     * Gets a line buffer object.
     *
     * @return The line buffer.
     */
    public final LineLayout getLineBuffer() {
        return lineBuffer;
    }

    /**
     * Renders the text layer.
     *
     * @param measuring Whether to lay out the plain layer text instead of the styled text.
     * @return The rendered image.
     */
    public final CachedRasterImage render(boolean measuring) {
        this.measuring = measuring;
        layoutText(measuring);
        return this.renderBitmap();
    }

    /**
     * Splits the drawing attributes runs, merging neighbouring runs with equal attributes.
     *
     * @param editor     The styled text data.
     * @param attributes The result attributes.
     * @param charCounts The result character counts.
     */
    public static void splitRuns(TextStyles editor, List<DrawingAttributes>[] attributes, List<Integer>[] charCounts) {
        // The returned counts list is edited in place below; its entries are merged so that the
        // sum of counts stays the same while the count of entries drops.
        charCounts[0] = editor.getCharCounts();
        int count = charCounts[0].size();
        DrawingAttributes lastValue = editor.getAttributes(0);
        // A single run needs no merging; the lone attribute is returned as is.
        if (count == 1) {
            List<DrawingAttributes> list = new List<DrawingAttributes>();
            list.addItem(lastValue);
            attributes[0] = list;
            return;
        }

        attributes[0] = new List<DrawingAttributes>();

        int index = 1;
        int shift = 0;
        int lastIndex = 0;
        DrawingAttributes current;
        // Shift counts entries already removed, so index - shift addresses the current run in the
        // shrinking counts list. Example: counts 3,4,5 with runs 1 and 2 equal to run 0 end as the
        // single count 12.
        do {
            current = editor.getAttributes(index);
            // An attribute is recorded only when a new group starts, so a run merged into the
            // previous one adds no entry.
            if (lastIndex == 0) {
                attributes[0].addItem(lastValue);
            }

            // An equal run is folded into the preceding count and its own entry is removed,
            // keeping counts and attributes aligned one to one.
            if (DrawingAttributes.equalAttributes(current, lastValue)) {
                charCounts[0].set_Item(index - 1 - shift, charCounts[0].get_Item(index - 1 - shift) + charCounts[0].get_Item(index - shift));
                charCounts[0].removeAt(index - shift);
                shift++;
                lastIndex = 1;
            } else {
                lastIndex = 0;
                lastValue = current;
            }
        } while (++index < count);

        // The last group is still open after the loop when its final run did not merge; it is
        // added here so both lists end with the same length.
        if (lastIndex == 0) {
            attributes[0].addItem(current);
        }
    }

    /**
     * renews layer lines to keep them optimal.
     */
    private void layoutText(boolean onlyGeometry) {
        // Retrieve styled text editor
        PsdTextEditor editor = source.getTextEditor() instanceof PsdTextEditor
                ? (PsdTextEditor) source.getTextEditor() : null;

        if (editor != null) {
            // The enabled flag of the first attribute set decides wrapping for the whole layer.
            autoWrap = editor.getFontResources().getAttributes(0).isEnabled();

            // Measure text extent
            float scale = TextLayoutEngine.computeScale(source.getTransform());
            // The measured extent replaces the raw size copied in the constructor, so later clip
            // and wrap checks use the styled text size.
            editor.getFontResources().measure(scale).CloneTo(cachedSize);
        }

        if (onlyGeometry || editor == null) {
            // Plain text rendering path
            layoutSimple();
        } else {
            TextStyles editorData = editor.getFontResources();
            // Load superscript and subscript metrics from PSD font resources
            fontScale.setFontScale((float) editorData.getFontScale());
            fontScale.setSuperscriptSize((float) editorData.getSuperscriptSize());
            fontScale.setSuperscriptPosition((float) editorData.getSuperscriptPosition());
            fontScale.setSubscriptPosition((float) editorData.getSubscriptPosition());

            // The call result is discarded.
            editorData.getText();

            // Detect if styled text has been modified
            boolean[] bCheckChanged = new boolean[1];
            // The call returns whether the text changed and writes into the array whether the
            // styled runs still cover the layer text.
            boolean bStylesChanged = checkTextChanged(editor, bCheckChanged);
            boolean bParamsChanged = bCheckChanged[0];

            if (bStylesChanged) {
                measuring = true;
            }

            // When the runs still cover the text they are laid out, passing whether the layer text
            // must be used in place of the styled text.
            if (bParamsChanged) {
                // Styled runs are still usable for the layer text
                layoutWrapped(bStylesChanged);
            } else {
                // Styled runs no longer cover the layer text
                layoutSimple();
            }
        }
    }

    /**
     * Checks whether styled text content has been modified.
     *
     * @param editor The PSD text editor.
     * @param bParamsChanged Output: true if the styled runs can be used for layout.
     * @return true if font resources text differs from layer title text.
     */
    private boolean checkTextChanged(PsdTextEditor editor, boolean[] bParamsChanged) {
        TextStyles editorData = editor.getFontResources();
        String resourceText = editorData.getText();
        char[] linefeed = TextLayoutEngine.getSeparators();

        // Compare styled text with reformatted layer title
        boolean bStylesChanged = !StringExtensions.equals(
                StringExtensions.replace(StringExtensions.replace(StringExtensions.replaceChar(resourceText, linefeed[1], linefeed[0]), "\r", StringExtensions.EMPTY), "\0", StringExtensions.EMPTY),
                StringExtensions.replace(StringExtensions.replace(StringExtensions.replaceChar(source.getTitle(), linefeed[1], linefeed[0]), "\r", StringExtensions.EMPTY), "\0", StringExtensions.EMPTY));

        // Measure total character count of the styled runs
        int[] currentRuns = {0};
        List<DrawingAttributes>[] currentStyles = new List[]{null};
        List<Integer>[] currentEnd = new List[]{null};
        splitRuns(editorData, currentStyles, currentEnd);
        for (Integer i : currentEnd[0]) {
            currentRuns[0] += i;
        }

        // Detect difference between layer text and styled text
        // in case no detectable text change has been checked earlier
        if (!bStylesChanged) {
            // Even with equal visible text, a styled text whose length differs from the run total
            // is treated as changed.
            bStylesChanged = resourceText.length() != currentRuns[0];
        }

        // Styled runs are usable unless the text changed and they no longer cover the layer text
        bParamsChanged[0] = !bStylesChanged || currentRuns[0] >= source.getTitle().length();

        return bStylesChanged;
    }

    /**
     * Scale font for next character block to fit text layer.
     *
     * @param currFont The font for scaling.
     * @param textScale Scale parameter.
     * @return Returns scaled font instance.
     */
    private Font scaleFont(Font currFont, float textScale) {
        // The font is resized by the layer transform scale before the validity check, so the
        // fallback keeps the scaled size.
        Font currSizeEx = TextLayer.resizeFont(currFont, currFont.getSize(), textScale);
        String fontName = getFontName();

        // File font name is used as a fallback if font can't be found by other attributes
        if (!TextLayer.isFontValid(currSizeEx) && !StringExtensions.isNullOrEmpty(fontName)) {
            currSizeEx = TextLayer.withFontName(currSizeEx, fontName);
        }

        return currSizeEx;
    }

    /**
     * Gets the font name from the PSD load options of the container.
     *
     * @return The font name, or an empty string.
     */
    private String getFontName() {
        String fontName = StringExtensions.EMPTY;
        // Only PSD load options carry a fallback font name; any other settings give an empty name.
        if (owner != null && owner.getTextData() != null && owner.getTextData().getSettings() instanceof PsdLoadOptionsBase) {
            fontName = ((PsdLoadOptionsBase) owner.getTextData().getSettings()).getFontName();
        }
        return fontName;
    }

    /**
     * layout styled text lines.
     *
     * @param onlyGeometry whether the layer text is used instead of the styled text
     */
    private void layoutWrapped(boolean onlyGeometry) {
        TextStyles editorData = Operators.as(source.getTextEditor(), PsdTextEditor.class).getFontResources();

        List<DrawingAttributes>[] attribs = new List[]{null};
        List<Integer>[] charCounts = new List[]{null};
        splitRuns(editorData, attribs, charCounts);
        List<DrawingAttributes> attrib = attribs[0];
        List<Integer> charCount = charCounts[0];

        List<Integer> lineCount = editorData.getLineCounts();
        List<TokenValue> fontTable = editorData.getTokens();
        IntMap spaceBetweenLines = new IntMap();
        FloatMap cornerCurve = new FloatMap();
        float textScale = TextLayoutEngine.computeScale(source.getTransform());

        // collect spans retrieved from editor data
        RunItemMap spans = new RunItemMap(editorData);

        // The run total is compared against the layer text length to decide whether trailing
        // styles must be cut.
        int currIndex = 0;
        for (Integer currValue : charCount) {
            currIndex += currValue;
        }

        // retrieve and measure paragraphs
        int runCount = editorData.getRunCount();
        for (int i = 0; i < runCount; i++) {
            RenderParams cParam = editorData.getParams(i);
            // Per paragraph values are keyed by paragraph index; the line loop below reads them
            // with the same index j.
            cornerCurve.put(i, (float) cParam.getTension());
            spaceBetweenLines.put(i, TextLayoutEngine.mirrorDirection(cParam.getKind()));
        }

        String text = editorData.getText();

        if (onlyGeometry) {
            // Use current layer text instead of styled text parameter
            text = source.getTitle();
            // Check if the layer text is shorter than the styled text
            if (currIndex > text.length()) {
                // Remove actual text end logic from styled text
                trimOverflow(charCount, attrib, lineCount, spaceBetweenLines, cornerCurve);
            }
        }

        int devIndex = 0;
        int currOffset = 0;
        int idx = 0;
        int textIndex = 0;
        int emptyLines = 0;
        String[] paraString = {text};
        // The run text may be reformatted (superscript and subscript), so text is read back from
        // the array afterwards.
        fontScale.formatRunText(attrib, charCount, paraString);
        text = paraString[0];

        int setSize = lineCount.size();
        int lineShift = 0;
        // Each entry of lineCount is the character count of one paragraph; runs crossing a
        // paragraph end are split with currOffset holding the part already used.
        for (int j = 0; j < setSize; j++) {
            int lineIndex = 0;
            int textInfo = lineCount.get_Item(j);
            while (lineIndex < textInfo) {
                DrawingAttributes styleData = attrib.get_Item(idx);
                Pair2<Font, Float> fontInfo = resolveStyle(fontTable, styleData, textScale);

                Font newFont = fontInfo.getFirst();
                float spacing = fontInfo.getSecond();

                String currText;
                int charCnt = charCount.get_Item(idx);
                // The rest of the run fits in this paragraph, so the run is consumed and the next
                // run starts at offset zero.
                if (lineIndex + charCnt - currOffset <= textInfo) {
                    currText = StringExtensions.substring(text, textIndex, charCnt - currOffset);
                    textIndex += charCnt - currOffset;
                    lineIndex += charCnt - currOffset;
                    idx++;
                    currOffset = 0;
                } else {
                    // The run continues into the next paragraph; only the characters up to the
                    // paragraph end are taken and the remainder is kept in currOffset.
                    int insert = textInfo - lineIndex;
                    currText = StringExtensions.substring(text, textIndex, insert);
                    textIndex += insert;
                    lineIndex += insert;
                    currOffset += insert;
                }

                // A paragraph consisting only of separators becomes an empty line.
                if (StringExtensions.isNullOrEmpty(StringExtensions.trimChars(currText, TextLayoutEngine.getSeparators())) && textInfo == currText.length()) {
                    // Once text has been drawn, empty lines go straight into the line buffer at
                    // the shifted index.
                    if (devIndex != 0) {
                        addLine(styleData, newFont, j - emptyLines + lineShift, cornerCurve.get(j), spaceBetweenLines.get(j), textScale, false);
                        continue;
                    }

                    // empty lines before the first text line
                    addLine(styleData, newFont, j + lineShift, cornerCurve.get(j), spaceBetweenLines.get(j), textScale, true);
                    emptyLines++;
                    continue;
                }

                if (!StringExtensions.isNullOrEmpty(StringExtensions.stripChars(currText, TextLayoutEngine.getSeparators()))) {
                    devIndex = 1;

                    // drawString returns the number of lines the run was wrapped into; each extra
                    // line shifts the index of all following paragraphs.
                    lineShift += drawString(StringExtensions.stripChars(StringExtensions.stripChars(currText, TextLayoutEngine.getSeparators()), TextLayoutEngine.getSeparators()), j - emptyLines + lineShift, newFont,
                            styleData.getColor(),
                            styleData.isSmooth() ? 1 : 2,
                            Convert.toInt32(Double.valueOf(newFont.getSize() * styleData.getLevel() / 1000.0)),
                            Convert.toInt32(Double.valueOf(newFont.getSize() * styleData.getCount() / 1000.0)),
                            styleData.isVisible() ? 0 : 1,
                            Operators.castToInt(styleData.getScale() * textScale),
                            cornerCurve.get(j),
                            Convert.toInt32(Float.valueOf(spacing)),
                            spaceBetweenLines.get(j),
                            spans) - 1;
                }
            }
        }
    }

    /**
     * Resolves actual style for styled text processing.
     *
     * @param fontTable The fontTable table.
     * @param currDocData The current text style.
     * @param textScale The text scale.
     * @return Returns pair of the rendered text sub-layer font and its baseline offset.
     */
    private Pair2<Font, Float> resolveStyle(List<TokenValue> fontTable, DrawingAttributes currDocData, float textScale) {
        // The style index selects the font name token from the font table.
        Font newFont = scaleFont(new Font(fontTable.get_Item(currDocData.getStyle()).getText(), (float) currDocData.getFontSize(), currDocData.getStyleFlags()), textScale);
        float lineSpacing = ((float) currDocData.getSpacing()) * textScale;

        if (currDocData.isSuperscript()) {
            // Raise the baseline and scale the font size
            lineSpacing += newFont.getSize() * fontScale.getSuperscriptPosition();
            newFont = new Font(newFont.getName(), newFont.getSize() * fontScale.getSuperscriptSize(), newFont.getStyle(), newFont.getUnit());
        } else if (currDocData.isSubscript()) {
            // Lower the baseline and scale the font size
            lineSpacing -= newFont.getSize() * fontScale.getSubscriptPosition();
            newFont = new Font(newFont.getName(), newFont.getSize() * fontScale.getSubscriptSize(), newFont.getStyle(), newFont.getUnit());
        }

        PsdTextEditor textEditor = (PsdTextEditor) source.getTextEditor();
        // A changed layer text with a changed editor size overrides the styled size by the editor
        // font size.
        boolean bSizeChanged = checkTextChanged(textEditor, new boolean[]{false}) && textEditor.isSizeChanged();
        if (bSizeChanged) {
            newFont = new Font(newFont.getName(), textEditor.getFont().getSize(), newFont.getStyle(), newFont.getUnit());
        }
        return new Pair2<Font, Float>(newFont, lineSpacing);
    }

    /**
     * Removes overflowed char styled text .
     *
     * @param charCount The char count container.
     * @param attrib The drawing attributes container.
     * @param lineCount The line count container.
     * @param spaceBetweenLines The line alignment container.
     * @param cornerCurve The line factor container.
     */
    private void trimOverflow(List<Integer> charCount, List<DrawingAttributes> attrib, List<Integer> lineCount, IntMap spaceBetweenLines, FloatMap cornerCurve) {
        int currIndex = 0;
        for (Integer currValue : charCount) {
            currIndex += currValue;
        }

        String text = source.getTitle();
        // Example: runs totalling 12 characters for a 9 character title give an overflow of 3.
        int charOverflow = currIndex - text.length();
        //remove whole ranges of overflowed characters
        while (charOverflow > 0) {
            int overflowIndex = charCount.get_Item(charCount.size() - 1);
            if (overflowIndex <= charOverflow) {
                //remove trailing range
                attrib.removeAt(charCount.size() - 1);
                charCount.removeAt(charCount.size() - 1);
                charOverflow -= overflowIndex;
            } else {
                //trim trailing range
                charCount.set_Item(charCount.size() - 1, charCount.get_Item(charCount.size() - 1) - charOverflow);
                charOverflow = 0;
            }
        }

        //remove whole lines of overflowed characters
        charOverflow = currIndex - text.length();
        // Paragraph counts are trimmed from the end the same way, keeping the per paragraph maps
        // in step.
        while (charOverflow > 0) {
            int overflowCount = lineCount.get_Item(lineCount.size() - 1);
            if (overflowCount <= charOverflow) {
                // remove trailing range
                spaceBetweenLines.remove(lineCount.size() - 1);
                cornerCurve.remove(lineCount.size() - 1);
                lineCount.removeAt(lineCount.size() - 1);
                charOverflow -= overflowCount;
            } else {
                // trim trailing range
                lineCount.set_Item(lineCount.size() - 1, lineCount.get_Item(lineCount.size() - 1) - charOverflow);
                charOverflow = 0;
            }
        }

        //remove unreferenced trailing line-feed characters
        char[] linefeed = TextLayoutEngine.getSeparators();
        // Both line feeds and the second separator become the first separator, so one character
        // marks every paragraph end.
        String paraString = StringExtensions.replaceChar(StringExtensions.replaceChar(text, '\n', linefeed[0]), linefeed[1], linefeed[0]);

        // Counts the paragraph ends. Example: "ab\rcd" gives 1, then 2 after the feed appended
        // below.
        currIndex = paraString.length() - StringExtensions.replace(paraString, "\r", StringExtensions.EMPTY).length();
        boolean bAddedFeed = false;
        // A missing final separator is appended so the last paragraph is counted like the others.
        if (!StringExtensions.endsWith(paraString, "\r")) {
            paraString = StringExtensions.append(paraString, linefeed[0]);
            currIndex++;
            bAddedFeed = true;
        }

        // Keep styled text consistent after a change in feeding lines counting
        if (currIndex != lineCount.size()) {
            // Adjust styles in case line-feeds in styled text were removed or added
            lineCount.clear();

            for (int j = 0; j < currIndex; j++) {
                // Each count includes its separator; when none is left the whole rest is one
                // paragraph.
                int trailingLength = MathExtensions.min(StringExtensions.indexOf(paraString, linefeed[0]) + 1, paraString.length());
                if (trailingLength > 0) {
                    lineCount.addItem(trailingLength);
                }

                if (trailingLength > 0 && trailingLength != paraString.length()) {
                    paraString = StringExtensions.substring(paraString, trailingLength, paraString.length() - trailingLength);
                } else {
                    // The appended separator does not exist in the text, so it is removed from the
                    // last count.
                    if (bAddedFeed) {
                        // remove trailing feed character after it's counted
                        lineCount.set_Item(lineCount.size() - 1, lineCount.get_Item(lineCount.size() - 1) - 1);
                    }

                    break;
                }
            }

            //make sure to keep line alignment
            while (lineCount.size() > spaceBetweenLines.size()) {
                spaceBetweenLines.put(spaceBetweenLines.size(), spaceBetweenLines.get(spaceBetweenLines.size() - 1));
            }

            //make sure to keep line factor
            while (lineCount.size() > cornerCurve.size()) {
                cornerCurve.put(cornerCurve.size(), cornerCurve.get(cornerCurve.size() - 1));
            }
        }
    }

    /**
     * layout plain text lines.
     */
    private void layoutSimple() {
        char[] linefeed = TextLayoutEngine.getSeparators();
        // Leading separators are dropped so the text does not start with empty paragraphs.
        String text = StringExtensions.replaceChar(StringExtensions.trimStartChars(source.getTitle(), linefeed), linefeed[1], linefeed[0]);

        float textScale = TextLayoutEngine.computeScale(source.getTransform());

        // substitute font and size with specified values instead and verify the font name
        Font font = TextLayer.resizeFont(source.getFont(), source.getFont().getSize(), textScale);
        String fontName = getFontName();

        // File font name is used as a fallback if font can't be found by other attributes
        if (!TextLayer.isFontValid(font) && !StringExtensions.isNullOrEmpty(fontName)) {
            font = TextLayer.withFontName(font, fontName);
        }

        // Empty paragraph placeholders are one pixel wide and one font size high.
        Size size = new Size(1, Operators.castToInt(font.getSize()));
        // Without a string format the line alignment is 0.
        int textInfo = source.getStringFormat() != null ? source.getStringFormat().getLineAlignment() : 0;

        // CRLF and LF are normalised to the first separator before counting paragraphs.
        String paraString = StringExtensions.replaceChar(StringExtensions.replace(text, "\r\n", StringExtensions.concatObjects(new Object[]{Character.valueOf(linefeed[0]), ""})), '\n', linefeed[0]);
        int lineCount = paraString.length() - StringExtensions.replace(paraString, "\r", StringExtensions.EMPTY).length();

        if (!StringExtensions.endsWith(paraString, "\r")) {
            paraString = StringExtensions.append(paraString, linefeed[0]);
            lineCount++;
        }

        //retrieve and measure paragraphs
        String styleParams;
        for (int i = 0; i < lineCount; i++) {
            int lastDelim = StringExtensions.indexOf(paraString, linefeed[0]) + 1;
            if (lastDelim > 0) {
                styleParams = StringExtensions.substring(paraString, 0, lastDelim - 1);
                paraString = StringExtensions.substring(paraString, lastDelim, paraString.length() - lastDelim);
            } else {
                styleParams = paraString;
            }

            // Whitespace only paragraphs are kept as empty lines so the paragraph spacing stays
            // the same.
            if (StringExtensions.isNullOrEmpty(StringExtensions.trimWhitespace(styleParams))) {
                // in case of empty styled text paragraph
                TextRun span = new TextRun("\r", i, font, source.getColor(), 1, 0, 0.0, 0, 0, 1.2F, 0, textInfo);
                // The pixel height keeps the line spacing so the empty line takes the same
                // vertical room as text.
                span.setPixelHeight(Convert.toInt32(Float.valueOf(FontConverter.getLineSpacingFactor(font))));
                span.setCharSpacing(new int[size.getWidth() * size.getHeight()]);
                span.setStartOffset(size.getWidth());
                span.setEndOffset(size.getHeight());
                lineBuffer.appendFragment(span, true);
            } else {
                // A trailing space is remembered because splitting below would drop it.
                boolean bOverflow = StringExtensions.endsWith(styleParams, " ");
                // breaks paragraph into single words for better text flow
                styleParams = StringExtensions.stripChars(styleParams, linefeed);
                String[] brks;
                boolean bMultiLine = StringExtensions.contains(StringExtensions.trimWhitespace(styleParams), " ");
                if (bMultiLine) {
                    brks = StringExtensions.split(styleParams, ' ');
                } else {
                    brks = new String[]{styleParams};
                }

                int len = brks.length;
                for (int j = 0; j < len; j++) {
                    if (StringExtensions.isNullOrEmpty(brks[j])) {
                        continue;
                    }

                    // Without a PSD editor no attributes exist, so plain layout ends here and
                    // draws nothing more.
                    PsdTextEditor etr = source.getTextEditor() instanceof PsdTextEditor ? (PsdTextEditor) source.getTextEditor() : null;

                    if (etr == null) {
                        return;
                    }

                    DrawingAttributes attrs = etr.getFontResources().getAttributes(0);
                    // The editor font size replaces the first attribute size for all words.
                    attrs.setFontSize(etr.getFont().getSize());
                    SingleRunItemMap itemMap = new SingleRunItemMap(attrs);

                    String spacing = StringExtensions.EMPTY;

                    // Words are drawn one by one and the separating space is put back on each
                    // except the last, unless the paragraph ended with a space.
                    if (bMultiLine && (j != len - 1 || bOverflow)) {
                        spacing = " ";
                    }

                    drawString(StringExtensions.joinStrings(new String[]{brks[j], spacing}), i, font, source.getColor(), 1, 0, 0.0, 0, 0, 1.2F, 0, textInfo, itemMap);
                }
            }
        }
    }

    /**
     * Adds an empty line to reserve a place for newly added characters to the line buffer.
     *
     * @param attr The drawing attributes.
     * @param font The font.
     * @param line The line.
     * @param curvePower The line factor.
     * @param dir The line alignment.
     * @param scale The style scale.
     * @param bAddNewLine When set, the line is kept as a leading empty line instead of going to the line buffer.
     */
    private void addLine(DrawingAttributes attr, Font font, int line, float curvePower, int dir, float scale, boolean bAddNewLine) {
        // The placeholder carries the full run styling so spacing and alignment work as for a text
        // run.
        TextRun line2 = new TextRun("\r", line, font, attr.getColor(), attr.isSmooth() ? 1 : 2,
                Convert.toInt32(Float.valueOf(font.getSize() * attr.getLevel() / 1000.0F)),
                Convert.toInt32(Float.valueOf(font.getSize() * attr.getCount() / 1000.0F)),
                attr.isVisible() ? 0 : 1,
                Operators.castToInt(attr.getScale() * scale), curvePower,
                Convert.toInt32(Double.valueOf(attr.getSpacing() * scale)), dir);
        line2.setPixelHeight(Convert.toInt32(Float.valueOf(FontConverter.getLineSpacingFactor(font))));

        // reserves an empty space for line representation
        Size size = new Size(1, Convert.toInt32(Float.valueOf(FontConverter.getSizeInUnit(font))));

        line2.setCharSpacing(new int[size.getWidth() * size.getHeight()]);
        line2.setStartOffset(size.getWidth());
        line2.setEndOffset(size.getHeight());

        // Leading empty lines stay outside the line buffer and only count toward the top offset in
        // arrangeLines.
        if (bAddNewLine) {
            pendingLines.addItem(line2);
        } else {
            lineBuffer.appendFragment(line2, true);
        }
    }

    /**
     * Draws the string.
     *
     * @param msg The string.
     * @param y The y.
     * @param font The font.
     * @param hu The color.
     * @param wrap The wrap.
     * @param pad The pad.
     * @param ls The line spacing.
     * @param tracking The tracking.
     * @param visiblity The visiblity.
     * @param scalePix The scale pix.
     * @param strWidth The string width.
     * @param rightToLeft The right to left.
     * @param spans The spans container.
     * @return The index increment.
     */
    private int drawString(String msg, int y, Font font, Color hu, int wrap, int pad, double ls, int tracking, int visiblity, float scalePix, int strWidth, int rightToLeft, RunItemMap spans) {
        int pad2 = 0;

        // Only wrap mode 2 keeps the pad value; modes 0 and 1 use 0.
        switch (wrap) {
            case 0:
            case 1:
                pad2 = 0;
                break;
            case 2:
                pad2 = pad;
                break;
            default:
                break;
        }

        TextRun span = new TextRun(msg, y, font, hu, wrap, pad2, ls, tracking, visiblity, scalePix, strWidth, rightToLeft);
        int retVal = addLines(span, spans);

        return retVal;
    }

    /**
     * Adds the lines.
     *
     * @param span The span.
     * @param spans The spans.
     * @return The lines count.
     */
    private int addLines(TextRun span, RunItemMap spans) {
        // The rectangle tells whether the run continues the last line or starts a new one.
        List<TextRun> lines = splitLines(span, spans, getLineRectangle(span));

        int i = 0;
        while (i < lines.size()) {
            TextRun newSpan = lines.get_Item(i);
            // Split lines are appended without the new line flag, so the buffer places them by
            // their own index.
            lineBuffer.appendFragment(newSpan, false);
            i++;
        }

        // The count is used by the caller to shift following paragraph indices.
        return lines.size();
    }

    private Rectangle getClipRectangle() {
        // Starts at the maximum so each paragraph alignment can only lower the left edge.
        int left = Integer.MAX_VALUE;
        // Styled text results in different text box offsets if kind of alignment differs
        PsdTextEditor editor = source.getTextEditor() instanceof PsdTextEditor
                ? (PsdTextEditor) source.getTextEditor() : null;
        // Without a PSD editor the clip box is the layer frame.
        if (editor == null) {
            return new Rectangle(source.getLeftEdge(), source.getTopEdge(),
                    source.getWidth(), source.getHeight());
        }

        TextStyles styles = editor.getFontResources();
        int runCount = styles.getRunCount();
        for (int i = 0; i < runCount; i++) {
            int dir = TextLayoutEngine.mirrorDirection(styles.getParams(i).getKind());
            // Each alignment moves the text box inside the layer. Example: width 100 and text
            // width 60 centred gives left edge plus 20.
            if (dir == 0) {
                // Left justified
                left = MathExtensions.min(left, source.getLeftEdge());
            } else if (dir == 2) {
                // Right justified
                left = MathExtensions.min(left, source.getLeftEdge() + (source.getWidth() - cachedSize.getWidth()));
            } else if (dir == 1) {
                // Center justified
                left = MathExtensions.min(left, source.getLeftEdge() + (source.getWidth() - cachedSize.getWidth()) / 2);
            }
        }

        // The box has the measured size, not the layer size.
        return new Rectangle(left, source.getTopEdge(),
                cachedSize.getWidth(), cachedSize.getHeight());
    }

    /**
     * Gets the line rectangle.
     *
     * @param span The span.
     * @return The line rectangle.
     */
    private Rectangle getLineRectangle(TextRun span) {
        Rectangle rect;
        int curLines = lineBuffer.getCount();
        int lineWidth = getClipRectangle().getWidth();

        if (curLines > 0) {
            // new line
            TextLine lastLine = lineBuffer.getLine(curLines - 1);
            List<TextRun> lastSpans = lastLine.getRuns();
            TextRun lastSpan = lastSpans.get_Item(lastSpans.size() - 1);

            // The run belongs to the last line, so it starts after that line's width plus the last
            // run spacing.
            if (curLines - 1 >= span.getIndex()) {
                // keep remaining line width
                rect = new Rectangle(Operators.castToInt(lastLine.getWidth() + lastSpan.getSpacing()), 0,
                        lastLine.getRawWidth(), 1);
            } else {
                // new line width
                rect = new Rectangle(0, 0, lineWidth, 1);
            }
        } else {
            //first line
            rect = new Rectangle(0, 0, lineWidth, 1);
        }

        return rect;
    }

    /**
     * Splits the text into glyphs and measures their extents.
     *
     * @param run The text run to measure.
     * @param kerning The horizontal scale factor.
     * @param startOffset The initial line indentation.
     * @param rasterizeGlyph The delegate producing the glyph pixels.
     * @return The measured fragments and the resulting edge dimensions.
     */
    private static Pair2<List<TextFragment>, Rectangle> measureLine(TextRun run, float kerning, int startOffset, GlyphMeasureDelegate rasterizeGlyph) {
        TextFragment item;
        TextFragment prev = null;
        int topEdge = 0;
        int lineHeight = 0;
        String text = run.getText();
        List<TextFragment> fragments = new List<TextFragment>();
        int stringLength = text.length();
        double lineWidth = 0;
        double minWidth = 0;
        double maxWidth = 0;

        for (int i = 0; i < stringLength; i++) {
            // The first pass uses empty glyph buffers; only sizes matter here.
            item = measureGlyph(i, run, rasterizeGlyph);

            // proceed to next character
            if (item.getBounds().getTop() != -1) {
                topEdge = MathExtensions.max(topEdge, item.getBounds().getTop());
            }

            // Spaces do not set the line height.
            if (lineHeight < item.getBounds().getHeight() && !" ".equals(item.getText())) {
                lineHeight = item.getBounds().getHeight();
            }

            boolean isHorizontallyScaled = kerning > 1;

            // With horizontal scale above 1, each glyph is pulled back by the extra width of the
            // previous glyph.
            if (prev != null && isHorizontallyScaled) {
                // Offset letter back in case scaling is horizontal
                item.setBaseline(item.getBaseline() - (int) (prev.getBounds().getWidth() * (kerning - 1)));
            } else if (prev == null && startOffset != 0) {
                // Apply the initial line offset to the first character
                if (isHorizontallyScaled) {
                    // The first glyph takes the smaller of its own scale shift and the indent.
                    int glyphShift = -Operators.castToInt(item.getBounds().getWidth() * (kerning - 1));
                    if (glyphShift < startOffset) {
                        startOffset = glyphShift;
                    }
                }

                item.setBaseline(item.getBaseline() + startOffset);
            }

            if (i == 0) {
                // The first glyph offset is stored as the run index.
                run.setIndex(item.getBaseline());

                lineWidth = item.getAdvanceWidth() + item.getBaseline();
                maxWidth = item.getAdvanceWidth();
                minWidth = 0;
            } else {
                lineWidth += item.getAdvanceWidth() + item.getBaseline();
                if (maxWidth < lineWidth) {
                    maxWidth = lineWidth;
                }

                // minWidth records how far any glyph starts left of zero, so the width covers from
                // that point to the far right.
                double delta = lineWidth - item.getAdvanceWidth();
                if (delta < minWidth) {
                    minWidth = delta;
                }
            }

            fragments.addItem(item);
            prev = item;
        }

        // Example: max 120 and min -4 give a width of 124.
        int scaledWidth = Operators.castToInt(maxWidth - minWidth);

        // texture width
        run.setVerticalScale(lineWidth);

        Pair2<List<TextFragment>, Rectangle> retVal = new Pair2<List<TextFragment>, Rectangle>(fragments, new Rectangle(Operators.castToInt(minWidth), topEdge, scaledWidth, lineHeight));

        return retVal;
    }

    /**
     * Splits the run to lines.
     *
     * @param span The span.
     * @param spans The spans container.
     * @param rect The measuring rectangle.
     * @return The lines splitted.
     */
    private List<TextRun> splitLines(TextRun span, RunItemMap spans, Rectangle rect) {
        float deltaScale = TextLayoutEngine.getSlantScale(span);
        int startOffset = lineBuffer.measureIndent(span);

        List<TextRun> retVal;

        // Measurement runs with empty glyphs; rasterizing happens per split line below.
        Pair2<List<TextFragment>, Rectangle> measuredLine = measureLine(span, deltaScale, startOffset, new GlyphMeasureDelegate() {
            @Override
            public Pair2<int[], Rectangle> invoke(String msg, Font font, Color color, SizeF size) {
                return emptyGlyph(msg, font, color, size);
            }
        });

        // break line and add newly split lines
        LineBreaker layout = new LineBreaker(measuredLine.getFirst(), spans);
        Rectangle maxRect = getClipRectangle();
        List<List<TextFragment>> glyphLines;
        // Only runs with visible text are broken; whitespace runs stay one line for later text.
        if (!StringExtensions.isNullOrEmpty(StringExtensions.trimWhitespace(span.getText()))) {
            glyphLines = layout.breakLines(maxRect.getSize(), rect.getLeft());
        } else {
            // reserve a table for a possible further addition
            glyphLines = new List<List<TextFragment>>();
            glyphLines.addItem(measuredLine.getFirst());
        }
        int currIndex = 0;
        int emptyOffset = Convert.toInt32(Float.valueOf(FontConverter.getLineSpacingFactor(span.getFont())));
        int lineOffset = 0;
        List<TextRun> retrieved = new List<TextRun>();

        for (int i = 0; i < glyphLines.size(); i++) {
            // Line string representation retrieval
            String lineString = StringExtensions.substring(span.getText(), currIndex, glyphLines.get_Item(i).size());

            // leading white space is skipped at the start of a new line
            if (!StringExtensions.equals(lineString, StringExtensions.trimStartWhitespace(lineString)) && rect.getLeft() == 0
                    && StringExtensions.trimStartWhitespace(lineString).length() > 0) {
                lineOffset = lineString.length() - StringExtensions.trimStartWhitespace(lineString).length();
                lineString = StringExtensions.substring(span.getText(), currIndex + lineOffset, glyphLines.get_Item(i).size() - lineOffset);
            }

            String spacing = lineString;

            TextRun lineSpan = new TextRun(span, span.getIndex() + i, spacing);
            // The skipped whitespace is part of the glyph line, so the next line starts after it.
            currIndex += glyphLines.get_Item(i).size();
            lineOffset = 0;

            retrieved.addItem(lineSpan);

            if (StringExtensions.isNullOrEmpty(spacing)) {
                // in case of empty line
                continue;
            }

            // with fragments retrieved we can measure lines and separate them
            measuredLine = measureLine(lineSpan, deltaScale, startOffset, new GlyphMeasureDelegate() {
                @Override
                public Pair2<int[], Rectangle> invoke(String msg, Font font, Color color, SizeF size) {
                    return rasterizeGlyph(msg, font, color, size);
                }
            });

            lineSpan.setFragments(measuredLine.getFirst());
            Rectangle bounds = measuredLine.getSecond();
            int[] retLine = new int[bounds.getHeight() * bounds.getWidth()];
            Rectangle imgBounds = new Rectangle(0, 0, bounds.getWidth(), bounds.getHeight());
            double currOffset = bounds.getLeft();

            int maxHeight = 0;
            for (int j = 0; j < measuredLine.getFirst().size(); j++) {
                TextFragment elem = measuredLine.getFirst().get_Item(j);

                // The fractional width of each glyph is accumulated so rounding does not drift.
                if (elem.getExtraWidth() > 0) {
                    currOffset += elem.getExtraWidth();
                }

                if (j > 0) {
                    // apply side bearing for non-first char
                    currOffset += elem.getBaseline();
                }

                // The height is the tallest ascent minus the line spacing factor.
                maxHeight = Operators.castToInt(MathExtensions.maxDouble(elem.getAscent() - emptyOffset, maxHeight));
                Rectangle charRect = new Rectangle(Operators.castToInt(currOffset), elem.getBounds().getTop(), elem.getBounds().getWidth(), elem.getBounds().getHeight());
                Rectangle visRect = Rectangle.intersect(imgBounds, charRect);

                int[][] pixels = {retLine};
                blendPixels(pixels, imgBounds, elem.getCodePoints(), charRect, visRect);
                retLine = pixels[0];

                currOffset += (double) elem.getBounds().getWidth();
            }

            // The line spacing factor is stored as pixel height for all split lines.
            lineSpan.setPixelHeight(emptyOffset);
            lineSpan.setCharSpacing(retLine);
            lineSpan.setStartOffset(bounds.getWidth());
            lineSpan.setEndOffset(bounds.getHeight());
            lineSpan.setStrokeWidth(currOffset);
        }

        retVal = retrieved;
        return retVal;
    }

    /**
     * Finds the first row that holds a non-zero pixel.
     */
    private static int findTopInk(int[] glyph, Rectangle bounds) {
        // Returns the height when no pixel is set.
        int top = bounds.getHeight();
        int width = bounds.getWidth();

        for (int j = 0; j < bounds.getHeight(); j++) {
            for (int i = 0; i < width; i++) {
                if (glyph[i + j * width] != 0) {
                    top = j;
                    return top;
                }
            }
        }

        return top;
    }

    /**
     * Finds the first column that holds a non-zero pixel.
     */
    private static int findLeftInk(int[] glyph, Rectangle bounds) {
        // Returns the width when no pixel is set.
        int left = bounds.getWidth();
        int width = bounds.getWidth();
        int height = bounds.getHeight();

        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                if (glyph[i + j * width] != 0) {
                    left = i;
                    return left;
                }
            }
        }

        return left;
    }

    /**
     * Measures glyph.
     *
     * @param i The position of the character.
     * @param span The styled text.
     * @param rasterizeGlyph The rasterize glyph delegate.
     * @return The measured fragment.
     */
    private static TextFragment measureGlyph(int i, TextRun span, GlyphMeasureDelegate rasterizeGlyph) {
        Font font = span.getFont();
        Color color = span.getColor();

        String msg = CharUtils.toText(span.getText().charAt(i));

        SizeF stringSize = new SizeF();

        // a tab is measured as four spaces
        if ("\t".equals(msg)) {
            // A tab is measured as four spaces.
            Graphics.measureString(font, "    ").CloneTo(stringSize);
        } else {
            Graphics.measureString(font, msg).CloneTo(stringSize);
        }

        Pair2<int[], Rectangle> charInfo = rasterizeGlyph.invoke(msg, font, color, stringSize);

        // spacing is added only for non-first characters
        double spacing = span.getSpacing();
        // Spacing is added only after the first glyph.
        double ls = span.getKerning() + (i > 0 ? spacing : 0.0);
        // The fraction lost by truncating the width, for example 0.4 for 10.4.
        float extraWidth = stringSize.getWidth() - Operators.castToInt(stringSize.getWidth());

        TextFragment result = new TextFragment(msg, charInfo.getFirst(), charInfo.getSecond(), ls, ls < 0 ? ls : 0, span.getMaxWidth(), stringSize.getHeight(), extraWidth);
        return result;
    }

    /**
     * Rasterizes the glyph.
     *
     * @param msg The message.
     * @param font The font.
     * @param hu The color.
     * @param stringSize The string size.
     * @return The glyph info.
     */
    private static Pair2<int[], Rectangle> rasterizeGlyph(String msg, Font font, final Color hu, SizeF stringSize) {
        // rasterize glyph
        if (Operators.castToInt(stringSize.getWidth()) > 0 && Operators.castToInt(stringSize.getHeight()) > 0) {
            final CachedRasterImage image = new CachedRasterImage(null, Operators.castToInt(stringSize.getWidth()), Operators.castToInt(stringSize.getHeight()));
            try {
                Graphics g;
                g = new Graphics(image);
                Graphics g1 = g;
                g1.beginUpdate();

                g1.clear(transparentColor);
                SolidBrush brush = new SolidBrush(hu);
                g1.drawStringAt(msg, font, brush, 0.0F, 0.0F);
                g1.endUpdate();

                // Retrieve the non-empty pixels only
                Rectangle imgRect = TextLayoutEngine.getContentBounds(image);
                // The crop keeps width and height but is moved to the origin.
                imgRect = new Rectangle(0, 0, imgRect.getWidth(), imgRect.getHeight());
                int[] glyph = image.loadArgb32Pixels(imgRect);

                Pair2<int[], Rectangle> charInfo = new Pair2<int[], Rectangle>(glyph, imgRect);

                return charInfo;
            } finally {
                // The temporary image is disposed even when drawing fails.
                image.dispose();
            }
        }

        // The pixel array is empty although the rectangle has the measured size.
        return new Pair2<int[], Rectangle>(new int[0], new Rectangle(0, 0, Operators.castToInt(stringSize.getWidth()), Operators.castToInt(stringSize.getHeight())));
    }

    /**
     * Creates an empty pixel buffer of the glyph size, used for measuring only.
     *
     * @param msg The message.
     * @param font The font.
     * @param hu The color.
     * @param stringSize The string size.
     * @return The glyph info.
     */
    private static Pair2<int[], Rectangle> emptyGlyph(String msg, Font font, final Color hu, SizeF stringSize) {
        Pair2<int[], Rectangle> charInfo = new Pair2<int[], Rectangle>(new int[Operators.castToInt(stringSize.getWidth() * stringSize.getHeight())], new Rectangle(0, 0, Operators.castToInt(stringSize.getWidth()), Operators.castToInt(stringSize.getHeight())));
        return charInfo;
    }

    /**
     * Builds line buffer based on its content.
     *
     * @param cur The resulting text size.
     * @param spot The position offset.
     * @param clientBounds The height of the leading empty lines.
     */
    private void arrangeLines(Size[] cur, int[] spot, int[] clientBounds) {
        // Outputs are reset before the sums; the leading empty line height is summed into
        // clientBounds.
        spot[0] = 0;
        clientBounds[0] = 0;

        // height of the leading empty lines
        int pendingCount = pendingLines.size();
        for (int j = 0; j < pendingCount; j++) {
            TextRun span = pendingLines.get_Item(j);
            if (j == 0) {
                clientBounds[0] += span.getEndOffset();
            } else {
                TextRun prevSpan = pendingLines.get_Item(j - 1);
                // Each later pending line adds the gap from the previous one minus its own pixel
                // height.
                int prevOffset = prevSpan.getEffectiveHeight() - (prevSpan.getEndOffset() - prevSpan.getPixelHeight()) - span.getPixelHeight();
                clientBounds[0] += prevOffset + span.getEndOffset();
            }
        }

        // empty line drop
        removeEmptyTail();

        // line wrapping: line should be wrapped as a whole
        this.wrapOverflow(0);

        // arrange lines after possible wrapping
        int currLines = 0;
        int totalHeight = 0;
        int maxWidth = 0;
        int h = lineBuffer.getCount();
        for (int j = 0; j < h; j++) {
            TextLine line = lineBuffer.getLine(j);
            List<TextRun> spans = line.getRuns();

            int prevMaxWidth = maxWidth;
            if (maxWidth < line.getWidth()) {
                maxWidth = line.getWidth();
            }

            // line properties calculation
            for (int i = 0; i < spans.size(); i++) {
                TextRun span = spans.get_Item(i);
                // removeIndex is the run height below its pixel height; the line extent grows to
                // hold it.
                int removeIndex = span.getEndOffset() - span.getPixelHeight();
                int leading = removeIndex - (line.getExtent() - line.getBaseline());

                if (leading > 0) {
                    line.setExtent(line.getExtent() + leading);
                }

                // A positive max width adds space above, a negative one space below.
                if (span.getMaxWidth() > 0) {
                    int spaceGenerate = -(line.getBaseline() - span.getMaxWidth() + removeIndex - span.getEndOffset());
                    if (spaceGenerate > 0 && line.getLeading() < spaceGenerate) {
                        line.setLeading(spaceGenerate);
                    }
                } else if (span.getMaxWidth() < 0) {
                    int spaceGenerate = line.getBaseline() + removeIndex - span.getMaxWidth() - line.getExtent() + 1;
                    if (spaceGenerate > 0 && line.getTrailing() < spaceGenerate) {
                        line.setTrailing(spaceGenerate);
                    }
                }
            }

            // stripChars with no characters is used to count trailing characters to remove.
            int trailingCount = spans.get_Item(spans.size() - 1).getText().length() - StringExtensions.stripChars(spans.get_Item(spans.size() - 1).getText(), new char[0]).length();

            // trailing whitespace removal
            if (trailingCount > 0) {
                TextRun lastFrag = spans.get_Item(spans.size() - 1);

                List<TextFragment> lastChars = lastFrag.getFragments();
                if (lastChars != null) {
                    // Each trailing character reduces the line and run widths by its advance.
                    for (int f = 0; f < trailingCount; f++) {
                        int last = lastChars.size() - 1;
                        line.setWidth(line.getWidth() - lastChars.get_Item(last).getAdvanceWidth());
                        lastFrag.setStrokeWidth(lastFrag.getStrokeWidth() - lastChars.get_Item(last).getAdvanceWidth());
                        maxWidth = MathExtensions.max(prevMaxWidth, line.getWidth());
                        lastChars.removeAt(last);
                    }

                    // A run left without characters also gives back its baseline shift.
                    if (lastChars.size() == 0) {
                        maxWidth = MathExtensions.max(prevMaxWidth, line.getWidth() - Convert.toInt32(Double.valueOf(lastFrag.getBaselineShift())));
                    }
                }
            }

            line.setHeight(line.getExtent() + line.getLeading() + line.getTrailing());

            // offsets calculation
            line.setBaseline(line.getBaseline() + line.getLeading());

            // Later lines are placed below the previous line; negative spacing that goes above
            // zero moves the spot.
            if (j > 0) {
                TextLine prevLine = lineBuffer.getLine(j - 1);
                line.setTop(line.getTop() - (prevLine.getHeight() - prevLine.getBaseline()) - line.getBaseline());
                if (currLines + line.getSpacing() < 0) {
                    spot[0] += -(prevLine.getHeight() + line.getSpacing());
                }

                currLines += line.getHeight() + line.getSpacing();

                if (totalHeight < currLines) {
                    totalHeight = currLines;
                }
            } else {
                spot[0] = line.getLeading();
                totalHeight = line.getHeight();
                currLines = totalHeight;
            }
        }

        cur[0] = new Size(maxWidth, totalHeight);
    }

    /**
     * Removes the trailing lines that contain only white space.
     */
    private void removeEmptyTail() {
        // The loop stops at the first line holding visible text.
        int removeCount = 0;
        boolean removing = true;
        int h = lineBuffer.getCount();
        for (int j = h - 1; j >= 0; j--) {
            TextLine line = lineBuffer.getLine(j);
            List<TextRun> spans = line.getRuns();
            for (int i = spans.size() - 1; i >= 0; i--) {
                if (!StringExtensions.isNullOrEmpty(StringExtensions.trimWhitespace(spans.get_Item(i).getText()))) {
                    removing = false;
                    break;
                }
            }

            if (removing) {
                lineBuffer.removeLine(j);
                removeCount++;
            } else {
                break;
            }
        }
    }

    // Splits and moves line at startLine index to make sure each line fits layer frame.
    private void wrapOverflow(int startLine) {
        // Wrapping is only done while measuring, with a known size, and when auto wrap is off.
        boolean allowWrapping = measuring && !cachedSize.isEmpty() && !autoWrap;
        int clientBounds = cachedSize.getWidth();
        int h = lineBuffer.getCount();

        // line wrapping: any line should be fitted to the layer size
        if (allowWrapping) {
            for (int j = startLine; j < h; j++) {
                TextLine line = lineBuffer.getLine(j);
                int lineLen = line.getWidth();
                List<TextRun> cSpans = line.getRuns();

                if (lineLen > clientBounds) {
                    int sSize = cSpans.size();
                    double dOffset = 0;

                    // Runs are taken from the line end until the rest fits the width.
                    for (int i = sSize - 1; i >= 0; i--) {
                        TextRun span = cSpans.get_Item(i);
                        dOffset += (double) span.getStartOffset();
                        if (span.getBaselineShift() < 0) {
                            dOffset -= span.getBaselineShift();
                        }

                        if (lineLen - dOffset < clientBounds) {
                            // wrapping in the middle of line due to bounds overflow
                            if (i > 0) {
                                // Moved runs go to the start of the existing next line; both lines
                                // are then rebuilt.
                                if (j < h - 1) {
                                    // retrieve wrapped line
                                    TextLine lastLine = lineBuffer.getLine(j + 1);

                                    for (; i < sSize; i++) {
                                        // move the last span to the start of the next line
                                        TextRun strSpan = cSpans.get_Item(cSpans.size() - 1);
                                        strSpan.setIndex(strSpan.getIndex() + 1);

                                        lastLine.getRuns().insertItem(0, strSpan);

                                        cSpans.removeItem(strSpan);
                                    }

                                    lineBuffer.getLine(j).reset();

                                    // keep spans that are not wrapped between the lines
                                    Iterator<TextRun> iterator = cSpans.iterator();
                                    try {
                                        while (iterator.hasNext()) {
                                            lineBuffer.appendFragment(iterator.next(), false);
                                        }
                                    } finally {
                                        if (Operators.isOfType(iterator, IDisposable.class)) {
                                            ((IDisposable) iterator).dispose();
                                        }
                                    }

                                    // measure next line
                                    TextLine currLine = lineBuffer.getLine(j + 1);
                                    List<TextRun> nextSpans = currLine.getRuns();
                                    currLine.reset();

                                    Iterator<TextRun> nextIterator = nextSpans.iterator();
                                    try {
                                        while (nextIterator.hasNext()) {
                                            lineBuffer.appendFragment(nextIterator.next(), false);
                                        }
                                    } finally {
                                        if (Operators.isOfType(nextIterator, IDisposable.class)) {
                                            ((IDisposable) nextIterator).dispose();
                                        }
                                    }
                                } else {
                                    // retrieve wrapped spans
                                    int currSpan = i;

                                    // On the last line the moved runs are appended as a new line
                                    // after raising their index.
                                    for (; i < sSize; i++) {
                                        TextRun strSpan = cSpans.get_Item(currSpan);
                                        strSpan.setIndex(strSpan.getIndex() + 1);
                                        cSpans.removeItem(strSpan);

                                        lineBuffer.appendFragment(strSpan, false);
                                    }

                                    line.reset();

                                    // reposition the rest of the spans
                                    Iterator<TextRun> iterator = cSpans.iterator();
                                    try {
                                        while (iterator.hasNext()) {
                                            lineBuffer.appendFragment(iterator.next(), false);
                                        }
                                    } finally {
                                        if (Operators.isOfType(iterator, IDisposable.class)) {
                                            ((IDisposable) iterator).dispose();
                                        }
                                    }
                                }

                                // proceed to rewrapping
                                this.wrapOverflow(j);
                            }

                            // line fits the bounds now
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Arranges the line buffer and renders it into an image.
     *
     * @return The rendered image.
     */
    private CachedRasterImage renderBitmap() {
        Size size = new Size();
        int spot = 0;
        int clientBounds = 0;
        Size[] sizes = {size};
        arrangeLines(sizes, new int[]{spot}, new int[]{clientBounds});
        sizes[0].CloneTo(size);

        int top = 0;
        // The image is at least as wide as the layer.
        int imageWidth = MathExtensions.max(size.getWidth(), source.getWidth());
        int imageHeight = size.getHeight();
        boolean noSize = cachedSize.isEmpty();
        // While measuring without clipping, the measured width is used.
        if (!noSize && measuring && !clipToFrame) {
            imageWidth = cachedSize.getWidth();
        }

        if (imageWidth != 0 && imageHeight != 0) {
            Rectangle imageBounds = new Rectangle(0, 0, imageWidth, imageHeight);
            int[] pixels = new int[imageWidth * imageHeight];
            int lineCount = lineBuffer.getCount();
            boolean noRawSize = source.getRawSize().isEmpty();
            int maxWidth = source.getRawSize().getWidth();
            // line whose alignment positions the layer
            int alignLine = 0;
            for (int j = 0; j < lineCount; j++) {
                TextLine line = lineBuffer.getLine(j);
                int lineWidth = line.getWidth();
                top += line.getSpacing();
                Pair2<int[], Rectangle> linePixels = rasterizeLine(line);
                // With auto wrap, rendering stops at the first line wider than the measured size.
                if (!noSize && autoWrap && lineWidth > cachedSize.getWidth()) {
                    break;
                }

                int left = 0;
                // Lines wider than the raw size are skipped when a raw size exists; otherwise the
                // widest line aligns the layer.
                if (lineWidth > maxWidth) {
                    if (!noRawSize) {
                        continue;
                    }

                    alignLine = j;
                    maxWidth = lineWidth;
                }

                int alignment = line.getAlignment();
                if (alignment == 1) {
                    left = (imageWidth - lineWidth) / 2;
                } else if (alignment == 2) {
                    left = imageWidth - lineWidth;
                }

                Rectangle lineRect = new Rectangle(left, top, linePixels.getSecond().getWidth(),
                        linePixels.getSecond().getHeight());
                Rectangle visRect = Rectangle.intersect(imageBounds, lineRect);
                int[][] target = {pixels};
                blendPixels(target, imageBounds, linePixels.getFirst(), lineRect, visRect);
                pixels = target[0];
                top += line.getHeight();
            }

            CachedRasterImage result = null;
            TransformState transformState = new TransformState();
            transformState.setTransform(source.getTransform());
            // Without a transform the pixels are stored directly.
            if (!transformState.isTransformed()) {
                CachedRasterImage image = new CachedRasterImage(null, imageWidth, imageHeight);
                image.saveArgb32Pixels(image.getBounds(), pixels);
                updateBounds(imageWidth, imageHeight, alignLine, pixels);
                return image;
            }

            // apply the layer transform to the rendered text
            ArgbRaster raster = new ArgbRaster(new Rectangle(0, 0, imageWidth, imageHeight));
            raster.saveArgb32Pixels(raster.getBounds(), pixels);
            boolean failed = true;
            try {
                TransformCanvas canvas = new TransformCanvas(source.getTransform(), imageWidth, imageHeight);
                PixelTransformer transformer = new PixelTransformer(raster, canvas);
                PixelIterator.process(raster.getBounds(), transformer);
                result = new CachedRasterImage(null, canvas.getBounds().getWidth(), canvas.getBounds().getHeight());
                updateBounds(canvas.getBounds().getWidth(), canvas.getBounds().getHeight(), alignLine, canvas.getPixels());
                result.saveArgb32Pixels(canvas.getBounds(), canvas.getPixels());
                failed = false;
            } finally {
                // The result is disposed only when an error left it half made.
                if (failed && result != null) {
                    result.dispose();
                }
            }

            return result;
        }

        // A zero size returns an empty image.
        return new CachedRasterImage(null, imageWidth, imageHeight);
    }

    /**
     * Fills the layer channels from the rendered pixels when CMYK raw data is requested.
     *
     * @param pixels The rendered pixels.
     */
    private void fillChannels(int[] pixels) {
        // The count is read as unsigned 16 bits.
        int channelCount = source.getChannelsCount() & 0xffff;
        ChannelData[] channels = source.getChannelInformation();
        if (rawSettings != null) {
            PixelDataFormat pixelDataFormat = rawSettings.getPixelDataFormat();
            byte[] bytes = new byte[pixels.length * 4];
            EndianBitConverter.instance.toBytes(pixels, bytes);
            // Five channels mean CMYK plus alpha.
            boolean hasAlpha = channelCount == 5;
            if (PixelDataFormat.op_Equality(pixelDataFormat, PixelDataFormat.getCmyk())
                    || PixelDataFormat.op_Equality(pixelDataFormat, PixelDataFormat.getCmyka())) {
                for (int i = 0; i < channelCount; i++) {
                    channels[i].setChannelData(new byte[pixels.length]);
                }

                for (int i = 0; i < pixels.length; i++) {
                    byte[] components;
                    if (hasAlpha) {
                        components = ColorSplitter.splitCmyka(pixels[i]);
                    } else {
                        components = ColorSplitter.splitCmyk(pixels[i]);
                    }

                    for (int c = 0; c < channelCount; c++) {
                        // Each pixel's components are spread over the channels in order.
                        channels[c].getChannelData()[i] = components[c];
                    }
                }
            }
        }
    }

    /**
     * Moves and resizes the layer to the rendered text and stores its pixels when the bounds change.
     *
     * @param width The rendered width.
     * @param height The rendered height.
     * @param alignLine The line whose alignment positions the layer.
     * @param pixels The rendered pixels.
     */
    private void updateBounds(int width, int height, int alignLine, int[] pixels) {
        // The layer moves so that the aligned line keeps its position.
        switch (lineBuffer.getLine(alignLine).getAlignment()) {
            case 1:
                source.setLeftEdge(source.getLeftEdge() + (source.getWidth() - width) / 2);
                break;
            case 2:
                source.setLeftEdge(source.getLeftEdge() + (source.getWidth() - width));
                break;
            default:
                break;
        }

        Rectangle bounds = source.getBounds();
        source.setRightEdge(source.getLeftEdge() + width);
        source.setBottomEdge(source.getTopEdge() + height);
        // Pixel data and channels are rewritten only when the bounds changed.
        if (Rectangle.op_Inequality(source.getBounds(), bounds)) {
            // Raw data is kept when it is used and available.
            if (!source.getUseRawData() || !source.isRawDataAvailable()) {
                Rectangle rectangle = new Rectangle(0, 0, width, height);
                source.setRasterData(new RasterDataContainer(width, height, source.getDataFormat(), source.getLoadOptions()));
                source.saveArgb32Pixels(rectangle, pixels);
            }

            fillChannels(pixels);
        }
    }

    /**
     * Renders a finalized text line into a pixel buffer and crops the empty top rows and left columns.
     *
     * @param line     The line to rasterize.
     * @return The resulting line pixels and actual texure size.
     */
    private Pair2<int[], Rectangle> rasterizeLine(TextLine line) {
        getClipRectangle();
        Rectangle lineBounds = new Rectangle(0, 0, line.getWidth(), line.getHeight());
        int[] pixels = new int[line.getWidth() * line.getHeight()];

        List<TextRun> spans = line.getRuns();
        double currWidth = 0;
        int baseline = line.getBaseline();
        Iterator<TextRun> iterator = spans.iterator();
        try {
            while (iterator.hasNext()) {
                TextRun span = iterator.next();
                // The run is placed after the previous runs, shifted by its baseline shift but
                // never left of 0.
                Rectangle charRect = new Rectangle(Convert.toInt32(Double.valueOf(MathExtensions.maxDouble(0.0, currWidth + span.getBaselineShift()))), baseline - span.getPixelHeight() - span.getMaxWidth(), span.getStartOffset(), span.getEndOffset());
                Rectangle visRect = Rectangle.intersect(charRect, lineBounds);

                // Runs with no area are skipped.
                if (!charRect.hasArea()) {
                    continue;
                }

                int[][] pixels2 = {pixels};
                blendPixels(pixels2, lineBounds, span.getCharSpacing(), charRect, visRect);
                pixels = pixels2[0];

                currWidth += span.getVerticalScale();
            }
        } finally {
            if (Operators.isOfType(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        // Crop the pixels to the relevant area and return them in the according dimension
        int cropTop = findTopInk(pixels, lineBounds);
        int cropLeft = findLeftInk(pixels, lineBounds);
        int[] cropped = PixelOperations.cutPixels(pixels, lineBounds, new Rectangle(cropLeft, cropTop, lineBounds.getWidth() - cropLeft, lineBounds.getHeight() - cropTop));
        lineBounds.setWidth(lineBounds.getWidth() - cropLeft);
        lineBounds.setHeight(lineBounds.getHeight() - cropTop);

        return new Pair2<int[], Rectangle>(cropped, lineBounds);
    }

    private static void blendPixels(int[][] pixels, Rectangle lineBounds, int[] spacing, Rectangle charRect, Rectangle visRect) {
        int xmax = visRect.getRight();
        int ymax = visRect.getBottom();
        int ymin = visRect.getTop();
        int[] pixels2 = pixels[0];
        int width = lineBounds.getWidth();
        int imageTop = visRect.getY();
        int charWidth = charRect.getWidth();
        for (int x = visRect.getLeft(); x < xmax; x++) {
            for (int y = ymin; y < ymax; y++) {
                int idx = x + y * width;
                // The source index is relative to the glyph rectangle while the target index uses
                // the buffer width.
                int pidx = x - charRect.getX() + (y - charRect.getY()) * charWidth;
                pixels2[idx] = LayerPixelLoaders.blendColors(pixels2[idx], spacing[pidx], 1.0F);
            }
        }
    }

    // Delegate that produces the pixels and bounds of a measured glyph
    private abstract static class GlyphMeasureDelegate extends MulticastDelegate {
        public abstract Pair2<int[], Rectangle> invoke(String msg, Font font, Color hu, SizeF stringSize);

        public final IAsyncResult beginInvoke(final String msg, final Font font, final Color hu, final SizeF stringSize, AsyncCallback callback, Object object) {
            final AsyncAction<Object> action = new AsyncAction<Object>(this, callback, object) {
                @Override
                public void run() {
                    GlyphMeasureDelegate.this.pushResult(GlyphMeasureDelegate.this.invoke(msg, font, hu, stringSize));
                }
            };
            return AsyncHelper.begin(action);
        }

        public final Pair2<int[], Rectangle> endInvoke(IAsyncResult asyncResult) {
            AsyncHelper.end(this, asyncResult);
            return (Pair2<int[], Rectangle>) peekResult();
        }
    }
}
