/*
 * Five public String fields with upper-case names, so every code is held as text.
 */
package com.lorvatix.apientities;

public class Master_data {
    public String SUB_CODE;
    public String NAME;
    public String CODE;
    public String MST_CODE;
    public String REC_STATE;
}
