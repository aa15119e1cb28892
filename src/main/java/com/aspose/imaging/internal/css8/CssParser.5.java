package com.aspose.imaging.internal.css8;

import com.aspose.imaging.internal.parsing.BitSet;
import com.aspose.imaging.internal.parsing.Dfa;
import com.aspose.imaging.internal.parsing.NoViableAltException;
import com.aspose.imaging.internal.parsing.Parser;
import com.aspose.imaging.internal.parsing.RecognitionException;
import com.aspose.imaging.internal.parsing.RuleReturnScope;
import com.aspose.imaging.internal.parsing.Token;
import com.aspose.imaging.internal.tree.CommonNodeAccessor;
import com.aspose.imaging.internal.query2.NodeAccessor;
import com.aspose.imaging.internal.tree.RewriteRuleSubtreeStream;
import com.aspose.imaging.internal.tree.RewriteRuleTokenStream;

public class CssParser extends Parser {
    public static final int NO_TOKEN = -1;
    public static final int TOKEN_4 = 4;
    public static final int ATTRIBUTE = 11;
    public static final int CHARSET = 18;
    public static final int COMMA = 22;
    public static final int KindTwentySeven = 27;
    public static final int DIMENSION = 31;
    public static final int ENDSWITH = 34;
    public static final int TOKEN_39 = 39;
    public static final int FUNCTION = 42;
    public static final int INCLUDES = 49;
    public static final int INVALID_DECLARATION = 53;
    public static final int RULE_TERMS_TYPE = 59;
    public static final int LBRACE = 60;
    public static final int LCURLY = 61;
    public static final int TOKEN_65 = 65;
    public static final int MEDIA_QUERY = 68;
    public static final int MINUS = 69;
    public static final int TOKEN_81 = 81;
    public static final int ONLY = 82;
    public static final int TOKEN_83 = 83;
    public static final int STARTSWITH = 104;

    protected NodeAccessor parseTree = new CommonNodeAccessor();
    protected IdentTable declarationTable = new IdentTable(this);

    private static final short[] encodedTable = Dfa.unpackEncodedString("\u000b\uffff}>");

    private static class MediaValueResult extends RuleReturnScope {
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

    private static class ValueHolder extends RuleReturnScope {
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

    private static class RuleResultHolder extends RuleReturnScope {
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

    private static class RuleNode extends RuleReturnScope {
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

    private static class ParsedValueTerms extends RuleReturnScope {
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

    private static class StatementRuleHolder extends RuleReturnScope {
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

    public static final BitSet FOLLOW_RULESET_IN_STATEMENT = new BitSet(new long[]{
            2L});

    public static final BitSet FOLLOW_AT_RULE_IN_STATEMENT = new BitSet(new long[]{
            2L});

    public static final BitSet FOLLOW_CHARSET_IN_AT_RULE = new BitSet(new long[]{
            2L});

    public static final BitSet FOLLOW_MEDIA_IN_AT_RULE = new BitSet(new long[]{
            2L});

    public static final BitSet FOLLOW_PAGE_IN_AT_RULE = new BitSet(new long[]{
            2L});

    public static final BitSet FOLLOW_NAMESPACE_IN_AT_RULE = new BitSet(new long[]{
            2L});

    public static final BitSet FOLLOW_VIEWPORT_IN_VIEWPORT_RULE = new BitSet(new long[]{
            2305843009213693952L, 17179869184L});

    public static final BitSet FOLLOW_S_IN_VIEWPORT_RULE = new BitSet(new long[]{
            2305843009213693952L, 17179869184L});

    public static final BitSet FOLLOW_LCURLY_IN_VIEWPORT_RULE = new BitSet(new long[]{
            4756408446435201280L, 9012235259117568L});

    public static final BitSet FOLLOW_S_AFTER_LCURLY_IN_VIEWPORT_RULE = new BitSet(new long[]{
            4756408446435201280L, 9012235259117568L});

