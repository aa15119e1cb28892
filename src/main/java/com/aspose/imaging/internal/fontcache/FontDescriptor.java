/*
 * Holds the four naming fields of one font plus an integer style value, and derives that style
 * when built from a name-info object. The constructor tries the subfamily name first: an exact
 * lookup in the parser's style map, then a word-by-word combination for names containing a space,
 * then a parse as a FontStyle constant. It falls back to the PostScript name's text after its
 * first hyphen, or to 0. Setters change fields independently, so setting a name later never
 * recomputes the style.
 */
package com.aspose.imaging.internal.fontcache;

import com.aspose.imaging.FontStyle;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.system.SerializableAttribute;

import java.io.Serializable;
import java.util.HashMap;

@SerializableAttribute
public final class FontDescriptor implements Serializable {
    private String fullFontName;
    private String postScriptName;
    private String familyName;
    private String subfamilyName;
    /**
     * Style value as combinable flags; subfamily words are merged into it with bitwise OR, and 0
     * means no style was recognised.
     */
    private int fontStyle;

    public FontDescriptor() {

    }

    /**
     * Initializes a new instance of the FontDescriptor class.
     *
     * @param descriptor             The font name information.
     */
    public FontDescriptor(com.aspose.imaging.internal.fontnames.FontNameInfo descriptor) {
        fullFontName = descriptor.getFullFontName();
        postScriptName = descriptor.getPostScriptName();
        familyName = descriptor.getFamilyName();
        subfamilyName = descriptor.getSubfamilyName();
        // With a null or empty subfamily the style comes from the PostScript name: "Arial-BoldMT"
        // splits into ["Arial", "BoldMT"] and element 1, "BoldMT", is parsed.
        if (StringUtils2.isNullOrEmpty(subfamilyName)) {
            if (StringUtils2.contains(postScriptName, "-")) {
                fontStyle = com.aspose.imaging.internal.fontstyles.FontStyleParser.parsePostScriptStyle(StringUtils2.split(postScriptName, '-')[1]);
            } else {
                fontStyle = 0;
            }
        } else {
            HashMap<String, Integer> fontStyles = com.aspose.imaging.internal.fontstyles.FontStyleParser.getStyleMap();
            if (fontStyles.containsKey(subfamilyName)) {
                fontStyle = fontStyles.get(subfamilyName);
            } else {
                // A multi-word name that missed the exact lookup is combined per word, so "Bold
                // Italic" yields the value of "Bold" ORed with that of "Italic".
                if (subfamilyName.contains(" ")) {
                    parseSubfamilyStyle();
                } else {
                    try {
                        // A single unknown word is tried as a FontStyle constant name; if that
                        // parse throws, the PostScript fallback below decides the style.
                        fontStyle = (int) com.aspose.imaging.system.Enum.parse(FontStyle.class, subfamilyName);
                    } catch (RuntimeException ex) {
                        if (postScriptName.contains("-")) {
                            fontStyle = com.aspose.imaging.internal.fontstyles.FontStyleParser.parsePostScriptStyle(StringUtils2.split(postScriptName, '-')[1]);
                        } else {
                            fontStyle = 0;
                        }
                    }
                }
            }
        }
    }

    public String getFullFontName() {
        return fullFontName;
    }

    public void setFullFontName(String value) {
        fullFontName = value;
    }

    public String getPostScriptName() {
        return postScriptName;
    }

    public void setPostScriptName(String value) {
        postScriptName = value;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String value) {
        familyName = value;
    }

    public String getSubfamilyName() {
        return subfamilyName;
    }

    public void setSubfamilyName(String value) {
        subfamilyName = value;
    }

    public int getFontStyle() {
        return (int) fontStyle;
    }

    public void setFontStyle(int value) {
        fontStyle = (int) value;
    }

    @Override
    public String toString() {
        TextBuilder text = new TextBuilder();
        text.append(StringUtils2.concat(new String[]{"FullFontName: ", fullFontName}));
        text.append(StringUtils2.concat(new String[]{"PostScriptName: ", postScriptName}));
        text.append(StringUtils2.concat(new String[]{"FamilyName: ", familyName}));
        text.append(StringUtils2.concat(new String[]{"SubfamilyName: ", subfamilyName}));
        return text.toString();
    }

    // Combines the style of each space-separated word of the subfamily name.
    private void parseSubfamilyStyle() {
        // The local copy shadows the field, so inside the loop fontStyle is the current word while
        // this.fontStyle is the running result.
        String subfamilyName = this.subfamilyName;
        if (StringUtils2.contains(subfamilyName, " ")) {
            String[] styles = StringUtils2.split(subfamilyName, ' ');
            for (int index = 0, count = styles.length; index < count; index++) {
                String fontStyle = styles[index];
                // The first word assigns rather than ORs, discarding whatever value the field held
                // before this method ran.
                if (index == 0) {
                    this.fontStyle = (int) com.aspose.imaging.internal.fontstyles.FontStyleParser.parseStyleWord(fontStyle);
                } else {
                    this.fontStyle = this.fontStyle | com.aspose.imaging.internal.fontstyles.FontStyleParser.parseStyleWord(fontStyle);
                }
            }
        }
    }
}
