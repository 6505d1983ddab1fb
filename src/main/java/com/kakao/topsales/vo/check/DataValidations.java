/*
 * Holds a single Validations object behind a plain getter and setter, with no checks of its own.
 */
package com.kakao.topsales.vo.check;

public class DataValidations {
    private Validations Validations;

    public Validations getValidations() {
        return Validations;
    }

    public void setValidations(Validations Validations) {
        this.Validations = Validations;
    }
}
