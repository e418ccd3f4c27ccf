/*
 * Three public String fields, with no behavior and no defaults.
 */
package com.lorvatix.apientities;

public class Jduser_data {
   public String m_display_name;
   public String m_sys_cd;
   public String m_usr_id;
}
