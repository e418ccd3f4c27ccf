/*
 * Four public String fields keyed by state_nm; none of them is numeric.
 */
package com.lorvatix.apientities;

public class DBP_Billing {
    public String state_nm;
    public String bmtd_billing;
    public String bachiv_billing;
    public String bplan_billing;
}
