/*
 * Handles push registration and incoming push messages for the app through the GCM library's base
 * intent service, which calls each overridden callback. Registration stores the id in
 * GCMConstants.REGID. For a logged-in user it also puts the id on that user and sends it through
 * the NotificationController. Each message carries a notify_id that selects an action: 100 drops
 * the local login and notification tables, and 1 to 4 update the stored login record. Both 100 and
 * a complete 4 restart the app at SplashScreen. The static aController is shared by all callbacks
 * and set lazily, and each callback catches and logs its own exceptions.
 */
package com.lorvatix.dealerdost;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;
import com.lorvatix.controllers.NotificationController;
import com.lorvatix.ems.MainActivity;
import com.lorvatix.ems.SplashScreen;
import com.lorvatix.ems.gApps;
import com.lorvatix.entities.LoginEntity;
import com.lorvatix.sql.LoginDBMethods;
import com.lorvatix.sql.NotificationDBMethods;
import com.lorvatix.utils.ApplicationConstant;
import com.lorvatix.utils.staticUtilsMethods;

public class GCMIntentService extends GCMBaseIntentService 
{
	private static final String TAG = "GCMIntentService";
	/**
	 * Shared by every callback and by the static generateNotification. It is set from
	 * getApplication() on registration; otherwise each callback casts its context to gApps while
	 * it is still null.
	 */
	private static gApps aController;

	/**
	 * Constructor
	 */
	public GCMIntentService() 
	{
		// The base class is given this sender id to register with.
		super(GCMConstants.GOOGLE_SENDER_ID);
	}

	/**
	 * if registered or not */
	@Override
	protected void onRegistered(Context context, String registrationId)
	{
		try
		{
			staticUtilsMethods.SysOutPrint("GCM: " +registrationId);
			// Stored statically before the logged-in check, so the id is kept even when no user is
			// logged in yet.
			GCMConstants.REGID = registrationId;
			GCMRegistrar.setRegisteredOnServer(context, true);
			
			aController = (gApps) getApplication();

			if(aController.loggedInUser != null)
			{
				aController.loggedInUser.gcm_reg = registrationId;

				// The controller is created on first need and cached on aController, so later
				// registrations reuse it.
				if(aController.notificationController == null)
					aController.notificationController = new NotificationController(aController.m_context, aController);

				aController.notificationController.SendNotificationID();
			}			
		}
		catch (Exception ex)
		{
			staticUtilsMethods.LogIt("GCMIntentService-onRegistered: " +staticUtilsMethods.getStackTrace(ex));
		}

	}

	/**
	 * unregistered and cancel registration */
	@Override
	protected void onUnregistered(Context context, String registrationId)
	{
		try
		{
			GCMRegistrar.setRegisteredOnServer(context, false);
		}
		catch (Exception ex)
		{
			staticUtilsMethods.LogIt("GCMIntentService-onUnregistered: " +staticUtilsMethods.getStackTrace(ex));
		}		
	}

