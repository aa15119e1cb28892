package com.aspose.imaging.internal.css8;

import com.aspose.imaging.internal.runtime.BitSet;
import com.aspose.imaging.internal.runtime.DFA;
import com.aspose.imaging.internal.runtime.NoViableAltException;
import com.aspose.imaging.internal.runtime.Parser;
import com.aspose.imaging.internal.runtime.ParserRuleReturnScope;
import com.aspose.imaging.internal.runtime.RecognitionException;
import com.aspose.imaging.internal.runtime.Token;
import com.aspose.imaging.internal.tree.CommonTreeAdaptor;
import com.aspose.imaging.internal.tree.TokenMatcher;
import com.aspose.imaging.internal.tree.TreeAdaptor;

public class CssParser extends Parser {
    public static final int NO_TOKEN = -1;
    public static final int TOKEN_4 = 4;
    public static final int EQUALS = 35;
    public static final int TOKEN_39 = 39;
    public static final int INLINE_STYLE_TOKEN = 105;
    public static final int STRING_CHAR = 106;
    protected TreeAdaptor parseTree = new CommonTreeAdaptor();
    private static final short[] encodedTable = DFA.unpackEncodedString("\u000b\uffff}>");
    public static final BitSet expectRcurly = new BitSet(new long[]{2L});
    public static final BitSet expectSemicolon = new BitSet(new long[]{2L});
    public static final BitSet expectClassKeyword = new BitSet(new long[]{2L, 17179869184L});
    public static final BitSet expectNumber = new BitSet(new long[]{2L, 17179869184L});
    public static final BitSet expectComma = new BitSet(new long[]{2L, 17179869184L});
    public static final BitSet expectGreater = new BitSet(new long[]{2L, 17179869184L});
    public static final BitSet expectLess = new BitSet(new long[]{2L, 17179869184L});
    public static final BitSet expectQuestion = new BitSet(new long[]{2L, 17179869184L});
    public static final BitSet expectPercent = new BitSet(new long[]{2L, 17179869184L});
    public static final BitSet expectEquals = new BitSet(new long[]{2L, 17179869184L});
    public static final BitSet expectSlash = new BitSet(new long[]{2L, 17179869184L});
    public static final BitSet expectExclamation = new BitSet(new long[]{2L, 17179869184L});
    public static final BitSet expectPlus = new BitSet(new long[]{2L, 17179869184L});
    public static final BitSet expectAsterisk = new BitSet(new long[]{2L, 17179869184L});
    public static final BitSet expectDashmatch = new BitSet(new long[]{2L, 17179869184L});
    public static final BitSet expectIncludes = new BitSet(new long[]{2L, 17179869184L});
    public static final BitSet expectColon = new BitSet(new long[]{2L, 17179869184L});
    public static final BitSet expectStringChar = new BitSet(new long[]{2L, 17179869184L});
    public static final BitSet expectInvalidToken = new BitSet(new long[]{2L, 17179869184L});
    public static final BitSet expectSpace = new BitSet(new long[]{2L, 17179869184L});

