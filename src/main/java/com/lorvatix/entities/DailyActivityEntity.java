/*
 * Combines activity counts, dealer and activity codes and a status/message pair; status and the
 * three graph counters start at 0, msg empty, sent_to_server at the int default 0.
 */
package com.lorvatix.entities;

public class DailyActivityEntity {
    public int sent_to_server;
    public int status = 0;
    public String msg = "";

    public String m_target;
    public String activity_month;
    public int achieved_till_yesterday;
    public int todays_achieved;
    public String todays_date;
    public int dlr_cd;
    public String dlr_nm;
    public int actv_cd;
    public String actv_name;
    public String refcode;
    public int graph_totalActivity = 0;
    public int graph_achievedActivity = 0;
    public int graph_todayActivity = 0;
}