	/**
	 * message received from server */
	@Override
	protected void onMessage(Context context, Intent intent) 
	{
		try
		{			
			// When no earlier callback in this process has set it, the context is cast to gApps
			// instead.
			if(aController == null)
			{
				aController = (gApps)context;
			}

			String message = "";
			String sNotificationID = "";
			// The value stays -1 when notify_id is absent, so none of the action branches below
			// runs. A non-numeric notify_id or show_notification throws into the catch below, and
			// then no notification is shown either.
			int notifyID = -1;
			int Show_notification = 0;

			Bundle extras = intent.getExtras();

			if(extras.getString("message") != null)
			{
				message = extras.getString("message");
			}

			if(extras.getString("notify_id") != null)
			{
				sNotificationID = extras.getString("notify_id");
				notifyID = Integer.parseInt(sNotificationID);
			}

			if(extras.getString("show_notification") != null)
			{
				Show_notification = Integer.parseInt(extras.getString("show_notification"));
			}

			// 100 logs the user out locally: the in-memory user is cleared, both tables are
			// dropped, and the app is restarted at SplashScreen.
			if(notifyID == 100)
			{
				aController.loggedInUser = null;
				LoginDBMethods _LoginDBMethods = new LoginDBMethods(getApplicationContext());
				_LoginDBMethods.DropTable();

				NotificationDBMethods _NotificationDBMethods = new NotificationDBMethods(getApplicationContext());
				_NotificationDBMethods.DropTable();

				ApplicationConstant.TriggeredClosed = true;

				Intent mainIntent = new Intent(getApplicationContext(), SplashScreen.class);
				// NEW_TASK is needed to start an activity from a service context. CLEAR_TASK
				// together with it removes the app's existing activities before SplashScreen
				// starts.
				mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(mainIntent); 
			}
			else if(notifyID == 1)
			{
				// Values 1, 2 and 3 each update one field of the stored login record, only when
				// that extra is present, and they do not restart the app.
				if(extras.getString("lvl_cd") != null)
				{
					LoginDBMethods _LoginDBMethods = new LoginDBMethods(getApplicationContext());
					_LoginDBMethods.UpdateLevelCode(extras.getString("lvl_cd"));
				}
			}
			else if(notifyID == 2)
			{
				if(extras.getString("ref_code") != null)
				{
					LoginDBMethods _LoginDBMethods = new LoginDBMethods(getApplicationContext());
					_LoginDBMethods.UpdateRefCode(extras.getString("ref_code"));
				}
			}
			else if(notifyID == 3)
			{
				if(extras.getString("display_name") != null)
				{
					LoginDBMethods _LoginDBMethods = new LoginDBMethods(getApplicationContext());
					_LoginDBMethods.UpdateDisplayName(extras.getString("display_name"));
				}
			}
			else if(notifyID == 4)
			{
				String ref_code = null;
				String lvl_cd = null;
				String role_cd = null;
				String app_right = null;
				String rpt_right = null;
				String DLR_CD = null;
				String DEALERSHIP_NAME = null;
				String display_name = null;
				String State_cd = null;

				if(extras.getString("ref_code") != null)
				{
					ref_code = extras.getString("ref_code");
				}

				if(extras.getString("lvl_cd") != null)
				{
					lvl_cd = extras.getString("lvl_cd");
				}

				if(extras.getString("role_cd") != null)
				{
					role_cd = extras.getString("role_cd");
				}

				if(extras.getString("app_right") != null)
				{
					app_right = extras.getString("app_right");
				}

				if(extras.getString("rpt_right") != null)
				{
					rpt_right = extras.getString("rpt_right");
				}

				if(extras.getString("DLR_CD") != null)
				{
					DLR_CD = extras.getString("DLR_CD");
				}

				if(extras.getString("DEALERSHIP_NAME") != null)
				{
					DEALERSHIP_NAME = extras.getString("DEALERSHIP_NAME");
				}

				if(extras.getString("display_name") != null)
				{
					display_name = extras.getString("display_name");
				}

				if(extras.getString("State_cd") != null)
				{
					State_cd = extras.getString("State_cd");
				}

				// Profile fields are applied only when all nine are present, so a partial message
				// changes nothing.
				if(ref_code != null && lvl_cd != null && role_cd != null && app_right != null && rpt_right != null && DLR_CD != null && DEALERSHIP_NAME != null && display_name != null && State_cd != null)
				{
					LoginEntity loginEntity = new LoginEntity();
					// Any non-numeric value among ref_code, lvl_cd, role_cd, DLR_CD or State_cd throws
					// before the database is updated.
					loginEntity.ref_code = Integer.parseInt(ref_code);
					loginEntity.lvl_cd = Integer.parseInt(lvl_cd);
					loginEntity.role_cd = Integer.parseInt(role_cd);
					loginEntity.app_right = app_right;
					loginEntity.rpt_right = rpt_right;
					loginEntity.DLR_CD = Integer.parseInt(DLR_CD);
					loginEntity.DEALERSHIP_NAME = DEALERSHIP_NAME;
					loginEntity.display_name = display_name;
					loginEntity.State_cd = Integer.parseInt(State_cd);

					LoginDBMethods _LoginDBMethods = new LoginDBMethods(getApplicationContext());
					_LoginDBMethods.UpdateUserRecords(loginEntity);

					// As for notify_id 100, the in-memory user is dropped and the task restarted
					// at SplashScreen, but here the login table keeps the record just updated.
					aController.loggedInUser = null;
					ApplicationConstant.TriggeredClosed = true;

					Intent mainIntent = new Intent(getApplicationContext(), SplashScreen.class);
					mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
					mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(mainIntent);
				}
			}

			// This runs after whichever branch was taken, including 100 and 4 after their restart
			// was requested. When the message extra is missing, the text is the empty string set
			// above.
			if(Show_notification == 1)
			{
				generateNotification(getApplicationContext(), message, true, false); 
			}
		}
		catch (Exception ex)
		{
			staticUtilsMethods.LogIt("GCMIntentService-onMessage() " +staticUtilsMethods.getStackTrace(ex));
		}
	}

