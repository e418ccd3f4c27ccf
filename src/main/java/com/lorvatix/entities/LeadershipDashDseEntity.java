/*
 * Three string fields, value2, Column1 and value, with no logic.
 */
package com.lorvatix.entities;

public class LeadershipDashDseEntity {
    public String value2;
    public String Column1;
    public String value;
}
