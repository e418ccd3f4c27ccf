/*
 * Flat record of login result fields, all public Strings, so flags, levels and timestamps stay as
 * text.
 */
package com.lorvatix.apientities;

public class EMS_Login {

    public String status;
    public String display_name;
    public String last_login;
    public String lastactv_dt;
    public String app_right;
    public String u_msg;
    public String rpt_right;
    public String lvl_cd;
    public String loginlevel;
    public String resettag;
    public String State_cd;
    public String ref_code;
    public String gcm_reg;
    public String org_last_login;
    /**
     * usrhash is a plain public String that any caller can read and overwrite.
     */
    public String usrhash;
    public String role_cd;
    public String DEALERSHIP_NAME;
    public String DLR_CD;
}
