/*
 * Builds polynomial trendline points. The constructor runs computeFit, then evaluates the
 * polynomial at each series value, with coefficient 0 carrying the highest power and the last one
 * the constant. fitCoefficients caps the order at one less than the point count, then solves for
 * the coefficients and R².
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.MathHelper;

class PolynomialFitSeries extends ValueSeriesBase
{
	PolynomialFitSeries(SeriesLayoutContext context, ChartGroupData chartGroup)
	{
		super(context, chartGroup);
		computeFit();

		for (int valueIdx = 0; valueIdx < getSeries().values.size(); valueIdx++)
		{
			BarsLayoutWriter vc = new BarsLayoutWriter();
			initPoint(vc);
			trendPoints.addItem(vc);
			double value = 0d;
			for (int i = 0; i < getCoefficients().length; i++)
			{
				value += getCoefficients()[i] *
						MathHelper.pow(getSeries().values.get_Item(valueIdx).getValue(), getCoefficients().length - 1d - i);
			}

			vc.setY(value);
			vc.setX(getSeries().values.get_Item(valueIdx).getValue());
			if (getSeries().getChartData().axes.getHorizontalAxis().isBetweenCategories())
			{
				// With the axis between categories, the x value is shifted half a category to the
				// right.
				vc.setX(vc.getX() + .5d);
			}
		}
	}


    @Override
    protected void fitCoefficients(double[] xValues, double[] yValues)
    {
        // Reads the order as an unsigned byte.
        int polynomialOrder = (getLayoutContext().getTrendline().getOrder() & 0xFF);

        double[][] points = new double[xValues.length][];

        // For example, order 3 with three points drops to 2, the highest degree three points can
        // determine.
        if (polynomialOrder > xValues.length - 1)
            polynomialOrder = xValues.length - 1;

        for (int i = 0; i < xValues.length; i++)
        {
            points[i] = new double[polynomialOrder];
            points[i][0] = xValues[i];

            for (int j = 1; j < polynomialOrder; j++)
            {
                // Each row holds x, x², ..., x^order built by repeated multiplication.
                points[i][j] = xValues[i] * points[i][j - 1];
            }
        }

        double[][] xmatrix = null, xcoeff = null;

        if (hasIntercept())
        {
            // This modifies the caller's y array in place. The fit then runs through the origin of
            // the shifted data, and the constant term is replaced by the intercept.
            for (int i = 0; i < yValues.length; i++)
                yValues[i] -= getIntercept();

            xmatrix = RegressionSolver.solveWithFixedIntercept(yValues, points);
        }
        else
        {
            xmatrix = RegressionSolver.solve(yValues, points);
        }

        double[] coeff = new double[xmatrix[0].length];
        for (int i = 0; i < coeff.length; i++)
        {
            coeff[i] = xmatrix[0][i];
            if (i == coeff.length - 1 && hasIntercept())
                coeff[i] = getIntercept();
        }

        // The solver returns R² in its third row.
        setRSquared(xmatrix[2][0]);

        setCoefficients(coeff);
    }
}
