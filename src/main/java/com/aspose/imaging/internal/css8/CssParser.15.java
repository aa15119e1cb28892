package com.aspose.imaging.internal.css8;

import com.aspose.imaging.internal.parser.BaseParser;
import com.aspose.imaging.internal.parser.ParseError;
import com.aspose.imaging.internal.parser.ParseNode;
import com.aspose.imaging.internal.parser.RecognitionException;
import com.aspose.imaging.internal.parser.StringDecoder;
import com.aspose.imaging.internal.parser.TokenSet;
import com.aspose.imaging.internal.query2.NodeAccessor;
import com.aspose.imaging.internal.parsetree.NodeFactory;
import com.aspose.imaging.internal.parsetree.RuleRef;
import com.aspose.imaging.internal.parsetree.TokenRef;

// CSS parser that turns a token stream into a node tree.
public class CssParser extends BaseParser {
    public static final int NO_TOKEN = -1;

    public static final int TOKEN_4 = 4;

    public static final int TOKEN_39 = 39;

    public static final int TOKEN_56 = 56;

    public static final int SLASH = 103;

    public static final int STARTSWITH = 104;

    protected NodeAccessor parseTree = new NodeFactory();

    private static final short[] encodedTable =
        StringDecoder.decode("\u000b\uffff}>");

    public static final TokenSet identSet = new TokenSet(new long[] {
                2L, 17179869184L });

    public static final TokenSet classKeywordSet = new TokenSet(new long[] {
                2L, 17179869184L });

    public static final TokenSet numberSet = new TokenSet(new long[] {
                2L, 17179869184L });

    public static final TokenSet percentageSet = new TokenSet(new long[] {
                2L, 17179869184L });

    public static final TokenSet dimensionSet = new TokenSet(new long[] {
                2L, 17179869184L });

    public static final TokenSet stringRuleSet = new TokenSet(new long[] {
                2L, 17179869184L });

    public static final TokenSet uriSet = new TokenSet(new long[] {
                2L, 17179869184L });

    public static final TokenSet hashSet = new TokenSet(new long[] {
                2L, 17179869184L });

    public static final TokenSet unirangeSet = new TokenSet(new long[] {
                2L, 17179869184L });

    public static final TokenSet includesSet = new TokenSet(new long[] {
                2L, 17179869184L });

    public static final TokenSet colonSet = new TokenSet(new long[] {
                2L, 17179869184L });

    public static final TokenSet commaSet = new TokenSet(new long[] {
                2L, 17179869184L });

    public static final TokenSet greaterSet = new TokenSet(new long[] {
                2L, 17179869184L });

    public static final TokenSet lessSet = new TokenSet(new long[] {
                2L, 17179869184L });

    public static final TokenSet questionSet = new TokenSet(new long[] {
                2L, 17179869184L });

    public static final TokenSet percentSet = new TokenSet(new long[] {
                2L, 17179869184L });

    public static final TokenSet equalsSet = new TokenSet(new long[] {
                2L, 17179869184L });

    public static final TokenSet slashSet = new TokenSet(new long[] {
                2L, 17179869184L });

    public static final TokenSet exclamationSet = new TokenSet(new long[] {
                2L, 17179869184L });

    public static final TokenSet minusSet = new TokenSet(new long[] {
                2L, 17179869184L });

    public static final TokenSet plusSet = new TokenSet(new long[] {
                2L, 17179869184L });

    public static final TokenSet asteriskSet = new TokenSet(new long[] {
                2L, 17179869184L });

    public static final TokenSet functionSet = new TokenSet(new long[] {
                5765236755346227456L, 847195347648545L });

    public static final TokenSet functionSpaceSet = new TokenSet(new long[] {
                5765236755346227456L, 847195347648545L });

    public static final TokenSet functionAnySet = new TokenSet(new long[] {
                5765236755346227456L, 847178167779361L });

    public static final TokenSet functionRparenSet = new TokenSet(new long[] {
                2L, 17179869184L });

    public static final TokenSet dashMatchSet = new TokenSet(new long[] {
                2L, 17179869184L });

