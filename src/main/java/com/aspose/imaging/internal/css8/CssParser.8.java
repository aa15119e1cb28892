package com.aspose.imaging.internal.css8;

public class CssParser extends com.aspose.imaging.internal.parsing.TokenParser {
    public static final int NO_TOKEN = -1;
    public static final int TOKEN_4 = 4;
    public static final int DECLARATION = 29;
    public static final int TOKEN_30 = 30;
    public static final int TOKEN_32 = 32;
    public static final int ELEMENT = 33;
    public static final int TOKEN_39 = 39;
    public static final int LBRACE = 60;
    public static final int TOKEN_70 = 70;
    public static final int NAMESPACE = 74;
    public static final int NOT = 77;
    public static final int TOKEN_78 = 78;
    public static final int NUMBER = 79;
    public static final int PSEUDO = 90;
    protected com.aspose.imaging.internal.parsetree.NodeAdaptor parseTree = new com.aspose.imaging.internal.parsetree.DefaultNodeAdaptor();
    private static final short[] encodedTable = com.aspose.imaging.internal.parsing.DfaTables.unpackEncodedString("\u000b\uffff}>");

    // Follow sets pushed before sub-rules and token matches, used for error recovery.
    public static final com.aspose.imaging.internal.parsing.TokenBitSet FOLLOW_MEDIA_PREFIX = new com.aspose.imaging.internal.parsing.TokenBitSet(new long[]{
            35184372088832L,
            270336L
    });
    public static final com.aspose.imaging.internal.parsing.TokenBitSet FOLLOW_MEDIA_TYPE = new com.aspose.imaging.internal.parsing.TokenBitSet(new long[]{
            66L,
            17179869184L
    });
    public static final com.aspose.imaging.internal.parsing.TokenBitSet MEDIA_TYPE_SEPARATOR_SET = new com.aspose.imaging.internal.parsing.TokenBitSet(new long[]{
            66L,
            17179869184L
    });
    public static final com.aspose.imaging.internal.parsing.TokenBitSet AND_SET = new com.aspose.imaging.internal.parsing.TokenBitSet(new long[]{
            35184372088832L,
            17180139521L
    });
    public static final com.aspose.imaging.internal.parsing.TokenBitSet AND_OPERAND_SET = new com.aspose.imaging.internal.parsing.TokenBitSet(new long[]{
            35184372088832L,
            17180139521L
    });
    public static final com.aspose.imaging.internal.parsing.TokenBitSet FOLLOW_MEDIA_EXPRESSION = new com.aspose.imaging.internal.parsing.TokenBitSet(new long[]{66L});
    public static final com.aspose.imaging.internal.parsing.TokenBitSet FOLLOW_MEDIA_EXPRESSION_ALT = new com.aspose.imaging.internal.parsing.TokenBitSet(new long[]{66L});
    public static final com.aspose.imaging.internal.parsing.TokenBitSet AND_START_SET = new com.aspose.imaging.internal.parsing.TokenBitSet(new long[]{
            35184372088832L,
            17180139521L
    });
    public static final com.aspose.imaging.internal.parsing.TokenBitSet AND_FEATURE_SEPARATOR_SET = new com.aspose.imaging.internal.parsing.TokenBitSet(new long[]{
            35184372088832L,
            17180139521L
    });
    public static final com.aspose.imaging.internal.parsing.TokenBitSet FOLLOW_MEDIA_FEATURE_LIST = new com.aspose.imaging.internal.parsing.TokenBitSet(new long[]{66L});
    public static final com.aspose.imaging.internal.parsing.TokenBitSet FOLLOW_MEDIA_IDENT = new com.aspose.imaging.internal.parsing.TokenBitSet(new long[]{2L});
    public static final com.aspose.imaging.internal.parsing.TokenBitSet FOLLOW_FEATURE_START = new com.aspose.imaging.internal.parsing.TokenBitSet(new long[]{
            35184372088832L,
            9007216434610176L
    });
    public static final com.aspose.imaging.internal.parsing.TokenBitSet FEATURE_VALUE_SEPARATOR_SET = new com.aspose.imaging.internal.parsing.TokenBitSet(new long[]{
            35184372088832L,
            9007216434610176L
    });
    public static final com.aspose.imaging.internal.parsing.TokenBitSet FEATURE_PREFIX_SET = new com.aspose.imaging.internal.parsing.TokenBitSet(new long[]{
            35184372088832L,
            9007216434610176L
    });
    public static final com.aspose.imaging.internal.parsing.TokenBitSet FOLLOW_FEATURE_NAME = new com.aspose.imaging.internal.parsing.TokenBitSet(new long[]{
            2097152L,
            21474836480L
    });
    public static final com.aspose.imaging.internal.parsing.TokenBitSet FEATURE_SEPARATOR_SET = new com.aspose.imaging.internal.parsing.TokenBitSet(new long[]{
            2097152L,
            21474836480L
    });
    public static final com.aspose.imaging.internal.parsing.TokenBitSet FEATURE_COLON_SET = new com.aspose.imaging.internal.parsing.TokenBitSet(new long[]{
            -3458134456874827520L,
            847191052681217L
    });
    public static final com.aspose.imaging.internal.parsing.TokenBitSet FEATURE_VALUE_SET = new com.aspose.imaging.internal.parsing.TokenBitSet(new long[]{
            -3458134456874827520L,
            847191052681217L
    });
    public static final com.aspose.imaging.internal.parsing.TokenBitSet FOLLOW_FEATURE_VALUE = new com.aspose.imaging.internal.parsing.TokenBitSet(new long[]{
            0L,
            554050781184L
    });
    public static final com.aspose.imaging.internal.parsing.TokenBitSet FOLLOW_FEATURE_END = new com.aspose.imaging.internal.parsing.TokenBitSet(new long[]{
            0L,
            4294967296L
    });

