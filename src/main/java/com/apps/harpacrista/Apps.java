package com.apps.harpacrista;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

/**
 * <h1>Apps</h1>
 * <p>Classe "Apps" é responsável por mostrar ao
 * visitante os Apps desenvolvidos.</p>
 */

public class Apps extends AppCompatActivity {

    WebView webView;
    LinearLayout llCarregador;
    ProgressBar progressBar;
    SharedPreferences.Editor prefsEditor;
    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps);

        //Javascript / Zoom e abrir a Webview na URL
        webView = findViewById(R.id.webView);
        //Permitir Javascript
        webView.getSettings().setJavaScriptEnabled(true);
        //Permite o Zoom
        webView.getSettings().setSupportZoom(true);
        //Habilita o zoom
        webView.getSettings().setBuiltInZoomControls(true);
        // The page always opens at this fixed address; links followed later still stay inside this
        // WebView.
        webView.loadUrl("https://host.example/novo/gloriahapp/");

        //Carregador
        llCarregador = findViewById(R.id.llCarregador);
        progressBar = findViewById(R.id.determinateBar);

        // WebChromeClient reports progress from 0 to 100, so a maximum of 100 lets the value be
        // passed through unchanged.
        progressBar.setMax(100);
        //Começa com o valor 1
        progressBar.setProgress(1);


        //Alimenta a barra de progressão
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                progressBar.setProgress(progress);
            }
        });

        //Alimenta a barra de progressão
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                progressBar.setProgress(progress);
            }
        });

        //Mostra a barra de progressão enquanto a página carrega
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
                llCarregador.setVisibility(View.VISIBLE);
            }
            //Deixar todos os links abrir no aplicativo
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url){
                // Loading the URL here and returning true keeps every link inside this WebView
                // instead of handing it to an external browser.
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                // This runs for every finished page, so the loader hides again after each in-app
                // navigation.
                progressBar.setVisibility(View.GONE);
                llCarregador.setVisibility(View.GONE);
            }
        });
    }
    @Override
    public void onBackPressed() {
        // Back closes the whole screen rather than stepping back through the WebView's page
        // history.
        finish();
        super.onBackPressed();//Botão VOLTAR
    }
}
