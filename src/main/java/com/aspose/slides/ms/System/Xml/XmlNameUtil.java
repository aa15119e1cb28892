/*
 * Measures and validates XML names in strings, using the character property table from XmlCharType
 * that is loaded once when the class initializes. The count methods scan from an offset, stop at
 * the first mismatch and return how many characters matched, or 0 at the end of the string. The
 * verify and split methods compare that count with the whole length. On a mismatch they pass the
 * count to throwInvalidName, which picks the message. Results go back through one-element arrays.
 */
package com.aspose.slides.ms.System.Xml;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.XmlException;
import com.aspose.slides.ms.System.StringUtil;

public class XmlNameUtil
{
    // Character property table: bit 8 marks name characters, bit 4 marks start-name characters
    private static XmlCharType charType;

    static
    {
        charType = XmlCharType.getInstance().ensureInitialized();
    }

    /** 
     * Count the number of characters in 'str' starting at 'offset' that constitute an XML 'Name'
     
     */ 
    public static int countNameChars(String str, int offset)
    {
        // Counts only name characters; a colon does not get the explicit allowance that
        // countNmtokenChars and countNameLength add.
        int index = offset;
        while (index < str.length() && (charType.charProperties[str.charAt(index)] & 0xff & 8) != 0)
        {
            index++;
        }
        return index - offset;
    }

    /** 
     * Count the number of characters within 'str' starting at 'offset', that comprise the NMTOKEN (from 
    the XML grammar) stored in 'str' starting at 'offset'.
     
     */ 
    public static int countNmtokenChars(String str, int offset)
    {
        int idxStart = offset;
        int idx = idxStart;

        while (idx < str.length())
        {
            if ((charType.charProperties[str.charAt(idx)] & 0xff & 8) != 0 || (str.charAt(idx) == ':'))
            {
                idx++;
                continue;
            }
            break;
        }

        return idx - idxStart;
    }

    /**
     * The first character must be a start-name character or a colon, or the result is 0; after
     * that, name characters and colons are counted, so "a:b c" from 0 gives 3.
     */
    public static int countNameLength(String str, int offset)
    {
        int idxStart = offset;
        int idx = idxStart;

        if (idx < str.length())
        {
            if ((charType.charProperties[str.charAt(idx)] & 0xff & 4) == 0 && str.charAt(idx) != ':')
            {
                return 0;
            }
            idx++;
            while (idx < str.length())
            {
                if ((charType.charProperties[str.charAt(idx)] & 0xff & 8) != 0 || (str.charAt(idx) == ':'))
                {
                    idx++;
                    continue;
                }
                break;
            }
        }

        return idx - idxStart;
    }

    /** 
     * Determine if the string 'str' is a valid XML Name.
     
     */ 
    public static boolean isName(String str)
    {
        // The empty string gives length 0 and so returns false.
        int length = countNameLength(str, 0);
        return length > 0 && length == str.length();
    }

    /**
     * Works like countNameLength but never accepts a colon, so it measures one NCName; "p:x" from
     * 0 gives 1.
     */
    public static int countNcNameChars(String str, int offset)
    {
        int noffStart = offset;
        int noff = noffStart;
        int nch;

        if (noff < str.length())
        {
            nch = str.charAt(noff);

            if ((charType.charProperties[nch] & 0xff & 4) == 0)
            {
                return 0;
            }

            noff++;

            while (noff < str.length())
            {
                nch = str.charAt(noff);
                if ((charType.charProperties[nch] & 0xff & 8) != 0)
                {
                    noff++;
                    continue;
                }
                break;
            }
        }

        return noff - noffStart;
    }

    public static int getNCNameLength(String str)
    {
        return countNcNameChars(str, 0);
    }

    /**
     * Returns str unchanged or throws from throwInvalidName; an empty string gets the empty-name
     * message.
     */
    public static String verifyNCName(String str)
    {
        verifyNcName(str, true);
        return str;
    }

    private static boolean verifyNcName(String s, boolean throwOrReturn)
    {
        int len = countNcNameChars(s, 0);
        if (len == 0 || len != s.length())
        {
            if (throwOrReturn)
                throwInvalidName(s, 0, len);
            return false;
        }

        return true;
    }

