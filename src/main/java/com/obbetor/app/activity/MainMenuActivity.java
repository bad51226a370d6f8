/*
 * Shows the main menu as a vertical RecyclerView of Menu entries built from two parallel static
 * arrays, one of labels and one of drawables. onCreate attaches MainMenuAdapter while menuList is
 * still empty. generateMenu then fills the list and notifies the adapter.
 */
package com.obbetor.app.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.obbetor.app.R;
import com.obbetor.app.adapter.MainMenuAdapter;
import com.obbetor.app.model.Menu;

import java.util.ArrayList;

public class MainMenuActivity extends AppCompatActivity {
    private RecyclerView menuView;
    private ArrayList<Menu> menuList = new ArrayList<>();
    private MainMenuAdapter menuAdapter;
    /**
     * Entry i takes label i from this array and drawable i from menuImages, so both arrays must
     * follow the same order; the loop is bounded by this array's length.
     */
    private static String[] menuNames = new String[]{
            "Penyakit dan Gangguan Pada Sapi Indukan",
            "Penyakit dan Gangguan Pada Anak Sapi",
            "Manajemen Kesehatan Sapi",
            "Kontak Ahli"
    };

    private static int[] menuImages = new int[]{
        R.drawable.menu_1,
        R.drawable.menu_2,
        R.drawable.menu_manajemen1,
            R.drawable.kontak_ahli_1
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);

        menuView = findViewById( R.id.main_menu );
        LinearLayoutManager layoutManager = new LinearLayoutManager( this );

        menuView.setLayoutManager( layoutManager );
        menuAdapter = new MainMenuAdapter( menuList );
        menuView.setAdapter(menuAdapter);

        generateMenu();

    }

    private void generateMenu(){
        // Clearing first means a repeat call rebuilds the four entries instead of appending
        // duplicates.
        menuList.clear();
        for (int i = 0; i<menuNames.length; i++){
            Menu menu = new Menu();
            // The id is the array index, 0 to 3.
            menu.setId( i );
            menu.setName( menuNames[i] );
            menu.setImage( menuImages[i] );

            this.menuList.add( menu );
        }
        menuAdapter.notifyDataSetChanged();
    }
}
