/*
 * Lists the workspace's map files and opens the editor. onResume rebuilds fileModels from the
 * folder on each return, so a map saved in EditMapActivity shows up. The adapter shares that list,
 * so a tapped position indexes it directly. The editor's save dialog also uses mapFiles and
 * mapName.
 */
package com.syvitia.app.activity.thinkmap.workspace;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.owant.thinkmap.model.CurrentFileModel;
import com.syvitia.app.R;
import com.syvitia.app.activity.thinkmap.editmap.EditMapActivity;
import com.syvitia.app.adapter.CurrentWorkAdapter;
import com.syvitia.app.global.AppConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Mind-map workspace: lists the ".owant" map files kept in AppConstants.MAPS_DIRECTORY (where the
 * sync downloads put them), newest first. A tapped map opens in EditMapActivity; "new map" opens
 * it without a file.
 */
public class WorkSpaceActivity extends AppCompatActivity {

    /**
     * Shared with the adapter, so it is cleared and refilled in place and then the adapter is
     * notified.
     */
    private final ArrayList<CurrentFileModel> fileModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_space);
        setTitle("思维脑图");
        RecyclerView listView = findViewById(R.id.work_space_list_view);
        listView.setLayoutManager(new LinearLayoutManager(this));
        CurrentWorkAdapter adapter = new CurrentWorkAdapter(this, fileModels);
        adapter.setItemClickListener((view, position) -> startActivity(new Intent(this, EditMapActivity.class)
                .putExtra(EditMapActivity.FILE_PATH, fileModels.get(position).filePath)));
        listView.setAdapter(adapter);
        findViewById(R.id.work_space_new_map).setOnClickListener(v -> startActivity(new Intent(this, EditMapActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadFiles();
    }

    private void loadFiles() {
        fileModels.clear();
        File[] files = mapFiles();
        // Newest first: for a modified at 2000 and b at 1000, Long.compare(1000, 2000) is
        // negative, so a comes first.
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : files) {
            CurrentFileModel model = new CurrentFileModel();
            model.fileName = file.getName();
            model.filePath = file.getAbsolutePath();
            model.mapRoot = mapName(file);
            fileModels.add(model);
        }
        // The empty view shows only when the folder holds no map.
        findViewById(R.id.work_space_empty_view).setVisibility(fileModels.isEmpty() ? View.VISIBLE : View.GONE);
        ((RecyclerView) findViewById(R.id.work_space_list_view)).getAdapter().notifyDataSetChanged();
    }

    /** The map files of the workspace (none when the folder doesn't exist yet). */
    public static File[] mapFiles() {
        File[] files = new File(AppConstants.MAPS_DIRECTORY).listFiles((dir, name) -> name.endsWith(".owant"));
        // listFiles returns null when the folder is missing or unreadable; an empty array lets
        // callers loop without a check.
        return files == null ? new File[0] : files;
    }

    /** A map file's name without ".owant". */
    public static String mapName(File file) {
        // Cuts off the suffix: "plan.owant" has 10 characters, and removing 6 gives "plan". The
        // name must end in ".owant", which mapFiles ensures.
        return file.getName().substring(0, file.getName().length() - ".owant".length());
    }
}
