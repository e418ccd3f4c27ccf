/*
 * A fragment that shows a guide download screen and saves a chosen document into the Download
 * folder on external storage. Tapping one of two image views stores a URL in the static file_url
 * and starts a DownloadFileFromURL task, which streams the resource to disk on a background
 * thread. It then reports the result in a toast. The task and the fragment share the fields
 * filename, file and dir, which are written in the background and read again in onPostExecute.
 * onAttach must run before a download, because the task posts its notification through mContext.
 */
package com.lorvatix.ems;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.Fragment;

import com.lorvatix.controllers.MastersController;
import com.lorvatix.dealerdost.R;
import com.lorvatix.utils.staticUtilsMethods;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadGuide extends Fragment implements AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener, View.OnClickListener{

        gApps aController;
        /**
         * Holds the single instance handed out by newInstance; nothing in this class resets it.
         */
        static DownloadGuide fragment = null;
        MastersController mastersController;
        View rootView = null;

        LinearLayout ll_vsgd_epub, ll_vsgdi_pdf, ll_vsgdi_pdf1, ll_vsgdi_pdf2, ll_epub_reader;
        ImageView iv_vsgd_epub, iv_vsgdi_pdf, iv_vsgdi_pdf1, iv_vsgdi_pdf2, iv_epub_reader;
        TextView txt_vsgd_epubH, txt_vsgdi_pdfH, txt_vsgd_epub, txt_vsgdi_pdf, txt_vsgdi_pdf1, txt_vsgdi_pdf2, txt_epub_reader;
        /**
         * Created fresh in each task's onPreExecute and dismissed in its onPostExecute.
         */
        private ProgressDialog pDialog;

        /**
         * Static, so the most recently tapped URL is shared by every instance; doInBackground
         * derives the saved file name from it rather than from its own argument.
         */
        private static String file_url = "";
        /**
         * Set by doInBackground once the output file is created; onPostExecute reads file to build
         * a content Uri.
         */
        File file, dir;
        String filename;
        File sdCard;
        CountDownTimer cdt;
        private ProgressDialog progress;
        Context mContext;

        /**
         * Notification id; reusing 1 means each post replaces the previous download notification
         * rather than adding a new one.
         */
        int id = 1;
        NotificationCompat.Builder mBuilder;
        NotificationManager mNotifyManager ;

        /**
         * Returns the same fragment on every call after the first, so its cached rootView and
         * fields carry over between uses.
         */
        public static DownloadGuide newInstance() {
            if (fragment == null) {
                fragment = new DownloadGuide();
            }
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            // Casts the host's Application to gApps; a different Application class would throw
            // ClassCastException here.
            aController = (gApps) getActivity().getApplication();

            mastersController = MainActivity.newInstance().mastersController;

            // Inflates the layout only once, and later calls return the cached view, so InitUI and
            // the click handlers keep their references to the same widgets.
            if (rootView == null) {
                rootView = inflater.inflate(R.layout.activity_download_guide, container, false);
            }

            return rootView;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            // Runs after onCreateView, so rootView is already set when InitUI looks up its
            // widgets.
            InitUI();

        }

        private void InitUI()
        {
            ll_vsgd_epub = (LinearLayout) rootView.findViewById(R.id.ll_vsgd_epub);
            ll_vsgdi_pdf = (LinearLayout) rootView.findViewById(R.id.ll_vsgdi_pdf);
            ll_vsgdi_pdf1 = (LinearLayout) rootView.findViewById(R.id.ll_vsgdi_pdf1);
            ll_vsgdi_pdf2 = (LinearLayout) rootView.findViewById(R.id.ll_vsgdi_pdf2);
            ll_epub_reader = (LinearLayout) rootView.findViewById(R.id.ll_epub_reader);

            txt_vsgd_epubH = (TextView) rootView.findViewById(R.id.txt_vsgd_epubH);
            txt_vsgdi_pdfH = (TextView) rootView.findViewById(R.id.txt_vsgdi_pdfH);
            txt_vsgd_epub = (TextView) rootView.findViewById(R.id.txt_vsgd_epub);
            txt_vsgdi_pdf = (TextView) rootView.findViewById(R.id.txt_vsgdi_pdf);
            txt_vsgdi_pdf1 = (TextView) rootView.findViewById(R.id.txt_vsgdi_pdf1);
            txt_vsgdi_pdf2 = (TextView) rootView.findViewById(R.id.txt_vsgdi_pdf2);
            txt_epub_reader = (TextView) rootView.findViewById(R.id.txt_epub_reader);

            iv_vsgd_epub = (ImageView) rootView.findViewById(R.id.iv_vsgd_epub);
            iv_vsgdi_pdf = (ImageView) rootView.findViewById(R.id.iv_vsgdi_pdf);
            iv_vsgdi_pdf1 = (ImageView) rootView.findViewById(R.id.iv_vsgdi_pdf1);
            iv_vsgdi_pdf2 = (ImageView) rootView.findViewById(R.id.iv_vsgdi_pdf2);
            iv_epub_reader = (ImageView) rootView.findViewById(R.id.iv_epub_reader);

            staticUtilsMethods.ApplyCustomFont_textView(txt_vsgd_epubH, aController.m_context);
            staticUtilsMethods.ApplyCustomFont_textView(txt_vsgd_epub, aController.m_context);
            staticUtilsMethods.ApplyCustomFont_textView(txt_vsgdi_pdfH, aController.m_context);
            staticUtilsMethods.ApplyCustomFont_textView(txt_vsgdi_pdf, aController.m_context);
            staticUtilsMethods.ApplyCustomFont_textView(txt_vsgdi_pdf1, aController.m_context);
            staticUtilsMethods.ApplyCustomFont_textView(txt_vsgdi_pdf2, aController.m_context);
            staticUtilsMethods.ApplyCustomFont_textView(txt_epub_reader, aController.m_context);

            iv_vsgd_epub.setOnClickListener(this);
            iv_vsgdi_pdf.setOnClickListener(this);
            txt_vsgdi_pdf1.setOnClickListener(this);
            txt_vsgdi_pdf2.setOnClickListener(this);
            // This listener does not go through onClick; it opens an app store listing through an
            // ACTION_VIEW intent.
            iv_epub_reader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.gitden.epub.reader.app"));
                    startActivity(intent);
                }
            });

        }

        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
            // The cast throws ClassCastException if the fragment is attached to any activity other
            // than MainActivity.
            MainActivity mainActivity = (MainActivity) activity;
            // Keeps the application context rather than the activity, so the background task can
            // use it even if the activity goes away.
            mContext = activity.getApplicationContext();
            MainActivity.newInstance().onSectionAttached(11);
        }

        @Override
        public void onClick(View v) {

            // Views are matched by id; a tap on any registered view that matches neither branch
            // does nothing.
            if (iv_vsgd_epub.getId() == v.getId())
            {
                file_url = "https://docs.example/ems_docs/Value_Selling_Guide_WS_HI.epub";

                // The URL goes both into the static file_url (used for the file name) and into
                // execute (used for the connection).
                new DownloadFileFromURL().execute(file_url);
            }
            else if (iv_vsgdi_pdf.getId() == v.getId())
            {
                file_url = "https://docs.example/ems_docs/VSG_Download_Instructions.docx";

                new DownloadFileFromURL().execute(file_url);
            }
        }


        class DownloadFileFromURL extends AsyncTask<String, String, String> {


            protected void onPreExecute() {
                super.onPreExecute();
                pDialog = new ProgressDialog(getContext());
                pDialog.setMessage("Loading..");
                pDialog.setTitle("Downloading File..");
                pDialog.setIndeterminate(false);
                pDialog.setCancelable(false);
                pDialog.show();
            }


            @Override
            protected String doInBackground(String... f_url) {
                int count;
                InputStream input = null;
                OutputStream output = null;
                try {
                    // The address is passed through APICommonMethods.ServerUrl before connecting,
                    // and that result is what is fetched.
                    URL url = new URL(com.lorvatix.api.APICommonMethods.ServerUrl(f_url[0]));
                    URLConnection conexion = url.openConnection();
                    conexion.connect();

                    // Returns -1 when the server sends no Content-Length.
                    int lenghtOfFile = conexion.getContentLength();
                    System.out.println("dev url for download  -->  " + url);
                    input = new BufferedInputStream(url.openStream(), 8192);

                    // Keeps the text after the last '/', e.g.
                    // ".../ems_docs/VSG_Download_Instructions.docx" gives
                    // "VSG_Download_Instructions.docx".
                    filename = file_url.substring(file_url.lastIndexOf('/') + 1);
                    sdCard = Environment.getExternalStorageDirectory();
                    dir = new File(sdCard.getAbsolutePath() + "/Download");
                    // The return value is ignored; if the folder cannot be created, the
                    // FileOutputStream below throws and the task returns "Failed".
                    dir.mkdirs();
                    // Decodes only encoded spaces, so "My%20Guide.pdf" is saved as "My Guide.pdf";
                    // other percent escapes remain as they are.
                    filename = filename.replaceAll("%20", " ");
                    System.out.println("dev file name --> " + filename);
                    file = new File(dir, filename);
                    // An existing file with the same name is overwritten.
                    output = new FileOutputStream(file);

                    byte data[] = new byte[1024];

                    long total = 0;

                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // total is a long, so total * 100 cannot overflow for large files; e.g.
                        // 512000 of 1024000 bytes gives "50".
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                        output.write(data, 0, count);
                    }

                    {
                        int fileMaxindex = 3200;
                        int fileDefaultIndex = 20;
                        int fileTotalShare = 80;

                        // mContext is assigned in onAttach.
                        mNotifyManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                        // Builds an ongoing, low-priority notification with a 0-of-100 progress
                        // bar, posted under id 1.
                        mBuilder = new NotificationCompat.Builder(mContext);
                        mBuilder.setContentTitle("Downloading File")
                                .setContentText("")
                                .setProgress(0, 100, false).setOngoing(true)
                                .setSmallIcon(R.drawable.dealerdost_256).setPriority(NotificationCompat.PRIORITY_LOW);
                        publishProgress("5");
                        mNotifyManager.notify(id, mBuilder.build());

                        publishProgress(fileDefaultIndex + "");

                        while ((count = input.read(data)) != -1) {
                            total += count;
                            // Percentage starts at 20 and adds an 80-point share scaled by 3200,
                            // e.g. total 1600 gives 20 + 1600*80/3200 = 60.
                            publishProgress((int) fileDefaultIndex + (int) ((total * fileTotalShare) / fileMaxindex) + "");
                            output.write(data, 0, count);
                        }
                    }

                    // Streams are closed here on success and again in finally, which also covers
                    // an exception.
                    output.flush();
                    output.close();
                    input.close();
                    return "Success";
                } catch (Exception e) {

                    // String.valueOf turns a null exception message into "null", so Log.e always
                    // receives a string.
                    Log.e("Error: ", String.valueOf(e.getMessage()));
                    return "Failed";
                } finally {
                    try { if (output != null) output.close(); } catch (Exception ignored) { }
                    try { if (input != null) input.close(); } catch (Exception ignored) { }
                }
            }

            protected void onProgressUpdate(String... progress) {

            }


            @Override
            protected void onPostExecute(String file_url) {

                // The toast reads "Saved successfully" only when the task returned "Success".
                Toast.makeText(aController.m_context, "Success".equals(file_url) ? "Download/" + filename + ".\nSaved successfully" : "Download failed", Toast.LENGTH_LONG).show();

                pDialog.dismiss();

                // filename is still null if the task failed before reaching the naming step on the
                // first download; a later failure keeps the previous name.
                if (filename == null) {
                    return;
                }

                String extention = getExtention(filename);
                Intent intent = new Intent();
                intent.setDataAndType(Uri.fromFile(file),extention);
                file_url.equals("Success");
            }

            /**
             * Returns a MIME type, not an extension: "guide.epub" yields the extension "epub",
             * which is then looked up in MimeTypeMap, and the result is null when the extension is
             * unknown.
             */
            private String getExtention(String filen) {
                String extension = MimeTypeMap.getFileExtensionFromUrl(filen.toString());
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                return mimeType;
            }

        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }
