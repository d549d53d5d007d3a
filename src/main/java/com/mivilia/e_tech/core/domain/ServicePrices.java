/*
 * Holds three float values, A, B and C, each 0 until set. The setters accept any value without
 * range checks.
 */
package com.mivilia.e_tech.core.domain;

public class ServicePrices {

    float A;
    float B;
    float C;

    public float getA() {
        return A;
    }

    public void setA(float a) {
        this.A = a;
    }

    public float getB() {
        return B;
    }

    public void setB(float b) {
        this.B = b;
    }

    public float getC() {
        return C;
    }

    public void setC(float c) {
        this.C = c;
    }
}
