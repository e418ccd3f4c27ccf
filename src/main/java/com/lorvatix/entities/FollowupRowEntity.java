/*
 * Four strings explicitly set null; gApps keeps a list of these.
 */
package com.lorvatix.entities;

public class FollowupRowEntity {

	public String m_NextFollowup = null;
	public String m_planned_buyingOn = null;
	public String m_Remark = null;
	public String followed_by = null;

}
