/*
 * Mutable holder of four public strings with no behaviour; every field starts null.
 */
package com.lorvatix.entities;

public class ApplicationEntity {
    public String code;
    public String name;
    public String refcode;
    public String str1;
}
