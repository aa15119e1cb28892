/*
 * Maps integer character codes to glyph names through one private dictionary that every getter,
 * setter and interface adapter reads or writes. The typed methods take int or Integer keys. The
 * Object-based IGenericDictionary overrides cast their arguments and forward to those typed
 * methods, so arguments of the wrong type end in a ClassCastException. Writes through putEntry,
 * setEntry, addEntry and the indexers all replace any existing name for a code rather than
 * rejecting the duplicate. populateStandardEncoding fills the table from octal code strings
 * through addGlyph, on top of any entries already present.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.IGenericCollection;
import com.aspose.slides.Collections.Generic.IGenericDictionary;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.exceptions.NotImplementedException;

/** 
 Represents method of encoding the glyphs in the font and maps character codes to glyph names
 */
public class GlyphEncoding implements IGenericDictionary {
    /**
     * Single backing store keyed by character code; clear, size, getKeys, getValues and iterator
     * all delegate straight to it.
     */
    private Dictionary<java.lang.Integer, String> entries = new Dictionary<java.lang.Integer, String>();

    /** 
     Puts glyph entry to the encoding
     
     @param key Character code value
     @param value Glyph name
    */
    public final void putEntry(int key, String value) {
        // Goes through the indexer, so putting a code that already exists replaces its glyph name
        // and never creates a second entry for it.
        entries.set_Item(key, value);
    }

    /**
     * Out-parameter style: the caller passes a one-element array that receives the name when the
     * code is found, and the return value says whether it was found.
     */
    public final boolean tryGetEntry(int key, String[] value) {
        return entries.tryGetValue(key, value);
    }

    public final String getEntry(int key) {
        // The one-element holder starts as null, so when tryGetValue finds no entry for the code
        // this method returns null instead of throwing.
        String[] v = new String[]{null};
        entries.tryGetValue(key, v);
        return v[0];
    }

    public final void setEntry(int key, String value) {
        entries.set_Item(key, value);
    }

    @Override
    public final IGenericCollection<Integer> getKeys() {
        return entries.getKeys();
    }

    @Override
    public final IGenericCollection<String> getValues() {
        return entries.getValues();
    }

    public final void addPair(KeyValuePair<Integer, String> item) {
        throw new NotImplementedException();
    }

    @Override
    public final void clear() {
        entries.clear();
    }

    public final boolean containsPair(KeyValuePair<Integer, String> item) {
        throw new NotImplementedException();
    }

    public final void copyPairsTo(KeyValuePair<Integer, String>[] array, int index) {
        throw new NotImplementedException();
    }

    public final boolean removePair(KeyValuePair<Integer, String> item) {
        throw new NotImplementedException();
    }

    @Override
    public final int size() {
        return entries.size();
    }

    @Override
    public final boolean isReadOnly() {
        throw new NotImplementedException();
    }

    /**
     * Uses the indexer rather than an add that would fail on a duplicate, so adding a code already
     * present overwrites its name.
     */
    public final void addEntry(Integer key, String value) {
        entries.set_Item(key, value);
    }

    public final boolean hasKey(Integer key) {
        return entries.containsKey(key);
    }

    public final boolean removeKey(Integer key) {
        return entries.removeItemByKey(key);
    }

    /**
     * The Object[] holder must really be a String[] such as new String[1]; any other array type
     * makes this cast throw ClassCastException.
     */
    public final boolean tryGetEntryBoxed(Integer key, Object[] value) {
        return tryGetEntry(key, (String[]) value);
    }

    /**
     * Returns null for an absent code because it goes through getEntry.
     */
    public final String lookup(Integer key) {
        return getEntry(key);
    }

    public final void setEntryBoxed(Integer key, String value) {
        // Unboxes the key, so a null key throws NullPointerException here before the dictionary is
        // touched.
        entries.set_Item(key.intValue(), value);
    }

