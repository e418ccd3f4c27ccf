/*
 * Holds the settings for one notification as public fields, with a nested enum for its kind;
 * autoCancel starts true, onGoing and setGroup false, and smallIconDrawable -1.
 */
package com.lorvatix.entities;

public class CustomNotificationEntity {
	public enum NotificationType {
		DEFAULT, WITH_BIG_TEXT, WITH_IMAGE, WITH_ACTION, WITH_IMAGE_N_ACTION, GROUP
	}
	/**
	 * Has no access modifier and is null by default, so only this package can set the kind.
	 */
	NotificationType typeOfNotification;
	public int notifyId;
	public String notificationTicker;
	public String title;
	public String message;
	public String imageUrl;
	public String groupName;
	public Object customObject;
	public boolean autoCancel = true;
	public boolean onGoing = false;
	public boolean setGroup = false;
	public String bigText;
	public int smallIconDrawable = -1;
    
	public int complaint_cd;
	public String soundname;
	public int complaint_status;


}
