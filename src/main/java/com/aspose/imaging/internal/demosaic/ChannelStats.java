/*
 * Holds a set of per-channel statistics as plain integer fields, each with a getter and a setter.
 * Nothing is computed here, so one piece of code fills every value and another reads them back.
 */
package com.aspose.imaging.internal.demosaic;

public class ChannelStats {
    private int minimum;
    private int maximum;
    /**
     * Mean and variance are int, so the code that sets them has to round or truncate any
     * fractional result.
     */
    private int mean;
    private int variance;
    private int count;
    /**
     * Sum is also an int, so adding past 2147483647 wraps to a negative number. No setter here
     * recomputes mean from sum and count.
     */
    private int sum;
    private int rangeMin;
    private int rangeMax;
    private int bins;
    private int saturated;
    private int clipped;

    public int getMinimum() {
        return minimum;
    }

    public void setMinimum(int value) {
        minimum = value;
    }

    public int getMaximum() {
        return maximum;
    }

    public void setMaximum(int value) {
        maximum = value;
    }

    public int getMean() {
        return mean;
    }

    public void setMean(int value) {
        mean = value;
    }

    public int getVariance() {
        return variance;
    }

    public void setVariance(int value) {
        variance = value;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int value) {
        count = value;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int value) {
        sum = value;
    }

    public int getRangeMin() {
        return rangeMin;
    }

    public void setRangeMin(int value) {
        rangeMin = value;
    }

    public int getRangeMax() {
        return rangeMax;
    }

    public void setRangeMax(int value) {
        rangeMax = value;
    }

    public int getBins() {
        return bins;
    }

    public void setBins(int value) {
        bins = value;
    }

    public int getSaturated() {
        return saturated;
    }

    public void setSaturated(int value) {
        saturated = value;
    }

    public int getClipped() {
        return clipped;
    }

    public void setClipped(int value) {
        clipped = value;
    }
}
