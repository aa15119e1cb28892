/*
 * Solves the linear system matrix·x = rhs in place by Gaussian elimination with partial pivoting.
 * Callers fill matrix and rhs, call solve, then read the solution from rhs; matrix is left as the
 * identity.
 */
package com.aspose.slides.internal.paint;

import com.aspose.slides.internal.exceptions.SingularMatrixException;

import java.security.InvalidParameterException;

public final class LinearSolver {
  public double[][] matrix;
  public double[] rhs;

  /**
   * Allocates a number-by-number zero matrix and a zero right-hand side; zero gives an empty
   * system that solve leaves unchanged.
   */
  public LinearSolver(int number) {
    if (number < 0) {
      throw new InvalidParameterException("number must be greater than zero");
    }
    matrix = new double[number][];
    for (int i = 0; i < number; i++) {
      matrix[i] = new double[number];
    }
    rhs = new double[number];
  }

  /**
   * Example: rows [0,2] and [1,1] with rhs [4,3] swap so the pivot is 1. The second row is then
   * normalized to [0,1] with rhs 2, and back substitution gives rhs [1,2].
   */
  public void solve() throws SingularMatrixException {
    int N = matrix.length;
    for (int k = 0; k < N; k++) {
      // find pivot row
      int max = k;
      double mv = java.lang.Math.abs(matrix[k][k]);
      for (int i = k + 1; i < N; i++) {
        if (java.lang.Math.abs(matrix[i][k]) > mv) {
          mv = java.lang.Math.abs(matrix[i][k]);
          max = i;
        }
      }

      // singular matrix
      if (mv < 1.0e-06) {
        throw new SingularMatrixException();
      }

      // swap row in A matrix
      swapRows(k, max);

      // pivot within A
      for (int j = k + 1; j < N; j++) {
        matrix[k][j] /= matrix[k][k];
      }

      // pivot within rhs b vector
      rhs[k] /= matrix[k][k];
      matrix[k][k] = 1.0;

      // reduce other rows
      for (int i = k + 1; i < N; i++) {
        double factor = matrix[i][k];
        for (int j = k; j < N; j++) {
          matrix[i][j] -= matrix[k][j] * factor;
        }

        rhs[i] -= rhs[k] * factor;
      }
    }

    // reduce A matrix to identity matrix
    for (int i = N - 1; i >= 0; i--) {
      for (int j = i - 1; j >= 0; j--) {
        rhs[j] -= rhs[i] * matrix[j][i];
        matrix[j][i] = 0.0;
      }
    }
  }

  /**
   * Swaps the row array references and the matching rhs entries together, so each equation stays
   * intact.
   */
  void swapRows(int row1, int row2) {
    double[] tmp = matrix[row1];
    double tmpb = rhs[row1];
    matrix[row1] = matrix[row2];
    rhs[row1] = rhs[row2];
    matrix[row2] = tmp;
    rhs[row2] = tmpb;
  }
}