    /**
     * Adds one entry per listed code and does not clear the map first, so existing entries for
     * unlisted codes remain and listed codes get the names given here.
     */
    public final void populateStandardEncoding() {
        // Each code string is read as octal, so "101" becomes 1*64 + 0*8 + 1 = 65, which then maps
        // to "A".
        addGlyph("101", "A");
        addGlyph("341", "AE");
        addGlyph("102", "B");
        addGlyph("103", "C");
        addGlyph("104", "D");
        addGlyph("105", "E");
        addGlyph("106", "F");
        addGlyph("107", "G");
        addGlyph("110", "H");
        addGlyph("111", "I");
        addGlyph("112", "J");
        addGlyph("113", "K");
        addGlyph("114", "L");
        addGlyph("350", "Lslash");
        addGlyph("115", "M");
        addGlyph("116", "N");
        addGlyph("117", "O");
        addGlyph("352", "OE");
        addGlyph("351", "Oslash");
        addGlyph("120", "P");
        addGlyph("121", "Q");
        addGlyph("122", "R");
        addGlyph("123", "S");
        addGlyph("124", "T");
        addGlyph("125", "U");
        addGlyph("126", "V");
        addGlyph("127", "W");
        addGlyph("130", "X");
        addGlyph("131", "Y");
        addGlyph("132", "Z");
        addGlyph("141", "a");
        addGlyph("302", "acute");
        addGlyph("361", "ae");
        addGlyph("046", "ampersand");
        addGlyph("136", "asciicircum");
        addGlyph("176", "asciitilde");
        addGlyph("052", "asterisk");
        addGlyph("100", "at");
        addGlyph("142", "b");
        addGlyph("134", "backslash");
        addGlyph("174", "bar");
        addGlyph("173", "braceleft");
        addGlyph("175", "braceright");
        addGlyph("133", "bracketleft");
        addGlyph("135", "bracketright");
        addGlyph("306", "breve");
        addGlyph("267", "bullet");
        addGlyph("143", "c");
        addGlyph("317", "caron");
        addGlyph("313", "cedilla");
        addGlyph("242", "cent");
        addGlyph("303", "circumflex");
        addGlyph("072", "colon");
        addGlyph("054", "comma");
        addGlyph("250", "currency");
        addGlyph("144", "d");
        addGlyph("262", "dagger");
        addGlyph("263", "daggerdbl");
        addGlyph("310", "dieresis");
        addGlyph("044", "dollar");
        addGlyph("307", "dotaccent");
        addGlyph("365", "dotlessi");
        addGlyph("145", "e");
        addGlyph("070", "eight");
        addGlyph("274", "ellipsis");
        addGlyph("320", "emdash");
        addGlyph("261", "endash");
        addGlyph("075", "equal");
        addGlyph("041", "exclam");
        addGlyph("241", "exclamdown");
        addGlyph("146", "f");
        addGlyph("256", "fi");
        addGlyph("065", "five");
        addGlyph("257", "fl");
        addGlyph("246", "florin");
        addGlyph("064", "four");
        addGlyph("244", "fraction");
        addGlyph("147", "g");
        addGlyph("373", "germandbls");
        addGlyph("301", "grave");
        addGlyph("076", "greater");
        addGlyph("253", "guillemotleft");
        addGlyph("273", "guillemotright");
        addGlyph("254", "guilsinglleft");
        addGlyph("255", "guilsinglright");
        addGlyph("150", "h");
        addGlyph("315", "hungarumlaut");
        addGlyph("055", "hyphen");
        addGlyph("151", "i");
        addGlyph("152", "j");
        addGlyph("153", "k");
        addGlyph("154", "l");
        addGlyph("074", "less");
        addGlyph("370", "lslash");
        addGlyph("155", "m");
        addGlyph("305", "macron");
        addGlyph("156", "n");
        addGlyph("071", "nine");
        addGlyph("043", "numbersign");
        addGlyph("157", "o");
        addGlyph("372", "oe");
        addGlyph("316", "ogonek");
        addGlyph("061", "one");
        addGlyph("343", "ordfeminine");
        addGlyph("353", "ordmasculine");
        addGlyph("371", "oslash");
        addGlyph("160", "p");
        addGlyph("266", "paragraph");
        addGlyph("050", "parenleft");
        addGlyph("051", "parenright");
        addGlyph("045", "percent");
        addGlyph("056", "period");
        addGlyph("264", "periodcentered");
        addGlyph("275", "perthousand");
        addGlyph("053", "plus");
        addGlyph("161", "q");
        addGlyph("077", "question");
        addGlyph("277", "questiondown");
        addGlyph("042", "quotedbl");
        addGlyph("271", "quotedblbase");
        addGlyph("252", "quotedblleft");
        addGlyph("272", "quotedblright");
        addGlyph("140", "quoteleft");
        addGlyph("047", "quoteright");
        addGlyph("270", "quotesinglbase");
        addGlyph("251", "quotesingle");
        addGlyph("162", "r");
        addGlyph("312", "ring");
        addGlyph("163", "s");
        addGlyph("247", "section");
        addGlyph("073", "semicolon");
        addGlyph("067", "seven");
        addGlyph("066", "six");
        addGlyph("057", "slash");
        addGlyph("040", "space");
        addGlyph("243", "sterling");
        addGlyph("164", "t");
        addGlyph("063", "three");
        addGlyph("304", "tilde");
        addGlyph("062", "two");
        addGlyph("165", "u");
        addGlyph("137", "underscore");
        addGlyph("166", "v");
        addGlyph("167", "w");
        addGlyph("170", "x");
        addGlyph("171", "y");
        addGlyph("245", "yen");
        addGlyph("172", "z");
        addGlyph("060", "zero");
    }

