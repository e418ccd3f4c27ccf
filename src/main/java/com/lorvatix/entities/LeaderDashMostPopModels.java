/*
 * Seven string fields, rownum included, with no methods; all start null.
 */
package com.lorvatix.entities;

public class LeaderDashMostPopModels {
    public String title;
    public String ftot;
    public String share;
    public String a1;
    public String rownum;
    public String tot;
    public String modelc;
}
