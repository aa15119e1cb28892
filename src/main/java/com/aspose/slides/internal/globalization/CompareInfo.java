/*
 * Compares, orders and searches strings for one culture, using java.text.Collator objects set up
 * from a bitmask of options. compareWithOptions and compareRange check the options mask and handle
 * null and empty strings, then pass to compareSubstrings. compareSubstrings either compares char
 * by char or turns the option bits into a collator strength and decomposition and asks getCollator
 * for a matching collator. startsWith, endsWith and the index searches are built on those two
 * compare entry points. Collators are cached in a static map per culture ID, and each instance
 * also keeps one clone per thread.
 */
package com.aspose.slides.internal.globalization;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.ms.System.StringUtil;

import java.text.CollationKey;
import java.text.Collator;
import java.util.HashMap;
import java.util.Map;

public class CompareInfo {
    private DefaultFormat culture;
    private int cultureId;
    /**
     * Set on the first getCollator call to the map stored in sharedCollators under cultureId, so
     * all instances with the same culture ID share it; it also serves as the lock for the collator
     * lookup.
     */
    private Map<CacheKey<Integer, Integer>, Collator> collators;
    /**
     * Culture ID to its map of collators keyed by (strength, decomposition); reads and writes
     * happen inside a block synchronized on this map.
     */
    private static final Map<Integer, Map<CacheKey<Integer, Integer>, Collator>> sharedCollators = new HashMap<>();
    /**
     * Thread ID to that thread's private collator clone; it holds one entry per thread, not one
     * per strength and decomposition pair.
     */
    private final Map<Long, Collator> threadCollators = new HashMap<Long, Collator>();
    /**
     * True when Collator.getInstance hands back the same object twice; in that case a cached
     * collator is cloned first, so setting its strength does not change the shared instance.
     */
    private static final boolean needsClone = Collator.getInstance() == Collator.getInstance();

    @SuppressWarnings("unused")
	private CompareInfo() {
    }

    CompareInfo(DefaultFormat culture) {
        this.culture = culture;
        cultureId = culture.getCultureId();
    }

    /**
     * Returns a collator for this culture with the given strength and decomposition, owned by the
     * calling thread. The per-culture map is attached with a double check under the
     * sharedCollators lock, and the cached collator is built once per key.
     */
    private Collator getCollator(int strength, int decomposition) {
        if (collators == null) {
            synchronized (sharedCollators) {
                if (collators == null) {
                    Map<CacheKey<Integer, Integer>, Collator> v = sharedCollators.get(cultureId);
                    if (v == null) {
                        v = new HashMap<CacheKey<Integer, Integer>, Collator>(12);
                        sharedCollators.put(cultureId, v);
                    }
                    collators = v;
                }
            }
        }

        synchronized (collators) {
            CacheKey<Integer, Integer> key = new CacheKey<Integer, Integer>(strength, decomposition);
            Collator collator = collators.get(key);
            if (collator == null) {
                collator = Collator.getInstance(DefaultFormat.getLocale(culture));
                if (needsClone) {
                    collator = (Collator) collator.clone();
                }
                collator.setStrength(strength);
                collator.setDecomposition(decomposition);
                collators.put(key, collator);
            }

            // Each thread works on its own clone of the shared collator
            long tid = Thread.currentThread().getId();
            // When a thread's clone differs from the requested settings it is replaced. For
            // example, a TERTIARY call followed by a PRIMARY call on the same thread makes a new
            // clone of the PRIMARY collator.
            Collator threadCollator = threadCollators.get(tid);
            if (threadCollator == null) {
                threadCollator = (Collator) collator.clone();
                threadCollators.put(tid, threadCollator);
            } else {
                if ((threadCollator.getStrength() != collator.getStrength())
                        || (threadCollator.getDecomposition() != collator.getDecomposition())) {
                    threadCollator = (Collator) collator.clone(); 
                    threadCollators.put(tid, threadCollator);
                }
            }
                
            return threadCollator;
        }
    }

