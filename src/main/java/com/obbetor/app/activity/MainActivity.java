/*
 * Builds a tab pager whose pages depend on the menuId extra. Each page fragment goes into a
 * TabFragmentAdapter with its tab title. The adapter is then set on the ViewPager, and the
 * TabLayout takes its tabs from that pager.
 */
package com.obbetor.app.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.obbetor.app.R;
import com.obbetor.app.adapter.TabFragmentAdapter;
import com.obbetor.app.fragments.ListContactFragment;
import com.obbetor.app.fragments.ListDiseaseFragment;
import com.obbetor.app.fragments.ManagementFragment;

/**
 * Shows the screen of one main menu entry, chosen by the "menuId" extra: the disease lists for 0
 * and 1, management info with its disease list for 2, and the expert contacts for 3.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ViewPager viewPager = this.findViewById(R.id.main_pager);
        TabLayout tabLayout = this.findViewById(R.id.main_tabs);
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager());

        // ListDiseaseFragment reads "menuId" itself to pick its endpoint.
        int menuId = getIntent().getExtras().getInt("menuId");
        // Any menuId other than 2 or 3 gets the single disease list. That includes a missing key,
        // which getInt reads as 0.
        if (menuId == 2) {
            adapter.addFragment(new ManagementFragment(), "MANAJEMEN");
            adapter.addFragment(new ListDiseaseFragment(), "PENYAKIT");
        } else if (menuId == 3) {
            adapter.addFragment(new ListContactFragment(), "KONTAK AHLI");
        } else {
            adapter.addFragment(new ListDiseaseFragment(), "PENYAKIT");
        }

        // Every page is added before setAdapter, because addFragment tells the pager nothing about
        // later additions. setupWithViewPager needs the pager to already have its adapter to build
        // the tabs.
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // A single page needs no tabs.
        tabLayout.setVisibility(adapter.getCount() > 1 ? View.VISIBLE : View.GONE);
    }
}
