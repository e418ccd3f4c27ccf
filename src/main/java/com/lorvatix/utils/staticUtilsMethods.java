/*
 * Static helpers that other layers call directly, with no instance. LogIt writes every message at
 * error level, and SysOutPrint prints only while ApplicationConstant.enablePrintStatement is set.
 * showMsg falls back to ToastShow when it cannot show a dialog. The font setters share two
 * Typeface caches that fill on first use and stay for the life of the process. The date helpers
 * all go through parseDate, so an empty or unparseable date makes every comparison false rather
 * than throwing.
 */
package com.lorvatix.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.lorvatix.api.APICommonMethods;
import com.lorvatix.entities.PlanActualsData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers shared by every layer: logging, toasts and message dialogs, custom fonts, network
 * and SIM checks, and the date strings of the app ("dd-MMM-yyyy", English month names).
 */
public final class staticUtilsMethods {

    /**
     * Tag under which each LogIt message appears in logcat.
     */
    static final String LOG_TAG = "DealerDost";
    // Date forms the server and the screens use; the first that parses wins.
    static final String[] DATE_PATTERNS = {"dd-MMM-yyyy", "dd-MM-yyyy"};

    /**
     * Filled by the first getFont(ctx, false) and never reset, so later calls reuse the same
     * Typeface and read no asset.
     */
    private static Typeface fontNormal = null;
    private static Typeface fontBold = null;

