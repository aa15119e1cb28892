package com.aspose.imaging.internal.css8;

import com.aspose.imaging.internal.parsing.MismatchedTokenException;
import com.aspose.imaging.internal.parsing.ParseTree;
import com.aspose.imaging.internal.parsing.ParserBase;
import com.aspose.imaging.internal.parsing.RecognitionException;
import com.aspose.imaging.internal.parsing.ResultBox;
import com.aspose.imaging.internal.parsing.StringCodec;
import com.aspose.imaging.internal.parsing.TokenSet;
import com.aspose.imaging.internal.query2.NodeAccessor;
import com.aspose.imaging.internal.query2.RuleMatcher;
import com.aspose.imaging.internal.query2.TokenMatcher;
import com.aspose.imaging.internal.query2.TreeAdaptor;

// Parser for the style-sheet grammar; rule results are built into trees through the node accessor.
public class CssParser extends ParserBase
{
    // Token type constants
    public static final int EOF = -1;
    public static final int TOKEN_4 = 4;
    public static final int CHARSET = 18;
    public static final int COMMENT = 23;
    public static final int DASHMATCH = 28;
    public static final int EXCLAMATION = 39;
    public static final int FONTFACE = 41;
    public static final int FUNCTION = 42;
    public static final int IMPORT = 47;
    public static final int LCURLY = 61;
    public static final int LESS = 62;
    public static final int LINEAR_GRADIENT_DIRECTION = 63;
    public static final int TOKEN_83 = 83;
    public static final int SET = 101;

    // Creates and links the tree nodes of the rule results.
    protected NodeAccessor parseTree = new TreeAdaptor();

    // Encoded lookup table.
    private static final short[] encodedTable = StringCodec.decode("\u000b\uffff}>");

    // Holder for the result of a rule.
    private static class RuleNodeHolder2 extends ResultBox
    {
        private Object value;

        @Override
        public Object getValue() { return value; }

        @Override
        public void setValue(Object value_) { value = value_; }
    }

    // Holder for the result of a rule.
    private static class LabelHolder extends ResultBox
    {
        private Object value;

        @Override
        public Object getValue() { return value; }

        @Override
        public void setValue(Object value_) { value = value_; }
    }

    // Holder for the result of the declarations rule.
    private static class DeclarationsNode extends ResultBox
    {
        private Object value;

        @Override
        public Object getValue() { return value; }

        @Override
        public void setValue(Object value_) { value = value_; }
    }

    // Holder for the result of the margin rule.
    private static class MarginRuleNode extends ResultBox
    {
        private Object value;

        @Override
        public Object getValue() { return value; }

        @Override
        public void setValue(Object value_) { value = value_; }
    }

    // Holder for the result of the page pseudo rule.
    private static class PagePseudoNode extends ResultBox
    {
        private Object value;

        @Override
        public Object getValue() { return value; }

        @Override
        public void setValue(Object value_) { value = value_; }
    }

    // Holder for the result of the page rule.
    private static class PageRuleNode extends ResultBox
    {
        private Object value;

        @Override
        public Object getValue() { return value; }

        @Override
        public void setValue(Object value_) { value = value_; }
    }

    // Token sets.
    public static final TokenSet PAGE_IDENT_SET = new TokenSet(new long[] { 2305843009213693952L, 17179869184L });
    public static final TokenSet PAGE_PSEUDO_SET = new TokenSet(new long[] { 1152974281168126208L, 1152921504606846976L });
    public static final TokenSet PAGE_PSEUDO_FOLLOW = new TokenSet(new long[] { 2305843009213693952L, 17179869184L });
    public static final TokenSet PAGE_DECL_SET = new TokenSet(new long[] { 2305843009213693952L, 17179869184L });
    public static final TokenSet PAGE_S_SET = new TokenSet(new long[] { 3458817290381820160L, 1152921521786716160L });
    public static final TokenSet PAGE_S_TAIL_SET = new TokenSet(new long[] { 2305843009213693952L, 17179869184L });
    public static final TokenSet PAGE_BODY_S_SET = new TokenSet(new long[] { 4756408446435201280L, 9012235259117572L });
    public static final TokenSet PAGE_LCURLY_SET = new TokenSet(new long[] { 4756408446435201280L, 9012235259117572L });
    public static final TokenSet PAGE_START_SET = new TokenSet(new long[] { 3458817290381820160L, 1152921521786716160L });
    public static final TokenSet DECL_SET = new TokenSet(new long[] { 0L, 2147483652L });
    public static final TokenSet MARGIN_SET = new TokenSet(new long[] { 0L, 2147483652L });
    public static final TokenSet RCURLY_SET = new TokenSet(new long[] { 2L });
    public static final TokenSet PSEUDO_SET = new TokenSet(new long[] { 35184372088832L });
    public static final TokenSet PSEUDO_IDENT_SET = new TokenSet(new long[] { 2L });
    public static final TokenSet MARGIN_BODY_S_SET = new TokenSet(new long[] { 4756408446435201280L, 9012235259117568L });
    public static final TokenSet MARGIN_LCURLY_SET = new TokenSet(new long[] { 4756408446435201280L, 9012235259117568L });
    public static final TokenSet MARGIN_S_SET = new TokenSet(new long[] { 2305843009213693952L, 17179869184L });
    public static final TokenSet MARGIN_START_SET = new TokenSet(new long[] { 2305843009213693952L, 17179869184L });

