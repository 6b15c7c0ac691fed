/*
 * Exercises the hymn screen under Robolectric, always opening it through the list so it receives
 * the intent a row tap sends. The tests cover the favourite toggle and its stored flag, day and
 * night colours, playback with preparation, stop and offline warning, font size limits and their
 * persistence, full screen, sharing and leaving while audio plays. The static helpers read back
 * icons, colours and text views, and tap controls by their visible label.
 */
package com.apps.harpacrista;

import static com.apps.harpacrista.HinosListasTest.abrirHino;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HinoTest {

    /**
     * Returns the resource id Robolectric recorded when the ImageView's drawable was loaded, so
     * icons are compared by resource and not by pixels.
     */
    static int imagem(Activity tela, int id) {
        return shadowOf(((ImageView) tela.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Assumes the view's background is a plain ColorDrawable, and any other background makes the
     * cast throw.
     */
    static int cor(Activity tela, int id) {
        return ((ColorDrawable) tela.findViewById(id).getBackground()).getColor();
    }

    static TextView texto(Activity tela, int id) {
        return tela.findViewById(id);
    }

    /** Toca um controle do layout pela palavra que ele mostra. */
    static void tocar(Activity tela, String palavra) {
        // findViewsWithText matches text regardless of case and by containment, so the first match
        // in the view tree is clicked, and a missing label throws on get(0).
        ArrayList<View> achados = new ArrayList<>();
        tela.getWindow().getDecorView().findViewsWithText(achados, palavra, View.FIND_VIEWS_WITH_TEXT);
        achados.get(0).performClick();
    }

    /** Toca o play e deixa o MediaPlayer do Robolectric preparar o endereço do hino. */
    static void tocarAudio(Hino hino, String mp3) {
        // MediaInfo sets a 60000 ms duration and a 100 ms preparation delay, so playback is ready
        // only after the looper advances 100 ms, and the address must match the one the screen
        // requests.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://host.example/HarpaCrista/" + mp3 + ".mp3"),
                new ShadowMediaPlayer.MediaInfo(60000, 100));
        hino.findViewById(R.id.ic_play).performClick();
    }

    @Test
    public void favoritoAlternaEGravaEAListaMostra() throws Exception {
        Hino hino = abrirHino(1);
        View estrela = hino.findViewById(R.id.ic_favorito);
        // Two clicks from the initial state leave it unmarked, and reading with a default of true
        // proves that false was actually written under the row's key.
        estrela.performClick();
        estrela.performClick();
        assertEquals(R.drawable.ic_favorite, imagem(hino, R.id.ic_favorito));
        assertEquals(false, hino.getSharedPreferences("Preferences", Context.MODE_PRIVATE).getBoolean("tituloT1", true));
        estrela.performClick();
        assertEquals(R.drawable.ic_favoritado, imagem(hino, R.id.ic_favorito));
        assertTrue(hino.getSharedPreferences("Preferences", Context.MODE_PRIVATE).getBoolean("tituloT1", false));

        hino.onBackPressed();
        // Back starts a new list screen, and building it from that intent shows the stored flag
        // read back into row 1.
        Intent voltar = shadowOf(hino).getNextStartedActivity();
        HinosListas listas = Robolectric.buildActivity(HinosListas.class, voltar).setup().get();
        assertEquals(R.drawable.ic_favoritado, HinosListasTest.favorito(HinosListasTest.lista(listas), 1));
    }

    @Test
    public void diaENoiteTrocamFundoTextoEIcones() throws Exception {
        Hino hino = abrirHino(0);
        hino.findViewById(R.id.ic_noite).performClick();
        // Night mode inverts the colours: black background, white divider view and text, and the
        // night icon is hidden.
        assertEquals(Color.BLACK, cor(hino, R.id.llDiaNoite));
        assertEquals(Color.WHITE, cor(hino, R.id.vwDiaNoite));
        assertEquals(Color.WHITE, texto(hino, R.id.tv_texto).getCurrentTextColor());
        assertEquals(Color.WHITE, texto(hino, R.id.tv_titulo).getCurrentTextColor());
        assertEquals(View.GONE, hino.findViewById(R.id.ic_noite).getVisibility());

        hino.findViewById(R.id.ic_dia).performClick();
        assertEquals(Color.WHITE, cor(hino, R.id.llDiaNoite));
        assertEquals(Color.BLACK, cor(hino, R.id.vwDiaNoite));
        assertEquals(Color.BLACK, texto(hino, R.id.tv_texto).getCurrentTextColor());
        assertEquals(View.VISIBLE, hino.findViewById(R.id.ic_noite).getVisibility());
        assertEquals(View.GONE, hino.findViewById(R.id.ic_dia).getVisibility());
    }

    @Test
    public void audioPreparaTocaParaNoSegundoToqueESemRedeAvisa() throws Exception {
        Hino hino = abrirHino(2);
        tocarAudio(hino, "h003");
        // Right after the tap the player is still preparing, so the progress view replaces the
        // play icon.
        assertEquals(View.VISIBLE, hino.findViewById(R.id.process).getVisibility());
        assertEquals(View.GONE, hino.findViewById(R.id.ic_play).getVisibility());

        shadowOf(hino.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, hino.findViewById(R.id.process).getVisibility());
        assertEquals(View.VISIBLE, hino.findViewById(R.id.ic_play).getVisibility());
        assertEquals(R.drawable.ic_pause, imagem(hino, R.id.ic_play));
        // Keep the reference, because the next tap clears the field but the player's shadow state
        // must still be checked.
        MediaPlayer tocando = hino.mediaPlayer;
        assertTrue(tocando.isPlaying());

        hino.findViewById(R.id.ic_play).performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(tocando).getState());
        assertNull(hino.mediaPlayer);
        assertEquals(R.drawable.ic_play, imagem(hino, R.id.ic_play));

        // With no active network, the tap warns by toast and creates no player.
        shadowOf((ConnectivityManager) hino.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        hino.findViewById(R.id.ic_play).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Sem conexão de internet"));
        assertNull(hino.mediaPlayer);
    }

    @Test
    public void letraCresceEDiminuiNosLimitesEOTamanhoGravadoValeParaOutroHino() throws Exception {
        Hino hino = abrirHino(0);
        // Twenty taps are taken to be more than enough to reach the upper limit from the starting
        // size.
        for (int i = 0; i < 20; i++) {
            tocar(hino, "A+");
        }
        float maior = texto(hino, R.id.tv_texto).getTextSize();
        // The assertion accepts any size under MAIOR_FONT from which one more 10% step would reach
        // or pass it, and the title must be the same size as the text.
        assertTrue(maior < Hino.MAIOR_FONT && maior * 1.1F >= Hino.MAIOR_FONT);
        assertEquals(maior, texto(hino, R.id.tv_titulo).getTextSize(), 0.01);

        for (int i = 0; i < 40; i++) {
            tocar(hino, "A-");
        }
        float menor = texto(hino, R.id.tv_texto).getTextSize();
        // The same check at the floor uses a 5% step, and the stored tamanhoLetra must equal the
        // current size.
        assertTrue(menor > Hino.MENOR_FONT && menor * 0.95F <= Hino.MENOR_FONT);
        assertEquals(menor, hino.getSharedPreferences("Preferences", Context.MODE_PRIVATE).getFloat("tamanhoLetra", 0), 0.01);

        tocar(hino, "A+");
        float gravado = texto(hino, R.id.tv_texto).getTextSize();
        // A hymn opened afterwards starts at the size saved by the last tap, in both the title and
        // the text.
        Hino outro = abrirHino(2);
        assertEquals(gravado, texto(outro, R.id.tv_titulo).getTextSize(), 0.01);
        assertEquals(gravado, texto(outro, R.id.tv_texto).getTextSize(), 0.01);
    }

    @Test
    public void telaCheiaEscondeBarrasEFecharFullAsTraz() throws Exception {
        Hino hino = abrirHino(0);
        shadowOf(hino).clickMenuItem(R.id.action_full);
        assertEquals(View.GONE, hino.findViewById(R.id.toolbar).getVisibility());
        assertEquals(View.GONE, hino.findViewById(R.id.llRodape).getVisibility());
        assertEquals(View.GONE, hino.findViewById(R.id.llAbmob).getVisibility());
        // Only the close bar stays visible, and tapping it reverses every one of these visibility
        // changes.
        assertEquals(View.VISIBLE, hino.findViewById(R.id.llFechar).getVisibility());

        hino.findViewById(R.id.llFechar).performClick();
        assertEquals(View.VISIBLE, hino.findViewById(R.id.toolbar).getVisibility());
        assertEquals(View.VISIBLE, hino.findViewById(R.id.llRodape).getVisibility());
        assertEquals(View.VISIBLE, hino.findViewById(R.id.llAbmob).getVisibility());
        assertEquals(View.GONE, hino.findViewById(R.id.llFechar).getVisibility());
    }

    @Test
    public void compartilharEnviaTituloELetraAoWhatsAppOuAvisaQueFalta() throws Exception {
        Hino hino = abrirHino(1);
        shadowOf(hino).clickMenuItem(R.id.action_zap);
        // Without the target messaging package installed, the uninstall string is shown as a toast
        // and nothing is started.
        assertEquals(hino.getString(R.string.uninstall), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(hino).getNextStartedActivity());

        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Registering a package with that name in the shadow package manager is enough for the
        // share to go ahead.
        shadowOf(hino.getPackageManager()).installPackage(whatsapp);
        shadowOf(hino).clickMenuItem(R.id.action_zap);
        Intent enviado = shadowOf(hino).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, enviado.getAction());
        assertEquals("text/plain", enviado.getType());
        assertEquals("com.whatsapp", enviado.getPackage());
        // The shared text is the numbered title, a blank line, then the lyrics exactly as shown.
        assertEquals("002 - Caminho de Paz\n\n" + texto(hino, R.id.tv_texto).getText(), enviado.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void voltarParaOAudioEAbreUmaNovaLista() throws Exception {
        Hino hino = abrirHino(0);
        tocarAudio(hino, "h001");
        shadowOf(hino.getMainLooper()).idleFor(Duration.ofMillis(100));
        MediaPlayer tocando = hino.mediaPlayer;

        hino.onBackPressed();
        // Back releases the live player, opens a fresh list screen and finishes the hymn.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(tocando).getState());
        assertEquals(HinosListas.class.getName(), shadowOf(hino).getNextStartedActivity().getComponent().getClassName());
        assertTrue(hino.isFinishing());
    }
}
