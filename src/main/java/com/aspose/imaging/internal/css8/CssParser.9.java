package com.aspose.imaging.internal.css8;

public class CssParser extends com.aspose.imaging.internal.parsing.BaseParser {

    public static final int NO_TOKEN = -1;
    public static final int TOKEN_4 = 4;
    public static final int EXPRESSION_STATE = 15;
    public static final int TOKEN_16 = 16;
    public static final int CHARSET = 18;
    public static final int CHILD = 19;
    public static final int EQUALS = 35;
    public static final int EXCLAMATION = 38;
    public static final int TOKEN_39 = 39;
    public static final int GREATER = 43;
    public static final int INCLUDES = 49;
    public static final int RULE_TERMS_TYPE = 59;
    public static final int ONLY = 82;
    public static final int TOKEN_83 = 83;
    public static final int PAGE = 84;
    public static final int TOKEN_85 = 85;
    public static final int PERCENT = 86;
    public static final int PERCENTAGE = 87;
    public static final int QUESTION = 91;
    public static final int STARTSWITH = 104;
    public static final int STRING_CHAR = 106;
    public static final int STRING_MACR = 107;
    protected com.aspose.imaging.internal.query2.NodeAccessor parseTree = new com.aspose.imaging.internal.query2.DefaultNodeAccessor();
    private static final short[] encodedTable = com.aspose.imaging.internal.parsing.TableDecoder.unpack("\u000b\uffff}>");
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_FIRST_SELECTOR_IN_RULE = new com.aspose.imaging.internal.parsing.TokenSet(new long[] {2305843009217888256L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_COMMA_IN_RULE = new com.aspose.imaging.internal.parsing.TokenSet(new long[] {1152974281168126208L, 1152921521786716160L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_S_AFTER_COMMA_IN_RULE = new com.aspose.imaging.internal.parsing.TokenSet(new long[] {1152974281168126208L, 1152921521786716160L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_NEXT_SELECTOR_IN_RULE = new com.aspose.imaging.internal.parsing.TokenSet(new long[] {2305843009217888256L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_LCURLY_IN_RULE = new com.aspose.imaging.internal.parsing.TokenSet(new long[] {4756408446435201280L, 9012235259117568L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_S_AFTER_LCURLY_IN_RULE = new com.aspose.imaging.internal.parsing.TokenSet(new long[] {4756408446435201280L, 9012235259117568L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_DECLARATIONS_IN_RULE = new com.aspose.imaging.internal.parsing.TokenSet(new long[] {0L, 2147483648L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_RCURLY_IN_RULE = new com.aspose.imaging.internal.parsing.TokenSet(new long[] {2L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_NORULE_IN_RULE = new com.aspose.imaging.internal.parsing.TokenSet(new long[] {2L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_FIRST_DECLARATION_IN_DECLARATIONS = new com.aspose.imaging.internal.parsing.TokenSet(new long[] {2L, 68719476736L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_SEMICOLON_IN_DECLARATIONS = new com.aspose.imaging.internal.parsing.TokenSet(new long[] {4756408446435201282L, 9012233111633920L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_S_IN_DECLARATIONS = new com.aspose.imaging.internal.parsing.TokenSet(new long[] {4756408446435201282L, 9012233111633920L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_NEXT_DECLARATION_IN_DECLARATIONS = new com.aspose.imaging.internal.parsing.TokenSet(new long[] {2L, 68719476736L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_VENDOR_PREFIX_IN_DECLARATION = new com.aspose.imaging.internal.parsing.TokenSet(new long[] {35184372088832L, 9007199254740992L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_PROPERTY_IN_DECLARATION = new com.aspose.imaging.internal.parsing.TokenSet(new long[] {2097152L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_COLON_IN_DECLARATION = new com.aspose.imaging.internal.parsing.TokenSet(new long[] {-1152291172783221502L, 9854390307422209L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_TERMS_IN_DECLARATION = new com.aspose.imaging.internal.parsing.TokenSet(new long[] {274877906946L});

    private static class StatementNode extends com.aspose.imaging.internal.parsing.RuleResult {
        private Object value;

        @Override
        public Object getTree() {
            return value;
        }

        @Override
        public void setTree(Object value) {
            this.value = value;
        }
    }

    private static class ValueHolder extends com.aspose.imaging.internal.parsing.RuleResult {
        private Object value;

        @Override
        public Object getTree() {
            return value;
        }

        @Override
        public void setTree(Object value) {
            this.value = value;
        }
    }

    private static class ExpressionRule extends com.aspose.imaging.internal.parsing.RuleResult {
        private Object value;

        @Override
        public Object getTree() {
            return value;
        }

        @Override
        public void setTree(Object value) {
            this.value = value;
        }
    }

    private static class DeclarationNode extends com.aspose.imaging.internal.parsing.RuleResult {
        private Object value;

        @Override
        public Object getTree() {
            return value;
        }

        @Override
        public void setTree(Object value) {
            this.value = value;
        }
    }

    private static class DeclarationsNode extends com.aspose.imaging.internal.parsing.RuleResult {
        private Object value;

        @Override
        public Object getTree() {
            return value;
        }

        @Override
        public void setTree(Object value) {
            this.value = value;
        }
    }

    private static class RuleNode extends com.aspose.imaging.internal.parsing.RuleResult {
        private Object value;

        @Override
        public Object getTree() {
            return value;
        }

        @Override
        public void setTree(Object value) {
            this.value = value;
        }
    }

    private RuleNode parseRule() {
        RuleNode ctx = new RuleNode();
        ctx.setStart(input.lookToken(1));
        Object v = null;
        com.aspose.imaging.internal.query2.TokenRewriteStream comma = new com.aspose.imaging.internal.query2.TokenRewriteStream(parseTree, "token Comma");
        com.aspose.imaging.internal.query2.TokenRewriteStream s = new com.aspose.imaging.internal.query2.TokenRewriteStream(parseTree, "token S");
        com.aspose.imaging.internal.query2.TokenRewriteStream lcurly = new com.aspose.imaging.internal.query2.TokenRewriteStream(parseTree, "token LCURLY");
        com.aspose.imaging.internal.query2.TokenRewriteStream rcurly = new com.aspose.imaging.internal.query2.TokenRewriteStream(parseTree, "token RCURLY");
        com.aspose.imaging.internal.query2.SubtreeRewriteStream combined_selector = new com.aspose.imaging.internal.query2.SubtreeRewriteStream(parseTree, "rule combined_selector");
        com.aspose.imaging.internal.query2.SubtreeRewriteStream declarations = new com.aspose.imaging.internal.query2.SubtreeRewriteStream(parseTree, "rule declarations");
        com.aspose.imaging.internal.query2.SubtreeRewriteStream norule = new com.aspose.imaging.internal.query2.SubtreeRewriteStream(parseTree, "rule norule");
        try {
            int alt2 = 2;
            int t = input.lookAhead(1);
            if(t == 8 || (t >= 20 && t <= 21) || (t >= 44 && t <= 45) || t == 60 || t == 124) {
                alt2 = 1;
            } else if(t == 22 || t == 28 || t == 31 || t == 35 || t == 38 || t == 43 || t == 49 || t == 62 || t == 69 || t == 79 || (t >= 86 && t <= 88) || t == 91 || t == 96 || t == 103 || t == 105 || (t >= 112 && t <= 113) || (t >= 122 && t <= 123)) {
                alt2 = 2;
            } else {
                throw new com.aspose.imaging.internal.parsing.NoMatchingAlternativeException("", 70, 0, input);
            }
            switch(alt2) {
                case 1: {
                    pushFollow(FOLLOW_FIRST_SELECTOR_IN_RULE);
                    ExpressionRule collector2 = parseExpression();
                    state.followIndex--;
                    int cnt10 = 1;
                    combined_selector.add(collector2.getTree());
                    do {
                        int alt10 = 2;
                        if(input.lookAhead(1) == 22) {
                            alt10 = 1;
                        }
                        switch(alt10) {
                            case 1: {
                                comma.add((com.aspose.imaging.internal.parsing.Token)match(input, 22, FOLLOW_COMMA_IN_RULE));
                                int cnt7 = 1;
                                do {
                                    int alt7 = 2;
                                    if(input.lookAhead(1) == 98) {
                                        alt7 = 1;
                                    }
                                    switch(alt7) {
                                        case 1: {
                                            s.add((com.aspose.imaging.internal.parsing.Token)match(input, 98, FOLLOW_S_AFTER_COMMA_IN_RULE));
                                            break;
                                        }
                                        default: {
                                            cnt7 = 0;
                                            break;
                                        }
                                    }
                                } while(cnt7 != 0);
                                pushFollow(FOLLOW_NEXT_SELECTOR_IN_RULE);
                                ExpressionRule collector7 = parseExpression();
                                state.followIndex--;
                                combined_selector.add(collector7.getTree());
                                break;
                            }
                            default: {
                                cnt10 = 0;
                                break;
                            }
                        }
                    } while(cnt10 != 0);
                    lcurly.add((com.aspose.imaging.internal.parsing.Token)match(input, 61, FOLLOW_LCURLY_IN_RULE));
                    int cnt13 = 1;
                    do {
                        int alt13 = 2;
                        if(input.lookAhead(1) == 98) {
                            alt13 = 1;
                        }
                        switch(alt13) {
                            case 1: {
                                s.add((com.aspose.imaging.internal.parsing.Token)match(input, 98, FOLLOW_S_AFTER_LCURLY_IN_RULE));
                                break;
                            }
                            default: {
                                cnt13 = 0;
                                break;
                            }
                        }
                    } while(cnt13 != 0);
                    com.aspose.imaging.internal.query2.BasicTree top = new com.aspose.imaging.internal.query2.BasicTree(new com.aspose.imaging.internal.parsing.SimpleToken(101));
                    int cnt18 = 0;
                    do {
                        cnt18 = 0;
                        pushFollow(FOLLOW_DECLARATIONS_IN_RULE);
                        DeclarationsNode collector18 = parseDeclarations();
                        state.followIndex--;
                        declarations.add(collector18.getTree());
                        if(input.lookAhead(1) != 95) {
                            // No closing brace yet: keep all but the last declaration and parse again
                            com.aspose.imaging.internal.query2.Tree ns = (com.aspose.imaging.internal.query2.Tree)(declarations.nextTree());
                            int cnt14 = ns.getChildCount();
                            if(cnt14 != 0) {
                                input.consume();
                                ns.deleteChild(cnt14 - 1);
                                cnt14--;
                                for(int i = 0; i < cnt14; i++) {
                                    top.addChild(ns.getChild(i));
                                }
                                cnt18 = 1;
                            }
                        } else if(top.getChildCount() != 0) {
                            com.aspose.imaging.internal.query2.Tree ns = (com.aspose.imaging.internal.query2.Tree)(declarations.nextTree());
                            int cnt23 = ns.getChildCount();
                            for(int i = 0; i < cnt23; i++) {
                                top.addChild(ns.getChild(i));
                            }
                            declarations.add(top);
                        }
                    } while(cnt18 != 0);
                    rcurly.add((com.aspose.imaging.internal.parsing.Token)match(input, 95, FOLLOW_RCURLY_IN_RULE));
                    ctx.setTree(v);

                    v = parseTree.createNil();
                    Object r = parseTree.createNil();
                    Object p = parseTree.create(97, "RULE");
                    p = parseTree.becomeRoot(p, r);

                    if(!combined_selector.hasNext()) {
                        throw new com.aspose.imaging.internal.query2.EmptyRewriteStreamException();
                    }
                    while(combined_selector.hasNext()) {
                        parseTree.addChild(p, combined_selector.nextTree());
                    }
                    combined_selector.reset();

                    parseTree.addChild(p, declarations.nextTree());
                    parseTree.addChild(v, p);
                    ctx.setTree(v);
                    ctx.setTree(v);
                    break;
                }
                case 2: {
                    pushFollow(FOLLOW_NORULE_IN_RULE);
                    StatementNode collector27 = parseToken();
                    state.followIndex--;
                    norule.add(collector27.getTree());
                    ctx.setTree(v);
                    v = parseTree.createNil();
                    Object r = parseTree.create(56, "Invalid_STATEMENT");
                    parseTree.addChild(v, r);
                    ctx.setTree(v);
                    ctx.setTree(v);
                    break;
                }
            }
            ctx.setStop(input.lookToken(-1));
            ctx.setTree(parseTree.postProcess(v));
            parseTree.setTokenBoundaries(ctx.getTree(), (com.aspose.imaging.internal.parsing.Token)ctx.getStart(), (com.aspose.imaging.internal.parsing.Token)ctx.getStop());
        }
        catch(com.aspose.imaging.internal.parsing.ParseException ex) {
            ctx.setTree(recoverScoped(56, "Invalid_RULE_STATEMENT", com.aspose.imaging.internal.parsing.TokenSet.of(95), 2, null, ex));
        }
        return ctx;
    }

    private DeclarationsNode parseDeclarations() {
        DeclarationsNode ctx = new DeclarationsNode();
        ctx.setStart(input.lookToken(1));
        Object v = null;
        com.aspose.imaging.internal.query2.TokenRewriteStream SEMICOLON = new com.aspose.imaging.internal.query2.TokenRewriteStream(parseTree, "token SEMICOLON");
        com.aspose.imaging.internal.query2.TokenRewriteStream s = new com.aspose.imaging.internal.query2.TokenRewriteStream(parseTree, "token S");
        com.aspose.imaging.internal.query2.SubtreeRewriteStream declaration = new com.aspose.imaging.internal.query2.SubtreeRewriteStream(parseTree, "rule declaration");
        try {
            int alt50 = 2;
            int t = input.lookAhead(1);
            if(t == 8 || t == 12 || (t >= 20 && t <= 22) || t == 28 || t == 35 || t == 38 || t == 43 || (t >= 45 && t <= 45) || t == 49 || t == 57 || t == 62 || t == 79 || t == 86 || t == 88 || t == 91 || t == 103 || t == 106 || t == 117) {
                alt50 = 1;
            }
            switch(alt50) {
                case 1: {
                    pushFollow(FOLLOW_FIRST_DECLARATION_IN_DECLARATIONS);
                    DeclarationNode collector51 = parseDeclaration();
                    state.followIndex--;
                    declaration.add(collector51.getTree());
                    break;
                }
            }
            int cnt54 = 1;
            do {
                int alt54 = 2;
                if(input.lookAhead(1) == 100) {
                    alt54 = 1;
                }
                switch(alt54) {
                    case 1: {
                        SEMICOLON.add((com.aspose.imaging.internal.parsing.Token)match(input, 100, FOLLOW_SEMICOLON_IN_DECLARATIONS));
                        int cnt52 = 1;
                        do {
                            int alt52 = 2;
                            if(input.lookAhead(1) == 98) {
                                alt52 = 1;
                            }
                            switch(alt52) {
                                case 1: {
                                    s.add((com.aspose.imaging.internal.parsing.Token)match(input, 98, FOLLOW_S_IN_DECLARATIONS));
                                    break;
                                }
                                default: {
                                    cnt52 = 0;
                                    break;
                                }
                            }
                        } while(cnt52 != 0);
                        int alt53 = 2;
                        int LA53_0 = input.lookAhead(1);
                        if(LA53_0 == 8 || LA53_0 == 12 || (LA53_0 >= 20 && LA53_0 <= 22) || LA53_0 == 28 || LA53_0 == 35 || LA53_0 == 38 || LA53_0 == 43 || (LA53_0 >= 45 && LA53_0 <= 45) || LA53_0 == 49 || LA53_0 == 57 || LA53_0 == 62 || LA53_0 == 79 || LA53_0 == 86 || LA53_0 == 88 || LA53_0 == 91 || LA53_0 == 103 || LA53_0 == 106 || LA53_0 == 117) {
                            alt53 = 1;
                        }
                        switch(alt53) {
                            case 1: {
                                pushFollow(FOLLOW_NEXT_DECLARATION_IN_DECLARATIONS);
                                DeclarationNode collector53 = parseDeclaration();
                                state.followIndex--;
                                declaration.add(collector53.getTree());
                                continue;
                            }
                            default: {
                                continue;
                            }
                        }
                    }
                    default: {
                        cnt54 = 0;
                        break;
                    }
                }
            } while(cnt54 != 0);
            ctx.setTree(v);

            v = parseTree.createNil();
            Object r = parseTree.createNil();
            Object p = parseTree.create(101, "SET");
            p = parseTree.becomeRoot(p, r);

            while(declaration.hasNext()) {
                parseTree.addChild(p, declaration.nextTree());
            }
            declaration.reset();

            parseTree.addChild(v, p);
            ctx.setTree(v);
            ctx.setTree(v);
            ctx.setStop(input.lookToken(-1));
            ctx.setTree(parseTree.postProcess(v));
            parseTree.setTokenBoundaries(ctx.getTree(), (com.aspose.imaging.internal.parsing.Token)ctx.getStart(), (com.aspose.imaging.internal.parsing.Token)ctx.getStop());
        }
        catch(com.aspose.imaging.internal.parsing.ParseException ex) {
            ctx.setTree(recoverScoped(56, "Invalid_DECLARATIONS_STATEMENT", com.aspose.imaging.internal.parsing.TokenSet.of(95), 2, null, ex));
        }
        return ctx;
    }

    private DeclarationNode parseDeclaration() {
        DeclarationNode ctx = new DeclarationNode();
        ctx.setStart(input.lookToken(1));
        Object v = null;
        com.aspose.imaging.internal.query2.TokenRewriteStream VEndOR_PreFIX = new com.aspose.imaging.internal.query2.TokenRewriteStream(parseTree, "token VEndOR_PreFIX");
        com.aspose.imaging.internal.query2.TokenRewriteStream COLON = new com.aspose.imaging.internal.query2.TokenRewriteStream(parseTree, "token COLON");
        com.aspose.imaging.internal.query2.TokenRewriteStream s = new com.aspose.imaging.internal.query2.TokenRewriteStream(parseTree, "token S");
        com.aspose.imaging.internal.query2.TokenRewriteStream BAD_STRING = new com.aspose.imaging.internal.query2.TokenRewriteStream(parseTree, "token BAD_STRING");
        com.aspose.imaging.internal.query2.SubtreeRewriteStream property = new com.aspose.imaging.internal.query2.SubtreeRewriteStream(parseTree, "rule property");
        com.aspose.imaging.internal.query2.SubtreeRewriteStream terms_rule = new com.aspose.imaging.internal.query2.SubtreeRewriteStream(parseTree, "rule terms");
        com.aspose.imaging.internal.query2.SubtreeRewriteStream exclamation_rule = new com.aspose.imaging.internal.query2.SubtreeRewriteStream(parseTree, "rule exclamation_rule");
        com.aspose.imaging.internal.query2.SubtreeRewriteStream noprop = new com.aspose.imaging.internal.query2.SubtreeRewriteStream(parseTree, "rule noprop");
        com.aspose.imaging.internal.query2.SubtreeRewriteStream any = new com.aspose.imaging.internal.query2.SubtreeRewriteStream(parseTree, "rule any");
        CssRuleContext.RuleScope oldScope3 = toRuleScope(com.aspose.imaging.internal.enums.ValueConverter.tryCast(ctx.getStart(), com.aspose.imaging.internal.parsing.Token.class));
        try {
            int alt101 = 3;
            switch(input.lookAhead(1)) {
                case 45: case 117: {
                    alt101 = 1;
                    break;
                }
                case 8: case 20: case 21: case 22: case 28: case 35: case 38: case 43: case 49: case 57: case 62: case 79: case 86: case 88: case 91: case 103: case 106: {
                    alt101 = 2;
                    break;
                }
                case 12: {
                    alt101 = 3;
                    break;
                }
                default: {
                    throw new com.aspose.imaging.internal.parsing.NoMatchingAlternativeException("", 80, 0, input);
                }
            }
            switch(alt101) {
                case 1: {
                    int alt63 = 2;
                    if(input.lookAhead(1) == 117) {
                        alt63 = 1;
                    }
                    switch(alt63) {
                        case 1: {
                            VEndOR_PreFIX.add((com.aspose.imaging.internal.parsing.Token)match(input, 117, FOLLOW_VENDOR_PREFIX_IN_DECLARATION));
                            break;
                        }
                    }
                    pushFollow(FOLLOW_PROPERTY_IN_DECLARATION);
                    ParsedValueSelector collector65 = parseIdentRule();
                    state.followIndex--;
                    property.add(collector65.getTree());
                    COLON.add((com.aspose.imaging.internal.parsing.Token)match(input, 21, FOLLOW_COLON_IN_DECLARATION));
                    int cnt70 = 1;
                    do {
                        int alt70 = 2;
                        if(input.lookAhead(1) == 98) {
                            alt70 = 1;
                        }
                        switch(alt70) {
                            case 1: {
                                s.add((com.aspose.imaging.internal.parsing.Token)match(input, 98, FOLLOW_S_IN_DECLARATION));
                                break;
                            }
                            default: {
                                cnt70 = 0;
                                break;
                            }
                        }
                    } while(cnt70 != 0);
                    int alt71 = 2;
                    int LA71_0 = input.lookAhead(1);
                    if(LA71_0 == 8 || LA71_0 == 10 || LA71_0 == 12 || (LA71_0 >= 20 && LA71_0 <= 22) || LA71_0 == 28 || LA71_0 == 31 || LA71_0 == 35 || LA71_0 == 40 || (LA71_0 >= 42 && LA71_0 <= 45) || LA71_0 == 49 || (LA71_0 >= 60 && LA71_0 <= 64) || LA71_0 == 79 || (LA71_0 >= 86 && LA71_0 <= 88) || LA71_0 == 91 || LA71_0 == 103 || LA71_0 == 105 || (LA71_0 >= 112 && LA71_0 <= 113) || LA71_0 == 117) {
                        alt71 = 1;
                    }
                    switch(alt71) {
                        case 1: {
                            pushFollow(FOLLOW_TERMS_IN_DECLARATION);
                            ParsedValueTerms collector72 = parseTerm();
                            state.followIndex--;
                            terms_rule.add(collector72.getTree());
                            break;
                        }
                    }
                    int alt73 = 2;
                    if(input.lookAhead(1) == 38) {
                        alt73 = 1;
                    }
                    switch(alt73) {
                        case 1: {
                            pushFollow(FOLLOW_EXCLAMATION_RULE_IN_DECLARATION);
                            ParsedValueRule collector74 = parseExclamationRule();
                            state.followIndex--;
                            exclamation_rule.add(collector74.getTree());
                            break;
                        }
                    }
                    ctx.setTree(v);

                    v = parseTree.createNil();
                    Object r = parseTree.createNil();
                    Object p = parseTree.create(29, "DECLARATION");
                    p = parseTree.becomeRoot(p, r);

                    if(VEndOR_PreFIX.hasNext()) {
                        parseTree.addChild(p, VEndOR_PreFIX.nextNode());
                    }
                    VEndOR_PreFIX.reset();

                    if(exclamation_rule.hasNext()) {
                        parseTree.addChild(p, exclamation_rule.nextTree());
                    }
                    exclamation_rule.reset();

                    parseTree.addChild(p, property.nextTree());

                    if(terms_rule.hasNext()) {
                        parseTree.addChild(p, terms_rule.nextTree());
                    }
                    terms_rule.reset();

                    parseTree.addChild(v, p);
                    ctx.setTree(v);
                    ctx.setTree(v);
                    break;
                }
                case 2: {
                    pushFollow(FOLLOW_NOPROP_IN_DECLARATION);
                    SelectorHolder collector103 = parseSelector();
                    state.followIndex--;
                    int cnt112 = 1;
                    noprop.add(collector103.getTree());
                    do {
                        int alt112 = 2;
                        int LA112_0 = input.lookAhead(1);
                        if(LA112_0 == 8 || (LA112_0 >= 20 && LA112_0 <= 22) || LA112_0 == 28 || LA112_0 == 31 || LA112_0 == 35 || LA112_0 == 38 || (LA112_0 >= 42 && LA112_0 <= 45) || LA112_0 == 49 || LA112_0 == 60 || LA112_0 == 62 || LA112_0 == 64 || LA112_0 == 69 || LA112_0 == 79 || (LA112_0 >= 86 && LA112_0 <= 88) || LA112_0 == 91 || LA112_0 == 103 || LA112_0 == 105 || (LA112_0 >= 112 && LA112_0 <= 113)) {
                            alt112 = 1;
                        }
                        switch(alt112) {
                            case 1: {
                                pushFollow(FOLLOW_ANY_IN_DECLARATION);
                                ParsedValueFunction collector113 = parseComponentValue();
                                state.followIndex--;
                                any.add(collector113.getTree());
                                break;
                            }
                            default: {
                                cnt112 = 0;
                                break;
                            }
                        }
                    } while(cnt112 != 0);
                    ctx.setTree(v);
                    v = parseTree.createNil();
                    Object r = parseTree.create(53, "Invalid_DECLARATION");
                    parseTree.addChild(v, r);
                    ctx.setTree(v);
                    ctx.setTree(v);
                    break;
                }
                case 3: {
                    BAD_STRING.add((com.aspose.imaging.internal.parsing.Token)match(input, 12, FOLLOW_BAD_STRING_IN_DECLARATION));
                    ctx.setTree(v);
                    v = parseTree.createNil();
                    Object r = parseTree.create(53, "Invalid_DECLARATION");
                    parseTree.addChild(v, r);
                    ctx.setTree(v);
                    ctx.setTree(v);
                    break;
                }
            }
            ctx.setStop(input.lookToken(-1));
            ctx.setTree(parseTree.postProcess(v));
            parseTree.setTokenBoundaries(ctx.getTree(), (com.aspose.imaging.internal.parsing.Token)ctx.getStart(), (com.aspose.imaging.internal.parsing.Token)ctx.getStop());
        }
        catch(com.aspose.imaging.internal.parsing.ParseException ex) {
            CssRuleContext.RuleScope scope = new CssRuleContext.RuleScope(oldScope3);
            scope.depth--;
            ctx.setTree(syncAndCreateAlternates(53, "Invalid_DECLARATION", 3, ex, com.aspose.imaging.internal.parsing.TokenSet.of(100), oldScope3, com.aspose.imaging.internal.parsing.TokenSet.of(95), scope));
        }
        return ctx;
    }
}
