/*
 * Base screen that sets up the immersive status bar, registers itself with MActivityManager,
 * inflates the subclass layout into rootView and then calls init(). It also gathers shared
 * helpers: runtime permission requests, loading dialogs, toasts, reminder dialogs with overridable
 * callbacks, and a paged list flow. Permission requests store a static listener that
 * onRequestPermissionsResult takes and clears. In the list flow, initRefresh resets page to 1 and
 * calls refreshData, and the subclass loads data and passes it to setListData, which advances page
 * through BaseAdapterUtils. error() stops the refresh, the load-more and the dialog when a request
 * fails.
 */
package com.jalrolin.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.apkfuns.logutils.LogUtils;
import com.jalrolin.adapter.BaseAdapterUtils;
import com.jalrolin.startbar.StatusBarSetting;
import com.jalrolin.startbar.StatusBarUtil;
import com.jalrolin.toast.SmartToast;
import com.jalrolin.utils.Constant;
import com.jalrolin.utils.FitTitleUtils;
import com.jalrolin.utils.MActivityManager;
import com.jalrolin.utils.R;
import com.jalrolin.utils.SPUtils;
import com.jalrolin.utils.StringUtils;
import com.jalrolin.utils.Utils;
import com.jalrolin.view.LoadingDialog;
import com.jalrolin.view.MyDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {
    private static final String TAG = "MyBaseActivity";
    private InputMethodManager imm;
    /**
     * Kept so that init() and other subclass code can read the restore state after onCreate.
     */
    protected Bundle savedInstanceState;
    /**
     * Set to 1 when a loading dialog is shown and to 0 when it is stopped; it only appears in the
     * log lines.
     */
    private int count;
    /** 是否沉浸状态栏 **/
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**     * 获取状态栏字体颜色     * @return  true   黑色  false  白色     */
    public  boolean getStateBarIsDark() {
        // When this returns true, onCreate switches the status bar text to dark if the system
        // supports it. When it returns false, the font stays as ImmersionBar set it.
        return true;
    };
    private  ImmersionBar mImmersionBar;
    protected Context mContext;

    /**
     * Layout inflated into rootView by onCreate; init() runs after it becomes the content view, so
     * views can be looked up there.
     */
    protected abstract int getLayoutId();
    protected  abstract  void init();
    /**
     * Request code that links onRequestPermissionsResult to requests made by
     * requestRuntimePermission.
     */
    private static final int requestPermissionCode = 1010;
    protected RecyclerView rvList;
    protected SwipeRefreshLayout refresh;
    /**
     * token and memberId hold the last values that their getters read from SPUtils.
     */
    private String token = "";
    private String memberId = "";
    /**
     * Adapter last passed to setListData; error() uses it to stop a pending load-more.
     */
    private BaseQuickAdapter mAdapter;
    /**
     * This is static so the static request method and the instance result callback share it. Each
     * new request replaces the previous listener, and its result clears it.
     */
    private static  PermissionListererInterface mPermissionListerer;

    private View rootView;

    public View getRootView() {
        return rootView;
    }
    /**
     * 动态申请权限  运行时权限处理
    **/
    protected  static void requestRuntimePermission(String[] permission, PermissionListererInterface listener){
        // The request goes through whichever activity MActivityManager reports as top, which lets
        // static code use it. With no top activity, the listener is neither stored nor called.
        Activity activity = MActivityManager.getInstance().getTopActivity();
        if(activity==null){
            LogUtils.e("栈顶Activity为空");
            return;
        }
        mPermissionListerer=listener;
        List<String> permissionList=new ArrayList<>();
        // Only permissions not yet granted are collected and requested.
        for (String p:permission){
            if(ContextCompat.checkSelfPermission(activity,p)!= PackageManager.PERMISSION_GRANTED){
                permissionList.add(p);
            }
        }
        if (!permissionList.isEmpty()){
            ActivityCompat.requestPermissions(activity,permissionList.toArray(new String[
                    permissionList.size()]),requestPermissionCode);
        }else {
            //全部已经授权
            mPermissionListerer = null;
            // When everything is already granted, no dialog appears and the listener is called at
            // once, with an empty list because only missing permissions were collected.
            listener.onGranted(permissionList);
        }
    }
    /**
     * 动态申请权限回调
     **/
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode== requestPermissionCode){
            // The listener is taken and cleared before dispatch, so a callback that starts a new
            // request keeps its new listener.
            PermissionListererInterface listener = mPermissionListerer;
            mPermissionListerer = null;
            // An empty result, as when the request is interrupted, calls neither callback.
            if (grantResults.length>0){
                List<String> deniedList=new ArrayList<>();
                List<String> grantedList=new ArrayList<>();
                // Results match permissions by index. Example: with CAMERA granted and a storage
                // permission denied, onDenied first gets the storage entry, then onGranted gets
                // CAMERA.
                for (int i=0;i<grantResults.length;i++){
                    if(grantResults[i]!=PackageManager.PERMISSION_GRANTED){
                        deniedList.add(permissions[i]);
                    }else {
                        grantedList.add(permissions[i]);
                    }
                }
                if (!deniedList.isEmpty()){
                    listener.onDenied(deniedList);
                }
                if (!grantedList.isEmpty()){
                    listener.onGranted(grantedList);
                }

            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState=savedInstanceState;
        mContext=this;
        // The immersion bar must exist before changeStateBarFontTextColor below, which acts only
        // when mImmersionBar is set.
        if(isImmersionBarEnabled()){
            initImmersionBar();
        }
        // Registered here and passed to finishActivity in onDestroy.
        MActivityManager.getInstance().addActivity(this);
        // Inflated without a parent and kept so that getRootView and the title helpers can reach
        // it.
        rootView=View.inflate(this,getLayoutId(),null);
        setContentView(rootView);
        changeStateBarFontTextColor();
        init();
    }
    /** 初始化沉浸式     * Init immersion bar.     */
    protected void initImmersionBar() {
        //设置共同沉浸式样式        
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }






    @Override
    protected void onDestroy() {
        Log.i(TAG, "onDestroy: ====");
        imm=null;
        if (mImmersionBar != null)
            mImmersionBar.destroy();
        // Deregisters from MActivityManager and cancels any loading dialog before the activity is
        // torn down.
        MActivityManager.getInstance().finishActivity(this);
        stopProgressDialog();
        super.onDestroy();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult: ===requestCode"+requestCode+"  resultCode=="+resultCode+"  " +
                "(data==null)=="+(data==null));
    }

    /**
     * 无参跳转
     * @param cls
     */
    protected void startActivity(Class<?> cls) {
        startActivity(cls,null);
    }
    /**   * 带参跳转    * @param cls  *  * @param bundle 要传递的值    */
    protected void startActivity(Class<?> cls,  Bundle bundle) {
        // A null bundle adds no extras.
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this,cls);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }



    /** 设置状态栏颜色     */
    protected void SetStatusBarColor() {
        StatusBarSetting.setColor(this, this.getResources().getColor(R.color.utilsColorPrimary));
    }
    /** 设置状态栏颜色     */
    protected void SetStatusBarColor(int color) {
        StatusBarSetting.setColor(this, color);
    }


    /** 设置透明状态栏     */
    protected void SetTranslanteBar() {
        StatusBarSetting.setTranslucent(this);
    }

    /**   * Toast显示通知    * @param info  * 提示的内容    */
    public void showShortToast(String info) {
      // Text that StringUtils.isEmpty rejects shows no toast.
      if(!StringUtils.isEmpty(info)){
          SmartToast.show(info);

      }


    }

    public void showShortToast(int info) {
        SmartToast.show(getResources().getString(info));
    }

    protected void showLongToast(String info) {
        SmartToast.showLong(info);
    }


    /**
     * Common failure handler that ends the pull-to-refresh, the load-more on the adapter from
     * setListData, and the loading dialog. Debug builds show the exception message when it has
     * one; otherwise the generic network error string is shown.
     */
    public  void error(Throwable e){
        stopRefresh();
        stopLoadMore(mAdapter);
        stopProgressDialog();
        if(Utils.isDebug&&e!=null&& !StringUtils.isEmpty(e.getMessage())){
                 showShortToast(e.getMessage());
            }else {
                showShortToast(R.string.utils_net_error);
            }

    }


        /**     *     * 显示进度条     */
        public void startProgressDialog() {
            Log.i(TAG, "startProgressDialog: count=="+count);
            // The LoadingDialog helpers are static, and stopProgressDialog cancels the dialog
            // without naming an activity.
            LoadingDialog.showDialogForLoading(this);
            count=1;
        }

    /**     *     * 显示进度条     */
    public void startProgressDialogNoCancel() {
        Log.i(TAG, "startProgressDialog: count=="+count);
        LoadingDialog.showDialogForLoadingNoCancel(this);
        count=1;
    }

    /**     *     * 显示进度条     */
    public void startProgressDialog(String msg) {
        Log.i(TAG, "startProgressDialog: count=="+count);
        LoadingDialog.showDialogForLoading(this, msg, true);
        count=1;
    }

    /**     * 停止进度条     */
    public void stopProgressDialog() {
        Log.i(TAG, "stopProgressDialog: count=="+count);
        LoadingDialog.cancelDialogForLoading();
        count=0;



    }


    public void remind(CharSequence msg) {
        // The OK button leads to remindOkCallBack, an empty hook that subclasses override.
        MyDialog.remind(this, msg, new MyDialog.NormalOkInterface() {
            @Override
            public void OkCallBack(Object obj) {
                remindOkCallBack();
            }
        });
    }

    public void remindOkCallBack() {

    }

    public void remindDisCancle(CharSequence msg) {
        // Uses MyDialog's remindDisenableCancel variant; OK still leads to remindOkCallBack.
        MyDialog.remindDisenableCancel(this, msg, new MyDialog.NormalOkInterface() {
            @Override
            public void OkCallBack(Object obj) {
                remindOkCallBack();
            }
        });
    }

    /**
     * 初始化刷新
     */
    protected void initRefresh(boolean isDrag) {

        // The layout must contain a swipe_layout view, and isDrag turns the pull gesture on or
        // off.
        refresh = findViewById(R.id.swipe_layout);
        refresh.setEnabled(isDrag);
        refresh.setColorSchemeColors(Constant.freshColor);
        // The spinner's end offset is 24dp converted to pixels, for example 48px at a density of
        // 2.
        refresh.setProgressViewOffset(false, 0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        // A pull resets page to 1 and clears isAutoRefresh so that an empty result shows the empty
        // toast, then asks the subclass to reload through refreshData.
        refresh.setOnRefreshListener(() -> {
            page = 1;
            isAutoRefresh=false;
            refreshData();
        });

    }
   protected    void initRefresh(boolean isDrag,View view) {

        // Same as initRefresh(boolean), but swipe_layout is looked up inside the given view.
        refresh = view.findViewById(R.id.swipe_layout);
        refresh.setEnabled(isDrag);
        refresh.setColorSchemeColors(Constant.freshColor);
        refresh.setProgressViewOffset(false, 0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
       refresh.setOnRefreshListener(() -> {
           page = 1;
           isAutoRefresh = false;
           refreshData();
       });
    }


    /**
     * Hook for the pull-to-refresh listener; subclasses reload their first page here.
     */
    protected void refreshData() {

    }

    public void startReFresh() {
        // The guards make repeated calls harmless and allow calls before initRefresh has set
        // refresh.
        if (refresh != null && !refresh.isRefreshing()) {
            refresh.setRefreshing(true);
        }
    }

    public void stopRefresh() {
        if (refresh != null && refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
    }

   /**设置图片透明状态栏
    */
    public   void setImgTransparent(Activity activity) {
        // Below Lollipop nothing changes. From Lollipop on, content is laid out under the status
        // bar, which is drawn with a transparent color so an image can show through.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View
                    .SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }
    public void setImgTransparent(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View
                    .SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }


    /**
     * 初始化recycleView
     */
    protected void initRecyclerView() {
        // Requires an rv_list view in the layout, and gives rvList a vertical LinearLayoutManager.
        rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));

    }

    protected void initRecyclerView(View view) {
        rvList = view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
    }
    /**初始化内置 Title
     */
    protected void initNormalTitle(String title) {
        // Relies on rootView, so it must be called after onCreate has inflated the layout, for
        // example from init().
        FitTitleUtils.getInstance().initTitle(getActivity(), getRootView(),true,title,R.color.utilsColorPrimary);
    }
    protected void initNormalTitle(int  title) {
        FitTitleUtils.getInstance().initTitle(getActivity(), getRootView(),true, title,R.color
                .utilsColorPrimary);
    }

    public String getToken() {
        // Each call reads the value from SPUtils again and stores it in the field.
        token = SPUtils.getToken(getActivity());
        return token;
    }

    public String getMemberId() {
        memberId = SPUtils.getMemberId(getActivity());
        return memberId;
    }


    /**
     * 设置数据
     * @param mAdapter baseAdapter适配器
     * @param isRefresh  是否滑动刷新的
     * @param size  单页的大小
     * @param list  list集合
     */
    protected void setListData(BaseQuickAdapter mAdapter, boolean isRefresh,int size , List list) {
        // The refresh spinner is stopped even when no adapter is given.
        stopRefresh();
        if (mAdapter == null) {
            return;
        }
        // Kept so that error() can stop this adapter's load-more.
        this.mAdapter=mAdapter;
        // page advances through the callback after a refresh or a non-empty later page, so it
        // names the next page to fetch. Example: a pull sets page to 1; a first page of 10 items
        // with size 10 makes it 2; a later page of 3 makes it 3 and ends load-more. When
        // isAutoRefresh is true, the empty-data toast is suppressed.
        BaseAdapterUtils.setData(mAdapter, page,size, isRefresh,isAutoRefresh, list,null,
                new BaseAdapterUtils.ChangePageCallBack() {
                    @Override
                    public void add() {
                        page++;
                    }
                });
        LogUtils.e("page="+page);
    }
    /**
     * 停止加载更多
     */
    protected void stopLoadMore(BaseQuickAdapter mAdapter) {
        // Acts only while a load is in progress, so calling it when idle does nothing.
        if (mAdapter != null && mAdapter.isLoading()) {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * Subclasses set this for automatic loads so that an empty first page shows no toast; a manual
     * pull resets it.
     */
    protected boolean isAutoRefresh=false;
    /**
     * Next page to request; pull-to-refresh resets it to 1 and setListData advances it.
     */
    protected int page=1;
    protected void getNetData(boolean isRefresh) {

    }

    protected  void remind(CharSequence msg, int code){
        MyDialog.remind(this, msg, new MyDialog.NormalOkInterface() {
            @Override
            public void OkCallBack(Object obj) {
                // The code given to remind comes back here, so one override can tell several
                // dialogs apart.
                remindOk(code);
            }
        });
    };
    protected void remindOk(int code) {

    }

    protected  void remindCancle (int code){};

    protected void remindOKCancel(CharSequence msg, int code) {
         // OK leads to remindOk and cancel leads to remindCancle, both with the same code.
         MyDialog.remindOkCancle(this, msg, new MyDialog.DialogOkCancleInterface() {
             @Override
             public void okCallBack(Object obj) {
                 remindOk(code);
             }

             @Override
             public void cancleCallBack(Object obj) {
                remindCancle(code);
             }
         });
    }

    protected void remindOKCancel(CharSequence msg, MyDialog.DialogOkCancleInterface listener) {
        MyDialog.remindOkCancle(this, msg, listener);
    }


    protected void initTransportTitle(String title) {
        // Like initNormalTitle, but uses the transparent color resource instead of the primary
        // color.
        FitTitleUtils.getInstance().initTitle(getActivity(), getRootView(),true,title,R
                .color.utils_transparent);

    }



    /**
     * Returns this, typed as BaseActivity, for helpers that take an activity.
     */
    protected BaseActivity getActivity(){
        return this ;
    }

    @Override
    public void finish() {
        // Closing the screen also hides the soft keyboard through hideSoftKeyBoard.
        super.finish();
        hideSoftKeyBoard();
    }

    public void hideSoftKeyBoard() {
        View focusView = getCurrentFocus();
        // The InputMethodManager is fetched on first use and dropped in onDestroy. Without a
        // focused view there is no window token, so nothing is hidden.
        if(imm==null){
            imm = (InputMethodManager)BaseActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if ((focusView != null) && (this.imm != null))
            this.imm.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }


    /**
     *  沉浸式
     * 改变状态栏字体颜色为深色(需系统支持深色状态栏字体)
     */
    protected void changeStateBarFontTextColor() {
        // Acts only when dark text is wanted, the system supports it and the immersion bar was
        // created in onCreate.
        if(getStateBarIsDark()){
            //设置黑色就行


                if(ImmersionBar.isSupportStatusBarDarkFont()){
                    //直接修改为深色
                    if( mImmersionBar!=null){
                        mImmersionBar.statusBarDarkFont(true).init();
                    }

                }


        }
    }



    protected void  changeStateBarFontTextColor(boolean isDark) {
                // Unlike the version without arguments, isDark can switch the font either way,
                // still only when it is supported and an immersion bar exists.
                if(ImmersionBar.isSupportStatusBarDarkFont() && mImmersionBar!=null){
                        mImmersionBar.statusBarDarkFont(isDark).init();

                }


        }
    protected void changeStateBar() {

        // Uses StatusBarUtil rather than ImmersionBar to set light mode on this window.
        StatusBarUtil.setStatusBarLightMode(getWindow());
    }
}
