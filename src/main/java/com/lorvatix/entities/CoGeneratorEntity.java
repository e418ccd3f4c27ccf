/*
 * Public-field record of four strings, all null until assigned, with no methods.
 */
package com.lorvatix.entities;

public class CoGeneratorEntity {
    public String code;
    public String name;
    public String refcode;
    public String cogeneratorcd;
}
