package unnamed;

import android.content.Context;

import java.io.InputStream;

public final class AssetReader {
    
    public static String readAsset(Context context, String assetFile) {
        String json = "";
        try {
            InputStream is = context.getAssets().open(assetFile);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return json;
    }
}
