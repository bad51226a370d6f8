/*
 * Shows a searchable list of expert contacts that can be narrowed by specialist from a bottom
 * sheet. onCreateView attaches a ContactAdapter over contactList and starts two requests: one
 * fills contactList, the other fills sortOptions with specialist names. Typing in the search bar
 * filters by name, and picking a sheet option filters by specialist. Both filters pass a new list
 * to updateList, so contactList keeps the full set. sortOptionAdapter is assigned at the end of
 * onCreateView, after both requests have started, and the specialist callback and the sort button
 * both use that field.
 */
package com.obbetor.app.fragments;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.obbetor.app.R;
import com.obbetor.app.adapter.ContactAdapter;
import com.obbetor.app.adapter.SortOptionAdapter;
import com.obbetor.app.constants.ApiConstant;
import com.obbetor.app.http.HttpAdapter;
import com.obbetor.app.http.HttpCallback;
import com.obbetor.app.model.Contact;
import com.obbetor.app.model.SortOption;
import com.obbetor.app.utility.ProgressDialogUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListContactFragment extends Fragment {

    /**
     * A new dialog is created on each tap of the sort button; the field holds the latest one so
     * that picking an option can dismiss it.
     */
    private BottomSheetDialog mBottomSheetDialog;
    private ContactAdapter contactAdapter;
    private SortOptionAdapter sortOptionAdapter;
    private RecyclerView sortRecycle;
    /**
     * This is the full, unfiltered set; the filters copy matches into new lists and never change
     * it.
     */
    private ArrayList<Contact> contactList = new ArrayList<>();
    private ArrayList<SortOption> sortOptions = new ArrayList<>();

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_contact_fragment, container, false);
        RecyclerView contactRecycler = view.findViewById(R.id.contact_list);

        contactRecycler.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        contactRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The assignment inside setAdapter keeps a reference to the adapter for the later notify
        // and updateList calls.
        contactRecycler.setAdapter(contactAdapter = new ContactAdapter(contactList));

        getContactList();
        getOptionFilter();

        Button sortAction = view.findViewById(R.id.sort_contact_button);

        sortAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // create new BottomSheetDialog
                mBottomSheetDialog = new BottomSheetDialog(getActivity());

                // inflate bottom sheet layout
                View bottomSheetView = inflater.inflate(R.layout.sort_option_list, container, false);

                // create and set the adapter to recycler
                sortRecycle = bottomSheetView.findViewById(R.id.sort_recycler);
                LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                sortRecycle.setLayoutManager(manager);
                // The same adapter is reused for every new sheet, so specialists loaded once
                // appear each time the sheet opens.
                sortRecycle.setAdapter(sortOptionAdapter);

                // set bottom sheet view
                mBottomSheetDialog.setContentView(bottomSheetView);

                // show bottom sheet view
                mBottomSheetDialog.show();
            }
        });

        final EditText search = view.findViewById(R.id.search_contact_bar);

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Each edit filters again from the full contactList, so deleting characters widens
                // the result; an empty string keeps every contact, since contains("") is true.
                filterArray(s.toString());
            }
        });

        search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter on key-down runs the same filter and consumes the event; any other key
                // returns false so the EditText handles it normally.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    filterArray(search.getText().toString());
                    return true;
                }

                return false;
            }
        });

        // filter option click listener
        sortOptionAdapter = new SortOptionAdapter(sortOptions, new SortOptionAdapter.ItemListener() {
            @Override
            public void onItemClick(SortOption sortOption) {
                // The list is filtered before the sheet is dismissed; the null check covers an
                // option tap with no dialog created yet.
                filterArrayByInputOptions(sortOption.getName());
                if (mBottomSheetDialog != null) {
                    mBottomSheetDialog.dismiss();
                }
            }
        });

        return view;
    }

    private void getContactList() {
        ProgressDialogUtil.showDialog(getContext(), "Loading", "Please wait", false);
        HttpAdapter.httpGet(getContext(), ApiConstant.GET_CONTACT_LIST, null, new HttpCallback() {
            @Override
            public void onSuccess(String response) throws Exception {
                // The list is cleared before parsing, so fetching again replaces the contacts
                // instead of appending them.
                contactList.clear();

                JSONArray data = new JSONArray(response);

                for (int i = 0; i < data.length(); i++) {
                    Contact contact = new Contact();
                    JSONObject obj = data.getJSONObject(i);

                    // Both ids arrive as strings and go through parseInt, so each must hold only
                    // digits.
                    contact.setId(Integer.parseInt(obj.getString("id")));
                    contact.setImage(obj.getString("foto_kontak"));
                    contact.setName(obj.getString("nama_kontak"));
                    contact.setAddress(obj.getString("alamat_kontak"));
                    contact.setPhone(obj.getString("no_telp"));
                    contact.setWaNumber(obj.getString("no_wa"));
                    contact.setIdSpecialist(Integer.parseInt(obj.getString("id_spesialis")));
                    contact.setSpecialist(obj.getString("spesialis"));
                    contact.setEmail(obj.getString("email"));

                    contactList.add(contact);
                }

                // The adapter was built over contactList, so it is told to redraw once the list is
                // refilled.
                contactAdapter.notifyDataSetChanged();
                ProgressDialogUtil.removeDialog();
            }

            @Override
            public void onError(String error) throws Exception {
                ProgressDialogUtil.removeDialog();
                Toast.makeText(getContext(), error, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void getOptionFilter() {
        ProgressDialogUtil.showDialog(getContext(), "Loading", "Please wait", false);
        HttpAdapter.httpGet(getContext(), ApiConstant.GET_SPECIALIST_LIST, null, new HttpCallback() {
            @Override
            public void onSuccess(String response) throws Exception {
                sortOptions.clear();

                JSONArray data = new JSONArray(response);

                for (int i = 0; i < data.length(); i++) {
                    JSONObject obj = data.getJSONObject(i);
                    SortOption option = new SortOption();

                    // Only the specialist name is read; it serves as the sheet's label and as the
                    // text that filterArrayByInputOptions matches against.
                    option.setName(obj.getString("spesialis"));

                    sortOptions.add(option);
                }

                // This callback uses sortOptionAdapter, which onCreateView assigns after starting
                // this request.
                sortOptionAdapter.notifyDataSetChanged();
                ProgressDialogUtil.removeDialog();
            }

            @Override
            public void onError(String error) throws Exception {
                ProgressDialogUtil.removeDialog();
                Toast.makeText(getContext(), error, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Keeps contacts whose name contains the input, ignoring case; for example, "SAP" matches any
     * name containing "sap" in any case.
     */
    private void filterArray(String input) {
        ArrayList<Contact> temp = new ArrayList<>();

        for (Contact contact : contactList) {
            if (contact.getName().toLowerCase().contains(input.toLowerCase())) {
                temp.add(contact);
            }
        }

        contactAdapter.updateList(temp);
    }

    /**
     * Keeps contacts whose specialist contains the chosen option's name, ignoring case; the label
     * "Semua Spesialis" keeps every contact.
     */
    private void filterArrayByInputOptions(String input) {
        ArrayList<Contact> temp = new ArrayList<>();

        for (Contact contact: contactList) {
            // This is a substring match, so choosing a name also keeps contacts whose specialist
            // only contains that name as part of a longer text.
            if (contact.getSpecialist().toLowerCase().contains(input.toLowerCase())) {
                temp.add(contact);
            } else if (input.equals("Semua Spesialis")) {
                temp.add(contact);
            }
        }

        contactAdapter.updateList(temp);
    }
}