    /**
     * Parses octalCode with base 8 and stores the result through setEntry, so a later call with
     * the same code overwrites the earlier glyph name.
     */
    protected final void addGlyph(String octalCode, String glyphText) {
        setEntry(com.aspose.slides.ms.System.NumberConverter.parseOctal(octalCode, 8), glyphText);
    }

    @Override
    public final IGenericEnumerator<KeyValuePair<Integer, String>> iterator() {
        return entries.iterator();
    }

    /**
     * Casts the key to Integer and the value to String, then setEntryBoxed unboxes the key; a null
     * key or a value of another type throws.
     */
    @Override
    public void set_Item(Object key, Object value) {
        setEntryBoxed((Integer) key, (String) value);
    }

    /**
     * The indexer getter returns null for a missing code rather than throwing, since lookup ends
     * in getEntry.
     */
    @Override
    public Object get_Item(Object key) {
        return lookup((java.lang.Integer) key);
    }

    /**
     * Hands the caller's Object[] on unchanged; it must be a String[] for the cast in
     * tryGetEntryBoxed to succeed.
     */
    @Override
    public boolean tryGetValue(Object key, Object[] value) {
        return tryGetEntryBoxed((java.lang.Integer) key, value);
    }

    @Override
    public boolean removeItemByKey(Object key) {
        return removeKey((java.lang.Integer) key);
    }

    /**
     * Casts to Integer and checks the backing dictionary; a key of another type throws
     * ClassCastException instead of returning false.
     */
    @Override
    public boolean containsKey(Object key) {
        return hasKey((java.lang.Integer) key);
    }

    /**
     * The two-argument add forwards to addEntry, so, like the indexer, it overwrites an existing
     * code instead of throwing.
     */
    @Override
    public void addItem(Object key, Object value) {
        addEntry((Integer) key, (String) value);
    }

    @Override
    public boolean removeItem(Object item) {
        return removePair((KeyValuePair<Integer, String>) item);
    }

    @Override
    public void copyToTArray(Object[] array, int index) {
        copyPairsTo((KeyValuePair<Integer, String>[]) array, index);
    }

    @Override
    public boolean containsItem(Object item) {
        return containsPair((KeyValuePair<Integer, String>) item);
    }

    @Override
    public void addItem(Object item) {
        addPair((KeyValuePair<Integer, String>) item);
    }
}
