/*
 * Support screen with the app version, a call-support action, a prefilled email to support and an
 * image that opens a web page. newInstance hands out a single static instance, which onDestroy
 * clears. Its inflated rootView is reused across onCreateView calls and is detached from its old
 * parent in onDestroyView. onActivityCreated applies fonts and wires the click handlers once the
 * view exists. Both contact actions ask for confirmation in an AlertDialog, and the call action
 * also needs the CALL_PHONE permission first.
 */
package com.lorvatix.ems;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.lorvatix.controllers.MastersController;
import com.lorvatix.dealerdost.R;
import com.lorvatix.utils.staticUtilsMethods;

public class SupportFragment extends Fragment {

    gApps aController;
    gApps apps;
    MastersController mastersController;
    View rootView;

    /**
     * Set lazily by newInstance and reset in onDestroy, so the first newInstance call after a
     * destroy builds a fresh fragment.
     */
    static SupportFragment fragment;

    public static SupportFragment newInstance() {
        if (fragment == null) {
            fragment = new SupportFragment();
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        aController = (gApps) getActivity().getApplication();
        mastersController = MainActivity.newInstance().mastersController;
        // The inflated view is kept across onCreateView calls. Reusing it requires onDestroyView
        // to have removed it from its old parent, because a View can have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_support, container, false);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each Init step looks up views in rootView, so all of them run after onCreateView has
        // returned it.
        INITUI();
        InitVersion();
        InitSupportCall();
        InitSupportMail();
        InitMindspaceClick();
    }

    private void INITUI() {
        staticUtilsMethods.ApplyCustomFont_textView((TextView) rootView.findViewById(R.id.textView2),
                aController.m_context);
        staticUtilsMethods.ApplyCustomFont_textView((TextView) rootView.findViewById(R.id.textView1),
                aController.m_context);
        staticUtilsMethods.ApplyCustomFont_textView_Bold((TextView) rootView.findViewById(R.id.textView3),
                aController.m_context);
        staticUtilsMethods.ApplyCustomFont_textView_Bold((TextView) rootView.findViewById(R.id.txtCallSupport),
                aController.m_context);
        staticUtilsMethods.ApplyCustomFont_textView_Bold((TextView) rootView.findViewById(R.id.txtEmailSupport),
                aController.m_context);
    }

    /**
     * Reports section 7 to MainActivity's shared instance. The cast is still evaluated, so a host
     * that is not a MainActivity throws ClassCastException.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ((MainActivity) activity).newInstance().onSectionAttached(7);
    }

    @Override
    public void onDestroyView() {
        // Only the link to the old container is cut here. rootView itself is kept so the next
        // onCreateView can return the same view.
        super.onDestroyView();
        if (rootView != null) {
            ViewGroup parentViewGroup = (ViewGroup) rootView.getParent();
            if (parentViewGroup != null) {
                parentViewGroup.removeView(rootView);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping rootView makes the next onCreateView inflate a new layout instead of reusing
        // this one.
        rootView = null;
        // The static slot is cleared only when it still holds this instance, so a newer fragment
        // already stored by newInstance is left in place.
        if (fragment == this) {
            fragment = null;
        }
    }


    private void InitVersion() {
        try {
            // Any failure here is logged and not rethrown, so the later Init steps in
            // onActivityCreated still run.
            TextView txtVersion = (TextView) rootView.findViewById(R.id.txtVersion);
            staticUtilsMethods.ApplyCustomFont_textView_Bold(txtVersion, aController.m_context);
            txtVersion.setText("DealerDost Version " +
                    staticUtilsMethods.getBuildVersion(getActivity()));
        } catch (Exception e) {
            staticUtilsMethods.LogIt("SupportFragment-InitVersion() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    private void InitSupportCall() {
        try {
            LinearLayout ll = (LinearLayout) rootView.findViewById(R.id.layoutCallSupport);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without CALL_PHONE, a tap only requests the permission through the activity
                    // with code 1. The result goes to the activity's onRequestPermissionsResult,
                    // no dialog appears on that tap, and the user must tap again once the
                    // permission is granted.
                    if (ActivityCompat.checkSelfPermission(SupportFragment.this.getActivity(),
                            Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        SupportFragment.this.getActivity().requestPermissions(
                                new String[]{Manifest.permission.CALL_PHONE},
                                1);
                    } else {
                        AlertDialog.Builder alert = new AlertDialog.Builder(
                                SupportFragment.this.getActivity());
                        alert.setTitle("DealerDost: Call Support");
                        alert.setMessage("Do you want to call support for assistance?");
                        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // ACTION_CALL starts the call directly rather than opening the
                                // dialer, which is why the CALL_PHONE check comes first.
                                Intent call_Support = new Intent(Intent.ACTION_CALL);
                                // set the data to call.
                                call_Support.setData(Uri.parse("tel:+915550100100"));
                                startActivity(call_Support);
                            }
                        });
                        alert.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        });
                        alert.show();
                    }
                }
            });
        } catch (Exception e) {
            staticUtilsMethods.LogIt("SupportFragment-InitSupportCall() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    private void InitSupportMail() {
        try {
            LinearLayout ll1 = (LinearLayout) rootView.findViewById(R.id.layoutEmailSupport);
            ll1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(
                            SupportFragment.this.getActivity());
                    alert.setTitle("DealerDost: Mail To Support");
                    alert.setMessage("Do You want to send email to support?");
                    alert.setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int whichButton) {
                                    // ACTION_SEND with text/plain and EXTRA_EMAIL prefills the
                                    // recipient, subject and body, and createChooser lets the user
                                    // pick which app sends the mail.
                                    Intent intent = new Intent(Intent.ACTION_SEND);
                                    intent.setType("text/plain");
                                    intent.putExtra(
                                            android.content.Intent.EXTRA_EMAIL,
                                            new String[]{"support@helpdesk.example"});
                                    intent.putExtra(
                                            Intent.EXTRA_SUBJECT,
                                            "DealerDost:MobileApp - Query");
                                    // The body lines are read from loggedInUser and GetDesignation
                                    // when Yes is tapped, not when the listener is set up, so they
                                    // describe the user logged in at that moment.
                                    intent.putExtra(
                                            Intent.EXTRA_TEXT,
                                            "Dear Support Team,\n"
                                                    + "---------------------------------------------------------"
                                                    + "\nUser name: "
                                                    + SupportFragment.this.aController.loggedInUser.display_name
                                                    + "\nUser id: "
                                                    + SupportFragment.this.aController.loggedInUser.ref_code
                                                    + "\n\nDesignation: "
                                                    + SupportFragment.this.GetDesignation()
                                                    + "\nVersion: "
                                                    + staticUtilsMethods.getBuildVersion(SupportFragment.this.getActivity())
                                                    + "\n---------------------------------------------------------\n\n");
                                    startActivity(Intent.createChooser(
                                            intent, "Send mail..."));

                                }
                            }
                    );

                    alert.setNegativeButton("NO",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int whichButton) {
                                    dialog.dismiss();
                                }
                            }
                    );
                    alert.show();
                }
            });
        } catch (Exception e) {
            staticUtilsMethods.LogIt("SupportFragment-InitSupportMail() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * A tap on the image opens a fixed web address with ACTION_VIEW in whichever app handles it.
     */
    private void InitMindspaceClick() {
        ImageView ll = (ImageView) rootView.findViewById(R.id.imgMindspace);
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mindspace = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example/"));
                startActivity(mindspace);
            }
        });
    }

    /**
     * Maps role_cd to a label: 0 and 6 give LEADERSHIP, 4 and 5 both give DBM, 1 gives DEALER, 2
     * TM, 3 AM and 8 DSE. Any other code, such as 7 or 9, falls through the switch and returns an
     * empty string.
     */
    private String GetDesignation() {
        switch (aController.loggedInUser.role_cd) {
            case 0:
                return "LEADERSHIP";
            case 2:
                return "TM";
            case 3:
                return "AM";
            case 4:
                return "DBM";
            case 5:
                return "DBM";
            case 6:
                return "LEADERSHIP";
            case 8:
                return "DSE";
            case 1:
                return "DEALER";
        }
        return "";
    }

}
