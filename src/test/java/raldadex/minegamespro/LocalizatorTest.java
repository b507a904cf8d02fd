/*
 * Loads the app's texts from the strings.db asset through localizator and checks lookups in both
 * directions, before and after forcing Spanish; a key with no text comes back unchanged.
 */
package raldadex.minegamespro;

import static org.junit.Assert.assertEquals;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The app's texts from the assets' strings.db: English keys, Spanish texts after a language change. */
@RunWith(RobolectricTestRunner.class)
public class LocalizatorTest {
    @Test
    public void textsFollowTheLanguage() throws Exception {
        BA ba = new BA(RuntimeEnvironment.getApplication(), null, null, "raldadex.minegamespro",
                "raldadex.minegamespro.starter");
        localizator loc = new localizator();
        loc._initialize(ba, File.getDirAssets(), "strings.db");
        // Under Robolectric's default locale the language starts as en, where an English key maps
        // to itself.
        assertEquals("en", loc._getlanguage());
        assertEquals("You won!", loc._localize("You won!"));

        loc._forcelocale("es");
        assertEquals("es", loc._getlanguage());
        assertEquals("¡Has ganado!", loc._localize("You won!"));
        assertEquals("¿Guardar la partida?", loc._localize("Save game?"));
        // _unlocalize goes from a Spanish text back to its English key.
        assertEquals("Sound", loc._unlocalize("Sonido"));
        // _localizelist keeps the list's order, one text per key.
        assertEquals(Arrays.asList("Principiante", "Experto"),
                loc._localizelist(Common.ArrayToList(new Object[]{"Beginner", "Expert"})).getObject());
        // without a text, the key stands for itself, both ways
        assertEquals("Minesweeper Pro", loc._localize("Minesweeper Pro"));
        assertEquals("Minesweeper Pro", loc._unlocalize("Minesweeper Pro"));
    }
}
