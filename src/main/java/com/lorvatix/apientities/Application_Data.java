/*
 * Four public String fields and no behavior, so every value stays text.
 */
package com.lorvatix.apientities;

public class Application_Data {
    public String code;
    public String refcode;
    public String name;
    public String str1;
}
