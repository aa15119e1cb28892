/*
 * Parses a pattern of the form a*n+b, tests positions against it and prints it back. parse reads
 * the lexer's tokens once: a leading sign and number become the coefficient, an n token sets the
 * variable, and a trailing sign and number become the constant. matches and format read only the
 * fields that parse sets.
 */
package com.aspose.slides.internal.expressions;

import com.aspose.slides.internal.lexing.NthLexer;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.ms.System.IntegerHelper;

public class NthExpression
{
	/**
	 * When hasDivisor is false, matches leaves n undivided, as if the coefficient were 1. When
	 * hasConstant is false, it subtracts nothing.
	 */
	private boolean hasDivisor;
	private boolean hasVariable;
	private boolean hasConstant;
	private int divisor;
	private int constant;

	/**
	 * Parses an expression of the form a*n + b, where a and b are numbers;
	 * the odd and even shorthands stand for 2n+1 and 2n.
	 * 
	 * @param expression text expression
	 * @return parsed object
	 */
	public static NthExpression parse(String expression)
	{
            NthExpression expr = new NthExpression();
            NthLexer lexer = new NthLexer(expression);
            try 
            {
                // div starts at 1, so a bare sign gives 1 or -1. divSpecified is true only when a
                // sign or number came before n, so plain "n" stores no coefficient.
                boolean divSpecified = false;
                int div = 1;
                int token;

                // tokens: 1 plus sign, 2 minus sign, 3 number, 4 n, 5 odd, 6 even, -1 end
                switch (token = lexer.nextToken())
                {
                    case 1:
                            divSpecified = true;
                            div = 1;
                            token = lexer.nextToken();
                            break;
                    case 2:
                            divSpecified = true;
                            div = -1;
                            token = lexer.nextToken();
                            break;
                    case 5:
                            return NthExpression.parse("2n+1");
                    case 6:
                            return NthExpression.parse("2n");
                }

                if (token == 3)
                {
                    divSpecified = true;
                    // Multiplying keeps an earlier minus sign: "-3n" gives div -1, then -3.
                    div *= IntegerHelper.parse(lexer.getText());
                    token = lexer.nextToken();
                }

                //Only a constant is specified
                if (token == -1)
                {
                    expr.constant = div;
                    expr.hasConstant = true;
                    return expr;
                }

                //At this point n variable expected

                if (token == 4)
                {
                    if (divSpecified)
                    {
                        expr.divisor = div;
                        expr.hasDivisor = true;
                    }

                    expr.hasVariable = true;
                    token = lexer.nextToken();
                }

                if (token == -1)
                {
                    return expr;
                }

                switch (token)
                {
                    case 1:
                    {
                        expr.hasConstant = true;
                        token = lexer.nextToken();
                        String cpart = lexer.getText();
                        expr.constant = IntegerHelper.parse(cpart);
                        break;
                    }
                    case 2:
                    {
                        expr.hasConstant = true;
                        token = lexer.nextToken();
                        String cpart = lexer.getText();
                        expr.constant = -IntegerHelper.parse(cpart);
                        break;
                    }
                }
            } 
            finally
            {
                // This also runs on the early returns, so each lexer is disposed, including those
                // of the recursive odd and even calls.
                if(lexer != null) lexer.dispose();
            }
            return expr;
	}

	/**
	 * "3n+1" formats as "3N+1", "-n-2" as "-1N-2", and the constant-only "5" as "+5".
	 */
	public final String format()
	{
            StringAccumulator buf = new StringAccumulator();
            if (hasDivisor)
            {
                buf.appendInt(this.divisor);
            }
            if (hasVariable)
            {
                buf.appendChar('N');
            }
            if (hasConstant)
            {
                if (this.constant >= 0)
                {
                    buf.append("+");
                }
                buf.appendInt(this.constant);
            }
            return buf.toString();
	}

	/**
	 * Checks whether the supplied position matches this expression.
	 * 
	 * @param pos position
	 * @return true if matches, otherwise false
	 */
	public final boolean matches(int pos)
	{
            if (!hasVariable)
            {
                return pos == this.constant;
            }

            // A zero coefficient would divide by zero, so "0n+4" matches only 4 and "0n" matches
            // nothing.
            if (hasDivisor && divisor == 0)
            {
                if (hasConstant)
                {
                    return pos == this.constant;
                }
                return false;
            }

            // Solves pos = a*n + b for n. With "3n+1", pos 7 gives (7-1)/3 = 2 and matches, while
            // pos 5 gives 4/3 and does not. With "-n+3", pos 4 gives -1, which is rejected below.
            float n = pos;
            if (hasConstant)
            {
                n = n - this.constant;
            }
            if (hasDivisor)
            {
                n /= this.divisor;
            }

            if (n < 0)
            {
                return false;
            }
            // n must be a whole number, so it is compared with its own conversion to int.
            return n - TypeChecks.castToInt(Float.valueOf(n), 13) == 0;
	}
}
