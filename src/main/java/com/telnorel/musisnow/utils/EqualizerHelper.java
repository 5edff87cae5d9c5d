package com.telnorel.musisnow.utils;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.PropertyListFormatException;
import com.dd.plist.PropertyListParser;
import com.telnorel.musisnow.model.EqualizerModel;
import com.telnorel.musisnow.model.Preset;
import com.telnorel.musisnow.ui.activity.HDMainApplication;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Reads and writes the equalizer settings, broadcasts their changes and loads presets from the
 * EQPresetList.plist asset.
 */
public class EqualizerHelper {
    /**
     * These strings are broadcast actions, so receivers must register for the same values. Every
     * broadcast carries the model under the extra "eq".
     */
    public static String EQ_onEqualizerOnOffDidChanged = "EQ_onEqualizerOnOffDidChanged";
    public static String EQ_onEqualizerConfigDidChanged = "EQ_onEqualizerConfigDidChanged";
    public static String EQ_onBassBoostConfigDidChanged = "EQ_onBassBoostConfigDidChanged";
    public static String EQ_onRevertConfigDidChanged = "EQ_onRevertConfigDidChanged";
    private static ArrayList<Preset> presetList;

    public static EqualizerModel getEQModel() {
        return HDSetting.getInstance().getEQModel();
    }

    public static void updateEQModel(EqualizerModel eqModel) {
        HDSetting.getInstance().writeEQModel(eqModel);
    }

    public static void notifyEQOnOffDidChanged(EqualizerModel eqModel) {
        Intent intent = new Intent(EQ_onEqualizerOnOffDidChanged);
        intent.putExtra("eq", eqModel);
        // LocalBroadcastManager delivers only within this app's process.
        LocalBroadcastManager.getInstance(HDMainApplication.getInstance().getBaseContext()).sendBroadcast(intent);
    }

    public static void notifyEQConfigDidChanged(EqualizerModel eqModel) {
        Intent intent = new Intent(EQ_onEqualizerConfigDidChanged);
        intent.putExtra("eq", eqModel);
        LocalBroadcastManager.getInstance(HDMainApplication.getInstance().getBaseContext()).sendBroadcast(intent);
    }

    public static void notifyBassBoostConfigDidChanged(EqualizerModel eqModel) {
        Intent intent = new Intent(EQ_onBassBoostConfigDidChanged);
        intent.putExtra("eq", eqModel);
        LocalBroadcastManager.getInstance(HDMainApplication.getInstance().getBaseContext()).sendBroadcast(intent);
    }

    public static void notifyRevertConfigDidChanged(EqualizerModel eqModel) {
        Intent intent = new Intent(EQ_onRevertConfigDidChanged);
        intent.putExtra("eq", eqModel);
        LocalBroadcastManager.getInstance(HDMainApplication.getInstance().getBaseContext()).sendBroadcast(intent);
    }

    /**
     * Loads once and caches. Later calls return the same list object, so a caller that changes it
     * changes the cache.
     */
    public static ArrayList<Preset> getPresetList() {
        if (presetList == null) {
            readAllPreset();
        }
        return presetList;
    }

    private static void readAllPreset() {
        // The list is assigned before parsing, so a missing or unparseable asset leaves an empty
        // cached list that is not read again.
        presetList = new ArrayList<>();

        String presetListString = readPresetListToString(HDMainApplication.getInstance().getBaseContext(), "EQPresetList.plist");

        NSArray plist = null;
        try {
            plist = (NSArray) PropertyListParser.parse(new ByteArrayInputStream(presetListString.getBytes()));
        } catch (IOException | PropertyListFormatException | ParseException | ParserConfigurationException | SAXException e) {
            e.printStackTrace();
        }

        if (plist != null) {
            NSDictionary plistDictionary;

            for (int i = 0; i < plist.count(); i++) {
                // Each entry must be a dictionary; any other type throws ClassCastException.
                plistDictionary = (NSDictionary) plist.objectAtIndex(i);

                String name = readToString(plistDictionary, "name");
                // An entry without a "name" key gets the empty name.
                Preset preset = readPreset(plistDictionary, name);
                presetList.add(preset);
            }
        }
    }

    /**
     * The ten plist bands are averaged in pairs down to five. Fewer than ten values leave the rest
     * at 0, and more than ten throw ArrayIndexOutOfBoundsException.
     */
    private static Preset readPreset(NSDictionary dict, String inName) {
        float[] inValues = new float[10];

        NSArray arrs = (NSArray) dict.objectForKey("values");
        for (int i = 0; i < arrs.count(); i++) {
            inValues[i] = (float) Float.valueOf(arrs.objectAtIndex(i).toString());
        }

        // Worked example: bands 2 and 4 average to 3, which is stored as (3 + 6.5) / 13 ≈ 0.73.
        float val1 = (inValues[0] + inValues[1]) / 2;
        float val2 = (inValues[2] + inValues[3]) / 2;
        float val3 = (inValues[4] + inValues[5]) / 2;
        float val4 = (inValues[6] + inValues[7]) / 2;
        float val5 = (inValues[8] + inValues[9]) / 2;

        // normalize band values from the -6.5..6.5 range to 0..1
        return new Preset(inName,
                (val1 - -6.5f) / 13.0f,
                (val2 - -6.5f) / 13.0f,
                (val3 - -6.5f) / 13.0f,
                (val4 - -6.5f) / 13.0f,
                (val5 - -6.5f) / 13.0f);
    }

    private static String readToString(NSDictionary obj, String path) {
        if (obj.containsKey(path)) {
            return obj.objectForKey(path).toString();
        }
        return "";
    }

    private static String readPresetListToString(Context context, String filePath) {
        StringBuilder builder = new StringBuilder();

        InputStream input = null;
        InputStreamReader streamReader = null;
        BufferedReader reader = null;
        try {
            input = context.getResources().getAssets().open(filePath, 1);
            streamReader = new InputStreamReader(input);
            reader = new BufferedReader(streamReader);

            String line = null;
            while ((line = reader.readLine()) != null) {
                // Line breaks are dropped when lines are joined.
                builder.append(line);
            }
        } catch (Exception ex) {
            ex.getMessage();
        } finally {
            try {
                //must close all streams
                if (streamReader != null) streamReader.close();
                if (input != null) input.close();
                if (reader != null) reader.close();
            } catch (Exception ex) {
                ex.getMessage();
            }
        }

        return builder.toString();
    }
}
