/*
 * Wraps one int field, f_sys_cd_dse, which reads 0 if never set.
 */
package com.lorvatix.apientities;

public class DSE_By_Village_data {

	public int f_sys_cd_dse;
}
