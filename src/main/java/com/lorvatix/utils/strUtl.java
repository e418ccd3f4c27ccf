/*
 * Reads and reshapes date text and splits strings. Strings laid out like Date.toString(), such as
 * "Sun Dec 01 00:00:00 GMT+05:30 2002", are cut at fixed positions into "dd-Mon-yyyy" forms.
 * getDatetime and getDateOnly also store the pieces in the public p-fields, so those fields hold
 * whatever the latest of those two calls parsed. Month names are mapped to letter codes and number
 * codes and back, and separator or fixed-width splits fill a caller-supplied Vector. Date
 * arithmetic works in whole milliseconds, and _date objects are filled from the device clock or
 * from "dd-Mon-yyyy" text.
 */
package com.lorvatix.utils;

import android.text.format.Time;

import java.util.Date;
import java.util.Vector;

public class strUtl
{
    /**
     * Text pieces of the last string parsed by getDatetime or getDateOnly; no other method here
     * sets or reads them.
     */
    public String pDay ;
    public String pMon ;
    public String pYear ;
    public String pHrs ;
    public String pMin ;
    public String pSec ;

    /**
     * 86,400,000 ms; the product is computed in int and fits, and is then widened to long.
     */
    public final long TMS_DAY = 1000 * 60 * 60 * 24 ;
    final long TMS_HRS = 1000 * 60 * 60 ;


	public String getDatetime(String day)
	{
		// Year comes from the last four characters because the zone part can vary in length; the
		// rest uses fixed offsets, so "Sun Dec 01 00:00:00 GMT+05:30 2002" gives Dec, 01, 00:00:00
		// and 2002, and the result is "01-Dec-2002 00:00:00".
		String Year = day.substring((day.length() - 4),day.length());
		String Month = day.substring(4,7);
		String Dayx = day.substring(8,10);
		String Time = day.substring(11,(11 + 8));

        pYear = Year ;
        pMon = Month ;
        pDay = Dayx ;
        pHrs = day.substring(11,13);
        pMin = day.substring(14,16);
        pSec = day.substring(17,19);

		return (Dayx + "-" + Month + "-" + Year + " " + Time) ;
	}


	
	/**
	 * Parses and records the same fields as getDatetime but leaves the time out of the returned
	 * string, so the input still needs the full time part or the substring calls throw.
	 */
	public String getDateOnly(String day) // Sun Dec 01 00:00:00 GMT+05:30 2002
	{
		String Year = day.substring((day.length() - 4),day.length());
		String Month = day.substring(4,7);
		String Dayx = day.substring(8,10);
		String Time = day.substring(11,(11 + 8));
                
                pYear = Year ;
                pMon = Month ;
                pDay = Dayx ;
                pHrs = day.substring(11,13);
                pMin = day.substring(14,16);
                pSec = day.substring(17,19);
            
		return (Dayx + "-" + Month + "-" + Year ) ;
	}
	

    /**
     * Trims the input first and sets no fields, so it needs only the month, day and trailing year
     * to be present.
     */
    public String fromdtString(String day) // Sun Dec 01 00:00:00 GMT+05:30 2002
    {
        day = day.trim() ;
        String Year = day.substring((day.length() - 4),day.length());
        String Month = day.substring(4,7);
        String Dayx = day.substring(8,10);

        return (Dayx + "-" + Month + "-" + Year ) ;
    }    
	
	// Returns the month letter ('A' for JAN ... 'L' for DEC), or the month number when area1 is set.
	int getMonthIndex(String Month, boolean area1) {
		// An unrecognized name leaves val at 0, so the method returns 0, or -64 when area1 is set.
		int val = 0 ;
                if(Month.toUpperCase().compareTo("JAN")  == 0) val = 'A' ;
                if(Month.toUpperCase().compareTo("FEB")  == 0) val = 'B' ;
                if(Month.toUpperCase().compareTo("MAR")  == 0) val = 'C' ;
                if(Month.toUpperCase().compareTo("APR")  == 0) val = 'D' ;
                if(Month.toUpperCase().compareTo("MAY")  == 0) val = 'E' ;
                if(Month.toUpperCase().compareTo("JUN")  == 0) val = 'F' ;
                if(Month.toUpperCase().compareTo("JUL")  == 0) val = 'G' ;
                if(Month.toUpperCase().compareTo("AUG")  == 0) val = 'H' ;
                if(Month.toUpperCase().compareTo("SEP")  == 0) val = 'I' ;
                if(Month.toUpperCase().compareTo("OCT")  == 0) val = 'J' ;
                if(Month.toUpperCase().compareTo("NOV")  == 0) val = 'K' ;
                if(Month.toUpperCase().compareTo("DEC")  == 0) val = 'L' ;
    
		if(area1) val -= 64 ;
		return val ;
	}
	
