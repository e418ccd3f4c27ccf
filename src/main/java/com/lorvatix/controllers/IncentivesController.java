/*
 * Requests a user's incentive figures for a date range from a SOAP service and passes the parsed
 * rows to IncentivesActivityFragment for display. getIncentives builds the request, and
 * parsegetIncentivesDetails turns the first table of the reply into IncentivesEntity rows. Only
 * the constructor that takes the fragment sets mActivity, which the parser needs in order to show
 * data.
 */
package com.lorvatix.controllers;

import android.content.Context;
import android.widget.Toast;

import com.lorvatix.ems.IncentivesActivityFragment;
import com.lorvatix.ems.gApps;
import com.lorvatix.entities.IncentivesEntity;
import com.lorvatix.soapApi.HttpAsyncTask;
import com.lorvatix.soapApi.SoapAPICommonMethods;
import com.lorvatix.soapApi.SoapParsers;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.HashMap;

import org.ksoap2.serialization.SoapObject;

public class IncentivesController {
    gApps g_apps;
    IncentivesActivityFragment mActivity;
    Context mContext;

    public IncentivesController(Context mContext, gApps g_apps) {
        this.mContext = mContext;
        this.g_apps = g_apps;
    }

    public IncentivesController(IncentivesActivityFragment mActivity,Context mContext, gApps g_apps) {
        this.mActivity = mActivity;
        this.mContext = mContext;
        this.g_apps = g_apps;
    }

    /**
     * Starts from the map returned by SoapAPICommonMethods.GetPreInitRequest and adds the user and
     * dealer codes of loggedInUser. Both dates pass through ChangeDateStringFormat with the same
     * pattern as source and target. When offline it shows the not-available toast instead.
     */
    public void getIncentives(String mfromDate, String mtoDate) {
        try {
            staticUtilsMethods.SysOutPrint("getIncentives from Internet");
            if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                HashMap<Object, Object> map = SoapAPICommonMethods.GetPreInitRequest();
                map.put("p_usr_cd", g_apps.loggedInUser.ref_code);
                map.put("p_dlr_cd", g_apps.loggedInUser.DLR_CD);
                map.put("p_from", staticUtilsMethods.ChangeDateStringFormat(mfromDate, "dd-MMM-yyyy", "dd-MMM-yyyy"));
                map.put("p_to", staticUtilsMethods.ChangeDateStringFormat(mtoDate, "dd-MMM-yyyy", "dd-MMM-yyyy"));
                new HttpAsyncTask(mContext, g_apps.mainActivity.iHttpAsyncTask, "getDSEIncentive", "http://tempuri.org/getDSEIncentive", true, "Loading...", map, 26);
            }
            else
                staticUtilsMethods.ToastNetNotAvailable(mContext);
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("IncentivesController-getIncentives() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * Reads property 0 of the reply as the table to parse. A non-empty array with a non-null first
     * entry goes to ShowData, and a null first entry shows "No Data.". An empty array or a null
     * reply shows a "Please Wait..." toast. A reply that is not a SoapObject, or a null mActivity,
     * is only logged.
     */
    public void parsegetIncentivesDetails(Object requestData, int requestCode) {
        try {
            if (requestData != null) {
                SoapObject RawData = (SoapObject) requestData;
                SoapObject table1 = (SoapObject) RawData.getProperty(0);

                IncentivesEntity[] entity = SoapParsers.IncentivesParser(table1);
                if (entity.length != 0) {
                    if(entity[0] != null){
                        mActivity.ShowData(entity);
                    }else {
                        Toast.makeText(g_apps.m_context,"No Data.",Toast.LENGTH_LONG).show();
                    }
                }
                else
                    Toast.makeText(g_apps.m_context,"Please Wait...",Toast.LENGTH_LONG).show();
            }
            else
                Toast.makeText(g_apps.m_context,"Please Wait...",Toast.LENGTH_LONG).show();
        }
        catch (Exception ex) {
            staticUtilsMethods.LogIt("IncentivesController-parsegetIncentivesDetails() " + staticUtilsMethods.getStackTrace(ex));
        }
    }
}
