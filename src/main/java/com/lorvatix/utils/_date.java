/*
 * Mutable holder for a date and time of day with a 0-based month, copied field by field and turned
 * into a Date or a formatted string.
 */
package com.lorvatix.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class _date {
    public int day=0;
    public int month=0;     // as per Calendar month range (0 to 11)
    public int year=0;
    public int min=0;       // 0 to 59
    public int hrs=0;       // 0 to 23


    public void setDate(int y,int m,int d)
    {
        year  = y;
        month = m;
        day   = d;
    }


    void setTime(int h,int m)
    {
        hrs = h;
        min = m;
    }

    public Date getDate()
    {
        // The deprecated constructor takes years since 1900; hrs and min are not passed, so the
        // result is midnight.
        return new Date(year-1900,month,day,0,0,0);
    }


    public void copyTo(_date b){
        b.year=year;
        b.month=month;
        b.day=day;
        b.hrs=hrs;
        b.min=min;
    }
    public String getFormatedString(String pattern) {

        SimpleDateFormat df = new SimpleDateFormat(pattern);

        return df.format(this.getDate());
    }
}