    //region Logging-----------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    public static void LogIt(String msg) {
        // String.valueOf turns a null message into "null". Any exception from the logger is
        // swallowed, so a logging call never throws to its caller.
        try {
            Log.e(LOG_TAG, String.valueOf(msg));
        } catch (Exception e) {
        }
    }

    public static void SysOutPrint(String msg) {
        if (ApplicationConstant.enablePrintStatement)
            System.out.println(msg);
    }

    public static String getStackTrace(Throwable e) {
        // A null throwable gives "", so callers can append the result to a message without a
        // check.
        if (e == null)
            return "";
        StringWriter sw = new StringWriter();
        // printStackTrace writes the whole trace, with its causes, into the StringWriter, so it
        // can be logged as one string.
        e.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }
    //endregion

    //region Messages----------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * OK dialog titled title + subTitle. Without a live activity to show it on, the message becomes
     * a toast, or is dropped when there is no context at all.
     */
    public static void showMsg(Context ctx, String title, String subTitle, String message) {
        try {
            if (ctx == null)
                return;
            // A dialog needs a running activity's window, so a non-activity context or a finishing
            // activity gets a long toast of the message alone, without the title.
            if (!(ctx instanceof Activity) || ((Activity) ctx).isFinishing()) {
                ToastShow(ctx, message, true);
                return;
            }
            // Title and subtitle are joined with no separator. The OK button has no listener and
            // only closes the dialog.
            new AlertDialog.Builder(ctx)
                    .setTitle(title + subTitle)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("OK", null)
                    .show();
        } catch (Exception e) {
            LogIt("staticUtilsMethods-showMsg() " + getStackTrace(e));
        }
    }

    public static void ToastShow(Context ctx, String msg, boolean isLong) {
        if (ctx == null)
            return;
        // A null message shows an empty toast instead of failing in makeText.
        Toast.makeText(ctx, msg == null ? "" : msg, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void ToastNetNotAvailable(Context ctx) {
        ToastShow(ctx, "No internet connection", true);
    }

    public static View CreateCustomTitle(Context ctx, String title) {
        TextView tv = new TextView(ctx);
        tv.setText(title);
        // Padding is in pixels, while setTextSize(20) is in scaled pixels.
        tv.setPadding(30, 20, 30, 20);
        tv.setTextSize(20);
        tv.setTextColor(Color.BLACK);
        ApplyCustomFont_textView_Bold(tv, ctx);
        return tv;
    }

    public static void setFonttoActionbar(ActionBar actionBar, String title) {
        if (actionBar == null)
            return;
        Spannable span = new SpannableString(title);
        // The white span covers the whole title. SPAN_INCLUSIVE_INCLUSIVE also extends it to text
        // inserted at either end.
        span.setSpan(new ForegroundColorSpan(Color.WHITE), 0, span.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        actionBar.setTitle(span);
    }
    //endregion

    //region Fonts-------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    private static Typeface getFont(Context ctx, boolean bold) {
        if (bold) {
            // Loaded lazily from the asset named by ApplicationConstant, so a missing asset fails
            // only on first use, inside applyFont's catch.
            if (fontBold == null)
                fontBold = Typeface.createFromAsset(ctx.getAssets(), ApplicationConstant.ApplicationFont_BOLD);
            return fontBold;
        }
        if (fontNormal == null)
            fontNormal = Typeface.createFromAsset(ctx.getAssets(), ApplicationConstant.ApplicationFont_Normal);
        return fontNormal;
    }

    private static void applyFont(TextView v, Context ctx, boolean bold) {
        // When custom fonts are off or an argument is null, the view keeps its current typeface.
        if (v == null || ctx == null || !ApplicationConstant.ApplyCustomFont)
            return;
        try {
            // A failing asset load is logged, and the view is left as it was.
            v.setTypeface(getFont(ctx, bold));
        } catch (Exception e) {
            LogIt("staticUtilsMethods-applyFont() " + getStackTrace(e));
        }
    }

    public static void ApplyCustomFont_textView(TextView v, Context ctx) {
        applyFont(v, ctx, false);
    }

    public static void ApplyCustomFont_textView_Bold(TextView v, Context ctx) {
        applyFont(v, ctx, true);
    }

    public static void ApplyCustomFont_EdittextView(EditText v, Context ctx) {
        applyFont(v, ctx, false);
    }

    public static void ApplyCustomFont_Button(Button v, Context ctx) {
        applyFont(v, ctx, false);
    }
    //endregion

    //region Device------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    public static boolean IsNetworkConnected(Context ctx) {
        return APICommonMethods.IsNetworkConnected(ctx);
    }

    public static boolean checkSim(Context ctx) {
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        // Only SIM_STATE_READY counts. Absent, locked or PIN-required SIMs give false.
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public static String DeviceUniqueID(Context ctx) {
        return Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getBuildVersion(Context ctx) {
        try {
            PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            // versionName as declared by the package. A lookup failure is logged and gives "".
            return info.versionName;
        } catch (Exception e) {
            LogIt("staticUtilsMethods-getBuildVersion() " + getStackTrace(e));
            return "";
        }
    }

    /**
     * Copies the app's database to the Download folder, for debugging.
     */
    public static void exportDB() {
        try {
            // The source path is /data/data/com.lorvatix.dealerdost/databases/CMS. The copy is
            // named CMS.db and replaces any earlier export.
            File src = new File(Environment.getDataDirectory(), "data/com.lorvatix.dealerdost/databases/CMS");
            File dst = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "CMS.db");
            // With no database file nothing is written.
            if (!src.exists())
                return;
            try (FileInputStream in = new FileInputStream(src); FileOutputStream out = new FileOutputStream(dst)) {
                // One transferTo call copies from offset 0 for the source's full size.
                in.getChannel().transferTo(0, in.getChannel().size(), out.getChannel());
            }
        } catch (Exception e) {
            LogIt("staticUtilsMethods-exportDB() " + getStackTrace(e));
        }
    }
    //endregion

    //region Text and dates----------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    public static String getCurrentDateFormated(String pattern) {
        // Locale.ENGLISH keeps month names such as "Mar" in English whatever the device language.
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date());
    }

    public static String ChangeDateStringFormat(String date, String fromPattern, String toPattern) {
        try {
            // On a parse failure the input comes back unchanged. For example, "2024-03-05" read
            // with "dd-MMM-yyyy" stays "2024-03-05".
            return new SimpleDateFormat(toPattern, Locale.ENGLISH).format(new SimpleDateFormat(fromPattern, Locale.ENGLISH).parse(date));
        } catch (Exception e) {
            return date;
        }
    }

    // Parses an app date in any of DATE_PATTERNS; null when empty or not a date.
    static Date parseDate(String date) {
        // Null, empty or whitespace-only text is treated as no date.
        if (date == null || date.trim().isEmpty())
            return null;
        for (String pattern : DATE_PATTERNS) {
            SimpleDateFormat df = new SimpleDateFormat(pattern, Locale.ENGLISH);
            // With leniency off, "32-Jan-2024" is rejected instead of rolling over to 1 February.
            df.setLenient(false);
            try {
                // DateFormat.parse(String) may stop before the end of the text, so trailing
                // characters after a complete date do not cause a failure.
                return df.parse(date.trim());
            } catch (ParseException e) {
            }
        }
        // Reached only when no pattern parses the text.
        return null;
    }

    /**
     * True when second is strictly before first.
     */
    public static boolean CompareDates(String first, String second) {
        Date d1 = parseDate(first), d2 = parseDate(second);
        // Both dates must parse. Equal dates give false. CompareDates("10-Mar-2024",
        // "09-Mar-2024") is true.
        return d1 != null && d2 != null && d2.before(d1);
    }

    /**
     * True when the activity date is after the enquiry date.
     */
    public static boolean CompareDates1(String enqDate, String activityDate) {
        Date enq = parseDate(enqDate), actv = parseDate(activityDate);
        // The parsed dates fall at midnight, so the same day gives false. Enquiry "05-Mar-2024"
        // with activity "06-Mar-2024" gives true.
        return enq != null && actv != null && actv.after(enq);
    }

    /**
     * True when date is after today.
     */
    public static boolean CompareDatesFuture(String today, String date) {
        // The arguments are swapped into CompareDates, which is then true when today is before
        // date. Today "05-Mar-2024" and date "06-Mar-2024" give true, and equal days give false.
        return CompareDates(date, today);
    }

    /**
     * Drops the time part of server dates ("05-Mar-2024T10:30:00" becomes "05-Mar-2024") and
     * leaves any other text as it is.
     */
    public static String dateFormatAsPerDealerDost(String s) {
        if (s == null)
            return "";
        // The pattern is anchored at the end and needs the "T". "05-Mar-2024T10:30:00.123" becomes
        // "05-Mar-2024", while "05-Mar-2024 10:30" is left unchanged.
        return s.replaceAll("T\\d\\d:\\d\\d(:\\d\\d)?(\\.\\d+)?$", "");
    }

    public static String RemoveNullAndBlank(String s) {
        if (s == null)
            return "";
        s = s.trim();
        // The checks ignore case, so "NULL" and " null " both give "", as does ksoap's
        // "anyType{}".
        if (s.equalsIgnoreCase("null") || s.equalsIgnoreCase("anyType{}"))
            return "";
        return s;
    }

    public static boolean ValidateEmailPattern(String email) {
        // Surrounding spaces are trimmed before matching. A null address gives false.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    public static String AddCurrencyFormat(int amount) {
        // Groups of three digits, using the default locale's grouping separator: 1234567 gives
        // "1,234,567" and -1234 gives "-1,234".
        return new DecimalFormat("#,##0").format(amount);
    }
    //endregion

    /**
     * State-wise plan and actual figures of the division tabs. The app keeps no such figures, so
     * the list is empty and the tabs add no rows.
     */
    public static ArrayList<PlanActualsData> PlanActData() {
        // A new empty list on each call, so a caller that adds to it affects no other caller.
        return new ArrayList<PlanActualsData>();
    }
}
