/*
 * Opens the home, switches to the 精选 tab and walks its feed RecyclerView, checking the intent each
 * tap starts. Positions are fixed: 0 holds the banner pager, 1 the tag-chip row and 2 the first
 * featured card, and the test waits until the adapter reports six items before reading any of
 * them. The chips helper turns the chip row into a list of titles, so the row can be compared
 * before and after the "换一换" chip swaps the tags. Banner intents are sorted so the check does not
 * depend on the pager's child order.
 */
package com.fenranex.mup004.view.impl.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.fenranex.mup004.StubBackend;
import com.fenranex.mup004.view.impl.beauty.Information_DetailActivity;
import com.fenranex.mup004.view.impl.myprofile.newmy.HtmlMyselfActivity;
import com.shikongmaocaizhuang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.fenranex.mup004.Screens.item;
import static com.fenranex.mup004.Screens.launchHome;
import static com.fenranex.mup004.Screens.started;
import static com.fenranex.mup004.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 精选 tab's home shows the server's banners, tag chips and featured cards; a card opens
 * its article, its author opens the user's page, a chip opens its tag page, "换一换" shows other
 * tags, and the banners open their article and campaign.
 */
@RunWith(RobolectricTestRunner.class)
public class ChoiceHomeTest {

    @Test
    public void featuredCardsChipsAndBanners_openTheirScreens() {
        // This class has no @BeforeClass, so the backend is started inside the test.
        StubBackend.start();
        NativeHomeActivity home = launchHome();
        home.findViewById(R.id.layout_view_choice).performClick();
        RecyclerView feed = home.findViewById(R.id.recyclerview_choice_home);
        // Banners, chips, the three featured articles, the loading row.
        StubBackend.waitFor("the featured cards", () -> feed.getAdapter().getItemCount() == 6);
        // Item 2 is the first featured card, after the banners at 0 and the chips at 1.
        View card = item(feed, 2);
        assertEquals("三分钟学会大地色眼妆（视频）", text(card, R.id.title_home_choise_item));
        assertEquals("小鹿", text(card, R.id.name_home_choise_item));
        assertEquals("眼妆教程", text(card, R.id.rv_tag_home_choise_item));
        card.findViewById(R.id.image_home_choise_item).performClick();
        Intent article = started(home, Information_DetailActivity.class);
        // Param carries the article's hash route, made of its InfoID and a click name.
        assertEquals("#/infodetail/InfoID=3&click_name=ClickInfoDetail", article.getStringExtra("Param"));
        card.findViewById(R.id.avatar_home_choise_item).performClick();
        assertEquals("10001", started(home, HtmlMyselfActivity.class).getStringExtra("UserUID"));

        ViewGroup chips = item(feed, 1).findViewById(R.id.tags_home_choise_item);
        List<String> shown = chips(chips);
        // The last chip is the shuffle button rather than a tag, so only the ones before it are
        // tags.
        assertEquals("换一换", shown.get(shown.size() - 1));
        chips.getChildAt(0).findViewById(R.id.tv_tag).performClick();
        Intent tag = started(home, NewTagActivity.class);
        // The tag page receives the tapped chip's title as tagName.
        assertEquals(shown.get(0), tag.getStringExtra("tagName"));
        chips.getChildAt(shown.size() - 1).findViewById(R.id.tv_tag).performClick();
        // The row is found again on every poll, since the adapter may rebind item 1 with new
        // views; the wait ends once the titles change.
        StubBackend.waitFor("other tags", () -> !chips(item(feed, 1).findViewById(R.id.tags_home_choise_item)).equals(shown));
        assertNotEquals(shown.get(0), chips(item(feed, 1).findViewById(R.id.tags_home_choise_item)).get(0));

        // The banners: an article and a points exchange.
        ViewPager banners = item(feed, 0).findViewById(R.id.banner_choise_item);
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < banners.getChildCount(); i++) {
            banners.getChildAt(i).performClick();
            // Each banner click starts one activity, taken off the queue in click order.
            Intent intent = shadowOf(home).getNextStartedActivity();
            // The package is stripped from the class name and both extra keys are appended; each
            // screen fills only one of them, so "null" shows which key went unused, as in
            // "WelfExchangeActivity #credits/CampaignID=2null".
            opened.add(intent.getComponent().getClassName().replaceAll(".*\\.", "") + " " + intent.getStringExtra("param") + intent.getStringExtra("Param"));
        }
        // A null comparator sorts by natural string order.
        opened.sort(null);
        assertEquals(Arrays.asList("Information_DetailActivity null#/infodetail/InfoID=1&click_name=ClickInfoDetail",
                "WelfExchangeActivity #credits/CampaignID=2null"), opened);
    }


    /**
     * Reads the tv_tag text of each chip in order; an empty row gives an empty list.
     */
    private static List<String> chips(ViewGroup chips) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < chips.getChildCount(); i++) {
            titles.add(text(chips.getChildAt(i), R.id.tv_tag));
        }
        return titles;
    }
}
