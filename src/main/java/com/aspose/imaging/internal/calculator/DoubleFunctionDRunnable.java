/*
 * Runs DoubleFunctionD on the top stack double through the controller's applyUnary, building a new
 * operation object on each run.
 */
package com.aspose.imaging.internal.calculator;

class DoubleFunctionDRunnable implements Runnable {

    final CalculatorController controller;

    DoubleFunctionDRunnable(CalculatorController controller) {
        this.controller = controller;
    }

    public void run() {
        controller.applyUnary(new DoubleFunctionD(this));
    }
}
