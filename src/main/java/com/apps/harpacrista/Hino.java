package com.apps.harpacrista;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <h1>Hino</h1>
 * <p>Classe "Hino" é responsável por mostrar ao usuário
 * qual Hino da harpa foi selecionado.</p>
 */

public class Hino extends AppCompatActivity {
    //admob
    private AdView mAdView;

    //Cabeçalho
    Toolbar toolbar;
    LinearLayout llAdmob;

    //Rodape
    LinearLayout llRodape;

    //Full Tela
    LinearLayout llFechar;
    LinearLayout llDiaNoite;

    View vwDiaNoite;

    //Preferencias da tela
    public static final String PREFS_NAMEN = "Preferences";
    /**
     * Index of the open hymn in the three parallel arrays; it stays 0 when no title matches the
     * received one.
     */
    private int num;
    /**
     * Mirrors the stored favorite flag for the hymn at num and is toggled before being written
     * back.
     */
    private boolean favoritado;
    private SharedPreferences settingsN;
    private SharedPreferences.Editor editorN;

    //Play MP3
    private ProgressBar progress;
    private ImageView ic_play, ic_pause;
    MediaPlayer mediaPlayer = null;

    //Dia Noite
    private ImageView ic_noite, ic_dia, btFavoritar;

    //Titulo do Resultado
    private List<String> tituloT = new ArrayList<>();
    //Texto do Resultado
    private List<String> textoT = new ArrayList<>();
    //MP3 do Resultado
    private List<String> mp3T = new ArrayList<>();
    TextView tv_textoT;
    TextView tv_tituloT;
    TextView tv_mp3T;

