/*
 * Shows a disease's details as one HTML page in a WebView. The description, symptoms, spreading,
 * medication and prevention text are read from the hosting Activity's intent extras.
 * setDetailDisease joins these into one page and leaves out any section whose text is exactly
 * "Belum tersedia". A button sends the user to MainActivity with menuId 3 and pops the back stack.
 */
package com.obbetor.app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.obbetor.app.R;
import com.obbetor.app.activity.MainActivity;
import com.obbetor.app.model.Disease;

public class DetailInfoFragment extends Fragment {

    private WebView detailWebView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.detail_info_fragment, container, false);

        detailWebView = view.findViewById(R.id.web_view_content);
        Button btnCallSpecialist = view.findViewById(R.id.call_specialist_action);
        Disease disease = new Disease();

        // The values come from the Activity's launching intent, not from fragment arguments, so
        // that intent must carry these five string extras.
        disease.setDescription(getActivity().getIntent().getExtras().getString("description"));
        disease.setMedication(getActivity().getIntent().getExtras().getString("medication"));
        disease.setPrevention(getActivity().getIntent().getExtras().getString("prevention"));
        disease.setSpreading(getActivity().getIntent().getExtras().getString("spreading"));
        disease.setSymptoms(getActivity().getIntent().getExtras().getString("symptoms"));

        setDetailDisease(disease);

        btnCallSpecialist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MainActivity.class);

                // This is the same extra key that MainMenuAdapter sets, so MainActivity handles it
                // like a tap on a menu card.
                intent.putExtra("menuId", 3);
                startActivity(intent);
                // The pop runs on the hosting Activity's fragment manager, after the new Activity
                // has been asked to start.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        return view;
    }

    private void setDetailDisease(Disease disease) {
        // The description is always included; a null value is added as the text "null", because
        // Java string concatenation does that.
        String content = "<h2>INFORMASI DETAIL</h2>" + disease.getDescription();

        // With the constant on the left, equals cannot throw on a null value; a null section is
        // still added, showing "null" after its heading.
        if (!"Belum tersedia".equals(disease.getSymptoms())) {
            content += "<br/>";
            content += "<strong>Gejala Penyakit</strong>";
            content += disease.getSymptoms();
        }

        if (!"Belum tersedia".equals(disease.getSpreading())) {
            content += "<br/>";
            content += "<strong>Penularan</strong>";
            content += disease.getSpreading();
        }

        if (!"Belum tersedia".equals(disease.getMedication())) {
            content += "<br/>";
            content += "<strong>Pengobatan</strong>";
            content += disease.getMedication();
        }

        if (!"Belum tersedia".equals(disease.getPrevention())) {
            content += "<br/>";
            content += "<strong>Pencegahan</strong>";
            content += disease.getPrevention();
        }

        // loadDataWithBaseURL takes the HTML as plain text, so it needs none of the
        // percent-encoding that loadData requires, and a null base URL is allowed.
        detailWebView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
    }
}
