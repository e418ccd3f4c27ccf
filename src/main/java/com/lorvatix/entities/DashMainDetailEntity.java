/*
 * Row of ten string fields, dates included as text, so no date format or validation applies here.
 */
package com.lorvatix.entities;

public class DashMainDetailEntity {
    public String cust_no;
    public String village;
    public String model_intrested;
    public String next_flw_dt;
    public String enq_no;
    public String enq_date;
    public String ptb_dt;
    public String enq_cat;
    public String enq_status;
    public String cust_name;
}