    // Return scopes of the grammar rules; each holds the tree built by its rule.
    private static class ValueHolder extends com.aspose.imaging.internal.parsing.RuleResult {
        private Object data;

        @Override
        public Object getValue() {
            return data;
        }

        @Override
        public void setValue(Object value) {
            data = value;
        }
    }

    private static class MediaFeatureResult extends com.aspose.imaging.internal.parsing.RuleResult {
        private Object data;

        @Override
        public Object getValue() {
            return data;
        }

        @Override
        public void setValue(Object value) {
            data = value;
        }
    }

    private static class MediaTypeResult extends com.aspose.imaging.internal.parsing.RuleResult {
        private Object data;

        @Override
        public Object getValue() {
            return data;
        }

        @Override
        public void setValue(Object value) {
            data = value;
        }
    }

    private static class MediaPrefixResult extends com.aspose.imaging.internal.parsing.RuleResult {
        private Object data;

        @Override
        public Object getValue() {
            return data;
        }

        @Override
        public void setValue(Object value) {
            data = value;
        }
    }

    private static class MediaQueryResult extends com.aspose.imaging.internal.parsing.RuleResult {
        private Object data;

        @Override
        public Object getValue() {
            return data;
        }

        @Override
        public void setValue(Object value) {
            data = value;
        }
    }

