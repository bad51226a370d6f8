/*
 * Shows a disease screen with two parts: a collapsing header holding the disease image and title,
 * and a ViewPager of two tabs built by TabFragmentAdapter. onCreate wires the pager and the tabs
 * first. It then reads only the "image" and "title" extras into a Disease and passes it to
 * setDetailDisease. The back button finishes the activity.
 */
package com.obbetor.app.activity;

import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obbetor.app.R;
import com.obbetor.app.adapter.TabFragmentAdapter;
import com.obbetor.app.fragments.DetailInfoFragment;
import com.obbetor.app.fragments.GalleryFragment;
import com.obbetor.app.model.Disease;

public class DiseaseDetailActivity extends AppCompatActivity {
    private ImageView detailImgDisease;
    private CollapsingToolbarLayout collapsingToolbarLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.disease_detail);

        ViewPager viewPager = this.findViewById(R.id.view_pager);
        detailImgDisease = this.findViewById(R.id.detail_img_disease);
        collapsingToolbarLayout = this.findViewById(R.id.collapsing_toolbar);
        ImageButton backBtn = findViewById(R.id.back_btn_detail);


        TabLayout tabLayout = this.findViewById(R.id.detail_tabs);
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager());


        // The order of these calls fixes the tab positions: INFO is page 0 and GALLERY is page 1,
        // and the strings are passed as the tab titles.
        adapter.addFragment(new DetailInfoFragment(), "INFO");
        adapter.addFragment(new GalleryFragment(), "GALLERY");

        viewPager.setTag( 1 );
        viewPager.setAdapter(adapter);
        tabLayout.setTabsFromPagerAdapter(adapter);
        // setupWithViewPager builds the tabs from the pager's adapter and keeps tab selection and
        // swiping in step, so the adapter must already be set on the pager.
        tabLayout.setupWithViewPager(viewPager);

        Disease disease = new Disease();
        disease.setImage( getIntent().getExtras().getString("image") );
        disease.setTitle( getIntent().getExtras().getString("title") );
        this.setDetailDisease( disease );

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DiseaseDetailActivity.this.finish();
            }
        });
    }

    /**
     * centerCrop fills the header and crops whatever overflows.
     */
    private void setDetailDisease(Disease disease){
        Glide.with( getApplicationContext() ).load( disease.getImage() )
                .diskCacheStrategy( DiskCacheStrategy.ALL )
                .centerCrop()
                .into( this.detailImgDisease );

        // The collapsing toolbar shows this title large over the image and shrinks it into the bar
        // as the header collapses.
        this.collapsingToolbarLayout.setTitle( disease.getTitle() );

    }
}
