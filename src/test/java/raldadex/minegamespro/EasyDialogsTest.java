/*
 * Checks the text, number and list dialogs of b4xeasydialogs inside a Robolectric activity whose
 * content is a 480 by 800 panel. Each check opens a dialog, hooks its completion through await,
 * then types into the focused field and taps buttons by their shown text. The main looper is
 * drained after every tap, so the dialog's handlers have run before anything is asserted. The
 * value the dialog completes with lands in answer and is then read as a result object.
 */
package raldadex.minegamespro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * b4xeasydialogs' text, number and list dialogs over b4xdialog and its templates, answered by tapping buttons.
 * Native graphics: the titles are fitted by measuring text.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EasyDialogsTest {
    /**
     * The context that the panel and the dialogs are created against.
     */
    private final BA ba = new BA(RuntimeEnvironment.getApplication(), null, null, "raldadex.minegamespro",
            "raldadex.minegamespro.b4xmainpage");
    private final b4xeasydialogs dialogs = new b4xeasydialogs();
    private B4XViewWrapper root;
    /**
     * One slot, so that the anonymous callback in await can write into it. It stays null until a
     * dialog completes.
     */
    private final Object[] answer = new Object[1];

    @Before
    public void setUp() throws Exception {
        root = B4XViewWrapper.XUI.CreatePanel(ba, "");
        // The panel must sit in a real activity window, because find only matches shown views and
        // type needs a focused view.
        Robolectric.setupActivity(Activity.class).setContentView((View) root.getObject());
        // Gives the panel a 480 by 800 size for the dialogs to fit into.
        root.SetLayoutAnimated(0, 0, 0, 480, 800);
        dialogs._initialize(ba, root);
    }

    /** Waits for {@code rs} to complete, as a caller's Wait For does. */
    private void await(Common.ResumableSubWrapper rs) {
        // Cleared on every await, so a tap that leaves the dialog open can be seen as a null
        // answer.
        answer[0] = null;
        // The callback runs only on the dialog's "complete" event, which is when it closes, and it
        // keeps the first value of the result.
        BA.waitFor("complete", ba, new BA.ResumableSub() {
            public void resume(BA b, Object[] result) {
                answer[0] = result[0];
            }
        }, rs);
    }

    /**
     * Returns the last shown view under the panel whose text matches, or null when none is shown.
     * The test uses a null to check that a dialog has gone.
     */
    private View find(String text) {
        return Launch.find((View) root.getObject(), text);
    }

    private void tap(String text) {
        find(text).performClick();
        // Runs the messages the click posted, such as closing the dialog and completing it, before
        // the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Replaces the whole text of whichever view has focus. The cast fails if the focused view is
     * not an EditText.
     */
    private void type(String text) {
        ((EditText) ((View) root.getObject()).findFocus()).setText(text);
    }

    @Test
    public void textDialogRefusesEmptyTextThenAnswersOkOrCancel() throws Exception {
        // The pattern allows 1 to 50 characters, so the starting empty text does not match and OK
        // begins disabled. The tap that follows is expected to leave the answer null.
        await(dialogs._showtextinputdialog("Your name", "OK", "", "Cancel", "^.{1,50}$"));
        assertFalse(find("OK").isEnabled());
        tap("OK");
        assertNull(answer[0]);
        type("Ann");
        tap("OK");
        b4xeasydialogs._inputdialogresult r = (b4xeasydialogs._inputdialogresult) answer[0];
        assertEquals("Ann", r.TextResponse);
        assertEquals(B4XViewWrapper.XUI.DialogResponse_Positive, r.ButtonResponse);
        assertEquals("OK", r.ButtonValue);
        assertNull(find("OK"));

        // Text has been typed, but Cancel still completes with DialogResponse_Cancel and the
        // button's own text.
        await(dialogs._showtextinputdialog("Your name", "OK", "", "Cancel", "^.{1,50}$"));
        type("Bob");
        tap("Cancel");
        r = (b4xeasydialogs._inputdialogresult) answer[0];
        assertEquals(B4XViewWrapper.XUI.DialogResponse_Cancel, r.ButtonResponse);
        assertEquals("Cancel", r.ButtonValue);
    }

    @Test
    public void numberDialogTakesOnlyNumbers() throws Exception {
        // The pattern allows 1 to 3 digits only: "4x" fails and keeps OK disabled, while "42"
        // matches.
        await(dialogs._shownumberinputdialog("Cell size", "OK", "", "Cancel", false, false, "^\\d{1,3}$"));
        type("4x");
        assertFalse(find("OK").isEnabled());
        type("42");
        tap("OK");
        assertEquals("42", ((b4xeasydialogs._inputdialogresult) answer[0]).TextResponse);
    }

    @Test
    public void listDialogGivesTheTappedItemOrCancelled() throws Exception {
        // With the two items "Ann" and "Bob", tapping "Bob" gives the zero-based index 1 together
        // with its text.
        await(dialogs._showb4xinputlistdialog("Player Name", Common.ArrayToList(new Object[]{"Ann", "Bob"}), "Cancel",
                true));
        tap("Bob");
        b4xeasydialogs._inputlistresult r = (b4xeasydialogs._inputlistresult) answer[0];
        assertEquals("Bob", r.ListItemText);
        assertEquals(1, r.ListItemIndex);
        assertFalse(r.Cancelled);

        await(dialogs._showb4xinputlistdialog("Player Name", Common.ArrayToList(new Object[]{"Ann", "Bob"}), "Cancel",
                true));
        tap("Cancel");
        r = (b4xeasydialogs._inputlistresult) answer[0];
        assertTrue(r.Cancelled);
    }
}
