// Stand-in for the B4A runtime's IOnActivityResult (anywheresoftware.b4a.IOnActivityResult): the listener that
// BA.startActivityForResult registers and that gets the activity's result.
package anywheresoftware.b4a;

import android.content.Intent;

public interface IOnActivityResult {
    void ResultArrived(int resultCode, Intent intent);
}
