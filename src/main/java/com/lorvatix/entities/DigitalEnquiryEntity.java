/*
 * Same seven string fields as DashReSaleContriEntity plus DigiCnt, declared separately with no
 * shared superclass.
 */
package com.lorvatix.entities;

public class DigitalEnquiryEntity {
    public String name;
    public String tot;
    public String val;
    public String percentage;
    public String other;
    public String rdelv;
    public String otherPercentage;
    public String DigiCnt;
}
