/*
 * Describes one field with three strings, its description, field key and module name, set and read
 * through plain accessors; every value is null until set, and nothing checks them.
 */
package com.kakao.topsales.vo;

public class RequiredDTO {
    private String description;
    private String fieldKey;
    private String moduleName;

    public String getDescription() {
        return description;
    }

    public String getFieldKey() {
        return fieldKey;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFieldKey(String fieldKey) {
        this.fieldKey = fieldKey;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }
}
