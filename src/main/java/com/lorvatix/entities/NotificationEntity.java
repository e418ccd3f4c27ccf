/*
 * Public-field holder for one notification's title, texts, sound, scheduling time, ids and flags;
 * ref_code starts empty, collapseKey null, and sendToServer and show_notification start at zero.
 */
package com.lorvatix.entities;

public class NotificationEntity {
	public int notifyID;
	public int priority;
	public String title;
	public String message;
	public String bigText;
	public String soundName;
	public String schedulingTime;
	public String regID;
	public int userid;
	public String ref_code="";

	public int sendToServer = 0;
	public String collapseKey = null;
	public String onGoing;
	public String autoCancel;
	public int show_notification = 0;
}
