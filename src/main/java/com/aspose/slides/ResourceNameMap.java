/*
 * Holds name replacements and keep-or-drop flags, together with PptxOptions and the ZipArchive
 * being written. addMapping records each pair both raw and after NameEncoder.encodeName.
 * lookupMapping consults the flags, then the replacements, and otherwise returns the name
 * unchanged.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.internal.zip.ZipArchive;

class ResourceNameMap {

    /**
     * Known name replacements
     */
    Dictionary<String, String> replacements;
    /**
     * Names that are kept as is (true) or dropped (false)
     */
    Dictionary<String, Boolean> booleanFlags;
    boolean compactMode = false;
    int indentLevel = 0;
    /**
     * Serialization options
     */
    PptxOptions options;

    int localeId = 1038;

    private final ZipArchive writer;

    public ResourceNameMap(ZipArchive writer, PptxOptions pptxOptions) {
        this.writer = writer;
        replacements = new Dictionary<String, String>();
        booleanFlags = new Dictionary<String, Boolean>();
        // A null pptxOptions falls back to a new default PptxOptions.
        options = pptxOptions != null ? pptxOptions.copy() : new PptxOptions();
    }

    public final void addMapping(String from, String to) {
        replacements.set_Item(from, to);
        replacements.set_Item(NameEncoder.encodeName(from), NameEncoder.encodeName(to));
    }

    public final String lookupMapping(String from) {
        // Flags take precedence over replacements: a name flagged false yields null even if a
        // replacement exists, and a name flagged true is returned as is.
        if (booleanFlags.containsKey(from)) {
            return booleanFlags.get_Item(from) ? from : null;
        }

        if (replacements.containsKey(from)) {
            return replacements.get_Item(from);
        }

        return from;
    }

    final ZipArchive getWriter() {
        return writer;
    }
}
