/*
 * Wraps a single String m_sys_cd, with no other fields or behavior.
 */
package com.lorvatix.apientities;

public class DBP_Billing_NextDay {
 public String m_sys_cd;   
}
