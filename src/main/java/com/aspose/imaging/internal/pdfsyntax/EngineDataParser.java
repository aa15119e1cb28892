/*
 * Reads typeset text from a nested engine dictionary by resolving dot-separated key paths through
 * PdfObjectParser. It yields the text, the paragraph and style runs, the font set and the rendered
 * box size. Each run is built by merging a section's DefaultRunData with one entry of its
 * RunArray. Paragraph runs are turned into RenderParams and style runs into DrawingAttributes.
 * When parsing a run, the first entry of the matching sheet set under ResourceDict is parsed first
 * as the base, and the run's own values are written over it. The only state is the dictionary
 * passed to the constructor; methods only read it, so calls may come in any order.
 */
package com.aspose.imaging.internal.pdfsyntax;

import com.aspose.imaging.Color;
import com.aspose.imaging.Size;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.conversion.CharUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.collections.Generic.KeyValuePair;
import com.aspose.imaging.system.collections.Generic.List;

/// <summary>
    /// Parses data from engineDict dictionary.
    /// </summary>
    public class EngineDataParser
    {
        /**
         * Root engine dictionary; every getter resolves its dotted paths against it.
         */
        private Dictionary<String, Object> data;
        
        /// <summary>
        /// Creates new instance of engine data parser.
        /// </summary>
        /// <param name="data">Engine dictionary.</param>
        public EngineDataParser(Dictionary<String, Object> data)
        {
            // The dictionary is stored as given, not copied, so later changes to it show up in
            // later calls.
            this.data = data;
        }
        
        /// <summary>
        /// Gets engineDict text.
        /// </summary>
        public String getText()
        {
            // Resolves the text entry under EngineDict.Editor by its dotted path.
            return PdfObjectParser.getString(this.data, "EngineDict.Editor.Text$");
        }
        
        /// <summary>
        /// Gets amount of paragraph runs.
        /// </summary>
        public int getParagraphRunCount()
        {
            // Counts entries of RunLengthArray, while getParagraphRun indexes RunArray. Indices
            // below this count reach existing runs only when both arrays have the same length.
            return PdfObjectParser.getList(this.data, "EngineDict.ParagraphRun.RunLengthArray").size();
        }
        
        /// <summary>
        /// Gets amount of style runs.
        /// </summary>
        public int getStyleRunCount()
        {
            // Same counting as for paragraph runs, here over the StyleRun section.
            return PdfObjectParser.getList(this.data, "EngineDict.StyleRun.RunLengthArray").size();
        }
        
        /// <summary>
        /// Gets superscript size modifier.
        /// </summary>
        public double getSuperscriptSize()
        {
            // The modifiers here and below are read from ResourceDict and unboxed to a primitive
            // double through ValueConverter.
            return ValueConverter.unbox(PdfObjectParser.select(this.data, "ResourceDict.SuperscriptSize"), double.class).doubleValue();
        }
        
        /// <summary>
        /// Gets superscript position modifier.
        /// </summary>
        public double getSuperscriptPosition()
        {
            return ValueConverter.unbox(PdfObjectParser.select(this.data, "ResourceDict.SuperscriptPosition"), double.class).doubleValue();
        }
        
        /// <summary>
        /// Gets subscript size modifier.
        /// </summary>
        public double getSubscriptSize()
        {
            return ValueConverter.unbox(PdfObjectParser.select(this.data, "ResourceDict.SubscriptSize"), double.class).doubleValue();
        }
        
        /// <summary>
        /// Gets subscript position modifier.
        /// </summary>
        public double getSubscriptPosition()
        {
            return ValueConverter.unbox(PdfObjectParser.select(this.data, "ResourceDict.SubscriptPosition"), double.class).doubleValue();
        }
        
        /// <summary>
        /// Gets small cap size modifier.
        /// </summary>
        public double getSmallCapSize()
        {
            return ValueConverter.unbox(PdfObjectParser.select(this.data, "ResourceDict.SmallCapSize"), double.class).doubleValue();
        }
        
        /// <summary>
        /// Gets paragraph run by index.
        /// </summary>
        /// <param name="runIndex">Run index.</param>
        /// <returns>Paragraph run dictionary.</returns>
        public Dictionary<String, Object> getParagraphRun(int runIndex)
        {
            // The index is looked up in ParagraphRun.RunArray, and the entry is merged with
            // ParagraphRun.DefaultRunData.
            return this.getRun("EngineDict.ParagraphRun", runIndex);
        }
        
        /// <summary>
        /// Gets style run by index.
        /// </summary>
        /// <param name="runIndex">Run index.</param>
        /// <returns>Style run dictionary.</returns>
        public Dictionary<String, Object> getStyleRun(int runIndex)
        {
            return this.getRun("EngineDict.StyleRun", runIndex);
        }
        
        /// <summary>
        /// Gets paragrarph sheet for given paragraph run.
        /// </summary>
        /// <param name="runIndex">Run index.</param>
        /// <returns>Paragraph sheet RenderParams object.</returns>
        public RenderParams getParagraphSheet(int runIndex)
        {
            // Starts from an empty RenderParams, so a run without a ParagraphSheet key still
            // returns a usable object.
            RenderParams sheet = new RenderParams();
            
            // The merged run is walked key by key. Adjustments write into whichever sheet object
            // is current when that key is reached, and a ParagraphSheet key replaces that object.
            for (KeyValuePair<String, Object> item : this.getParagraphRun(runIndex))
            {
                if (StringUtils2.areEqual(item.getKey(), "ParagraphSheet"))
                {
                    // Passing true layers the run's properties over the default sheet from
                    // ResourceDict.ParagraphSheetSet.
                    sheet = this.parseParagraphSheet((Dictionary<String, Object>)item.getValue(), true);
                }
                if (StringUtils2.areEqual(item.getKey(), "Adjustments"))
                {
                    for (KeyValuePair<String, Object> adjustment : (Dictionary<String, Object>)item.getValue())
                    {
                        try
                        {
                            // Only the Axis and XY keys are read from Adjustments; any other key
                            // is skipped.
                            if (StringUtils2.areEqual(adjustment.getKey(), "Axis") || StringUtils2.areEqual(adjustment.getKey(), "XY"))
                            {
                                // The list value becomes a double array, one element per entry.
                                // Axis goes to setSamples and XY to setCoefficients.
                                double[] field = this.toDoubleArray(adjustment.Clone());
                                if (StringUtils2.areEqual(adjustment.getKey(), "Axis"))
                                {
                                    sheet.setSamples(field);
                                }
                                if (StringUtils2.areEqual(adjustment.getKey(), "XY"))
                                {
                                    sheet.setCoefficients(field);
                                }
                            }
                        }
                        catch (RuntimeException e)
                        {
                            // Any runtime failure while converting is rethrown with the offending
                            // key in the message, keeping the cause attached.
                            throw new PdfParseException(StringUtils2.concat(new String[]{"An error has occured when parsing key= [", adjustment.getKey(), "] for ParagraphSheet/Adjustments"}), e);
                        }
                    }
                }
            }
            return sheet;
        }
        
        /// <summary>
        /// Gets style sheet for given style run.
        /// </summary>
        /// <param name="runIndex">Run index.</param>
        /// <returns>Coolections of drawing text attributes.</returns>
        public DrawingAttributes getStyleSheet(int runIndex)
        {
            // Stays null when the run has no StyleSheet key, or when that key holds no
            // StyleSheetData, so callers must handle a null result.
            DrawingAttributes sheet = null;
            // A style run is the merge of StyleRun.DefaultRunData with the RunArray entry at
            // runIndex.
            for (KeyValuePair<String, Object> item : this.getStyleRun(runIndex))
            {
                if (StringUtils2.areEqual(item.getKey(), "StyleSheet"))
                {
                    for (KeyValuePair<String, Object> subItem : (Dictionary<String, Object>)item.getValue())
                    {
                        if (StringUtils2.areEqual(subItem.getKey(), "StyleSheetData"))
                        {
                            // Passing true makes the run's attributes overwrite a copy built from
                            // the first StyleSheetSet entry.
                            sheet = this.parseStyleSheet((Dictionary<String, Object>)subItem.getValue(), true);
                        }
                    }
                }
            }
            return sheet;
        }
        
        /// <summary>
        /// Gets style runs lengths.
        /// </summary>
        /// <returns>List of style runs lengths.</returns>
        public List<Integer> getStyleRunLengths()
        {
            // Each entry of StyleRun.RunLengthArray is unboxed to an int, keeping the order of the
            // array.
            return this.getRunLengths("EngineDict.StyleRun");
        }
        
        /// <summary>
        /// Gets paragraph runs lengths.
        /// </summary>
        /// <returns>List of paragraph runs lengths.</returns>
        public List<Integer> getParagraphRunLengths()
        {
            return this.getRunLengths("EngineDict.ParagraphRun");
        }
        
        /// <summary>
        /// Gets list of fonts.
        /// </summary>
        /// <returns>List of fonts.</returns>
        public List<TokenValue> getFontSet()
        {
            // One TokenValue is produced per FontSet entry, in array order, so list positions
            // match the entry positions in FontSet.
            List<TokenValue> fonts = new List<TokenValue>();
            // Each element of this list is cast to a dictionary; a non-dictionary element makes
            // the cast fail outside the try block.
            List<Object> fontSet = PdfObjectParser.getList(this.data, "ResourceDict.FontSet");
            
            int fontSetLength = fontSet.size();
            
            for (int i = 0; i < fontSetLength; i++)
            {
                Dictionary<String, Object> fontDict = (Dictionary<String, Object>)fontSet.get_Item(i);
                TokenValue font = new TokenValue();
                
                // Keys other than Name, FontType, Script and Synthetic are ignored.
                for (KeyValuePair<String, Object> item : fontDict)
                {
                    try
                    {
                        if (StringUtils2.areEqual(item.getKey(), "Name"))
                        {
                            // The name is stored as bytes and decoded as ASCII over the whole
                            // buffer.
                            byte[] buffer = ValueConverter.castTo(item.getValue(), byte[].class);
                            font.setText(AsciiEncoding2.getInstance().getString(buffer, 0, buffer.length));
                            
                            // Strip a leading byte order mark
                            if (CharUtils.areEqual(font.getText().charAt(0), (char)65279))
                            {
                                // An empty name makes charAt(0) throw. That runtime exception is
                                // caught below and rethrown as a PdfParseException naming the Name
                                // key.
                                char[] temp = StringUtils2.toCharArray(font.getText());
                                // Copies from offset 1 for length minus one, dropping only the
                                // first character; a five-character name with the mark becomes
                                // four characters.
                                font.setText(StringUtils2.fromCharArray(temp, 1, temp.length - 1));
                            }
                            
                        }
                        if (StringUtils2.areEqual(item.getKey(), "FontType"))
                        {
                            // The FontType value is stored through setStart.
                            font.setStart(Base64Encoder.toInt32(item.getValue()));
                        }
                        
                        if (StringUtils2.areEqual(item.getKey(), "FontType"))
                        {
                            font.setStart(Base64Encoder.toInt32(item.getValue()));
                        }
                        // The Script value is stored through setEnd.
                        if (StringUtils2.areEqual(item.getKey(), "Script"))
                        {
                            font.setEnd(Base64Encoder.toInt32(item.getValue()));
                        }
                        if (StringUtils2.areEqual(item.getKey(), "Synthetic"))
                        {
                            // The flag is set only when the converted value equals 1; 0 or any
                            // other number leaves it false.
                            font.setFlag(Base64Encoder.toInt32(item.getValue()) == 1);
                        }
                    }
                    
                    catch (RuntimeException e)
                    {
                        // Wraps the failure with the key name and the FontSet context so the bad
                        // entry can be located.
                        throw new PdfParseException(StringUtils2.concat(new String[]{"An error has occured when parsing key= [", item.getKey(), "] for FontSet"}), e);
                    }
                }
                fonts.addItem(font);
            }
            
            return fonts;
        }
        
        /// <summary>
        /// Gets data from style sheet.
        /// </summary>
        /// <returns>Style sheet dictionary.</returns>
        public Dictionary<String, Object> getStyleSheetData()
        {
            // Picks the style run with the greatest length and returns its nested
            // StyleSheet.StyleSheetData dictionary, without default sheet values merged in.
            return PdfObjectParser.getDictionary(this.getStyleRun(findLargestRunIndex(this.getStyleRunLengths())), "StyleSheet.StyleSheetData");
        }
        
        /// <summary>
        /// Finds biggest run index. 
        /// </summary>
        /// <param name="runLengths">List of run lengths.</param>
        /// <returns>Index of biggest run in list.</returns>
        public int findLargestRunIndex(List<Integer> runLengths)
        {
            // Starting at -1 lets a first length of 0 win, and leaves -1 as the result for an
            // empty list.
            int largestRun = -1;
            int largestRunIndex = -1;
            for (int i = 0; i < runLengths.size(); i++)
            {
                // Strict greater-than keeps the earliest index on ties: for lengths [3, 7, 7, 2]
                // the result is 1.
                if (runLengths.get_Item(i) > largestRun)
                {
                    largestRun = runLengths.get_Item(i);
                    largestRunIndex = i;
                }
            }
            
            return largestRunIndex;
        }
        
        /// <summary>
        /// Gets size of the rendered text.
        /// </summary>
        /// <param name="resolutionRatio">Resolution.</param>
        /// <returns>Text size.</returns>
        public Size getRenderedSize(float resolutionRatio)
        {
            // Only the first child shape is inspected; any further children do not affect the
            // size.
            List<Object> elements = PdfObjectParser.getList(this.data, "EngineDict.Rendered.Shapes.Children");
            // Returned unchanged when the list is null or empty, or when the Cookie or BoxBounds
            // entries are absent.
            Size size = Size.getEmpty();
            if (elements != null && elements.size() > 0)
            {
                Dictionary<String, Object> textFrame = ValueConverter.asType(elements.get_Item(0), Dictionary.class);
                if (textFrame.containsKey("Cookie"))
                {
                    // The cookie dictionary is expected to hold a dictionary under a fixed key,
                    // and only that one is consulted for BoxBounds.
                    Dictionary<String, Object> cookies = ValueConverter.asType(textFrame.get_Item("Cookie"), Dictionary.class);
                    Dictionary<String, Object> psCookie = ValueConverter.asType(cookies.get_Item("Photoshop"), Dictionary.class);
                    if (psCookie.containsKey("BoxBounds"))
                    {
                        List<Object> box = ValueConverter.asType(psCookie.get_Item("BoxBounds"), List.class);
                        // Elements 2 and 3 of BoxBounds are scaled by resolutionRatio and
                        // converted to ints for width and height. For example, with bounds [0, 0,
                        // 200.5, 40] and a ratio of 2, the products are 401.0 and 80.0.
                        size = new Size(Base64Encoder.toInt32(ValueConverter.unbox(box.get_Item(2), Double.class) * resolutionRatio), Base64Encoder.toInt32(ValueConverter.unbox(box.get_Item(3), Double.class) * resolutionRatio));
                    }
                }
            }
            
            return size;
        }
        
        /// <summary>
        /// Gets the run lengths.
        /// </summary>
        /// <param name="key">The run key.</param>
        /// <returns>List of run lengths</returns>
        protected List<Integer> getRunLengths(String key)
        {
            // The key is the section prefix, for example EngineDict.StyleRun, and it is joined
            // with the RunLengthArray suffix.
            List<Object> runLengths = PdfObjectParser.getList(this.data, StringUtils2.concat(new String[]{key, ".RunLengthArray"}));
            List<Integer> convertesLengths = new List<Integer>();
            for (Object length : runLengths)
            {
                // Each element is unboxed to an int before being added.
                convertesLengths.addItem(ValueConverter.unbox(length, int.class));
            }
            return convertesLengths;
        }
        
        /// <summary>
        /// Gets the run.
        /// </summary>
        /// <param name="key">The run key.</param>
        /// <param name="runIndex">The run index.</param>
        /// <returns>Run dictionary</returns>
        protected Dictionary<String, Object> getRun(String key, int runIndex)
        {
            // Merges the section's DefaultRunData with the runIndex-th RunArray element through
            // PdfObjectParser.mergeDictionaries, so one dictionary holds both the default entries
            // and the run's own entries.
            return PdfObjectParser.mergeDictionaries(PdfObjectParser.getDictionary(this.data, StringUtils2.concat(new String[]{key, ".DefaultRunData"})), PdfObjectParser.getList(this.data, StringUtils2.concat(new String[]{key, ".RunArray"})).get_Item(runIndex));
        }
        
        /// <summary>
        /// Gets default paragraph sheet.
        /// </summary>
        /// <returns>Default paragraph sheet sizes.</returns>
        private RenderParams getDefaultParagraphSheet()
        {
            // Uses the first ParagraphSheetSet entry. Passing false builds it from an empty
            // RenderParams, which stops parseParagraphSheet from calling back into this method
            // endlessly.
            return this.parseParagraphSheet((Dictionary<String, Object>)PdfObjectParser.getList(this.data, "ResourceDict.ParagraphSheetSet").get_Item(0), false);
        }
        
        /// <summary>
        /// Parses paragraph sheet.
        /// </summary>
        /// <param name="dict">Paragraph sheet collection.</param>
        /// <param name="useDefaults">Specifies whenever default settings are used.</param>
        /// <returns>RenderParams with sheet internals.</returns>
        private RenderParams parseParagraphSheet(Dictionary<String, Object> dict, boolean useDefaults)
        {
            RenderParams sheet;
            
            // With defaults, every property absent from dict keeps the value from the default
            // sheet; without defaults, it keeps the RenderParams initial value.
            if (useDefaults)
            {
                sheet = this.getDefaultParagraphSheet();
            }
            else
            {
                sheet = new RenderParams();
            }
            
            // Only the Properties sub-dictionary is read; other keys of the sheet are ignored.
            for (KeyValuePair<String, Object> item : dict)
            {
                if (StringUtils2.areEqual(item.getKey(), "Properties"))
                {
                    for (KeyValuePair<String, Object> subItem : (Dictionary<String, Object>)item.getValue())
                    {
                        try
                        {
                            if (StringUtils2.areEqual(subItem.getKey(), "Justification"))
                            {
                                // Each property is stored in a RenderParams field whose name
                                // differs from the key, for example FirstLineIndent through
                                // setAngle and StartIndent through setOffsetX. Code that reads the
                                // result must use the same fields.
                                sheet.setKind(Base64Encoder.toInt32(subItem.getValue()));
                            }
                            
                            if (StringUtils2.areEqual(subItem.getKey(), "FirstLineIndent"))
                            {
                                sheet.setAngle(Base64Encoder.toDouble(subItem.getValue()));
                            }
                            if (StringUtils2.areEqual(subItem.getKey(), "StartIndent"))
                            {
                                sheet.setOffsetX(Base64Encoder.toDouble(subItem.getValue()));
                            }
                            if (StringUtils2.areEqual(subItem.getKey(), "EndIndent"))
                            {
                                sheet.setOffsetY(Base64Encoder.toDouble(subItem.getValue()));
                            }
                            if (StringUtils2.areEqual(subItem.getKey(), "SpaceBefore"))
                            {
                                sheet.setWidth(Base64Encoder.toDouble(subItem.getValue()));
                            }
                            if (StringUtils2.areEqual(subItem.getKey(), "SpaceAfter"))
                            {
                                sheet.setHeight(Base64Encoder.toDouble(subItem.getValue()));
                            }
                            if (StringUtils2.areEqual(subItem.getKey(), "AutoHyphenate"))
                            {
                                // True only when the value, a boolean or a string, reads as
                                // "true"; any other value gives false. The same rule
                                // applies to the other flags read this way.
                                sheet.setFlipped(String.valueOf(subItem.getValue()).equals("true"));
                            }
                            if (StringUtils2.areEqual(subItem.getKey(), "HyphenatedWordSize"))
                            {
                                sheet.setColumns(Base64Encoder.toInt32(subItem.getValue()));
                            }
                            if (StringUtils2.areEqual(subItem.getKey(), "PreHyphen"))
                            {
                                sheet.setRows(Base64Encoder.toInt32(subItem.getValue()));
                            }
                            if (StringUtils2.areEqual(subItem.getKey(), "PostHyphen"))
                            {
                                sheet.setStride(Base64Encoder.toInt32(subItem.getValue()));
                            }
                            if (StringUtils2.areEqual(subItem.getKey(), "ConsecutiveHyphens"))
                            {
                                sheet.setDepth(Base64Encoder.toInt32(subItem.getValue()));
                            }
                            if (StringUtils2.areEqual(subItem.getKey(), "Zone"))
                            {
                                sheet.setRadius(Base64Encoder.toDouble(subItem.getValue()));
                            }
                            // The three spacing keys hold lists. Each becomes a double array
                            // stored through setControlPoints, setKnots or setWeights in that
                            // order.
                            if (StringUtils2.areEqual(subItem.getKey(), "WordSpacing") || StringUtils2.areEqual(subItem.getKey(), "LetterSpacing") || StringUtils2.areEqual(subItem.getKey(), "GlyphSpacing"))
                            {
                                double[] field = this.toDoubleArray(subItem.Clone());
                                if (StringUtils2.areEqual(subItem.getKey(), "WordSpacing"))
                                {
                                    sheet.setControlPoints(field);
                                }
                                if (StringUtils2.areEqual(subItem.getKey(), "LetterSpacing"))
                                {
                                    sheet.setKnots(field);
                                }
                                if (StringUtils2.areEqual(subItem.getKey(), "GlyphSpacing"))
                                {
                                    sheet.setWeights(field);
                                }
                            }
                            if (StringUtils2.areEqual(subItem.getKey(), "AutoLeading"))
                            {
                                sheet.setTension(Base64Encoder.toDouble(subItem.getValue()));
                            }
                            if (StringUtils2.areEqual(subItem.getKey(), "LeadingType"))
                            {
                                sheet.setPhase(Base64Encoder.toInt32(subItem.getValue()));
                            }
                            if (StringUtils2.areEqual(subItem.getKey(), "Hanging"))
                            {
                                // Hanging, Burasagari and EveryLineComposer follow the same string
                                // comparison as AutoHyphenate, so "True" or 1 gives false.
                                sheet.setClosed(String.valueOf(subItem.getValue()).equals("true"));
                            }
                            if (StringUtils2.areEqual(subItem.getKey(), "Burasagari"))
                            {
                                sheet.setSmooth(String.valueOf(subItem.getValue()).equals("true"));
                            }
                            if (StringUtils2.areEqual(subItem.getKey(), "KinsokuOrder"))
                            {
                                sheet.setOrder(Base64Encoder.toInt32(subItem.getValue()));
                            }
                            if (StringUtils2.areEqual(subItem.getKey(), "EveryLineComposer"))
                            {
                                sheet.setHidden(String.valueOf(subItem.getValue()).equals("true"));
                            }
                        }
                        
                        catch (RuntimeException e)
                        {
                            // The failing property key is put into the message, and the original
                            // exception is kept as the cause.
                            throw new PdfParseException(StringUtils2.concat(new String[]{"An error has occured when parsing key= [", subItem.getKey(), "] for ParagraphSheet"}), e);
                        }
                    }
                }
            }
            
            return sheet;
        }
        
        /// <summary>
        /// Gets default style sheet.
        /// </summary>
        /// <returns>Default style sheet sizes.</returns>
        private DrawingAttributes getDefaultStyleSheet()
        {
            // Returned unchanged when the first StyleSheetSet entry has no StyleSheetData key.
            DrawingAttributes sheet = new DrawingAttributes();
            
            for (KeyValuePair<String, Object> item : (Dictionary<String, Object>)PdfObjectParser.getList(this.data, "ResourceDict.StyleSheetSet").get_Item(0))
            {
                if (StringUtils2.areEqual(item.getKey(), "StyleSheetData"))
                {
                    // Passing false starts from a blank DrawingAttributes, which keeps
                    // parseStyleSheet from recursing into this method.
                    sheet = this.parseStyleSheet((Dictionary<String, Object>)item.getValue(), false);
                }
            }
            
            return sheet;
        }
        
        /// <summary>
        /// Parses style sheet.
        /// </summary>
        /// <param name="dict">Style sheet collection..</param>
        /// <param name="useDefaults">Specifies whenever default settings are used.</param>
        /// <returns>Drawing text attributes with sheet internals.</returns>
        private DrawingAttributes parseStyleSheet(Dictionary<String, Object> dict, boolean useDefaults)
        {
            DrawingAttributes sheet;
            
            // With defaults, every attribute not present in dict keeps the value from the first
            // StyleSheetSet entry.
            if (useDefaults)
            {
                sheet = this.getDefaultStyleSheet();
            }
            else
            {
                sheet = new DrawingAttributes();
            }
            
            // All keys are checked in one pass; an error on any of them is wrapped with that key
            // in the message.
            for (KeyValuePair<String, Object> item : dict)
            {
                try
                {
                    if (StringUtils2.areEqual(item.getKey(), "Font"))
                    {
                        // Values go to DrawingAttributes fields named differently from the keys,
                        // for example Font through setStyle and FontSize through setOpacity.
                        sheet.setStyle(Base64Encoder.toInt32(item.getValue()));
                    }
                    if (StringUtils2.areEqual(item.getKey(), "FontSize"))
                    {
                        sheet.setOpacity(Base64Encoder.toDouble(item.getValue()));
                    }
                    if (StringUtils2.areEqual(item.getKey(), "AutoLeading"))
                    {
                        // Unlike the paragraph flags, booleans here are unboxed through
                        // ValueConverter instead of being compared as strings.
                        sheet.setVisible(ValueConverter.unbox(item.getValue(), boolean.class).booleanValue());
                    }
                    if (StringUtils2.areEqual(item.getKey(), "BaselineShift"))
                    {
                        sheet.setSpacing(Base64Encoder.toDouble(item.getValue()));
                    }
                    if (StringUtils2.areEqual(item.getKey(), "Leading"))
                    {
                        sheet.setScale(Base64Encoder.toDouble(item.getValue()));
                    }
                    if (StringUtils2.areEqual(item.getKey(), "Tracking"))
                    {
                        sheet.setCount(Base64Encoder.toInt32(item.getValue()));
                    }
                    if (StringUtils2.areEqual(item.getKey(), "AutoKerning"))
                    {
                        sheet.setSmooth(ValueConverter.unbox(item.getValue(), boolean.class).booleanValue());
                    }
                    if (StringUtils2.areEqual(item.getKey(), "FauxBold"))
                    {
                        sheet.setBold(ValueConverter.unbox(item.getValue(), boolean.class).booleanValue());
                    }
                    if (StringUtils2.areEqual(item.getKey(), "FauxItalic"))
                    {
                        sheet.setItalic(ValueConverter.unbox(item.getValue(), boolean.class).booleanValue());
                    }
                    if (StringUtils2.areEqual(item.getKey(), "Underline"))
                    {
                        sheet.setUnderline(ValueConverter.unbox(item.getValue(), boolean.class).booleanValue());
                    }
                    if (StringUtils2.areEqual(item.getKey(), "Strikethrough"))
                    {
                        sheet.setStrike(ValueConverter.unbox(item.getValue(), boolean.class).booleanValue());
                    }
                    if (StringUtils2.areEqual(item.getKey(), "Kerning"))
                    {
                        sheet.setLevel(Base64Encoder.toInt32(item.getValue()));
                    }
                    if (StringUtils2.areEqual(item.getKey(), "FontCaps"))
                    {
                        // FontCaps is read twice: here its int goes to setIndex, and further down
                        // a value of 1 sets setClipped.
                        sheet.setIndex(Base64Encoder.toInt32(item.getValue()));
                    }
                    if (StringUtils2.areEqual(item.getKey(), "FillColor"))
                    {
                        Dictionary<String, Object> colorDict = (Dictionary<String, Object>)item.getValue();
                        // setShade must come before parseColor, because the color type is read
                        // back through getShade to choose RGB or CMYK handling.
                        sheet.setShade(Base64Encoder.toInt32(colorDict.get_Item("Type")));
                        // Values is cast to a list of numbers, taken in order as alpha followed by
                        // the color channels.
                        List<Object> colors = (List<Object>)colorDict.get_Item("Values");
                        sheet.setColor(this.parseColor(sheet.getShade(), colors));
                    }
                    if (StringUtils2.areEqual(item.getKey(), "HindiNumbers"))
                    {
                        sheet.setLocked(ValueConverter.unbox(item.getValue(), Boolean.class).booleanValue());
                    }
                    if (StringUtils2.areEqual(item.getKey(), "NoBreak"))
                    {
                        sheet.setEnabled(ValueConverter.unbox(item.getValue(), Boolean.class).booleanValue());
                    }
                    
                    
                    if (StringUtils2.areEqual(item.getKey(), "FontBaseline"))
                    {
                        // A value of 1 sets filled and 2 sets outlined. Other values change
                        // nothing, and neither branch ever clears a flag inherited from the
                        // default sheet.
                        switch (ValueConverter.unbox(item.getValue(), int.class).intValue())
                        {
                            case 1:
                                sheet.setFilled(true);
                                break;
                            case 2:
                                sheet.setOutlined(true);
                                break;
                        }
                    }
                    
                    if (StringUtils2.areEqual(item.getKey(), "FontCaps"))
                    {
                        // Gives true only for a FontCaps value of exactly 1.
                        sheet.setClipped(ValueConverter.unbox(item.getValue(), int.class).intValue() == 1);
                    }
                }
                
                catch (RuntimeException e)
                {
                    // Wraps the failure with the key name and the StyleSheet context.
                    throw new PdfParseException(StringUtils2.concat(new String[]{"An error has occured when parsing key= [", item.getKey(), "] for StyleSheet"}), e);
                }
            }
            
            return sheet;
        }
        
        /// <summary>
        /// Parses text color.
        /// </summary>
        /// <param name="type">PS value.</param>
        /// <param name="pdfArray">List of colors values.</param>
        /// <returns>Color.</returns>
        private Color parseColor(int type, List<Object> pdfArray)
        {
            // Channels missing from the list stay 0, so an empty list gives a fully transparent
            // black.
            int red = 0;
            int green = 0;
            int blue = 0;
            int alpha = 0;
            int cyan = 0;
            int magenta = 0;
            int yellow = 0;
            int black = 0;
            
            // The position in the list decides the channel: 0 is alpha, 1 to 3 are the color
            // channels, and 4 is black; later entries are ignored.
            int index = 0;
            
            for (Object pdfItem : pdfArray)
            {
                // Each value is scaled by 255 before conversion, so 1.0 becomes 255 and 0.0
                // becomes 0.
                int item = ValueConverter.toInt(Base64Encoder.toDouble(pdfItem) * 255.0);
                if (index == 0)
                {
                    alpha = item;
                }
                
                else if (index == 1)
                {
                    // Type 2 routes positions 1 to 3 into cyan, magenta and yellow; any other type
                    // routes them into red, green and blue.
                    if (type != 2)
                    {
                        red = item;
                    }
                    else
                    {
                        cyan = item;
                    }
                }
                else if (index == 2)
                {
                    if (type != 2)
                    {
                        green = item;
                    }
                    else
                    {
                        magenta = item;
                    }
                }
                else if (index == 3)
                {
                    if (type != 2)
                    {
                        blue = item;
                    }
                    else
                    {
                        yellow = item;
                    }
                }
                else if (index == 4)
                {
                    // Black is stored for every type but used only in the type 2 formula.
                    black = item;
                }
                index++;
            }
            
            // Type 2 values are CMYK and get converted to RGB
            if (type == 2)
            {
                // Each channel is (255 - ink) * (255 - black) / 255 in integer math, multiplied
                // before dividing. For example, alpha 1, cyan 0, magenta 1, yellow 1 and black 0.2
                // scale to 255, 0, 255, 255 and 51, giving ARGB (255, 204, 0, 0).
                return Color.fromArgb(alpha, (255 - cyan) * (255 - black) / 255, (255 - magenta) * (255 - black) / 255, (255 - yellow) * (255 - black) / 255);
            }
            
            return Color.fromArgb(alpha, red, green, blue);
        }
        
        /// <summary>
        /// Converts dictionary to double array.
        /// </summary>
        /// <param name="item">Dictionary element.</param>
        /// <returns>Double value array.</returns>
        private double[] toDoubleArray(KeyValuePair<String, Object> item)
        {
            // The value must be a list; any other type makes the cast throw, and callers wrap that
            // failure with the key name.
            List<Object> value = (List<Object>)item.getValue();
            // The array length equals the list size, so an empty list yields an empty array.
            double[] array = new double[value.size()];
            int i = 0;
            for (Object element : value)
            {
                // Elements are converted in list order, so array positions match list positions.
                array[i++] = Base64Encoder.toDouble(element);
            }
            return array;
        }
    }
