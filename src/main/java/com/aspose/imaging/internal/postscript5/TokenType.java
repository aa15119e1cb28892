package com.aspose.imaging.internal.postscript5;

/**
 * The PostScript token type
 */
public final class TokenType extends com.aspose.imaging.system.Enum {
    /**
     * The token is the string
     */
    public static final int STRING = 0;

    /**
     * The token is the number(integer, float in PS format)
     */
    public static final int NUMBER = 1;

    /**
     * The token is the radix number(DIGITS'#'DIGITS format)
     */
    public static final int RADIX_NUMBER = 2;

    /**
     * Indicates the procedure token.
     */
    public static final int PROCEDURE = 3;

    /**
     * The token corresponds to the name.
     */
    public static final int NAME = 4;

    static {
        // Registers the constant names so the enum utilities can map each int to its name.
        register(new TokenTypeRegistrar());
    }

    private static final class TokenTypeRegistrar extends SimpleEnum {
        public TokenTypeRegistrar() {
            super(TokenType.class, Integer.class);

            // Each name must stay paired with its constant value.
            addConstant("String", TokenType.STRING);
            addConstant("Number", TokenType.NUMBER);
            addConstant("RadixNumber", TokenType.RADIX_NUMBER);
            addConstant("Procedure", TokenType.PROCEDURE);
            addConstant("Name", TokenType.NAME);
        }
    }

    /**
     * Only the int constants are used; no instances are ever created.
     */
    private TokenType() {
        super();
    }
}
