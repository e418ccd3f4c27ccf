/*
 * A name and its enquiries value, both strings, null until set.
 */
package com.lorvatix.entities;

public class LeaderDashGnrlStatEntity {
    public String name;
    public String enquiries;
}
