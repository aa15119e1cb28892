/*
 * Holds a paragraph's layout settings as named entries in the inherited PDF dictionary, with each
 * property exposed as a getter/setter pair over one key. One constructor wraps an existing entry
 * map. The other either writes a full set of defaults or, when asked to preserve, writes nothing.
 * Scalar properties are stored as boxed values under their key. The three spacing properties are
 * converted through Vector2 between the stored List and a DoubleList on every read and write.
 */
package com.aspose.imaging.internal.paragraph;

import com.aspose.imaging.internal.collections.DoubleList;
import com.aspose.imaging.internal.pdfobjects.PdfDictionary;
import com.aspose.imaging.internal.pdfobjects.Vector2;
import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.collections.Generic.List;

/**
 * Paragraph format model.
 */
public class ParagraphFormat extends PdfDictionary {
    public ParagraphFormat(Dictionary<String, Object> entries) {
        super(entries);
    }

    /**
     * With preserve true the constructor returns before any default is written, so no entry is
     * added here and the typed getters can only read keys that are set later.
     */
    public ParagraphFormat(boolean preserve) {
        if (preserve) {
            return;
        }

        // Each setter writes its own key and the spacing setters read only their own key, so the
        // order of these default writes does not change the result.
        setJustification(0);
        setFirstLineIndent(0.0);
        setStartIndent(0.0);
        setEndIndent(0.0);
        setSpaceBefore(0.0);
        setSpaceAfter(0.0);
        setAutoHyphenate(true);
        setHyphenatedWordSize(6);
        setPreHyphen(2);
        setPostHyphen(2);
        setConsecutiveHyphens(8);
        setZone(36.0);

        // Word spacing holds minimal, desired and maximum values in that order, so the default
        // allows spacing from 0.8 up to 1.33 with 1.0 preferred.
        DoubleList wordSpacing = new DoubleList();
        wordSpacing.add(0.8);
        wordSpacing.add(1.0);
        wordSpacing.add(1.33);
        setWordSpacing(wordSpacing);

        // All three letter-spacing values default to 0.0, so letter spacing gets no range to vary
        // in by default.
        DoubleList letterSpacing = new DoubleList();
        letterSpacing.add(0.0);
        letterSpacing.add(0.0);
        letterSpacing.add(0.0);
        setLetterSpacing(letterSpacing);

        // Glyph spacing defaults to 1.0 for minimal, desired and maximum alike, which fixes it at
        // a single value.
        DoubleList glyphSpacing = new DoubleList();
        glyphSpacing.add(1.0);
        glyphSpacing.add(1.0);
        glyphSpacing.add(1.0);
        setGlyphSpacing(glyphSpacing);

        // Auto-leading is stored as a factor of 1.2, next to leading type 0.
        setAutoLeading(1.2);
        setLeadingType(0);
        setHanging(false);
        setBurasagari(false);
        setKinsokuOrder(0);
        setEveryLineComposer(false);
    }

    /**
     * Kind of mutual alignment of symbols in the line.
     */
    public final int getJustification() {
        // The entry is fetched as an Integer and unboxed to int, so the value stored under this
        // key must be an Integer for the read to succeed.
        return getEntry(Integer.class, "Justification");
    }

    public final void setJustification(int value) {
        setEntry("Justification", value);
    }

    /**
     * Indent for the first line.
     */
    public final double getFirstLineIndent() {
        return getEntry(Double.class, "FirstLineIndent");
    }

    public final void setFirstLineIndent(double value) {
        setEntry("FirstLineIndent", value);
    }

    /**
     * Start indent for each line.
     */
    public final double getStartIndent() {
        return getEntry(Double.class, "StartIndent");
    }

    public final void setStartIndent(double value) {
        setEntry("StartIndent", value);
    }

    /**
     * Last indent in each line.
     */
    public final double getEndIndent() {
        return getEntry(Double.class, "EndIndent");
    }

    public final void setEndIndent(double value) {
        setEntry("EndIndent", value);
    }

    /**
     * Space before paragraph.
     */
    public final double getSpaceBefore() {
        return getEntry(Double.class, "SpaceBefore");
    }

    public final void setSpaceBefore(double value) {
        setEntry("SpaceBefore", value);
    }

    /**
     * Space after paragraph.
     */
    public final double getSpaceAfter() {
        return getEntry(Double.class, "SpaceAfter");
    }

    public final void setSpaceAfter(double value) {
        setEntry("SpaceAfter", value);
    }

