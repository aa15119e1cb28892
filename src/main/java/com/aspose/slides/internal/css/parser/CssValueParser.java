/*
 * Parses a single CSS value string into a NumericValue. parseValue runs the text through a
 * scanner, reads only the first token, and turns it into a lexical node via CssLexicalUnit. It
 * then maps the node's type code to a NumericValue unit code. Only identifier, string and number
 * tokens become nodes, and of those only node types 13 to 23 produce a value; everything else
 * throws. A TextParseException from the scanner is rethrown as a CssParseException.
 */
package com.aspose.slides.internal.css.parser;

import com.aspose.slides.internal.cssdom.CssValue;
import com.aspose.slides.internal.csslexer.CssInputReader;
import com.aspose.slides.internal.csslexer.CssScanner;
import com.aspose.slides.internal.csstoken.Token;
import com.aspose.slides.internal.cssvalue.NumericValue;
import com.aspose.slides.internal.textio.StringTextReader;
import com.aspose.slides.internal.textio.TextInput;
import com.aspose.slides.internal.textio.TextParseException;

public class CssValueParser
{
    public final CssValue parseValue(String value)
    {
        // Only one token is read from this scanner, so any text after the first token is never
        // examined.
        CssScanner lexer = new CssScanner(new TextInput(new CssInputReader(new StringTextReader(value))));

        
        try
        {
            CssNode node = parseToken(lexer.nextToken());
            // Node type codes map to unit codes by table, not by equal numbers: 13 (read with
            // getInt) and 14 both become 1, 15 becomes 3, and 23 becomes 2.
            switch (node.getType())
            {
                case 13:
                    return new NumericValue(node.getInt(), (short) 1);

                case 14:
                    return new NumericValue(node.getFloat(), (short) 1);
                case 15:
                    return new NumericValue(node.getFloat(), (short) 3);
                case 16:
                    return new NumericValue(node.getFloat(), (short) 4);
                case 17:
                    return new NumericValue(node.getFloat(), (short) 5);
                case 18:
                    return new NumericValue(node.getFloat(), (short) 8);
                case 19:
                    return new NumericValue(node.getFloat(), (short) 6);
                case 20:
                    return new NumericValue(node.getFloat(), (short) 7);
                case 21:
                    return new NumericValue(node.getFloat(), (short) 9);
                case 22:
                    return new NumericValue(node.getFloat(), (short) 10);
                case 23:
                    return new NumericValue(node.getFloat(), (short) 2);

                // Identifier and string nodes land here as well, so they throw an unsupported-unit
                // error rather than producing a value.
                default:
                    throw CssErrors.unsupportedUnit(node.getType());
            }
        }
        catch (TextParseException ex)
        {
            // The scanner's exception is kept as the cause, so its message and stack are
            // preserved.
            throw new CssParseException(ex.getMessage(), ex);
        }
    }

    /**
     * Builds an unlinked node with no previous term from one token; the three number token types
     * all go through createNumber, which reads the sign and unit itself.
     */
    private CssNode parseToken(Token token)
    {
        CssNode val = null;
        switch (token.getType())
        {
            case 44:    // identifier
                val = CssLexicalUnit.createIdentifier(null, token.getText());
                break;

            case 53:    // string
                val = CssLexicalUnit.createString(null, token.getText());
                break;

            case 67:    // number
            case 68:
            case 69:
                val = CssLexicalUnit.createNumber(null, token);
                break;

            default:
                // Type 0 gets its own token exception carrying the raw text; any other unexpected
                // type is reported with both its type and its text.
                if (token.getType() == 0)
                {
                    throw new CssTokenException(token.getText());
                }
                else
                {
                    throw CssErrors.invalidTokenText(token.getType(), token.getText());
                }
        }

        return val;
    }
    
}
