/*
 * Parses a stream of integer-kind tokens from a ShapeTokenSource into statements and reports each
 * one to the ParseOutput given through setOutput, which must be called before parse. Each
 * statement is a leading token of kind 2 to 6, then a kind-7 token, then value tokens of kind 1,
 * then a kind-8 token; kind 0 ends the input. A mismatch is recorded in resultStack with its
 * position and the expected kind rather than thrown, and parsing carries on.
 */
package com.aspose.slides;

class ExpressionParser
{
	ShapeTokenSource tokenSource;
	TransformParserErrors resultStack;
	TokenState previousToken;
	TokenState currentToken;
	
	/**
	 * Counts tokens accepted since the last error. An error is recorded only when at least two
	 * have passed, which suppresses cascades, and the start value of 2 lets the first error
	 * through.
	 */
	private int pendingCount = 2;	
	
	public final void setOutput(ParseOutput value)
	{
		output = value;
	}
	private ParseOutput output;
	
	/**
	 * Rows are states and columns are token kinds 0 to 11; row 1 is true for kinds 2 to 6, the
	 * tokens that can begin another statement.
	 */
	private static final boolean[][] transitionTable = new boolean[][] { new boolean[] { true, false, false, false, false, false, false, false, false, false, false, false }, new boolean[] { false, false, true, true, true, true, true, false, false, false, false, false } };
	
	public ExpressionParser(ShapeTokenSource tokenSource)
	{
		this.tokenSource = tokenSource;
		resultStack = new TransformParserErrors();
	}
	
	private void reduceTokens(int expected)
	{
		if (pendingCount >= 2)
		{
			resultStack.reportError(currentToken.line, currentToken.column, expected);
		}
		pendingCount = 0;
	}
	
	private void advanceToken()
	{
		do
		{
			previousToken = currentToken;
			currentToken = tokenSource.nextToken();
			// Kinds above 10 are skipped. currentToken is restored so that previousToken still
			// refers to the last accepted token, and only accepted tokens count toward
			// pendingCount.
			if (currentToken.kind <= 10)
			{
				pendingCount++;
				break;
			}
			currentToken = previousToken;
		} while (true);
	}
	
	private void expectState(int state)
	{
		if (currentToken.kind == state)
		{
			advanceToken();
			return;
		}
		// On a mismatch the token is not consumed.
		reduceTokens(state);
	}
	
	private boolean isTransitionAllowed(int state)
	{
		return transitionTable[state][currentToken.kind];
	}
	
	private void readLeftOperand()
	{
		expectState(2);
	}
	private void readRightOperand()
	{
		expectState(3);
	}
	private void readOperator()
	{
		expectState(4);
	}
	private void readFunctionName()
	{
		expectState(5);
	}
	private void readArgumentList()
	{
		expectState(6);
	}
	private void readSeparator()
	{
		expectState(7);
	}
	private void readTerminator()
	{
		expectState(8);
	}
	
	private void parseSimpleExpression(String[] outValue1)
	{
		readLeftOperand();
		readSeparator();
		expectState(1);
		outValue1[0] = previousToken.text;
		readTerminator();
	}
	private void parseBinaryExpression(String[] outValue1, String[] outValue2)
	{
		readRightOperand();
		readSeparator();
		expectState(1);
		outValue2[0] = (outValue1[0] = previousToken.text);
		// Further values follow kind-9 tokens. The first value stays in outValue1 and the last
		// goes to outValue2: v1 9 v2 9 v3 gives v1 and v3, and a single value fills both.
		while (currentToken.kind == 9)
		{
			advanceToken();
			expectState(1);
			outValue2[0] = previousToken.text;
		}
		readTerminator();
	}
	private void parseUnaryExpression(String[] outValue1)
	{
		readOperator();
		readSeparator();
		expectState(1);
		outValue1[0] = previousToken.text;
		readTerminator();
	}
	private void parseCallExpression(String[] outValue1)
	{
		readFunctionName();
		readSeparator();
		expectState(1);
		outValue1[0] = previousToken.text;
		readTerminator();
	}
	private void parseRangeExpression(String[] outValue1, String[] outValue2)
	{
		readArgumentList();
		readSeparator();
		expectState(1);
		// The second value stays "0" when only one kind-1 token follows.
		outValue2[0] = "0";
		outValue1[0] = previousToken.text;
		while (currentToken.kind == 1)
		{
			advanceToken();
			outValue2[0] = previousToken.text;
		}
			
		readTerminator();
	}
	
	private void parseNextToken()
	{
		String value = null;
		String value2 = null;
		if (currentToken.kind == 2)
		{
			
			String[] vt = {value};
			parseSimpleExpression(vt);
			value = vt[0];
			output.onSimpleExpression(value);
		}
		else if (currentToken.kind == 3)
		{
			
			String[] vt1 = {value};
			String[] vt2 = {value2};
			parseBinaryExpression(vt1, vt2);
			value = vt1[0];
			value2 = vt2[0];
			output.onBinaryExpression(value, value2);
		}
		else if (currentToken.kind == 4)
		{
			
			String[] vt = {value};
			parseUnaryExpression(vt);
			value = vt[0];
			output.onUnaryExpression(value);
		}
		else if (currentToken.kind == 5)
		{
			
			String[] vt = {value};
			parseCallExpression(vt);
			value = vt[0];
			output.onCallExpression(value);
		}
		else if (currentToken.kind == 6)
		{
			
			String[] vt1 = {value};
			String[] vt2 = {value2};
			parseRangeExpression(vt1, vt2);
			value = vt1[0];
			value2 = vt2[0];
			output.onRangeExpression(value, value2);
		}
		else
		{
			// No statement start: an error with expected kind 11 is recorded and no token is
			// consumed, so the loop in parseAllTokens ends.
			reduceTokens(11);
		}
	}
	
	private void parseAllTokens()
	{
		parseNextToken();
		while (isTransitionAllowed(1))
		{
			parseNextToken();
		}
	}
	
	public final void parse()
	{
		currentToken = new TokenState();
		currentToken.text = "";
		advanceToken();
		parseAllTokens();
		expectState(0);
	}
}
