/*
 * Pairs a module flag with its list of RequiredDTO entries; the setter keeps the caller's list
 * reference, so later changes to that list show through getRequiredFields.
 */
package com.kakao.topsales.vo;

import java.util.List;

public class RequiredVO {
    private boolean moduleShowMust;
    private List<RequiredDTO> requiredFields;

    public List<RequiredDTO> getRequiredFields() {
        return requiredFields;
    }

    public boolean isModuleShowMust() {
        return moduleShowMust;
    }

    public void setModuleShowMust(boolean moduleShowMust) {
        this.moduleShowMust = moduleShowMust;
    }

    public void setRequiredFields(List<RequiredDTO> requiredFields) {
        this.requiredFields = requiredFields;
    }
}
