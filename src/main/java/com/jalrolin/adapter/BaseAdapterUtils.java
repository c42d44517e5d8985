/*
 * Feeds one fetched page of items into a BaseQuickAdapter and drives its load-more footer, and
 * sets up RecyclerViews for such adapters. Each setData overload replaces the adapter's data on a
 * refresh or appends it otherwise. It then compares the page's item count with a page size to
 * decide whether more pages may follow. The page counter belongs to the caller, and the fullest
 * overload advances it through ChangePageCallBack.
 */
package com.jalrolin.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jalrolin.toast.SmartToast;
import com.jalrolin.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器工具类
 */

public class BaseAdapterUtils {
    /**
     * Page size used by the first setData overload: a page with fewer than six items is treated as
     * the last one.
     */
    private static final int PAGE_SIZE = 6;
    /**
     * Shared by all callers; getTestData fills it once and returns this same instance from then
     * on.
     */
    private static List<Integer>integerList=new ArrayList<>() ;
    /**
     * 获取测试数据
     * @return  返回测试数据
     */
    public static List<Integer> getTestData() {
        // Once filled, the list is returned as is, so the items 0 to 9 are added only on the first
        // call.
        if (integerList.size()>0){
            return integerList;
        }
        for (int i = 0; i < 10; i++) {
            integerList.add(i);
        }
        return integerList;
    }


    public static void setData(BaseQuickAdapter adapter, int position, boolean isRefresh, List list,
                               LoadCallBack loadCallBack) {
        // A null list counts as zero items, so it takes the end-of-data path below.
        int size = list == null ? 0 : list.size();
        // A refresh replaces the adapter's data, while a later page is appended only when it has
        // items.
        if (isRefresh) {
            adapter.setNewData(list);
        }else {
            if (size > 0) {
                adapter.addData(list);
            }
        }
        // Example: with PAGE_SIZE 6, a page of 4 items ends loading and fires noMoreData, while a
        // page of 6 marks the load complete so the next scroll can ask for more. isRefresh is
        // passed on to loadMoreEnd so that a short first page is handled differently from a short
        // later page.
        if (size < PAGE_SIZE) {
            //数据全部加载完毕
            adapter.loadMoreEnd(isRefresh);
            if (loadCallBack != null) {
                loadCallBack.noMoreData();
            }
        } else {
            adapter.loadMoreComplete();
        }
    }


    public static void setData(BaseQuickAdapter adapter, int position, int pageSize, boolean isRefresh, List list,
                               LoadCallBack loadCallBack) {

       int size = list == null ? 0 : list.size();
        if (isRefresh) {
            adapter.setNewData(list);
            // position is a local copy, so this increment only feeds the log line below.
            position++;
        }else {
            if (size > 0) {
                adapter.addData(list);
                position++;
            }
        }
        LogUtils.e(BaseAdapterUtils.class,"page="+position);
        // An empty first page gets the empty-state toast, while an empty later page gets the
        // no-more-data toast below.
        if (isRefresh&&size==0) {
            SmartToast.show("暂无数据");
        }

        if (size < pageSize) {
            //数据全部加载完毕
            adapter.loadMoreEnd(isRefresh);
            if (!isRefresh) {
                SmartToast.show("没有更多数据");
            }
            if (loadCallBack != null) {
                loadCallBack.noMoreData();
            }
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * 判断数据
     * @param adapter  adapter
     * @param position 当前的页码
     * @param pageSize  单页的大小
     * @param isRefresh 是否为刷新(第一页)
     * @param isCallAdd 是否自动刷新,为 true 时不提示暂无数据
     * @param list         刷新的集合
     * @param loadCallBack  没有更多数据回调
     * @param changePageCallBack 页码加1回调
     */

    public static void setData(BaseQuickAdapter adapter, int position, int pageSize,final  boolean isRefresh, boolean isCallAdd,List list,
                               LoadCallBack loadCallBack,ChangePageCallBack changePageCallBack) {
        int size = list == null ? 0 : list.size();
        if (isRefresh) {
            adapter.setNewData(list);
            // The callback runs on every refresh, even an empty one, and on every non-empty later
            // page, so it must be non-null in those cases. Afterwards the caller's counter names
            // the next page to request.
            changePageCallBack.add();
        }else {
            if (size > 0) {
                adapter.addData(list);
                changePageCallBack.add();
            }
        }
        // Load-more is first marked complete in every case, and a short page then overrides this
        // with loadMoreEnd.
        adapter.loadMoreComplete();
        if (size < pageSize) {
            if (!isRefresh) {
                adapter.loadMoreEnd(false);
            }else {
                // When isCallAdd is true the empty toast is skipped, so an automatic refresh with
                // no items stays silent.
                if (size==0&&!isCallAdd){
                    SmartToast.show("暂无数据");
                }

                adapter.loadMoreEnd(true);
            }
            if (loadCallBack != null) {
                loadCallBack.noMoreData();
            }
        }
    }

    /*
    初始化 adapter
     */
    public static void initRecylerAdapter(BaseQuickAdapter adapter, RecyclerView recycler, BaseQuickAdapter.RequestLoadMoreListener
            loadListerer, OnItemClickListener listener) {
        // A vertical list layout is installed before the adapter is bound, and the load-more
        // listener is tied to this recycler.
        LinearLayoutManager layoutManager = new LinearLayoutManager(recycler.getContext());
        recycler.setLayoutManager(layoutManager);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(loadListerer, recycler);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        //bindToRecycler
        recycler.setAdapter(adapter);
        if(listener!=null){
            // Item clicks arrive through the touch listener, which is added only when one is
            // given.
            recycler.addOnItemTouchListener(listener);
        }
    }



    public static void initListRecyler(RecyclerView recycler, Activity activity) {
        LinearLayoutManager manager=new LinearLayoutManager(activity);
        recycler.setLayoutManager(manager);

    }

    public interface ChangePageCallBack{
        void add();
    }

    public interface LoadCallBack {
        void noMoreData();
    }
}
