/*
 * Supplies the rows of a list of hymn titles, each with a favourite icon read from shared
 * preferences. Tapping a row opens Hino for that title and closes the host activity. filterData
 * narrows the visible titles by a case-insensitive substring and keeps the index vector aligned
 * with them. Every filter starts again from the original lists.
 */
package com.apps.harpacrista;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * <h1>HinoAdapter</h1>
 * <p>Classe "HinoAdapter" é responsável por mostrar ao
 * visitante a lista de Hinos da harpa.</p>
 */

public class HinoAdapter extends BaseAdapter {

    //Preferencias da lista
    public static final String PREFS_NAMEN = "Preferences";
    private SharedPreferences settingsN;

    private Activity context;
    private List<String> values;
    private List<String> valuesOriginal;
    private Vector indices = new Vector();
    private Vector indicesOriginal = new Vector();

    //Construtor
    public HinoAdapter(Activity context, List<String> values, Vector indices) {
        this.context = context;
        this.values = values;

        // valuesOriginal keeps the caller's list, which filterData never changes because it
        // assigns fresh lists to values.
        this.valuesOriginal = values;

        // Both vectors are copies, so clearing indices while filtering leaves the caller's vector
        // intact.
        this.indices = new Vector();
        this.indicesOriginal = new Vector();

        // indices must have one entry per title, in the same order as values.
        this.indices.addAll(indices);
        this.indicesOriginal.addAll(indices);
    }

    @Override
    public int getCount() {
        if(values == null){
            return 0;
        }else{
            return values.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return values.get(position);
    }
    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows are told apart only by position.
        return 0;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.x_listagem, parent, false);

        //Alimenta a lista
        TextView textView = rowView.findViewById(R.id.textHino);
        textView.setText(values.get(position));

        settingsN = context.getSharedPreferences(PREFS_NAMEN, Context.MODE_PRIVATE);

        //Marcar como Favorito na Lista
        boolean favoritado = settingsN.getBoolean("tituloT" + indices.get(position).toString(), false);

        // The key is the same pattern Hino writes on toggle: an index entry of 4 reads "tituloT4",
        // and a missing key counts as not favourited.
        if (favoritado){
            ImageView btFavorito = rowView.findViewById(R.id.ic_favoritado);
            btFavorito.setImageResource(R.drawable.ic_favoritado);
        } else {
            ImageView btFavorito = rowView.findViewById(R.id.ic_favoritado);
            btFavorito.setImageResource(R.drawable.ic_favorite);
        }

        //Clique do usuario e direcionar para uma tela
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               Intent frmHino = new Intent(context, Hino.class);
                // Hino finds the hymn by matching this title under "id", and position here is the
                // row's place in the current filtered list.
                frmHino.putExtra("id", values.get(position));
                frmHino.putExtra("hinos", values.get(position));
                context.startActivity(frmHino);
                context.finish();
            }
        });
        return rowView;
    }

    //A função busca os dados, ela vai pegar a pesquisa e mostra a informação desejada.
    public Vector filterData(String query) {
        // Lower-casing both query and titles makes "Deus" match "deus".
        query = query.toLowerCase();
        values = new ArrayList<String>();
        // The adapter's own vector is cleared in place, so the returned vector is the same object
        // the rows read.
        indices.clear();

        if (query.isEmpty()) {
            values.addAll(valuesOriginal);
            indices.addAll(indicesOriginal);
        } else {

            values = new ArrayList<String>();
            for (int i = 0; i < valuesOriginal.size(); i++) {
                if (valuesOriginal.get(i).toLowerCase().contains(query)) {
                    values.add(valuesOriginal.get(i));
                    // The index is copied from the same position as its title, so favourite keys
                    // stay right after filtering.
                    indices.add(indicesOriginal.get(i));
                }
            }
        }
        // notifyDataSetChanged makes the list redraw with the new rows.
        notifyDataSetChanged();
        return indices;
    }

    private String setTextChange(String ch){
        return ch.split("\n")[0];
    }
}
