package com.telnono.main.baseplatform.enums;

/**
 * Who logs in: the sales office staff (ADMIN), a broker, or a KBER account. The value is what the
 * preference store keeps as the role.
 */
public enum Role {
    ADMIN("admin"), BROKER("broker"), KBER("kber");

    private final String value;

    Role(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
