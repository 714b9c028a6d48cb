/*
 * Reads the asset config and loads the native libraries that it names.
 */
package moc;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class Kits {

    /**
     * Parses assets/a_djv_config.json; a missing file or bad JSON throws.
     */
    public static JSONObject read_assets_config(Context context) throws Exception {
        try (InputStream in = context.getAssets().open(Const.config)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new JSONObject(out.toString("UTF-8"));
        }
    }

    /**
     * Loads every library in DJV.soNames; DJV.isLoad is true only if there was one and all loaded.
     */
    public static void load_so(Context context) {
        boolean loaded = !DJV.getSoNames().isEmpty();
        for (String so_name : DJV.getSoNames()) {
            try {
                System.loadLibrary(so_name);
            } catch (Throwable e) {
                Log.e(DJV.TAG, "load_so failed: " + so_name, e);
                loaded = false;
            }
        }
        DJV.isLoad = loaded;
    }
}
