/*
 * Tests the hymn list screen and provides the helpers the other tests use to reach it. Screens are
 * opened from the manifest's launcher intent and from the intent a tapped row sends, so tests
 * follow the path a user takes. The helpers then lay out the ListView and read each row's title
 * and favourite icon by row index.
 */
package com.apps.harpacrista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HinosListasTest {

    /** Abre a tela que o intent de launcher do manifesto indica, como o usuário a abre. */
    static HinosListas abrirLista() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws if the launcher activity is not a HinosListas, so the test fails when
        // the manifest points elsewhere.
        Class<? extends HinosListas> tela = Class.forName(launcher.getComponent().getClassName()).asSubclass(HinosListas.class);
        return Robolectric.buildActivity(tela, launcher).setup().get();
    }

    static ListView lista(HinosListas listas) {
        ListView lvHinos = listas.findViewById(R.id.lvHinos);
        // Without populateItems the ListView has no child rows under Robolectric, and getChildAt
        // returns null.
        shadowOf(lvHinos).populateItems();
        return lvHinos;
    }

    static String titulo(ListView lvHinos, int linha) {
        return ((TextView) lvHinos.getChildAt(linha).findViewById(R.id.textHino)).getText().toString();
    }

    static int favorito(ListView lvHinos, int linha) {
        ImageView marca = lvHinos.getChildAt(linha).findViewById(R.id.ic_favoritado);
        return shadowOf(marca.getDrawable()).getCreatedFromResId();
    }

    /** Toca a linha da lista e abre o Hino com o Intent que a própria lista envia. */
    static Hino abrirHino(int linha) throws Exception {
        HinosListas listas = abrirLista();
        lista(listas).getChildAt(linha).performClick();
        // getNextStartedActivity takes the intent that the row click started, and the list must
        // also be finishing.
        Intent intent = shadowOf(listas).getNextStartedActivity();
        assertTrue(listas.isFinishing());
        return Robolectric.buildActivity(Hino.class, intent).setup().get();
    }

    @Test
    public void launcherMostraTodosOsTitulos() throws Exception {
        String[] titulos = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.listHinosHarpaTitulo);
        ListView lvHinos = lista(abrirLista());
        // Every title is a visible child row in resource order, and with no stored favourites each
        // row shows the unmarked icon.
        assertEquals(titulos.length, lvHinos.getChildCount());
        for (int i = 0; i < titulos.length; i++) {
            assertEquals(titulos[i], titulo(lvHinos, i));
            assertEquals(R.drawable.ic_favorite, favorito(lvHinos, i));
        }
    }

    @Test
    public void pesquisaFiltraSemDiferenciarMaiusculasEMantemOsFavoritos() throws Exception {
        // commit writes synchronously, so the list opened next already sees index 2 as a
        // favourite.
        RuntimeEnvironment.getApplication().getSharedPreferences("Preferences", Context.MODE_PRIVATE)
                .edit().putBoolean("tituloT2", true).commit();
        HinosListas listas = abrirLista();
        EditText etPesquisa = listas.findViewById(R.id.etPesquisa);

        // Upper-case input still matches one title, which shows the filter ignores case, and the
        // favourite mark survives the filtering.
        etPesquisa.setText("RIO DA");
        ListView lvHinos = lista(listas);
        assertEquals(1, lvHinos.getChildCount());
        assertEquals("003 - Rio da Graça", titulo(lvHinos, 0));
        assertEquals(R.drawable.ic_favoritado, favorito(lvHinos, 0));

        // Clearing the text brings back all three rows, with the mark still on row 2 and not on
        // row 0.
        etPesquisa.setText("");
        lvHinos = lista(listas);
        assertEquals(3, lvHinos.getChildCount());
        assertEquals(R.drawable.ic_favorite, favorito(lvHinos, 0));
        assertEquals(R.drawable.ic_favoritado, favorito(lvHinos, 2));
    }

    @Test
    public void tocarNaLinhaAbreOHinoComLetraEMp3DoMesmoIndice() throws Exception {
        // Row 1 must open its title, its lyrics and its mp3 name from the same index of their
        // arrays.
        Hino hino = abrirHino(1);
        String[] textos = hino.getResources().getStringArray(R.array.listHinosHarpaTexto);
        assertEquals("002 - Caminho de Paz", ((TextView) hino.findViewById(R.id.tv_titulo)).getText().toString());
        assertEquals(textos[1], ((TextView) hino.findViewById(R.id.tv_texto)).getText().toString());
        assertEquals("h002", ((TextView) hino.findViewById(R.id.tv_mp3)).getText().toString());
    }
}