    /**
     * Cuts out the two ranges and compares them. The caller has already checked that the offsets
     * and lengths fit the strings, or substring would throw.
     */
    private int compareSubstrings(String string1, int offset1, int length1, String string2, int offset2, int length2,
            long options) {
        String s1 = (string1).substring(offset1, offset1 + length1);
        String s2 = (string2).substring(offset2, offset2 + length2);

        // Only these two exact values give a char-by-char compare; 0x10000000 also upper-cases
        // both strings. Any other bit set with them takes the collator path.
        if ((options == 0x40000000L) || (options == 0x10000000L)) {
            return compareOrdinal(s1, s2, options == 0x10000000L);
        }

        int strength, decomposition;

        // Example: options 0 gives TERTIARY; 1 gives SECONDARY; 3 gives PRIMARY. Bit 0x10000000
        // combined with other bits also picks PRIMARY or SECONDARY.
        if ((options & 1L) != 1L && (options & 0x10000000L) != 0x10000000L) {
            strength = Collator.TERTIARY;
        } else {
            strength = ((options & 0x2L) == 0x2L) ? Collator.PRIMARY : Collator.SECONDARY;
        }

        // Any of bits 0x4, 0x8 or 0x10 forces FULL_DECOMPOSITION. Otherwise bit 0x2 picks
        // CANONICAL and its absence picks NO_DECOMPOSITION; options 0 therefore compares with
        // NO_DECOMPOSITION.
        if (((options & 0x8l) != 0x8l) && ((options & 0x4l) != 0x4l) && ((options & 0x10l) != 0x10l)) {
            decomposition = ((options & 0x2L) == 0x2L) ? Collator.CANONICAL_DECOMPOSITION : Collator.NO_DECOMPOSITION;
        } else {
            decomposition = Collator.FULL_DECOMPOSITION;
        }

        return getCollator(strength, decomposition).compare(s1, s2);
    }

    /**
     * Returns the difference of the first unequal chars, for example "abc" vs "abd" gives -1 and
     * "a" vs "c" gives -2. When one string is a prefix of the other, the shorter one is less: "ab"
     * vs "abc" gives -1.
     */
    private int compareOrdinal(String string1, String string2, boolean ignoreCase) {
        if (ignoreCase) {
            string1 = StringUtil.toUpper(string1, DefaultFormat.getInvariantLocale());
            string2 = StringUtil.toUpper(string2, DefaultFormat.getInvariantLocale());
        }

        int result = 0;
        for (int i = 0; i < string1.length() && i < string2.length(); i++) {
            if (string1.charAt(i) != string2.charAt(i)) {
                result = string1.charAt(i) - string2.charAt(i);
                break;
            }
        }
        if (result == 0 && string1.length() != string2.length()) {
            result = (string1.length() - string2.length()) > 0 ? 1 : -1;
        }
        return result;
    }

    public int compare(String string1, String string2) {
        return compareWithOptions(string1, string2, 0);
    }

    /**
     * A null string sorts before any non-null string, and two nulls or two empty strings are equal
     * without touching a collator.
     */
    public int compareWithOptions(String string1, String string2, long options) {
        // The allowed bits are 0x1 to 0x10 plus 0x10000000, 0x20000000 and 0x40000000.
        if ((options & 0x7000001F) != options) {// Mask invalid options.
            throw new ArgumentException("options");
        }

        // One or more of the arguments are null.
        if (string1 == null) {
            if (string2 == null)
                return 0;
            return -1;
        }
        if (string2 == null) {
            return 1;
        }

        // Both are empty.
        if (string1.length() == 0 && string2.length() == 0) {
            return 0;
        }

        return compareSubstrings(string1, 0, string1.length(), string2, 0, string2.length(), options);

    }