	public String abvt(String date)
	{
		staticUtilsMethods.SysOutPrint(date) ;
		strFormater lsfm = new strFormater();
 
		date = date.trim();
		String Year = date.substring((date.length() - 4),date.length());
		String Month = date.substring(4,7);

		String Day = date.substring(8,10);

                String dateCode = "" ;

                // For "Sun Dec 01 ... 2002", the day "01" goes through the formatter, "Dec"
                // becomes 'L' and the year is cut to "02", giving a day part followed by "L02".
                dateCode = lsfm.getFormated(Day,"00",'0',1) + (char) getMonthIndex(Month,false) + Year.substring((Year.length() - 2),Year.length());

                return dateCode;
	}	

    /**
     * Returns "1" to "12", or an empty string for an unknown name; setDateFromString feeds this to
     * Integer.valueOf, so an unknown name throws NumberFormatException there.
     */
    String getMonthIndex (String MonthName)
        {
        String Month = "" ;
        MonthName = MonthName.toUpperCase() ;

        if(MonthName.compareTo("JAN") == 0) Month += "1" ;
        if(MonthName.compareTo("FEB") == 0) Month += "2" ;
        if(MonthName.compareTo("MAR") == 0) Month += "3" ;
        if(MonthName.compareTo("APR") == 0) Month += "4" ;
        if(MonthName.compareTo("MAY") == 0) Month += "5" ;
        if(MonthName.compareTo("JUN") == 0) Month += "6" ;
        if(MonthName.compareTo("JUL") == 0) Month += "7" ;
        if(MonthName.compareTo("AUG") == 0) Month += "8" ;
        if(MonthName.compareTo("SEP") == 0) Month += "9" ;
        if(MonthName.compareTo("OCT") == 0) Month += "10" ;
        if(MonthName.compareTo("NOV") == 0) Month += "11" ;
        if(MonthName.compareTo("DEC") == 0) Month += "12" ;


        return Month ;
        }

    /**
     * Gives every month a one-character code, 1 to 9 and then A to C, and an empty string for
     * unknown names; getMonthNumStr reverses this mapping.
     */
    public String getMonthNumSB (String MonthName)
        {
        String Month = "" ;
        MonthName = MonthName.toUpperCase() ;

        if(MonthName.compareTo("JAN") == 0) Month += "1" ;
        if(MonthName.compareTo("FEB") == 0) Month += "2" ;
        if(MonthName.compareTo("MAR") == 0) Month += "3" ;
        if(MonthName.compareTo("APR") == 0) Month += "4" ;
        if(MonthName.compareTo("MAY") == 0) Month += "5" ;
        if(MonthName.compareTo("JUN") == 0) Month += "6" ;
        if(MonthName.compareTo("JUL") == 0) Month += "7" ;
        if(MonthName.compareTo("AUG") == 0) Month += "8" ;
        if(MonthName.compareTo("SEP") == 0) Month += "9" ;
        if(MonthName.compareTo("OCT") == 0) Month += "A" ;
        if(MonthName.compareTo("NOV") == 0) Month += "B" ;
        if(MonthName.compareTo("DEC") == 0) Month += "C" ;


        return Month ;
        }

    public String getMonthNumStr (String MonthName)
        {
        String Month = "" ;
        MonthName = MonthName.toUpperCase() ;

        if(MonthName.compareTo("1") == 0) Month += "JAN" ;
        if(MonthName.compareTo("2") == 0) Month += "FEB" ;
        if(MonthName.compareTo("3") == 0) Month += "MAR" ;
        if(MonthName.compareTo("4") == 0) Month += "APR" ;
        if(MonthName.compareTo("5") == 0) Month += "MAY" ;
        if(MonthName.compareTo("6") == 0) Month += "JUN" ;
        if(MonthName.compareTo("7") == 0) Month += "JUL" ;
        if(MonthName.compareTo("8") == 0) Month += "AUG" ;
        if(MonthName.compareTo("9") == 0) Month += "SEP" ;
        if(MonthName.compareTo("A") == 0) Month += "OCT" ;
        if(MonthName.compareTo("B") == 0) Month += "NOV" ;
        if(MonthName.compareTo("C") == 0) Month += "DEC" ;


        return Month ;
        }    

