/* Stand-in for EasyPhotos (com.github.HuanTanSheng:EasyPhotos, not served by any registry): the album
   screen. It lists the images of the device's image store (MediaStore), newest first, lets the user
   tick up to the set count and hands the ticked files back as a Photo list under RESULT_PHOTOS. */
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EasyPhotosActivity extends Activity {

    public static final String EXTRA_COUNT = "keyOfEasyPhotosCount";

    private final List<String> paths = new ArrayList<>();
    private ListView listView;
    private TextView doneView;
    private int count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        count = getIntent().getIntExtra(EXTRA_COUNT, 1);
        List<String> names = new ArrayList<>();
        String[] columns = {MediaStore.Images.Media.DATA};
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            while (c != null && c.moveToNext()) {
                String path = c.getString(c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                if (path != null && new File(path).isFile()) {
                    paths.add(path);
                    names.add(new File(path).getName());
                }
            }
        }
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (picked().size() > count) {
                listView.setItemChecked(position, false);
                Toast.makeText(this, "最多只能选择" + count + "张", Toast.LENGTH_SHORT).show();
            }
            doneView.setText("完成(" + picked().size() + "/" + count + ")");
        });
        doneView = new TextView(this);
        doneView.setGravity(Gravity.CENTER);
        doneView.setPadding(0, 32, 0, 32);
        doneView.setText(names.isEmpty() ? "没有图片" : "完成(0/" + count + ")");
        doneView.setOnClickListener(v -> {
            ArrayList<Photo> photos = new ArrayList<>();
            for (String path : picked()) {
                photos.add(new Photo(path));
            }
            setResult(photos.isEmpty() ? RESULT_CANCELED : RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos));
            finish();
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(doneView);
        setContentView(root);
    }

    private List<String> picked() {
        List<String> picked = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < paths.size(); i++) {
            if (checked.get(i)) {
                picked.add(paths.get(i));
            }
        }
        return picked;
    }
}
