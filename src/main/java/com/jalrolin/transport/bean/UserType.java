/*
 * Enum of user types, each carrying a display name and a one-letter type code, with a static
 * lookup from code to name.
 */
package com.jalrolin.transport.bean;

public enum UserType {

    manager("运货方","C");
    private String name;
    private String uerType;

    UserType(String name, String uerType) {
        this.name = name;
        this.uerType = uerType;

    }

    /**
     * Scans all constants and returns the name of the first whose code equals the argument, so "C"
     * gives the manager constant's name; an unknown code or null returns null.
     */
    public static String getName(String uerType) {
        UserType[] values = values();
        for (UserType value : values) {
            if (value.getUerType().equals(uerType)) {
                return value.name;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUerType() {
        return uerType;
    }

    public void setUerType(String uerType) {
        this.uerType = uerType;
    }
}
