/*
 * Four public String fields with no behavior; none of them is numeric.
 */
package com.lorvatix.apientities;

public class CoGenerator_Data {
    public String cogeneratorcd;
    public String refcode;
    public String code;
    public String name;
}
