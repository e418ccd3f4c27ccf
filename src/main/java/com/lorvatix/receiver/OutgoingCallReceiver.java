/*
 * Watches phone state broadcasts: ringing sets the static isRinging flag and stores the incoming
 * number in an instance field, and idle sets the shared ApplicationConstant.receiverFlag.
 * getAlertBox separately builds and shows a follow-up dialog from a layout holding a date-time
 * control and a close button, keeping the dialog in alertDialog so the button's listener can
 * dismiss it.
 */
package com.lorvatix.receiver;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.lorvatix.custom.jDateTimeCtrl;
import com.lorvatix.dealerdost.R;
import com.lorvatix.utils.ApplicationConstant;
import com.lorvatix.utils.staticUtilsMethods;

public class OutgoingCallReceiver extends BroadcastReceiver {

	static boolean isRinging;
	String number = "";
	AlertDialog alertDialog;

	@Override
	public void onReceive(Context context, Intent intent) {

		String stateStr = intent.getStringExtra(TelephonyManager.EXTRA_STATE);

		if (stateStr == null) {
			return;
		}

		if (stateStr.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
			isRinging = true;
			number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
		}
		if (stateStr.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
			ApplicationConstant.receiverFlag = true;
		}
	}

	void getAlertBox(Context context) {
		try {
			// Needs an Activity context; any other context throws ClassCastException, which the
			// catch below logs, and no dialog is shown.
			Activity activity = (Activity) context;
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
			LayoutInflater inflater = activity.getLayoutInflater();
			View vw = inflater.inflate(R.layout.lay_alert_followup, null);
			dialogBuilder.setView(vw);
			jDateTimeCtrl dt = (jDateTimeCtrl) vw.findViewById(R.id.dtFollowupAlert);

			dt.getTextView().setGravity(Gravity.CENTER_VERTICAL);
			// Sets the button width to the control's layout height so the button comes out square,
			// then requestLayout applies the new size.
			dt.getButton().getLayoutParams().width = dt.getLayoutParams().height;
			dt.getButton().requestLayout();
			Button btnClosePopup = (Button) vw.findViewById(R.id.btnClose);
			staticUtilsMethods.ApplyCustomFont_Button(btnClosePopup,context);
			btnClosePopup.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					if (alertDialog != null)
						alertDialog.dismiss();
				}
			});
			alertDialog = dialogBuilder.create();
			alertDialog.show();
		} catch (Exception e) {
			staticUtilsMethods.LogIt("OutgoingCallReceiver-getAlertBox() " + staticUtilsMethods.getStackTrace(e));
		}
	}
}
