/*
 * Shows a list of diseases fetched from the server, with an image carousel above it, a search box
 * and a bottom sheet of category options. onCreateView wires the views, reads menuId from the
 * hosting activity's intent to pick which list to request, and starts two GET requests: one fills
 * diseaseList, the other fills sortOptions. diseaseList keeps the full server result, and both
 * filter methods build a new subset from it on every call and hand it to the adapter, so search
 * text and category choices do not stack. The bottom sheet shows sortOptionAdapter, whose click
 * handler filters by category and closes the sheet.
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
import android.widget.ImageView;
import android.widget.Toast;

import com.obbetor.app.R;
import com.obbetor.app.adapter.DiseaseAdapter;
import com.obbetor.app.adapter.SortOptionAdapter;
import com.obbetor.app.constants.ApiConstant;
import com.obbetor.app.http.HttpAdapter;
import com.obbetor.app.http.HttpCallback;
import com.obbetor.app.model.Disease;
import com.obbetor.app.model.SortOption;
import com.obbetor.app.utility.ProgressDialogUtil;
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ImageListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListDiseaseFragment extends Fragment {

    /**
     * Full result of the last successful list request; it is cleared and refilled on each load,
     * and the filters only read it.
     */
    private ArrayList<Disease> diseaseList = new ArrayList<>();
    /**
     * Category names from the categories request, shared with sortOptionAdapter, which renders
     * them in the bottom sheet.
     */
    private ArrayList<SortOption> sortOptions = new ArrayList<>();
    private DiseaseAdapter diseaseAdapter;
    private SortOptionAdapter sortOptionAdapter;
    private RecyclerView sortRecycle;
    /**
     * Set each time the sort button opens a sheet, so the option click handler can dismiss the
     * most recent one; it stays null until the first click.
     */
    private BottomSheetDialog mBottomSheetDialog;

    /**
     * Drawables shown by the carousel, indexed by page position.
     */
    private int[] imagesExample = {
            R.drawable.menu_1,
            R.drawable.menu_2,
            R.drawable.menu_3
    };

    ImageListener imageListener = new ImageListener() {
        @Override
        public void setImageForPosition(int position, ImageView imageView) {
            // Positions run from 0 to length minus 1 because the page count is set from this
            // array's length in onCreateView.
            imageView.setImageResource(imagesExample[position]);
        }
    };

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.list_disease_fragment, container, false);
        final RecyclerView diseasesList = view.findViewById(R.id.diseases_list);
        diseasesList.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        final CarouselView carousel = view.findViewById(R.id.carousel_disease);

        diseasesList.setLayoutManager(new LinearLayoutManager(getActivity()));
        diseaseAdapter = new DiseaseAdapter(diseaseList);
        diseasesList.setAdapter(diseaseAdapter);

        // Bundle.getInt returns 0 when the key is absent, so a missing menuId selects the first
        // list in getDiseaseList.
        final int menuId = getActivity().getIntent().getExtras().getInt("menuId");
        carousel.setPageCount(imagesExample.length);
        carousel.setImageListener(imageListener);
        // Both requests run asynchronously; the categories callback uses sortOptionAdapter, which
        // is assigned further down, and relies on Volley delivering the response later on the main
        // thread.
        getDiseaseList(menuId);
        getOptionFilter();

        Button button = view.findViewById(R.id.sort_button_disease);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog and a freshly inflated sheet view are built on every click, while
                // the shared sortOptionAdapter keeps the options loaded so far.
                mBottomSheetDialog = new BottomSheetDialog (getActivity());
                View sheetView = inflater.inflate(R.layout.sort_option_list, container, false);

                sortRecycle = sheetView.findViewById(R.id.sort_recycler);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                sortRecycle.setLayoutManager(layoutManager);
                sortRecycle.setAdapter(sortOptionAdapter);

                mBottomSheetDialog.setContentView(sheetView);
                mBottomSheetDialog.show();

            }
        });

        final EditText search = view.findViewById(R.id.search_bar);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so typing filters live; clearing the box passes an empty
                // string, which every title contains, so the full list comes back.
                filterArrayByInputText(s.toString());
            }
        });

        search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only the press of Enter is consumed; the release and all other keys return false
                // so the EditText still handles them.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            filterArrayByInputText(search.getText().toString());
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });

        // Choosing an option filters by its name and closes the open sheet; the null check guards
        // the field, which stays null until the sort button is first pressed.
        sortOptionAdapter = new SortOptionAdapter(sortOptions, new SortOptionAdapter.ItemListener() {
            @Override
            public void onItemClick(SortOption option) {
                filterArrayByInputOptions(option.getName());
                if (mBottomSheetDialog != null){
                    mBottomSheetDialog.dismiss();
                }
            }
        });

        return view;
    }

    private void getDiseaseList(int menuId)
    {
        // case for list of disease
        String type;
        // Example: menuId 1 requests the young list, while 2, a negative number or any value other
        // than 0 and 1 requests the management list.
        if(menuId == 0){
            // disease for breed
            type = ApiConstant.GET_DISEASE_BREED_LIST;
        } else if(menuId == 1){
            // disease for young-cows
            type = ApiConstant.GET_DISEASE_YOUNG_LIST;
        } else {
            // management
            type = ApiConstant.GET_MANAGEMENT_LIST;
        }
        ProgressDialogUtil.showDialog(getContext(), "Loading", "Please wait", false);
        HttpAdapter.httpGet(getContext(), type, null, new HttpCallback() {
            @Override
            public void onSuccess(String result) throws Exception {
                // Cleared first so a repeated load replaces the list instead of appending to it.
                diseaseList.clear();
                JSONArray jResult = new JSONArray(result);
                for (int i=0; i < jResult.length(); i++) {
                    Disease disease = new Disease();
                    JSONObject jo = jResult.getJSONObject(i);
                    // The id arrives as a JSON string and is parsed; each getString throws
                    // JSONException if its key is missing and parseInt throws on a non-numeric id,
                    // and either exception ends onSuccess early and is caught and printed by
                    // HttpAdapter's listener.
                    disease.setId(Integer.parseInt(jo.getString("id")));
                    disease.setTitle(jo.getString("penyakit"));
                    disease.setImage(jo.getString("foto"));
                    disease.setMedication(jo.getString("pengobatan"));
                    disease.setKeyword(jo.getString("keyword"));
                    disease.setPrevention(jo.getString("pencegahan"));
                    disease.setSpreading(jo.getString("penyebaran"));
                    disease.setYoutubeId(jo.getString("link_youtube"));
                    disease.setDescription(jo.getString("deskripsi"));
                    disease.setCategory(jo.getString("nama_kategori"));
                    disease.setSymptoms(jo.getString("gejala_penyakit"));
                    diseaseList.add(disease);
                }
                // The adapter was created over diseaseList itself, so notifying it shows the
                // refilled entries; the progress dialog is removed only after that.
                diseaseAdapter.notifyDataSetChanged();
                ProgressDialogUtil.removeDialog();
            }

            @Override
            public void onError(String result) throws Exception {
                ProgressDialogUtil.removeDialog();
                // The message is either the fixed no-connection text from HttpAdapter or the
                // Volley error's string form.
                Toast.makeText(getContext(), result, Toast.LENGTH_LONG).show();
            }
        });

    }

    private void getOptionFilter()
    {
        // retrieve the categories offered as sort options
        ProgressDialogUtil.showDialog(getContext(), "Loading", "Please wait", false);
        HttpAdapter.httpGet(getContext(), ApiConstant.GET_DISEASE_CATEGORIES, null, new HttpCallback() {
            @Override
            public void onSuccess(String result) throws Exception {
                // Cleared before refilling so each response replaces the options; only the
                // category name of each entry is kept.
                sortOptions.clear();
                JSONArray jResult = new JSONArray(result);
                for (int i=0; i < jResult.length(); i++) {
                    JSONObject jo = jResult.getJSONObject(i);
                    SortOption sortOption = new SortOption();
                    sortOption.setName(jo.getString("nama_kategori"));
                    sortOptions.add(sortOption);
                }
                // sortOptionAdapter wraps sortOptions, so notifying it refreshes any sheet showing
                // them.
                sortOptionAdapter.notifyDataSetChanged();
                ProgressDialogUtil.removeDialog();
            }

            @Override
            public void onError(String result) throws Exception {
                ProgressDialogUtil.removeDialog();
                Toast.makeText(getContext(), result, Toast.LENGTH_LONG).show();
            }
        });

    }
    
    //untuk search bar
    private void filterArrayByInputText(String param){
        ArrayList<Disease> list_contained = new ArrayList();

        // Matches when the lowercased query appears in the lowercased title or description, so the
        // query "FLU" keeps a disease titled "Bird flu"; the else branch keeps every disease when
        // the query is exactly "Semua Kategori".
        for (Disease disease: diseaseList) {
            String search = param.toLowerCase();
            if(disease.getTitle().toLowerCase().contains(search)||disease.getDescription().toLowerCase().contains(search)){
                //Add if it contains the key
                list_contained.add(disease);
            }else if(param.equals("Semua Kategori")) {
                list_contained.add(disease);
            }
        }
        // diseaseList itself is never changed here, so the next filter starts again from the full
        // list.
        diseaseAdapter.updateList(list_contained);
    }

    //untuk sort
    private void filterArrayByInputOptions(String param){
        ArrayList<Disease> list_contained = new ArrayList();

        for (Disease disease: diseaseList) {
            String search = param.toLowerCase();

            // Substring match on the lowercased category, so the option "Viral" keeps a disease in
            // category "Viral infection"; the literal "Semua Kategori" must match exactly, case
            // included, to keep every disease through the else branch.
            if (disease.getCategory().toLowerCase().contains(search)) {
                list_contained.add(disease);
            } else if (param.equals("Semua Kategori")) {
                list_contained.add(disease);
            }
        }
        // Like the text filter, this replaces the adapter's list without touching diseaseList, so
        // a category choice starts from the full list and drops any narrowing from the search box.
        diseaseAdapter.updateList(list_contained);
    }
}
