/*
 * Follows the DBP_Billing shape with two more String fields, so all six values stay text.
 */
package com.lorvatix.apientities;

public class DBP_Delivery {

    public String state_nm;
    public String dmtd_delivery;
    public String dachiv_delivery;
    public String dplan_delivery;
    public String hot_Deliveries;
    public String booking_Delivery;
}
