/*
 * Drives the contact screens with the server's data: menu card 3's list, its name search, and its
 * specialist sheet. It also covers the detail screen that a tapped row opens. There the call
 * action needs the CALL_PHONE permission while the message action does not. Each test starts from
 * openMenu(3) and checks only what views and started intents show.
 */
package com.obbetor.app;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbetor.app.activity.ContactDetailActivity;
import com.obbetor.app.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The expert contacts, their search and specialist filter, and a contact's actions. */
public class ContactTest extends AppTest {

    @Test
    public void contactsFilterByNameAndBySpecialist() throws Exception {
        MainActivity activity = openMenu(3);
        RecyclerView list = activity.findViewById(R.id.contact_list);
        // Each row's name, specialist and address come from the same contact, in the order the
        // server sends them.
        assertEquals(Arrays.asList("drh. Siti Aminah", "Budi Santoso"), rows(list, R.id.contact_name));
        assertEquals(Arrays.asList("Dokter Hewan", "Inseminator"), rows(list, R.id.contact_specialist));
        assertEquals("Jl. Veteran 10, Malang", rows(list, R.id.contact_address).get(0));

        // Waits until the first row's image has loaded. The null drawable checked after the search
        // then proves that the reused row's old image was cleared, not that it was still loading.
        waitFor(() -> ((ImageView) list.getChildAt(0).findViewById(R.id.contact_image)).getDrawable() != null);
        ((EditText) activity.findViewById(R.id.search_contact_bar)).setText("BUDI");
        // The query is upper case while the name is mixed case, so a match means the search
        // ignores case.
        assertEquals(Arrays.asList("Budi Santoso"), rows(list, R.id.contact_name));
        assertNull("Budi Santoso has no image", ((ImageView) list.getChildAt(0).findViewById(R.id.contact_image)).getDrawable());

        activity.findViewById(R.id.sort_contact_button).performClick();
        RecyclerView options = (RecyclerView) sheetView(R.id.sort_recycler);
        // The sheet opens with Semua Spesialis, which clears the filter, and then lists each
        // specialist once.
        assertEquals(Arrays.asList("Semua Spesialis", "Dokter Hewan", "Inseminator"), rows(options, R.id.sort_option_name));
        tapRow(options, R.id.sort_option_name, "Dokter Hewan");
        assertEquals(Arrays.asList("drh. Siti Aminah"), rows(list, R.id.contact_name));
        // Picking an option also closes the sheet.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        activity.findViewById(R.id.sort_contact_button).performClick();
        tapRow((RecyclerView) sheetView(R.id.sort_recycler), R.id.sort_option_name, "Semua Spesialis");
        assertEquals(2, rows(list, R.id.contact_name).size());
    }

    @Test
    public void contactDetailCallsOnlyWithPermissionAndMessages() throws Exception {
        tapRow(openMenu(3).findViewById(R.id.contact_list), R.id.contact_name, "Budi Santoso");
        Intent intent = nextStarted();
        assertEquals(ContactDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Opens the intent that the tap started, so the detail screen gets the extras exactly as
        // the list sent them.
        ContactDetailActivity detail = open(ContactDetailActivity.class, intent);
        assertEquals("Budi Santoso", ((TextView) detail.findViewById(R.id.doctor_name)).getText().toString());
        assertEquals("Inseminator", ((TextView) detail.findViewById(R.id.doctor_specialist)).getText().toString());
        assertEquals("Jl. Raya Batu 5, Batu", ((TextView) detail.findViewById(R.id.doctor_address)).getText().toString());
        assertEquals("budi@example.com", ((TextView) detail.findViewById(R.id.doctor_email)).getText().toString());

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // With the permission denied, the call tap must start no activity at all.
        app.denyPermissions(Manifest.permission.CALL_PHONE);
        detail.findViewById(R.id.phone_action).performClick();
        assertNull(nextStarted());
        app.grantPermissions(Manifest.permission.CALL_PHONE);
        detail.findViewById(R.id.phone_action).performClick();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:082345678901", call.getDataString());

        // Messaging needs no permission. It starts an SMS intent carrying the same number in its
        // address extra.
        detail.findViewById(R.id.msg_action).performClick();
        Intent sms = nextStarted();
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertEquals("082345678901", sms.getStringExtra("address"));

        detail.findViewById(R.id.back_btn_contact).performClick();
        assertTrue(detail.isFinishing());
    }
}