    private ParsedValueFunction parseComponentValue() {
        ParsedValueFunction ruleResult = new ParsedValueFunction();
        ruleResult.setStart(input.LT(1));
        int independantToken = NO_TOKEN;
        Object progressSteps;
        progressSteps = null;
        TokenRef ident;
        ident = new TokenRef(parseTree, "token IDENT");
        TokenRef classkeyword;
        classkeyword = new TokenRef(parseTree, "token CLASSKEYWORD");
        TokenRef litNUMBER;
        litNUMBER = new TokenRef(parseTree, "token Number");
        TokenRef percentage;
        percentage = new TokenRef(parseTree, "token PERCENTAGE");
        TokenRef dimension;
        dimension = new TokenRef(parseTree, "token DIMENSION");
        TokenRef uri;
        uri = new TokenRef(parseTree, "token URI");
        TokenRef hash;
        hash = new TokenRef(parseTree, "token HASH");
        TokenRef unirange;
        unirange = new TokenRef(parseTree, "token UNIRANGE");
        TokenRef include_match;
        include_match = new TokenRef(parseTree, "token INCLUDES");
        TokenRef colon;
        colon = new TokenRef(parseTree, "token COLON");
        TokenRef comma;
        comma = new TokenRef(parseTree, "token Comma");
        TokenRef right_caret;
        right_caret = new TokenRef(parseTree, "token GREATER");
        TokenRef left_caret;
        left_caret = new TokenRef(parseTree, "token LESS");
        TokenRef question;
        question = new TokenRef(parseTree, "token QUESTION");
        TokenRef percent;
        percent = new TokenRef(parseTree, "token PERCENT");
        TokenRef equal;
        equal = new TokenRef(parseTree, "token EQUALS");
        TokenRef divide_slash;
        divide_slash = new TokenRef(parseTree, "token SLASH");
        TokenRef exclamation;
        exclamation = new TokenRef(parseTree, "token EXCLAMATION");
        TokenRef dash;
        dash = new TokenRef(parseTree, "token MINUS");
        TokenRef plus;
        plus = new TokenRef(parseTree, "token PLUS");
        TokenRef star;
        star = new TokenRef(parseTree, "token Asterisk");
        TokenRef function;
        function = new TokenRef(parseTree, "token FUNCTION");
        TokenRef s;
        s = new TokenRef(parseTree, "token S");
        TokenRef rceParen;
        rceParen = new TokenRef(parseTree, "token RPAREN");
        TokenRef dashmatch;
        dashmatch = new TokenRef(parseTree, "token DASHMATCH");
        TokenRef parenblock;
        parenblock = new TokenRef(parseTree, "token LPAREN");
        TokenRef rpareenblock;
        rpareenblock = new TokenRef(parseTree, "token LBRACE");
        TokenRef braceblock;
        braceblock = new TokenRef(parseTree, "token RBRACE");
        RuleRef strinG;
        strinG = new RuleRef(parseTree, "rule strinG");
        RuleRef any;
        any = new RuleRef(parseTree, "rule any");
        boolean loopexpr;
        try {
            // Map the lookahead token type to the number of the alternative to take.
            independantToken = input.LA(1);
            switch (independantToken) {
                case 8: 
                    if (true) {
                        {
                            independantToken = 22;
                            break;
                        }
                    }

                case 20: 
                    if (true) {
                        {
                            independantToken = 2;
                            break;
                        }
                    }

                case 21: 
                    if (true) {
                        {
                            independantToken = 11;
                            break;
                        }
                    }

                case 22: 
                    if (true) {
                        {
                            independantToken = 12;
                            break;
                        }
                    }

                case 28: 
                    if (true) {
                        {
                            independantToken = 24;
                            break;
                        }
                    }

                case 31: 
                    if (true) {
                        {
                            independantToken = 5;
                            break;
                        }
                    }

                case 35: 
                    if (true) {
                        {
                            independantToken = 17;
                            break;
                        }
                    }

                case 38: 
                    if (true) {
                        {
                            independantToken = 19;
                            break;
                        }
                    }

                case 42: 
                    if (true) {
                        {
                            independantToken = 23;
                            break;
                        }
                    }

                case 43: 
                    if (true) {
                        {
                            independantToken = 13;
                            break;
                        }
                    }

                case 44: 
                    if (true) {
                        {
                            independantToken = 8;
                            break;
                        }
                    }

                case 45: 
                    if (true) {
                        {
                            independantToken = 1;
                            break;
                        }
                    }

                case 49: 
                    if (true) {
                        {
                            independantToken = 10;
                            break;
                        }
                    }

                case 60: 
                    if (true) {
                        {
                            independantToken = 26;
                            break;
                        }
                    }

                case 62: 
                    if (true) {
                        {
                            independantToken = 14;
                            break;
                        }
                    }

                case 64: 
                    if (true) {
                        {
                            independantToken = 25;
                            break;
                        }
                    }

                case 69: 
                    if (true) {
                        {
                            independantToken = 20;
                            break;
                        }
                    }

                case 79: 
                    if (true) {
                        {
                            independantToken = 3;
                            break;
                        }
                    }

                case 86: 
                    if (true) {
                        {
                            independantToken = 16;
                            break;
                        }
                    }

                case 87: 
                    if (true) {
                        {
                            independantToken = 4;
                            break;
                        }
                    }

                case 88: 
                    if (true) {
                        {
                            independantToken = 21;
                            break;
                        }
                    }

                case 91: 
                    if (true) {
                        {
                            independantToken = 15;
                            break;
                        }
                    }

                case 103: 
                    if (true) {
                        {
                            independantToken = 18;
                            break;
                        }
                    }

                case 105: 
                    if (true) {
                        {
                            independantToken = 6;
                            break;
                        }
                    }

                case 112: 
                    if (true) {
                        {
                            independantToken = 9;
                            break;
                        }
                    }

                case 113: 
                    if (true) {
                        {
                            independantToken = 7;
                            break;
                        }
                    }

                default: 
                    throw new RecognitionException("", 141, 0, input);
            
            }
            switch (independantToken) {
                case 1: 
                    if (true) {
                        {
                            ident.setNode((ParseNode) matchToken(input, 45, identSet));
                        }
                    }

                    if (true) {
                        {
                            ruleResult.setValue(progressSteps);
                            progressSteps = parseTree.create();
                            parseTree.addChild(progressSteps, ident.getNode());
                            ruleResult.setValue(progressSteps);
                        }
                    }

                    if (true) {
                        {
                            ruleResult.setValue(progressSteps);
                        }
                    }

                    break;

                case 2: 
                    if (true) {
                        {
                            classkeyword.setNode((ParseNode) matchToken(input, 20, classKeywordSet));
                        }
                    }

                    if (true) {
                        {
                            ruleResult.setValue(progressSteps);
                            progressSteps = parseTree.create();
                            parseTree.addChild(progressSteps, classkeyword.getNode());
                            ruleResult.setValue(progressSteps);
                        }
                    }

                    if (true) {
                        {
                            ruleResult.setValue(progressSteps);
                        }
                    }

                    break;

                case 3: 
                    if (true) {
                        {
                            litNUMBER.setNode((ParseNode) matchToken(input, 79, numberSet));
                        }
                    }

                    if (true) {
                        {
                            ruleResult.setValue(progressSteps);
                            progressSteps = parseTree.create();
                            parseTree.addChild(progressSteps, litNUMBER.getNode());
                            ruleResult.setValue(progressSteps);
                        }
                    }

                    if (true) {
                        {
                            ruleResult.setValue(progressSteps);
                        }
                    }

                    break;

                case 4: 
                    if (true) {
                        {
                            percentage.setNode((ParseNode) matchToken(input, 87, percentageSet));
                        }
                    }

                    if (true) {
                        {
                            ruleResult.setValue(progressSteps);
                            progressSteps = parseTree.create();
                            parseTree.addChild(progressSteps, percentage.getNode());
                            ruleResult.setValue(progressSteps);
                        }
                    }

                    if (true) {
                        {
                            ruleResult.setValue(progressSteps);
                        }
                    }

                    break;

                case 5: 
                    if (true) {
                        {
                            dimension.setNode((ParseNode) matchToken(input, 31, dimensionSet));
                        }
                    }

                    if (true) {
                        {
                            ruleResult.setValue(progressSteps);
                            progressSteps = parseTree.create();
                            parseTree.addChild(progressSteps, dimension.getNode());
                            ruleResult.setValue(progressSteps);
                        }
                    }

                    if (true) {
                        {
                            ruleResult.setValue(progressSteps);
                        }
                    }

                    break;

                case 6: 
                    if (true) {
                        {
                            expectTokens(stringRuleSet);
                            StringResult strinGResult = parseString();
                            --ruleState.depth;
                            strinG.add((strinGResult.getValue()));
                        }
                    }

                    if (true) {
                        {
                            ruleResult.setValue(progressSteps);
                            progressSteps = parseTree.create();
                            parseTree.addChild(progressSteps, strinG.next());
                            ruleResult.setValue(progressSteps);
                        }
                    }

                    if (true) {
                        {
                            ruleResult.setValue(progressSteps);
                        }
                    }

                    break;

                case 7: 
                    if (true) {
                        {
                            uri.setNode((ParseNode) matchToken(input, 113, uriSet));
                        }
                    }

                    if (true) {
                        {
                            ruleResult.setValue(progressSteps);
                            progressSteps = parseTree.create();
                            parseTree.addChild(progressSteps, uri.getNode());
                            ruleResult.setValue(progressSteps);
                        }
                    }

                    if (true) {
                        {
                            ruleResult.setValue(progressSteps);
                        }
                    }

                    break;

                case 8: 
                    if (true) {
                        {
                            hash.setNode((ParseNode) matchToken(input, 44, hashSet));
                        }
                    }

                    if (true) {
                        {
                            ruleResult.setValue(progressSteps);
                            progressSteps = parseTree.create();
                            parseTree.addChild(progressSteps, hash.getNode());
                            ruleResult.setValue(progressSteps);
                        }
                    }

                    if (true) {
                        {
                            ruleResult.setValue(progressSteps);
                        }
                    }

                    break;

                case 9: 
                    if (true) {
                        {
                            unirange.setNode((ParseNode) matchToken(input, 112, unirangeSet));
                        }
                    }

                    if (true) {
                        {
                            ruleResult.setValue(progressSteps);
                            progressSteps = parseTree.create();
                            parseTree.addChild(progressSteps, unirange.getNode());
                            ruleResult.setValue(progressSteps);
                        }
                    }

                    if (true) {
                        {
                            ruleResult.setValue(progressSteps);
                        }
                    }

                    break;

                case 10: 
                    if (true) {
                        {
                            include_match.setNode((ParseNode) matchToken(input, 49, includesSet));
                        }
                    }

                    if (true) {
                        {
                            ruleResult.setValue(progressSteps);
                            progressSteps = parseTree.create();
                            parseTree.addChild(progressSteps, include_match.getNode());
                            ruleResult.setValue(progressSteps);
                        }
                    }

                    if (true) {
                        {
                            ruleResult.setValue(progressSteps);
                        }
                    }

                    break;

                case 11: 
                    if (true) {
                        {
                            colon.setNode((ParseNode) matchToken(input, 21, colonSet));
                        }
                    }

                    if (true) {
                        {
                            ruleResult.setValue(progressSteps);
                            progressSteps = parseTree.create();
                            parseTree.addChild(progressSteps, colon.getNode());
                            ruleResult.setValue(progressSteps);
                        }
                    }

                    if (true) {
                        {
                            ruleResult.setValue(progressSteps);
                        }
                    }

                    break;

                case 12: 
                    if (true) {
                        {
                            comma.setNode((ParseNode) matchToken(input, 22, commaSet));
                        }
                    }

                    if (true) {
                        {
                            ruleResult.setValue(progressSteps);
                            progressSteps = parseTree.create();
                            parseTree.addChild(progressSteps, comma.getNode());
                            ruleResult.setValue(progressSteps);
                        }
                    }

                    if (true) {
                        {
                            ruleResult.setValue(progressSteps);
                        }
                    }

                    break;

                case 13: 
                    if (true) {
                        {
                            right_caret.setNode((ParseNode) matchToken(input, 43, greaterSet));
                        }
                    }

                    if (true) {
                        {
                            ruleResult.setValue(progressSteps);
                            progressSteps = parseTree.create();
                            parseTree.addChild(progressSteps, right_caret.getNode());
                            ruleResult.setValue(progressSteps);
                        }
                    }

                    if (true) {
                        {
                            ruleResult.setValue(progressSteps);
                        }
                    }

                    break;

                case 14: 
                    if (true) {
                        {
                            left_caret.setNode((ParseNode) matchToken(input, 62, lessSet));
                        }
                    }

                    if (true) {
                        {
                            ruleResult.setValue(progressSteps);
                            progressSteps = parseTree.create();
                            parseTree.addChild(progressSteps, left_caret.getNode());
                            ruleResult.setValue(progressSteps);
                        }
                    }

                    if (true) {
                        {
                            ruleResult.setValue(progressSteps);
                        }
                    }

                    break;

                case 15: 
                    if (true) {
                        {
                            question.setNode((ParseNode) matchToken(input, 91, questionSet));
                        }
                    }

                    if (true) {
                        {
                            ruleResult.setValue(progressSteps);
                            progressSteps = parseTree.create();
                            parseTree.addChild(progressSteps, question.getNode());
                            ruleResult.setValue(progressSteps);
                        }
                    }

                    if (true) {
                        {
                            ruleResult.setValue(progressSteps);
                        }
                    }

                    break;

                case 16: 
                    if (true) {
                        {
                            percent.setNode((ParseNode) matchToken(input, 86, percentSet));
                        }
                    }

                    if (true) {
                        {
                            ruleResult.setValue(progressSteps);
                            progressSteps = parseTree.create();
                            parseTree.addChild(progressSteps, percent.getNode());
                            ruleResult.setValue(progressSteps);
                        }
                    }

                    if (true) {
                        {
                            ruleResult.setValue(progressSteps);
                        }
                    }

                    break;

                case 17: 
                    if (true) {
                        {
                            equal.setNode((ParseNode) matchToken(input, 35, equalsSet));
                        }
                    }

                    if (true) {
                        {
                            ruleResult.setValue(progressSteps);
                            progressSteps = parseTree.create();
                            parseTree.addChild(progressSteps, equal.getNode());
                            ruleResult.setValue(progressSteps);
                        }
                    }

                    if (true) {
                        {
                            ruleResult.setValue(progressSteps);
                        }
                    }

                    break;

                case 18: 
                    if (true) {
                        {
                            divide_slash.setNode((ParseNode) matchToken(input, 103, slashSet));
                        }
                    }

                    if (true) {
                        {
                            ruleResult.setValue(progressSteps);
                            progressSteps = parseTree.create();
                            parseTree.addChild(progressSteps, divide_slash.getNode());
                            ruleResult.setValue(progressSteps);
                        }
                    }

                    if (true) {
                        {
                            ruleResult.setValue(progressSteps);
                        }
                    }

                    break;

                case 19: 
                    if (true) {
                        {
                            exclamation.setNode((ParseNode) matchToken(input, 38, exclamationSet));
                        }
                    }

                    if (true) {
                        {
                            ruleResult.setValue(progressSteps);
                            progressSteps = parseTree.create();
                            parseTree.addChild(progressSteps, exclamation.getNode());
                            ruleResult.setValue(progressSteps);
                        }
                    }

                    if (true) {
                        {
                            ruleResult.setValue(progressSteps);
                        }
                    }

                    break;

                case 20: 
                    if (true) {
                        {
                            dash.setNode((ParseNode) matchToken(input, 69, minusSet));
                        }
                    }

                    if (true) {
                        {
                            ruleResult.setValue(progressSteps);
                            progressSteps = parseTree.create();
                            parseTree.addChild(progressSteps, dash.getNode());
                            ruleResult.setValue(progressSteps);
                        }
                    }

                    if (true) {
                        {
                            ruleResult.setValue(progressSteps);
                        }
                    }

                    break;

                case 21: 
                    if (true) {
                        {
                            plus.setNode((ParseNode) matchToken(input, 88, plusSet));
                        }
                    }

                    if (true) {
                        {
                            ruleResult.setValue(progressSteps);
                            progressSteps = parseTree.create();
                            parseTree.addChild(progressSteps, plus.getNode());
                            ruleResult.setValue(progressSteps);
                        }
                    }

                    if (true) {
                        {
                            ruleResult.setValue(progressSteps);
                        }
                    }

                    break;

                case 22: 
                    if (true) {
                        {
                            star.setNode((ParseNode) matchToken(input, 8, asteriskSet));
                        }
                    }

                    if (true) {
                        {
                            ruleResult.setValue(progressSteps);
                            progressSteps = parseTree.create();
                            parseTree.addChild(progressSteps, star.getNode());
                            ruleResult.setValue(progressSteps);
                        }
                    }

                    if (true) {
                        {
                            ruleResult.setValue(progressSteps);
                        }
                    }

                    break;

                case 23: 
                    if (true) {
                        {
                            function.setNode((ParseNode) matchToken(input, 42, functionSet));
                            loopexpr = false;
                            do {
                                int L2alt25 = 2;
                                if (input.LA(1) == 98) {
                                    L2alt25 = 1;
                                }
                                switch (L2alt25) {
                                    case 1: 
                                        if (true) {
                                            s.setNode((ParseNode) matchToken(input, 98, functionSpaceSet));
                                        }
                                        break;

                                    default: 
                                        loopexpr = true;
                                        break;
                                
                                }
                            }while (!loopexpr);

                            loopexpr = false;
                            do {
                                int L2alt26 = 2;
                                int LA18_1 = input.LA(1);
                                if (LA18_1 == 8 || LA18_1 >= 20 && LA18_1 <= 22 || LA18_1 == 28 || LA18_1 == 31 || LA18_1 == 35 || LA18_1 == 38 || LA18_1 >= 42 && LA18_1 <= 45 || LA18_1 == 49 || LA18_1 == 60 || LA18_1 == 62 || LA18_1 == 64 || LA18_1 == 69 || LA18_1 == 79 || LA18_1 >= 86 && LA18_1 <= 88 || LA18_1 == 91 || LA18_1 == 103 || LA18_1 == 105 || LA18_1 >= 112 && LA18_1 <= 113) {
                                    L2alt26 = 1;
                                }
                                switch (L2alt26) {
                                    case 1: 
                                        expectTokens(functionAnySet);
                                        ParsedValueFunction any26Result = parseComponentValue();
                                        --ruleState.depth;
                                        any.add((any26Result.getValue()));
                                        break;

                                    default: 
                                        loopexpr = true;
                                        break;
                                
                                }
                            }while (!loopexpr);

                            rceParen.setNode((ParseNode) matchToken(input, 96, functionRparenSet));
                        }
                    }

                    if (true) {
                        {
                            ruleResult.setValue(progressSteps);
                            progressSteps = parseTree.create();
                            Object anyNode = parseTree.create();
                            Object funcNode = parseTree.createWith(function.getNode(), anyNode);
                            while (any.hasMore()) {
                                parseTree.addChild(funcNode, any.next());
                            }
                            any.clear();
                            parseTree.addChild(progressSteps, funcNode);
                            ruleResult.setValue(progressSteps);
                        }
                    }

                    if (true) {
                        {
                            ruleResult.setValue(progressSteps);
                        }
                    }

                    break;

                case 24: 
                    if (true) {
                        {
                            dashmatch.setNode((ParseNode) matchToken(input, 28, dashMatchSet));
                        }
                    }

                    if (true) {
                        {
                            ruleResult.setValue(progressSteps);
                            progressSteps = parseTree.create();
                            parseTree.addChild(progressSteps, dashmatch.getNode());
                            ruleResult.setValue(progressSteps);
                        }
                    }

                    if (true) {
                        {
                            ruleResult.setValue(progressSteps);
                        }
                    }

                    break;

                case 25: 
                    if (true) {
                        {
                            parenblock.setNode((ParseNode) matchToken(input, 64, parenSet));
                            loopexpr = false;
                            do {
                                int L2alt27 = 2;
                                int LA19_1 = input.LA(1);
                                if (LA19_1 == 8 || LA19_1 >= 20 && LA19_1 <= 22 || LA19_1 == 28 || LA19_1 == 31 || LA19_1 == 35 || LA19_1 == 38 || LA19_1 >= 42 && LA19_1 <= 45 || LA19_1 == 49 || LA19_1 == 60 || LA19_1 == 62 || LA19_1 == 64 || LA19_1 == 69 || LA19_1 == 79 || LA19_1 >= 86 && LA19_1 <= 88 || LA19_1 == 91 || LA19_1 == 103 || LA19_1 == 105 || LA19_1 >= 112 && LA19_1 <= 113) {
                                    L2alt27 = 1;
                                }
                                switch (L2alt27) {
                                    case 1: 
                                        expectTokens(parenAnySet);
                                        ParsedValueFunction any27Result = parseComponentValue();
                                        --ruleState.depth;
                                        any.add((any27Result.getValue()));
                                        break;

                                    default: 
                                        loopexpr = true;
                                        break;
                                
                                }
                            }while (!loopexpr);

                            rceParen.setNode((ParseNode) matchToken(input, 96, parenRparenSet));
                        }
                    }

                    if (true) {
                        {
                            ruleResult.setValue(progressSteps);
                            progressSteps = parseTree.create();
                            Object anyNode = parseTree.create();
                            Object funcNode = parseTree.createWith(parseTree.createToken(85, "PARENBlock"), anyNode);
                            while (any.hasMore()) {
                                parseTree.addChild(funcNode, any.next());
                            }
                            any.clear();
                            parseTree.addChild(progressSteps, funcNode);
                            ruleResult.setValue(progressSteps);
                        }
                    }

                    if (true) {
                        {
                            ruleResult.setValue(progressSteps);
                        }
                    }

                    break;

                case 26: 
                    if (true) {
                        {
                            rpareenblock.setNode((ParseNode) matchToken(input, 60, braceSet));
                            loopexpr = false;
                            do {
                                int L2alt28 = 2;
                                int LA20_1 = input.LA(1);
                                if (LA20_1 == 8 || LA20_1 >= 20 && LA20_1 <= 22 || LA20_1 == 28 || LA20_1 == 31 || LA20_1 == 35 || LA20_1 == 38 || LA20_1 >= 42 && LA20_1 <= 45 || LA20_1 == 49 || LA20_1 == 60 || LA20_1 == 62 || LA20_1 == 64 || LA20_1 == 69 || LA20_1 == 79 || LA20_1 >= 86 && LA20_1 <= 88 || LA20_1 == 91 || LA20_1 == 103 || LA20_1 == 105 || LA20_1 >= 112 && LA20_1 <= 113) {
                                    L2alt28 = 1;
                                }
                                switch (L2alt28) {
                                    case 1: 
                                        expectTokens(braceAnySet);
                                        ParsedValueFunction any28Result = parseComponentValue();
                                        --ruleState.depth;
                                        any.add((any28Result.getValue()));
                                        break;

                                    default: 
                                        loopexpr = true;
                                        break;
                                
                                }
                            }while (!loopexpr);

                            braceblock.setNode((ParseNode) matchToken(input, 94, braceRbraceSet));
                        }
                    }

                    if (true) {
                        {
                            ruleResult.setValue(progressSteps);
                            progressSteps = parseTree.create();
                            Object anyNode = parseTree.create();
                            Object funcNode = parseTree.createWith(parseTree.createToken(13, "BRACEBlock"), anyNode);
                            while (any.hasMore()) {
                                parseTree.addChild(funcNode, any.next());
                            }
                            any.clear();
                            parseTree.addChild(progressSteps, funcNode);
                            ruleResult.setValue(progressSteps);
                        }
                    }

                    if (true) {
                        {
                            ruleResult.setValue(progressSteps);
                        }
                    }

                    break;

                default: 
                    break;
            
            }
            // Skip trailing whitespace tokens.
            loopexpr = false;
            do {
                int L2alt30 = 2;
                if (input.LA(1) == 98) {
                    L2alt30 = 1;
                }
                switch (L2alt30) {
                    case 1: 
                        if (true) {
                            s.setNode((ParseNode) matchToken(input, 98, trailingSpaceSet));
                        }
                        break;

                    default: 
                        loopexpr = true;
                        break;
                
                }
            }while (!loopexpr);

            ruleResult.setStop(input.LT(-1));
            ruleResult.setValue(parseTree.finish(progressSteps));
            parseTree.finishNode(ruleResult.getValue(), (ParseNode) ruleResult.getStart(), (ParseNode) ruleResult.getStop());
        } catch (ParseError e) {
            reportError(e);
            recover(input, e);
            ruleResult.setValue(parseTree.recoverNode(input, (ParseNode) ruleResult.getStart(), input.LT(-1), e));
        }
        return ruleResult;
    }

}
