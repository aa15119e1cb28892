/*
 * Finds the first preferred family of a fontconfig alias whose family text equals the target.
 * Opening and closing elements push and pop their lower-cased names on a stack. toString joins
 * that stack into a path such as "/fontconfig/alias/prefer/family". text() compares that path,
 * sets a flag when the alias's family text matches, and records preferred families only while the
 * flag holds. Only the first preferred family found in the document is kept.
 */
package com.aspose.imaging.internal.genericfonts;

import com.aspose.imaging.internal.file.StringSourceReader;
import com.aspose.imaging.internal.xml.SimpleXmlParser;
import com.aspose.imaging.system.collections.Generic.List;

class FontConfigAliasHandler extends SimpleXmlParser implements SimpleXmlParser.Handler {
    private final List<String> families;
    private String resolvedFamily;
    private boolean aliasMatched;
    private static final String FAMILY_PATH = "/fontconfig/alias/family";
    private static final String PREFER_FAMILY_PATH = "/fontconfig/alias/prefer/family";
    private final String targetFamily;

    FontConfigAliasHandler(String targetFamily) {
        families = new List<>();
        resolvedFamily = null;
        aliasMatched = false;
        this.targetFamily = targetFamily;
    }

    public void parse(String input) {
        families.clear();
        read(new StringSourceReader(input), this);
    }

    public String getFamily() {
        return resolvedFamily;
    }

    private void setFamilyIfUnset(String family) {
        if (resolvedFamily == null) {
            resolvedFamily = family;
        }
    }

    private boolean matchesPath(String path) {
        return path.equals(toString());
    }

    private boolean isAliasPath() {
        return matchesPath(FAMILY_PATH);
    }

    private boolean isPreferPath() {
        return matchesPath(PREFER_FAMILY_PATH);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (String family : families) {
            sb.append("/").append(family);
        }
        return sb.toString();
    }

    @Override
    public void startDocument(SimpleXmlParser stateHandler) {
        // No operation required
    }

    @Override
    public void endDocument(SimpleXmlParser stateHandler) {
        // No operation required
    }

    @Override
    public void startElement(String elementName, SimpleXmlParser.Attributes attributes) {
        families.add(elementName.toLowerCase());
    }

    @Override
    public void endElement(String elementName) {
        // The path still includes the closing element here because the pop comes after, so leaving
        // an alias clears the flag and a later alias's prefer list is not credited to this match.
        if ("/fontconfig/alias".equals(toString())) {
            aliasMatched = false;
        }
        families.removeAt(families.size() - 1);
    }

    @Override
    public void processingInstruction(String name, String value) {
        // No operation required
    }

    @Override
    public void text(String elementValue) {
        // Only the element text is lower-cased, so the target is expected in lower case; for
        // <alias><family>serif</family><prefer><family>A</family><family>B</family></prefer></alias>
        // with target "serif", getFamily gives "A".
        if (isAliasPath() && elementValue.toLowerCase().equals(targetFamily)) {
            aliasMatched = true;
        } else if (isPreferPath() && aliasMatched) {
            setFamilyIfUnset(elementValue);
        }
    }

    @Override
    public void comment(String comment) {
        // No operation required
    }
}
