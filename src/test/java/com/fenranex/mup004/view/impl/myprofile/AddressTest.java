/*
 * Tests the address book reached from the home drawer and checks every change in the server's
 * address store. The first test runs as xiaolu, who has two addresses: it moves the default flag,
 * edits a street, adds an address through the shared form helper, and deletes that address after
 * the popup confirms. The second test runs as nana, who has none: it sees the empty page, then the
 * first address is listed. The list screen is stopped while the form is open and restarted
 * afterwards, and its reload is awaited before each check of the list.
 */
package com.fenranex.mup004.view.impl.myprofile;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.fenranex.mup004.Screens;
import com.fenranex.mup004.StubBackend;
import com.fenranex.mup004.view.impl.home.NativeHomeActivity;
import com.shikongmaocaizhuang.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/** The drawer's 我的地址 lists the user's addresses; set the default, edit, add, delete. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    private static StubServer server;

    @BeforeClass
    public static void backend() {
        server = StubBackend.start();
    }

    @Test
    public void myAddresses_setDefault_edit_add_delete_areStored() {
        Screens.login("xiaolu", "mm1234");
        NativeHomeActivity home = Screens.launchHome();
        home.findViewById(R.id.layout_view_choice).performClick();
        home.findViewById(R.id.addre_menu).performClick();
        ActivityController<MyAddress> screen = Robolectric.buildActivity(MyAddress.class,
                Screens.started(home, MyAddress.class)).setup();
        MyAddress addresses = screen.get();
        RecyclerView list = addresses.findViewById(R.id.recyclerview_myaddress);
        // Two addresses plus the footer make three items; the wait keeps the taps off a list not
        // yet loaded.
        StubBackend.waitFor("the addresses", () -> list.getAdapter().getItemCount() == 3); // and the footer

        // The second becomes the default; the first is no longer.
        Screens.item(list, 1).findViewById(R.id.ischose).performClick();
        StubBackend.waitFor("the default", () -> "设置成功".equals(Screens.helperToast()));
        assertEquals("1", Store.text(server.store().find("addresses", "ID", "4"), "Default"));
        assertEquals("0", Store.text(server.store().find("addresses", "ID", "3"), "Default"));

        // Edit the first: a new street.
        Screens.item(list, 0).findViewById(R.id.editAddress).performClick();
        Intent edit = Screens.started(addresses, NewAddress.class);
        // The form learns it is editing, not adding, through the type extra 修改.
        assertEquals("修改", edit.getStringExtra("type"));
        // The list is paused and stopped while the form is on top; the later restart and resume
        // are what bring the reload.
        screen.pause().stop();
        NewAddress form = Robolectric.buildActivity(NewAddress.class, edit).setup().get();
        ((EditText) form.findViewById(R.id.addressEt)).setText("建国路 88 号");
        form.findViewById(R.id.saveAddress).performClick();
        StubBackend.waitFor("the edit", form::isFinishing);
        assertEquals("建国路 88 号", Store.text(server.store().find("addresses", "ID", "3"), "AddressDetail"));
        // Fields not typed keep their stored values, so the nickname survives the edit.
        assertEquals("小鹿", Store.text(server.store().find("addresses", "ID", "3"), "AddressNickName"));
        screen.restart().resume();
        // Back on the list, a user sees it reloaded with the edit before going on.
        StubBackend.waitFor("the edited list", () -> list.getAdapter().getItemCount() == 3
                && (Screens.text(Screens.item(list, 0), R.id.addressTv) + Screens.text(Screens.item(list, 1), R.id.addressTv)).contains("建国路 88 号"));

        // Add one: it is listed after a reload.
        addresses.findViewById(R.id.newAddress).performClick();
        screen.pause().stop();
        NewAddress add = Robolectric.buildActivity(NewAddress.class, Screens.started(addresses, NewAddress.class)).setup().get();
        // Types name, phone, three region indexes and street, then saves; the indexes 3, 0, 1 give
        // the province 浙江省 checked below.
        Screens.fillAddress(add, "小鹿同事", "13700137002", 3, 0, 1, "文一路 2 号");
        StubBackend.waitFor("the new address", add::isFinishing);
        screen.restart().resume();
        StubBackend.waitFor("the new list", () -> list.getAdapter().getItemCount() == 4);
        // The new address's ID is looked up by its nickname, which only it has.
        String added = Store.text(server.store().find("addresses", "AddressNickName", "小鹿同事"), "ID");
        assertEquals("浙江省", Store.text(server.store().find("addresses", "ID", added), "AddressProvince"));

        // Delete it after the confirmation.
        Screens.item(list, 2).findViewById(R.id.deleteAddress).performClick();
        // The confirmation popup is read from the screen's private deletePopup field.
        PopupWindow confirm = ReflectionHelpers.getField(addresses, "deletePopup");
        confirm.getContentView().findViewById(R.id.sure_delete).performClick();
        StubBackend.waitFor("the deletion", () -> "删除成功".equals(Screens.helperToast()));
        // Deletion sets IsDeleted to 1 and keeps the record, so it can still be found.
        assertEquals("1", Store.text(server.store().find("addresses", "ID", added), "IsDeleted"));
        // The list is back to three items right after the success toast, without a resume.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    /** With no addresses the screen says so; the first address added is then listed. */
    @Test
    public void noAddresses_theFirstAddedIsListed() {
        // nana starts with no addresses.
        Screens.login("nana", "nana2026");
        ActivityController<MyAddress> screen = Robolectric.buildActivity(MyAddress.class).setup();
        MyAddress addresses = screen.get();
        StubBackend.waitFor("the empty page", () -> addresses.findViewById(R.id.emptylayout_myaddress).getVisibility() == View.VISIBLE);
        addresses.findViewById(R.id.newAddress).performClick();
        screen.pause().stop();
        NewAddress add = Robolectric.buildActivity(NewAddress.class, Screens.started(addresses, NewAddress.class)).setup().get();
        Screens.fillAddress(add, "娜娜", "13700137003", 3, 0, 1, "文一路 3 号");
        StubBackend.waitFor("the new address", add::isFinishing);
        screen.restart().resume();
        RecyclerView list = addresses.findViewById(R.id.recyclerview_myaddress);
        // The single address plus the footer.
        StubBackend.waitFor("the new list", () -> list.getAdapter().getItemCount() == 2); // and the footer
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, addresses.findViewById(R.id.emptylayout_myaddress).getVisibility());
    }
}
