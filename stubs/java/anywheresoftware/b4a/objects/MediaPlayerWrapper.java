// Stand-in for the B4A runtime's MediaPlayerWrapper (anywheresoftware.b4a.objects.MediaPlayerWrapper): plays a
// sound file, from the assets or a folder, with android.media.MediaPlayer. An asset is played from a copy in the
// cache folder (File.OnDisk), so the player always gets a plain file path.
package anywheresoftware.b4a.objects;

import android.media.MediaPlayer;

import java.io.IOException;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class MediaPlayerWrapper extends AbsObjectWrapper<MediaPlayer> {
    public void Initialize() {
        setObject(new MediaPlayer());
    }

    /** Loads and prepares the file. */
    public void Load(String dir, String fileName) throws IOException {
        MediaPlayer mp = getObject();
        mp.reset();
        mp.setDataSource(File.OnDisk(dir, fileName).getPath());
        mp.prepare();
    }

    public void Play() {
        getObject().start();
    }

    public void setLooping(boolean looping) {
        getObject().setLooping(looping);
    }
}
