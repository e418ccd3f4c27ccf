/*
 * Four pairs of int counters, each starting at 0, plus sday, which stays null until set.
 */
package com.lorvatix.entities;

public class IncentivesEntity {
	public int tot_hot_enq = 0;
	public int tot_hot_inc = 0;
	public int tot_warm_enq = 0;
	public int tot_warm_inc = 0;
	public int tot_cold_enq = 0;
	public int tot_cold_inc = 0;
	public int tot_delv_enq = 0;
	public int tot_delv_inc = 0;
	public String sday;
}