    /**
     * Allow hyphenization.
     */
    public final boolean isAutoHyphenate() {
        // Read as a Boolean and unboxed, like the other flag getters.
        return getEntry(Boolean.class, "AutoHyphenate");
    }

    public final void setAutoHyphenate(boolean value) {
        setEntry("AutoHyphenate", value);
    }

    /**
     * Minimal length of hyphenated word.
     */
    public final int getHyphenatedWordSize() {
        return getEntry(Integer.class, "HyphenatedWordSize");
    }

    public final void setHyphenatedWordSize(int value) {
        setEntry("HyphenatedWordSize", value);
    }

    /**
     * Minimal part of left part after hyphen.
     */
    public final int getPreHyphen() {
        return getEntry(Integer.class, "PreHyphen");
    }

    public final void setPreHyphen(int value) {
        setEntry("PreHyphen", value);
    }

    /**
     * Minimal part of right part after hyphen.
     */
    public final int getPostHyphen() {
        return getEntry(Integer.class, "PostHyphen");
    }

    public final void setPostHyphen(int value) {
        setEntry("PostHyphen", value);
    }

    /**
     * Consecutive hyphens limit.
     */
    public final int getConsecutiveHyphens() {
        return getEntry(Integer.class, "ConsecutiveHyphens");
    }

    public final void setConsecutiveHyphens(int value) {
        setEntry("ConsecutiveHyphens", value);
    }

    /**
     * Hyphenation zone.
     */
    public final double getZone() {
        return getEntry(Double.class, "Zone");
    }

    public final void setZone(double value) {
        setEntry("Zone", value);
    }

    /**
     * Minimal, desired and maximum word spacing.
     */
    public final DoubleList getWordSpacing() {
        return Vector2.toDoubleList(getEntry(List.class, "WordSpacing"));
    }

    public final void setWordSpacing(DoubleList value) {
        // The currently stored list is passed to Vector2.fromDoubleList together with the new
        // values, and whatever it returns replaces the entry under the same key.
        setEntry("WordSpacing", Vector2.fromDoubleList(getEntry(List.class, "WordSpacing"), value));
    }

    /**
     * Minimal, desired and maximum letter spacing.
     */
    public final DoubleList getLetterSpacing() {
        return Vector2.toDoubleList(getEntry(List.class, "LetterSpacing"));
    }

    public final void setLetterSpacing(DoubleList value) {
        // Uses the same stored-list-plus-new-values conversion as word spacing, under the
        // LetterSpacing key.
        setEntry("LetterSpacing", Vector2.fromDoubleList(getEntry(List.class, "LetterSpacing"), value));
    }

    /**
     * Minimal, desired and maximum glyph spacing.
     */
    public final DoubleList getGlyphSpacing() {
        return Vector2.toDoubleList(getEntry(List.class, "GlyphSpacing"));
    }

    public final void setGlyphSpacing(DoubleList value) {
        // Uses the same conversion pattern, under the GlyphSpacing key.
        setEntry("GlyphSpacing", Vector2.fromDoubleList(getEntry(List.class, "GlyphSpacing"), value));
    }

    /**
     * Auto-leading.
     */
    public final double getAutoLeading() {
        return getEntry(Double.class, "AutoLeading");
    }

    public final void setAutoLeading(double value) {
        setEntry("AutoLeading", value);
    }

    /**
     * Leading type.
     */
    public final int getLeadingType() {
        return getEntry(Integer.class, "LeadingType");
    }

    public final void setLeadingType(int value) {
        setEntry("LeadingType", value);
    }

    /**
     * Hanging.
     */
    public final boolean isHanging() {
        return getEntry(Boolean.class, "Hanging");
    }

    public final void setHanging(boolean value) {
        setEntry("Hanging", value);
    }

    /**
     * Burasagari.
     */
    public final boolean isBurasagari() {
        return getEntry(Boolean.class, "Burasagari");
    }

    public final void setBurasagari(boolean value) {
        setEntry("Burasagari", value);
    }

    /**
     * Kinsoku-shori.
     */
    public final int getKinsokuOrder() {
        return getEntry(Integer.class, "KinsokuOrder");
    }

    public final void setKinsokuOrder(int value) {
        setEntry("KinsokuOrder", value);
    }

    /**
     * Use most effective composer.
     */
    public final boolean isEveryLineComposer() {
        return getEntry(Boolean.class, "EveryLineComposer");
    }

    public final void setEveryLineComposer(boolean value) {
        setEntry("EveryLineComposer", value);
    }
}
