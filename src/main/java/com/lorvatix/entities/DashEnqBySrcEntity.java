/*
 * Six string fields; percentages are text, so no number checks happen here.
 */
package com.lorvatix.entities;

public class DashEnqBySrcEntity {
    public String enq_src;
    public String tot;
    public String val;
    public String percentage;
    public String other;
    public String otherPercentage;
}
