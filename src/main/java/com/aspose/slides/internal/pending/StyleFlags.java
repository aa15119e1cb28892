/*
 * Builds a four-bit set of sides plus three colors from the keyword list in record 248. Each
 * parent reader is parsed first, so a child's keywords act on the inherited result. Set-keywords
 * create the object if needed, turn on a bit and copy record 72's color into that side's style.
 * Clear-keywords act only on an existing object. Keyword 95 zeroes all bits and stops. Any other
 * keyword throws ValueException. The result stays null when no level creates an object.
 */
package com.aspose.slides.internal.pending;

import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.errors.ValueException;
import com.aspose.slides.internal.model.PropertyReader;
import com.aspose.slides.internal.rendering.color_;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

public class StyleFlags {
    /**
     * Distinct powers of two, so each side is an independent bit in flags.
     */
    private static int FLAG_LEFT = 1;
    private static int FLAG_RIGHT = 2;
    private static int FLAG_TOP = 4;
    private static int FLAG_BOTTOM = 8;

    private int flags;
    private ArgbColor firstStyle = new ArgbColor();
    private ArgbColor secondStyle = new ArgbColor();
    private ArgbColor thirdStyle = new ArgbColor();

    public static StyleFlags parse(final PropertyReader reader) {
        return parseInternal(reader);
    }

    private static StyleFlags parseInternal(final PropertyReader reader) {
        // Flags are inherited from the parent reader, then updated by each listed keyword
        StyleFlags result = null;
        // The recursion runs before this reader's own list is read, so ancestors' keywords always
        // apply first.
        final PropertyReader parent = reader.getParent();
        if (parent != null)
            result = parseInternal(parent);

        final Triangle temp = reader.find(248);
        if (temp != null) {
            Iterator iterator = temp.getList().iterator();
            try {
                while (iterator.hasNext()) {
                    final Triangle entry = (Triangle) iterator.next();
                    final int index = entry.getEnum();

                    // When the host is missing, getColor receives a null color context.
                    color_ value = reader == null ? null
                            : reader.getHost() == null ? null : reader.getHost().getColorContext();
                    if (index == 95) {
                        // Bits are cleared but the colors are kept. The break also skips any later
                        // keywords in this reader's list, and a null result stays null.
                        if (result != null)
                            result.flags = 0;
                        break;
                    } else if (index == 153) {
                        if (result == null)
                            result = new StyleFlags();
                        // Example: a parent lists 153 and a child lists 103, giving flags 1 | 2 =
                        // 3, with each style holding its own level's record-72 color.
                        result.flags |= FLAG_LEFT;
                        reader.get(72).getColor(value).copyTo(result.firstStyle);
                    } else if (index == 92) {
                        if (result != null) {
                            // The mask keeps every bit except LEFT. Example: 0b0011 & 0b1110 =
                            // 0b0010. The color is still overwritten.
                            result.flags &= FLAG_RIGHT | FLAG_TOP | FLAG_BOTTOM;
                            reader.get(72).getColor(value).copyTo(result.firstStyle);
                        }
                    } else if (index == 103) {
                        if (result == null)
                            result = new StyleFlags();
                        result.flags |= FLAG_RIGHT;
                        reader.get(72).getColor(value).copyTo(result.secondStyle);
                    } else if (index == 91) {
                        if (result != null) {
                            result.flags &= FLAG_LEFT | FLAG_TOP | FLAG_BOTTOM;
                            reader.get(72).getColor(value).copyTo(result.secondStyle);
                        }
                    } else if (index == 77) {
                        if (result == null)
                            result = new StyleFlags();
                        result.flags |= FLAG_TOP;
                        reader.get(72).getColor(value).copyTo(result.thirdStyle);
                    } else if (index == 90) {
                        if (result != null) {
                            result.flags &= FLAG_LEFT | FLAG_RIGHT | FLAG_BOTTOM;
                            reader.get(72).getColor(value).copyTo(result.thirdStyle);
                        }
                    } else if (index == 17) {
                        if (result == null)
                            result = new StyleFlags();
                        // The bottom keywords 17 and 86 copy no color, since there is no fourth
                        // style.
                        result.flags |= FLAG_BOTTOM;
                    } else if (index == 86) {
                        if (result != null) {
                            result.flags &= FLAG_LEFT | FLAG_RIGHT | FLAG_TOP;
                        }
                    } else
                        throw new ValueException(StringUtil.concat("Illegal value encountered: ", entry.getString()));
                }
            } finally {
                // Runs on normal exit, on break and on an exception alike.
                if (TypeChecks.isAssignable(iterator, IDisposable.class))
                    ((IDisposable) iterator).dispose();
            }
        }

        return result;
    }

    public final boolean hasLeft() {
        return (flags & FLAG_LEFT) != 0;
    }

    public final boolean hasRight() {
        return (flags & FLAG_RIGHT) != 0;
    }

    public final boolean hasTop() {
        return (flags & FLAG_TOP) != 0;
    }

    public final boolean hasBottom() {
        return (flags & FLAG_BOTTOM) != 0;
    }

    /**
     * Each getter returns the field object itself, which copyTo wrote into during parsing.
     */
    public final ArgbColor getFirstStyle() {
        return firstStyle;
    }

    public final ArgbColor getSecondStyle() {
        return secondStyle;
    }

    public final ArgbColor getThirdStyle() {
        return thirdStyle;
    }
}
