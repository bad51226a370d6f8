/*
 * Shows one management article fetched from the server: a plain-text title in a TextView and its
 * body rendered as HTML in a WebView. onCreateView binds the two views and starts the request; the
 * callback fills them once the response arrives, or shows the error text in a toast.
 */
package com.obbetor.app.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.obbetor.app.R;
import com.obbetor.app.constants.ApiConstant;
import com.obbetor.app.http.HttpAdapter;
import com.obbetor.app.http.HttpCallback;
import com.obbetor.app.model.ManagementInfo;
import com.obbetor.app.utility.ProgressDialogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class ManagementFragment extends  Fragment {

    private TextView title;
    private WebView desc;
    private TextView paragraph;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.management_fragment, container, false);

        title = view.findViewById(R.id.management_title);
        desc = view.findViewById(R.id.web_view_content);

        getManagementInfo();

        return view;
    }

    private void getManagementInfo()
    {
        // retrieve management info to display as title and HTML content
        ProgressDialogUtil.showDialog(getContext(), "Loading", "Please wait", false);
        HttpAdapter.httpGet(getContext(), ApiConstant.GET_MANAGEMENT_INFO, null, new HttpCallback() {
            @Override
            public void onSuccess(String result) throws Exception {
                // The dialog is removed before parsing, so it closes even if the response is
                // malformed; an exception thrown below is caught and printed by HttpAdapter.
                ProgressDialogUtil.removeDialog();
                JSONArray jResult = new JSONArray(result);
                // Only the first element of the returned array is used; an empty array makes
                // getJSONObject throw.
                JSONObject jo = jResult.getJSONObject(0);
                ManagementInfo management = new ManagementInfo();
                management.setTitle(jo.getString("judul"));
                management.setParagraph(jo.getString("deskripsi"));
                title.setText(management.getTitle());
                // With a null base URL the body string is loaded directly as HTML in UTF-8 rather
                // than fetched from an address.
                desc.loadDataWithBaseURL(null, management.getParagraph(), "text/html", "UTF-8", null);
            }

            @Override
            public void onError(String result) throws Exception {
                ProgressDialogUtil.removeDialog();
                Toast.makeText(getContext(), result, Toast.LENGTH_LONG).show();
            }
        });
    }
}
