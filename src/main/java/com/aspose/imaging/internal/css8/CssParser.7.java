package com.aspose.imaging.internal.css8;

public class CssParser extends com.aspose.imaging.internal.parsing.ParserBase {
    public static final int NO_TOKEN = -1;
    public static final int TOKEN_4 = 4;
    public static final int CHARSET = 18;
    public static final int COMMA = 22;
    public static final int COUNTER_STYLE = 25;
    public static final int KindTwentySix = 26;
    public static final int KindTwentySeven = 27;
    public static final int TOKEN_30 = 30;
    public static final int DIMENSION = 31;
    public static final int TOKEN_39 = 39;
    public static final int TOKEN_65 = 65;
    public static final int MARGIN_AREA = 66;
    public static final int MEDIA = 67;
    public static final int MEDIA_QUERY = 68;
    public static final int MINUS = 69;
    public static final int TOKEN_70 = 70;
    public static final int TOKEN_83 = 83;
    protected com.aspose.imaging.internal.query2.NodeAccessor parseTree = new com.aspose.imaging.internal.query2.TreeAdaptor();
    private static final short[] encodedTable = com.aspose.imaging.internal.parsing.Tables.decode("\u000b\uffff}>");
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_KEYFRAMES_IN_KEYFRAMES = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{0L,
            17179869184L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_S_IN_KEYFRAMES = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{35184372088832L,
            17179869184L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_IDENT_IN_KEYFRAMES = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2305843009213693952L,
            17179869184L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_S_AFTER_IDENT_IN_KEYFRAMES = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2305843009213693952L,
            17179869184L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_LCURLY_IN_KEYFRAMES = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{0L,
            6917529044829339648L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_S_AFTER_LCURLY_IN_KEYFRAMES = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{0L,
            6917529044829339648L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_KEYFRAMES_BLOCKS_IN_KEYFRAMES = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{0L,
            6917529046976823296L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_S_BEFORE_RCURLY_IN_KEYFRAMES = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{0L,
            19327352832L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_RCURLY_IN_KEYFRAMES = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_KEYFRAME_SELECTOR_IN_KEYFRAME = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2305843009213693952L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_LCURLY_IN_KEYFRAME = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{4756408446435201280L,
            9012235259117568L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_S_IN_KEYFRAME = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{4756408446435201280L,
            9012235259117568L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_DECLARATIONS_IN_KEYFRAME = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{0L,
            2147483648L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_RCURLY_IN_KEYFRAME = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_IMPORT_IN_MEDIA = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{0L,
            565166156546048L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_S_IN_MEDIA = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{0L,
            565166156546048L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_STRING_IN_MEDIA = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{35184372088832L,
            85899616257L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_URI_IN_MEDIA = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{35184372088832L,
            85899616257L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_S_AFTER_SOURCE_IN_MEDIA = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{35184372088832L,
            85899616257L});

    private static class ValueHolder extends com.aspose.imaging.internal.parsing.ResultBase {
        private Object value;

        @Override
        public Object getValue() {
            return value;
        }

        @Override
        public void setValue(Object value1) {
            value = value1;
        }
    }

    private static class DeclarationsNode extends com.aspose.imaging.internal.parsing.ResultBase {
        private Object value;

        @Override
        public Object getValue() {
            return value;
        }

        @Override
        public void setValue(Object value1) {
            value = value1;
        }
    }

    private static class KeyframeSelectorResult extends com.aspose.imaging.internal.parsing.ResultBase {
        private Object value;

        @Override
        public Object getValue() {
            return value;
        }

        @Override
        public void setValue(Object value1) {
            value = value1;
        }
    }

    private static class KeyframeResult extends com.aspose.imaging.internal.parsing.ResultBase {
        private Object value;

        @Override
        public Object getValue() {
            return value;
        }

        @Override
        public void setValue(Object value1) {
            value = value1;
        }
    }

    private static class KeyframesResult extends com.aspose.imaging.internal.parsing.ResultBase {
        private Object value;

        @Override
        public Object getValue() {
            return value;
        }

        @Override
        public void setValue(Object value1) {
            value = value1;
        }
    }

    private KeyframesResult parseKeyframes() {
        KeyframesResult result = new KeyframesResult();
        result.setStart(input.LT(1));
        Object noValue = null;
        com.aspose.imaging.internal.query2.TokenRef keyframesTok = new com.aspose.imaging.internal.query2.TokenRef(parseTree, "token KEYFRAMES");
        com.aspose.imaging.internal.query2.TokenRef wsTok = new com.aspose.imaging.internal.query2.TokenRef(parseTree, "token S");
        com.aspose.imaging.internal.query2.TokenRef identTok = new com.aspose.imaging.internal.query2.TokenRef(parseTree, "token IDENT");
        com.aspose.imaging.internal.query2.TokenRef lcurlyTok = new com.aspose.imaging.internal.query2.TokenRef(parseTree, "token LCURLY");
        com.aspose.imaging.internal.query2.TokenRef rcurlyTok = new com.aspose.imaging.internal.query2.TokenRef(parseTree, "token RCURLY");
        com.aspose.imaging.internal.query2.RuleRef blocksRule = new com.aspose.imaging.internal.query2.RuleRef(parseTree, "rule keyframes_blocks");
        try {
            keyframesTok.set((com.aspose.imaging.internal.parsing.Token) match(input, 58, FOLLOW_KEYFRAMES_IN_KEYFRAMES));
            int count = 0;
            int looping = 1;
            do {
                int alt = 2;
                if (input.LA(1) == 98) {
                    alt = 1;
                }
                switch (alt) {
                    case 1:
                        wsTok.set((com.aspose.imaging.internal.parsing.Token) match(input, 98, FOLLOW_S_IN_KEYFRAMES));
                        break;
                    default:
                        if (count >= 1) {
                            looping = 0;
                        }
                        break;
                }
                count++;
            } while (looping != 0);
            identTok.set((com.aspose.imaging.internal.parsing.Token) match(input, 45, FOLLOW_IDENT_IN_KEYFRAMES));
            int looping2 = 1;
            do {
                int alt2 = 2;
                if (input.LA(1) == 98) {
                    alt2 = 1;
                }
                switch (alt2) {
                    case 1:
                        wsTok.set((com.aspose.imaging.internal.parsing.Token) match(input, 98, FOLLOW_S_AFTER_IDENT_IN_KEYFRAMES));
                        break;
                    default:
                        looping2 = 0;
                        break;
                }
            } while (looping2 != 0);
            lcurlyTok.set((com.aspose.imaging.internal.parsing.Token) match(input, 61, FOLLOW_LCURLY_IN_KEYFRAMES));
            int looping3 = 1;
            do {
                int alt3 = 2;
                if (input.LA(1) == 98) {
                    alt3 = 1;
                }
                switch (alt3) {
                    case 1:
                        wsTok.set((com.aspose.imaging.internal.parsing.Token) match(input, 98, FOLLOW_S_AFTER_LCURLY_IN_KEYFRAMES));
                        break;
                    default:
                        looping3 = 0;
                        break;
                }
            } while (looping3 != 0);
            int count4 = 0;
            int looping4 = 1;
            do {
                int alt4 = 2;
                int ch = input.LA(1);
                if (ch == 87 || ch >= 125 && ch <= 126) {
                    alt4 = 1;
                }
                switch (alt4) {
                    case 1:
                        {
                            consumeFollow(FOLLOW_KEYFRAMES_BLOCKS_IN_KEYFRAMES);
                            KeyframeResult keyframe = parseKeyframe();
                            state.level--;
                            blocksRule.add(keyframe.getValue());
                            break;
                        }
                    default:
                        if (count4 >= 1) {
                            looping4 = 0;
                            break;
                        }
                        throw new com.aspose.imaging.internal.parsing.MismatchedToken(39, input);
                }
                count4++;
            } while (looping4 != 0);
            int looping5 = 1;
            do {
                int alt5 = 2;
                if (input.LA(1) == 98) {
                    alt5 = 1;
                }
                switch (alt5) {
                    case 1:
                        wsTok.set((com.aspose.imaging.internal.parsing.Token) match(input, 98, FOLLOW_S_BEFORE_RCURLY_IN_KEYFRAMES));
                        break;
                    default:
                        looping5 = 0;
                        break;
                }
            } while (looping5 != 0);
            rcurlyTok.set((com.aspose.imaging.internal.parsing.Token) match(input, 95, FOLLOW_RCURLY_IN_KEYFRAMES));
            result.setValue(noValue);
            Object root = parseTree.nil();
            Object list = parseTree.nil();
            Object block = parseTree.becomeRoot(keyframesTok.getValue(), list);
            parseTree.addChild(block, identTok.getValue());
            if (!blocksRule.hasNext()) {
                throw new com.aspose.imaging.internal.query2.RuleFailure();
            }
            while (blocksRule.hasNext()) {
                parseTree.addChild(block, blocksRule.next());
            }
            blocksRule.clear();
            parseTree.addChild(root, block);
            result.setValue(root);
            result.setValue(root);
            result.setStop(input.LT(-1));
            result.setValue(parseTree.rulePostProcessing(root));
            parseTree.setTokenBoundaries(result.getValue(), (com.aspose.imaging.internal.parsing.Token) result.getStart(), (com.aspose.imaging.internal.parsing.Token) result.getStop());
        } catch (com.aspose.imaging.internal.parsing.RecognitionError e) {
            reportError(e);
            recover(input, e);
            result.setValue(parseTree.errorNode(input, (com.aspose.imaging.internal.parsing.Token) result.getStart(), input.LT(-1), e));
        }
        return result;
    }

    private KeyframeResult parseKeyframe() {
        KeyframeResult result = new KeyframeResult();
        result.setStart(input.LT(1));
        Object noValue = null;
        com.aspose.imaging.internal.query2.TokenRef lcurlyTok = new com.aspose.imaging.internal.query2.TokenRef(parseTree, "token LCURLY");
        com.aspose.imaging.internal.query2.TokenRef wsTok = new com.aspose.imaging.internal.query2.TokenRef(parseTree, "token S");
        com.aspose.imaging.internal.query2.TokenRef rcurlyTok = new com.aspose.imaging.internal.query2.TokenRef(parseTree, "token RCURLY");
        com.aspose.imaging.internal.query2.RuleRef selectorRule = new com.aspose.imaging.internal.query2.RuleRef(parseTree, "rule keyframe_selector");
        com.aspose.imaging.internal.query2.RuleRef declarationsRule = new com.aspose.imaging.internal.query2.RuleRef(parseTree, "rule declarations");
        try {
            consumeFollow(FOLLOW_KEYFRAME_SELECTOR_IN_KEYFRAME);
            KeyframeSelectorResult selector = parseKeyframeSelector();
            state.level--;
            selectorRule.add(selector.getValue());
            lcurlyTok.set((com.aspose.imaging.internal.parsing.Token) match(input, 61, FOLLOW_LCURLY_IN_KEYFRAME));
            int looping = 1;
            do {
                int alt = 2;
                if (input.LA(1) == 98) {
                    alt = 1;
                }
                switch (alt) {
                    case 1:
                        wsTok.set((com.aspose.imaging.internal.parsing.Token) match(input, 98, FOLLOW_S_IN_KEYFRAME));
                        break;
                    default:
                        looping = 0;
                        break;
                }
            } while (looping != 0);
            consumeFollow(FOLLOW_DECLARATIONS_IN_KEYFRAME);
            DeclarationsNode declarations = parseDeclarations();
            state.level--;
            declarationsRule.add(declarations.getValue());
            rcurlyTok.set((com.aspose.imaging.internal.parsing.Token) match(input, 95, FOLLOW_RCURLY_IN_KEYFRAME));
            result.setValue(noValue);
            Object root = parseTree.nil();
            Object list = parseTree.nil();
            Object block = parseTree.becomeRoot(selectorRule.getValue(), list);
            parseTree.addChild(block, declarationsRule.next());
            parseTree.addChild(root, block);
            result.setValue(root);
            result.setValue(root);
            result.setStop(input.LT(-1));
            result.setValue(parseTree.rulePostProcessing(root));
            parseTree.setTokenBoundaries(result.getValue(), (com.aspose.imaging.internal.parsing.Token) result.getStart(), (com.aspose.imaging.internal.parsing.Token) result.getStop());
        } catch (com.aspose.imaging.internal.parsing.RecognitionError e) {
            reportError(e);
            recover(input, e);
            result.setValue(parseTree.errorNode(input, (com.aspose.imaging.internal.parsing.Token) result.getStart(), input.LT(-1), e));
        }
        return result;
    }

    private KeyframeSelectorResult parseKeyframeSelector() {
        KeyframeSelectorResult result = new KeyframeSelectorResult();
        result.setStart(input.LT(1));
        try {
            Object root = parseTree.nil();
            com.aspose.imaging.internal.parsing.Token token = input.LT(1);
            if (input.LA(1) != 87 && (input.LA(1) < 125 || input.LA(1) > 126)) {
                throw new com.aspose.imaging.internal.parsing.NoViableAlt(null, input);
            }
            input.consume();
            parseTree.addChild(root, parseTree.create(token));
            state.failed = false;
            result.setStop(input.LT(-1));
            result.setValue(parseTree.rulePostProcessing(root));
            parseTree.setTokenBoundaries(result.getValue(), (com.aspose.imaging.internal.parsing.Token) result.getStart(), (com.aspose.imaging.internal.parsing.Token) result.getStop());
        } catch (com.aspose.imaging.internal.parsing.RecognitionError e) {
            reportError(e);
            recover(input, e);
            result.setValue(parseTree.errorNode(input, (com.aspose.imaging.internal.parsing.Token) result.getStart(), input.LT(-1), e));
        }
        return result;
    }

    private MediaResult parseMedia() {
        MediaResult result = new MediaResult();
        result.setStart(input.LT(1));
        Object noValue = null;
        com.aspose.imaging.internal.query2.TokenRef importTok = new com.aspose.imaging.internal.query2.TokenRef(parseTree, "token IMPORT");
        com.aspose.imaging.internal.query2.TokenRef wsTok = new com.aspose.imaging.internal.query2.TokenRef(parseTree, "token S");
        com.aspose.imaging.internal.query2.TokenRef stringTok = new com.aspose.imaging.internal.query2.TokenRef(parseTree, "token STRING");
        com.aspose.imaging.internal.query2.TokenRef uriTok = new com.aspose.imaging.internal.query2.TokenRef(parseTree, "token URI");
        com.aspose.imaging.internal.query2.TokenRef semiTok = new com.aspose.imaging.internal.query2.TokenRef(parseTree, "token SEMICOLON");
        com.aspose.imaging.internal.query2.RuleRef mediaRule = new com.aspose.imaging.internal.query2.RuleRef(parseTree, "rule media");
        com.aspose.imaging.internal.css8.CssRuleContext.RuleScope scope = toRuleScope(com.aspose.imaging.internal.enums.ValueConverter.tryCast(result.getStart(),
                com.aspose.imaging.internal.parsing.Token.class));
        try {
            importTok.set((com.aspose.imaging.internal.parsing.Token) match(input, 47, FOLLOW_IMPORT_IN_MEDIA));
            int looping = 1;
            do {
                int alt = 2;
                if (input.LA(1) == 98) {
                    alt = 1;
                }
                switch (alt) {
                    case 1:
                        wsTok.set((com.aspose.imaging.internal.parsing.Token) match(input, 98, FOLLOW_S_IN_MEDIA));
                        break;
                    default:
                        looping = 0;
                        break;
                }
            } while (looping != 0);
            int ch = input.LA(1);
            int branch;
            if (ch == 105) {
                branch = 1;
            } else {
                if (ch != 113) {
                    throw new com.aspose.imaging.internal.parsing.FailedPredicate("", 43, 0, input);
                }
                branch = 2;
            }
            switch (branch) {
                case 1:
                    stringTok.set((com.aspose.imaging.internal.parsing.Token) match(input, 105, FOLLOW_STRING_IN_MEDIA));
                    break;
                case 2:
                    uriTok.set((com.aspose.imaging.internal.parsing.Token) match(input, 113, FOLLOW_URI_IN_MEDIA));
                    break;
                default:
                    break;
            }
            int looping2 = 1;
            do {
                int alt2 = 2;
                if (input.LA(1) == 98) {
                    alt2 = 1;
                }
                switch (alt2) {
                    case 1:
                        wsTok.set((com.aspose.imaging.internal.parsing.Token) match(input, 98, FOLLOW_S_AFTER_SOURCE_IN_MEDIA));
                        break;
                    default:
                        looping2 = 0;
                        break;
                }
            } while (looping2 != 0);
            int alt3 = 2;
            int ch2 = input.LA(1);
            if (ch2 == 45 || ch2 == 64 || ch2 == 77 || ch2 == 82) {
                alt3 = 1;
            }
            switch (alt3) {
                case 1:
                    {
                        consumeFollow(FOLLOW_MEDIA_QUERY_LIST_IN_MEDIA);
                        MediaQueryListResult queryList = parseMediaQueryList();
                        state.level--;
                        mediaRule.add(queryList.getValue());
                        break;
                    }
                default:
                    break;
            }
            semiTok.set((com.aspose.imaging.internal.parsing.Token) match(input, 100, FOLLOW_SEMICOLON_IN_MEDIA));
            result.setValue(noValue);
            Object root = parseTree.nil();
            Object list = parseTree.nil();
            Object block = parseTree.becomeRoot(importTok.getValue(), list);
            if (stringTok.hasValue()) {
                parseTree.addChild(block, stringTok.getValue());
            }
            stringTok.clear();
            if (uriTok.hasValue()) {
                parseTree.addChild(block, uriTok.getValue());
            }
            uriTok.clear();
            if (mediaRule.hasNext()) {
                parseTree.addChild(block, mediaRule.next());
            }
            mediaRule.clear();
            parseTree.addChild(root, block);
            result.setValue(root);
            result.setValue(root);
            result.setStop(input.LT(-1));
            result.setValue(parseTree.rulePostProcessing(root));
            parseTree.setTokenBoundaries(result.getValue(), (com.aspose.imaging.internal.parsing.Token) result.getStart(), (com.aspose.imaging.internal.parsing.Token) result.getStop());
        } catch (com.aspose.imaging.internal.parsing.RecognitionError e) {
            result.setValue(recoverScoped(53, "Invalid_IMPORT_DECLARATION", com.aspose.imaging.internal.parsing.TokenSet.range(100, 95), 3, scope, e));
        }
        return result;
    }

    private MediaQueryListResult parseMediaQueryList() {
        MediaQueryListResult result = new MediaQueryListResult();
        result.setStart(input.LT(1));
        Object noValue = null;
        com.aspose.imaging.internal.query2.TokenRef commaTok = new com.aspose.imaging.internal.query2.TokenRef(parseTree, "token Comma");
        com.aspose.imaging.internal.query2.TokenRef wsTok = new com.aspose.imaging.internal.query2.TokenRef(parseTree, "token S");
        com.aspose.imaging.internal.query2.RuleRef queryRule = new com.aspose.imaging.internal.query2.RuleRef(parseTree, "rule media_query");
        try {
            consumeFollow(FOLLOW_MEDIA_QUERY_IN_MEDIA_QUERY_LIST);
            MediaQueryResult first = parseMediaQuery();
            state.level--;
            queryRule.add(first.getValue());
            int looping = 1;
            do {
                int alt = 2;
                if (input.LA(1) == 22) {
                    alt = 1;
                }
                switch (alt) {
                    case 1:
                        {
                            commaTok.set((com.aspose.imaging.internal.parsing.Token) match(input, 22, FOLLOW_COMMA_IN_MEDIA_QUERY_LIST));
                            int looping2 = 1;
                            do {
                                int alt2 = 2;
                                if (input.LA(1) == 98) {
                                    alt2 = 1;
                                }
                                switch (alt2) {
                                    case 1:
                                        wsTok.set((com.aspose.imaging.internal.parsing.Token) match(input, 98, FOLLOW_S_IN_MEDIA_QUERY_LIST));
                                        break;
                                    default:
                                        looping2 = 0;
                                        break;
                                }
                            } while (looping2 != 0);
                            consumeFollow(FOLLOW_NEXT_MEDIA_QUERY_IN_MEDIA_QUERY_LIST);
                            MediaQueryResult next = parseMediaQuery();
                            state.level--;
                            queryRule.add(next.getValue());
                            break;
                        }
                    default:
                        looping = 0;
                        break;
                }
            } while (looping != 0);
            result.setValue(noValue);
            Object root = parseTree.nil();
            while (queryRule.hasNext()) {
                parseTree.addChild(root, queryRule.next());
            }
            queryRule.clear();
            result.setValue(root);
            result.setValue(root);
            result.setStop(input.LT(-1));
            result.setValue(parseTree.rulePostProcessing(root));
            parseTree.setTokenBoundaries(result.getValue(), (com.aspose.imaging.internal.parsing.Token) result.getStart(), (com.aspose.imaging.internal.parsing.Token) result.getStop());
        } catch (com.aspose.imaging.internal.parsing.RecognitionError e) {
            reportError(e);
            recover(input, e);
            result.setValue(parseTree.errorNode(input, (com.aspose.imaging.internal.parsing.Token) result.getStart(), input.LT(-1), e));
        }
        return result;
    }

}
