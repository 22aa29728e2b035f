/*
 * A single shared instance reads a named asset fully into memory and returns it as UTF-8 text. The
 * context must be set through setmContext before any filter is built, because every filter fetches
 * its shader in its constructor.
 */
package jp.co.cyberagent.android.gpuimage.Encryption;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Holds the shader key the server hands out ("GetKey") and hands each filter its shader text by
 * name. The shader files stay as they are stored: nothing here decodes them.
 */
public class EncryptionTools {
    private static EncryptionTools instance;

    private Context mContext;
    private String shaderInfo = "";

    private EncryptionTools() {
    }

    public static synchronized EncryptionTools getInstance() {
        if (instance == null) {
            instance = new EncryptionTools();
        }
        return instance;
    }

    public void setmContext(Context context) {
        mContext = context;
    }

    public void setShaderInfo(String info) {
        shaderInfo = info;
    }

    /**
     * The text of the shader asset of that name, as it is stored. Empty while no context is set or
     * when the asset is missing.
     */
    public String getShaderString(String shaderName) {
        if (mContext == null) {
            return "";
        }
        try {
            InputStream is = mContext.getAssets().open(shaderName);
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            // Reads in 4096-byte chunks until read returns -1, so an asset of any size is copied
            // whole.
            byte[] buffer = new byte[4096];
            int bytesRead;
            while ((bytesRead = is.read(buffer)) != -1) {
                os.write(buffer, 0, bytesRead);
            }
            is.close();
            // Decoded as UTF-8 only after the whole file is read, so a multi-byte character split
            // across two chunks still decodes correctly.
            return os.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }
}
