/*
 * A LinearLayout strip with a sort control and a search control, whose child views come from an
 * inflated layout. Tapping the sort control builds a full-width PopupWindow dropped below the
 * whole strip, listing the SortBean entries given to setSortList. Picking a row marks it as the
 * one selected entry, reports its position through Callback.sort and closes the window. Tapping
 * the search control calls Callback.search, while touches and setSearchSelected swap its icon
 * between the normal and highlighted image. The list is shared by reference between this view, the
 * popup and its adapter, so it must be set before the sort control is tapped, and selection flags
 * written by the popup are visible to the caller.
 */
package com.jalrolin.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrolin.utils.R;
import com.jalrolin.utils.UiUtil;

import java.util.List;

/**
 * 可掺入到订单列表中的排序view
 */
@SuppressWarnings("ALL")
public class SortView extends LinearLayout implements View.OnClickListener{
    //弹出popwindow
    private LinearLayout llSort;
    //排序箭头
    private ImageView ivArrow;
    //搜索框最外层
    private LinearLayout llSearch;
    //排序里面需要的数据
    private List<SortBean> sortList;
    //排序右侧icon
    private ImageView ivSortIcon;
    //搜索左侧icon
    private ImageButton ivSearch;
    //排序文字
    private TextView tvSort;
    //搜索文字
    private TextView tvSearch;
    //监听
    private Callback callback;

    /**
     * Each constructor ends in initView, so the child views and listeners exist however the view
     * is created, in code or from XML.
     */
    public SortView(Context context) {
        super(context);
        initView(context);
    }

    public SortView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SortView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The list is stored as given, not copied, and is read each time a popup is built; a list set
     * while a popup is open takes effect on the next open.
     */
    public void setSortList(List<SortBean> list){
        this.sortList = list;
    }

    /**
     * May stay null; both the search click and the row tap check for null before calling it.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    private void initView(Context context) {
        // Passing this as the root attaches the inflated views as children of this view, which is
        // what lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.utils_layout_sort_view,this);
        llSort = findViewById(R.id.ll_sort);
        ivArrow = findViewById(R.id.iv_arrow);
        llSearch = findViewById(R.id.ll_search);
        ivSortIcon = findViewById(R.id.iv1);
        tvSort = findViewById(R.id.tv1);
        ivSearch = findViewById(R.id.iv2);
        tvSearch = findViewById(R.id.tv2);

        // Must run after the lookups above, because it registers listeners on llSort and llSearch.
        initClick();
    }

    public void setTextSize(int sp){
        // The value is read as sp, so 14 gives the same 14sp text on both labels.
        tvSort.setTextSize(TypedValue.COMPLEX_UNIT_SP,sp);
        tvSearch.setTextSize(TypedValue.COMPLEX_UNIT_SP,sp);
    }
    //设置左右图标大小
    public void setImgSize(int width,int height){
        // Converts the dp arguments to pixels, e.g. 20dp at density 2.0 becomes 40px.
        int mWidth = UiUtil.dp2px(getContext(),width);
        int mHeight = UiUtil.dp2px(getContext(),height);
        // One params object is shared by both icons, and it carries no margins or weight, so the
        // icons lose any they had from the inflated layout.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mWidth,mHeight);
        ivSortIcon.setLayoutParams(lp);
        ivSearch.setLayoutParams(lp);
    }

    private void initClick() {

        llSort.setOnClickListener(this);
        llSearch.setOnClickListener(this);
        // Shows the highlighted search icon while a finger is down, giving press feedback on the
        // search area.
        llSearch.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        ivSearch.setImageResource(R.drawable.utils_icon_order_search_select);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // On release or cancel, the highlighted icon stays if the search state was
                        // set with setSearchSelected(true).
                        if(!llSearch.isSelected()){
                            ivSearch.setImageResource(R.drawable.utils_icon_order_search_nor);
                        }
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so the normal click handling still
                // runs and onClick receives the search tap.
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only llSort and llSearch register this listener, so the id picks between the two
        // actions.
        int id = view.getId();
        if (id == R.id.ll_sort) {//排序监听
            // The popup is anchored to the whole SortView, so it opens below the full strip, not
            // just below the sort control.
            showPop(this);
        } else if (id == R.id.ll_search) {//搜索监听
            if(callback!=null){
                callback.search();
            }
        }
    }

    /**
     * 搜索按钮点击状态
     * @param isSelected
     */
    public void setSearchSelected(boolean isSelected){
        // The selected flag on llSearch is what the touch listener checks on release to decide
        // whether the highlighted icon stays.
        llSearch.setSelected(isSelected);
        if(isSelected){
            ivSearch.setImageResource(R.drawable.utils_icon_order_search_select);
        }else{
            ivSearch.setImageResource(R.drawable.utils_icon_order_search_nor);
        }
    }

