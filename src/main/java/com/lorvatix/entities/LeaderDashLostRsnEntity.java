/*
 * Four string fields, title11 and Cause among them, all null initially.
 */
package com.lorvatix.entities;

public class LeaderDashLostRsnEntity {
    public String title;
    public String title11;
    public String share;
    public String Cause;


}
