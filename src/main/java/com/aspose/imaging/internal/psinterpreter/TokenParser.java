/*
 * Turns PostScript text into objects. parse runs the lexer over the text and converts each token
 * with parseToken, which picks a conversion from the classifier's code. Procedure tokens recurse
 * through parse on their inner text, so nested procedures become nested arrays.
 */
package com.aspose.imaging.internal.psinterpreter;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.postscript2.PsArray;
import com.aspose.imaging.internal.postscript2.PsName;
import com.aspose.imaging.internal.postscript2.PsNumber;
import com.aspose.imaging.internal.postscript2.PsString;
import com.aspose.imaging.internal.postscript5.PostScriptLexer;
import com.aspose.imaging.internal.postscript5.TokenClassifier;
import com.aspose.imaging.internal.postscript5.TokenType;
import com.aspose.imaging.internal.postscript5.TokenUtils;
import com.aspose.imaging.system.EnumExtensions;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;
import com.aspose.imaging.system.collections.Generic.List;

/**
 * Converts the token into the corresponding object.
 */
public final class TokenParser {
    /**
     * Null or empty text throws ArgumentException; the result lists the converted tokens in lexer
     * order.
     */
    public static IGenericEnumerable<Object> parse(String postScript) {
        if (StringExtensions.isNullOrEmpty(postScript)) {
            throw new ArgumentException("postScript");
        }

        return readTokens(new PostScriptLexer(postScript));
    }

    public static Object parseToken(String token) {
        if (StringExtensions.isNullOrEmpty(token)) {
            throw new ArgumentException("token");
        }

        // Classifier codes 0 to 4 select string, plain number, radix number, procedure and name.
        // Any other code throws, naming its token type.
        switch (TokenClassifier.classifyToken(token)) {
            case 0:
                return new PsString(TokenUtils.unwrapToken(token));
            case 1:
                return TokenUtils.parseNumber(token);
            case 2:
                return parseNumber(token);
            case 3:
                return parseProcedure(token);
            case 4:
                return parseName(token);
            default:
                throw new NotSupportedException(StringExtensions.format(
                        "Token type {0} is not supported",
                        new Object[]{EnumExtensions.toString(TokenType.class, TokenClassifier.classifyToken(token))}));
        }
    }

    /**
     * The helper reports two flags through one-element arrays; the first goes to the PsName
     * constructor and the second becomes the literal flag.
     */
    private static PsName parseName(String token) {
        boolean[] immediate = {false};
        boolean[] evalNameAsOperator = {false};

        String value = TokenUtils.parseLiteralName(token, immediate, evalNameAsOperator);
        boolean isEvaluatedName = immediate[0];
        boolean isFullStop = evalNameAsOperator[0];

        PsName name = new PsName(value, isEvaluatedName);
        name.setLiteral(isFullStop);
        return name;
    }

    private static PsNumber parseNumber(String token) {
        int[] radix = {0};
        String[] value = {null};

        // The radix and the digit text come back through one-element out arrays and are passed
        // separately to PsNumber.
        TokenUtils.parseRadixNumber(token, radix, value);
        int radixValue = radix[0];
        String number = value[0];

        return new PsNumber(radixValue, number);
    }

    /**
     * Delimiters are stripped and the rest is trimmed, and whitespace-only content yields an empty
     * list because parse would throw on empty text. The flag is set, so OperandProcessor pushes
     * the array instead of running it unless it arrives with fromOperator true.
     */
    private static PsArray parseProcedure(String token) {
        String innerToken = StringExtensions.trim(TokenUtils.stripDelimiters(token));
        IGenericEnumerable<Object> procedureElements = StringExtensions.isNullOrEmpty(innerToken)
                ?
                new List<Object>()
                :
                parse(innerToken);

        PsArray procedure = new PsArray(procedureElements);
        procedure.setFlag(true);
        procedure.setDeferred(true);
        return procedure;
    }

    /**
     * nextToken fills the one-element array with each token, and the loop ends when it returns
     * false.
     */
    private static IGenericEnumerable<Object> readTokens(PostScriptLexer lexer) {
        String[] tokenValue = {null};
        List<Object> tokens = new List<Object>();
        while (lexer.nextToken(tokenValue)) {
            String token = tokenValue[0];
            tokens.addItem(parseToken(token));
        }

        return tokens;
    }

    private TokenParser() {
    }
}
