/*
 * Three public string fields, all null until set; nothing here parses them.
 */
package com.lorvatix.entities;

public class DashDeliverdLostEntity {
    public String delivered_cnt;
    public String lost_cnt;
    public String tot_enq;
}
