/*
 * Solves an n-by-n linear system A·x = b in place. It uses Gaussian elimination with partial
 * pivoting, then back substitution. Callers fill matrix and rhs, call solve(), and read x from
 * rhs, while matrix is left as the identity. For example, A = [[0,2],[1,1]] and b = [4,3] give x =
 * [1,2].
 */
package com.aspose.imaging.internal.metafiletext;

import com.aspose.imaging.internal.errors.SingularMatrixException;

import java.security.InvalidParameterException;

public final class LinearSolver
{
    /**
     * A pivot whose absolute value is below this after row selection marks the matrix as singular.
     */
    final static double EPSILON = 1e-6;

    public double[][] matrix;
    public double[] rhs;

    public LinearSolver(int n) {
        // Zero is accepted and gives an empty system that solve() leaves untouched. Only negative
        // sizes are rejected.
        if (n < 0)
            throw new InvalidParameterException("number must be greater than zero");

        this.matrix = new double[n][];
        for (int i = 0; i < n; i++)
            this.matrix[i] = new double[n];
        this.rhs = new double[n];
    }

    public void solve() throws SingularMatrixException
    {
        int n = matrix.length;

        for (int i = 0; i < n; i ++)
        {
            // We search for maximum in this column

            int rowNum = i;
            // The largest entry at or below the diagonal in column i is chosen as pivot. In the
            // example, column 0 holds 0 and 1, so row 1 is swapped up.
            double maxAbsVal = Math.abs(matrix[i][i]);

            for (int row = i + 1; row < n; row++)
                if (Math.abs(matrix[row][i]) > maxAbsVal)
                {
                    maxAbsVal = Math.abs(matrix[row][i]);
                    rowNum = row;
                }

            // Once the largest remaining entry is near zero, no row can eliminate this column.
            if (maxAbsVal < EPSILON)
                throw new SingularMatrixException();
            // Swap maximum row with current row
            swapRows(i, rowNum);

            // Normalize the current row
            for (int col = i + 1; col < n; col++)
                matrix[i][col] /= matrix[i][i];
            // rhs must be divided before the diagonal is overwritten with 1 below, because it
            // still needs the old pivot. The column loop above skips column i for the same reason.
            rhs[i] /= matrix[i][i];
            matrix[i][i] = 1.0;

            // Make all rows below this one 0 in current column
            for (int row = i + 1; row < n; row++)
            {
                // The factor is saved first because the inner loop zeroes matrix[row][i] on its
                // first pass.
                double oldrow = matrix[row][i];
                for (int col = i; col < n; col++)
                    // removes the current row from all rows below it
                    matrix[row][col] -= matrix[i][col] * oldrow;
                rhs[row] -= rhs[i] * oldrow;
            }
        }

        // Solve equation Ax=b for an upper triangular matrix A
        for (int i = n - 1; i >= 0; i--)
            for (int row = i - 1; row >= 0; row--)
            {
                // Each solved x[i] is subtracted from the rows above, and their column i is
                // cleared, which leaves matrix as the identity. In the example, rhs[0] = 3 − 2·1 =
                // 1.
                rhs[row] -= rhs[i] * matrix[row][i];
                matrix[row][i] = 0;
            }
    }

    /**
     * Swaps row arrays by reference together with their rhs entries, so each equation stays whole.
     */
    void swapRows(int row1, int row2)
    {
        double[] tmp = matrix[row1];
        double temp = rhs[row1];
        matrix[row1] = matrix[row2];
        rhs[row1] = rhs[row2];
        matrix[row2] = tmp;
        rhs[row2] = temp;
    }
}
