/*
 * Six string fields; percentage values are held as text and never checked.
 */
package com.lorvatix.entities;

public class DashReCustStatusEntity {
    public String enq_status;
    public String tot;
    public String val;
    public String percentage;
    public String other;
    public String otherPercentage;
}