    // Grammar rules.

    // Page rule: the page token, an optional name and/or page pseudo, the declarations and any margin rules.
    private PageRuleNode parsePageRule()
    {
        PageRuleNode out = new PageRuleNode();
        out.setStart(input.tokenAt(1));
        Object r = null;

        // Rule elements.
        TokenMatcher t = new TokenMatcher(parseTree, "token Page");
        TokenMatcher s = new TokenMatcher(parseTree, "token S");
        TokenMatcher ident = new TokenMatcher(parseTree, "token IDENT");
        TokenMatcher l = new TokenMatcher(parseTree, "token LCURLY");
        TokenMatcher rc = new TokenMatcher(parseTree, "token RCURLY");
        RuleMatcher pseudo = new RuleMatcher(parseTree, "rule page_pseudo");
        RuleMatcher d0 = new RuleMatcher(parseTree, "rule declarations");
        RuleMatcher margin = new RuleMatcher(parseTree, "rule margin_rule");

        try
        {
            t.add((ParseTree) matchToken(input, 84, PAGE_START_SET));

            boolean quantifierLoop1 = true;
            do
            {
                int alt1 = 2;
                if (input.lookAhead(1) == 98)
                {
                    alt1 = 1;
                }
                switch (alt1)
                {
                    case 1:
                        s.add((ParseTree) matchToken(input, 98, PAGE_S_SET));
                        break;
                    default:
                        quantifierLoop1 = false;
                        break;
                }
            }
            while (quantifierLoop1);

            int alt3 = 2;
            int LA3_0 = input.lookAhead(1);
            if (LA3_0 == 21 || LA3_0 == 45)
            {
                alt3 = 1;
            }

            switch (alt3)
            {
                case 1:
                {
                    // A name alone, a name followed by a page pseudo, or a page pseudo alone.
                    int alt2 = 3;
                    int LA2_0 = input.lookAhead(1);
                    if (LA2_0 == 45)
                    {
                        switch (input.lookAhead(2))
                        {
                            case 61:
                            case 98:
                                alt2 = 1;
                                break;
                            case 21:
                                alt2 = 2;
                                break;
                            default:
                                throw new MismatchedTokenException("", 23, 1, input);
                        }
                    }
                    else if (LA2_0 == 21)
                    {
                        alt2 = 3;
                    }
                    else
                    {
                        throw new MismatchedTokenException("", 23, 0, input);
                    }
                    switch (alt2)
                    {
                        case 1:
                            ident.add((ParseTree) matchToken(input, 45, PAGE_IDENT_SET));
                            break;
                        case 2:
                        {
                            ident.add((ParseTree) matchToken(input, 45, PAGE_PSEUDO_SET));
                            matchFollow(PAGE_PSEUDO_FOLLOW);
                            PagePseudoNode pagePseudoNode = parsePagePseudo();
                            state.followDepth--;
                            pseudo.add(pagePseudoNode.getValue());
                            break;
                        }
                        case 3:
                        {
                            matchFollow(PAGE_DECL_SET);
                            PagePseudoNode pagePseudoNode = parsePagePseudo();
                            state.followDepth--;
                            pseudo.add(pagePseudoNode.getValue());
                            break;
                        }
                        default:
                            break;
                    }

                    boolean quantifierLoop4 = true;
                    do
                    {
                        int alt5 = 2;
                        if (input.lookAhead(1) == 98)
                        {
                            alt5 = 1;
                        }
                        switch (alt5)
                        {
                            case 1:
                                s.add((ParseTree) matchToken(input, 98, PAGE_S_TAIL_SET));
                                break;
                            default:
                                quantifierLoop4 = false;
                                break;
                        }
                    }
                    while (quantifierLoop4);
                    break;
                }
                default:
                    break;
            }

            l.add((ParseTree) matchToken(input, LCURLY, PAGE_LCURLY_SET));

            boolean quantifierLoop8 = true;
            do
            {
                int alt9 = 2;
                if (input.lookAhead(1) == 98)
                {
                    alt9 = 1;
                }
                switch (alt9)
                {
                    case 1:
                        s.add((ParseTree) matchToken(input, 98, PAGE_BODY_S_SET));
                        break;
                    default:
                        quantifierLoop8 = false;
                        break;
                }
            }
            while (quantifierLoop8);

            matchFollow(DECL_SET);
            DeclarationsNode declarationsNode = parseDeclarations2();
            state.followDepth--;
            d0.add(declarationsNode.getValue());

            boolean quantifierLoop13 = true;
            do
            {
                int alt14 = 2;
                if (input.lookAhead(1) == 66)
                {
                    alt14 = 1;
                }
                switch (alt14)
                {
                    case 1:
                    {
                        matchFollow(MARGIN_SET);
                        MarginRuleNode marginRuleNode = parseMarginRule();
                        state.followDepth--;
                        margin.add(marginRuleNode.getValue());
                        break;
                    }
                    default:
                        quantifierLoop13 = false;
                        break;
                }
            }
            while (quantifierLoop13);

            rc.add((ParseTree) matchToken(input, 95, RCURLY_SET));

            out.setValue(r);

            // Build the tree: the page token as root, then name, page pseudo, declarations and a SET node of margin rules.
            Object nil7 = parseTree.createEmpty();
            Object root_8 = parseTree.createEmpty();
            Object root_9 = parseTree.makeRoot(t.nextNode(), root_8);

            if (ident.hasNext())
            {
                parseTree.addChild(root_9, ident.nextNode());
            }
            ident.reset();

            if (pseudo.hasNext())
            {
                parseTree.addChild(root_9, pseudo.nextTree());
            }
            pseudo.reset();

            parseTree.addChild(root_9, d0.nextTree());

            Object nil11 = parseTree.createEmpty();
            Object root_12 = parseTree.makeRoot(parseTree.create(SET, "SET"), nil11);

            while (margin.hasNext())
            {
                parseTree.addChild(root_12, margin.nextTree());
            }
            margin.reset();

            parseTree.addChild(root_9, root_12);

            parseTree.addChild(nil7, root_9);

            out.setValue(nil7);
            out.setValue(nil7);

            out.setStop(input.tokenAt(-1));
            out.setValue(parseTree.finishTree(nil7));
            parseTree.setBounds(out.getValue(), (ParseTree) (out.getStart()), (ParseTree) (out.getStop()));
        }
        catch (RecognitionException ex)
        {
            reportError(ex);
            recover(input, ex);
            out.setValue(parseTree.errorNode(input, (ParseTree) (out.getStart()), input.tokenAt(-1), ex));
        }

        return out;
    }

