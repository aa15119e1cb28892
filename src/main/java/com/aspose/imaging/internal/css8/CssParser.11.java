package com.aspose.imaging.internal.css8;

import com.aspose.imaging.internal.parsing.Dfa;
import com.aspose.imaging.internal.parsing.FollowSet;
import com.aspose.imaging.internal.parsing.NoViableAlternativeError;
import com.aspose.imaging.internal.parsing.ParserBase;
import com.aspose.imaging.internal.parsing.RecognitionError;
import com.aspose.imaging.internal.parsing.Token;
import com.aspose.imaging.internal.query2.NodeAccessor;
import com.aspose.imaging.internal.query2.RuleElement;
import com.aspose.imaging.internal.query2.TokenElement;
import com.aspose.imaging.internal.query2.TreeAdaptor;

// Tree-building parser for CSS values and expressions.
public class CssParser extends ParserBase {
    public static final int EOF = -1;
    public static final int TOKEN_4 = 4;
    public static final int TOKEN_14 = 14;
    public static final int EXPRESSION_STATE = 15;
    public static final int COLON = 21;
    public static final int TOKEN_39 = 39;
    public static final int TOKEN_56 = 56;
    public static final int LBRACE = 60;
    public static final int TOKEN_89 = 89;
    public static final int PSEUDO = 90;
    public static final int SLASH = 103;
    protected NodeAccessor parseTree = new TreeAdaptor();
    private static final short[] DFA_TABLE = Dfa.unpackEncodedString("\u000b\uffff}>");
    public static final FollowSet FOLLOW_IDENT_IN_VALUE = new FollowSet(new long[]{2L,
            17179869184L});
    public static final FollowSet FOLLOW_CLASSKEYWORD_IN_VALUE = new FollowSet(new long[]{2L,
            17179869184L});
    public static final FollowSet FOLLOW_NUMBER_IN_VALUE = new FollowSet(new long[]{2L,
            17179869184L});
    public static final FollowSet FOLLOW_PERCENTAGE_IN_VALUE = new FollowSet(new long[]{2L,
            17179869184L});
    public static final FollowSet FOLLOW_DIMENSION_IN_VALUE = new FollowSet(new long[]{2L,
            17179869184L});
    public static final FollowSet FOLLOW_STRING_IN_VALUE = new FollowSet(new long[]{2L,
            17179869184L});
    public static final FollowSet FOLLOW_URI_IN_VALUE = new FollowSet(new long[]{2L,
            17179869184L});
    public static final FollowSet FOLLOW_HASH_IN_VALUE = new FollowSet(new long[]{2L,
            17179869184L});
    public static final FollowSet FOLLOW_UNIRANGE_IN_VALUE = new FollowSet(new long[]{2L,
            17179869184L});
    public static final FollowSet FOLLOW_INCLUDES_IN_VALUE = new FollowSet(new long[]{2L,
            17179869184L});
    public static final FollowSet FOLLOW_COLON_IN_VALUE = new FollowSet(new long[]{2L,
            17179869184L});
    public static final FollowSet FOLLOW_COMMA_IN_VALUE = new FollowSet(new long[]{2L,
            17179869184L});
    public static final FollowSet FOLLOW_GREATER_IN_VALUE = new FollowSet(new long[]{2L,
            17179869184L});
    public static final FollowSet FOLLOW_LESS_IN_VALUE = new FollowSet(new long[]{2L,
            17179869184L});
    public static final FollowSet FOLLOW_QUESTION_IN_VALUE = new FollowSet(new long[]{2L,
            17179869184L});
    public static final FollowSet FOLLOW_LINEAR_GRADIENT_DIRECTION_IN_VALUE = new FollowSet(new long[]{2L,
            17179869184L});
    public static final FollowSet FOLLOW_PERCENT_IN_VALUE = new FollowSet(new long[]{2L,
            17179869184L});
    public static final FollowSet FOLLOW_EQUALS_IN_VALUE = new FollowSet(new long[]{2L,
            17179869184L});
    public static final FollowSet FOLLOW_SLASH_IN_VALUE = new FollowSet(new long[]{2L,
            17179869184L});
    public static final FollowSet FOLLOW_PLUS_IN_VALUE = new FollowSet(new long[]{2L,
            17179869184L});
    public static final FollowSet FOLLOW_ASTERISK_IN_VALUE = new FollowSet(new long[]{2L,
            17179869184L});
    public static final FollowSet FOLLOW_FUNCT_IN_VALUE = new FollowSet(new long[]{2L,
            17179869184L});
    public static final FollowSet FOLLOW_DASHMATCH_IN_VALUE = new FollowSet(new long[]{2L,
            17179869184L});
    public static final FollowSet FOLLOW_LPAREN_IN_VALUE = new FollowSet(new long[]{-3458134456874827520L,
            847195347648513L});
    public static final FollowSet FOLLOW_VALUE_IN_PAREN_BLOCK = new FollowSet(new long[]{-3458134456874827520L,
            847195347648513L});
    public static final FollowSet FOLLOW_RPAREN_IN_VALUE = new FollowSet(new long[]{2L,
            17179869184L});
    public static final FollowSet FOLLOW_LBRACE_IN_VALUE = new FollowSet(new long[]{-3458134456874827520L,
            847192126423041L});

