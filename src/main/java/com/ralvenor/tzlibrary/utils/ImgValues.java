/*
 * Loads the asset img_values.txt into a shared static list, one entry per line.
 */
package com.ralvenor.tzlibrary.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ImgValues {

    public static final String ASSET_NAME = "img_values.txt";

    public static List<String> imgValues = new ArrayList<>();

    /**
     * Reads the lines of the asset img_values.txt into imgValues.
     */
    public static void readAssetsTxt(Context context) {
        // Cleared first so reading twice does not duplicate lines; a missing or unreadable asset
        // leaves the list empty or partly filled.
        imgValues.clear();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(ASSET_NAME), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                imgValues.add(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