    // Page pseudo: a leading element that becomes the root, followed by a name.
    private PagePseudoNode parsePagePseudo()
    {
        PagePseudoNode out = new PagePseudoNode();
        out.setStart(input.tokenAt(1));
        Object r = null;
        Object c = null;
        Object colon = null;
        Object identTree = null;

        try
        {
            Object root_18 = parseTree.createEmpty();

            matchFollow(PSEUDO_SET);
            LabelHolder labelHolder = parsePseudoMarker();
            state.followDepth--;

            Object root_19 = parseTree.makeRoot(labelHolder.getValue(), root_18);

            ParseTree i = (ParseTree) matchToken(input, 45, PSEUDO_IDENT_SET);
            Object identNode = parseTree.createFromToken(i);
            parseTree.addChild(root_19, identNode);

            out.setStop(input.tokenAt(-1));
            out.setValue(parseTree.finishTree(root_19));
            parseTree.setBounds(out.getValue(), (ParseTree) (out.getStart()), (ParseTree) (out.getStop()));
        }
        catch (RecognitionException ex)
        {
            reportError(ex);
            recover(input, ex);
            out.setValue(parseTree.errorNode(input, (ParseTree) (out.getStart()), input.tokenAt(-1), ex));
        }

        return out;
    }

    // Margin rule: a margin area token and its declarations in braces.
    private MarginRuleNode parseMarginRule()
    {
        MarginRuleNode out = new MarginRuleNode();
        out.setStart(input.tokenAt(1));
        Object r = null;

        // Rule elements.
        TokenMatcher m = new TokenMatcher(parseTree, "token MARGIN_AREA");
        TokenMatcher s = new TokenMatcher(parseTree, "token S");
        TokenMatcher l = new TokenMatcher(parseTree, "token LCURLY");
        TokenMatcher rc = new TokenMatcher(parseTree, "token RCURLY");
        RuleMatcher d0 = new RuleMatcher(parseTree, "rule declarations");

        try
        {
            m.add((ParseTree) matchToken(input, 66, MARGIN_START_SET));

            boolean quantifierLoop21 = true;
            do
            {
                int alt22 = 2;
                if (input.lookAhead(1) == 98)
                {
                    alt22 = 1;
                }
                switch (alt22)
                {
                    case 1:
                        s.add((ParseTree) matchToken(input, 98, MARGIN_S_SET));
                        break;
                    default:
                        quantifierLoop21 = false;
                        break;
                }
            }
            while (quantifierLoop21);

            l.add((ParseTree) matchToken(input, LCURLY, MARGIN_LCURLY_SET));

            boolean quantifierLoop25 = true;
            do
            {
                int alt26 = 2;
                if (input.lookAhead(1) == 98)
                {
                    alt26 = 1;
                }
                switch (alt26)
                {
                    case 1:
                        s.add((ParseTree) matchToken(input, 98, MARGIN_BODY_S_SET));
                        break;
                    default:
                        quantifierLoop25 = false;
                        break;
                }
            }
            while (quantifierLoop25);

            matchFollow(MARGIN_DECL_FOLLOW);
            DeclarationsNode declarationsNode = parseDeclarations2();
            state.followDepth--;
            d0.add(declarationsNode.getValue());

            rc.add((ParseTree) matchToken(input, 95, MARGIN_RCURLY_SET));

            boolean quantifierLoop29 = true;
            do
            {
                int alt30 = 2;
                if (input.lookAhead(1) == 98)
                {
                    alt30 = 1;
                }
                switch (alt30)
                {
                    case 1:
                        s.add((ParseTree) matchToken(input, 98, MARGIN_TAIL_S_SET));
                        break;
                    default:
                        quantifierLoop29 = false;
                        break;
                }
            }
            while (quantifierLoop29);

            out.setValue(r);

            // Build the tree: the margin area token as root with the declarations below it.
            Object nil35 = parseTree.createEmpty();
            Object root_36 = parseTree.createEmpty();
            Object root_37 = parseTree.makeRoot(m.nextNode(), root_36);
            parseTree.addChild(root_37, d0.nextTree());
            parseTree.addChild(nil35, root_37);

            out.setValue(nil35);
            out.setValue(nil35);

            out.setStop(input.tokenAt(-1));
            out.setValue(parseTree.finishTree(nil35));
            parseTree.setBounds(out.getValue(), (ParseTree) (out.getStart()), (ParseTree) (out.getStop()));
        }
        catch (RecognitionException ex)
        {
            reportError(ex);
            recover(input, ex);
            out.setValue(parseTree.errorNode(input, (ParseTree) (out.getStart()), input.tokenAt(-1), ex));
        }

        return out;
    }

