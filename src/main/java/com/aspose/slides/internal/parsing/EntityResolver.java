/*
 * Matches the remaining characters of a named character reference against a small fixed set of
 * names and returns the replacement text through a one-slot array. Each nested switch reads
 * exactly one character from the reader and either moves along a known name or returns. A name is
 * accepted only when every character, including the closing semicolon, follows one path.
 * Characters are consumed as they are read, so on a miss the reader has already moved past the
 * first character that failed to match.
 */
package com.aspose.slides.internal.parsing;

/**
 * Holds only the static resolver. Because the method returns void, the result goes into result[0],
 * so callers must pass an array with at least one element.
 */
public final class EntityResolver
{
	/**
	 * Reads the rest of an entity name from r and stores its characters in result[0];
	 * result[0] stays null when the name is not known.
	 */
	public static void resolveEntity(EntityDecoder.CharReader r, char[][] result)
	{
            // Clearing the slot first means every early return reports "not found" as null. The
            // slot is written again only at a semicolon that completes a name.
            result[0] = null;
            // The first character picks the branch: a, c, f, g, h, j, o or s. Any other character
            // ends the lookup at once.
            switch (r.next())
            {
                default:
                    return;
                // Every case below ends in a switch whose branches all return, so control never
                // falls through into the next first-letter case.
                case 'a':
                    switch (r.next())
                    {
                        default:
                            return;
                        case 'p':
                            switch (r.next())
                            {
                                default:
                                    return;
                                case 'p':
                                    switch (r.next())
                                    {
                                        default:
                                            return;
                                        // After "appa", a semicolon completes the shorter name and
                                        // a v continues to the longer one. So both "appa;" and
                                        // "appav;" are accepted, each with its own character.
                                        case 'a':
                                            switch (r.next())
                                            {
                                                default:
                                                    return;
                                                case 'v':
                                                    switch (r.next())
                                                    {
                                                        default:
                                                            return;
                                                        case ';':
                                                            // "appav;" yields the single char ϰ, which takes six
                                                            // reads from the reader.
                                                            result[0] = new char[] { 'ϰ' };
                                                            return;
                                                    }
                                                case ';':
                                                    result[0] = new char[] { 'κ' };
                                                    return;
                                            }
                                    }
                            }
                    }
                // Two names share this branch, "cy;" and "cedil;". For input "cedil;x", six
                // characters are read and x is left for the caller. A c followed by anything other
                // than y or e fails.
                case 'c':
                    switch (r.next())
                    {
                        default:
                            return;
                        case 'y':
                            switch (r.next())
                            {
                                default:
                                    return;
                                case ';':
                                    result[0] = new char[] { 'к' };
                                    return;
                            }
                        case 'e':
                            switch (r.next())
                            {
                                default:
                                    return;
                                case 'd':
                                    switch (r.next())
                                    {
                                        default:
                                            return;
                                        case 'i':
                                            switch (r.next())
                                            {
                                                default:
                                                    return;
                                                case 'l':
                                                    switch (r.next())
                                                    {
                                                        default:
                                                            return;
                                                        case ';':
                                                            result[0] = new char[] { 'ķ' };
                                                            return;
                                                    }
                                            }
                                    }
                            }
                    }
                case 'f':
                    switch (r.next())
                    {
                        default:
                            return;
                        case 'r':
                            switch (r.next())
                            {
                                default:
                                    return;
                                case ';':
                                    // "fr;" yields two chars that form one surrogate pair, so the
                                    // array has length 2 but stands for one code point outside the
                                    // Basic Multilingual Plane.
                                    result[0] = new char[] { '\ud835', '\udd28' };
                                    return;
                            }
                    }
                // Only "green;" is accepted here, and the reader must supply all five letters and
                // the semicolon in order.
                case 'g':
                    switch (r.next())
                    {
                        default:
                            return;
                        case 'r':
                            switch (r.next())
                            {
                                default:
                                    return;
                                case 'e':
                                    switch (r.next())
                                    {
                                        default:
                                            return;
                                        case 'e':
                                            switch (r.next())
                                            {
                                                default:
                                                    return;
                                                case 'n':
                                                    switch (r.next())
                                                    {
                                                        default:
                                                            return;
                                                        case ';':
                                                            result[0] = new char[] { 'ĸ' };
                                                            return;
                                                    }
                                            }
                                    }
                            }
                    }
                // "hcy;" here and "jcy;" below follow the same pattern of letter, c, y and
                // semicolon, and each ends in a single char.
                case 'h':
                    switch (r.next())
                    {
                        default:
                            return;
                        case 'c':
                            switch (r.next())
                            {
                                default:
                                    return;
                                case 'y':
                                    switch (r.next())
                                    {
                                        default:
                                            return;
                                        case ';':
                                            result[0] = new char[] { '\u0445' };
                                            return;
                                    }
                            }
                    }
                case 'j':
                    switch (r.next())
                    {
                        default:
                            return;
                        case 'c':
                            switch (r.next())
                            {
                                default:
                                    return;
                                case 'y':
                                    switch (r.next())
                                    {
                                        default:
                                            return;
                                        case ';':
                                            result[0] = new char[] { 'ќ' };
                                            return;
                                    }
                            }
                    }
                // "opf;" here and "scr;" below also yield surrogate pairs of length 2, like "fr;".
                case 'o':
                    switch (r.next())
                    {
                        default:
                            return;
                        case 'p':
                            switch (r.next())
                            {
                                default:
                                    return;
                                case 'f':
                                    switch (r.next())
                                    {
                                        default:
                                            return;
                                        case ';':
                                            result[0] = new char[] { '\ud835', '\udd5c' };
                                            return;
                                    }
                            }
                    }
                case 's':
                    switch (r.next())
                    {
                        default:
                            return;
                        case 'c':
                            switch (r.next())
                            {
                                default:
                                    return;
                                case 'r':
                                    switch (r.next())
                                    {
                                        default:
                                            return;
                                        case ';':
                                            result[0] = new char[] { '\ud835', '\udcc0' };
                                            return;
                                    }
                            }
                    }
            }
	}
}