    // media_query: an optional prefix and a media type followed by AND-joined expressions,
    // or AND-joined expressions alone; builds a MEDIA_QUERY tree.
    private MediaQueryResult parseMediaQuery() {
        MediaQueryResult result = new MediaQueryResult();
        result.setStart(input.lookToken(1));
        Object pass = null;
        com.aspose.imaging.internal.parsetree.RewriteTokenList S = new com.aspose.imaging.internal.parsetree.RewriteTokenList(parseTree, "token S");
        com.aspose.imaging.internal.parsetree.RewriteTokenList AND = new com.aspose.imaging.internal.parsetree.RewriteTokenList(parseTree, "token AND");
        com.aspose.imaging.internal.parsetree.RewriteSubtreeList mediaTypeCondition = new com.aspose.imaging.internal.parsetree.RewriteSubtreeList(parseTree, "rule media_type_condition");
        com.aspose.imaging.internal.parsetree.RewriteSubtreeList mediaType = new com.aspose.imaging.internal.parsetree.RewriteSubtreeList(parseTree, "rule media_type");
        com.aspose.imaging.internal.parsetree.RewriteSubtreeList expression = new com.aspose.imaging.internal.parsetree.RewriteSubtreeList(parseTree, "rule expression");
        try {
            int alt = 2;
            switch (input.lookAhead(1)) {
                case 45:
                case 77:
                case 82:
                    alt = 1;
                    break;
                case 64:
                    alt = 2;
                    break;
                default:
                    throw new com.aspose.imaging.internal.parsing.NoAlternativeException("", 54, 0, input);
            }
            switch (alt) {
                case 1: {
                    int prefixAlt = 2;
                    switch (input.lookAhead(1)) {
                        case 77:
                        case 82:
                            prefixAlt = 1;
                            break;
                        default:
                            break;
                    }
                    switch (prefixAlt) {
                        case 1:
                            pushFollow(FOLLOW_MEDIA_PREFIX);
                            MediaPrefixResult mediaPrefix32 = parseMediaPrefix();
                            state.followPointer--;
                            mediaTypeCondition.add(mediaPrefix32.getValue());
                            break;
                        default:
                            break;
                    }
                    pushFollow(FOLLOW_MEDIA_TYPE);
                    MediaTypeResult mediaType32 = parseMediaType();
                    state.followPointer--;
                    mediaType.add(mediaType32.getValue());
                    int spaceAlt = 1;
                    do {
                        switch (input.lookAhead(1)) {
                            case 98:
                                spaceAlt = 1;
                                break;
                            default:
                                spaceAlt = 2;
                        }
                        switch (spaceAlt) {
                            case 1:
                                S.add((com.aspose.imaging.internal.parsing.ParserToken) match(input, 98, MEDIA_TYPE_SEPARATOR_SET));
                                break;
                            default:
                                spaceAlt = 0;
                                break;
                        }
                    } while (spaceAlt != 0);
                    int andAlt = 1;
                    do {
                        switch (input.lookAhead(1)) {
                            case 6:
                                andAlt = 1;
                                break;
                            default:
                                andAlt = 2;
                        }
                        switch (andAlt) {
                            case 1: {
                                AND.add((com.aspose.imaging.internal.parsing.ParserToken) match(input, 6, AND_SET));
                                int andSpaceAlt = 1;
                                do {
                                    switch (input.lookAhead(1)) {
                                        case 98:
                                            andSpaceAlt = 1;
                                            break;
                                        default:
                                            andSpaceAlt = 2;
                                    }
                                    switch (andSpaceAlt) {
                                        case 1:
                                            S.add((com.aspose.imaging.internal.parsing.ParserToken) match(input, 98, AND_OPERAND_SET));
                                            break;
                                        default:
                                            andSpaceAlt = 0;
                                            break;
                                    }
                                } while (andSpaceAlt != 0);
                                pushFollow(FOLLOW_MEDIA_EXPRESSION);
                                MediaFeatureResult mediaFeature32 = parseMediaFeature();
                                state.followPointer--;
                                expression.add(mediaFeature32.getValue());
                                break;
                            }
                            default:
                                andAlt = 0;
                                break;
                        }
                    } while (andAlt != 0);
                    result.setValue(pass);
                    pass = parseTree.createNil();
                    Object queryRoot = parseTree.createNil();
                    Object query = parseTree.becomeRoot(parseTree.create(68, "MEDIA_QUERY"), queryRoot);
                    if (mediaTypeCondition.hasNext()) {
                        parseTree.addChild(query, mediaTypeCondition.nextTree());
                    }
                    mediaTypeCondition.reset();
                    parseTree.addChild(query, mediaType.nextTree());
                    while (AND.hasNext() || expression.hasNext()) {
                        parseTree.addChild(query, AND.nextNode());
                        parseTree.addChild(query, expression.nextTree());
                    }
                    AND.reset();
                    expression.reset();
                    parseTree.addChild(pass, query);
                    result.setValue(pass);
                    result.setValue(pass);
                    break;
                }
                case 2: {
                    pushFollow(FOLLOW_MEDIA_EXPRESSION_ALT);
                    MediaFeatureResult mediaFeature33 = parseMediaFeature();
                    state.followPointer--;
                    int andAlt = 1;
                    expression.add(mediaFeature33.getValue());
                    do {
                        switch (input.lookAhead(1)) {
                            case 6:
                                andAlt = 1;
                                break;
                            default:
                                andAlt = 2;
                        }
                        switch (andAlt) {
                            case 1: {
                                AND.add((com.aspose.imaging.internal.parsing.ParserToken) match(input, 6, AND_START_SET));
                                int andSpaceLoop = 0;
                                do {
                                    int andSpaceAlt = 2;
                                    switch (input.lookAhead(1)) {
                                        case 98:
                                            andSpaceAlt = 1;
                                            break;
                                        default:
                                            break;
                                    }
                                    switch (andSpaceAlt) {
                                        case 1:
                                            S.add((com.aspose.imaging.internal.parsing.ParserToken) match(input, 98, AND_FEATURE_SEPARATOR_SET));
                                            break;
                                        default:
                                            andSpaceLoop = 0;
                                            break;
                                    }
                                } while (andSpaceLoop != 0);
                                pushFollow(FOLLOW_MEDIA_FEATURE_LIST);
                                MediaFeatureResult mediaFeature34 = parseMediaFeature();
                                state.followPointer--;
                                expression.add(mediaFeature34.getValue());
                                break;
                            }
                            default:
                                andAlt = 0;
                                break;
                        }
                    } while (andAlt != 0);
                    result.setValue(pass);
                    pass = parseTree.createNil();
                    Object queryRoot = parseTree.createNil();
                    Object query = parseTree.becomeRoot(parseTree.create(68, "MEDIA_QUERY"), queryRoot);
                    parseTree.addChild(query, expression.nextTree());
                    while (AND.hasNext() || expression.hasNext()) {
                        parseTree.addChild(query, AND.nextNode());
                        parseTree.addChild(query, expression.nextTree());
                    }
                    AND.reset();
                    expression.reset();
                    parseTree.addChild(pass, query);
                    result.setValue(pass);
                    result.setValue(pass);
                    break;
                }
                default:
                    break;
            }
            result.setStop(input.lookToken(-1));
            result.setValue(parseTree.rulePostProcessing(pass));
            parseTree.setTokenBoundaries(result.getValue(), (com.aspose.imaging.internal.parsing.ParserToken) result.getStart(), (com.aspose.imaging.internal.parsing.ParserToken) result.getStop());
        } catch (com.aspose.imaging.internal.parsing.ParseException re) {
            reportError(re);
            recover(input, re);
            result.setValue(parseTree.errorNode(input, (com.aspose.imaging.internal.parsing.ParserToken) result.getStart(), input.lookToken(-1), re));
        }
        return result;
    }

