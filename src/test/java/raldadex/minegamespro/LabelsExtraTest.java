/*
 * Checks how labelsextra sizes text to fit labels, measured with native fonts. Each label is added
 * to one panel at a set pixel size with a starting text size. Its text size after a labelsextra
 * call is then compared with fixed values or with fits, which measures multiline height against
 * the label height. _process_globals is run before each test, so the module's static state starts
 * fresh.
 */
package raldadex.minegamespro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** labelsextra's text-fitting rules, measured with real fonts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LabelsExtraTest {
    private BA ba;
    private B4XViewWrapper panel;

    @Before
    public void setUp() throws Exception {
        ba = new BA(RuntimeEnvironment.getApplication(), null, null, "raldadex.minegamespro",
                "raldadex.minegamespro.labelsextra");
        labelsextra._process_globals();
        panel = B4XViewWrapper.XUI.CreatePanel(ba, "");
    }

    /**
     * Adds the label to the panel at the given size, so its height is known when the text is
     * measured.
     */
    private LabelWrapper label(int width, int height, float textSize) {
        LabelWrapper l = new LabelWrapper();
        l.Initialize(ba, "");
        panel.AddView(l.getObject(), 0, 0, width, height);
        l.setTextSize(textSize);
        return l;
    }

    /**
     * Changes the label's text size as a side effect, then checks whether the wrapped text's
     * height fits inside the label.
     */
    private static boolean fits(LabelWrapper l, float size) {
        l.setTextSize(size);
        return new StringUtils().MeasureMultilineTextHeight((TextView) l.getObject(), l.getText()) <= l.getHeight();
    }

    @Test
    public void autoSizeEndsAtTheLargestFittingSizeLessItsMargin() throws Exception {
        LabelWrapper l = label(300, 120, 14);
        labelsextra._autosizetext(ba, l, "Do you want to start a new game?");
        float size = l.getTextSize();
        assertTrue(fits(l, size));
        // The result fits, but four points more does not, so the chosen size lies within four
        // points of the largest size that fits.
        assertFalse(fits(l, size + 4));

        LabelWrapper word = label(150, 300, 14);
        labelsextra._autosizetext(ba, word, "Minesweeper");
        // A single word in a narrow, tall label must not be left broken over several lines.
        assertFalse(labelsextra._checkinappropriatemultiline(ba, word));

        LabelWrapper capped = label(300, 300, 14);
        labelsextra._autosizetextwithmax(ba, capped, "OK", 12);
        // "OK" would fit far larger in a 300 by 300 label, but the maximum caps it at 12.
        assertEquals(12f, capped.getTextSize(), 0.01);
    }

    @Test
    public void estimatesApplyTheClampedSizeAndFitTheLongestLine() throws Exception {
        LabelWrapper low = label(500, 10, 14), low3 = label(400, 10, 14);
        labelsextra._autosizetext2(ba, low, "a b c d e");
        labelsextra._autosizetext3(ba, low3, "a b");
        // Both labels are only 10 high, so both methods end at their lower bound of 10.
        assertEquals(10f, low.getTextSize(), 0.01);
        assertEquals(10f, low3.getTextSize(), 0.01);
        // (330 - 30) / 3 per line is 100, two lines need 200 but the label is 40 high
        LabelWrapper lines = label(330, 40, 14);
        labelsextra._autosizetext2(ba, lines, "a b\nc d");
        assertEquals(20f, lines.getTextSize(), 0.01);
        LabelWrapper uneven = label(330, 1000, 14);
        labelsextra._autosizetext2(ba, uneven, "a b\na b c d e f g h");
        // With ample height, the longer second line sets the size, and it still comes to 20.
        assertEquals(20f, uneven.getTextSize(), 0.01);
    }

    @Test
    public void normalizeGivesAllTheSmallestSizeButNotBelowTheMinimum() throws Exception {
        List labels = new List();
        labels.Initialize();
        // 0 stands for a label not yet initialized, which is passed over
        for (float size : new float[]{20, 0, 14, 30}) labels.Add(size == 0 ? null : label(300, 60, size).getObject());
        labelsextra._normalizetext(ba, labels);
        // Removes the null first, so each remaining entry can be read as a label.
        labels.RemoveAt(1);
        for (int i = 0; i < 3; i++)
            assertEquals(14f, ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), labels.Get(i)))
                    .getTextSize(), 0.01);

        labels.Initialize();
        labels.Add(label(300, 60, 20).getObject());
        labels.Add(label(300, 60, 5).getObject());
        labelsextra._normalizetext(ba, labels);
        // The smallest size is 5, but every label ends at 8, which is the minimum.
        assertEquals(8f, ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), labels.Get(0)))
                .getTextSize(), 0.01);
    }
}
