/*
 * Checks the screens reached from the disease lists. These are the management menu with its entry
 * and disease tabs, a disease's detail page rendered as HTML in a WebView, and its call-specialist
 * button. The last is its gallery, which opens a video screen or an image screen depending on the
 * item. openDisease follows the user's path from a list tap, through the started intent, to the
 * opened detail screen.
 */
package com.obbetor.app;

import android.content.Intent;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obbetor.app.activity.DiseaseDetailActivity;
import com.obbetor.app.activity.GalleryImageActivity;
import com.obbetor.app.activity.GalleryYoutubeActivity;
import com.obbetor.app.activity.MainActivity;
import com.obbetor.app.fragments.GalleryFragment;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The management screen, a disease's detail, its call button and its gallery. */
public class DiseaseDetailTest extends AppTest {

    /** Taps the disease in the list of menu card menuId and opens the detail screen it asks for. */
    private static DiseaseDetailActivity openDisease(int menuId, String title) throws Exception {
        tapRow(openMenu(menuId).findViewById(R.id.diseases_list), R.id.disease_title, title);
        Intent intent = nextStarted();
        assertEquals(DiseaseDetailActivity.class.getName(), intent.getComponent().getClassName());
        DiseaseDetailActivity detail = open(DiseaseDetailActivity.class, intent);
        // The detail screen loads its own data, so the helper also waits for that screen's
        // progress dialog to close.
        waitFor(() -> !progressShowing());
        return detail;
    }

    @Test
    public void managementShowsTheFirstEntryBesideItsDiseaseList() throws Exception {
        MainActivity activity = openMenu(2);
        // Menu 2 has two pages, so its tab strip is visible with two tabs.
        assertEquals(2, ((TabLayout) activity.findViewById(R.id.main_tabs)).getTabCount());
        // The WebView gets its HTML only after the answer arrives, so the test waits for a
        // loadDataWithBaseURL call before reading anything.
        waitFor(() -> shadowOf((WebView) activity.findViewById(R.id.web_view_content)).getLastLoadDataWithBaseURL() != null);
        assertEquals("Manajemen Kesehatan Sapi", ((TextView) activity.findViewById(R.id.management_title)).getText().toString());
        String html = shadowOf((WebView) activity.findViewById(R.id.web_view_content)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.startsWith("<p>Vaksinasi"));
        RecyclerView list = activity.findViewById(R.id.diseases_list);
        // Menu 2's disease tab shows its own entries, which differ from the lists of menus 0 and
        // 1.
        assertEquals(Arrays.asList("Cacingan", "Ketosis"), rows(list, R.id.disease_title));
    }

    @Test
    public void detailShowsTitleTabsAndOnlyTheAvailableSections() throws Exception {
        DiseaseDetailActivity detail = openDisease(0, "Milk Fever");
        assertEquals("Milk Fever", ((CollapsingToolbarLayout) detail.findViewById(R.id.collapsing_toolbar)).getTitle().toString());
        TabLayout tabs = detail.findViewById(R.id.detail_tabs);
        assertEquals("INFO", tabs.getTabAt(0).getText().toString());
        assertEquals("GALLERY", tabs.getTabAt(1).getText().toString());

        String html = shadowOf((WebView) detail.findViewById(R.id.web_view_content)).getLastLoadDataWithBaseURL().data;
        // The page opens with the INFORMASI DETAIL heading followed by the description text.
        assertTrue(html, html.startsWith("<h2>INFORMASI DETAIL</h2><p>Kadar kalsium"));
        assertTrue(html, html.contains("<strong>Gejala Penyakit</strong><p>Sapi lemah") && html.contains("<strong>Pengobatan</strong>"));
        // Sections without data are left out entirely, and no Belum tersedia placeholder takes
        // their place.
        assertFalse(html, html.contains("Penularan") || html.contains("Pencegahan") || html.contains("Belum tersedia"));

        detail.findViewById(R.id.back_btn_detail).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void callSpecialistOpensTheContacts() throws Exception {
        // Uses a disease from menu 1's list, so the button is checked on the second list too.
        openDisease(1, "Diare Pedet").findViewById(R.id.call_specialist_action).performClick();
        Intent intent = nextStarted();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The button reopens MainActivity with menuId 3, the contacts screen.
        assertEquals(3, intent.getIntExtra("menuId", -1));
    }

    @Test
    public void galleryShowsTheDiseaseItemsAndOpensVideosAndImages() throws Exception {
        DiseaseDetailActivity detail = openDisease(0, "Mastitis");
        ((ViewPager) detail.findViewById(R.id.view_pager)).setCurrentItem(1);
        // The GALLERY tab is page 1, and its grid fills only after its own request answers.
        GridView grid = detail.findViewById(R.id.gallery_grid);
        // This disease has two gallery items: index 0 opens the image screen and index 1 opens the
        // video screen.
        waitFor(() -> grid.getChildCount() == 2);

        grid.getChildAt(1).findViewById(R.id.grid_thumbnail).performClick();
        Intent video = nextStarted();
        assertEquals(GalleryYoutubeActivity.class.getName(), video.getComponent().getClassName());
        GalleryYoutubeActivity player = open(GalleryYoutubeActivity.class, video);
        assertEquals("Uji mastitis", ((TextView) player.findViewById(R.id.youtube_title)).getText().toString());
        // Reads the player view as a TextView and expects it to show the video id that reached the
        // screen through the fileContent extra.
        assertEquals("YouTube: Vd1Mastitis", ((TextView) player.findViewById(R.id.youtube_player)).getText().toString());

        grid.getChildAt(0).findViewById(R.id.grid_thumbnail).performClick();
        GalleryImageActivity image = open(GalleryImageActivity.class, nextStarted());
        Toolbar toolbar = image.findViewById(R.id.toolbar_img);
        assertEquals("Ambing bengkak", toolbar.getTitle().toString());
        assertEquals("Ambing sapi dengan mastitis.", ((TextView) image.findViewById(R.id.gall_img_detail_description)).getText().toString());
        // The toolbar's navigation button is an ImageButton child with no id, so it is found by
        // type. Tapping it finishes the image screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(image.isFinishing());

        // Detaching and reattaching the gallery fragment rebuilds its view, as returning to the
        // tab can. The grid must still hold two items afterwards, not a reload added on top of the
        // old ones.
        FragmentManager fragments = detail.getSupportFragmentManager();
        // Index 1 assumes the gallery is the second fragment the pager created.
        GalleryFragment gallery = (GalleryFragment) fragments.getFragments().get(1);
        fragments.beginTransaction().detach(gallery).commitNow();
        fragments.beginTransaction().attach(gallery).commitNow();
        waitFor(() -> !progressShowing());
        assertEquals(2, ((GridView) detail.findViewById(R.id.gallery_grid)).getAdapter().getCount());
    }
}