    public int compareRange(String string1, int offset1, int length1, String string2, int offset2, int length2,
            long options) {

        /* Mask invalid options: (outside normal range of the enum or maximum flag value) */
        if ((options & 0x7000001F) != options) {
            throw new ArgumentException("options");
        }

        // One or more of the arguments are null.
        if (string1 == null) {
            if (string2 == null)
                return 0;
            return -1;
        }
        if (string2 == null) {
            return 1;
        }

        // Two ranges that are both empty compare equal before the offsets and lengths are checked.
        // A range is empty when its string is empty, its offset equals the string length, or its
        // length is 0.
        if (
                ((string1.length() == 0 || offset1 == string1.length() || length1 == 0) &&
                     (string2.length() == 0 || offset2 == string2.length() || length2 == 0))) {
            return 0;
        }
        if (offset1 < 0 || length1 < 0 || offset2 < 0 || length2 < 0) {
            throw new ArgumentException("Parameter name: Offsets and lengths must not be less than zero");
        }

        // An offset equal to the length is accepted here; only one past the end throws.
        if (offset1 > string1.length()) {
            throw new ArgumentException("Parameter name: Offset1 is greater than or equal to the length of string1");
        }
        if (offset2 > string2.length()) {
            throw new ArgumentException("Parameter name: Offset2 is greater than or equal to the length of string2");
        }
        if (length1 > string1.length() - offset1) {
            throw new ArgumentException(
                    "Parameter name: Length1 is greater than the number of characters from offset1 to the end of string1");
        }
        if (length2 > string2.length() - offset2) {
            throw new ArgumentException(
                    "Parameter name: Length2 is greater than the number of characters from offset2 to the end of string2");
        }
        return compareSubstrings(string1, offset1, length1, string2, offset2, length2, options);
    }

    @Override
    public boolean equals(Object value) {
        // Two instances are equal exactly when their culture IDs match; hashCode returns the same
        // ID, so the two stay consistent.
        CompareInfo compareInfo = value instanceof CompareInfo ? (CompareInfo) value : null;
        if (compareInfo == null) {
            return false;
        }
        return compareInfo.cultureId == cultureId;
    }

    @Override
    public int hashCode() {
        return getCultureId();
    }

    /**
     * Builds the collation key with the same collator cache as comparison. Unlike
     * compareSubstrings, only bit 0x1 selects the PRIMARY or SECONDARY strength here, and there is
     * no char-by-char mode.
     */
    public CollationKey getSortKey(String source, long options) {
        int strength, decomposition;

        if ((options & 1L) == 1L)
            strength = ((options & 0x2L) == 0x2L) ? Collator.PRIMARY : Collator.SECONDARY;
        else
            strength = Collator.TERTIARY;

        if (((options & 0x8l) != 0x8l) && ((options & 0x4l) != 0x4l) && ((options & 0x10l) != 0x10l)) {
            decomposition = ((options & 0x2L) == 0x2L) ? Collator.CANONICAL_DECOMPOSITION : Collator.NO_DECOMPOSITION;
        } else {
            decomposition = Collator.FULL_DECOMPOSITION;
        }

        Collator col = getCollator(strength, decomposition);
        return col.getCollationKey(source);
    }

    public boolean startsWith(String source, String prefix, long options) {
        if (source == null)
            throw new ArgumentNullException("source");
        if (prefix == null)
            throw new ArgumentNullException("prefix");
        if ((options & ((0x40000000 | 0x10000000) | 0x0000001F)) != options)
            throw new ArgumentException("options");

        if (source.length() < prefix.length())
            return false;

        // Compares the first prefix.length() chars of source with all of prefix; the length check
        // above keeps that range inside source.
        return compareRange(source, 0, prefix.length(), prefix, 0, prefix.length(), options) == 0;
    }

    public boolean endsWith(String source, String suffix, long options) {
        if (source == null)
            throw new ArgumentNullException("source");
        if (suffix == null)
            throw new ArgumentNullException("suffix");
        if ((options & ((0x40000000 | 0x10000000) | 0x0000001F)) != options)
            throw new ArgumentException("options");

        if (source.length() < suffix.length())
            return false;

        // The range starts at source.length() - suffix.length(). For example, "report.txt" with
        // suffix ".txt" compares chars 6 to 9.
        return compareRange(source, source.length() - suffix.length(), suffix.length(), suffix, 0, suffix.length(),
                options) == 0;
    }

    public int indexOf(String source, String value, long options) {
        return indexOfWithOptions(source, value, 0, source.length(), options);
    }

    public int indexOf(String source, String value, int startIndex, int count) {
        return indexOfWithOptions(source, value, startIndex, count, 0);
    }

    /**
     * Searches only the window [startIndex, startIndex + count) of source. An empty value is found
     * at startIndex, even when count is 0.
     */
    public int indexOfWithOptions(String source, String value, int startIndex, int count, long options) {

        /* ArgumentNullException Throwing */
        if (source == null) {
            throw new ArgumentNullException("source");
        }
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        /* ArgumentOutOfRangeException Throwing */
        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException("startIndex");
        }
        // Example: a source of length 5 with startIndex 3 allows count 0 to 2.
        if (!(count >= 0 && source.length() - startIndex >= count)) {
            throw new ArgumentOutOfRangeException("count");
        }

