/*
 * Two public String fields with no behavior; m_sys_cd is text here, not an int.
 */
package com.lorvatix.apientities;

public class Activity_data {
    public String m_sys_cd;
    public String m_desc;
}
