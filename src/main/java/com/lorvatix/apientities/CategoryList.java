/*
 * minday and maxday are Strings, so any numeric use means parsing them first.
 */
package com.lorvatix.apientities;

public class CategoryList {
    public String minday;
    public String maxday;
    public String category;
}
