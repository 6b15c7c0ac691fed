package com.apps.harpacrista;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * <h1>HinosListas</h1>
 * <p>Classe "HinosListas" é a tela inicial: mostra a lista
 * de Hinos da harpa com a pesquisa.</p>
 */

public class HinosListas extends AppCompatActivity {

    ListView lvHinos;
    EditText etPesquisa;
    HinoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hinos_listas);

        //Títulos e a posição de cada um, a mesma que o Hino usa em "tituloT"
        List<String> titulos = Arrays.asList(getResources().getStringArray(R.array.listHinosHarpaTitulo));
        Vector indices = new Vector();
        for (int i = 0; i < titulos.size(); i++) {
            indices.add(i);
        }

        //Alimenta a lista
        adapter = new HinoAdapter(this, titulos, indices);
        lvHinos = findViewById(R.id.lvHinos);
        lvHinos.setAdapter(adapter);

        //Pesquisa a cada mudança do texto
        etPesquisa = findViewById(R.id.etPesquisa);
        etPesquisa.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