    private static class SelectorHolder extends ParserRuleReturnScope {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object value) {
            this.value = value;
        }
    }

    private static class ValueHolder extends ParserRuleReturnScope {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object value) {
            this.value = value;
        }
    }
    
    private ValueHolder parseDeclarations() {
        ValueHolder __retValue = new ValueHolder();
        __retValue.setStart(input.LT(1));
        Object __ret = null;
        TokenMatcher matchRcurly = new TokenMatcher(this.parseTree, "token RCURLY");
        TokenMatcher matchSemicolon = new TokenMatcher(this.parseTree, "token SEMICOLON");
        try {
            int alt1 = 2;
            int LA1_0 = input.LA(1);
            if ((LA1_0 == 95)) {
                alt1 = 1;
            } else {
                if ((LA1_0 == 100)) {
                    alt1 = 2;
                } else {
                    throw new NoViableAltException("", 143, 0, input);
                }
            }

            switch (alt1) {
                case 1:
                    matchRcurly.add((Token) matchToken(input, 95, expectRcurly));
                    __retValue.setValue(__ret);
                    __ret = this.parseTree.nil();
                    this.parseTree.addChild(__ret, matchRcurly.nextNode());
                    __retValue.setValue(__ret);

                    __retValue.setValue(__ret);
                    break;
                case 2:
                    matchSemicolon.add((Token) matchToken(input, 100, expectSemicolon));
                    __retValue.setValue(__ret);
                    __ret = this.parseTree.nil();
                    this.parseTree.addChild(__ret, matchSemicolon.nextNode());
                    __retValue.setValue(__ret);

                    __retValue.setValue(__ret);
                    break;
            }
            __retValue.setStop(input.LT(-1));
            __retValue.setValue(this.parseTree.rulePostProcessing(__ret));
            this.parseTree.setTokenBoundaries(__retValue.getValue(), (Token) __retValue.getStart(), (Token) __retValue.getStop());
        }
        catch (RecognitionException re) {
            this.reportError(re);
            this.recover(input, re);
            __retValue.setValue(this.parseTree.errorNode(input, (Token) __retValue.getStart(), input.LT(-1), re));
        }
        return __retValue;
    }

    private SelectorHolder parseSelector() {
        SelectorHolder __retValue = new SelectorHolder();
        __retValue.setStart(input.LT(1));
        Object __ret = null;
        TokenMatcher matchClassKeyword = new TokenMatcher(this.parseTree, "token CLASSKEYWORD");
        TokenMatcher matchNumber = new TokenMatcher(this.parseTree, "token Number");
        TokenMatcher matchComma = new TokenMatcher(this.parseTree, "token Comma");
        TokenMatcher matchGreater = new TokenMatcher(this.parseTree, "token GREATER");
        TokenMatcher matchLess = new TokenMatcher(this.parseTree, "token LESS");
        TokenMatcher matchQuestion = new TokenMatcher(this.parseTree, "token QUESTION");
        TokenMatcher matchPercent = new TokenMatcher(this.parseTree, "token PERCENT");
        TokenMatcher matchEquals = new TokenMatcher(this.parseTree, "token EQUALS");
        TokenMatcher matchSlash = new TokenMatcher(this.parseTree, "token SLASH");
        TokenMatcher matchExclamation = new TokenMatcher(this.parseTree, "token EXCLAMATION");
        TokenMatcher matchPlus = new TokenMatcher(this.parseTree, "token PLUS");
        TokenMatcher matchAsterisk = new TokenMatcher(this.parseTree, "token Asterisk");
        TokenMatcher matchDashmatch = new TokenMatcher(this.parseTree, "token DASHMATCH");
        TokenMatcher matchIncludes = new TokenMatcher(this.parseTree, "token INCLUDES");
        TokenMatcher matchColon = new TokenMatcher(this.parseTree, "token COLON");
        TokenMatcher matchStringChar = new TokenMatcher(this.parseTree, "token STRING_CHAR");
        TokenMatcher matchInvalidToken = new TokenMatcher(this.parseTree, "token Invalid_TOKEN");
        TokenMatcher matchSpace = new TokenMatcher(this.parseTree, "token S");
        try {
            int alt1 = 17;
            switch (input.LA(1)) {
                case 20:
                    alt1 = 1;
                    break;
                case 79:
                    alt1 = 2;
                    break;
                case 22:
                    alt1 = 3;
                    break;
                case 43:
                    alt1 = 4;
                    break;
                case 62:
                    alt1 = 5;
                    break;
                case 91:
                    alt1 = 6;
                    break;
                case 86:
                    alt1 = 7;
                    break;
                case 35:
                    alt1 = 8;
                    break;
                case 103:
                    alt1 = 9;
                    break;
                case 38:
                    alt1 = 10;
                    break;
                case 88:
                    alt1 = 11;
                    break;
                case 8:
                    alt1 = 12;
                    break;
                case 28:
                    alt1 = 13;
                    break;
                case 49:
                    alt1 = 14;
                    break;
                case 21:
                    alt1 = 15;
                    break;
                case 106:
                    alt1 = 16;
                    break;
                case 57:
                    alt1 = 17;
                    break;
                default:
                    throw new NoViableAltException("", 144, 0, input);
            }
            switch (alt1) {
                case 1:
                    matchClassKeyword.add((Token) matchToken(input, 20, expectClassKeyword));
                    __retValue.setValue(__ret);
                    __ret = this.parseTree.nil();
                    this.parseTree.addChild(__ret, matchClassKeyword.nextNode());
                    __retValue.setValue(__ret);

                    __retValue.setValue(__ret);
                    break;
                case 2:
                    matchNumber.add((Token) matchToken(input, 79, expectNumber));
                    __retValue.setValue(__ret);
                    __ret = this.parseTree.nil();
                    this.parseTree.addChild(__ret, matchNumber.nextNode());
                    __retValue.setValue(__ret);

                    __retValue.setValue(__ret);
                    break;
                case 3:
                    matchComma.add((Token) matchToken(input, 22, expectComma));
                    __retValue.setValue(__ret);
                    __ret = this.parseTree.nil();
                    this.parseTree.addChild(__ret, matchComma.nextNode());
                    __retValue.setValue(__ret);

                    __retValue.setValue(__ret);
                    break;
                case 4:
                    matchGreater.add((Token) matchToken(input, 43, expectGreater));
                    __retValue.setValue(__ret);
                    __ret = this.parseTree.nil();
                    this.parseTree.addChild(__ret, matchGreater.nextNode());
                    __retValue.setValue(__ret);

                    __retValue.setValue(__ret);
                    break;
                case 5:
                    matchLess.add((Token) matchToken(input, 62, expectLess));
                    __retValue.setValue(__ret);
                    __ret = this.parseTree.nil();
                    this.parseTree.addChild(__ret, matchLess.nextNode());
                    __retValue.setValue(__ret);

                    __retValue.setValue(__ret);
                    break;
                case 6:
                    matchQuestion.add((Token) matchToken(input, 91, expectQuestion));
                    __retValue.setValue(__ret);
                    __ret = this.parseTree.nil();
                    this.parseTree.addChild(__ret, matchQuestion.nextNode());
                    __retValue.setValue(__ret);

                    __retValue.setValue(__ret);
                    break;
                case 7:
                    matchPercent.add((Token) matchToken(input, 86, expectPercent));
                    __retValue.setValue(__ret);
                    __ret = this.parseTree.nil();
                    this.parseTree.addChild(__ret, matchPercent.nextNode());
                    __retValue.setValue(__ret);

                    __retValue.setValue(__ret);
                    break;
                case 8:
                    matchEquals.add((Token) matchToken(input, 35, expectEquals));
                    __retValue.setValue(__ret);
                    __ret = this.parseTree.nil();
                    this.parseTree.addChild(__ret, matchEquals.nextNode());
                    __retValue.setValue(__ret);

                    __retValue.setValue(__ret);
                    break;
                case 9:
                    matchSlash.add((Token) matchToken(input, 103, expectSlash));
                    __retValue.setValue(__ret);
                    __ret = this.parseTree.nil();
                    this.parseTree.addChild(__ret, matchSlash.nextNode());
                    __retValue.setValue(__ret);

                    __retValue.setValue(__ret);
                    break;
                case 10:
                    matchExclamation.add((Token) matchToken(input, 38, expectExclamation));
                    __retValue.setValue(__ret);
                    __ret = this.parseTree.nil();
                    this.parseTree.addChild(__ret, matchExclamation.nextNode());
                    __retValue.setValue(__ret);

                    __retValue.setValue(__ret);
                    break;
                case 11:
                    matchPlus.add((Token) matchToken(input, 88, expectPlus));
                    __retValue.setValue(__ret);
                    __ret = this.parseTree.nil();
                    this.parseTree.addChild(__ret, matchPlus.nextNode());
                    __retValue.setValue(__ret);

                    __retValue.setValue(__ret);
                    break;
                case 12:
                    matchAsterisk.add((Token) matchToken(input, 8, expectAsterisk));
                    __retValue.setValue(__ret);
                    __ret = this.parseTree.nil();
                    this.parseTree.addChild(__ret, matchAsterisk.nextNode());
                    __retValue.setValue(__ret);

                    __retValue.setValue(__ret);
                    break;
                case 13:
                    matchDashmatch.add((Token) matchToken(input, 28, expectDashmatch));
                    __retValue.setValue(__ret);
                    __ret = this.parseTree.nil();
                    this.parseTree.addChild(__ret, matchDashmatch.nextNode());
                    __retValue.setValue(__ret);

                    __retValue.setValue(__ret);
                    break;
                case 14:
                    matchIncludes.add((Token) matchToken(input, 49, expectIncludes));
                    __retValue.setValue(__ret);
                    __ret = this.parseTree.nil();
                    this.parseTree.addChild(__ret, matchIncludes.nextNode());
                    __retValue.setValue(__ret);

                    __retValue.setValue(__ret);
                    break;
                case 15:
                    matchColon.add((Token) matchToken(input, 21, expectColon));
                    __retValue.setValue(__ret);
                    __ret = this.parseTree.nil();
                    this.parseTree.addChild(__ret, matchColon.nextNode());
                    __retValue.setValue(__ret);

                    __retValue.setValue(__ret);
                    break;
                case 16:
                    matchStringChar.add((Token) matchToken(input, 106, expectStringChar));
                    __retValue.setValue(__ret);
                    __ret = this.parseTree.nil();
                    this.parseTree.addChild(__ret, matchStringChar.nextNode());
                    __retValue.setValue(__ret);

                    __retValue.setValue(__ret);
                    break;
                case 17:
                    matchInvalidToken.add((Token) matchToken(input, 57, expectInvalidToken));
                    __retValue.setValue(__ret);
                    __ret = this.parseTree.nil();
                    this.parseTree.addChild(__ret, matchInvalidToken.nextNode());
                    __retValue.setValue(__ret);

                    __retValue.setValue(__ret);
                    break;
            }
            // consume any whitespace tokens that follow
            boolean cnt2 = true;
            do {
                int alt2 = 2;
                int LA2_0 = input.LA(1);
                if ((LA2_0 == 98)) {
                    alt2 = 1;
                }


                switch (alt2) {
                    case 1:
                        matchSpace.add((Token) matchToken(input, 98, expectSpace));
                        break;
                    default:
                        cnt2 = false;
                }
            } while (cnt2);
            __retValue.setStop(input.LT(-1));
            __retValue.setValue(this.parseTree.rulePostProcessing(__ret));
            this.parseTree.setTokenBoundaries(__retValue.getValue(), (Token) __retValue.getStart(), (Token) __retValue.getStop());
        }
        catch (RecognitionException re) {
            this.reportError(re);
            this.recover(input, re);
            __retValue.setValue(this.parseTree.errorNode(input, (Token) __retValue.getStart(), input.LT(-1), re));
        }
        return __retValue;
    }

}
