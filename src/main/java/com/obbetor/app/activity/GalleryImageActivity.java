/*
 * Shows one gallery image with its title and description, all taken from extras that
 * GalleryAdapter sends for items whose content type is not "video". The toolbar shows the title
 * with a back arrow, and tapping the arrow finishes the activity.
 */
package com.obbetor.app.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obbetor.app.R;

public class GalleryImageActivity extends AppCompatActivity {
    private TextView title;
    private TextView description;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_detail_image);

        Toolbar toolbar = findViewById(R.id.toolbar_img);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setTitle( getIntent().getExtras().getString("title") );
        setSupportActionBar(toolbar);


        ImageView detailImg = this.findViewById(R.id.gall_detail_img);
        title = this.findViewById(R.id.gall_img_detail_title);
        description = this.findViewById(R.id.gall_img_detail_description);

        // The title extra appears both in the toolbar and in this text view.
        title.setText( getIntent().getExtras().getString("title") );
        description.setText( getIntent().getExtras().getString("description") );

        // The "fileContent" extra is used directly as the source that Glide loads.
        Glide.with( getApplicationContext() ).load( getIntent().getExtras().getString("fileContent") )
                .diskCacheStrategy( DiskCacheStrategy.ALL )
                .into( detailImg );


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns to the screen that opened this one.
                GalleryImageActivity.this.finish();
            }
        });
    }
}
