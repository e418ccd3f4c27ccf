/*
 * Four string fields and no behaviour; each is null until set.
 */
package com.lorvatix.entities;

public class DashParticipationEntity {
    public String tot;
    public String val;
    public String delv;
    public String lost;
}
