/*
 * Holds a string as per-index characters, flags and one attribute dictionary per character, plus a
 * movable position that the query methods start from. setText and the text constructor call reset,
 * which rebuilds all per-character storage to match the text length and replaces properties, while
 * position keeps its value. The forward searches step from position + 1 and the backward searches
 * move toward index 0, comparing flags or dictionary entries of neighbouring indices.
 */
package com.aspose.imaging.internal.text;

import com.aspose.imaging.internal.Exceptions.IndexOutOfRangeException;
import com.aspose.imaging.internal.collections.AttributeMap;
import com.aspose.imaging.internal.collections.IndexMap;
import com.aspose.imaging.internal.dictionary.IntKeyedMap;
import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.collections.Generic.IGenericDictionary;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Arrays;

public class TextCursor implements HexWriter {
    private final IntKeyedMap<Character> characters = new IntKeyedMap<Character>();
    /**
     * Holds one entry per character, which reset sets to 0; the unflagged searches skip entries
     * equal to 1.
     */
    private int[] flags;
    /**
     * reset leaves this unchanged, and setPosition and seekChar accept any value.
     */
    private int position = 0;
    private String text;
    private AttributeMap properties = new AttributeMap();
    private List<Dictionary<TextCursor, Object>> dictionaries = new List<Dictionary<TextCursor, Object>>();

    public static final int KIND_OPEN = 2;
    public static final int KIND_CLOSE = 3;
    public static final int KIND_TEXT = 1;
    public static final int KIND_NONE = 0;

    private static final int MIN_INDEX = 0;
    private static final int MIN_DEPTH = 0;

    public TextCursor() {
    }

    public TextCursor(String text) {
        if (!properties.containsKey(text)) {
            properties.putValue(text, "");
        }
        this.text = "";
        reset();
    }

    public int[] getFlags() {
        return flags;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public void setText(String text) {
        this.text = text;
        reset();
    }

    public String getText() {
        return text;
    }

    public List<Dictionary<TextCursor, Object>> getDictionaries() {
        return dictionaries;
    }

    @Override
    public AttributeMap getProperties() {
        return properties;
    }

    public Object getProperty(String text) {
        if (properties.containsKey(text)) {
            return properties.getValue(text);
        }
        return null;
    }

    @Override
    public IGenericDictionary<TextCursor, Object> getCurrentDictionary() {
        // Reads the dictionary at position, so position must be a valid character index.
        return dictionaries.get_Item(position);
    }

    /**
     * Returns the first index after position whose flag is not 1; such an index must exist before
     * the end of flags.
     */
    @Override
    public int nextUnflagged() {
        int index = position;

        do {
            index++;
        } while (flags[index] == 1);

        return index;
    }

    @Override
    public int findNextValueChange(TextCursor cursor) {
        int index = position;

        Object obj = getCurrentDictionary().get_Item(cursor);

        if (obj == null) {
            do {
                index++;
            } while (((IndexMap) dictionaries.get_Item(index)).lookup(cursor) == null);
        } else {
            do {
                index++;
            } while (obj.equals(((IndexMap) dictionaries.get_Item(index)).lookup(cursor)));
        }

        return index;
    }

    @Override
    public int findNextMatch(AttributeMap map) {
        int index = position;

        do {
            index++;
        } while (matches(map, dictionaries.get_Item(index)));

        return index;
    }

    /**
     * Two maps match when they have the same number of entries and every key of map is present
     * with an equal value.
     */
    private static boolean matches(AttributeMap map, Dictionary dictionary) {
        if (map.size() != dictionary.size()) {
            return false;
        } else {
            for (Object obj : map.keySet()) {
                if (!dictionary.containsKey(obj) || !dictionary.get_Item(obj).equals(map.getValue(obj))) {
                    return false;
                }
            }
            return true;
        }
    }

    @Override
    public int previousUnflagged() {
        int index = position;

        while (flags[index] == 1) {
            index--;
        }

        return index;
    }

    @Override
    public int findPreviousValueChange(TextCursor cursor) {
        int index = position;

        IGenericDictionary dictionary = getCurrentDictionary();

        if (dictionary != null) {
            Object obj = dictionary.get_Item(cursor);
            try {
                if (obj == null) {
                    while (dictionaries.get_Item(index - 1).get_Item(cursor) == null) {
                        index--;
                    }
                } else {
                    while (obj.equals(dictionaries.get_Item(index - 1).get_Item(cursor))) {
                        index--;
                    }
                }
            } catch (IndexOutOfRangeException indexOutOfRangeException) {
                // reached the start of the text
            }
        }

        return index;
    }

    @Override
    public int findPreviousMatch(AttributeMap map) {
        int index = position;

        try {
            while (matches(map, dictionaries.get_Item(index - 1))) {
                index--;
            }
        } catch (IndexOutOfRangeException indexOutOfRangeException) {
            // reached the start of the text
        }

        return index;
    }

    @Override
    public char currentChar() {
        return characters.getAt(position);
    }

    /**
     * Rebuilds all per-character storage from text, with one empty dictionary, one zero flag and
     * one character entry per character; properties is replaced as well.
     */
    private void reset() {
        properties = new AttributeMap();

        dictionaries = new List<Dictionary<TextCursor, Object>>();

        int size = text.length();

        for (int i = 0; i < size; i++)
            dictionaries.add(new Dictionary<TextCursor, Object>());

        flags = new int[size];
        Arrays.fill(flags, 0);

        // The final characters map is reused, so it must be cleared before it is refilled.
        characters.clear();
        for (int i = 0; i < size; i++)
            characters.add(i, text.charAt(i));
    }

    @Override
    public char getInitialChar() {
        // The cast requires the value stored under key "0" to be a Character.
        if (properties.size() > 0) {
            return (char) properties.getValue("0");
        }
        return '\0';
    }

    @Override
    public int getMinIndex() {
        return MIN_INDEX;
    }

    @Override
    public int getEndIndex() {
        return MIN_DEPTH;
    }

    @Override
    public int getCaretPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public char lastChar() {
        return characters.getAt(characters.count() - 1);
    }

    @Override
    public char peekNextChar() {
        // At the last index the current character is returned instead of the next one.
        if (position + 1 <= characters.count() - 1) {
            return characters.getAt(position + 1);
        }
        return characters.getAt(position);
    }

    @Override
    public char peekPrevChar() {
        // Positions 0 and 1 both return the first character.
        if (position - 1 >= 1) {
            return characters.getAt(position - 1);
        }
        return characters.getAt(0);
    }

    @Override
    public char seekChar(int position) {
        // position is stored even when out of range; in that case a space is returned.
        this.position = position;
        if (characters.count() - 1 >= position && position >= 0) {
            return characters.getAt(position);
        }
        return ' ';
    }

}