    /** 
     * A utility function that will scan for and return the first legal qualified name in 'str' starting at 
    'offset'.
     
     */ 
    public static int scanQName(String str, int offset, int[] colonOffset)
    {
        // colonOffset[0] is set to the colon index only when both a prefix and a local part are
        // present, and is 0 otherwise; the colon can never be at index 0 because the prefix is not
        // empty. "p:x" gives 3 with the colon at 1, and "p:" gives 1 with colonOffset 0, leaving
        // the colon outside the count.
        colonOffset[0] = 0;
        int length = countNcNameChars(str, offset);
        if (length != 0)
        {

        int p = offset + length;
        if (p < str.length() && str.charAt(p) == ':')
        {
            int len = countNcNameChars(str, p + 1);
            if (len != 0)
            {
                colonOffset[0] = p;
                length += len + 1;
            }
        }
        }

        return length;
    }


    /** 
     * Splits a qualified name into a prefix and local name.
     
     */ 
    public static void splitQName(String name, String[] prefix, String[] localName)
    {
        // Throws unless the whole string is one QName. "p:x" gives prefix "p" and local name "x",
        // "x" gives an empty prefix, and "p:x:y" throws because the scan stops at 3.
        int colonOffset = 0;

        int[] colonOffsetRef = new int[1];
        colonOffsetRef[0] = colonOffset;
        int length = scanQName(name, 0, colonOffsetRef);
        colonOffset = colonOffsetRef[0];
        if (length == 0 || length != name.length())
        {
            throwInvalidName(name, 0, length);
        }
        if (colonOffset != 0)
        {
            prefix[0] = StringUtil.substring(name, 0, colonOffset);
            localName[0] = StringUtil.substringFrom(name, colonOffset + 1);
        }
        else
        {
            prefix[0] = "";
            localName[0] = name;
        }
    }

    /**
     * The offending character is read at index length. A character that may appear inside a name
     * but cannot start one gets the "cannot begin" message, and any other character gets the
     * "cannot be included" message. An offset at or past the end gets the empty-name message.
     */
    public static void throwInvalidName(String str, int offset, int length)
    {
        if (offset >= str.length())
        {
            throw new XmlException("The empty string '' is not a valid name." , StringUtil.Empty);
                
        }

        if (charType.isNameChar(str.charAt(length)))
        {
            if (!XmlCharType.getInstance().isStartNameChar(str.charAt(length)))
            {
                throw new XmlException("Name cannot begin with the '{0}' character, hexadecimal value {1}." , XmlException.buildCharExceptionArgs(str, length));
            }
        }

        throw new XmlException("The '{0}' character, hexadecimal value {1}, cannot be included in a name." , XmlException.buildCharExceptionArgs(str, length));
    }

    /**
     * Chooses the message the same way as throwInvalidName, but returns the exception for the
     * caller to throw.
     */
    public static com.aspose.slides.exceptions.Exception createInvalidNameException(String str, int offset, int length)
    {
        if (offset >= str.length())
        {
            return new XmlException("The empty string '' is not a valid name." , StringUtil.Empty);
        }
        if (charType.isNameChar(str.charAt(length)))
        {
            if (!charType.isStartNameChar(str.charAt(length)))
            {
                return new XmlException("Name cannot begin with the '{0}' character, hexadecimal value {1}." , XmlException.buildCharExceptionArgs(str, length));
            }
        }

        return new XmlException("The '{0}' character, hexadecimal value {1}, cannot be included in a name." , XmlException.buildCharExceptionArgs(str, length));
    }

    /**
     * Splits at the first colon without checking the characters of either part, and no colon gives
     * an empty prefix. A colon at the first or last position throws ArgumentException. For "a:b:c"
     * the prefix is "a" and the local name is the text after the first colon.
     */
    public static void splitName(String name, String[] prefix, String[] localName)
    {
        int colonPosition = -1;
        colonPosition = StringUtil.indexOf(name, ':');

        if (-1 == colonPosition)
        {
            prefix[0] = StringUtil.Empty;
            localName[0] = name;
        }
        else if ((0 == colonPosition) || ((name.length() - 1) == colonPosition))
        {
            throw new ArgumentException(ResourceFormatter.format("The '{0}' character, hexadecimal value {1}, cannot be included in a name." , XmlException.buildCharExceptionArgs(':', '\0')), "name");
        }
        else
        {
            prefix[0] = StringUtil.substring(name, 0, colonPosition);
            colonPosition++;
            localName[0] = StringUtil.substring(name, colonPosition, name.length() - colonPosition);
        }
    }
}
