/*
 * Six string fields, percentages included, kept as text with no checks.
 */
package com.lorvatix.entities;

public class DashEnqByActvEntity {
    public String act_name;
    public String tot;
    public String val;
    public String percentage;
    public String other;
    public String otherPercentage;
}