    private void showPop(SortView v) {
        // The arrow points up while the popup is showing; the dismiss listener below turns it back
        // down.
        ivArrow.setImageDrawable(getContext().getResources().getDrawable(R.drawable.utils_icon_arrow_blue_top));
        MyPopWindow popWindow = new MyPopWindow(getContext());
        popWindow.showPopupWindow(v);

        // Runs on every way the window can close: a row tap, a tap on the dim backdrop, an outside
        // touch or the back key.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener(){
            @Override
            public void onDismiss() {
                ivArrow.setImageDrawable(getContext().getResources().getDrawable(R.drawable.utils_icon_arrow_blue_below));
            }
        });
    }

    /**
     * An inner class, so it reads the outer view's sortList and callback directly when it is built
     * and when a row is tapped.
     */
    class MyPopWindow extends PopupWindow implements View.OnClickListener {
        private Context mContext;

        private float density = 1f;//分辨率
        //popupwindow包裹的view
        private LinearLayout rootView;
        //popwindow里面的内容
        private ListView listView;
        //listView的适配器
        private MyAdapter adapter;

        public MyPopWindow(Context context) {
            super();
            this.mContext = context;
            // Order matters: initPopupWindow needs mContext, and initData uses rootView and
            // listView, which only exist after initLayout.
            initPopupWindow();
            setContentView(initLayout());
            initData();
        }

        private void initData() {
            // With no list the method returns before any listener or adapter is set, so the window
            // shows only the dim backdrop and closes by outside touch or back key.
            if(sortList==null){
                try {
                    throw new Exception("sortList is null !");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            // The list only wraps its rows, so the area below it is the backdrop; tapping there
            // closes the window.
            rootView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            adapter = new MyAdapter(sortList);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    //这里需要在callback前面，刷新选中状态
                    initChecked(i);
                    if(callback!=null){
                        callback.sort(i);
                    }
                    // Closing comes after the callback, so the callback runs while the popup is
                    // still showing.
                    dismiss();
                }
            });
        }

        /**
         * Keeps exactly one entry selected: with three entries and position 2 tapped, the flags
         * end as false, false, true.
         */
        private void initChecked(int position) {
            for (SortBean sortBean : sortList) {
                sortBean.setSelected(false);
            }
            sortList.get(position).setSelected(true);

            // Rebinds the rows so the check mark and blue text move to the new entry.
            adapter.notifyDataSetChanged();
        }

        private View initLayout() {
            rootView = new LinearLayout(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rootView.setLayoutParams(params);
            // Translucent black in ARGB form with an alpha of 0x7a (about 48%), dimming the screen
            // around the list.
            rootView.setBackgroundColor(Color.parseColor("#7a000000"));

            //ListView，要放到popwindow的background除去
            listView = new ListView(mContext);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            listView.setLayoutParams(lp);

            listView.setVerticalScrollBarEnabled(false);
            listView.setDividerHeight(0);
            listView.setFocusable(true);
            listView.setFocusableInTouchMode(true);
            // A white list background keeps the rows solid above the dimmed backdrop.
            listView.setBackgroundColor(Color.parseColor("#ffffff"));
            rootView.addView(listView);

            return rootView;
        }

        private void initPopupWindow() {
            this.setAnimationStyle(R.style.utils_sortPopwindowAnim);
            // Focusable and outside-touchable so the back key and touches outside the window close
            // it.
            this.setFocusable(true);
            this.setOutsideTouchable(true);
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            // A transparent window background, so only rootView's own colors are drawn.
            this.setBackgroundDrawable(dw);
            density = mContext.getResources().getDisplayMetrics().density;
            // Full size by default; on API 24 and later showAsDropDown replaces the height before
            // showing.
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        }

        public void showPopupWindow(View v){
            // Toggles: shows the window if it is hidden, otherwise closes it.
            if (!this.isShowing()) {
                this.showAsDropDown(v);
            } else {
                this.dismiss();
            }
        }

        @Override
        public void showAsDropDown(View anchor) {
            // Sets the height to the space between the anchor's bottom edge and the screen bottom,
            // e.g. a 1920px screen with the anchor ending at 300px gives 1620px.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Rect rect = new Rect();
                anchor.getGlobalVisibleRect(rect);
                setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
            }
            super.showAsDropDown(anchor);
        }

        /**
         * 这里放popwindow里view的点击监听
         * @param v
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                default:
                    break;
            }
        }

    }

    /**
     * 这里放popwindow里面的逻辑
     */

    public class MyAdapter extends BaseAdapter {
        /**
         * The same list object the outer view holds, so flags changed by initChecked appear when
         * rows are rebound.
         */
        private List<SortBean> sortList;

        public MyAdapter(List<SortBean> list) {
            this.sortList = list;
        }

        @Override
        public int getCount() {
            return sortList.size();
        }

        @Override
        public Object getItem(int position) {
            return sortList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;

            ViewHolder holder = null;
            // New rows build their child views and keep them in a tag; recycled rows reuse that
            // tag, which works because every row comes from getItemView.
            if (convertView == null) {
                holder = new ViewHolder();
                view = getItemView(holder);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                view = convertView;
            }

            // Hiding the line on row 0 puts dividers only between rows, never above the first one.
            if (position == 0) {
                holder.topLine.setVisibility(GONE);
            } else {
                holder.topLine.setVisibility(VISIBLE);
            }

            SortBean bean = sortList.get(position);
            holder.tvName.setText(bean.getName());
            // Both branches set the color and the check mark's visibility, so a recycled row never
            // keeps the previous entry's look.
            if (bean.selected) {
                holder.tvName.setTextColor(getResources().getColor(R.color.utils_blue_6));
                holder.ivCheck.setVisibility(View.VISIBLE);
            } else {
                holder.tvName.setTextColor(getResources().getColor(R.color.utils_gray_6));
                holder.ivCheck.setVisibility(View.GONE);
            }

            return view;
        }

        class ViewHolder {
            View topLine;
            TextView tvName;
            ImageView ivCheck;
        }

        /**
         * Builds one row: a vertical layout holding a 1px top line and then a horizontal row with
         * the name and a check mark.
         */
        public View getItemView(ViewHolder holder) {
            LinearLayout layout = new LinearLayout(getContext());
            layout.setLayoutParams(new ListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.setOrientation(VERTICAL);
            // 16dp of left inset, e.g. 32px at density 2.0.
            layout.setPadding(dp2px(16), 0, 0, 0);

            holder.topLine = new View(getContext());
            holder.topLine.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            holder.topLine.setId(ID.line);
            holder.topLine.setBackgroundColor(getResources().getColor(R.color.utils_white_e));
            layout.addView(holder.topLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

            LinearLayout ll = new LinearLayout(getContext());
            ll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ll.setGravity(Gravity.CENTER_VERTICAL);
            layout.addView(ll);

            holder.tvName = new TextView(getContext());
            // A width of 0 with weight 1 lets the name take all the width the check mark leaves.
            holder.tvName.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            holder.tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // Only a starting color; getView always sets the final color from the selected flag.
            holder.tvName.setTextColor(Color.parseColor("#666666"));
            holder.tvName.setPadding(0, dp2px(12), 0, dp2px(12));
            holder.tvName.setId(ID.name);
            ll.addView(holder.tvName);

            holder.ivCheck = new ImageView(getContext());
            // The check mark is 13 by 9 dp with a 16dp right margin, mirroring the row's 16dp left
            // padding.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp2px(13),dp2px(9));
            lp.setMargins(0,0,dp2px(16),0);
            holder.ivCheck.setLayoutParams(lp);
            holder.ivCheck.setImageDrawable(getContext().getResources().getDrawable(R.drawable.utils_icon_check_mark));
            holder.ivCheck.setId(ID.check);
            ll.addView(holder.ivCheck);

            return layout;
        }

    }

    /**
     * One sortable option: name is the row text, value is carried for the caller, and selected
     * controls the check mark and text color.
     */
    public static class SortBean{
         private String name;
         private String value;
         /**
          * Starts unselected unless the three-argument constructor is used.
          */
         private boolean selected = false;

        /**
         *
         * @param name 名称
         * @param value 上送的值
         */
        public SortBean(String name,String value){
            this.name = name;
            this.value = value;
        }

        /**
         *
         * @param name 名称
         * @param value 参数的值
         * @param selected 是否选中
         */
        public SortBean(String name,String value,boolean selected){
            this.name = name;
            this.value = value;
            this.selected = selected;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * 列表使用中的id，这个id判断的字段，请勿重复，上边的列表使用中，有判断ID使用
     */
    class ID {
        /**
         * Fixed ids given to the views built in code for each row: name text, top line and check
         * mark.
         */
        public static final int name = 1001;
        public static final int line = 1002;
        public static final int check = 1003;
    }


    /**
     * dp转换为px
     *
     * @param dp 尺寸
     * @return 转换后的尺寸
     */
    public int dp2px(int dp) {
        // Multiplies by the screen density and adds 0.5 before truncating, rounding to the nearest
        // pixel for positive input: 13dp at density 1.5 is 19.5, plus 0.5 is 20px.
        float densityDpi = getContext().getResources().getDisplayMetrics().density;
        return (int) ((dp * densityDpi) + 0.5);
    }

    /**
     * sort receives the tapped row's position after the selection flags are updated; search fires
     * on each click of the search area.
     */
    public interface Callback{
        void sort(int position);
        void search();
    }

}
