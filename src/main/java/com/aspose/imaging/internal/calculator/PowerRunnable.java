/*
 * Pops the exponent and then the base from the controller's stack, and pushes MathUtils.pow of
 * them using a fresh PowerOperation.
 */
package com.aspose.imaging.internal.calculator;

class PowerRunnable implements Runnable {

    final CalculatorController controller;

    PowerRunnable(CalculatorController controller) {
        this.controller = controller;
    }

    public void run() {
        controller.applyBinary(new PowerOperation(this));
    }

}
