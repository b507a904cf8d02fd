// Stand-in for the B4A runtime's File keyword (anywheresoftware.b4a.objects.streams.File): the app's folders.
// DirAssets is the APK's assets folder, whose files are read by lower-case name, as B4A packs them.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.BA;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class File {
    private static final String ASSETS = "/android_asset";

    public static String getDirAssets() {
        // B4A's own DirAssets is the marker string "AssetsDir" rather than a folder path; this
        // stub gives "/android_asset".
        return ASSETS;
    }

    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().getAbsolutePath();
    }

    /** Opens a file of a folder, DirAssets included. */
    public static InputStream OpenInput(String dir, String fileName) throws IOException {
        if (dir.equals(ASSETS)) return BA.applicationContext.getAssets().open(fileName.toLowerCase(Locale.ROOT));
        return new FileInputStream(new java.io.File(dir, fileName));
    }

    /** The file as a plain file on disk: one of DirAssets is copied to the cache folder first. */
    public static java.io.File OnDisk(String dir, String fileName) throws IOException {
        if (!dir.equals(ASSETS)) return new java.io.File(dir, fileName);
        java.io.File copy = new java.io.File(BA.applicationContext.getCacheDir(), fileName);
        try (InputStream in = OpenInput(dir, fileName); OutputStream out = new FileOutputStream(copy)) {
            in.transferTo(out);
        }
        return copy;
    }

    /** A text file's whole content, read as UTF-8. */
    public static String ReadString(String dir, String fileName) throws IOException {
        try (InputStream in = OpenInput(dir, fileName)) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }
}
