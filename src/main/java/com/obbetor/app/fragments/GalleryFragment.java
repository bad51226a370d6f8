/*
 * Fetches the gallery entries for one id and shows them in a grid. onCreateView reads the id from
 * the hosting Activity's "id" extra and passes it to getGalleryItem. That method shows a progress
 * dialog and requests GET_GALLERY plus the id. On success it parses a JSON array into GalleryItem
 * objects, sets a new GalleryAdapter on the grid and removes the dialog. On error it removes the
 * dialog and shows the message as a toast.
 */
package com.obbetor.app.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import com.obbetor.app.R;
import com.obbetor.app.adapter.GalleryAdapter;
import com.obbetor.app.constants.ApiConstant;
import com.obbetor.app.http.HttpAdapter;
import com.obbetor.app.http.HttpCallback;
import com.obbetor.app.model.GalleryItem;
import com.obbetor.app.utility.ProgressDialogUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GalleryFragment extends Fragment {

    private GridView galleryGrid;
    private GalleryAdapter galleryAdapter;
    private ArrayList<GalleryItem> galleryItems = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gallery_fragment, container, false);
        // Bundle.getInt returns 0 when the key is absent, so the request would then go to
        // "penyakit_indukan/getGaleri/0".
        int id = getActivity().getIntent().getExtras().getInt("id");
        galleryGrid = view.findViewById(R.id.gallery_grid);

        getGalleryItem(id);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    private void getGalleryItem(int id) {
        // The dialog is shown before the request starts, and each callback below removes it.
        ProgressDialogUtil.showDialog(getContext(), "Loading", "Please wait", false);
        HttpAdapter.httpGet(getContext(), ApiConstant.GET_GALLERY+id, null, new HttpCallback() {
            @Override
            public void onSuccess(String response) throws Exception {

                // The body must be a top-level JSON array, and each element needs all six keys
                // read below.
                JSONArray data = new JSONArray(response);
                // Cleared first, so a view made again shows the items once instead of appending them.
                galleryItems.clear();

                for (int i = 0; i < data.length(); i++) {
                    JSONObject objectResult = data.getJSONObject(i);
                    GalleryItem item = new GalleryItem();

                    // The id arrives as a string and is parsed, e.g. "12" becomes 12, so it must
                    // hold only digits.
                    item.setId(Integer.parseInt(objectResult.getString("id_galeri")));
                    item.setTitle(objectResult.getString("judul"));
                    item.setDescription(objectResult.getString("deskripsi"));
                    item.setThumbnail(objectResult.getString("thumbnail_galeri"));
                    item.setFileContent(objectResult.getString("file_galeri"));
                    item.setContentType(objectResult.getString("type_galeri"));

                    galleryItems.add(item);
                }

                // Each response builds a fresh adapter and sets it on the grid, instead of
                // notifying an existing one.
                galleryAdapter = new GalleryAdapter(getContext(), galleryItems);

                galleryGrid.setAdapter(galleryAdapter);

                ProgressDialogUtil.removeDialog();
            }

            @Override
            public void onError(String error) throws Exception {
                // The dialog is removed before the toast so the message is not hidden behind it.
                ProgressDialogUtil.removeDialog();
                Toast.makeText(getContext(), error, Toast.LENGTH_LONG).show();
            }
        });
    }
}
