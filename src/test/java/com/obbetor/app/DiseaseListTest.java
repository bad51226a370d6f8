/*
 * Checks the disease lists of menu cards 0 and 1 as the server fills them. It covers row order and
 * text, the carousel above the list, and search over title and description. It also covers the
 * category sheet, which narrows the list to one category or returns it to all.
 */
package com.obbetor.app;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.obbetor.app.activity.MainActivity;
import com.synnapps.carouselview.CarouselView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The disease lists of menu cards 0 and 1, their search and their category filter. */
public class DiseaseListTest extends AppTest {

    @Test
    public void breedingCowsListComesFromTheServerUnderTheCarousel() throws Exception {
        MainActivity activity = openMenu(0);
        RecyclerView list = activity.findViewById(R.id.diseases_list);
        assertEquals(Arrays.asList("Mastitis", "Milk Fever"), rows(list, R.id.disease_title));
        // The description view may carry surrounding whitespace, so the text is trimmed before
        // comparing.
        assertEquals("Radang ambing akibat bakteri.", rows(list, R.id.disease_desc).get(0).trim());
        assertEquals(Arrays.asList("Infeksi", "Metabolik"), rows(list, R.id.disease_category));
        CarouselView carousel = activity.findViewById(R.id.carousel_disease);
        // Menu 0's carousel holds three pages.
        assertEquals(3, carousel.getAdapter().getCount());
    }

    @Test
    public void calvesListHasItsOwnEndpoint() throws Exception {
        // Menu 1 asks a different endpoint and gets the calves' diseases instead of menu 0's.
        RecyclerView list = openMenu(1).findViewById(R.id.diseases_list);
        assertEquals(Arrays.asList("Diare Pedet", "Pneumonia Pedet"), rows(list, R.id.disease_title));
    }

    @Test
    public void searchMatchesTitleOrDescriptionIgnoringCase() throws Exception {
        MainActivity activity = openMenu(0);
        RecyclerView list = activity.findViewById(R.id.diseases_list);
        EditText search = activity.findViewById(R.id.search_bar);
        // Waits for both rows and the first image. The next null check then shows the reused row's
        // image being cleared.
        waitFor(() -> list.getChildCount() == 2 && ((ImageView) list.getChildAt(0).findViewById(R.id.disease_img)).getDrawable() != null);

        search.setText("MILK");
        assertEquals(Arrays.asList("Milk Fever"), rows(list, R.id.disease_title));
        assertNull("Milk Fever has no image", ((ImageView) list.getChildAt(0).findViewById(R.id.disease_img)).getDrawable());
        // These lower-case words come from the first disease's description, not its title, and
        // they still match.
        search.setText("radang ambing");
        assertEquals(Arrays.asList("Mastitis"), rows(list, R.id.disease_title));
        // An empty query brings back the full list.
        search.setText("");
        assertEquals(2, rows(list, R.id.disease_title).size());
    }

    @Test
    public void categorySheetKeepsOneCategoryOrAll() throws Exception {
        MainActivity activity = openMenu(0);
        // The sort button of the first screen must still open a sheet that filters that screen's
        // own list, even after another screen is created.
        openMenu(3); // a later screen with a sheet of its own, as "call specialist" opens
        RecyclerView list = activity.findViewById(R.id.diseases_list);
        Button sort = activity.findViewById(R.id.sort_button_disease);

        sort.performClick();
        RecyclerView options = (RecyclerView) sheetView(R.id.sort_recycler);
        // Parasit is offered even though neither listed disease has that category.
        assertEquals(Arrays.asList("Semua Kategori", "Infeksi", "Metabolik", "Parasit"), rows(options, R.id.sort_option_name));
        tapRow(options, R.id.sort_option_name, "Metabolik");
        assertEquals(Arrays.asList("Milk Fever"), rows(list, R.id.disease_title));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        sort.performClick();
        tapRow((RecyclerView) sheetView(R.id.sort_recycler), R.id.sort_option_name, "Semua Kategori");
        assertEquals(2, rows(list, R.id.disease_title).size());
    }
}
