/*
 * force_upgrade and m_forced_upgrade both start off, at false and 0.
 */
package com.lorvatix.apientities;

public class VersionList {
	
	public String m_allowed_version;
	public String m_current_version;
	public boolean force_upgrade=false;
	public int m_forced_upgrade=0; 
}
