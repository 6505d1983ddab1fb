/*
 * Groups one reference each to RadioSigle, RangeIf, Regex, Required and RequiredIf, and
 * DataValidations wraps one of these objects. Each slot is an independent reference that may stay
 * null: the setters store whatever they receive, and nothing requires any slot to be filled. Each
 * field has the same name as its type.
 */
package com.kakao.topsales.vo.check;

public class Validations {
    private RadioSigle RadioSigle;
    private RangeIf RangeIf;
    private Regex Regex;
    private Required Required;
    private RequiredIf RequiredIf;

    public RadioSigle getRadioSigle() {
        return RadioSigle;
    }

    public RangeIf getRangeIf() {
        return RangeIf;
    }

    public Regex getRegex() {
        return Regex;
    }

    public Required getRequired() {
        return Required;
    }

    public RequiredIf getRequiredIf() {
        return RequiredIf;
    }

    public void setRadioSigle(RadioSigle RadioSigle) {
        this.RadioSigle = RadioSigle;
    }

    public void setRangeIf(RangeIf RangeIf) {
        this.RangeIf = RangeIf;
    }

    public void setRegex(Regex Regex) {
        this.Regex = Regex;
    }

    public void setRequired(Required Required) {
        this.Required = Required;
    }

    public void setRequiredIf(RequiredIf RequiredIf) {
        this.RequiredIf = RequiredIf;
    }
}
