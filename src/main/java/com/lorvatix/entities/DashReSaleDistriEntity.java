/*
 * Six string fields; percentages stay text, so callers parse them themselves.
 */
package com.lorvatix.entities;

public class DashReSaleDistriEntity {
    public String enq_status;
    public String tot;
    public String val;
    public String percentage;
    public String other;
    public String otherPercentage;
}