    // Matches one of the two media prefix tokens.
    private MediaPrefixResult parseMediaPrefix() {
        MediaPrefixResult result = new MediaPrefixResult();
        result.setStart(input.lookToken(1));
        Object tname = null;
        Object pass = null;
        Object nop = null;
        try {
            pass = parseTree.createNil();
            com.aspose.imaging.internal.parsing.ParserToken value = input.lookToken(1);
            if (input.lookAhead(1) != 77 && input.lookAhead(1) != 82) {
                throw new com.aspose.imaging.internal.parsing.MismatchedTokenSetException(null, input);
            }
            input.consume();
            parseTree.addChild(pass, parseTree.create(value));
            state.errorRecovery = false;
            result.setStop(input.lookToken(-1));
            result.setValue(parseTree.rulePostProcessing(pass));
            parseTree.setTokenBoundaries(result.getValue(), (com.aspose.imaging.internal.parsing.ParserToken) result.getStart(), (com.aspose.imaging.internal.parsing.ParserToken) result.getStop());
        } catch (com.aspose.imaging.internal.parsing.ParseException re) {
            reportError(re);
            recover(input, re);
            result.setValue(parseTree.errorNode(input, (com.aspose.imaging.internal.parsing.ParserToken) result.getStart(), input.lookToken(-1), re));
        }

        return result;
    }

