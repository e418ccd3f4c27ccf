/*
 * Seven string fields, rdelv among them, with no logic; each starts null.
 */
package com.lorvatix.entities;

public class DashReSaleContriEntity {
    public String name;
    public String tot;
    public String val;
    public String percentage;
    public String other;
    public String rdelv;
    public String otherPercentage;
}
