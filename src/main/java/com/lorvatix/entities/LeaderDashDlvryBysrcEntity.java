/*
 * Three string fields, the count included, with no behaviour.
 */
package com.lorvatix.entities;

public class LeaderDashDlvryBysrcEntity {
    public String title;
    public String enqcount;
    public String share;
}
