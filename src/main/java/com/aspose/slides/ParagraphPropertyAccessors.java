/*
 * Declares one static descriptor per paragraph-format property. Each pairs a default value with a
 * function that reads the property from a ParagraphFormatImpl and a handler that writes it back.
 * Every read function has a typed invoke plus an Object overload that casts its argument and
 * delegates, so passing anything other than a ParagraphFormatImpl throws ClassCastException. The
 * defaults are the unset markers used by ParagraphFormatMapper: -1 for integer and byte codes and
 * NaN for float measures. Depth is the exception, with a default of 0.
 */
package com.aspose.slides;

import com.aspose.slides.internal.delegates.AsyncArgFunction;

class ParagraphPropertyAccessors {
    /**
     * Alignment defaults to -1, the same marker ParagraphFormatMapper produces from markup
     * alignment 0 and skips when writing.
     */
    public static final ConvertingHolder<Integer, ParagraphFormatImpl> alignmentProperty =
            new ConvertingHolder<Integer, ParagraphFormatImpl>(-1, new AsyncArgFunction() {
                public Integer invoke(ParagraphFormatImpl holder)
                {
                    return holder.getAlignment();
                }

                // This bridges the untyped interface method to the typed one above; the cast fails
                // for any other holder type.
                @Override
                public Object invoke(Object o)
                {
                    return invoke((ParagraphFormatImpl) o);
                }
            }, new ConvertingHolder.Handler<Integer, ParagraphFormatImpl>() {
                @Override
                public void invoke(Integer value, ParagraphFormatImpl holder)
                {
                    // The handler receives the new value first and the target format second.
                    holder.setAlignment(value);
                }
            });

    /**
     * Line spacing defaults to NaN. Values read by ParagraphFormatMapper keep its sign rule:
     * positive for percent and negative for points.
     */
    public static final ConvertingHolder<Float, ParagraphFormatImpl> spaceWithinProperty =
            new ConvertingHolder<Float, ParagraphFormatImpl>(Float.NaN, new AsyncArgFunction() {
                public Float invoke(ParagraphFormatImpl holder)
                {
                    return holder.getSpaceWithin();
                }

                @Override
                public Object invoke(Object o)
                {
                    return invoke((ParagraphFormatImpl) o);
                }
            }, new ConvertingHolder.Handler<Float, ParagraphFormatImpl>() {
                @Override
                public void invoke(Float value, ParagraphFormatImpl holder)
                {
                    // Writing NaN here restores the unset state that
                    // ParagraphFormatMapper.writeSpacing skips.
                    holder.setSpaceWithin(value);
                }
            });

    /**
     * Space before shares the NaN default and the sign encoding of the line spacing descriptor.
     */
    public static final ConvertingHolder<Float, ParagraphFormatImpl> spaceBeforeProperty =
            new ConvertingHolder<Float, ParagraphFormatImpl>(Float.NaN, new AsyncArgFunction() {
                public Float invoke(ParagraphFormatImpl holder)
                {
                    return holder.getSpaceBefore();
                }

                @Override
                public Object invoke(Object o)
                {
                    return invoke((ParagraphFormatImpl) o);
                }
            }, new ConvertingHolder.Handler<Float, ParagraphFormatImpl>() {
                @Override
                public void invoke(Float value, ParagraphFormatImpl holder)
                {
                    holder.setSpaceBefore(value);
                }
            });

    /**
     * Space after also defaults to NaN; the three spacing descriptors differ only in the getter
     * and setter they call.
     */
    public static final ConvertingHolder<Float, ParagraphFormatImpl> spaceAfterProperty =
            new ConvertingHolder<Float, ParagraphFormatImpl>(Float.NaN, new AsyncArgFunction() {
                public Float invoke(ParagraphFormatImpl holder)
                {
                    return holder.getSpaceAfter();
                }

                @Override
                public Object invoke(Object o)
                {
                    return invoke((ParagraphFormatImpl) o);
                }
            }, new ConvertingHolder.Handler<Float, ParagraphFormatImpl>() {
                @Override
                public void invoke(Float value, ParagraphFormatImpl holder)
                {
                    holder.setSpaceAfter(value);
                }
            });

