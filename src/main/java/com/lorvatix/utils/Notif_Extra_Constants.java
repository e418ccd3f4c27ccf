/*
 * Holds the shared key name for passing a notification id.
 */
package com.lorvatix.utils;

public class Notif_Extra_Constants {
    public static String Notification_id                            = "NOTIFICATION_ID";
}
