/*
 * Serves as the base of every token. Each token carries an integer kind that is fixed at
 * construction. Callers test the kind with the is* checks and then use the matching as* cast to
 * reach the subtype.
 */
package com.aspose.slides.internal.parsing;

import com.aspose.slides.ms.System.Enums;

public abstract class Token
{
    /**
     * The is* checks compare against this value directly: 2 is text and 3 is bracketed.
     */
    public final int kind;

    /**
     * A single shared Object that subclasses can reach through getSentinel.
     */
    private static final Object sentinel = new Object();

    public Token(int kind)
    {
        this.kind = kind;
    }

    public final int getKind()
    {
        return kind;
    }

    public final boolean isText()
    {
        return kind == 2;
    }

    public final boolean isBracketed()
    {
        return kind == 3;
    }

    public final boolean isKindFour()
    {
        return kind == 4;
    }

    public final boolean isKindZero()
    {
        return kind == 0;
    }

    public final boolean isKindOne()
    {
        return kind == 1;
    }

    public final boolean isKindFive()
    {
        return kind == 5;
    }

    /**
     * Each as* method is a plain cast. If it is called on a token of a different subtype, it
     * throws ClassCastException, so callers should check the kind first.
     */
    public final MarkerToken asMarker()
    {
        return (MarkerToken) this;
    }

    public final RefToken asRefToken()
    {
        return (RefToken) this;
    }

    public final BlockToken asBlock()
    {
        return (BlockToken) this;
    }

    public final BracketedToken asBracketed()
    {
        return (BracketedToken) this;
    }

    public final TextToken asText()
    {
        return (TextToken) this;
    }

    protected static Object getSentinel() {
        return sentinel;
    }

    /**
     * Converts the integer kind to its TokenKind name through Enums.
     */
    @Override
    public String toString()
    {
        return Enums.toEnumString(TokenKind.class, kind);
    }
}
