/*
 * Shows a small list dialog near the top right of the window, one row per name with an optional
 * icon. The constructor stores the arrays and the item click listener; onCreate inflates the
 * layout, attaches an adapter over names and positions the window. Clicks go straight to the
 * caller's listener, whose position argument indexes names.
 */
package com.jalrolin.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrolin.utils.R;
import com.jalrolin.utils.UiUtil;

public class TitleMenuDialog extends AlertDialog {
    private String TAG;
    private String[] names;

    private String title;
    private int[] icons;
    private int marginTop;
    private AdapterView.OnItemClickListener listener;
    private ListView listView;

    public TitleMenuDialog(Context context, String[] names, int[] icons, AdapterView.OnItemClickListener listener) {
        super(context, R.style.UtilsTitleMenuDialogStyle);
        this.names = names;
        this.icons = icons;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.utils_dialog_title_menu);
        listView = findViewById(R.id.list_view);
        // Rows are separated by 1-pixel lines in the utils_white_e color.
        listView.setDivider(new ColorDrawable(getContext().getResources().getColor(R.color.utils_white_e)));
        listView.setDividerHeight(1);

        ListDialogAdapter adapter = new ListDialogAdapter();
        listView.setAdapter(adapter);
        // With a null listener the rows still show, but clicking them does nothing here.
        if (listener != null)
            listView.setOnItemClickListener(listener);
        Window window = getWindow();
        // With RIGHT|TOP gravity, x and y are offsets from the right and top edges, 10dp in and
        // 44dp down; what lies behind the dialog is dimmed by 0.2.
        window.setGravity(Gravity.RIGHT | Gravity.TOP);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setDimAmount(0.2f);
        lp.x = UiUtil.dp2px(getContext(), 10);
        lp.y = UiUtil.dp2px(getContext(), 44);
        window.setAttributes(lp);
    }


    /**
     * The row count comes from names, so icons, when not null, must hold at least as many entries,
     * or getView throws ArrayIndexOutOfBoundsException.
     */
    class ListDialogAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return names.length;
        }

        @Override
        public Object getItem(int position) {
            return names[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when given one; inflating against listView with attachToRoot
            // false applies its layout params without adding the row.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.utils_item_dialog_title_menu, listView, false);
            }
            TextView tvName = convertView.findViewById(R.id.tv_name);
            ImageView iconIv = convertView.findViewById(R.id.iv_icon);
            tvName.setText(names[position]);

            // With icons null, every row hides its icon; otherwise the same index picks the icon
            // resource.
            if (icons == null) {
                iconIv.setVisibility(View.GONE);
            } else {
                iconIv.setImageResource(icons[position]);
            }
            return convertView;
        }
    }
}
