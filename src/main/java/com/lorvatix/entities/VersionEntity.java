/*
 * Holds current and allowed version strings plus two forced-upgrade flags, one boolean and one
 * int.
 */
package com.lorvatix.entities;

public class VersionEntity {

	public String current_version = null;
	public String allowed_version = null;
	public boolean force_upgrade = false;
	public int m_forced_upgrade = 0;

}
