/*
 * Per-dealer row of string figures and a date string; dealer_cd is the only int, defaulting to 0.
 */
package com.lorvatix.entities;

public class DBP_Actual_NextDay {
    public int dealer_cd;
    public String dealer_nm;
    public String shipment_t;
    public String shipment_n;
    public String collection_t;
    public String collection_n;
    public String deleveries_n;
    public String deleveries_t;
    public String date_;
}