    /**
     * Byte flags default to -1, matching the -1 checks in ParagraphFormatMapper.isNonDefault, so a
     * property at its default is not written.
     */
    public static final ConvertingHolder<Byte, ParagraphFormatImpl> eastAsianLineBreakProperty =
            new ConvertingHolder<Byte, ParagraphFormatImpl>((byte) -1, new AsyncArgFunction() {
                public Byte invoke(ParagraphFormatImpl holder)
                {
                    return holder.getEastAsianLineBreak();
                }

                @Override
                public Object invoke(Object o)
                {
                    return invoke((ParagraphFormatImpl) o);
                }
            }, new ConvertingHolder.Handler<Byte, ParagraphFormatImpl>() {
                @Override
                public void invoke(Byte value, ParagraphFormatImpl holder)
                {
                    holder.setEastAsianLineBreak(value);
                }
            });

    /**
     * The right-to-left flag uses the same byte encoding and -1 default as the line-break flags.
     */
    public static final ConvertingHolder<Byte, ParagraphFormatImpl> rightToLeftProperty =
            new ConvertingHolder<Byte, ParagraphFormatImpl>((byte) -1, new AsyncArgFunction() {
                public Byte invoke(ParagraphFormatImpl holder)
                {
                    return holder.getRightToLeft();
                }

                @Override
                public Object invoke(Object o)
                {
                    return invoke((ParagraphFormatImpl) o);
                }
            }, new ConvertingHolder.Handler<Byte, ParagraphFormatImpl>() {
                @Override
                public void invoke(Byte value, ParagraphFormatImpl holder)
                {
                    holder.setRightToLeft(value);
                }
            });

    /**
     * The Latin line-break flag has the same -1 default; the mapper copies it to and from the
     * markup without conversion.
     */
    public static final ConvertingHolder<Byte, ParagraphFormatImpl> latinLineBreakProperty =
            new ConvertingHolder<Byte, ParagraphFormatImpl>((byte) -1, new AsyncArgFunction() {
                public Byte invoke(ParagraphFormatImpl holder)
                {
                    return holder.getLatinLineBreak();
                }

                @Override
                public Object invoke(Object o)
                {
                    return invoke((ParagraphFormatImpl) o);
                }
            }, new ConvertingHolder.Handler<Byte, ParagraphFormatImpl>() {
                @Override
                public void invoke(Byte value, ParagraphFormatImpl holder)
                {
                    holder.setLatinLineBreak(value);
                }
            });

    /**
     * The hanging punctuation flag has the same -1 default and is copied by the mapper without
     * conversion.
     */
    public static final ConvertingHolder<Byte, ParagraphFormatImpl> hangingPunctuationProperty =
            new ConvertingHolder<Byte, ParagraphFormatImpl>((byte) -1, new AsyncArgFunction() {
                public Byte invoke(ParagraphFormatImpl holder)
                {
                    return holder.getHangingPunctuation();
                }

                @Override
                public Object invoke(Object o)
                {
                    return invoke((ParagraphFormatImpl) o);
                }
            }, new ConvertingHolder.Handler<Byte, ParagraphFormatImpl>() {
                @Override
                public void invoke(Byte value, ParagraphFormatImpl holder)
                {
                    holder.setHangingPunctuation(value);
                }
            });

    /**
     * Left margin defaults to NaN. When written out it is clamped to 0..4032, so 5000 is stored as
     * 4032.
     */
    public static final ConvertingHolder<Float, ParagraphFormatImpl> marginLeftProperty =
            new ConvertingHolder<Float, ParagraphFormatImpl>(Float.NaN, new AsyncArgFunction() {
                public Float invoke(ParagraphFormatImpl holder)
                {
                    return holder.getMarginLeft();
                }

                @Override
                public Object invoke(Object o)
                {
                    return invoke((ParagraphFormatImpl) o);
                }
            }, new ConvertingHolder.Handler<Float, ParagraphFormatImpl>() {
                @Override
                public void invoke(Float value, ParagraphFormatImpl holder)
                {
                    holder.setMarginLeft(value);
                }
            });

