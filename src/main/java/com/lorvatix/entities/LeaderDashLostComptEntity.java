/*
 * Two string fields, title and share, with no logic.
 */
package com.lorvatix.entities;

public class LeaderDashLostComptEntity {
    public String title;
    public String share;
}
