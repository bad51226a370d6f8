/*
 * Shows one contact's detail screen from string extras on the starting intent, with back, call and
 * message buttons. onCreate looks up the views, copies the extras into a Contact and hands it to
 * setDetailContact, which writes the texts and starts a Glide image load. The phone number is read
 * once into a final local, and both the call and message listeners capture it. The extra keys must
 * match the ones ContactAdapter puts when a contact card is tapped.
 */
package com.obbetor.app.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obbetor.app.R;
import com.obbetor.app.model.Contact;

public class ContactDetailActivity extends AppCompatActivity {
    /**
     * These are fields rather than locals because setDetailContact writes to them after onCreate
     * has looked them up.
     */
    private TextView doctorName;
    private TextView doctorAddress;
    private TextView doctorSpecialist;
    private TextView doctorEmail;
    private ImageView detailImgContact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_detail);

        detailImgContact = this.findViewById(R.id.doctor_image);
        ImageButton backBtn = findViewById(R.id.back_btn_contact);
        doctorName = findViewById(R.id.doctor_name);
        doctorAddress = findViewById(R.id.doctor_address);
        doctorSpecialist = findViewById(R.id.doctor_specialist);
        doctorEmail = findViewById(R.id.doctor_email);
        Button callBtn = findViewById(R.id.phone_action);
        Button msgBtn = findViewById(R.id.msg_action);

        // Final so that the anonymous click listeners below can capture it.
        final String phoneNumber = getIntent().getExtras().getString("phoneNumber");

        // The Contact only carries the extras into setDetailContact and is not kept afterwards.
        Contact contact = new Contact();
        contact.setName(getIntent().getExtras().getString("name"));
        contact.setAddress(getIntent().getExtras().getString("address"));
        contact.setSpecialist(getIntent().getExtras().getString("specialist"));
        contact.setEmail(getIntent().getExtras().getString("email"));
        contact.setImage(getIntent().getExtras().getString("image"));
        // This must run after the lookups above, because setDetailContact writes to those fields.
        this.setDetailContact( contact );

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactDetailActivity.this.finish();
            }
        });

        callBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_CALL places the call directly instead of opening a dialer, which is why
                // the CALL_PHONE check below is needed; SplashScreenActivity asks for that
                // permission at startup.
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                // A number such as "12345" becomes the URI "tel:12345".
                callIntent.setData(Uri.parse("tel:" + phoneNumber));
                if ( ActivityCompat.checkSelfPermission( ContactDetailActivity.this, android.Manifest.permission.CALL_PHONE ) != PackageManager.PERMISSION_GRANTED ) {
                    // Without the call permission the click is ignored.
                    return;
                }
                ContactDetailActivity.this.startActivity( callIntent );
            }
        });

        msgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number goes in the "address" extra, and the MIME type selects a messaging
                // handler.
                Intent msgIntent = new Intent(Intent.ACTION_VIEW);
                msgIntent.setType("vnd.android-dir/mms-sms");
                msgIntent.putExtra("address", phoneNumber);
                ContactDetailActivity.this.startActivity(msgIntent);
            }
        });

    }

    private void setDetailContact(Contact contact){
        doctorName.setText( contact.getName() );
        doctorAddress.setText( contact.getAddress() );
        doctorSpecialist.setText( contact.getSpecialist() );
        doctorEmail.setText( contact.getEmail() );

        // Using the application context ties the load to the app rather than to this activity.
        // fitCenter scales the whole image to fit inside the view, and ALL caches both the source
        // and the resized result on disk.
        Glide.with( getApplicationContext() ).load( contact.getImage() )
                .fitCenter()
                .diskCacheStrategy( DiskCacheStrategy.ALL )
                .into( detailImgContact );
    }
}
