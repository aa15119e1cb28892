/*
 * Classifies the characters of a text one at a time and returns a break code for the position
 * before each one, using a table in CharClassTable indexed by the previous and current character
 * classes. previousClass carries the state between calls, with -1 marking the start of text.
 * zeroWidthPending remembers a class 33 character so that the next table lookup can take the
 * break. Call reset before starting a new text.
 */
package com.aspose.slides.internal.wordbreak;

import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.CharUtil;

public class LineBreakStateMachine
{
    /**
     * Class of the last character that updated the state; -1 means none yet, so the next character
     * returns 4 without a table lookup.
     */
    private byte previousClass;

    private boolean zeroWidthPending;

    public LineBreakStateMachine()
    {
        reset();
    }

    public final void reset()
    {
        previousClass = -1;
        zeroWidthPending = false;
    }

    public final byte classify(char c)
    {
        byte thisClass = CharClassTable.classOf(c);

        // Map classes without rules of their own to class 2

        switch (thisClass)
        {
            case 0:
            case 1:
            case 32:
            case 36:
                thisClass = 2;
                break;
            case 31:
            {
                // Class 31 is split by CharUtil.typeOf: types 5 and 6 become class 9 and all
                // others class 2.
                int thisScrClass = CharUtil.typeOf(c);
                switch (thisScrClass)
                {
                    case 5:
                    case 6:
                        thisClass = 9;
                        break;
                    default:
                        thisClass = 2;
                        break;
                }
            }
            break;
        }

        // Handle the start of text and the state after a hard break
        switch (previousClass)
        {
            case -1:
            {
                previousClass = thisClass;
                // A first character of class 9 is remembered as class 2.
                if (TypeChecks.asTypeCode(previousClass, 6) == TypeChecks.asTypeCode((byte)9, 6))
                {
                    previousClass = 2;
                }
                return 4;
            }
            // After class 6, 23 or 24, and after class 11 unless the current class is 23, the
            // state is reset and 5 is returned.
            case 6:
            case 23:
            case 24:
                reset();
                previousClass = thisClass;
                return 5;
            case 11:
                if (TypeChecks.asTypeCode(thisClass, 6) != TypeChecks.asTypeCode((byte)23, 6))
                {
                    reset();
                    previousClass = thisClass;
                    return 5;
                }
                break;
            default:
                break;
        }

        // Classes that never break before themselves
        switch (thisClass)
        {
            // These classes return 4 and become the previous class, so the next call goes through
            // the reset path above.
            case 6:
            case 11:
            case 23:
            case 24:
                previousClass = thisClass;
                return 4;
            // Returns 4 without touching previousClass; it only arms the flag for the next
            // character.
            case 33:
                zeroWidthPending = true;
                return 4;
        }

        // The flag covers exactly one lookup and is cleared before that lookup is made.
        boolean hasZW = zeroWidthPending;
        zeroWidthPending = false;

        byte breakResult = CharClassTable.transition(TypeChecks.asTypeCode(previousClass, 6),
                TypeChecks.asTypeCode(thisClass, 6));

        switch (breakResult)
        {
            case 0:
            case 4:
                previousClass = thisClass;
                return breakResult;
            // Result 3 is returned unchanged, but previousClass moves on only when a class 33
            // character came just before; otherwise the older class is kept.
            case 3:
                if (hasZW)
                {
                    previousClass = thisClass;
                }
                return breakResult;
            // Result 2 is returned only right after class 33; otherwise 4 is returned and
            // previousClass stays unchanged.
            case 2:
                if (hasZW)
                {
                    previousClass = thisClass;
                    return breakResult;
                }
                return 4;
            // Result 1 always moves previousClass on but is turned into 4 unless class 33 came
            // just before.
            case 1:
                previousClass = thisClass;
                if (hasZW)
                {
                    return 1;
                }
                return 4;
        }
        // Any other table value is returned without updating previousClass.
        return breakResult;
    }
}