    // Pseudo rule: an optional comma-separated list of pseudos, then declarations in braces.
    private PseudoRuleNode parsePseudoRule()
    {
        PseudoRuleNode out = new PseudoRuleNode();
        out.setStart(input.tokenAt(1));
        Object r = null;

        // Rule elements.
        TokenMatcher s = new TokenMatcher(parseTree, "token S");
        TokenMatcher comma = new TokenMatcher(parseTree, "token Comma");
        TokenMatcher l = new TokenMatcher(parseTree, "token LCURLY");
        TokenMatcher rc = new TokenMatcher(parseTree, "token RCURLY");
        RuleMatcher pseudo2 = new RuleMatcher(parseTree, "rule pseudo");
        RuleMatcher d0 = new RuleMatcher(parseTree, "rule declarations");

        try
        {
            int alt34 = 2;
            if (input.lookAhead(1) == 21)
            {
                alt34 = 1;
            }

            switch (alt34)
            {
                case 1:
                {
                    matchFollow(RULE_PSEUDO_FOLLOW);
                    PseudoNode pseudoNode = parseAlternatives();
                    state.followDepth--;
                    pseudo2.add(pseudoNode.getValue());

                    boolean quantifierLoop32 = true;
                    do
                    {
                        int alt33 = 2;
                        if (input.lookAhead(1) == 98)
                        {
                            alt33 = 1;
                        }
                        switch (alt33)
                        {
                            case 1:
                                s.add((ParseTree) matchToken(input, 98, RULE_S_SET));
                                break;
                            default:
                                quantifierLoop32 = false;
                                break;
                        }
                    }
                    while (quantifierLoop32);

                    boolean quantifierLoop35 = true;
                    do
                    {
                        int alt36 = 2;
                        if (input.lookAhead(1) == 22)
                        {
                            alt36 = 1;
                        }
                        switch (alt36)
                        {
                            case 1:
                            {
                                comma.add((ParseTree) matchToken(input, 22, RULE_COMMA_SET));

                                boolean quantifierLoop37 = true;
                                do
                                {
                                    int alt38 = 2;
                                    if (input.lookAhead(1) == 98)
                                    {
                                        alt38 = 1;
                                    }
                                    switch (alt38)
                                    {
                                        case 1:
                                            s.add((ParseTree) matchToken(input, 98, RULE_COMMA_S_SET));
                                            break;
                                        default:
                                            quantifierLoop37 = false;
                                            break;
                                    }
                                }
                                while (quantifierLoop37);

                                matchFollow(RULE_NEXT_PSEUDO_FOLLOW);
                                PseudoNode nextPseudoNode = parseAlternatives();
                                state.followDepth--;
                                pseudo2.add(nextPseudoNode.getValue());

                                boolean quantifierLoop39 = true;
                                do
                                {
                                    int alt40 = 2;
                                    if (input.lookAhead(1) == 98)
                                    {
                                        alt40 = 1;
                                    }
                                    switch (alt40)
                                    {
                                        case 1:
                                            s.add((ParseTree) matchToken(input, 98, RULE_TAIL_S_SET));
                                            break;
                                        default:
                                            quantifierLoop39 = false;
                                            break;
                                    }
                                }
                                while (quantifierLoop39);
                                break;
                            }
                            default:
                                quantifierLoop35 = false;
                                break;
                        }
                    }
                    while (quantifierLoop35);
                    break;
                }
                default:
                    break;
            }

            l.add((ParseTree) matchToken(input, LCURLY, RULE_LCURLY_SET));

            matchFollow(RULE_DECL_FOLLOW);
            DeclarationsNode declarationsNode = parseDeclarations2();
            state.followDepth--;
            d0.add(declarationsNode.getValue());

            rc.add((ParseTree) matchToken(input, 95, RULE_RCURLY_SET));

            out.setValue(r);

            // Build the tree: a RULE node holding the pseudos and the declarations.
            Object nil42 = parseTree.createEmpty();
            Object root_43 = parseTree.createEmpty();
            Object root_44 = parseTree.makeRoot(parseTree.create(97, "RULE"), root_43);

            while (pseudo2.hasNext())
            {
                parseTree.addChild(root_44, pseudo2.nextTree());
            }
            pseudo2.reset();

            parseTree.addChild(root_44, d0.nextTree());
            parseTree.addChild(nil42, root_44);

            out.setValue(nil42);
            out.setValue(nil42);

            out.setStop(input.tokenAt(-1));
            out.setValue(parseTree.finishTree(nil42));
            parseTree.setBounds(out.getValue(), (ParseTree) (out.getStart()), (ParseTree) (out.getStop()));
        }
        catch (RecognitionException ex)
        {
            reportError(ex);
            recover(input, ex);
            out.setValue(parseTree.errorNode(input, (ParseTree) (out.getStart()), input.tokenAt(-1), ex));
        }

        return out;
    }

}