    /**
     * Decodes the same one-character code to a 0-based month (A gives 9), or -1 when nothing
     * matches; because of the upper-casing, lowercase a to c are accepted too.
     */
    public int getMonthNumInt (String MonthName)
        {
        int Month = -1 ;
        MonthName = MonthName.toUpperCase() ;
        
        if(MonthName.compareTo("1") == 0) Month = 0 ;
        if(MonthName.compareTo("2") == 0) Month = 1 ;
        if(MonthName.compareTo("3") == 0) Month = 2 ;
        if(MonthName.compareTo("4") == 0) Month = 3 ;
        if(MonthName.compareTo("5") == 0) Month = 4 ;
        if(MonthName.compareTo("6") == 0) Month = 5 ;
        if(MonthName.compareTo("7") == 0) Month = 6 ;
        if(MonthName.compareTo("8") == 0) Month = 7 ;
        if(MonthName.compareTo("9") == 0) Month = 8 ;
        if(MonthName.compareTo("A") == 0) Month = 9 ;
        if(MonthName.compareTo("B") == 0) Month = 10 ;
        if(MonthName.compareTo("C") == 0) Month = 11 ;       

        return Month ;
        }	
	
	public int howManyChars(String Source, char limiter) {
		
		/*
		 * Returns how many times limiter occurs in Source.
		 */
		
		int count = 0 ;
		
		
		for(int i = 0; i<Source.length();i++){
			if(Source.charAt(i) == limiter) count ++ ;
		}
		
		return count ;
	}

        /**
         * Returns 1 when Source holds exactly appCount carets and 0 otherwise, and adds nothing in
         * the 0 case. Each piece ends before a caret, so text after the last caret is dropped:
         * "a^b^c" with appCount 2 adds "a" and "b".
         */
        public int getSplit(String Source,int appCount,Vector SplitString) {
		/*
		 * This method uses ^ (upcarat) for the field/s separator. Care should be taken
		 * that data does not contain the upcarat character.
		 * 
		 * Like HTML fields can contain lots of data with upcarat or any other
		 * chacater. Use different separators in those situations.
		 */
		String TS = "";

		int pos = 0;
		int pos2 = 0;
		int rVal = 0;

		pos = 0;
		pos2 = 0;

		rVal = 0;
		rVal = howManyChars(Source, '^');

		if (rVal != appCount)
			return 0;

		for (int i = 0; i < appCount; i++) {
			pos = Source.indexOf("^", pos2);
			TS = Source.substring(pos2, pos);
			SplitString.addElement(TS);
			pos2 = pos + 1;
		}
		

		return 1;
	}	

    /**
     * For "a,,b," with ',' and ommit_empty false, it adds "a", "", "b" and returns 3; with
     * ommit_empty true it adds "a" and "b" and still returns 3.
     */
    public int getSplit(String Parent, char separator , Vector Comp_V, boolean ommit_empty) {

         /*
         returns the count of the separators found
         */      
        int p1 = 0;
        int sepCnt = howManyChars(Parent, separator) ;

        // The whole string is added even when it is empty and ommit_empty is set.
        if(sepCnt == 0) { Comp_V.addElement(Parent) ; return 0 ; }  // no separator in string: the whole string is the only element.
        int captCnt = 0 ;
        int captured_till = 0 ;
        
        for(int i = 0 ; i < sepCnt; i++) {
            p1 = Parent.indexOf(separator, captured_till) ;
            String tmp = Parent.substring(captured_till,p1) ;
            captured_till = p1 + 1 ;
            captCnt++ ;
           
            if(ommit_empty) {if (tmp.length() > 0) Comp_V.addElement(tmp); }
            else Comp_V.addElement(tmp);
        }
        int tLen = Parent.length() ;
        // A trailing empty piece is never added, whatever ommit_empty says, because this check
        // needs text after the last separator.
        if(captured_till < tLen) {
            String tmp2 = Parent.substring(captured_till,tLen) ;
            if(ommit_empty) {if (tmp2.length() > 0) Comp_V.addElement(tmp2); }
            else Comp_V.addElement(tmp2);
        }
        
      // This is the separator count, not the number of elements added.
      return captCnt ;    
    }
	
public int getSplitAt(String Source,int strAt, Vector SplitString ) {

    /*
    Splits the string at strAt chars.
    * Returns number of columns in which string was splitted
    */
    
    int pos = 0 ; int appCount = 0 ;
    if(Source.length() == 0) return 0 ;
    
    // A string shorter than strAt is added whole as the only column.
    if(Source.length() < strAt) {
        SplitString.addElement(Source) ;
        return 1 ;
    }

    // Each pass moves pos by strAt, so the loop ends only for a positive strAt. For "abcdefg" and
    // 3 it adds "abc" and "def", then "g" below, and returns 3; a string of exactly strAt
    // characters is added whole and returns 1.
    while(pos + strAt < Source.length())
        {
        SplitString.addElement(Source.substring(pos, (pos + strAt))) ;
        pos = pos + strAt ;
        appCount++ ;
        }
    SplitString.addElement(Source.substring(pos, Source.length())) ;

    return appCount + 1 ;
}

	
    public Date addDays(Date inDt,int dCount)
        {
        Date myDt = new Date(); 
        // The int count is multiplied by a long, so the product is long and does not overflow int.
        // The step is a fixed 24 hours of milliseconds, not a calendar day.
        myDt.setTime(inDt.getTime() + (dCount * TMS_DAY)) ;
        return myDt ;
        }
    
