/*
 * Public-field record whose sys_cd is an int while its other three fields are Strings.
 */
package com.lorvatix.apientities;

public class BranchList_Data {
    public int sys_cd;
    public String sap_cd;
    public String branch_nm;
    public String flex_cd;
}
