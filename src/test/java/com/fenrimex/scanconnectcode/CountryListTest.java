/*
 * Drives the country-choice screens through AppHost: each test opens a screen, clicks views by id
 * or inside a list row, then checks what the front activity shows. openList reaches a list from
 * the options screen and returns it, and row reads a view out of the visible RecyclerView.
 * Favourite marks persist across screens within one test, so the favourites test depends on the
 * order of its steps.
 */
package com.fenrimex.scanconnectcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrimex.scanconnectcode.activity.MVN_Connection;
import com.fenrimex.scanconnectcode.activity.MVN_MainActivity;
import com.fenrimex.scanconnectcode.activity.MVN_SelectCountry;
import com.fenrimex.scanconnectcode.activity.MVN_SelectCountryOption;
import com.fenrimex.scanconnectcode.activity.MVN_StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountryListTest {

    private final AppHost host = new AppHost();

    /**
     * The options screen is opened only when it is not already in front, so a test can go list,
     * back, next list without reopening it; the cast throws if the click did not bring a list
     * screen to the front.
     */
    private MVN_SelectCountry openList(int button) {
        if (!(host.front() instanceof MVN_SelectCountryOption)) {
            host.open(MVN_SelectCountryOption.class);
        }
        host.click(button);
        return (MVN_SelectCountry) host.front();
    }

    /**
     * getChildAt counts laid-out children, not adapter positions, so 0 is the first row drawn;
     * asking for a row that was not drawn gives null and a NullPointerException.
     */
    private View row(int position, int id) {
        RecyclerView rows = host.front().findViewById(R.id.rv_country);
        return rows.getChildAt(position).findViewById(id);
    }

    @Test
    public void theOptionButtonsOpenTheirListsAndBackReturnsToTheOptions() {
        // Each entry is the button to click, the expected header, the expected number of countries
        // and the visibility of the first row's server-IP view: only the all-countries list shows
        // it (19 rows, visible), while the other two hide it (6 and 5 rows, gone).
        Object[][] lists = {
                {R.id.tv_top_country, "All Countries", 19, View.VISIBLE},
                {R.id.tv_highly_search, "Highly Search Countries", 6, View.GONE},
                {R.id.tv_most_popular, "Most Popular Countries", 5, View.GONE},
        };
        for (Object[] list : lists) {
            MVN_SelectCountry screen = openList((int) list[0]);
            assertEquals(list[1], screen.headerText.getText());
            assertEquals(list[2], screen.countries.size());
            assertEquals(list[3], row(0, R.id.tv_server_ip).getVisibility());
            // Back must land on the options screen, or the next iteration's openList would reopen
            // it instead of reusing it.
            host.click(R.id.directBack);
            assertTrue(host.front() instanceof MVN_SelectCountryOption);
        }
        // Nothing is marked yet in a fresh test, so favourites shows its empty-state text.
        MVN_SelectCountry favourites = openList(R.id.tv_my_favorite);
        assertEquals("My Favourites", favourites.headerText.getText());
        assertEquals(View.VISIBLE, favourites.noServerText.getVisibility());
        assertEquals("Add Favorite Server", favourites.noServerText.getText());
    }

    @Test
    public void aFavouriteShowsMarkedInEveryListAndUnmarkingItInFavouritesDropsIt() {
        openList(R.id.tv_top_country);
        // Marks the first all-countries row, which the favourites check below shows is Japan.
        host.click(row(0, R.id.iv_favorite_unpress));
        assertEquals(View.VISIBLE, row(0, R.id.iv_favorite_press).getVisibility());
        host.click(R.id.directBack);

        openList(R.id.tv_highly_search);
        // Japan is also the first highly-searched row, so it shows marked there while row 1 stays
        // unmarked.
        assertEquals(View.VISIBLE, row(0, R.id.iv_favorite_press).getVisibility());
        assertEquals(View.VISIBLE, row(1, R.id.iv_favorite_unpress).getVisibility());
        host.click(R.id.directBack);

        MVN_SelectCountry favourites = openList(R.id.tv_my_favorite);
        assertEquals(1, favourites.countries.size());
        assertEquals("Japan", favourites.countries.get(0).getCountry());
        host.click(row(0, R.id.iv_favorite_press));
        // The adapter count is read only after 100 ms of posted work has run.
        host.run(100);
        assertEquals(0, ((RecyclerView) favourites.findViewById(R.id.rv_country)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, favourites.noServerText.getVisibility());
        host.click(R.id.directBack);

        openList(R.id.tv_top_country);
        // Unmarking in favourites clears the mark in the other lists too, so the same row is
        // unmarked again.
        assertEquals(View.VISIBLE, row(0, R.id.iv_favorite_unpress).getVisibility());
    }

    @Test
    public void tappingAServerReturnsToMainWhichShowsItAndConnects() {
        // The list is reached from the main screen so that picking a row has a main screen to
        // report the choice to.
        host.open(MVN_MainActivity.class);
        host.click(R.id.tv_select_country);
        openList(R.id.tv_most_popular);
        host.click(row(0, R.id.ll_country));
        assertEquals("United States", MVN_MainActivity.serverNameText.getText());
        assertTrue(host.front() instanceof MVN_Connection);
        // The connection screen gets the server's ovpn file name; a second later the tunnel config
        // holds that server's remote line.
        assertEquals("us.ovpn", host.front().getIntent().getStringExtra("ovpn"));
        host.run(1000);
        assertTrue(host.vpnIntent.getStringExtra("config").contains("remote us.vpn.invalid"));
    }

    @Test
    public void backOnTheMainScreenClosesTheAppsScreens() {
        host.open(MVN_StartActivity.class);
        // letsgoBtn leads to the main screen, whose back button leaves no screens open.
        host.click(R.id.letsgoBtn);
        host.click(R.id.main_back);
        assertTrue(host.screens.isEmpty());
    }
}
