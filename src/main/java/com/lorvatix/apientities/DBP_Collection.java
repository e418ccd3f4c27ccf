/*
 * Same shape as DBP_Billing: state_nm plus three String fields.
 */
package com.lorvatix.apientities;

public class DBP_Collection {
    public String state_nm;
    public String cmtd_collection;
    public String cachiv_collection;
    public String cplan_collection;
}
