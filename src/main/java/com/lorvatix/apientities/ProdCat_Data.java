/*
 * Public-field record in which m_sys_cd is an int and the rest are Strings.
 */
package com.lorvatix.apientities;

public class ProdCat_Data {
    public int m_sys_cd;
    public String name;
    public String refcode;
    public String m_desc;
    public String code;
}
