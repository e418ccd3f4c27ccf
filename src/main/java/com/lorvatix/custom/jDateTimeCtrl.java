/*
 * A horizontal row of a single-line TextView and a calendar Button, used as a date field. Tapping
 * either one opens a DatePickerDialog unless the row is read-only. The chosen date is written into
 * odate, checked against the today and future-date restrictions if they are active, and shown as
 * dd-MMM-yyyy. SetDateTextView then passes the text to whichever fragment was registered. A second
 * path, CallDateTimeDialog, shows a custom date-and-time dialog whose OK button fills odate
 * including hours and minutes. Almost every method catches its exceptions and prints them instead
 * of throwing.
 */
package com.lorvatix.custom;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.lorvatix.dealerdost.R;
import com.lorvatix.ems.DailyActivityFragment;
import com.lorvatix.ems.EnquiryFragment_EnquiryStatus;
import com.lorvatix.utils._date;
import com.lorvatix.utils.staticUtilsMethods;
import com.lorvatix.utils.strUtl;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class jDateTimeCtrl extends LinearLayout implements
		AdapterView.OnItemClickListener, android.view.View.OnClickListener,
		TextWatcher {

	private TextView _text = null;
	private Button _button = null;

	private Context parent = null;
	private Dialog dlgPtr = null;
	/**
	 * The current selection; month is zero-based, as DatePicker and Calendar report it, and a year
	 * of 0 is treated as no date chosen yet.
	 */
	_date odate = new _date();
	/**
	 * Gates the validation in onDateSet; it is only ever set to true in this class, by
	 * SetFutureDateRestrict.
	 */
	private boolean restrictionActive = false;
	private boolean isFutureDateRestrict = true;
	private boolean isCurrentDateRestrict = false;
	private boolean isReadOnly = false;
	private EnquiryFragment_EnquiryStatus mFragment;
	DailyActivityFragment mDailyFragment;
	private boolean isMaxDt = false;
	/**
	 * An absolute epoch time in milliseconds, computed once in SetMaxDt, not a day count.
	 */
	private long daysReq;
	private EditText ageInYrsTextViewYears;
	private EditText ageInYrsTextViewMonths;

	public jDateTimeCtrl(Context context) {
		super(context);

		parent = context;
		createChildControls(context);

	}

	public jDateTimeCtrl(Context context, AttributeSet attrs) {
		super(context, attrs);

		parent = context;
		createChildControls(context);

	}

	private _date getDate() {
		return odate;
	}

	public TextView getTextView() {
		return _text;
	}

	public Button getButton() {
		return _button;
	}

	private void createChildControls(Context context) {
		try {
			setOrientation(LinearLayout.HORIZONTAL);
			setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));

			_text = new TextView(context);

			staticUtilsMethods.ApplyCustomFont_textView(_text, parent);
			_text.setSingleLine();
			_text.setTextSize((float) 14);

			// The text and the button share the same handler, so the whole row acts as one tap
			// target.
			_text.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (!isReadOnly)
						callDateDialog(odate);
				}
			});
			addView(
					_text,
					new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));

			_button = new Button(context);
			staticUtilsMethods.ApplyCustomFont_Button(_button, parent);
			_button.setBackgroundResource(R.drawable.calendar_selector);
			_button.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (!isReadOnly)
						callDateDialog(odate);
				}
			});
			addView(_button, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
		} catch (Exception ex) {
			staticUtilsMethods.SysOutPrint("Date Error: " + ex.getMessage());
		}
	}

	public void SetControllerLayout(LinearLayout.LayoutParams u,
			LinearLayout.LayoutParams txtBox,
			LinearLayout.LayoutParams button) {

		try {

			if (u != null)
				setLayoutParams(u);

			if (txtBox != null)
				_text.setLayoutParams(txtBox);

			if (button != null)
				_button.setLayoutParams(button);

		} catch (Exception ex) {
			staticUtilsMethods.SysOutPrint("Date Error: " + ex.getMessage());
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {

	}

	@Override
	public void onClick(View v) {
		try {
			// Receives the OK and Cancel buttons of the dialog built in CallDateTimeDialog, which
			// registers this view as their listener.
			if (v.getId() == R.id.dtpCancel) {
				if (dlgPtr != null)
					dlgPtr.cancel();
			}
			if (v.getId() == R.id.dtpOk) {
				callSetDateTimeSelectedControl();
			}
		} catch (Exception ex) {
			staticUtilsMethods.SysOutPrint("Date Error: " + ex.getMessage());
		}
	}

	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			try {

				// odate is updated before validation runs; a rejected date is put back to the old
				// one below, so getSelectedDate keeps matching the text.
				_date previous = new _date();
				odate.copyTo(previous);
				odate.year = selectedYear;
				odate.month = selectedMonth;
				odate.day = selectedDay;
				// The deprecated Date constructors take years since 1900, so a stored full year is
				// offset by 1900 here.
				java.sql.Date date = new java.sql.Date(odate.year - 1900,
						odate.month, odate.day);
				java.util.Date date1 = new java.util.Date(odate.year - 1900,
						odate.month, odate.day);

				// When validation fails, the alert is the only feedback and the text keeps the
				// earlier date.
				if (restrictionActive) {
					if (ValidateAndAlertFutureDateRestriction(date)) {
						SimpleDateFormat formatter = new SimpleDateFormat(
								"dd-MMM-yyyy");
						SetDateTextView("" + formatter.format(date1));
					} else
						previous.copyTo(odate);

				} else {
					SimpleDateFormat formatter = new SimpleDateFormat(
							"dd-MMM-yyyy");
					SetDateTextView("" + formatter.format(date1));
				}

			} catch (Exception ex) {
				staticUtilsMethods.SysOutPrint("Date Error: " + ex.getMessage());
			}

		}
	};

	void callDateDialog(_date o) {

		try {
			strUtl obj = new strUtl();
			// Starts from strUtl's current date and copies odate over it only when odate's year is
			// nonzero, so an empty field opens on today.
			_date op = obj.getCurrentDate(false);

			if (o.year != 0)
				o.copyTo(op);

			DatePickerDialog datePickerDialog = new DatePickerDialog(parent,
					datePickerListener, op.year, op.month, op.day);
			if (isMaxDt)
				datePickerDialog.getDatePicker().setMaxDate(daysReq);
			datePickerDialog.setInverseBackgroundForced(true);
			datePickerDialog.show();
		} catch (Exception ex) {
			staticUtilsMethods.SysOutPrint("Date Error: " + ex.getMessage());

		}
	}

	/**
	 * Computes daysReq once from the current clock, so a control that lives long keeps the cap
	 * from when this was called.
	 */
	public void SetMaxDt(boolean isMaxDt, int days) {
		this.isMaxDt = isMaxDt;
		daysReq = getDaysMilliS(days);
	}

	// Now plus the given number of days in millis; negative days give 0
	private long getDaysMilliS(int days) {
		// With days of 0 the cap is one second before now. With days of 2 it is now minus 1,000 ms
		// plus 172,800,000 ms.
		long ret = (System.currentTimeMillis() - 1000);

		if (days != 0) {
			if (days > 0)
				ret += (days * 24L * 60 * 60 * 1000);
			else {
				ret = 0;
			}
		}
		return ret;
	}

	void CallDateTimeDialog() {

		try {
			// dlgPtr is only set here, so the OK and Cancel handling in onClick depends on this
			// method having run first.
			dlgPtr = new Dialog(parent);
			dlgPtr.setCancelable(true);
			dlgPtr.setContentView(R.layout.dlgdttimepick);
			dlgPtr.setTitle("Select Date and Time");

			Button ok = (Button) dlgPtr.findViewById(R.id.dtpOk);
			staticUtilsMethods.ApplyCustomFont_Button(ok, parent);
			if (ok != null)
				ok.setOnClickListener(this);

			Button cancel = (Button) dlgPtr.findViewById(R.id.dtpCancel);
			staticUtilsMethods.ApplyCustomFont_Button(cancel, parent);
			if (cancel != null)
				cancel.setOnClickListener(this);

			dlgPtr.show();
		} catch (Exception ex) {
			staticUtilsMethods.SysOutPrint("Date Error: " + ex.getMessage());
		}
	}

	public java.sql.Date getSelectedDate() {
		// Built from the stored fields, so it reflects odate even when the text was set by another
		// path.
		return new java.sql.Date(odate.year - 1900, odate.month, odate.day);
	}

	void callSetDateTimeSelectedControl() {
		try {
			DatePicker odp = (DatePicker) dlgPtr.findViewById(R.id.dP);
			TimePicker otp = (TimePicker) dlgPtr.findViewById(R.id.tP);
			TextView ot = _text;

			if (odp != null && otp != null) {
				// Unlike the date-only path, this also fills hrs and min and skips the restriction
				// checks.
				odate.day = odp.getDayOfMonth();
				odate.month = odp.getMonth();
				odate.year = odp.getYear();
				odate.hrs = otp.getCurrentHour();
				odate.min = otp.getCurrentMinute();

				GregorianCalendar cal = new GregorianCalendar(odate.year,
						odate.month, odate.day, odate.hrs, odate.min);

				SimpleDateFormat formatter = new SimpleDateFormat(
						"dd-MMM-yyyy HH:mm");
				ot.setText(formatter.format(cal.getTime()));
				// This path shows the text at size 18 instead of the 14 set at creation.
				ot.setTextSize((float) 18);
				ot.setTextColor(Color.BLACK);
			}

			// The dialog is closed whether or not both pickers were found.
			if (dlgPtr != null)
				dlgPtr.cancel();

		} catch (Exception ex) {
			staticUtilsMethods.SysOutPrint("Date Error: " + ex.getMessage());
		}
	}

	private void setDate() {
		try {
			TextView ot = _text;

			final Calendar c = Calendar.getInstance();
			int year = c.get(Calendar.YEAR);
			int month = c.get(Calendar.MONTH);
			int day = c.get(Calendar.DAY_OF_MONTH);
			// Sets odate to today and writes the text directly, upper-cased, without going through
			// SetDateTextView, so no fragment callback fires.
			odate.day = day;
			odate.month = month;
			odate.year = year;

			java.sql.Date date = new java.sql.Date(odate.year - 1900,
					odate.month, odate.day);

			SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");

			ot.setText(formatter.format(date).toUpperCase());
		} catch (Exception ex) {
			staticUtilsMethods.SysOutPrint("Date Error: " + ex.getMessage());
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public String GetDateTextView() {
		// Parses the text as dd/MM/yyyy and reformats it as dd-MMM-yyyy. If parsing fails,
		// ChangeDateString hands back the text unchanged.
		return _text.getText().toString() != null ? ChangeDateString(_text
				.getText().toString(), "dd/MM/yyyy", "dd-MMM-yyyy") : null;
	}

	public void SetDateTextView(String date) {
		try {
			// A null or the literal "null" leaves the text and the fragments untouched, but the
			// colour below is still reset to black.
			if (date != null
					&& !date.equalsIgnoreCase("null"))
			{
				// Parsing and formatting with the same pattern brings the text to one form. Input
				// that fails to parse is kept as given.
				_text.setText(ChangeDateString(date, "dd-MMM-yyyy",
						"dd-MMM-yyyy"));
				SendDateSetEvent(ChangeDateString(date, "dd-MMM-yyyy",
						"dd-MMM-yyyy"));
			}
			_text.setTextColor(Color.BLACK);
		} catch (Exception ex) {
			staticUtilsMethods.SysOutPrint("Date Error: " + ex.getMessage());
		}

	}

	public void SetAgeInYrs(EditText ageInYrsTextViewYears,
			EditText ageInYrsTextViewMonths) {
		this.ageInYrsTextViewMonths = ageInYrsTextViewMonths;
		this.ageInYrsTextViewYears = ageInYrsTextViewYears;
	}

	/**
	 * Sets only the text and the fragment callback; odate is left as it was, so getSelectedDate
	 * does not follow it.
	 */
	public void SetDateFromYearMonths(int years, int months) {
		try {
			Calendar cal = Calendar.getInstance();
			// Moving to day 1 first keeps the later month arithmetic from rolling over short
			// months.
			cal.set(Calendar.DAY_OF_MONTH, 1);
			cal.add(Calendar.YEAR, -years);
			// A months value of 0 snaps to January. For years 3 and months 0 the result is the
			// first of January three years before the current year. For months 5 it is five months
			// back from the same day a year count earlier.
			if (months == 0)
				cal.set(Calendar.MONTH, 0);
			else
				cal.add(Calendar.MONTH, -months);
			SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");
			SetDateTextView("" + formatter.format(cal.getTime()));

		} catch (Exception ex) {
			staticUtilsMethods.SysOutPrint("Date Error: " + ex.getMessage());
		}
	}

	private void CalculateAgeInYrs(java.util.Date sel) {
		try {

			if (ageInYrsTextViewMonths != null
					&& ageInYrsTextViewYears != null) {

				Calendar birthdate = Calendar.getInstance();
				birthdate.setTimeInMillis(sel.getTime());

				long actualmillis = System.currentTimeMillis();
				Calendar today = Calendar.getInstance(); // current date
				today.setTimeInMillis(actualmillis);

				int yrs;
				int months;

				// Worked case: today's month index is 2 and the birth month index is 5. Then
				// months = 3 - 6 = -3, so yrs drops by one and months becomes 12 - 6 + 3 = 9. It
				// is one less if today's day of month is before the birth day.
				yrs = today.get(Calendar.YEAR) - birthdate.get(Calendar.YEAR);

				months = today.get(Calendar.MONTH) + 1
						- (birthdate.get(Calendar.MONTH) + 1);

				if (months < 0) {
					yrs--;

					months = 12 - (birthdate.get(Calendar.MONTH) + 1)
							+ (today.get(Calendar.MONTH) + 1);

					if (today.get(Calendar.DATE) < birthdate.get(Calendar.DATE)) {
						months--;
					}
				} else if (months == 0
						&& today.get(Calendar.DATE) < birthdate
								.get(Calendar.DATE)) {
					yrs--;
					months = 11;
				}

				if (today.get(Calendar.DATE) > birthdate.get(Calendar.DATE)) {

					today.get(Calendar.DATE);
					birthdate.get(Calendar.DATE);
				}

				else if (today.get(Calendar.DATE) < birthdate
						.get(Calendar.DATE)) {

					int days = today.get(Calendar.DATE);
					today.add(Calendar.MONTH, -1);
					days = today.getActualMaximum(Calendar.DATE) - birthdate.get(Calendar.DATE) + days;
				} // end else if
				else if (months == 12) {
					yrs++;
					months = 0;
				} // end else if

				ageInYrsTextViewYears.setText(String.valueOf(yrs));
				ageInYrsTextViewMonths.setText(String.valueOf(months));

			}

		} // end try
		catch (Exception ex) {
			staticUtilsMethods.SysOutPrint("Date Error: " + ex.getMessage());
		}
	}

	private String ReplaceString(String txt, String searchString,
			String replacementString) {
		if (txt != null)
			try {
				txt = txt.replace(searchString, replacementString);
			} catch (Exception ex) {
				staticUtilsMethods.SysOutPrint("Date Error: " + ex.getMessage());
			}
		return txt;
	}

	private String ChangeDateString(String txt, String orgFormat,
			String finalFormat) {
		try {
			// Empty text is returned as is. A null txt throws inside the try, is caught and
			// returns null.
			if (txt.length() > 0) {
				SimpleDateFormat formatter = new SimpleDateFormat(orgFormat);
				java.util.Date odt = formatter.parse(txt);
				SimpleDateFormat to = new SimpleDateFormat(finalFormat);
				txt = to.format(odt);
			}
		} catch (Exception ex) {
			staticUtilsMethods.SysOutPrint("Date Error: " + ex.getMessage());
		}
		return txt;
	}

	public void SetFutureDateRestrict(boolean val, boolean today) {
		// restrictionActive is judged from the flags held before this call. Since
		// isFutureDateRestrict starts true, the first call always turns it on.
		if (isFutureDateRestrict || isCurrentDateRestrict)
			restrictionActive = true;
		isFutureDateRestrict = val;
		isCurrentDateRestrict = today;
	}

	private boolean ValidateAndAlertFutureDateRestriction(java.sql.Date sel) {

		try {

			if (isFutureDateRestrict || isCurrentDateRestrict) {

				final Calendar c = Calendar.getInstance();
				int year = c.get(Calendar.YEAR);
				int month = c.get(Calendar.MONTH);
				int day = c.get(Calendar.DAY_OF_MONTH);

				// Both dates are built at midnight from their day, month and year, so compareTo
				// compares whole days only.
				java.sql.Date currentDate = new java.sql.Date(year - 1900,
						month, day);

				// The today check runs before the future check. An exception falls through to
				// return true, accepting the date.
				if (currentDate.compareTo(sel) == 0 && isCurrentDateRestrict) {
					new AlertDialog.Builder(parent)
							.setMessage("Cannot select today's date")
							.setTitle("Date Validation")
							.setPositiveButton("OK", null).show();
					return false;
				} else if (currentDate.compareTo(sel) < 0
						&& isFutureDateRestrict) {
					new AlertDialog.Builder(parent)
							.setMessage("Cannot select future date")
							.setTitle("Date Validation")
							.setPositiveButton("OK", null).show();
					return false;
				}

			}
		} catch (Exception ex) {
			staticUtilsMethods.SysOutPrint("Date Error: " + ex.getMessage());
		}
		return true;

	}

	public void SetIsReadOnly(boolean b) {
		isReadOnly = b;

	}

	public void SetCurrentDate() {
		try {
			final Calendar c = Calendar.getInstance();
			int year = c.get(Calendar.YEAR);
			int month = c.get(Calendar.MONTH);
			int day = c.get(Calendar.DAY_OF_MONTH);

			java.sql.Date currentDate = new java.sql.Date(year - 1900, month,
					day);

			SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");
			// Routes through SetDateTextView, so the fragment callback fires, but odate is not
			// updated.
			SetDateTextView("" + formatter.format(currentDate));
		} catch (Exception ex) {
			staticUtilsMethods.SysOutPrint("Date Error: " + ex.getMessage());
		}

	}

	public void SetPlanToByeInstance(EnquiryFragment_EnquiryStatus mFragment) {
		this.mFragment = mFragment;
	}

	private void SendDateSetEvent(String dt) {

		// The enquiry-status fragment takes precedence; the daily-activity fragment is notified
		// only when no enquiry fragment is set, and it gets no date.
		if (mFragment != null)
			mFragment.SetCategoryLogic(dt);
		else if (mDailyFragment != null) {
			mDailyFragment.FetchData();
		}
	}

	public void SetDailyActivityInstance(DailyActivityFragment mDailyFragment) {
		this.mDailyFragment = mDailyFragment;

	}

}
