/*
 * Eight string fields, seven named in upper case, with no methods; all null until assigned.
 */
package com.lorvatix.entities;

public class DashMainEntity {
    public String DELIVERED;
    public String LOST;
    public String AR;
    public String HOT;
    public String WARM;
    public String COLD;
    public String UNASSIGNED;
    public String followup_cnt;
}
