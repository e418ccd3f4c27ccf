/*
 * Same shape as Activity_data: two public String fields, m_sys_cd and m_desc.
 */
package com.lorvatix.apientities;

public class Digital_Marketing_Data {
    public String m_sys_cd;
    public String m_desc;
}
