package com.aspose.imaging.internal.css8;

public class CssParser extends com.aspose.imaging.internal.jf.F {
    public static final int NO_TOKEN = -1;
    public static final int TOKEN_4 = 4;
    public static final int BAD_STRING = 12;
    public static final int LESS_STATE = 14;
    public static final int TOKEN_39 = 39;
    public static final int TOKEN_40 = 40;
    public static final int IDENT = 45;
    public static final int INDEX = 50;
    public static final int INLINE_STYLE = 51;
    public static final int TOKEN_93 = 93;
    public static final int RBRACE = 94;
    public static final int RCURLY = 95;
    public static final int RPAREN = 96;
    public static final int TOKEN_98 = 98;
    public static final int SELECTOR = 99;
    protected com.aspose.imaging.internal.jh.g parseTree = new com.aspose.imaging.internal.jh.d_2();
    private static final short[] encodedTable = com.aspose.imaging.internal.jf.o.a("\u000b\uffff}>");
    public static final com.aspose.imaging.internal.jf.f_2 bitSet43 = new com.aspose.imaging.internal.jf.f_2(new long[]{
            2L, 17179869184L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet44 = new com.aspose.imaging.internal.jf.f_2(new long[]{
            2L, 17179869184L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet45 = new com.aspose.imaging.internal.jf.f_2(new long[]{
            2L, 17179869184L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet46 = new com.aspose.imaging.internal.jf.f_2(new long[]{
            2L, 17179869184L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet47 = new com.aspose.imaging.internal.jf.f_2(new long[]{
            2L, 17179869184L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet48 = new com.aspose.imaging.internal.jf.f_2(new long[]{
            2L, 17179869184L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet49 = new com.aspose.imaging.internal.jf.f_2(new long[]{
            2L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet50 = new com.aspose.imaging.internal.jf.f_2(new long[]{
            35184372089088L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet51 = new com.aspose.imaging.internal.jf.f_2(new long[]{
            1152974281168126210L, 1152921521786716160L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet52 = new com.aspose.imaging.internal.jf.f_2(new long[]{
            1152974281168126210L, 1152921521786716160L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet53 = new com.aspose.imaging.internal.jf.f_2(new long[]{
            1152974281168126210L, 1152921521786716160L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet54 = new com.aspose.imaging.internal.jf.f_2(new long[]{
            2L, 17179869184L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet55 = new com.aspose.imaging.internal.jf.f_2(new long[]{
            1152974281168126210L, 1152921521786716160L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet56 = new com.aspose.imaging.internal.jf.f_2(new long[]{
            2L, 17179869184L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet57 = new com.aspose.imaging.internal.jf.f_2(new long[]{
            0L, 1152921504606846976L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet58 = new com.aspose.imaging.internal.jf.f_2(new long[]{
            0L, 1152921504606846976L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet59 = new com.aspose.imaging.internal.jf.f_2(new long[]{
            2L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet60 = new com.aspose.imaging.internal.jf.f_2(new long[]{
            2L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet61 = new com.aspose.imaging.internal.jf.f_2(new long[]{
            2L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet62 = new com.aspose.imaging.internal.jf.f_2(new long[]{
            2L});

    private static class ValueHolder extends com.aspose.imaging.internal.jf.G {
        private Object value;

        @Override
        public Object a() {
            return this.value;
        }

        @Override
        public void a(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ValueSlot11 extends com.aspose.imaging.internal.jf.G {
        private Object value;

        @Override
        public Object a() {
            return this.value;
        }

        @Override
        public void a(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ElementSlot extends com.aspose.imaging.internal.jf.G {
        private Object value;

        @Override
        public Object a() {
            return this.value;
        }

        @Override
        public void a(Object newValue) {
            this.value = newValue;
        }
    }

    private static class TermRule extends com.aspose.imaging.internal.jf.G {
        private Object value;

        @Override
        public Object a() {
            return this.value;
        }

        @Override
        public void a(Object newValue) {
            this.value = newValue;
        }
    }

    private static class OperatorRule extends com.aspose.imaging.internal.jf.G {
        private Object value;

        @Override
        public Object a() {
            return this.value;
        }

        @Override
        public void a(Object newValue) {
            this.value = newValue;
        }
    }

    // Combinator between two selectors: '>', '+', '~' or plain whitespace, each followed by optional whitespace.
    private OperatorRule parseOperator() {
        OperatorRule operator = new OperatorRule();
        operator.b(ia.a(1));
        Object root = null;

        com.aspose.imaging.internal.jh.s greater_0 = new com.aspose.imaging.internal.jh.s(parseTree, "token GREATER");
        com.aspose.imaging.internal.jh.s s_1 = new com.aspose.imaging.internal.jh.s(parseTree, "token S");
        com.aspose.imaging.internal.jh.s plus_2 = new com.aspose.imaging.internal.jh.s(parseTree, "token PLUS");
        com.aspose.imaging.internal.jh.s tilde_3 = new com.aspose.imaging.internal.jh.s(parseTree, "token TILDE");

        try {
            int decision = 4;
            switch (ia.c(1)) {
                case 43:
                    decision = 1;
                    break;
                case 88:
                    decision = 2;
                    break;
                case 98:
                    decision = 4;
                    break;
                case 110:
                    decision = 3;
                    break;
                default:
                    throw new com.aspose.imaging.internal.jf.E("", 102, 0, ia);
            }

            switch (decision) {
                case 1: { // GREATER S*
                    greater_0.a((com.aspose.imaging.internal.jf.u) a(ia, 43, bitSet43));
                    int moreSpaces = 1;
                    do {
                        int spaceDecision = 2;
                        if (ia.c(1) == 98) {
                            spaceDecision = 1;
                        }

                        switch (spaceDecision) {
                            case 1:
                                s_1.a((com.aspose.imaging.internal.jf.u) a(ia, 98, bitSet44));
                                break;
                            default:
                                moreSpaces = 0;
                                break;
                        }
                    } while (moreSpaces != 0);

                    operator.a(root);
                    root = parseTree.a();
                    parseTree.b(root, parseTree.a(19, "Child"));
                    operator.a(root);
                    operator.a(root);
                    break;
                }

                case 2: { // PLUS S*
                    plus_2.a((com.aspose.imaging.internal.jf.u) a(ia, 88, bitSet45));
                    int moreSpaces = 1;
                    do {
                        int spaceDecision = 2;
                        if (ia.c(1) == 98) {
                            spaceDecision = 1;
                        }

                        switch (spaceDecision) {
                            case 1:
                                s_1.a((com.aspose.imaging.internal.jf.u) a(ia, 98, bitSet46));
                                break;
                            default:
                                moreSpaces = 0;
                                break;
                        }
                    } while (moreSpaces != 0);

                    operator.a(root);
                    root = parseTree.a();
                    parseTree.b(root, parseTree.a(5, "ADJACENT"));
                    operator.a(root);
                    operator.a(root);
                    break;
                }

                case 3: { // TILDE S*
                    tilde_3.a((com.aspose.imaging.internal.jf.u) a(ia, 110, bitSet47));
                    int moreSpaces = 1;
                    do {
                        int spaceDecision = 2;
                        if (ia.c(1) == 98) {
                            spaceDecision = 1;
                        }

                        switch (spaceDecision) {
                            case 1:
                                s_1.a((com.aspose.imaging.internal.jf.u) a(ia, 98, bitSet48));
                                break;
                            default:
                                moreSpaces = 0;
                                break;
                        }
                    } while (moreSpaces != 0);

                    operator.a(root);
                    root = parseTree.a();
                    parseTree.b(root, parseTree.a(89, "PreCEDING"));
                    operator.a(root);
                    operator.a(root);
                    break;
                }

                case 4: { // S
                    s_1.a((com.aspose.imaging.internal.jf.u) a(ia, 98, bitSet49));
                    operator.a(root);
                    root = parseTree.a();
                    parseTree.b(root, parseTree.a(30, "DESCEndANT"));
                    operator.a(root);
                    operator.a(root);
                    break;
                }

                default:
                    break;
            }
            operator.c(ia.a(-1));
            operator.a(parseTree.c(root));
            parseTree.a(operator.a(), (com.aspose.imaging.internal.jf.u) operator.b(),
                    (com.aspose.imaging.internal.jf.u) operator.c());
        } catch (com.aspose.imaging.internal.jf.H ex) {
            b(ex);
            a(ia, ex);
            operator.a(parseTree.a(ia, (com.aspose.imaging.internal.jf.u) operator.b(),
                    ia.a(-1), ex));
        }
        return operator;
    }

    // Simple selector: either an element name (with optional namespace prefix) followed by selector parts,
    // or one or more selector parts alone; trailing whitespace is consumed only before a combinator.
    private TermRule parseTerm2() {
        TermRule term = new TermRule();
        term.b(ia.a(1));
        Object root = null;

        com.aspose.imaging.internal.jh.s ident_3 = new com.aspose.imaging.internal.jh.s(parseTree, "token IDENT");
        com.aspose.imaging.internal.jh.s asterisk_4 = new com.aspose.imaging.internal.jh.s(parseTree,
                "token Asterisk");
        com.aspose.imaging.internal.jh.s s_5 = new com.aspose.imaging.internal.jh.s(parseTree, "token S");
        com.aspose.imaging.internal.jh.o nsPrefix_7 = new com.aspose.imaging.internal.jh.o(parseTree,
                "rule ns_prefix");
        com.aspose.imaging.internal.jh.o selPart_8 = new com.aspose.imaging.internal.jh.o(parseTree,
                "rule selpart");

        try {
            int decision = 2;
            int first = ia.c(1);

            if ((first == 45 || first == 8 || first == 124)) {
                decision = 1;
            } else if (((first >= 20 && first <= 21) || first == 44 || first == 60)) {
                decision = 2;
            } else {
                throw new com.aspose.imaging.internal.jf.E("", 109, 0, ia);
            }

            switch (decision) {
                case 1: {
                    int prefixDecision = 2;

                    switch (ia.c(1)) {
                        case IDENT: {
                            int second = ia.c(2);

                            if ((second == 124)) {
                                prefixDecision = 1;
                            }
                            break;
                        }

                        case 124: {
                            prefixDecision = 1;
                            break;
                        }

                        case 8: {
                            int second = ia.c(2);

                            if ((second == 124)) {
                                prefixDecision = 1;
                            }
                            break;
                        }

                        default:
                            break;
                    }

                    switch (prefixDecision) {
                        case 1: {
                            a(bitSet50);
                            ElementSlot ns_prefix_2 = parseNsPrefix();
                            hZ.b--;
                            nsPrefix_7.a(ns_prefix_2.a());
                            break;
                        }

                        default:
                            break;
                    }

                    int nameDecision = 1;
                    int current = ia.c(1);

                    if ((current == 45)) {
                        nameDecision = 1;
                    } else if ((current == 8)) {
                        nameDecision = 2;
                    } else {
                        throw new com.aspose.imaging.internal.jf.E("", 104, 0, ia);
                    }

                    switch (nameDecision) {
                        case 1: {
                            ident_3.a((com.aspose.imaging.internal.jf.u) a(ia, 45, bitSet51));
                            break;
                        }

                        case 2: {
                            asterisk_4.a((com.aspose.imaging.internal.jf.u) a(ia, 8, bitSet52));
                            break;
                        }

                        default:
                            break;
                    }

                    int moreParts = 1;
                    do {
                        int partDecision = 2;
                        int next = ia.c(1);

                        if (((next >= 20 && next <= 21) || next == 44 || next == 60)) {
                            partDecision = 1;
                        }

                        switch (partDecision) {
                            case 1: {
                                a(bitSet53);
                                ValueSlot11 selector_part_1 = parseSelectorPart();
                                hZ.b--;
                                selPart_8.a(selector_part_1.a());
                                break;
                            }

                            default:
                                moreParts = 0;
                                break;
                        }
                    } while (moreParts != 0);

                    int moreSpaces = 1;
                    do {
                        int spaceDecision = 2;

                        if (ia.c(1) == 98) {
                            int afterSpace = ia.c(2);

                            switch (afterSpace) {
                                case 43:
                                case 88:
                                case 110:
                                case 61:
                                case 22:
                                case 98: {
                                    spaceDecision = 1;
                                    break;
                                }

                                default:
                                    break;
                            }
                        }

                        switch (spaceDecision) {
                            case 1: {
                                s_5.a((com.aspose.imaging.internal.jf.u) a(ia, 98, bitSet54));
                                break;
                            }

                            default:
                                moreSpaces = 0;
                                break;
                        }
                    } while (moreSpaces != 0);

                    term.a(root);
                    root = parseTree.a();
                    Object selectorRoot = parseTree.a();
                    Object selectorNode = parseTree.c(parseTree.a(99, "SELECTOR"), selectorRoot);
                    Object elementRoot = parseTree.a();
                    Object elementNode = parseTree.c(parseTree.a(33, "ELEMENT"), elementRoot);
                    if (nsPrefix_7.b()) {
                        parseTree.b(elementNode, nsPrefix_7.c());
                    }

                    nsPrefix_7.a();
                    if (ident_3.b()) {
                        parseTree.b(elementNode, ident_3.g());
                    }

                    ident_3.a();
                    if (asterisk_4.b()) {
                        parseTree.b(elementNode, asterisk_4.g());
                    }

                    asterisk_4.a();
                    parseTree.b(selectorNode, elementNode);
                    while (selPart_8.b()) {
                        parseTree.b(selectorNode, selPart_8.c());
                    }

                    selPart_8.a();
                    parseTree.b(root, selectorNode);
                    term.a(root);
                    term.a(root);
                    break;
                }

                case 2: {
                    int partCount = 0;
                    int moreParts = 1;
                    do {
                        int partDecision = 2;
                        int next = ia.c(1);

                        if (((next >= 20 && next <= 21) || next == 44 || next == 60)) {
                            partDecision = 1;
                        }

                        switch (partDecision) {
                            case 1: {
                                a(bitSet55);
                                ValueSlot11 selector_part_1 = parseSelectorPart();
                                hZ.b--;
                                selPart_8.a(selector_part_1.a());
                                break;
                            }

                            default:
                                if (partCount >= 1) {
                                    moreParts = 0;
                                    break;
                                }

                                throw new com.aspose.imaging.internal.jf.q(107, ia);
                        }

                        partCount++;
                    } while (moreParts != 0);

                    int moreSpaces = 1;
                    do {
                        int spaceDecision = 2;

                        if (ia.c(1) == 98) {
                            int afterSpace = ia.c(2);

                            switch (afterSpace) {
                                case 43:
                                case 88:
                                case 110:
                                case 61:
                                case 22:
                                case 98: {
                                    spaceDecision = 1;
                                    break;
                                }

                                default:
                                    break;
                            }
                        }

                        switch (spaceDecision) {
                            case 1: {
                                s_5.a((com.aspose.imaging.internal.jf.u) a(ia, 98, bitSet56));
                                break;
                            }

                            default:
                                moreSpaces = 0;
                                break;
                        }
                    } while (moreSpaces != 0);

                    term.a(root);
                    root = parseTree.a();
                    Object selectorRoot = parseTree.a();
                    Object selectorNode = parseTree.c(parseTree.a(99, "SELECTOR"), selectorRoot);
                    if (!selPart_8.b()) {
                        throw new com.aspose.imaging.internal.jh.k();
                    }

                    while (selPart_8.b()) {
                        parseTree.b(selectorNode, selPart_8.c());
                    }

                    selPart_8.a();
                    parseTree.b(root, selectorNode);
                    term.a(root);
                    term.a(root);
                    break;
                }

                default:
                    break;
            }
            term.c(ia.a(-1));
            term.a(parseTree.c(root));
            parseTree.a(term.a(), (com.aspose.imaging.internal.jf.u) term.b(),
                    (com.aspose.imaging.internal.jf.u) term.c());
        } catch (com.aspose.imaging.internal.jf.H ex) {
            b(ex);
            a(ia, ex);
            term.a(parseTree.a(ia, (com.aspose.imaging.internal.jf.u) term.b(),
                    ia.a(-1), ex));
        }
        return term;
    }

    // Namespace prefix: optional IDENT or '*', followed by '|'.
    private ElementSlot parseNsPrefix() {
        ElementSlot ns_prefix_0 = new ElementSlot();
        ns_prefix_0.b(ia.a(1));
        Object root = null;

        com.aspose.imaging.internal.jh.s ident_3 = new com.aspose.imaging.internal.jh.s(parseTree, "token IDENT");
        com.aspose.imaging.internal.jh.s asterisk_4 = new com.aspose.imaging.internal.jh.s(parseTree,
                "token Asterisk");
        com.aspose.imaging.internal.jh.s token_124_5 = new com.aspose.imaging.internal.jh.s(parseTree,
                "token 124");

        try {
            int decision = 3;
            int first = ia.c(1);

            if ((first == 45)) {
                decision = 1;
            } else if ((first == 8)) {
                decision = 2;
            }

            switch (decision) {
                case 1: {
                    ident_3.a((com.aspose.imaging.internal.jf.u) a(ia, 45, bitSet57));
                    break;
                }

                case 2: {
                    asterisk_4.a((com.aspose.imaging.internal.jf.u) a(ia, 8, bitSet58));
                    break;
                }

                default:
                    break;
            }

            token_124_5.a((com.aspose.imaging.internal.jf.u) a(ia, 124, bitSet59));
            ns_prefix_0.a(root);
            root = parseTree.a();
            Object prefixRoot = parseTree.a();
            Object prefixNode = parseTree.c(parseTree.a(78, "NS_PreFIX"), prefixRoot);
            if (ident_3.b()) {
                parseTree.b(prefixNode, ident_3.g());
            }

            ident_3.a();
            if (asterisk_4.b()) {
                parseTree.b(prefixNode, asterisk_4.g());
            }

            asterisk_4.a();
            parseTree.b(root, prefixNode);
            ns_prefix_0.a(root);
            ns_prefix_0.a(root);
            ns_prefix_0.c(ia.a(-1));
            ns_prefix_0.a(parseTree.c(root));
            parseTree.a(ns_prefix_0.a(), (com.aspose.imaging.internal.jf.u) ns_prefix_0.b(),
                    (com.aspose.imaging.internal.jf.u) ns_prefix_0.c());
        } catch (com.aspose.imaging.internal.jf.H ex) {
            b(ex);
            a(ia, ex);
            ns_prefix_0.a(parseTree.a(ia, (com.aspose.imaging.internal.jf.u) ns_prefix_0.b(),
                    ia.a(-1), ex));
        }
        return ns_prefix_0;
    }

    // One selector part: a single token (44 or 20), an attribute selector (60) or the rule started by token 21.
    private ValueSlot11 parseSelectorPart() {
        ValueSlot11 selector_part_0 = new ValueSlot11();
        selector_part_0.b(ia.a(1));
        Object root = null;

        try {
            int decision = 4;

            switch (ia.c(1)) {
                case 20:
                    decision = 2;
                    break;

                case 21:
                    decision = 4;
                    break;

                case 44:
                    decision = 1;
                    break;

                case 60:
                    decision = 3;
                    break;

                default:
                    throw new com.aspose.imaging.internal.jf.E("", 111, 0, ia);
            }

            switch (decision) {
                case 1: {
                    root = parseTree.a();
                    com.aspose.imaging.internal.jf.u
                            lName = (com.aspose.imaging.internal.jf.u) a(ia, 44,
                            bitSet60);
                    Object lName_node = parseTree.a(lName);
                    parseTree.b(root, lName_node);
                    break;
                }

                case 2: {
                    root = parseTree.a();
                    com.aspose.imaging.internal.jf.u token = (com.aspose.imaging.internal.jf.u) a(ia, 20, bitSet61);
                    Object node = parseTree.a(token);
                    parseTree.b(root, node);
                    break;
                }

                case 3: {
                    root = parseTree.a();
                    a(bitSet62);
                    AttributeNode attribute_2 = parseAttribute();
                    hZ.b--;
                    parseTree.b(root, attribute_2.a());
                    break;
                }

                case 4: {
                    root = parseTree.a();
                    a(bitSet63);
                    AlternativesNode alternatives_6 = parseAlternatives();
                    hZ.b--;
                    parseTree.b(root, alternatives_6.a());
                    break;
                }

                default:
                    break;
            }
            selector_part_0.c(ia.a(-1));
            selector_part_0.a(parseTree.c(root));
            parseTree.a(selector_part_0.a(), (com.aspose.imaging.internal.jf.u) selector_part_0.b(),
                    (com.aspose.imaging.internal.jf.u) selector_part_0.c());
        } catch (com.aspose.imaging.internal.jf.H ex) {
            b(ex);
            a(ia, ex);
            selector_part_0.a(parseTree.a(ia, (com.aspose.imaging.internal.jf.u) selector_part_0.b(),
                    ia.a(-1), ex));
        }
        return selector_part_0;
    }
}
