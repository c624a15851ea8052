/*
 * Reads a whole asset file into a string, copying it through an 8 KB buffer and decoding the bytes
 * as UTF-8; any failure, such as a missing asset, is printed and yields an empty string.
 */
package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public final class AssetReader {
    
    public static String readAsset(Context context, String assetFile) {
        String json = "";
        try {
            InputStream is = context.getAssets().open(assetFile);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = is.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            is.close();
            json = out.toString("UTF-8");
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return json;
    }
}
