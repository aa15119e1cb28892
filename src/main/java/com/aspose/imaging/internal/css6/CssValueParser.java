/*
 * Turns a CSS value string into a length value. The string is lexed and parsed as an expression,
 * and the resulting parse node is converted to a CssToken whose type selects the unit code for a
 * CssLength. Token types without a mapping raise an unsupported-lexical-unit error.
 */
package com.aspose.imaging.internal.css6;

import com.aspose.imaging.internal.cssgrammar.CssLexer;
import com.aspose.imaging.internal.css6.CssParser;
import com.aspose.imaging.internal.css7.CssLength;
import com.aspose.imaging.internal.lexing.StringInput;
import com.aspose.imaging.internal.lexing.TokenBuffer;
import com.aspose.imaging.internal.parsetree.ParseNode;

public class CssValueParser {

  /**
   * Type 13 reads getInteger and 14 reads getFloat, yet both map to unit code 1; every other
   * mapped type reads a float.
   */
  public com.aspose.imaging.internal.core.CssValue parseValue(String value) {
    CssToken token = parseToken(
      new CssParser(new TokenBuffer(new CssLexer(new StringInput(value)))).parseExpression());

    switch (token.getType()) {
      case 13:
        return new CssLength(token.getInteger(), (short) 1);
      case 14:
        return new CssLength(token.getFloat(), (short) 1);
      case 15:
        return new CssLength(token.getFloat(), (short) 3);
      case 16:
        return new CssLength(token.getFloat(), (short) 4);
      case 17:
        return new CssLength(token.getFloat(), (short) 5);
      case 18:
        return new CssLength(token.getFloat(), (short) 8);
      case 19:
        return new CssLength(token.getFloat(), (short) 6);
      case 20:
        return new CssLength(token.getFloat(), (short) 7);
      case 21:
        return new CssLength(token.getFloat(), (short) 9);
      case 22:
        return new CssLength(token.getFloat(), (short) 10);
      case 23:
        return new CssLength(token.getFloat(), (short) 2);
      default:
        throw CssErrors.unsupportedLexicalUnit(token.getType());
    }
  }

  /**
   * Node types 31, 79 and 87 become number tokens, 45 a string and 105 an identifier. Type 0
   * raises CssEmptyTokenException carrying the node text; any other type raises an invalid-token
   * error.
   */
  CssToken parseToken(ParseNode token) {
    int tokenType = token.getType();

    CssToken t;
    switch (tokenType) {
      case 31:
      case 79:
      case 87:
        t = CssTokenFactory.createNumber(null, token);
        break;

      case 45:
        t = CssTokenFactory.createString(null, token.getText());
        break;

      case 105:
        t = CssTokenFactory.createIdentifier(null, token.getText());
        break;

      default:
        if (tokenType == 0)
          throw new CssEmptyTokenException(token.getText());
        throw CssErrors.invalidToken(tokenType, token.getText());
    }

    return t;
  }

}
