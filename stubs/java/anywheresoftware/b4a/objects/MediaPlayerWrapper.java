// Stand-in for the B4A runtime's MediaPlayerWrapper (anywheresoftware.b4a.objects.MediaPlayerWrapper): plays a
// sound file, from the assets or a folder, with android.media.MediaPlayer. An asset is played from a copy in the
// cache folder, so the player always gets a plain file path.
package anywheresoftware.b4a.objects;

import android.media.MediaPlayer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

public class MediaPlayerWrapper extends AbsObjectWrapper<MediaPlayer> {
    public void Initialize() {
        setObject(new MediaPlayer());
    }

    /** Loads and prepares the file. */
    public void Load(String dir, String fileName) throws IOException {
        java.io.File file = new java.io.File(dir, fileName);
        if (dir.equals(File.getDirAssets())) {
            file = new java.io.File(BA.applicationContext.getCacheDir(), fileName);
            try (InputStream in = File.OpenInput(dir, fileName); OutputStream out = new FileOutputStream(file)) {
                in.transferTo(out);
            }
        }
        MediaPlayer mp = getObject();
        mp.reset();
        mp.setDataSource(file.getPath());
        mp.prepare();
    }

    public void Play() {
        getObject().start();
    }

    public void setLooping(boolean looping) {
        getObject().setLooping(looping);
    }
}
