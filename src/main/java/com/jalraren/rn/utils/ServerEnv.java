/*
 * Enumerates the server environments; getValue returns for each one a lowercase string that is the
 * same as its constant name.
 */
package com.jalraren.rn.utils;

public enum ServerEnv {

    develop("develop"),

    test("test"),

    pre("pre"),

    release("release"),
    ;

    private String value;

    ServerEnv(String value) {
        this.value = value;
    }

    public String getValue(){
        return value;
    }
}