    public static final BitSet FOLLOW_DECLARATIONS_IN_VIEWPORT_RULE = new BitSet(new long[]{
            0L, 2147483648L});

    public static final BitSet FOLLOW_RCURLY_IN_VIEWPORT_RULE = new BitSet(new long[]{
            2L});

    public static final BitSet FOLLOW_FONTFACE_IN_FONTFACE_RULE = new BitSet(new long[]{
            2305843009213693952L, 17179869184L});

    public static final BitSet FOLLOW_S_IN_FONTFACE_RULE = new BitSet(new long[]{
            2305843009213693952L, 17179869184L});

    public static final BitSet FOLLOW_LCURLY_IN_FONTFACE_RULE = new BitSet(new long[]{
            4756408446435201280L, 9012235259117568L});

    public static final BitSet FOLLOW_S_AFTER_LCURLY_IN_FONTFACE_RULE = new BitSet(new long[]{
            4756408446435201280L, 9012235259117568L});

    public static final BitSet FOLLOW_DECLARATIONS_IN_FONTFACE_RULE = new BitSet(new long[]{
            0L, 2147483648L});

    public static final BitSet FOLLOW_RCURLY_IN_FONTFACE_RULE = new BitSet(new long[]{
            2L});

    private StatementRuleHolder parseStatementRule() {
        StatementRuleHolder statementRule = new StatementRuleHolder();
        statementRule.setStart(input.LT(1));
        Object node = null;
        Object node2 = null;
        Object node3 = null;
        try {
            // Chooses between a ruleset and an at-rule from the next token
            int token = input.LA(1);
            int alt;
            if (token == 8 || (token >= 20 && token <= 22) || token == 28
                    || token == 31 || token == 35 || token == 38
                    || (token >= 43 && token <= 45) || token == 49 || token == 60
                    || token == 62 || token == 69 || token == 79
                    || (token >= 86 && token <= 88) || token == 91 || token == 96
                    || token == 103 || token == 105 || (token >= 112 && token <= 113)
                    || (token >= 122 && token <= 124)) {
                alt = 1;
            } else if (token == 10 || token == 18 || token == 25
                    || token == 41 || token == 47 || token == 58 || token == 67
                    || token == 74 || token == 84 || token == 118) {
                alt = 2;
            } else {
                throw new NoViableAltException("", 3, 0, input);
            }
            switch (alt) {
                case 1: {
                    node = parseTree.nil();
                    pushFollow(FOLLOW_RULESET_IN_STATEMENT);
                    RuleNode ruleset = parseRuleset();
                    state.followStackPointer--;
                    parseTree.addChild(node, ruleset.getTree());
                    break;
                }
                case 2: {
                    node = parseTree.nil();
                    pushFollow(FOLLOW_AT_RULE_IN_STATEMENT);
                    RuleResultHolder ruleResultForLabel = createTree();
                    state.followStackPointer--;
                    parseTree.addChild(node, ruleResultForLabel.getTree());
                    break;
                }
                default:
                    break;
            }
            statementRule.setStop(input.LT(-1));
            statementRule.setTree(parseTree.rulePostProcessing(node));
            parseTree.setTokenBoundaries(
                    statementRule.getTree(),
                    (Token) statementRule.getStart(),
                    (Token) statementRule.getStop());
        } catch (RecognitionException e) {
            reportError(e);
            recover(input, e);
            statementRule.setTree(parseTree.errorNode(
                    input,
                    (Token) statementRule.getStart(),
                    input.LT(-1), e));
        }
        return statementRule;
    }

