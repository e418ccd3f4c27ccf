/*
 * Holds one text string and an integer user id.
 */
package com.lorvatix.entities;

public class ProfileEntity {
        public String webText;
        public int userid;
}