    private MediaTypeResult parseMediaType() {
        MediaTypeResult result = new MediaTypeResult();
        result.setStart(input.lookToken(1));
        try {
            Object pass = parseTree.createNil();
            com.aspose.imaging.internal.parsing.ParserToken tident = (com.aspose.imaging.internal.parsing.ParserToken) match(input, 45, FOLLOW_MEDIA_IDENT);
            Object identNode = parseTree.create(tident);
            parseTree.addChild(pass, identNode);
            result.setStop(input.lookToken(-1));
            result.setValue(parseTree.rulePostProcessing(pass));
            parseTree.setTokenBoundaries(result.getValue(), (com.aspose.imaging.internal.parsing.ParserToken) result.getStart(), (com.aspose.imaging.internal.parsing.ParserToken) result.getStop());
        } catch (com.aspose.imaging.internal.parsing.ParseException re) {
            reportError(re);
            recover(input, re);
            result.setValue(parseTree.errorNode(input, (com.aspose.imaging.internal.parsing.ParserToken) result.getStart(), input.lookToken(-1), re));
        }

        return result;
    }

    // Parenthesized media feature with an optional value and an optional "/ value" part;
    // builds an EXPreSSION tree.
    private MediaFeatureResult parseMediaFeature() {
        MediaFeatureResult result = new MediaFeatureResult();
        result.setStart(input.lookToken(1));
        Object pass = null;
        com.aspose.imaging.internal.parsetree.RewriteTokenList LPAREN = new com.aspose.imaging.internal.parsetree.RewriteTokenList(parseTree, "token LPAREN");
        com.aspose.imaging.internal.parsetree.RewriteTokenList S = new com.aspose.imaging.internal.parsetree.RewriteTokenList(parseTree, "token S");
        com.aspose.imaging.internal.parsetree.RewriteTokenList VEndOR_PreFIX = new com.aspose.imaging.internal.parsetree.RewriteTokenList(parseTree, "token VEndOR_PreFIX");
        com.aspose.imaging.internal.parsetree.RewriteTokenList COLON = new com.aspose.imaging.internal.parsetree.RewriteTokenList(parseTree, "token COLON");
        com.aspose.imaging.internal.parsetree.RewriteTokenList SLASH = new com.aspose.imaging.internal.parsetree.RewriteTokenList(parseTree, "token SLASH");
        com.aspose.imaging.internal.parsetree.RewriteTokenList RPAREN = new com.aspose.imaging.internal.parsetree.RewriteTokenList(parseTree, "token RPAREN");
        com.aspose.imaging.internal.parsetree.RewriteSubtreeList mediaFeature = new com.aspose.imaging.internal.parsetree.RewriteSubtreeList(parseTree, "rule media_feature");
        com.aspose.imaging.internal.parsetree.RewriteSubtreeList valuepart = new com.aspose.imaging.internal.parsetree.RewriteSubtreeList(parseTree, "rule valuepart");
        try {
            LPAREN.add((com.aspose.imaging.internal.parsing.ParserToken) match(input, 64, FOLLOW_FEATURE_START));
            int alt240 = 1;
            do {
                switch (input.lookAhead(1)) {
                    case 98:
                        alt240 = 1;
                        break;
                    default:
                        alt240 = 2;
                }
                switch (alt240) {
                    case 1:
                        S.add((com.aspose.imaging.internal.parsing.ParserToken) match(input, 98, FEATURE_VALUE_SEPARATOR_SET));
                        break;
                    default:
                        alt240 = 0;
                        break;
                }
            } while (alt240 != 0);
            alt240 = 2;
            switch (input.lookAhead(1)) {
                case 117:
                    alt240 = 1;
                    break;
                default:
                    break;
            }
            switch (alt240) {
                case 1:
                    VEndOR_PreFIX.add((com.aspose.imaging.internal.parsing.ParserToken) match(input, 117, FEATURE_PREFIX_SET));
                    break;
                default:
                    break;
            }
            pushFollow(FOLLOW_FEATURE_NAME);
            IdentResult featureName32 = parseFeatureName();
            state.followPointer--;
            alt240 = 1;
            mediaFeature.add(featureName32.getValue());
            do {
                switch (input.lookAhead(1)) {
                    case 98:
                        alt240 = 1;
                        break;
                    default:
                        alt240 = 2;
                }
                switch (alt240) {
                    case 1:
                        S.add((com.aspose.imaging.internal.parsing.ParserToken) match(input, 98, FEATURE_SEPARATOR_SET));
                        break;
                    default:
                        alt240 = 0;
                        break;
                }
            } while (alt240 != 0);
            alt240 = 2;
            switch (input.lookAhead(1)) {
                case 21:
                    alt240 = 1;
                    break;
                default:
                    break;
            }
            switch (alt240) {
                case 1:
                    COLON.add((com.aspose.imaging.internal.parsing.ParserToken) match(input, 21, FEATURE_COLON_SET));
                    alt240 = 1;
                    do {
                        switch (input.lookAhead(1)) {
                            case 98:
                                alt240 = 1;
                                break;
                            default:
                                alt240 = 2;
                        }
                        switch (alt240) {
                            case 1:
                                S.add((com.aspose.imaging.internal.parsing.ParserToken) match(input, 98, FEATURE_VALUE_SET));
                                break;
                            default:
                                alt240 = 0;
                                break;
                        }
                    } while (alt240 != 0);
                    pushFollow(FOLLOW_FEATURE_VALUE);
                    MediaValueResult value32 = parseValue();
                    state.followPointer--;
                    valuepart.add(value32.getValue());
                    alt240 = 2;
                    switch (input.lookAhead(1)) {
                        case 103:
                            alt240 = 1;
                            break;
                        default:
                            break;
                    }
                    switch (alt240) {
                        case 1:
                            SLASH.add((com.aspose.imaging.internal.parsing.ParserToken) match(input, 103, FOLLOW_FEATURE_SLASH));
                            alt240 = 1;
                            do {
                                switch (input.lookAhead(1)) {
                                    case 98:
                                        alt240 = 1;
                                        break;
                                    default:
                                        alt240 = 2;
                                }
                                switch (alt240) {
                                    case 1:
                                        S.add((com.aspose.imaging.internal.parsing.ParserToken) match(input, 98, FOLLOW_FEATURE_SLASH_SPACE));
                                        break;
                                    default:
                                        alt240 = 0;
                                        break;
                                }
                            } while (alt240 != 0);
                            pushFollow(FOLLOW_FEATURE_END);
                            MediaValueResult value33 = parseValue();
                            state.followPointer--;
                            valuepart.add(value33.getValue());
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
            RPAREN.add((com.aspose.imaging.internal.parsing.ParserToken) match(input, 96, FOLLOW_FEATURE_RPAREN));
            alt240 = 1;
            do {
                switch (input.lookAhead(1)) {
                    case 98:
                        alt240 = 1;
                        break;
                    default:
                        alt240 = 2;
                }
                switch (alt240) {
                    case 1:
                        S.add((com.aspose.imaging.internal.parsing.ParserToken) match(input, 98, FOLLOW_FEATURE_TRAILING_SPACE));
                        break;
                    default:
                        alt240 = 0;
                        break;
                }
            } while (alt240 != 0);
            result.setValue(pass);
            pass = parseTree.createNil();
            Object expression = parseTree.createNil();
            expression = parseTree.becomeRoot(parseTree.create(40, "EXPreSSION"), expression);
            if (VEndOR_PreFIX.hasNext()) {
                parseTree.addChild(expression, VEndOR_PreFIX.nextNode());
            }
            VEndOR_PreFIX.reset();
            parseTree.addChild(expression, mediaFeature.nextTree());
            if (valuepart.hasNext() || SLASH.hasNext() || valuepart.hasNext()) {
                parseTree.addChild(expression, valuepart.nextTree());
                if (SLASH.hasNext() || valuepart.hasNext()) {
                    parseTree.addChild(expression, SLASH.nextNode());
                    parseTree.addChild(expression, valuepart.nextTree());
                }
                SLASH.reset();
                valuepart.reset();
            }
            valuepart.reset();
            SLASH.reset();
            valuepart.reset();
            parseTree.addChild(pass, expression);
            result.setValue(pass);
            result.setValue(pass);
            result.setStop(input.lookToken(-1));
            result.setValue(parseTree.rulePostProcessing(pass));
            parseTree.setTokenBoundaries(result.getValue(), (com.aspose.imaging.internal.parsing.ParserToken) result.getStart(), (com.aspose.imaging.internal.parsing.ParserToken) result.getStop());
        } catch (com.aspose.imaging.internal.parsing.ParseException re) {
            reportError(re);
            recover(input, re);
            result.setValue(parseTree.errorNode(input, (com.aspose.imaging.internal.parsing.ParserToken) result.getStart(), input.lookToken(-1), re));
        }

        return result;
    }

    private IdentResult parseFeatureName() {
        IdentResult result = new IdentResult();
        result.setStart(input.lookToken(1));
        Object pass = null;
        try {
            pass = parseTree.createNil();
            com.aspose.imaging.internal.parsing.ParserToken name = (com.aspose.imaging.internal.parsing.ParserToken) match(input, 45, FOLLOW_FEATURE_IDENT);
            Object ident = parseTree.create(name);
            parseTree.addChild(pass, ident);
            result.setStop(input.lookToken(-1));
            result.setValue(parseTree.rulePostProcessing(pass));
            parseTree.setTokenBoundaries(result.getValue(), (com.aspose.imaging.internal.parsing.ParserToken) result.getStart(), (com.aspose.imaging.internal.parsing.ParserToken) result.getStop());
        } catch (com.aspose.imaging.internal.parsing.ParseException re) {
            reportError(re);
            recover(input, re);
            result.setValue(parseTree.errorNode(input, (com.aspose.imaging.internal.parsing.ParserToken) result.getStart(), input.lookToken(-1), re));
        }

        return result;
    }

    // Namespace rule: keyword, optional prefix, then a string or URI and a semicolon.
    private NamespaceResult parseNamespaceRule() {
        NamespaceResult result = new NamespaceResult();
        result.setStart(input.lookToken(1));
        Object pass = null;
        com.aspose.imaging.internal.parsetree.RewriteTokenList NameSpace = new com.aspose.imaging.internal.parsetree.RewriteTokenList(parseTree, "token NameSpace");
        com.aspose.imaging.internal.parsetree.RewriteTokenList S = new com.aspose.imaging.internal.parsetree.RewriteTokenList(parseTree, "token S");
        com.aspose.imaging.internal.parsetree.RewriteTokenList IDENT = new com.aspose.imaging.internal.parsetree.RewriteTokenList(parseTree, "token IDENT");
        com.aspose.imaging.internal.parsetree.RewriteTokenList STRING = new com.aspose.imaging.internal.parsetree.RewriteTokenList(parseTree, "token STRING");
        com.aspose.imaging.internal.parsetree.RewriteTokenList URI = new com.aspose.imaging.internal.parsetree.RewriteTokenList(parseTree, "token URI");
        com.aspose.imaging.internal.parsetree.RewriteTokenList SEMICOLON = new com.aspose.imaging.internal.parsetree.RewriteTokenList(parseTree, "token SEMICOLON");
        try {
            NameSpace.add((com.aspose.imaging.internal.parsing.ParserToken) match(input, 74, FOLLOW_NAMESPACE_KEYWORD));
            int alt = 2;
            switch (this.numberTable.predict(input)) {
                case 1:
                    alt = 1;
                    break;
                default:
                    break;
            }
            switch (alt) {
                case 1:
                    alt = 1;
                    do {
                        switch (input.lookAhead(1)) {
                            case 98:
                                alt = 1;
                                break;
                            default:
                                alt = 2;
                        }
                        switch (alt) {
                            case 1:
                                S.add((com.aspose.imaging.internal.parsing.ParserToken) match(input, 98, FOLLOW_NAMESPACE_PREFIX_SPACE));
                                break;
                            default:
                                alt = 0;
                                break;
                        }
                    } while (alt != 0);
                    IDENT.add((com.aspose.imaging.internal.parsing.ParserToken) match(input, 45, FOLLOW_NAMESPACE_PREFIX));
                    break;
                default:
                    break;
            }
            alt = 1;
            do {
                switch (input.lookAhead(1)) {
                    case 98:
                        alt = 1;
                        break;
                    default:
                        alt = 2;
                }
                switch (alt) {
                    case 1:
                        S.add((com.aspose.imaging.internal.parsing.ParserToken) match(input, 98, FOLLOW_NAMESPACE_SPACE));
                        break;
                    default:
                        alt = 0;
                        break;
                }
            } while (alt != 0);
            alt = 2;
            switch (input.lookAhead(1)) {
                case 105:
                    alt = 1;
                    break;
                case 113:
                    alt = 2;
                    break;
                default:
                    throw new com.aspose.imaging.internal.parsing.NoAlternativeException("", 66, 0, input);
            }
            switch (alt) {
                case 1:
                    STRING.add((com.aspose.imaging.internal.parsing.ParserToken) match(input, 105, FOLLOW_NAMESPACE_STRING));
                    break;
                case 2:
                    URI.add((com.aspose.imaging.internal.parsing.ParserToken) match(input, 113, FOLLOW_NAMESPACE_URI));
                    break;
                default:
                    break;
            }
            SEMICOLON.add((com.aspose.imaging.internal.parsing.ParserToken) match(input, 100, FOLLOW_NAMESPACE_SEMICOLON));
            result.setValue(pass);
            pass = parseTree.createNil();
            Object identity = parseTree.createNil();
            identity = parseTree.becomeRoot(NameSpace.nextNode(), identity);
            if (IDENT.hasNext()) {
                parseTree.addChild(identity, IDENT.nextNode());
            }
            IDENT.reset();
            if (STRING.hasNext()) {
                parseTree.addChild(identity, STRING.nextNode());
            }
            STRING.reset();
            if (URI.hasNext()) {
                parseTree.addChild(identity, URI.nextNode());
            }
            URI.reset();
            parseTree.addChild(pass, identity);
            result.setValue(pass);
            result.setValue(pass);
            result.setStop(input.lookToken(-1));
            result.setValue(parseTree.rulePostProcessing(pass));
            parseTree.setTokenBoundaries(result.getValue(), (com.aspose.imaging.internal.parsing.ParserToken) result.getStart(), (com.aspose.imaging.internal.parsing.ParserToken) result.getStop());
        } catch (com.aspose.imaging.internal.parsing.ParseException re) {
            reportError(re);
            recover(input, re);
            result.setValue(parseTree.errorNode(input, (com.aspose.imaging.internal.parsing.ParserToken) result.getStart(), input.lookToken(-1), re));
        }

        return result;
    }
}
