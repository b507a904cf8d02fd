/*
 * Builds a small view tree by hand: a panel tagged Form holding the loaded topscores layout, and a
 * base panel made into a swiftbutton. It then applies panelhelper's dark theme to the root and
 * checks the colours each custom view got. No activity is started: one BA for the scorespage
 * module serves the panels, the page and the button.
 */
package raldadex.minegamespro;

import static org.junit.Assert.assertEquals;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** panelhelper's dark theme over a loaded layout: custom views are found by the instance in their base's tag. */
@RunWith(RobolectricTestRunner.class)
public class ThemeTest {
    @Test
    public void darkThemeColoursComboBoxInAFormAndSwiftButtonByRole() throws Exception {
        // A module BA with no parent; this constructor also records the application context and
        // the density that the views use.
        BA ba = new BA(RuntimeEnvironment.getApplication(), null, null, "raldadex.minegamespro",
                "raldadex.minegamespro.scorespage");
        B4XViewWrapper root = B4XViewWrapper.XUI.CreatePanel(ba, "");
        root.SetLayoutAnimated(0, 0, 0, 480, 800);
        B4XViewWrapper form = B4XViewWrapper.XUI.CreatePanel(ba, "");
        form.setTag("Form");
        root.AddView((View) form.getObject(), 0, 100, 480, 700);
        scorespage page = new scorespage();
        page._initialize(ba);
        form.LoadLayout("topscores", page.ba);
        B4XViewWrapper base = B4XViewWrapper.XUI.CreatePanel(ba, "");
        // The ConfirmButton tag is set on the base before _designercreateview turns it into the
        // button.
        base.setTag("ConfirmButton");
        root.AddView((View) base.getObject(), 0, 0, 200, 80);
        swiftbutton ok = new swiftbutton();
        ok._initialize(ba, null, "ok");
        // An empty label and properties map are enough here; only the button's label and base
        // colours are read back.
        ok._designercreateview(base.getObject(), new LabelWrapper(), new Map());

        panelhelper._applydefaultdarktheme(ba, root, true);

        // The expected colour comes from the same darkening of 0xFF444444 by 30, so the check
        // follows that function rather than a fixed value.
        assertEquals(panelhelper._color_darken(ba, 0xFF444444, 30), page._b4xcombobox_level._mbase.getColor());
        assertEquals(0xFFCCCCCC, ok._xlbl.getTextColor());
        assertEquals(B4XViewWrapper.XUI.Color_RGB(100, 100, 100), ok._mbase.getColor());
    }
}
