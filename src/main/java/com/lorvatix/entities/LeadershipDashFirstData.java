/*
 * Nine upper-case string fields: DashMainEntity's seven plus BOOKED and ENQENT, without its
 * followup count.
 */
package com.lorvatix.entities;

public class LeadershipDashFirstData {
    public String UNASSIGNED;
    public String BOOKED;
    public String ENQENT;
    public String DELIVERED;
    public String HOT;
    public String WARM;
    public String COLD;
    public String LOST;
    public String AR;
}