    /**
     * Right margin defaults to NaN and is clamped to the same 0..4032 range as the left margin on
     * output.
     */
    public static final ConvertingHolder<Float, ParagraphFormatImpl> marginRightProperty =
            new ConvertingHolder<Float, ParagraphFormatImpl>(Float.NaN, new AsyncArgFunction() {
                public Float invoke(ParagraphFormatImpl holder)
                {
                    return holder.getMarginRight();
                }

                @Override
                public Object invoke(Object o)
                {
                    return invoke((ParagraphFormatImpl) o);
                }
            }, new ConvertingHolder.Handler<Float, ParagraphFormatImpl>() {
                @Override
                public void invoke(Float value, ParagraphFormatImpl holder)
                {
                    holder.setMarginRight(value);
                }
            });

    /**
     * Indent defaults to NaN and, unlike the margins, may be negative; output clamps it to
     * -4032..4032, so -5000 becomes -4032.
     */
    public static final ConvertingHolder<Float, ParagraphFormatImpl> indentProperty =
            new ConvertingHolder<Float, ParagraphFormatImpl>(Float.NaN, new AsyncArgFunction() {
                public Float invoke(ParagraphFormatImpl holder)
                {
                    return holder.getIndent();
                }

                @Override
                public Object invoke(Object o)
                {
                    return invoke((ParagraphFormatImpl) o);
                }
            }, new ConvertingHolder.Handler<Float, ParagraphFormatImpl>() {
                @Override
                public void invoke(Float value, ParagraphFormatImpl holder)
                {
                    holder.setIndent(value);
                }
            });

    /**
     * Default tab size defaults to NaN and is clamped to 0..4032 on output.
     */
    public static final ConvertingHolder<Float, ParagraphFormatImpl> defaultTabSizeProperty =
            new ConvertingHolder<Float, ParagraphFormatImpl>(Float.NaN, new AsyncArgFunction() {
                public Float invoke(ParagraphFormatImpl holder)
                {
                    return holder.getDefaultTabSize();
                }

                @Override
                public Object invoke(Object o)
                {
                    return invoke((ParagraphFormatImpl) o);
                }
            }, new ConvertingHolder.Handler<Float, ParagraphFormatImpl>() {
                @Override
                public void invoke(Float value, ParagraphFormatImpl holder)
                {
                    holder.setDefaultTabSize(value);
                }
            });

    /**
     * Font alignment defaults to -1 and is copied by the mapper as is in both directions.
     */
    public static final ConvertingHolder<Integer, ParagraphFormatImpl> fontAlignmentProperty =
            new ConvertingHolder<Integer, ParagraphFormatImpl>(-1, new AsyncArgFunction() {
                public Integer invoke(ParagraphFormatImpl holder)
                {
                    return holder.getFontAlignment();
                }

                @Override
                public Object invoke(Object o)
                {
                    return invoke((ParagraphFormatImpl) o);
                }
            }, new ConvertingHolder.Handler<Integer, ParagraphFormatImpl>() {
                @Override
                public void invoke(Integer value, ParagraphFormatImpl holder)
                {
                    holder.setFontAlignment(value);
                }
            });

    /**
     * Depth is the one descriptor whose default is 0 rather than -1. It uses getDepth and
     * setDepth, not the getDepthValue and setDepthValue pair that ParagraphFormatMapper reads and
     * clamps to -1..8.
     */
    public static final ConvertingHolder<Short, ParagraphFormatImpl> depthProperty =
            new ConvertingHolder<Short, ParagraphFormatImpl>((short) 0, new AsyncArgFunction() {
                public Short invoke(ParagraphFormatImpl holder)
                {
                    return holder.getDepth();
                }

                @Override
                public Object invoke(Object o)
                {
                    return invoke((ParagraphFormatImpl) o);
                }
            }, new ConvertingHolder.Handler<Short, ParagraphFormatImpl>() {
                @Override
                public void invoke(Short value, ParagraphFormatImpl holder)
                {
                    // Like every handler here, this passes the value straight to the setter with
                    // no range check or conversion.
                    holder.setDepth(value);
                }
            });
}
