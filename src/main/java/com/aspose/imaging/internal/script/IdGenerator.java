/*
 * Hands out short letter-only ids from a counter guarded by a lock, so each call on one instance
 * gets a different id.
 */
package com.aspose.imaging.internal.script;

import com.aspose.imaging.internal.encoding2.TextBuilder;

public class IdGenerator
{
    public static final String ALPHABET = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private int counter;

    public final synchronized String next()
    {
        // The first id is 0, giving "a"; 52 gives "ba".
        return encodeId(counter++);
    }

    // Writes the number in base ALPHABET.length() using the alphabet's letters as digits
    private static String encodeId(int id)
    {
        final int baseSize = ALPHABET.length();
        final TextBuilder builder = new TextBuilder();
        do
        {
            builder.insert(0, ALPHABET.charAt(id % baseSize));
            id /= baseSize;
        }
        while (id > 0);
        return builder.toString();
    }
}
