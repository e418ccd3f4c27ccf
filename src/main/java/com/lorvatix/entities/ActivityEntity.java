/*
 * Plain string holder whose fields pair up by prefix, such as plSchooting with actSchooting and
 * NewsPaper with actNewsPaper.
 */
package com.lorvatix.entities;

public class ActivityEntity {
    public String mnth;
    public String NewsPaper;
    public String DigitalMarketing;
    public String Activity;
    public String name;

    public String plSchooting;
    public String actSchooting;
    public String actNewsPaper;
    public String actDigitalMarketing;
    public String actActivity;

}
