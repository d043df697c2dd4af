/*
 * Keeps all favourites as one JSON array string under a single key. Each change reads the whole
 * list, edits it and writes all of it back through Gson. Instances hold no state of their own, so
 * a new instance sees what any other one saved.
 */
package in.mimenex.islamicbabyname.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import in.mimenex.islamicbabyname.model.BNames;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the favourite names as JSON in the app's SharedPreferences, so they survive a restart.
 */
public class SharedPreference {
    public static final String PREFS_NAME = "IBN_APP";
    public static final String FAVORITES = "BNames_Favorite";

    private void saveFavorites(Context context, List<BNames> favorites) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(FAVORITES, new Gson().toJson(favorites));
        // apply updates the in-memory preferences at once and writes to disk later, so the next
        // getFavorites already sees the change.
        editor.apply();
    }

    public void addFavorite(Context context, BNames bNames) {
        List<BNames> favorites = getFavorites(context);
        if (favorites == null)
            favorites = new ArrayList<>();
        // Appends without checking for a match, so the stored order is the order of adding, and a
        // name added twice is stored twice.
        favorites.add(bNames);
        saveFavorites(context, favorites);
    }

    /**
     * Removes by BNames.equals, that is by Name_id.
     */
    public void removeFavorite(Context context, BNames bNames) {
        List<BNames> favorites = getFavorites(context);
        // With nothing saved there is nothing to remove, and nothing is written.
        if (favorites != null) {
            // List.remove(Object) drops only the first equal entry.
            favorites.remove(bNames);
            saveFavorites(context, favorites);
        }
    }

    /**
     * Returns null when nothing has been saved yet.
     */
    public List<BNames> getFavorites(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (!settings.contains(FAVORITES))
            return null;
        BNames[] favoriteItems = new Gson().fromJson(settings.getString(FAVORITES, null), BNames[].class);
        // Arrays.asList is fixed-size, so it is copied into an ArrayList that callers can add to
        // and remove from.
        return new ArrayList<>(Arrays.asList(favoriteItems));
    }
}