        /* Mask invalid options: (outside normal range of the enum or maximum flag value) */
        if ((options & 0x5000001FL) != options) {
            throw new ArgumentException("options");
        }

        /* An empty value matches at startIndex */
        if (value.length() == 0) {
            return startIndex;
        }

        /* Cases when -1 is returned */
        if (count == 0) {
            return -1;
        }
        // For each start w, up to value.length() chars are taken, fewer near the end of source. A
        // match counts only if it ends inside the window. Example: "hello", "ll", 0, 5 matches at
        // w = 2, since 2 + 2 <= 5.
        if (source.length() != value.length()) {
            for (int w = startIndex; w < startIndex + count; w++) {
                int valueSize = value.length();
                if (compareWithOptions(StringUtil.substring(source, w,
                        Math.min(valueSize, source.length() - w)), value, options) == 0
                        && w >= startIndex && (w + valueSize) <= (count + startIndex)) {
                    return w;
                }
            }
            return -1;
        } else {
            // When the two lengths are equal, the whole window is compared against value, and a
            // match can only start at startIndex.
            return compareRange(source, startIndex, count, value, 0, value.length(), options) == 0 ? startIndex : -1;
        }
    }

    public int lastIndexOf(String source, String value, int startIndex, int count) {
        return lastIndexOfWithOptions(source, value, startIndex, count, 0);
    }

    /**
     * Searches backward from startIndex over count positions. A match must start at or after
     * startIndex - count + 1 and end at or before startIndex.
     */
    public int lastIndexOfWithOptions(String source, String value, int startIndex, int count, long options) {

        /* ArgumentNullException Throwing */
        if (source == null) {
            throw new ArgumentNullException("source");
        }
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        /* ArgumentOutOfRangeException Throwing */
        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException("startIndex");
        }
        // Example: startIndex 4 allows count 0 to 5, because the window may reach back to index 0.
        if (!(count >= 0 && startIndex - count >= -1)) {
            throw new ArgumentOutOfRangeException("count");
        }

        /* Mask invalid options: (outside normal range of the enum or maximum flag value) */
        if ((options & 0x5000001FL) != options) {
            throw new ArgumentException("options");
        }

        /* Cases when -1 is returned */
        if (count == 0) {
            return -1;
        }

        /* An empty value matches at startIndex */
        int valueLength = value.length();
        if (valueLength == 0) {
            return startIndex;
        }

        if (source.length() != value.length()) {
            for (int w = startIndex; w > startIndex - count; w--) {
                int valueSize = value.length();
                // Near the end of source the candidate is cut short, so (w + valueSize - 1) <=
                // startIndex keeps the whole match inside the window, and valueLength <= count
                // rejects values longer than the window.
                if (compareWithOptions(StringUtil.substring(source, w,
                        Math.min(valueSize, source.length() - w)), value, options) == 0
                        && w <= startIndex && w >= (startIndex - count) &&
                        (w + valueSize - 1) <= startIndex && valueLength <= count) {
                    return w;
                }
            }
            return -1;
        } else {
            // When the two lengths are equal, the whole strings are compared, and 0 is the only
            // index that can be returned.
            return compareWithOptions(source, value, options) == 0 ? 0 : -1;
        }
    }

    @Override
    public String toString() {
        return "CompareInfo - " + cultureId;
    }

    public int getCultureId() {
        return cultureId;
    }
    
    /**
     * Key for the collator cache. Both equals and hashCode combine the two values, so a new key
     * with the same strength and decomposition finds the existing entry. For example, (2, 0)
     * hashes to 31 * 2 + 0 = 62.
     */
    private class CacheKey<T1, T2>{
        private T1 first;
        private T2 second;
       
        public CacheKey(T1 first, T2 second) {
            this.first = first;
            this.second = second;
        }
        
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null) return false;
            @SuppressWarnings("unchecked")
            CacheKey<T1, T2> that = (CacheKey<T1, T2>) o;

            return this.first.equals(that.first) && this.second.equals(that.second);
        }

        @Override
        public int hashCode() {
            int result = first.hashCode();
            result = 31 * result + second.hashCode();
            return result;
        }
        
    }
}
