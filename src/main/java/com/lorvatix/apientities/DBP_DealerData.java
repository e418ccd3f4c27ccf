/*
 * Public-field record in which only dlr_cd is an int; every other field, m_sys_cd included, is a
 * String.
 */
package com.lorvatix.apientities;

public class DBP_DealerData {
   public String m_sys_cd;
    public String dlr_nm;
    public int dlr_cd;
    public String nd_shipment;
    public String nd_deliveries;
    public String nd_collection;
    public String shipment;
    public String deliveries;
    public String collection_amt;
   
}
