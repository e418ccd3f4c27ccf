/*
 * Name, id and value, all strings and null until assigned.
 */
package com.lorvatix.entities;

public class LeadershipDashExtraEntity {
    public String name;
    public String id;
    public String value;
}