    private MediaValueResult parseValue() {
		MediaValueResult result = new MediaValueResult();
		result.setStart(input.lookToken(1));
		Object tree_0 = null;

		TokenElement IDENT1 = new TokenElement(parseTree, "token IDENT");
		TokenElement CLASSKEYWORD2 = new TokenElement(parseTree, "token CLASSKEYWORD");
		TokenElement Number3 = new TokenElement(parseTree, "token Number");
		TokenElement PERCENTAGE4 = new TokenElement(parseTree, "token PERCENTAGE");
		TokenElement DIMENSION5 = new TokenElement(parseTree, "token DIMENSION");
		TokenElement URI6 = new TokenElement(parseTree, "token URI");
		TokenElement HASH7 = new TokenElement(parseTree, "token HASH");
		TokenElement UNIRANGE8 = new TokenElement(parseTree, "token UNIRANGE");
		TokenElement INCLUDES9 = new TokenElement(parseTree, "token INCLUDES");
		TokenElement COLON10 = new TokenElement(parseTree, "token COLON");
		TokenElement Comma11 = new TokenElement(parseTree, "token Comma");
		TokenElement GREATER12 = new TokenElement(parseTree, "token GREATER");
		TokenElement LESS13 = new TokenElement(parseTree, "token LESS");
		TokenElement QUESTION14 = new TokenElement(parseTree, "token QUESTION");
		TokenElement LINEAR_GRADIENT_DIRECTION15 =
				new TokenElement(parseTree, "token LINEAR_GRADIENT_DIRECTION");
		TokenElement PERCENT16 = new TokenElement(parseTree, "token PERCENT");
		TokenElement EQUALS17 = new TokenElement(parseTree, "token EQUALS");
		TokenElement SLASH18 = new TokenElement(parseTree, "token SLASH");
		TokenElement PLUS19 = new TokenElement(parseTree, "token PLUS");
		TokenElement Asterisk20 = new TokenElement(parseTree, "token Asterisk");
		TokenElement DASHMATCH21 = new TokenElement(parseTree, "token DASHMATCH");
		TokenElement LPAREN22 = new TokenElement(parseTree, "token LPAREN");
		TokenElement RPAREN23 = new TokenElement(parseTree, "token RPAREN");
		TokenElement LBRACE24 = new TokenElement(parseTree, "token LBRACE");
		TokenElement RBRACE25 = new TokenElement(parseTree, "token RBRACE");
		TokenElement S26 = new TokenElement(parseTree, "token S");
		RuleElement strinG27 = new RuleElement(parseTree, "rule strinG");
		RuleElement funct28 = new RuleElement(parseTree, "rule funct");
		RuleElement valuepart29 = new RuleElement(parseTree, "rule valuepart");
		try {
			// pick the alternative from the next token type
			int alt4 = 25;
			switch (input.lookAhead(1)) {
				case 8:
					alt4 = 21;
					break;
				case 20:
					alt4 = 2;
					break;
				case 21:
					alt4 = 11;
					break;
				case 22:
					alt4 = 12;
					break;
				case 28:
					alt4 = 23;
					break;
				case 31:
					alt4 = 5;
					break;
				case 35:
					alt4 = 18;
					break;
				case 40:
				case 42:
					alt4 = 22;
					break;
				case 43:
					alt4 = 13;
					break;
				case 44:
					alt4 = 8;
					break;
				case 45:
					alt4 = 1;
					break;
				case 49:
					alt4 = 10;
					break;
				case 60:
					alt4 = 25;
					break;
				case 62:
					alt4 = 14;
					break;
				case 63:
					alt4 = 16;
					break;
				case 64:
					alt4 = 24;
					break;
				case 79:
					alt4 = 3;
					break;
				case 86:
					alt4 = 17;
					break;
				case 87:
					alt4 = 4;
					break;
				case 88:
					alt4 = 20;
					break;
				case 91:
					alt4 = 15;
					break;
				case 103:
					alt4 = 19;
					break;
				case 105:
					alt4 = 6;
					break;
				case 112:
					alt4 = 9;
					break;
				case 113:
					alt4 = 7;
					break;
				default:
					throw new NoViableAlternativeError("", 96, 0, input);
			}
			switch (alt4) {
				case 1:
					// IDENT
				{
					IDENT1.add((Token) matchToken(input, 45, FOLLOW_IDENT_IN_VALUE));
					result.setTree(tree_0);
					tree_0 = parseTree.nil();
					parseTree.addChild(tree_0, IDENT1.nextNode());
					result.setTree(tree_0);
					result.setTree(tree_0);

				}
				break;
				case 2:
					// CLASSKEYWORD
				{
					CLASSKEYWORD2
							.add((Token) matchToken(input, 20, FOLLOW_CLASSKEYWORD_IN_VALUE));
					result.setTree(tree_0);
					tree_0 = parseTree.nil();
					parseTree
							.addChild(tree_0, CLASSKEYWORD2
									.nextNode());
					result.setTree(tree_0);
					result.setTree(tree_0);

				}
				break;
				case 3:
					// Number
				{
					Number3.add((Token) matchToken(input, 79, FOLLOW_NUMBER_IN_VALUE));
					result.setTree(tree_0);
					tree_0 = parseTree.nil();
					parseTree.addChild(tree_0, Number3.nextNode());
					result.setTree(tree_0);
					result.setTree(tree_0);

				}
				break;
				case 4:
					// PERCENTAGE
				{
					PERCENTAGE4.add((Token) matchToken(input, 87, FOLLOW_PERCENTAGE_IN_VALUE));
					result.setTree(tree_0);
					tree_0 = parseTree.nil();
					parseTree.addChild(tree_0, PERCENTAGE4.nextNode());
					result.setTree(tree_0);
					result.setTree(tree_0);

				}
				break;
				case 5:
					// DIMENSION
				{
					DIMENSION5.add((Token) matchToken(input, 31, FOLLOW_DIMENSION_IN_VALUE));
					result.setTree(tree_0);
					tree_0 = parseTree.nil();
					parseTree.addChild(tree_0, DIMENSION5.nextNode());
					result.setTree(tree_0);
					result.setTree(tree_0);

				}
				break;
				case 6:
					// strinG
				{
					expectFollow(FOLLOW_STRING_IN_VALUE);
					StringRule strinG_return = parseString();
					state.followStackPointer--;
					strinG27.add(strinG_return.getTree());
					result.setTree(tree_0);
					tree_0 = parseTree.nil();
					parseTree.addChild(tree_0, strinG27.nextTree());
					result.setTree(tree_0);
					result.setTree(tree_0);

				}
				break;
				case 7:
					// URI
				{
					URI6.add((Token) matchToken(input, 113, FOLLOW_URI_IN_VALUE));
					result.setTree(tree_0);
					tree_0 = parseTree.nil();
					parseTree.addChild(tree_0, URI6.nextNode());
					result.setTree(tree_0);
					result.setTree(tree_0);

				}
				break;
				case 8:
					// HASH
				{
					HASH7.add((Token) matchToken(input, 44, FOLLOW_HASH_IN_VALUE));
					result.setTree(tree_0);
					tree_0 = parseTree.nil();
					parseTree.addChild(tree_0, HASH7.nextNode());
					result.setTree(tree_0);
					result.setTree(tree_0);

				}
				break;
				case 9:
					// UNIRANGE
				{
					UNIRANGE8.add((Token) matchToken(input, 112, FOLLOW_UNIRANGE_IN_VALUE));
					result.setTree(tree_0);
					tree_0 = parseTree.nil();
					parseTree.addChild(tree_0, UNIRANGE8.nextNode());
					result.setTree(tree_0);
					result.setTree(tree_0);

				}
				break;
				case 10:
					// INCLUDES
				{
					INCLUDES9.add((Token) matchToken(input, 49, FOLLOW_INCLUDES_IN_VALUE));
					result.setTree(tree_0);
					tree_0 = parseTree.nil();
					parseTree.addChild(tree_0, INCLUDES9.nextNode());
					result.setTree(tree_0);
					result.setTree(tree_0);

				}
				break;
				case 11:
					// COLON
				{
					COLON10.add((Token) matchToken(input, 21, FOLLOW_COLON_IN_VALUE));
					result.setTree(tree_0);
					tree_0 = parseTree.nil();
					parseTree.addChild(tree_0, COLON10.nextNode());
					result.setTree(tree_0);
					result.setTree(tree_0);

				}
				break;
				case 12:
					// Comma
				{
					Comma11.add((Token) matchToken(input, 22, FOLLOW_COMMA_IN_VALUE));
					result.setTree(tree_0);
					tree_0 = parseTree.nil();
					parseTree.addChild(tree_0, Comma11.nextNode());
					result.setTree(tree_0);
					result.setTree(tree_0);

				}
				break;
				case 13:
					// GREATER
				{
					GREATER12.add((Token) matchToken(input, 43, FOLLOW_GREATER_IN_VALUE));
					result.setTree(tree_0);
					tree_0 = parseTree.nil();
					parseTree.addChild(tree_0, GREATER12.nextNode());
					result.setTree(tree_0);
					result.setTree(tree_0);

				}
				break;
				case 14:
					// LESS
				{
					LESS13.add((Token) matchToken(input, 62, FOLLOW_LESS_IN_VALUE));
					result.setTree(tree_0);
					tree_0 = parseTree.nil();
					parseTree.addChild(tree_0, LESS13.nextNode());
					result.setTree(tree_0);
					result.setTree(tree_0);

				}
				break;
				case 15:
					// QUESTION
				{
					QUESTION14.add((Token) matchToken(input, 91, FOLLOW_QUESTION_IN_VALUE));
					result.setTree(tree_0);
					tree_0 = parseTree.nil();
					parseTree
							.addChild(tree_0, QUESTION14.nextNode());
					result.setTree(tree_0);
					result.setTree(tree_0);

				}
				break;
				case 16:
					// LINEAR_GRADIENT_DIRECTION
				{
					LINEAR_GRADIENT_DIRECTION15.add((Token) matchToken(
							input, 63, FOLLOW_LINEAR_GRADIENT_DIRECTION_IN_VALUE));
					result.setTree(tree_0);
					tree_0 = parseTree.nil();
					parseTree.addChild(tree_0, LINEAR_GRADIENT_DIRECTION15
							.nextNode());
					result.setTree(tree_0);
					result.setTree(tree_0);

				}
				break;
				case 17:
					// PERCENT
				{
					PERCENT16.add((Token) matchToken(input, 86, FOLLOW_PERCENT_IN_VALUE));
					result.setTree(tree_0);
					tree_0 = parseTree.nil();
					parseTree.addChild(tree_0, PERCENT16.nextNode());
					result.setTree(tree_0);
					result.setTree(tree_0);

				}
				break;
				case 18:
					// EQUALS
				{
					EQUALS17.add((Token) matchToken(input, 35, FOLLOW_EQUALS_IN_VALUE));
					result.setTree(tree_0);
					tree_0 = parseTree.nil();
					parseTree.addChild(tree_0, EQUALS17.nextNode());
					result.setTree(tree_0);
					result.setTree(tree_0);

				}
				break;
				case 19:
					// SLASH
				{
					SLASH18.add((Token) matchToken(input, 103, FOLLOW_SLASH_IN_VALUE));
					result.setTree(tree_0);
					tree_0 = parseTree.nil();
					parseTree.addChild(tree_0, SLASH18.nextNode());
					result.setTree(tree_0);
					result.setTree(tree_0);

				}
				break;
				case 20:
					// PLUS
				{
					PLUS19.add((Token) matchToken(input, 88, FOLLOW_PLUS_IN_VALUE));
					result.setTree(tree_0);
					tree_0 = parseTree.nil();
					parseTree.addChild(tree_0, PLUS19.nextNode());
					result.setTree(tree_0);
					result.setTree(tree_0);

				}
				break;
				case 21:
					// Asterisk
				{
					Asterisk20.add((Token) matchToken(input, 8, FOLLOW_ASTERISK_IN_VALUE));
					result.setTree(tree_0);
					tree_0 = parseTree.nil();
					parseTree.addChild(tree_0, Asterisk20.nextNode());
					result.setTree(tree_0);
					result.setTree(tree_0);

				}
				break;
				case 22:
					// funct
				{
					expectFollow(FOLLOW_FUNCT_IN_VALUE);
					FunctRule funct_return = parseFunct();
					state.followStackPointer--;
					funct28.add(funct_return.getTree());
					result.setTree(tree_0);
					tree_0 = parseTree.nil();
					parseTree.addChild(tree_0, funct28.nextTree());
					result.setTree(tree_0);
					result.setTree(tree_0);

				}
				break;
				case 23:
					// DASHMATCH
				{
					DASHMATCH21.add((Token) matchToken(input, 28, FOLLOW_DASHMATCH_IN_VALUE));
					result.setTree(tree_0);
					tree_0 = parseTree.nil();
					parseTree.addChild(tree_0, DASHMATCH21.nextNode());
					result.setTree(tree_0);
					result.setTree(tree_0);

				}
				break;
				case 24:
					// LPAREN ( valuepart )* RPAREN
				{
					LPAREN22.add((Token) matchToken(input, 64, FOLLOW_LPAREN_IN_VALUE));
					// ( valuepart )*
					{
						for (boolean loop2 = true; loop2; ) {
							int alt2 = 2;
							int LA2_0 = input.lookAhead(1);
							if (LA2_0 == 8 || LA2_0 >= 20 && LA2_0 <= 22 || LA2_0 == 28 || LA2_0 == 31
									|| LA2_0 == 35 || LA2_0 == 40
									|| LA2_0 >= 42 && LA2_0 <= 45 || LA2_0 == 49 || LA2_0 == 60
									|| LA2_0 >= 62 && LA2_0 <= 64 || LA2_0 == 79
									|| LA2_0 >= 86 && LA2_0 <= 88 || LA2_0 == 91 || LA2_0 == 103
									|| LA2_0 == 105
									|| LA2_0 >= 112 && LA2_0 <= 113) {
								alt2 = 1;
							}
							switch (alt2) {
								case 1:
									// valuepart
								{
									expectFollow(FOLLOW_VALUE_IN_PAREN_BLOCK);
									MediaValueResult valuepart_return = parseValue();
									state.followStackPointer--;
									valuepart29.add(valuepart_return.getTree());

								}
								break;

								default:
									loop2 = false;
									break;
							}
						}

					}
					RPAREN23.add((Token) matchToken(input, 96, FOLLOW_RPAREN_IN_VALUE));
					result.setTree(tree_0);
					tree_0 = parseTree.nil();
					Object tree_1 = parseTree.nil();
					Object root_1 = parseTree.becomeRoot(parseTree.create(85, "PARENBlock"), tree_1);
					while (valuepart29.hasNext()) {
						parseTree.addChild(root_1, valuepart29.nextTree());
					}
					valuepart29.reset();
					parseTree.addChild(tree_0, root_1);
					result.setTree(tree_0);
					result.setTree(tree_0);

				}
				break;
				case 25:
					// LBRACE ( valuepart )* RBRACE
				{
					LBRACE24.add((Token) matchToken(input, 60, FOLLOW_LBRACE_IN_VALUE));
					// ( valuepart )*
					{
						for (boolean loop3 = true; loop3; ) {
							int alt3 = 2;
							int LA3_0 = input.lookAhead(1);
							if (LA3_0 == 8 || LA3_0 >= 20 && LA3_0 <= 22 || LA3_0 == 28 || LA3_0 == 31
									|| LA3_0 == 35 || LA3_0 == 40
									|| LA3_0 >= 42 && LA3_0 <= 45 || LA3_0 == 49 || LA3_0 == 60
									|| LA3_0 >= 62 && LA3_0 <= 64 || LA3_0 == 79
									|| LA3_0 >= 86 && LA3_0 <= 88 || LA3_0 == 91 || LA3_0 == 103
									|| LA3_0 == 105
									|| LA3_0 >= 112 && LA3_0 <= 113) {
								alt3 = 1;
							}
							switch (alt3) {
								case 1:
									// valuepart
								{
									expectFollow(FOLLOW_VALUE_IN_BRACE_BLOCK);
									MediaValueResult valuepart_return = parseValue();
									state.followStackPointer--;
									valuepart29.add(valuepart_return.getTree());

								}
								break;

								default:
									loop3 = false;
									break;
							}
						}

					}
					RBRACE25.add((Token) matchToken(input, 94, FOLLOW_RBRACE_IN_VALUE));
					result.setTree(tree_0);
					tree_0 = parseTree.nil();
					Object tree_2 = parseTree.nil();
					Object root_2 = parseTree.becomeRoot(parseTree.create(13, "BRACEBlock"), tree_2);
					while (valuepart29.hasNext()) {
						parseTree.addChild(root_2, valuepart29.nextTree());
					}
					valuepart29.reset();
					parseTree.addChild(tree_0, root_2);
					result.setTree(tree_0);
					result.setTree(tree_0);

				}
				break;

				default:
					break;
			}
			// ( S )*
			{
				for (boolean loop5 = true; loop5; ) {
					int alt5 = 2;
					if (input.lookAhead(1) == 98) {
						alt5 = 1;
					}
					switch (alt5) {
						case 1:
							// S
						{
							S26.add((Token) matchToken(input, 98, FOLLOW_S_IN_VALUE));

						}
						break;

						default:
							loop5 = false;
							break;
					}
				}

			}
			result.setStop(input
					.lookToken(-1));
			result.setTree(parseTree.rulePostProcessing(tree_0));
			parseTree.setTokenBoundaries(result.getTree(),
					(Token) result.getStart(), (Token) result.getStop());
		} catch (RecognitionError e) {
			reportError(e);
			recover(input, e);
			result.setTree(parseTree.errorNode(
					input, (Token) result.getStart(), input
							.lookToken(-1), e));
		}
		return result;
	}

