/*
 * Replacement for the YC file explorer (com.yc.monitorfilelib.FileExplorerActivity of yangchong211's
 * MonitorFileLib, not served by a registry): lists the files of the app's data folder; a folder opens a
 * list of its own, a file shows its size.
 */
package com.yc.monitorfilelib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.Arrays;

public class FileExplorerActivity extends Activity {
    private static final String EXTRA_PATH = "path";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra(EXTRA_PATH);
        File dir = path == null ? getFilesDir().getParentFile() : new File(path);
        setTitle(dir.getAbsolutePath());
        File[] files = dir.listFiles();
        if (files == null) {
            files = new File[0];
        }
        Arrays.sort(files);
        String[] names = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            names[i] = files[i].getName() + (files[i].isDirectory() ? "/" : "");
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        File[] shown = files;
        list.setOnItemClickListener((parent, view, position, id) -> {
            File file = shown[position];
            if (file.isDirectory()) {
                startActivity(new Intent(this, FileExplorerActivity.class).putExtra(EXTRA_PATH, file.getAbsolutePath()));
            } else {
                Toast.makeText(this, file.getName() + "  " + file.length() + " B", Toast.LENGTH_SHORT).show();
            }
        });
        setContentView(list);
    }
}
