/*
 * Fragment screen where the user changes their password. It checks the three fields in order,
 * validates the new password against a pattern, then hands the current and new passwords to
 * Change_Password_Controller. One instance is kept through newInstance, and its inflated view is
 * reused across onCreateView calls, so reset clears the fields each time the activity is created.
 * Eye icons toggle masking for each field, and the adapter listener methods do nothing.
 */
package com.lorvatix.ems;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.lorvatix.controllers.Change_Password_Controller;
import com.lorvatix.controllers.MastersController;
import com.lorvatix.dealerdost.R;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChangePassword extends Fragment implements AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener, View.OnClickListener 
{
	static ChangePassword fragment = null;
	/**
	 * Inflated once and kept, so the same views and their listeners are reused when the fragment
	 * is shown again.
	 */
	View rootView;
	gApps aController;

	EditText etCurrentpass;
	EditText etNewpass;
	EditText etConfirmpass;
	Button btnChangePass;
	MastersController mastersController;
	ImageView iv_hide_currentpass,iv_show_currentpass,iv_hide_newpass,iv_show_newpass,iv_hide_Confirmpass,iv_show_Confirmpass;
	public static ChangePassword newInstance()
	{
		if (fragment == null)
			fragment = new ChangePassword();

		return fragment;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		aController = (gApps) getActivity().getApplication();
		mastersController=MainActivity.newInstance().mastersController;

		// Inflate the layout for this fragment
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.activity_change_password, container, false);
			// Inflating the layout first time
		}

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// reset runs before InitUI and looks the fields up itself, since it needs only rootView
		// from onCreateView and none of the fields InitUI sets.
		reset();
		InitUI();
	}

	private void InitUI()
	{

		etCurrentpass = (EditText) rootView.findViewById(R.id.etCurrentpass);
		staticUtilsMethods.ApplyCustomFont_EdittextView(etCurrentpass,aController.m_context);

		etNewpass = (EditText) rootView.findViewById(R.id.etNewpass);
		staticUtilsMethods.ApplyCustomFont_EdittextView(etNewpass,aController.m_context);

		etConfirmpass = (EditText) rootView.findViewById(R.id.etConfirmpass);
		staticUtilsMethods.ApplyCustomFont_EdittextView(etConfirmpass,aController.m_context);

		iv_hide_currentpass = (ImageView) rootView.findViewById(R.id.iv_hide_currentpass);
		iv_show_currentpass = (ImageView) rootView.findViewById(R.id.iv_show_currentpass);
		iv_hide_newpass = (ImageView) rootView.findViewById(R.id.iv_hide_newpass);
		iv_show_newpass = (ImageView) rootView.findViewById(R.id.iv_show_newpass);
		iv_hide_Confirmpass = (ImageView) rootView.findViewById(R.id.iv_hide_Confirmpass);
		iv_show_Confirmpass = (ImageView) rootView.findViewById(R.id.iv_show_Confirmpass);

		iv_hide_currentpass.setOnClickListener(this);
		iv_show_currentpass.setOnClickListener(this);
		iv_hide_newpass.setOnClickListener(this);
		iv_show_newpass.setOnClickListener(this);
		iv_hide_Confirmpass.setOnClickListener(this);
		iv_show_Confirmpass.setOnClickListener(this);

		btnChangePass = (Button) rootView.findViewById(R.id.btnChangePass);
		btnChangePass.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {



				// Checks run in this order and only the first failing one is reported: empty
				// current, current equal to new, empty new, empty confirm, then new against
				// confirm. For example, current "Abc@1234" with an empty new password passes the
				// second check because the strings differ, and the third check catches it.
				if (etCurrentpass.getText().toString().equalsIgnoreCase(""))
				{
					staticUtilsMethods.ToastShow(aController.m_context,"Please enter current password.",true);
				}

				else if(etCurrentpass.getText().toString().equals(etNewpass.getText().toString()))
				{
					staticUtilsMethods.ToastShow(aController.m_context,"Current and New password should not same.",true);
				}
				else if (etNewpass.getText().toString().equalsIgnoreCase(""))
				{
					staticUtilsMethods.ToastShow(aController.m_context,"Please enter new password.",true);
				}
				else if (etConfirmpass.getText().toString().equalsIgnoreCase("")) {

					staticUtilsMethods.ToastShow(aController.m_context, "Please enter confirm password.", true);
				}
				else if (etNewpass.getText().toString().equals(etConfirmpass.getText().toString()))
				{
					// Validate the password
					if (!isPasswordValidMethod(etNewpass.getText().toString()))
					{
						System.out.println("Not Valid");
						Toast.makeText(getActivity(), "Please enter valid password", Toast.LENGTH_LONG).show();
					}
					else
					{
						System.out.println("Valid");
						/*Change Password Call Webservice*/

						if (aController.change_password_controller == null)
						{
							// Created on first use and cached on aController, so later attempts
							// reuse it; aController.mainActivity must already be set at that
							// point.
							aController.change_password_controller = new Change_Password_Controller(aController.m_context,aController,aController.mainActivity.iHttpAsyncTask_JSON);
						}

						// The fields are not cleared here; they are emptied only by reset the next
						// time onActivityCreated runs.
						aController.change_password_controller.SetNewPassword(etCurrentpass.getText().toString(),etNewpass.getText().toString());
					}
				}
				else
				{
					staticUtilsMethods.ToastShow(aController.m_context,"New and confirm password should be same.",true);
				}
			}
		});
	}
	// method for check password validation
	private boolean isPasswordValidMethod(String s)
	{

		boolean isValid = false;

		//Pattern
		String expression = "^.*(?=.{8,})(?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%^&+=]).*$";

		// The pattern needs at least 8 characters, a digit, a letter and one of @#$%^&+=, each
		// checked by a lookahead from the start. For example, "Abcdefg1@" matches, while
		// "Abcdefg1" fails because it has no symbol.
		Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);

		Matcher matcher = pattern.matcher(s);

		if (matcher.matches()) {
			System.out.println("if");
			isValid = true;
		} else {
			System.out.println("else");
			isValid = false;
		}
		return isValid;
	}

	/*Clears the password fields */

	public void reset()
	{
		// Looks the fields up again so it works before InitUI has run; rootView must already be
		// inflated.
		etCurrentpass = (EditText) rootView.findViewById(R.id.etCurrentpass);
		etNewpass = (EditText) rootView.findViewById(R.id.etNewpass);
		etConfirmpass = (EditText) rootView.findViewById(R.id.etConfirmpass);


		etCurrentpass.setText(null);
		etNewpass.getText().clear();
		etConfirmpass.getText().clear();

	}


	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{

	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		MainActivity mainAcitivity = (MainActivity) activity;
		// Passes 10 to onSectionAttached on the instance from MainActivity.newInstance(), not on
		// the activity argument; the cast above throws ClassCastException for any other host.
		MainActivity.newInstance().onSectionAttached(10);
	}

	@Override
	public void onClick(View view)
	{
		// Each icon pair toggles one field. A hide icon masks the text with
		// PasswordTransformationMethod and swaps in its show icon, and a show icon removes the
		// transformation so the text appears plain. Views are matched by comparing ids.
		if(iv_hide_currentpass.getId() == view.getId())
		{
			iv_hide_currentpass.setVisibility(View.GONE);
			iv_show_currentpass.setVisibility(View.VISIBLE);
			etCurrentpass.setTransformationMethod(new PasswordTransformationMethod());
		}
		else if(iv_show_currentpass.getId() == view.getId())
		{
			iv_hide_currentpass.setVisibility(View.VISIBLE);
			iv_show_currentpass.setVisibility(View.GONE);
			etCurrentpass.setTransformationMethod(null);
		}
		else if(iv_hide_newpass.getId() == view.getId())
		{
			iv_hide_newpass.setVisibility(View.GONE);
			iv_show_newpass.setVisibility(View.VISIBLE);
			etNewpass.setTransformationMethod(new PasswordTransformationMethod());
		}
		else if(iv_show_newpass.getId() == view.getId())
		{
			iv_hide_newpass.setVisibility(View.VISIBLE);
			iv_show_newpass.setVisibility(View.GONE);
			etNewpass.setTransformationMethod(null);
		}
		else if(iv_hide_Confirmpass.getId() == view.getId())
		{
			iv_hide_Confirmpass.setVisibility(View.GONE);
			iv_show_Confirmpass.setVisibility(View.VISIBLE);
			etConfirmpass.setTransformationMethod(new PasswordTransformationMethod());
		}
		else if(iv_show_Confirmpass.getId() == view.getId())
		{
			iv_hide_Confirmpass.setVisibility(View.VISIBLE);
			iv_show_Confirmpass.setVisibility(View.GONE);
			etConfirmpass.setTransformationMethod(null);
		}
	}
}
