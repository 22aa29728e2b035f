/*
 * Checks the collect database from two sides: after a login and two back presses its information
 * table is still empty, and a row put in by hand is uploaded and deleted once a LoginActivity is
 * set up. The test waits for the table count to reach zero, then reads the newest trackings record
 * on the stub server. It parses that record's Json field to confirm the stored JSON arrived
 * intact. MySqlite is opened with the home activity as its context.
 */
package com.fenranex.mup004.util.collect;

import android.content.ContentValues;
import android.database.DatabaseUtils;

import com.fenranex.mup004.Screens;
import com.fenranex.mup004.StubBackend;
import com.fenranex.mup004.view.impl.home.LoginActivity;
import com.fenranex.mup004.view.impl.home.NativeHomeActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/**
 * CollectUtil's switch is off in the code (控制收集数据开关), so a login's stay is not recorded;
 * the rows that stand in the collect database are uploaded by the next login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {

    private static StubServer server;

    @BeforeClass
    public static void backend() {
        server = StubBackend.start();
    }

    @Test
    public void collectionSwitchedOff_storedRowsUploadedByTheLoginScreen() {
        NativeHomeActivity home = Screens.launchHome();
        Screens.login("xiaolu", "mm1234");
        // Backing out twice gives the app its chance to record the stay; the table must still be
        // empty afterwards.
        home.onBackPressed();
        home.onBackPressed();
        MySqlite database = new MySqlite(home);
        assertEquals(0, DatabaseUtils.queryNumEntries(database.getReadableDatabase(), "information"));

        ContentValues row = new ContentValues();
        row.put("uid", "10001");
        row.put("json", "{\"UID\":\"10001\",\"LoginData\":[{\"Type\":4}]}");
        // The row fills the table's uid and json columns; the Type 4 inside LoginData is the value
        // checked after the upload.
        database.getWritableDatabase().insert("information", null, row);
        Robolectric.buildActivity(LoginActivity.class).setup();
        // The row's deletion is the signal that the upload finished, so the server's store is read
        // only after it.
        StubBackend.waitFor("the upload", () -> DatabaseUtils.queryNumEntries(database.getReadableDatabase(), "information") == 0);
        List<JsonObject> records = server.store().list("trackings");
        // The last record in the list is the newest, the one this upload made.
        JsonObject record = records.get(records.size() - 1);
        assertEquals("10001", Store.text(record, "UID"));
        // Json holds the uploaded JSON as a string, so it is parsed again before its fields are
        // compared.
        JsonObject json = JsonParser.parseString(Store.text(record, "Json")).getAsJsonObject();
        assertEquals(4, json.getAsJsonArray("LoginData").get(0).getAsJsonObject().get("Type").getAsInt());
    }
}
