/*
 * Shows an alert dialog described by a JSON string in the "config" intent extra: a title, a
 * message and a list of buttons, each with a title and an optional URL. The first three buttons
 * fill the positive, negative and neutral slots. A click opens the button's URL, if it has one,
 * and finishes the activity. The dialog is not cancelable and the back key is ignored, so it is
 * closed through its buttons. A missing or unparseable config finishes the activity at once.
 */
package com.telnorel.musisnow.api.api;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.telnorel.musisnow.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class AlertActivity extends AppCompatActivity  {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert);
        try {

            String config = getIntent().getStringExtra("config");
            final Map<String, Object>  data = ATUtility.parseJson(config);


            if(data!=null) {

                String alertTitle = (String) data.get("alertTitle");
                String alertMessage = (String) data.get("alertMessage");
                final ArrayList buttons = (ArrayList)data.get("buttons");

                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                builder.setTitle(alertTitle)
                        .setMessage(alertMessage);

                // The buttons list must be present; without it this line throws and the outer
                // catch finishes the activity.
                Iterator i = buttons.iterator();
                int j = 0;
                while (i.hasNext()) {

                    Map<String, Object>  buttonConf = (Map<String, Object> ) i.next();
                    String buttonTitle = (String)  buttonConf.get("buttonTitle");
                    final String buttonURL  = (String)   buttonConf.get("buttonURL");

                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override

                        public void onClick(DialogInterface dialog, int which) {

                            try {
                                // A failed URL launch, such as when no app can handle the URL, is
                                // ignored and the activity still finishes.
                                if(buttonURL!=null)
                                {
                                    Intent i = new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(buttonURL));
                                    startActivity(i);
                                }

                            } catch (Exception e) {
                            }
                            finish();
                        }

                    };


                    // Buttons after the third are read but not shown, because only indexes 0 to 2
                    // map to dialog slots.
                    if(j==0) {
                        builder.setPositiveButton(buttonTitle, dialogClickListener);
                    }

                    if(j==1) {
                        builder.setNegativeButton(buttonTitle, dialogClickListener);
                    }

                    if(j==2) {
                        builder.setNeutralButton(buttonTitle, dialogClickListener);
                    }
                    j++;

                    // Set on every pass with the same values; with an empty buttons list they are
                    // never set.
                    builder.setCancelable(false);
                    builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            finish();


                        }
                    });

                }

                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            } else {
                finish();
            }

        } catch (Exception e) {
            finish();

        }
    }

    /**
     * Left empty so the back key does not close the activity behind the dialog.
     */
    @Override
    public void onBackPressed() {

    }

}
