package com.fenranex.mup004.util.collect;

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

/** J34: the login's stay is recorded, kept in the database when the user leaves, and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {

    private static StubServer server;

    @BeforeClass
    public static void backend() {
        server = StubBackend.start();
    }

    @Test
    public void loginStayRecorded_keptOnLeaving_uploadedByTheNextLoginScreen() {
        NativeHomeActivity home = Screens.launchHome();
        Screens.login("xiaolu", "mm1234");
        home.onBackPressed();
        home.onBackPressed();
        MySqlite database = new MySqlite(home);
        assertEquals(1, DatabaseUtils.queryNumEntries(database.getReadableDatabase(), "information"));

        Robolectric.buildActivity(LoginActivity.class).setup();
        StubBackend.waitFor("the upload", () -> DatabaseUtils.queryNumEntries(database.getReadableDatabase(), "information") == 0);
        List<JsonObject> records = server.store().list("trackings");
        JsonObject json = JsonParser.parseString(Store.text(records.get(records.size() - 1), "Json")).getAsJsonObject();
        assertEquals("10001", json.get("UID").getAsString());
        assertEquals(4, json.getAsJsonArray("LoginData").get(0).getAsJsonObject().get("Type").getAsInt());
        assertEquals("ANDROID", json.getAsJsonObject("AppData").get("Platform").getAsString());
    }
}
