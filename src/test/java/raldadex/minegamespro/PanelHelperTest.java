/*
 * Checks panelhelper's colour arithmetic on fixed RGB values, then builds panels of tagged views
 * and applies the dark and light themes to them. The theme subs pick colours by a view's tag
 * (Title, SkipTheme, ConfirmButton, Form, WebButton, EditText or none), and their flag decides
 * whether views below the root's children are themed from the root. The asserted colours are the
 * themes' exact values.
 */
package raldadex.minegamespro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** panelhelper's colour arithmetic and its theming of a panel's views by their tags. */
@RunWith(RobolectricTestRunner.class)
public class PanelHelperTest {
    private final BA ba = new BA(RuntimeEnvironment.getApplication(), null, null, "raldadex.minegamespro",
            "raldadex.minegamespro.panelhelper");

    private static int rgb(int r, int g, int b) {
        return B4XViewWrapper.XUI.Color_RGB(r, g, b);
    }

    @Test
    public void colorsSplitDarkenLightenAndClassify() throws Exception {
        // Channels come out alpha first: 0x80, 0xFF, 0x40 and 0x20 give 128, 255, 64 and 32.
        assertArrayEquals(new int[]{128, 255, 64, 32}, panelhelper._getargb(ba, 0x80FF4020));
        // Darkening by 10 takes 10% off each channel, 200, 100, 50 giving 180, 90, 45; lightening
        // by 10 adds 10%.
        assertEquals(rgb(180, 90, 45), panelhelper._color_darken(ba, rgb(200, 100, 50), 10));
        assertEquals(rgb(220, 110, 55), panelhelper._color_lighten(ba, rgb(200, 100, 50), 10));
        // 300 would pass 255: all channels are scaled down by the same share
        assertEquals(rgb(232, 116, 58), panelhelper._color_lighten(ba, rgb(200, 100, 50), 50));
        assertTrue(panelhelper._iscolordark(ba, rgb(0, 0, 0)));
        // Mid grey, 128 on each channel, already counts as light.
        assertFalse(panelhelper._iscolordark(ba, rgb(128, 128, 128)));
        assertEquals(-1, panelhelper._autotextcolorfrombackground(ba, rgb(20, 20, 80)));
        assertEquals(-12303292, panelhelper._autotextcolorfrombackground(ba, rgb(240, 240, 240)));
    }

    private static B4XViewWrapper add(B4XViewWrapper parent, View view, String tag) {
        // Every view is placed at 0, 0 with size 100 x 40; the tests look at colours, not layout.
        parent.AddView(view, 0, 0, 100, 40);
        B4XViewWrapper x = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), view);
        x.setTag(tag);
        return x;
    }

    @Test
    public void darkThemeColorsViewsByTheirTags() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        B4XViewWrapper root = B4XViewWrapper.XUI.CreatePanel(ba, "");
        root.SetLayoutAnimated(0, 0, 0, 400, 400);
        B4XViewWrapper plain = add(root, new TextView(c), ""), title = add(root, new TextView(c), "Title");
        B4XViewWrapper skipped = add(root, new TextView(c), "SkipTheme");
        B4XViewWrapper button = add(root, new Button(c), "ConfirmButton");
        skipped.setTextColor(7);
        // A Form panel holding a view of its own shows how the theme treats views inside forms.
        B4XViewWrapper form = add(root, (View) B4XViewWrapper.XUI.CreatePanel(ba, "").getObject(), "Form");
        B4XViewWrapper inForm = add(form, new TextView(c), "");

        // With true, the view inside the Form gets the text colour asserted below as well.
        panelhelper._applydefaultdarktheme(ba, root, true);

        assertEquals(rgb(40, 40, 40), root.getColor());
        assertEquals(rgb(150, 150, 150), plain.getTextColor());
        assertEquals(-1, title.getTextColor());
        assertEquals(rgb(69, 69, 69), title.getColor());
        // A SkipTheme view keeps the 7 it had before theming.
        assertEquals(7, skipped.getTextColor());
        assertEquals(rgb(55, 55, 55), button.getColor());
        assertEquals(-3355444, button.getTextColor());
        assertEquals(rgb(69, 69, 69), form.getColor());
        // The untagged view inside the form gets a different text colour from the untagged one on
        // the root.
        assertEquals(-1, inForm.getTextColor());
    }

    @Test
    public void bothThemesColorEditFieldsOutsideFormsAndWebButtonsInForms() throws Exception {
        B4XViewWrapper root = B4XViewWrapper.XUI.CreatePanel(ba, "");
        B4XViewWrapper edit = add(root, new EditText(RuntimeEnvironment.getApplication()), "EditText");
        B4XViewWrapper form = add(root, (View) B4XViewWrapper.XUI.CreatePanel(ba, "").getObject(), "Form");
        swiftbutton web = new swiftbutton();
        web._initialize(ba, null, "web");
        // The swiftbutton's view is a tagged panel inside the form, so the theme can only reach it
        // through the form.
        web._designercreateview(add(form, (View) B4XViewWrapper.XUI.CreatePanel(ba, "").getObject(), "WebButton")
                .getObject(), new LabelWrapper(), new Map());

        // direct children only: the form themes its own descendants
        panelhelper._applydefaultdarktheme(ba, root, false);
        assertEquals(-3355444, edit.getTextColor());
        assertEquals(-16742162, web._xlbl.getTextColor());
        // The same views then take the light theme's values in place of the dark ones.
        panelhelper._applydefaultlighttheme(ba, root, false);
        assertEquals(rgb(69, 69, 69), edit.getTextColor());
        assertEquals(-16776978, web._xlbl.getTextColor());
    }
}
