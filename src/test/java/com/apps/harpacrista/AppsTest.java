/*
 * Checks, under Robolectric, the page opened from a hymn's apps menu item: it loads its fixed
 * address, shows and hides its loading bar as the page progresses, keeps tapped links inside the
 * same WebView and closes on back.
 */
package com.apps.harpacrista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppsTest {

    @Test
    public void appsAbreAPaginaComCarregadorELinksDentroEVoltarFecha() throws Exception {
        Hino hino = HinosListasTest.abrirHino(0);
        shadowOf(hino).clickMenuItem(R.id.action_apps);
        Intent intent = shadowOf(hino).getNextStartedActivity();
        Apps apps = Robolectric.buildActivity(Apps.class, intent).setup().get();

        WebView webView = apps.findViewById(R.id.webView);
        View llCarregador = apps.findViewById(R.id.llCarregador);
        ProgressBar progressBar = apps.findViewById(R.id.determinateBar);
        assertEquals("https://host.example/novo/gloriahapp/", shadowOf(webView).getLastLoadedUrl());

        // The shadow WebView does not run the page, so the client callbacks are invoked by hand to
        // drive the loader through start, 42 percent and finish.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "https://host.example/novo/gloriahapp/", null);
        assertEquals(View.VISIBLE, llCarregador.getVisibility());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 42);
        assertEquals(42, progressBar.getProgress());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://host.example/novo/gloriahapp/");
        assertEquals(View.GONE, llCarregador.getVisibility());
        assertEquals(View.GONE, progressBar.getVisibility());

        // A true result means the app handles the link itself, and the next assertion shows it
        // loads the link into the same WebView.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://host.example/outro-app"));
        assertEquals("https://host.example/outro-app", shadowOf(webView).getLastLoadedUrl());

        apps.onBackPressed();
        assertTrue(apps.isFinishing());
    }
}
