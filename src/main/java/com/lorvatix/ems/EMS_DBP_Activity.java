/*
 * A chooser screen with two image buttons: one opens MainActivity and the other opens DBPActivity.
 */
package com.lorvatix.ems;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvatix.dealerdost.R;

public class EMS_DBP_Activity extends AppCompatActivity {

    ImageView btn_ems, btn_dbp;
    /**
     * Saved so the anonymous listeners below can build intents, because inside them 'this' is the
     * listener.
     */
    Context m_Context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ems__dbp_layout);
        m_Context = this;
        btn_ems= (ImageView) findViewById(R.id.btn_ems);
        btn_dbp= (ImageView) findViewById(R.id.btn_dbp);
        btn_ems.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(m_Context,MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // CLEAR_TASK only takes effect together with NEW_TASK. With both set, the existing
                // task is cleared, so MainActivity becomes its only activity and Back does not
                // return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // Also closes this chooser, in case it is not removed by the task clearing.
                finish();
            }
        });
        btn_dbp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(m_Context,DBPActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });
    }
}
