/*
 * Shows contact details and turns taps on them into phone calls or an email draft. The four
 * TextView fields are filled by the injector, and every tap on them lands in onClick, which picks
 * an action by the view's id. Three ids start a phone call to a number read from string resources.
 * The fourth opens an app chooser for an email with a preset recipient and subject. Any exception
 * while starting one of these shows a long toast instead.
 */
package com.talsarix.information.activity;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import co.id.torvevia.chiss.core.defaults.DefaultActivity;

import com.talsarix.R;

public class HelpActivity extends DefaultActivity {

    @InjectView(R.id.text_phone_number_1)
    TextView phoneNumber1;
    @InjectView(R.id.text_phone_number_2)
    TextView phoneNumber2;
    @InjectView(R.id.text_handphone)
    TextView hp;
    @InjectView(R.id.text_email)
    TextView email;

    @Override
    protected int layout() {
        return R.layout.fragment_help;
    }

    /**
     * There is nothing to set up after binding, because the click bindings carry all of this
     * screen's behavior.
     */
    @Override
    public void onViewCreated() {

    }

    @OnClick({R.id.text_phone_number_1,R.id.text_phone_number_2,R.id.text_handphone,R.id.text_email})
    public void onClick(TextView view){
        try {
            if(view.getId() == R.id.text_phone_number_1){

                // ACTION_CALL places the call without showing the dialer first; if the call
                // permission is not granted, startActivity throws and the catch below shows the
                // toast.
                Intent phoneCall1 = new Intent(Intent.ACTION_CALL);

                // The resource text is parsed unchanged, so it must carry its own URI scheme for a
                // calling app to accept it.
                phoneCall1.setData(Uri.parse(getString(R.string.call_phone_1)));
                startActivity(phoneCall1);

            }

            else if(view.getId() == R.id.text_phone_number_2){

                Intent phoneCall2 = new Intent(Intent.ACTION_CALL);
                phoneCall2.setData(Uri.parse(getString(R.string.call_phone_2)));
                startActivity(phoneCall2);

            }

            else if(view.getId() == R.id.text_handphone){

                Intent phoneCallHandphone = new Intent(Intent.ACTION_CALL);
                phoneCallHandphone.setData(Uri.parse(getString(R.string.call_handphone) ));
                startActivity(phoneCallHandphone);

            }

            else if(view.getId() == R.id.text_email){

                // fromParts builds a mailto URI around the address, and SENDTO with that URI
                // limits matching apps to email handlers.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto",getString(R.string.send_email), null));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ask)+ " ");
                startActivity(Intent.createChooser(emailIntent, getString(R.string.send_email)));

            }
        }
        catch (Exception e){
            // Catches the exception thrown when no installed app can handle the intent, as well as
            // any other failure from the branches above.
            Toast.makeText(this, getString(R.string.no_support_app), Toast.LENGTH_LONG).show();
        }

    }


}