    private ExpressionRule parseExpression() {
		ExpressionRule result = new ExpressionRule();
		result.setStart(input.lookToken(1));
		Object tree_0 = null;

		try {
			tree_0 = parseTree.nil();
			expectFollow(FOLLOW_TERM_IN_EXPRESSION);
			TermRule term_return = parseTerm2();
			state.followStackPointer--;
			parseTree.addChild(tree_0, term_return.getTree());
			// ( operator term )*
			{
				for (boolean loop18 = true; loop18; ) {
					int alt18 = 2;
					int LA18_0 = input.lookAhead(1);
					if (LA18_0 == 43 || LA18_0 == 88 || LA18_0 == 98 || LA18_0 == 110) {
						alt18 = 1;
					}
					switch (alt18) {
						case 1:
							// operator term
						{
							expectFollow(FOLLOW_OPERATOR_IN_EXPRESSION);
							OperatorRule operator_return = parseOperator();
							state.followStackPointer--;
							parseTree.addChild(tree_0, operator_return.getTree());
							expectFollow(FOLLOW_NEXT_TERM_IN_EXPRESSION);
							TermRule term1_return = parseTerm2();
							state.followStackPointer--;
							parseTree.addChild(tree_0, term1_return.getTree());

						}
						break;

						default:
							loop18 = false;
							break;
					}
				}

			}
			result.setStop(input
					.lookToken(-1));
			result.setTree(parseTree.rulePostProcessing(tree_0));
			parseTree.setTokenBoundaries(result.getTree(),
					(Token) result.getStart(), (Token) result.getStop());
		} catch (RecognitionError e) {
			reportError(e);
			recover(input, e);
			result.setTree(parseTree.errorNode(
					input, (Token) result.getStart(), input
							.lookToken(-1), e));
		}
		return result;
	}
}