    private RuleResultHolder createTree() {
        RuleResultHolder rule = new RuleResultHolder();
        rule.setStart(input.LT(1));
        Object node = null;

        RewriteRuleTokenStream viewport = new RewriteRuleTokenStream(parseTree, "token VIEWPORT");
        RewriteRuleTokenStream sStream = new RewriteRuleTokenStream(parseTree, "token S");
        RewriteRuleTokenStream lcurlyStream = new RewriteRuleTokenStream(parseTree, "token LCURLY");
        RewriteRuleTokenStream rcurlyStream = new RewriteRuleTokenStream(parseTree, "token RCURLY");
        RewriteRuleTokenStream fontfaceStream = new RewriteRuleTokenStream(parseTree, "token FONTFACE");
        RewriteRuleTokenStream counterStyleStream = new RewriteRuleTokenStream(parseTree, "token COUNTER_STYLE");
        RewriteRuleTokenStream identStream = new RewriteRuleTokenStream(parseTree, "token IDENT");
        RewriteRuleTokenStream mediaStream = new RewriteRuleTokenStream(parseTree, "token MEDIA");
        RewriteRuleTokenStream atKeywordStream = new RewriteRuleTokenStream(parseTree, "token ATKEYWORD");
        RewriteRuleSubtreeStream declarationsStream = new RewriteRuleSubtreeStream(parseTree, "rule declarations");
        RewriteRuleSubtreeStream mediaQueryStream = new RewriteRuleSubtreeStream(parseTree, "rule media");
        RewriteRuleSubtreeStream rulesetStream = new RewriteRuleSubtreeStream(parseTree, "rule ruleset");
        RewriteRuleSubtreeStream anyStream = new RewriteRuleSubtreeStream(parseTree, "rule any");
        try {

            int alt = 11;

            switch (declarationTable.predict(input)) {
                case 1: {
                    node = parseTree.nil();
                    Token charsetToken = (Token) match(
                            input, 18, FOLLOW_CHARSET_IN_AT_RULE);
                    Object charsetTree;
                    charsetTree = parseTree.create(charsetToken);

                    parseTree.addChild(node, charsetTree);

                    break;
                }
                case 2: {
                    node = parseTree.nil();
                    pushFollow(FOLLOW_MEDIA_IN_AT_RULE);
                    MediaResult mediaForLabel = parseMedia();
                    state.followStackPointer--;
                    parseTree.addChild(node, mediaForLabel.getTree());
                    break;
                }
                case 3: {
                    node = parseTree.nil();
                    pushFollow(FOLLOW_PAGE_IN_AT_RULE);
                    PageRuleNode pageForLabel = parsePageRule();
                    state.followStackPointer--;
                    parseTree.addChild(node, pageForLabel.getTree());
                    break;
                }
                case 4: {
                    node = parseTree.nil();
                    pushFollow(FOLLOW_NAMESPACE_IN_AT_RULE);
                    NamespaceResult namespaceRuleForLabel = parseNamespaceRule();
                    state.followStackPointer--;
                    parseTree.addChild(node, namespaceRuleForLabel.getTree());
                    break;
                }
                case 5: {
                    // VIEWPORT S* LCURLY S* declarations RCURLY, rewritten to ^(VIEWPORT declarations)
                    viewport.add((Token) match(
                            input, 118, FOLLOW_VIEWPORT_IN_VIEWPORT_RULE));
                    boolean matched15 = true;
                    while (matched15) {
                        int alt15 = 2;

                        int token = input.LA(1);
                        if (token == 98) {
                            alt15 = 1;
                        }
                        switch (alt15) {
                            case 1: {
                                sStream.add((Token) match(
                                        input, 98, FOLLOW_S_IN_VIEWPORT_RULE));

                                break;

                            }
                            default:
                                matched15 = false;
                                break;
                        }
                    }
                    lcurlyStream.add((Token) match(
                            input, 61, FOLLOW_LCURLY_IN_VIEWPORT_RULE));
                    boolean matched32 = true;
                    while (matched32) {
                        int alt32 = 2;

                        int token = input.LA(1);
                        if (token == 98) {
                            alt32 = 1;
                        }
                        switch (alt32) {
                            case 1: {
                                sStream.add((Token) match(
                                        input, 98, FOLLOW_S_AFTER_LCURLY_IN_VIEWPORT_RULE));

                                break;

                            }
                            default:
                                matched32 = false;
                                break;
                        }
                    }
                    pushFollow(FOLLOW_DECLARATIONS_IN_VIEWPORT_RULE);
                    DeclarationsNode declarationsForLabel = parseDeclarations();
                    state.followStackPointer--;
                    declarationsStream.add(declarationsForLabel.getTree());
                    rcurlyStream.add((Token) match(
                            input, 95, FOLLOW_RCURLY_IN_VIEWPORT_RULE));

                    rule.setTree(node);
                    node = parseTree.nil();
                    Object viewportRoot;

                    viewportRoot = parseTree.nil();
                    Object viewport_tree = parseTree.becomeRoot(viewport.nextNode(),
                            viewportRoot);
                    parseTree.addChild(viewport_tree, declarationsStream.nextTree());

                    parseTree.addChild(node, viewport_tree);
                    rule.setTree(node);
                    rule.setTree(node);

                    break;
                }
                case 6: {
                    // FONTFACE S* LCURLY S* declarations RCURLY, rewritten to ^(FONTFACE declarations)
                    fontfaceStream.add((Token) match(
                            input, 41, FOLLOW_FONTFACE_IN_FONTFACE_RULE));
                    boolean matched41 = true;
                    while (matched41) {
                        int alt41 = 2;

                        int token = input.LA(1);
                        if (token == 98) {
                            alt41 = 1;
                        }
                        switch (alt41) {
                            case 1: {
                                sStream.add((Token) match(
                                        input, 98, FOLLOW_S_IN_FONTFACE_RULE));

                                break;

                            }
                            default:
                                matched41 = false;
                                break;
                        }
                    }
                    lcurlyStream.add((Token) match(
                            input, 61, FOLLOW_LCURLY_IN_FONTFACE_RULE));
                    boolean matched57 = true;
                    while (matched57) {
                        int alt57 = 2;

                        int token = input.LA(1);
                        if (token == 98) {
                            alt57 = 1;
                        }
                        switch (alt57) {
                            case 1: {
                                sStream.add((Token) match(
                                        input, 98, FOLLOW_S_AFTER_LCURLY_IN_FONTFACE_RULE));

                                break;

                            }
                            default:
                                matched57 = false;
                                break;
                        }
                    }
                    pushFollow(FOLLOW_DECLARATIONS_IN_FONTFACE_RULE);
                    DeclarationsNode declarationsForLabel1 = parseDeclarations();
                    state.followStackPointer--;
                    declarationsStream.add(declarationsForLabel1.getTree());
                    rcurlyStream.add((Token) match(
                            input, 95, FOLLOW_RCURLY_IN_FONTFACE_RULE));

                    rule.setTree(node);
                    node = parseTree.nil();
                    Object fontfaceRoot;

                    fontfaceRoot = parseTree.nil();
                    Object fontface_tree = parseTree.becomeRoot(fontfaceStream.nextNode(),
                            fontfaceRoot);
                    parseTree.addChild(fontface_tree, declarationsStream.nextTree());

                    parseTree.addChild(node, fontface_tree);
                    rule.setTree(node);
                    rule.setTree(node);

                    break;
                }
                case 7: {
                    // COUNTER_STYLE S* IDENT S* LCURLY S* declarations RCURLY, rewritten to ^(COUNTER_STYLE IDENT declarations)
                    counterStyleStream.add((Token) match(
                            input, 25, FOLLOW_COUNTER_STYLE_IN_COUNTER_STYLE_RULE));
                    boolean matched72 = true;
                    while (matched72) {
                        int alt72 = 2;

                        int token = input.LA(1);
                        if (token == 98) {
                            alt72 = 1;
                        }
                        switch (alt72) {
                            case 1: {
                                sStream.add((Token) match(
                                        input, 98, FOLLOW_S_IN_COUNTER_STYLE_RULE));

                                break;

                            }
                            default:
                                matched72 = false;
                                break;
                        }
                    }
                    identStream.add((Token) match(
                            input, 45, FOLLOW_IDENT_IN_COUNTER_STYLE_RULE));
                    boolean matched79 = true;
                    while (matched79) {
                        int alt79 = 2;

                        int token = input.LA(1);
                        if (token == 98) {
                            alt79 = 1;
                        }
                        switch (alt79) {
                            case 1: {
                                sStream.add((Token) match(
                                        input, 98, FOLLOW_S_AFTER_IDENT_IN_COUNTER_STYLE_RULE));

                                break;

                            }
                            default:
                                matched79 = false;
                                break;
                        }
                    }
                    lcurlyStream.add((Token) match(
                            input, 61, FOLLOW_LCURLY_IN_COUNTER_STYLE_RULE));
                    boolean matched94 = true;
                    while (matched94) {
                        int alt94 = 2;

                        int token = input.LA(1);
                        if (token == 98) {
                            alt94 = 1;
                        }
                        switch (alt94) {
                            case 1: {
                                sStream.add((Token) match(
                                        input, 98, FOLLOW_S_AFTER_LCURLY_IN_COUNTER_STYLE_RULE));

                                break;

                            }
                            default:
                                matched94 = false;
                                break;
                        }
                    }
                    pushFollow(FOLLOW_DECLARATIONS_IN_COUNTER_STYLE_RULE);
                    DeclarationsNode declarationsForLabel2 = parseDeclarations();
                    state.followStackPointer--;
                    declarationsStream.add(declarationsForLabel2.getTree());
                    rcurlyStream.add((Token) match(
                            input, 95, FOLLOW_RCURLY_IN_COUNTER_STYLE_RULE));

                    rule.setTree(node);
                    node = parseTree.nil();
                    Object counterStyleRoot;

                    counterStyleRoot = parseTree.nil();
                    Object counter_style_tree = parseTree.becomeRoot(counterStyleStream.nextNode(),
                            counterStyleRoot);
                    parseTree.addChild(counter_style_tree, identStream.nextNode());
                    parseTree.addChild(counter_style_tree, declarationsStream.nextTree());

                    parseTree.addChild(node, counter_style_tree);

                    rule.setTree(node);
                    rule.setTree(node);
                    break;
                }
                case 8: {
                    // MEDIA S* media_query? LCURLY S* (ruleset S*)* RCURLY, rewritten to ^(MEDIA media_query? ruleset*)
                    mediaStream.add((Token) match(
                            input, 67, FOLLOW_MEDIA_IN_MEDIA_RULE));

                    boolean matched100 = true;
                    while (matched100) {
                        int alt100 = 2;

                        int token = input.LA(1);
                        if (token == 98) {
                            alt100 = 1;
                        }
                        switch (alt100) {
                            case 1: {
                                sStream.add((Token) match(
                                        input, 98, FOLLOW_S_IN_MEDIA_RULE));

                            }
                            break;
                            default:
                                matched100 = false;
                                break;
                        }
                    }

                    int alt111 = 2;

                    int token = input.LA(1);
                    if (token == 45 || token == 64 || token == 77 || token == 82) {
                        alt111 = 1;
                    }
                    switch (alt111) {
                        case 1: {
                            pushFollow(FOLLOW_MEDIA_QUERY_IN_MEDIA_RULE);
                            MediaQueryListResult media_queryForLabel = parseMediaQueryList();
                            state.followStackPointer--;
                            mediaQueryStream.add(media_queryForLabel.getTree());
                            break;
                        }
                    }
                    lcurlyStream.add((Token) match(
                            input, 61, FOLLOW_LCURLY_IN_MEDIA_RULE));
                    boolean matched112 = true;
                    while (matched112) {
                        int alt112 = 2;

                        int token1 = input.LA(1);
                        if (token1 == 98) {
                            alt112 = 1;
                        }
                        switch (alt112) {
                            case 1: {
                                sStream.add((Token) match(
                                        input, 98, FOLLOW_S_AFTER_LCURLY_IN_MEDIA_RULE));
                            }
                            break;

                            default:
                                matched112 = false;
                                break;
                        }
                    }
                    boolean matched125 = true;
                    while (matched125) {
                        int alt125 = 2;

                        int token1 = input.LA(1);
                        if (token1 == 8 || (token1 >= 20 && token1 <= 22) || token1 == 28
                                || token1 == 31 || token1 == 35 || token1 == 38
                                || (token1 >= 43 && token1 <= 45) || token1 == 49 || token1 == 60
                                || token1 == 62 || token1 == 69 || token1 == 79
                                || (token1 >= 86 && token1 <= 88) || token1 == 91 || token1 == 96
                                || token1 == 103 || token1 == 105 || (token1 >= 112 && token1 <= 113)
                                || (token1 >= 122 && token1 <= 124)) {
                            alt125 = 1;
                        }
                        switch (alt125) {
                            case 1: {
                                pushFollow(FOLLOW_RULESET_IN_MEDIA_RULE);
                                RuleNode rulesetForLabel = parseRuleset();
                                state.followStackPointer--;
                                rulesetStream.add(rulesetForLabel.getTree());
                                boolean matched129 = true;
                                while (matched129) {
                                    int alt129 = 2;

                                    int token3 = input.LA(1);
                                    if (token3 == 98) {
                                        alt129 = 1;
                                    }
                                    switch (alt129) {
                                        case 1: {
                                            sStream.add((Token) match(
                                                    input, 98, FOLLOW_S_AFTER_RULESET_IN_MEDIA_RULE));

                                            break;

                                        }
                                        default:
                                            matched129 = false;
                                            break;
                                    }
                                }
                                break;
                            }
                            default:
                                matched125 = false;
                                break;
                        }
                    }

                    rcurlyStream.add((Token) match(
                            input, 95, FOLLOW_RCURLY_IN_MEDIA_RULE));

                    rule.setTree(node);
                    node = parseTree.nil();
                    Object mediaRoot;

                    mediaRoot = parseTree.nil();
                    Object media_tree = parseTree.becomeRoot(mediaStream.nextNode(),
                            mediaRoot);

                    if (mediaQueryStream.hasNext()) {
                        parseTree.addChild(media_tree, mediaQueryStream.nextTree());
                    }
                    mediaQueryStream.reset();
                    while (rulesetStream.hasNext()) {
                        parseTree.addChild(media_tree, rulesetStream.nextTree());
                    }
                    rulesetStream.reset();

                    parseTree.addChild(node, media_tree);
                    rule.setTree(node);
                    rule.setTree(node);

                    break;
                }
                case 9: {
                    node = parseTree.nil();
                    pushFollow(FOLLOW_KEYFRAMES_IN_AT_RULE);
                    KeyframesResult keyframesForLabel = parseKeyframes();
                    state.followStackPointer--;
                    parseTree.addChild(node, keyframesForLabel.getTree());

                    break;
                }
                case 10: {
                    // At-keyword statement without a block; every matched token becomes a child
                    node = parseTree.nil();
                    Token atKeywordToken = (Token) match(
                            input, 10, FOLLOW_ATKEYWORD_IN_AT_STATEMENT);
                    Object atKeywordTree;
                    atKeywordTree = parseTree.create(atKeywordToken);

                    parseTree.addChild(node, atKeywordTree);

                    boolean matced183 = true;
                    while (matced183) {
                        int alt183 = 2;

                        int token = input.LA(1);
                        if (token == 98) {
                            alt183 = 1;
                        }
                        switch (alt183) {
                            case 1: {
                                Token sToken = (Token) match(
                                        input, 98, FOLLOW_S_IN_AT_STATEMENT);
                                Object sTree;
                                sTree = parseTree.create(sToken);

                                parseTree.addChild(node, sTree);

                                break;

                            }
                            default:
                                matced183 = false;
                                break;
                        }
                    }

                    int alt184 = 2;

                    int token = input.LA(1);
                    if (token == 107) {
                        alt184 = 1;
                    }
                    switch (alt184) {
                        case 1: {
                            Token valueToken = (Token) match(
                                    input, 107, FOLLOW_VALUE_IN_AT_STATEMENT);
                            Object valueTree;
                            valueTree = parseTree.create(valueToken);

                            parseTree.addChild(node, valueTree);

                            boolean matced209 = true;
                            while (matced209) {
                                int alt209 = 2;

                                int token1 = input.LA(1);
                                if (token1 == 98) {
                                    alt209 = 1;
                                }
                                switch (alt209) {
                                    case 1: {
                                        Token sToken = (Token) match(
                                                input, 98, FOLLOW_S_AFTER_VALUE_IN_AT_STATEMENT);
                                        Object sTree;
                                        sTree = parseTree.create(sToken);

                                        parseTree.addChild(node, sTree);

                                        break;

                                    }
                                    default:
                                        matced209 = false;
                                        break;
                                }
                            }
                            break;
                        }
                    }

                    Token endToken = (Token) match(
                            input, 100, FOLLOW_END_IN_AT_STATEMENT);
                    Object endTree;
                    endTree = parseTree.create(endToken);

                    parseTree.addChild(node, endTree);

                    break;
                }
                case 11: {
                    // Unsupported at-keyword block, replaced by an Invalid_STATEMENT node
                    atKeywordStream.add((Token) match(
                            input, 10, FOLLOW_ATKEYWORD_IN_AT_BLOCK));
                    boolean matched239 = true;
                    while (matched239) {
                        int alt239 = 2;

                        int token = input.LA(1);
                        if (token == 98) {
                            alt239 = 1;
                        }
                        switch (alt239) {
                            case 1: {
                                sStream.add((Token) match(
                                        input, 98, FOLLOW_S_IN_AT_BLOCK));

                                break;

                            }
                            default:
                                matched239 = false;
                                break;
                        }
                    }
                    lcurlyStream.add((Token) match(
                            input, 61, FOLLOW_LCURLY_IN_AT_BLOCK));
                    boolean matched256 = true;
                    while (matched256) {
                        int alt256 = 2;

                        int token = input.LA(1);
                        if (token == 8 || (token >= 20 && token <= 22) || token == 28
                                || token == 31 || token == 35 || token == 38
                                || (token >= 42 && token <= 45) || token == 49 || token == 60
                                || token == 62 || token == 64 || token == 69
                                || token == 79 || (token >= 86 && token <= 88) || token == 91
                                || token == 103 || token == 105 || (token >= 112 && token <= 113)) {
                            alt256 = 1;
                        }
                        switch (alt256) {
                            case 1: {
                                pushFollow(FOLLOW_ANY_IN_AT_BLOCK);
                                ParsedValueFunction anyForLabel = parseComponentValue();
                                state.followStackPointer--;
                                anyStream.add(anyForLabel.getTree());

                                break;

                            }
                            default:
                                matched256 = false;
                                break;
                        }
                    }
                    rcurlyStream.add((Token) match(
                            input, 95, FOLLOW_RCURLY_IN_AT_BLOCK));

                    rule.setTree(node);
                    node = parseTree.nil();
                    Object invalidNode;

                    invalidNode = parseTree.create(56, "Invalid_STATEMENT");

                    parseTree.addChild(node, invalidNode);
                    rule.setTree(node);
                    rule.setTree(node);

                    break;
                }
                default:
                    break;
            }
            rule.setStop(input.LT(-1));
            rule.setTree(parseTree.rulePostProcessing(node));
            parseTree.setTokenBoundaries(
                    rule.getTree(),
                    (Token) rule.getStart(),
                    (Token) rule.getStop());
        } catch (RecognitionException e) {
            rule.setTree(createInvalidNode(56, "Invalid_STATEMENT",
                    BitSet.of(95, 100), 2, null, e));
        }
        return rule;
    }
}