	/**
	 * if deleted message from server */
	@Override
	protected void onDeletedMessages(Context context, int total)
	{
		try
		{
			if(aController == null)
			{
				aController = (gApps)context;
			}
			staticUtilsMethods.SysOutPrint("Received deleted messages notification");
		}
		catch (Exception ex)
		{
			staticUtilsMethods.LogIt("GCMIntentService-onDeletedMessages: " +staticUtilsMethods.getStackTrace(ex));
		}	
	}

	/**
	 * if error occurred on server */
	@Override
	public void onError(Context context, String errorId) 
	{
		try
		{
			if(aController == null)
			{
				aController = (gApps)context;
			}
			staticUtilsMethods.SysOutPrint("Received error: " + errorId);
		}
		catch (Exception ex)
		{
			staticUtilsMethods.LogIt("GCMIntentService-onError: " +staticUtilsMethods.getStackTrace(ex));
		}				
	}

	/**
	 * Only logs the error; whether to retry is left to the base class's return value.
	 */
	@Override
	protected boolean onRecoverableError(Context context, String errorId) 
	{
		// log message
		try
		{
			if(aController == null)
			{
				aController = (gApps)context;
			}
			staticUtilsMethods.SysOutPrint("Received recoverable error: " + errorId);
		}
		catch (Exception ex)
		{
			staticUtilsMethods.LogIt("GCMIntentService-onRecoverableError: " +staticUtilsMethods.getStackTrace(ex));
		}

		return super.onRecoverableError(context, errorId);
	}

	/**
	 * notification display; opens the main screen when a user is logged in, the splash screen otherwise
	 * @param message - push notification message from server */
	private static void generateNotification(Context context, String message, boolean auto_cancel, boolean is_ongoing) 
	{	
		try
		{
			// The tap target is chosen once, when the notification is built: MainActivity if a
			// user is logged in at that moment, otherwise SplashScreen.
			Intent startScreen = new Intent(context, SplashScreen.class);
			
			if(aController == null)
			{
				aController = (gApps)context;
			}
			
			PendingIntent splashScreen = null;
			
			if(aController.loggedInUser != null)
			{
				Intent mainActivityIntent = new Intent(context, MainActivity.class);
				// FLAG_UPDATE_CURRENT updates an existing matching pending intent rather than
				// creating a second one.
				splashScreen = PendingIntent.getActivity(context, 0, mainActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT); 
			}
			else
			{
				splashScreen = PendingIntent.getActivity(context, 0, startScreen, PendingIntent.FLAG_UPDATE_CURRENT); 
			}

			String appName = context.getString(R.string.app_name);

			// Auto-cancel and ongoing come from the caller; onMessage passes true and false, so
			// the notification can be dismissed and is removed when tapped.
			NotificationCompat.Builder mBuilder =
					new NotificationCompat.Builder(context)
					.setWhen(System.currentTimeMillis())
					.setDefaults(Notification.DEFAULT_ALL)
					.setSmallIcon(R.drawable.dealerdost_256)
					.setContentTitle(appName)
					.setContentText(message)
					.setAutoCancel(auto_cancel)
					.setOngoing(is_ongoing)
					.setContentIntent(splashScreen);

			String ns = Context.NOTIFICATION_SERVICE;
			NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(ns);

			// The fixed id 1 means each new push notification replaces the one already shown
			// instead of stacking.
			mNotificationManager.notify(1, mBuilder.build());
		}
		catch (Exception ex)
		{
			staticUtilsMethods.LogIt("GCMIntentService-generateNotification: " +staticUtilsMethods.getStackTrace(ex));
		}
	}
}
