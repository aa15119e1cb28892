package com.aspose.imaging.internal.css8;

public class CssParser extends com.aspose.imaging.internal.parsing.BaseParser {
    public static final int NO_TOKEN = -1;
    public static final int TOKEN_4 = 4;
    public static final int AND = 6;
    public static final int ASTERISK = 8;
    public static final int ATKEYWORD = 10;
    public static final int ATTRIBUTE = 11;
    public static final int BAD_STRING = 12;
    public static final int CHARSET = 18;
    public static final int CONTAINS = 24;
    public static final int DASHMATCH = 28;
    public static final int TOKEN_39 = 39;
    public static final int FUNCTION = 42;
    public static final int INVALID_DECLARATION = 53;
    public static final int INVALID_TOKEN = 57;
    public static final int KEYFRAMES = 58;
    public static final int RULE_TERMS_TYPE = 59;
    public static final int TOKEN_83 = 83;
    public static final int PSEUDO = 90;
    public static final int INLINE_STYLE_TOKEN = 105;
    public static final int STYLESHEET = 108;
    protected com.aspose.imaging.internal.query2.NodeAccessor parseTree = new com.aspose.imaging.internal.query2.DefaultNodeAccessor();
    private static final short[] encodedTable = com.aspose.imaging.internal.parsing.Dfa.unpackEncodedString("\u000b\uffff}>");
    public static final com.aspose.imaging.internal.parsing.TokenSet SEPARATOR_SET_A = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{4756408446435201280L,
            9012233111633920L});
    public static final com.aspose.imaging.internal.parsing.TokenSet SEPARATOR_SET_B = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2L});
    public static final com.aspose.imaging.internal.parsing.TokenSet WORD_SET_A = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{6053605669996954882L,
            2036474297787122728L});
    public static final com.aspose.imaging.internal.parsing.TokenSet WORD_SET_B = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{6053605669996954882L,
            2036474297787122728L});
    public static final com.aspose.imaging.internal.parsing.TokenSet WORD_SET_C = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{6053605669996954882L,
            2036474297787122728L});
    public static final com.aspose.imaging.internal.parsing.TokenSet WORD_SET_D = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{6053605669996954882L,
            2036474297787122728L});
    public static final com.aspose.imaging.internal.parsing.TokenSet WORD_SET_E = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{6053605669996954882L,
            2036474297787122728L});
    public static final com.aspose.imaging.internal.parsing.TokenSet SET_V = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{0L,
            0x80000000L});
    public static final com.aspose.imaging.internal.parsing.TokenSet SET_W = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2L});

    private static class ValueHolder extends com.aspose.imaging.internal.parsing.RuleReturnScope {
        private Object value;

        @Override
        public Object getValue() {
            return value;
        }

        @Override
        public void setValue(Object newValue) {
            value = newValue;
        }
    }

    private static class AttributeNode extends com.aspose.imaging.internal.parsing.RuleReturnScope {
        private Object value;

        @Override
        public Object getValue() {
            return value;
        }

        @Override
        public void setValue(Object newValue) {
            value = newValue;
        }
    }

    private static class CdoCdcHolder extends com.aspose.imaging.internal.parsing.RuleReturnScope {
        private Object value;

        @Override
        public Object getValue() {
            return value;
        }

        @Override
        public void setValue(Object newValue) {
            value = newValue;
        }
    }

    private static class ParsedValueTerms extends com.aspose.imaging.internal.parsing.RuleReturnScope {
        private Object value;

        @Override
        public Object getValue() {
            return value;
        }

        @Override
        public void setValue(Object newValue) {
            value = newValue;
        }
    }

    private static class DeclarationsNode extends com.aspose.imaging.internal.parsing.RuleReturnScope {
        private Object value;

        @Override
        public Object getValue() {
            return value;
        }

        @Override
        public void setValue(Object newValue) {
            value = newValue;
        }
    }

    private static class MarginRuleNode extends com.aspose.imaging.internal.parsing.RuleReturnScope {
        private Object value;

        @Override
        public Object getValue() {
            return value;
        }

        @Override
        public void setValue(Object newValue) {
            value = newValue;
        }
    }

    private static class PageRuleNode extends com.aspose.imaging.internal.parsing.RuleReturnScope {
        private Object value;

        @Override
        public Object getValue() {
            return value;
        }

        @Override
        public void setValue(Object newValue) {
            value = newValue;
        }
    }

    private static class RuleResultHolderG extends com.aspose.imaging.internal.parsing.RuleReturnScope {
        private Object value;

        @Override
        public Object getValue() {
            return value;
        }

        @Override
        public void setValue(Object newValue) {
            value = newValue;
        }
    }

    private static class StatementRuleHolder extends com.aspose.imaging.internal.parsing.RuleReturnScope {
        private Object value;

        @Override
        public Object getValue() {
            return value;
        }

        @Override
        public void setValue(Object newValue) {
            value = newValue;
        }
    }

    private static class StylesheetResultHolder extends com.aspose.imaging.internal.parsing.RuleReturnScope {
        private Object value;

        @Override
        public Object getValue() {
            return value;
        }

        @Override
        public void setValue(Object newValue) {
            value = newValue;
        }
    }

    private static class InlineStyleResultHolder extends com.aspose.imaging.internal.parsing.RuleReturnScope {
        private Object value;

        @Override
        public Object getValue() {
            return value;
        }

        @Override
        public void setValue(Object newValue) {
            value = newValue;
        }
    }
    public static final com.aspose.imaging.internal.parsing.TokenSet valueStartSet = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{5765236755346227456L,
            847174946553889L});
    public static final com.aspose.imaging.internal.parsing.TokenSet propertyFollowSetC = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2L,
            0x400000000L});
    public static final com.aspose.imaging.internal.parsing.TokenSet propertyFollowSetD = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2L,
            0x400000000L});
    public static final com.aspose.imaging.internal.parsing.TokenSet expectRcurly = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2L});
    public static final com.aspose.imaging.internal.parsing.TokenSet expectSemicolon = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2L});
    public static final com.aspose.imaging.internal.parsing.TokenSet expectClassKeyword = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2L,
            0x400000000L});
    public static final com.aspose.imaging.internal.parsing.TokenSet expectNumber = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2L, 0x400000000L});
    public static final com.aspose.imaging.internal.parsing.TokenSet expectComma = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2L, 0x400000000L});
    public static final com.aspose.imaging.internal.parsing.TokenSet expectGreater = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2L, 0x400000000L});
    public static final com.aspose.imaging.internal.parsing.TokenSet expectLess = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2L, 0x400000000L});
    public static final com.aspose.imaging.internal.parsing.TokenSet expectQuestion = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2L,
            0x400000000L});
    public static final com.aspose.imaging.internal.parsing.TokenSet expectPercent = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2L,
            0x400000000L});
    public static final com.aspose.imaging.internal.parsing.TokenSet expectEquals = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2L,
            0x400000000L});
    public static final com.aspose.imaging.internal.parsing.TokenSet expectSlash = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2L,
            0x400000000L});
    public static final com.aspose.imaging.internal.parsing.TokenSet expectExclamation = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2L,
            0x400000000L});
    public static final com.aspose.imaging.internal.parsing.TokenSet expectPlus = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2L, 0x400000000L});
    public static final com.aspose.imaging.internal.parsing.TokenSet expectAsterisk = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2L,
            0x400000000L});
    public static final com.aspose.imaging.internal.parsing.TokenSet expectDashmatch = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2L,
            0x400000000L});
    public static final com.aspose.imaging.internal.parsing.TokenSet expectIncludes = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2L,
            0x400000000L});
    public static final com.aspose.imaging.internal.parsing.TokenSet expectColon = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2L, 0x400000000L});
    public static final com.aspose.imaging.internal.parsing.TokenSet expectStringChar = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2L,
            0x400000000L});
    public static final com.aspose.imaging.internal.parsing.TokenSet expectInvalidToken = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2L,
            0x400000000L});
    public static final com.aspose.imaging.internal.parsing.TokenSet expectSpace = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2L, 0x400000000L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_SET_110 = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_SET_22 = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_SET_32 = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_SET_42 = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_SET_52 = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_SET_62 = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_SET_72 = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_SET_82 = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_SET_92 = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_SET_102 = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_SET_112 = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_SET_122 = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_SET_132 = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_SET_142 = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_SET_152 = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_SET_162 = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_SET_172 = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_SET_182 = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_SET_192 = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_SET_202 = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_SET_212 = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2L});

    public CssParser(com.aspose.imaging.internal.parsing.TokenStream input) {
        this(input, new com.aspose.imaging.internal.parsing.RecognizerState());
    }

    public CssParser(com.aspose.imaging.internal.parsing.TokenStream input, com.aspose.imaging.internal.parsing.RecognizerState state) {
        super(input, state);
        initTables();
    }

    public com.aspose.imaging.internal.query2.NodeAccessor getTreeAdaptor() {
        return parseTree;
    }

    public void setSource(com.aspose.imaging.internal.query2.NodeAccessor source) {
        this.parseTree = source;
    }

    @Override
    public String[] getTokenNames() {
        return TOKEN_NAMES;
    }

    public static String[] getRuleNames() {
        return TOKEN_NAMES;
    }

    @Override
    public String getGrammarFileName() {
        return "CSSt.g";
    }

    public com.aspose.imaging.internal.query2.TreeNode parseStylesheet() {
        return (com.aspose.imaging.internal.query2.TreeNode) parseStylesheetRule().getValue();
    }

    public com.aspose.imaging.internal.query2.TreeNode parseInlineStyle() {
        return (com.aspose.imaging.internal.query2.TreeNode) parseInlineStyleRule().getValue();
    }

    public com.aspose.imaging.internal.query2.TreeNode parseValueTree() {
        return (com.aspose.imaging.internal.query2.TreeNode) parseValue().getValue();
    }

    private Object createNode(int type, String text) {
        Object node = parseTree.nil();
        Object created = parseTree.create(type, text);
        parseTree.addChild(node, created);
        return node;
    }

    private Object parseItemOrError(int type, String text, com.aspose.imaging.internal.parsing.RecognitionException error) {
        reportError(error);
        recover(input, error);
        return createNode(type, text);
    }

    private Object parseSetItem(int type, String text, com.aspose.imaging.internal.parsing.TokenSet set, com.aspose.imaging.internal.parsing.RecognitionException error) {
        reportError(error);
        // Consume at least one token when the error repeats at the same position.
        if (state.lastErrorIndex == input.index()) {
            input.consume();
        }
        state.lastErrorIndex = input.index();
        beginResync();
        expectSet(input, set);
        endResync();
        return createNode(type, text);
    }

    // Consumes tokens up to and including the first one whose scope is active and whose type is in the set.
    private static void expectSet(com.aspose.imaging.internal.parsing.TokenStream stream, com.aspose.imaging.internal.parsing.TokenSet set) {
        Object current = null;
        while (com.aspose.imaging.internal.enums.ValueConverter.isInstance2(stream.lookToken(1), com.aspose.imaging.internal.css8.EscapedToken.class)) {
            com.aspose.imaging.internal.css8.EscapedToken escaped = (com.aspose.imaging.internal.css8.EscapedToken) stream.lookToken(1);
            stream.consume();
            if (escaped.getModifiers().isActive() && set.contains(escaped.getType())) {
                break;
            }
        }
    }

    private Object parseNestedItem(int type, String text, com.aspose.imaging.internal.parsing.TokenSet set, int level, com.aspose.imaging.internal.css8.CssRuleContext.RuleScope scope, com.aspose.imaging.internal.parsing.RecognitionException error) {
        reportError(error);
        if (state.lastErrorIndex == input.index()) {
            input.consume();
        }
        state.lastErrorIndex = input.index();
        beginResync();
        expectNested(input, set, level, scope);
        endResync();
        return createNode(type, text);
    }

    private static void expectNested(com.aspose.imaging.internal.parsing.TokenStream stream, com.aspose.imaging.internal.parsing.TokenSet set, int type, com.aspose.imaging.internal.css8.CssRuleContext.RuleScope scope) {
        Object current = null;
        while (com.aspose.imaging.internal.enums.ValueConverter.isInstance2(stream.lookToken(1), com.aspose.imaging.internal.css8.EscapedToken.class)) {
            com.aspose.imaging.internal.css8.EscapedToken escaped = (com.aspose.imaging.internal.css8.EscapedToken) stream.lookToken(1);
            stream.consume();
            if (escaped.getModifiers().matches(type, scope) && set.contains(escaped.getType())) {
                break;
            }
        }
    }

    private Object syncAndCreateAlternates(int type, String text, int level, com.aspose.imaging.internal.parsing.RecognitionException error, com.aspose.imaging.internal.parsing.TokenSet set, com.aspose.imaging.internal.css8.CssRuleContext.RuleScope scope, com.aspose.imaging.internal.parsing.TokenSet altSet, com.aspose.imaging.internal.css8.CssRuleContext.RuleScope altScope) {
        reportError(error);
        if (state.lastErrorIndex == input.index()) {
            input.consume();
        }
        state.lastErrorIndex = input.index();
        beginResync();
        skipToFollowAlternates(input, level, set, scope, altSet, altScope);
        endResync();
        return createNode(type, text);
    }

    private Object recoverScoped(int type, String text, com.aspose.imaging.internal.parsing.TokenSet set, int level, com.aspose.imaging.internal.css8.CssRuleContext.RuleScope scope, com.aspose.imaging.internal.parsing.RecognitionException error) {
        reportError(error);
        if (state.lastErrorIndex == input.index()) {
            input.consume();
        }
        state.lastErrorIndex = input.index();
        beginResync();
        skipToFollowScoped(input, set, level, scope);
        endResync();
        return createNode(type, text);
    }

    // Consumes tokens until the next one matches; the matching token itself is left in the stream.
    private static void skipToFollowScoped(com.aspose.imaging.internal.parsing.TokenStream stream, com.aspose.imaging.internal.parsing.TokenSet set, int type, com.aspose.imaging.internal.css8.CssRuleContext.RuleScope scope) {
        Object current = null;
        int skipped = 0;
        while (com.aspose.imaging.internal.enums.ValueConverter.isInstance2(stream.lookToken(1), com.aspose.imaging.internal.css8.EscapedToken.class)) {
            com.aspose.imaging.internal.css8.EscapedToken escaped = (com.aspose.imaging.internal.css8.EscapedToken) stream.lookToken(1);
            int matched = escaped.getModifiers().matches(type, scope) && set.contains(escaped.getType()) ? 1 : 0;
            if (matched == 0) {
                stream.consume();
            }
            if (matched != 0) {
                break;
            }
        }
    }

    private static void skipToFollowAlternates(com.aspose.imaging.internal.parsing.TokenStream stream, int type, com.aspose.imaging.internal.parsing.TokenSet set, com.aspose.imaging.internal.css8.CssRuleContext.RuleScope scope, com.aspose.imaging.internal.parsing.TokenSet altSet, com.aspose.imaging.internal.css8.CssRuleContext.RuleScope altScope) {
        Object current = null;
        int skipped = 0;
        while (com.aspose.imaging.internal.enums.ValueConverter.isInstance2(stream.lookToken(1), com.aspose.imaging.internal.css8.EscapedToken.class)) {
            com.aspose.imaging.internal.css8.EscapedToken escaped = (com.aspose.imaging.internal.css8.EscapedToken) stream.lookToken(1);
            int matched = escaped.getModifiers().matches(type, scope) && set.contains(escaped.getType()) ? 1 : 0;
            if (matched == 0) {
                matched = escaped.getModifiers().matches(type, altScope) && altSet.contains(escaped.getType()) ? 1 : 0;
            }
            if (matched == 0) {
                stream.consume();
            }
            if (matched != 0) {
                break;
            }
        }
    }

    private static com.aspose.imaging.internal.css8.CssRuleContext.RuleScope toRuleScope(com.aspose.imaging.internal.parsing.Token token) {
        if (com.aspose.imaging.internal.enums.ValueConverter.isInstance2(token, com.aspose.imaging.internal.css8.EscapedToken.class)) {
            return ((com.aspose.imaging.internal.css8.EscapedToken) token).getModifiers();
        }
        return null;
    }

    private InlineStyleResultHolder parseInlineStyleRule() {
        InlineStyleResultHolder result = new InlineStyleResultHolder();
        result.setStart(input.lookToken(1));
        Object initialTree = null;
        Object spaceToken = null;
        Object declarationsTree = null;
        com.aspose.imaging.internal.query2.RewriteTokenStream tokenS = new com.aspose.imaging.internal.query2.RewriteTokenStream(parseTree, "token S");
        com.aspose.imaging.internal.query2.RewriteSubtreeStream rule = new com.aspose.imaging.internal.query2.RewriteSubtreeStream(parseTree, "rule declarations");
        try {
            // Leading whitespace tokens (type 98).
            int more = 1;
            do {
                int alt = 2;
                if (input.lookType(1) == 98) {
                    alt = 1;
                }
                switch (alt) {
                    case 1:
                        tokenS.addToken((com.aspose.imaging.internal.parsing.Token) match(input, 98, SEPARATOR_SET_A));
                        break;
                    default:
                        more = 0;
                        break;
                }
            } while (more != 0);
            pushFollow(SEPARATOR_SET_B);
            DeclarationsNode declarations = parseDeclarations2();
            state.followStackPointer--;
            rule.addTree(declarations.getValue());
            result.setValue(initialTree);
            Object root = parseTree.nil();
            Object nilRoot = parseTree.nil();
            Object inlineStyle = parseTree.becomeRoot(parseTree.create(51, "InlineSTYLE"), nilRoot);
            parseTree.addChild(inlineStyle, rule.nextTree());
            parseTree.addChild(root, inlineStyle);
            result.setValue(root);
            result.setValue(root);
            result.setStop(input.lookToken(-1));
            result.setValue(parseTree.rulePostProcessing(root));
            parseTree.setTokenBoundaries(result.getValue(), (com.aspose.imaging.internal.parsing.Token) result.getStart(), (com.aspose.imaging.internal.parsing.Token) result.getStop());
        } catch (com.aspose.imaging.internal.parsing.RecognitionException error) {
            reportError(error);
            recover(input, error);
            result.setValue(parseTree.errorNode(input, (com.aspose.imaging.internal.parsing.Token) result.getStart(), input.lookToken(-1), error));
        }
        return result;
    }

    private StylesheetResultHolder parseStylesheetRule() {
        StylesheetResultHolder result = new StylesheetResultHolder();
        result.setStart(input.lookToken(1));
        Object initialTree = null;
        com.aspose.imaging.internal.query2.RewriteTokenStream tokenCdo = new com.aspose.imaging.internal.query2.RewriteTokenStream(parseTree, "token CDO");
        com.aspose.imaging.internal.query2.RewriteTokenStream tokenCdc = new com.aspose.imaging.internal.query2.RewriteTokenStream(parseTree, "token CDC");
        com.aspose.imaging.internal.query2.RewriteTokenStream tokenS = new com.aspose.imaging.internal.query2.RewriteTokenStream(parseTree, "token S");
        com.aspose.imaging.internal.query2.RewriteSubtreeStream noStatement = new com.aspose.imaging.internal.query2.RewriteSubtreeStream(parseTree, "rule nostatement");
        com.aspose.imaging.internal.query2.RewriteSubtreeStream statement = new com.aspose.imaging.internal.query2.RewriteSubtreeStream(parseTree, "rule statement");
        try {
            int more = 1;
            do {
                // Pick the alternative from the next token type; 6 ends the loop.
                int alt = 6;
                switch (input.lookType(1)) {
                    case 8:
                    case 10:
                    case 18:
                    case 20:
                    case 21:
                    case 22:
                    case 25:
                    case 28:
                    case 31:
                    case 35:
                    case 38:
                    case 41:
                    case 43:
                    case 44:
                    case 45:
                    case 47:
                    case 49:
                    case 58:
                    case 60:
                    case 62:
                    case 67:
                    case 69:
                    case 74:
                    case 79:
                    case 84:
                    case 86:
                    case 87:
                    case 88:
                    case 91:
                    case 96:
                    case 103:
                    case 105:
                    case 112:
                    case 113:
                    case 118:
                    case 122:
                    case 123:
                    case 124:
                        alt = 5;
                        break;
                    case 15:
                        alt = 2;
                        break;
                    case 16:
                        alt = 1;
                        break;
                    case 95:
                    case 100:
                        alt = 4;
                        break;
                    case 98:
                        alt = 3;
                        break;
                    default:
                        break;
                }
                switch (alt) {
                    case 1:
                        tokenCdo.addToken((com.aspose.imaging.internal.parsing.Token) match(input, 16, WORD_SET_A));
                        break;
                    case 2:
                        tokenCdc.addToken((com.aspose.imaging.internal.parsing.Token) match(input, 15, WORD_SET_B));
                        break;
                    case 3:
                        tokenS.addToken((com.aspose.imaging.internal.parsing.Token) match(input, 98, WORD_SET_C));
                        break;
                    case 4:
                         {
                            pushFollow(WORD_SET_D);
                            ValueHolder valueHolder = parseDeclarations();
                            state.followStackPointer--;
                            noStatement.addTree(valueHolder.getValue());
                            break;
                        }
                    case 5:
                         {
                            pushFollow(WORD_SET_E);
                            StatementRuleHolder statementHolder = parseStatement();
                            state.followStackPointer--;
                            statement.addTree(statementHolder.getValue());
                            break;
                        }
                    default:
                        more = 0;
                        break;
                }
            } while (more != 0);
            result.setValue(initialTree);
            Object root = parseTree.nil();
            Object nilRoot = parseTree.nil();
            Object stylesheet = parseTree.becomeRoot(parseTree.create(108, "STYLESHEET"), nilRoot);
            while (statement.hasNext()) {
                parseTree.addChild(stylesheet, statement.nextTree());
            }
            statement.reset();
            parseTree.addChild(root, stylesheet);
            result.setValue(root);
            result.setValue(root);
            result.setStop(input.lookToken(-1));
            result.setValue(parseTree.rulePostProcessing(root));
            parseTree.setTokenBoundaries(result.getValue(), (com.aspose.imaging.internal.parsing.Token) result.getStart(), (com.aspose.imaging.internal.parsing.Token) result.getStop());
        } catch (com.aspose.imaging.internal.parsing.RecognitionException error) {
            reportError(error);
            recover(input, error);
            result.setValue(parseTree.errorNode(input, (com.aspose.imaging.internal.parsing.Token) result.getStart(), input.lookToken(-1), error));
        }
        return result;
    }
}