    /**
     * Both limits are compared with getTextSize(), which returns pixels, so they act as pixel
     * limits.
     */
    static final int MAIOR_FONT = 70;
    static final int MENOR_FONT = 16;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hino);

        //Minha Toolbar
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        /** Criar um AdMob */
        admobP();
        // mAdView is only assigned inside admobP(), so the listener must be attached after that
        // call.
        mAdView .setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when when the user is about to return
                // to the app after tapping on an ad.
            }
        });


        //llDiaNoite
        llRodape = findViewById(R.id.llRodape);
        llFechar = findViewById(R.id.llFechar);
        llAdmob = findViewById(R.id.llAbmob);
        llDiaNoite =  findViewById(R.id.llDiaNoite);
        //Background da barra DIA e NOITE
        vwDiaNoite = findViewById(R.id.vwDiaNoite);


        //Minha Toolbar
        toolbar = findViewById(R.id.toolbar);
        ic_noite = findViewById(R.id.ic_noite);
        ic_dia = findViewById(R.id.ic_dia);
        ic_play = findViewById(R.id.ic_play);
        ic_pause = findViewById(R.id.ic_pause);
        progress = findViewById(R.id.process);

        // The three arrays are read by the same index, so position i in each must describe the
        // same hymn.
        tituloT = Arrays.asList(getResources().getStringArray(R.array.listHinosHarpaTitulo));
        textoT = Arrays.asList(getResources().getStringArray(R.array.listHinosHarpaTexto));
        mp3T = Arrays.asList(getResources().getStringArray(R.array.listHinosHarpaMP3));

        btFavoritar = findViewById(R.id.ic_favorito);
        tv_textoT = findViewById(R.id.tv_texto);
        tv_tituloT = findViewById(R.id.tv_titulo);
        tv_mp3T =findViewById(R.id.tv_mp3);

        //Pegar o valor que foi clicado
        // HinoAdapter sends the hymn title under "id"; a missing extra makes the equals call below
        // throw NullPointerException.
        String tituloRecebido = getIntent().getStringExtra("id");
        tv_tituloT.setText(tituloRecebido);
        tv_mp3T.setText(tituloRecebido);

        // Exact title match only; the first matching position wins.
        for (int i=0; i < tituloT.size(); i++) {
            if (tituloRecebido.equals(tituloT.get(i))) {
                num = i;
                break;
            }
        }
        // Both tv_mp3T texts set just above are replaced here by the array entries at num.
        tv_textoT.setText(textoT.get(num));

        tv_mp3T.setText(mp3T.get(num));

        //Tamanho igual para todos: aplica o tamanho gravado, se houver
        settingsN = getSharedPreferences(PREFS_NAMEN, Context.MODE_PRIVATE);
        float tamanhoLetra = settingsN.getFloat("tamanhoLetra", tv_textoT.getTextSize());
        tv_tituloT.setTextSize(TypedValue.COMPLEX_UNIT_PX, tamanhoLetra);
        tv_textoT.setTextSize(TypedValue.COMPLEX_UNIT_PX, tamanhoLetra);

        //Verifica se esta ou não Favoritado
        botaoFavoritar();



        btFavoritar.setOnClickListener(new View.OnClickListener() {



            @Override
            public void onClick(View view) {

                //Favorito - Local de gravação
                settingsN = getSharedPreferences(PREFS_NAMEN, Context.MODE_PRIVATE);

                //Inverte o estado de favorito
                if (favoritado) {
                    favoritado = false;
                } else {
                    favoritado = true;
                }

                editorN = settingsN.edit();

                //Identificar o BOOLÉAN
                editorN.putBoolean("tituloT"  + num, favoritado);

                // commit() writes before returning, and botaoFavoritar() then rereads the value to
                // refresh the icon.
                editorN.commit();
                botaoFavoritar();
            }
        });

        /**Dia e Noite */
        ic_noite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ic_noite.setVisibility(View.GONE);
                ic_dia.setVisibility(View.VISIBLE);
                //Mudar o fundo para Preto
                llDiaNoite.setBackgroundColor(Color.parseColor("#000000"));
                //Background da barra DIA e NOITE
                vwDiaNoite.setBackgroundColor(Color.parseColor("#FFFFFF"));
                tv_tituloT.setTextColor(Color.parseColor("#FFFFFF"));
                tv_textoT.setTextColor(Color.parseColor("#FFFFFF"));
            }
        });

        /** Dia e Noite */
        ic_dia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ic_noite.setVisibility(View.VISIBLE);
                ic_dia.setVisibility(View.GONE);
                llDiaNoite.setBackgroundColor(Color.parseColor("#FFFFFF"));
                //Background da barra DIA e NOITE
                vwDiaNoite.setBackgroundColor(Color.parseColor("#000000"));
                tv_tituloT.setTextColor(Color.parseColor("#000000"));
                tv_textoT.setTextColor(Color.parseColor("#000000"));
            }
        });

        //Clique da ic_play
        ic_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                //Verificar se tem conexão de rede
                if(isOnline()){
                    // A null player means nothing is loaded; a loaded or playing player sends the
                    // tap to the stop branch.
                    if(mediaPlayer == null){
                        try {
                            mediaPlayer = new MediaPlayer();
                            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            // The file number is num + 1 padded to three digits, e.g. num 4 gives
                            // "h005.mp3".
                            mediaPlayer.setDataSource("http://host.example/HarpaCrista/h" + getMp3(num+1) + ".mp3");
                            ic_play.setVisibility(View.GONE);
                            progress.setVisibility(View.VISIBLE);
                            // prepareAsync() returns at once; the spinner stays visible until
                            // onPrepared swaps it back for the button.
                            mediaPlayer.prepareAsync();
                            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    progress.setVisibility(View.GONE);
                                    ic_play.setVisibility(View.VISIBLE);
                                    // While playing, the play button shows the pause image; the
                                    // next tap reaches the stop branch.
                                    ic_play.setImageResource(R.drawable.ic_pause);
                                    mediaPlayer.start();
                                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mediaPlayer) {
                                            // A finished player is released and dropped, so the
                                            // next tap starts a new player.
                                            mediaPlayer.stop();
                                            mediaPlayer.release();
                                            Hino.this.mediaPlayer = null;
                                            ic_play.setImageResource(R.drawable.ic_play);
                                        }
                                    });
                                }
                            });
                        } catch (IOException e) {
                            // If setDataSource fails, mediaPlayer is already non-null, so the next
                            // tap takes the stop branch.
                            e.printStackTrace();
                        }
                    } else {


                        if (mediaPlayer != null) {
                            mediaPlayer.stop();
                            mediaPlayer.release();
                            // Dropping the reference makes the next tap build and prepare a fresh
                            // player.
                            mediaPlayer = null;
                            ic_play.setImageResource(R.drawable.ic_play);
                        }





                    }

                }else{
                    //Aviso falado que não tem conexão de rede
                    Toast.makeText(Hino.this, "Sem conexão de internet"+"\n"+"Conecter Wifi ou Rede Dados"+"\n"+"Tente novamento", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Verificar se tem conexão de rede
     * @return boolean
     **/
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo() returns null when no network is active, which counts as offline.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    //Pegar o MP3 selecionado, com três dígitos
    private String getMp3(int num){
        // Pads to three digits: 7 gives "007", 42 gives "042", 123 stays "123".
        if (  num < 10){ return "00" + (num); }
        else if ( num > 9 & num < 100){ return  "0" + (num); }
        else if ( num > 99 ){ return String.valueOf(num); }
        else{ return String.valueOf(num); }
    }

    //Admob Principio
    public void admobP() {
        // Initialization completes asynchronously; the ad request below is issued without waiting
        // for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }


    /**
     * Grows title and text by 10% each while the grown size stays under MAIOR_FONT; e.g. 60 px
     * becomes 66 px, then 72.6 px is refused, so the size stops at 66 px.
     */
    public void letraMaior(View view) {
        float tamanhoAtual = tv_tituloT.getTextSize();
        tamanhoAtual = tamanhoAtual * 1.1F;
        if(((tamanhoAtual < MAIOR_FONT) && (tamanhoAtual > MENOR_FONT)) || (tamanhoAtual <= MENOR_FONT)){
            tv_tituloT.setTextSize(TypedValue.COMPLEX_UNIT_PX,tamanhoAtual);

            settingsN = getSharedPreferences(PREFS_NAMEN, Context.MODE_PRIVATE);
            //Tamanho igual para todos
            editorN = settingsN.edit();
            //Identificar o FLOAT para todos
            editorN.putFloat("tamanhoLetra", tv_tituloT.getTextSize());
            editorN.commit();
        }


        float tamanhoAtual2 = tv_textoT.getTextSize();
        tamanhoAtual2 = tamanhoAtual2 * 1.1F;
        if(((tamanhoAtual2 < MAIOR_FONT) && (tamanhoAtual2 > MENOR_FONT)) || (tamanhoAtual2 <= MENOR_FONT)){
            tv_textoT.setTextSize(TypedValue.COMPLEX_UNIT_PX,tamanhoAtual2);

            settingsN = getSharedPreferences(PREFS_NAMEN, Context.MODE_PRIVATE);
            //Tamanho igual para todos
            editorN = settingsN.edit();
            //Identificar o FLOAT para todos
            editorN.putFloat("tamanhoLetra", tv_textoT.getTextSize());
            editorN.commit();
        }
    }

    /**
     * Shrinks title and text by 5% each while the result stays above MENOR_FONT; e.g. 17 px
     * becomes 16.15 px, then 15.34 px is refused.
     */
    public void letraMenor(View view) {
        float tamanhoAtual = tv_tituloT.getTextSize();
        tamanhoAtual = tamanhoAtual * 0.95F;
        if(((tamanhoAtual < MAIOR_FONT) && (tamanhoAtual > MENOR_FONT))|| (tamanhoAtual >= MAIOR_FONT)){
            tv_tituloT.setTextSize(TypedValue.COMPLEX_UNIT_PX,tamanhoAtual);

            settingsN = getSharedPreferences(PREFS_NAMEN, Context.MODE_PRIVATE);
            //Tamanho igual para todos
            editorN = settingsN.edit();
            //Identificar o FLOAT para todos
            editorN.putFloat("tamanhoLetra", tv_tituloT.getTextSize());
            editorN.commit();
        }


        float tamanhoAtual2 = tv_textoT.getTextSize();
        tamanhoAtual2 = tamanhoAtual2 * 0.95F;
        if(((tamanhoAtual2 < MAIOR_FONT) && (tamanhoAtual2 > MENOR_FONT))|| (tamanhoAtual2 >= MAIOR_FONT)){
            tv_textoT.setTextSize(TypedValue.COMPLEX_UNIT_PX,tamanhoAtual2);
            settingsN = getSharedPreferences(PREFS_NAMEN, Context.MODE_PRIVATE);
            //Tamanho igual para todos
            editorN = settingsN.edit();
            //Identificar o FLOAT para todos
            editorN.putFloat("tamanhoLetra", tv_textoT.getTextSize());
            editorN.commit();
        }
    }

    //Direcionar para uma página
    @Override
    public void onBackPressed() {
        // The list was finished when this hymn opened, so a new list screen is started before this
        // one closes.
        Intent voltar = new Intent(this, HinosListas.class);
        startActivity(voltar);

                /* Verifica se está tocando */
         if(mediaPlayer != null ){
             // Playback stops here, before the screen is finished.
             mediaPlayer.stop();
             mediaPlayer.release();}

        finish();
        super.onBackPressed();//Botão VOLTAR
    }


    //Verificar e Modificar os favoritos
    public void botaoFavoritar(){

        settingsN = getSharedPreferences(PREFS_NAMEN, MODE_PRIVATE);
        //getBoolean: Recuperar o valor em um objeto BOOLEAN
        //Verificar através do valor de BOOLEAN
        favoritado = settingsN.getBoolean("tituloT" + num, false);


        //Se está favoritado, mostrar o ícone de favoritado
        if (favoritado == true){
            btFavoritar.setImageResource(R.drawable.ic_favoritado);
        } else {
            btFavoritar.setImageResource(R.drawable.ic_favorite);
        }



    }

    /**
     * Undoes the full-screen state set by the action_full menu item.
     */
    public void fecharFull(View view) {
        llFechar.setVisibility(View.GONE);
        llRodape.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.VISIBLE);
        llAdmob.setVisibility(View.VISIBLE);
    }

    /**
     * Criar uma ToolBar
     * @param menu
     * @return  true */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_toolbar, menu);
        return true;
    }
    /**
     * Trata os itens da ToolBar
     * @param item
     * @return  true / boolean */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_apps) {
            Intent frmWebview =  new Intent(this,Apps.class);
            startActivity(frmWebview);
            return true;
        }
        if (id == R.id.action_full) {
            // Full screen hides the footer, ad bar and toolbar; llFechar stays visible as the way
            // back.
            llRodape.setVisibility(View.GONE);
            llAdmob.setVisibility(View.GONE);
            llFechar.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.GONE);
            return true;
        }



        if (id == R.id.action_zap) {


            PackageManager pm = getPackageManager();
            try {

                // Throws NameNotFoundException when WhatsApp is not installed, which leads to the
                // toast below instead of sharing.
                pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);

                Intent waIntent = new Intent(Intent.ACTION_SEND);

                waIntent.setType("text/plain");
                waIntent.setPackage("com.whatsapp");
                // Shares the title, a blank line, then the lyrics.
                String texto = tv_tituloT.getText().toString() +"\n\n"+ tv_textoT.getText().toString();

                waIntent.putExtra(Intent.EXTRA_TEXT, texto);
                startActivity(waIntent);


            } catch (PackageManager.NameNotFoundException e) {
                Toast.makeText(this, getString(R.string.uninstall), Toast.LENGTH_SHORT).show();
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