    public Date lessDays (Date inDt,int dCount)
        {
        Date myDt = new Date();
        // Same fixed 24-hour steps as addDays, subtracted.
        myDt.setTime(inDt.getTime() - (dCount * TMS_DAY)) ;
        return myDt ;
    }
    public Date addHours(Date inDt,int hrs)
        {
        Date myDt = new Date(); 
        // Steps by whole hours in long arithmetic, like addDays.
        myDt.setTime(inDt.getTime() + (hrs * TMS_HRS)) ;
        return myDt ;
        }    

    /**
     * Expects months numbered 1 to 12, unlike the 0-based month that setDateFromString stores.
     */
    public int dOM(int Year, int Month)
        {
        int dayCnt ;
        if(Month != 2) 
            {
            // Before August odd months have 31 days (July 7 gives 31, April 4 gives 30); from
            // August on even months do (August 8 gives 31, September 9 gives 30).
            if (Month < 8) dayCnt = (Month % 2 > 0) ? 31 : 30 ;
            else dayCnt = (Month % 2 > 0) ? 30 : 31 ;
            return dayCnt ;
            }
        else
            {
            // Years divisible by 4 give February 29 days, except centuries not divisible by 400.
            dayCnt = ( ( (Year % 4) == 0 && (Year % 100) != 0) || (Year % 400) == 0 ) ? 29 : 28 ;
            if (Year == 2000) dayCnt = 29 ;
            return dayCnt ;
            }

        }

	
    /**
     * Returns the first numChars characters, or the whole string when it is not longer.
     */
    public String Left(String inStr, int numChars ) {

        String retVal ;
        if (inStr.length() > numChars) {
            retVal = inStr.substring(0,numChars) ;
        } else retVal = inStr ;
        
        return retVal ;
    }
    
    public String Right(String inStr, int numChars ) {

        String retVal ;
        int sl = inStr.length() ;
        
        // "abcdef" with 2 gives "ef"; a string not longer than numChars comes back whole.
        if (sl > numChars) {
            retVal = inStr.substring((sl - numChars),sl) ;
        } else retVal = inStr.substring(0,sl) ;
        
        return retVal ;
    }        
    
    public _date getCurrentDate(boolean getTimeBack)
    {
        // Android Time numbers months 0 to 11, and that value goes straight into _date.
        Time t = new Time(Time.getCurrentTimezone());
        t.setToNow();

        _date CD = new _date() ;

        staticUtilsMethods.SysOutPrint("Current date from Time is >> " + t.month + " day " + t.monthDay) ;

        // Hours and minutes are set only when getTimeBack is true; seconds are never set here.
        if(getTimeBack == false) CD.setDate(t.year,t.month,t.monthDay );
        else {
            CD.setDate(t.year,t.month,t.monthDay);
            CD.setTime(t.hour,t.minute) ;
        }

        return CD ;
    }

    /**
     * Expects "dd-Mon-yyyy" with an optional " hh:mm", e.g. "01-Dec-2002 09:30" gives day 1, month
     * 12 - 1 = 11, year 2002, 9 hours and 30 minutes. The fields are written directly.
     */
    public void setDateFromString(String dObj, boolean withTime, _date FetDate) {

        // Months are stored from 0, so the parsed month number is reduced by 1.
        int day = Integer.valueOf(dObj.substring(0,2)) ;
        int month = Integer.valueOf(getMonthIndex(dObj.substring(3,6))) - 1 ;

        int year = Integer.valueOf(dObj.substring(7,11)) ;
        int hrs = 0 ; int min = 0 ;
        if(withTime) {
            hrs = Integer.valueOf(dObj.substring(12,14)) ;
            // Minutes take everything from position 15 to the end, so a trailing ":ss" makes
            // Integer.valueOf throw.
            min = Integer.valueOf(dObj.substring(15)) ;
        }

        FetDate.year = year ; FetDate.day = day ; FetDate.month = month ;
        FetDate.min = min ; FetDate.hrs = hrs ;

    }
}
